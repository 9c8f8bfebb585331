/*
 * Fills one grid cell per string of the given array. It reuses recycled cells and sets the
 * emoji_id text on every call.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 一页表情，每格显示 R.array.emoji_list 中的一个表情
 */
public class EmojiAdapter extends BaseAdapter {
	private Context context;
	private String[] data;

	public EmojiAdapter(Context context, String[] data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// data must be non-null, and its length is the number of cells.
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the root layout params of emoji_item are dropped and
			// the grid supplies its own.
			convertView = View.inflate(context, R.layout.emoji_item, null);
		}
		((TextView) convertView.findViewById(R.id.emoji_id)).setText(data[position]);
		return convertView;
	}
}
