/*
 * Runs on an IntentService worker thread to fetch version information. It POSTs with the selected
 * account in the query string, reads the whole reply and parses it into an AppVersion. It compares
 * the server version with the installed versionCode and stores the outcome in AccountManage: 0
 * when the server is newer, 1 otherwise. It also stores the download URL and app name from the
 * reply. Network errors are logged and parsing still runs on whatever text was read.
 */
package com.PelvoDex.SchoolTeacher.download;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AppVersion;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VersionUpdateService extends IntentService {
	public static String ACTION="com.wode.schoo.download.ACTION";
	private static final String TAG = "VersionUpdateService";
	private AppVersion appInfo;

	/**
	 * IntentService subclasses need a no-argument constructor so the system can create them. The
	 * name is given to the worker thread.
	 */
	public VersionUpdateService() {
		this("versionService");
	}

	public VersionUpdateService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// AccountManage is initialised here before the static setters called at the end of this
		// method.
		AccountManage.getInstance(this);
		StringBuilder all = new StringBuilder();
		try {
			// The customerid parameter goes in the query string. The POST itself sends no body.
			URL url = new URL(new StringBuilder(String.valueOf(WWWURL.VERSION_UPDATE))
										.append("?").append("customerid")
										.append("=").append(LoginManage.getSelectAccount())
										.toString());
			LL.i(TAG,new StringBuilder("url---:")
									.append(WWWURL.VERSION_UPDATE)
									.append("?").append("customerid")
									.append("=").append(LoginManage.getSelectAccount())
									.toString());
			
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");

			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// Reads one char at a time until end of stream, with BufferedReader buffering the
			// reads underneath.
			for (;;) {
				int c = in.read();
				if (c == -1) {
					break;
				}
				all.append((char) c);
			}
			in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		LL.d(TAG, "请求网址得到的json:" + all.toString());

		appInfo = JsonUtil.parseVersion(all.toString());
		int serverVersion = appInfo.getCurrentVersion();
		LL.d(TAG, "服务器端版本号:" + serverVersion + "更新网址:" + appInfo.getDownloadUrl());
		int currenVersion = getVersionCode();
		// For example, server 12 and installed 10 store 0. Server 10, or server -1, stores 1.
		if (serverVersion != -1 && currenVersion < serverVersion) {
			AccountManage.setUpdateVer(0);
			LL.d(TAG, "HAVE_NEW_VERSION");
		} else {
			AccountManage.setUpdateVer(1);
			LL.d(TAG, "DONT_HAVE_NEW_VERSION");
		}
		// The URL and name are stored whether or not a newer version exists.
		AccountManage.setApkDownloadUrl(appInfo.getDownloadUrl());
		AccountManage.setAppName(appInfo.getAppName());
	}

	/**
	 * Returns the installed versionCode, read through the service's own package manager.
	 */
	public int getVersionCode() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionCode;
	}
}
