/*
 * Shows a teacher's lesson calendar as a seven-column grid that switches between a week view and a
 * month view, with a list of the selected day's lessons below it. Setup, the mode checkbox, the
 * previous and next icons and horizontal flings all rebuild the grid inside a ViewFlipper through
 * addGridView. They then call queryLessonDays to fetch the lesson flags for that month. Tapping a
 * day or switching modes calls queryLessonOnOneDay, whose response fills the list. The fields
 * showWhich, gridView, calendar and cellWidth are shared by every path, and showWhich decides
 * which of the two adapters each handler uses.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.CourseDetailBean;
import com.PelvoDex.SchoolTeacher.net.LessonBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;

@SuppressLint("NewApi")
public class ClassTableMain extends FragmentActivity implements View.OnClickListener,
		View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "ClassTableActivity";
	/**
	 * Mode values stored in showWhich; every handler branches on them to pick monthAdapter or
	 * weekAdapter and the matching margins, animations and title source.
	 */
	private static final int SHOW_MONTH = 1;
	private static final int SHOW_WEEK = 2;
	/**
	 * Column count for both views; addGridView also divides the screen width by it to size the
	 * cells.
	 */
	private static final int SHOW_DATE_COLUMN = 7;
	/**
	 * Replaced by a new GridView on every addGridView call; the flipper is meant to hold only the
	 * latest one.
	 */
	private GridView gridView = null;
	/**
	 * Starts as week mode, matching initView, which builds the week calendar first.
	 */
	private int showWhich = SHOW_WEEK;
	private MonthCalendarAdapter monthAdapter;
	private WeekCalendarAdapter weekAdapter;
	private TextView title;
	private TextView showMonth;
	/**
	 * Working date for the view-switch methods; it is reassigned to the date of whichever adapter
	 * a step reads from, so its value depends on the last mode switch.
	 */
	private Calendar calendar;
	private ImageView nextMonth;
	private ImageView previousMonth;
	private ImageButton leftBtn; // 返回按钮
	private ImageButton rightBtn;
	private ViewFlipper flipper;
	private LinearLayout content;
	private GestureDetector dector;
	private GestureDetector.SimpleOnGestureListener gestureListener;
	/**
	 * Fling speed thresholds in pixels per second for onFling: a horizontal velocity above 1000
	 * pages back, one below -1000 pages forward, and anything between is ignored.
	 */
	private static final int XVELOCITY_RIGHT = 1000;
	private static final int XVELOCITY_LEFT = -1000;
	/**
	 * Set by each addGridView call to screen width / 7 with integer division, e.g. 1080 px gives
	 * 154; the week adapter reuses it as its item height.
	 */
	private int cellWidth;
	private CheckBox switcher;
	private LinearLayout bgLayout;
	private SchoolShare pre;
	private ArrayList<CourseDetailBean> source;
	private ClassTableAdapter soureAdapter;
	private ListView lv;
	private Handler mHandler;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_table_main);
		initView();
	}

	public void initView() {
		AccountManage.getInstance(this);

		monthAdapter = new MonthCalendarAdapter(this);
		weekAdapter = new WeekCalendarAdapter(this);

		pre = new SchoolShare(ClassTableMain.this, SchoolShare.LOGIN);
		gestureListener = new SwitcherDateGesture();
		dector = new GestureDetector(this, gestureListener);
		title = (TextView) findViewById(R.id.titleText); // 标题
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		title.setText(this.getResources().getString(R.string.classtable));
		leftBtn.setImageDrawable(this.getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		showMonth = (TextView) findViewById(R.id.toptext_tv);
		nextMonth = (ImageView) findViewById(R.id.next_ico);
		previousMonth = (ImageView) findViewById(R.id.previous_ico);

		nextMonth.setOnClickListener(this);
		previousMonth.setOnClickListener(this);

		switcher = (CheckBox) findViewById(R.id.switcher);
		switcher.setOnCheckedChangeListener(this);

		content = (LinearLayout) findViewById(R.id.content);
		flipper = (ViewFlipper) findViewById(R.id.flipper);

		lv = (ListView) findViewById(R.id.listview);
		calendar = Calendar.getInstance();
		bgLayout = (LinearLayout) findViewById(R.id.bgLayout);

		// The background resource id comes from the login preferences under
		// "backgroundResourceId".
		bgLayout.setBackgroundResource(pre.fetchInt("backgroundResourceId"));

		// Building the week view also starts the month-level lesson query, and the day query below
		// runs at the same time; each request shows its own loading dialog.
		initWeekCalendar();
		monthAdapter.getCurrentDate();
		// initWeekCalendar has just set calendar to the month adapter's date, so this day and the
		// date passed below come from the same adapter.
		int day = calendar.get(Calendar.DATE);
		queryLessonOnOneDay(monthAdapter.getCurrentDate(), day);

	}

	/**
	 * Switches the grid to the month adapter, highlights the week adapter's current day number and
	 * reloads the lesson days for that date.
	 */
	public void initMonthCalendar() { // 显示月历

		showWhich = SHOW_MONTH;
		flipper.removeAllViews();
		updateTitleDateShow(monthAdapter);
		addGridView(showWhich);
		gridView.setAdapter(monthAdapter);
		flipper.addView(gridView);

		// Reads the week view's date so the month view highlights the same day number the week
		// view had.
		calendar = weekAdapter.getCurrentDate();
		markSelectedDay(calendar.get(Calendar.DATE));
		queryLessonDays(calendar);
		LL.i("month-----",
				monthAdapter.getCurrentDate().get(Calendar.DATE) + "");
	}

	/**
	 * 周月视图切换时
	 */
	public void showTime(Calendar c) {
		// Month mode reuses the gridView already built by initMonthCalendar, while week mode
		// builds a fresh one; both cases end by selecting c's day of month in the week adapter.
		switch (showWhich) {
		case SHOW_MONTH:
			flipper.removeAllViews();
			// 修改月份显示的文本
			updateTitleDateShow(monthAdapter);
			flipper.addView(gridView);
			markSeleceDayofWeek(c.get(Calendar.DATE));
			break;
		case SHOW_WEEK:
			flipper.removeAllViews();
			// 修改月份显示的文本
			updateTitleDateShow(weekAdapter);
			addGridView(showWhich);
			weekAdapter.setItemHeight(cellWidth);
			gridView.setAdapter(weekAdapter);
			flipper.addView(gridView);
			markSeleceDayofWeek(c.get(Calendar.DATE));
			break;
		default:
			break;
		}
	}

	private void initSourceDate(CourseDetailBean bean) { // 显示当日课程详情
		// A new ClassTableAdapter is made for each response, so the list shows only the latest
		// day's lessons.
		soureAdapter = new ClassTableAdapter(this, bean.getData());
		lv.setAdapter(soureAdapter);
		soureAdapter.notifyDataSetChanged();
	}

	/**
	 * Switches the grid to the week adapter, selects the weekday of the month adapter's current
	 * date and reloads the lesson days for it.
	 */
	public void initWeekCalendar() { // 显示周历
		showWhich = SHOW_WEEK;
		flipper.removeAllViews();
		// 获取本周的时间
		updateTitleDateShow(weekAdapter);
		addGridView(showWhich);
		// cellWidth holds a current value here only because addGridView on the line above has just
		// recomputed it.
		weekAdapter.setItemHeight(cellWidth);
		gridView.setAdapter(weekAdapter);
		flipper.addView(gridView);
		calendar = monthAdapter.getCurrentDate();
		markSeleceDayofWeek(new MonthCalendar().getDayOfWeek(calendar));
		queryLessonDays(calendar);

	}

	@Override
	public void unregisterComponentCallbacks(ComponentCallbacks callback) {
		super.unregisterComponentCallbacks(callback);
	}

	/** 查询该月课程天数 **/
	private void queryLessonDays(Calendar calendar) {
		// Both callbacks cancel this loading dialog once the month query answers.
		final Dialog dialog = OnLoading.getCustomDialogDark(
				ClassTableMain.this, "正在加载...");
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("year", calendar.get(Calendar.YEAR));
		params.put("userid", AccountManage.getUserId());
		// Calendar.MONTH is zero-based, so January is sent as 0, unlike the one-based month in
		// queryLessonOnOneDay.
		params.put("month", calendar.get(Calendar.MONTH));
		params.put("personid", AccountManage.getPersonId());
		params.put("schoolareaid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		LL.i("ClassTableActivity",
				WWWURL.MONTH_LESSON + "?" + params.toString());
		WodeRestClient.post(WWWURL.MONTH_LESSON, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

						String jsonstr = new String(responseBody);
						LL.i("ClassTableActivity", jsonstr);
						LessonBean lessonsBean = JsonUtil.parseLessonBean(jsonstr);

						// Status 0 means success; showWhich is read when the response arrives, so
						// the lesson flags go to whichever adapter is active then, not the one
						// active when the request was sent.
						if (lessonsBean.getRequestStatus() == 0) {
							if (showWhich == SHOW_MONTH) {
								monthAdapter.updateLesson(
										lessonsBean.getHaveLesson(),
										lessonsBean.getStopLesson());
							} else if (showWhich == SHOW_WEEK) {
								weekAdapter.updateLesson(
										lessonsBean.getHaveLesson(),
										lessonsBean.getStopLesson());
							}
						} else {
							String msg = lessonsBean.getRequstStatusMsg();
							Toast.makeText(ClassTableMain.this, msg,
									Toast.LENGTH_SHORT).show();
						}
						dialog.cancel();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Every transport failure shows the socket-timeout message, whatever the
						// status code.
						Toast.makeText(
								ClassTableMain.this,
								ClassTableMain.this
										.getResources()
										.getString(R.string.sockettimeout),
								Toast.LENGTH_SHORT).show();
						dialog.cancel();
					}

				});
	}

	/** 查询某天课程信息 **/
	private void queryLessonOnOneDay(Calendar calendar, int whichDay) {
		final Dialog dialog = OnLoading.getCustomDialogDark(
				ClassTableMain.this, "正在加载...");
		dialog.show();
		RequestParams params = new RequestParams();
		// Builds a yyyy-MM-dd date: MONTH 2 becomes "03" and day 9 becomes "09", while two-digit
		// values pass through unchanged.
		String days = paddZeroToTwoLen(whichDay + "");
		String month = paddZeroToTwoLen((calendar.get(Calendar.MONTH) + 1)
				+ "");
		String date = calendar.get(Calendar.YEAR) + "-" + month + "-" + days;
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("date", date);
		params.put("userid", AccountManage.getUserId());
		// Sends the same school area id as the month query, but under the key schoolId.
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		LL.i("ClassTableActivity",
				WWWURL.MONTH_LESSON_DETAIL + "?" + params.toString());
		WodeRestClient.post(WWWURL.MONTH_LESSON_DETAIL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonstr = new String(responseBody);
						LL.i("ClassTableActivity", jsonstr);
						CourseDetailBean Coursebean = JsonUtil
								.parseLessonDetailBeanGSON(jsonstr);

						// Only status 0 replaces the list; otherwise the previous lessons stay and
						// the server message is shown.
						if (Coursebean.getRequestStatus() == 0) {
							initSourceDate(Coursebean);
						} else {
							String msg = Coursebean.getRequstStatusMsg();
							Toast.makeText(ClassTableMain.this, msg,
									Toast.LENGTH_SHORT).show();
						}
						dialog.cancel();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(
								ClassTableMain.this,
								ClassTableMain.this
										.getResources()
										.getString(R.string.sockettimeout),
								Toast.LENGTH_SHORT).show();
						dialog.cancel();
					}
				});
	}

	/**
	 * 初始化customGridView的显示内容
	 * 
	 * @param showWhich
	 *            为SHOW_MONTH时按月历设置边距，否则按周历设置
	 */
	private void addGridView(int showWhich) {
		// Runs on every page or mode change and creates a new GridView rather than reusing one;
		// callers add it to the flipper themselves.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView = new GridView(this);
		gridView.setNumColumns(SHOW_DATE_COLUMN);
		// Integer division, e.g. 720 px / 7 gives 102, leaving up to 6 px of the width unassigned.
		cellWidth = (int) (getWindowManager().getDefaultDisplay().getWidth()) / SHOW_DATE_COLUMN;// 每列宽度为屏幕宽度的七分之一
		gridView.setColumnWidth(cellWidth);
		gridView.setGravity(Gravity.CENTER);
		// This left margin applies to the grid inside the flipper; the flipper's own margins are
		// set below for each mode.
		params.leftMargin = 50;
		// 去除gridView点击高亮
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The touch listener feeds the gesture detector, so flings over the grid page the
		// calendar.
		gridView.setOnTouchListener(this);
		gridView.setOnItemClickListener(new GridViewOnItemClickListener());

		// Month mode gives the flipper a 35 px left and 5 px top margin, week mode 5 px on every
		// side; its existing params are edited in place, so they must be LinearLayout params.
		if (showWhich == SHOW_MONTH) {
			LinearLayout.LayoutParams monthParams = (android.widget.LinearLayout.LayoutParams) flipper
					.getLayoutParams();
			monthParams.setMargins(35, 5, 0, 0);
			flipper.setLayoutParams(monthParams);
		} else {
			LinearLayout.LayoutParams weekParams = (android.widget.LinearLayout.LayoutParams) flipper
					.getLayoutParams();
			weekParams.setMargins(5, 5, 5, 5);
			flipper.setLayoutParams(weekParams);
		}
		gridView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) { // 点击事件回调函数
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.previous_ico:
			if (showWhich == SHOW_MONTH) {
				previousMonth(showWhich);
			} else if (showWhich == SHOW_WEEK) {
				previousWeek(showWhich);
			}
			break;
		case R.id.next_ico:
			if (showWhich == SHOW_MONTH) {
				nextMonth(showWhich);
			} else if (showWhich == SHOW_WEEK) {
				nextWeek(showWhich);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the grid still gets taps and item clicks
		// after the detector has seen it.
		return false;
	}

	/**
	 * Adds a new grid as a second flipper child and shows it with a right-push animation. The
	 * adapter steps back before updateTitleDateShow so that the title shows the new month.
	 */
	private void previousMonth(int showWhich) { // 点击上一月
		addGridView(showWhich);
		gridView.setAdapter(monthAdapter);

		monthAdapter.showPreviousMonth();
		updateTitleDateShow(monthAdapter);
		flipper.addView(gridView);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		// With two children, showPrevious from index 0 wraps to the new grid at index 1; it must
		// be added first or there is nothing to move to.
		flipper.showPrevious();
		// Removing index 0 afterwards leaves the flipper with one child, so the next page change
		// again starts from index 0.
		flipper.removeViewAt(0);

		queryLessonDays(monthAdapter.getCurrentDate());
	}

	/**
	 * Mirror of previousMonth with left-push animations and showNext, which moves from index 0 to
	 * the newly added index 1.
	 */
	private void nextMonth(int showWhich) { // 点击下一月
		addGridView(showWhich);
		gridView.setAdapter(monthAdapter);

		monthAdapter.showNextMonth();

		updateTitleDateShow(monthAdapter);
		flipper.addView(gridView);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);

		queryLessonDays(monthAdapter.getCurrentDate());
	}

	/**
	 * Same flipper sequence as nextMonth, but weekAdapter steps one week forward and the
	 * lesson-day query uses the new week's date.
	 */
	private void nextWeek(int showWhich) { // 点击下一周
		addGridView(showWhich);
		gridView.setAdapter(weekAdapter);

		weekAdapter.showNextWeek();
		updateTitleDateShow(weekAdapter);
		flipper.addView(gridView);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
		queryLessonDays(weekAdapter.getCurrentDate());
	}

	/**
	 * Same flipper sequence as previousMonth, with weekAdapter stepping one week back.
	 */
	private void previousWeek(int showWhich) { // 点击上一周
		addGridView(showWhich);
		gridView.setAdapter(weekAdapter);

		weekAdapter.showPreviousWeek();
		updateTitleDateShow(weekAdapter);
		flipper.addView(gridView);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		flipper.showPrevious();
		flipper.removeViewAt(0);
		queryLessonDays(weekAdapter.getCurrentDate());

	}

	private void markSeleceDayofWeek(int position) { // 周选中日期
		weekAdapter.setSelectedItem(position);
	}

	private void markSelectedDay(int position) { // 月选中日期
		monthAdapter.setSelectedPosition(position);
	}

	/**
	 * Casts adapter according to showWhich, so callers must pass the adapter of the current mode;
	 * MONTH is zero-based, so 0 is shown as 1月 and 11 as 12月.
	 */
	private void updateTitleDateShow(BaseAdapter adapter) {
		int month = 0;
		if (showWhich == SHOW_MONTH) {
			month = ((MonthCalendarAdapter) adapter).getCurrentDate().get(
					Calendar.MONTH);
			month += 1;
		} else if (showWhich == SHOW_WEEK) {
			month = ((WeekCalendarAdapter) adapter).getCurrentDate().get(
					Calendar.MONTH);
			month += 1;
		}
		String textDate = month + "月";
		showMonth.setText(textDate);
		showMonth.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * 周月视图切换时候切换日期
	 */
	public void getDate() {

		// Copies the date from the view being left into the adapter of the mode now in showWhich,
		// selects its day and redraws through showTime; calendar ends up holding the source
		// adapter's date.
		switch (showWhich) {
		case SHOW_MONTH:
			calendar = weekAdapter.getCurrentDate();
			monthAdapter.setCurrentData(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			markSelectedDay(calendar.get(Calendar.DATE));
			showTime(calendar);
			break;
		case SHOW_WEEK:
			calendar = monthAdapter.getCurrentDate();
			weekAdapter.setCurrentData(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			markSeleceDayofWeek(calendar.get(Calendar.DATE));
			showTime(calendar);
			break;

		}
	}

	/**
	 * switcher视图切换时的监听事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MonthCalendar monthCalendar = new MonthCalendar();
		// The day is read after either mode rebuilds calendar, so the final query uses the shown
		// date's day.
		int day;
		LL.i("ClassTableActivity", isChecked + "----");
		// Checked means month view; initMonthCalendar runs before getDate so the grid exists when
		// showTime adds it back to the flipper.
		if (isChecked) {
			showWhich = SHOW_MONTH;
			LL.i("ClassTableActivity", "SHOW_MONTH:" + showWhich);
			initMonthCalendar();
			getDate();
			day = calendar.get(Calendar.DATE);
			// The position is getWeekdayOfMonth for the month plus day - 1, e.g. 3 and day 10
			// select cell 12.
			markSelectedDay(monthCalendar.getWeekdayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)) + day - 1);
		} else {
			showWhich = SHOW_WEEK;
			LL.i("ClassTableActivity", "SHOW_WEEK:" + showWhich);
			// After getDate, calendar holds the month adapter's date, so day and the weekday
			// selection both come from that date.
			initWeekCalendar();
			calendar = weekAdapter.getCurrentDate();
			getDate();
			day = calendar.get(Calendar.DATE);
			int dayOfWeek = monthCalendar.getDayOfWeek(calendar);
			markSeleceDayofWeek(dayOfWeek);
		}
		// Both branches end by loading the selected day's lessons into the list.
		queryLessonOnOneDay(calendar, day);
	}

	/**
	 * gridView中item被点击后的回调方法
	 */
	private class GridViewOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 获取日期
			if (showWhich == SHOW_MONTH) {
				markSelectedDay(position);
				int days = (Integer) monthAdapter.getItem(position);

				// An item of -1 marks a month cell with no day number; tapping it changes the
				// selection but sends no query.
				if (days != -1) {
					LL.d(TAG, "monthAdapter_days======>>>>" + days);
					queryLessonOnOneDay(monthAdapter.getCurrentDate(), days);
				}
			} else if (showWhich == SHOW_WEEK) {
				markSeleceDayofWeek(position);
				// Week items are sent as the day number directly, without a -1 check.
				int days = (Integer) weekAdapter.getItem(position);
				LL.d(TAG, "weekAdapter_days======>>>>" + days);
				queryLessonOnOneDay(weekAdapter.getCurrentDate(), days);
			}
		}
	}

	/**
	 * Maps horizontal fling speed to paging, e.g. 1500 px/s goes to the previous page, -1500 px/s
	 * to the next and 800 px/s does nothing; returning false leaves the event unconsumed.
	 */
	class SwitcherDateGesture extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			if (velocityX > XVELOCITY_RIGHT) {
				if (showWhich == SHOW_MONTH) {
					previousMonth(showWhich);
				} else if (showWhich == SHOW_WEEK) {
					previousWeek(showWhich);
				}
			} else if (velocityX < XVELOCITY_LEFT) {
				if (showWhich == SHOW_MONTH) {
					nextMonth(showWhich);
				} else if (showWhich == SHOW_WEEK) {
					nextWeek(showWhich);
				}
			}
			return false;
		}
	}

	/**
	 * Left-pads a one-character string with a zero, e.g. "7" becomes "07"; empty input stays
	 * empty, and strings of two or more characters come back unchanged.
	 */
	private String paddZeroToTwoLen(String str) {
		int len = str.length();
		if (len < 2) {
			if (len == 0) {
				str = "";
			} else {
				str = "0" + str;
			}
		}
		return str;
	}

}
