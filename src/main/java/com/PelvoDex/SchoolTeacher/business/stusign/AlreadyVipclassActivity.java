/*
 * Runs a roll call for one VIP class as two swipeable pages: not-arrived students on page 0 and
 * arrived students on page 1, each a fragment whose list reads one of two shared activity lists
 * through its own adapter. Each time the screen resumes, both lists are emptied and a request is
 * posted; its handler parses the reply into both lists and refreshes both adapters. Tapping a row
 * slides and collapses it, sets the student's attendance status and puts the student at the front
 * of the other list. On the not-arrived page, inline panels record a leave or truancy reason on
 * the student. The two bottom buttons upload both lists as JSON, and the screen closes when the
 * reply parses as a success.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * vip 班级点名
 * 
 * 点击已到学生向左滑出并转入未到学生, 点击未到学生向右滑出并转入已到学生
 */
public class AlreadyVipclassActivity extends FragmentActivity implements
		View.OnClickListener {

	
	/**
	 *  迟到、旷课、请假的图片资源
	 */
	public static int[] draws = new int[] {
		R.drawable.chidao,
		R.drawable.kuangke,
		R.drawable.qingjia
		};
	
	/**
	 *   1. 补     2. 催    3. 审  未到的学生下方的按钮
	 */
	public static int[] ss = new int[] {
		StudentEntity.ICON_BU,
		StudentEntity.ICON_CUI,
		StudentEntity.ICON_SHEN
	};
	
	/**
	 * Log tag used by every log call in the activity and its inner classes.
	 */
	private static final String TAG = "AlreadyVipclassActivity";
	
	/**
	 * Passed to HideViewListener to pick the truancy branch: truancy icon, cut type and status 2.
	 */
	private static  int TYPE_NOT_ARRIVE_CUTSCHOOL=1;
	/**
	 * Passed to HideViewListener to pick the leave branch: leave icon, leave type and status 3.
	 */
	private static  int TYPE_NOT_ARRIVE_ASKFORLEAVE=2;
	
	/**
	 * Shown when either request is posted and hidden again in each success and failure callback.
	 */
	private ProgressBar progress;
	private LinearLayout bgLayout;
	private LinearLayout titleBg;
	
	/**
	 * Class schedule entry passed in the "item" extra; both requests and the history screen read
	 * their ids and times from it.
	 */
	private StuSignEntity bean;
	private String className;

	/**
	 * 返回按钮
	 */
	private ImageButton leftBtn;

	/**
	 * 记录按钮
	 */
	private ImageButton rightBtn;

	/**
	 * 上面的两个按钮
	 */
	private Button noArriveBtn;
	/**
	 * The two top buttons switch pages; the text of the button for the current page is blue and
	 * the other is white.
	 */
	private Button arriveBtn;

	/**
	 * 左右滑动的容器
	 */
	private ViewPager pager;

	/**
	 * Serves the two fragments held in viewContainer, in list order.
	 */
	private PagerAdapter adapter;

	/**
	 * Insertion order fixes the page index: the not-arrived fragment is page 0 and the arrived
	 * fragment is page 1.
	 */
	private List<Fragment> viewContainer; // 存放要滑动的两个 fragment 布局
	/**
	 * Shared by the arrived adapter, the row animations, the response parser and the upload JSON;
	 * rows map to this list by position.
	 */
	private List<AttendClassStudentBean> arriveList; // 已到学生列表
	/**
	 * Not-arrived counterpart of arriveList; each student carries its own reason, cut/leave type
	 * and status, and the upload reads them from here.
	 */
	private List<AttendClassStudentBean> notArriveList; // 未到学生列表

	/**
	 * Created in the arrived fragment's onStart, so it stays null until that page has started;
	 * onResume checks for null before use.
	 */
	private ArriveStuFragmentAdapter arriveAdapter;
	/**
	 * Created in the not-arrived fragment's onStart; the response handler and the arrived list's
	 * click handler call notifyDataSetChanged on it.
	 */
	private NotArriveStuFragmetAdatepr notArriveAdapter;

	public static final String CLASSPERIODIDFLAG = "CLASSPERIODID";
	/**
	 * Set from the first student's class period id when the record button is tapped, and left at
	 * -1 when both lists are empty.
	 */
	private int classperiodid=-1;      //点名册id
	/**
	 * Preference store opened under the LOGIN name; only its stored background resource id is read
	 * here.
	 */
	private SchoolShare pre;
	/**
	 * 生命周期相关函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//意味着界面只有在生成时执行一次，以后就不运行了
		super.onCreate(null);
		// The layout must be set before initView, because initView looks up every view with
		// findViewById.
		setContentView(R.layout.already_signed_main);
		// initView builds the empty lists and initData reads bean; both run here before onResume,
		// which clears the lists and calls loadData, and loadData needs bean's attend class id.
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both lists are emptied and both adapters told before the reload, so no stale rows show
		// while the request is in flight.
		if(arriveList!=null&&arriveList.size()!=0)arriveList.clear();
		if(notArriveList!=null&&notArriveList.size()!=0)notArriveList.clear();
		if(arriveAdapter!=null)arriveAdapter.notifyDataSetChanged();
		if(notArriveAdapter!=null)notArriveAdapter.notifyDataSetChanged();
		// Runs on every resume, including a return from the history screen, so the lists are
		// fetched again each time.
		loadData();			
	}

	private void initData() {
		Intent in = getIntent();
		//班级学生任课信息列表获取的课程列表信息
		bean = (StuSignEntity) (in.getSerializableExtra("item"));
		className = in.getStringExtra("name");
	}

	public void initView() {
		// 初始化数据
		LoginManage.getInstance(this);
		// The stored integer under "backgroundResourceId" is used directly as a drawable resource
		// id for the list background.
		pre=new SchoolShare(this, SchoolShare.LOGIN);
		// 设置返回和记录
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		// 设置退出和记录图标
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		rightBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.achieve_click));
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

		// 未到和已到
		noArriveBtn = (Button) findViewById(R.id.noArriveBtn);
		arriveBtn = (Button) findViewById(R.id.arriveBtn);
		noArriveBtn.setTextColor(getResources().getColor(R.color.blue));
		arriveBtn.setTextColor(getResources().getColor(R.color.white));
		noArriveBtn.setOnClickListener(this);
		arriveBtn.setOnClickListener(this);
		// 设置已到和未到的背景
		bgLayout=(LinearLayout)findViewById(R.id.bgLayout);
		bgLayout.setBackgroundResource(pre.fetchInt("backgroundResourceId"));
		
		// 初始化滑动容器
		progress=(ProgressBar)findViewById(R.id.progress);
		viewContainer = new ArrayList<Fragment>();
		arriveList = new ArrayList<AttendClassStudentBean>();
		notArriveList = new ArrayList<AttendClassStudentBean>();
		
		titleBg=(LinearLayout)findViewById(R.id.title_bg);
		// Starts with the left-selected title background and colors, matching page 0, which is
		// shown first.
		titleBg.setBackgroundResource(R.drawable.bg_left_btn);

		ArriveStuFragment asf = new ArriveStuFragment();
		NotArriveStuFragment nasf = new NotArriveStuFragment();
		// Page 0 must be the not-arrived fragment: onPageSelected and the top buttons assume index
		// 0 is not-arrived and index 1 is arrived.
		viewContainer.add(nasf);
		viewContainer.add(asf);

		pager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter returns the fragment instances already in viewContainer rather than creating
		// new ones.
		adapter = new SignViewPager(getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Page 0 (not arrived) gets the left background and a blue not-arrived label; page
				// 1 gets the right background and a blue arrived label.
				if (position == 0) {
				titleBg.setBackgroundResource(R.drawable.bg_left_btn);
				noArriveBtn.setTextColor(getResources().getColor(R.color.blue));
				arriveBtn.setTextColor(getResources().getColor(R.color.white));
				} else if (position == 1) {
				titleBg.setBackgroundResource(R.drawable.bg_right_btn);
					
					noArriveBtn.setTextColor(getResources().getColor(R.color.white));
					arriveBtn.setTextColor(getResources().getColor(R.color.blue));
				}
			}

			@Override
			public void onPageScrolled(int position,
					float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	
	/**
	 * 顶部导航栏按钮
	 * 
	 */
	@Override
	public void onClick(View v) {
		// The back button closes the screen, the record button opens the history screen, and the
		// two tab buttons switch pages.
		switch (v.getId()) {

		case R.id.title_img_left:
			finish();
			break;
		case R.id.title_img_right:
			Intent in = new Intent(this, VipClassSignHistoryActivity.class);
			// classperiodid comes from the first arrived student, or from the first not-arrived
			// student when no one has arrived.
			if(arriveList.size()>0){
				classperiodid=arriveList.get(0).getClassPeriodId();
			}else if(notArriveList.size()>0){
				classperiodid=notArriveList.get(0).getClassPeriodId();
			}
			// The extra under the CLASSPERIODID key is filled with bean's VIP class id.
			in.putExtra("CLASSPERIODID", bean.getVipClassId());
			startActivity(in);
			break;
		case R.id.noArriveBtn:
			// Selecting the page triggers onPageSelected, which updates the title background and
			// label colors.
			pager.setCurrentItem(0);
			break;

		case R.id.arriveBtn:
			pager.setCurrentItem(1);
		}

	}

	/**
	 * 各个数组初始化工作完成后，初始化Fragment
	 */
	class SignViewPager extends FragmentPagerAdapter {//被设置在ViewPager上viewPager.setAdapter(pagerAdapter);

		public SignViewPager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The same two fragment instances are returned each time, so the activity's fields
			// keep pointing at the fragments on screen.
			return viewContainer.get(position);
		}

		@Override
		public int getCount() {
			return viewContainer.size();
		}

	}

	/**
	 * 已到学生的Fragment界面
	 */
	class ArriveStuFragment extends Fragment {
		private ListView lv;
		private PullToRefreshListView refreshListView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflated with no parent, so the root layout's own layout parameters are not applied.
			View v = inflater.inflate(R.layout.arrive_stu_fragment_main, null);

			refreshListView = (PullToRefreshListView) v
					.findViewById(R.id.listview);
			// The real ListView sits inside the pull-to-refresh wrapper; adapter, divider and
			// click listener are set on the inner list.
			lv = refreshListView.getRefreshableView();
			lv.setDivider(null);
			float height = getActivity().getResources().getDimension(R.dimen.divider_height_10) ;
			lv.setDividerHeight((int) height); 
			
			lv.setCacheColorHint(0x00000000);
			// 设置上拉加载
			refreshListView.setPullLoadEnabled(true);
			// 设置下拉刷新
			refreshListView.setPullRefreshEnabled(true);
			// 设置手动加载更多
			refreshListView.setScrollLoadEnabled(false);

			return v;
		}

		@Override
		public void onStart() {
			super.onStart();
			// A new adapter is assigned on every start, and the activity field is replaced, so the
			// handlers always notify the adapter that is attached.
			arriveAdapter = new ArriveStuFragmentAdapter();
			lv.setAdapter(arriveAdapter);

			refreshListView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {

						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
						}
					});
					
					
			// Shows the current refresh time as the wrapper's last-updated label.
			refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
			
			//choose Item --> become not arrive 
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					LL.i(TAG, "+++++++++++++++   已到===>未到   ++++++++++++++++");
					// The position indexes arriveList directly, because the inner ListView is not
					// given any header rows.
					AttendClassStudentBean item = arriveList.get(position);
					// If the student is already in the not-arrived list, for example after a
					// second tap while the collapse animation still runs, nothing happens.
					if(notArriveList.contains(item)){
						return;
					}
					// collapseArrive takes the student at this index now and removes that
					// student, not the index, when the animation ends.
					collapseArrive(view, position, arriveAdapter);

					// A student moved back to not arrived defaults to leave status until a reason
					// is chosen on the other page.
					item.setAttendClassStatus(3);// 0未点名，1已到，2翘课，3请假
													

					// New entries go to the front of the other list.
					notArriveList.add(0, item);
					// The not-arrived rows are rebuilt at once, while the arrived row is only
					// removed when its collapse animation ends.
					notArriveAdapter.notifyDataSetChanged();
					
					
					LL.i(TAG, "=============未到=============");
					// Dumps both lists to the log after each move so their contents can be
					// checked.
					for(AttendClassStudentBean acsb : notArriveList){
						LL.i(TAG, acsb.getStudentName() + " " + acsb.getStudentId());
					}
					
					LL.i(TAG, "=============已到=============");
					for(AttendClassStudentBean acsb : arriveList){
						LL.i(TAG, acsb.getStudentName() + " " + acsb.getStudentId());
					}
				}
			});
		}
	}

	class ArriveStuFragmentAdapter extends BaseAdapter {

		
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
			// The row position serves as the id; ids are not stable across list changes.
			return position;
		}

		Map<Integer, View> lmap = new HashMap<Integer, View>();

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call and convertView is ignored, so a row view shrunk
			// to height 0 by a collapse animation never comes back for another student.
			final AttendClassStudentBean item = arriveList.get(position);
			
			LayoutInflater inflater = getLayoutInflater();
			ViewHolder holder = new ViewHolder();
			View view = inflater.inflate(R.layout.arrive_stu_fragment_main_item,
					null);
			
			holder.head = (CircularImageView) view.findViewById(R.id.head); //已到学生的图像
			holder.dot = (ImageView) view.findViewById(R.id.dot);          //是否卓越 暂时忽略
			holder.name = (TextView) view.findViewById(R.id.name);          //姓名
			holder.icon = (ImageView) view.findViewById(R.id.littleIcon);
			holder.askForLeave = (TextView) view.findViewById(R.id.askForLeave);
			holder.cutSchool = (TextView) view.findViewById(R.id.cutSchool);  //翘课
			
			String url=null;
			// An empty head image address is replaced by a fixed URL, so the image loader always
			// gets a non-empty string.
			if(TextUtils.isEmpty(item.getHeadImage())){
				url="http://www.baidu.com";
			}else{
				url=item.getHeadImage();
			}
			// Gender -1 is mapped to 0 before loading the image; for example -1 becomes 0 and 1
			// stays 1.
			int i=item.getGender()==-1?0:item.getGender();
			WodeRestClient.displayStudentImage(AlreadyVipclassActivity.this, url, i, holder.head);//图片给轮廓化
			
			// Every arrived row gets the green dot, whatever the student's data.
			holder.dot.setImageResource(R.drawable.dot_green);//一个绿色的圆点
			holder.name.setText(item.getStudentName());
			
			return view;
		}

		/**
		 * Only head, dot and name are filled in by getView; the other lookups are kept for the
		 * layout's other views.
		 */
		class ViewHolder {
			CircularImageView head; // 头像
			ImageView dot;    // 小圆点
			TextView name;    //名字   
			TextView askForLeave;
			TextView cutSchool;
			ImageView icon;    //已到学生的右侧的图片
		}

		/**
		 * Removes by index; the collapse animation instead removes by object, so it is not
		 * affected by index shifts.
		 */
		public void remove(int index) {
			arriveList.remove(index);
			notifyDataSetChanged();
		}

	}

	/**
	 * 未到学生相关 Adapter
	 * 
	 */
	class NotArriveStuFragmetAdatepr extends BaseAdapter {

		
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// As in the arrived adapter, a fresh row is built on each call, and every listener
			// below captures this row's views and this student object.
			final AttendClassStudentBean item = notArriveList.get(position);
			
			LayoutInflater inflater = getLayoutInflater();
			final ViewHolder holder = new ViewHolder();
			final View view = inflater.inflate(
					R.layout.arrive_nor_stu_fragment_main_item, null);
			holder.head = (CircularImageView) view.findViewById(R.id.head);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.dot = (ImageView) view.findViewById(R.id.dot);
			holder.showReason = (TextView) view.findViewById(R.id.showTheReason);//已经填写的理由
			holder.askFroLeavePanel = (LinearLayout) view.findViewById(R.id.hidenAskForLeaveView);
					holder.cutSchoolPanel = (LinearLayout) view.findViewById(R.id.cutSchoolPanel);
			
					holder.iconRight = (ImageView) view.findViewById(R.id.iconRight);//翘课按钮
					holder.iconCenter = (ImageView) view.findViewById(R.id.iconCenter);//请假按钮
		//请假模块			
					holder.askForLeaveOk = (Button) view.findViewById(R.id.aflrl_ok);
					holder.askForLeaveReason = (EditText) view.findViewById(R.id.aflrl_inputReason);			
					holder.r1 = (TextView) view
							.findViewById(R.id.aflrl_lessonconflict);
					holder.r2 = (TextView) view.findViewById(R.id.aflrl_party);
					holder.r3 = (TextView) view.findViewById(R.id.aflrl_things);
					holder.r4 = (TextView) view.findViewById(R.id.aflrl_sick);
					holder.r5 = (TextView) view
							.findViewById(R.id.aflrl_exendsLesson);
					holder.r6 = (TextView) view.findViewById(R.id.aflrl_dontlike);
				
					//旷课模块
					holder.t1 = (TextView) view.findViewById(R.id.cs_contContact);
					holder.t2 = (TextView) view.findViewById(R.id.cs_forgetAsk);
					holder.t3 = (TextView) view.findViewById(R.id.cs_prepareExit);
					holder.cutSchoolReason = (EditText) view.findViewById(R.id.cs_reason);//输入旷课理由框
					holder.cutSchoolOk = (Button) view.findViewById(R.id.cs_ok);
					
					
		//未到学生的视图画面显示切换的设计		
					//设计请假可以显示按钮
			HideViewListener askForLeaveListener = new HideViewListener(holder.askFroLeavePanel, holder.iconCenter, holder.iconRight, holder.showReason,TYPE_NOT_ARRIVE_ASKFORLEAVE, item);
			
			holder.r1.setOnClickListener(askForLeaveListener);
			holder.r2.setOnClickListener(askForLeaveListener);
			holder.r3.setOnClickListener(askForLeaveListener);
			holder.r4.setOnClickListener(askForLeaveListener);
			holder.r5.setOnClickListener(askForLeaveListener);
			holder.r6.setOnClickListener(askForLeaveListener);
				//旷课可以显示按钮	
			HideViewListener cutSchoolListener = new HideViewListener(holder.cutSchoolPanel, holder.iconCenter, holder.iconRight, holder.showReason,TYPE_NOT_ARRIVE_CUTSCHOOL, item);
			
			holder.t1.setOnClickListener(cutSchoolListener);
			holder.t2.setOnClickListener(cutSchoolListener);
			holder.t3.setOnClickListener(cutSchoolListener);
			
		
			
			//默认第一次显示隐藏
			holder.askFroLeavePanel.setVisibility(View.GONE);
			holder.cutSchoolPanel.setVisibility(View.GONE);
			
			// Two-state toggle. When the center icon is hidden because a reason was already
			// chosen, the row goes back to choosing: the reason is hidden, the center icon is
			// shown and the right icon becomes truancy. When both icons show, the truancy panel
			// opens and the leave panel closes.
			holder.iconRight.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (holder.iconCenter.getVisibility() == View.GONE) {
							holder.showReason.setVisibility(View.GONE);
							holder.iconCenter.setVisibility(View.VISIBLE);
							holder.iconRight.setImageResource(R.drawable.kuangke);
							// Rebinds the center icon so that it opens the leave panel; this
							// replaces the listener set at the end of getView.
							holder.iconCenter.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									holder.askFroLeavePanel
											.setVisibility(View.VISIBLE);
									holder.cutSchoolPanel
											.setVisibility(View.GONE);
								}

							});

						 
						
					} else if (holder.iconCenter.getVisibility() == View.VISIBLE
							&& holder.iconRight.getVisibility() == View.VISIBLE) {
						holder.cutSchoolPanel.setVisibility(View.VISIBLE);
						holder.askFroLeavePanel.setVisibility(View.GONE);
					}

				}
				 

			});

			//模拟请假输入理由确定键
			holder.askForLeaveOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder.askFroLeavePanel.setVisibility(View.GONE);
					holder.iconCenter.setVisibility(View.GONE);
					holder.showReason.setVisibility(View.VISIBLE);
					
					// Whatever is typed is stored as is, including an empty string.
					String reason=holder.askForLeaveReason.getText().toString();
					holder.showReason.setText(reason);//设置请假结果
					holder.iconRight.setImageResource(R.drawable.qingjia);
					item.setReason(reason);
					item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_LEAVE);
					item.setAttendClassStatus(3);
				}

			});
			//未到学生模拟旷课确定键
			holder.cutSchoolOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder.cutSchoolPanel.setVisibility(View.GONE);
					holder.iconCenter.setVisibility(View.GONE);
					
					holder.showReason.setVisibility(View.VISIBLE);
					String r=holder.cutSchoolReason.getText().toString();
					holder.showReason.setText(r);//设置文本结果
					item.setReason(r);
					item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_CUT);
					item.setAttendClassStatus(2);
					
				}

			});

			String url=null;
			if(TextUtils.isEmpty(item.getHeadImage())){
				url="http://www.baidu.com";
			}else{
				url=item.getHeadImage();
			}
			int i=item.getGender()==-1?0:item.getGender();
			
			WodeRestClient.displayStudentImage(AlreadyVipclassActivity.this,
					url, i, holder.head);
		
			// 卓越学生的选择
			holder.dot.setImageResource(R.drawable.dot_green);//小图标
			holder.name.setText(item.getStudentName());
			
			
			 // The stored reason is always shown first; the empty check below decides whether the
			 // row starts in choosing mode.
			 holder.showReason.setVisibility(View.VISIBLE);
			 holder.showReason.setText(item.getReason());
			 LL.i("reason", item.getReason());
			 // The right icon follows the status: 3 shows the leave icon, 2 the truancy icon, and
			 // any other status keeps the layout's image.
			 if (item.getAttendClassStatus() == 3) {
					holder.iconRight.setImageResource(R.drawable.qingjia);
				} else if (item.getAttendClassStatus() == 2) {
					holder.iconRight.setImageResource(R.drawable.kuangke);
				}
			 // With no reason yet, both icons are shown as choices. For example, a student just
			 // moved from arrived has status 3 and the empty reason set on the way in: the right
			 // icon is first set to leave, then reset to truancy here, with leave in the center.
			 if(TextUtils.isEmpty(holder.showReason.getText())){
					holder.iconCenter.setVisibility(View.VISIBLE);
					holder.iconCenter.setImageDrawable(getResources().getDrawable(R.drawable.qingjia));
					holder.iconRight.setVisibility(View.VISIBLE);
					holder.iconRight.setImageDrawable(getResources().getDrawable(R.drawable.kuangke));
			 }
				// The center icon opens the leave panel only while the right icon is visible,
				// which is true in choosing mode.
				holder.iconCenter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(holder.iconRight.getVisibility()== View.VISIBLE){
							holder.askFroLeavePanel.setVisibility(View.VISIBLE);
							holder.cutSchoolPanel.setVisibility(View.GONE);
						}
					}
				});

			return view;
		}

		/**
		 * r1 to r6 are the preset leave reasons and t1 to t3 the preset truancy reasons; the two
		 * EditText fields hold typed reasons.
		 */
		class ViewHolder {
			
			CircularImageView head; // 头像
			ImageView dot;
			TextView name;
			TextView showReason;
			ImageView iconRight;
			ImageView iconCenter;
			LinearLayout askFroLeavePanel;
			LinearLayout cutSchoolPanel;
			
			TextView r1;
			TextView r2;
			TextView r3;
			TextView r4;
			TextView r5;
			TextView r6;
			TextView t1;
			TextView t2;
			TextView t3;
			Button askForLeaveOk;
			EditText askForLeaveReason;
			EditText cutSchoolReason;
			Button cutSchoolOk;
			
		}

		public void remove(int index) {
			// Removes by index and refreshes, like the arrived adapter's remove.
			notArriveList.remove(index);
			notifyDataSetChanged();
		}

	}

	/**
	 * Applies a preset reason picked from a panel to one row and one student; type chooses between
	 * leave and truancy.
	 */
	class HideViewListener implements View.OnClickListener {

		private View panel;
		private ImageView iconCenter;
		private ImageView iconRight;
		private TextView showReason;
		private int type;
		private AttendClassStudentBean item;
		
		public HideViewListener(View panel, ImageView iconCenter,
				ImageView iconRight, TextView tv, int type,AttendClassStudentBean item) {
			this.panel = panel;
			this.iconCenter = iconCenter;
			this.iconRight = iconRight;
			this.showReason = tv;
			this.type = type;
			this.item=item;
		}

		@Override
		public void onClick(View v) {
			// Closing the panel and hiding the center icon puts the row in its chosen state;
			// tapping the right icon later reopens the choice.
			panel.setVisibility(View.GONE);
			iconCenter.setVisibility(View.GONE);
			showReason.setVisibility(View.VISIBLE);
			
			// The cast requires every view this listener is attached to be a TextView; all nine
			// preset labels are.
			TextView r = (TextView) v;
			showReason.setText(r.getText());
			
			// The label text becomes the stored reason, and the upload JSON later reads it from
			// the student object.
			item.setReason(r.getText().toString());
			
			// Leave sets the leave icon, leave type and status 3; truancy sets the truancy icon,
			// cut type and status 2. Any other type sets only the reason.
			if (type == TYPE_NOT_ARRIVE_ASKFORLEAVE) {  //请假
				iconRight.setImageDrawable(getResources().getDrawable(
						R.drawable.qingjia));
				item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_LEAVE);
				item.setAttendClassStatus(3);
			} else if (type == TYPE_NOT_ARRIVE_CUTSCHOOL) { //旷课
				iconRight.setImageDrawable(getResources().getDrawable(
						R.drawable.kuangke));
				item.setCutOrLeave(StudentEntity.TYPE_ICONRIGHT_CUT);
				item.setAttendClassStatus(2);
			}

		}

	}

	/**
	 * 未到的学生Fragment
	 *
	 *
	 */
	class NotArriveStuFragment extends Fragment {
		private ListView lv;
		private Button signOut;//未到按钮
		private Button finish;//完成按钮
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.arrive_nor_stu_fragment_main,
					null);
			// A plain ListView, unlike the pull-to-refresh list on the arrived page.
			lv = (ListView) v.findViewById(R.id.listview);
			signOut=(Button)v.findViewById(R.id.signout);
			finish=(Button)v.findViewById(R.id.finish);
			
			// Both buttons call activity-level listeners that upload the two lists, differing only
			// in the isPush value.
			signOut.setOnClickListener(arriveNorSignOutListener);
			finish.setOnClickListener(arriveNorFinishListener);
			
			return v;
		}

		@Override
		public void onStart() {
			super.onStart();
			// Created on every start and stored in the activity field, which the response handler
			// and the arrived page's click handler notify.
			notArriveAdapter = new NotArriveStuFragmetAdatepr();
			lv.setAdapter(notArriveAdapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击列表的观察

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					LL.i(TAG, "+++++++++++++++   未到===>已到   ++++++++++++++++");
					AttendClassStudentBean item = notArriveList.get(position);
					// If the student is already in the arrived list, for example after a double
					// tap during the animation, nothing happens.
					if(arriveList.contains(item)){
						return;
					}
					// The student at this position is captured now and removed by object when the
					// animation ends.
					collapseNotArrive(view, position, notArriveAdapter);
					// Arriving clears any leave or truancy reason and sets status 1 (arrived).
					item.setReason("");
					item.setAttendClassStatus(1);

					// New arrivals go to the top of the arrived list.
					arriveList.add(0, item);
					arriveAdapter.notifyDataSetChanged();
					
					LL.i(TAG, "=============未到=============");
					for(AttendClassStudentBean acsb : notArriveList){
						LL.i(TAG, acsb.getStudentName() + " " + acsb.getStudentId());
					}
					
					LL.i(TAG, "=============已到=============");
					for(AttendClassStudentBean acsb : arriveList){
						LL.i(TAG, acsb.getStudentName() + " " + acsb.getStudentId());
					}
					
				}
			});
		}

		
	}

	
	/**
	 * 未到的学生--签退
	 */
	View.OnClickListener arriveNorSignOutListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Uploads both lists with isPush 1.
			updateStudent(1);
		}

	};
	
	/**
	 * 未到的学生--完成
	 */
	
	View.OnClickListener arriveNorFinishListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			LL.d(TAG, "未到学生 完成按钮，事件注册");
			// Uploads both lists with isPush 0.
			updateStudent(0);
		}

	};

	/**
	 * 收缩动画: 先水平滑出, 再把行高收缩到 0, 结束后从列表中移除
	 */

	private int duration = 100;

	/**
	 * Slides a not-arrived row out to the right, shrinks its height to 0, then removes the
	 * captured student from notArriveList.
	 */
	private void collapseNotArrive(final View v, final int index,
			final NotArriveStuFragmetAdatepr adapter) {
		// Captured before the animation starts, so the removal at the end targets this student
		// even if positions shift in the meantime.
		final AttendClassStudentBean item = notArriveList.get(index);
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX",
				new float[] { 0, 1000 });
		anim.setDuration(duration);

		// Animating the row height to 0 lets the rows below close the gap before the removal.
		int height = v.getMeasuredHeight();
		ValueAnimator anim2 = ValueAnimator.ofInt(height, 0);
		anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int curHeight = (Integer) animation.getAnimatedValue();
				// Writing the height into the layout parameters and requesting a layout on each
				// frame makes the rows below move up smoothly.
				v.getLayoutParams().height = curHeight;
				v.requestLayout();
			}
		});
		anim2.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				LL.i(TAG, "========未到删除============");
				// Removes by object, not by the saved index, so a list that changed during the 200
				// ms still loses the right student.
				notArriveList.remove(item);
				adapter.notifyDataSetChanged();
				super.onAnimationEnd(animation);
			}

		});
		anim2.setDuration(duration);
		AnimatorSet set = new AnimatorSet();
		// The collapse starts only after the slide ends.
		set.play(anim).before(anim2);
		set.start();

	}

	/**
	 * Mirror of collapseNotArrive for arrived rows: slides left by 1000 pixels, then collapses and
	 * removes the captured student from arriveList.
	 */
	private void collapseArrive(final View v, final int index,
			final ArriveStuFragmentAdapter adapter) {
		final AttendClassStudentBean item = arriveList.get(index);
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX",
				new float[] { 0, -1000 });
		anim.setDuration(duration);

		int height = v.getMeasuredHeight();
		ValueAnimator anim2 = ValueAnimator.ofInt(height, 0);
		anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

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
				LL.i(TAG, "========已到删除============");
				// Removed by object for the same reason as in collapseNotArrive.
				arriveList.remove(item);
				adapter.notifyDataSetChanged();
				super.onAnimationEnd(animation);
			}

		});
		anim2.setDuration(duration);
		AnimatorSet set = new AnimatorSet();
		set.play(anim).before(anim2);
		set.start();

	}
	
	/**
	 * 从服务器加载数据
	 */
	private void loadData() {
		// 获取未到和已到列表	
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// Selects the class session whose roll call is fetched.
		params.put("attendClassId", bean.getAttendClassId());//重要参数要保证准确无误
		// Requests students with status 1 (arrived), 2 (truant) and 3 (on leave) together; the
		// parser splits them between the two lists.
		params.put("attendClassStatus", "1,2,3"); // 1已到，2翘课，3请假
		params.put("customerId", LoginManage.getSelectAccount()); 

		// The reply is delivered to responseHandler, which fills both lists.
		WodeRestClient.post(WWWURL.VIPCLASS_AREADSIGN, params, responseHandler);
		LL.i(TAG, WWWURL.VIPCLASS_AREADSIGN + "?" + params.toString());
		LL.i(TAG, "获取vip班级未到和已到学生的接口：" + WWWURL.VIPCLASS_AREADSIGN + "?" + params.toString());
		
	}

	/**
	 * 向服务器传输自己的存储下来的Studetn 数据.
	 * post 请求
	 * 
	 * request param : customerId, schoolId, userId, attendClassId
	 * isPush, student, vipClassName, studentClassTimeTableId, vipClassId,
	 * signingDate, signingStartTime, signingEndTime, attendClassCount
	 */
	private void updateStudent(int type) {
		// Both lists, with each student's status, reason and cut/leave type, are packed into one
		// JSON string sent as the student parameter.
		String uploadJson = JsonUtil.packageVipClassUpdateJson(arriveList,notArriveList);
		LL.d(TAG, uploadJson);
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		
		params.put("userId", AccountManage.getUserId());
		
		// 1 from the sign-out button and 0 from the finish button.
		params.put("isPush", type); //是否是完成点名
		params.put("vipClassName", bean.getVipClassName()); // 班级名称，vip班级的名称
		params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
		params.put("vipClassId", bean.getVipClassId()); // vip班级id
		// The signing date is the device's current date, not a value taken from bean.
		params.put("signingDate", TimeUtil.getCurrentDate()); // 点名日期
		params.put("signingStartTime", bean.getStartTime()); // 点名开始时间
		params.put("signingEndTime", bean.getEndTime()); // 点名结束时间
		params.put("attendClassCount", bean.getAttendClassCount()); // 授课次数
		params.put("attendClassId", bean.getAttendClassId());
		params.put("student",uploadJson);//studnetList json信息
		// The reply is handled by updateStudentHandler, which closes the screen on success.
		WodeRestClient.post(WWWURL.VIPCLASSSIGN_UPDATE, params,updateStudentHandler);
		
		LL.d(TAG, "上传vip班级已点名学生信息的接口：" + WWWURL.VIPCLASSSIGN_UPDATE + "?" + params.toString());
	}
	
	/**
	 * 解析已到和未到学生列表
	 */
	AsyncHttpResponseHandler responseHandler= new AsyncHttpResponseHandler(){

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// Decoded with the platform's default charset.
			String json = new String(responseBody);
			LL.i(TAG, json);
			
			//未到和已到集合同时解析
			JsonUtil.parseAttendClassStudent(json, arriveList, notArriveList);
			
			// Both adapters are notified directly, so both fragments must have started and created
			// their adapters.
			notArriveAdapter.notifyDataSetChanged();
			arriveAdapter.notifyDataSetChanged();
			
			//已到或未到列表为空
			if(arriveList.size()==0||notArriveList.size()==0){
				progress.setVisibility(View.GONE);
			}else{
				progress.setVisibility(View.GONE);
			}
		}

		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			LL.i(TAG, "AlreadyVipclassActivity");
			error.printStackTrace();
			LL.e(TAG, error.getMessage());
			// On a network failure the lists stay as they were, so a later resume can try again.
			Toast.makeText(AlreadyVipclassActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
		
	};
	
	/**
	 * 上传vip班级已到学生和未到学生点名结果.
	 */
	AsyncHttpResponseHandler updateStudentHandler = new AsyncHttpResponseHandler(){

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			LL.d(TAG, json);
			// The screen closes only when the reply parses as a success; otherwise it stays open
			// with its edits, and the button can be pressed again.
			if (JsonUtil.parseSecondResponseJson(json)) {
				Toast.makeText(AlreadyVipclassActivity.this, "操作成功!",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			// Runs on both outcomes; after finish the activity is already closing.
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			LL.i(TAG, "AlreadyVipclassActivity");
			error.printStackTrace();
			LL.e(TAG, error.getMessage());
			// A failed upload leaves both lists unchanged, so the same data can be sent again.
			Toast.makeText(AlreadyVipclassActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
		
	};
	
}
