/*
 * Message notification settings screen: a master switch and vibrate and ring checkboxes are loaded
 * from LoginManage, the checkboxes are enabled only while the switch is on, and confirm writes all
 * three values back before closing. The back button closes without storing anything.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.ui.SwitchButton;

public class MsgSettingActivity extends SchoolBaseActivity implements
		View.OnClickListener {

	private TextView title;
	private ImageButton leftBtn;
	private SwitchButton controler;
	private Button confirm;
	private CheckBox cbR;
	private CheckBox cbV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.msg_settting_main;
	}

	@Override
	public void initView() {
		super.initView();

		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.msgToastSetting));
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		confirm = (Button) findViewById(R.id.addConfirm);
		confirm.setOnClickListener(this);
		controler = (SwitchButton) findViewById(R.id.controler);
		cbV = (CheckBox) findViewById(R.id.toastVerbcb);
		cbR = (CheckBox) findViewById(R.id.toastRingcb);
		cbV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

			}
		});
		cbR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
			}
		});

		// A disabled checkbox keeps its checked value, and confirm still stores that value.
		controler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (!isChecked) {
					cbR.setEnabled(false);
					cbV.setEnabled(false);
				} else {
					cbR.setEnabled(true);
					cbV.setEnabled(true);
				}
			}
		});
		controler.setChecked(LoginManage.getMsgSetting(LoginManage.MSG_NOTIFY));
		// Set here as well as in the listener, so the enabled state matches the loaded value even
		// if setChecked leaves the switch unchanged and no callback runs.
		cbR.setEnabled(controler.isChecked());
		cbV.setEnabled(controler.isChecked());
		cbV.setChecked(LoginManage.getMsgSetting(LoginManage.MSG_VIBRATE));
		cbR.setChecked(LoginManage.getMsgSetting(LoginManage.MSG_RING));
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.addConfirm:
			// All three flags are saved together from the current widget state, whichever ones the
			// user touched.
			LoginManage.storeMsgSetting(LoginManage.MSG_NOTIFY, controler.isChecked());
			LoginManage.storeMsgSetting(LoginManage.MSG_VIBRATE, cbV.isChecked());
			LoginManage.storeMsgSetting(LoginManage.MSG_RING, cbR.isChecked());
			finish();
			break;

		default:
			break;
		}
	}
}
