/*
 * Header revealed by pulling down to refresh. As with the footer, the base class calls
 * onStateChanged on each state change, and the constructor applies RESET once so the first hint is
 * set.
 */
package com.PelvoDex.SchoolTeacher.ui.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 下拉刷新的头部：提示文字、进度和最后更新时间
 */
class HeaderLoadingLayout extends LoadingLayout {
	private final TextView mHintView;
	private final TextView mTimeView;
	private final ProgressBar mProgressBar;

	HeaderLoadingLayout(Context context) {
		super(context, R.layout.pull_to_refresh_header, R.id.pull_to_refresh_header_content);
		mHintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
		mTimeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
		mProgressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
		onStateChanged(State.RESET);
	}

	/**
	 * Shows the caption followed by the label; a null or empty label hides the time line.
	 */
	void setLastUpdatedLabel(CharSequence label) {
		mTimeView.setText(getContext().getString(R.string.pull_to_refresh_header_last_time) + label);
		mTimeView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onStateChanged(State state) {
		// INVISIBLE keeps the bar's space between states, unlike the footer, which uses GONE.
		mProgressBar.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.INVISIBLE);
		if (state == State.RELEASE_TO_REFRESH) {
			mHintView.setText(R.string.pull_to_refresh_header_hint_ready);
		} else if (state == State.REFRESHING) {
			mHintView.setText(R.string.pull_to_refresh_header_hint_loading);
		} else {
			mHintView.setText(R.string.pull_to_refresh_header_hint_normal);
		}
	}
}
