/*
 * Welcome screen that hands off to LoginMain. onStart schedules a task that, after DELAY_TIME
 * milliseconds, opens the writable database through WdOpenHelper and calls goLogin. When
 * LoginManage reports a welcome value below NOTFIRST, onStart records the visit and lets that
 * delay run; otherwise it calls goLogin at once. goLogin cancels the timer, starts LoginMain with
 * the WELCOMEMAINPAGE extra set to true, and finishes this activity.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.db.WdOpenHelper;
import com.PelvoDex.SchoolTeacher.util.LL;

import java.util.Timer;
import java.util.TimerTask;

public class WelComeMainPage extends SchoolBaseActivity {
	public static String tag = "WelComeMainPage";
	private LinearLayout main;
	TimerTask task;
	Timer timer;
	private static final int DELAY_TIME = 2000; 
	public static final int NOTFIRST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		LoginManage.getInstance(WelComeMainPage.this);
		main = (LinearLayout) findViewById(R.id.main);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The task runs on the Timer's own background thread rather than the UI thread, so on the
		// delayed path both the database open and goLogin happen there.
		task = new TimerTask() {
			@Override
			public void run() {
				LL.d("SchoolBaseActivity", "=================");
				WdOpenHelper helper = WdOpenHelper
						.getInstanceWdOpenHelper(getApplicationContext());
				helper.getWritableDatabase();

				goLogin();
			}
		};
		timer = new Timer();
		timer.schedule(task, DELAY_TIME);
		if (getWelcome() < NOTFIRST) {
			saveWelcom();
		} else {
			goLogin();
		}

	}

	@Override
	public int getLayoutID() {
		return R.layout.welcome_main;
	}
	
	private void goLogin()
	{
		timer.cancel();
		Intent intent = new Intent(this, LoginMain.class);
		intent.putExtra("WELCOMEMAINPAGE", true);
		startActivity(intent);
		finish();
	}

	/* 获得欢迎界面是否打开过 */
	private int getWelcome() {
		return LoginManage.getWelcome();
	}

	/* 保存欢迎界面是否已经打开过 */
	private void saveWelcom() {
		LoginManage.saveWelcom();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		if (timer != null) {
			timer = null;
		}
		if (task != null) {
			task = null;
		}
	}
}
