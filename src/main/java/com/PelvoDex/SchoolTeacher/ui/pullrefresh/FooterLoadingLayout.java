/*
 * Footer shown when pulling up, or at the list end, to load more. The base class inflates the
 * footer layout and calls onStateChanged whenever the state changes. This class maps each state to
 * a hint text and shows the progress bar only while refreshing, hiding it with GONE otherwise. The
 * constructor applies RESET once so the first hint is set.
 */
package com.PelvoDex.SchoolTeacher.ui.pullrefresh;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 上拉加载的尾部：提示文字和进度，没有更多数据时提示
 */
class FooterLoadingLayout extends LoadingLayout {
	private final TextView mHintView;
	private final ProgressBar mProgressBar;

	FooterLoadingLayout(Context context) {
		super(context, R.layout.pull_to_load_footer, R.id.pull_to_load_footer_content);
		mHintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
		mProgressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
		onStateChanged(State.RESET);
	}

	@Override
	protected void onStateChanged(State state) {
		mProgressBar.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
		if (state == State.RELEASE_TO_REFRESH) {
			mHintView.setText(R.string.pull_to_refresh_footer_hint_ready);
		} else if (state == State.REFRESHING) {
			mHintView.setText(R.string.pull_to_refresh_refreshing_label);
		} else if (state == State.NO_MORE_DATA) {
			mHintView.setText(R.string.pull_to_refresh_no_more_data);
		} else {
			mHintView.setText(R.string.pull_to_refresh_header_hint_normal2);
		}
	}
}
