package com.PelvoDex.SchoolTeacher.thirdparty.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View adapter for wheel view.
 */
public interface WheelViewAdapter {
	
	/**
     * Gets items count
     * @return the count of wheel items
     */
	public int getItemsCount();
    
    /**
     * Gets a wheel item view
     * @param index the item index
     * @param convertView the view object
     * @param parent the parent object
     * @return the wheel item view or null
     */
    public View getItem(int index, View convertView, ViewGroup parent);
    

    /**
     * Gets an empty item view
     * @param convertView the view object
     * @param parent the parent object
     * @return the empty item view
     */
	public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered with this adapter. 
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
