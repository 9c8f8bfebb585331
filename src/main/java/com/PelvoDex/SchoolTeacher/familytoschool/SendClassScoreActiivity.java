/*
 * First step of sending test scores: it collects the test content and the paper analysis for a
 * class, then passes them on to ClassStudentActivity with the class data it was given. onCreate
 * adds nothing to the superclass; the layout and setup come through the getLayoutID, initView and
 * initData overrides.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;

/**
 * 发送课堂表现成绩
 */
public class SendClassScoreActiivity extends SchoolBaseActivity implements View.OnClickListener {
	private ImageButton title_img_left;
    private TextView titleText;
    private Button send;
    private EditText test_content;
    private LinearLayout ll_send_score;
    private String className;
    private ClassListBean bean;
    private String classPeriodId;
    public static final String NAME = "NAME";
    public static final String STUDENTID = "STUDENTID";
    public static final String STUDENTINFO = "STUDENTINFO";
    private EditText exam_assess;
    /**
     * The literal keys SendSingleScoreActivity reads ("TESTCONTENT", "EXAMASSESS", "STUDENTID")
     * match these constants, so renaming one here breaks the lookup there.
     */
    public static final String TESTCONTENT = "TESTCONTENT";
    public static final String EXAMASSESS = "EXAMASSESS";
    private TextView tv_studenttest_name;
    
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
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		title_img_left.setImageResource(R.drawable.arraw_left);
		title_img_left.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleText);
		tv_studenttest_name = (TextView) findViewById(R.id.tv_studenttest_name);
		titleText.setText("测试成绩");
		send = (Button) findViewById(R.id.send);
		send.setText("完成");
		send.setOnClickListener(this);
		ll_send_score = (LinearLayout) findViewById(R.id.ll_send_score);
		// The score-entry block is hidden here; scores for individual students are entered on a
		// later screen.
		ll_send_score.setVisibility(View.GONE);
		test_content = (EditText) findViewById(R.id.test_content);
		exam_assess = (EditText) findViewById(R.id.exam_assess);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		className = intent.getStringExtra(NAME);
		bean = (ClassListBean) intent.getSerializableExtra(STUDENTINFO);
		// Despite its key name, this extra holds the class period id, and it is passed on under
		// the same key.
		classPeriodId = intent.getStringExtra(STUDENTID);
		tv_studenttest_name.setText(className);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			String testContent = test_content.getText().toString().trim();//测试内容
			String examAssess = exam_assess.getText().toString().trim();//试卷分析
			// Only both boxes empty is refused; one filled box is enough, and the other is sent on
			// as an empty string.
			if(TextUtils.isEmpty(testContent) && TextUtils.isEmpty(examAssess)) {
				Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent2 = new Intent(SendClassScoreActiivity.this, ClassStudentActivity.class);
				// If either bean or className is missing, the tap does nothing: no screen opens,
				// no message is shown, and this screen stays.
				if (bean!=null && className!=null) {
					intent2.putExtra(STUDENTINFO, bean);
					intent2.putExtra(NAME, className);
					intent2.putExtra(STUDENTID, classPeriodId);
					intent2.putExtra(TESTCONTENT, testContent);
					intent2.putExtra(EXAMASSESS, examAssess);
					startActivity(intent2);
					// Finishing here means that pressing back on ClassStudentActivity does not
					// return to this form.
					finish();
				}
			}
			break;
		case R.id.title_img_left:
			finish();
			break;
		}
		
	}

}
