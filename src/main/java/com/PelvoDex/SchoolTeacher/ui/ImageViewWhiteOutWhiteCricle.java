/*
 * Shows a bitmap cut to an oval inside a white ring. onDraw strokes a circle of radius dp centred
 * at (radius, radius) dp, then fills the bitmap's own bounds with a BitmapShader, so only the oval
 * inside those bounds shows. That oval is shifted by the gap between the bitmap's half size and
 * the ring radius. setCircleImageSrc is the one place that stores the bitmap and rebuilds the
 * shader and rectf read by onDraw, so the three stay in step; init calls it with a scaled
 * attribute image or default avatar.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.ImageUtils;

/**
 * 在白色圆圈内绘制圆形的图像
 */
public class ImageViewWhiteOutWhiteCricle extends ImageView {
	private static final String TAG = "ImageViewWhiteOutWhiteCricle";
	
	private Paint paint;
	private BitmapShader shader;
	private Bitmap bitmap ;
	/**
	 * Ring radius in dp; onDraw converts it with DensityUtil.dip2px for the circle's centre and
	 * radius, and the suggested minimum size is twice it, so the ring fits a view measured without
	 * an exact size.
	 */
	private float radius = 50;
	private RectF rectf ;
	private int imageWidth;
	private int imageHeidht;
	/**
	 * Passed to ImageUtils.scaleImage for each bitmap init installs; images given later through
	 * setCircleImageSrc are used at their own size.
	 */
	private int bound = 80;
	
	public ImageViewWhiteOutWhiteCricle(Context context) {
		super(context);
		init(context , null);
	}
	
	public ImageViewWhiteOutWhiteCricle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	public ImageViewWhiteOutWhiteCricle(Context context , AttributeSet attrs){
		this(context , attrs , 0);
	}

	/**
	 * 设置ImageView中的bitmap,这里不用setImageBitmap(Bitmap)的方法。
	 * @param bitmap
	 */
	public void setCircleImageSrc(Bitmap bitmap){
		// A null argument throws at getWidth below.
		this.bitmap = bitmap;
		imageWidth = bitmap.getWidth();
		imageHeidht = bitmap.getHeight();
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		rectf = new RectF(0, 0, imageWidth, imageHeidht);
		this.invalidate();
	}
	
	public Bitmap getCircleImageSrc(){
		return this.bitmap;
	}
	
	private void init(Context context , AttributeSet attrs){
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		//获取自定义的属性:src
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithWhiteCircle);
		//如果用户设置了的话，就获取用户设置好的的src，否则就是默认图。
		Drawable temp = typedArray.getDrawable(0);
		if(temp != null){
			setCircleImageSrc(ImageUtils.drawableToBitamp(temp));
		}
		
		if(getCircleImageSrc() == null){
			//没有设置src
			Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar);
			bm = ImageUtils.scaleImage(bm, bound);
			
			this.setCircleImageSrc(bm);
		}else{
			Bitmap bm = getCircleImageSrc();
			bm = ImageUtils.scaleImage(bm, bound);
			this.setCircleImageSrc(bm);
		}
		// Both branches above go through setCircleImageSrc, which reads the size after scaling
		// and builds the shader and rectf for the scaled image.
		
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		// The shader left on the shared paint by the previous frame's oval is removed so the ring
		// is stroked in plain white instead of with the image.
		paint.setShader(null);
		//circle center is set at first args , 要记得自己设定坐标点
		canvas.drawCircle(DensityUtil.dip2px(radius), DensityUtil.dip2px(radius),DensityUtil.dip2px(radius), paint);
		
		// The save and restore keep the translate below from shifting anything drawn on this
		// canvas afterwards.
		canvas.save();
		// Example: if dip2px(radius) gives 100 px and the bitmap is 80 px wide, the shift is |40 -
		// 100| = 60, so the oval spans 60 to 140 and is centred on the ring's centre at 100.
		float widthDifference = Math.abs(bitmap.getWidth()/2 - DensityUtil.dip2px(radius));
		float heightDifference = Math.abs(bitmap.getHeight()/2 - DensityUtil.dip2px(radius));

		//先平移画布，再绘制图片
		canvas.translate(widthDifference, heightDifference);
		paint.setShader(shader);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawOval(rectf, paint);
		
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST and UNSPECIFIED specs both use the suggested minimum size.
		setMeasuredDimension(measureWidth(widthMeasureSpec) ,  measureHeight(heightMeasureSpec) );
	}
	
	private int measureWidth(int measureSpec){
		int width = 0;
		int specMode = MeasureSpec.getMode(measureSpec); 
		int specSize = MeasureSpec.getSize(measureSpec);
		if(specMode == MeasureSpec.EXACTLY){
			width = specSize;
		}
		else {
			width = getSuggestedMinimumWidth();
		}
		return width;
	}
	
	private int measureHeight(int measureSpec){
		int width = 0;
		int specMode = MeasureSpec.getMode(measureSpec); 
		int specSize = MeasureSpec.getSize(measureSpec);
		if(specMode == MeasureSpec.EXACTLY){
			width = specSize;
		}
		else {
			width = getSuggestedMinimumHeight();
		}
		return width;
	}
	@Override
	protected int getSuggestedMinimumHeight() {
		return DensityUtil.dip2px(radius * 2);
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		return DensityUtil.dip2px(radius * 2);
	}
}
