/*
 * Shows a titled screen with a task result list and a publish area, and appends typed messages to
 * the publish area as plain text lines. initView wires the views and listeners. initData then
 * fills the task list with a header and six identical rows. The send button copies the trimmed
 * input into a new TextView in the publish area, and the left title button closes the screen.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

/**
 * 发送工作信息
 */
public class WorkActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	private TextView title;
	private LinearLayout showPublishLayout;
	private LinearLayout showTaskList;
	private ImageButton leftBtn;
	private Button send;
	private EditText message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutID() {
		return R.layout.total_work_main;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		// The yearBottomTotal string is used as a format pattern with "15" filled into its
		// placeholder.
		title.setText(String.format(getResources().getString(R.string.yearBottomTotal),"15"));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		showPublishLayout = (LinearLayout) findViewById(R.id.publishReports);
		showTaskList = (LinearLayout) findViewById(R.id.showTaskResult);
		send = (Button) findViewById(R.id.send);
		message = (EditText) findViewById(R.id.message);
		send.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		// Builds the header plus six rows; see initViewPublishLayout.
		initViewPublishLayout(6);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			showSendedMessage();
			break;
		case R.id.title_img_left:
			finish();
			break;
		}
	}

	/**
	 * 显示发送的消息
	 */
	public void showSendedMessage() {
		String msg = message.getText().toString().trim();
		// Empty or whitespace-only input is ignored. The field is not cleared afterwards, so
		// pressing send again appends the same text again.
		if (!TextUtils.isEmpty(msg)) {
			TextView tv = new TextView(this);
			tv.setText(msg);
			this.showPublishLayout.addView(tv);
		}
	}

	/**
	 * 显示任务列表
	 */
	public void initViewPublishLayout(int number) {
		// Adds a header TextView, then number rows that all share the same name and deadline text.
		// For example, 6 adds seven children, and 0 adds just the header.
		TextView tv = new TextView(this);
		tv.setText("任务结果");
		String name = "王小明(资讯主任)";
		String dealine = "截止12-20-20 12:20";
		showTaskList.addView(tv);
		for (int i = 0; i < number; i++) {
			showTaskList.addView(inflateAPieceOfdata(name, dealine));
		}
	}

	/**
	 * 填充任务列表一条任务
	 */
	public LinearLayout inflateAPieceOfdata(String name, String deadLine) {
		// Inflated without a parent; the caller attaches the returned row to showTaskList.
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.task_list_item, null);
		TextView nameView = (TextView) view.findViewById(R.id.name);
		TextView deadlineView = (TextView) view.findViewById(R.id.deadline);
		nameView.setText(name);
		deadlineView.setText(deadLine);
		return view;
	}
}
