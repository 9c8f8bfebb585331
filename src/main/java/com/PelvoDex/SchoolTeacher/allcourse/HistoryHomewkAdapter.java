/*
 * Binds HistoryHomewkEntity records to rows of chapter, class name, time and content, reusing
 * recycled views and setting every field on each bind so no text from an earlier row remains.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

import java.util.List;

/**
 * 留言记录列表
 */
public class HistoryHomewkAdapter extends BaseAdapter {
	private Context context;
	private List<HistoryHomewkEntity> sourceData;

	public HistoryHomewkAdapter(Context context, List<HistoryHomewkEntity> sourceData) {
		this.context = context;
		// The caller's list is kept by reference; adding or removing items needs
		// notifyDataSetChanged on this adapter to show.
		this.sourceData = sourceData;
	}

	@Override
	public int getCount() {
		return sourceData.size();
	}

	@Override
	public Object getItem(int position) {
		return sourceData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.history_homework_main_item, null);
		}
		// The list view passes positions below getCount, which reads the size of this same list.
		HistoryHomewkEntity item = sourceData.get(position);
		((TextView) convertView.findViewById(R.id.chapter)).setText(item.getChapter());
		((TextView) convertView.findViewById(R.id.clsName)).setText(item.getClsName());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.content)).setText(item.getContent());
		return convertView;
	}
}
