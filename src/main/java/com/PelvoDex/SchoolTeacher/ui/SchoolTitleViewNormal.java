/*
 * A title bar that inflates sh_title_view_normal into this LinearLayout, then fills its title text
 * and left and right images from the schooltitleview attributes. Each setter skips empty or null
 * input, so what the inflated layout already shows stays in place; images are applied as view
 * backgrounds, so they stretch to each ImageView's bounds.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * the title view that has no scroll effect.
 */
public class SchoolTitleViewNormal extends LinearLayout {
	private static final String TAG = "SchoolTitleViewNormal";

	private View layout;
	private TextView title;
	private ImageView rightImg;
	private ImageView leftImg;

	/**
	 * This constructor inflates the layout with no attributes, so the layout's defaults are kept.
	 */
	public SchoolTitleViewNormal(Context context) {
		super(context);
		Log.d(TAG , "====================(contexct onctes)============");

		initView(context, null);
	}

	public SchoolTitleViewNormal(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context, attrs);
	}

	public SchoolTitleViewNormal(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initView(context, attrs);
	}

	public void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the layout's views become children of this view, so the lookups
		// below find them; calling initView again would add a second copy.
		layout = inflater.inflate(getLayoutId(), this, true);

		title = (TextView) layout.findViewById(R.id.titleText);
		rightImg = (ImageView) layout.findViewById(R.id.title_img_right);
		leftImg = (ImageView) layout.findViewById(R.id.title_img_left);

		TypedArray typeArr = context.obtainStyledAttributes(attrs,
				R.styleable.schooltitleview);

		// Indexes 0, 1 and 2 of the styleable hold the title, left image and right image; an
		// absent attribute gives null and the setter leaves that view unchanged.
		setTitle(typeArr.getString(0));
		setLeftImg(typeArr.getDrawable(1));
		setRightImg(typeArr.getDrawable(2));

		typeArr.recycle();
	}

	public void setTitle(String titleText) {
		if (!TextUtils.isEmpty(titleText))
			title.setText(titleText);
	}

	public void setLeftImg(Drawable src) {
		if (src != null)
			leftImg.setBackgroundDrawable(src);
	}

	public void setRightImg(Drawable src) {
		if (src != null)
			rightImg.setBackgroundDrawable(src);
	}

	private int getLayoutId() {
		return R.layout.sh_title_view_normal;
	}
}
