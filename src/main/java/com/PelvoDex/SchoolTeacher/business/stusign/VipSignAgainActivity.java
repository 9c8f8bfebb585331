/*
 * Records a missed class for a VIP student after the fact: the teacher picks start and end times
 * and how many lesson hours to charge. initView reads the student bean and the course figures from
 * the launching intent, fills the header and sets both times to the current clock time. Tapping a
 * time field opens DateTimePickerActivity, and onActivityResult writes the returned time into the
 * matching label. Tapping the charge field opens a wheel popup that updates consumeClassCount. The
 * two send buttons check the charge against the balance, then post everything through signOut, and
 * signOutHandler closes the screen on success.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.MyAllVipStudentBean;
import com.PelvoDex.clander.ui.OnWheelScrollListener;
import com.PelvoDex.clander.ui.WheelView;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.PelvoDex.clander.adapter.TimeAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.http.Header;

/**
 * VIP班级学生补点
 */
public class VipSignAgainActivity extends SchoolBaseActivity implements View.OnClickListener{
	
	private final String TAG = "OneToOneSignXiaActivity";

	private ImageButton leftBtn;
	private ImageButton rightBtn;
	
	/**
	 * Values for state; state starts at STATE_XIA and only updateEndDateImageFlag changes it.
	 */
	public static final int STATE_JIA = 1;
	public static final int STATE_XIA = 2;
	
	private TextView title;
	
	private CircularImageView head;
	private TextView name;
	private TextView schoolInfo;
	private TextView upTime;
	private TextView downTime;
	private TextView smallHaveLesson;
	private TextView bigHaveLesson;
	private TextView consumeLesson;
	private ProgressBar progress;
	private MyAllVipStudentBean.ContentBean bean;
	private LinearLayout buttonLayout;
	private EditText remark;
	private Button send;
	private Button send_notify;
	private LinearLayout parentLayout;
	private TextView time_shang_hint;
	private TextView time_xia_hint;
	
	
	private ImageButton ibJia;
	private ImageButton ibXia;
	private ImageButton ibDao;
	
	private RelativeLayout jiaLayout;
	private RelativeLayout xiaLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout lessonLayout;
	private RelativeLayout upLayout;
	
	/**
	 * Guard read by popup; the popup constructor sets it back to false, so each tap on the charge
	 * field builds and shows a new window.
	 */
	private boolean isClick = false;
	
	PopUpSelectTimeWindows pop;
	
	/**
	 * Hours to charge, kept as text because it is shown in the label, matched against the wheel
	 * entries and sent unchanged as kouFeiCount.
	 */
	private String consumeClassCount = "2";
	private String schoolName;
	private String studentName;
	
	private int teacherId;
	private String courseName;
	private int vipStudentCourseId;
	/**
	 * Course figures from the intent, each -1 when its extra is absent; mSudentCourseNum is the
	 * balance that both send buttons compare the charge against.
	 */
	private int personalProgress;
	private int studentCourseNum;
	private int mSudentCourseNum;
	private int type;
	private int signFlag = -1;
	private int oldSignFlag = -1;
	private float rest;
	
	public int state = STATE_XIA;
	/**可选的消耗课时数**/
	String[] d1 = new String[]{"0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0"};
	String[] d2 = new String[]{"0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0"};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutID() {
		return R.layout.activity_vipsign_again;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView)findViewById(R.id.titleText);
		
		leftBtn = (ImageButton)findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		
		name = (TextView)findViewById(R.id.name);
		schoolInfo = (TextView)findViewById(R.id.tv_school);
		head = (CircularImageView)findViewById(R.id.head);
		
		upTime = (TextView)findViewById(R.id.time_shang);
		upTime.setOnClickListener(this);
		time_shang_hint = (TextView)findViewById(R.id.time_shang_hint);
		time_shang_hint.setOnClickListener(this);
		
		downTime = (TextView)findViewById(R.id.time_xia);
		downTime.setOnClickListener(this);
		time_xia_hint = (TextView)findViewById(R.id.time_xia_hint);
		time_xia_hint.setOnClickListener(this);
		
		consumeLesson = (TextView)findViewById(R.id.consumeLesson);
		consumeLesson.setOnClickListener(this);
		
		bigHaveLesson = (TextView)findViewById(R.id.bigHaveLesson);
		smallHaveLesson = (TextView)findViewById(R.id.smallHaveLesson);
		
