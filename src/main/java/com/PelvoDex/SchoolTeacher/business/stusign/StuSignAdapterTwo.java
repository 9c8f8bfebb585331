/*
 * Binds StuSignEntityOld items to rows showing the student name colored by gender, course, time,
 * two count strings, and up to two sign lines. It uses the standard convertView reuse with a
 * ViewHolder kept in the tag, so every field is reset on each bind.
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

public class StuSignAdapterTwo extends BaseAdapter {
	private Context context;
	private List<StuSignEntityOld> dataSource;

	public StuSignAdapterTwo(Context context, List<StuSignEntityOld> source) {
		this.context = context;
		this.dataSource = source;
	}

	@Override
	public int getCount() {
		return dataSource.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StuSignEntityOld item = dataSource.get(position);
		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A reused view already carries its holder in the tag, so views are looked up only when a
		// row is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.stu_sign_main_item_styletwo, null);
			holder.stuName = (TextView) convertView.findViewById(R.id.stuName);
			holder.courseName = (TextView) convertView.findViewById(R.id.stuCourse);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.bigNum = (TextView) convertView.findViewById(R.id.bigNum);
			holder.smallNum = (TextView) convertView.findViewById(R.id.smallNum);
			holder.first = (TextView) convertView.findViewById(R.id.first);
			holder.second = (TextView) convertView.findViewById(R.id.second);
			holder.index = (TextView) convertView.findViewById(R.id.index);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.stuName.setText(item.getStuName());
		// Only FEMALE (4) selects the girl color. Any other value, including the default MALE,
		// gets the boy color.
		if(item.getGender() == StuSignEntityOld.FEMALE){
			holder.stuName.setTextColor(context.getResources().getColor(R.color.girlNameColor));
		}else{
			holder.stuName.setTextColor(context.getResources().getColor(R.color.boyNameColor));
		}
		holder.courseName.setText(item.getCourseName());
		holder.time.setText(item.getTime());
		// bigNum and smallNum are Strings, so setText shows them as given.
		holder.bigNum.setText(item.getBigNum());
		holder.smallNum.setText(item.getSmallNum());
		holder.index.setText((position + 1) + ". ");
		// The first line shows the leave label whenever the leave flag is set, even if sign-in is
		// also flagged. Otherwise it shows the sign-in time. It is hidden when both flags are
		// false. With both flags at their default true, it shows "请假".
		if (item.isShowSignBegin() || item.isShowAskForLeave()) {
			holder.first.setVisibility(View.VISIBLE);
			if (item.isShowAskForLeave()) {
				holder.first.setText(item.getAskForLeave());
			} else if (item.isShowSignBegin()) {
				holder.first.setText(item.getSignBeginTime());
			}
		} else {
			holder.first.setVisibility(View.GONE);
		}

		// The second line also follows the sign-begin flag, so the sign-out time appears only when
		// sign-in is flagged. The isShowSignEnd flag is not consulted here.
		if (item.isShowSignBegin()) {
			holder.second.setVisibility(View.VISIBLE);
			holder.second.setText(item.getSignEndTime());
		} else {
			holder.second.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView stuName;
		TextView courseName;
		TextView time;
		TextView bigNum;
		TextView smallNum;
		TextView first;
		TextView second;
		TextView index;
	}
}
