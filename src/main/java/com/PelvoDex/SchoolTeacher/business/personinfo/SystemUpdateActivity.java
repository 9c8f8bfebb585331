/*
 * Shows the installed app version and, when AccountManage reports an update, lets the teacher
 * download and install it. setVersionInfo sets haveNewVersion and copies the download URL and file
 * name into verInfo. Tapping the update row opens a confirmation dialog whose update button calls
 * updateApp, and the isBeginDownload flag stops a second download from starting. downLoadApk posts
 * an ongoing notification and copies the file on a background thread while redrawing the
 * notification's progress. It then cancels the notification and launches the package installer.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.net.AppVersion;
import com.PelvoDex.SchoolTeacher.util.LL;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 系统升级界面
 * 
 */
public class SystemUpdateActivity extends SchoolBaseActivity implements
		View.OnClickListener {

	public static final String TAG = "SystemUpdateActivity";
	public static final int NOTIFY_ID = 0x1234;
	private TextView title;
	private ImageButton leftBtn;
	/**
	 * Set when a download is requested and cleared when the download thread ends; the copy loop
	 * also checks it.
	 */
	private boolean isBeginDownload = false;

	private RelativeLayout update;
	private TextView version;
	private NotificationManager nm;
	private TextView showUpdate;

	private Notification notification;
	private NotificationCompat.Builder builder;
	private int total;

	private AppVersion verInfo;

	private LinearLayout container;

	private final String URL = "url";
	private boolean haveNewVersion = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.system_update_main;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText("版本信息");
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		container = (LinearLayout) findViewById(R.id.centerLayout);
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void initData() {
		super.initData();
		update = (RelativeLayout) findViewById(R.id.update);
		update.setOnClickListener(this);
		version = (TextView) findViewById(R.id.version);
		showUpdate = (TextView) findViewById(R.id.showupdate);
		version.setText(getVersionName());

		setVersionInfo();
	}

	/** 程序最新版本信息
	 * 检测版本更新
	 * */
	public void setVersionInfo() {
		AccountManage.getInstance(SystemUpdateActivity.this);
		verInfo = new AppVersion();
		// An update version of 0 is the case treated as a newer version being available; any other
		// value hides the marker icon and leaves verInfo empty.
		if (AccountManage.getUpdateVer() == 0) {
			haveNewVersion = true; 
			showUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.icon_new, 0); // 设置右侧图标
			verInfo.setDownloadUrl(AccountManage.getApkDownloadUrl());
			verInfo.setAppName(AccountManage.getAppName());
		} else {
			showUpdate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	private String getVersionName() {
		PackageManager pm = getPackageManager();
		PackageInfo info = null;
		try {
			info = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.update:
			// Without a newer version the row only shows a toast, so no download can start.
			if (haveNewVersion) {
				showUpdateDialog();
			} else {
				Toast.makeText(SystemUpdateActivity.this, getResources().getString(R.string.donthaveNewVersion), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void updateApp() {
		// Repeated taps while the thread is still running only show a toast.
		if (!isBeginDownload) {
			isBeginDownload = true;
			downLoadApk();
		} else {
			Toast.makeText(SystemUpdateActivity.this, "正在下载中...",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/** 显示更新版本对话框
	 * */
	private void showUpdateDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(SystemUpdateActivity.this);
		builer.setTitle("版本升级");
		builer.setMessage("已发布新的版本，是否要下载升级包？");
		// The positive button just closes the dialog; the negative button is the one that starts
		// the download.
		builer.setPositiveButton("下次再说", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builer.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				updateApp();
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	// 通知升级
	public void notification() {
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Kept in a field because the download loop reuses this builder to post progress under the
		// same NOTIFY_ID.
		builder = new NotificationCompat.Builder(this);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/" + verInfo.getAppName())),
				"application/vnd.android.package-archive");
		// Tapping the notification opens the same file path that installApk uses, as a package
		// archive; FLAG_UPDATE_CURRENT lets a later call reuse this PendingIntent with new intent
		// data.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setSmallIcon(R.drawable.star_school_icon);
		builder.setContentIntent(pendingIntent);
		// An ongoing notification can't be swiped away, so it stays until it is cancelled after
		// the copy or on an error.
		builder.setOngoing(true);
		notification = builder.build();
		nm.notify(NOTIFY_ID, notification);
	}

	/** 下载更新包
	 * */
	public void downLoadApk() {
		notification();
		isBeginDownload = true;
		new Thread() {
			public void run() {
				// Nothing is downloaded unless external storage is mounted; otherwise the thread
				// goes straight to finally.
				boolean isDownload = Environment
						.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED);
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					if (isDownload) {
						URL url = new URL(verInfo.getDownloadUrl());
						LL.i(TAG, url.toString());
						conn = (HttpURLConnection) url
								.openConnection();
						// A timeout of 0 means no limit, so connecting and reading wait as long as
						// the server takes.
						conn.setConnectTimeout(0);
						conn.setReadTimeout(0);
						int max = conn.getContentLength();
						is = conn.getInputStream();
						File updatefile = new File(
								Environment.getExternalStorageDirectory()
										+ "/" + verInfo.getAppName());
						// Any earlier copy at this path is deleted so the new bytes start in an
						// empty file.
						if (updatefile.exists()) {
							updatefile.delete();
							updatefile.createNewFile();
						}
						updatefile.createNewFile();
						fos = new FileOutputStream(updatefile);
						BufferedInputStream bis = new BufferedInputStream(is);
						byte[] buffer = new byte[1024];
						int len;
						// The loop stops at end of stream, or as soon as isBeginDownload turns
						// false.
						total = 0;
						// 不断进行更新
						while ((len = bis.read(buffer)) != -1
								&& isBeginDownload) {
							fos.write(buffer, 0, len);

							total += len;// 累计下载数值
							// The percent is computed in float: 512000 of 1024000 bytes gives 0.5
							// times 100, shown as 50%.
							int per = (int) (((float) (total / (float) max)) * 100);
							// A fresh RemoteViews is built for each chunk and set as the
							// notification content, so the text and progress bar follow total
							// against max.
							RemoteViews rv = new RemoteViews(getPackageName(),
									R.layout.down_load_item);
							rv.setTextViewText(R.id.percent, per + "%");
							rv.setProgressBar(R.id.progress, max, total, false);
							builder.setContent(rv);
							nm.notify(NOTIFY_ID, builder.build());
						}
						fos.close();
						bis.close();
						is.close();

						nm.cancel(NOTIFY_ID);
						installApk();

					}
				} catch (Exception e) {
					// On any failure the notification is cancelled and no install is started.
					nm.cancel(NOTIFY_ID);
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
					// Clearing the flag here on success or failure lets updateApp start a new
					// download later.
					isBeginDownload = false;
				}

			};
		}.start();
	}

	/** 安装升级包
	 * */
	public void installApk() {
		// Opens the system installer on the file the thread wrote, named after verInfo's app name
		// on external storage.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/" + verInfo.getAppName())),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

}
