/*
 * A two-sided toggle bar: each side is a RelativeLayout holding an ImageButton and a TextView, and
 * a press on a side's layout or its text is handled for that side. On ACTION_DOWN the side is
 * highlighted by leftSideSelected or rightSideSelected when images are enabled, then the
 * OnLayoutClickListener is told which side was pressed. The LeftRightRadioBtn attributes set both
 * labels and whether the heart images show; isImageVisiable, read once in initView, is the state
 * each touch handler checks.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

public class TitleTwoButtonComponent extends LinearLayout {
	protected static final String TAG = "TitleTwoButtonComponent";
	
	private RelativeLayout leftLayout;
	private ImageButton leftBtn;
	private TextView leftText;
	private RelativeLayout rightLayout;
	private ImageButton rightBtn;
	private TextView rightText;
	
	private OnLayoutClickListener listener;
	
	/**
	 * The IMAGE_GONE start value is replaced in initView by the attribute, whose default there is
	 * 1, so images show unless the attribute says 0; a value other than 0 or 1 keeps the buttons
	 * visible but turns off highlighting.
	 */
	private int isImageVisiable = IMAGE_GONE;

	private static final int IMAGE_GONE = 0;

	private static final int IMAGE_VISIABLE = 1;

	public interface OnLayoutClickListener{
		public void onLeftLayoutClick();
		public void onRightLayoutClick();
	}
	
	public TitleTwoButtonComponent(Context context) {
		super(context);
		
		initView(context , null);
	}
	
	public TitleTwoButtonComponent(Context context , AttributeSet attrs){
		super(context , attrs);
		
		initView(context , attrs);
	}
	
	public TitleTwoButtonComponent(Context context , AttributeSet attrs , int defStyle){
		super(context , attrs , defStyle);
		
		initView(context , attrs);
	}
	
	private void initView(Context context , AttributeSet attrs){
		View view = View.inflate(context, R.layout.title_two_button_compotent ,  this);
		
		leftBtn = (ImageButton) view.findViewById(R.id.leftivBtn);
		rightBtn = (ImageButton) view.findViewById(R.id.rightivBtn);
		leftText = (TextView) view.findViewById(R.id.lefttv);
		rightText = (TextView) view.findViewById(R.id.righttv);
		leftLayout = (RelativeLayout) view.findViewById(R.id.leftLayout);
		rightLayout = (RelativeLayout) view.findViewById(R.id.rightLayout);
		
		TypedArray ta = context.obtainStyledAttributes(attrs,com.PelvoDex.SchoolTeacher.R.styleable.LeftRightRadioBtn);
		
		isImageVisiable = ta.getInt(0, 1);
		String leftTxt = ta.getString(1);
		String rightTxt = ta.getString(2);
		ta.recycle();
		
		// Set in code, these backgrounds replace any background the inflated XML gives the two
		// layouts.
		leftLayout.setBackgroundResource(R.drawable.left_top_bottom_round_cornor_white_bg);
		rightLayout.setBackgroundResource(R.drawable.right_top_bottom_round_cornor_white_bg);
		
		// A missing text attribute yields null, which TextView shows as empty text.
		setLeftText(leftTxt);
		setRightText(rightTxt);

		if (isImageVisiable == IMAGE_GONE) {
			leftBtn.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
		} 
		
		leftLayout.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event unconsumed, so the layout's own touch handling
				// still runs after the highlight and callback.
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					if( isImageVisiable ==IMAGE_VISIABLE ){
						leftSideSelected();
					}
					if (listener != null) {
						listener.onLeftLayoutClick();
					}
				}
				return false;
			}
		});
		
		rightLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if( isImageVisiable==IMAGE_VISIABLE ){
						rightSideSelected();
					}
					if (listener != null) {
						listener.onRightLayoutClick();
					}
				}
				return false;
			}
		});

		// Only ACTION_DOWN calls the listener, and the text consumes the touch so the parent
		// layout's handler does not call it again.
		leftText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isImageVisiable == IMAGE_VISIABLE) {
						leftSideSelected();
					}
					if (listener != null) {
						listener.onLeftLayoutClick();
					}
				}
				return true;
			}
		});

		rightText.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isImageVisiable == IMAGE_VISIABLE) {
						rightSideSelected();
					}
					if (listener != null) {
						listener.onRightLayoutClick();
					}
				}
				return true;
			}
		});
	}
	
	public void setOnLayoutClickListener(OnLayoutClickListener l){
		// Only one listener is kept; a new call replaces the old one and null stops the callbacks.
		listener = l;
	}
	
	public void setLeftText(String text){
		leftText.setText(text);
	}
	
	public void setRightText(String text){
		rightText.setText(text);
	}

	/**
	 * Sets the pressed icon and highlight colour on the left and the normal ones on the right; it
	 * does not notify the listener, so callers can use it to set an initial selection.
	 */
	public void leftSideSelected() {
		leftBtn.setImageResource(R.drawable.heart_good_press);
		rightBtn.setImageResource(R.drawable.heart_bad);
		leftText.setTextColor(getResources().getColor(R.color.lightblue));
		rightText.setTextColor(getResources().getColor(R.color.backColor));
	}
	
	public void rightSideSelected() {
		leftBtn.setImageResource(R.drawable.heart_good);
		rightBtn.setImageResource(R.drawable.heart_bad_press);
		rightText.setTextColor(getResources().getColor(R.color.lightblue));
		leftText.setTextColor(getResources().getColor(R.color.backColor));
	}
}
