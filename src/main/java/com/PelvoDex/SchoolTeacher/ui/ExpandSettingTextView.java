/*
 * Settings row inflated from expand_setting_textview_item, showing a detail text, an optional
 * new-version badge and a right arrow. The detail text and badge visibility are read from the
 * personInfotv XML attributes at construction. A click anywhere on the row goes to a single
 * OnRightArrayClickListener.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

public class ExpandSettingTextView extends LinearLayout {

	private ImageView newVersion;

	private TextView details;

	private ImageView rightArraw;

	private OnRightArrayClickListener listener;
	
	private static final String TAG = "ExpandSettingTextView";
	
	public ExpandSettingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context, attrs);
	}

	public ExpandSettingTextView(Context context) {
		super(context);
		initView(context,null);
	}
	
	public ExpandSettingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs );
	}

	public void initView(Context context, AttributeSet attrs) {
		View view = inflate(context, R.layout.expand_setting_textview_item,this);
		details = (TextView) view.findViewById(R.id.detail);
		newVersion = (ImageView) view.findViewById(R.id.newversion);
		rightArraw = (ImageView) view.findViewById(R.id.right_arrow);
		// inflate with this as root returns this view, so the whole row is clickable. The listener
		// is called without a null check, so it must be set before the first click.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightArrayClick(v);
			}
		});
		
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.personInfotv);
		setDetail(ta.getString(0));
		// Only the value 1 shows the badge; an absent attribute reads as 0, and any other number
		// hides it.
		int isGone = ta.getInt(1,0);
		if(isGone==1){
			newVersion.setVisibility(View.VISIBLE);
		}else{
			newVersion.setVisibility(View.GONE);
		}
		ta.recycle();
	}


	private void setDetail(String text) {
		
		Log.d(TAG, "text:"+text);
		
		details.setText(text);
		
	}


	public void setOnRightArrayClickListener(
			OnRightArrayClickListener l) {
		listener = l;
	}

	public interface OnRightArrayClickListener {
		public void onRightArrayClick(View unused);
	}
}
