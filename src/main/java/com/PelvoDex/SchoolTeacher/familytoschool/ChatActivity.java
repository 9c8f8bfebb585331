/*
 * Opens a chat with one student's contact or with a class group, and also asks the server for that
 * student's VIP courses. onCreate first runs initView, which reads the Intent extras and attaches
 * a MySchoolChatFragment into fl_chat_vip. It then runs initData, which fires the course request,
 * so the fragment is set up before that response and does not depend on it. The container is also
 * published through a static field that onDestroy clears.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.GetVipCourseBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.hyphenate.easeui.ui.MySchoolChatFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ChatActivity extends FragmentActivity {

	private static final String TAG = "ChatActivity";
	private static final int CHAT = 0;
	private List<GetVipCourseBean.ContentEntity> list;
	private String SHOWVIP = "vip";
	private String SHOWCLASS = "class";
	private String conversionId;
	private String chatName;
	private String studentId;
	/**
	 * Static, so it holds the container of the most recently created instance until that
	 * instance's onDestroy clears it.
	 */
	public static FrameLayout fl_chat_vip;
	private String groupId;
	GetVipCourseBean bean;
	private String phone;
	private Dialog dialog;
	private String className;
	private String classPeriodid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chatvip);

		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Clears the static only if it still points at this instance's container, so destroying an
		// older instance does not wipe the reference a newer one set.
		if (fl_chat_vip == findViewById(R.id.fl_chat_vip)) {
			fl_chat_vip = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		fl_chat_vip = (FrameLayout) findViewById(R.id.fl_chat_vip);
		Intent intent = getIntent();
		className = intent.getStringExtra(ClassListActivity.CLASSNAME);
		chatName = intent.getStringExtra(ClassListActivity.NAME);
		studentId = intent.getStringExtra(ClassListActivity.STUDENTID);
		groupId = intent.getStringExtra(ClassListActivity.GROUPID);
		// Read with a literal key rather than a ClassListActivity constant; it becomes the chat id
		// when neither a group id nor a phone is given.
		conversionId = intent.getStringExtra("userId");
		phone = intent.getStringExtra(ClassListActivity.PHONE);
		classPeriodid = intent.getStringExtra(ClassListActivity.CLASSPERIODID);
		
		LL.i(TAG, "chatName:"+chatName+"--studentId:"+studentId+"--groupId:"+groupId+"--phone:"+phone);
		addChatFragment();
	}

	

	/**
	 * 初始化数据
	 */
	private void initData() {

		list = new ArrayList<GetVipCourseBean.ContentEntity>();

		loadData();

	}
	
	/**
	 * 加载聊天fragment
	 */
	private void addChatFragment() {
		MySchoolChatFragment myEaseChatFragment = new MySchoolChatFragment();
		// 传入参数
		Bundle args = new Bundle();
		// With no group id this is a one-to-one chat. The id becomes the phone plus the selected
		// account, e.g. phone "p1" and account "a9" give "p1_a9", or the passed userId when the
		// phone is empty.
		if (TextUtils.isEmpty(groupId)) { // 单聊
			if (!TextUtils.isEmpty(phone)) {
				groupId = phone + "_" + LoginManage.getSelectAccount();
			} else {
				groupId = conversionId;
			}
			args.putInt("chatType", 1);
		} else { // 群聊
			args.putInt("chatType", 2);
		}
		// the recent-chats list finds the student of a conversation by its chat id
		LoginManage.setStudentName(groupId, Integer.parseInt(studentId));
		args.putString("className", className);
		args.putString("userId", chatName);
		args.putString("studentId", studentId);
		args.putString("contactMoblile", phone);
		args.putString("groupId", groupId);
		// The key is put only when the id is present, so the fragment sees no key rather than an
		// empty value.
		if(!TextUtils.isEmpty(classPeriodid)){
			args.putString("classPeriodid", classPeriodid);
		}
		myEaseChatFragment.setArguments(args);
		myEaseChatFragment.setTargetFragment(myEaseChatFragment, CHAT);
		
		FragmentManager fm  = getSupportFragmentManager();
		// After recreation the FragmentManager restores the earlier fragment into the container,
		// so a second one is not stacked on top; the arguments built above are then dropped.
		if (fm.findFragmentById(R.id.fl_chat_vip) != null) {
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.fl_chat_vip, myEaseChatFragment);
		ft.commit();
	}

	/**
	 * 请求是否有VIP课程
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("studentId", studentId);
		params.put("personId", AccountManage.getPersonId());
		// Type 3 together with the selected account, student and person ids forms the VIP course
		// query; the reply arrives asynchronously in responseHandler.
		params.put("type", 3);
		WodeRestClient.get(WWWURL.GETVIPCOURSE_URL, params,
				responseHandler);
		LL.i(TAG, WWWURL.GETVIPCOURSE_URL+"?"+params.toString());
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			String json = new String(responseBody);

			// Replaces the empty list set in initData with the parsed course content.
			bean = JsonUtil.parseGetVipCourseBean(json);
			list = bean.getContent();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

		}
	};


}
