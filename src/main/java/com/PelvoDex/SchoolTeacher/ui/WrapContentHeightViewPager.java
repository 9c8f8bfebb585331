/*
 * A ViewPager whose height becomes that of its tallest measured page, unless the parent gives it
 * an exact height.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随最高的一页变化的 ViewPager（普通 ViewPager 的 wrap_content 高度为 0）
 */
public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// the pages are added while the pager measures itself
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Each page is measured with the pager's width spec and an unbounded AT_MOST height.
			// The largest result becomes an EXACTLY spec: pages of 300 and 450 px give 450.
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
				height = Math.max(height, child.getMeasuredHeight());
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		// This final pass lays the pages out at the fixed height. When the parent's spec was
		// already exact, the loop is skipped.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
