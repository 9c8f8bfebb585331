/*
 * Base for header and footer that inflates the given layout into itself and remembers the current
 * state. It calls onStateChanged only when the state actually changes. PullToRefreshBase reads the
 * content height as the pull distance and passes pull ratios to onPull.
 */
package com.PelvoDex.SchoolTeacher.ui.pullrefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 头部、尾部加载布局的基类：记住状态，状态变了就更新显示
 */
abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
	private State mState = State.RESET;
	private final View mContent;

	LoadingLayout(Context context, int layoutId, int contentId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, this);
		mContent = findViewById(contentId);
	}

	@Override
	public int getContentSize() {
		// Measured height, so it is 0 until measured; PullToRefreshBase measures header and footer
		// before reading it.
		return mContent.getMeasuredHeight();
	}

	@Override
	public State getState() {
		return mState;
	}

	@Override
	public void setState(State state) {
		if (mState != state) {
			mState = state;
			onStateChanged(state);
		}
	}

	/**
	 * 拉出的高度超过内容高度（scrollValue > 1）即可释放；刷新中或没有更多数据时不变
	 */
	@Override
	public void onPull(float scrollValue) {
		if (mState != State.REFRESHING && mState != State.NO_MORE_DATA) {
			setState(scrollValue > 1 ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
		}
	}

	protected abstract void onStateChanged(State state);
}
