/*
 * Binds a list of VIP student content beans to rows showing a round head image and the student's
 * name. The list is kept by reference, so a caller that changes it must call notifyDataSetChanged.
 * getView reuses recycled rows through a ViewHolder and requests the image again for every row.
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
import com.PelvoDex.SchoolTeacher.net.MyAllVipStudentBean;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;

import java.util.List;

public class StuSignVipAdapter extends BaseAdapter {
	private List<MyAllVipStudentBean.ContentBean> mVipInfo;
	private Context mContext;
	public StuSignVipAdapter(Context context, List<MyAllVipStudentBean.ContentBean> list) {
		mVipInfo=list;
		mContext=context;
	}

	@Override
	public int getCount() {
		return mVipInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mVipInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root layout attributes from the XML are not
			// applied; the ListView supplies default ones.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stusignmain, null);
			holder.headImg = (CircularImageView) convertView.findViewById(R.id.stu_head);
			holder.name = (TextView) convertView.findViewById(R.id.stu_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyAllVipStudentBean.ContentBean vipInfo = mVipInfo.get(position);
		holder.name.setText(vipInfo.getStudentName());

		// An image call is made for every row, so a recycled row never keeps the image its view
		// last showed.
		if (! TextUtils.isEmpty(mVipInfo.get(position).getHeadImg())){
			WodeRestClient.displayStudentImage(mContext,mVipInfo.get(position).getHeadImg(),mVipInfo.get(
					position).getGender(),holder.headImg);
		} else {
			WodeRestClient.displayStudentImage(mContext,null,mVipInfo.get(position).getGender(),holder.headImg);
		}
		return convertView;
	}
	static class ViewHolder {
		private CircularImageView headImg;
		private TextView name;
	}
}
