/*
 * Draws 26 letters evenly down its height and turns a touch's vertical position into a letter
 * slot. The listener hears a letter only when the slot under the finger changes. Lifting or
 * cancelling resets that tracking, so the next touch reports again.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 通讯录右侧的字母索引条：按住或滑过一个字母时通知监听者。
 * 字母以小写交出，与联系人列表的拼音首字母相同；显示为大写。
 */
public class MM_FriendList_SideBar extends View {
	private static final String[] LETTERS = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n",
			"o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z" };
	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int choose = -1;

	public MM_FriendList_SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getResources().getDimension(R.dimen.sidebar_text_size));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// Each baseline sits at the bottom of its slot: with height 520 each slot is 20, so
			// "A" is drawn at y 20 and "Z" at y 520.
			canvas.drawText(LETTERS[i].toUpperCase(), getWidth() / 2f, h * i + h, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: height 520 and y 130 give 130/520*26 = 6.5, truncated to 6, which is "g".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			return true;
		}
		// Slots outside 0 to 25, from a finger dragged beyond the bar, are ignored, and staying in
		// the current slot sends nothing.
		if (index != choose && index >= 0 && index < LETTERS.length) {
			choose = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		// Returning true for every event keeps the whole gesture coming to this view, so moves
		// after the press are seen.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
