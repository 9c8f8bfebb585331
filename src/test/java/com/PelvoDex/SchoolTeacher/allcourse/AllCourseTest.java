/*
 * Robolectric tests for two course screens. One logs in, opens the course list from the home
 * screen and checks its rows. The other checks two students on the student list and follows the
 * started intent to the group-message screen, checking that exactly those two students arrive
 * there.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The allcourse screens. */
public class AllCourseTest extends AppTestBase {

	@Test
	public void homeOpensTheCourseList() throws Exception {
		AllCourseMain main = openFromHome(openHome("zhangwei", "123456"), AllCourseMain.class);
		ListView lv = (ListView) main.findViewById(R.id.listview);
		// Idling the main looper runs the posted layout work, so the list has its rows before they
		// are counted and read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, lv.getAdapter().getCount());
		// containsAll checks only that the three texts appear among the first row's texts, not
		// their order or anything else in the row.
		assertTrue(texts(lv.getChildAt(0)).containsAll(Arrays.asList("Name", "ClassName", "20/60")));
	}

	@Test
	public void checkedStudentsGoToTheGroupMessage() throws Exception {
		StudentListActivity list = Robolectric.buildActivity(StudentListActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// The left header button is tapped before any checkbox, and the looper is idled so the
		// rows are drawn again before their checkboxes are looked up.
		list.findViewById(R.id.leftIbtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((CheckBox) lv.getChildAt(0).findViewById(R.id.checkbox)).performClick();
		((CheckBox) lv.getChildAt(2).findViewById(R.id.checkbox)).performClick();
		// Rows 0 and 2 are checked, so confirming should pass exactly two students to the screen
		// it starts.
		list.findViewById(R.id.ok).performClick();

		Intent intent = nextStarted(list);
		assertEquals(GroupMsgSendActivity.class.getName(), intent.getComponent().getClassName());
		GroupMsgSendActivity send = Robolectric.buildActivity(GroupMsgSendActivity.class, intent).setup().get();
		// The title carries the count of checked students, 2 here.
		assertEquals("群发留言（2人）", ((TextView) send.findViewById(R.id.titleText)).getText().toString());
		GridView names = (GridView) send.findViewById(R.id.gvslectName);
		// The grid lists the names in row order, row 0 then row 2, and the count check that
		// follows rules out any extra names.
		assertEquals(Arrays.asList("小明0", "小明2"),
				Arrays.asList(names.getAdapter().getItem(0), names.getAdapter().getItem(1)));
		assertEquals(2, names.getAdapter().getCount());
	}
}
