package com.PelvoDex.SchoolTeacher.util;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtil {

	/** 厂商、型号和系统版本，例如 "Google Pixel Android 15 (API 35)" */
	public static String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
				+ " (API " + Build.VERSION.SDK_INT + ")";
	}
}
