// Stand-in for the EaseUI library's EaseUser: a chat user, whose nick is its chat user name
// (no profile provider is set up in this app).
package com.hyphenate.easeui.domain;

public class EaseUser {
	private final String username;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getNick() {
		return username;
	}
}
