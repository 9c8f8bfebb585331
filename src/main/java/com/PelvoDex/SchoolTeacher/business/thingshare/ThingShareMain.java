/*
 * Shows a paged list of shared items that it fetches from the server as JSON. initView sets up the
 * title bar and the pull-to-refresh list. initData clears the collected items, resets the page to
 * 0 and calls loadData, which posts the request. responseHandler parses the reply, appends the
 * page to source, binds the whole list again and scrolls back to the saved position. A pull-up
 * moves to the next page first, and a failed request steps back one page. initView must run before
 * initData, because initData and the handler use refresh and listView.
 */
package com.PelvoDex.SchoolTeacher.business.thingshare;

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
import com.PelvoDex.SchoolTeacher.ui.BottomLittleTools;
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
 * 物品分享
 */
public class ThingShareMain extends SchoolBaseActivity implements
		View.OnClickListener, BottomLittleTools.OnBottomLittleImageClickListener {
	public static final String TAG = "ThingShareMain";

	private TextView title;
	private ImageButton leftBtn;
	private ImageButton rightBtn;

	private PullToRefreshListView refresh;
	private ListView listView;
	private BottomLittleTools tools;

	/**
	 * Every page received is appended here. initData replaces it with an empty list, so it must
	 * run before any response arrives, or addAll throws NullPointerException on null.
	 */
	private List<ThingShareEntity.ContentEntity> source;
	private ThingShareAdapter adapter;
	/**
	 * Replaced on every loadData call, so each handler callback cancels the dialog of the latest
	 * request.
	 */
	private SpotsDialog dialog;
	/**
	 * Zero-based page number sent with each request. It goes up by one before every pull-up load,
	 * and initData starts again from page 0.
	 */
	private int pageIndex = 0;
	/**
	 * Holds the last parsed response; it is null when JsonUtil cannot parse the body.
	 */
	private ThingShareEntity bean;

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
		return R.layout.thing_share_main;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		rightBtn.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.studentthings));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

		refresh = (PullToRefreshListView) findViewById(R.id.refresh);
		refresh.setVerticalScrollBarEnabled(true);
		// Pull-up loading starts enabled; only the empty-page branch of the handler turns it off.
		refresh.setHasMoreData(true);
		refresh.setPullLoadEnabled(true);
		refresh.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		// 下拉刷新
		refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down only closes both indicators and sends no request, so this gesture
				// does not reload the list.
				refresh.onPullDownRefreshComplete();
				refresh.onPullUpRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request and onFailure steps it back. Example:
				// pages 0 and 1 are loaded and pageIndex is 1. A pull-up sets it to 2; if that
				// fails it returns to 1, so the next pull-up asks for page 2 again.
				++pageIndex;
				// This is a static field of ThingShareAdapter, so it keeps its value across
				// instances. The success path passes it to setSelection.
				ThingShareAdapter.currentListViewPosition = listView.getFirstVisiblePosition();
				loadData();
			}
		});

		listView = refresh.getRefreshableView();
		listView.setDivider(null);
	}

	@Override
	public void initData() {
		super.initData();
		source = new ArrayList<ThingShareEntity.ContentEntity>();
		// Resetting the page and enabling pull-load again lets paging start over after an empty
		// page has switched it off.
		pageIndex = 0;
		refresh.setPullLoadEnabled(true);
		loadData();
	}

	private void loadData() {

		// Shown for every request and cancelled in both onSuccess and onFailure.
		dialog = OnLoading.getCustomDialogDark(this, "正在加载...");
		dialog.show();

		RequestParams params = new RequestParams();
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("type", 14);
		// Each request carries the current zero-based pageIndex, with pageNum fixed at 10.
		params.put("pageIndex", pageIndex);
		params.put("pageNum", 10);
		params.put("peopleId", String.valueOf(AccountManage.getPersonId()));
		params.put("peopleType", 2);
		LL.i(TAG, new StringBuilder(String.valueOf(WWWURL.THINGSHARE_URL)).append("?")
				.append(params.toString()).toString());
		WodeRestClient.post(WWWURL.THINGSHARE_URL, params, responseHandler);
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// Decoded with the platform default charset.
			String json = new String(responseBody);
			List<ThingShareEntity.ContentEntity> temp = new ArrayList<ThingShareEntity.ContentEntity>();
			LL.i(TAG, json);
			temp.clear();
			bean = JsonUtil.parseThingShareEntity(json);
			// When parsing fails, nothing is appended and pull-load stays as it was. The
			// indicators and the dialog are still closed below.
			if (bean != null) {
				temp = bean.getContent();
				if (temp.size() != 0) {
					source.addAll(temp);
					// A new adapter is built over the whole accumulated source for every page.
					// setSelection then jumps back to the first visible row saved before the
					// pull-up, so the list does not reset to the top.
					adapter = new ThingShareAdapter(ThingShareMain.this, source);
					adapter.notifyDataSetChanged();
					listView.setAdapter(adapter);
					listView.setSelection(ThingShareAdapter.currentListViewPosition);
				} else {
					// An empty page is treated as the end of the data, so pull-up loading is
					// disabled until initData starts again.
					refresh.setPullLoadEnabled(false);
					refresh.onPullDownRefreshComplete();
					refresh.onPullUpRefreshComplete();
					Toast toast = Toast.makeText(getApplication(), "没有更多数据了",
							Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			// Both indicators are closed after every successful response, whichever branch ran.
			refresh.onPullDownRefreshComplete();
			refresh.onPullUpRefreshComplete();
			dialog.cancel();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			--pageIndex;
			dialog.cancel();
			refresh.onPullUpRefreshComplete();
			refresh.onPullDownRefreshComplete();
			Toast toast = Toast.makeText(getApplication(), "网络连接失败",
					Toast.LENGTH_SHORT);
			toast.show();
		}


	};

	@Override
	public void onClick(View v) {
		// Only the back button is handled; rightBtn is hidden in initView.
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCollectionClick(View v, TextView bindTextView) {
	}

	@Override
	public void onDiscussClick(View v, TextView bindTextView) {
	}

	@Override
	public void onNiceClick(View v, TextView bindTextView) {
	}
}
