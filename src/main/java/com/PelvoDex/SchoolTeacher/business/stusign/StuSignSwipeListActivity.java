/*
 * Shows the students of one class session for sign-in, with rows kept in a local table through
 * WdOpenHelper. onCreate posts for the session roster, and responseHandler passes the parsed rows
 * to the helper and reloads the list from the table; onResume reloads from the table each time the
 * screen returns. Tapping an ordinary row marks it absent, saves it and slides it out. Search
 * results are put at the front flagged isSearch 1 and need a fee class period, picked in a popup
 * or dialog and written through saveSearchedRow. Finish and remark check those rows, pack the
 * table's upload rows with the session entity into JSON and post them; a successful reply closes
 * the screen with a result.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.db.WdOpenHelper;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.BuDianStudentBean;
import com.PelvoDex.SchoolTeacher.net.ClassPeriodEntity;
import com.PelvoDex.SchoolTeacher.net.SearchStudentBean;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 学生签到信息界面
 */
public class StuSignSwipeListActivity extends SchoolBaseActivity implements
		View.OnClickListener, MySwipeListAdapter.OnSwipeListBtnClickListener {
	/**
	 * The plain ListView inside the pull-to-refresh wrapper; it is the view that gets the adapter
	 * and the row listeners.
	 */
	private ListView swipeListView;
	private PullToRefreshListView refreshView;
	private WdOpenHelper dbHelper;

	private ImageButton leftBtn;
	private TextView rightBtn;
	
	private Button remark,finish;
	

	/**
	 * Rows the adapter shows. onResume and responseHandler replace it with a fresh list from the
	 * table, while getSearch inserts into whatever list the field holds at that moment.
	 */
	private List<StuSignArriveAndNotArrive> sourceData;
	private MySwipeListAdapter adapter;
	private SwipeListViewTouchListener swipeListener;

	private ProgressBar progress;
	/**
	 * Read from the "item" intent extra in initData; loadData, the search, the title and every
	 * upload use its ids, so it must be present.
	 */
	private StuSignEntity bean; // 选择课期的bean类
	public static final String TAG = "StuSignSwipeListActivity";

	private ImageView stuSearch;
	private LinearLayout ll_search;
	private ImageButton search_clear;
	private EditText query;
	private SearchStudentBean searchStudentBean;
	private List<SearchStudentBean.StudentBean> student;
	private String searchContext;
	public static final String CLASSPERIODID="classPeriodId";
	/**
	 * Row whose fee period is being chosen, set by a tap on a search row or a qualifying long
	 * press. The popup and dialog read it only after a network reply, so a later tap before that
	 * reply changes which row gets saved.
	 */
	private StuSignArriveAndNotArrive currentItem;
	
	/**
	 * Defaults to 1 when the intent has no ONCECOUNT extra; postLoad sends it as kouFeiCount.
	 */
	private int onceCount;      //从上一页传过来的扣费人数
	private String className;
	
	/**
	 * Replaced by loadKouBanChiShuHandler on each reply; DialogAdapter and itemsListener both
	 * index into it, so a dialog position maps straight to an entry here.
	 */
	private List<ClassPeriodEntity> periodList=new ArrayList<ClassPeriodEntity>();
	
	private TextView title;

	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData dereferences progress and bean, so both must already be assigned by the time
		// super.onCreate returns.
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
		title= (TextView) findViewById(R.id.titleText);
		leftBtn=(ImageButton) findViewById(R.id.title_img_left);
		rightBtn=(TextView) findViewById(R.id.title_img_right);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//开始隐藏软键盘
		hideSoftKeyboard();
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

		remark=(Button) findViewById(R.id.remark);
		finish=(Button) findViewById(R.id.finish);
		remark.setOnClickListener(this);
		finish.setOnClickListener(this);

		//点击右上角搜索
		stuSearch= (ImageView) findViewById(R.id.title_img_right_sec);
		stuSearch.setOnClickListener(this);
		ll_search= (LinearLayout) findViewById(R.id.ll_seach);
		query = (EditText) findViewById(R.id.query);
		query.setOnClickListener(this);
		search_clear = (ImageButton) findViewById(R.id.search_clear);
		search_clear.setOnClickListener(this);

		refreshView = (PullToRefreshListView) findViewById(R.id.listview);
		// All three pull modes are off, so the wrapper only hosts the list and the refresh
		// listeners set in initData never fire.
		refreshView.setPullLoadEnabled(false);
		refreshView.setPullRefreshEnabled(false);
		refreshView.setScrollLoadEnabled(false);
		swipeListView = refreshView.getRefreshableView();
		// Clearing the divider drawable removes the line, and the height then serves as plain
		// spacing between rows.
		swipeListView.setDivider(null);
		swipeListView.setDividerHeight((int) getResources().getDimension(R.dimen.divider_height_10));
		swipeListView.setCacheColorHint(getResources().getColor(R.color.transparent));

		progress = (ProgressBar) findViewById(R.id.progress);

		sourceData = new ArrayList<StuSignArriveAndNotArrive>();
		adapter = new MySwipeListAdapter(StuSignSwipeListActivity.this, sourceData);
		adapter.setOnCancelBtnClick(btnShowHideListener);
		swipeListView.setAdapter(adapter);
		swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				StuSignArriveAndNotArrive item=(StuSignArriveAndNotArrive)adapter.getItem(position);
                // Class statuses 4, 5 and 6 are refused with a toast; any other value goes on to
                // the search or absent handling.
                if(item.getStudentClassStatus()==4 || item.getStudentClassStatus() == 6 ||item.getStudentClassStatus() == 5){
                	Toast.makeText(StuSignSwipeListActivity.this, "当前学生不可操作!", Toast.LENGTH_SHORT).show();
                }else{
                	// A search row (isSearch 1) first needs its class periods fetched, and the
                	// popup opens from that reply; any other row is marked absent at once.
                	if(item.getIsSearch()==1){

						currentItem = item;
						String studentId=new StringBuilder(String.valueOf(item.getStudentId())).toString();
						loadingData(studentId);
                		
                	}else{
                		// Both the arrive flag and the attendance status become 2. The row is
                		// written by its id before the view animates away, so the table keeps the
                		// change after the adapter drops the row.
                		item.setArriveOrNotarrive(2);
                		item.setAttendClassStatus(2);   //不到
                		
                		 long id1 = item.getId();
             			 dbHelper.updatePieceOfData(id1, item);
             			 collapseArrive(view,position,adapter);
             			 updateDelNums();
                	}
                }

			}
		});
		swipeListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				//加载数据库显示已经消课的学生
			currentItem=(StuSignArriveAndNotArrive) adapter.getItem(position);
				// Only search rows whose attend status is 3 or 4 open the fee-period dialog.
				// Returning true marks the press as handled; every other row returns false.
				if((currentItem.getStudentAttendClassStatus() == 4 || currentItem.getStudentAttendClassStatus() == 3) && currentItem.getIsSearch()==1){
					LL.i(TAG, new StringBuilder(String.valueOf(currentItem.getStudentId())).toString());
					loadKouBanChiShu(new StringBuilder(String.valueOf(currentItem.getStudentId())).toString());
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
		bean = (StuSignEntity) in.getSerializableExtra("item");
		// With no "name" extra className stays null, and postLoad still sends it as
		// classPeriodName.
		onceCount=in.getIntExtra("ONCECOUNT", 1);
		className=in.getStringExtra("name");

		dbHelper = WdOpenHelper.getInstanceWdOpenHelper(getApplicationContext());

		title.setText(bean.getClassPeriodName());

		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});		
		refreshView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
	}

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
	protected void onResume() {
		super.onResume();

		//每次进入都从数据库读取相应的数据
		sourceData.clear();
		adapter.updateSourceData(sourceData);
		sourceData = dbHelper.querySourceListFromSTUSIGN(1);
		adapter.updateSourceData(sourceData);

        // Setting the same adapter again makes the list rebuild all row views from the new data.
        swipeListView.setAdapter(adapter);

        updateDelNums();

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.title_img_right:
			Intent inText = new Intent(StuSignSwipeListActivity.this,StuNotArriveSwipeListActivity.class);
            inText.putExtra("item", bean);
            startActivity(inText);
			break;
		// Any search row with neither a period id nor a source school stops the upload. The toast
		// names the first such student and nothing is posted.
		case R.id.finish:
			//上传数据到服务器.遍历
			for (StuSignArriveAndNotArrive item : sourceData) {
				if (item.getIsSearch() ==1) {
					if (TextUtils.isEmpty(item.getClassPeriodId()) && TextUtils.isEmpty(item.getFromSchool())) {
						//扣班期没有选择
						Toast.makeText(StuSignSwipeListActivity.this,"请选择"+item.getStudentName()+"的扣费班期", Toast.LENGTH_LONG).show();
						return;
					}
				}	
			}
			// The payload comes from the table, not from sourceData, so only rows written through
			// the helper are sent.
			List<StuSignArriveAndNotArrive> temp = dbHelper.queryUploadSourceListFromSTUSIGN();
			LL.i(TAG, "temp size:"+temp.size());
			LL.e(TAG, new StringBuilder(String.valueOf(bean.getClassPeriodId())).toString());
			String json = JsonUtil.packUpdateDataToJson(temp, bean);
			LL.i("upload", json);
			postLoad(json,0);
			break;
		// Tapping the search box runs a search with the trimmed text; empty text does nothing.
		case R.id.query:
			searchContext = query.getText().toString().trim();
			if(!TextUtils.isEmpty(searchContext)){
				getSearch();
			}
			break;
		case R.id.search_clear:
			query.setText("");
			break;
		// Same check and packing as finish; the only difference is type 1, sent as isPush.
		case R.id.remark:     //留备注(入班校验的话需要扣费)
			for (StuSignArriveAndNotArrive item : sourceData) {
				if (item.getIsSearch() ==1) {
					if (TextUtils.isEmpty(item.getClassPeriodId()) && TextUtils.isEmpty(item.getFromSchool())) {
						//扣班期没有选择
						Toast.makeText(StuSignSwipeListActivity.this,"请选择"+item.getStudentName()+"的扣费班期", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			List<StuSignArriveAndNotArrive> mTemp = dbHelper.queryUploadSourceListFromSTUSIGN();
			LL.i(TAG, "temp size:"+mTemp.size());
			LL.e(TAG, new StringBuilder(String.valueOf(bean.getClassPeriodId())).toString());
			String mJson = JsonUtil.packUpdateDataToJson(mTemp, bean);
			LL.i("upload", mJson);
			postLoad(mJson,1);
			break;
		case R.id.title_img_right_sec:
			//跳转到查询学生页面
			Intent intent = new Intent(StuSignSwipeListActivity.this,StuSignSearchMain.class);
			// The search screen gets the session's period id under the CLASSPERIODID key.
			intent.putExtra(CLASSPERIODID, bean.getClassPeriodId());
			LL.i(TAG, "CLASSPERIODID:"+bean.getClassPeriodId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}


	
	/**
	 * 根据关键字查询学生
	 */
	public void getSearch(){
		// Posts the period id, the selected school area and the keyword; the spinner stays up
		// until either callback hides it.
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("classPeriodId", bean.getClassPeriodId());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());	
		params.put("keyCode", searchContext);
		WodeRestClient.post(WWWURL.SEARCH_STUDENT, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						progress.setVisibility(View.GONE);
						String json = new String(arg2);
						LL.i(TAG, "json" + json);
						searchStudentBean = JsonUtil
								.parseSearchStudentBean(json);
						student = searchStudentBean.getStudent();
						// Each result is flagged isSearch 1, which the tap, long press and upload
						// checks use to tell search rows apart. The addAll below compiles because
						// StudentBean is a StuSignArriveAndNotArrive.
						for (SearchStudentBean.StudentBean bean : student) {
                            bean.setIsSearch(1);
                        }
						if(student.size() > 0){							
							// Results go in at index 0, so each new search shows above existing
							// rows.
							sourceData.addAll(0, student);
							adapter.notifyDataSetChanged();
						}else {							
							Toast.makeText(StuSignSwipeListActivity.this, "没有该学生信息!",Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						progress.setVisibility(View.GONE);
						Toast.makeText(StuSignSwipeListActivity.this, "网络连接失败,请检查网络连接!", Toast.LENGTH_SHORT).show();

					}
				});
		LL.e(TAG, WWWURL.SEARCH_STUDENT+"?"+ params.toString());

	}
	

	private List<BuDianStudentBean.ClassPeriodBean> classPeriod=new ArrayList<BuDianStudentBean.ClassPeriodBean>();

	/**
	 * 加载消课班期名字
	 * @param studentId
	 */
	public void loadingData(String studentId){

		RequestParams params = new RequestParams();
		// Posts the student id and the selected account; unlike the other requests, no spinner is
		// shown.
		params.put("studentId", studentId);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.SEARCH_STUDENT_URL, params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String json=new String(arg2);
				LL.i(TAG,json);

				// A failure shows a toast; on success the popup below opens from its own
				// constructor.
				BuDianStudentBean buDianStudentBean=JsonUtil.parseBuDianStudentBean(json);
				// The field is replaced by each reply, and the popup receives the list directly
				// and reads it as the user picks.
				classPeriod=buDianStudentBean.getClassPeriod();
				new RightPopupWindows(StuSignSwipeListActivity.this, classPeriod);//消课班期
				LL.i(TAG, "集合大小:"+classPeriod.size());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast.makeText(StuSignSwipeListActivity.this, "网络连接失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
			}
		});

		LL.e(TAG, WWWURL.SEARCH_STUDENT_URL+"?"+ params.toString());
	}

	 /**
	  * Caches the name view in the row's tag so a recycled row in the popup list skips the lookup.
	  */
	 class School_area_itemHolder
	   {
		  TextView schoolAreaName; //学校区域姓名
	   }

	@Override
	public void onCancelBtnClick(int position) {
		// Uses swipeListener to run the swipe list's dismiss animation for the given position.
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

	MySwipeListAdapter.OnSwipeListBtnClickListener btnShowHideListener = new MySwipeListAdapter.OnSwipeListBtnClickListener() {
		@Override
		public void onShowViewBtnClick(View needShowView, int position) {
		}

		@Override
		public void onHidenViewBtnClick(View needHideView, int position) {
		}

		@Override
		public void onCancelBtnClick(int position) {
		}
	};

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(StuSignSwipeListActivity.this, "链接失败,请重试!", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String json = new String(arg2);
			LL.i(TAG, json);
			// The parsed roster goes to the helper, which returns a count. With 0 the list is left
			// as it was and only the spinner is hidden; with 3, for example, the list is reloaded
			// from the table and pushed to the adapter.
			int nums = dbHelper.insertDataToSTUSIGN(JsonUtil.parseClassStudent(json));
			//否则刷新列表数据
			if (nums > 0) {
				sourceData = dbHelper.querySourceListFromSTUSIGN(1);
			} else {
				progress.setVisibility(View.GONE);
				return;
			}

			progress.setVisibility(View.GONE);
			adapter.updateSourceData(sourceData);
			updateDelNums();
		}
	};

	private void loadData() {
		// Posts the timetable id and period id from bean, today's date from TimeUtil and the
		// selected account, and answers through responseHandler.
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
		params.put("classPeriodId", bean.getClassPeriodId());
		params.put("signingDate", TimeUtil.getCurrentDate());
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.CLASS_STUDENT, params, responseHandler);
		LL.e(TAG, WWWURL.CLASS_STUDENT+"?"+ params.toString());
	}


	/**
	 * Milliseconds for each phase; the slide and the shrink run one after the other, so a row
	 * takes 200 ms to leave.
	 */
	private int animationDuration = 100;

	/**
	 * 安卓动画特点之一,设置view高度或宽度时候需要使用如下方法 ValueAnimator, 这里说明
	 * 
	 * @param v
	 * @param index
	 * @param adapter
	 */
	private void collapseArrive(final View v,final int index,final MySwipeListAdapter adapter) {		
		// The row first slides 1000 px to the left, which pushes it fully off most screens.
		ObjectAnimator anim = ObjectAnimator.ofFloat(v,"translationX", 0f,-1000f);
		
		anim.setDuration(animationDuration);
		// 安卓动画特点之一,设置view高度需要下面的方法 ValueAnimator, 这里说明
		final int height = v.getMeasuredHeight();
		ValueAnimator anim2 = ValueAnimator.ofInt(height,0);
		anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Integer curHeight = (Integer) animation.getAnimatedValue();
				v.getLayoutParams().height = curHeight;
				v.requestLayout();
			}
		});
		// The adapter drops the row only after the shrink ends, so the rows below shift once the
		// row is gone from view. The tapped row is looked up again at that point.
		final Object tapped = adapter.getItem(index);
		anim2.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				for (int i = 0; i < adapter.getCount(); i++) {
					if (adapter.getItem(i) == tapped) {
						adapter.remove(i);
						break;
					}
				}
				super.onAnimationEnd(animation);
			}
		});
		anim2.setDuration(animationDuration);

		AnimatorSet set = new AnimatorSet();
		// play(anim).before(anim2) runs the slide to its end before the height shrink starts.
		set.play(anim).before(anim2);
		set.start();
	}


	public void updateDelNums() {
	}

	/** Saves a searched student's fee school; a row of the in-screen search enters the table here. */
	static void saveSearchedRow(WdOpenHelper dbHelper, StuSignArriveAndNotArrive row, int schoolId) {
		// All four fields are overwritten: both statuses and the arrive flag become 1, and the
		// school id is stored as a string.
		row.setAttendClassStatus(1);
		row.setStudentClassStatus(1);
		row.setFromSchool(schoolId + "");
		row.setArriveOrNotarrive(1);
		// Id 0 means the row is not yet in the table, so it is inserted and keeps the returned id.
		// Choosing again for the same row then updates it instead of inserting a second copy.
		if (row.getId() == 0) {
			row.setId(dbHelper.insertOnePieceOfDataToStusign(row));
		} else {
			dbHelper.updatePieceOfData(row.getId(), row);
		}
	}

	
	/**
	 * 显示消课班期
	 * @param listener
	 */
	private void showDialog( DialogInterface.OnClickListener listener){
		// The adapter reads periodList when the dialog draws, and the listener's index points into
		// the same list.
		DialogAdapter adapter = new DialogAdapter();
		AlertDialog.Builder builder = new AlertDialog.Builder(StuSignSwipeListActivity.this);
		builder.setTitle("选择扣费课期").setAdapter(adapter, listener);
		builder.create().show();
	}


	class DialogAdapter extends BaseAdapter{
	 	
		public int getCount() {
			return periodList.size();
		}
		public Object getItem(int position) {
			return periodList.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			ClassPeriodEntity item = periodList.get(position);
			// A new row view is inflated on every call, with no recycling of convertView.
			View view = getLayoutInflater().inflate( R.layout.dialog_content_item, null );
			TextView textview = (TextView) view.findViewById(R.id.content);
			textview.setText(item.getClassPeriodName());
			return view;
		}
	}
	
	private DialogInterface.OnClickListener itemsListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface arg0, int which) {
			// which is the position of the tapped dialog row, matching the same index in
			// periodList.
			ClassPeriodEntity item = periodList.get(which);
			// The chosen period id is stored as a string and the row is saved like a tapped search
			// row, entering the table when it has no id; this is what lets the finish and remark
			// checks pass for this student and the upload carry it.
			currentItem.setClassPeriodId(item.getClassPeriodId()+"");
			saveSearchedRow(dbHelper, currentItem, item.getSchoolId());
		}
	};
	
	AsyncHttpResponseHandler loadKouBanChiShuHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
			Toast.makeText(StuSignSwipeListActivity.this, "链接失败,请重试!",Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			// The spinner is hidden on any reply; an empty period list shows no dialog and no
			// message.
			progress.setVisibility(View.GONE);
			String json = new String(arg2);
			periodList = JsonUtil.parseClassPeriodJson(json);
			if(periodList.size() != 0){
				showDialog(itemsListener);
				LL.i(TAG, json);
			}
		}
	};
	public void loadKouBanChiShu(String stuid) {
		// Posts the student id and the selected account; the reply goes to
		// loadKouBanChiShuHandler.
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("studentId", stuid);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.SIGN_COURSENAME, params,loadKouBanChiShuHandler);
	}
	/**
	 * Full-screen popup listing class periods for currentItem; it builds its list, shows itself
	 * and wires cancel inside the constructor, so creating it is enough to display it. A tapped
	 * period saves the row and dismisses; cancel only dismisses.
	 */
	public class RightPopupWindows extends PopupWindow
	 {
	     LinearLayout courseName;
	     public RightPopupWindows(Context context,final List<BuDianStudentBean.ClassPeriodBean> list) 
	        {
	      View view = View.inflate(context, R.layout.right_btn_click_show, null);
	      ListView shool_area=(ListView) view.findViewById(R.id.shool_area);
	      // The whole content fades in while the inner panel slides up from the bottom.
	      Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
	      view.startAnimation(animation);
	      TextView title=(TextView) view.findViewById(R.id.item_title);
	      title.setText("选择课程");
	      LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup); 
	      ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
	      courseName=(LinearLayout) view.findViewById(R.id.shoolAreaLayout);
	      shool_area.setAdapter(new BaseAdapter()
	        {		
			public View getView(int position, View convertView, ViewGroup parent) {
				School_area_itemHolder school_area_itemHolder;
				if(convertView==null)
				{
					school_area_itemHolder=new School_area_itemHolder();
					convertView=getLayoutInflater().inflate(R.layout.school_area_item, null);
					school_area_itemHolder.schoolAreaName=(TextView) convertView.findViewById(R.id.schoolAreaName);
					convertView.setTag(school_area_itemHolder);
				}else
				{
					school_area_itemHolder=(School_area_itemHolder) convertView.getTag();
				}
				
				school_area_itemHolder.schoolAreaName.setText(list.get(position).getClassPeriodName());
				
				return convertView;
			}		
			public long getItemId(int position) {
				return position;
			}		
			public Object getItem(int position) {
				return list.get(position);
			}		
			public int getCount() {
				return list.size();
			}
		});
	      
	      shool_area.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	        {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			 {
				// The tapped row gets both statuses 1 and the source school, which satisfies the
				// finish and remark check, and is saved to the local table the upload reads.
				saveSearchedRow(dbHelper, currentItem, list.get(position).getSchoolId());

				dismiss();
	          }
	     });

	 // Size, background and focus are set before showAtLocation; a background drawable lets
	 // outside touches dismiss the popup on platform versions that need one.
	 setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	 setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	 setBackgroundDrawable(getResources().getDrawable(R.color.backColor));
	 setFocusable(true);
	 setOutsideTouchable(true);
	 setContentView(view);
	 // swipeListView only supplies the window to attach to; Gravity.BOTTOM with zero offsets
	 // places the popup against the bottom edge.
	 showAtLocation(swipeListView, Gravity.BOTTOM, 0, 0);
	 update();
	 // The cancel button is wired after the popup is shown, which works because the view is
	 // already its content.
	 Button cancelButton=(Button) view.findViewById(R.id.cancel);
	 cancelButton.setOnClickListener(new View.OnClickListener() 
	   {
			public void onClick(View v) 
			 {
			  dismiss();
			  }
	  });

	 }
	}
	
	private void hideSoftKeyboard() {
		// Hides the keyboard only when the window's soft input mode is not already the hidden
		// state and some view holds focus, since the focused view gives the window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


    public void postLoad(String json,int type){
		LL.i(TAG, json);
		 progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
        // onceCount is sent as a string; isPush carries the type, 0 from finish and 1 from remark.
        params.put("kouFeiCount", String.valueOf(onceCount));           //传的是签到的班期所有人的集合数字
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("userId", AccountManage.getUserId());
        params.put("json", json);
        params.put("customerId",LoginManage.getSelectAccount());
        params.put("isPush", type);  //留备注--1   ---上传0
        params.put("classPeriodName", className);
        WodeRestClient.post(WWWURL.EXECUTIVE_SAVEATTENDCLASSRECORD, params,
                updateReasonHandler);
        LL.i(TAG, WWWURL.EXECUTIVE_SAVEATTENDCLASSRECORD+"?"+ params.toString());
        
	}
    AsyncHttpResponseHandler updateReasonHandler = new AsyncHttpResponseHandler()
    {
        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3)
        {
            Toast.makeText(StuSignSwipeListActivity.this, "链接失败,请重试!",Toast.LENGTH_SHORT).show();
            progress.setVisibility(View.GONE);
        }
        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
        {
        	String json=new String(arg2);
        	LL.i(TAG, json);
        	// The reply is reduced to a boolean and returned as the STATUS extra with RESULT_OK.
        	// The screen closes whatever that value is; only a failed request keeps it open for a
        	// retry.
        	boolean b = JsonUtil.parseSecondResponseJson(json);
        	Intent in = new Intent();
        	in.putExtra("STATUS", b);
        	setResult(RESULT_OK, in);
        	finish();
        	progress.setVisibility(View.GONE);
        }
    };

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Runs after the screen is gone and calls cleanAllData on the shared helper instance that
        // the other sign-in screens also get.
        dbHelper.cleanAllData();
	}
	
}
