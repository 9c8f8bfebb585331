/*
 * Shows the students of one class session on two pager pages, not arrived at index 0 and arrived
 * at index 1, and lets the teacher fix each student's attendance before uploading it. Each
 * onResume empties both lists and calls loadData, whose response handler fills arriveList and
 * notArriveList through JsonUtil and refreshes both adapters. Tapping a row moves that student to
 * the other list at once and runs a slide-then-shrink animation that removes the old row when it
 * ends. On the not-arrived page the teacher picks a leave or cut reason, which sets the student's
 * status to 3 or 2. The finish and sign-out buttons then post both lists through updateStudent.
 * The fragments, adapters, animation callbacks and network handlers all share the two lists and
 * the two adapter fields held by this activity.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.allcourse.StudentEntity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AttendClassStudentBean;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Every inner fragment, adapter and listener reads and writes arriveList and notArriveList
 * directly, so these two lists are the only record of what each page shows and what updateStudent
 * uploads.
 */
public class AlreadySignedActivity extends FragmentActivity implements OnClickListener {
	private static final String TAG = "AlreadySignedActivity";
	//已到学生列表适配器
	private ArriveStuFragmentAdapter arriveAdapter;
	//未到学生列表适配器
	private NotArriveStuFragmetAdatepr notArriveAdapter;
	/**
	 * Session record from the intent extra "item". It gives attendClassId to loadData and the
	 * charge, period, class type and timetable ids to updateStudent.
	 */
	private StuSignEntity bean;
	private ViewPager pager;
	private PagerAdapter adapter;
	/**
	 * Pager pages in a fixed order: the not-arrived fragment first, then the arrived one.
	 * onPageSelected and the title buttons depend on this order.
	 */
	private List<Fragment> viewContainer;
	private Button noArriveBtn;
	private Button arriveBtn;
	private LinearLayout titleBg;
	private ProgressBar progress;
	private List<AttendClassStudentBean> arriveList;
	private List<AttendClassStudentBean> notArriveList;
	private LinearLayout bgLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState keeps the support fragment manager from
		// restoring saved fragments, so the pager always starts with the fragments built in
		// initView.
		super.onCreate(null);
		setContentView(R.layout.already_signed_main);
		// initView creates the views and the empty lists. initData must then set bean before
		// onResume calls loadData, which reads bean.
		initView();
		//读取传入的签到信息和班级名称
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen returns, so any edits not yet uploaded are dropped and both
		// lists are rebuilt from the server.
		if(null!=arriveList&&arriveList.size()!=0){
			arriveList.clear();
		}
		if(null!=notArriveList&& notArriveList.size()!=0){
			notArriveList.clear();
		}
		// The adapters are only assigned in the fragments' onStart, so either one may still be
		// null here.
		if(arriveAdapter!=null)arriveAdapter.notifyDataSetChanged();
		if(notArriveAdapter!=null)notArriveAdapter.notifyDataSetChanged();
		loadData();
	}
	/**
	 * Reads the session record and the class name passed by the caller; className is later sent as
	 * classPeriodName.
	 */
	private void initData(){
		Intent in = getIntent();
		bean = (StuSignEntity) in.getSerializableExtra("item");
		className = in.getStringExtra("name");
	}
	private ImageButton leftBtn;
	private ImageButton rightBtn;
	public void initView(){
		LoginManage.getInstance(this);
		// Login preferences. The int stored under "backgroundResourceId" becomes the page
		// background below.
		pre = new SchoolShare(this, SchoolShare.LOGIN);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.achieve_click));
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		
		
		noArriveBtn = (Button) findViewById(R.id.noArriveBtn);
		arriveBtn = (Button) findViewById(R.id.arriveBtn);
		// The starting colours and the left title background match page 0, which the pager shows
		// first.
		noArriveBtn.setTextColor(getResources().getColor(R.color.blue));
		arriveBtn.setTextColor(getResources().getColor(R.color.white));
		noArriveBtn.setOnClickListener(this);
		arriveBtn.setOnClickListener(this);
		
		bgLayout = (LinearLayout) findViewById(R.id.bgLayout);
		bgLayout.setBackgroundResource(pre.fetchInt("backgroundResourceId"));
		progress = (ProgressBar) findViewById(R.id.progress);
		
		viewContainer = new ArrayList<Fragment>();
		arriveList = new ArrayList<AttendClassStudentBean>();
		notArriveList = new ArrayList<AttendClassStudentBean>();
		titleBg = (LinearLayout) findViewById(R.id.title_bg);
		titleBg.setBackgroundResource(R.drawable.bg_left_btn);
		ArriveStuFragment asf = new ArriveStuFragment();
		NotArriveStuFragment nasf = new NotArriveStuFragment();
		// The not-arrived fragment is added first so that it is page 0; swapping these lines would
		// break the colour and button mapping.
		viewContainer.add(nasf);
		viewContainer.add(asf);
		
		pager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new SignViewPager(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Keeps the title highlight in step with the page. The title button clicks go through
		// setCurrentItem, which also ends up here, so both ways of changing page share this code.
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if(position==0){
					titleBg.setBackgroundResource(R.drawable.bg_left_btn);
					noArriveBtn.setTextColor(getResources().getColor(R.color.blue));
					arriveBtn.setTextColor(getResources().getColor(R.color.white));
				}else if(position==1){
					titleBg.setBackgroundResource(R.drawable.bg_right_btn);
					noArriveBtn.setTextColor(getResources().getColor(R.color.white));
					arriveBtn.setTextColor(getResources().getColor(R.color.blue));
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	/**
	 * Serves the fragments held in viewContainer by position, so the page count always equals that
	 * list's size.
	 */
	class SignViewPager extends FragmentPagerAdapter{

		public SignViewPager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return viewContainer.get(position);
		}

		@Override
		public int getCount() {
			return viewContainer.size();
		}
		
	}

	/**
	 * Arrived page. Its list sits inside a pull-to-refresh wrapper, and tapping a row moves that
	 * student to the not-arrived list.
	 */
	class ArriveStuFragment extends Fragment{
		private PullToRefreshListView refreshListView;
		private ListView lv;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.arrive_stu_fragment_main,null);
			refreshListView = (PullToRefreshListView) v.findViewById(R.id.listview);
			// Adapter and item clicks attach to the inner ListView that the wrapper returns, not
			// to the wrapper itself.
			lv = refreshListView.getRefreshableView();
			lv.setDivider(null);//去掉原有分割线
			int dividerHeight = (int) getActivity().getResources().getDimension(R.dimen.divider_height_10);
			lv.setDividerHeight(dividerHeight);//设置ListItem间隔
			// A transparent cache colour hint stops a solid colour from covering the rows over the
			// custom background while scrolling.
			lv.setCacheColorHint(0x00000000);
			refreshListView.setPullLoadEnabled(true);
			refreshListView.setPullRefreshEnabled(true);
			refreshListView.setScrollLoadEnabled(false);
			return v;
		}
		
		@Override
		public void onStart() {
			super.onStart();
			// A new adapter is made on every onStart and stored in the activity field, so the
			// other page's click handler and the network handlers notify this same instance.
			arriveAdapter = new ArriveStuFragmentAdapter();
			lv.setAdapter(arriveAdapter);
			refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					
				}
			});
			refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					LL.i(TAG, "+++++++++++++++   已到===>未到   ++++++++++++++++");
					// A second tap on a row that is still sliding out finds the student already in
					// notArriveList by equals and returns here, so the student is not added twice.
					AttendClassStudentBean item = arriveList.get(position);
					if(notArriveList.contains(item)){
						return;
					}
					// The row is only removed from arriveList when the animation ends, about 200
					// ms later. Until then the student is in both lists.
					collapseArrive(view, position,arriveAdapter);
					// Status 3 makes the not-arrived row show the leave icon. If the reason is
					// empty, getView shows both choice icons instead.
					item.setAttendClassStatus(3);//变成未到
					// Inserting at index 0 puts the moved student at the top of the other page.
					notArriveList.add(0, item);
					notArriveAdapter.notifyDataSetChanged();
					LL.i(TAG,"=============未到=============");
					for(AttendClassStudentBean acsb:notArriveList){
						LL.i(TAG, acsb.getStudentName()+" "+acsb.getStudentId());
					}
					LL.i(TAG,"=============已到=============");
					for(AttendClassStudentBean acsb:arriveList){
						LL.i(TAG, acsb.getStudentName()+" "+acsb.getStudentId());
					}
				}
			});
		}
	}

	/**
	 * Each getView call inflates a fresh row and ignores convertView. A height that a collapse
	 * animation sets on one row view therefore never carries over to rows bound later.
	 */
	class ArriveStuFragmentAdapter extends BaseAdapter
	{
		Map<Integer, View> lmap=new HashMap<Integer, View>();
		@Override
		public int getCount() {
			return arriveList.size();
		}

		@Override
		public Object getItem(int position) {
			return arriveList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just its position, so ids change whenever the list shifts.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final AttendClassStudentBean item = arriveList.get(position);
			LayoutInflater inflater = getLayoutInflater();
			final ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.arrive_stu_fragment_main_item,null);
			holder.head = (CircularImageView) convertView.findViewById(R.id.head);
			holder.dot = (ImageView) convertView.findViewById(R.id.dot);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView.findViewById(R.id.littleIcon);
			holder.askForLeave = (TextView) convertView.findViewById(R.id.askForLeave);
			holder.cutSchool = (TextView) convertView.findViewById(R.id.cutSchool);
			
			// A missing head image is replaced by a fixed placeholder URL, and a gender of -1 by
			// 0, before both are passed to displayStudentImage.
			String url="";
			int gender;
			if(TextUtils.isEmpty(item.getHeadImage())){
				url = "http://www.baidu.com";
			}else{
				url = item.getHeadImage();
			}
			
			if(item.getGender()==-1){
				gender=0;
			}else{
				gender=item.getGender();
			}
			WodeRestClient.displayStudentImage(AlreadySignedActivity.this, url, gender, holder.head);
			holder.dot.setImageResource(R.drawable.dot_green);
			holder.name.setText(item.getStudentName());
			return convertView;
		}
		/**
		 * Called from the end of collapseArrive with the student's current index, then redraws the
		 * list.
		 */
		public void remove(int position){
			arriveList.remove(position);
			this.notifyDataSetChanged();
		}
		
		class ViewHolder
		{
			CircularImageView head;
			TextView name;
			ImageView dot;
			ImageView icon;
			TextView askForLeave;
			TextView cutSchool;
		}
	}
	
	/**
	 * Not-arrived page: a plain ListView plus sign-out and finish buttons that upload the whole
	 * roster.
	 */
	class NotArriveStuFragment extends Fragment{
		private ListView lv;
		private Button signOut, finish;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			View v = inflater.inflate(R.layout.arrive_nor_stu_fragment_main,null);
			lv = (ListView) v.findViewById(R.id.listview);
			signOut = (Button) v.findViewById(R.id.signout);
			finish = (Button) v.findViewById(R.id.finish);
			// Sign-out calls updateStudent(1) and finish calls updateStudent(0); the number is
			// sent as isPush.
			signOut.setOnClickListener(arriveNorSignOutListener);
			finish.setOnClickListener(arriveNorFinishListener);
			return v;
		}
		
		@Override
		public void onStart() {
			super.onStart();
			notArriveAdapter = new NotArriveStuFragmetAdatepr();
			lv.setAdapter(notArriveAdapter);
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					//点击一次，item就加入已到学生Fragment
					LL.i(TAG, "+++++++++++++++   未到===>已到   ++++++++++++++++");
					// Mirrors the arrived-page handler. The contains check blocks a duplicate add
					// while this row's collapse animation is still running.
					AttendClassStudentBean item = notArriveList.get(position);
					if(arriveList.contains(item)){
						return;
					}
					collapseNotArrive(view, position,notArriveAdapter);
					// The reason is cleared and the status set to 1 (arrived). If the student is
					// moved back later, the empty reason makes the row show both choice icons
					// again.
					item.setReason("");
					item.setAttendClassStatus(1);
					arriveList.add(0, item);
					arriveAdapter.notifyDataSetChanged();
					LL.i(TAG,"=============未到=============");
					for(AttendClassStudentBean acsb:notArriveList){
						LL.i(TAG, acsb.getStudentName()+" "+acsb.getStudentId());
					}
					LL.i(TAG,"=============已到=============");
					for(AttendClassStudentBean acsb:arriveList){
						LL.i(TAG, acsb.getStudentName()+" "+acsb.getStudentId());
					}
				}
			});
		}
	}
	
	/**
	 * Builds each not-arrived row with two hidden panels, one of leave reasons and one of cut
	 * reasons. The icons and reason text shown are rebuilt from the student's status and reason on
	 * every bind.
	 */
	class NotArriveStuFragmetAdatepr extends BaseAdapter{
		@Override
		public int getCount() {
			return notArriveList.size();
		}

		@Override
		public Object getItem(int position) {
			return notArriveList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final AttendClassStudentBean item = notArriveList.get(position);
			LayoutInflater inflater = getLayoutInflater();
			final ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.arrive_nor_stu_fragment_main_item,null);
			holder.head = (CircularImageView) convertView.findViewById(R.id.head);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.dot = (ImageView) convertView.findViewById(R.id.dot);
			holder.showReason = (TextView) convertView.findViewById(R.id.showTheReason);
			holder.askFroLeavePanel = (LinearLayout) convertView.findViewById(R.id.hidenAskForLeaveView);
			holder.cutSchoolPanel = (LinearLayout) convertView.findViewById(R.id.cutSchoolPanel);
			holder.iconRight = (ImageView) convertView.findViewById(R.id.iconRight);
			holder.iconCenter = (ImageView) convertView.findViewById(R.id.iconCenter);
			
			//请假面板的操作
			holder.askForLeaveOk = (Button) convertView.findViewById(R.id.aflrl_ok);
			holder.askForLeaveReason = (EditText) convertView.findViewById(R.id.aflrl_inputReason);
			holder.r1 = (TextView) convertView.findViewById(R.id.aflrl_lessonconflict);
			holder.r2 = (TextView) convertView.findViewById(R.id.aflrl_party);
			holder.r3 = (TextView) convertView.findViewById(R.id.aflrl_things);
			holder.r4 = (TextView) convertView.findViewById(R.id.aflrl_sick);
			holder.r5 = (TextView) convertView.findViewById(R.id.aflrl_exendsLesson);
			holder.r6 = (TextView) convertView.findViewById(R.id.aflrl_dontlike);
			
			//旷课面板的操作
			holder.t1 = (TextView) convertView.findViewById(R.id.cs_contContact);
			holder.t2 = (TextView) convertView.findViewById(R.id.cs_forgetAsk);
			holder.t3 = (TextView) convertView.findViewById(R.id.cs_prepareExit);
			holder.cutSchoolReason = (EditText) convertView.findViewById(R.id.cs_reason);
			holder.cutSchoolOk = (Button) convertView.findViewById(R.id.cs_ok);
			
			
			// One HideViewListener per panel is shared by all of that panel's preset reason
			// labels; the clicked label's text becomes the reason.
			HideViewListener askForLeaveListener = new HideViewListener(holder.askFroLeavePanel, holder.iconCenter, holder.iconRight,holder.showReason, TYPE_NOT_ARRIVE_ASKFORLEAVE,item);
			holder.r1.setOnClickListener(askForLeaveListener);
			holder.r2.setOnClickListener(askForLeaveListener);
			holder.r3.setOnClickListener(askForLeaveListener);
			holder.r4.setOnClickListener(askForLeaveListener);
			holder.r5.setOnClickListener(askForLeaveListener);
			holder.r6.setOnClickListener(askForLeaveListener);
			
			HideViewListener cutSchoolListener = new HideViewListener(holder.cutSchoolPanel, holder.iconCenter, holder.iconRight,holder.showReason, TYPE_NOT_ARRIVE_CUTSCHOOL,item);
			holder.t1.setOnClickListener(cutSchoolListener);
			holder.t2.setOnClickListener(cutSchoolListener);
			holder.t3.setOnClickListener(cutSchoolListener);
			
			
			//初始状态时将请假面板和旷课面板设置为隐藏状态
			holder.askFroLeavePanel.setVisibility(View.GONE);
			holder.cutSchoolPanel.setVisibility(View.GONE);
			
			//未到学生点击旷课/请假事件注册
			holder.iconRight.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(holder.iconCenter.getVisibility()==View.GONE){
						holder.showReason.setVisibility(View.GONE);
						holder.iconCenter.setVisibility(View.VISIBLE);
						holder.iconRight.setImageResource(R.drawable.kuangke);
						// Replaces the iconCenter listener set at bind time; this one opens the
						// leave panel without checking iconRight.
						holder.iconCenter.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								holder.askFroLeavePanel.setVisibility(View.VISIBLE);
								holder.cutSchoolPanel.setVisibility(View.GONE);
							}
						});
					}else if(holder.iconCenter.getVisibility()==View.VISIBLE && holder.iconRight.getVisibility()==View.VISIBLE){
						holder.cutSchoolPanel.setVisibility(View.VISIBLE);
						holder.askFroLeavePanel.setVisibility(View.GONE);
					}
				}
			});
			
			//请假面板点击确定后的事件
			holder.askForLeaveOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//请假内容面板隐藏掉，请假内容显示
					//图标只显示一个
					holder.askFroLeavePanel.setVisibility(View.GONE);
					holder.iconCenter.setVisibility(View.GONE);
					holder.showReason.setVisibility(View.VISIBLE);
					String reason = holder.askForLeaveReason.getText().toString();
					holder.showReason.setText(reason);
					holder.iconRight.setImageResource(R.drawable.qingjia);
					item.setReason(reason);
					item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_LEAVE);
					item.setAttendClassStatus(3);
				}
			});
			
			//旷课点击确定后的事件
			holder.cutSchoolOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.cutSchoolPanel.setVisibility(View.GONE);
					holder.iconCenter.setVisibility(View.GONE);
					holder.showReason.setVisibility(View.VISIBLE);
					String r = holder.cutSchoolReason.getText().toString();
					holder.showReason.setText(r);
					item.setReason(r);
					item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_CUT);
					item.setAttendClassStatus(2);
				}
			});
			
			String url="";
			int gender;
			if(TextUtils.isEmpty(item.getHeadImage())){
				url = "http://www.baidu.com";
			}else{
				url = item.getHeadImage();
			}
			if(item.getGender()==-1){
				gender=0;
			}else{
				gender=item.getGender();
			}
			WodeRestClient.displayStudentImage(AlreadySignedActivity.this, url, gender, holder.head);
			holder.dot.setImageResource(R.drawable.dot_green);
			holder.name.setText(item.getStudentName());
			// Restores the saved choice: status 3 shows the leave icon and status 2 the cut icon.
			holder.showReason.setVisibility(View.VISIBLE);
			holder.showReason.setText(item.getReason());
			LL.i("reason", item.getReason());
			if(item.getAttendClassStatus()==3){
				holder.iconRight.setImageResource(R.drawable.qingjia);
			}else if(item.getAttendClassStatus()==2){
				holder.iconRight.setImageResource(R.drawable.kuangke);
			}
			
			// An empty reason means no choice has been made yet. For example, a student just moved
			// back from the arrived page has reason "", so the row shows both the leave and the
			// cut icon.
			if(TextUtils.isEmpty(holder.showReason.getText())){
				holder.iconCenter.setVisibility(View.VISIBLE);
				holder.iconCenter.setImageDrawable(getResources().getDrawable(R.drawable.qingjia));
				holder.iconRight.setVisibility(View.VISIBLE);
				holder.iconRight.setImageDrawable(getResources().getDrawable(R.drawable.kuangke));
			}
			// iconCenter opens the leave panel only while iconRight is visible. The toggle above
			// may later replace this listener.
			holder.iconCenter.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(holder.iconRight.getVisibility()==View.VISIBLE){
						holder.askFroLeavePanel.setVisibility(View.VISIBLE);
						holder.cutSchoolPanel.setVisibility(View.GONE);
					}
				}
			});
			return convertView;
		}

		/**
		 * Called from the end of collapseNotArrive with the student's current index.
		 */
		public void remove(int position){
			notArriveList.remove(position);
			this.notifyDataSetChanged();
		}
		
		class ViewHolder{
			ImageView dot;
			TextView name;
			CircularImageView head;
			
			TextView r1,r2,r3,r4,r5,r6;//请假原因选项
			Button askForLeaveOk;//确认按钮
			EditText askForLeaveReason;//请假原因
			
			TextView t1,t2,t3;//（旷课原因）
			EditText cutSchoolReason;//旷课原因输入
			Button cutSchoolOk;//确认按钮
			
			TextView showReason;
			ImageView iconCenter;
			ImageView iconRight;
			LinearLayout askFroLeavePanel;
			LinearLayout cutSchoolPanel;
		}
	}
	private SchoolShare pre;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.title_img_right://历史记录
			Intent in=new Intent(AlreadySignedActivity.this, ClassSignHistoryActivity.class);
			// The period id is taken from the first arrived student, or else from the first
			// not-arrived one. If both lists are empty, the last value found stays, which is -1
			// before any student has been loaded.
			if(arriveList.size()>0)
				classperiodid=arriveList.get(0).getClassPeriodId();
			else if(notArriveList.size()>0)
				classperiodid=notArriveList.get(0).getClassPeriodId();
			in.putExtra(CLASSPERIODIDFLAG, classperiodid);
			startActivity(in);
			break;
		case R.id.noArriveBtn:
			pager.setCurrentItem(0);
			break;
		case R.id.arriveBtn:
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	/**
	 * Intent extra key under which the class period id is passed to ClassSignHistoryActivity.
	 */
	public static final String CLASSPERIODIDFLAG="CLASSPERIODID";
	/**
	 * Stays -1 until onClick finds a student to read a period id from.
	 */
	private int classperiodid=-1;
	private String className;
	//请假和旷课原因点击后的处理
	class HideViewListener implements OnClickListener{
		private View panel;
		private ImageView iconCenter;
		private ImageView iconRight;
		private TextView showReason;
		private int type;
		private AttendClassStudentBean item;
		public HideViewListener(View panel, ImageView iconCenter,ImageView iconRight, TextView reason,int type,AttendClassStudentBean item) {
			this.panel = panel;
			this.iconCenter = iconCenter;
			this.iconRight = iconRight;
			this.showReason = reason;
			this.type = type;
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			panel.setVisibility(View.GONE);
			iconCenter.setVisibility(View.GONE);
			showReason.setVisibility(View.VISIBLE);
			// The cast needs a TextView. The listener is only attached to the r1–r6 and t1–t3
			// labels, which are all TextViews.
			TextView r = (TextView) v;
			showReason.setText(r.getText());
			item.setReason(r.getText().toString());
			if(type==TYPE_NOT_ARRIVE_ASKFORLEAVE){//请假
				iconRight.setImageDrawable(getResources().getDrawable(R.drawable.qingjia));
				item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_LEAVE);
				item.setAttendClassStatus(3);
			}else if(type == TYPE_NOT_ARRIVE_CUTSCHOOL){//旷课
				iconRight.setImageDrawable(getResources().getDrawable(R.drawable.kuangke));
				item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_CUT);
				item.setAttendClassStatus(2);
			}
			
		}
	};
	/**
	 * These two values only tell the panels apart inside HideViewListener.
	 */
	private static int TYPE_NOT_ARRIVE_CUTSCHOOL = 0x0001;//旷课
	private static int TYPE_NOT_ARRIVE_ASKFORLEAVE = 0x0002;//请假
	/**
	 * 已到学生View缩回动画
	 * @param v 第N位学生View
	 * @param index 第N位学生
	 * @param adapter 将已到学生剔除
	 */
	private void collapseArrive(final View v,final int index,
			final ArriveStuFragmentAdapter adapter){
		// Phase one slides the row 1000 px to the left. Phase two then shrinks its height from the
		// measured value to 0, so the rows below close the gap.
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX", 0,-1000);
		anim.setDuration(duration);
		// The row's measured height, which the second phase shrinks to zero.
		final int height = v.getMeasuredHeight();
		final AttendClassStudentBean target = arriveList.get(index);
		ValueAnimator anim2 = ValueAnimator.ofInt(height, 0);
		anim2.addUpdateListener(new AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int curHeight = (Integer) animation.getAnimatedValue();
				// Setting the layout height and requesting layout on every frame is what makes the
				// row visibly shrink.
				v.getLayoutParams().height = curHeight;
				v.requestLayout();
			}
		});
		anim2.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				LL.i(TAG,"========已到删除============");
				// Removal looks the student up again, since this list may shift before the
				// animation ends.
				int current = arriveList.indexOf(target);
				// If onResume has reloaded the list during the animation, the student may no
				// longer be present. indexOf then returns -1 and nothing is removed.
				if(current>=0){
					adapter.remove(current);
				}
				super.onAnimationEnd(animation);
			}
			
			
		});
		anim2.setDuration(duration);
		AnimatorSet set = new AnimatorSet();
		// before() makes the shrink start only after the slide ends, so each collapse takes 2 ×
		// duration, 200 ms at the default.
		set.play(anim).before(anim2);
		set.start();
	}
	/**
	 * 未到学生的收缩动画
	 * @param v 第N位未到学生view
	 * @param index 第N位未到学生
	 * @param adapter 将未到学生剔除
	 */
	private void collapseNotArrive(final View v,final int index,final NotArriveStuFragmetAdatepr adapter){
		// Same two-phase collapse as collapseArrive, but the row slides 1000 px to the right, and
		// the student is captured before either phase starts.
		final AttendClassStudentBean target = notArriveList.get(index);
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX", 0,1000);
		anim.setDuration(duration);
		final int height = v.getMeasuredHeight();
		ValueAnimator anim2 = ValueAnimator.ofInt(height, 0);
		anim2.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int curHeight = (Integer) animation.getAnimatedValue();
				v.getLayoutParams().height = curHeight;
				v.requestLayout();
			}
		});
		
		anim2.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				LL.i(TAG,"========未到删除============");
				int current = notArriveList.indexOf(target);
				if(current>=0){
					adapter.remove(current);
				}
				super.onAnimationEnd(animation);
			}
			
			
		});
		anim2.setDuration(duration);
		AnimatorSet set = new AnimatorSet();
		set.play(anim).before(anim2);
		set.start();
	}
	/**
	 * Length in milliseconds of each of the two collapse phases.
	 */
	private int duration = 100;
	//未到学生 完成按钮监听
	View.OnClickListener arriveNorFinishListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			LL.d(TAG, "未到学生 完成按钮，事件注册");
			updateStudent(0);
		}
	};
	//未到学生 签退按钮监听
	View.OnClickListener arriveNorSignOutListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			updateStudent(1);
		}
	};
	/**
	 * Asks for the session's students with statuses 1, 2 and 3. onResume empties both lists just
	 * before this call, and the spinner stays on until a response arrives.
	 */
	private void loadData(){
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("attendClassId", bean.getAttendClassId());
		params.put("attendClassStatus", "1,2,3");
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_ATTENDCLASSSTUDENT, params, responseHandler);
		LL.i(TAG,WWWURL.EXECUTIVE_ATTENDCLASSSTUDENT+"?"+params.toString());
		LL.i(TAG,"获取班级未到和已到学生的接口："+WWWURL.EXECUTIVE_ATTENDCLASSSTUDENT+"?"+params.toString());
	}
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String dataString = new String(responseBody);
			LL.w(TAG, dataString);
			// The parser splits the response between the two lists, which both adapters then
			// redraw.
			JsonUtil.parseAttendClassStudent(dataString, arriveList, notArriveList);
			notArriveAdapter.notifyDataSetChanged();
			arriveAdapter.notifyDataSetChanged();
			if(arriveList.size()!=0&&notArriveList.size()!=0){
				progress.setVisibility(View.GONE);
			}else{
				progress.setVisibility(View.GONE);
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			LL.i(TAG,"AlreadySignedActivity");
			error.printStackTrace();
			LL.e(TAG, error.getMessage());
			// On failure the lists stay as onResume left them, empty, and only a toast tells the
			// teacher to retry.
			Toast.makeText(AlreadySignedActivity.this, "链接失败,请重试!", Toast.LENGTH_SHORT).show();
		progress.setVisibility(View.GONE);
		}
	};
	/**
	 * Uploads both lists packed as JSON together with the session ids from bean. type becomes
	 * isPush: 0 from the finish button, 1 from sign-out.
	 */
	private void updateStudent(int type){
		String uploadJson = JsonUtil.packageUpdateJson(arriveList,notArriveList);
		LL.d(TAG, uploadJson);
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("chargeType", bean.getChargeType());
		params.put("attendClassId", bean.getAttendClassId());
		params.put("classPeriodId",bean.getClassPeriodId());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("userId", AccountManage.getUserId());
		params.put("student", uploadJson);
		params.put("classTypeId", bean.getClassTypeId());
		params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("isPush", type);
		params.put("classPeriodName", className);
		WodeRestClient.post(WWWURL.SIGN_UPDATE, params,updateStudentHandler);
		LL.d(TAG, "上传班级已点名学生信息的接口："+WWWURL.SIGN_UPDATE+"?"+params.toString());
	}
	AsyncHttpResponseHandler updateStudentHandler = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String dataString = new String(responseBody);
			LL.d(TAG, dataString);
			//解析json
			if(JsonUtil.parseSecondResponseJson(dataString)){
				Toast.makeText(AlreadySignedActivity.this, "操作成功!", Toast.LENGTH_SHORT).show();
				finish();
			}
			progress.setVisibility(View.GONE);
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			LL.i(TAG,"AlreadySignedActivity");
			error.printStackTrace();
			LL.e(TAG, error.getMessage());
			Toast.makeText(AlreadySignedActivity.this, "链接失败,请重试!", Toast.LENGTH_SHORT).show();
		progress.setVisibility(View.GONE);
		}
	};
	/**
	 * Public static tables of three drawable ids and three StudentEntity icon constants, readable
	 * without an instance of this activity.
	 */
	public static int draws[] = {
		R.drawable.chidao,
		R.drawable.kuangke,
		R.drawable.qingjia
	};
	public static int ss[] = {
		StudentEntity.ICON_BU,
		StudentEntity.ICON_CUI,
		StudentEntity.ICON_SHEN
	};
}
