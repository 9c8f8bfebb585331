package com.PelvoDex.SchoolTeacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理：Drawable 转 Bitmap、按边长缩放、圆角
 */
public class ImageUtils {

	/** 把 Drawable 画到同样大小的 Bitmap 上（无固有大小时取 1px） */
	public static Bitmap drawableToBitamp(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** 等比缩放，使较长的一边等于 bound */
	public static Bitmap scaleImage(Bitmap bitmap, int bound) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scale = (float) bound / Math.max(w, h);
		return Bitmap.createScaledBitmap(bitmap, Math.max(Math.round(w * scale), 1),
				Math.max(Math.round(h * scale), 1), true);
	}

	/** 圆角图片，圆角半径为 10dp */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, Context context) {
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		float radius = 10 * context.getResources().getDisplayMetrics().density;
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return out;
	}
}
