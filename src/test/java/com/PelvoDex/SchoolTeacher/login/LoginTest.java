/*
 * Covers the path from the splash screen to the login screen, and the login screen's three
 * outcomes. A good login opens the home screen with the login reply, a rejected password shows the
 * server's message, and empty input is refused before any request. loginThroughScreen returns the
 * intent the login started. The home screen is built from it to check what it shows and what it
 * stored in the account state other screens read.
 */
package com.PelvoDex.SchoolTeacher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.LoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Launch, log in and the home. */
public class LoginTest extends AppTestBase {

	@Test
	public void launcherShowsSplashThenLoginScreen() throws Exception {
		WelComeMainPage welcome = Robolectric.buildActivity(WelComeMainPage.class).setup().get();
		Intent next = nextStarted(welcome);
		assertEquals(LoginMain.class.getName(), next.getComponent().getClassName());
		// The splash screen marks the login intent with this flag.
		assertTrue(next.getBooleanExtra("WELCOMEMAINPAGE", false));
	}

	@Test
	public void seededTeacherLogsInAndHomeShowsTheLoginReply() throws Exception {
		Intent home = loginThroughScreen("zhangwei", "123456");
		assertEquals(MainPageActivity.class.getName(), home.getComponent().getClassName());
		// The login reply reaches the home screen as a serializable extra.
		LoginBean bean = (LoginBean) home.getSerializableExtra(LoginMain.LOGIN_BEAN);
		assertEquals("张伟", bean.getUserName());

		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, home).setup().get();
		assertEquals("张伟", text(page, R.id.teacherName));
		assertEquals("阳光实验学校", text(page, R.id.tv_schoolName));
		// from the roll-call data: four lessons today, one class period, two one-to-one students
		assertEquals("4", text(page, R.id.haveClass));
		assertEquals("1", text(page, R.id.classNums));
		assertEquals("2", text(page, R.id.vipNums));
		// what the other screens read from the stored account
		assertEquals(1001, AccountManage.getUserId());
		assertEquals(5001, AccountManage.getPersonId());
		assertEquals(1011, LoginManage.getSelectedSchoolAreaID());
	}

	@Test
	public void wrongPasswordStaysOnLoginWithServersMessage() throws Exception {
		LoginMain login = Robolectric.buildActivity(LoginMain.class).setup().get();
		((TextView) login.findViewById(R.id.name)).setText("zhangwei");
		((TextView) login.findViewById(R.id.pwd)).setText("wrong");
		login.findViewById(R.id.login).performClick();
		// The server's message arrives asynchronously as a toast, and no screen is started.
		waitFor(() -> "用户名或密码错误".equals(lastToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyNameSendsNothing() throws Exception {
		LoginMain login = Robolectric.buildActivity(LoginMain.class).setup().get();
		((TextView) login.findViewById(R.id.pwd)).setText("123456");
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入用户名和密码！", lastToast());
		// No dialog was ever shown, so no request was started.
		assertNull(ShadowDialog.getLatestDialog());
	}

	private static String text(MainPageActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
