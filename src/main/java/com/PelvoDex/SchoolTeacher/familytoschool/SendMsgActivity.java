/*
 * Lets a teacher choose which students of a class should receive a message. initData reads the
 * class bean and name from the intent, sorts the students by the spelling CurrencyUtil.cn2Spell
 * gives for the first character of each name, builds a matching list of initials, and hands both
 * to ClassListAdapter. On confirm, the adapter's selection goes to GroupSendMsgActivity and this
 * screen closes.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.util.CurrencyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 多消息发送界面
 *
 */
public class SendMsgActivity extends FragmentActivity implements View.OnClickListener {
	private static final String NAME = "NAME";
	private static final String STUDENTINFO = "STUDENTINFO";
	/**
	 * GroupSendMsgActivity reads the selection under the same literal key.
	 */
	public static final String SELECTSTUDENT = "SELECTSTUDENT";
	private ListView lv_sendmsg;
	private ClassListBean bean;
	private Button btn_ok;
	private ClassListAdapter adapter;
	private RelativeLayout rl_title;
	private ImageButton title_img_left;
    private TextView titleText;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmsg);
		initView();
		initData();
	}
	
	private void initView() {
		lv_sendmsg = (ListView) findViewById(R.id.lv_sendmsg);//学生列表
		btn_ok = (Button) findViewById(R.id.btn_ok);//确认按钮
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);//左边返回按键
		titleText = (TextView) findViewById(R.id.titleText);//标题
		
	}
	
	private void initData() {
		Intent intent = getIntent();
		bean = (ClassListBean) intent.getSerializableExtra(STUDENTINFO);
		String className = intent.getStringExtra(NAME);
		titleText.setText(className);
		title_img_left.setImageResource(R.drawable.arraw_left_press_white);
		title_img_left.setOnClickListener(this);
		rl_title.setBackgroundColor(getResources().getColor(R.color.converdineColor));
		btn_ok.setOnClickListener(this);
		List<ClassListBean.StudentsEntity> students = bean.getStudents();
		//学生排序
		Collections.sort(students, new Comparator<ClassListBean.StudentsEntity>() {
			@Override
			public int compare(ClassListBean.StudentsEntity lhs,
					ClassListBean.StudentsEntity rhs) {
				return CurrencyUtil.cn2Spell(lhs.getStudentName().substring(0, 1)).compareTo(CurrencyUtil.cn2Spell(rhs.getStudentName().substring(0, 1)));
			}
		});
		//首字母索引
		List<String> firstChar = new ArrayList<String>();
		if(students!=null && students.size()>0) {
			for (ClassListBean.StudentsEntity item : students) {
				String name = item.getStudentName();
				String py = CurrencyUtil.cn2Spell(name.substring(0, 1));
				firstChar.add(py.substring(0, 1));
			}
		}
		
		adapter = new ClassListAdapter(getApplicationContext(), students, firstChar, true);
		lv_sendmsg.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			//选择要发送的学生
			ClassListBean selectStudentBean = adapter.getSelectStudentBean();
			// A null selection shows the prompt and leaves the list open so the teacher can
			// choose.
			if (selectStudentBean!=null) {
				Intent intent2 = new Intent(this, GroupSendMsgActivity.class);
				intent2.putExtra(SELECTSTUDENT, selectStudentBean);
				startActivity(intent2);
				finish();
			} else {
				Toast.makeText(this, "请选择要发送消息的学生", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.title_img_left:
			finish();
			break;

		}
		
	}
	
}
