/*
 * Lists the students carried in a ClassListBean extra, sorted and lettered like
 * ClassListActivity's list, and opens SendSingleScoreActivity for the tapped student. initData
 * reads the bean, the class name, the class period id and the test content and assessment strings.
 * It then sorts the bean's student list in place, builds the parallel first-letter list and binds
 * a ClassListAdapter without checkboxes. onItemClick forwards the tapped student together with the
 * unchanged id and strings.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 学生列表页面
 * 
 * 
 */
public class ClassStudentActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView lv_sendmsg;
	private Button btn_ok;
	private ClassListBean bean;
	private List<ClassListBean.StudentsEntity> students;
	private ClassListAdapter adapter;
	private RelativeLayout rl_title;
	private ImageButton title_img_left;
	private TextView titleText;
	/**
	 * These key values match the ClassListActivity constants, so extras written with either
	 * class's keys are read by the other.
	 */
	public static final String NAME = "NAME";
	public static final String SELECTSTUDENT = "SELECTSTUDENT";
	public static final String STUDENTINFO = "STUDENTINFO";
	private String classPeriodId;
	private String testContent;
	private String examAssess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmsg);

		initView();
		initData();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		lv_sendmsg = (ListView) findViewById(R.id.lv_sendmsg);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		titleText = (TextView) findViewById(R.id.titleText);
		// The shared layout's confirm button is hidden, so this screen acts only on row taps.
		btn_ok.setVisibility(View.GONE);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		Intent intent = getIntent();
		bean = (ClassListBean) intent.getSerializableExtra(STUDENTINFO);
		String className = intent.getStringExtra(NAME);
		// The sender puts the class period id under the STUDENTID key; it is kept here only to
		// pass on.
		classPeriodId = intent.getStringExtra("STUDENTID");
		testContent = intent.getStringExtra("TESTCONTENT");
		examAssess = intent.getStringExtra("EXAMASSESS");
		titleText.setText(className);
		title_img_left.setImageResource(R.drawable.arraw_left_press_white);
		title_img_left.setOnClickListener(this);
		rl_title.setBackgroundColor(getResources().getColor(R.color.converdineColor));
		btn_ok.setOnClickListener(this);

		// The sort below reorders this list inside bean itself, and onItemClick indexes it by row
		// position.
		students = bean.getStudents();

		Collections.sort(students, new Comparator<ClassListBean.StudentsEntity>() {

			@Override
			public int compare(ClassListBean.StudentsEntity lhs, ClassListBean.StudentsEntity rhs) {
				String a = CurrencyUtil.cn2Spell(lhs.getStudentName().substring(0, 1));
				String b = CurrencyUtil.cn2Spell(rhs.getStudentName().substring(0, 1));
				return a.compareTo(b);
			}
		});
		List<String> firstChar = new ArrayList<String>();
		// Builds one letter per student in sorted order, which also sets the adapter's row count
		// to the list size.
		if (students != null && students.size() > 0) {
			for (ClassListBean.StudentsEntity student : students) {
				String name = student.getStudentName();
				String a = CurrencyUtil.cn2Spell(name.substring(0, 1));
				firstChar.add(a.substring(0, 1));

			}
		}
		adapter = new ClassListAdapter(getApplicationContext(), students, firstChar, false);
		lv_sendmsg.setAdapter(adapter);
		lv_sendmsg.setOnItemClickListener(this);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SendSingleScoreActivity.class);
		// The single tapped student goes under STUDENTINFO, the same key that brought the whole
		// bean to this screen.
		intent.putExtra(STUDENTINFO, students.get(position));
		intent.putExtra("STUDENTID", classPeriodId);
		intent.putExtra("TESTCONTENT", testContent);
		intent.putExtra("EXAMASSESS", examAssess);
		startActivity(intent);
	}

}
