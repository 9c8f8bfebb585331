// Stand-in for the Hyphenate (Easemob) chat SDK's EMConversation: the messages exchanged with
// one user or group, in the order they were sent.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final String id;
	private final EMConversationType type;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String id, EMConversationType type) {
		this.id = id;
		this.type = type;
	}

	public String conversationId() {
		return id;
	}

	/** The older name of conversationId(). */
	public String getUserName() {
		return id;
	}

	public EMConversationType getType() {
		return type;
	}

	public boolean isGroup() {
		return type != EMConversationType.Chat;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	void appendMessage(EMMessage message) {
		messages.add(message);
	}
}
