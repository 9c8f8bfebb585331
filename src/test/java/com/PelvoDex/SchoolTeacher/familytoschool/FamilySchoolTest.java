/*
 * Runs the family-school chat flows end to end against the stub backend. From the home screen it
 * opens recent chats, then contacts, then a contact row that starts a chat or a class page, and
 * builds each started screen from its intent. What the app sent is checked by posting to the stub
 * chat server: one call lists a user's chat messages, the other the praise and score records it
 * was sent. Screens that load asynchronously are polled with waitFor before their lists are read.
 * Rows are read from views the adapter builds fresh.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.business.familyschoolconnection.InterConnectionMain;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Recent chats, contacts, chat with a parent, a class and the family-school link (school1, zhangwei). */
public class FamilySchoolTest extends AppTestBase {
	/**
	 * Chat id of the teacher whose messages messagesOf reads: account name, underscore, school.
	 */
	private static final String TEACHER = "zhangwei_school1";
	/**
	 * The chat id the first contact's messages go to, in the form phone number, underscore,
	 * school.
	 */
	private static final String PARENT = "13800000001_school1"; // 王小明's parent

	@Test
	public void messageSentToParentIsListedInRecentChatsAfterLoggingInAgain() throws Exception {
		ChatActivity chat = openContactRow(openContacts(openHome("zhangwei", "123456")), "王小明", ChatActivity.class);
		send(chat, "明天带直尺");

		// a new login reads the conversations back from the chat server
		ConversineListActivity recent = openFromHome(openHome("zhangwei", "123456"), ConversineListActivity.class);
		ListView list = (ListView) recent.findViewById(R.id.list);
		// The list fills asynchronously; exactly one conversation is expected, the one just
		// started.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		List<String> row = texts(rowView(list, 0));
		// The row must show the parent's chat id and the last message; the row's texts go into the
		// failure message.
		assertTrue(row.toString(), row.contains(PARENT) && row.contains("明天带直尺"));

		// the row reopens the chat with that parent, its message shown
		list.performItemClick(rowView(list, 0), 0, 0);
		// The chat is rebuilt from the intent the row click started, so the parent reaches it only
		// through that intent.
		ChatActivity again = Robolectric.buildActivity(ChatActivity.class, nextStarted(recent)).setup().get();
		assertTrue(texts(again.findViewById(R.id.message_list)).contains("明天带直尺"));
		send(again, "收到请回复");
		// Both messages, from both chat screens, are stored for the teacher in send order.
		JSONArray messages = messagesOf(TEACHER);
		assertEquals(2, messages.length());
		// The message from the reopened chat still carries the student id, so the id survives
		// reopening from recent chats.
		assertEquals("3001", messages.getJSONObject(1).getJSONObject("attributes").getString("studentId"));
	}

