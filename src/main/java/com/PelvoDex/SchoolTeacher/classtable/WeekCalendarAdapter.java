/*
 * Holds the seven day-of-month numbers of one week and draws them with the same selection and
 * lesson colouring as the month grid. calendar tracks the month the week is counted in.
 * endsInNextMonth records that the week's tail has already passed into the next month while
 * calendar has not. initWeek fills the week around a given day, and showNextWeek and
 * showPreviousWeek shift it by seven days, wrapping at month lengths and moving calendar's month
 * when they cross a boundary. getView reads week, selected and the lesson lists, so each
 * navigation ends with notifyDataSetChanged.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekCalendarAdapter extends BaseAdapter{
	/**
	 * Month offsets passed to updateCalendar.
	 */
	private static final int PREVIOUS_MONTH = -1;
	private static final int CURRENT_MONTH = 0;
	private static final int NEXT_MONTH = 1;
	private static final String TAG="WeekCalendarAdapter";
	private final Calendar calendar=Calendar.getInstance();//获取当前日期
	private final int AWEEKDAYS=7;//一周的天数
	private int itemHeight;//一个对象的高度
	/**
	 * Indexed by weekday column 0 to 6. It is public, so outside code can read or change it
	 * directly.
	 */
	public int[] week=new int[AWEEKDAYS];//一周的日期对象
	private int selected=-1;//被选择的日期对象
	private Context context;//上下文对象
	private int curYear;
	//当月
	private int curMonth;
	//当前日期
	private int curDay;
	private boolean isFirstLoad=true;
	private boolean endsInNextMonth;//本周后几天已是下个月，calendar 仍在本月
	private List<Integer> haveLesson;
	private List<Integer> stopLesson;
	private MonthCalendar c=new MonthCalendar();

	/**
	 * 构造函数
	 */
	public WeekCalendarAdapter(){
		// This constructor leaves context null, so getView needs an adapter built with the Context
		// constructor. Today's date is captured once and the week around it is filled at once.
		curYear = calendar.get(Calendar.YEAR);
		curMonth = calendar.get(Calendar.MONTH);
		curDay =calendar.get(Calendar.DATE);
		haveLesson = new ArrayList<Integer>();
		stopLesson = new ArrayList<Integer>();
		initFlateWeek();
	}

	public WeekCalendarAdapter(Context context)
	{
		this();
		this.context = context;
	}

	@Override
	public int getCount() {
		return week.length;
	}

	@Override
	public Object getItem(int position) {
		return week[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflate=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Holder holder;
		if(convertView==null)
		{
			holder=new Holder();
			convertView= inflate.inflate(R.layout.week_calendar_adapter_item,null);
			holder.tv=(TextView)convertView.findViewById(R.id.tv);
			holder.bg=(LinearLayout)convertView.findViewById(R.id.bg);
			// The layout's own text colours are saved so recycled views can be reset to them
			// before lesson colouring.
			holder.defaultColors=holder.tv.getTextColors();
			convertView.setTag(holder);
		}else
			holder=(Holder)convertView.getTag();
		holder.tv.setText(String.valueOf(week[position]));	
		
		int t=week[position];
		int m=calendar.get(Calendar.MONTH);
		int y=calendar.get(Calendar.YEAR);
		// Today is selected automatically only once, and only while calendar still holds the year
		// and month captured at construction.
		if(t==curDay&&m==curMonth&&y==curYear&&isFirstLoad)
        {	setSelectedItem(position);
    		isFirstLoad=false;
        }
		
		if(selected==position)
			holder.tv.setBackgroundResource(R.drawable.blue_dot);
		else
			holder.tv.setBackgroundResource(R.color.transparent);
		holder.tv.setTextColor(holder.defaultColors);
		// Red is applied after yellow, so a day that is in both lists shows red.
		int hs=haveLesson.size();
		for (int i = 0; i < hs; i++) {
			int num = haveLesson.get(i);
			if (num == week[position]) {
				holder.tv.setTextColor(context.getResources().getColor(R.color.hight_light_yellow));
			}
		}
		int ss=stopLesson.size();
		for (int i = 0; i < ss; i++) {
			int num = stopLesson.get(i);
			if (num == week[position]) {
				holder.tv.setTextColor(context.getResources().getColor(R.color.redDotColor));
			}
		}
		return convertView;
	}
	/**
	 * 初始化一周的日期数
	 */
	public void initFlateWeek()
	{
		// initWeek places the current day at column dayOfWeek and fills outward from there.
		int dayOfWeek = c.getDayOfWeek(calendar);
		initWeek(dayOfWeek,curDay);//第一次初始化日历，当前天
	}

	/**
	 * 初始化一周
	 * @param dayOfWeek
	 * @param today
	 */
	private void initWeek(int dayOfWeek, int today) {
		// Counts forward from column dayOfWeek, wrapping to 1 after the month's last day, then
		// counts backward, wrapping to the previous month's length below 1. Example: day 30 of a
		// 31-day month at column 4 gives 26 27 28 29 30 31 1, with endsInNextMonth true.
		int temp=today;
		int otemp=today;
		endsInNextMonth=false;
		int days = getDaysOfTheMonth();
		int previousMonthDays = c.getDaysOfMonth(c.isLeapYear(calendar.get(Calendar.YEAR)),calendar.get(Calendar.MONTH)-1);
		for(int i=dayOfWeek;i<week.length;i++)
		{
			week[i]=temp;
			if(++temp>days){
				temp=1;
				// The flag is set only when the wrap happens before the last column. If the month
				// ends exactly on column 6, showNextWeek moves the month itself when its count
				// passes the month's length.
				endsInNextMonth=i<week.length-1;
			}
		}
		for(int j=dayOfWeek-1;j>=0;j--)
		{
			if(--otemp<1)
				otemp=previousMonthDays;
			week[j]=otemp;
		}
	}
	/**
	 * 获取当月天数
	 * @return
	 */
	private int getDaysOfTheMonth()
	{
		return c.getDaysOfMonth(c.isLeapYear(calendar.get(Calendar.YEAR)),calendar.get(Calendar.MONTH));
	}
	
	/**
	 * Restores the construction date but does not refill week or notify the view.
	 */
	public void resetCalendar2Now(){
	    calendar.set(Calendar.YEAR, curYear);
		calendar.set(Calendar.MONTH, curMonth);
		calendar.set(Calendar.DATE, curDay);
	}

	/**
	 * 每周切换后更新日历
	 */
	private void updateCalendar(int factor){
		//更新日历
		calendar.add(Calendar.MONTH, factor);
	}

	/**
	 * 切换下一周
	 */
	public void showNextWeek()
	{
		 // Counting starts from the last shown day. If the week already spilled over, calendar
		 // first moves to that next month. Otherwise it moves when the count passes the month's
		 // length. Example: 26 to 31 then 1, with the flag set, moves calendar ahead and gives 2
		 // to 8.
		 int begin=week[6];
		if(endsInNextMonth){
			endsInNextMonth=false;
			updateCalendar(NEXT_MONTH);
		}
		for(int j=0;j<week.length;j++)
		{
			int days = getDaysOfTheMonth();
			if(++begin>days)
			{
				begin=1;
				updateCalendar(NEXT_MONTH);//更新下个月信息
			}
			week[j]=begin;
		}
		notifyDataSetChanged();
	}


	/**
	 * 切换前一周
	 */
	public void showPreviousWeek()
	{
		// previousDays is the length of the month before calendar's month, used when counting back
		// below 1. Example: 1 to 7 becomes 25 to 31 when that month has 31 days, and the old
		// week's 1 moves calendar back. If the old week had spilled over, its 1 belongs to the
		// next month and calendar is left where it is.
		int begin=week[0];
		int[] oldweek=new int[7];
		int previousDays = c.getDaysOfMonth(c.isLeapYear(calendar.get(Calendar.YEAR)),calendar.get(Calendar.MONTH)-1);
		for(int i=0;i<oldweek.length;i++){
			oldweek[i]=week[i];
		}
		for(int j=week.length-1;j>=0;j--)
		{
			if(--begin<1)
			{
				begin=previousDays;
			}
			week[j]=begin;
		}
		for(int m=0;m<oldweek.length;m++){
			if(oldweek[m]==1&&!endsInNextMonth){
				updateCalendar(PREVIOUS_MONTH);
			}
		}
		endsInNextMonth=false;
		notifyDataSetChanged();
	}

	/**
	 * 返回当前日期
	 * @return
	 */
	public String  showCurrentDate()
	{
		// toGMTString formats in GMT, so the text can show a different day than calendar in its
		// local zone.
		Date d2=new Date(calendar.getTimeInMillis());
		return d2.toGMTString();
	}

	/**
	 * 更新当前日期
	 */
	public void updateCurrentDate(Calendar calendar){
		// Copies the date fields only. Unlike setCurrentData, it does not refill week.
		this.calendar.set(Calendar.YEAR,calendar.get(Calendar.YEAR));
		this.calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH));
		this.calendar.set(Calendar.DATE,calendar.get(Calendar.DATE));
	}
	public void updateCurrentDate(int year,int month,int date){
		this.calendar.set(Calendar.YEAR, year);
		this.calendar.set(Calendar.MONTH, month);
		this.calendar.set(Calendar.DAY_OF_MONTH, date);
	}
	
	public void setCurrentData(int year,int month,int date){
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, date);
		// Refills week so that date sits in its weekday column. The view is not notified, so the
		// caller must redraw.
		initWeek(c.getDayOfWeek(calendar), date);
	}

	public Calendar getCurrentDate() {
		return calendar;
	}
	
	/**
	 * 设置item的大小
	 * @param height
	 */
	public void setItemHeight(int height) {
		this.itemHeight = height;
	}

	/**
	 * 设置已经选择了item
	 * @param selected
	 */
	public void setSelectedItem(int selected) {
		this.selected=selected;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	class Holder{
		TextView tv;
		LinearLayout bg;
		ColorStateList defaultColors;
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
