/*
 * Lets a teacher enter one student's test result and post it to the server. initData reads the
 * student, course and class-period ids and the student's name from the intent, and shows the name.
 * Tapping send trims the four fields and sends the request only when all of them hold text.
 * loadData picks request type "6" with the class-period id when one is present, and type "7" with
 * the course id otherwise. It then posts the values together with the current login account and
 * school.
 */
package com.hyphenate.easeui.ui;

import android.content.Intent;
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
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 *  发送测试成绩
 * 
 */
public class SendScoreActiivity extends SchoolBaseActivity implements
		View.OnClickListener {

	private String sudentId;
	private String stuname;
	private TextView titleText;
	private ImageButton title_img_left;
	private Button send;
	private TextView tv_studenttest_name;
	/**
	 * Input fields for test content, paper analysis, comment and score; onClick copies them into
	 * the matching string fields.
	 */
	private EditText test_content, exam_assess, studay_assess, student_score;
	private String courseId;
	private String testContent;
	private String examAssess;
	private String studayAssess;
	private String studentScore;
	/**
	 * Whether this extra is empty decides which request type and id loadData sends.
	 */
	private String classPeriodid;
	private static final String TAG = "SendScoreActiivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_studaytest;
	}

	@Override
	public void initView() {
		title_img_left = (ImageButton) this.findViewById(com.hyphenate.easeui.R.id.title_img_left);
		title_img_left.setImageResource(R.drawable.arraw_left);
		title_img_left.setOnClickListener(this);
		titleText = (TextView) this.findViewById(com.hyphenate.easeui.R.id.titleText);
		titleText.setText("测试成绩");
		send = (Button) this.findViewById(com.hyphenate.easeui.R.id.send);
		send.setOnClickListener(this);
		test_content = (EditText) this.findViewById(R.id.test_content);
		exam_assess = (EditText) this.findViewById(R.id.exam_assess);
		studay_assess = (EditText) this.findViewById(R.id.studay_assess);
		student_score = (EditText) this.findViewById(R.id.student_score);
		tv_studenttest_name = (TextView) this
				.findViewById(R.id.tv_studenttest_name);
	}

	@Override
	public void initData() {
		Intent data = getIntent();
		sudentId = data
				.getStringExtra("STUDENTID");
		stuname = data
				.getStringExtra("STUNAME");
		courseId = data
				.getStringExtra("COURSEID");
		classPeriodid = data
				.getStringExtra("CLASSPERIODID");
		tv_studenttest_name.setText(stuname);

	}

	/**
	 * Reads the string fields set in onClick, so it must run after them.
	 */
	public void loadData() {
		RequestParams params = new RequestParams();
		if (TextUtils.isEmpty(classPeriodid)) {
			params.put("type", "7");
			params.put("courseId", courseId);
		} else {
			params.put("type", "6");
			params.put("classPeriodId", classPeriodid);
		}

		params.put("customerId", LoginManage.getSelectAccount());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("studentId", sudentId);
		params.put("paperAnalysis", examAssess);
		params.put("studentScore", studentScore);
		// The test time is the moment of sending, in milliseconds since the epoch, sent as a
		// decimal string.
		params.put("testTime", System.currentTimeMillis() + "");
		params.put("testContent", testContent);
		params.put("commentContent", studayAssess);

		// The post is asynchronous, and the result is handled by SendSingleScoreResponseHandler.
		WodeRestClient.post(WWWURL.SEND_SINGLESCORE, params,
				SendSingleScoreResponseHandler);
		LL.i(TAG, WWWURL.SEND_SINGLESCORE + "?" + params.toString());
	}

	/**
	 * The response body is ignored. The screen closes once the score is sent; after a failure it
	 * stays open with what was typed.
	 */
	AsyncHttpResponseHandler SendSingleScoreResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable arg3) {
			Toast.makeText(SendScoreActiivity.this, "成绩发送失败,请检查网络连接!",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			Toast.makeText(SendScoreActiivity.this, "成绩发送成功!",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.hyphenate.easeui.R.id.title_img_left:
			finish();
			break;
		case com.hyphenate.easeui.R.id.send:
			testContent = test_content.getText().toString().trim();
			examAssess = exam_assess.getText().toString().trim();
			studayAssess = studay_assess.getText().toString().trim();
			// The score is sent as typed text; it is never parsed or range-checked here.
			studentScore = student_score.getText().toString().trim();
			if (TextUtils.isEmpty(testContent)
					|| TextUtils.isEmpty(examAssess)
					|| TextUtils.isEmpty(studentScore)
					|| TextUtils.isEmpty(studayAssess)) {
				Toast.makeText(this, "内容不能为空哦!", Toast.LENGTH_SHORT).show();
				break;
			}
			loadData();
			break;

		default:
			break;
		}
	}

}
