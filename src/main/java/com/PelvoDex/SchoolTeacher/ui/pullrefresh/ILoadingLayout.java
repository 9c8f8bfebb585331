package com.PelvoDex.SchoolTeacher.ui.pullrefresh;

/**
 * Define the behavior of Refresh and LoadMore
 * 
 */
public interface ILoadingLayout {

	/**
	 * States a refresh or load-more layout moves through. LOADING is deprecated, and NO_MORE_DATA
	 * marks that all data is loaded.
	 */
	public enum State {
		/**
		 * 神马都不是
		 */
		NONE,
		/**
		 * 重置
		 */
		RESET,
		/**
		 * 下拉刷新
		 */
		PULL_TO_REFRESH,
		/**
		 * 释放刷新
		 */
		RELEASE_TO_REFRESH,
		/**
		 * 正在刷新中
		 */
		REFRESHING,
		/**
		 * 正在加载
		 */
		@Deprecated
		LOADING,
		/**
		 * 已加载全部数据
		 */
		NO_MORE_DATA
	}

    /**
     * 获取内容视图的大小
     */
    int getContentSize();
    
    State getState();

    void setState(State state);

    void onPull(float scrollValue);

}
