/*
 * Checks a server for a newer build of this app, then downloads and launches the APK installer.
 * update() posts the selected account and parses the reply into appInfo. It compares the reply's
 * version code with the installed one and posts HAVE_NEW_VERSION to handler, which shows a
 * confirmation dialog. The dialog's update button calls downLoadApk. That method streams the file
 * on a background thread into external storage, shows progress in one notification, then calls
 * installApk. appInfo is shared by all of these, so the download URL and file name come from the
 * last successful update() reply. The singleton keeps the Context from its first getInstance call.
 */
package com.PelvoDex.SchoolTeacher.download;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AppVersion;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;

public class UpdateManager {

	private Context context;
	private ProgressDialog pd;
	private NotificationManager nm;
	private boolean isDownLoad;
	private AppVersion appInfo;
	/**
	 * Bytes written so far in the current download. It is reset to 0 each time a download starts.
	 */
	private int total;
	/**
	 * The read loop keeps going only while this is true. downLoadApk sets it true before starting
	 * its thread.
	 */
	private boolean isBeginDownload=false;
	protected static final String TAG = "UpdateManager";
	private static  UpdateManager instance;
	public  static final int HAVE_NEW_VERSION=1;
	public static final int NOT_HAVE_VEW_VERSION=2;
	/** 当前下载的数量**/
	public static final int CURRENT_DOWNLOAD_AMOUNT=3;
	/** 中断下载**/
	public static final int BREAK_DOWNALOD=4;
	
	/**
	 * A single builder is reused for every progress notification of every download.
	 */
	NotificationCompat.Builder builder;
	
	Notification notification;
	/**
	 * appInfo starts as an empty AppVersion until a server reply replaces it. LoginManage is
	 * initialised here so that update() can later read the selected account.
	 */
	private UpdateManager(Context context) {
		this.context = context;
		appInfo=new AppVersion();
		LoginManage.getInstance(this.context);
		
		nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(context);
	}
	
	/**
	 * Double-checked creation. Only the first caller's Context is kept; the ctx of any later call
	 * is ignored.
	 */
	public static UpdateManager getInstance(Context ctx){
		if (instance==null) {
			synchronized (UpdateManager.class) {
				if (instance==null) {
					instance=new UpdateManager(ctx);
					
				}
			}
		}
		
		return instance;
	}

