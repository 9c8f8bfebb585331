/*
 * Holds the running Application in a static field set in onCreate, exposes the private "school"
 * preferences through it, and keeps a list of open activities that finishAllActivity closes
 * together.
 */
package com.PelvoDex.SchoolTeacher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存全局实例、共享配置和打开的页面
 */
public class SchoolApplication extends Application {
	private static SchoolApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static SchoolApplication getInstance() {
		return instance;
	}

	/**
	 * Uses the static instance, so it works only after onCreate has run.
	 */
	public static SharedPreferences getSharedPreferences() {
		return instance.getSharedPreferences("school", Context.MODE_PRIVATE);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Clearing after the loop stops a later call from finishing the same activities again.
		activityList.clear();
	}
}
