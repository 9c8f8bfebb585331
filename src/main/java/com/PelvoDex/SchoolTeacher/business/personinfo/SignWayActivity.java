/*
 * Screen where the teacher picks a student sign-in option using two check boxes, of which at most
 * one can be checked. Each change is written straight to LoginManage as 0, 1 or 2. The saved value
 * is read back when the screen opens to restore the boxes.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.LoginManage;

/**
 * 签到方式
 *
 * */
public class SignWayActivity extends SchoolBaseActivity implements View.OnClickListener{

	private TextView title;
	private ImageButton leftBtn;
	private CheckBox onlyArrive;
	private CheckBox onLyNotArrive;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.sign_way_main;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.stuSignType));
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		onlyArrive = (CheckBox) findViewById(R.id.onlyArriveCb);
		onLyNotArrive = (CheckBox)findViewById(R.id.onlyNotArriveCb);
		// Checking one box clears the other, and that clear fires the other box's listener too.
		// Example: with the second box checked, checking the first unchecks the second, so
		// storeSignWay runs twice and both calls store 1.
		onlyArrive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (onLyNotArrive.isChecked()) {
						onLyNotArrive.setChecked(false);
					}
				}
				storeSignWay();
			}
		});
		onLyNotArrive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (onlyArrive.isChecked()) {
						onlyArrive.setChecked(false);
					}
				}
				storeSignWay();
			}
		});
		// The listeners are already attached here, so any state change these calls make also runs
		// storeSignWay.
		onlyArrive.setChecked(LoginManage.getSignWay() == 1);
		onLyNotArrive.setChecked(LoginManage.getSignWay() == 2);
	}

	/** 保存勾选的签到方式 */
	private void storeSignWay() {
		// Encodes the boxes as 1 when the first is checked, 2 when only the second is checked, and
		// 0 when neither is.
		LoginManage.storeSignWay(onlyArrive.isChecked() ? 1 : onLyNotArrive.isChecked() ? 2 : 0);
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
		default:
			break;
		}
	}
}
