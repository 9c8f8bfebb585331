/*
 * Tests for the achievements list, the share feed and the collection list, each driven the way a
 * user would. A test opens its screen from the logged-in home, waits for the first page, then uses
 * pullUp to load more pages. It then likes, comments or collects through the row buttons and
 * follows the started intents to the photo browsers. row scrolls a position into view and returns
 * its on-screen child. comment drives the comment dialog, and pullUp fakes the finger drag that
 * asks for the next page. The @Before step clears the static list positions that both adapters
 * keep.
 */
package com.PelvoDex.SchoolTeacher.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.business.teachachieve.MoreDiscussActivity;
import com.PelvoDex.SchoolTeacher.business.teachachieve.MyAchieveActivity;
import com.PelvoDex.SchoolTeacher.business.teachachieve.MyAchieveAdapter;
import com.PelvoDex.SchoolTeacher.business.teachachieve.PictureBrowseActivity;
import com.PelvoDex.SchoolTeacher.business.thingshare.MyCollectionActivity;
import com.PelvoDex.SchoolTeacher.business.thingshare.PicturesBrowseActivity;
import com.PelvoDex.SchoolTeacher.business.thingshare.PicturesBrowseActivity2;
import com.PelvoDex.SchoolTeacher.business.thingshare.ThingShareAdapter;
import com.PelvoDex.SchoolTeacher.business.thingshare.ThingShareMain;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Teaching achievements, the share feed and my collections (school1, zhangwei). */
public class ShareTest extends AppTestBase {

	@Before
	public void freshListPositions() {
		// the rows the lists return to are statics: each test starts as a fresh app
		MyAchieveAdapter.currentListViewPosition = 0;
		ThingShareAdapter.currentListViewPosition = 0;
	}

	@Test
	public void achievementLikedAndCommentedOnSecondPageShowsAfterReload() throws Exception {
		MyAchieveActivity page = openFromHome(openHome("zhangwei", "123456"), MyAchieveActivity.class);
		ListView lv = list(page, R.id.refresh);
		// The first page holds 5 achievements and the second page adds one, so the only row on
		// page two is row 5.
		waitFor(() -> lv.getCount() == 5);
		pullUp(page, R.id.refresh);
		waitFor(() -> lv.getCount() == 6);

		row(lv, 5).findViewById(R.id.iv_good).performClick();
		waitFor(() -> "1".equals(text(row(lv, 5), R.id.tv_good)));
		comment(row(lv, 5), "思路清晰");
		// A sent comment reloads the list, so the test waits for the success toast and for row 5
		// to be back with a comment count of 1 before reading it.
		waitFor(() -> "评论成功".equals(lastToast()) && lv.getCount() == 6 && "1".equals(text(row(lv, 5), R.id.tv_discuss)));
		View commented = row(lv, 5);
		assertEquals("1", text(commented, R.id.tv_good));
		ListView comments = (ListView) commented.findViewById(R.id.tv_discuss_content);
		assertEquals("[张伟, 老师:, 思路清晰]", texts(comments.getAdapter().getView(0, null, comments)).toString());
		assertEquals("课题《分层作业设计》结题", text(commented, R.id.content));
		// 青年教师赛课, drawn on the recycled row of the first (two comments, two photos), shows none
		View plain = lv.getAdapter().getView(4, lv.getAdapter().getView(0, null, lv), lv);
		assertEquals(View.GONE, plain.findViewById(R.id.more).getVisibility());
		assertEquals("0", text(plain, R.id.tv_discuss));
		assertEquals(View.GONE, plain.findViewById(R.id.tv_discuss_content).getVisibility());
		assertNull(((GridView) plain.findViewById(R.id.imageContainer)).getAdapter());

		// the first one's two comments in full, and its second photo full screen
		row(lv, 0).findViewById(R.id.more).performClick();
		// nextStarted(page) yields the intent the tap on "more" started, which is then used to
		// build the comment screen.
		MoreDiscussActivity more = Robolectric.buildActivity(MoreDiscussActivity.class, nextStarted(page)).setup().get();
		assertEquals(2, ((ListView) more.findViewById(R.id.more_discuss)).getAdapter().getCount());
		// Photo index 1 of a two-photo row should open the browser on page 1 of 2.
		openPhoto(row(lv, 0), R.id.imageContainer, 1);
		PictureBrowseActivity photos = Robolectric.buildActivity(PictureBrowseActivity.class, nextStarted(page)).setup().get();
		assertPhotosShown(photos, 2, 1);
	}

