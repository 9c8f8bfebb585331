/*
 * Shows a class's students in a list and opens ReviewActivity for the student that is tapped.
 * onCreate inflates the layout, then initView binds the title bar and list, then initData reads a
 * ClassListBean and a class name from the launching Intent. initData sorts the bean's student list
 * in place and builds a parallel list of first letters, and ClassListAdapter receives both lists
 * in that order. onItemClick uses its position as an index into the same sorted list, so the list
 * and the adapter rows must stay aligned.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.util.CurrencyUtil;
import com.hyphenate.easeui.ui.ReviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommentActivity extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView lv_comment;
	private ClassListBean bean;
	private List<ClassListBean.StudentsEntity> students;
	private RelativeLayout rl_title;
	private ImageButton title_img_left;
	private TextView titleText;
	/**
	 * Extra key for the serialized ClassListBean the launcher must supply; initData reads it.
	 */
	public static final String STUDENTINFO = "STUDENTINFO";
	/**
	 * Extra key for the student id sent to ReviewActivity.
	 */
	public static final String STUDENTID = "STUDENTID";
	/**
	 * Extra key for the class name shown as the title.
	 */
	public static final String NAME = "NAME";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// initView must run first because initData writes into the views it binds.
		initView();
		initData();
	}

	private void initView() {
		lv_comment = (ListView) findViewById(R.id.lv_comment);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		titleText = (TextView) findViewById(R.id.titleText);
	}

	private void initData() {
		Intent data = getIntent();
		// A missing extra leaves bean null, and bean.getStudents() below then throws, so callers
		// must always put STUDENTINFO.
		bean = (ClassListBean) data.getSerializableExtra(STUDENTINFO);
		String className = data.getStringExtra(NAME);
		titleText.setText(className);
		title_img_left.setImageResource(R.drawable.arraw_left_press_white);
		title_img_left.setOnClickListener(this);
		rl_title.setBackgroundColor(getResources()
				.getColor(R.color.converdineColor));
		// This is the bean's own list, so the sort below reorders it in place and onItemClick
		// indexes the sorted order.
		students = bean.getStudents();
		// Orders students by cn2Spell of their name's first character. Each name needs at least
		// one character or substring throws. Collections.sort is stable, so students whose
		// converted first characters match keep the order the bean gave them.
		Collections.sort(students, new Comparator<ClassListBean.StudentsEntity>() {
			@Override
			public int compare(ClassListBean.StudentsEntity lhs, ClassListBean.StudentsEntity rhs) {
				return CurrencyUtil.cn2Spell(lhs.getStudentName().substring(0, 1))
						.compareTo(CurrencyUtil.cn2Spell(rhs.getStudentName()
								.substring(0, 1)));
			}

		});

		// firstChar.get(i) is the first letter of cn2Spell's result for student i's first
		// character, e.g. a result "wang" gives "w". The adapter uses it for section headers.
		List<String> firstChar = new ArrayList<String>();
		if (students != null && students.size() > 0) {
			for (ClassListBean.StudentsEntity item : students) {
				String name = item.getStudentName();
				String py = CurrencyUtil.cn2Spell(name.substring(0, 1));
				firstChar.add(py.substring(0, 1));
			}
		}
		ClassListAdapter adapter = new ClassListAdapter(getApplicationContext(), students,
				firstChar, false);
		lv_comment.setAdapter(adapter);
		lv_comment.setOnItemClickListener(this);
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the sorted students list; the id is turned into a String by
		// concatenating "".
		Intent reviewIntent = new Intent(CommentActivity.this,
				ReviewActivity.class);
		reviewIntent.putExtra(STUDENTID,
				students.get(position).getStudentId() + "");
		startActivity(reviewIntent);

	}

}
