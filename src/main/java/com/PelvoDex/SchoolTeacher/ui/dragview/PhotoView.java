/*
 * A full-screen image view that zooms between 1x and 3x with two fingers and pans when zoomed. It
 * does this through the View scale and translation properties. A private detector feeds a system
 * ScaleGestureDetector, tracks single-finger moves and calls back onScale and onDrag. While the
 * image is zoomed or a pinch is running, the parent is told not to intercept, so a paging parent
 * gets swipes only at 1x.
 */
package com.PelvoDex.SchoolTeacher.ui.dragview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.PelvoDex.SchoolTeacher.ui.dragview.gestures.GestureDetector;
import com.PelvoDex.SchoolTeacher.ui.dragview.gestures.OnGestureListener;

/**
 * 全屏看图：双指缩放(1到3倍)，放大后可拖动；未放大时触摸交给外层(如ViewPager翻页)
 */
public class PhotoView extends ImageView implements OnGestureListener {
	private static final float MAX_SCALE = 3f;
	private final GestureDetector detector;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		detector = new ScaleDragDetector(context);
		detector.setOnGestureListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		boolean zoomed = getScaleX() > 1f;
		// Re-evaluated on every event, so returning to 1x lets the parent intercept again.
		getParent().requestDisallowInterceptTouchEvent(zoomed || detector.isScaling());
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (getScaleX() > 1f) {
			// Limits the pan to the overflow on each side: a width of 400 at scale 2 allows 200
			// either way.
			float maxX = getWidth() * (getScaleX() - 1) / 2, maxY = getHeight() * (getScaleY() - 1) / 2;
			setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
			setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Clamps the product: a scale of 2.5 times a factor of 1.5 is 3.75, which is capped at 3.
		float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * scaleFactor));
		setScaleX(scale);
		setScaleY(scale);
		// Back at 1x the pan is reset, so the image sits centred again.
		if (scale == 1f) {
			setTranslationX(0);
			setTranslationY(0);
		}
	}

	/** 两指缩放交给系统的 ScaleGestureDetector，单指移动算作拖动 */
	private static class ScaleDragDetector implements GestureDetector {
		private final ScaleGestureDetector scaleDetector;
		private OnGestureListener listener;
		private float lastX, lastY;
		private boolean dragging;

		ScaleDragDetector(Context context) {
			scaleDetector = new ScaleGestureDetector(context,
					new ScaleGestureDetector.SimpleOnScaleGestureListener() {
						@Override
						public boolean onScale(ScaleGestureDetector d) {
							// The listener must be set before the first pinch, because it is
							// called here without a check.
							listener.onScale(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
							return true;
						}
					});
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean isDragging() {
			return dragging;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The scale detector sees every event first, so isScaling is current for the checks
			// below.
			scaleDetector.onTouchEvent(ev);
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used because the view itself moves while dragging,
				// and view-relative points would shift with the translation.
				lastX = ev.getRawX();
				lastY = ev.getRawY();
				dragging = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only single-pointer moves outside a pinch become drags. Each delta is measured
				// from the previous event.
				if (dragging && ev.getPointerCount() == 1 && !isScaling()) {
					listener.onDrag(ev.getRawX() - lastX, ev.getRawY() - lastY);
				}
				// The last point is updated on every move, even skipped ones, so a later delta
				// never starts from a stale point.
				lastX = ev.getRawX();
				lastY = ev.getRawY();
				break;
			// A second finger ends the drag, and dragging stays off until the next ACTION_DOWN, so
			// dropping back to one finger does not pan.
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
			}
			return true;
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			this.listener = listener;
		}
	}
}
