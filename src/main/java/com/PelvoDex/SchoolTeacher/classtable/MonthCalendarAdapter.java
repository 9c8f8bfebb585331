/*
 * Builds and draws a month grid of 42 cells (six weeks by seven days) for the month held in
 * calendar. inflateDateArray turns calendar's year and month into dayNumber, with EMPTY_DATE
 * before the first day and after the last. getView then paints each cell from that array, together
 * with the today mark, the selected position and the two lesson lists. showNextMonth and
 * showPreviousMonth move calendar, rebuild the array and redraw, while most setters only change
 * calendar, so a rebuild must follow them.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.util.LL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthCalendarAdapter extends BaseAdapter {
    
    /**
     * Cells holding this value are drawn blank and skip the today check, the selection dot and
     * lesson colouring.
     */
    public static final int EMPTY_DATE = -1; // 标记空日期(显示为空)
    private static final String TAG="CalendarAdapter";
    
    //6周 x 7天
    private static final int THE_ARRAY_COUNT = 42;
    
    /**
     * Holds the day of the month for each grid position and is rewritten in place by
     * inflateDateArray, so getCount stays 42.
     */
    private int[] dayNumber = new int[THE_ARRAY_COUNT];
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    
    //获取当前日期
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());
    
    private Context context;
    //当前年份
    private int curYear;
    //当月
    private int curMonth;
    //当前日期
    private int curday;
	/**
	 * Day-of-month numbers drawn yellow (haveLesson) or red (stopLesson). They are matched by
	 * number only, so they apply to whichever month is shown.
	 */
	private List<Integer> haveLesson;
	private List<Integer> stopLesson;

	/**
	 * Lets the today cell claim the selection once. After that, selectedPositon changes only
	 * through setSelectedPosition.
	 */
	private boolean isFirstLoad=true;

	/**
	 * -1 selects nothing, because no grid position is negative.
	 */
	private int selectedPositon=-1;
	private MonthCalendar sc=new MonthCalendar();

	/**
	 * Today's year, month and day are captured once and stay fixed, so they mark today in
	 * whichever month is later shown. The grid is built at once so getView has data before any
	 * navigation.
	 */
	public MonthCalendarAdapter(Context context) {
        this.context = context;
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH);
        curday=calendar.get(Calendar.DAY_OF_MONTH);
        LL.d(TAG, "这应该是今天日期:"+"curYear:"+curYear+" curMonth:"+curMonth+" curDays:"+curday);
        haveLesson = new ArrayList<Integer>();
        stopLesson = new ArrayList<Integer>();
        inflateDateArray();
     }

    @Override
    public int getCount() {
        return dayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        Holder holder;
        if (convertView == null) {
        	holder=new Holder();
            itemView = (LinearLayout) LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_calendar, null);
            holder.tv = (TextView) itemView.findViewById(R.id.tvtext);
            holder.bg =(LinearLayout) itemView.findViewById(R.id.tvText_layout);
            itemView.setTag(holder);
        } else {
        	holder = (Holder) convertView.getTag();
        }
        // Views are recycled, so each property is reset before being set for this position.
        holder.bg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        
        //空日期不显示数字
        if (dayNumber[position] == EMPTY_DATE) 
            holder.tv.setText("");
        else 
            holder.tv.setText(String.valueOf(dayNumber[position]));
        //默认白色文字
        holder.tv.setTextColor(context.getResources().getColor(R.color.primary_white_text_color));
		holder.tv.setBackgroundResource(R.color.transparent);
		if (dayNumber[position] != -1) {
			// The today check compares the calendar's year, month and the day against values captured in
			// the constructor.
			if (curYear == calendar.get(Calendar.YEAR)&&curMonth == calendar.get(Calendar.MONTH)&&dayNumber[position] == curday) {
				holder.tv.setTextColor(Color.GRAY);
            	// The first draw of today selects it. setSelectedPosition calls
            	// notifyDataSetChanged, so the grid redraws once more and shows the blue dot.
            	if(isFirstLoad){
            		setSelectedPosition(position);
            		isFirstLoad=false;
            	}
            }
			if(selectedPositon==position){
				holder.tv.setBackgroundResource(R.drawable.blue_dot);
			}else{
				holder.tv.setBackgroundResource(R.color.transparent);
			}
		}
		// Lesson colours are applied after the today colour, and red after yellow. A day in both
		// lists ends up red, and a lesson day that is also today loses its gray.
		int hs=haveLesson.size();
		for (int i = 0; i < hs; i++) {
			int num = haveLesson.get(i);
			if (dayNumber[position] != -1 && num == dayNumber[position]) {
				holder.tv.setTextColor(context.getResources().getColor(R.color.hight_light_yellow));
			}
		}
		int ss=stopLesson.size();
		for (int i = 0; i < ss; i++) {
			int num = stopLesson.get(i);
			if (dayNumber[position] != -1 && num == dayNumber[position]) {
				holder.tv.setTextColor(context.getResources().getColor(R.color.redDotColor));
			}
		}
        return itemView;
    }

    //设置当前日期
    public void setCurrentData(int year, int month, int day) {
        // Unlike the Calendar overload, this rebuilds dayNumber, but it does not notify the view.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        inflateDateArray();
    }
    
    /**
     * Copies only year, month and day and does not rebuild dayNumber, so call inflateDateArray
     * before the next draw.
     */
    public void setCurrentData(Calendar calendar) {
        this.calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        this.calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        this.calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
    }
    

    public void updateCurrentDate(Calendar calendar) {
        this.calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        this.calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        this.calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
    }
    
    /**
     * @desc 更新日历
     * @param year
     * @param month
     */
    public void updateCurrentDate(int year, int month) {
        // DAY_OF_MONTH is kept. A lenient Calendar rolls a day past the new month's end into the
        // following month, e.g. day 31 with the month set to April reads back as 1 May.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
    }
    
    /**
     * 更新日历
     * @param year
     * @param month
     * @param date
     */
    public void updateCurrentDate(int year, int month, int date) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, date);
    }
    
    /**
     * @return the calendar
     */
    public Calendar getCurrentDate() {
        // Returns the live instance, so changing it changes what the next rebuild shows.
        return calendar;
    }    
    
    public void showNextMonth() {
        // Calendar.add clamps the day to the new month's length and carries the year, so 31
        // December plus one month gives 31 January of the next year.
        calendar.add(Calendar.MONTH, 1);
        inflateDateArray();
        notifyDataSetChanged();
    }
    
    public void showPreviousMonth() {
        calendar.add(Calendar.MONTH, -1);
        inflateDateArray();
        notifyDataSetChanged();
    }
    
    /**
     * Fills the first dayOfWeek cells with blanks, then days 1 to daysOfMonth, then blanks up to
     * cell 41. Example: a 30-day month with dayOfWeek 3 gives cells 0 to 2 empty, cells 3 to 32
     * holding 1 to 30, and cells 33 to 41 empty. It does not notify the view.
     */
    public void inflateDateArray() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

    	LL.d(TAG, "更新过后的日期:"+"year:"+year+" month:"+month+"day:"+calendar.get(Calendar.DAY_OF_MONTH));
        LL.d(TAG, "更新前的日期:"+"year:"+curYear+" month:"+curMonth+"day:"+curday);
        boolean isLeapyear = sc.isLeapYear(year);
        int daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);
        int dayOfWeek = sc.getWeekdayOfMonth(year, month);
        
        int temp=1;
        
        for (int i = 0; i < dayNumber.length; i++) {
            	if(i<dayOfWeek){
            		dayNumber[i]=EMPTY_DATE;//标记为空
            	}else if(i>=dayOfWeek){
            		if(temp<=daysOfMonth){
            			dayNumber[i]=temp;
            			temp++;
            		}else{
            			dayNumber[i] = EMPTY_DATE;//标记为空
            		}

            	}
        }
    }

	/**
	 * Blank cells never draw the dot, even when their position is selected.
	 */
	public void setSelectedPosition(int positon) {
		this.selectedPositon=positon;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	class Holder{
		TextView tv;
		LinearLayout bg;
	}

	/**
	 * Both lists are stored by reference and must be non-null, because getView calls size() on
	 * them on every draw.
	 */
	public void updateLesson(List<Integer> haveLesson2, List<Integer> studayList) {
		haveLesson=haveLesson2;
		stopLesson=studayList;
		notifyDataSetChanged();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are dropped here instead of being passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
