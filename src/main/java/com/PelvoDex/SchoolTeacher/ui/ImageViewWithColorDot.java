/*
 * Draws a bitmap masked to a circle, with an optional status dot on its upper-right edge. The
 * image comes from the layout attribute, setImageResource or setBitmap, and each of these also
 * rebuilds rectf and the SRC_IN xfermode that onDraw uses. onDraw paints an opaque oval into an
 * offscreen layer, draws the bitmap with SRC_IN so only pixels over the oval survive, then draws
 * dotBitmap centred on the point from getColorDotX and getColorDotY. Measuring and the dot
 * position both read the current bitmap's size.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.util.ImageUtils;

public class ImageViewWithColorDot extends ImageView{
	public static final String TAG = "ImageViewWithColorDot";
	public static final int DOT_RED = 0;
	public static final int DOT_GREY = 1;
	public static final int DOT_GREEN = 2;
	public static final int BOY_HEAD_OUT_LINE_COLOR = 4;
	public static final int GIRL_HEAD_OUT_LINE_COLOR = 5;

	private boolean dotIsShow = false;
	private int boyOrGirl = BOY_HEAD_OUT_LINE_COLOR;
	private float outLineStokeWidth = 3.0f;
	
	private Paint paint;
	private Bitmap bitmap;
	private RectF rectf;
	private PorterDuffXfermode protDuffMode;
	/**
	 * Indexed by DOT_RED, DOT_GREY and DOT_GREEN in that order; setDotColor and the XML attribute
	 * pick an entry, and any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] dots = {R.drawable.red_dot , R.drawable.dot_grey , R.drawable.dot_green};
	
	/** Constant part*/
	//the size that setBitmap scales the image to
	public static final int bound = 50;
	private Bitmap dotBitmap;
	

	/**
	 * if you want to show color dot , please invoke the setDotColor(position) method.
	 * notice that the position args should be
	 * the DOT_RED , DOT_GREY , DOT_GREEN
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ImageViewWithColorDot(Context context , AttributeSet attrs ,int defStyle) {
		super(context  , attrs ,defStyle );
		
		//retrieve attribute from xml
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imageWithColorDot);
		Drawable drawable = typedArray.getDrawable(1);
		// The image attribute is required, since onDraw, measuring and the dot position all read
		// bitmap directly.
		if(drawable == null){
			throw new NullPointerException("bitmap  请在xml布局文件中初始化图片资源!!");
		}else{
			bitmap = ImageUtils.drawableToBitamp(drawable);
			rectf = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			protDuffMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		}
		
		// Calling setDotColor here turns the dot on, so a freshly built view shows the dot chosen
		// by the attribute, red when the attribute is absent.
		int whichOne = typedArray.getInt(0, 0);
		setDotColor(whichOne);
		
		typedArray.recycle();
		
		/** the init action  */ 
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public ImageViewWithColorDot(Context context){
		this(context , null);
	}
	
	public ImageViewWithColorDot(Context context , AttributeSet attrs){
		this(context , attrs , 0);
	}
	
	@Override
	public void setImageResource(int resid) {
		// Overrides ImageView's version so the drawable becomes the masked bitmap drawn by onDraw;
		// unlike setBitmap it is not scaled to bound.
		bitmap = ImageUtils
				.drawableToBitamp(getResources().getDrawable(resid));
		rectf = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		protDuffMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		
		invalidate();
	}
	
	public void setBitmap(Bitmap bb){
		
		this.bitmap = ImageUtils.scaleImage(bb, bound);
		
		rectf = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
		protDuffMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		
		invalidate();
	}
	
	/**
	 * the position of dot color are as below:
	 * DOT_RED = 0
	 * DOT_GREY = 1;
	 * DOT_GREEN = 2
	 */
	public void setDotColor(int whichOne){
		if(!dotIsShow){
			dotIsShow = true;
		}
		// Each call decodes a fresh bitmap for the chosen colour; showDot later redraws the last
		// one decoded.
		dotBitmap = BitmapFactory.decodeResource(getResources(), dots[whichOne]);
		
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The layer is a square whose side is the bitmap width; it confines the SRC_IN compositing
		// to this image, so the mask does not cut into what is already on the canvas.
		int layerId = canvas.saveLayer(new RectF(0, 0, bitmap.getWidth(),
				bitmap.getWidth()), paint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		
		// With the paint's default opaque colour this paints the mask; radii of half the width and
		// height turn the rounded rectangle into an ellipse filling rectf.
		canvas.drawRoundRect(rectf , bitmap.getWidth() / 2, bitmap.getHeight() / 2, paint);
		// The xfermode is cleared after the bitmap, so the dot and the next frame's mask draw
		// normally.
		paint.setXfermode(protDuffMode);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		paint.setXfermode(null);
		canvas.restoreToCount(layerId);
		
		if(dotIsShow){
			int width = dotBitmap.getWidth();
			int height = dotBitmap.getHeight();
			canvas.save();
			// Subtracting half the dot size centres the dot on the computed point instead of
			// putting its top-left corner there.
			canvas.drawBitmap(dotBitmap, getColorDotX() - width/2, getColorDotY() - height/2, paint);
			canvas.restore();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This replaces the size super.onMeasure set. UNSPECIFIED uses the bitmap size, as AT_MOST does.
		setMeasuredDimension(measureWidthSpec(widthMeasureSpec) , measureHeightSpec(heightMeasureSpec));
	
	}
	
	private int measureWidthSpec(int widthMeasureSpec){
		//宽度应该被根据自身显示的图片大小
		int width = 0;
		int size = MeasureSpec.getSize(widthMeasureSpec); 
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		
		// Under AT_MOST the parent's limit in size is not applied, so a bitmap wider than that
		// limit still gets its full width.
		if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
			width = getSuggestedMinimumWidth();
		}else if (mode == MeasureSpec.EXACTLY){
			width = size;
		}
		return width;
	}
	
	private int measureHeightSpec(int heightMeasureSpec){
		//高度应该被根据自身显示的图片大小
		int height = 0;
		int size = MeasureSpec.getSize(heightMeasureSpec); 
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		
		if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
			height = getSuggestedMinimumWidth();
		}else if (mode == MeasureSpec.EXACTLY){
			height = size;
		}
		return height;
	}
	
	
	@Override
	protected int getSuggestedMinimumWidth() {
		return bitmap.getWidth();
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return bitmap.getHeight();
	}

	
	
	/**
	 * hide the color dot
	 */
	public void dismissDot(){
		dotIsShow = false ;
		invalidate();
	}
	
	/**
	 * show the dot
	 */
	public void showDot(){
		dotIsShow = true ;
		invalidate();
	}
	
	/*
	 * bitmap的width长 应该为边长
	 */
	private int getColorDotX() {
		int radius = bitmap.getWidth() / 2;
		// The point lies on the circle at 45 degrees: for width 100, radius 50 and x = floor(50 +
		// 35.36) = 85, giving the upper-right point (85, 14) with getColorDotY.
		return (int) Math.floor((radius + (radius / Math.sqrt(2))));
	}
	
	//width 应该和height一样
	private int getColorDotY() {
		int radius = bitmap.getWidth() / 2;
		// Same width 100: y = floor(50 - 35.36) = 14, near the top edge.
		return (int) Math.floor((radius - (radius / Math.sqrt(2))));
	}
	
	public void setOutLineCircleColor(int whichOne){
		boyOrGirl = whichOne;
		
		invalidate();
	}
}
