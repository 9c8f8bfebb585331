/*
 * Opens a screen with the R.layout.test layout; onCreate only calls through to Activity and sets
 * that content view, with no further setup.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.PelvoDex.SchoolTeacher.R;

public class MainThird extends Activity{

	private String fragment1 = "fragment1";
	private String fragment2 = "fragment2";
	
	private FrameLayout changeSchoolLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
	}
}
