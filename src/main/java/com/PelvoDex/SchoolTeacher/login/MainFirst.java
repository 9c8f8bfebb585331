/*
 * Shows five fixed strings in a swipe-menu list where a swiped row can be dismissed and removed.
 * getLayoutID supplies the layout and initData does the setup: it fills items, gives the list a
 * creator that adds one icon item to each menu, binds a TestAdapter over items, and deletes a row
 * through the adapter when it is dismissed.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.ui.swipemenu.SwipeMenu;
import com.PelvoDex.SchoolTeacher.ui.swipemenu.SwipeMenuCreator;
import com.PelvoDex.SchoolTeacher.ui.swipemenu.SwipeMenuItem;
import com.PelvoDex.SchoolTeacher.ui.swipemenu.SwipeMenuLayout;
import com.PelvoDex.SchoolTeacher.ui.swipemenu.SwipeMenuListView;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MainFirst extends SchoolBaseActivity {
	public static final String TAG = "MainFirst";
	ImageView image ;
	private SwipeMenuListView swipeMenuListView;
	private String[] placeholderNames = { "AAAAAAAAAAAAAAAAAAA",
			"BBBBBBBBBBBBBBBBBBB", "BBBBBBBBBBBBBBBBBBB",
			"BBBBBBBBBBBBBBBBBBB", "BBBBBBBBBBBBBBBBBBB",
			"BBBBBBBBBBBBBBBBBBB" ,
	};

	/**
	 * Backing list shared by initData, which fills it, and TestAdapter, which reads and removes
	 * from it; its order is the row order.
	 */
	private List<String> items = new ArrayList<String>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutID() {
		return R.layout.test;
	}

	@Override
	public void initData() {
		items.add("AAAAAAAAAAAAA");
		items.add("BBBBBBBBBBBB");
		items.add("CCCCCCCCCCC");
		items.add("DDDDDDDDDD");
		items.add("EEEEEEEEEEE");
		swipeMenuListView = (SwipeMenuListView) findViewById(R.id.listview);
		// Builds each swipe menu with a single item showing the wei icon, its width taken from
		// DensityUtil.dip2px(90).
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setWidth(DensityUtil.dip2px(90));
				deleteItem.setIcon(R.drawable.wei);
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		swipeMenuListView.setMenuCreator(creator);
		final TestAdapter adapter = new TestAdapter();
		swipeMenuListView.setAdapter(adapter);

		// dismissPosition is used directly as an index into items, so it must lie in 0..size-1;
		// removing it shifts every later row up by one.
		swipeMenuListView.setOnDismissCallback(new SwipeMenuListView.OnDismissCallback() {
			@Override
			public void onDismiss(SwipeMenuLayout listView, int dismissPosition) {
				adapter.remove(dismissPosition);
			}
		});
	}
	
	class TestAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so after a removal the rows below take new ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new 100-pixel-high green TextView is built for each call rather than filling
			// convertView.
			TextView tv = new TextView(MainFirst.this);
			tv.setText( items.get(position));
			tv.setBackgroundColor(Color.GREEN);
			tv.setHeight(100);
			return tv;
		}

		public void remove(int position) {
			items.remove(position);
			// Tells the list the data changed so it asks getCount and getView again and the
			// removed row disappears.
			notifyDataSetChanged();
		}

	}

}
