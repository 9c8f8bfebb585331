/*
 * Opens the growth screen from home and checks its counters, the praise and complaint lists, and
 * the good and bad evaluation screens it starts. It also checks what happens when pulling up past
 * the last page. The lists sit inside pull-refresh containers, so list() takes the container's
 * child at index 1 and rows() discounts the load-more footer. Rows are compared without their time
 * text.
 */
package com.PelvoDex.SchoolTeacher.performance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.ILoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Growth: zhangwei's records and evaluations (stubs/backend/data/classtable.json): praise 2,
 * complaint 1, research 1, queries 2; 3 good and 1 bad evaluation; 12 likes.
 */
public class PerformanceTest extends AppTestBase {

	@Test
	public void countersTabsAndEvaluationLists() throws Exception {
		PerformanceMain growth = openFromHome(openHome("zhangwei", "123456"), PerformanceMain.class);
		ListView praise = list(growth, R.id.lv_zanyu);
		// The praise list loads asynchronously; the counters are read once its two rows are in.
		waitFor(() -> rows(praise) == 2);
		// The counter texts are joined with single spaces.
		assertEquals("点赞数:12 好评数:3 差评数:1", texts(growth, R.id.tvGood, R.id.tvGoodComment, R.id.tvBadComment));
		assertEquals("赞誉(2) 投诉(1) 教研(1) 查询(2)", texts(growth, R.id.tvNice, R.id.tvComplaint, R.id.tvSearch, R.id.tvCheck));
		assertEquals("[赵小明家长, 感谢张老师耐心辅导。]", row(praise, 0));

		// The complaint icon switches tabs, and its list loads its own rows.
		growth.findViewById(R.id.ivComplaint).performClick();
		ListView complaints = list(growth, R.id.lv_tousu);
		waitFor(() -> rows(complaints) == 1);
		assertEquals("[孙悦家长, 作业批改不够及时。]", row(complaints, 0));

		growth.findViewById(R.id.ivGoodComment).performClick();
		// Good and bad evaluations open separate screens, each built from the intent the growth
		// screen started.
		Intent good = nextStarted(growth);
		TeacherEvaluateActivity goodList = Robolectric.buildActivity(TeacherEvaluateActivity.class, good).setup().get();
		ListView goodRows = list(goodList, R.id.goodlv);
		waitFor(() -> rows(goodRows) == 3);
		assertEquals("[孙悦家长, 一对一辅导效果好。]", row(goodRows, 0));

		growth.findViewById(R.id.ivBadComment).performClick();
		Intent bad = nextStarted(growth);
		TeacherEvaluateBadActivity badList = Robolectric.buildActivity(TeacherEvaluateBadActivity.class, bad).setup().get();
		ListView badRows = list(badList, R.id.badlv);
		waitFor(() -> rows(badRows) == 1);
		assertEquals("[李雷家长, 作业量偏多。]", row(badRows, 0));
	}

	@Test
	public void pullingUpPastTheLastPageSaysSoAndReleasesTheFooter() throws Exception {
		PerformanceMain growth = openFromHome(openHome("zhangwei", "123456"), PerformanceMain.class);
		ViewGroup refresh = (ViewGroup) growth.findViewById(R.id.lv_zanyu);
		ListView praise = list(growth, R.id.lv_zanyu);
		waitFor(() -> rows(praise) == 2);
		// Pulling up asks for another page; the server has none, so a toast says so.
		pullUp(refresh);
		waitFor(() -> "没有更多数据了...".equals(lastToast()));
		assertEquals(2, rows(praise));
		// The list keeps its two rows and the footer goes back to RESET rather than staying in a
		// loading state.
		assertEquals(ILoadingLayout.State.RESET, footerState(refresh));
	}

	@Test
	public void teacherWithoutRecordsSeesZerosAndIsToldThereIsNothing() throws Exception {
		PerformanceMain growth = openFromHome(openHome("lina", "654321"), PerformanceMain.class);
		// With no records the same toast shows on opening, and every counter is zero.
		waitFor(() -> "没有更多数据了...".equals(lastToast()));
		assertEquals("点赞数:0 好评数:0 差评数:0", texts(growth, R.id.tvGood, R.id.tvGoodComment, R.id.tvBadComment));
		assertEquals(0, rows(list(growth, R.id.lv_zanyu)));
	}

	private static ListView list(android.app.Activity screen, int id) {
		return (ListView) ((ViewGroup) screen.findViewById(id)).getChildAt(1);
	}

	private static String texts(android.app.Activity screen, int... ids) {
		StringBuilder out = new StringBuilder();
		for (int id : ids) {
			out.append(out.length() > 0 ? " " : "").append(((TextView) screen.findViewById(id)).getText());
		}
		return out.toString();
	}

	/** Rows shown, the load-more footer aside. */
	private static int rows(ListView list) {
		// The footer counts in the adapter, so it is subtracted: two rows plus a footer give 3 - 1
		// = 2.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** A row's texts but its time (shown in the device's zone). */
	private static String row(ListView list, int i) {
		List<String> texts = texts(list.getAdapter().getView(i, null, list));
		// Removing index 1 drops the time and shifts the later texts left, leaving name and
		// content.
		texts.remove(1);
		return texts.toString();
	}
}
