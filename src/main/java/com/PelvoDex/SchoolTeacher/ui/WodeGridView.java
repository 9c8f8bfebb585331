/*
 * A GridView that measures to the full height of all its rows, so every row shows when it sits
 * inside a scroll container.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部内容量高度的 GridView，放在 ScrollView 里时全部显示
 */
public class WodeGridView extends GridView {

	public WodeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height makes GridView report its total content height. The shift keeps
		// the size inside the 30 bits a MeasureSpec has for it.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
