/*
 * A TextView that rules a grey line under every text line. linePaint and drawLines are
 * package-level helpers also used by LinedEditText, so changing them alters both views.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 每行文字下画一条横线的 TextView
 */
public class LinedTextView extends TextView {
	private final Paint mPaint = linePaint();

	public LinedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawLines(this, canvas, mPaint);
		super.onDraw(canvas);
	}

	static Paint linePaint() {
		Paint paint = new Paint();
		paint.setColor(0xFFBBBBBB);
		return paint;
	}

	// 在每行文字下方画线（LinedEditText 也用）
	static void drawLines(TextView view, Canvas canvas, Paint paint) {
		// Adding scrollX follows the canvas, which is translated by the scroll, so the lines stay
		// under the visible text.
		float left = view.getScrollX() + view.getPaddingLeft();
		float right = view.getScrollX() + view.getWidth() - view.getPaddingRight();
		for (int i = 0; i < view.getLineCount(); i++) {
			// getLineBounds returns the line's baseline. Adding the font descent places the rule
			// just below the lowest glyph points.
			float y = view.getLineBounds(i, null) + view.getPaint().descent();
			canvas.drawLine(left, y, right, y, paint);
		}
	}
}
