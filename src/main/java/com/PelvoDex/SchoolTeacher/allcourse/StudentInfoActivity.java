/*
 * Student info screen built on the base activity's hooks: it supplies its layout, sets the title
 * text and makes the left title button close the screen.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

/**
 * 学生资料（由聊天页右上角按钮打开）
 */
public class StudentInfoActivity extends SchoolBaseActivity implements View.OnClickListener {

	@Override
	public int getLayoutID() {
		return R.layout.student_info_main;
	}

	@Override
	public void initView() {
		super.initView();
		((TextView) findViewById(R.id.titleText)).setText(getResources().getString(R.string.stuinfo));
		ImageButton leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the left title button has this listener, and it finishes the activity.
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		}
	}
}