	@Test
	public void emptyCommentIsNotKept() throws Exception {
		MyAchieveActivity page = openFromHome(openHome("zhangwei", "123456"), MyAchieveActivity.class);
		ListView lv = list(page, R.id.refresh);
		waitFor(() -> lv.getCount() == 5);
		// Text that is only spaces counts as empty: the toast appears, the list keeps its 5 rows
		// and row 0 keeps its 2 comments.
		comment(row(lv, 0), "  ");
		waitFor(() -> "评论内容不能为空".equals(lastToast()) && lv.getCount() == 5);
		assertEquals("2", text(row(lv, 0), R.id.tv_discuss));
	}

	@Test
	public void feedSecondPageThenCollectOnce() throws Exception {
		ThingShareMain page = openFromHome(openHome("zhangwei", "123456"), ThingShareMain.class);
		ListView lv = list(page, R.id.refresh);
		// The feed pages hold 10 rows and then 2, so a third pull finds nothing and only toasts.
		waitFor(() -> lv.getCount() == 10);
		pullUp(page, R.id.refresh);
		waitFor(() -> lv.getCount() == 12);
		// After loading more, the list must not jump back to the top.
		assertTrue("stays where the user pulled", lv.getFirstVisiblePosition() > 0);
		pullUp(page, R.id.refresh);
		waitFor(() -> "没有更多数据了".equals(lastToast()));

		View last = row(lv, 11);
		assertEquals("毕业班合影", text(last, R.id.primarytitle));
		// drawn on the recycled row of 家长开放日 (a comment, two photos), it shows none
		View reused = lv.getAdapter().getView(11, lv.getAdapter().getView(10, null, lv), lv);
		assertEquals("0", text(reused, R.id.tv_discuss));
		assertEquals(View.GONE, reused.findViewById(R.id.tv_discuss_content).getVisibility());
		assertNull(((GridView) reused.findViewById(R.id.imageContainer)).getAdapter());
		last.findViewById(R.id.iv_collection).performClick();
		// The first collect raises the count to 1. The second tap is refused with a toast and the
		// count stays at 1, so duplicates are not counted.
		waitFor(() -> "1".equals(text(row(lv, 11), R.id.tv_collection)));
		row(lv, 11).findViewById(R.id.iv_collection).performClick();
		waitFor(() -> "您已收藏过！".equals(lastToast()));
		assertEquals("1", text(row(lv, 11), R.id.tv_collection));

		openPhoto(row(lv, 1), R.id.imageContainer, 0);
		PicturesBrowseActivity photos = Robolectric.buildActivity(PicturesBrowseActivity.class, nextStarted(page)).setup().get();
		assertPhotosShown(photos, 2, 0);
	}

	@Test
	public void feedCommentAfterPagingReloadsFromTheFirstPage() throws Exception {
		ThingShareMain page = openFromHome(openHome("zhangwei", "123456"), ThingShareMain.class);
		ListView lv = list(page, R.id.refresh);
		waitFor(() -> lv.getCount() == 10);
		pullUp(page, R.id.refresh);
		waitFor(() -> lv.getCount() == 12);
		comment(row(lv, 11), "合影真好");
		// Commenting after paging reloads only the first page, so the count drops from 12 back to
		// 10 and the first title is shown again.
		waitFor(() -> "评论成功".equals(lastToast()) && lv.getCount() == 10);
		assertEquals("科技节作品：水火箭", text(row(lv, 0), R.id.primarytitle));
		pullUp(page, R.id.refresh);
		waitFor(() -> lv.getCount() == 12);
		// Paging again shows that the comment on row 11 was kept by the server.
		assertEquals("1", text(row(lv, 11), R.id.tv_discuss));
	}

