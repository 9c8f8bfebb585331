/*
 * Base activity whose onCreate records the screen width and calls LoginManage.getInstance. It then
 * sets the layout from getLayoutID when that is non-zero, and calls initView and initData in that
 * order, so subclasses override these hooks rather than onCreate.
 */
package com.PelvoDex.SchoolTeacher;

import android.app.Activity;
import android.os.Bundle;

import com.PelvoDex.SchoolTeacher.login.LoginManage;

/**
 * 所有页面的基类：设置布局后依次调用 initView 和 initData
 */
public class SchoolBaseActivity extends Activity {
	protected int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		LoginManage.getInstance(this);
		if (getLayoutID() != 0) {
			setContentView(getLayoutID());
		}
		initView();
		initData();
	}

	public int getLayoutID() {
		return 0;
	}

	public void initView() {
	}

	public void initData() {
	}

	/** 保存并显示背景 */
	public void setBackGroundResId(int resId) {
		LoginManage.setBackGroundResId(resId);
		changeTheme();
	}

	/** 以保存的背景显示本页面 */
	public void changeTheme() {
		int resId = LoginManage.getBackGroundResId();
		// A resId of 0 or less means no background was saved, so the window keeps its default.
		if (resId > 0) {
			getWindow().setBackgroundDrawableResource(resId);
		}
	}
}
