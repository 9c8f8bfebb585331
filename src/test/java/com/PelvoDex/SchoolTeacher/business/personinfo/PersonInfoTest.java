/*
 * Tests for the teacher's profile and settings: log-out, saved accounts and switching between
 * them, deleting accounts, password change, head image upload, background, message and sign-in
 * settings, and app update. Each test moves through real screens: a tap starts an intent,
 * nextStarted returns it, and Robolectric builds the next screen from it. openProfile, openRow,
 * openAccounts, addAccount and loginOn chain these steps. State carries from screen to screen
 * within a test: the saved account list, the stored settings and the server's password and head
 * image. Checks read AccountManage, LoginManage and replies fetched from the server.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.PelvoDex.SchoolTeacher.AppTestBase;
import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.download.VersionUpdateService;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginMain;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;
import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Profile, accounts, password, avatar, background and settings, app update (school1). */
public class PersonInfoTest extends AppTestBase {

	@Test
	public void profileShowsTheLoginReplyAndLogOutReachesTheLoginScreen() throws Exception {
		MainPageActivity home = openHome("zhangwei", "123456");
		ShowPersonInfoMain profile = openProfile(home);
		assertEquals("张伟", text(profile, R.id.personName));
		assertEquals("数学", text(profile, R.id.teachLesson));
		assertEquals("阳光实验学校", text(profile, R.id.personSchool));

		profile.findViewById(R.id.exit).performClick();
		// Logging out starts the login screen and leaves the chat client with no current user.
		Intent next = nextStarted(profile);
		assertEquals(LoginMain.class.getName(), next.getComponent().getClassName());
		assertNull(EMClient.getInstance().getCurrentUser());
		// the login screen opened this way waits for the user: no automatic log-in
		LoginMain login = Robolectric.buildActivity(LoginMain.class, next).setup().get();
		// After idling, no activity has been started, which shows the login screen did not log in
		// by itself.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(login).getNextStartedActivity());
		// Back on it closes the logged-out teacher's home too
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The home of the teacher who logged out is asked to finish when Back is pressed on the
		// login screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void switchingToTheSecondSavedAccountLogsInAsIt() throws Exception {
		MainPageActivity lina = addAccount(openHome("zhangwei", "123456"), "lina", "654321");
		// Row 0 holds the first saved account, and row 1 the one added later.
		MainPageActivity zhang = switchTo(openAccounts(lina), 0);
		assertEquals("张伟", text(zhang, R.id.teacherName));

		MainPageActivity second = switchTo(openAccounts(zhang), 1);
		assertEquals("李娜", text(second, R.id.teacherName));
		// Both the user id and the login name show that the switch took effect, not just the name
		// on the home screen.
		assertEquals(1002, AccountManage.getUserId());
		assertEquals("lina", LoginManage.getUserName());
	}