		progress = (ProgressBar)findViewById(R.id.progress);
		buttonLayout = (LinearLayout)findViewById(R.id.buttonLayout);
		
		send = (Button)findViewById(R.id.send);
		send.setOnClickListener(this);
		
		send_notify = (Button)findViewById(R.id.send_notify);
		send_notify.setOnClickListener(this);
		
		parentLayout = (LinearLayout)findViewById(R.id.parentLayout);
		
		// The intent has to carry STUINFO: bean is dereferenced right below for the head image,
		// then for the name, and later for the ids sent in signOut.
		Intent in = getIntent();
		bean = (MyAllVipStudentBean.ContentBean)in.getSerializableExtra("STUINFO");
		teacherId = in.getIntExtra("TeacherId", -1);
		vipStudentCourseId = in.getIntExtra("VipStudentCourseId", -1);
		personalProgress = in.getIntExtra("PersonalProgress", -1);
		studentCourseNum = in.getIntExtra("StudentCourseNum", -1);
		mSudentCourseNum = in.getIntExtra("BalanceCourseNum", -1);
		courseName = in.getStringExtra("CourseName");
		// With no head image URL the default boy avatar is set as the background, whatever the
		// gender.
		if (!TextUtils.isEmpty(bean.getHeadImg())) {
			WodeRestClient.displayStudentImage(getApplicationContext(), bean.getHeadImg(), bean.getGender(), head);
		}else {
			head.setBackgroundResource(R.drawable.def_head_boy);
		}
		
		title.setText(courseName);
		// Shows used over total hours; for example, progress 3 of 10 gives "3/10课时", and the big
		// label is formatted with the remaining 10 - 3 = 7.
		schoolInfo.setText(personalProgress+"/"+studentCourseNum+"课时");
		bigHaveLesson.setText(String.format(getResources().getString(R.string.bigNumber), studentCourseNum-personalProgress));
		schoolInfo.setVisibility(View.VISIBLE);
		smallHaveLesson.setVisibility(View.VISIBLE);
		bigHaveLesson.setVisibility(View.VISIBLE);
		
		name.setText(bean.getStudentName());
		
