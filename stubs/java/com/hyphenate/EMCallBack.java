// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack: the result callback of an
// asynchronous chat call (see com.hyphenate.chat.EMClient in stubs/java).
package com.hyphenate;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