	public void update() {
		RequestParams rp=new RequestParams();
		rp.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.VERSION_UPDATE, rp, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String jsonStr=new String(responseBody);
				appInfo=JsonUtil.parseVersion(jsonStr);
				LL.d(TAG, jsonStr);
				// A reply that parses to null or to version 0 posts no message, so no dialog
				// appears.
				if (appInfo!=null&&appInfo.getCurrentVersion()!=0) {
					int serverVersion = appInfo.getCurrentVersion();
					int currenVersion = getVersionCode();
					LL.d(TAG, "serverV:"+serverVersion+" curV:"+currenVersion);
					// For example, server 12 and installed 10 give HAVE_NEW_VERSION. Server 10, or
					// server -1, gives NOT_HAVE_VEW_VERSION.
					if (serverVersion != -1 && currenVersion < serverVersion) {
						handler.obtainMessage(HAVE_NEW_VERSION).sendToTarget();
					} else {
						handler.obtainMessage(NOT_HAVE_VEW_VERSION).sendToTarget();

					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed request counts as no new version. The handler ignores that code, so the
				// user sees nothing.
				handler.obtainMessage(NOT_HAVE_VEW_VERSION).sendToTarget();

			}
		});
	}

	

	/**
	 * The Handler binds to the looper of the thread that built UpdateManager. The dialog therefore
	 * opens on that thread whichever thread posted the message. Only HAVE_NEW_VERSION triggers any
	 * action.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HAVE_NEW_VERSION:
				showUpdateDialog();
				break;

			
			}
		};
	};


	/**
	 * The button labelled 下次再说 only closes the dialog. The one labelled 立即更新 starts the download.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle("版本升级");
		builer.setMessage("已发布新的版本，是否要下载升级包？");
		builer.setPositiveButton("下次再说",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		builer.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();  
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	
	public void downLoadApk() { 
		isBeginDownload=true;
		// Network and file I/O run on a new thread, so the caller returns at once.
		new Thread() {
			public void run() {

				boolean equals = Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					// If external storage is not mounted, nothing is downloaded, shown or
					// installed.
					if (equals) {
						// 获取到服务器地址
						URL url = new URL(appInfo.getDownloadUrl());
						// 获取连接对象
						conn = (HttpURLConnection) url
								.openConnection();
						// 设置连接超时时间
						conn.setConnectTimeout(5000);
						// The server's declared length becomes the notification bar's maximum and
						// the divisor for the percentage.
						int max=conn.getContentLength();
						// 获取输入流
						is = conn.getInputStream();
						
							// 创建一个File对象,获取更新包保存路径
							final File updatefile = getUpdateFile();

							// Any old file is deleted and recreated, so no stale bytes remain. The
							// later createNewFile then simply finds the file already there.
							if (updatefile.exists()) {
								updatefile.delete();
								updatefile.createNewFile();
							}
							updatefile.createNewFile();

							// 创建文件输出流对象用来向指定文件写数据
							fos = new FileOutputStream(
									updatefile);

							// 获取到文件流输入流
							BufferedInputStream bis = new BufferedInputStream(is);
							byte[] buffer = new byte[1024];
							

							total = 0;
							int len;
				
							// 循环读取
							while ((len = bis.read(buffer)) != -1&&isBeginDownload) {
								
								// 写数据
								fos.write(buffer, 0, len);
								// 将当前读取的长度叠加到总长度中
								total += len;
								// For example, total=2048 and max=8192 gives (2048/8192)*100 = 25,
								// shown as "25%".
								int per=(int) (((float) total / max) * 100);
								// 更新通知栏中的下载进度
								final RemoteViews rv=new RemoteViews(context.getPackageName(), R.layout.down_load_item);
								rv.setTextViewText(R.id.percent, new StringBuilder(String.valueOf(per)).append("%").toString());
								rv.setProgressBar(R.id.progress, max, total, false);
								builder.setContent(rv);
								// The same id is used on every chunk, so one notification is
								// updated in place. The catch block cancels it by that id.
								nm.notify(4660,builder.build());
							}
							// The streams are closed before installApk so the installer sees a
							// complete file. The finally block closes them again and ignores any
							// error from that.
							fos.close();
							bis.close();
							is.close();

							installApk();

					} 
				} catch (Exception e) {
					// Any exception removes the progress notification and skips the install. This
					// covers a bad URL, an I/O error or a rejected file name.
					nm.cancel(4660);
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try { fos.close(); } catch (IOException e) { }
					}
					if (is != null) {
						try { is.close(); } catch (IOException e) { }
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			};
		}.start();
	}

	/**
	 * 返回当前应用的版本号
	 * 
	 * @return
	 */
	public int getVersionCode() {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return packInfo.versionCode;
	}
	
	
	/**
	 * Resolves the file again through getUpdateFile, so appInfo's app name must not change between
	 * download and install. It opens the file with the APK MIME type so the system package
	 * installer handles it. If the name is rejected, it logs the error and returns without
	 * starting anything.
	 */
	public void installApk() {
		File updatefile;
		try {
			updatefile = getUpdateFile();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(updatefile),"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * The server-supplied app name is resolved under the external storage root. The file is
	 * accepted only if its canonical path lies strictly inside that root. For example, "app.apk"
	 * under /sdcard passes, but "../x.apk" throws IOException.
	 */
	private File getUpdateFile() throws IOException {
		File base = Environment.getExternalStorageDirectory();
		File file = new File(base, appInfo.getAppName());
		if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
			throw new IOException("Invalid file name: " + appInfo.getAppName());
		}
		return file;
	}
	
}