		// The label starts as "消耗2课时"; after a wheel scroll it is rebuilt from the consume string
		// resource instead.
		consumeLesson.setText("消耗"+consumeClassCount+"课时");
		// Both times start at the current HH:MM from TimeUtil, so a send made without picking
		// times has equal start and end times.
		initSignEndTime();
		initSignStartTime();
	}
	
	@Override
	public void initData() {
		super.initData();
	}
	
	public void initSignStartTime(){
		upTime.setText(TimeUtil.getCurrenTimeHHMM());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();	
			break;
		case R.id.time_shang:
			
			// The start time field and its hint label launch the picker the same way. Request code
			// 1003 marks the start time and 1004 the end time, which is how onActivityResult knows
			// which label to update. The picker gets today's date as yy-MM-dd, a space, the
			// current hour and minute, and time=true.
			Intent localIntent = new Intent(this, DateTimePickerActivity.class);
			SimpleDateFormat formatterAdd = new SimpleDateFormat("yy-MM-dd");
			Date curDateAdd = new Date();
			String dataAdd = formatterAdd.format(curDateAdd);
			localIntent.putExtra("date", dataAdd+" "+ TimeUtil.getHourAndMin(System.currentTimeMillis()));
			localIntent.putExtra("time", true);
			startActivityForResult(localIntent, 1003);
		
			
			break;
		case R.id.time_shang_hint:
			Intent hint1 = new Intent(this, DateTimePickerActivity.class);
			SimpleDateFormat formatterAdd1 = new SimpleDateFormat("yy-MM-dd");
			Date curDateAdd1 = new Date();
			String dataAdd1 = formatterAdd1.format(curDateAdd1);
			hint1.putExtra("date", dataAdd1+" "+ TimeUtil.getHourAndMin(System.currentTimeMillis()));
			hint1.putExtra("time", true);
			startActivityForResult(hint1, 1003);
		
			
			break;
		// Same launch as the start time but with request code 1004, so the result lands in
		// downTime.
		case R.id.time_xia:
			Intent intent = new Intent(this, DateTimePickerActivity.class);
			SimpleDateFormat formatterJian = new SimpleDateFormat("yy-MM-dd");
			Date curDateJian = new Date();
			String dataJian = formatterJian.format(curDateJian);
			intent.putExtra("date", dataJian+" "+TimeUtil.getHourAndMin(System.currentTimeMillis()));
			intent.putExtra("time", true);
			startActivityForResult(intent, 1004);
		
			
			break;
		case R.id.time_xia_hint:
			Intent hint2 = new Intent(this, DateTimePickerActivity.class);
			SimpleDateFormat formatterJian1 = new SimpleDateFormat("yy-MM-dd");
			Date curDateJian1 = new Date();
			String dataJian1 = formatterJian1.format(curDateJian1);
			hint2.putExtra("date", dataJian1+" "+TimeUtil.getHourAndMin(System.currentTimeMillis()));
			hint2.putExtra("time", true);
			startActivityForResult(hint2, 1004);
		
			
			break;
		case R.id.consumeLesson:
			// Only d1 is offered; the popup writes the chosen value back through
			// onScrollingFinished.
			popup(d1);
			break;
		case R.id.send:
			// A send is refused when the charge is above the balance; choosing "0" still goes
			// through with zero balance. The value is parsed as a float, so both the default "2"
			// and wheel entries like "0.5" work.
			if(mSudentCourseNum < Float.parseFloat(consumeClassCount)){
				Toast.makeText(getApplication(), "没有可多扣课时，补点失败", 0).show();
			}else{
				upload(0);
			}
			break;
		case R.id.send_notify:
			// Same balance check as send. For example, a balance of 1 refuses "1.5" but accepts
			// "1.0"; if BalanceCourseNum was missing the balance is -1 and even "0" is refused.
			// This button differs only in passing 1, which signOut sends as isPush.
			if(mSudentCourseNum < Float.parseFloat(consumeClassCount)){
				Toast.makeText(getApplication(), "没有可多扣课时，补点失败", 0).show();
			}else{
				upload(1);
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the shown time unchanged. isTime 2 carries a day, which is
		// only printed; isTime 1 carries a time string that replaces the label text as it is.
		if(resultCode == RESULT_OK){
			if(requestCode == 1003){
				int k = data.getIntExtra("isTime", 0);
				if(k == 2){
					String endDate = data.getStringExtra("Day");
					
					System.out.println("返回的结束日期为：====="+endDate);
					
				}
				if(k == 1){//只返回时间
					String endTime = data.getStringExtra("Times");
					System.out.println("返回的结束时间为：====="+endTime);
					upTime.setText(endTime);
				}
			}else if(requestCode == 1004){
				int k = data.getIntExtra("isTime", 0);
				if(k == 2){
					String endDate = data.getStringExtra("Day");
					
					System.out.println("返回的结束日期为：====="+endDate);
					
				}
				if(k == 1){//只返回时间
					String endTime = data.getStringExtra("Times");
					System.out.println("返回的结束时间为：====="+endTime);
					downTime.setText(endTime);
				}
			}
		}
	}
	
	/**
	 * Makes the lower layout visible if it was gone, and sets state to STATE_JIA; the prior
	 * signFlag is kept in oldSignFlag before signFlag becomes 4.
	 */
	private void showJiaIamgeLayout(){
		
		if(xiaLayout.getVisibility() == View.GONE){
			xiaLayout.setVisibility(View.VISIBLE);
		}
		ibXia.setImageDrawable(getResources().getDrawable(R.drawable.sign_jia));
		updateEndDateImageFlag(STATE_JIA);
		oldSignFlag = signFlag;
		signFlag = 4;
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void popup(String[] data){
		if (!isClick) {
			isClick = true;
			pop = new PopUpSelectTimeWindows(parentLayout, data);
		}
	}
	
	/**
	 * Full-screen popup holding one wheel over the given entries. It shows itself from the
	 * constructor, so creating it is enough to display it. It hands the selection to the activity
	 * by writing consumeClassCount and the label directly.
	 */
	class PopUpSelectTimeWindows extends PopupWindow implements OnWheelScrollListener
	{
		String[] data;
		
		private Button finish;
		private WheelView cusLesson;
		
		public PopUpSelectTimeWindows(View parent,String[] data)
		{
			super(parent);
			isClick = false;
			this.data = data;
			View view = View.inflate(VipSignAgainActivity.this, R.layout.oto_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(VipSignAgainActivity.this, R.anim.fade_ins));
			finish = (Button) view.findViewById(R.id.finish);
			
			finish.setOnClickListener(OnFinshBtnClick);
			RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(VipSignAgainActivity.this, R.anim.push_bottom_in_2));
			
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// A background drawable is set so that, with focus and outside touch enabled, touching
			// outside the window or pressing back dismisses it.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			cusLesson = (WheelView) view.findViewById(R.id.date);
			
			// Each entry of data becomes a wheel row built from popup_txt, with three rows visible
			// at a time.
			TimeAdapter adapter = new TimeAdapter(VipSignAgainActivity.this, data);
			adapter.setItemResource(R.layout.popup_txt);
			adapter.setItemTextResource(R.id.text);
			cusLesson.setVisibleItems(3);
			cusLesson.setWheelBackground(R.color.time_wheel_bg);
			cusLesson.setWheelForeground(R.drawable.scale);
			cusLesson.setShadowColor(0, 0, 0);
			cusLesson.setViewAdapter(adapter);
			// The wheel opens on the current charge; the default "2" is not in the list, so it
			// opens on index 4, "2.0".
			int current = Arrays.asList(data).indexOf(consumeClassCount);
			cusLesson.setCurrentItem(current < 0 ? 4 : current);
			cusLesson.addScrollingListener(this);
			

		}
		
		public void setCurrentItem(int index){
			cusLesson.setCurrentItem(index);
		}
	
		/** 
		 * "完成"按钮监听，关闭弹窗 
		 */  
		private View.OnClickListener OnFinshBtnClick = new View.OnClickListener()   
		{    
			@Override  
			public void onClick(View v)   
			{  
				// Closing does not read the wheel; the value was already stored when the last
				// scroll ended.
				dismiss(); 
			}
		};
		@Override
		public void onScrollingStarted(WheelView wheel) {
		
		}
		/**
		 * The charge changes only when a scroll ends. Pressing the finish button without scrolling
		 * keeps the previous value, which the wheel shows.
		 */
		@Override
		public void onScrollingFinished(WheelView wheel) {
			consumeClassCount = data[cusLesson.getCurrentItem()];
			consumeLesson.setText(String.format(getResources().getString(R.string.consume), consumeClassCount));
		}
		
	}
	
	public void initSignEndTime(){
		downTime.setText(TimeUtil.getCurrenTimeHHMM());
	}

	
	
	
	private void updateEndDateImageFlag(int whichOne){
		state = whichOne;
	}
	
	private int getState(){
		return state;
	}
	
	/**
	 * Shared by both send buttons. On any success callback the body is only logged, not parsed, so
	 * the screen reports success and closes. On failure the progress bar hides and the screen
	 * stays open for another try.
	 */
	AsyncHttpResponseHandler signOutHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String jsonStr = new String(arg2);
			LL.i(TAG, jsonStr);
			
			Toast.makeText(VipSignAgainActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
			finish();
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			arg3.printStackTrace();
			progress.setVisibility(View.GONE);
			Toast.makeText(VipSignAgainActivity.this, "链接失败,请重试!!", Toast.LENGTH_SHORT).show();
		}
	};
	
	
	/**
	 * Builds the request from login state, the intent values, the bean and the current labels, and
	 * posts it to SIGNAGAIN_URL. type becomes isPush: 0 from send and 1 from send_notify.
	 */
	public void signOut(int type){
	
		// signingDate is always today's date as yyyy-MM-dd; a day returned by the picker is not
		// used here.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		Date curDate = new Date(System.currentTimeMillis());
		String time = formatter.format(curDate);
		
		Log.i(TAG, "============>签退<==============");
		// The progress bar stays visible until one of the handler callbacks hides it.
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("kouFeiCount", consumeClassCount);
		params.put("signingDate", time);
		// The times are sent as the label text, either the initial HH:MM or the picker's Times
		// string.
		params.put("signingStartTime", upTime.getText().toString());
		params.put("signingEndTime", downTime.getText().toString());
		params.put("studentId", bean.getStudentId());
		params.put("managerId", bean.getManagerId());
		params.put("userId", AccountManage.getUserId());
		params.put("studentCourseNum", studentCourseNum);
		params.put("personalProgress", personalProgress);
		params.put("vipStudentCourseId", vipStudentCourseId);
		params.put("teacherId", teacherId);
		params.put("courseName", courseName);
		
		params.put("isPush", type);
		
		LL.i(TAG, WWWURL.SIGNOUT_PHONE+"?"+params.toString());
		WodeRestClient.post(WWWURL.SIGNAGAIN_URL, params, signOutHandler);
	}
	
	/**
	 * Both send buttons reach signOut through here after passing the balance check.
	 */
	private void upload(int type){
		signOut(type);
	}
}
