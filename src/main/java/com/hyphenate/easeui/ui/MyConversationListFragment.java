/*
 * Shows the chat conversation list and opens a chat screen when a row is tapped. setUpView first
 * lets the base class build its views, then fills conversationList from loadConversationList,
 * hands it to the list view and registers that view for a context menu. On a tap, the handler
 * reads the conversation's user name, looks up that user's nickname, and turns the nickname into a
 * student id through LoginManage. It passes all three to ChatActivity unless the user name is the
 * current user's.
 */
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.familytoschool.ChatActivity;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseUserUtils;

public class MyConversationListFragment extends EaseConversationListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setUpView() {
		super.setUpView();
		conversationList.addAll(loadConversationList());
		conversationListView.init(conversationList);
		registerForContextMenu(conversationListView);
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EMConversation conversation = conversationListView.getItem(position);
				String username = conversation.getUserName();// 得到存储id 和name 的字符串
				String nickName = EaseUserUtils.getUserInfo(username).getNick();
				// 得到学生ID
				int studentId = LoginManage.getStudentId(nickName);

				conversation.conversationId();
				if (username.equals(EMClient.getInstance().getCurrentUser()))
					Toast.makeText(getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
				else {
					// start chat acitivity
					Intent intent = new Intent(getContext(), ChatActivity.class);
					// Only group conversations get a chatType extra: 3 for a chat room and 2 for
					// any other group. One-to-one chats carry none.
					if (conversation.isGroup()) {
						if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
							// it's chat room
							intent.putExtra("chatType", 3);
						} else {
							intent.putExtra("chatType", 2);
						}

					}
					intent.putExtra("userId", username);
					intent.putExtra("STUDENTID", String.valueOf(studentId));
					intent.putExtra("NAME", nickName);
					startActivity(intent);
				}
			}
		});
	}
}
