/*
 * The same kind of title bar as the normal variant, but inflated from sh_title_view, with a
 * ScrollForeverTextView as the title and images set as ImageView content instead of backgrounds.
 * Only constructors taking an AttributeSet exist, and attribute values reach the views only when
 * they are non-empty.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.PelvoDex.SchoolTeacher.R;

public class SchoolTitleViewScroll extends LinearLayout {

	private View layout;
	private ScrollForeverTextView title;
	private ImageView rightImg;
	private ImageView leftImg;

	public SchoolTitleViewScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context , attrs);
	}

	public SchoolTitleViewScroll(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		initView( context ,  attrs );
	}
	
	public void initView(Context context , AttributeSet attrs){
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(getLayoutId(), this, true);
		
		// The titleText view in sh_title_view must be a ScrollForeverTextView, or this cast throws
		// ClassCastException.
		title = (ScrollForeverTextView) layout.findViewById(R.id.titleText);
		rightImg = (ImageView)layout.findViewById(R.id.title_img_right);
		leftImg = (ImageView)layout.findViewById(R.id.title_img_left);

		
		TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.schooltitleview);
		
		setTitle(typeArr.getString(0));
		setLeftImg(typeArr.getDrawable(1));
		setRightImg(typeArr.getDrawable(2));
		
		typeArr.recycle();
	}

	public void setTitle(String titleText) {
		if(!TextUtils.isEmpty(titleText))
			title.setText(titleText);
	}

	public void setLeftImg(Drawable src) {
		// Null is ignored, so a missing attribute keeps the image defined in the layout.
		if(src != null)
			leftImg.setImageDrawable( src);
	}

	public void setRightImg(Drawable src) {
		if(src != null)
			rightImg.setImageDrawable(src);
	}
	
	private int getLayoutId(){
		return R.layout.sh_title_view;
	}
}
