/*
 * Draws the image clipped to the largest circle that fits the view, with an optional stroked ring
 * on top. Border settings come from XML attributes at construction. Each setter changes one of
 * them later and triggers a redraw.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 圆形图片，可带边框
 */
public class CircularImageView extends ImageView {
	private boolean showBorder;
	private int borderWidth;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView);
		showBorder = a.getBoolean(R.styleable.CircularImageView_border, false);
		// Falls back to 2 pixels when the attribute is absent.
		borderWidth = a.getDimensionPixelSize(R.styleable.CircularImageView_border_width, 2);
		borderPaint.setColor(a.getColor(R.styleable.CircularImageView_border_color, Color.WHITE));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void showBorder(boolean show) {
		showBorder = show;
		invalidate();
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
		invalidate();
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side: a 100 by 60 view gives centre (50, 30) and radius
		// 30.
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		clip.reset();
		clip.addCircle(cx, cy, radius, Path.Direction.CW);
		// save and restore limit the clip to the image, so the ring is drawn on an unclipped
		// canvas.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		// A border width of zero or less draws no ring even when showBorder is on.
		if (showBorder && borderWidth > 0) {
			borderPaint.setStrokeWidth(borderWidth);
			// Insetting by half the stroke keeps the whole ring inside the circle: width 4 with
			// radius 30 puts the stroke centre at 28, covering 26 to 30.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
