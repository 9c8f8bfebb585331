/*
 * Lists a teacher's contacts: one-to-one student contacts first, sorted by the converted first
 * character of the name, followed by classes in server order. loadData POSTs the account, school
 * and person ids, and contactResponseHandler parses the reply into ContactListBean. It fills
 * classData, contactData and the parallel firstChar list, which all feed one ContactListAdapter. A
 * row below contactData.size() is a contact and opens ChatActivity; any later row is a class and
 * opens ClassListActivity. The side bar moves the list to the first row whose letter matches the
 * touched one. No adapter exists until the response arrives.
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
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.ContactListBean;
import com.PelvoDex.SchoolTeacher.ui.customdialog.SpotsDialog;
import com.PelvoDex.SchoolTeacher.util.CurrencyUtil;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;

public class ContactListActivity extends FragmentActivity implements
		View.OnClickListener {
	private RelativeLayout rl_title;
	private ImageButton title_img_left;
	private TextView titleText;
	private String TAG = "ContactListActivity";
	private ListView lv_contact;
	private List<ContactListBean.ClassEntity> classData;
	private List<ContactListBean.OtoEntity> contactData;
	private ContactListBean bean;
	private ContactListAdapter adapter;
	/**
	 * Extra keys sent to ChatActivity (STUDENTID, NAME, PHONE, GROUPID) and ClassListActivity
	 * (CLASSPERIODID, NAME).
	 */
	public static final String STUDENTID = "STUDENTID";
	public static final String COURSEID = "COURSEID";
	public static final String NAME = "NAME";
	public static final String PHONE = "PHONE";
	public static final String GROUPID = "GROUPID";
	public static final String CLASSPERIODID = "CLASSPERIODID";
	/**
	 * Holds the group id of the contact tapped most recently.
	 */
	public String groupId;
	private SpotsDialog dialog;
	/**
	 * One entry per list row: a letter for each contact, then "班级" for each class. The adapter
	 * shares this same list.
	 */
	private List<String> firstChar;
	private MM_FriendList_SideBar sideBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactlist);
		// initView must come first because initData uses the views it binds. initData also binds
		// lv_contact, which the listener below needs.
		initView();
		initData();
		lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				// Contact rows come first. With 3 contacts and 2 classes, position 4 maps to
				// classData.get(4 - 3) = classData.get(1).
				if (position < contactData.size()) {
					intent = new Intent(getApplicationContext(),
							ChatActivity.class);
					intent.putExtra(NAME, contactData.get(position)
							.getStudentName());
					intent.putExtra(STUDENTID, contactData.get(position)
							.getStudentId());
					intent.putExtra(PHONE, contactData.get(position)
							.getContactMobile());
					groupId = contactData.get(position).getGroupId();
					intent.putExtra(GROUPID, groupId);
				} else {
					intent= new Intent(getApplicationContext(),
							ClassListActivity.class);
					intent.putExtra(
							CLASSPERIODID,
							classData.get(position - contactData.size())
									.getClassPeriodId()
									+ "");
					intent.putExtra(
							NAME,
							classData.get(position - contactData.size())
									.getClassPeriodName());
				}
				
				startActivity(intent);
			}

		});

	}

	private void initData() {
		// The lists are created before loadData so the response handler can append into them.
		classData = new ArrayList<ContactListBean.ClassEntity>();
		contactData = new ArrayList<ContactListBean.OtoEntity>();
		firstChar = new ArrayList<String>();
		lv_contact = (ListView) findViewById(R.id.lv_contact);
		titleText.setText(getResources().getString(R.string.contact));
		title_img_left.setImageResource(R.drawable.arraw_left_press_white);
		title_img_left.setOnClickListener(this);
		rl_title.setBackgroundColor(getResources()
				.getColor(R.color.converdineColor));
		sideBar.setOnTouchingLetterChangedListener(new MM_FriendList_SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Touches made before the response arrives are ignored, since adapter is still
				// null.
				if (adapter == null) {
					return;
				}
				// The adapter returns the first row whose firstChar entry starts with s's first
				// character, or 0 when no row matches.
				int position = adapter.getPositionForSection(s.charAt(0));

				if (position != -1) {
					lv_contact.setSelection(position);
				}

			}
		});
		// The request is sent last, after every listener is in place.
		loadData();
	}

	private void initView() {

		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		titleText = (TextView) findViewById(R.id.titleText);
		sideBar = (MM_FriendList_SideBar) findViewById(R.id.sidebar);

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

	private void loadData() {

		// The loading dialog stays up until onSuccess or onFailure cancels it.
		dialog = OnLoading.getCustomDialogWhite(this, "正在加载...");
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("personId", AccountManage.getPersonId());
		WodeRestClient.post(WWWURL.CONTACTLIST_URL, params,
				contactResponseHandler);
		// Logs the request as a URL plus query string.
		LL.i(TAG,
				WWWURL.CONTACTLIST_URL + "?" + params.toString());
	}

	AsyncHttpResponseHandler contactResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			// The parsed bean must return non-null lists from getCourseGrade and getOto, since
			// both are dereferenced below.
			bean = JsonUtil.parseContactListBean(json);
			if (bean.getCourseGrade().size() > 0) {
				classData.addAll(bean.getCourseGrade());
			}
			if (bean.getOto().size() > 0) {
				contactData.addAll(bean.getOto());
			}
			// Only contacts are sorted, by cn2Spell of each name's first character; classes keep
			// server order so they stay after the contacts.
			Collections.sort(contactData, new Comparator<ContactListBean.OtoEntity>() {

				@Override
				public int compare(ContactListBean.OtoEntity lhs, ContactListBean.OtoEntity rhs) {
					return CurrencyUtil.cn2Spell(lhs.getStudentName().substring(0, 1))
							.compareTo(CurrencyUtil.cn2Spell(rhs
									.getStudentName().substring(0, 1)));

				}

			});

			// Each contact adds one letter in sorted order. When there are no contacts a toast is
			// shown and only class rows follow.
			if (contactData != null && contactData.size() > 0) {
				for (ContactListBean.OtoEntity item : contactData) {
					String name = item.getStudentName();
					String py = CurrencyUtil.cn2Spell(name.substring(0, 1));
					firstChar.add(py.substring(0, 1));
				}

			} else {
				Toast.makeText(getApplication(), "您目前没有一对一联系人", Toast.LENGTH_SHORT).show();
			}
			// One label per class, so firstChar.size() equals contacts plus classes. With 3
			// contacts and 2 classes that gives 5 entries, the adapter's row count.
			for (ContactListBean.ClassEntity classEntity : classData) {

				firstChar.add("班级");
			}

			// The adapter keeps references to these lists rather than copies of their contents.
			adapter = new ContactListAdapter(getApplicationContext(), classData,
					contactData, firstChar);
			lv_contact.setAdapter(adapter);
			dialog.cancel();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// On failure the lists stay empty and no adapter is set.
			dialog.cancel();
			Toast.makeText(ContactListActivity.this, "网络链接失败,请检查网络连接!",
					Toast.LENGTH_SHORT).show();
		}
	};

}
