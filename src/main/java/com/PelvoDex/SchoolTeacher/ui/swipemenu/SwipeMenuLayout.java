package com.PelvoDex.SchoolTeacher.ui.swipemenu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 一行：上层是适配器给的内容，下层右侧是菜单；内容左移时露出菜单，点菜单项删除这一行
 */
public class SwipeMenuLayout extends FrameLayout {
	private View contentView;
	private LinearLayout menuView;
	private int position;
	private int menuWidth;

	public SwipeMenuLayout(View contentView, SwipeMenu menu, final SwipeMenuListView listView) {
		super(contentView.getContext());
		menuView = new LinearLayout(getContext());
		menuView.setVisibility(View.INVISIBLE);
		for (SwipeMenuItem item : menu.getMenuItems()) {
			ImageView iv = new ImageView(getContext());
			iv.setImageResource(item.getIcon());
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.dismiss(SwipeMenuLayout.this);
				}
			});
			menuView.addView(iv, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
			menuWidth += item.getWidth();
		}
		addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		setContentView(contentView);
	}

	public View getContentView() {
		return contentView;
	}

	public void setContentView(View view) {
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getMenuWidth() {
		return menuWidth;
	}

	/** 内容左移 dx 像素（只能向左，最多一整行） */
	public void swipe(float dx) {
		float x = Math.max(Math.min(dx, 0), -getWidth());
		contentView.setTranslationX(x);
		menuView.setVisibility(x < 0 ? View.VISIBLE : View.INVISIBLE);
	}

	public void open() {
		swipe(-menuWidth);
	}

	public void close() {
		swipe(0);
	}
}
