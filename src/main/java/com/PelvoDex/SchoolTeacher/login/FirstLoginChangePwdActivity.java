/*
 * Screen for changing the password on a first login; its only behaviour is to run the base
 * activity's onCreate.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.os.Bundle;

import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

/**
 * 
 * 首次登陆修改密码页面
 * 
 */
public class FirstLoginChangePwdActivity extends SchoolBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
