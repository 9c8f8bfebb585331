/*
 * Saves a PNG of an activity's current window to the screenshot directory from FileUtils. The PNG
 * is taken from the decor view's drawing cache. A static helper also reads the status bar height
 * from an internal Android resource by reflection.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;

public class ScreenShotUtil {
	private Activity act;

	public ScreenShotUtil(Activity activity) {
		act = activity;
	}

	private Bitmap buildBipmap() {
		Display disp = act.getWindowManager().getDefaultDisplay();
		int w = disp.getWidth(); // 得到屏幕的宽
		int h = disp.getHeight();// 得到屏幕的高
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		return bmp;
	}

	private void saveScreenShot(Bitmap bitmap) {
		String path = FileUtils.getScreenShotPath();

		// The file name is the current time in milliseconds plus ".png", joined directly after the
		// returned path with no separator added.
		String picName = System.currentTimeMillis() + "";
		File file = new File(path + picName + ".png");
		FileUtils.saveBitmap(bitmap, file);
	}

	public void takeScreenShot() {
		View decorview = act.getWindow().getDecorView();

		Bitmap bmp = buildBipmap();

		// The drawing cache must be enabled before getDrawingCache returns the rendered window
		// bitmap that is saved next.
		decorview.setDrawingCacheEnabled(true);

		bmp = decorview.getDrawingCache();

		saveScreenShot(bmp);
	}

	// 通过反射获取状态栏高度
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the internal dimen id by reflection. Any failure is caught and printed, and
			// the method returns 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}

}
