/*
 * Draws one row per PreLoginItemBean: an avatar loaded by Picasso with a gender-based default, the
 * school name, the teacher name, and a verified or unverified label. It wraps the caller's list
 * object, so when the activity edits that list and calls notifyDataSetChanged, the rows update.
 * getView also sets isChecked on any item whose customerId equals LoginManage's selected account,
 * so that row always shows as verified.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.PreLoginItemBean;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AccountSettingAdapter extends BaseAdapter {

	private static final String TAG = "AccountSettingAdapter";
	private Context context;
	private List<PreLoginItemBean> list;

	public AccountSettingAdapter(Context context, List<PreLoginItemBean> entity) {
		this.context = context;
		this.list = entity;
		// AccountManage.getInstance receives the context once, when the adapter is built.
		AccountManage.getInstance(this.context);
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
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final PreLoginItemBean item = (PreLoginItemBean) list.get(position);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.account_setting_main_item,
					parent, false);
			holder = new ViewHolder();
			holder.head = (CircularImageView) convertView
					.findViewById(R.id.head);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.name = (TextView) convertView.findViewById(R.id.name);

			holder.isChecked = (TextView) convertView
					.findViewById(R.id.isChecked);
			// The label's inflated text colour is captured once per new row view and reused for
			// the verified state, because the unverified state overwrites it with gray_light.
			holder.isCheckedColor = holder.isChecked.getCurrentTextColor();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//设置头像
		if (item.teacherGender == 1) {
			Picasso.with(context).load(item.teacherImageUrl)
					.placeholder(R.drawable.def_head_boy)
					.error(R.drawable.def_head_boy)
					.transform(new RoundTransform()).into(holder.head);
		} else if (item.teacherGender == 0) {
			Picasso.with(context).load(item.teacherImageUrl)
					.placeholder(R.drawable.def_head_girl)
					.error(R.drawable.def_head_girl)
					.transform(new RoundTransform()).into(holder.head);
		} else if (item.teacherGender == -1) {
			holder.head.setImageResource(R.drawable.def_head_boy);
		}
		
		//学校名
		holder.name.setText(item.customerName);
		
		//老师名
		holder.content.setText(item.teacherName);

		// Marking the item here changes the shared bean; nothing in this method sets it back to
		// false.
		if (item.customerId.equals(LoginManage.getSelectAccount())) {

			item.isChecked = true;
			LL.i(TAG,
					" " + item.customerId.equals(LoginManage.getSelectAccount())
							+ "");
		}

		LL.i(TAG, "item.customerId: " + item.customerId
				+ "---LoginManage.getSelectAccount(): "
				+ LoginManage.getSelectAccount());

		if (item.isChecked) {
			holder.isChecked.setText("已验证");
			holder.isChecked.setTextColor(holder.isCheckedColor);
		} else {
			holder.isChecked.setText("未验证");
			holder.isChecked.setTextColor(context.getResources().getColor(
					R.color.gray_light));
		}

		return convertView;
	}

	class ViewHolder {
		CheckBox cb;
		CircularImageView head;
		TextView content;
		TextView name;

		TextView isChecked;
		int isCheckedColor;
	}

	/**
	 * Removes from the same list object the activity passed in, then refreshes the rows.
	 */
	public void remove(int position) {

		list.remove(position);
		notifyDataSetChanged();
	}
}
