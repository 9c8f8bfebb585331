/*
 * Bottom-sheet popup offering agree, disagree and redirect actions on an approval. The constructor
 * inflates the layout, starts its fade and slide-in animations, makes the popup fill the screen,
 * shows it at once at the bottom of the given parent, and wires four buttons. The three action
 * buttons call the registered listener and then dismiss, while the cancel button only dismisses.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 审批操作（同意、不同意、转发）的自定义popupwindow .
 * 
 */
public class AdminStreamPopup extends PopupWindow {
	private OnAdminStreamPopupClickListener listener;

	/**
	 * Because the constructor already shows the popup, the listener has to be set right after
	 * construction. An action tap with no listener set throws NullPointerException.
	 */
	public void setOnAdminStringPopupClickListener(
			OnAdminStreamPopupClickListener listener) {
		this.listener = listener;
	}

	/**
	 * init method .
	 * 
	 */
	public AdminStreamPopup(Context context, View parent) {
		View view = View.inflate(context, R.layout.refund_popup_main, null);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_ins));

		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_in_2));

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is set together with focusable and outside-touchable, so a touch
		// outside the content or the back key can close the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
		Button bt1 = (Button) view.findViewById(R.id.item_agree);
		Button bt2 = (Button) view.findViewById(R.id.item_notagree);
		Button bt3 = (Button) view.findViewById(R.id.item_redirect);
		Button bt4 = (Button) view.findViewById(R.id.item_cancel);

		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onAgreeBtnClick();
				dismiss();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onNotAgreeBtnClick();
				dismiss();
				
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onRedirectBtnClick();
				dismiss();
				
			}
		});
		// Cancel dismisses the popup without calling the listener.
		bt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public interface OnAdminStreamPopupClickListener {

		/**
		 * 同意
		 */
		void onAgreeBtnClick();

		/**
		 * 不同意
		 */
		void onNotAgreeBtnClick();
		/**
		 * 转发
		 */
		void onRedirectBtnClick();

	}

}
