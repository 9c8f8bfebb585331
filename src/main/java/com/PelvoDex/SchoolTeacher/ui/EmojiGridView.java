/*
 * Seven-column grid of emoji cells with a transparent background, 10-pixel padding and 10-pixel
 * row spacing. Item clicks go to an optional OnEmojiItemClickListener with the view, position and
 * id, and are ignored when none is set. The adapter is supplied from outside through setAdapter,
 * as FlipperViewGroup does.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.PelvoDex.SchoolTeacher.R;

public class EmojiGridView extends GridView {
	private static final String TAG = "EmojiGridView";

	private static final int COLUMNS_NUM = 7;

	private OnEmojiItemClickListener listener;
	
	private EmojiAdapter adapter;
	
	private Context context;
	
	public EmojiGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEmoji(context);
	}


	public EmojiGridView(Context context) {
		super(context);
		initEmoji(context);
	}

	public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
		this.listener = listener;
	}

	private void initEmoji(Context context) {
		this.context = context;
		setPadding(10, 10, 10, 10);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 10, 10, 10);
		setBackgroundColor(getResources().getColor(R.color.transparent));
		setAdapter(adapter);
		setNumColumns(COLUMNS_NUM);
		setVerticalSpacing(10);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener field is read at click time, so a listener set after construction
				// still takes effect.
				if (listener != null) listener.onEmojiItemClick(view, position, id);
			}
		});
	}

	public interface OnEmojiItemClickListener {
		public void onEmojiItemClick(View view, int position,long id);
	}
}
