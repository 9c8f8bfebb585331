/*
 * Final step of sending one student's test score. It shows the student passed in, takes a score
 * and a comment, and posts them with the test content, paper analysis and class period id that
 * arrived as extras. loadData reads the student and those extras, so initData must have run before
 * send is tapped. The post is asynchronous, and the handler shows the outcome with a toast.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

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
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;

/**
 * 发送个人分数
 *
 */
public class SendSingleScoreActivity extends SchoolBaseActivity implements View.OnClickListener {
	private ImageButton title_img_left;
    private TextView titleText;
    private Button send;
    private TextView tv_studenttest_name;
    private EditText et_score;
    private EditText studay_assess;
    private static final String TAG = "SendSingleScoreActivity";
    public static final String STUDENTINFO = "STUDENTINFO";
    private ClassListBean.StudentsEntity student;
    private String testContent;
    private String examAssess;
    private String classId;
    private String score;
    private String studentAssess;
    AsyncHttpResponseHandler SendClassScoreResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// 网络请求成功时执行
			Toast.makeText(SendSingleScoreActivity.this, "成绩发送成功!", Toast.LENGTH_SHORT).show();
			finish();
		}
		@Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// 网络请求失败时执行
			Toast.makeText(SendSingleScoreActivity.this, "成绩发送失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
        }
	};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_send_singlescore;
	}

	@Override
	public void initView() {
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		title_img_left.setImageResource(R.drawable.arraw_left);
		title_img_left.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleText);
		tv_studenttest_name = (TextView) findViewById(R.id.tv_studenttest_name);
		et_score = (EditText) findViewById(R.id.et_score);
		studay_assess = (EditText) findViewById(R.id.studay_assess);
		titleText.setText("测试成绩");
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		student = (ClassListBean.StudentsEntity) intent.getSerializableExtra(STUDENTINFO);
		// These keys match the constants that SendClassScoreActiivity puts on its intent to
		// ClassStudentActivity; "STUDENTID" holds a class period id, which is sent below as
		// classPeriodId.
		testContent =  intent.getStringExtra("TESTCONTENT");//测试内容
		examAssess =  intent.getStringExtra("EXAMASSESS");//试卷分析
		classId =  intent.getStringExtra("STUDENTID");//classId
		// The STUDENTINFO extra must be present, because its name is read right away and its id is
		// read in loadData.
		tv_studenttest_name.setText(student.getStudentName());
	}
	
	private void loadData() {
		RequestParams params  = new RequestParams();
		params.put("type", "6");
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("studentId", student.getStudentId());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("commentContent", studentAssess);
		// testTime is the day of sending in device time, with a four-digit year, and not a date
		// the teacher enters.
		params.put("testTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
		params.put("testContent", testContent);
		params.put("paperAnalysis", examAssess);
		params.put("classPeriodId", classId);
		// The score is sent as the trimmed text exactly as typed.
		params.put("studentScore", score);
		
		WodeRestClient.post(WWWURL.SEND_CLASSSCORE, params, SendClassScoreResponseHandler);
		LL.i(TAG, WWWURL.SEND_CLASSSCORE+"?"+params.toString());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			score = et_score.getText().toString().trim();
			studentAssess = studay_assess.getText().toString().trim();
			// Only both fields empty is refused; if one is filled, the other is posted as an empty
			// string.
			if(TextUtils.isEmpty(score) && TextUtils.isEmpty(studentAssess)) {
				Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// The screen closes once the score is sent; after a failure it stays open.
				loadData();
			}
			
			break;
		case R.id.title_img_left:
			finish();
			break;

		}
		
	}

}
