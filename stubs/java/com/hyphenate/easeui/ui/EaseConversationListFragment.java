// Stand-in for the EaseUI library's EaseConversationListFragment: the recent chats, built from
// the conversations the chat SDK stand-in holds, newest first; refreshed each time it shows.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends EaseBaseFragment {
	protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
	protected EaseConversationList conversationListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
	}

	@Override
	protected void initView() {
		conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
	}

	/**
	 * This is empty in the stub, so conversationListView.init(conversationList) is never called
	 * here, and refresh() in onResume does nothing until a subclass calls init. EaseUI's setUpView
	 * loads the conversations and binds them to the list.
	 */
	@Override
	protected void setUpView() {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (conversationListView != null) {
			conversationList.clear();
			conversationList.addAll(loadConversationList());
			conversationListView.refresh();
		}
	}

	/** The conversations that hold messages, the latest message first. */
	protected List<EMConversation> loadConversationList() {
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				list.add(conversation);
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		return list;
	}
}
