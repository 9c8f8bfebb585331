/*
 * Feeds a ListView from two lists joined end to end: rows below mData.size() show one-to-one
 * contacts and later rows show classes from classData. getCount takes its value from firstChar, so
 * that list must hold exactly one entry per row. getView shows a header for a row only when that
 * row's firstChar entry differs from the one above. getPositionForSection lets a side bar find the
 * first row of a letter.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.ContactListBean;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContactListAdapter extends BaseAdapter{
	private List<ContactListBean.ClassEntity> classData;
	private List<ContactListBean.OtoEntity> mData;
	private int singStudnet;
	private int classStudent;
	private Context context;
	/**
	 * One label per row, in row order; it sets the row count, the headers and the side bar lookup.
	 */
	private List<String> firstChar;
	
	public ContactListAdapter(Context context,
			List<ContactListBean.ClassEntity> classData,List<ContactListBean.OtoEntity> mData,List<String> firstChar) {
		super();
		this.classData = classData;
		this.mData = mData;
		this.firstChar=firstChar;
		this.context=context;
	}

	@Override
	public int getCount() {
		// If firstChar is longer than both lists together, getView indexes past classData.
		return firstChar.size();
	}

	@Override
	public Object getItem(int position) {
		// With 3 contacts, position 3 returns classData.get(0).
		return position < mData.size() ? mData.get(position)
				: classData.get(position - mData.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates a row only when no recycled view exists, and keeps its child views in a
		// ViewHolder tag so they aren't looked up again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_contactlist, null);
			holder.iv = (CircularImageView) convertView
					.findViewById(R.id.contact_head);
			holder.tv = (TextView) convertView.findViewById(R.id.contact_name);
			holder.tv_indecator=(TextView) convertView.findViewById(R.id.tv_indecator);
			holder.cb = (RadioButton) convertView.findViewById(R.id.cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The radio button is hidden on every row.
		holder.cb.setVisibility(View.GONE);
		// The header appears at group starts. For firstChar ["l","l","w","班级","班级"] headers appear
		// at rows 0 ("L"), 2 ("W") and 3 ("班级"; toUpperCase leaves it unchanged).
		if (position==0) {
			holder.tv_indecator.setVisibility(View.VISIBLE);
			holder.tv_indecator.setText(firstChar.get(position).toUpperCase());
		} else {
			
			if (firstChar.get(position).equals(firstChar.get(position-1))) {
				holder.tv_indecator.setVisibility(View.GONE);
			} else {
				holder.tv_indecator.setVisibility(View.VISIBLE);
				holder.tv_indecator.setText(firstChar.get(position).toUpperCase());
			}
		}
		if (position < mData.size()) {
			holder.tv.setText(mData.get(position).getStudentName());
			// Load the student's head image, or the gender default when none is set
			if (!TextUtils.isEmpty(mData.get(position).getHeadImg())) {
				// Gender goes through Integer.parseInt, so a non-numeric gender throws
				// NumberFormatException here.
				WodeRestClient.displayStudentImage(
						context,
						mData.get(position).getHeadImg(), Integer
								.parseInt(mData.get(position).getGender()),
						holder.iv);
			} else {
				WodeRestClient.displayStudentImage(
						context,
						null, Integer.parseInt(mData.get(position).getGender()),
						holder.iv);
			}
		} else {
			holder.tv.setText(classData.get(position-mData.size())
					.getClassPeriodName());
			// Class rows load their image through Picasso, with the male default head as
			// placeholder and as error image, or show that default directly when no image is set.
			if (!TextUtils.isEmpty(classData.get(position-mData.size()).getHeadImg())) {
				Picasso.with(context)
						.load(classData.get(position-mData.size())
								.getHeadImg())
						.error(R.drawable.def_head_male)
						.placeholder(R.drawable.def_head_male).centerCrop()
						.fit().into(holder.iv);
			} else {
				Picasso.with(context).load(R.drawable.def_head_male)
						.centerCrop().fit().into(holder.iv);
			}
		}
		return convertView;
	}

	/**
	 * Cached child views of one row, stored as the row's tag.
	 */
	class ViewHolder {
		CircularImageView iv;
		TextView tv;
		TextView tv_indecator;
		RadioButton cb;
	}
	/**
	 * Linear scan comparing selectedI with the first character of each entry. For ["l","w","班级"]
	 * with 'w' it returns 1; with no match it returns 0, the top row.
	 */
	public int getPositionForSection(char selectedI) {
		int i;
		for (i = 0; i < firstChar.size(); ++i) {
			if (selectedI == firstChar.get(i).charAt(0))
				return i;
		}
		return 0;
	}
}
