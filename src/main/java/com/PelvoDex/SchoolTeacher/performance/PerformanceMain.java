/*
 * Shows a teacher's growth page: a title bar, two rows of counters, and four pull-to-refresh
 * lists, of which only one is visible at a time. Tapping a list's image button resets paging to
 * page 1, empties that list's backing data, wires its pull handlers and posts a request with
 * growupType 1 to 4 to the teacher-group endpoint. The matching response handler parses the reply,
 * refreshes every counter from it, and appends the returned records to that list through the
 * shared adapter. The page number, adapter, loading dialog and last parsed reply are single fields
 * shared by all four lists, so they always reflect the list opened last.
 */
package com.PelvoDex.SchoolTeacher.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.TeacherGroupBean;
import com.PelvoDex.SchoolTeacher.ui.customdialog.SpotsDialog;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 教师成长界面
 */
public class PerformanceMain extends SchoolBaseActivity implements View.OnClickListener{
	
	private TextView title;
	
	public final static String TAG = "PerformanceMainActivity";
	
	/**
	 * Sentinel for updateLineTwoShowText: a count equal to -1 leaves that label's current text
	 * unchanged.
	 */
	public static final int DONT_UPDATE = -1;

	private ImageButton leftBtn, rightBtn;
	
	/**
	 * ivGood gets a click listener, but onClick has no case for it, so its taps fall through to
	 * the default branch and do nothing.
	 */
	private ImageButton ivGood,ivGoodComment,ivBadComment,ivNice,ivComplaint,ivSearch,ivCheck;
	
	/**
	 * Counter labels, rewritten by every successful response whichever list made the request.
	 */
	private TextView tvGood,tvGoodComment,tvBadComment,tvNice,tvComplaint,tvSearch,tvCheck;
	
	/*赞誉控件*/
	private ListView lv_zanyu;
	private PullToRefreshListView lv_zanyu_refresh;//赞誉PullToRefresh
	/**
	 * Backing records for growupType 1; cleared when the list is opened and extended by
	 * responseHandler1 with each page received.
	 */
	private List<TeacherGroupBean.ContentBean.DataBean> zanYuData;
	
	/*投诉控件*/
	private ListView lv_tousu;
	private PullToRefreshListView lv_tousu_refresh;//投诉PullToRefresh
	/**
	 * Backing records for growupType 2, filled by responseHandler2.
	 */
	private List<TeacherGroupBean.ContentBean.DataBean> touSuData;
	
	/*教研控件*/
	private ListView lv_jiaoyan;
	private PullToRefreshListView lv_jiaoyan_refresh;//教研PullToRefresh
	/**
	 * Backing records for growupType 3, filled by responseHandler3.
	 */
	private List<TeacherGroupBean.ContentBean.DataBean> jiaoYanData;
	
	/*查询控件*/
	private ListView lv_chaxun;
	private PullToRefreshListView lv_chaxun_refresh;//查询PullToRefresh
	/**
	 * Backing records for growupType 4, filled by responseHandler4.
	 */
	private List<TeacherGroupBean.ContentBean.DataBean> chaXunData;
	
	
	/**
	 * Each show method replaces this with an adapter over its own list, and all four success
	 * handlers call notifyDataSetChanged on whatever it holds at that moment.
	 */
	private PerformanceAdapter adapter;
	
	/**
	 * Each loadData call replaces this with a new dialog, and whichever handler finishes cancels
	 * the one the field holds then.
	 */
	private SpotsDialog dialog;
	
	/**
	 * 1-based page number sent with every request and shared by all four lists: set to 1 when a
	 * list opens, incremented before a pull-up load, and decremented again if that load fails.
	 */
	private int pageIndex = 1;
	
	/**
	 * Holds the last parsed reply; each success handler overwrites it before reading the counters
	 * and records.
	 */
	private TeacherGroupBean bean;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutID() {
		return R.layout.performance_main_layout;
	}

