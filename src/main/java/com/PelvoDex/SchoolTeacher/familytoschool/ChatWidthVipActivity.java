/*
 * Shows a one-to-one chat with the contact named by the NAME extra: initView reads that extra and
 * hosts a MySchoolChatFragment in fl_chat_vip, passing only chatType 1 and the user id.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.PelvoDex.SchoolTeacher.R;
import com.hyphenate.easeui.ui.MySchoolChatFragment;

/**
 *  VIP聊天页面
 *
 */
public class ChatWidthVipActivity extends FragmentActivity {
	
	private String chatName;
	private FrameLayout fl_chat_vip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_chatvip);
		initView();
		initData();
	}

	private void initView() {
		fl_chat_vip = (FrameLayout) findViewById(R.id.fl_chat_vip);
		
		// 获取传递过来的参数
		chatName = getIntent().getStringExtra(ClassListActivity.NAME);
		
		// 添加聊天fragment
		addChatFragment();
	}

	private void initData() {
		
	}
	
	/**
	 * 加载聊天fragment
	 */
	private void addChatFragment() {
		MySchoolChatFragment myEaseChatFragment = new MySchoolChatFragment();
		// 传入参数
		Bundle args = new Bundle();
		args.putInt("chatType", 1);// 单聊
		// The contact name serves as the chat's user id.
		args.putString("userId", chatName);
		myEaseChatFragment.setArguments(args);
		FragmentManager fm  = getSupportFragmentManager();
		// When the activity is recreated, the restored fragment already fills the container, so
		// the newly built one is dropped rather than stacked.
		if (fm.findFragmentById(R.id.fl_chat_vip) != null) {
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.fl_chat_vip, myEaseChatFragment);
		ft.commit();
	}

}
