/*
 * A loading dialog showing a message that back presses and outside touches cannot dismiss. The
 * two-argument constructor applies the SpotsDialogDefault theme.
 */
package com.PelvoDex.SchoolTeacher.ui.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 加载中对话框：进度和提示文字
 */
public class SpotsDialog extends Dialog {

	public SpotsDialog(Context context, String message) {
		this(context, message, R.style.SpotsDialogDefault);
	}

	public SpotsDialog(Context context, String message, int theme) {
		super(context, theme);
		// The content view must be set before the title is looked up, or findViewById finds
		// nothing.
		setContentView(R.layout.dmax_spots_dialog);
		setCancelable(false);
		((TextView) findViewById(R.id.dmax_spots_title)).setText(message);
	}
}
