/*
 * Fills a three-column GridView with one square cell per title, sizing the cells from the screen
 * width given to the constructor.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

/**
 * 公告模块首页的方块：每格一个标题，按屏幕宽度排成的正方形
 */
public class ShowSquareAdapter extends BaseAdapter {
	private static final int COLUMNS = 3;
	private Context context;
	private String[] titles;
	private int itemWidth;

	public ShowSquareAdapter(Context context, String[] titles, GridView gv,
			int screenWidth) {
		this.context = context;
		this.titles = titles;
		gv.setNumColumns(COLUMNS);
		// Width left after four gaps, split by three: with screenWidth 1080 and spacing 10, (1080
		// - 10*4) / 3 = 346 px per cell, the remainder dropped by integer division.
		itemWidth = (screenWidth - gv.getHorizontalSpacing() * (COLUMNS + 1))
				/ COLUMNS;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.show_square_main_item, null);
			// Height equals width so each cell is square; setting it only on first inflation is
			// enough because itemWidth never changes.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					itemWidth, itemWidth));
		}
		((TextView) convertView.findViewById(R.id.item_title))
				.setText(titles[position]);
		return convertView;
	}
}
