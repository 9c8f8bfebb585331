/*
 * Shows the students of one class and routes to chat, homework, comment and score screens.
 * initData reads the class period id and name from the Intent. Only when the id is present does it
 * post CLASSLIST_URL and install the radio-group routing. classResponseHandler parses the reply
 * into bean and students, sorts them by the spelling of each name's first character, builds one
 * first-letter entry per student for section headers, and binds a ClassListAdapter. Until that
 * reply arrives, students is null, and every radio choice except homework starts nothing. onPause
 * clears the radio selection.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.util.CurrencyUtil;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;

/**
 * 班级列表页面
 * 
 * 
 */
public class ClassListActivity extends FragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private static final String TAG = "ClassListActivity";
	private String classPeriodId;
	private ListView lv_activity_class;
	private RelativeLayout rl_title;
	private ImageButton title_img_left;
	private TextView titleText;
	private String className;
	private RadioGroup rg_class;
	/**
	 * Sorted in place by the response handler; onItemClick indexes it by row position, relying on
	 * the adapter showing this same list in the same order.
	 */
	private List<ClassListBean.StudentsEntity> students;
	/**
	 * The whole parsed reply, passed as the STUDENTINFO extra to the screens opened from the radio
	 * group.
	 */
	private ClassListBean bean;

	// 传输的数据
	public static final String CLASSNAME = "CLASSNAME"; // 班级名称
	/**
	 * Read here as the class name and sent on as the class name to the radio-group screens, but it
	 * carries the student's name to ChatActivity.
	 */
	public static final String NAME = "NAME"; // 学生名称
	public static final String STUDENTINFO = "STUDENTINFO"; // 学生信息
	/**
	 * Carries the student id to ChatActivity but the class period id to SendClassScoreActiivity.
	 */
	public static final String STUDENTID = "STUDENTID"; // 班级PeriodID
	public static final String PHONE = "PHONE"; // 联系人手机号
	public static final String GROUPID = "GROUPID"; // 环信GroupId
	public static final String CLASSPERIODID = "CLASSPERIODID"; // 班级periodId

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classlist);

		initView();
		initData();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		lv_activity_class = (ListView) findViewById(R.id.lv_activity_class);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		titleText = (TextView) findViewById(R.id.titleText);
		rg_class = (RadioGroup) findViewById(R.id.radiogroup_class);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		Intent intent = getIntent();
		classPeriodId = intent.getStringExtra(CLASSPERIODID); // 班级id
		className = intent.getStringExtra(NAME); // 班级名称
		titleText.setText(className);
		title_img_left.setImageResource(R.drawable.arraw_left_press_white);
		title_img_left.setOnClickListener(this);
		rl_title.setBackgroundColor(getResources().getColor(R.color.converdineColor));

		// Without a class period id nothing is requested and the radio group gets no listener.
		if (classPeriodId != null) {
			loadData();
			rg_class.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					Intent intent = null;
					switch (checkedId) {

					case R.id.rb_chatting:

						startToActivity(ClassListActivity.this, SendMsgActivity.class);

						break;
					// Unlike the other choices, this one needs no loaded students, only the name
					// and id from the Intent.
					case R.id.rb_homework:
						intent = new Intent(ClassListActivity.this, GroupSendHomeWorkActivity.class);
						intent.putExtra(NAME, className);
						intent.putExtra(CLASSPERIODID, classPeriodId);
						startActivity(intent);

						break;
					case R.id.rb_comment:

						startToActivity(ClassListActivity.this, CommentActivity.class);
						break;
					case R.id.rb_score:

						intent = new Intent(ClassListActivity.this,
								SendClassScoreActiivity.class);
						// Starts only after the class list has loaded; the class period id goes
						// under the STUDENTID key.
						if (students != null && className != null) {
							intent.putExtra(STUDENTINFO, bean);
							intent.putExtra(NAME, className);
							intent.putExtra(STUDENTID, classPeriodId);
							startActivity(intent);
						}
						break;
					}

				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unchecking here lets the same button fire onCheckedChanged again when the user returns,
		// since the listener runs only when the checked id changes.
		rg_class.clearCheck();
	}

	/**
	 * 跳转Activity
	 * 
	 * @param context
	 *            上下文
	 * @param clazz
	 *            要跳转的class
	 */
	private void startToActivity(Context context, Class clazz) {
		Intent intent = null;
		intent = new Intent(context, clazz);
		// Does nothing until the class list reply has set students; className comes from the
		// Intent.
		if (students != null && className != null) {
			intent.putExtra(STUDENTINFO, bean);
			intent.putExtra(NAME, className);
			startActivity(intent);
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("classPeriodId", classPeriodId); // 班号id
		params.put("customerId", LoginManage.getSelectAccount());
		// Posted asynchronously; a successful reply is handled in classResponseHandler, and
		// onFailure does nothing with it.
		WodeRestClient.post(WWWURL.CLASSLIST_URL, params,
				classResponseHandler);
		LL.i(TAG, WWWURL.CLASSLIST_URL + "?" + params.toString());
	}

	AsyncHttpResponseHandler classResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int status, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);

			bean = JsonUtil.parseClassListBean(json);

			students = bean.getStudents();

			// Compares only the spelled form of each name's first character. Names sharing it keep
			// their order from the reply, since Collections.sort is stable.
			if (students != null)
			Collections.sort(students, new Comparator<ClassListBean.StudentsEntity>() {

				@Override
				public int compare(ClassListBean.StudentsEntity lhs, ClassListBean.StudentsEntity rhs) {
					String a = CurrencyUtil.cn2Spell(lhs.getStudentName().substring(0, 1));
					String b = CurrencyUtil.cn2Spell(rhs.getStudentName().substring(0, 1));
					return a.compareTo(b);
				}
			});
			// Built after sorting, so entry i is the first letter of student i. For example,
			// spellings starting "li", "liu" and "wang" give l, l, w, which the adapter turns into
			// the headers L and W.
			List<String> firstChar = new ArrayList<String>();
			if (students != null && students.size() > 0) {
				for (ClassListBean.StudentsEntity student : students) {
					String name = student.getStudentName();
					String a = CurrencyUtil.cn2Spell(name.substring(0, 1));
					firstChar.add(a.substring(0, 1));

				}
			}
			// Checkboxes are off, so the list shows letter headers and a tap opens a chat.
			ClassListAdapter adapter = new ClassListAdapter(ClassListActivity.this, students, firstChar,
					false);
			lv_activity_class.setAdapter(adapter);
			// Set only once data is bound, so item clicks reach onItemClick only after students
			// has been assigned.
			lv_activity_class.setOnItemClickListener(ClassListActivity.this);
		}

		@Override
		public void onFailure(int status, Header[] headers, byte[] responseBody, Throwable error) {

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
		intent.putExtra(CLASSNAME, className);
		intent.putExtra(NAME, students.get(position).getStudentName());
		LL.i(TAG, students.get(position).getStudentName());
		// Concatenation turns the id into a String; ChatActivity parses it back with
		// Integer.parseInt.
		intent.putExtra(STUDENTID, students.get(position).getStudentId() + "");
		intent.putExtra(PHONE, students.get(position).getContactMobile());
		// A non-empty group id makes ChatActivity open a group chat; otherwise it builds a
		// one-to-one id from the phone.
		intent.putExtra(GROUPID, students.get(position).getGroupId());
		intent.putExtra(CLASSPERIODID, classPeriodId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The title's left button closes this screen.
		case R.id.title_img_left:

			finish();
			break;

		default:
			break;
		}

	}

}
