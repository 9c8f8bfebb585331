// Stand-in for the JPush SDK's JPushInterface (the pre-3.0.7 setAlias API). There is no
// push service here: the alias is kept in this process and reported set (code 0).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	private static volatile String alias;

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}
}
