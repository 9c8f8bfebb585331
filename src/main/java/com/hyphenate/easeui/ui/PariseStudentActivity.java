/*
 * Lets a teacher write a praise for one student and post it to the server. The student id comes
 * from the STUDENTID intent extra, read in initData. Tapping send trims the text, refuses it when
 * empty, stores it in praiseContent and then calls loadData, which posts it with the account,
 * school area and user ids. The left title button closes the screen.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class PariseStudentActivity extends SchoolBaseActivity implements View.OnClickListener {

	private ImageButton title_img_left;
	private TextView titleText;
	private Button send;
	private EditText add_content;
	private String praiseContent;
	private String studentId;
	private static final String TAG = "PariseStudentActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_prisestudent;
	}

	@Override
	public void initView() {
		title_img_left = (ImageButton) findViewById(com.hyphenate.easeui.R.id.title_img_left);
		title_img_left.setImageResource(com.PelvoDex.SchoolTeacher.R.drawable.arraw_left);
		title_img_left.setOnClickListener(this);
		titleText = (TextView) findViewById(com.hyphenate.easeui.R.id.titleText);
		titleText.setText("学生表扬");
		send = (Button) findViewById(com.hyphenate.easeui.R.id.send);
		send.setOnClickListener(this);
		add_content = (EditText) findViewById(com.PelvoDex.SchoolTeacher.R.id.add_content);

	}

	@Override
	public void initData() {
		// This is read once here and reused for every send. It is null when the launching intent
		// carries no STUDENTID.
		studentId = getIntent().getStringExtra("STUDENTID");

	}

	/**
	 * The screen closes once the praise is sent; after a failure it stays open with what was
	 * typed.
	 */
	AsyncHttpResponseHandler SendPraiseResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			Toast.makeText(PariseStudentActivity.this, "表扬发送成功!", Toast.LENGTH_SHORT).show();
			finish();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(PariseStudentActivity.this, "表扬发送失败!", Toast.LENGTH_SHORT).show();
		}
	};

	// 加载数据
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("type", "4");
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("studentId", studentId);
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		// onClick must set praiseContent before this runs, because loadData reads the field and
		// not the text box.
		params.put("praiseContent", praiseContent);
		params.put("userId", AccountManage.getPersonId());

		LL.i(TAG, AccountManage.getUserId() + "");

		// The post is asynchronous. Each tap on send that passes the empty check starts another
		// request, and its result arrives in SendPraiseResponseHandler.
		WodeRestClient.post(WWWURL.SEND_PRAISE, params, SendPraiseResponseHandler);
		LL.i(TAG, WWWURL.SEND_PRAISE + "?" + params.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.hyphenate.easeui.R.id.send:
			// Trimming first means input of only spaces counts as empty and is refused with a
			// toast.
			praiseContent = add_content.getText().toString().trim();
			if (TextUtils.isEmpty(praiseContent)) {
				Toast.makeText(PariseStudentActivity.this, "内容不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			loadData();
			break;
		// The left title button works as back and closes the screen without sending.
		case com.hyphenate.easeui.R.id.title_img_left:
			finish();
			break;

		default:
			break;
		}
	}
}
