// Stand-in for the EaseUI library's EaseChatExtendMenu: the grid of extra actions under the
// chat input (picture, the project's homework, praise...); a tap calls the item's listener.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatExtendMenu extends GridView {
	private final List<int[]> items = new ArrayList<int[]>(); // name, drawable, item id
	private final List<EaseChatExtendMenuItemClickListener> listeners = new ArrayList<EaseChatExtendMenuItemClickListener>();

	public EaseChatExtendMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
		items.add(new int[] { nameRes, drawableRes, itemId });
		listeners.add(listener);
	}

	public void init() {
		setAdapter(new BaseAdapter() {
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
				return items.get(position)[2];
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, parent, false);
				}
				((ImageView) convertView.findViewById(R.id.image)).setImageResource(items.get(position)[1]);
				((TextView) convertView.findViewById(R.id.text)).setText(items.get(position)[0]);
				return convertView;
			}
		});
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EaseChatExtendMenuItemClickListener listener = listeners.get(position);
				if (listener != null) {
					listener.onClick(items.get(position)[2], view);
				}
			}
		});
	}

	public interface EaseChatExtendMenuItemClickListener {
		void onClick(int itemId, View view);
	}
}
