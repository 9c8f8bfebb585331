/*
 * Backs a grid of built-in head images from an ImageBucket, showing one picture resource per cell.
 * A selection mark appears on the cell whose position equals selectedIndex, if any. Callers move
 * the mark with setSelectedIndex, which redraws the grid, and read it back with getSelectedIndex.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.util.ImageBucket;

/**
 * 系统头像网格，标出选中的一个
 */
public class ChangeHeadImageAdapter extends BaseAdapter {
	private Context context;
	private ImageBucket bucket;
	/**
	 * Starts at 0, so the first image is marked before any choice; a value outside the list marks
	 * no cell.
	 */
	private int selectedIndex = 0;

	public ChangeHeadImageAdapter(Context context, ImageBucket bucket) {
		this.context = context;
		this.bucket = bucket;
	}

	@Override
	public int getCount() {
		return bucket.imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return bucket.imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.change_headiamge_main_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.image))
				.setImageResource(bucket.imageList.get(position).resId);
		// Both visibility states are set on every bind because a recycled cell may still carry the
		// mark from another position; INVISIBLE, unlike GONE, keeps the mark's layout space.
		convertView.findViewById(R.id.isselected).setVisibility(
				position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		// Redraws the visible cells so the old mark disappears and the new one shows.
		notifyDataSetChanged();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
