// Stand-in for the JPush SDK's TagAliasCallback (old setAlias API): told the result of
// setting a device alias/tags (see JPushInterface in stubs/java).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
