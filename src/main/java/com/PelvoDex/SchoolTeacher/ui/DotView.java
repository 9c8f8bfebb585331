/*
 * Draws dotCount circles in a centred horizontal row. Each dot takes a cell four radii wide, and
 * the radius is 3dp. The selected index is painted dark grey and the others light grey.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页码圆点：一排 dotCount 个圆点，选中的一个为深色
 */
public class DotView extends View {
	private int dotCount;
	private int selected;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 3dp to pixels: a density of 2 gives a radius of 6 px.
		radius = 3 * getResources().getDisplayMetrics().density;
	}

	public void setDotCount(int count) {
		dotCount = count;
		// The measured width depends on dotCount, so a layout pass is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setSelectedDot(int position) {
		selected = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reserves at least one cell, so zero dots still take space. With radius 6 and 5 dots the
		// view asks for 120 by 24.
		int w = (int) (radius * 4 * Math.max(dotCount, 1));
		int h = (int) (radius * 4);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Centres the row and starts two radii into the first cell. Width 200, radius 6 and 5 dots
		// give (200 - 120) / 2 + 12 = 52.
		float start = (getWidth() - radius * 4 * dotCount) / 2 + radius * 2;
		for (int i = 0; i < dotCount; i++) {
			// A selected index outside 0 to dotCount - 1 leaves every dot light.
			paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(start + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}
}