	@Test
	public void contactsListOneToOneStudentsByInitialThenClasses() throws Exception {
		ContactListActivity contacts = openContacts(openHome("zhangwei", "123456"));
		ListView list = (ListView) contacts.findViewById(R.id.lv_contact);
		// A two-text row starts a section with its initial or the class label; a one-text row
		// shares the section of the row above, e.g. the second L name.
		String[][] rows = { { "C", "陈晨" }, { "L", "李华" }, { "刘洋洋" }, { "W", "王小明" },
				{ "班级", "三年级数学一班" }, { "四年级数学提高班" } };
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(java.util.Arrays.asList(rows[i]), texts(rowView(list, i)));
		}
	}

	@Test
	public void chatMessageAndPraiseReachTheServerForTheStudent() throws Exception {
		ChatActivity chat = openContactRow(openContacts(openHome("zhangwei", "123456")), "王小明", ChatActivity.class);
		send(chat, "今天表现很好");
		// The first message the teacher sent, addressed to the parent and tagged with student and
		// school ids in its attributes.
		JSONObject message = messagesOf(TEACHER).getJSONObject(0);
		assertEquals(PARENT, message.getString("to"));
		assertEquals("3001", message.getJSONObject("attributes").getString("studentId"));
		assertEquals("school1", message.getJSONObject("attributes").getString("customerId"));

		// the extend menu offers the project's items; praise opens its screen
		GridView menu = (GridView) chat.findViewById(R.id.extend_menu);
		chat.findViewById(R.id.btn_more).performClick();
		// Once the more button is clicked the menu holds six items, and position 3 is praise.
		assertEquals(6, menu.getAdapter().getCount());
		assertEquals("表扬", texts(rowView(menu, 3)).get(0));
		menu.performItemClick(rowView(menu, 3), 3, 4);
		Activity praise = Robolectric.buildActivity(com.hyphenate.easeui.ui.PariseStudentActivity.class,
				nextStarted(chat)).setup().get();
		praise.findViewById(R.id.send).performClick();
		// Empty content is refused with a toast, and the single sent record below shows nothing
		// went out for it.
		assertEquals("内容不能为空!", lastToast());
		((TextView) praise.findViewById(R.id.add_content)).setText("按时完成作业");
		praise.findViewById(R.id.send).performClick();
		waitFor(() -> "表扬发送成功!".equals(lastToast()));
		JSONArray sent = sent();
		assertEquals(1, sent.length());
		// Praise records carry type 4 and the student id of the chat it came from.
		assertEquals("4", sent.getJSONObject(0).getString("type"));
		assertEquals("3001", sent.getJSONObject(0).getString("studentId"));
		assertEquals("按时完成作业", sent.getJSONObject(0).getString("praiseContent"));

		// homework: a course is chosen, then the date popup can be seen
		waitFor(() -> {
			menu.performItemClick(rowView(menu, 2), 2, 3);
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		ViewGroup courses = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.shoolAreaLayout);
		// Choosing the first course in the popup starts the homework screen.
		courses.getChildAt(0).performClick();
		Activity homework = Robolectric.buildActivity(com.hyphenate.easeui.ui.SendHomeWorkActivity.class,
				nextStarted(chat)).setup().get();
		homework.findViewById(R.id.date).performClick();
		// The date field opens a popup with a positive height.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getHeight() > 0);
	}

	@Test
	public void classGroupMessageGoesToTheChosenParentsOnly() throws Exception {
		ClassListActivity cls = openContactRow(openContacts(openHome("zhangwei", "123456")), "三年级数学一班",
				ClassListActivity.class);
		ListView members = (ListView) cls.findViewById(R.id.lv_activity_class);
		// The chatting button is clicked only after the class members' adapter is set.
		waitFor(() -> members.getAdapter() != null);
		cls.findViewById(R.id.rb_chatting).performClick();
		SendMsgActivity choose = Robolectric.buildActivity(SendMsgActivity.class, nextStarted(cls)).setup().get();
		choose.findViewById(R.id.btn_ok).performClick();
		// Confirming with no student checked only shows a toast.
		assertEquals("请选择要发送消息的学生", lastToast());
		ListView students = (ListView) choose.findViewById(R.id.lv_sendmsg);
		// sorted: 孙悦 sun, 吴敏 wu, 赵雷 zhao, 周杰 zhou
		rowView(students, 1).findViewById(R.id.cb).performClick();
		rowView(students, 3).findViewById(R.id.cb).performClick();
		choose.findViewById(R.id.btn_ok).performClick();
		GroupSendMsgActivity group = Robolectric.buildActivity(GroupSendMsgActivity.class, nextStarted(choose)).setup()
				.get();
		// The title counts the two chosen students.
		assertEquals("群发消息2人", ((TextView) group.findViewById(R.id.titleText)).getText().toString());
		group.findViewById(R.id.send).performClick();
		assertEquals("发送消息不能为空哦!", lastToast());
		((TextView) group.findViewById(R.id.add_content)).setText("周五开家长会");
		group.findViewById(R.id.send).performClick();
		waitFor(() -> "消息发送成功!".equals(lastToast()));
		JSONArray messages = messagesOf(TEACHER);
		// One message per chosen parent, in list order: the second row's parent first, then the
		// fourth row's.
		assertEquals(2, messages.length());
		assertEquals("13800000014_school1", messages.getJSONObject(0).getString("to"));
		assertEquals("13800000013_school1", messages.getJSONObject(1).getString("to"));
		// back to the class page it came from, not a new empty one
		assertTrue(group.isFinishing());
		// Finishing without starting another activity returns to the class page below it.
		assertNull(shadowOf(group).getNextStartedActivity());

		// after a new login, the chat with 吴敏's parent opens with 吴敏
		ConversineListActivity recent = openFromHome(openHome("zhangwei", "123456"), ConversineListActivity.class);
		ListView list = (ListView) recent.findViewById(R.id.list);
		// There are now two conversations; their order is not assumed, so the row is picked by its
		// chat id.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		int row = texts(rowView(list, 0)).contains("13800000014_school1") ? 0 : 1;
		list.performItemClick(rowView(list, row), row, row);
		// The intent opening that chat carries the student id under ClassListActivity.STUDENTID.
		assertEquals("3014", nextStarted(recent).getStringExtra(ClassListActivity.STUDENTID));
	}

	@Test
	public void classScoreIsSentForOneMember() throws Exception {
		ClassListActivity cls = openContactRow(openContacts(openHome("zhangwei", "123456")), "三年级数学一班",
				ClassListActivity.class);
		waitFor(() -> ((ListView) cls.findViewById(R.id.lv_activity_class)).getAdapter() != null);
		cls.findViewById(R.id.rb_score).performClick();
		SendClassScoreActiivity test = Robolectric.buildActivity(SendClassScoreActiivity.class, nextStarted(cls))
				.setup().get();
		((TextView) test.findViewById(R.id.test_content)).setText("第三单元测验");
		// Sending the test content opens the student picker rather than sending a score.
		test.findViewById(R.id.send).performClick();
		ClassStudentActivity pick = Robolectric.buildActivity(ClassStudentActivity.class, nextStarted(test)).setup()
				.get();
		ListView students = (ListView) pick.findViewById(R.id.lv_sendmsg);
		students.performItemClick(rowView(students, 2), 2, 2); // 赵雷
		SendSingleScoreActivity score = Robolectric.buildActivity(SendSingleScoreActivity.class, nextStarted(pick))
				.setup().get();
		assertEquals("赵雷", ((TextView) score.findViewById(R.id.tv_studenttest_name)).getText().toString());
		((TextView) score.findViewById(R.id.et_score)).setText("95");
		score.findViewById(R.id.send).performClick();
		waitFor(() -> "成绩发送成功!".equals(lastToast()));
		// The score record: type 6, the picked student, the class period, the score and the test
		// content typed earlier.
		JSONObject sent = sent().getJSONObject(0);
		assertEquals("6", sent.getString("type"));
		assertEquals("3011", sent.getString("studentId"));
		assertEquals("201", sent.getString("classPeriodId"));
		assertEquals("95", sent.getString("studentScore"));
		assertEquals("第三单元测验", sent.getString("testContent"));
	}

	@Test
	public void familySchoolLinkOpensFromHome() throws Exception {
		InterConnectionMain link = openFromHome(openHome("zhangwei", "123456"), InterConnectionMain.class);
		assertEquals("家校互联", ((TextView) link.findViewById(R.id.title)).getText().toString());
		// The link screen stays open after creation rather than finishing.
		assertFalse(link.isFinishing());
	}

	/**
	 * Contacts open from the right title icon of recent chats; this returns only after the contact
	 * list's adapter is set.
	 */
	private static ContactListActivity openContacts(MainPageActivity home) throws Exception {
		ConversineListActivity recent = openFromHome(home, ConversineListActivity.class);
		recent.findViewById(R.id.title_img_right).performClick();
		ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, nextStarted(recent))
				.setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.lv_contact);
		waitFor(() -> list.getAdapter() != null);
		return contacts;
	}

	/** Taps the contact row showing the name and opens the screen it starts. */
	private static <A extends Activity> A openContactRow(ContactListActivity contacts, String name, Class<A> screen)
			throws Exception {
		ListView list = (ListView) contacts.findViewById(R.id.lv_contact);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(rowView(list, i)).contains(name)) {
				list.performItemClick(rowView(list, i), i, i);
				Intent intent = nextStarted(contacts);
				// The started screen is checked before it is built, so a wrong target fails here
				// rather than with a cast.
				assertEquals(screen.getName(), intent.getComponent().getClassName());
				return Robolectric.buildActivity(screen, intent).setup().get();
			}
		}
		throw new AssertionError("no contact " + name);
	}

	private static void send(Activity chat, String text) throws Exception {
		((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		// Waits until the text appears in the message list, so callers query the server only after
		// the screen handled the send.
		waitFor(() -> texts(chat.findViewById(R.id.message_list)).contains(text));
	}

	private static View rowView(AdapterView<?> list, int position) {
		// A fresh view from the adapter, so rows off screen can be read too.
		return list.getAdapter().getView(position, null, list);
	}

	private static JSONArray messagesOf(String user) throws Exception {
		// Posts the user name and returns the messages array from the server's JSON reply.
		return new JSONObject(post("http://im.campus-portal.example/stub/chat/messages", "username=" + user))
				.getJSONArray("messages");
	}

	private static JSONArray sent() throws Exception {
		// Posts an empty body and returns the sent array, the praise and score records the server
		// received.
		return new JSONObject(post("http://im.campus-portal.example/stub/chat/sent", "")).getJSONArray("sent");
	}
}
