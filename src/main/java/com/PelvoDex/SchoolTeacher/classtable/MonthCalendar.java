/*
 * Supplies the numbers a month grid needs: leap years, days per month, and Sunday-based column
 * indexes.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import java.util.Calendar;

/**
 * 日历计算：闰年、每月天数、每月第一天和某天在一周中的位置（周日为第0列）
 */
public class MonthCalendar {

	public boolean isLeapYear(int year) {
		// Gregorian rule: 1900 is not leap (divisible by 100 but not 400), while 2000 is
		// (divisible by 400).
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * @param month 从0开始的月份；-1 即上一年的12月
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		// Adding 12 before the modulo maps -1 to 11, giving December's 31, and 12 to 0, January.
		switch ((month + 12) % 12) {
		case Calendar.FEBRUARY:
			return isLeapyear ? 29 : 28;
		case Calendar.APRIL:
		case Calendar.JUNE:
		case Calendar.SEPTEMBER:
		case Calendar.NOVEMBER:
			return 30;
		default:
			return 31;
		}
	}

	/** 该月1号前的空格数 */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, 1);
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 gives 0 for Sunday
		// through 6 for Saturday.
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** 该日期在一周中的列 */
	public int getDayOfWeek(Calendar calendar) {
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
