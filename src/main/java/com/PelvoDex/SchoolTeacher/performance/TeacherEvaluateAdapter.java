/*
 * Feeds a list view from TeacherAssess entries. Each row shows the evaluator's name, the insert
 * time formatted by TimeUtil.getTimeToMM, and the evaluation text. The adapter keeps the caller's
 * list by reference and uses the position as the item id.
 */
package com.PelvoDex.SchoolTeacher.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.TeacherAssess;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;

import java.util.List;

/**
 * 好评、差评列表：评价人、时间、内容
 */
public class TeacherEvaluateAdapter extends BaseAdapter {
	private Context context;
	private List<TeacherAssess.ContentEntity> source;

	public TeacherEvaluateAdapter(Context context, List<TeacherAssess.ContentEntity> source) {
		this.context = context;
		this.source = source;
	}

	@Override
	public int getCount() {
		// source must not be null. An empty list gives no rows.
		return source.size();
	}

	@Override
	public Object getItem(int position) {
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when none is recycled. Passing parent with attachToRoot
			// false keeps the root layout params without attaching the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.teacher_evaluate_main_item, parent, false);
		}
		// Every field is set on each call, so reused rows do not show stale text.
		TeacherAssess.ContentEntity bean = source.get(position);
		((TextView) convertView.findViewById(R.id.publishName)).setText(bean.getPersonName());
		((TextView) convertView.findViewById(R.id.publishTime)).setText(TimeUtil.getTimeToMM(bean.getInsertTime()));
		((TextView) convertView.findViewById(R.id.contents)).setText(bean.getContent());
		return convertView;
	}
}
