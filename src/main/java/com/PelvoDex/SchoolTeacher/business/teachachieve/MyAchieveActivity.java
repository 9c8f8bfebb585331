/*
 * Loads the signed-in teacher's teaching achievements five at a time into a pull-up-only list.
 * initData resets the page to 1, clears sourceData, issues the first request and attaches
 * MyAchieveAdapter over that same list. Each pull-up advances PAGEINDEX and calls loadData. The
 * shared responseHandler appends each page and scrolls back to the position last recorded in
 * MyAchieveAdapter.currentListViewPosition, which the scroll listener updates whenever scrolling
 * stops. When that saved position lies past the rows loaded so far, the handler requests further
 * pages by itself until the position is covered.
 */
package com.PelvoDex.SchoolTeacher.business.teachachieve;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.TeachResultBean;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyAchieveActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	private static final String TAG = "MyAchieveActivity";
	private TextView title;
	private ImageButton leftBtn;

	private MyAchieveAdapter adapter;

	/**
	 * sourceData is a shared static. initData assigns a fresh list each time this activity
	 * initializes.
	 */
	public static List<TeachResultBean.ContentEntity> sourceData;
	private ListView lv;

	/**
	 * 1-based page number sent as pageIndex: initData resets it, pull-up and the catch-up loop in
	 * onSuccess advance it, and a failure steps it back.
	 */
	private int PAGEINDEX = 1;

	private ImageButton rightBtn;
	private PullToRefreshListView refresh;
	/**
	 * Created and shown only for page 1, while both response callbacks cancel it.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public int getLayoutID() {
		return R.layout.my_achieve_main;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.myachieve));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		refresh = (PullToRefreshListView) findViewById(R.id.refresh);
		refresh.setVerticalScrollBarEnabled(true);
		refresh.setHasMoreData(true);
		// Pull-down is disabled, so its callback below is left empty and only pull-up loads more.
		refresh.setPullRefreshEnabled(false);
		refresh.setPullLoadEnabled(true);
		refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				MyAchieveActivity.this.PAGEINDEX++;
				loadData();
			}
			
		});
		lv = refresh.getRefreshableView();
		lv.setDivider(null);
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The first visible row is saved only when scrolling stops, so after a reload
				// onSuccess can return the list to that spot.
				if (scrollState == SCROLL_STATE_IDLE) {
					MyAchieveAdapter.currentListViewPosition = lv
							.getFirstVisiblePosition();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	public void initData() {
		super.initData();

		// A new list is created rather than cleared, so any adapter built on an earlier list does
		// not see these rows.
		sourceData = new ArrayList<TeachResultBean.ContentEntity>();
		PAGEINDEX = 1;

		// The request is asynchronous, so creating the adapter right after it still happens before
		// any response arrives.
		loadData();

		adapter = new MyAchieveAdapter(this, sourceData);
		lv.setAdapter(adapter);
	}

	private void loadData() {

		// The loading dialog appears only for the first page; later pages rely on the pull-up
		// indicator.
		if (PAGEINDEX == 1) {
			dialog = OnLoading
					.getCustomDialogDark(MyAchieveActivity.this, "正在加载...");
			dialog.show();
		}

		RequestParams params = new RequestParams();
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("pageIndex", PAGEINDEX);
		// Five records per page; teacherId and peopleId both carry the same person id as a string.
		params.put("pageSize", 5);
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("peopleType", 2);
		params.put("teacherId", AccountManage.getPersonId() + "");
		params.put("peopleId", AccountManage.getPersonId() + "");
		WodeRestClient.post(WWWURL.SCHOOL_TEACH_ACHIEVE_URL, params,
				responseHandler);

		LL.i(TAG, WWWURL.SCHOOL_TEACH_ACHIEVE_URL + "?"
				+ params.toString());
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.cancel();
			String json = new String(arg2);
			TeachResultBean bean = null;
			List<TeachResultBean.ContentEntity> temp = new ArrayList<TeachResultBean.ContentEntity>();

			LL.i(TAG, json);

			bean = JsonUtil.parseTeachResultBean(json);

			// A null parse result is reported with the timeout message, and nothing is added to
			// the list.
			if (bean == null) {
				refresh.onPullDownRefreshComplete();
				refresh.onPullUpRefreshComplete();
				Toast.makeText(MyAchieveActivity.this.getApplication(),
						R.string.sockettimeout, Toast.LENGTH_SHORT).show();
				return;
			}
			 temp.clear();
			temp = bean.getContent();
			// An empty page turns pull-up loading off, so no further requests are made until
			// initData runs again.
			if(temp.size()==0){
				refresh.setPullLoadEnabled(false);
				refresh.onPullDownRefreshComplete();
				refresh.onPullUpRefreshComplete();
				Toast.makeText(MyAchieveActivity.this.getApplication(), "没有更多数据了",Toast.LENGTH_SHORT).show();
			}else{
				sourceData.addAll(temp);
				// Catch-up loop: with a saved position of 12 and pages of 5, page 1 gives 5 rows
				// and page 2 gives 10, each below the mark, so loading continues; page 3 gives 15,
				// and the list then refreshes and selects row 12.
				if(MyAchieveAdapter.currentListViewPosition>=sourceData.size()){
					PAGEINDEX++;
					loadData();
					// Returning here leaves the refresh indicator running until the page that
					// covers the saved position arrives.
					return;
				}else{
					adapter.notifyDataSetChanged();
					lv.setSelection(MyAchieveAdapter.currentListViewPosition);
				}
			}
			refresh.onPullDownRefreshComplete();
			refresh.onPullUpRefreshComplete();
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.cancel();
			// Undoes the page advance so the next pull-up retries the page that failed.
			PAGEINDEX--;
			refresh.onPullDownRefreshComplete();
			refresh.onPullUpRefreshComplete();
			Toast.makeText(MyAchieveActivity.this.getApplication(),
					R.string.sockettimeout, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		}
	}
}
