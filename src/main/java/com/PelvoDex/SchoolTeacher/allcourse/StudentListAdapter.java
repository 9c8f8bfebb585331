/*
 * Binds StudentEntity rows and keeps each row's check state in a boolean array parallel to the
 * list, so selections survive view recycling. showCheckBox reveals the boxes on every row, and
 * getCheckNameList reads the array back to collect checked names in list order.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全班学生列表：姓名、学号、时间、红心和右侧图标；showCheckBox 后每行可勾选
 */
public class StudentListAdapter extends BaseAdapter {
	private Context context;
	private List<StudentEntity> sourceData;
	private boolean showCheckBox = false;
	private boolean[] checked;

	public StudentListAdapter(Context context, List<StudentEntity> sourceData) {
		this.context = context;
		this.sourceData = sourceData;
		// The array is sized once from the list, so the list's size must stay fixed while this
		// adapter uses it.
		checked = new boolean[sourceData.size()];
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

	/** 显示每行的勾选框 */
	public void showCheckBox() {
		showCheckBox = true;
		notifyDataSetChanged();
	}

	/** 已勾选学生的姓名，按列表顺序 */
	public List<String> getCheckNameList() {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < sourceData.size(); i++) {
			if (checked[i]) {
				names.add(sourceData.get(i).getName());
			}
		}
		return names;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.student_list_main_item, null);
		}
		StudentEntity stu = sourceData.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(stu.getName());
		((TextView) convertView.findViewById(R.id.number)).setText(stu.getNumber());
		((TextView) convertView.findViewById(R.id.time)).setText(stu.getTime());
		convertView.findViewById(R.id.littleIcon).setVisibility(stu.getIsShowHeart() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.rightIcon).setVisibility(stu.isShowRightIcon() ? View.VISIBLE : View.GONE);
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
		// The old listener is removed before setChecked; otherwise restoring a recycled row's
		// state would fire the previous row's listener and overwrite that row's slot.
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(checked[position]);
		cb.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// position is final and captured per bind, so each listener writes only the slot
				// of the row it was bound to.
				checked[position] = isChecked;
			}
		});
		return convertView;
	}
}
