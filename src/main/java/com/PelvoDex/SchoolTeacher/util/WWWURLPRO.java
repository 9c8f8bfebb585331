/*
 * Builds server addresses. The fixed pre-login URL is formed from the shared scheme, host and
 * port. The school host is stored as a prefix plus suffix, falling back to the saved "url"
 * preference when nothing has been set.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.text.TextUtils;

import com.PelvoDex.SchoolTeacher.SchoolApplication;

public class WWWURLPRO implements IWWWURL {
	public static String preLoginHost = "s.campus-portal.example";
	/**
	 * Evaluated once at class load, so later changes to preLoginHost do not alter this URL.
	 */
	public static final String PRELOGINURL = IWWWURL.SCHEMA + preLoginHost + ":"
			+ IWWWURL.PORT + IWWWURL.PROJECT + "/mobile/prelogin";
	public static final String suffix = ".campus-portal.example";
	private static String HOST = "";

	public static void updateHOST(String url) {
		// For example, updateHOST("abc") sets HOST to "abc.campus-portal.example".
		HOST = url + suffix;
	}

	public static String getHost() {
		// The fallback is recomputed on each call and is not cached into HOST.
		if (TextUtils.isEmpty(HOST)) {
			String url = SchoolApplication.getSharedPreferences().getString("url", "");
			return url + suffix;
		} else {
			return HOST;
		}
	}
}
