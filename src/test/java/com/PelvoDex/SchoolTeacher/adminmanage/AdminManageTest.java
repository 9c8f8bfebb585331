/*
 * Robolectric screen tests of the administration module. Each test logs in through the login
 * screen, opens the admin list from the home grid, and drives the screens with clicks, touches and
 * popup menus. It then checks both the UI and the server's own lists, read by posting straight to
 * its endpoints. Every activity that a screen starts is built by hand from the intent captured
 * with nextStarted, and its result is relayed with receiveResult, because Robolectric records
 * started activities but does not launch them.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Administration, as zhangwei of school1 (seed: stubs/backend/data/admin.json): the
 * pending and handled lists, approving, rejecting and forwarding, paying, publishing a notice,
 * filing an expense form.
 */
public class AdminManageTest extends AppTestBase {

	/**
	 * Base of the executive endpoints the tests post to directly. Every form sent there also
	 * carries the school's customerid.
	 */
	private static final String SERVER = "http://school1.campus-portal.example/mobile/executive/";

	@Test
	public void homeOpensPendingListAndHandledTab() throws Exception {
		// Each test logs in afresh, because the base class clears the app's session singletons and
		// resets the server before every test.
		MainPageActivity home = openHome("zhangwei", "123456");
		GridView entries = (GridView) home.findViewById(R.id.gridview);
		// the badge counts what waits for him on the server
		int entry = 0;
		// The grid adapter's items are screen classes, so the admin entry is found by comparing
		// identity with the class.
		while (entries.getAdapter().getItem(entry) != AdminManagerMain.class) {
			entry++;
		}
		// The badge must match the seeded pending count, the same 13 rows the list shows below.
		assertEquals("13", ((TextView) entries.getAdapter().getView(entry, null, entries)
				.findViewById(R.id.unread_msg_number)).getText().toString());
		AdminManagerMain admin = openFromHome(home, AdminManagerMain.class);
		ListView list = listOf(admin);
		// The wait is on a known title rather than on the count, because the list fills after an
		// asynchronous reply.
		await(() -> titles(list).contains("期末考试安排"));
		assertEquals(13, list.getAdapter().getCount());
		// No handled row may appear in the pending list.
		assertFalse(titles(list).contains("运动会物资报销"));

		// DealBtn switches the list to handled items. The wait on a handled title shows that the
		// refresh has landed, and a count of 5 shows that the 13 pending rows were replaced, not
		// added to.
		admin.findViewById(R.id.DealBtn).performClick();
		await(() -> titles(list).contains("运动会物资报销"));
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(titles(list).contains("教研组会议"));
	}

