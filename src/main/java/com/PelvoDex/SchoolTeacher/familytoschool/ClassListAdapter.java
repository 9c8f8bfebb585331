/*
 * Binds student rows with an avatar and a name, in one of two modes fixed at construction. With
 * isShowCheckBox false, a row may show a letter header taken from a parallel first-letter list.
 * With it true, each row shows a radio button bound to the student's checked flag, acting as
 * single or multi select according to setSignle. getSelectStudentBean then gathers the checked
 * students. The row count comes from the first-letter list, so callers pass one entry per student
 * in the same order.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends BaseAdapter {
	
	private List<ClassListBean.StudentsEntity> mStudents;
	private Context mContext;
	private boolean mIsShowBox;

	/**
	 * Parallel to mStudents: entry i is the first letter of student i's spelled name, and it is
	 * compared with its neighbour to place headers.
	 */
	private List<String> mFirstChar;

	public void setSignle(boolean b) {
		singleOrMulti = b;
	}

	public boolean getSingle() {
		return singleOrMulti;
	}

	/**
	 * false means multi select, where a tap toggles only that student.
	 */
	private boolean singleOrMulti = false;

	public ClassListAdapter(Context context, List<ClassListBean.StudentsEntity> students,
			List<String> firstChar, boolean isShowCheckBox) {
		this.mStudents = students;
		this.mContext = context;
		this.mFirstChar = firstChar;
		this.mIsShowBox = isShowCheckBox;

	}

	public int getCount() {
		return mFirstChar.size();
	}

	public Object getItem(int position) {
		return mStudents.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		CircularImageView iv;
		TextView tv;
		RadioButton cb;
		TextView tv_indecator;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contactlist, null);
			holder = new ViewHolder();
			holder.iv = (CircularImageView) convertView.findViewById(R.id.contact_head);
			holder.tv = (TextView) convertView.findViewById(R.id.contact_name);
			holder.tv_indecator = (TextView) convertView.findViewById(R.id.tv_indecator);
			holder.cb = (RadioButton) convertView.findViewById(R.id.cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The holder may come from a recycled row, so each branch below sets visibility and
		// checked state explicitly rather than relying on the inflated defaults.
		final ClassListBean.StudentsEntity student = mStudents.get(position);
		final int theSelectedPosition = position;
		if (mIsShowBox) { // 多选列表
			holder.cb.setVisibility(View.VISIBLE);
			holder.tv_indecator.setVisibility(View.GONE);
			if (student.isChecked()) {
				holder.cb.setChecked(true);
			} else {
				holder.cb.setChecked(false);
			}

			holder.cb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Single select walks every row, clearing all other students and checking the
					// tapped one, then rebinds so only one radio shows as checked.
					if (ClassListAdapter.this.getSingle()) {

						for (int i = 0; i < ClassListAdapter.this.getCount(); i++) {

							if (i != theSelectedPosition) {
								ClassListBean.StudentsEntity studentList = mStudents.get(i);
								if (studentList.isChecked()) {
									studentList.setChecked(false);
								}
							} else {
								student.setChecked(true);
							}

						}
						ClassListAdapter.this.notifyDataSetChanged();
						return;
					}

					// In multi select, unchecking needs a rebind because a tapped RadioButton
					// turns itself checked; checking leaves the button as the tap already set it.
					if (student.isChecked()) {
						student.setChecked(false);
						ClassListAdapter.this.notifyDataSetChanged();
					} else {
						student.setChecked(true);
					}

				}
			});
		} else { // 正常的列表

			holder.cb.setVisibility(View.GONE);
			// A header shows on the first row and wherever the letter differs from the row above.
			// For example, letters l, l, w show L on row 0 and W on row 2 only.
			if (position == 0) {
				holder.tv_indecator.setVisibility(View.VISIBLE);
				holder.tv_indecator.setText(mFirstChar.get(position).toUpperCase());
			} else {
				if (mFirstChar.get(position).equals(mFirstChar.get(position - 1))) {
					holder.tv_indecator.setVisibility(View.GONE);
				} else {
					holder.tv_indecator.setVisibility(View.VISIBLE);
					holder.tv_indecator.setText(mFirstChar.get(position).toUpperCase());
				}
			}
		}
		holder.tv.setText(student.getStudentName());
		// An empty image path is passed as null, together with the gender.
		if (!TextUtils.isEmpty(student.getHeadImg())) {
			WodeRestClient.displayStudentImage(mContext, student.getHeadImg(), student.getGender(),
					holder.iv);
		} else {
			WodeRestClient.displayStudentImage(mContext, null, student.getGender(), holder.iv);
		}
		return convertView;
	}

	/**
	 * 获取选中的学生信息bean
	 * 
	 * @return ClassListBean
	 */
	public ClassListBean getSelectStudentBean() {
		// Returns null rather than an empty bean when nothing is checked, so callers test for null
		// to detect no selection.
		ClassListBean bean = new ClassListBean();
		List<ClassListBean.StudentsEntity> selectStudent = new ArrayList<ClassListBean.StudentsEntity>();
		for (ClassListBean.StudentsEntity student : mStudents) {
			if (student.isChecked()) {
				selectStudent.add(student);
			}
		}
		if (selectStudent.size() > 0) {
			bean.setStudents(selectStudent);
		} else {
			bean = null;
		}
		return bean;
	}
}
