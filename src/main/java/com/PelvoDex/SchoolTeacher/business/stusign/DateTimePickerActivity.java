/*
 * Shows a dialog-styled screen where the user picks either a time of day or a calendar date, then
 * hands the choice back to the caller as the activity result. The boolean extra "time" picks the
 * mode: time mode shows the TimePicker with noon and 18:00 shortcut buttons, and date mode shows
 * the DatePicker with today, tomorrow and this-week shortcuts. onCreate must run initView,
 * initData and initEvent in that order, because each reads views or fields that the one before it
 * set. The year, month, day, hour and minute fields are the shared state: the picker listeners
 * keep them current, and the confirm buttons format them into the "Times" or "Day" extra along
 * with an "isTime" code of 1 or 2.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.util.DateTimeUtility;

import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * 使用系统中的DatePicker实现的日历与TimePicker实现的时间拾取器 现在使用的是Activity风格的布局
 */
public class DateTimePickerActivity extends Activity implements
        View.OnClickListener {
    /**
     * The runtime class name, appended to the console output below.
     */
    protected String className = this.getClass().getName();
    /**
     * 下面的属性是星期中对应的时间
     */
    private String[] displayedWeekDays;
    /**
     * Week-day names from the week_day array resource, indexed by Calendar.DAY_OF_WEEK minus one,
     * so entry 0 is used when DAY_OF_WEEK is 1 (Sunday).
     */
    private String[] weekDays;
    // 年月日时分属性负责接收传过来的时间属性
    private int year;
    /**
     * Zero-based like Calendar.MONTH and DatePicker (0 = January), so it is shifted by one
     * whenever a date string is built or parsed.
     */
    private int month;
    private int day;
    private int hourOfDay;
    private int minute;
    String dateStr;
    /**
     * Set from the boolean extra "time"; initView and initEvent use it to choose time mode over
     * date mode.
     */
    private boolean isTime;
    // 根据选择的日期计算星期几用的日历
    private Calendar calendar;
    private DatePicker datePicker;
    private TimePicker timePicker;
    // TimePicker头部的组
    private NumberPicker npDateWeek;
    private NumberPicker npTimeWeek;
    // 日历选择的时候的三个按钮(今天;明天;本周)以及时间选择的中午、下午按钮
    private Button today, tomorrow, thisWeek,timeNoon,timeAfterNoon;
    private Button dateMakeSure,timeMakeSure;
    /**
     * Hours are in 24-hour form, to match the 24-hour TimePicker.
     */
    private static final int theNoonOfTheDay = 12;
    /**
     * Used by the afternoon shortcut, as the cutoff hour that pushes this-week one week later, and
     * as the hour in the date strings built for month rollover.
     */
    private static final int theEndOfTheDay = 18;

    /**
     *  进入跳转后的界面初始化动作有:initView/initData/initEvent
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }
	/**
	 * 创建布局文件的视图--初始化两个不同的布局文件对应的组件
	 * 日期选择视图中的set...View
	 */
    private void initView() {
        // showAsPopup also sets the content view, so it has to run before any findViewById below,
        // which would otherwise find nothing.
        showAsPopup(this);
        isTime = getIntent().getBooleanExtra("time", false);
        System.out.println("时间"+isTime);
        if(isTime){
        	System.out.println("如何不是时间-------");
        	findViewById(R.id.day_group).setVisibility(View.VISIBLE);
        	findViewById(R.id.time_group).setVisibility(View.GONE);
        }
        weekDays = getResources().getStringArray(R.array.week_day);
        // 获取该显示的星期几
        npDateWeek = (NumberPicker) findViewById(R.id.np_date_week);
        // With min and max both 0, each week picker has exactly one slot, so the one-element label
        // arrays set later by initDateWeek and setWeekDate fit it.
        npDateWeek.setMinValue(0);
        npDateWeek.setMaxValue(0);
        npDateWeek.setDisplayedValues(null);
        // 时间选择视图中的set..View
        npTimeWeek = (NumberPicker) findViewById(R.id.np_time_week);
        npTimeWeek.setMinValue(0);
        npTimeWeek.setMaxValue(0);
        npTimeWeek.setDisplayedValues(null);
        // 日期与时间选择组件的初始化
        datePicker = (DatePicker) findViewById(R.id.date_pick);
        timePicker = (TimePicker) findViewById(R.id.time_pick);
        // 时间构造器的确定按钮
        timeMakeSure=(Button)findViewById(R.id.pick_time_make_sure);
        // 定制时间的两个按钮中午,下午
        timeNoon=(Button)findViewById(R.id.time_noon);
        timeAfterNoon=(Button)findViewById(R.id.time_afternoon);
        // 日期选择的确定按钮
        dateMakeSure = (Button) findViewById(R.id.pick_date_make_sure);
        today = (Button) findViewById(R.id.today);
        tomorrow = (Button) findViewById(R.id.tomorrow);
        thisWeek = (Button) findViewById(R.id.this_week);
        // 禁止文本输入
        npTimeWeek.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npDateWeek.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    protected void initData() {// 在DateTimePickerActivity中获取日期
        // Expected as "year-month-day hour:minute", which initDateWeek splits apart.
        dateStr = getIntent().getStringExtra("date");
        System.out.println("得到的时间为" + dateStr + className);
        // The date and time pickers always get their listeners. Without a passed date, they start
        // from the current date and time.
        if (!TextUtils.isEmpty(dateStr)) {
            // 如果传入的时间不为空就设置日期和时间选择器
            initDateWeek(dateStr);
        } else {
            // Without a passed date the fields take the current moment, and the week pickers keep
            // their blank slot until the date is changed.
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DATE);
            hourOfDay = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
        }
        // Has to come after the fields are set, because it seeds both pickers from them.
        deteAndTimePickerChange();
    }

    protected void initEvent() {
        try {// 隐藏DatePicker的日历视图
        	// setCalendarViewShown is looked up by reflection. If the lookup, the call or the
        	// later parse throws, the catch shows the TimePicker and hides the DatePicker, and any
        	// listeners not yet attached stay unattached.
        	Method setCalendarViewShown = datePicker.getClass().getMethod("setCalendarViewShown", boolean.class);
        	setCalendarViewShown.invoke(datePicker,false);
        	if(isTime)
        	{
        		timePicker.setVisibility(View.VISIBLE);
        		datePicker.setVisibility(View.GONE);
        		// 确定点击事件
                timeMakeSure.setOnClickListener(this);
        		// 时间构造器(午间点击下午点击)
                timeNoon.setOnClickListener(this);
                timeAfterNoon.setOnClickListener(this);
                // TimePicker视图头部初始化
                findViewById(R.id.day_group).setVisibility(View.GONE);
                findViewById(R.id.time_group).setVisibility(View.VISIBLE);
                // Parses the passed string with the pattern yyyy-MM-dd HH:mm; an exception here
                // lands in the catch below after the time listeners are already set.
                calendar = DateTimeUtility.convertDateToCalendar(DateTimeUtility.covertStringToDate(dateStr, "yyyy-MM-dd HH:mm"));
        	}
        	else
        	{
        		dateMakeSure.setOnClickListener(this);
        		today.setOnClickListener(this);
        		tomorrow.setOnClickListener(this);
        		thisWeek.setOnClickListener(this);
        	}
        } catch (Exception e) {
	       	timePicker.setVisibility(View.VISIBLE);
	        datePicker.setVisibility(View.GONE);
        }
    }
    private void setWeekDate() {
    	try{
    		// Rebuilds a date string from the fields with a one-based month and minute 00, parses
    		// it, and reads DAY_OF_WEEK (1 to 7). Subtracting one gives the weekDays index, so
    		// DAY_OF_WEEK 4 picks weekDays[3]. A failure is printed and leaves the label
    		// unchanged.
    		calendar = DateTimeUtility.convertDateToCalendar(DateTimeUtility.covertStringToDate(year+"-"+(month+1)+"-"+day+" "+hourOfDay+":00", "yyyy-MM-dd HH:mm"));
    		int index = calendar.get(Calendar.DAY_OF_WEEK);
    		// 获取对应索引显示的星期几的值
    		displayedWeekDays = new String[1];
    		displayedWeekDays[0] = weekDays[index - 1];
    		npDateWeek.setDisplayedValues(displayedWeekDays);
    		System.out.println(displayedWeekDays[0] + className + "设置星期几的方法----");
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
    }
    /**
     * 将Activity设置成Dialog的样式:在后台dim一下,dimAmount=0.5为半透明,并设置布局
     *
     * @param context
     */
    public static void showAsPopup(Activity context) {
        // FLAG_DIM_BEHIND with a dimAmount of 0.5 darkens what lies behind at half strength.
        // MATCH_PARENT in both directions makes this window fill the screen.
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        context.getWindow().setAttributes(params);
        context.setContentView(R.layout.picker_date_time);
    }
    
    /**
     * 设置周显示属性
     * DatePicker的改变事件响应里面进行显示星期几的设置
     */
    private void deteAndTimePickerChange() {
    	// init sets the starting date and the listener together. Each date change, including one
    	// made by updateDate from the shortcut buttons, copies the new values into the fields and
    	// refreshes the week label through setWeekDate.
    	datePicker.init(year, month, day,new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year1,int monthOfYear, int dayOfMonth) {
                year = year1;
                month = monthOfYear;
                day = dayOfMonth;
                System.out.println(year1 + "-" + monthOfYear+ "-" + dayOfMonth+ "deteAndTimePickerChange调用了\ufffd?。\ufffd?");
                setWeekDate();
            }
        });
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        // Keeps hourOfDay and minute current, including after the noon and afternoon buttons move
        // the picker, so the confirm button returns what is shown.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
        	        @Override
        	        public void onTimeChanged(TimePicker view, int hourOfDay1,
        	        		int minute1) {
        	            hourOfDay = hourOfDay1;
        	            minute = minute1;
                        System.out.println(hourOfDay + ":" + minute+ "setOnTimeChangedListener调用了\ufffd?。\ufffd?");
        	        }
        	    });
        int sdkVersion = Build.VERSION.SDK_INT;
    }
    // 时间选择确定事件
    private void makeSureTimeOnClick() {
    	 Intent intent = new Intent();
    	 StringBuilder str = new StringBuilder();
         str.append(hourOfDay + ":");
         System.out.println(str.toString() + className);
         // Only minutes get a leading zero: hour 8 and minute 5 give "8:05", and hour 14 and
         // minute 30 give "14:30".
         if (minute < 10) {
             str.append("0" + minute);
         } else {
             str.append(minute);
         }
         intent.putExtra("Times", str.toString());
         // Code 1 tells the caller this is a time result; the date path sends 2.
         intent.putExtra("isTime", 1);
         this.setResult(RESULT_OK, intent);
         finish();
	}
    // 日期选择确定返回事件
    private void makeSureDateOnClick() {
        Intent intent = new Intent();
        // Uses a one-based month with no zero padding, so month field 2 and day 9 give a string
        // ending in "-3-9".
        intent.putExtra("Day", year + "-" + (month + 1) + "-" + day);
        System.out.println(className + "------点击确定后输出的日期\ufffd?-----" + year + "-"+ (month + 1) + "-" + day);
        intent.putExtra("isTime", 2);
        this.setResult(RESULT_OK, intent);
        finish();
    }
    // 本周按钮点击事件
    private void thisWeekButtonClick() {
    	Calendar calendar = Calendar.getInstance();
		int years = calendar.get(Calendar.YEAR);
		int months = calendar.get(Calendar.MONTH);
		// 本周六的日期
        int num = (calendar.get(Calendar.DATE)+7) - calendar.get(Calendar.DAY_OF_WEEK) - 1;
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 当日的日期
		int theCurrentDayOfTheMonth = calendar.get(Calendar.DATE);
        // 如果当天就是本周六且已过晚上六点,或已过本周六,则显示下周六
        if ((theCurrentDayOfTheMonth == num && hour >= theEndOfTheDay)|| theCurrentDayOfTheMonth > num) {
        	num = (calendar.get(Calendar.DATE)+14) - calendar.get(Calendar.DAY_OF_WEEK) - 1;
		}
        // The day count comes from DateTimeUtility for the current month. An overflowing day is
        // parsed as written, and only the month and date are read back from the parsed Calendar.
        if (num > DateTimeUtility.getDaysOfCurrentMonth()) {
            // 如果设置的本周日期超出当前月则跳转到下一个月
            if (months + 1 >= 12) {
                // 12月月份起始值是11
                years = years + 1;
            }
			// 通过解析超出当月的日期得到换算后的月份和日期
        	Calendar cd = DateTimeUtility.convertDateToCalendar(DateTimeUtility.covertStringToDate(years+"-"+(months+1)+"-"+num+" "+theEndOfTheDay+":00", "yyyy-MM-dd HH:mm"));
            months = cd.get(Calendar.MONTH);
            num = cd.get(Calendar.DATE);
        }
        // 修改调换后的时间
        datePicker.updateDate(years, months, num);
    }

    // 明日按钮点击事件
    private void tomorrowButtonClick() {
        Calendar calendar = Calendar.getInstance();
        int years = calendar.get(Calendar.YEAR);// 当前年
        int months = calendar.get(Calendar.MONTH);// 当前月份
        // May be one past the month's last day, which the branch below rolls into the next month
        // the same way thisWeekButtonClick does.
        int num = calendar.get(Calendar.DATE) + 1;// 当前月中的第几天(明天点击)
        if (num > DateTimeUtility.getDaysOfCurrentMonth()) {
            // 如果明天的日期超出当前月则跳转到下一个月
            if (months + 1 >= 12) {
                // 12月月份起始值是11
                years = years + 1;
            }
        	Calendar cd = DateTimeUtility.convertDateToCalendar(DateTimeUtility.covertStringToDate(years+"-"+(months+1)+"-"+num+" "+theEndOfTheDay+":00", "yyyy-MM-dd HH:mm"));
            months = cd.get(Calendar.MONTH);
            num = cd.get(Calendar.DATE);
        }
        // 修改调换后的时间
        datePicker.updateDate(years, months, num);
    }

    // 今日按钮点击事件
    private void todayButtonClick() {
        Calendar calendar = Calendar.getInstance();
        int years = calendar.get(Calendar.YEAR);
        int months = calendar.get(Calendar.MONTH);
        int num = calendar.get(Calendar.DATE);
        // 修改调换后的时间
        datePicker.updateDate(years, months, num);
    }
    /**
     * 时间构造器下午点击事件(使用晚上的六点模拟)
     */
    private void timeAfterNoonClick() {
        Calendar calendar = Calendar.getInstance();
        int years = calendar.get(Calendar.YEAR);// 当前年
        int months = calendar.get(Calendar.MONTH);// 当前月份
        int num = calendar.get(Calendar.DATE);// 当前月中的第几天

        // 设置时间构造器的时间值为六点
        timePicker.setCurrentHour(theEndOfTheDay);
        timePicker.setCurrentMinute(0);
    }
    /**
     * 时间构造器午间点击事件(使用中午点模拟)
     */
    private void timeNoonClick() {
        Calendar calendar = Calendar.getInstance();
        int years = calendar.get(Calendar.YEAR);// 当前年
        int months = calendar.get(Calendar.MONTH);// 当前月份
        int num = calendar.get(Calendar.DATE);// 当前月中的第几天
        // 设置时间构造器的时间值为12点
        timePicker.setCurrentHour(theNoonOfTheDay);
        timePicker.setCurrentMinute(0);
    }

    private void initDateWeek(String dateStr) {

        // 根据日期得到这一天是星期几
        String date = spliteString(dateStr, " ", "index", "front");
        String time = spliteString(dateStr, " ", "index", "back");
        year = Integer.parseInt(spliteString(date, "-", "index", "front"));
        date = spliteString(date, "-", "index", "back");
        // Stored zero-based, so text month 3 becomes 2.
        month = Integer.parseInt(spliteString(date, "-", "index", "front")) - 1;
        day = Integer.parseInt(spliteString(date, "-", "index", "back"));
        hourOfDay = Integer.parseInt(spliteString(time, ":", "index", "front"));
        minute = Integer.parseInt(spliteString(time, ":", "index", "back"));
        // cal starts from the current moment and only its year, month and date are replaced before
        // DAY_OF_WEEK is read. Both week pickers get the same one-element label.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);// 年
        cal.set(Calendar.MONTH, month);// 月
        cal.set(Calendar.DATE, day);// 日
        int index = cal.get(Calendar.DAY_OF_WEEK);// 星期几
        String[] name = { weekDays[index - 1] };
        npDateWeek.setDisplayedValues(name);
        npTimeWeek.setDisplayedValues(name);
    }

    /**
     * 一个通用的方法，对splitChar，以indexOrLast为准，取前还是取后。 若frontOrBack<b>!=</b>“front”就取后
     * 找不到splitChar的时候返回""
     */
    public static String spliteString(String srcStr, String splitChar, String indexOrLast, String frontOrBack) {
        // A missing splitChar returns "". For example, ("8:05", ":", "index", "back") gives "05",
        // and ("8:05", ":", "index", "front") gives "8". Both mode strings are compared ignoring
        // case.
        String result = "";
        int placeIndex;
        if (indexOrLast.equalsIgnoreCase("index")) {
            placeIndex = srcStr.indexOf(splitChar);
        } else {
            placeIndex = srcStr.lastIndexOf(splitChar);
        }
        if (frontOrBack.equalsIgnoreCase("front")) {
            if (placeIndex != -1)
                result = srcStr.substring(0, placeIndex);
        } else {
            if (placeIndex != -1)
                result = srcStr.substring(placeIndex + 1, srcStr.length());
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        datePicker = null;
        timePicker = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // In time mode only the noon, afternoon and time-confirm buttons have this listener; in
        // date mode only the four date buttons do.
        switch (v.getId()) {
            case R.id.today://日期选择里面的快速选择按钮
                todayButtonClick();
                break;
            case R.id.tomorrow:
                tomorrowButtonClick();
                break;
            case R.id.this_week:
                thisWeekButtonClick();
                break;
            case R.id.pick_date_make_sure:
                makeSureDateOnClick();
                break;
            case R.id.time_noon: // 午间点击事件
                timeNoonClick();
                break;
            case R.id.time_afternoon: // 下午事件
                timeAfterNoonClick();
                break;
            case R.id.pick_time_make_sure:
                makeSureTimeOnClick(); //时间选择器确定事件
                break;
            default:
                break;
        }
    }
}
