/*
 * Drives the student sign-in screens end to end in Robolectric, then checks the backend through
 * direct posts. A test opens today's lessons from a cached home and taps a lesson row. The screen
 * that opens depends on the lesson's state: the class roll, the closed roll, VIP rolls, one-to-one
 * sign-in and sign-out, leave and make-up signs. Helpers lay lists out, tap rows by text or
 * timetable id and idle the main looper so that delayed work runs. Order matters: closeClassRoll
 * or a sign-in must come first before a test can reach a closed roll or a history.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.clander.ui.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** The student sign-in screens, as zhangwei of school1 opens them from the home. */
public class StuSignTest extends AppTestBase {

	/**
	 * server() puts this base in front of each path, and every form it sends starts with
	 * customerId=school1.
	 */
	private static final String SERVER = "http://school1.campus-portal.example";

	@Before
	public void freshDatabase() throws Exception {
		// the roll-call table's helper holds the context of the test before
		setStatic("com.PelvoDex.SchoolTeacher.db.WdOpenHelper", "wdOpenHelper", null);
	}

	/**
	 * JUnit builds a new instance for each test, so each test logs in once and reuses that home
	 * for its later openToday calls.
	 */
	private MainPageActivity home;

	/** Opens today's lessons from the home (logging in the first time) and waits for the list. */
	private StuSignMain openToday() throws Exception {
		if (home == null) {
			home = openHome("zhangwei", "123456");
		}
		final StuSignMain main = openFromHome(home, StuSignMain.class);
		waitForList(main, R.id.listview);
		return main;
	}

	/**
	 * Waits for the list's rows. The screens send two requests at once, and loopj over httpclient
	 * 4.5 now and then fails one ("Connection has been shut down"): the screen then toasts, and
	 * the list is pulled down again, as its user would.
	 */
	private static void waitForList(final Activity activity, final int id) throws Exception {
		ShadowToast.reset();
		// The toast count was reset just above, so only a toast from this load ends the wait
		// without rows.
		waitFor(() -> count(activity, id) > 0 || ShadowToast.shownToastCount() > 0);
		// With no rows, the load has failed; a second pull-down is made, and this time the wait
		// has no toast escape.
		if (count(activity, id) == 0) {
			((PullToRefreshListView) activity.findViewById(id)).doPullRefreshing(true, 0);
			waitFor(() -> count(activity, id) > 0);
		}
	}

	/** Rows of a pull-to-refresh list, after its delayed refresh had time to run. */
	private static int count(Activity activity, int id) {
		// waitFor calls this again and again, and each call first lets 600 ms of posted work run
		// so that the refresh can finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		ListAdapter adapter = list(activity, id).getAdapter();
		// A list with header or footer views wraps its adapter, and unwrapping it keeps those
		// views out of the count.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// Before the first load there may be no adapter, which counts as 0 rows.
		return adapter == null ? 0 : adapter.getCount();
	}

	private static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** Lays the list out on a 480 x 4000 screen, so that its rows have views. */
	private static void layOut(ListView lv) {
		// A 4000 px height lets the few rows in these tests all get child views.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 4000);
	}

