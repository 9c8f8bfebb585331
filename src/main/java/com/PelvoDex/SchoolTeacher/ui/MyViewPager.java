/*
 * A ViewPager subclass that adds only the XML constructor and keeps all of ViewPager's behaviour.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 点评页面的ViewPager
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
