/*
 * Tests the school notice screen opened from the home after logging in as zhangwei: the list loads
 * one page of 5 notices and a pull-up adds the remaining 2, the consult button starts a phone
 * call, and the home badge shows the unread count until the list has loaded. The row helper reads
 * a row's texts from its adapter view, and the badge helper finds the notice entry in the home
 * grid.
 */
package com.PelvoDex.SchoolTeacher.business.schoolnotify;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;

import org.junit.Test;

import java.util.List;

/** School notices: school1 has 7 (stubs/backend/data/classtable.json), 5 a page. */
public class SchoolNotifyTest extends AppTestBase {

	@Test
	public void firstPageThenTheRestOnPullingUp() throws Exception {
		SchoolNotifyMain notify = openFromHome(openHome("zhangwei", "123456"), SchoolNotifyMain.class);
		// The view with this id is a container, and the rows sit in its second child, so the cast
		// relies on that child order.
		ViewGroup refresh = (ViewGroup) notify.findViewById(R.id.listview);
		ListView list = (ListView) refresh.getChildAt(1);
		// 5 of the 7 notices, which is one page.
		waitFor(() -> list.getAdapter().getCount() == 5);
		// newest first; the time (first text) is shown in the device's zone
		assertEquals("[阳光实验学校, 东校区, 　　寒假安全教育主题班会请于下周完成。]", row(list, 0));

		// Pulling up asks for the next page, which holds the other 2 (7 − 5).
		pullUp(refresh);
		waitFor(() -> list.getAdapter().getCount() == 7);
		// The toast is still expected after the last rows arrive.
		assertEquals("没有最新通知", lastToast());
		assertEquals("[阳光实验学校, 东校区, 　　本周五下午召开全体教师会议，请准时参加。]", row(list, 6));
	}

	@Test
	public void consultButtonCallsTheSchool() throws Exception {
		SchoolNotifyMain notify = openFromHome(openHome("zhangwei", "123456"), SchoolNotifyMain.class);
		notify.findViewById(R.id.btnConsultSchool).performClick();
		Intent call = nextStarted(notify);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010", call.getDataString());
	}

	@Test
	public void homeBadgeCountsTheNoticesNotYetRead() throws Exception {
		MainPageActivity home = openHome("zhangwei", "123456");
		assertEquals("2", badge(home));
		SchoolNotifyMain notify = openFromHome(home, SchoolNotifyMain.class);
		ListView list = (ListView) ((ViewGroup) notify.findViewById(R.id.listview)).getChildAt(1);
		waitFor(() -> list.getAdapter().getCount() == 5);
		// Once the list has loaded, a freshly opened home hides the badge, so badge() returns
		// null.
		assertEquals(null, badge(openHome("zhangwei", "123456")));
	}

	private static String row(ListView list, int i) {
		List<String> texts = texts(list.getAdapter().getView(i, null, list));
		// Drops the first text, the zone-dependent time, so the assertion holds in any time zone.
		return texts.subList(1, texts.size()).toString();
	}

	/** The shown unread count on the home's notice entry, null when hidden. */
	private static String badge(MainPageActivity home) {
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Entries are matched by identity with the screen's class object, which the grid
			// adapter returns as its item.
			if (grid.getAdapter().getItem(i) == SchoolNotifyMain.class) {
				TextView badge = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.unread_msg_number);
				return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
			}
		}
		throw new AssertionError("no notice entry");
	}
}
