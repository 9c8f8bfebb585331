/*
 * Shows PersonBean rows with a checkbox and stores the selection in each bean's checked flag, so
 * callers read the choice back from the beans they passed in. Clicking a row toggles that person;
 * in single mode every other person is cleared first, so at most one stays checked.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.PersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员列表的适配器：点一行勾选或取消该人员，单选时只保留最后勾选的一个
 */
public class RedirectorAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty so getCount works before updateDataSource is first called.
	 */
	private List<PersonBean> sourceData = new ArrayList<PersonBean>();
	/** true：单选（审批人），false：多选（接收人） */
	private boolean signle;

	public RedirectorAdapter(Context context) {
		this.context = context;
	}

	public void setSignle(boolean signle) {
		this.signle = signle;
	}

	public void updateDataSource(List<PersonBean> sourceData) {
		this.sourceData = sourceData;
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.person_list_item, null);
		}
		final PersonBean bean = sourceData.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(bean
				.getPersonName());
		((CheckBox) convertView.findViewById(R.id.isChecked)).setChecked(bean
				.isChecked());
		// The listener is replaced on every bind, so a recycled row always toggles the bean now at
		// its position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new state is read before clearing, so clicking the one checked person in
				// single mode unchecks it instead of checking it again.
				boolean checked = !bean.isChecked();
				if (signle) {
					for (PersonBean other : sourceData) {
						other.setChecked(false);
					}
				}
				bean.setChecked(checked);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
