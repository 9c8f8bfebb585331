// Stand-in for the JPush SDK's JPushInterface (the pre-3.0.7 setAlias API). There is no
// push service here: the alias is reported set (code 0).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}
}
