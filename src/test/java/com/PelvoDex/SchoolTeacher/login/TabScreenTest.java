/*
 * Exercises the tab screen and three of its tab activities, each built alone with Robolectric. The
 * checks cover radio buttons picking tabs, a horizontal swipe removing a list row, a swipe on the
 * week grid moving a week on, and a slide animation restarted on resume. swipe feeds a view one
 * down, eight evenly spaced moves and one up over 100 ms. offsetAt samples an animation's
 * horizontal translation at a given time.
 */
package com.PelvoDex.SchoolTeacher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TabHost;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The tab screen login.MainActivity, the swipe list of its first tab, the week pager of its second. */
public class TabScreenTest extends AppTestBase {

	@Test
	public void radioButtonsSwitchTheTabs() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost host = main.getTabHost();
		assertEquals("iHome", host.getCurrentTabTag());
		main.findViewById(R.id.radio_button3).performClick();
		assertEquals("iThird", host.getCurrentTabTag());
		// The third tab's content is an intent to MainThird.
		assertEquals(MainThird.class.getName(), shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
		int selected = main.getResources().getColor(R.color.backColor);
		// The selected button's background is a colour drawable of backColor; the others'
		// backgrounds are not colour drawables.
		assertEquals(selected, ((ColorDrawable) main.findViewById(R.id.radio_button3).getBackground()).getColor());
		assertFalse(main.findViewById(R.id.radio_button1).getBackground() instanceof ColorDrawable);
	}

	@Test
	public void swipingARowFarLeftRemovesIt() throws Exception {
		MainFirst first = Robolectric.buildActivity(MainFirst.class).setup().get();
		ListView lv = (ListView) first.findViewById(R.id.listview);
		// Idling the main looper lets the list lay out its children before row positions are read.
		shadowOf(Looper.getMainLooper()).idle();
		float y = lv.getChildAt(1).getTop() + lv.getChildAt(1).getHeight() / 2f;
		float w = lv.getWidth();
		// From 90% to 10% of the width, a leftward swipe of 80% across the second row's centre.
		swipe(lv, y, w * 0.9f, w * 0.1f);
		shadowOf(Looper.getMainLooper()).idle();

		// One row fewer, and the row that was third is now second.
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("CCCCCCCCCCC", lv.getAdapter().getItem(1));
	}

	@Test
	public void flingRightOnTheWeekShowsTheNextWeek() throws Exception {
		MainSecond second = Robolectric.buildActivity(MainSecond.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		int lastDay = second.adapter.week[6];
		// A rightward swipe from x 20 to 300 at y 100.
		swipe(second.findViewById(R.id.week_clander), 100, 20, 300);
		shadowOf(Looper.getMainLooper()).idle();

		int firstDay = second.adapter.week[0];
		// The new week starts on the day after the old last day, or on the 1st when the old week
		// ended a month.
		assertTrue(firstDay == lastDay + 1 || firstDay == 1);
		assertEquals(String.valueOf(firstDay), texts(second.gv.getChildAt(0)).get(0));
	}

	@Test
	public void fourthTabTextSlidesOutAndBack() throws Exception {
		// each time the tab comes back into view its text slides again
		MainFourth fourth = Robolectric.buildActivity(MainFourth.class).setup().pause().resume().get();
		Animation slide = fourth.tv.getAnimation();
		// Zero sizes and a start time of 0 make the sampled times offsets from the start.
		slide.initialize(0, 0, 0, 0);
		slide.setStartTime(0);
		float half = offsetAt(slide, 500);
		float out = offsetAt(slide, 1000);
		assertTrue(out > 0);
		// Half the offset at 500 ms and again at 1500 ms: the text slides out over 1000 ms and
		// back over the next 1000.
		assertEquals(out / 2, half, 0.01f);
		assertEquals(out / 2, offsetAt(slide, 1500), 0.01f);
	}

	private static float offsetAt(Animation animation, long time) {
		Transformation t = new Transformation();
		// The transformation's matrix holds the translation at that time; MTRANS_X is its
		// horizontal part.
		animation.getTransformation(time, t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	private static void swipe(View lv, float y, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		List<MotionEvent> events = new ArrayList<MotionEvent>();
		events.add(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 8; i++) {
			// Move i sits i/8 of the way, e.g. from 20 to 300 the first move is at 55.
			events.add(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 8, y, 0));
		}
		events.add(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
		for (MotionEvent e : events) {
			lv.dispatchTouchEvent(e);
		}
	}
}
