// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: the stand-in keeps no
// local conversation store, so there is nothing to load.
package com.hyphenate.chat;

public class EMChatManager {
	public void loadAllConversations() {
	}
}
