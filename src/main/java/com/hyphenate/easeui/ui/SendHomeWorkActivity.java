/*
 * Lets a teacher write a homework-progress report for one student and post it to the server. The
 * activity hooks up its views in initView and reads the student, course and class-period ids from
 * the launching intent in initData. It also shows today's date, and tapping that date opens a
 * popup with year, month and day wheels. Tapping send trims the three text fields, rejects an
 * empty one and hands the values to loadData. loadData builds the request and posts it
 * asynchronously. The response handler closes the screen when the post succeeds and only shows a
 * message when it fails.
 */
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.classtable.MonthCalendar;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.PelvoDex.clander.adapter.TimeAdapter;
import com.PelvoDex.clander.ui.OnWheelScrollListener;
import com.PelvoDex.clander.ui.WheelView;
import com.hyphenate.easeui.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 描述：作业进度发送界面
 */
public class SendHomeWorkActivity extends SchoolBaseActivity implements
		View.OnClickListener {

	private TextView title;
	private TextView titleText;
	private ImageButton title_img_left;
	private Button send;
	private TextView tv_coursename, tv_date;
	private EditText teach_content, homework_content, studay_desc;

	/**
	 * Date text shown in tv_date, first today as yyyy-MM-dd and then whatever the popup's finish
	 * button returns.
	 */
	private String mStr;

	/**
	 * These fields are filled from the intent or from the edit fields in onClick, and loadData
	 * reads them, so onClick must run before each request.
	 */
	private String sudentId, teacheContent, homeWorkContent, studayDesc,
			mTitle;
	private String courseId;

	/**
	 * Whether this extra is empty decides which request type and id loadData sends.
	 */
	private String classPeriodid;
	private SchoolShare pre;
	private LinearLayout backGround;

	/**
	 * Screen size in pixels, read in onCreate and used by the popup to choose its height.
	 */
	private int width;
	private int height;
	/**
	 * Wheel labels built by initYearAndMonth and read by the popup, both at construction and when
	 * a wheel stops scrolling.
	 */
	String[] year;
	String[] month;
	private PopUpSelectTimeWindows pop;
	/**
	 * Flag that gates popup creation in inflatePopupWindow; the popup constructor sets it back to
	 * false.
	 */
	private boolean isClick = false;

	public static final String TAG = "SendHomeWorkActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		width = getResources().getDisplayMetrics().widthPixels;
		height = getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public int getLayoutID() {
		return R.layout.send_homework;
	}

	@Override
	public void initView() {
		title_img_left = (ImageButton) this.findViewById(R.id.title_img_left);
		title_img_left.setImageResource(com.PelvoDex.SchoolTeacher.R.drawable.arraw_left);
		title_img_left.setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.titleText);
		title = (TextView) this.findViewById(R.id.hello);
		titleText.setText("作业进度");
		tv_date = (TextView) this.findViewById(R.id.date);
		// Login preferences store the background resource id that is applied to the root layout.
		pre = new SchoolShare(this, SchoolShare.LOGIN);

		backGround = (LinearLayout) findViewById(R.id.backGround);
		backGround.setBackgroundResource(pre
				.fetchInt("backgroundResourceId"));
		send = (Button) this.findViewById(R.id.send);
		send.setOnClickListener(this);
		tv_coursename = (TextView) this.findViewById(R.id.course);
		teach_content = (EditText) this.findViewById(R.id.teach_content);
		homework_content = (EditText) this.findViewById(R.id.homework_content);
		studay_desc = (EditText) this.findViewById(R.id.studay_desc);

	}

	@Override
	public void initData() {
		Intent data = getIntent();
		// All three ids may be null if the launcher did not supply them; loadData sends them as
		// they are.
		sudentId = data
				.getStringExtra("STUDENTID");
		classPeriodid = data
				.getStringExtra("CLASSPERIODID");
		courseId = data
				.getStringExtra("COURSEID");
		tv_coursename.setText(getIntent().getStringExtra("courseName"));
		// The first date is zero-padded, e.g. 2024-03-05, while dates picked in the popup are not.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		mStr = formatter.format(curDate);
		
		tv_date.setText(mStr);
		tv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrays are filled by initYearAndMonth at the end of initData, before any tap
				// can arrive.
				inflatePopupWindow(year, month);
			}

		});
		initYearAndMonth();
	}

	/**
	 * Fills 60 year labels, "1997" through "2056", and 12 month labels, "1" through "12".
	 */
	private void initYearAndMonth() {
		year = new String[60];
		month = new String[12];
		for (int i = 0; i < 60; i++) {
			year[i] = new StringBuilder(String.valueOf(i + 1997)).toString();
		}
		for (int i = 0; i < 12; i++) {
			month[i] = new StringBuilder(String.valueOf(i + 1)).toString();
		}

	}

	/**
	 * Builds a new popup anchored under tv_date, which shows itself from its constructor.
	 */
	private void inflatePopupWindow(String[] year, String[] month) {
		if (!isClick) {
			isClick = true;
			pop = new PopUpSelectTimeWindows(tv_date, year, month);
		}
	}

	/**
	 * Drop-down date picker with three linked wheels. yy, dd and zz hold the selected year, month
	 * and zero-based day, and every finished scroll turns them into the date string. The finish
	 * button copies that string back to the activity.
	 */
	public class PopUpSelectTimeWindows extends PopupWindow implements OnWheelScrollListener {

		/**
		 * Used only by the finish button, so the switch always matches. Any click through this
		 * listener also dismisses the popup.
		 */
		View.OnClickListener OnFinshBtnClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {

				case com.PelvoDex.SchoolTeacher.R.id.finish:
					String str = PopUpSelectTimeWindows.this.getDate();
					mStr = str;
					// The activity's date text is only overwritten when the picked string is
					// non-empty.
					if (!TextUtils.isEmpty(mStr))
						tv_date.setText(str);
					break;
				}
				dismiss();
			}

		};
		private String date;
		String[] data;
		MonthCalendar monthCalendar = new MonthCalendar();
		Calendar ca = Calendar.getInstance();
		private WheelView yearView;
		private WheelView monthView;
		private WheelView dayView;
		private TimeAdapter dayAdapter;
		List<String> dayList;
		String[] yearData;
		String[] monthData;
		int yy = ca.get(Calendar.YEAR);
		/**
		 * Calendar.MONTH is zero-based, so dd holds the month as 1 to 12, matching the text in the
		 * month wheel. zz holds the zero-based day wheel index, the day of the month minus 1.
		 */
		int dd = ca.get(Calendar.MONTH) + 1;
		int zz = ca.get(Calendar.DAY_OF_MONTH) - 1;

		/**
		 * Order matters here: the popup dims the window, sets a dismiss listener that undims it,
		 * seeds the date with today, inflates and shows the layout, then configures the wheels
		 * inside the shown view.
		 */
		public PopUpSelectTimeWindows(View parent, String[] year, String[] month) {
			super(parent);
			setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			backgroundAlpha(0.5f);
			this.setOnDismissListener(new poponDismissListener());

			// Seeds the date so that pressing finish without scrolling returns today.
			setDate(yy, dd, zz);
			isClick = false;
			yearData = year;
			monthData = month;
			View view = View.inflate(SendHomeWorkActivity.this,
					com.PelvoDex.SchoolTeacher.R.layout.popu, null);
			Button confirm = (Button) view.findViewById(com.PelvoDex.SchoolTeacher.R.id.finish);
			confirm.setOnClickListener(OnFinshBtnClick);
			view.startAnimation(AnimationUtils.loadAnimation(
					SendHomeWorkActivity.this, com.PelvoDex.SchoolTeacher.R.anim.fade_ins));
			RelativeLayout ll_popup = (RelativeLayout) view
					.findViewById(com.PelvoDex.SchoolTeacher.R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(
					SendHomeWorkActivity.this, com.PelvoDex.SchoolTeacher.R.anim.push_bottom_in_2));

			setWidth(android.view.WindowManager.LayoutParams.FILL_PARENT);
			double r = (width * 1.0 / height * 1.0);

			// Only two exact resolutions get special heights. For example, 720x1280 gets 576 px
			// and 480x800 gets 520 px; any other size uses 60% of the screen height.
			if (width == 720 && height == 1280)
				setHeight((int) (height * 0.45));
			else if (width == 480 && height == 800)
				setHeight((int) (height * 0.65));
			else
				setHeight((int) (height * 0.6));

			// With a background drawable, focusable and outside-touchable all set, tapping outside
			// the popup dismisses it, which also fires the undimming listener.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAsDropDown(parent);
			update();
			yearView = (WheelView) view.findViewById(R.id.date);
			TimeAdapter yearAdapter = new TimeAdapter(SendHomeWorkActivity.this,
					yearData);
			yearAdapter.setItemResource(com.PelvoDex.SchoolTeacher.R.layout.popup_txt);
			yearAdapter.setItemTextResource(R.id.text);
			yearView.setVisibleItems(3);
			yearView.setWheelBackground(com.PelvoDex.SchoolTeacher.R.color.time_wheel_bg);
			yearView.setWheelForeground(com.PelvoDex.SchoolTeacher.R.drawable.scale);
			yearView.setShadowColor(0, 0, 0);
			yearView.setViewAdapter(yearAdapter);
			// Year yy sits at index yy - 1997 in the year list.
			yearView.setCurrentItem(yy - 1997);
			yearView.addScrollingListener(this);
			monthView = (WheelView) view.findViewById(com.PelvoDex.SchoolTeacher.R.id.day);
			TimeAdapter monthAdapter = new TimeAdapter(SendHomeWorkActivity.this,
					monthData);

			monthAdapter.setItemResource(com.PelvoDex.SchoolTeacher.R.layout.popup_txt);
			monthAdapter.setItemTextResource(R.id.text);
			monthView.setVisibleItems(3);
			monthView.setWheelBackground(com.PelvoDex.SchoolTeacher.R.color.time_wheel_bg);
			monthView.setWheelForeground(com.PelvoDex.SchoolTeacher.R.drawable.scale);
			monthView.setShadowColor(0, 0, 0);
			monthView.setViewAdapter(monthAdapter);
			// The month wheel is zero-based, so month dd appears at index dd - 1.
			monthView.setCurrentItem(dd - 1);
			monthView.addScrollingListener(this);

			dayList = new ArrayList<String>();
			// The day wheel starts with as many entries as the current month has days.
			dayList = getDayOfMonth(
					new StringBuilder(String.valueOf(yy)).toString(),
					new StringBuilder(String.valueOf(dd)).toString());
			
			
			dayView = (WheelView) view.findViewById(com.PelvoDex.SchoolTeacher.R.id.hour);
			dayAdapter = new TimeAdapter(SendHomeWorkActivity.this,
					dayList);
			dayAdapter.setItemResource(com.PelvoDex.SchoolTeacher.R.layout.popup_txt);
			dayAdapter.setItemTextResource(R.id.text);
			dayView.setVisibleItems(3);
			dayView.setWheelBackground(com.PelvoDex.SchoolTeacher.R.color.time_wheel_bg);
			dayView.setWheelForeground(com.PelvoDex.SchoolTeacher.R.drawable.scale);
			dayView.setShadowColor(0, 0, 0);
			dayView.setViewAdapter(dayAdapter);
			dayView.setCurrentItem(zz);
			dayView.addScrollingListener(this);

		}

		public void setCurrentItem(int index) {
			dayView.setCurrentItem(index);
			yearView.setCurrentItem(index);
			monthView.setCurrentItem(index);
		}
		
		@Override
		public void onScrollingStarted(WheelView wheel) {
			
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Changing the year or month changes the day count, so the day wheel gets a new
			// adapter. The date string is rebuilt after any of the three wheels stops.
			switch (wheel.getId()) {
			case R.id.date:
				// The year is read from the activity's label array, so yy holds the real year
				// rather than the wheel index.
				yy = Integer.parseInt(year[yearView.getCurrentItem()]);
				List<String> dayList = getDayOfMonth(
						new StringBuilder(String.valueOf(yy)).toString(),
						new StringBuilder(String.valueOf(dd)).toString());
				dayAdapter = new TimeAdapter(
						SendHomeWorkActivity.this.getApplication(), dayList);
				dayAdapter.setItemResource(com.PelvoDex.SchoolTeacher.R.layout.popup_txt);
				dayAdapter.setItemTextResource(R.id.text);
				dayView.setVisibleItems(3);
				dayView.setViewAdapter(dayAdapter);
				// Keeps the day index inside the new list. For example, day 31 (zz 30) followed by
				// a switch to a 30-day month becomes zz 29, which is day 30.
				zz = Math.min(zz, dayList.size() - 1);
				dayView.setCurrentItem(zz);
				break;
			case com.PelvoDex.SchoolTeacher.R.id.day:
				dd = Integer.parseInt(month[monthView.getCurrentItem()]);
				List<String> dayList2 = getDayOfMonth(
						new StringBuilder(String.valueOf(yy)).toString(),
						new StringBuilder(String.valueOf(dd)).toString());
				dayAdapter = new TimeAdapter(
						SendHomeWorkActivity.this.getApplication(), dayList2);
				dayAdapter.setItemResource(com.PelvoDex.SchoolTeacher.R.layout.popup_txt);
				dayAdapter.setItemTextResource(R.id.text);
				dayView.setVisibleItems(3);
				dayView.setViewAdapter(dayAdapter);
				zz = Math.min(zz, dayList2.size() - 1);
				dayView.setCurrentItem(zz);
				break;
			case com.PelvoDex.SchoolTeacher.R.id.hour:
				zz = dayView.getCurrentItem();
				break;
			}

			setDate(yy, dd, zz);
		}

		/**
		 * Turns the zero-based day back to 1-based and leaves month and day unpadded. For example,
		 * (2024, 3, 4) gives "2024-3-5".
		 */
		public void setDate(int year, int month, int day) {
			date = new StringBuilder().append(year).append("-").append(month)
					.append("-").append(day + 1).toString();
		}

		public String getDate() {
			return date;
		}

	}
	
	/**
	 * Expects numeric strings and throws NumberFormatException otherwise. It passes MonthCalendar
	 * a leap-year flag and the zero-based month, then returns the labels "1" through the day count
	 * it reports.
	 */
	public List<String> getDayOfMonth(String y, String m) {
		List<String> list = new ArrayList<String>();
		int year = Integer.parseInt(y);
		int month = Integer.parseInt(m);
		MonthCalendar monthCalendar = new MonthCalendar();
		int day = monthCalendar.getDaysOfMonth(monthCalendar.isLeapYear(year),
				month - 1);
		for (int i = 0; i < day; i++) {
			list.add(new StringBuilder(String.valueOf(i + 1)).toString());
		}
		return list;
	}

	/**
	 * Restores full window opacity whenever the popup closes, by any route.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	
	/**
	 * Sets the alpha of the whole activity window; the popup uses 0.5 while it is open and 1 after
	 * it closes.
	 */
	public void backgroundAlpha(float bgAlpha){
	    WindowManager.LayoutParams lp = getWindow().getAttributes();  
	    lp.alpha = bgAlpha;   
	    getWindow().setAttributes(lp);
	}

	public void loadData() {
		RequestParams params = new RequestParams();
		// Without a class period, the request is type "2" and carries the course id and student
		// analysis. With one, it is type "9" and carries the class-period id instead.
		if (TextUtils.isEmpty(classPeriodid)) {
			params.put("type", "2");
			params.put("courseId", courseId);
			params.put("studentAnalysis", studayDesc);
		} else {
			params.put("type", "9");
			params.put("classPeriodId", classPeriodid);
		}
		
		// The account and school area come from the current login and are added in both cases.
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("teachingTitle", mTitle);
		params.put("teachingContent", teacheContent);
		params.put("jobContent", homeWorkContent);
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());	
		params.put("studentId", sudentId);

		// The post is asynchronous, so the result arrives later through the handler below.
		WodeRestClient.post(WWWURL.SEND_SINGLEHOMEWORK, params,
				SendSingleHomeWorkResponseHandler);
		LL.i(TAG, WWWURL.SEND_SINGLEHOMEWORK + "?" + params.toString());
	
	}

	AsyncHttpResponseHandler SendSingleHomeWorkResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			Toast.makeText(SendHomeWorkActivity.this, "作业发送成功!",
					Toast.LENGTH_SHORT).show();
			// Closing the screen only on success means a failed send leaves the typed text in
			// place for a retry.
			finish();

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable arg3) {

			Toast.makeText(SendHomeWorkActivity.this, "作业发送失败,请检查网络连接!",
					Toast.LENGTH_SHORT).show();

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.send:
			// Trimming first means text made only of spaces counts as empty.
			teacheContent = teach_content.getText().toString().trim();
			homeWorkContent = homework_content.getText().toString().trim();
			studayDesc = studay_desc.getText().toString().trim();
			// The teaching title comes from the hello text view, not from an edit field, and it is
			// not checked for emptiness.
			mTitle = title.getText().toString().trim();
			if (TextUtils.isEmpty(teacheContent)
					|| TextUtils.isEmpty(homeWorkContent)
					|| TextUtils.isEmpty(studayDesc)) {
				Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
				break;
			}
			loadData();
			break;

		default:
			break;
		}
	}

}
