// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager: the stand-in keeps no
// local group store, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
	public void loadAllGroups() {
	}
}
