/*
 * Shows a week calendar as a ViewPager holding one page, a seven-column GridView fed by a
 * WeekCalendarAdapter. initView builds the grid, puts it in the view list that WeekpageAdapter
 * serves, and sends the pager's touches to a GestureDetector. A horizontal fling faster than 200
 * pixels per second moves the calendar adapter a week forward or back.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.classtable.WeekCalendarAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainSecond extends Activity implements View.OnTouchListener{
	ViewPager pager;
	LinearLayout layout;
	List<View> list = new ArrayList<View>();
	WeekpageAdapter wkpageAdpater;
	WeekCalendarAdapter adapter;
	GridView gv;
	GestureDetector detector;
	GestureDetector.SimpleOnGestureListener listener;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.week_calendar_item);
		initView();
	}
	
	public void initView()
	{
		pager = (ViewPager)findViewById(R.id.week_clander);
		listener = new WeekGestureSimpleAdapter();
		detector = new GestureDetector(this, listener);
		// One seventh of the screen width per day column; integer division drops the remainder, so
		// a 1080-pixel display gives 154-pixel columns.
		int item_width = this.getWindowManager().getDefaultDisplay().getWidth()/7 ;  
		gv = new GridView(this);
		gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		gv.setNumColumns(7);
		gv.setColumnWidth((int)item_width);
		adapter = new WeekCalendarAdapter(this);
		wkpageAdpater = new WeekpageAdapter();
		gv.setAdapter(adapter);
		list.add(gv);
		pager.setOnTouchListener(this);
		pager.setAdapter(wkpageAdpater);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector sees every event, but returning false leaves the event unconsumed, so the
		// ViewPager's own touch handling still runs.
		detector.onTouchEvent(event);
		return false;
	}
	
	class WeekGestureSimpleAdapter extends GestureDetector.SimpleOnGestureListener
	{
		private static final String TAG = "WeekGestureSimpleAdapter";
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) 
		{
			// A positive velocityX is a rightward fling, so 850 px/s takes this branch and
			// advances a week, while speeds between -200 and 200 change nothing.
			if ((velocityX > 200)) 
			{
				adapter.showNextWeek();
				wkpageAdpater.notifyDataSetChanged();
			} 
			else if((velocityX < -200))
			{
				adapter.showPreviousWeek();
			}
			return false;
		}
	}
	
	class WeekpageAdapter extends PagerAdapter
	{
		@Override
		public int getCount() 
		{
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) 
		{
			// Each page is its own key, because instantiateItem returns the same view it added, so
			// an identity comparison matches them.
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) 
		{  
            container.addView(list.get(position));  
          
            return list.get(position);  
        }  
		@Override  
        public void destroyItem(ViewGroup container, int position, Object object) 
		{    
            container.removeView(list.get(position));  
        }  
	}
}