	@Override
	public void initView() {
		super.initView();
		title=(TextView) this.findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		// The right title button is hidden, so onClick only handles the back button from the title
		// bar.
		rightBtn.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.studentGrow));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		
	  // The four lists must exist before initViews runs, because initViews opens the praise list
	  // and showZanYuData calls clear() on zanYuData.
	  zanYuData = new ArrayList<TeacherGroupBean.ContentBean.DataBean>();
	  touSuData = new ArrayList<TeacherGroupBean.ContentBean.DataBean>();
	  jiaoYanData = new  ArrayList<TeacherGroupBean.ContentBean.DataBean>();
	  chaXunData = new ArrayList<TeacherGroupBean.ContentBean.DataBean>();
	  
	  initViews();
	  initOnClickListener();
	  
	}
	
	/**
	 * Looks up the counter buttons, labels and the four refresh views, then opens the praise list
	 * so it is the list shown and loaded when the screen starts.
	 */
	public void initViews(){
		ivGood = (ImageButton) findViewById(R.id.ivGood);
		ivGoodComment = (ImageButton) findViewById(R.id.ivGoodComment);
		ivBadComment = (ImageButton) findViewById(R.id.ivBadComment);
		tvGood = (TextView) findViewById(R.id.tvGood);
		tvGoodComment = (TextView) findViewById(R.id.tvGoodComment);
		tvBadComment = (TextView) findViewById(R.id.tvBadComment);
		
		ivNice = (ImageButton) findViewById(R.id.ivNice);
		ivComplaint = (ImageButton) findViewById(R.id.ivComplaint);
		ivSearch = (ImageButton) findViewById(R.id.ivSearch);
		ivCheck = (ImageButton) findViewById(R.id.ivCheck);
		tvNice = (TextView) findViewById(R.id.tvNice);
		tvComplaint = (TextView) findViewById(R.id.tvComplaint);
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		tvCheck = (TextView) findViewById(R.id.tvCheck);
		
		
		/*初始化赞誉*/
		lv_zanyu_refresh = (PullToRefreshListView) findViewById(R.id.lv_zanyu);
		/*初始化投诉*/
		lv_tousu_refresh = (PullToRefreshListView) findViewById(R.id.lv_tousu);
		/*初始化教研*/
		lv_jiaoyan_refresh = (PullToRefreshListView) findViewById(R.id.lv_jiaoyan);
		/*初始化查询*/
		lv_chaxun_refresh = (PullToRefreshListView) findViewById(R.id.lv_chaxun);
		// Opens the praise list at startup, so the first request sent is growupType 1, page 1.
		showZanYuData();
	}
	
	
	/**
	 * Makes the praise list the only visible one, restarts it at page 1 with empty data, enables
	 * pull-up paging, sends the first request and binds a new adapter over zanYuData.
	 */
	private void showZanYuData() {
		// Resetting both the page and the data means reopening the list, even while it is already
		// shown, reloads it from the first page instead of appending duplicates.
		pageIndex = 1;
		zanYuData.clear();
		lv_zanyu_refresh.setVisibility(View.VISIBLE);
		lv_tousu_refresh.setVisibility(View.GONE);
		lv_jiaoyan_refresh.setVisibility(View.GONE);
		lv_chaxun_refresh.setVisibility(View.GONE);
		// Pull-up loading is switched on and marked as having more data; only a later empty reply
		// or a reopen changes that flag.
		lv_zanyu_refresh.setPullLoadEnabled(true);
		lv_zanyu_refresh.setHasMoreData(true);
		lv_zanyu_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
		  
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-down only ends both indicators; it sends no request and leaves the data as
				// it is.
				lv_zanyu_refresh.onPullDownRefreshComplete();
				lv_zanyu_refresh.onPullUpRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advances the shared page before loading, e.g. from 1 to 2, so the request asks
				// for the next page; a failed load moves it back.
				pageIndex = pageIndex + 1;
				loadData(1);
			}
		});
		
		// The request is sent before the adapter below is created; loopj delivers the response
		// later on the UI thread, and by then the adapter field points at the adapter built here.
		loadData(1);
		lv_zanyu = lv_zanyu_refresh.getRefreshableView();
		lv_zanyu.setDivider(null);// 去除下划线
		lv_zanyu.setDividerHeight(0);// 去除下划线
		// Shows the current refresh time from TimeUtil as the last-updated label.
		lv_zanyu_refresh.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		// The adapter wraps the same zanYuData object that responseHandler1 appends to, so
		// notifyDataSetChanged shows the new rows without rebinding.
		adapter = new PerformanceAdapter(getApplication(), zanYuData);
		lv_zanyu.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Same sequence as showZanYuData for the complaint list, using touSuData, growupType 2 and
	 * responseHandler2.
	 */
	private void showTouSuData() {
		pageIndex = 1;
		touSuData.clear();
		lv_tousu_refresh.setVisibility(View.VISIBLE);
		lv_zanyu_refresh.setVisibility(View.GONE);
		lv_jiaoyan_refresh.setVisibility(View.GONE);
		lv_chaxun_refresh.setVisibility(View.GONE);
		lv_tousu_refresh.setPullLoadEnabled(true);
		lv_tousu_refresh.setHasMoreData(true);
		lv_tousu_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
		  
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				lv_tousu_refresh.onPullDownRefreshComplete();
				lv_tousu_refresh.onPullUpRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = pageIndex + 1;
				loadData(2);
			}
		});
		
		loadData(2);
		lv_tousu = lv_tousu_refresh.getRefreshableView();
		lv_tousu.setDivider(null);// 去除下划线
		lv_tousu.setDividerHeight(0);// 去除下划线
		lv_tousu_refresh.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		adapter = new PerformanceAdapter(getApplication(), touSuData);
		lv_tousu.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Same sequence as showZanYuData for the teaching-research list, using jiaoYanData, growupType
	 * 3 and responseHandler3.
	 */
	private void showJiaoYanData() {
		pageIndex = 1;
		jiaoYanData.clear();
		lv_jiaoyan_refresh.setVisibility(View.VISIBLE);
		lv_zanyu_refresh.setVisibility(View.GONE);
		lv_tousu_refresh.setVisibility(View.GONE);
		lv_chaxun_refresh.setVisibility(View.GONE);
		lv_jiaoyan_refresh.setPullLoadEnabled(true);
		lv_jiaoyan_refresh.setHasMoreData(true);
		lv_jiaoyan_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
		  
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				lv_jiaoyan_refresh.onPullDownRefreshComplete();
				lv_jiaoyan_refresh.onPullUpRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = pageIndex + 1;
				loadData(3);
			}
		});
		
		loadData(3);
		lv_jiaoyan = lv_jiaoyan_refresh.getRefreshableView();
		lv_jiaoyan.setDivider(null);// 去除下划线
		lv_jiaoyan.setDividerHeight(0);// 去除下划线
		lv_jiaoyan_refresh.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		adapter = new PerformanceAdapter(getApplication(), jiaoYanData);
		lv_jiaoyan.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Same sequence as showZanYuData for the query list, using chaXunData, growupType 4 and
	 * responseHandler4.
	 */
	private void showChaXunData() {
		pageIndex = 1;
		chaXunData.clear();
		lv_chaxun_refresh.setVisibility(View.VISIBLE);
		lv_zanyu_refresh.setVisibility(View.GONE);
		lv_tousu_refresh.setVisibility(View.GONE);
		lv_jiaoyan_refresh.setVisibility(View.GONE);	
		lv_chaxun_refresh.setPullLoadEnabled(true);
		lv_chaxun_refresh.setHasMoreData(true);
		lv_chaxun_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
		  
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				lv_chaxun_refresh.onPullDownRefreshComplete();
				lv_chaxun_refresh.onPullUpRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = pageIndex + 1;
				loadData(4);
			}
		});
		
		loadData(4);
		lv_chaxun = lv_chaxun_refresh.getRefreshableView();
		lv_chaxun.setDivider(null);// 去除下划线
		lv_chaxun.setDividerHeight(0);// 去除下划线
		lv_chaxun_refresh.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		adapter = new PerformanceAdapter(getApplication(), chaXunData);
		lv_chaxun.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * The activity is the single listener for every button; onClick tells them apart by view id.
	 * The back button is registered separately in initView.
	 */
	public void initOnClickListener() {
		ivGood.setOnClickListener(this);
		ivGoodComment.setOnClickListener(this);
		ivBadComment.setOnClickListener(this);
		
		ivNice.setOnClickListener(this);
		ivComplaint.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		ivCheck.setOnClickListener(this);
	}
	
	

	@Override
	public void initData() {
		super.initData();
	}
	
	 /**
	  * Handles replies to growupType 1 requests for the praise list.
	  */
	 AsyncHttpResponseHandler responseHandler1 = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Undoes the pull-up increment. For example, a failed pull-up from page 1 to 2
				// returns pageIndex to 1, and the guard keeps a failed first page from dropping it
				// to 0.
				if (pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}
				lv_zanyu_refresh.onPullUpRefreshComplete();
				dialog.cancel();
				Toast.makeText(PerformanceMain.this.getApplication(), "请求网络失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Decodes the body with the platform default charset before it is parsed into the
				// shared bean.
				String json = new String(responseBody);
				LL.i(TAG, json);
				bean = JsonUtil.parseTeacherGroupBean(json);
				// All counters are refreshed from every reply, whichever list requested it.
				int updataGood = bean.getContent().getGoodNum();
				int updatalike = bean.getContent().getLikeNum();
				int updatanolike = bean.getContent().getNolikeNum();
				updateLineOneShowText(updataGood,updatalike,updatanolike);
				
				int updatanice = bean.getContent().getNiceNum();
				int updataangry = bean.getContent().getAngryNum();
				int updatacheck = bean.getContent().getCheckMsg();
				int updatateach = bean.getContent().getTeachStudy();
				// Argument order matters: teachStudy is passed as searchNum for the research
				// label, and checkMsg as checkNum for the query label.
				updateLineTwoShowText(updatanice,updataangry,updatateach,updatacheck);
				List<TeacherGroupBean.ContentBean.DataBean> temp = new ArrayList<TeacherGroupBean.ContentBean.DataBean>();
				temp.clear();
				temp = bean.getContent().getData();
				
				// An empty page leaves the list unchanged, ends the pull-up indicator and shows a
				// "no more data" toast. hasMoreData stays true here, so pulling up again sends
				// another request.
				if(temp.size()<=0){
					dialog.cancel();
					lv_zanyu_refresh.onPullUpRefreshComplete();
					Toast.makeText(PerformanceMain.this.getApplication(), "没有更多数据了...", Toast.LENGTH_SHORT).show();
				}else{			
		            // The records are appended, so page 2 rows follow page 1 rows in the same
		            // list.
		            zanYuData.addAll(temp);	           
					adapter.notifyDataSetChanged();
					lv_zanyu_refresh.onPullUpRefreshComplete();
					lv_zanyu_refresh.onPullDownRefreshComplete();
					dialog.cancel();
				}
			}

		};
		
		/**
		 * Handles growupType 2 replies for the complaint list, in the same way as
		 * responseHandler1.
		 */
		AsyncHttpResponseHandler responseHandler2 = new AsyncHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}
				lv_tousu_refresh.onPullUpRefreshComplete();
				Toast.makeText(PerformanceMain.this.getApplication(), "请求网络失败", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				LL.i(TAG, json);
				bean = JsonUtil.parseTeacherGroupBean(json);
				int updataGood = bean.getContent().getGoodNum();
				int updatalike = bean.getContent().getLikeNum();
				int updatanolike = bean.getContent().getNolikeNum();
				updateLineOneShowText(updataGood,updatalike,updatanolike);
				
				int updatanice = bean.getContent().getNiceNum();
				int updataangry = bean.getContent().getAngryNum();
				int updatacheck = bean.getContent().getCheckMsg();
				int updatateach = bean.getContent().getTeachStudy();
				updateLineTwoShowText(updatanice,updataangry,updatateach,updatacheck);
				List<TeacherGroupBean.ContentBean.DataBean> temp = new ArrayList<TeacherGroupBean.ContentBean.DataBean>();
				temp.clear();
				temp = bean.getContent().getData();
				
				if(temp.size()<=0){
					dialog.cancel();
					lv_tousu_refresh.onPullUpRefreshComplete();
					Toast.makeText(PerformanceMain.this.getApplication(), "没有更多数据了...", Toast.LENGTH_SHORT).show();
				}else{				            
					touSuData.addAll(temp);				
					adapter.notifyDataSetChanged();
					lv_tousu_refresh.onPullUpRefreshComplete();
					lv_tousu_refresh.onPullDownRefreshComplete();
					dialog.cancel();
				}
				
				
			}
		};
		
		/**
		 * Handles growupType 3 replies for the research list. It differs from handlers 1 and 2
		 * only when a page is empty.
		 */
		AsyncHttpResponseHandler responseHandler3 = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}
				lv_jiaoyan_refresh.onPullUpRefreshComplete();
				dialog.cancel();
				Toast.makeText(PerformanceMain.this.getApplication(), "请求网络失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				LL.i(TAG, json);
				bean = JsonUtil.parseTeacherGroupBean(json);
				int updataGood = bean.getContent().getGoodNum();
				int updatalike = bean.getContent().getLikeNum();
				int updatanolike = bean.getContent().getNolikeNum();
				updateLineOneShowText(updataGood,updatalike,updatanolike);
				
				int updatanice = bean.getContent().getNiceNum();
				int updataangry = bean.getContent().getAngryNum();
				int updatacheck = bean.getContent().getCheckMsg();
				int updatateach = bean.getContent().getTeachStudy();
				updateLineTwoShowText(updatanice,updataangry,updatateach,updatacheck);
				List<TeacherGroupBean.ContentBean.DataBean> temp = new ArrayList<TeacherGroupBean.ContentBean.DataBean>();
				temp.clear();
				temp = bean.getContent().getData();
				
				if(temp.size()<=0){
					dialog.cancel();
					// On an empty page this handler marks the list as having no more data instead
					// of completing the pull-up, so pull-up loading stays off until the list is
					// reopened.
					lv_jiaoyan_refresh.setHasMoreData(false);
					Toast.makeText(PerformanceMain.this.getApplication(), "没有更多数据了...", Toast.LENGTH_SHORT).show();
				}else{				           
					jiaoYanData.addAll(temp);			
					adapter.notifyDataSetChanged();
					lv_jiaoyan_refresh.onPullUpRefreshComplete();
					lv_jiaoyan_refresh.onPullDownRefreshComplete();
					dialog.cancel();
				}

			}

		};
		
		/**
		 * Handles growupType 4 replies for the query list, with the same empty-page handling as
		 * responseHandler3.
		 */
		AsyncHttpResponseHandler responseHandler4 = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}
				lv_chaxun_refresh.onPullUpRefreshComplete();
				dialog.cancel();
				Toast.makeText(PerformanceMain.this.getApplication(), "请求网络失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				LL.i(TAG, json);
				bean = JsonUtil.parseTeacherGroupBean(json);
				int updataGood = bean.getContent().getGoodNum();
				int updatalike = bean.getContent().getLikeNum();
				int updatanolike = bean.getContent().getNolikeNum();
				updateLineOneShowText(updataGood,updatalike,updatanolike);
				
				int updatanice = bean.getContent().getNiceNum();
				int updataangry = bean.getContent().getAngryNum();
				int updatacheck = bean.getContent().getCheckMsg();
				int updatateach = bean.getContent().getTeachStudy();
				updateLineTwoShowText(updatanice,updataangry,updatateach,updatacheck);
				List<TeacherGroupBean.ContentBean.DataBean> temp = new ArrayList<TeacherGroupBean.ContentBean.DataBean>();
				temp.clear();
				temp = bean.getContent().getData();
				
				if(temp.size()<=0){
					dialog.cancel();
					lv_chaxun_refresh.setHasMoreData(false);
					Toast.makeText(PerformanceMain.this.getApplication(), "没有更多数据了...", Toast.LENGTH_SHORT).show();
				}else{				            
					chaXunData.addAll(temp);			
					adapter.notifyDataSetChanged();
					lv_chaxun_refresh.onPullUpRefreshComplete();
					lv_chaxun_refresh.onPullDownRefreshComplete();
					dialog.cancel();
				}
			}

		};
		
		
		/**
		 * Builds one POST to the teacher-group endpoint for the given list type with the current
		 * shared page, shows a loading dialog, and picks the response handler that matches the
		 * type.
		 */
		private void loadData(int type){
			dialog = OnLoading.getCustomDialogDark(this, "正在加载...");
			dialog.show();
			RequestParams params = new RequestParams();
			params.put("customerId", LoginManage.getSelectAccount());
			params.put("teacherId", AccountManage.getPersonId());
			// Each page asks for up to 500 records.
			params.put("pageSize", 500);
			params.put("pageIndex", pageIndex);
			// The type is sent as text, e.g. 3 becomes "3".
			params.put("growupType", "" + type);		
			// Each type from 1 to 4 has its own handler, so the reply is appended to the matching
			// list; any other value sends no request.
			if(type == 1){
				WodeRestClient.post(WWWURL.TEACHERGROUP_URL, params, responseHandler1);
			}else if(type == 2){
				WodeRestClient.post(WWWURL.TEACHERGROUP_URL, params, responseHandler2);
			}else if(type == 3){
				WodeRestClient.post(WWWURL.TEACHERGROUP_URL, params, responseHandler3);
			}else if(type == 4){
				WodeRestClient.post(WWWURL.TEACHERGROUP_URL, params, responseHandler4);
			}
			// Logs the endpoint together with the encoded parameters.
			LL.i(TAG, WWWURL.TEACHERGROUP_URL + params.toString());
		}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.ivGoodComment://好评
			Intent intentgod = new Intent(this,TeacherEvaluateActivity.class);
			// The good-comment screen is opened with extra "selected" = 1; the bad-comment screen
			// below gets 2.
			intentgod.putExtra("selected", 1);
			startActivity(intentgod);
			break;
		    case R.id.ivBadComment://差评
			Intent intentbad = new Intent(this,TeacherEvaluateBadActivity.class);
			intentbad.putExtra("selected", 2);
			startActivity(intentbad);
			break;
		case R.id.ivNice:
			LL.d(TAG, "inNice");
			// Each tab tap reopens its list from page 1 and sends a new request, even if that list
			// is already showing.
			showZanYuData();
			break;
		case R.id.ivComplaint:
			LL.d(TAG, "ivComplaint");
			showTouSuData();
			break;
		case R.id.ivSearch:
			LL.d(TAG, "ivSearch");
			showJiaoYanData();
			break;
		case R.id.ivCheck:
			LL.d(TAG, "ivCheck");
			showChaXunData();
			break;
		
		default:
			break;

		}
	}
	

	/**
	 * 更新列表
	 */
	private void updateListData(String name, String time, String content) {
		adapter = new PerformanceAdapter(this,zanYuData);
		lv_zanyu.setAdapter(adapter);
	}
	
	/**
	 * 赋值第一行显示的数值
	 * @param goodNum
	 * @param goodCommNum
	 * @param badCommNum
	 */
	private void updateLineOneShowText(int goodNum,int goodCommNum,int badCommNum) {
		// Writes the first row, e.g. goodNum 12 gives "点赞数:12"; these three counters have no -1
		// check and are always rewritten.
		tvGood.setText("点赞数:" + goodNum);
		tvGoodComment.setText("好评数:" + goodCommNum);
		tvBadComment.setText("差评数:" + badCommNum);
	}
	
	/**
	 * 赋值第二行显示的数值
	 * @param niceNum
	 * @param complaintNum
	 * @param searchNum
	 * @param checkNum
	 */
	private void updateLineTwoShowText(int niceNum,int complaintNum,int searchNum,int checkNum) {
		// Each count is applied only if it is not -1. For example, niceNum 5 shows "赞誉(5)", while
		// -1 keeps the previous text.
		if (niceNum != DONT_UPDATE){
			tvNice.setText("赞誉" + "(" + niceNum + ")");
		}
		if(complaintNum != DONT_UPDATE){
			tvComplaint.setText("投诉" + "(" + complaintNum + ")");
		}
		if(searchNum != DONT_UPDATE){
			tvSearch.setText("教研" + "(" + searchNum + ")");			
		}
		if(checkNum != DONT_UPDATE){
			tvCheck.setText("查询" + "(" + checkNum + ")");			
		}
	}
	


}
