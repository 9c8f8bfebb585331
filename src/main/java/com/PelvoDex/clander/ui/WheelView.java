/*
 * Vertical wheel picker built as a LinearLayout. rebuild recreates one equal-weight child per
 * visible row from the adapter, centred on currentItem, and fills rows past either end with empty
 * items. Changes of adapter, data, item or row count all end in rebuild, and setCurrentItem clamps
 * the index first. Touches are taken from the children and turned into whole-row steps, with the
 * scroll listeners told once when a drag starts and once when it ends. dispatchDraw paints
 * gradient shadows above and below the middle row and the foreground over it.
 */
package com.PelvoDex.clander.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.PelvoDex.clander.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows visibleItems items of its adapter with the current one in the middle
 * under the foreground. Dragging up or down moves the current item one row per row height;
 * the scrolling listeners hear when a drag starts and when it ends.
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem;
	private Drawable foreground;
	/**
	 * All-zero colours are fully transparent, so no shadow shows until setShadowColor is called.
	 */
	private int[] shadowColors = { 0, 0, 0 };
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float lastY;
	private boolean scrolling;

	/**
	 * On a data change the current index is applied again, which clamps it to the new item count
	 * and rebuilds the rows.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			setCurrentItem(currentItem);
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		foreground = getResources().getDrawable(resource);
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[] { start, middle, end };
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		// The index kept from the previous adapter is clamped to the new adapter's count.
		setCurrentItem(currentItem);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Makes the item at index (kept within the adapter's items) the middle one. */
	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// With 7 items and index 9 this gives 6. With no adapter or an empty one, count - 1 is -1,
		// so the index becomes 0.
		currentItem = Math.max(0, Math.min(index, count - 1));
		rebuild();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		// Rows run from currentItem - visibleItems/2 for visibleItems steps: with 5 rows and
		// current item 1 they are -1 to 3, and row -1 gets an empty item.
		for (int i = currentItem - visibleItems / 2; i < currentItem - visibleItems / 2 + visibleItems; i++) {
			View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, null, this)
					: viewAdapter.getEmptyItem(null, this);
			// Height 0 with weight 1 gives every row an equal share of the wheel's height.
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Claims every touch, so the children never receive taps or drags.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both divisors are kept at 1 or more, so a wheel that is not yet laid out cannot cause a
		// division by zero.
		int rowHeight = Math.max(1, getHeight() / Math.max(1, visibleItems));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The cast truncates toward zero. With 40 px rows, moving the finger up 95 px gives 2,
			// which advances the current item by two.
			int rows = (int) ((lastY - event.getY()) / rowHeight);
			if (rows != 0) {
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener l : scrollingListeners) {
						l.onScrollingStarted(this);
					}
				}
				// Only the rows actually applied are consumed, so the 15 px left over from 95 px
				// carry into the next move.
				lastY -= rows * rowHeight;
				setCurrentItem(currentItem + rows);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// With 250 px height and 5 rows, rowHeight is 50 and top is 100, so the foreground covers
		// 100 to 150 and the shadows cover the rest.
		int rowHeight = getHeight() / Math.max(1, visibleItems);
		int top = rowHeight * (visibleItems / 2);
		GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		shadow.setBounds(0, 0, getWidth(), top);
		shadow.draw(canvas);
		// The same drawable is flipped, so the lower shadow fades in the opposite direction.
		shadow.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
		shadow.setBounds(0, top + rowHeight, getWidth(), getHeight());
		shadow.draw(canvas);
		if (foreground != null) {
			foreground.setBounds(0, top, getWidth(), top + rowHeight);
			foreground.draw(canvas);
		}
	}
}
