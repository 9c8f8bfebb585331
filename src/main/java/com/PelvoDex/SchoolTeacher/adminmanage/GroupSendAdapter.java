/*
 * Adapter for a collapsible list of names that reports counts rows instead of the list size,
 * starting at seven. When counts exceeds seven and the list has not been expanded, getView cuts
 * the count to eight and makes the eighth row a tap target that expands to the full list and stops
 * further collapsing.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;

import java.util.List;

public class GroupSendAdapter extends BaseAdapter {
	private Context context;
	private List<String> sourceData;

	/**
	 * True until the user expands the list; while true, getView cuts any count above seven back to
	 * eight.
	 */
	private boolean isEnter = true;
	private boolean flag = false;

	/**
	 * Rows index sourceData directly, so counts must not exceed sourceData.size() while the list
	 * is non-empty.
	 */
	public int counts = DEFAULT_SHOW_NUMBER;
	// 默认显示7个
	public static final int DEFAULT_SHOW_NUMBER = 7;

	public GroupSendAdapter(Context context, List<String> sourceData) {
		super();
		this.context = context;
		this.sourceData = sourceData;
	}

	@Override
	public int getCount() {

		return counts;
	}

	@Override
	public Object getItem(int position) {
		return sourceData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setCounts(int count) {
		counts = count;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		 ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.group_send_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With an empty source every row shows "无", so the default seven rows still appear.
		if (sourceData.size()>0) {
			holder.name.setText(sourceData.get(position));
		}else{
			holder.name.setText("无");
		}
		
		// Example: after setCounts(12), the first getView sees 12 > 7 and resets the count to 8;
		// tapping row index 7, which still shows its own name, calls setCounts(12) and clears
		// isEnter, so all twelve rows stay.
		if (getCount() > DEFAULT_SHOW_NUMBER) {

			if (isEnter) {
				if (getCount() != DEFAULT_SHOW_NUMBER + 1) {
					setCounts(DEFAULT_SHOW_NUMBER + 1);
				}

				if (position == DEFAULT_SHOW_NUMBER) { // 添加点击事件
					((ViewGroup) holder.name.getParent())
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									setCounts(sourceData.size());
									isEnter = false;
								}
							});
				}
			}

		}
		return convertView;
	}

}
