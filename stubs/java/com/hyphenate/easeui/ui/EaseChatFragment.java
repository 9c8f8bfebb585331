// Stand-in for the EaseUI library's EaseChatFragment: the chat screen with one user or group.
// It lists the conversation's messages, sends the text typed in the input menu through the
// chat SDK stand-in (EMChatManager), and shows the extend-menu items registered by
// registerExtendMenuItem(). The chat target is the "groupId" argument (the chat id the
// project's ChatActivity computes), else "userId".
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EaseChatFragment extends EaseBaseFragment {
	protected static final int REQUEST_CODE_CAMERA = 2;
	protected static final int REQUEST_CODE_LOCAL = 3;
	static final int ITEM_TAKE_PICTURE = 1;
	static final int ITEM_PICTURE = 2;

	protected Bundle fragmentArgs;
	protected int chatType;
	protected String toChatUsername;
	protected ListView messageList;
	protected EaseChatInputMenu inputMenu;
	protected EMConversation conversation;
	protected EaseChatFragmentListener chatFragmentListener;
	private BaseAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_fragment_chat, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		fragmentArgs = getArguments();
		chatType = fragmentArgs.getInt("chatType", 1);
		toChatUsername = fragmentArgs.getString("groupId");
		if (TextUtils.isEmpty(toChatUsername)) {
			toChatUsername = fragmentArgs.getString("userId");
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		messageList = (ListView) getView().findViewById(R.id.message_list);
		inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
		registerExtendMenuItem();
		inputMenu.init();
		inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
			@Override
			public void onSendMessage(String content) {
				sendTextMessage(content);
			}
		});
	}

	@Override
	protected void setUpView() {
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
				chatType == 1 ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat, true);
		adapter = new MessageAdapter();
		messageList.setAdapter(adapter);
		messageList.setSelection(adapter.getCount() - 1);
	}

	/** The default items: take a picture and pick one. */
	protected void registerExtendMenuItem() {
		EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener = new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
			@Override
			public void onClick(int itemId, View view) {
				if (chatFragmentListener != null && chatFragmentListener.onExtendMenuItemClick(itemId, view)) {
					return;
				}
				if (itemId == ITEM_TAKE_PICTURE) {
					selectPicFromCamera();
				} else {
					selectPicFromLocal();
				}
			}
		};
		inputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector, ITEM_TAKE_PICTURE, listener);
		inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, ITEM_PICTURE, listener);
	}

	protected void sendTextMessage(String content) {
		sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
	}

	protected void sendMessage(EMMessage message) {
		if (chatType != 1) {
			message.setChatType(chatType == 3 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.GroupChat);
		}
		if (chatFragmentListener != null) {
			chatFragmentListener.onSetMessageAttributes(message);
		}
		// This blocks the UI thread until the chat server answers, because this stub's
		// EMChatManager.sendMessage joins its network thread.
		EMClient.getInstance().chatManager().sendMessage(message);
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, null, false);
		adapter.notifyDataSetChanged();
		messageList.setSelection(adapter.getCount() - 1);
	}

	/** Opens the camera; the picture taken is not sent by this stand-in. */
	protected void selectPicFromCamera() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
	}

	/** Opens the gallery; the picture picked is not sent by this stand-in. */
	protected void selectPicFromLocal() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
	}

	private class MessageAdapter extends BaseAdapter {
		private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

		@Override
		public int getCount() {
			return conversation == null ? 0 : conversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).direct() == EMMessage.Direct.SEND ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(message.direct() == EMMessage.Direct.SEND
						? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, parent, false);
			}
			((TextView) convertView.findViewById(R.id.timestamp)).setText(format.format(new Date(message.getMsgTime())));
			((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(message.getBody().getMessage());
			return convertView;
		}
	}

	/**
	 * This stub calls only onSetMessageAttributes and onExtendMenuItemClick. EaseUI also calls
	 * onEnterToChatDetails, onAvatarClick, onMessageBubbleClick, onMessageBubbleLongClick and
	 * onSetCustomChatRowProvider from its title bar, avatars, bubbles and row building.
	 */
	public interface EaseChatFragmentListener {
		void onSetMessageAttributes(EMMessage message);

		void onEnterToChatDetails();

		void onAvatarClick(String username);

		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		boolean onExtendMenuItemClick(int itemId, View view);

		EaseCustomChatRowProvider onSetCustomChatRowProvider();
	}
}
