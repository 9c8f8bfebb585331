/*
 * Shows the opinionType 2 evaluations in badrefresh and keeps a second list, goodrefresh, that is
 * hidden in initView. Both lists share one responseHandler and one loadData. whichOne decides
 * which page counter is sent and which backing list receives a page. initData wires pull-up on
 * each list to advance its own counter and reload with its own opinion type, then requests the
 * first page with type 2. A page with fewer than 5 entries marks both lists as having no more
 * data.
 */
package com.PelvoDex.SchoolTeacher.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.TeacherAssess;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 教师评价、家长评价Activiy
 */
public class TeacherEvaluateBadActivity extends SchoolBaseActivity implements View.OnClickListener {
	/**
	 * Uses the same tag string as TeacherEvaluateActivity, so both activities log under one name.
	 */
	public static final String TAG = "TeacherEvaluateActivity";
	private ImageButton leftBtn, rightBtn;
	/**
	 * Both views come from one layout; goodrefresh is hidden in initView, which leaves badrefresh
	 * as the visible list.
	 */
	private PullToRefreshListView goodrefresh, badrefresh;
	private TeacherEvaluateAdapter goodAdapter, badAdapter;
	private ListView goodlv, badlv;
	public static final String SELECTED = "selected";
	public static final int SELECTED_LEFT = 1;
	public static final int SELECTED_RIGHT = 2;
	/**
	 * Routes responses: SELECTED_LEFT fills goodData and SELECTED_RIGHT fills badData.
	 */
	private int whichOne;
	private int goodpageIndex = 1, badpageIndex = 1;
	private TeacherAssess bean;
	/**
	 * Each list is shared with its adapter so that appended rows show after notifyDataSetChanged.
	 */
	private List<TeacherAssess.ContentEntity> goodData, badData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);

		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		rightBtn.setVisibility(View.GONE);

		leftBtn.setOnClickListener(this);

		goodrefresh = (PullToRefreshListView) findViewById(R.id.goodlv);
		goodlv = goodrefresh.getRefreshableView();

		badrefresh = (PullToRefreshListView) findViewById(R.id.badlv);
		badlv = badrefresh.getRefreshableView();
		// Only the bad list loses its row separators; goodlv keeps the default divider.
		badlv.setDivider(null);
		goodrefresh.setVisibility(View.GONE);

	}

	@Override
	public void initData() {
		super.initData();
		// If the extra is absent this is SELECTED_LEFT, so the initial loadData(2) sends
		// goodpageIndex and a full page goes to goodData.
		whichOne = this.getIntent().getIntExtra(SELECTED, SELECTED_LEFT);
		badrefresh.setHasMoreData(true);
		badrefresh.setPullLoadEnabled(true);
		badrefresh.setScrollLoadEnabled(true);
		badrefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down only releases the indicators and does not reload.
				badrefresh.onPullDownRefreshComplete();
				badrefresh.onPullUpRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advanced before the request; onFailure steps it back only while whichOne is
				// SELECTED_RIGHT.
				badpageIndex++;
				loadData(2);

				badrefresh.onPullUpRefreshComplete();

			}
		});

		// The hidden good list gets the same paging setup.
		goodrefresh.setHasMoreData(true);
		goodrefresh.setPullLoadEnabled(true);
		goodrefresh.setScrollLoadEnabled(true);
		goodrefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				goodrefresh.onPullDownRefreshComplete();
				goodrefresh.onPullUpRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				goodpageIndex++;
				// Unlike the bad list, the pull-up indicator is not released here.
				loadData(1);

			}
		});

		goodData = new ArrayList<TeacherAssess.ContentEntity>();
		badData = new ArrayList<TeacherAssess.ContentEntity>();

		// The first request uses opinionType 2; badAdapter is attached right after it, wrapping
		// the same badData instance.
		loadData(2);

		badAdapter = new TeacherEvaluateAdapter(this, badData);
		badlv.setAdapter(badAdapter);

	}

	@Override
	public int getLayoutID() {
		return R.layout.teacher_evaluate_bad_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			this.finish();
			break;

		default:
			break;
		}

	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			bean = JsonUtil.parseTeacherAssess(json);
			List<TeacherAssess.ContentEntity> temp = new ArrayList<TeacherAssess.ContentEntity>();
			temp.clear();

			temp = bean.getContent();

			// Marks both lists as finished, even the one that did not make this request. The rows
			// are added only for SELECTED_RIGHT; with SELECTED_LEFT, 4 rows are dropped.
			if (temp.size() < 5) {
				goodrefresh.setHasMoreData(false);
				badrefresh.setHasMoreData(false);
				// the last page still has to be shown
				if (whichOne == SELECTED_RIGHT) {
					badData.addAll(temp);
					badAdapter.notifyDataSetChanged();
				}
				Toast.makeText(getApplication(), "没有更多数据了...", 0).show();

			} else {

				if (whichOne == SELECTED_LEFT) {
					goodData.addAll(temp);

					// A new adapter over goodData, built with the application context, replaces
					// the previous one on every full page and is attached again below.
					goodAdapter = new TeacherEvaluateAdapter(getApplication(), goodData);
					goodAdapter.notifyDataSetChanged();
					goodlv.setAdapter(goodAdapter);

					goodrefresh.onPullDownRefreshComplete();

				} else if (whichOne == SELECTED_RIGHT) {
					badData.addAll(temp);
					badAdapter.notifyDataSetChanged();
					badrefresh.onPullDownRefreshComplete();
					// For example, with 1 header and a third 50-row page that brings badData to
					// 150 rows, the selection is 1 + 150 - 50 = 101.
					if (badpageIndex >= 2) {
						// Jumps to the first row of the newly added page.
						badlv.setSelection(badlv.getHeaderViewsCount() + badData.size() - temp.size());
					}
				}

			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// Only the bad list's counter and indicators are restored; goodpageIndex keeps its
			// advanced value.
			Toast.makeText(getApplication(), "网络 请求失败", 0).show();
			if (whichOne == SELECTED_RIGHT && badpageIndex > 1) {
				badpageIndex--;
			}
			badrefresh.onPullDownRefreshComplete();
			badrefresh.onPullUpRefreshComplete();

		}
	};

	/**
	 * Builds the same query as TeacherEvaluateActivity.loadData. t becomes opinionType, and the
	 * page counter is chosen by whichOne.
	 */
	private void loadData(int t) {

		RequestParams params = new RequestParams();
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("teacherId", AccountManage.getPersonId());

		// 每页显示的数量
		params.put("pageSize", 50);
		if (whichOne == SELECTED_LEFT) {
			// 显示页码
			params.put("pageIndex", goodpageIndex);

		} else {
			// 显示页码
			params.put("pageIndex", badpageIndex);
			// Any value other than SELECTED_LEFT is rewritten to SELECTED_RIGHT, which fixes where
			// later responses are appended.
			whichOne = SELECTED_RIGHT;
		}
		params.put("opinionType", t);

		LL.i(TAG, WWWURL.TEACHERASSESS_URL + params.toString());
		WodeRestClient.post(WWWURL.TEACHERASSESS_URL, params, responseHandler);
	}

}