	@Test
	public void collectionListedThenDeleted() throws Exception {
		MainPageActivity home = openHome("zhangwei", "123456");
		MyCollectionActivity page = openFromHome(home, MyCollectionActivity.class);
		ListView lv = list(page, R.id.mycollection_refresh);
		waitFor(() -> lv.getCount() == 1);
		View row = row(lv, 0);
		assertEquals("绘画比赛获奖作品", text(row, R.id.collection_type));
		assertEquals("王丽", text(row, R.id.collection_name));
		openPhoto(row, R.id.gv_collection, 1);
		PicturesBrowseActivity2 photos = Robolectric.buildActivity(PicturesBrowseActivity2.class, nextStarted(page)).setup().get();
		assertPhotosShown(photos, 2, 1);

		row.findViewById(R.id.del_coll).performClick();
		// The row leaves the list at once, before the server has answered. The server's own
		// collection query is then polled until the entry is gone.
		assertEquals(0, lv.getCount());
		waitFor(() -> !post("http://school1.campus-portal.example/studentInfo/queryStudentInfo",
				"customerId=school1&type=7&peopleId=5001&pageIndex=0&pageNum=5").contains("collectionId"));
		MyCollectionActivity again = openFromHome(home, MyCollectionActivity.class);
		// A fresh collection screen finds no data and says so with a toast.
		waitFor(() -> "没有更多数据了".equals(lastToast()));
		assertEquals(0, list(again, R.id.mycollection_refresh).getCount());

		// a collected achievement shows its author's own head, loaded by his head image URL
		ListView mine = list(openFromHome(home, MyAchieveActivity.class), R.id.refresh);
		waitFor(() -> mine.getCount() == 5);
		row(mine, 0).findViewById(R.id.iv_collection).performClick();
		waitFor(() -> "1".equals(text(row(mine, 0), R.id.tv_collection)));
		ListView collected = list(openFromHome(home, MyCollectionActivity.class), R.id.mycollection_refresh);
		waitFor(() -> collected.getCount() == 1);
		ImageView head = (ImageView) row(collected, 0).findViewById(R.id.item_collection_head);
		// The assertion compares the resource id the drawable was created from.
		assertEquals(R.drawable.def_head_male, shadowOf(head.getDrawable()).getCreatedFromResId());
	}

	private static ListView list(Activity page, int id) {
		// The pull-to-refresh widget wraps the ListView that holds the adapter and the rows.
		return ((PullToRefreshListView) page.findViewById(id)).getRefreshableView();
	}

	/** The list's row on screen, scrolled to. */
	private static View row(ListView lv, int position) {
		lv.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Children are numbered from the first visible row. For example, position 11 with row 8
		// first visible is child 3.
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps the row's comment button, types the text into the dialog once its keyboard is up, and sends it. */
	private static void comment(View row, String text) {
		InputMethodManager keyboard = (InputMethodManager) row.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first, so the visibility check below can only pass if the comment
		// dialog raised it.
		keyboard.hideSoftInputFromWindow(row.getWindowToken(), 0);
		row.findViewById(R.id.iv_discuss).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The clock is advanced 600 ms so that work the dialog posts with a delay runs before the
		// keyboard is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		((EditText) dialog.findViewById(R.id.editText1)).setText(text);
		dialog.findViewById(R.id.button1).performClick();
	}

	/** Taps a photo of the row's grid. */
	private static void openPhoto(View row, int gridId, int index) {
		GridView grid = (GridView) row.findViewById(gridId);
		// The cell is built fresh from the adapter rather than taken from the laid-out grid, and
		// its image's click listener is what gets fired.
		grid.getAdapter().getView(index, null, grid).findViewById(R.id.iv).performClick();
	}

	private static void assertPhotosShown(Activity browser, int count, int current) {
		ViewPager pager = (ViewPager) browser.findViewById(R.id.vp_imgs);
		// count is the number of pages the pager offers, and current is the page it opens on.
		assertEquals(count, pager.getAdapter().getCount());
		assertEquals(current, pager.getCurrentItem());
	}

	/** Scrolls the list to its end and drags the finger up past the footer, as a user pulls up. */
	private static void pullUp(Activity page, int id) throws Exception {
		PullToRefreshListView refresh = (PullToRefreshListView) page.findViewById(id);
		ListView lv = refresh.getRefreshableView();
		// The list is scrolled to its last row first, so the drag reaches the footer that loads
		// the next page.
		row(lv, lv.getCount() - 1);
		long t = SystemClock.uptimeMillis();
		// The drag starts 20 px above the widget's bottom edge, halfway across. For a height of
		// 800 it starts at y 780.
		float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 20;
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			// Twenty moves of 20 px, 10 ms apart, carry the finger 400 px upward. In the 800 px
			// example it ends at y 380.
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
		}
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 400, 0));
		// The clock is advanced 300 ms so the release and the load it starts can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}
}
