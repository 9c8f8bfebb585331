/*
 * Binds AllCourseEntity items to rows showing name, class name and number, inflating a row only
 * when no recycled view is given and rewriting all three fields on each bind.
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
 * 全部课程列表：课程名、班级和人数
 */
public class AllCourseAdapter extends BaseAdapter {
	private Context context;
	private List<AllCourseEntity> sourceData;

	public AllCourseAdapter(Context context, List<AllCourseEntity> sourceData) {
		this.context = context;
		// The list is kept by reference, so changes to it show only after this adapter is
		// notified.
		this.sourceData = sourceData;
	}

	@Override
	public int getCount() {
		// A null list would fail here; an empty one shows no rows.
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
			convertView = View.inflate(context, R.layout.all_course_main_item, null);
		}
		AllCourseEntity item = sourceData.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.clsName)).setText(item.getClsName());
		((TextView) convertView.findViewById(R.id.number)).setText(item.getNumber());
		return convertView;
	}
}
