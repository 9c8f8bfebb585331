/*
 * Binds a list of AdminMagBean records to rows of title, state text, contents and time, reusing
 * inflated rows through a ViewHolder kept in each row's tag. updateSouce swaps in the new list
 * reference and notifies, so later changes to the list the caller passed show on the next refresh.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;

import java.util.List;

/**
 * 办公管理列表（未处理/已处理）的适配器
 */
public class AdminManageAdapter extends BaseAdapter {
	private Context context;
	private List<AdminMagBean> sourceData;

	public AdminManageAdapter(Context context, List<AdminMagBean> sourceData) {
		this.context = context;
		this.sourceData = sourceData;
	}

	/** 换成另一个列表的数据并刷新 */
	public void updateSouce(List<AdminMagBean> sourceData) {
		this.sourceData = sourceData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null; an empty list yields no rows.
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

	class ViewHolder {
		TextView title;
		TextView state;
		TextView contents;
		TextView time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its four TextViews are looked up once; recycled rows get them
		// back from the tag instead of searching again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.admin_management_main_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.contents = (TextView) convertView.findViewById(R.id.contents);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field, including the title color, is set on each bind, so a recycled row never
		// keeps text or color from its previous item.
		AdminMagBean bean = sourceData.get(position);
		holder.title.setText(bean.getExecutiveTypeName() + "  " + bean.getName());
		holder.state.setText(getStateText(bean));
		holder.contents.setText(bean.getContents());
		holder.time.setText(bean.getInsertTime());
		// 未读的行用深色标题
		holder.title.setTextColor(context.getResources().getColor(
				bean.getIsRead() == AdminMagBean.STATU_NO_READ ? R.color.deep_blue
						: R.color.primary_black_text_color));
		return convertView;
	}

	/**
	 * Maps the apply status to a fixed label; any value other than the five known constants shows
	 * an empty string.
	 */
	private String getStateText(AdminMagBean bean) {
		switch (bean.getAppliyStatus()) {
		case AdminMagBean.DEALING:
			return "审批中";
		case AdminMagBean.MOVETOOTHER:
			return "已转交";
		case AdminMagBean.COMPLETE:
			return "已通过";
		case AdminMagBean.NOTPASS:
			return "未通过";
		case AdminMagBean.END:
			return "已终结";
		default:
			return "";
		}
	}
}