	/** Taps row pos of the list as a finger would, on the row's own view. */
	private static void tapRow(ListView lv, int pos) {
		layOut(lv);
		// getChildAt counts only the visible children, so pos is shifted by the first visible
		// position; pos is passed as both position and id.
		lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, pos);
		// Gives 500 ms of main-looper time for work the click posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Position of the first row showing the text. */
	private static int rowOf(ListView lv, String text) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// A null convertView makes a new view for every row, so the texts read are those of
			// row i alone.
			View row = lv.getAdapter().getView(i, null, lv);
			if (texts(row).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Taps today's lesson with the timetable id and opens the screen it starts. */
	@SuppressWarnings("unchecked")
	private static <A extends Activity> A openLesson(StuSignMain main, int timeTableId) throws Exception {
		ListView lv = list(main, R.id.listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (((StuSignEntity) lv.getAdapter().getItem(i)).getStudentClassTimeTableId() == timeTableId) {
				tapRow(lv, i);
				// nextStarted gives the intent the tap started, and open builds that screen.
				return (A) open(nextStarted(main));
			}
		}
		throw new AssertionError("no lesson " + timeTableId);
	}

	private static Activity open(Intent intent) throws Exception {
		// The screen class is resolved from the component name in the intent.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if (screen == AlreadySignedActivity.class || screen == AlreadyVipclassActivity.class) {
			// its pages come with the first layout, which on a device runs before the reply of
			// onResume's request arrives; here the stand-in may answer first, so lay out first
			return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).visible().resume().get();
		}
		// setup() runs create, start, postCreate, resume and visible in the usual order.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs what the click posted before the caller looks at the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static JSONObject server(String path, String form) throws Exception {
		return new JSONObject(post(SERVER + path, "customerId=school1&" + form));
	}

	/** Today's lesson with the timetable id as the backend lists it now. */
	private static JSONObject todayOnServer(int timeTableId) throws Exception {
		// LocalDate.now() prints as yyyy-MM-dd, the form classDate is given in.
		JSONArray rows = server("/callRoll/todayAttendClassTime", "teacherId=5001&classDate=" + LocalDate.now())
				.getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt("studentClassTimeTableId") == timeTableId) {
				return rows.getJSONObject(i);
			}
		}
		throw new AssertionError("no lesson " + timeTableId);
	}

	/** The student's record in the closed roll, as the backend keeps it. */
	private static JSONObject recordOnServer(String attendClassId, String name) throws Exception {
		JSONObject roll = server("/callRoll/attendClassStudent", "attendClassId=" + attendClassId);
		// Searches the arrived list first, then the not-arrived list, and returns the first record
		// whose name matches.
		for (String list : new String[] { "arrive", "notArrive" }) {
			JSONArray a = roll.getJSONArray(list);
			for (int i = 0; i < a.length(); i++) {
				if (a.getJSONObject(i).getString("studentName").equals(name)) {
					return a.getJSONObject(i);
				}
			}
		}
		throw new AssertionError("no record of " + name);
	}

	/** The class roll of today with one student not arrived, stored as the list screen uploads it. */
	private String closeClassRoll(String absent) throws Exception {
		StuSignMain main = openToday();
		final StuSignSwipeListActivity roll = openLesson(main, 9001);
		// Lesson 9001's roll has 3 students.
		waitFor(() -> count(roll, R.id.listview) == 3);
		ListView lv = list(roll, R.id.listview);
		// Tapping a row marks that student not arrived and takes the row out of the list.
		tapRow(lv, rowOf(lv, absent));
		click(roll, R.id.finish);
		waitFor(() -> roll.isFinishing());
		// After the upload, the backend holds an attendClassId for the lesson, which later steps
		// use to read the records.
		return todayOnServer(9001).getString("attendClassId");
	}

	@Test
	public void todaysLessonsListTheSeededClassesAndOneToOnes() throws Exception {
		StuSignMain main = openToday();
		// Today has 4 lessons: 9001 to 9004.
		assertEquals(4, list(main, R.id.listview).getAdapter().getCount());
		String shown = texts(main.getWindow().getDecorView()).toString();
		assertTrue(shown, shown.contains("三年级数学提高班"));
		assertTrue(shown, shown.contains("英语口语小组"));
		assertTrue(shown, shown.contains("吴小飞"));
	}

	@Test
	public void classRollCallMarksAStudentNotArrivedAndUploadsTheRoll() throws Exception {
		StuSignMain main = openToday();
		final StuSignSwipeListActivity roll = openLesson(main, 9001);
		waitFor(() -> count(roll, R.id.listview) == 3);
		ListView lv = list(roll, R.id.listview);
		tapRow(lv, rowOf(lv, "陈晓雪"));
		// The tapped student leaves the list: 3 rows become 2.
		assertEquals(2, lv.getAdapter().getCount());

		click(roll, R.id.finish);
		waitFor(() -> roll.isFinishing());
		Intent result = shadowOf(roll).getResultIntent();
		assertTrue(result.getBooleanExtra("STATUS", false));
		JSONObject lesson = todayOnServer(9001);
		// 3 students: 2 arrived, and 1 in weidaoNum.
		assertEquals(2, lesson.getInt("arriveNum"));
		assertEquals(1, lesson.getInt("weidaoNum"));
		// A not-arrived record has status 2; the tests read 1 for arrived and 3 for leave.
		assertEquals(2, recordOnServer(lesson.getString("attendClassId"), "陈晓雪").getInt("attendClassStatus"));

		// Hands the roll's result intent to main for the request main started, which is what makes
		// main toast.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
		assertEquals("保存成功!", lastToast());
	}

	/** Lesson 9001's class roll, with the outside student 王小明 added by the in-screen search. */
	private StuSignSwipeListActivity rollWithOutsider() throws Exception {
		final StuSignSwipeListActivity roll = openLesson(openToday(), 9001);
		waitFor(() -> count(roll, R.id.listview) == 3);
		((TextView) roll.findViewById(R.id.query)).setText("王小明");
		// Clicking the query field runs the search, and the outside student is added as a fourth
		// row.
		click(roll, R.id.query);
		waitFor(() -> count(roll, R.id.listview) == 4);
		return roll;
	}

	/** Finishes the roll and checks that 王小明 is stored as arrived, with the fee school 1012. */
	private static void finishAndCheckOutsider(final StuSignSwipeListActivity roll) throws Exception {
		click(roll, R.id.finish);
		waitFor(() -> roll.isFinishing());
		JSONObject outsider = recordOnServer(todayOnServer(9001).getString("attendClassId"), "王小明");
		assertEquals(1, outsider.getInt("attendClassStatus"));
		assertEquals("1012", outsider.getString("fromSchoolId"));
	}

	@Test
	public void searchedOutsideStudentIsUploadedOnceAFeePeriodIsChosen() throws Exception {
		final StuSignSwipeListActivity roll = rollWithOutsider();

		click(roll, R.id.finish);
		// Finishing without a fee period is refused with a toast that names the student.
		assertEquals("请选择王小明的扣费班期", lastToast());
		// Nothing was uploaded, so the lesson's attendClassId is still empty.
		assertEquals("", todayOnServer(9001).getString("attendClassId"));

		// The test relies on row 0 being the added outsider; tapping it opens the popup of fee
		// periods.
		tapRow(list(roll, R.id.listview), 0);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView choices = (ListView) periods.getContentView().findViewById(R.id.shool_area);
		tapRow(choices, rowOf(choices, "四年级数学基础班"));
		finishAndCheckOutsider(roll);
	}

	@Test
	public void searchedOutsideStudentIsUploadedOnceAFeePeriodIsChosenByALongPress() throws Exception {
		final StuSignSwipeListActivity roll = rollWithOutsider();
		ListView lv = list(roll, R.id.listview);
		// The long-press listener is called directly, with no row view, at position 0.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(rowOf(choices, "四年级数学基础班"));
		finishAndCheckOutsider(roll);
	}

	@Test
	public void vipClassRollIsUploadedThenShownClosedAndInItsHistory() throws Exception {
		StuSignMain main = openToday();
		// Lesson 9002 opens the VIP class roll, whose title is the class name.
		final StuSignSwipeVipClassListActivity roll = openLesson(main, 9002);
		assertEquals("英语口语小组", ((TextView) roll.findViewById(R.id.titleText)).getText().toString());
		waitFor(() -> count(roll, R.id.listview) == 2);
		ListView lv = list(roll, R.id.listview);
		// With 孙丽 marked absent, 周杰 is the only one left arrived, as the checks below show.
		tapRow(lv, rowOf(lv, "孙丽"));
		click(roll, R.id.finish);
		waitFor(() -> roll.isFinishing());

		JSONObject lesson = todayOnServer(9002);
		assertEquals(1, lesson.getInt("weidaoNum"));
		assertEquals(1, recordOnServer(lesson.getString("attendClassId"), "周杰").getInt("attendClassStatus"));

		// the VIP class's closed roll and its history
		main = openToday();
		final AlreadyVipclassActivity closed = openLesson(main, 9002);
		waitFor(() -> notArrivedPage(closed).getAdapter().getCount() == 1);
		ListView notArrived = notArrivedPage(closed);
		assertTrue(texts(notArrived.getAdapter().getView(0, null, notArrived)).contains("孙丽"));
		// The right title button opens the class's roll history.
		click(closed, R.id.title_img_right);
		final VipClassSignHistoryActivity history = (VipClassSignHistoryActivity) open(nextStarted(closed));
		// Two rolls: today's, and the seeded one in row 1.
		waitFor(() -> count(history, R.id.listview) == 2);
		// the seeded roll of 2026-01-05 opens with its students
		tapRow(list(history, R.id.listview), 1);
		final AlreadyVipclassActivity seeded = (AlreadyVipclassActivity) open(nextStarted(history));
		waitFor(() -> arrivedPage(seeded).getAdapter().getCount() == 2);
		// rowOf throws when no row shows 周杰, so this line is the assertion.
		rowOf(arrivedPage(seeded), "周杰"); // a blank row has no name
	}

	@Test
	public void closedRollShowsTheNotArrivedAndStoresACorrection() throws Exception {
		// 陈晓雪 is stored as not arrived, which leaves 1 row on the not-arrived page.
		String attendClassId = closeClassRoll("陈晓雪");
		StuSignMain main = openToday();
		final AlreadySignedActivity closed = openLesson(main, 9001);
		waitFor(() -> notArrivedPage(closed).getAdapter().getCount() == 1);
		ListView notArrived = notArrivedPage(closed);
		assertTrue(texts(notArrived.getAdapter().getView(0, null, notArrived)).contains("陈晓雪"));

		// Tapping her not-arrived row moves her back to arrived, so her stored status becomes 1.
		tapRow(notArrived, 0);
		// 赵明, arrived, is marked absent with a typed reason
		ListView arrived = arrivedPage(closed);
		tapRow(arrived, rowOf(arrived, "赵明"));
		// The not-arrived page now holds only 赵明, in row 0; iconRight opens the reason field, and
		// cs_ok confirms it.
		View row = notArrived.getAdapter().getView(0, null, notArrived);
		row.findViewById(R.id.iconRight).performClick();
		((TextView) row.findViewById(R.id.cs_reason)).setText("提前离校\"家长接\"");
		row.findViewById(R.id.cs_ok).performClick();
		click(closed, R.id.finish);
		waitFor(() -> closed.isFinishing());
		assertEquals("操作成功!", lastToast());
		assertEquals(1, recordOnServer(attendClassId, "陈晓雪").getInt("attendClassStatus"));
		JSONObject zhao = recordOnServer(attendClassId, "赵明");
		assertEquals(2, zhao.getInt("attendClassStatus"));
		// The reason, quotes included, comes back from the backend unchanged.
		assertEquals("提前离校\"家长接\"", zhao.getString("reason"));
	}

	@Test
	public void closedRollRowTappedTwiceMovesOnlyThatStudent() throws Exception {
		closeClassRoll("陈晓雪");
		StuSignMain main = openToday();
		final AlreadySignedActivity closed = openLesson(main, 9001);
		waitFor(() -> notArrivedPage(closed).getAdapter().getCount() == 1);
		ListView arrived = arrivedPage(closed);
		int pos = rowOf(arrived, "赵明");
		layOut(arrived);
		// The two clicks come with no idling in between.
		arrived.performItemClick(arrived.getChildAt(pos), pos, pos);
		arrived.performItemClick(arrived.getChildAt(pos), pos, pos);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Only 赵明 moved: arrived went from 2 to 1, and not-arrived from 1 to 2.
		assertEquals(1, arrived.getAdapter().getCount());
		assertEquals(2, notArrivedPage(closed).getAdapter().getCount());
	}

	/** The list of the closed roll's arrived page (the page without the sign-out button). */
	private static ListView arrivedPage(Activity closed) {
		ViewGroup pager = (ViewGroup) closed.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The two pages are told apart by whether they contain the sign-out button.
			if (pager.getChildAt(i).findViewById(R.id.signout) == null) {
				// The arrived page holds a pull-to-refresh list, and the not-arrived page below
				// holds a plain ListView.
				return ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.listview)).getRefreshableView();
			}
		}
		throw new AssertionError("no arrived page");
	}

	/** The list of the closed roll's not-arrived page (the page with the sign-out button). */
	private static ListView notArrivedPage(Activity closed) {
		ViewGroup pager = (ViewGroup) closed.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(R.id.signout) != null) {
				return (ListView) pager.getChildAt(i).findViewById(R.id.listview);
			}
		}
		throw new AssertionError("no not-arrived page");
	}

	@Test
	public void oneToOneLessonIsSignedInThenSignedOut() throws Exception {
		StuSignMain main = openToday();
		final OneToOneSignXiaActivity signIn = openLesson(main, 9003);
		// While lesson 9003 has no sign-in, its tap opens the sign-in state, and send signs in.
		click(signIn, R.id.send);
		waitFor(() -> signIn.isFinishing());
		assertEquals("签到成功!", lastToast());
		assertTrue(todayOnServer(9003).getString("signingStartTime").length() > 0);

		main = openToday();
		// After the sign-in, the same lesson opens in the sign-out state.
		final OneToOneSignXiaActivity signOut = openLesson(main, 9003);
		// a leave reason chosen and then undone leaves the sign-out as it was
		signOut.findViewById(R.id.uplayout).performLongClick();
		click(signOut, R.id.ibXia);
		click(signOut, R.id.aflrl_things);
		click(signOut, R.id.ibDao);
		click(signOut, R.id.send);
		waitFor(() -> signOut.isFinishing());
		assertEquals("签退成功!", lastToast());
		JSONObject lesson = todayOnServer(9003);
		assertTrue(lesson.getString("signingEndTime").length() > 0);
		assertEquals("10", lesson.getString("personalProgress"));
	}

	@Test
	public void oneToOneLessonSignedInTwiceIsRefused() throws Exception {
		StuSignMain main = openToday();
		// The tap's intent is kept so that the same screen, with the same extras, can be opened a
		// second time.
		Intent first = tapIntent(main, 9003);
		OneToOneSignXiaActivity signIn = (OneToOneSignXiaActivity) open(first);
		click(signIn, R.id.send);
		waitFor(() -> signIn.isFinishing());

		// The backend already holds this sign-in, so the second send is refused with a failure
		// toast.
		final OneToOneSignXiaActivity again = (OneToOneSignXiaActivity) open(first);
		click(again, R.id.send);
		waitFor(() -> again.isFinishing());
		assertEquals("签到失败,请重试!", lastToast());
	}

	private static Intent tapIntent(StuSignMain main, int timeTableId) throws Exception {
		ListView lv = list(main, R.id.listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (((StuSignEntity) lv.getAdapter().getItem(i)).getStudentClassTimeTableId() == timeTableId) {
				tapRow(lv, i);
				return nextStarted(main);
			}
		}
		throw new AssertionError("no lesson " + timeTableId);
	}

	@Test
	public void oneToOneLeaveIsRecordedWithItsReason() throws Exception {
		StuSignMain main = openToday();
		final OneToOneSignXiaActivity leave = openLesson(main, 9004);
		// a row on leave opens in the leave state, not the sign-in one
		assertEquals(StuSignMain.SIGN_STATUS_START_END_NO_NO_JIA, leave.getIntent().getIntExtra(StuSignMain.SIGN_FLAG, 0));
		assertEquals("生病", ((TextView) leave.findViewById(R.id.time_jia)).getText().toString());
		leave.findViewById(R.id.uplayout).performLongClick();
		click(leave, R.id.ibXia);
		click(leave, R.id.aflrl_things);
		// Choosing aflrl_things replaces the earlier reason 生病, so 有事 is stored with status 3.
		click(leave, R.id.send);
		waitFor(() -> leave.isFinishing());
		assertEquals("请假成功!", lastToast());
		JSONObject lesson = todayOnServer(9004);
		assertEquals("3", lesson.getString("attendClassStatus"));
		assertEquals("有事", lesson.getString("askForLeaveReason"));
	}

	@Test
	public void studentHistoryListsTheStoredSignIns() throws Exception {
		StuSignMain main = openToday();
		OneToOneSignXiaActivity signIn = openLesson(main, 9003);
		// A stored sign-in is needed first, so that today shows up in the history.
		click(signIn, R.id.send);
		waitFor(() -> signIn.isFinishing());

		main = openToday();
		OneToOneSignXiaActivity lesson = openLesson(main, 9003);
		click(lesson, R.id.head);
		final VipSignHistory history = (VipSignHistory) open(nextStarted(lesson));
		// The history lists 2 sign-ins, and the newest, in row 0, carries today's date.
		waitFor(() -> count(history, R.id.listview) == 2);
		String shown = texts(list(history, R.id.listview).getAdapter().getView(0, null, list(history, R.id.listview))).toString();
		assertTrue(shown, shown.contains(LocalDate.now().toString()));
	}

	@Test
	public void classHistoryListsTheStoredRolls() throws Exception {
		// 赵明 is stored as not arrived.
		String attendClassId = closeClassRoll("赵明");
		StuSignMain main = openToday();
		final AlreadySignedActivity closed = openLesson(main, 9001);
		waitFor(() -> notArrivedPage(closed).getAdapter().getCount() == 1);
		click(closed, R.id.title_img_right);
		final ClassSignHistoryActivity history = (ClassSignHistoryActivity) open(nextStarted(closed));
		waitFor(() -> count(history, R.id.listview) == 2);
		ListView lv = list(history, R.id.listview);
		String newest = texts(lv.getAdapter().getView(0, null, lv)).toString();
		// Row 0 is the roll just stored, dated today.
		assertTrue(newest, newest.contains(LocalDate.now().toString()));

		tapRow(lv, 0);
		Intent reopened = nextStarted(history);
		assertEquals(AlreadySignedActivity.class.getName(), reopened.getComponent().getClassName());
		// Reopening passes the roll as the serializable "item" extra, with the same attendClassId
		// the backend holds.
		assertEquals(attendClassId, ((StuSignEntity) reopened.getSerializableExtra("item")).getAttendClassId());
	}

	/** Opens the one-to-one tab, taps the student and the course in the popup. */
	private VipSignAgainActivity openMakeUp(String student, String course) throws Exception {
		final StuSignMain main = openToday();
		// The VIP tab loads its student list in vip_call_the_roll.
		click(main, R.id.vip_sign);
		waitForList(main, R.id.vip_call_the_roll);
		ListView students = list(main, R.id.vip_call_the_roll);
		tapRow(students, rowOf(students, student));
		// Tapping a student opens a popup listing that student's courses.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView courses = (ListView) popup.getContentView().findViewById(R.id.show_one_to_one_course);
		tapRow(courses, rowOf(courses, course));
		return (VipSignAgainActivity) open(nextStarted(main));
	}

	@Test
	public void makeUpSignLowersTheRemainingLessons() throws Exception {
		final VipSignAgainActivity makeUp = openMakeUp("吴小飞", "一对一数学");
		// 一对一数学 starts with 12 lessons left.
		assertEquals("剩余12课时", ((TextView) makeUp.findViewById(R.id.bigHaveLesson)).getText().toString());
		click(makeUp, R.id.time_xia);
		Intent asked = shadowOf(makeUp).getNextStartedActivityForResult().intent;
		DateTimePickerActivity picker = (DateTimePickerActivity) open(asked);
		click(picker, R.id.pick_time_make_sure);
		String[] hourMinute = asked.getStringExtra("date").split(" ")[1].split(":");
		// The hour is parsed as an int to drop a leading zero, so a picked "09:30" becomes "9:30",
		// the form the label shows.
		String picked = Integer.parseInt(hourMinute[0]) + ":" + hourMinute[1];
		// Hands the picker's result back to the make-up screen as the result of its request.
		shadowOf(makeUp).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(picked, ((TextView) makeUp.findViewById(R.id.time_xia)).getText().toString());
		click(makeUp, R.id.send);
		waitFor(() -> makeUp.isFinishing());

		VipSignAgainActivity again = openMakeUp("吴小飞", "一对一数学");
		// The make-up sign took 2 lessons: 12 became 10.
		assertEquals("剩余10课时", ((TextView) again.findViewById(R.id.bigHaveLesson)).getText().toString());
	}

	@Test
	public void studentFoundByNameGetsAMakeUpSignOfTheHoursChosenOnTheWheel() throws Exception {
		final StuSignMain main = openToday();
		click(main, R.id.vip_sign);
		((TextView) main.findViewById(R.id.query)).setText("吴");
		click(main, R.id.query);
		final ListView found = (ListView) main.findViewById(R.id.search_content);
		// Searching "吴" in the VIP tab finds 2 rows, one for each of 吴小飞's courses.
		waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
		tapRow(found, rowOf(found, "一对一数学"));
		final SearchVipActivity makeUp = (SearchVipActivity) open(nextStarted(main));

		click(makeUp, R.id.consumeLesson);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		WheelView wheel = (WheelView) popup.findViewById(R.id.date);
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 300, 150);
		// two rows of 50 px up: from "2.0" to "3.0"
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 120, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 20, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, 20, 0));
		assertEquals("消耗3.0课时", ((TextView) makeUp.findViewById(R.id.consumeLesson)).getText().toString());
		popup.findViewById(R.id.finish).performClick();
		// Confirming leaves the shown remainder at 12.0; the hours are only taken off once the
		// sign is sent.
		assertEquals("剩余12.0课时", ((TextView) makeUp.findViewById(R.id.bigHaveLesson)).getText().toString());

		click(makeUp, R.id.send);
		waitFor(() -> makeUp.isFinishing());
		JSONObject course = server("/mobileNotice/getVipStudentCourse", "teacherId=5001&studentName=吴小飞")
				.getJSONArray("content").getJSONObject(0);
		// 12 lessons left minus the 3 chosen on the wheel leaves 9.
		assertEquals(9, course.getInt("balanceCourseNum"));
	}

	@Test
	public void makeUpSignWithNoLessonsLeftIsRefused() throws Exception {
		// 一对一英语 has no lessons left.
		VipSignAgainActivity makeUp = openMakeUp("吴小飞", "一对一英语");
		click(makeUp, R.id.send);
		assertEquals("没有可多扣课时，补点失败", lastToast());
		// The refusal comes at once, so no wait is needed; the screen stays open.
		assertTrue(!makeUp.isFinishing());
	}

	@Test
	public void notArrivedStudentGetsALeaveReasonThatIsUploaded() throws Exception {
		StuSignMain main = openToday();
		final StuSignSwipeListActivity roll = openLesson(main, 9001);
		waitFor(() -> count(roll, R.id.listview) == 3);
		ListView lv = list(roll, R.id.listview);
		// 赵明 is marked not arrived, which puts him on the not-arrived screen.
		tapRow(lv, rowOf(lv, "赵明"));

		click(roll, R.id.title_img_right);
		StuNotArriveSwipeListActivity notArrived = (StuNotArriveSwipeListActivity) open(nextStarted(roll));
		ListView absent = (ListView) notArrived.findViewById(R.id.listview);
		assertEquals(1, absent.getAdapter().getCount());
		// The leave button in 赵明's row, then the sick reason; the backend then stores 生病 with
		// status 3.
		tapRowChild(absent, R.id.ivLeave);
		tapRowChild(absent, R.id.aflrl_sick);
		// The left title button goes back to the roll, which is then finished and uploaded.
		click(notArrived, R.id.title_img_left);

		click(roll, R.id.finish);
		waitFor(() -> roll.isFinishing());
		JSONObject record = recordOnServer(todayOnServer(9001).getString("attendClassId"), "赵明");
		assertEquals("生病", record.getString("reason"));
		assertEquals(3, record.getInt("attendClassStatus"));
	}

	/** Clicks a view inside the list's first row. */
	private static void tapRowChild(ListView lv, int id) {
		// Lays the list out so that getChildAt(0) has a row view to click in.
		layOut(lv);
		lv.getChildAt(0).findViewById(id).performClick();
	}
}
