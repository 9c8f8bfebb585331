// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient. It checks the chat account
// against the chat server stand-in (stubs/backend/server.py, POST /stub/chat/login on
// im.campus-portal.example) and remembers the logged-in user.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class EMClient {
	static final String SERVER = "http://im.campus-portal.example:80";
	/** Error code reported when the chat server can't be reached. */
	private static final int GENERAL_ERROR = 2;

	private static final EMClient INSTANCE = new EMClient();
	private final EMGroupManager groupManager = new EMGroupManager();
	private final EMChatManager chatManager = new EMChatManager();
	private volatile String currentUser;

	public static EMClient getInstance() {
		return INSTANCE;
	}

	public void login(final String user, final String pwd, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				String message;
				try {
					JSONObject reply = new JSONObject(post("/stub/chat/login",
							"username=" + URLEncoder.encode(user, "UTF-8")
									+ "&password=" + URLEncoder.encode(pwd, "UTF-8")));
					code = reply.getInt("code");
					message = reply.optString("message");
				} catch (Exception e) {
					code = GENERAL_ERROR;
					message = String.valueOf(e.getMessage());
				}
				if (code == 0) {
					currentUser = user;
					callback.onSuccess();
				} else {
					callback.onError(code, message);
				}
			}
		}, "EMClient-login").start();
	}

	/**
	 * unbindToken is ignored here, and only the remembered user is cleared. The SDK's logout also
	 * signs out from the chat server and unbinds the push token when this is true.
	 */
	public void logout(boolean unbindToken) {
		currentUser = null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public EMGroupManager groupManager() {
		return groupManager;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	/** POSTs a form body to the chat server and returns the reply text. */
	static String post(String path, String form) throws java.io.IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
