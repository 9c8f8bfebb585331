/*
 * Chat input bar inflated from chat_view, with a text field, an add button, an emoji button and a
 * panel below them. A TextWatcher swaps the add button for a newly built send button once text
 * appears, and puts the add button back when the field empties. The add and emoji buttons both
 * clear the shared emojiPanel. They then fill it with either a fresh ExtendGridView or the
 * FlipperViewGroup built at start-up, and show the panel if it was gone.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.PelvoDex.SchoolTeacher.R;

public class ChatPanel extends LinearLayout{
	
	private EditText inputMsg;
	
	private ImageButton video;
	
	private LinearLayout addLayout;
	
	private ImageButton add;
	
	private ImageButton emoji;
	
	private LinearLayout emojiPanel;
	
	private FlipperViewGroup flipper;
	
	private Context ctx;
	
	/**
	 * Each click builds a new ExtendGridView and drops the panel's previous content, so the
	 * flipper stays detached until the emoji button puts it back.
	 */
	View.OnClickListener addExtendsImageListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			emojiPanel.removeAllViews();
			ExtendGridView egv = new ExtendGridView(ctx);
			emojiPanel.addView(egv);
			if(emojiPanel.getVisibility() == View.GONE){
				emojiPanel.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * true-->标识文本框还没有内容输入
	 * false-->标识文本框中已经输入了内容
	 */
	boolean isFirst = true;
	TextWatcher msgWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Trace: typing "a" into an empty field gives length 1 with isFirst true, so isFirst
			// becomes false and the send button appears. Further characters match neither branch.
			// Deleting back to length 0 flips isFirst to true and restores the add button.
			if(s.length()>0 && isFirst){
				isFirst = isFirst ? false:true;
				switchSendButton();
			}else if(s.length() == 0){
				isFirst = isFirst ? false:true;
				switchAddImageButton();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	public ChatPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ChatPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ChatPanel(Context context) {
		super(context);
		initView(context);
	}

	public void initView(Context context){
		ctx = context;
		View view = inflate(context, R.layout.chat_view, this);
		video = (ImageButton) view.findViewById(R.id.vedio);
		addLayout = (LinearLayout) view.findViewById(R.id.addLayout);
		add = (ImageButton) view.findViewById(R.id.add);
		add.setOnClickListener(addExtendsImageListener);
		
		emoji = (ImageButton) view.findViewById(R.id.emoji);
		inputMsg = (EditText) view.findViewById(R.id.msg);
		inputMsg.addTextChangedListener(msgWatcher);
		emojiPanel = (LinearLayout) view.findViewById(R.id.emojiPanel);
		// emojiListener is declared below, but as a field initializer it is assigned before the
		// constructor body calls initView, so it is set here.
		emoji.setOnClickListener(emojiListener);
		
		initFlipperViewGroup(context);
		
	}
	
	private void initFlipperViewGroup(Context ctx){
		flipper = new FlipperViewGroup(ctx);
		flipper.setOnEmojiItemClickListener(new EmojiGridView.OnEmojiItemClickListener() {
			@Override
			public void onEmojiItemClick(View view, int position, long id) {
				
			}
		});
		emojiPanel.addView(flipper);
	}
	
	private void switchSendButton(){
		// The slot is emptied first so the send button is its only child; the button fades in over
		// 200 ms with an accelerating alpha from 0 to 1.
		addLayout.removeAllViews();
		Button send = new Button(ctx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(5,5,5,5);
	    send.setLayoutParams(lp); 
	    send.setGravity(Gravity.CENTER);
	    send.setBackgroundDrawable(getResources().getDrawable(R.drawable.rc_btn_send));
	    send.setTextColor(getResources().getColor(R.color.white));
	    send.setText("发送");
	    send.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.slave_text_size));
	    AlphaAnimation al = new AlphaAnimation(0, 1);
	    al.setDuration(200);
	    al.setInterpolator(new AccelerateInterpolator());
	    send.setAnimation(al);
	    addLayout.addView(send);
	}
	
	private void switchAddImageButton(){
		// Re-adds the same add instance that was removed, so the click listener set in initView
		// still applies.
		addLayout.removeAllViews();
		addLayout.addView(add);
	}
	
	private OnClickListener emojiListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			emojiPanel.removeAllViews();
			emojiPanel.addView(flipper);
			if(emojiPanel.getVisibility() == View.GONE){
				emojiPanel.setVisibility(View.VISIBLE);
			}
		}
		
	};
	
}
