/*
 * Drives the timetable screen through Robolectric after logging in from the home screen. It
 * switches between the week and month grids with the switcher check box and moves forward with the
 * next arrow. Each action that may load data is followed by settle(), so assertions never read a
 * grid or list that is still loading. Helpers find the grid shown in the ViewFlipper and map a day
 * of the month to its grid position. They read a day cell's text colour or background, and a
 * lesson row's texts, from views the adapters build fresh.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The timetable by week and month, and the leave list. zhangwei's seeded lessons
 * (stubs/backend/data/classtable.json): this month the 10th (two), 15th (stopped), 22nd; next
 * month the 5th and 8th (stopped).
 */
public class ClassTableTest extends AppTestBase {
	/**
	 * Text colours the month grid is expected to give a day: YELLOW with lessons, RED when its
	 * lesson is stopped, WHITE with none.
	 */
	private static final int YELLOW = 0xFFFFD54F;
	private static final int RED = 0xFFFF5252;
	private static final int WHITE = 0xFFFFFFFF;

	@Test
	public void monthShowsMarkedLessonDaysThenNextMonthAndADaysLessons() throws Exception {
		// The screen opens on the week view; its title is the month number plus the month
		// character, and the first switcher click turns to the month grid.
		ClassTableMain table = open("zhangwei", "123456");
		Calendar now = Calendar.getInstance();
		assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(table, R.id.toptext_tv));
		((CheckBox) table.findViewById(R.id.switcher)).performClick();
		settle();
		assertEquals(YELLOW, color(table, 10));
		assertEquals(RED, color(table, 15));
		assertEquals(YELLOW, color(table, 22));
		// On the 11th the cell for today gets its own colour, so the check moves to the 12th,
		// which also has no lessons.
		assertEquals(WHITE, color(table, now.get(Calendar.DATE) == 11 ? 12 : 11)); // today is grey

