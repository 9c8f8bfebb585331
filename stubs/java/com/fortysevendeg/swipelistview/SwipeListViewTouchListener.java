// Stand-in for the 47deg SwipeListView library's touch listener (not served from a registry),
// with the one member this project calls: generateDismissAnimate(position) fades the list's
// row at that position out; the list's adapter removes the item itself.
package com.fortysevendeg.swipelistview;

import android.view.View;
import android.widget.AbsListView;

public class SwipeListViewTouchListener {

	private final AbsListView listView;

	public SwipeListViewTouchListener(AbsListView listView) {
		this.listView = listView;
	}

	public void generateDismissAnimate(int position) {
		final View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		if (row != null) {
			row.animate().alpha(0).setDuration(250).withEndAction(new Runnable() {
				@Override
				public void run() {
					row.setAlpha(1);
				}
			});
		}
	}
}