	@Test
	public void theAccountInUseCannotBeDeletedAnotherCanAndLoggingInAgainSavesItBack() throws Exception {
		MainPageActivity lina = addAccount(openHome("zhangwei", "123456"), "lina", "654321");
		AccountSettingActivity accounts = openAccounts(lina);
		ListView list = (ListView) accounts.findViewById(R.id.listview);

		// Row 1 holds the account logged in last, which is the one in use. Its delete is refused
		// with a toast and both rows stay.
		confirmDelete(accounts, 1);
		assertEquals("当前账号正在登录，无法删除", lastToast());
		assertEquals(2, list.getAdapter().getCount());

		confirmDelete(accounts, 0);
		// Deleting row 0 leaves one account listed.
		assertEquals(1, list.getAdapter().getCount());

		// zhangwei logs in again from the login screen: the account is listed again
		accounts.findViewById(R.id.addNewAccount).performClick();
		MainPageActivity again = loginOn(nextStarted(accounts), "zhangwei", "123456");
		ListView relisted = (ListView) openAccounts(again).findViewById(R.id.listview);
		// Logging in again saves the deleted account back, so two accounts are listed.
		assertEquals(2, relisted.getAdapter().getCount());
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneIsRefused() throws Exception {
		ShowPersonInfoMain profile = openProfile(openHome("zhangwei", "123456"));
		ChangePasswdActivity change = openRow(profile, R.id.changepwd, ChangePasswdActivity.class);
		fillPasswords(change, "123456", "abc789", "abc789");
		change.findViewById(R.id.addConfirm).performClick();
		// The screen finishing is the sign that the server accepted the change.
		waitFor(() -> change.isFinishing());

		profile.findViewById(R.id.exit).performClick();
		LoginMain login = Robolectric.buildActivity(LoginMain.class, nextStarted(profile)).setup().get();
		((TextView) login.findViewById(R.id.name)).setText("zhangwei");
		((TextView) login.findViewById(R.id.pwd)).setText("123456");
		login.findViewById(R.id.login).performClick();
		// After the change, the old password is refused with the error toast.
		waitFor(() -> "用户名或密码错误".equals(lastToast()));

		((TextView) login.findViewById(R.id.pwd)).setText("abc789");
		login.findViewById(R.id.login).performClick();
		Intent home = nextStarted(login);
		// The new password logs in, and the started home intent carries the login reply's bean
		// with the teacher's name.
		assertEquals("张伟", ((LoginBean) home.getSerializableExtra(LoginMain.LOGIN_BEAN)).getUserName());
	}

	@Test
	public void passwordChangeIsCheckedBeforeItIsSent() throws Exception {
		ChangePasswdActivity change = openRow(openProfile(openHome("zhangwei", "123456")),
				R.id.changepwd, ChangePasswdActivity.class);
		// A confirmation that differs from the new password is caught with the inputDiffpwd
		// string.
		fillPasswords(change, "123456", "abc789", "abc780");
		change.findViewById(R.id.addConfirm).performClick();
		assertEquals(change.getString(R.string.inputDiffpwd), lastToast());

		// A wrong old password is refused with the toast checked below.
		fillPasswords(change, "654321", "abc789", "abc789");
		change.findViewById(R.id.addConfirm).performClick();
		assertEquals("您输入的原密码不正确，请重新输入", lastToast());

		fillPasswords(change, "123456", "789789", "789789");
		change.findViewById(R.id.addConfirm).performClick();
		// The third case, with the new password "789789", is refused with the lengthshouldbeSix
		// string.
		assertEquals(change.getString(R.string.lengthshouldbeSix), lastToast());
		assertFalse(change.isFinishing());
		// None of the three attempts reached the server: the screen is still open and the old
		// password still gets a reply from prelogin.
		assertTrue(post("http://s.campus-portal.example/mobile/prelogin",
				"loginname=zhangwei&password=123456").contains("school1"));
	}

	@Test
	public void passwordChangedAfterAddingAnAccountKeepsTheOtherSavedAccount() throws Exception {
		// lina is saved second; zhangwei logs in again and changes his password
		MainPageActivity lina = addAccount(openHome("zhangwei", "123456"), "lina", "654321");
		ShowPersonInfoMain profile = openProfile(lina);
		profile.findViewById(R.id.exit).performClick();
		MainPageActivity zhang = loginOn(nextStarted(profile), "zhangwei", "123456");
		ChangePasswdActivity change = openRow(openProfile(zhang), R.id.changepwd, ChangePasswdActivity.class);
		fillPasswords(change, "123456", "abc789", "abc789");
		change.findViewById(R.id.addConfirm).performClick();
		waitFor(() -> change.isFinishing());

		// After the password change, switching to row 1 still logs in as the other saved account.
		assertEquals("李娜", text(switchTo(openAccounts(zhang), 1), R.id.teacherName));
	}

	@Test
	public void uploadedHeadIsWhatTheServerThenServes() throws Exception {
		ShowPersonInfoMain profile = openProfile(openHome("zhangwei", "123456"));
		profile.findViewById(R.id.headImage).performClick();
		ShowPhotosActivity photos = Robolectric.buildActivity(ShowPhotosActivity.class,
				nextStarted(profile)).setup().get();
		photos.findViewById(R.id.systemImage).performClick();
		ChangeImageHeadActivity heads = Robolectric.buildActivity(ChangeImageHeadActivity.class,
				nextStarted(photos)).setup().get();
		GridView grid = (GridView) heads.findViewById(R.id.gridview);
		// Position 2 of the head grid is picked, and the bytes served afterwards must match the
		// head_girl resource.
		grid.performItemClick(null, 2, 2);
		heads.findViewById(R.id.ok).performClick();
		waitFor(() -> heads.getString(R.string.uploadImageOk).equals(lastToast()));

		try (InputStream in = heads.getResources().openRawResource(R.drawable.head_girl)) {
			// The stored head is compared byte for byte with the image the server now serves.
			assertArrayEquals(in.readAllBytes(), servedHead());
		}
	}

	@Test
	public void photoPickedFromTheAlbumIsKeptAndUploaded() throws Exception {
		// External storage is marked as mounted before the album path is taken.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShowPersonInfoMain profile = openProfile(openHome("zhangwei", "123456"));
		profile.findViewById(R.id.headImage).performClick();
		ShowPhotosActivity photos = Robolectric.buildActivity(ShowPhotosActivity.class,
				nextStarted(profile)).setup().get();
		photos.findViewById(R.id.localImage).performClick();
		// Picking from the album goes through an ACTION_PICK request for a result.
		Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		File photo = File.createTempFile("photo", ".png");
		try (InputStream in = photos.getResources().openRawResource(R.drawable.teach_head)) {
			Files.write(photo.toPath(), in.readAllBytes());
		}
		shadowOf(photos).receiveResult(pick, android.app.Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.fromFile(photo)));
		waitFor(() -> photos.isFinishing());
		assertEquals(photos.getString(R.string.uploadImageOk), lastToast());

		File kept = new File(AccountManage.getImageUri());
		assertEquals("temp.jpg", kept.getName());
		// The kept copy, named temp.jpg, must match what the server serves byte for byte.
		assertArrayEquals(Files.readAllBytes(kept.toPath()), servedHead());
	}

