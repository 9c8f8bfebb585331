/*
 * Shows the students of one VIP class session for sign-in and uploads the result. On creation it
 * posts the session's timetable id, stores the returned students in the local sign table through
 * WdOpenHelper, and lists them from that table; onResume reads the same table again. Tapping an
 * ordinary row marks that student in the table and animates the row away. Rows added by the search
 * box carry isSearch 1 and instead open a chooser whose pick is saved through
 * StuSignSwipeListActivity.saveSearchedRow. Both submit buttons check the search rows, pack the
 * table's upload rows into JSON and post them, and onDestroy wipes the local table.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.business.stusign.MySwipeListAdapter.OnSwipeListBtnClickListener;
import com.PelvoDex.SchoolTeacher.db.WdOpenHelper;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.BuDianStudentBean;
import com.PelvoDex.SchoolTeacher.net.ClassPeriodEntity;
import com.PelvoDex.SchoolTeacher.net.SearchStudentBean;
import com.PelvoDex.SchoolTeacher.net.SearchStudentBean.StudentBean;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.net.VipClassBean;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.fortysevendeg.swipelistview.SwipeListViewTouchListener;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * VIP班签到学生列表
 */
public class StuSignSwipeVipClassListActivity extends SchoolBaseActivity
		implements OnClickListener, OnSwipeListBtnClickListener {
	/** debug TAG */
	public static final String TAG = "StuSignSwipeVipClassListActivity";
	/** ITEM中的班级ID */
	public static final String CLASSPERIODID = "classPeriodId";
	/** 搜索框中的字符串 */
	private String searchContext;
	/**
	 * Shared database helper, taken in initData; every list refresh, row update and upload query
	 * goes through it.
	 */
	private WdOpenHelper dbHelper;
	/**
	 * Length in milliseconds of each of the two phases in collapseArrive: slide out, then shrink.
	 */
	private int animationDuration = 100;
	private PullToRefreshListView refreshView;
	private ListView swipeListView;
	private MySwipeListAdapter adapter;
	/**
	 * Backs the adapter. It is replaced wholesale by database queries in onResume and
	 * responseHandler, and search results are inserted at its head.
	 */
	private List<StuSignArriveAndNotArrive> sourceData;
	/**
	 * Session passed in the intent under "item". Its class period id, timetable id and VIP class
	 * name feed every request this screen sends.
	 */
	private StuSignEntity bean;
	/**
	 * Periods from the last loadKouBanChiShu reply. DialogAdapter and itemsListener both index
	 * into this same list, so a dialog position maps straight to a period.
	 */
	private List<ClassPeriodEntity> periodList = new ArrayList<ClassPeriodEntity>();
	/** 弹出搜索信息 */
	private List<SearchStudentBean.StudentBean> student;
	/** 长按选中、待修改扣费班期的Item */
	private StuSignArriveAndNotArrive currentItem;
	private ProgressBar progress;
	/** 列表TITLE */
	private TextView title;
	/** 标题工具栏左边的返回按钮 */
	private ImageButton leftBtn;
	/** 标题工具栏右边的按钮 */
	private TextView rightBtn;
	/** 提交并推送 */
	private Button remark;
	private Button finish;
	/** 编译框 */
	private EditText query;
	/** 搜索按钮 */
	private ImageView stuSearch;
	/** 搜索LINEARLAYOUT */
	private LinearLayout ll_search;
	/** 清除搜索编译框的按钮 */
	private ImageButton search_clear;
	/** 软键盘管理 */
	private InputMethodManager inputMethodManager;
	/**
	 * Read from the "ONCECOUNT" extra with a default of 1, and sent as kouFeiCount with every
	 * submission.
	 */
	private int onceCount;
	private SearchStudentBean searchStudentBean;

	private String className;

	/**
	 * Periods from the last loadingData reply, handed to RightPopupWindows.
	 */
	private List<BuDianStudentBean.ClassPeriodBean> classPeriod = new ArrayList<BuDianStudentBean.ClassPeriodBean>();

	private VipClassBean vipbean;

	private SwipeListViewTouchListener swipeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData reads progress and bean, so it relies on initView and initData having already
		// set them during super.onCreate.
		loadData();
	}

	@Override
	public int getLayoutID() {
		return R.layout.stu_sign_swipte_list_main;
	}

	@Override
	public void initView() {
		super.initView();
		LoginManage.getInstance(this);
		// 列表TITLE
		title = (TextView) findViewById(R.id.titleText);
		// 标题工具栏左边的返回按钮
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		// 标题工具栏右边的按钮
		rightBtn = (TextView) findViewById(R.id.title_img_right);
		// 更新左上角返回按钮
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		// 软件盘管理
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the window is not already set to keep it hidden and some
		// view holds focus.
		hideSoftKeyboard();
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		// 提交按钮
		remark = (Button) findViewById(R.id.remark);
		finish = (Button) findViewById(R.id.finish);
		remark.setOnClickListener(this);
		finish.setOnClickListener(this);
		// 搜索
		stuSearch = (ImageView) findViewById(R.id.title_img_right_sec);
		stuSearch.setOnClickListener(this);
		// 搜索LINEARLAYOUT
		ll_search = (LinearLayout) findViewById(R.id.ll_seach);
		// 编译框
		query = (EditText) findViewById(R.id.query);
		query.setOnClickListener(this);
		// 清除搜索编译框的按钮
		search_clear = (ImageButton) findViewById(R.id.search_clear);
		search_clear.setOnClickListener(this);

		// 列表
		refreshView = (PullToRefreshListView) findViewById(R.id.listview);
		// With pull-down refresh, pull-up load and scroll load all off, the list only changes
		// through code here.
		refreshView.setPullLoadEnabled(false);
		refreshView.setPullRefreshEnabled(false);
		refreshView.setScrollLoadEnabled(false);
		swipeListView = refreshView.getRefreshableView();
		// The divider drawable is removed and only its height is kept, so rows are separated by
		// blank space of divider_height_10.
		swipeListView.setDivider(null);
		swipeListView.setDividerHeight((int) getResources().getDimension(
				R.dimen.divider_height_10));

		swipeListView.setCacheColorHint(getResources().getColor(
				R.color.transparent));
		// 进度条
		progress = (ProgressBar) findViewById(R.id.progress);
		// Starts empty so the adapter created in initData has a list before any data arrives.
		sourceData = new ArrayList<StuSignArriveAndNotArrive>();

		swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows with status 4, 5 or 6 are refused outright. Search rows open the period
				// chooser. Every other row is marked and animated away.
				StuSignArriveAndNotArrive item = (StuSignArriveAndNotArrive) adapter
				.getItem(position);
		        //当前的状态：扣班次 打折 与不需要扣班次点击无作用
		        if (item.getStudentClassStatus() == 4
		                || item.getStudentClassStatus() == 6
		                || item.getStudentClassStatus() == 5) {
		            Toast.makeText(StuSignSwipeVipClassListActivity.this,
		                    "当前学生不可操作!", Toast.LENGTH_SHORT)
		                    .show();
		        } else {
		            if(item.getIsSearch() == 1){
		            	// Set before the request goes out, because the popup's click handler
		            	// applies the chosen school to currentItem.
		            	currentItem = item;
		            	String studentId = new StringBuilder(String.valueOf(item.getStudentId())).toString();
		            	loadingData(studentId);
		            }else{
		            	
		            	// The database row is updated first. The in-memory row is removed only
		            	// when the collapse animation ends, about 200 ms later.
		            	item.setArriveOrNotarrive(2);
		                item.setAttendClassStatus(2);
		                long ID = item.getId();
		                dbHelper.updatePieceOfData(ID, item);
		                // Takes the tapped view and its position so the animation can slide and
		                // shrink that exact row.
		                collapseArrive(view, position, adapter);
		                updateDelNums();
		            }
		        }
			}
			
		});  
		swipeListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				currentItem = (StuSignArriveAndNotArrive) adapter
						.getItem(position);
				// Tests getStudentAttendClassStatus, not the getStudentClassStatus used by the tap
				// handler. Only search rows whose value is 3 or 4 get the deduction-period dialog.
				if ((currentItem.getStudentAttendClassStatus() == 4 || currentItem
						.getStudentAttendClassStatus() == 3)
						&& currentItem.getIsSearch() == 1) {
					LL.i(TAG, new StringBuilder(String.valueOf(currentItem.getStudentId())).toString());	
					loadKouBanChiShu(new StringBuilder(String.valueOf(currentItem.getStudentId())).toString());
					// Returning true consumes the long press, so the normal tap handler does not
					// also fire for that row.
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		Intent in = getIntent();
		// Cast without a null check; title, loadData and the submit requests all dereference bean.
		bean = (StuSignEntity) in.getSerializableExtra("item");
		onceCount = in.getIntExtra("ONCECOUNT", 1);
		className = in.getStringExtra("name");
		dbHelper = WdOpenHelper
				.getInstanceWdOpenHelper(getApplicationContext());
		title.setText(bean.getVipClassName());
		// 列表
		refreshView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});
		refreshView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		adapter = new MySwipeListAdapter(this, sourceData);
		// The adapter gets this empty listener object, not the activity's own
		// OnSwipeListBtnClickListener methods.
		adapter.setOnCancelBtnClick(btnShowHideListener);
		swipeListView.setAdapter(adapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The old list is cleared and pushed to the adapter before the new query result replaces
		// the reference.
		sourceData.clear();
		adapter.updateSourceData(sourceData);
		// Flag 1 selects the rows that are listed; the same query is used after the initial
		// download. getSearch adds rows only to the in-memory list and does not write to the
		// database.
		sourceData = dbHelper.querySourceListFromSTUSIGN(1);
		adapter.updateSourceData(sourceData);
		updateDelNums();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左上角标题返回
		case R.id.title_img_left:
			finish();
			break;
		// 右上角按钮
		case R.id.title_img_right:
			// Opens the not-arrived list for the same session.
			Intent inText = new Intent(StuSignSwipeVipClassListActivity.this,
					StuNotArriveSwipeListActivity.class);
			inText.putExtra("item", bean);
			startActivity(inText);
			break;
		//点击完成，提交服务器
		case R.id.finish:
			// Stops at the first search row that has neither a class period id nor a school. For
			// example, a row whose classPeriodId is "" and fromSchool is null shows one toast
			// naming that student, and nothing is posted.
			for (StuSignArriveAndNotArrive item : sourceData) {
				if (item.getIsSearch() == 1 &&( TextUtils.isEmpty(item.getClassPeriodId())&&
						TextUtils.isEmpty(item.getFromSchool()))) {
					Toast.makeText(this,
							"请选择" + item.getStudentName() + "的扣费班期",
							Toast.LENGTH_LONG).show();
					return;
				}

			}
			// The upload comes from the database, not from sourceData, so a search row counts only
			// if it was saved to the table.
			List<StuSignArriveAndNotArrive> temp = dbHelper
					.queryUploadSourceListFromSTUSIGN();
			LL.i(TAG, "temp size:" + temp.size());
			LL.e(TAG, new StringBuilder(
					String.valueOf(bean.getClassPeriodId())).toString());
			String json = JsonUtil.packUpdateDataToVipClassJson(temp, bean);		
			LL.i("upload", json);
			// Type 0 submits without push; the remark button below sends the same payload with 1.
			postLoad(json, 0);
			break;
		//搜索框
		case R.id.query:
			// The search is triggered by clicking the edit box itself. Blank or whitespace-only
			// text sends nothing.
			searchContext = query.getText().toString().trim();
			if (!TextUtils.isEmpty(searchContext)) {
				getSearch();
			}
			break;
		//清除搜索框
		case R.id.search_clear:
			query.setText("");
			break;
		//提交服务器并推送
		case R.id.remark:
			// Same validation as the finish button; see there.
			for (StuSignArriveAndNotArrive item : sourceData) {
				if (item.getIsSearch() == 1 &&( TextUtils.isEmpty(item.getClassPeriodId())&&
						TextUtils.isEmpty(item.getFromSchool()))) {
					Toast.makeText(this,
							"请选择" + item.getStudentName() + "的扣费班期",
							Toast.LENGTH_LONG).show();
					return;
				}

			}
			List<StuSignArriveAndNotArrive> mTemp = dbHelper
					.queryUploadSourceListFromSTUSIGN();
			LL.i(TAG, "temp size:" + mTemp.size());
			LL.e(TAG, new StringBuilder(
					String.valueOf(bean.getClassPeriodId())).toString());
			String mJson = JsonUtil.packUpdateDataToVipClassJson(mTemp, bean);		
			LL.i("upload", mJson);
			// The only difference from the finish path is isPush = 1.
			postLoad(mJson, 1);
			break;
		//打开搜索界面
		case R.id.title_img_right_sec:
			Intent intent = new Intent(this,StuSignSearchMain.class);
			// The search screen is told which class period to search within.
			intent.putExtra(CLASSPERIODID, bean.getClassPeriodId());
			LL.i(TAG, "CLASSPERIODID:"+bean.getClassPeriodId());
			startActivity(intent);
		default:
			break;
		}
	}
    /*
     * 搜索响应处理
     */
	public void getSearch() {
		// The progress bar is shown here and hidden again in both callbacks.
		progress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("classPeriodId", bean.getClassPeriodId());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("keyCode", searchContext);
		WodeRestClient.post(WWWURL.SEARCH_STUDENT, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						progress.setVisibility(View.GONE);
						String json = new String(responseBody);
						LL.i(TAG, "json" + json);
						// Each hit is flagged isSearch 1. That flag later routes taps to the
						// period chooser and subjects the row to the submit check.
						searchStudentBean = JsonUtil.parseSearchStudentBean(json);
						student = searchStudentBean.getStudent();
						// 标记为搜索结果
						for (StudentBean bean : student) {
						bean.setIsSearch(1);
						}	
						if (student.size() > 0) {
						// Inserted at index 0, so a reply with two students puts them at positions
						// 0 and 1, ahead of the existing rows. An empty reply leaves the list
						// unchanged and shows a toast.
						sourceData.addAll(0, student);
						adapter.notifyDataSetChanged();
						} else {
						Toast.makeText(StuSignSwipeVipClassListActivity.this, "没有该学生信息!",
						       Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						progress.setVisibility(View.GONE);
						Toast.makeText(StuSignSwipeVipClassListActivity.this,
								"网络连接失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
					}
				});
		LL.e(TAG, new StringBuilder(String.valueOf(WWWURL.SEARCH_STUDENT))
				.append("?").append(params.toString()).toString());
	}

	/**
	 * 搜索完进入的数据
	 * 
	 * @param studentId
	 */
	public void loadingData(String studentId) {
		// Fetches the class periods for one searched student. No progress bar is shown for this
		// request.
		RequestParams params = new RequestParams();
		params.put("studentId", studentId);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.SEARCH_STUDENT_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
						String json = new String(responseBody);
						LL.i(TAG, json);
						BuDianStudentBean buDianStudentBean = JsonUtil.parseBuDianStudentBean(json);
						classPeriod = buDianStudentBean.getClassPeriod();
						// The popup shows itself from its own constructor, so no reference is
						// kept.
						new RightPopupWindows(StuSignSwipeVipClassListActivity.this, classPeriod);
						LL.i(TAG,"集合大小:"+classPeriod.size());                      		      						
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(StuSignSwipeVipClassListActivity.this,
								"网络连接失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
					}
				});
		LL.e(TAG, new StringBuilder(String.valueOf(WWWURL.SEARCH_STUDENT_URL))
		.append("?").append(params.toString()).toString());
	}
	
	
	@Override
	public void onCancelBtnClick(int position) {
		// Asks swipeListener to animate the row at this position out.
		swipeListener.generateDismissAnimate(position);
	}

	@Override
	public void onShowViewBtnClick(View needShowView, int position) {
		needShowView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHidenViewBtnClick(View needHideView, int position) {
		needHideView.setVisibility(View.GONE);
	}

	/**
	 * Empty implementation passed to the adapter in initData, so its button callbacks do nothing.
	 */
	MySwipeListAdapter.OnSwipeListBtnClickListener btnShowHideListener = new MySwipeListAdapter.OnSwipeListBtnClickListener() {
		@Override
		public void onCancelBtnClick(int position) {
		}

		@Override
		public void onShowViewBtnClick(View needShowView, int position) {
		}

		@Override
		public void onHidenViewBtnClick(View needHideView, int position) {
		}
	};

	/**
	 * Handles the initial student download. The parsed students are inserted into the sign table,
	 * and the list is reloaded from the table rather than from the reply.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			int nums = dbHelper.insertDataToSTUSIGN(JsonUtil.parseClassStudent(json));
			// When no rows were inserted, the previous list stays on screen and only the progress
			// bar is hidden.
			if (nums <= 0) {
				// 插入数据错误
				progress.setVisibility(View.GONE);
			} else {
				sourceData = dbHelper
						.querySourceListFromSTUSIGN(1);
				
				progress.setVisibility(View.GONE);
				adapter.updateSourceData(sourceData);
				updateDelNums();
				
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(StuSignSwipeVipClassListActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * Handles the submit reply. The success flag is returned to the caller as the "STATUS" extra.
	 */
	AsyncHttpResponseHandler updateReasonHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			boolean b = JsonUtil.parseSecondResponseJson(json);
			Intent in = new Intent();
			in.putExtra("STATUS", b);
			// The result is set before the flag is checked, so a caller sees STATUS false when the
			// server rejects the upload. The screen stays open for a retry.
			setResult(Activity.RESULT_OK, in);
			if (!b) {
				progress.setVisibility(View.GONE);
				Toast.makeText(StuSignSwipeVipClassListActivity.this, "提交失败,请重试!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Only a true result closes the screen, and onDestroy then clears the local table.
			finish();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(StuSignSwipeVipClassListActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};
    /**
     * 初始化数据
     */
	private void loadData() {
		// Shown here and hidden by responseHandler on every outcome.
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.VIPCLASS_STUDENT, params, responseHandler);
		LL.i(TAG, new StringBuilder(String.valueOf(WWWURL.VIPCLASS_STUDENT))
				.append("?").append(params.toString()).toString());
	}

	private void collapseArrive(final View v, int index,
			final MySwipeListAdapter adapter) {
		// Phase one slides the row 1000 px to the left over animationDuration.
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX",
				new float[] { 0, -1000 });
		anim.setDuration(animationDuration);

		// The row's measured height, which is where the shrink starts.
		final int height = v.getMeasuredHeight();

		// Captured now so the end handler can find this object again even if positions shift
		// meanwhile.
		final Object target = adapter.getItem(index);
		// Phase two shrinks the row's layout height to 0, requesting layout on every frame so the
		// rows below close the gap smoothly.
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
				// The clicked row is looked up again here, so a change to the list during the
				// 200 ms does not remove a different row.
				for (int i = 0; i < adapter.getCount(); i++) {
					// Compares by reference, so only this exact object is removed, never an
					// equal-looking row.
					if (adapter.getItem(i) == target) {
						adapter.remove(i);
						break;
					}
				}
				super.onAnimationEnd(animation);
			}
		});
		anim2.setDuration(animationDuration);
		AnimatorSet set = new AnimatorSet();
		// Runs the two phases in sequence, not together, for a total of two animationDuration
		// periods.
		set.play(anim).before(anim2);
		set.start();
	}
	/**
	 * 预留，暂无操作
	 */
	public void updateDelNums() {
	}
	
	//退出销毁数据
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Wipes the local sign table on exit, so nothing here carries over to the next opening of
		// the screen.
		dbHelper.cleanAllData();
	}
	/**
	 * 更新服务器提交任务
	 * @param json
	 * @param type 是否推送
	 */
	public void postLoad(String json, int type) {
		// Sends the packed JSON with the deduction count, school, user, account, push flag and VIP
		// class name. The reply goes to updateReasonHandler.
		LL.i(TAG, json);
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// Concatenated to a String, so the default count of 1 is sent as "1".
		params.put("kouFeiCount", onceCount + "");
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("userId", AccountManage.getUserId());
		params.put("json", json);
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("isPush", type);
		params.put("vipClassName", bean.getVipClassName());
		WodeRestClient.post(WWWURL.VIPCLASS_SIGN, params, updateReasonHandler);
		LL.i(TAG, new StringBuilder(String.valueOf(WWWURL.VIPCLASS_SIGN))
				.append("?").append(params.toString()).toString());
	}
    /**
     * 搜索学生扣费班期
     * @param stuid
     */
	public void loadKouBanChiShu(String stuid) {
		// Loads the deduction periods for a long-pressed search row. The reply goes to
		// loadKouBanChiShuHandler.
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("studentId", stuid);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.SIGN_COURSENAME, params,
				loadKouBanChiShuHandler);
	}

	AsyncHttpResponseHandler loadKouBanChiShuHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			progress.setVisibility(View.GONE);
			String json = new String(responseBody);
			// Replaces periodList before the dialog is built, so the dialog always lists this
			// reply.
			periodList = JsonUtil.parseClassPeriodJson(json);
			//更新数据
			if (periodList.size() != 0) {
				showDialog(itemsListener);
				LL.i(TAG, json);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(StuSignSwipeVipClassListActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	private DialogInterface.OnClickListener itemsListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the tapped dialog position. It indexes the same periodList the dialog was
			// built from.
			ClassPeriodEntity item = periodList.get(which);
			// The id is stored as a String, which is what the submit check tests for emptiness.
			currentItem.setClassPeriodId(item.getClassPeriodId() + "");
			// Saved like a tapped search row, entering the table when it has no id, so the upload
			// query picks it up.
			StuSignSwipeListActivity.saveSearchedRow(dbHelper, currentItem, item.getSchoolId());
		}
	};

	private void showDialog(DialogInterface.OnClickListener listener) {
		// Uses DialogAdapter, which reads periodList live.
		ListAdapter adapter = new DialogAdapter();
		AlertDialog.Builder builder = new Builder(this);
		builder.setTitle("选择扣费课期").setAdapter(adapter, listener);
		builder.create().show();
	}

	/**
	 * Lists periodList by period name for the deduction dialog. Each call to getView inflates a
	 * fresh row and does not reuse convertView.
	 */
	class DialogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return periodList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return periodList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ClassPeriodEntity item = periodList.get(position);
			View view = getLayoutInflater().inflate(R.layout.dialog_content_item, null);
			TextView textview = (TextView) view.findViewById(R.id.content);
			textview.setText(item.getClassPeriodName());
			return view;
		}

	}
	/**
	 * 隐藏软键盘
	 */
	private void hideSoftKeyboard() {
		// Skips the call when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN. It
		// also does nothing when no view has focus, since there is then no window token to pass.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Full-screen chooser anchored at the bottom of the list. It is built and shown entirely in
	 * the constructor, and closes on a row tap, on Cancel, or on an outside touch.
	 */
	public class RightPopupWindows extends PopupWindow {
		LinearLayout courseName;

		public RightPopupWindows(Context mContext,
				final List<BuDianStudentBean.ClassPeriodBean> list) {
			View view = View.inflate(mContext, R.layout.right_btn_click_show, null);
			ListView shool_area = (ListView) view.findViewById(R.id.shool_area);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_ins));
			TextView item_title = (TextView) view.findViewById(R.id.item_title);
			item_title.setText("选择课程");
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.push_bottom_in_2));
			courseName = (LinearLayout) view.findViewById(R.id.shoolAreaLayout);
			shool_area.setAdapter(new BaseAdapter() {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// The holder caches the name TextView on each recycled row, so findViewById
					// runs only when a row is first inflated.
					School_area_itemHolder school_area_itemHolder = null;
					if (convertView == null) {
						school_area_itemHolder = new School_area_itemHolder();
						convertView = getLayoutInflater().inflate(
								R.layout.school_area_item, null);
						school_area_itemHolder.schoolAreaName = (TextView) convertView
								.findViewById(R.id.schoolAreaName);
						convertView.setTag(school_area_itemHolder);
					} else {
						school_area_itemHolder = (School_area_itemHolder) convertView
								.getTag();
					}
					school_area_itemHolder.schoolAreaName.setText(list.get(position).getClassPeriodName());
					return convertView;
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public Object getItem(int position) {
					return list.get(position);
				}

				@Override
				public int getCount() {
					return list.size();
				}
			});
			shool_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The tapped row gets the chosen school and is saved to the table the upload reads.
					StuSignSwipeListActivity.saveSearchedRow(dbHelper, currentItem, list.get(position).getSchoolId());
                    dismiss();
				}
			});
			
			this.setWidth(LayoutParams.MATCH_PARENT);
			this.setHeight(LayoutParams.MATCH_PARENT);
			// The popup needs a background drawable for the outside touch to dismiss it.
			this.setBackgroundDrawable(getResources().getDrawable(
					R.color.backColor));
			// Focusable, so the popup takes key events (such as Back) while it is open.
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			// Shown over the list's window, anchored at the bottom. The update call applies the
			// size and flags set above.
			this.showAtLocation(swipeListView, Gravity.BOTTOM, 0, 0);
			this.update();
			Button bt3 = (Button) view.findViewById(R.id.cancel);
			bt3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
                   dismiss();
				}
			});
		}
	}

	/**
	 * View holder for RightPopupWindows rows, stored in each row's tag.
	 */
	class School_area_itemHolder {
		TextView schoolAreaName;
	}
}
