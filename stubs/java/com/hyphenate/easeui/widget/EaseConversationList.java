// Stand-in for the EaseUI library's EaseConversationList: a list of conversations, each row
// with the other party's name, the last message and its time.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EaseConversationList extends ListView {
	private List<EMConversation> conversations;
	private BaseAdapter adapter;

	public EaseConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(List<EMConversation> conversationList) {
		conversations = conversationList;
		adapter = new BaseAdapter() {
			private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

			@Override
			public int getCount() {
				return conversations.size();
			}

			@Override
			public EMConversation getItem(int position) {
				return conversations.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
				}
				EMConversation conversation = getItem(position);
				// Every row is named by its conversation id through EaseUserUtils, group rows
				// included, and shows no avatar or unread count. EaseUI names group rows by their
				// group name.
				EMMessage last = conversation.getLastMessage();
				((TextView) convertView.findViewById(R.id.name))
						.setText(EaseUserUtils.getUserInfo(conversation.conversationId()).getNick());
				((TextView) convertView.findViewById(R.id.message)).setText(last == null ? "" : last.getBody().getMessage());
				((TextView) convertView.findViewById(R.id.time)).setText(last == null ? "" : format.format(new Date(last.getMsgTime())));
				return convertView;
			}
		};
		setAdapter(adapter);
	}

	public EMConversation getItem(int position) {
		return (EMConversation) adapter.getItem(position);
	}

	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
