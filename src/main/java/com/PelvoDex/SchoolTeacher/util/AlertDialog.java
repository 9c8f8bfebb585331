package com.PelvoDex.SchoolTeacher.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 提示对话框：标题、内容和确定按钮
 */
public class AlertDialog {
	private Dialog dialog;
	private TextView title;
	private TextView message;
	private Button positive;

	public AlertDialog(Context context) {
		dialog = new Dialog(context, R.style.MyAlertDialog);
		dialog.setContentView(R.layout.alertdialog);
		title = (TextView) dialog.findViewById(R.id.title);
		message = (TextView) dialog.findViewById(R.id.alert_message);
		positive = (Button) dialog.findViewById(R.id.btn_ok);
		dialog.show();
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positive.setText(text);
		positive.setOnClickListener(listener);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
