/*
 * Reads string entries from the application's manifest meta-data through the SchoolApplication
 * singleton; getRongCloundToken returns the RONG_CLOUD_TOKEN entry.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import com.PelvoDex.SchoolTeacher.SchoolApplication;

public class MetaDataUtil {
	private static String getMetaString(String key) {
		Bundle data = null;
		SchoolApplication application = SchoolApplication.getInstance();
		ApplicationInfo info = null;
		try {
			// The GET_META_DATA flag is needed for the package manager to fill the metaData bundle
			// read below.
			info = application.getPackageManager().getApplicationInfo(
					application.getPackageName(), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		data = info.metaData;
		return data.getString(key);
	}

	public static String getRongCloundToken() {
		return 	getMetaString("RONG_CLOUD_TOKEN");
	}
}
