package com.PelvoDex.SchoolTeacher.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtil {
	public static int dip2px(float dpValue) {
		float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
