/*
 * ListView version of the pull container, judging pull readiness from the first and last visible
 * children against the list padding. With scroll loading on, a FooterLoadingLayout is added as a
 * non-selectable list footer. That footer then replaces the base footer for loading state.
 * Reaching the list end starts loading once per arrival.
 */
package com.PelvoDex.SchoolTeacher.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉或滚到底部加载更多的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	/** 滚动加载时放在列表末尾的加载布局 */
	private FooterLoadingLayout mLoadMoreFooter;
	/**
	 * Whether the previous scroll callback saw the list end; loading starts only when this goes
	 * from false to true.
	 */
	private boolean mAtEnd;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 列表滚过后到了最后一项就加载，到底一次只加载一次
				boolean atEnd = mLoadMoreFooter != null && view.getChildCount() > 0
						&& (firstVisibleItem > 0 || view.getChildAt(0).getTop() < view.getPaddingTop())
						&& firstVisibleItem + visibleItemCount >= totalItemCount;
				if (atEnd && !mAtEnd) {
					startLoading();
				}
				mAtEnd = atEnd;
			}
		});
		return listView;
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		ListView listView = getRefreshableView();
		if (scrollLoadEnabled && mLoadMoreFooter == null) {
			mLoadMoreFooter = new FooterLoadingLayout(getContext());
			// null data and false make the footer row not selectable.
			listView.addFooterView(mLoadMoreFooter, null, false);
		} else if (!scrollLoadEnabled && mLoadMoreFooter != null) {
			listView.removeFooterView(mLoadMoreFooter);
			mLoadMoreFooter = null;
		}
	}

	@Override
	protected LoadingLayout getFooterLoadingLayout() {
		return mLoadMoreFooter != null ? mLoadMoreFooter : super.getFooterLoadingLayout();
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		View first = listView.getChildAt(0);
		// An empty list counts as ready; otherwise the first item must be the first child and its
		// top must not be above the top padding.
		return first == null || listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// Likewise the last item must be visible and its bottom must lie within the bottom
		// padding.
		return last == null || listView.getLastVisiblePosition() == listView.getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}
}
