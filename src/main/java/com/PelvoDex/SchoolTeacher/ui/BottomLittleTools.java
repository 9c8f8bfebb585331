/*
 * Builds a bottom bar from the bottom_little_image layout with three icon buttons (discuss, nice,
 * collection), each paired with a counter text. Clicking a button passes the click and that
 * button's counter TextView to the one registered OnBottomLittleImageClickListener, so the caller
 * can update the count itself. The like and collect flags are only stored here, and setLike and
 * setCollect swap the matching icon between its pressed and normal drawable.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

public class BottomLittleTools extends LinearLayout {
	private TextView disscuss;

	private ImageButton ibDiscuss;
	
	private TextView colleciton;

	private ImageButton ibColleciton;

	private TextView nice;

	private ImageButton ibNice;
	
	private OnBottomLittleImageClickListener listener;
	
	private boolean isLike = 	false;
	
	private boolean isCollect = false;

	public BottomLittleTools(Context context) {
		super(context);
		initView(context);
	}

	public BottomLittleTools(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BottomLittleTools(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public boolean isLike() {
		return isLike;
	}

	/**
	 * Only the flag and the icon change here; the listener is not called.
	 */
	public void setLike(boolean isLike) {
		this.isLike = isLike;
		if(isLike){
			ibNice.setImageResource(R.drawable.good_press);
		}else{
			ibNice.setImageResource(R.drawable.good);
		}
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
		if(isCollect){
			ibColleciton.setImageResource(R.drawable.start_press);
		}else{
			ibColleciton.setImageResource(R.drawable.start);
		}
		
	}

	/**
	 * Every constructor calls this, and the child views are looked up only here, so each setter
	 * needs initView to have run. Each click handler calls the listener without a null check, so
	 * setOnBottomLittleImageClick has to be called before the buttons are tapped.
	 */
	public void initView(Context context) {
		
		View view = inflate(context, R.layout.bottom_little_image, this);

		disscuss = (TextView) view.findViewById(R.id.tv_discuss);

		ibDiscuss = (ImageButton) view.findViewById(R.id.iv_discuss);

		colleciton = (TextView) view.findViewById(R.id.tv_collection);

		ibColleciton = (ImageButton) view.findViewById(R.id.iv_collection);

		nice = (TextView) view.findViewById(R.id.tv_good);

		ibNice = (ImageButton) view.findViewById(R.id.iv_good);
		ibDiscuss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onDiscussClick(v,disscuss);
				
			}
		});
		ibNice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onNiceClick(v,nice);
			}
		});
		ibColleciton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCollectionClick(v,colleciton);
			}
		});
	}

	/**
	 * Writes the count as decimal text, e.g. 12 becomes "12"; setNice and setCollectionNumber
	 * convert the same way.
	 */
	public void setIMAmount(int number) {
		disscuss.setText(number+"");
	}

	public void setNice(int number) {
		nice.setText(number+"");
	}

	public void setCollectionNumber(int number) {
		colleciton.setText(number+"");
	}
	
	public void setOnBottomLittleImageClick(OnBottomLittleImageClickListener clickListener){
		listener = clickListener;
	}
	
	
	public interface OnBottomLittleImageClickListener{
		public void onNiceClick(View unused, TextView tv);
		public void onDiscussClick(View unused, TextView tv);
		public void onCollectionClick(View unused, TextView tv);
		
	}
}