	/** The head image at the URL the login reply now gives. */
	private static byte[] servedHead() throws Exception {
		// This logs in again through a direct post and fetches the bytes at the headImageUrl found
		// under "data" in the reply.
		JSONObject reply = new JSONObject(post("http://school1.campus-portal.example/mobile/login",
				"loginname=zhangwei&password=123456&customerid=school1"));
		try (InputStream in = new URL(reply.getJSONObject("data").getString("headImageUrl")).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void chosenBackgroundIsStoredAndShown() throws Exception {
		ShowPersonInfoMain profile = openProfile(openHome("zhangwei", "123456"));
		ChangeBackgroundActivityTwo bg = openRow(profile, R.id.changeBg, ChangeBackgroundActivityTwo.class);
		bg.findViewById(R.id.ibThree).performClick();
		bg.findViewById(R.id.changebg).performClick();
		// Choosing the third swatch stores bg2, puts it on the window, and closes the screen.
		assertEquals(R.drawable.bg2, LoginManage.getBackGroundResId());
		assertEquals(R.drawable.bg2, shadowOf(shadowOf(bg.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
		assertTrue(bg.isFinishing());

		// confirming the colour checked on opening stores that one
		ChangeBackgroundActivityTwo again = openRow(profile, R.id.changeBg, ChangeBackgroundActivityTwo.class);
		again.findViewById(R.id.changebg).performClick();
		// Confirming without changing the choice stores bg0.
		assertEquals(R.drawable.bg0, LoginManage.getBackGroundResId());
	}

	@Test
	public void messageSwitchAndSignWayChoicesFollowEachOther() throws Exception {
		ShowPersonInfoMain profile = openProfile(openHome("zhangwei", "123456"));
		MsgSettingActivity msg = openRow(profile, R.id.msgSetting, MsgSettingActivity.class);
		msg.findViewById(R.id.toastRingcb).performClick();
		msg.findViewById(R.id.controler).performClick();
		// After ring is unchecked, turning off the main switch disables both checkboxes.
		assertFalse(msg.findViewById(R.id.toastVerbcb).isEnabled());
		assertFalse(msg.findViewById(R.id.toastRingcb).isEnabled());
		msg.findViewById(R.id.addConfirm).performClick();
		assertTrue(msg.isFinishing());
		// reopened, it shows the kept choices
		MsgSettingActivity kept = openRow(profile, R.id.msgSetting, MsgSettingActivity.class);
		assertFalse(((CompoundButton) kept.findViewById(R.id.controler)).isChecked());
		assertTrue(((CheckBox) kept.findViewById(R.id.toastVerbcb)).isChecked());
		// Only confirmed choices are kept, so the reopened screen shows the switch off, verbal
		// alerts on and ring off.
		assertFalse(((CheckBox) kept.findViewById(R.id.toastRingcb)).isChecked());

		SignWayActivity way = openRow(profile, R.id.signWay, SignWayActivity.class);
		assertEquals(way.getString(R.string.stuSignType), text(way, R.id.titleText));
		CheckBox arrived = (CheckBox) way.findViewById(R.id.onlyArriveCb);
		CheckBox notArrived = (CheckBox) way.findViewById(R.id.onlyNotArriveCb);
		arrived.performClick();
		notArrived.performClick();
		assertFalse(arrived.isChecked());
		// The two choices exclude each other: checking "not arrived" unchecks "arrived".
		assertTrue(notArrived.isChecked());
		SignWayActivity reopened = openRow(profile, R.id.signWay, SignWayActivity.class);
		assertFalse(((CheckBox) reopened.findViewById(R.id.onlyArriveCb)).isChecked());
		// These choices are stored at once, with no confirm step, and the reopened screen shows
		// them.
		assertTrue(((CheckBox) reopened.findViewById(R.id.onlyNotArriveCb)).isChecked());
	}

	@Test
	public void newerServerVersionIsOfferedAndItsFileDownloaded() throws Exception {
		MainPageActivity home = openHome("zhangwei", "123456");
		Application app = RuntimeEnvironment.getApplication();
		Intent check = shadowOf(app).getNextStartedService();
		assertEquals(VersionUpdateService.class.getName(), check.getComponent().getClassName());
		// The home screen only queues the version check. The test runs that service itself and
		// waits until it stores the newer package name.
		Robolectric.buildIntentService(VersionUpdateService.class, check).create().startCommand(0, 1);
		waitFor(() -> "SchoolTeacher_2.0.apk".equals(AccountManage.getAppName()));

		SystemUpdateActivity update = openRow(openProfile(home), R.id.systemupdate, SystemUpdateActivity.class);
		// Index 2 is the right-hand drawable, the marker that shows a newer version is offered.
		assertNotNull(((TextView) update.findViewById(R.id.showupdate)).getCompoundDrawables()[2]);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		update.findViewById(R.id.update).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button of the dialog is the one that starts the download.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		Intent install = nextStarted(update);
		// When the download ends, an install intent is started with the APK MIME type, pointing at
		// the file it wrote.
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("SchoolTeacher 2.0 update package (stand-in content)\n",
				new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

		// once that download has ended, a second update downloads again
		update.findViewById(R.id.update).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Starting a second update downloads again to the same file URI.
		assertEquals(install.getData(), nextStarted(update).getData());
	}

	// ---- steps through the app's own screens

	private static ShowPersonInfoMain openProfile(MainPageActivity home) throws Exception {
		// The head on the home screen opens the profile.
		home.findViewById(R.id.main_page_head).performClick();
		return Robolectric.buildActivity(ShowPersonInfoMain.class, nextStarted(home)).setup().get();
	}

	/** Taps a setting row of the profile and opens the screen it starts. */
	private static <A extends android.app.Activity> A openRow(ShowPersonInfoMain profile, int row,
			Class<A> screen) throws Exception {
		profile.findViewById(row).performClick();
		Intent intent = nextStarted(profile);
		// The class is checked before the screen is built, so a wrong row fails with the screen
		// names rather than a cast error.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The account list, once the saved accounts are listed. */
	private static AccountSettingActivity openAccounts(MainPageActivity home) throws Exception {
		ShowPersonInfoMain profile = openProfile(home);
		profile.findViewById(R.id.jump).performClick();
		AccountSettingActivity accounts = Robolectric.buildActivity(AccountSettingActivity.class,
				nextStarted(profile)).setup().get();
		ListView list = (ListView) accounts.findViewById(R.id.listview);
		// The saved accounts load after setup, so this waits until at least one is listed.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return accounts;
	}

	private static MainPageActivity switchTo(AccountSettingActivity accounts, int row) throws Exception {
		ListView list = (ListView) accounts.findViewById(R.id.listview);
		// performItemClick runs the list's item listener with no view, so the row alone picks the
		// account.
		list.performItemClick(null, row, row);
		return Robolectric.buildActivity(MainPageActivity.class, nextStarted(accounts)).setup().get();
	}

	/** Adds an account the way the account screen does: its button, then the login screen. */
	private static MainPageActivity addAccount(MainPageActivity home, String name, String pwd) throws Exception {
		AccountSettingActivity accounts = openAccounts(home);
		accounts.findViewById(R.id.addNewAccount).performClick();
		// The add button opens the login screen, and logging in there saves the new account and
		// yields its home.
		return loginOn(nextStarted(accounts), name, pwd);
	}

	private static MainPageActivity loginOn(Intent loginIntent, String name, String pwd) throws Exception {
		LoginMain login = Robolectric.buildActivity(LoginMain.class, loginIntent).setup().get();
		((TextView) login.findViewById(R.id.name)).setText(name);
		((TextView) login.findViewById(R.id.pwd)).setText(pwd);
		login.findViewById(R.id.login).performClick();
		// The home is built from the intent the login started.
		return Robolectric.buildActivity(MainPageActivity.class, nextStarted(login)).setup().get();
	}

	private static void confirmDelete(AccountSettingActivity accounts, int row) {
		ListView list = (ListView) accounts.findViewById(R.id.listview);
		View item = list.getAdapter().getView(row, null, list);
		// The long-click listener is called directly with a row view built by the adapter, and the
		// confirm button of the dialog it opens is pressed. Idling then lets the result reach the
		// list.
		list.getOnItemLongClickListener().onItemLongClick(list, item, row, row);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void fillPasswords(ChangePasswdActivity change, String old, String fresh, String confirm) {
		((TextView) change.findViewById(R.id.oldPwd)).setText(old);
		((TextView) change.findViewById(R.id.newPwd)).setText(fresh);
		((TextView) change.findViewById(R.id.confirmPwd)).setText(confirm);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
