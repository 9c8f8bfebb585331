package com.PelvoDex.SchoolTeacher.ui.dragview.gestures;

import android.view.MotionEvent;

/**
 * Implementations turn touch events into the drag, fling and scale callbacks of the listener set
 * here.
 */
public interface GestureDetector {

	boolean isScaling();

	boolean isDragging();

	/**
	 * Analyzes the given motion event and if applicable triggers the
	 * appropriate callbacks on the {@link OnGestureListener} supplied.
	 *
	 * @param ev           The current motion event.
	 * @return true if the {@link OnGestureListener} consumed the event, else false.
	 */
	boolean onTouchEvent(MotionEvent ev);

	void setOnGestureListener(OnGestureListener listener);
	
}