		table.findViewById(R.id.next_ico).performClick();
		settle();
		// Calendar rolls December over to January, so the expected title after December reads 1
		// plus the month character.
		now.add(Calendar.MONTH, 1);
		assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(table, R.id.toptext_tv));
		assertEquals(YELLOW, color(table, 5));
		assertEquals(RED, color(table, 8));
		// Next month has no lesson on the 10th, unlike this month, so its cell is plain.
		assertEquals(WHITE, color(table, 10));

		// tapDay clicks the cell and waits for that day's lessons to load into the list below.
		tapDay(table, 5);
		assertEquals(1, rows(table).size());
		assertEquals("[08:00-09:30, 数学, , 201教室, ]", rows(table).get(0).toString());
	}

	@Test
	public void daysLessonsShowStoppedChangedAndOneToOneRowsOrNone() throws Exception {
		ClassTableMain table = open("zhangwei", "123456");
		((CheckBox) table.findViewById(R.id.switcher)).performClick();
		settle();
		tapDay(table, 10);
		// Each row is compared by the string form of its texts in view order; the empty entries
		// are views showing no text.
		assertEquals("[08:00-09:30, 数学, , 201教室, ]", rows(table).get(0).toString());
		// The one-to-one lesson carries an extra trailing text for its changed time.
		assertEquals("[14:00-15:00, 奥数-孙悦, , 一对一室3, , 调至16:00]", rows(table).get(1).toString());
		tapDay(table, 15);
		assertEquals("[08:00-09:30, 数学, 停课, 201教室, ]", rows(table).get(0).toString());
		// Day 3 has no lessons, so rows gives an empty list.
		tapDay(table, 3);
		assertEquals(0, rows(table).size());
	}

	@Test
	public void weekAfterMovingToNextMonthIsInThatMonth() throws Exception {
		ClassTableMain table = open("zhangwei", "123456");
		CheckBox switcher = (CheckBox) table.findViewById(R.id.switcher);
		switcher.performClick();
		settle();
		table.findViewById(R.id.next_ico).performClick();
		settle();
		// The second click returns to the week view, now inside next month.
		switcher.performClick();
		settle();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		assertEquals((next.get(Calendar.MONTH) + 1) + "月", text(table, R.id.toptext_tv));
		// the week (Sunday first) of the same day of next month
		Calendar day = (Calendar) next.clone();
		// DAY_OF_WEEK is 1 for Sunday, so on a Wednesday (4) this moves back 3 days to the week's
		// first cell.
		day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
		GridView week = grid(table);
		for (int i = 0; i < 7; i++) {
			assertEquals(day.get(Calendar.DATE), week.getAdapter().getItem(i));
			day.add(Calendar.DATE, 1);
		}
		// a fast swipe to the left shows the week after
		long t = SystemClock.uptimeMillis();
		// The touches share one down time and move 40 pixels left every 10 ms, 320 pixels in 80
		// ms, then lift at x 80 after 100 ms.
		week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 50, 0));
		for (int i = 1; i <= 8; i++) {
			week.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 40, 50, 0));
		}
		week.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80, 50, 0));
		settle();
		// After the loop above, day is the Sunday after that week, so it must now be the first
		// cell.
		assertEquals(day.get(Calendar.DATE), grid(table).getAdapter().getItem(0));
		// a fast swipe downwards leaves the week as it is
		week = grid(table);
		t = SystemClock.uptimeMillis();
		week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
		for (int i = 1; i <= 8; i++) {
			// Same timing, but moving 40 pixels down per step on a fixed x, which must not change
			// the week.
			week.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, 50 + i * 40, 0));
		}
		week.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 370, 0));
		settle();
		assertEquals(day.get(Calendar.DATE), grid(table).getAdapter().getItem(0));
	}

	@Test
	public void monthAfterMovingWeeksIntoNextMonthIsThatMonthWithTheDaySelected() throws Exception {
		ClassTableMain table = open("zhangwei", "123456");
		String title = text(table, R.id.toptext_tv);
		// In the week view each next click advances a week; the loop stops at the first week whose
		// title names another month.
		while (title.equals(text(table, R.id.toptext_tv))) {
			table.findViewById(R.id.next_ico).performClick();
			settle();
		}
		((CheckBox) table.findViewById(R.id.switcher)).performClick();
		settle();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		assertEquals((next.get(Calendar.MONTH) + 1) + "月", text(table, R.id.toptext_tv));
		assertEquals(YELLOW, color(table, 5));
		assertEquals(RED, color(table, 8));
		// the day of the month the screen opened on, when next month has it
		int today = Calendar.getInstance().get(Calendar.DATE);
		// Compared with next month's actual maximum, so that, for example, the 31st is skipped
		// when next month has 30 days.
		if (today <= next.getActualMaximum(Calendar.DATE)) {
			assertTrue(selected(table, today));
			// Another day (the 2nd when today is the 1st) must not be selected.
			assertFalse(selected(table, today == 1 ? 2 : 1));
		}
	}

	@Test
	public void teacherWithoutTimetableGetsTheServersMessage() throws Exception {
		// This account has no timetable, so opening the screen only shows the server's message as
		// a toast.
		open("lina", "654321");
		assertEquals("没有您的课表", lastToast());
	}

	@Test
	public void leaveListShowsTheStudentsAndReasons() throws Exception {
		// The leave screen is built on its own, without logging in; the first row holds the
		// student and the reason texts.
		AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
		ListView lv = (ListView) leave.findViewById(R.id.listview);
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("[学生0, 爷爷-来电请假-课程冲突]", texts(lv.getAdapter().getView(0, null, lv)).toString());
	}

	private ClassTableMain open(String name, String pwd) throws Exception {
		ClassTableMain table = openFromHome(openHome(name, pwd), ClassTableMain.class);
		settle();
		return table;
	}

	/** Waits until every loading dialog has closed (each request closes its own). */
	private static void settle() throws Exception {
		waitFor(() -> {
			// Every dialog shown so far is checked, so the wait ends only when none of them is
			// still showing.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	private static GridView grid(ClassTableMain table) {
		ViewFlipper flipper = (ViewFlipper) table.findViewById(R.id.flipper);
		// The grid read is always the flipper's last child.
		return (GridView) flipper.getChildAt(flipper.getChildCount() - 1);
	}

	private static int cell(ClassTableMain table, int day) {
		GridView grid = grid(table);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Adapter items are day numbers; the first match wins, so a number shown twice
			// resolves to the earlier cell.
			if ((Integer) grid.getAdapter().getItem(i) == day) {
				return i;
			}
		}
		throw new AssertionError("no day " + day);
	}

	private static TextView dayText(ClassTableMain table, int day) {
		GridView grid = grid(table);
		// A fresh view is built for that position rather than reading the one on screen.
		return (TextView) grid.getAdapter().getView(cell(table, day), null, grid).findViewById(R.id.tvtext);
	}

	private static int color(ClassTableMain table, int day) {
		return dayText(table, day).getCurrentTextColor();
	}

	/** The selected day carries the blue dot, the others a colour. */
	private static boolean selected(ClassTableMain table, int day) {
		// Days that are not selected have a ColorDrawable background; any other background counts
		// as selected.
		return !(dayText(table, day).getBackground() instanceof android.graphics.drawable.ColorDrawable);
	}

	private static void tapDay(ClassTableMain table, int day) throws Exception {
		int i = cell(table, day);
		// No view is passed; position and id are both the cell index.
		grid(table).performItemClick(null, i, i);
		settle();
	}

	private static List<List<String>> rows(ClassTableMain table) {
		ListView lv = (ListView) table.findViewById(R.id.listview);
		List<List<String>> out = new ArrayList<List<String>>();
		// A list with no adapter yet gives zero rows instead of failing.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			out.add(texts(lv.getAdapter().getView(i, null, lv)));
		}
		return out;
	}

	private static String text(ClassTableMain table, int id) {
		return ((TextView) table.findViewById(id)).getText().toString();
	}
}
