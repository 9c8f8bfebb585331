// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager. The conversations are kept by
// the chat server stand-in (stubs/backend/area_chat.py): loadAllConversations() reads the
// current user's messages from it, sendMessage() stores a message there, and both keep the
// local copy that getAllConversations() and getConversation() return.
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK keeps chat history in a local database, while this stub holds the conversations only in
 * memory, filled by loadAllConversations() and by messages sent successfully.
 */
public class EMChatManager {
	private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

	/**
	 * The SDK loads conversations from its local database; this stub instead asks the chat server
	 * and blocks the calling thread until it replies. A network or parse failure leaves no
	 * conversations at all.
	 */
	public void loadAllConversations() {
		final String user = EMClient.getInstance().getCurrentUser();
		// the network is not used on the caller's (main) thread
		final String[] reply = new String[1];
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					reply[0] = EMClient.post("/stub/chat/messages", "username=" + URLEncoder.encode(user, "UTF-8"));
				} catch (Exception e) {
					reply[0] = null;
				}
			}
		}, "EMChatManager-load");
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		synchronized (conversations) {
			conversations.clear();
			if (reply[0] == null) {
				return;
			}
			try {
				JSONArray list = new JSONObject(reply[0]).getJSONArray("messages");
				for (int i = 0; i < list.length(); i++) {
					add(EMMessage.fromJson(list.getJSONObject(i)));
				}
			} catch (Exception e) {
				conversations.clear();
			}
		}
	}

	public Map<String, EMConversation> getAllConversations() {
		synchronized (conversations) {
			return new LinkedHashMap<String, EMConversation>(conversations);
		}
	}

	public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(id);
			if (conversation == null && createIfNotExists) {
				conversation = new EMConversation(id, type);
				conversations.put(id, conversation);
			}
			return conversation;
		}
	}

	/** Stores the message on the chat server; it joins its conversation once the server took it. */
	public void sendMessage(final EMMessage message) {
		final String form;
		try {
			form = "from=" + URLEncoder.encode(message.getFrom(), "UTF-8")
					+ "&to=" + URLEncoder.encode(message.getTo(), "UTF-8")
					+ "&chatType=" + message.getChatType().name()
					+ "&body=" + URLEncoder.encode(message.getBody().getMessage(), "UTF-8")
					+ "&time=" + message.getMsgTime()
					+ "&attributes=" + URLEncoder.encode(message.attributes().toString(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (new JSONObject(EMClient.post("/stub/chat/send", form)).getInt("code") != 0) {
						return;
					}
				} catch (Exception e) {
					return;
				}
				synchronized (conversations) {
					add(message);
				}
			}
		}, "EMChatManager-send");
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void add(EMMessage message) {
		boolean group = message.getChatType() != EMMessage.ChatType.Chat;
		String id = group || message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
		EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
				? EMConversation.EMConversationType.Chat
				: message.getChatType() == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat
						: EMConversation.EMConversationType.ChatRoom;
		EMConversation conversation = conversations.get(id);
		if (conversation == null) {
			conversation = new EMConversation(id, type);
			conversations.put(id, conversation);
		}
		conversation.appendMessage(message);
	}
}
