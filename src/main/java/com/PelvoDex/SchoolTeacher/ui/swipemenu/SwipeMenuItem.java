package com.PelvoDex.SchoolTeacher.ui.swipemenu;

import android.content.Context;

/**
 * 菜单中的一项：宽度（像素）和图标
 */
public class SwipeMenuItem {
	private int width;
	private int icon;

	public SwipeMenuItem(Context context) {
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
}
