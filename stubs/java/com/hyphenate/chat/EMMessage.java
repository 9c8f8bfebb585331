// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage: a text message with its sender,
// receiver, time and string attributes, as kept by the chat server stand-in
// (stubs/backend/area_chat.py).
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class EMMessage {
	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	public enum Direct {
		SEND, RECEIVE
	}

	private String from;
	private String to;
	private ChatType chatType = ChatType.Chat;
	private EMTextMessageBody body;
	private long msgTime;
	private final JSONObject attributes = new JSONObject();

	public static EMMessage createTxtSendMessage(String content, String username) {
		EMMessage message = new EMMessage();
		message.from = EMClient.getInstance().getCurrentUser();
		message.to = username;
		message.body = new EMTextMessageBody(content);
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	/** A message as the chat server lists it. */
	static EMMessage fromJson(JSONObject json) throws JSONException {
		EMMessage message = new EMMessage();
		message.from = json.getString("from");
		message.to = json.getString("to");
		message.chatType = ChatType.valueOf(json.getString("chatType"));
		message.body = new EMTextMessageBody(json.getString("body"));
		message.msgTime = json.getLong("time");
		JSONObject attrs = json.optJSONObject("attributes");
		if (attrs != null) {
			for (Iterator<String> keys = attrs.keys(); keys.hasNext();) {
				String key = keys.next();
				message.attributes.put(key, attrs.get(key));
			}
		}
		return message;
	}

	public void setAttribute(String attribute, String value) {
		try {
			attributes.put(attribute, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void setAttribute(String attribute, int value) {
		try {
			attributes.put(attribute, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	JSONObject attributes() {
		return attributes;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public EMTextMessageBody getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}

	/**
	 * The SDK stores a message's direction; this stub works it out on every call from the user
	 * logged in now. So with nobody logged in every message reads as RECEIVE, and after a change
	 * of user the same message can switch sides.
	 */
	public Direct direct() {
		return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
	}
}
