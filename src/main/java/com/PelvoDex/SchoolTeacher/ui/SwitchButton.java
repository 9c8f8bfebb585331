/*
 * A CompoundButton subclass adding only the XML constructor. The click toggling of the checked
 * state comes from CompoundButton.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击在开和关之间切换，背景随状态变化
 */
public class SwitchButton extends CompoundButton {

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
