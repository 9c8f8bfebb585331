/*
 * Feeds a wheel view with string rows. The times array holds the rows, and getItemsCount and
 * getItemText expose it to AbstractWheelTextAdapter, which inflates show_time_layout for each row
 * and writes the text into its time view.
 */
package com.PelvoDex.clander.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.PelvoDex.SchoolTeacher.R;

import java.util.List;

/**
 * The simple Array wheel adapter
 * 
 */
public class TimeAdapter extends AbstractWheelTextAdapter {

	// items

	private String times[];

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param times
	 *            the times to set
	 */
	public TimeAdapter(Context context, String[] times) {
		super(context, R.layout.show_time_layout, 0);
		setItemTextResource(com.hyphenate.easeui.R.id.time);
		this.times = times;
	}

	public TimeAdapter(Context context, List<String> list) {
		super(context, R.layout.show_time_layout, 0);
		setItemTextResource(com.hyphenate.easeui.R.id.time);
		// toArray is given a new array of exactly list.size(), so the adapter keeps its own array.
		// Later edits to the list are not seen until updateData is called.
		this.times = list.toArray(new String[list.size()]);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View item = super.getItem(index, cachedView, parent);
		return item;
	}

	@Override
	public int getItemsCount() {
		return times.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return times[index];
	}
	@Override
	public void notifyDataChangedEvent() {
		super.notifyDataChangedEvent();
	}
	public void updateData(List<String> list){
		// The array is replaced before observers are notified, so anything that re-reads the count
		// and the texts gets the new rows.
		this.times = list.toArray(new String[list.size()]);
		this.notifyDataChangedEvent();
	}
 
}
