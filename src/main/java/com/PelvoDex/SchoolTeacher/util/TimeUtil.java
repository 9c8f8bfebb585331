/*
 * Formats epoch-millisecond times with a few fixed patterns in the device's default time zone, and
 * trims trailing zeros from decimal strings.
 */
package com.PelvoDex.SchoolTeacher.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式
 */
public class TimeUtil {
	private static String format(String pattern, long time) {
		// A new formatter per call means no SimpleDateFormat instance is shared between threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/** 当前日期 yyyy-MM-dd */
	public static String getCurrentDate() {
		return format("yyyy-MM-dd", System.currentTimeMillis());
	}

	/** 下拉刷新的更新时间 */
	public static String getRefreshTimeShow() {
		return format("MM-dd HH:mm", System.currentTimeMillis());
	}

	public static String getCurrenTimeHHMM() {
		return getHourAndMin(System.currentTimeMillis());
	}

	public static String getHourAndMin(long time) {
		return format("HH:mm", time);
	}

	/** 日期到分钟 */
	public static String getTimeToMM(long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	/** 去掉小数末尾的 0 */
	public static String delEndZero(String number) {
		// Without a dot the input is returned as is, so "100" keeps its zeros.
		if (number == null || number.indexOf('.') < 0) {
			return number;
		}
		// Trailing zeros go first, then any bare dot: "12.500" becomes "12.5" and "3.00" becomes
		// "3".
		return number.replaceAll("0+$", "").replaceAll("\\.$", "");
	}
}
