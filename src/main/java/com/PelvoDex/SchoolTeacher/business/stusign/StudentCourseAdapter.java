/*
 * Lists SearchsBean.ContentBean results, one row per item showing the student name, the course
 * name and the remaining course count.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.SearchsBean;

import java.util.List;

/**
 * 搜索到的一对一学生课程：每行显示学生、课程和剩余课时
 */
public class StudentCourseAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference from the caller; getCount and getView both read it directly.
	 */
	private List<SearchsBean.ContentBean> list;

	public StudentCourseAdapter(Context context, List<SearchsBean.ContentBean> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_course_info, parent, false);
		}
		// For the count below, appending an empty string turns the value into text, so setText
		// shows it rather than treating an int as a string resource id.
		SearchsBean.ContentBean item = list.get(position);
		((TextView) convertView.findViewById(R.id.stu_name)).setText(item.getStudentName());
		((TextView) convertView.findViewById(R.id.course_name)).setText(item.getCourseName());
		((TextView) convertView.findViewById(R.id.course_hour)).setText(item.getBalanceCourseNum() + "");
		return convertView;
	}
}
