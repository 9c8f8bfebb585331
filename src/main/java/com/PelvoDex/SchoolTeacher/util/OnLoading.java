/*
 * Builds loading dialogs for callers to show and dismiss. One is an AlertDialog around an inflated
 * tips layout, and two are SpotsDialog variants that differ only in theme.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.ui.customdialog.SpotsDialog;

public class OnLoading {
	public static Dialog getDialog(Context context, LayoutInflater inflater,
			String msg) {
		Builder mProgressDialog = new Builder(context);
		// Inflating with a null parent gives a detached view that the builder then hosts. The
		// message goes into its tips TextView.
		View view = inflater.inflate(R.layout.dialogshow, null);
		TextView tv = (TextView) view.findViewById(R.id.tips);
		tv.setText(msg);
		mProgressDialog.setView(view);
		// A non-cancelable dialog ignores back presses and outside taps, so the caller must
		// dismiss it.
		mProgressDialog.setCancelable(false);
		AlertDialog dialog = mProgressDialog.create();
		return dialog;
	}

	public static SpotsDialog getCustomDialogDark(Context context,String msg) {
		// The dark look comes from passing R.style.Custom. The white variant below relies on
		// SpotsDialog's default theme.
		SpotsDialog dialog = new SpotsDialog(context,msg, R.style.Custom);
		return dialog;
	}
	public static SpotsDialog getCustomDialogWhite(Context context, String msg) {
		SpotsDialog dialog = new SpotsDialog(context,msg);
		return dialog;
	}
}