	@Test
	public void everyKindOfPendingRequestOpensItsScreenWithTheApproveButton() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		ListView list = listOf(admin);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 13);
		// The seeded pending rows come in this order, one for each request kind, each paired with
		// the screen class its tap must open.
		String[][] expected = {
				{ "课程优惠", KCYHShowActivity.class.getName() }, { "课程退费", KCTFShowActivity.class.getName() },
				{ "课程退课", XSTKShowActivity.class.getName() }, { "课程解锁", KCJXShowActivity.class.getName() },
				{ "课程暂停", KCZTShowActivity.class.getName() }, { "报损", BSshowActivity.class.getName() },
				{ "出库", CkShowActivity.class.getName() }, { "入库", RkShowActivity.class.getName() },
				{ "调拨", DbShowActivity.class.getName() }, { "支出", ZcShowActivity.class.getName() },
				{ "报销", BxShowActivity.class.getName() }, { "任务", GeneralTaskShowActivity.class.getName() },
				{ "通知", GeneralShowActivity.class.getName() } };
		// Approve-button ids by the same index: most kinds use the shared ok id, and the
		// reimbursement screen uses approval.
		int[] buttons = { R.id.bt_kcyh_sp, R.id.bt_kctf_sp, R.id.bt_xstk_shenPi, R.id.bt_kcjx_sp, R.id.bt_kczt_shenPi,
				R.id.ok, R.id.ok, R.id.ok, R.id.ok, R.id.ok, R.id.approval, R.id.ok, R.id.ok };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], ((AdminMagBean) list.getAdapter().getItem(i)).getExecutiveTypeName());
			// Each row opens a new screen, and its approve button becomes visible only after that
			// screen's detail reply arrives, hence the wait.
			Activity screen = openRow(admin, i);
			assertEquals(expected[i][1], screen.getClass().getName());
			View approve = screen.findViewById(buttons[i]);
			await(() -> approve.getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void approvingANoticeMovesItToTheHandledList() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		await(() -> titles(listOf(admin)).contains("期末考试安排"));
		// The row index is looked up by title, so the test does not depend on list order.
		GeneralShowActivity notice = (GeneralShowActivity) openRow(admin, titles(listOf(admin)).indexOf("期末考试安排"));
		View ok = notice.findViewById(R.id.ok);
		await(() -> ok.getVisibility() == View.VISIBLE);
		ok.performClick();
		// popupButton reads the most recently shown popup window, so it must come right after the
		// click that opened it.
		popupButton(R.id.item_agree).performClick();
		// answer fills in and sends the opinion screen the notice started, then relays its result,
		// which triggers the approval request.
		answer(notice, "同意发布");
		await(() -> "操作成功!".equals(lastToast()));
		// The button hides once the screen knows the item has been handled.
		await(() -> ok.getVisibility() == View.GONE);

		// On the server, item 301 leaves user 1001's pending list and shows in the handled list
		// with both statuses COMPLETE.
		assertFalse(ids(list("notdeal", 1001)).contains(301));
		JSONObject row = row(list("deal", 1001), 301);
		assertEquals(AdminMagBean.COMPLETE, row.getInt("applyStatus"));
		assertEquals(AdminMagBean.COMPLETE, row.getInt("dealStatus"));
		// passed, the notice reaches its receiver
		assertTrue(ids(list("notdeal", 1002)).contains(301));
	}

	@Test
	public void rejectingACourseUnlockEndsItAndShowsItsFeeOnce() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		await(() -> titles(listOf(admin)).contains("陈晨课程解锁"));
		Activity unlock = openRow(admin, titles(listOf(admin)).indexOf("陈晨课程解锁"));
		View approve = unlock.findViewById(R.id.bt_kcjx_sp);
		await(() -> approve.getVisibility() == View.VISIBLE);
		approve.performClick();
		popupButton(R.id.item_notagree).performClick();
		answer(unlock, "手续不全");
		await(() -> approve.getVisibility() == View.GONE);
		// the screen reloads after the answer: still one fee line
		assertEquals(1, ((ViewGroup) unlock.findViewById(R.id.showMoneyItem)).getChildCount());

		// A rejected item lands in the handled list with applyStatus NOTPASS.
		JSONObject row = row(list("deal", 1001), 310);
		assertEquals(AdminMagBean.NOTPASS, row.getInt("applyStatus"));
	}

	@Test
	public void senderFollowsUpAndTerminatesAnApprovedTask() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		// This task is already handled, so it is reached through the handled tab.
		showHandled(admin, "准备公开课");
		Activity task = openRow(admin, titles(listOf(admin)).indexOf("准备公开课"));
		View terminate = task.findViewById(R.id.terminate);
		await(() -> terminate.getVisibility() == View.VISIBLE);
		task.findViewById(R.id.sendCondition).performClick(); // blank: nothing is sent
		((EditText) task.findViewById(R.id.taskText)).setText("教案已写好");
		// With text typed, the same button now sends a follow-up, which appears in the task's
		// list.
		task.findViewById(R.id.sendCondition).performClick();
		await(() -> texts(task.findViewById(R.id.showTaskListLayout)).contains("教案已写好"));
		// Exactly one detail on the server proves that the earlier blank click sent nothing.
		assertEquals(1, new JSONObject(post(SERVER + "msgdetail", "executiveid=323&customerid=school1"))
				.getJSONArray("detail").length());

		// Terminating moves the task to END on the server and hides the button.
		terminate.performClick();
		await(() -> terminate.getVisibility() == View.GONE);
		assertEquals(AdminMagBean.END, row(list("deal", 1001), 323).getInt("applyStatus"));
	}

	@Test
	public void forwardingAnExpenseHandsItToTheChosenApprover() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		await(() -> titles(listOf(admin)).contains("购买办公用品"));
		ZcShowActivity expense = (ZcShowActivity) openRow(admin, titles(listOf(admin)).indexOf("购买办公用品"));
		View ok = expense.findViewById(R.id.ok);
		await(() -> ok.getVisibility() == View.VISIBLE);
		ok.performClick();
		// Choosing redirect starts the person picker instead of the opinion screen.
		popupButton(R.id.item_redirect).performClick();
		Intent pick = nextStarted(expense);
		// The picker is built from the captured intent, so its result can be relayed back by hand.
		ReDirectory2Activity picker = Robolectric.buildActivity(ReDirectory2Activity.class, pick).setup().get();
		tickPerson(picker, "王强");
		picker.findViewById(R.id.ok).performClick();
		shadowOf(expense).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// On this forward path the opinion screen must have been started with a status extra of 1.
		assertEquals(1, answer(expense, "请校长审批").getIntExtra("status", -1));
		await(() -> "审批成功!".equals(lastToast()));

		// After the forward the item leaves user 1001's pending list, reaches user 1003's, and is
		// marked MOVETOOTHER in user 1001's handled list.
		assertFalse(ids(list("notdeal", 1001)).contains(304));
		assertTrue(ids(list("notdeal", 1003)).contains(304));
		assertEquals(AdminMagBean.MOVETOOTHER, row(list("deal", 1001), 304).getInt("dealStatus"));
	}

	@Test
	public void forwardWithNobodyChosenSendsNothing() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		await(() -> titles(listOf(admin)).contains("期末考试安排"));
		GeneralShowActivity notice = (GeneralShowActivity) openRow(admin, titles(listOf(admin)).indexOf("期末考试安排"));
		View ok = notice.findViewById(R.id.ok);
		await(() -> ok.getVisibility() == View.VISIBLE);
		ok.performClick();
		popupButton(R.id.item_redirect).performClick();
		Intent pick = nextStarted(notice);
		ReDirectory2Activity picker = Robolectric.buildActivity(ReDirectory2Activity.class, pick).setup().get();
		// Waits until the persons have loaded, so that ok is pressed on a filled list with no one
		// ticked.
		await(() -> ((ListView) picker.findViewById(R.id.listview)).getAdapter().getCount() > 0);
		picker.findViewById(R.id.ok).performClick();
		shadowOf(notice).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// With no one ticked, the forward stops before any opinion screen is started, and the item
		// stays pending.
		assertNull(shadowOf(notice).getNextStartedActivity());
		assertTrue(ids(list("notdeal", 1001)).contains(301));
	}

	@Test
	public void approvingAStockOutShowsItsLinesAndEndsIt() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		await(() -> titles(listOf(admin)).contains("教材出库"));
		CkShowActivity out = (CkShowActivity) openRow(admin, titles(listOf(admin)).indexOf("教材出库"));
		View ok = out.findViewById(R.id.ok);
		await(() -> ok.getVisibility() == View.VISIBLE);
		// The receiver and passer fields and the line items are all filled from the server's
		// detail reply.
		assertEquals("李娜", text(out, R.id.ckReceiver));
		assertEquals("王强", text(out, R.id.ckPasser));
		assertTrue(texts(out.findViewById(R.id.showMoneyItem)).contains("数学教材"));
		ok.performClick();
		popupButton(R.id.item_agree).performClick();
		// An empty opinion is accepted for an approval.
		answer(out, "");
		await(() -> "审批成功!".equals(lastToast()));
		await(() -> ok.getVisibility() == View.GONE);
		assertEquals(AdminMagBean.COMPLETE, row(list("deal", 1001), 307).getInt("applyStatus"));
	}

	@Test
	public void payingAnApprovedReimbursementRecordsThePayment() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		showHandled(admin, "运动会物资报销");
		BxShowActivity bx = (BxShowActivity) openRow(admin, titles(listOf(admin)).indexOf("运动会物资报销"));
		View pay = bx.findViewById(R.id.pay);
		// The pay button appears only after the detail reply arrives.
		await(() -> pay.getVisibility() == View.VISIBLE);
		pay.performClick();
		Intent payIntent = nextStarted(bx);
		PayForActivity payFor = Robolectric.buildActivity(PayForActivity.class, payIntent).setup().get();
		// The amount field starts with the claimed total; overwriting it below checks that the
		// server stores what was typed, not the prefilled value.
		assertEquals("800", text(payFor, R.id.parForAmount));
		// The payment type comes from the dictionary popup menu, not from typing.
		choose(payFor, R.id.payforType, "银行转账");
		((EditText) payFor.findViewById(R.id.parForAmount)).setText("760");
		payFor.findViewById(R.id.payFor).performClick();
		// The pay screen finishes itself once the payment succeeds, and only then is its result
		// relayed.
		await(payFor::isFinishing);
		shadowOf(bx).receiveResult(payIntent, shadowOf(payFor).getResultCode(), shadowOf(payFor).getResultIntent());
		await(() -> "支付成功!".equals(lastToast()));
		await(() -> pay.getVisibility() == View.GONE);

		// Reads the reimbursement detail back to check the recorded type, amount and payer.
		JSONObject paid = new JSONObject(post(SERVER + "bx", "exectiveid=320&userid=1001&customerid=school1"))
				.getJSONObject("data").getJSONArray("pay").getJSONObject(0);
		assertEquals("银行转账", paid.getString("payTypeName"));
		assertEquals("760", paid.getString("payAmount"));
		assertEquals("张伟", paid.getString("personName"));
	}

	@Test
	public void publishedNoticeReachesItsReceiverAndApprover() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		// The title's right button opens the grid of forms that can be filed.
		admin.findViewById(R.id.title_img_right).performClick();
		ShowSquareActivity square = Robolectric.buildActivity(ShowSquareActivity.class, nextStarted(admin)).setup().get();
		GridView tiles = (GridView) square.findViewById(R.id.gridview);
		// Tile 0 starts by picking receivers for a notice.
		tiles.performItemClick(null, 0, 0);
		Intent pick = nextStarted(square);
		ReDirectoryActivity picker = Robolectric.buildActivity(ReDirectoryActivity.class, pick).setup().get();
		await(() -> texts(picker.findViewById(R.id.listview)).contains("张伟"));
		((ListView) picker.findViewById(R.id.listviewLeft)).performItemClick(null, 1, 1); // 教研组
		tickPerson(picker, "李娜");
		// After approver is clicked, the next tick picks the approver instead of a receiver; the
		// server checks below tell the two roles apart.
		picker.findViewById(R.id.approver).performClick();
		tickPerson(picker, "王强");
		picker.findViewById(R.id.ok).performClick();
		shadowOf(square).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		SendMsgActivity send = Robolectric.buildActivity(SendMsgActivity.class, nextStarted(square)).setup().get();
		// Sending with empty fields only shows a toast.
		send.findViewById(R.id.ibnomal).performClick();
		assertEquals("标题和内容都不能为空", lastToast());
		((EditText) send.findViewById(R.id.exectitle)).setText("周五大扫除");
		((EditText) send.findViewById(R.id.execcontents)).setText("周五下午全校大扫除。");
		// iburgent sends the notice as urgent, which urgentStatus confirms below.
		send.findViewById(R.id.iburgent).performClick();
		await(() -> "发送成功".equals(lastToast()));

		// it waits for its approver first, then reaches its receiver
		JSONObject row = list("notdeal", 1003).getJSONObject(0);
		assertEquals("周五大扫除", row.getString("contents"));
		assertEquals("张伟", row.getString("name"));
		assertEquals(AdminMagBean.URGENTSTATUS_URGENT, row.getInt("urgentStatus"));
		// The receiver does not see the notice until the approval posted next, which is made
		// directly on the server as user 1003 with approvalstatus 2.
		assertFalse(ids(list("notdeal", 1002)).contains(row.getInt("executiveId")));
		post(SERVER + "approvalmsg", "executiveid=" + row.getInt("executiveId")
				+ "&userid=1003&exectype=2&approvalstatus=2&approvalopinion=&customerid=school1");
		assertTrue(ids(list("notdeal", 1002)).contains(row.getInt("executiveId")));
	}

	@Test
	public void filedExpenseFormGoesToItsApproverAndIsListed() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		admin.findViewById(R.id.title_img_right).performClick();
		ShowSquareActivity square = Robolectric.buildActivity(ShowSquareActivity.class, nextStarted(admin)).setup().get();
		((GridView) square.findViewById(R.id.gridview)).performItemClick(null, 10, 10);
		ZcDetailActivity form = Robolectric.buildActivity(ZcDetailActivity.class, nextStarted(square)).setup().get();
		// Validation checks the expense type first and the amount second; each empty field stops
		// the send with its own toast.
		form.findViewById(R.id.btnApproval).performClick();
		assertEquals("请输入费用类型", lastToast());
		choose(form, R.id.typeOne, "差旅费");
		form.findViewById(R.id.btnApproval).performClick();
		assertEquals("请输入费用金额", lastToast());
		((EditText) form.findViewById(R.id.etMoney)).setText("420");
		((EditText) form.findViewById(R.id.etDesc)).setText("外出听课");
		// Tapping the approver field starts the person picker, and its result fills the field.
		form.findViewById(R.id.etMan).performClick();
		Intent pick = nextStarted(form);
		ReDirectory2Activity picker = Robolectric.buildActivity(ReDirectory2Activity.class, pick).setup().get();
		tickPerson(picker, "王强");
		picker.findViewById(R.id.ok).performClick();
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("王强", text(form, R.id.etMan));
		form.findViewById(R.id.btnApproval).performClick();
		await(() -> "添加成功!".equals(lastToast()));

		JSONObject row = list("notdeal", 1003).getJSONObject(0);
		assertEquals("外出听课", row.getString("contents"));
		assertEquals("支出", row.getString("executiveTypeName"));

		// The bill list is opened on its own to check that the filed form is listed with its type
		// and amount.
		ZcBillShowActivity bills = Robolectric.buildActivity(ZcBillShowActivity.class).setup().get();
		ListView billList = listOf(bills);
		await(() -> billList.getAdapter() != null && billList.getAdapter().getCount() > 0);
		View first = billList.getAdapter().getView(0, null, billList);
		assertTrue(texts(first).contains("差旅费"));
		assertTrue(texts(first).contains("金额 420"));
	}

	@Test
	public void filedReimbursementGoesToItsApprover() throws Exception {
		AdminManagerMain admin = openFromHome(openHome("zhangwei", "123456"), AdminManagerMain.class);
		admin.findViewById(R.id.title_img_right).performClick();
		ShowSquareActivity square = Robolectric.buildActivity(ShowSquareActivity.class, nextStarted(admin)).setup().get();
		((GridView) square.findViewById(R.id.gridview)).performItemClick(null, 11, 11);
		BxDetailActivity form = Robolectric.buildActivity(BxDetailActivity.class, nextStarted(square)).setup().get();
		form.findViewById(R.id.btnApproval).performClick();
		assertEquals("申请单号 不能为空!", lastToast());
		int[] fields = { R.id.etA, R.id.etB, R.id.etC, R.id.etD, R.id.etE, R.id.etF, R.id.etG };
		// The values follow the order of fields.
		String[] values = { "S20261201080000000", "500", "教具", "480", "公开课教具", "2", "20" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		// The two person fields are filled through the one-person picker.
		pickOne(form, R.id.etH, "张伟");
		pickOne(form, R.id.etI, "王强");
		form.findViewById(R.id.btnApproval).performClick();
		await(() -> "添加成功!".equals(lastToast()));

		JSONObject row = list("notdeal", 1003).getJSONObject(0);
		assertEquals("公开课教具", row.getString("contents"));
		JSONObject detail = new JSONObject(post(SERVER + "bx", "exectiveid=" + row.getInt("executiveId")
				+ "&userid=1003&customerid=school1")).getJSONObject("data").getJSONArray("detail").getJSONObject(0);
		assertEquals("480", detail.getString("expenseAmount"));
		assertEquals("张伟", detail.getString("agentPersionName"));
	}

	@Test
	public void staticScreensOpen() throws Exception {
		openHome("zhangwei", "123456");
		// These screens show fixed content; they are built after a login so that a session exists.
		assertEquals("张三的晋升申请", text(Robolectric.buildActivity(JobPromotionActivity.class).setup().get(), R.id.titleText));
		assertEquals("全部课程", text(Robolectric.buildActivity(RefundActivity.class).setup().get(), R.id.titleText));
		assertEquals("年终总结（15份）", text(Robolectric.buildActivity(WorkActivity.class).setup().get(), R.id.titleText));
		Activity expenditure = Robolectric.buildActivity(ExpenditureApplyForActivity.class).setup().get();
		assertTrue(expenditure.findViewById(R.id.btnApproval).isShown());
	}

	// ---- steps ----------------------------------------------------------------------------

	/** Replies still on their way reach this test's screens, not the next test's. */
	@After
	public void deliverLateReplies() throws Exception {
		// Ten rounds of 100 ms of looper time plus 50 ms of real sleep let replies still in flight
		// reach this test's screens.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** Like waitFor, but lets the main looper's clock run too (the lists refresh 500 ms late). */
	private static void await(Callable<Boolean> condition) throws Exception {
		// The 15 s limit is real time. Each pass advances the looper clock 100 ms, so a post
		// delayed 500 ms runs by the fifth pass.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	private static ListView listOf(Activity screen) {
		// The list id belongs to a pull-to-refresh wrapper, and the rows live in its inner
		// ListView.
		return ((com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView) screen.findViewById(R.id.listview))
				.getRefreshableView();
	}

	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		// A list without an adapter yields an empty list, so conditions can poll before the list
		// is set up.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Items that are not AdminMagBean fall back to their string form.
			out.add(item instanceof AdminMagBean ? ((AdminMagBean) item).getContents() : String.valueOf(item));
		}
		return out;
	}

	/** Taps the handled tab and waits for its refresh to show the row. */
	private static void showHandled(AdminManagerMain admin, String title) throws Exception {
		admin.findViewById(R.id.DealBtn).performClick();
		// A full second of looper time lets the tab's delayed refresh run before polling starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Also waits for the list to be enabled, as openRow does before a tap.
		await(() -> listOf(admin).isEnabled() && titles(listOf(admin)).contains(title));
	}

	/** Taps the row as the list does and opens the screen it starts. */
	private static Activity openRow(AdminManagerMain admin, int position) throws Exception {
		ListView list = listOf(admin);
		await(list::isEnabled);
		// With a null view, performItemClick still calls the list's item click listener with this
		// position.
		list.performItemClick(null, position, position);
		Intent intent = nextStarted(admin);
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	private static View popupButton(int id) {
		// Reads the latest popup window shown anywhere in the application.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView().findViewById(id);
	}

	/** Types the opinion on the SupplementActivity the screen started, sends it, hands the answer back. */
	private static Intent answer(Activity screen, String opinion) throws Exception {
		Intent intent = nextStarted(screen);
		SupplementActivity supplement = Robolectric.buildActivity(SupplementActivity.class, intent).setup().get();
		((EditText) supplement.findViewById(R.id.approvalOptions)).setText(opinion);
		supplement.findViewById(R.id.ok).performClick();
		// Finishing means the result has been set, so it is safe to relay it.
		await(supplement::isFinishing);
		// Relays the opinion screen's result code and data to the screen, as the system would.
		shadowOf(screen).receiveResult(intent, shadowOf(supplement).getResultCode(),
				shadowOf(supplement).getResultIntent());
		return intent;
	}

	/** Ticks the person's row in the picker's person list once it has loaded. */
	private static void tickPerson(Activity picker, String name) throws Exception {
		ListView persons = (ListView) picker.findViewById(R.id.listview);
		await(() -> texts(persons).contains(name));
		// Only rows currently laid out as children are scanned, and every row showing the name is
		// clicked.
		for (int i = 0; i < persons.getChildCount(); i++) {
			View row = persons.getChildAt(i);
			if (texts(row).contains(name)) {
				row.performClick();
			}
		}
	}

	/** Touches the field that opens the one-person picker and picks the person there. */
	private static void pickOne(Activity form, int field, String name) throws Exception {
		View v = form.findViewById(field);
		long t = SystemClock.uptimeMillis();
		// A lone ACTION_UP is dispatched, and the nextStarted call below fails if no picker is
		// started.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent pick = nextStarted(form);
		ReDirectory2Activity picker = Robolectric.buildActivity(ReDirectory2Activity.class, pick).setup().get();
		tickPerson(picker, name);
		picker.findViewById(R.id.ok).performClick();
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(name, text(form, field));
	}

	/** Touches the field that opens the dictionary menu and picks the item. */
	private static void choose(Activity screen, int field, String item) throws Exception {
		View v = screen.findViewById(field);
		// The touch pair is repeated until a popup menu exists, because the field may not open its
		// menu on the first tries.
		await(() -> {
			long t = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
			return ShadowPopupMenu.getLatestPopupMenu() != null;
		});
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < menu.getMenu().size(); i++) {
			if (item.equals(menu.getMenu().getItem(i).getTitle().toString())) {
				// The menu's listener is called directly with the matching item instead of
				// clicking in the popup.
				shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
				return;
			}
		}
		// Fails the test if no menu item has the title.
		throw new AssertionError("no menu item " + item);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** What the server lists for the teacher (first page). */
	private static JSONArray list(String which, int userId) throws Exception {
		// Only the first page is fetched, so items beyond it are not seen.
		return new JSONObject(post(SERVER + which, "userid=" + userId + "&pageindex=1&customerid=school1"))
				.getJSONArray("data");
	}

	private static List<Integer> ids(JSONArray rows) throws Exception {
		List<Integer> out = new ArrayList<Integer>();
		for (int i = 0; i < rows.length(); i++) {
			out.add(rows.getJSONObject(i).getInt("executiveId"));
		}
		return out;
	}

	/**
	 * Throws an AssertionError if no row has the id, so status checks fail loudly.
	 */
	private static JSONObject row(JSONArray rows, int executiveId) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt("executiveId") == executiveId) {
				return rows.getJSONObject(i);
			}
		}
		throw new AssertionError("no row " + executiveId);
	}
}
