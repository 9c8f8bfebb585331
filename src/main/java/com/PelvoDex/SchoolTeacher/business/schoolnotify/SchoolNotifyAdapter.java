/*
 * Adapter that turns a list of school notices into rows showing the time, school names, indented
 * content and a rounded school logo. The list is kept by reference, so the owning screen can
 * append to it and call notifyDataSetChanged to show new rows.
 */
package com.PelvoDex.SchoolTeacher.business.schoolnotify;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.net.SchoolNotifyBean;
import com.PelvoDex.SchoolTeacher.util.RoundTransform;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 学校通知Adapter
 * 
 */

public class SchoolNotifyAdapter extends BaseAdapter {
	private Context context;
	private List<SchoolNotifyBean.ContentEntity> source;

	public SchoolNotifyAdapter(Context context,
			List<SchoolNotifyBean.ContentEntity> source) {
		this.context = context;
		AccountManage.getInstance(context);
		this.source = source;
	}

	@Override
	public int getCount() {
		return source.size();
	}

	@Override
	public Object getItem(int position) {
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position also serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		SchoolNotifyBean.ContentEntity bean = (SchoolNotifyBean.ContentEntity) getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A row is inflated only when no recycled view is offered; the ViewHolder stored in the
		// tag avoids repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.school_notify_main_item,
					null);
			holder.notifyTime = (TextView) convertView
					.findViewById(R.id.tv_notify_time);
			holder.notifiyMsg = (TextView) convertView
					.findViewById(R.id.tv_notify_content);
			
			holder.notifyerSchoolName = (TextView) convertView
					.findViewById(R.id.tv_notify_school_name);
			holder.notifyerSchoolAreaName = (TextView) convertView
					.findViewById(R.id.tv_notify_school_area_name);
			holder.notifyHead = (ImageView) convertView
					.findViewById(R.id.iv_notify_head);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.notifyTime.setText(TimeUtil.getTimeToMM(bean.getNoticeTime()));
		// The area-name view shows getSchoolName, while the school-name view shows
		// getParentSchoolName.
		holder.notifyerSchoolAreaName.setText(bean.getSchoolName());
		holder.notifyerSchoolName.setText(bean.getParentSchoolName());
		// Two full-width spaces indent the first line of the notice text.
		holder.notifiyMsg.setText("　　" + bean.getNoticeContent());
		// Picasso fits and center-crops the logo, rounds it with RoundTransform, and shows
		// default_pic while loading or on error.
		if (!TextUtils.isEmpty(bean.getSchoolLogo())) {
			Picasso.with(context).load(bean.getSchoolLogo()).fit().centerCrop()
					.placeholder(R.drawable.default_pic)
					.error(R.drawable.default_pic)
					.transform(new RoundTransform()).into(holder.notifyHead);
		} else {
			// Without this, a recycled row would keep the previous row's logo.
			holder.notifyHead.setImageResource(R.drawable.default_pic);
		}
		return convertView;
	}

	class ViewHolder {
		TextView notifyerSchoolAreaName;
		TextView notifyerSchoolName;
		TextView notifyTime;
		TextView notifiyMsg;
		ImageView notifyHead;
	}
}
