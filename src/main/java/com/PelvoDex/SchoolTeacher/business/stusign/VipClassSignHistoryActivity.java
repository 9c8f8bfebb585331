/*
 * Shows the paged sign-in history of a VIP class and opens the matching screen for a chosen
 * record. Pull-down resets to page 1 and pull-up asks for the next page. Each request goes through
 * loadData to the shared responseHandler, which appends up to 20 records to source and updates the
 * list's has-more state. onResume resets paging and empties source before requesting a pull-down
 * refresh. Tapping a record copies its fields into a StuSignEntity and opens either the sign
 * screen, for result, or the already-signed screen, depending on the record's isAttend value.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.HistoryStuBean;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class VipClassSignHistoryActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	public static final String TAG = "VipClassSignHistoryActivity";
	/**
	 * -1 until initView reads the "CLASSPERIODID" extra; it is sent as vipClassId in every page
	 * request.
	 */
	private int vipClassId = -1;
	private ImageButton leftBtn;
	private ImageButton rightBtn;
	private TextView title;
	private PullToRefreshListView refreshListView;
	private ListView lv;
	private HistoryAdapter adapter;
	private List<HistoryStuBean> source;
	/**
	 * The page last requested; loadData sends it as curPage. Pages count from 1, since pull-down
	 * sets it to 0 and adds one before loading.
	 */
	private int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public int getLayoutID() {
		return R.layout.class_sign_history_main;
	}

	@Override
	public void initView() {
		super.initView();

		Intent in = getIntent();
		this.vipClassId = in.getIntExtra("CLASSPERIODID", this.vipClassId);

		title = (TextView) this.findViewById(R.id.titleText);
		leftBtn = (ImageButton) this.findViewById(R.id.title_img_left);

		title.setText("点名记录");
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));

		leftBtn.setOnClickListener(this);

		source = new ArrayList<HistoryStuBean>();

		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.listview);

		// Only explicit pulls load data: scroll-to-end loading is off, so the next page is fetched
		// by pull-up alone.
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setScrollLoadEnabled(false);

		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down starts again from the first page.
						pageIndex = 0;
						source.clear();
						adapter.notifyDataSetChanged();
						// Incremented after the reset, so the first request asks for curPage 1 (0
						// + 1).
						pageIndex = pageIndex + 1;

						loadData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Advances before loading: after pages 1 and 2 have loaded, a pull-up
						// requests page 3; onFailure undoes this step if the request fails.
						pageIndex = pageIndex + 1;

						loadData();
					}
				});

		lv = refreshListView.getRefreshableView();

		lv.setDivider(null);
		lv.setDividerHeight((int) getResources().getDimension(
				R.dimen.divider_height_10));
		lv.setCacheColorHint(getResources().getColor(R.color.transparent));

		// source is created above, before the adapter is attached, since getCount reads it at
		// once.
		adapter = new HistoryAdapter();
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// These later calls replace the divider values set just above, so rows end up with no
		// divider and zero divider height.
		lv.setDivider(null);
		lv.setDividerHeight(0);
		lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				// 转到点名界面
				HistoryStuBean item = (HistoryStuBean) adapter.getItem(position);

				// The history record is copied field by field into a StuSignEntity, which both
				// target screens receive under the "item" extra.
				StuSignEntity bean = new StuSignEntity();

				bean.setStudentClassTimeTableId(item
						.getStudentClassTimeTableId());
				bean.setAttendClassId(item.getAttendClassId());

				bean.setTeacherId(item.getTeacherId());
				bean.setChargeType(item.getChargeType());
				bean.setClassTypeId(item.getClassTypeId());
				bean.setAttendClassCount(item.getAttendClassCount());
				bean.setVipClassId(item.getVipClassId());
				bean.setStartTime(item.getStartTime());
				bean.setEndTime(item.getEndTime());
				bean.setArriveNum(item.getArriveNum());
				bean.setWeidaoNum(item.getWeidaoNum());
				bean.setTeacherId(item.getTeacherId());
				bean.setSignDate(item.getClassDate());
				bean.setWhichKindofSignDate(1);

				// An isAttend of "0" opens the sign screen for result with request code 1, handled
				// in onActivityResult; any other value opens the already-signed screen with no
				// result.
				if (item.getIsAttend().equals("0")) {
					Intent intent = new Intent(
							VipClassSignHistoryActivity.this,
							StuSignSwipeVipClassListActivity.class);
					intent.putExtra("item", bean);
					VipClassSignHistoryActivity.this.startActivityForResult(
							intent, 1);
				} else {
					Intent in = new Intent(VipClassSignHistoryActivity.this,
							AlreadyVipclassActivity.class);
					in.putExtra("item", bean);
					VipClassSignHistoryActivity.this.startActivity(in);
				}

			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen, including the return from the sign screen, starts paging
		// over and empties the rows before the pull-down refresh is requested.
		this.pageIndex = 0;
		refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		refreshListView.doPullRefreshing(true, 300);
		if (source != null) {
			source.clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			String json = new String(responseBody);
			LL.i(TAG, json);
			List<HistoryStuBean> temp = JsonUtil
					.parseHistoryStudentJson(json);
			// A short page means the end: a page of 20 rows keeps pull-up loading, while 13 rows
			// turns it off and shows the no-more-data toast.
			if (temp.size() < 20) {
				refreshListView.setHasMoreData(false);
				Toast.makeText(getApplication(), "没有更多数据了",
						Toast.LENGTH_SHORT).show();
			}

			// Pages accumulate here; the list is cleared in onResume and on pull-down.
			source.addAll(temp);
			adapter.notifyDataSetChanged();
			// Repeats the same test so the flag is also set back to true whenever a full page
			// arrives.
			refreshListView.setHasMoreData(temp.size() >= 20);
			// Both completion calls are made because the handler cannot tell which pull started
			// the request.
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(VipClassSignHistoryActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			// Steps the page back so the failed page is asked for again: if page 3 fails,
			// pageIndex returns to 2 and the next pull-up requests 3.
			pageIndex = pageIndex - 1;
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
	};

	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("vipClassId", vipClassId);
		params.put("curPage", pageIndex);
		// The page size of 20 must match the 20 used in onSuccess to decide whether more pages
		// exist.
		params.put("pageSize", 20);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.VIPCLASS_CLASSATTENDRECORD, params,
				responseHandler);

		LL.i(TAG, WWWURL.VIPCLASS_CLASSATTENDRECORD + "?"
				+ params.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Request code 1 comes only from the sign screen opened in the item click; its
				// STATUS extra picks the toast and counts as false when absent.
				boolean b = data.getBooleanExtra("STATUS", false);
				if (b) {
					Toast.makeText(VipClassSignHistoryActivity.this, "保存成功!",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(VipClassSignHistoryActivity.this,
							"保存失败,请重试!", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryStuBean item = source.get(position);
			ViewHolder holder;
			LayoutInflater inflater = getLayoutInflater();

			if (convertView == null) {
				holder = new ViewHolder();

				// Inflated with a null parent, so the row's root layout attributes from the XML
				// are not applied.
				convertView = inflater.inflate(
						R.layout.class_sign_history_main_item, null);

				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.attendClassReason = (TextView) convertView
						.findViewById(R.id.attendClassReason);

				holder.arriveNum = (TextView) convertView
						.findViewById(R.id.arriveNum);
				holder.notArriveNum = (TextView) convertView
						.findViewById(R.id.notArriveNum);

				holder.seq = (TextView) convertView.findViewById(R.id.seq);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.date.setText(item.getClassDate());

			// Zero arrived and zero absent is shown as not yet signed; the reason view is hidden
			// in both branches.
			if (item.getArriveNum() == 0 && item.getWeidaoNum() == 0) {
				// 未点名
				holder.arriveNum.setText("未点名");
				holder.notArriveNum.setText("");
				holder.attendClassReason.setVisibility(View.GONE);
			} else {
				holder.arriveNum.setText("已到" + item.getArriveNum() + "人");
				holder.notArriveNum.setText("未到" + item.getWeidaoNum() + "人");
				holder.attendClassReason.setVisibility(View.GONE);
			}
			// Appending "" turns the int into text; setText with a bare int would treat it as a
			// resource id.
			holder.seq.setText(item.getCurrentNum() + "");
			return convertView;
		}

		class ViewHolder {
			TextView date;
			TextView attendClassReason;
			TextView arriveNum;
			TextView notArriveNum;
			TextView seq;
		}
	}
}
