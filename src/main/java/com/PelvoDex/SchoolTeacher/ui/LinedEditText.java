/*
 * An edit box that rules a line under each text line, using the paint and drawing helpers of
 * LinedTextView.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 每行文字下画一条横线的输入框
 */
public class LinedEditText extends EditText {
	private final Paint mPaint = LinedTextView.linePaint();

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Lines are drawn before super.onDraw, so the text paints over them.
		LinedTextView.drawLines(this, canvas, mPaint);
		super.onDraw(canvas);
	}
}
