/*
 * Shows a list of RemarkEntry objects, binding each entry's time and content strings to the two
 * text views of one row.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

import java.util.List;

/**
 * 历史备注列表：每行显示备注的时间和内容
 */
public class HistoryRemarkAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list itself is kept, not a copy, so changes to it appear once
	 * notifyDataSetChanged is called on this adapter.
	 */
	private List<RemarkEntry> list;

	public HistoryRemarkAdapter(Context context, List<RemarkEntry> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; both texts are overwritten
			// on every bind, so reused rows never keep old values.
			convertView = LayoutInflater.from(context).inflate(R.layout.history_remark_main_item, parent, false);
		}
		RemarkEntry entry = list.get(position);
		((TextView) convertView.findViewById(R.id.datetime)).setText(entry.getTime());
		((TextView) convertView.findViewById(R.id.content)).setText(entry.getContent());
		return convertView;
	}
}
