/*
 * Shows one append-only, paged list of evaluations fetched from the assessment endpoint with
 * opinionType 1. initData reads the tab choice from the intent and wires pull-to-refresh: pull-up
 * advances goodpageIndex and calls loadData, which posts the query with the shared
 * responseHandler. That handler parses the JSON into a TeacherAssess and appends its content to
 * goodData, the list that goodAdapter also holds. A page with fewer than 5 entries ends paging. A
 * failed request rolls the page index back.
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
public class TeacherEvaluateActivity extends SchoolBaseActivity implements View.OnClickListener {
	public static final String TAG = "TeacherEvaluateActivity";
	private ImageButton leftBtn, rightBtn;
	private PullToRefreshListView goodrefresh;
	private TeacherEvaluateAdapter goodAdapter;
	private ListView goodlv;
	/**
	 * Intent extra key holding SELECTED_LEFT or SELECTED_RIGHT; if the extra is absent, initData
	 * falls back to SELECTED_LEFT.
	 */
	public static final String SELECTED = "selected";
	public static final int SELECTED_LEFT = 1;
	public static final int SELECTED_RIGHT = 2;
	/**
	 * Decides which page counter loadData sends; onSuccess appends rows only when this is
	 * SELECTED_LEFT.
	 */
	private int whichOne;
	/**
	 * Both counters start at 1; badpageIndex is sent only when whichOne is not SELECTED_LEFT and
	 * nothing in this class advances it.
	 */
	private int goodpageIndex = 1, badpageIndex = 1;
	private TeacherAssess bean;
	/**
	 * The same instance is handed to goodAdapter, so appending here and calling
	 * notifyDataSetChanged is enough to show new rows; the list is never cleared.
	 */
	private List<TeacherAssess.ContentEntity> goodData;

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
		// Removes the separator lines between rows.
		goodlv.setDivider(null);

	}

	@Override
	public void initData() {
		super.initData();
		whichOne = this.getIntent().getIntExtra(SELECTED, SELECTED_LEFT);
		goodrefresh.setHasMoreData(true);
		goodrefresh.setPullLoadEnabled(true);
		goodrefresh.setScrollLoadEnabled(true);
		goodrefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down starts no reload; it only releases both indicators.
				goodrefresh.onPullDownRefreshComplete();
				goodrefresh.onPullUpRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The counter is advanced before the request, so onFailure has to step it back to
				// keep it pointing at the last loaded page.
				goodpageIndex++;
				loadData(1);

				// Releases the indicator as soon as the request is dispatched, not when the
				// response arrives.
				goodrefresh.onPullUpRefreshComplete();

			}
		});

		// Created before the first loadData so that onSuccess always has a list to append to.
		goodData = new ArrayList<TeacherAssess.ContentEntity>();

		loadData(1);

		// Wraps the goodData instance itself rather than a copy.
		goodAdapter = new TeacherEvaluateAdapter(this, goodData);
		goodlv.setAdapter(goodAdapter);

	}

	@Override
	public int getLayoutID() {
		return R.layout.teacher_evaluate_main;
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

	/**
	 * One handler serves every request, so it works out the target list from whichOne and the page
	 * counters at the time the response arrives.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Decodes the body with the platform default charset.
			String json = new String(responseBody);
			LL.i(TAG, json);
			bean = JsonUtil.parseTeacherAssess(json);
			List<TeacherAssess.ContentEntity> temp = new ArrayList<TeacherAssess.ContentEntity>();
			temp.clear();

			// The empty list allocated just above is discarded; temp now refers to the parsed
			// content.
			temp = bean.getContent();

			// The cutoff is 5 even though pageSize is 50, so 3 rows end paging, while 20 rows
			// count as a full page and leave further pull-up loads enabled.
			if (temp.size() < 5) {
				goodrefresh.setHasMoreData(false);
				// the last page still has to be shown
				if (whichOne == SELECTED_LEFT) {
					goodData.addAll(temp);
					goodAdapter.notifyDataSetChanged();
				}
				// A duration of 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(getApplication(), "没有更多数据了...", 0).show();

			} else {

				if (whichOne == SELECTED_LEFT) {
					goodData.addAll(temp);
					goodAdapter.notifyDataSetChanged();
					goodrefresh.onPullDownRefreshComplete();
					// Only later pages scroll. For example, with 1 header and a second 50-row page
					// that brings goodData to 100 rows, the selection is 1 + 100 - 50 = 51.
					if (goodpageIndex >= 2) {
						// Jumps to the first row of the newly added page.
						goodlv.setSelection(goodlv.getHeaderViewsCount() + goodData.size() - temp.size());
					}
				}

			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// Both indicators are released; a page index advanced by a pull-up is rolled back.
			if (goodpageIndex > 1) {
				goodpageIndex--;
			}
			goodrefresh.onPullDownRefreshComplete();
			goodrefresh.onPullUpRefreshComplete();
			Toast.makeText(getApplication(), "网络 请求失败", 0).show();

		}
	};

	/**
	 * t is sent as opinionType; the page number comes from whichever counter matches whichOne.
	 */
	private void loadData(int t) {

		RequestParams params = new RequestParams();
		// Customer and teacher ids come from the current login state.
		params.put("customerId", LoginManage.getSelectAccount());
		params.put("teacherId", AccountManage.getPersonId());

		// 每页显示的数量
		params.put("pageSize", 50);
		// Any value other than SELECTED_LEFT, such as 0 or 3, falls into the else branch and is
		// rewritten to SELECTED_RIGHT.
		if (whichOne == SELECTED_LEFT) {
			// 显示页码
			params.put("pageIndex", goodpageIndex);

		} else {
			// 显示页码
			params.put("pageIndex", badpageIndex);
			whichOne = SELECTED_RIGHT;
		}
		params.put("opinionType", t);

		// Logs the endpoint followed by the parameters in query-string form.
		LL.i(TAG, WWWURL.TEACHERASSESS_URL + params.toString());
		WodeRestClient.post(WWWURL.TEACHERASSESS_URL, params, responseHandler);
	}

}
