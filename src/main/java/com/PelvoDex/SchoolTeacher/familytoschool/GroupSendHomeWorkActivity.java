/*
 * Lets a teacher post one class's teaching content and homework to the server in a single request.
 * onCreate inflates the layout, then initView looks up the widgets and sets the saved background,
 * then initData fills in the course name and today's date from the launching intent. initData
 * writes into views that initView looked up, so the two must run in that order. Tapping send reads
 * and trims both text boxes into fields, and loadData posts those fields with the class name and
 * period id.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;

/**群发作业*/
public class GroupSendHomeWorkActivity extends FragmentActivity implements View.OnClickListener {
	private static final String TAG = "GroupSendHomeWorkActivity";
	private ImageButton title_img_left;
	private TextView titleText;
	private Button send;
	private String className;
	private String classPeriodId;
	private LinearLayout backGround;
	private LinearLayout studay_info;
	private TextView course;
	private TextView date;
	private EditText teach_content;
	private EditText homework_content;
	private String teacheContent;
	private String homeWorkContent;
	private SchoolShare pre;
	
	/**
	 * Shared by every send from this screen. The screen closes once the homework is sent; after a
	 * failure it stays open with what was typed.
	 */
	AsyncHttpResponseHandler GroupSendHomeWorkResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// 网络请求成功时执行
			Toast.makeText(GroupSendHomeWorkActivity.this, "作业发送成功!", Toast.LENGTH_SHORT).show();
			finish();
		}
		@Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// 网络请求失败时执行
			Toast.makeText(GroupSendHomeWorkActivity.this, "作业发送失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
        }
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_homework);
		initView();
		initData();
	}
	
	private void initView() {
		backGround = (LinearLayout) findViewById(R.id.backGround);
		pre = new SchoolShare(this, SchoolShare.LOGIN);
		// The background id comes from the login preference store; if the stored value is 0,
		// setBackgroundResource clears the background instead.
		backGround.setBackgroundResource(pre.fetchInt("backgroundResourceId"));
		title_img_left = (ImageButton) findViewById(R.id.title_img_left); 
		title_img_left.setImageResource(R.drawable.arraw_left);
		title_img_left.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("作业进度");
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		studay_info = (LinearLayout) findViewById(R.id.studay_info);
		// The study-info block is hidden on this screen, yet initData still fills the course and
		// date views.
		studay_info.setVisibility(View.GONE);
		course = (TextView) findViewById(R.id.course);
		date = (TextView) findViewById(R.id.date);
		teach_content = (EditText) findViewById(R.id.teach_content);
		homework_content = (EditText) findViewById(R.id.homework_content);
	}
	
	private void initData() {
		Intent intent = getIntent();
		className = intent.getStringExtra("NAME");
		classPeriodId = intent.getStringExtra("CLASSPERIODID");
		course.setText(className);
		//提取当前日期显示
		SimpleDateFormat formatter   = new SimpleDateFormat("yy-MM-dd");   
		Date   curDate   =  new   Date(System.currentTimeMillis());//获取当前时间  
		String   time   =  formatter.format(curDate);
		date.setText(time);
	}

	private void loadData() {
		RequestParams params  = new RequestParams();
		params.put("type", "1");
		params.put("customerId", LoginManage.getSelectAccount());
		// The teaching title is the class name from the NAME extra, not anything the teacher
		// typed.
		params.put("teachingTitle", className);
		params.put("teachingContent", teacheContent);
		params.put("jobContent", homeWorkContent);
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("classPeriodId", classPeriodId);
		
		// The post runs asynchronously; the shared handler decides whether the screen closes once
		// the server answers.
		WodeRestClient.post(WWWURL.GROUP_SENDHOMEWORK, params, GroupSendHomeWorkResponseHandler);
		LL.i(TAG, WWWURL.GROUP_SENDHOMEWORK+"?"+params.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			teacheContent = teach_content.getText().toString().trim();
			homeWorkContent = homework_content.getText().toString().trim();
			LL.i(TAG, "teacheContent:"+teacheContent+"----homeWorkContent:"+homeWorkContent);
			// Sending is refused only when both boxes are empty; if just one is filled, the other
			// is sent as an empty string after trimming.
			if(TextUtils.isEmpty(teacheContent) && TextUtils.isEmpty(homeWorkContent)) {
				Toast.makeText(this, "教学内容与作业内容不能为空哦!", Toast.LENGTH_SHORT).show();
			} else {
				loadData();
			}
			break;
		case R.id.title_img_left:
			finish();
			break;
		}
		
	}
	
	
}
