package com.PelvoDex.SchoolTeacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.login.LoginMain;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.ILoadingLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared steps of the screen tests: a fresh backend stand-in, waiting for replies, logging in
 * through LoginMain as the app does. Each test class runs in its own JVM (pom), since the
 * app keeps its server address in static finals.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void resetAppAndBackend() throws Exception {
		// the app's singletons hold the context of the test before
		setStatic("com.PelvoDex.SchoolTeacher.login.LoginManage", "instance", null);
		setStatic("com.PelvoDex.SchoolTeacher.login.LoginManage", "share", null);
		setStatic("com.PelvoDex.SchoolTeacher.login.AccountManage", "am", null);
		setStatic("com.PelvoDex.SchoolTeacher.login.AccountManage", "pre", null);
		post("http://s.campus-portal.example/stub/reset", "");
	}

	protected static void setStatic(String className, String field, Object value) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	protected static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Runs the main looper until the condition holds (server replies arrive on it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** The next screen the activity started, once it has started one. */
	protected static Intent nextStarted(final Activity activity) throws Exception {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in through LoginMain's own fields and button; returns the intent of the home. */
	protected static Intent loginThroughScreen(String name, String password) throws Exception {
		LoginMain login = Robolectric.buildActivity(LoginMain.class,
				new Intent().putExtra("WELCOMEMAINPAGE", true)).setup().get();
		((TextView) login.findViewById(R.id.name)).setText(name);
		((TextView) login.findViewById(R.id.pwd)).setText(password);
		login.findViewById(R.id.login).performClick();
		return nextStarted(login);
	}

	/** Logs in and opens the home screen the login leads to. */
	protected static MainPageActivity openHome(String name, String password) throws Exception {
		return Robolectric.buildActivity(MainPageActivity.class, loginThroughScreen(name, password)).setup().get();
	}

	/** Taps the home's entry for the screen and opens the screen as the home asked. */
	@SuppressWarnings("unchecked")
	protected static <A extends Activity> A openFromHome(MainPageActivity home, Class<A> screen) throws Exception {
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (grid.getAdapter().getItem(i) == screen) {
				grid.performItemClick(null, i, i);
				Intent intent = nextStarted(home);
				Class<A> opened = (Class<A>) Class.forName(intent.getComponent().getClassName());
				return Robolectric.buildActivity(opened, intent).setup().get();
			}
		}
		throw new AssertionError("no home entry for " + screen.getSimpleName());
	}

	/** Pulls a pull-to-refresh list up from its last row by touch and lets go. */
	protected static void pullUp(ViewGroup refresh) throws Exception {
		ListView list = (ListView) refresh.getChildAt(1);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		float x = refresh.getWidth() / 2f;
		float y = refresh.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
	}

	/** The state of a pull-to-refresh list's footer ("load more"). */
	protected static ILoadingLayout.State footerState(ViewGroup refresh) {
		return ((ILoadingLayout) refresh.getChildAt(refresh.getChildCount() - 1)).getState();
	}

	/** Every text shown under the view. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
