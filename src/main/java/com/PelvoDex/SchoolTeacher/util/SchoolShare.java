/*
 * Wraps one private SharedPreferences file, named at construction, in typed store and fetch pairs.
 * Each store commits synchronously before returning, and each fetch returns a fixed default when
 * the key is absent.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 共享文件存取
 */
public class SchoolShare {
	public static final String LOGIN = "login";
	private SharedPreferences sp;

	public SchoolShare(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void storeString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public String fetchString(String key) {
		return sp.getString(key, "");
	}

	public void storeInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public int fetchInt(String key) {
		// An absent key yields -1, so a caller cannot tell it apart from a stored -1.
		return sp.getInt(key, -1);
	}

	public void storeBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public boolean fetchBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public void storeSetString(String key, Set<String> value) {
		sp.edit().putStringSet(key, value).commit();
	}

	public Set<String> fetSetString(String key) {
		// Unlike the other fetches this returns null when the key is absent, so callers must check
		// for null.
		return sp.getStringSet(key, null);
	}

	/**
	 * setIsSaved and getIsSaved are aliases of the boolean pair and share its keys.
	 */
	public void setIsSaved(String key, boolean saved) {
		storeBoolean(key, saved);
	}

	public boolean getIsSaved(String key) {
		return fetchBoolean(key);
	}
}
