// Stand-in for the EaseUI library's EaseUserUtils: the profile of a chat user.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
	public static EaseUser getUserInfo(String username) {
		return new EaseUser(username);
	}
}
