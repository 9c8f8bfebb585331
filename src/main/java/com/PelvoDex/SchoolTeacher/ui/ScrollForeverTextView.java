/*
 * Single-line text that scrolls as a marquee without end and without needing real focus.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动（跑马灯）的单行文字，不需要获得焦点
 */
public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee indefinitely.
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// TextView runs the marquee only while the view is focused or selected, so always
		// reporting focus keeps it moving.
		return true;
	}
}
