/*
 * Sets up a screen whose views come from the layout returned by getLayoutID. initView looks up
 * those views, hides two sections and sends every tap to onClick, which picks an action by view
 * id. Two image buttons reveal the hidden sections. The three lesson-hour fields open a bottom
 * wheel picker over a fixed list of half-hour values. Each leave-reason view copies its own label
 * into downTime and hides the comment section. The picker is an inner PopupWindow that shares the
 * activity's views and TAG, and it only logs the value where the wheel stops.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.clander.ui.OnWheelScrollListener;
import com.PelvoDex.clander.ui.WheelView;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.PelvoDex.clander.adapter.TimeAdapter;

public class OneToOneSignJiaActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	private final String TAG = "OneToOneSignActivity";
	private TextView consumeLesson, bigHaveLesson, smallHaveLesson, name,
			schoolInfo, upTime, downTime;
	private ImageButton ibXia, ibDao;
	/**
	 * Guards popup so that a picker is created only while this is false; the picker's constructor
	 * sets it back to false as soon as super returns.
	 */
	private boolean isClick = false;
	private ImageButton leftBtn, rightBtn;
	private TextView title;
	private CircularImageView head;
	private RelativeLayout xiaLayout, lessonLayout, commentLayout,
			signStartLayout;
	private LinearLayout parentLayout, askForLeaveLayout;
	private EditText remark, afl_inputReason;
	private TextView afl_party, afl_things, afl_sick, afl_extendsles,
			afl_dontlike, afl_conflict;
	private Button afl_ok;
	/**
	 * Wheel values for consumeLesson, in half-hour steps from 0.5 to 2.5.
	 */
	String consumeHourOptions[] = new String[] { "0.5", "1.0", "1.5", "2.0",
			"2.5" }; // 消耗
	/**
	 * One list shared by both bigHaveLesson and smallHaveLesson.
	 */
	String haveHourOptions[] = new String[] { "0.5", "1.0", "1.5", "2.0", "2.5" };

	public static final int STATE_JIA = 1;
	public static final int STATE_XIA = 2;
	/**
	 * Starts as STATE_XIA, but initView calls updateEndDateImageFlag(STATE_JIA), so state reads
	 * STATE_JIA once the views are set up.
	 */
	public int state = STATE_XIA;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.one_to_one_sign_jia_main;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.teachachieve));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		consumeLesson = (TextView) findViewById(R.id.consumeLesson);
		bigHaveLesson = (TextView) findViewById(R.id.bigHaveLesson);
		smallHaveLesson = (TextView) findViewById(R.id.smallHaveLesson);
		head = (CircularImageView) findViewById(R.id.head);
		name = (TextView) findViewById(R.id.name);
		schoolInfo = (TextView) findViewById(R.id.tv_school);
		upTime = (TextView) findViewById(R.id.time_shang);
		upTime.setOnClickListener(this);
		downTime = (TextView) findViewById(R.id.time_xia);
		downTime.setOnClickListener(this);
		parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
		consumeLesson.setOnClickListener(this);
		bigHaveLesson.setOnClickListener(this);
		smallHaveLesson.setOnClickListener(this);
		remark = (EditText) findViewById(R.id.remark);
		xiaLayout = (RelativeLayout) findViewById(R.id.xiaLayout);
		// Both sections start hidden; ibDao and ibXia reveal them, and nothing in this class hides
		// them again.
		xiaLayout.setVisibility(View.GONE);
		lessonLayout = (RelativeLayout) findViewById(R.id.lessonLayout);
		lessonLayout.setVisibility(View.GONE);

		askForLeaveLayout = (LinearLayout) findViewById(R.id.askForLeaveReasonLayout);

		// 课程时间更改.
		ibXia = (ImageButton) findViewById(R.id.ibXia);
		ibDao = (ImageButton) findViewById(R.id.ibDao);
		ibXia.setOnClickListener(this);
		ibXia.setImageResource(R.drawable.sign_jia);
		// Records STATE_JIA to match the sign_jia image set on ibXia just above.
		updateEndDateImageFlag(STATE_JIA);
		ibDao.setOnClickListener(this);

		signStartLayout = (RelativeLayout) findViewById(R.id.uplayout);
		signStartLayout.setOnClickListener(this);
		commentLayout = (RelativeLayout) findViewById(R.id.commentLayout);

		// 请假原因的处理.
		afl_conflict = (TextView) findViewById(R.id.aflrl_lessonconflict);
		afl_party = (TextView) findViewById(R.id.aflrl_party);
		afl_things = (TextView) findViewById(R.id.aflrl_things);
		afl_sick = (TextView) findViewById(R.id.aflrl_sick);
		afl_extendsles = (TextView) findViewById(R.id.aflrl_exendsLesson);
		afl_dontlike = (TextView) findViewById(R.id.aflrl_dontlike);
		afl_inputReason = (EditText) findViewById(R.id.aflrl_inputReason);
		afl_ok = (Button) findViewById(R.id.aflrl_ok);
		afl_conflict.setOnClickListener(this);
		afl_party.setOnClickListener(this);
		afl_things.setOnClickListener(this);
		afl_sick.setOnClickListener(this);
		afl_extendsles.setOnClickListener(this);
		afl_dontlike.setOnClickListener(this);
		afl_ok.setOnClickListener(this);

	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibDao:
			showHidenXiaLayout();
			break;
		case R.id.ibXia:
			ShowHidenLessonTime();
			break;
		case R.id.consumeLesson:
			popup(consumeHourOptions);
			break;
		case R.id.bigHaveLesson:
			popup(haveHourOptions);
			break;
		case R.id.smallHaveLesson:
			popup(haveHourOptions);
			break;
		case R.id.title_img_left:
			finish();
			break;
		// Every leave-reason view, plus the input field and the OK button, goes to one handler
		// that copies the tapped view's text.
		case R.id.aflrl_lessonconflict:
			hidenAskForLeavePanel(v);
			break;
		case R.id.aflrl_party:
			hidenAskForLeavePanel(v);
			break;
		case R.id.aflrl_things:
			hidenAskForLeavePanel(v);
			break;
		case R.id.aflrl_sick:
			hidenAskForLeavePanel(v);
			break;
		case R.id.aflrl_exendsLesson:
			hidenAskForLeavePanel(v);
			break;
		case R.id.aflrl_dontlike:
			hidenAskForLeavePanel(v);
			break;
		case R.id.aflrl_inputReason:
			hidenAskForLeavePanel(v);
			break;
		case R.id.aflrl_ok:
			hidenAskForLeavePanel(v);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String url = "htt://www.baid.com/jxxx.jpg";
		int gender = 1;
		// Runs on every resume, not only at creation, so the avatar in head is loaded again each
		// time the screen returns to the foreground.
		WodeRestClient.displayStudentImage(this, url, gender, head);
	}

	private void popup(String data[]) {
		if (!isClick) {
			isClick = true;
			// The window shows itself from its constructor, so the new instance does not need to
			// be kept.
			new PopUpSelectTimeWindows(parentLayout, data);
		}
	}

	private void showHidenXiaLayout() {
		// Only reveals the section; a second tap on ibDao leaves it visible.
		if (xiaLayout.getVisibility() == View.GONE) {
			xiaLayout.setVisibility(View.VISIBLE);
		}
	}

	private void ShowHidenLessonTime() {
		if (lessonLayout.getVisibility() == View.GONE) {
			lessonLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bottom sheet holding a WheelView over data; it is built and shown entirely in the
	 * constructor, and its finish button dismisses it.
	 */
	class PopUpSelectTimeWindows extends PopupWindow implements
			OnWheelScrollListener {
		String data[];

		public PopUpSelectTimeWindows(View parent, String data[]) {
			super(parent);
			isClick = false;
			this.data = data;
			/* Inflate the layout */
			View view = View.inflate(OneToOneSignJiaActivity.this,
					R.layout.oto_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(
					OneToOneSignJiaActivity.this, R.anim.fade_ins)); // 设置动画
			/* Retrieve the Button and its parent layout */
			finish = (Button) view.findViewById(R.id.finish);
			// Field initializers run after super(parent) returns and before the rest of this body,
			// so OnFinshBtnClick is already assigned at this point.
			finish.setOnClickListener(OnFinshBtnClick);
			RelativeLayout ll_popup = (RelativeLayout) view
					.findViewById(R.id.ll_popup); // 弹出窗口布局
			ll_popup.startAnimation(AnimationUtils.loadAnimation(
					OneToOneSignJiaActivity.this, R.anim.push_bottom_in_2));
			/* Set the width and height of the PopupWindow */
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			/* Set rest of the PopupWindow's properties */
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			/* Attach the inflated layout to the PopupWindow */
			setContentView(view);
			// The window fills the screen in both dimensions and is anchored to the bottom of
			// parentLayout with no offset.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0); // 定位.
			update();
			cusLesson = (WheelView) view.findViewById(R.id.date);
			TimeAdapter adapter = new TimeAdapter(OneToOneSignJiaActivity.this,
					data);
			adapter.setItemResource(R.layout.popup_txt); // 布局
			adapter.setItemTextResource(R.id.text);
			// Three rows of the wheel are visible at once.
			cusLesson.setVisibleItems(3);
			cusLesson.setWheelBackground(R.color.time_wheel_bg); // 滚轮背景
			cusLesson.setWheelForeground(R.drawable.scale); // 滚轮蒙层
			cusLesson.setShadowColor(0, 0, 0);
			cusLesson.setViewAdapter(adapter);
			cusLesson.setCurrentItem(5);
			cusLesson.addScrollingListener(this);

		}

		private Button finish;
		private WheelView cusLesson;
		View.OnClickListener OnFinshBtnClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// The wheel's current index selects from the same array the adapter shows; for
			// example, stopping on the third row logs "1.5" with either list.
			LL.i(TAG, data[cusLesson.getCurrentItem()]);
		}
	}

	/** 记录当前状态 */
	private void updateEndDateImageFlag(int flag) {
		// Apart from the field initializer, this is the only place that writes state.
		state = flag;

	}

	public void hidenAskForLeavePanel(View tv) {
		// The cast holds for every view routed here, because Button and EditText both extend
		// TextView; for example, tapping afl_sick puts that view's label into downTime, replacing
		// the text already there.
		String txt = ((TextView) tv).getText().toString();
		// 填充请假原因到TextView.
		downTime.setText(txt);
		// Hides commentLayout once the reason has been copied.
		commentLayout.setVisibility(View.GONE);
	}
}
