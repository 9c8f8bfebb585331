/*
 * Vertical container stacking a header, the refreshable child and a footer, with header and footer
 * hidden by negative padding equal to their heights. Touch handling decides whether a drag pulls
 * the header down or the footer up. It scrolls the whole container by half the finger distance and
 * reports the pulled fraction, whose resulting state decides what happens on release. Subclasses
 * supply the child and say when it is at its top or bottom. Callers set an OnRefreshListener and
 * call onPullDownRefreshComplete or onPullUpRefreshComplete when loading ends, so the state resets
 * and the layout scrolls back.
 */
package com.PelvoDex.SchoolTeacher.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.PelvoDex.SchoolTeacher.ui.pullrefresh.ILoadingLayout.State;

/**
 * 下拉刷新、上拉加载的容器：头部、可刷新的视图、尾部竖排，头尾藏在视图外，拉动时滚出来
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 下拉刷新和上拉加载的回调
	 */
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 拉动阻尼：手指移动的距离除以它 */
	private static final float FRICTION = 2f;
	/**
	 * Duration in milliseconds of each animated scroll.
	 */
	private static final int SCROLL_DURATION = 200;

	private final HeaderLoadingLayout mHeaderLayout;
	private final FooterLoadingLayout mFooterLayout;
	private final T mRefreshableView;
	private final int mHeaderHeight;
	private final int mFooterHeight;
	private final int mTouchSlop;
	private final Scroller mScroller;
	private OnRefreshListener<T> mRefreshListener;
	private boolean mPullRefreshEnabled = true;
	private boolean mPullLoadEnabled = false;
	private boolean mScrollLoadEnabled = false;
	/** 正在拉动：1 拉头部，-1 拉尾部，0 没有 */
	private int mPullDirection;
	/**
	 * Y of the last touch point already applied to the scroll; reset on each down event.
	 */
	private float mLastY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
		mHeaderLayout = new HeaderLoadingLayout(context);
		mFooterLayout = new FooterLoadingLayout(context);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the child all the space the header and footer leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// 头尾先量出高度，用负的内边距藏到视图外
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHeaderLayout.measure(spec, spec);
		mFooterLayout.measure(spec, spec);
		mHeaderHeight = mHeaderLayout.getContentSize();
		mFooterHeight = mFooterLayout.getContentSize();
		// At scrollY 0 the header sits just above and the footer just below the visible area;
		// scrolling to -mHeaderHeight reveals the full header, and to mFooterHeight the full
		// footer.
		setPadding(0, -mHeaderHeight, 0, -mFooterHeight);
	}

	/** 建出被刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容已在顶端，可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 内容已在底端，可以上拉 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	/** 滚到底部自动加载；开启后不再上拉加载 */
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderLayout.setLastUpdatedLabel(label);
	}

	/** 显示加载更多的布局；滚动加载时子类换成列表里的 */
	protected LoadingLayout getFooterLoadingLayout() {
		return mFooterLayout;
	}

	/** 没有更多数据时不再加载，尾部显示提示 */
	public void setHasMoreData(boolean hasMoreData) {
		// Uses the footer a subclass supplies, so the no-more hint shows where loading actually
		// happens.
		LoadingLayout footer = getFooterLoadingLayout();
		if (!hasMoreData) {
			footer.setState(State.NO_MORE_DATA);
			// Scrolls back only if the footer is currently pulled out, which is a positive scroll.
			if (getScrollY() > 0) {
				smoothScrollTo(0);
			}
		} else if (footer.getState() == State.NO_MORE_DATA) {
			footer.setState(State.RESET);
		}
	}

	public void onPullDownRefreshComplete() {
		// Does nothing unless the header is refreshing, so a repeated call changes nothing.
		if (mHeaderLayout.getState() == State.REFRESHING) {
			mHeaderLayout.setState(State.RESET);
			if (getScrollY() < 0) {
				smoothScrollTo(0);
			}
		}
	}

	public void onPullUpRefreshComplete() {
		LoadingLayout footer = getFooterLoadingLayout();
		if (footer.getState() == State.REFRESHING) {
			footer.setState(State.RESET);
			if (getScrollY() > 0) {
				smoothScrollTo(0);
			}
		}
	}

	/**
	 * 代码触发下拉刷新：头部马上显示刷新中，delayMillis 后回调 onPullDownToRefresh；正在刷新时不再触发
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		if (mHeaderLayout.getState() == State.REFRESHING) {
			return;
		}
		mHeaderLayout.setState(State.REFRESHING);
		if (smoothScroll) {
			// Holds the full header in view, as a release past the threshold does.
			smoothScrollTo(-mHeaderHeight);
		} else {
			scrollTo(0, -mHeaderHeight);
		}
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mRefreshListener != null) {
					mRefreshListener.onPullDownToRefresh(PullToRefreshBase.this);
				}
			}
		}, delayMillis);
	}

	/** 开始加载更多：正在加载或没有更多数据时不再回调 */
	protected void startLoading() {
		LoadingLayout footer = getFooterLoadingLayout();
		if (footer.getState() != State.REFRESHING && footer.getState() != State.NO_MORE_DATA) {
			footer.setState(State.REFRESHING);
			if (mRefreshListener != null) {
				mRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastY = ev.getY();
			mPullDirection = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPullDirection == 0) {
			checkPullStart(ev.getY());
		}
		// Takes events from the child only once a pull has started, so taps and normal scrolling
		// reach the child until then.
		return mPullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			mPullDirection = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPullDirection == 0) {
				checkPullStart(ev.getY());
			} else {
				// Divides by FRICTION and truncates, and mLastY advances only by the part
				// consumed: a 5 px move gives dy 2 and moves mLastY by 4, keeping 1 px for the
				// next move.
				int dy = (int) ((ev.getY() - mLastY) / FRICTION);
				if (dy != 0) {
					mLastY += dy * FRICTION;
					pullBy(dy);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPullDirection != 0) {
				// Release decides between refresh and retract; clearing the direction makes the
				// next gesture start fresh.
				onRelease(mPullDirection == 1);
				mPullDirection = 0;
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	// 手指移过 touchSlop 且这个方向能拉时开始拉动
	private void checkPullStart(float y) {
		// Moves within the touch slop are ignored. A header pull starts if the header is already
		// out or the child is at its top and the finger moves down. A footer pull starts likewise,
		// but only with pull loading on and scroll loading off, and the header test wins.
		float deltaY = y - mLastY;
		if (Math.abs(deltaY) <= mTouchSlop) {
			return;
		}
		int scrollY = getScrollY();
		if (mPullRefreshEnabled && (scrollY < 0 || scrollY == 0 && deltaY > 0 && isReadyForPullDown())) {
			mPullDirection = 1;
		} else if (mPullLoadEnabled && !mScrollLoadEnabled
				&& (scrollY > 0 || scrollY == 0 && deltaY < 0 && isReadyForPullUp())) {
			mPullDirection = -1;
		}
		if (mPullDirection != 0) {
			// Resets the reference point so the slop distance is not added to the scroll, and
			// stops any running animation so the finger takes over.
			mLastY = y;
			mScroller.forceFinished(true);
			removeCallbacks(mScrollStep);
		}
	}

	// 随手指滚出头部或尾部，不越过原位
	private void pullBy(int dy) {
		if (mPullDirection == 1) {
			// Clamped at 0 so a header pull never reveals the footer. The ratio is pulled height
			// over header height: scroll -150 with a 100 px header gives 1.5, past the release
			// threshold.
			scrollTo(0, Math.min(0, getScrollY() - dy));
			mHeaderLayout.onPull(-getScrollY() / (float) mHeaderHeight);
		} else {
			// Footer counterpart, clamped so the scroll never goes below 0.
			scrollTo(0, Math.max(0, getScrollY() - dy));
			mFooterLayout.onPull(getScrollY() / (float) mFooterHeight);
		}
	}

	// 松手：拉过头部（尾部）高度就刷新（加载），否则缩回
	private void onRelease(boolean header) {
		LoadingLayout layout = header ? mHeaderLayout : mFooterLayout;
		State state = layout.getState();
		// Past the threshold or already refreshing, the layout holds the header or footer fully
		// out. Only a fresh RELEASE_TO_REFRESH triggers loading, and for the footer it goes
		// through startLoading so that method's state checks apply.
		if (state == State.RELEASE_TO_REFRESH || state == State.REFRESHING) {
			smoothScrollTo(header ? -mHeaderHeight : mFooterHeight);
			if (state == State.RELEASE_TO_REFRESH && header) {
				mHeaderLayout.setState(State.REFRESHING);
				if (mRefreshListener != null) {
					mRefreshListener.onPullDownToRefresh(this);
				}
			} else if (state == State.RELEASE_TO_REFRESH) {
				startLoading();
			}
		} else {
			// Otherwise it retracts, keeping NO_MORE_DATA so the hint remains for the next pull.
			if (state != State.NO_MORE_DATA) {
				layout.setState(State.RESET);
			}
			smoothScrollTo(0);
		}
	}

	private void smoothScrollTo(int y) {
		// Animates from the current scroll to y; an earlier step loop is removed first so only one
		// runs.
		mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
		removeCallbacks(mScrollStep);
		post(mScrollStep);
	}

	private final Runnable mScrollStep = new Runnable() {
		@Override
		public void run() {
			// Applies one Scroller frame about every 16 ms until computeScrollOffset reports the
			// end.
			if (mScroller.computeScrollOffset()) {
				scrollTo(0, mScroller.getCurrY());
				postDelayed(this, 16);
			}
		}
	};
}
