/*
 * Lists the day's lessons on the sign-in screen and styles each row by course type. "vip" rows
 * show one student's name colored by gender, sign-in and sign-out times, and personal progress.
 * "class" and all other rows show a class name, arrived and absent counts, and the attendance
 * count out of the course number or an unlimited label. Each position's view is built once, kept
 * in lmap, and returned with fresh texts on later calls.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;

import java.util.HashMap;
import java.util.List;

public class StuSignAdapterOne extends BaseAdapter {

	private Context context;
	private List<StuSignEntity> dataSource;
    /**
     * Maps a position to the view built for it. getView uses this map, not convertView, to decide
     * whether to inflate.
     */
    private HashMap<Integer, View> lmap;
	public StuSignAdapterOne(Context context, List<StuSignEntity> source) {
		this.context = context;
		this.dataSource = source;
        lmap=new HashMap<Integer, View>();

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
		StuSignEntity item = dataSource.get(position);
		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The first call for a position inflates, fills the holder and caches the view. Later
		// calls take the cached view and read its holder from the tag.
		if (lmap.get(position) == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.stu_sign_main_item_styleone, null);
			holder.clsName = (TextView) convertView
					.findViewById(R.id.clsLevel);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.lessonName = (TextView) convertView
					.findViewById(R.id.lessonName);
			holder.arrive = (TextView) convertView.findViewById(R.id.arrive);
			holder.notArrive = (TextView) convertView
					.findViewById(R.id.notarrive);
			holder.index = (TextView) convertView.findViewById(R.id.index);
			holder.classtimes = (TextView) convertView
					.findViewById(R.id.classtimes);
            int l=position;
            lmap.put(l,convertView);
            convertView.setTag(holder);

		} else {
			convertView = lmap.get(position);
            holder = (ViewHolder) convertView
                    .getTag();
		}
		// Cleared first because a cached view keeps its earlier texts, and the branches below set
		// these only when data exists.
		holder.arrive.setText("");
		holder.notArrive.setText("");
		// The course type must be non-null, because equals is called on it. Any value other than
		// "vip" or "class" falls to the last branch.
		if (item.getCourseType().equals("vip")) {
			// Gender 1 gets the boy color. Every other value gets the girl color.
			if (item.getGender() == 1) {
				holder.clsName.setTextColor(context.getResources().getColor(
						R.color.boyNameColor));
			} else {
				holder.clsName.setTextColor(context.getResources().getColor(
						R.color.girlNameColor));
			}
			holder.clsName.setText(item.getStudentName());
			// The sign-in and sign-out texts are written only when present. Otherwise the view
			// stays empty.
			if (!TextUtils.isEmpty(item.getSigningStartTime())) {
				holder.arrive.setText("签到 " + item.getSigningStartTime());
			}
			if (!TextUtils.isEmpty(item.getSigningEndTime())) {
				holder.notArrive.setText("签退 " + item.getSigningEndTime());
			}
			holder.classtimes.setText(item.getPersonalProgress() + "/"
					+ item.getStudentCourseNum() + "课时");
            // A non-empty leave id replaces any sign-in time with the leave label.
            if(!TextUtils.isEmpty(item.getStudentAskForLeaveId())){
                holder.arrive.setText("请假");
            }
		} else if (item.getCourseType().equals("class")) {
			holder.clsName.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.clsName.setText(item.getClassPeriodName());
			if (!TextUtils.isEmpty(item.getAttendClassId())) {
				holder.arrive.setText("已到" + item.getArriveNum() + "人");
				// Students on leave count as not arrived. For example, 3 absent plus 2 on leave
				// shows "未到5人".
				int nums = item.getWeidaoNum() + item.getAskNum();
				holder.notArrive.setText("未到" + nums + "人");
			}
			// An empty course number shows the count over the unlimited label, for example
			// "4/不限次数".
			if (!TextUtils.isEmpty(item.getCourseNum())) {
				holder.classtimes.setText(item.getAttendClassCount() + "/"
						+ item.getCourseNum() + "次");
			} else {
				holder.classtimes.setText(item.getAttendClassCount() + "/"
						+ "不限次数");
			}

		} else {
			// Same counts as "class" rows, but the title comes from the vip class name.
			holder.clsName.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.clsName.setText(item.getVipClassName());
			if (!TextUtils.isEmpty(item.getAttendClassId())) {
				holder.arrive.setText("已到" + item.getArriveNum() + "人");
				int nums = item.getWeidaoNum() + item.getAskNum();
				holder.notArrive.setText("未到" + nums + "人");
			}
			if (!TextUtils.isEmpty(item.getCourseNum())) {
				holder.classtimes.setText(item.getAttendClassCount() + "/"
						+ item.getCourseNum() + "次");
			} else {
				holder.classtimes.setText(item.getAttendClassCount() + "/"
						+ "不限次数");
			}
		}

		holder.time.setText(item.getStartTime() + "-" + item.getEndTime());
		holder.lessonName.setText(item.getCourseName());
		// The index is shown one-based, so position 0 shows "1. ".
		holder.index.setText((position + 1) + ". ");
		return convertView;
	}

	class ViewHolder {
		TextView clsName;
		TextView time;
		TextView lessonName;
		TextView arrive;
		TextView notArrive;
		TextView index;
		TextView classtimes;

	}
}
