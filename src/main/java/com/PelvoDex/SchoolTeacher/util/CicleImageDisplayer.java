/*
 * Draws a bitmap clipped to a rounded rectangle, with a stroked circle around it in a chosen
 * border color. The outer class only stores the corner radius, margin and border color, and the
 * inner drawable reads the border color from it. The drawable maps the bitmap onto its bounds
 * through a shader matrix that is rebuilt on every bounds change, so bounds must be set before
 * drawing.
 */
package com.PelvoDex.SchoolTeacher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 圆角处理
 * 
 * 图片
 * */
public  class CicleImageDisplayer {
	protected final int cornerRadius;
	protected final int margin;
	protected final int borderColor;
	
	public CicleImageDisplayer(int cornerRadiusPixels,int borderColor) {
		this(cornerRadiusPixels, 0,borderColor);
	}

	public CicleImageDisplayer(int cornerRadiusPixels, int marginPixels,int borderColor) {
		this.cornerRadius = cornerRadiusPixels;
		this.margin = marginPixels;
		this.borderColor=borderColor;
	}


	/**
	 * Non-static inner class, so it must be created from an outer instance (outer.new
	 * CicleDrawable(...)); its radius and margin come from its own constructor, not from the outer
	 * fields.
	 */
	public class CicleDrawable extends Drawable {
		private static final String TAG="CicleDrawable";
		protected final float cornerRadius;
		protected final int margin;
		protected final int borderWidth=2;

		/**
		 * mRect is the drawing target, set in onBoundsChange; mBitmapRect is the source area of
		 * the bitmap, inset by the margin.
		 */
		protected final RectF mRect = new RectF(), mBitmapRect;
		protected final BitmapShader bitmapShader;
		protected final Paint paint,borderPaint;

		public CicleDrawable(Bitmap bitmap, int cornerRadius, int margin) {
			this.cornerRadius = cornerRadius;
			this.margin = margin;

			bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Example: a 100x100 bitmap with margin 5 gives the source rectangle (5,5,95,95).
			mBitmapRect = new RectF (margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(bitmapShader);
			
			 borderPaint=new Paint(Paint.ANTI_ALIAS_FLAG);

		}
		 


		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			 LL.i(TAG, "=======onBoundsChange()========");
			// The target is inset by margin plus border width and is measured from (0,0) using the
			// bounds' width and height. Example: 120x120 bounds with margin 0 give (2,2,118,118).
			mRect.set(margin+borderWidth, margin+borderWidth, bounds.width() - margin-borderWidth, bounds.height() - margin-borderWidth);
			
			 LL.i(TAG, mRect.left+" "+mRect.top+" "+mRect.right+" "+mRect.bottom);
			Matrix shaderMatrix = new Matrix();
			// FILL scales each axis on its own, so the bitmap's aspect ratio is not kept.
			shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
			bitmapShader.setLocalMatrix(shaderMatrix);
		}
 


		@Override
		public void draw(Canvas canvas) {
			// Both radii are reduced by the border width so the fill stays inside the stroke. With
			// radius 60 and target (2,2,118,118), the 58 radius turns the fill into a circle
			// centered at (60,60).
			canvas.drawRoundRect(mRect, cornerRadius-borderWidth, cornerRadius-borderWidth, paint);
			//画圆圈
			borderPaint.setColor(borderColor);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			// The circle is centered at (cornerRadius, cornerRadius) whatever the bounds are, so
			// it only lines up with the fill when the bounds are a square of side 2*cornerRadius
			// and the margin is 0.
			canvas.drawCircle(cornerRadius, cornerRadius, cornerRadius, borderPaint);
			  LL.i(TAG, "=======draw()========");
			  LL.i(TAG, "======="+cornerRadius+"========");
		}

		@Override
		public int getOpacity() {
			// The corners outside the rounded shape stay transparent.
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {
			// Alpha and color filter change only the bitmap paint, never the border.
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}
	}

}
