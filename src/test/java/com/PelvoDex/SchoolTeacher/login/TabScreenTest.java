package com.PelvoDex.SchoolTeacher.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** X2: the tab screen login.MainActivity and its first tab. */
public class TabScreenTest extends AppTestBase {

	@Test
	public void swipingARowFarLeftRemovesIt() throws Exception {
		MainFirst first = Robolectric.buildActivity(MainFirst.class).setup().get();
		ListView lv = (ListView) first.findViewById(R.id.listview);
		shadowOf(Looper.getMainLooper()).idle();
		float y = lv.getChildAt(1).getTop() + lv.getChildAt(1).getHeight() / 2f;
		float w = lv.getWidth();
		swipe(lv, y, w * 0.9f, w * 0.1f);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("CCCCCCCCCCC", lv.getAdapter().getItem(1));
	}

	private static void swipe(ListView lv, float y, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		List<MotionEvent> events = new ArrayList<MotionEvent>();
		events.add(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 4; i++) {
			events.add(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
		}
		events.add(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
		for (MotionEvent e : events) {
			lv.dispatchTouchEvent(e);
		}
	}
}
