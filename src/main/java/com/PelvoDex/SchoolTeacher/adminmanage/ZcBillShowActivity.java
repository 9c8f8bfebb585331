/*
 * Shows a paged list of expense bills loaded from the server, with pull-to-refresh, and opens the
 * detail screen for a tapped bill. Pulling down resets the page counter and clears the shared
 * dataSource list. Pulling up advances the page. Both gestures call rquestBillList, whose handler
 * billListHandler appends the parsed page to dataSource and hands that same list to the inner
 * adapter. dataSource is created in initData and is used without a null check by both the refresh
 * listener and the handler, so it must exist before the first refresh fires.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.BillListBean;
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

public class ZcBillShowActivity extends SchoolBaseActivity  implements
		View.OnClickListener{
	
	private String TAG = "ZcBillShowActivity";
	private ImageButton leftBtn, rightBtn;
	private TextView title;
	private PullToRefreshListView refreshListView;
	private ListView lv;
	/**
	 * One-based page number sent as "pageindex". A pull-down sets it back to 1, and a pull-up
	 * increments it before each request.
	 */
	private int currentPageIndex = 1;

	private List<BillListBean> dataSource;
	/**
	 * Set to false once a response adds nothing new, then passed to setHasMoreData after each
	 * successful response.
	 */
	private boolean hasMoreDeal = true;
	private ShowBillListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.zc_bill_list_main;
	}

	@Override
	public void initView() {
		super.initView();
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setOnClickListener(this);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);

		title = (TextView) findViewById(R.id.titleText);
		title.setText("经费支出申请单");
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		// Pull-down and pull-up are both enabled but scroll loading is off, so the next page is
		// requested only when the user pulls up at the bottom.
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setScrollLoadEnabled(false);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list is cleared before the request so the response appends page 1 to an
				// empty list rather than after the old rows. notifyDataSetChanged keeps the
				// adapter from reading positions that no longer exist.
				currentPageIndex = 1;
				hasMoreDeal = true;
				dataSource.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				rquestBillList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				currentPageIndex++;
				rquestBillList();
			}
		});

		lv = refreshListView.getRefreshableView();
		lv.setDivider(null);
		lv.setDividerHeight((int)getResources().getDimension(R.dimen.divider_height_10));
		lv.setCacheColorHint(getResources().getColor(R.color.transparent));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			     // The adapter is non-null here, because rows exist only after updateAdapterSource
			     // has created it. The tapped bean is passed to BxDetailActivity under the key
			     // "bean".
			     BillListBean bean = (BillListBean)adapter.getItem(position);
                   Intent in = new Intent(ZcBillShowActivity.this, BxDetailActivity.class);
                   in.putExtra("bean", bean);
                   startActivity(in);
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts a pull-down refresh on every resume, so coming back from the detail screen
		// reloads the list from page 1.
		refreshListView.doPullRefreshing(true, 500);
	}

	@Override
	public void initData() {
		super.initData();
		dataSource = new ArrayList<BillListBean>();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_img_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the current page index with the person, school area and account ids. The result
	 * arrives asynchronously in billListHandler.
	 */
	public void rquestBillList(){
		RequestParams params = new RequestParams();
		params.put("pageindex", currentPageIndex);
		params.put("personid", AccountManage.getPersonId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_BILLLIST_QUERY, params, billListHandler);
		LL.d(TAG,  WWWURL.EXECUTIVE_BILLLIST_QUERY+"?"+params.toString());
	}
	
	/**
	 * Appends the parsed page, then picks one of three cases. Example: page 1 returns 10 bills, so
	 * the size is 10 and the page size is 10; the adapter is set and more data stays possible.
	 * Page 2 returns 0, so the size stays 10 and the page size is 0; hasMoreDeal turns false and a
	 * toast is shown. If the whole list is still empty, no adapter is created.
	 */
	AsyncHttpResponseHandler billListHandler = new AsyncHttpResponseHandler(){
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			List<BillListBean> temp = JsonUtil.parseZCBillListJson(json);
			dataSource.addAll(temp);
			if(dataSource.size() == 0){
				hasMoreDeal = false;
				// Both completion calls are made because the handler does not know which gesture
				// started the request.
				refreshListView.onPullDownRefreshComplete();
				refreshListView.onPullUpRefreshComplete();
				refreshListView.setHasMoreData(hasMoreDeal);
			}else {
				if (temp.size() == 0) {
					hasMoreDeal = false;
					Toast.makeText(ZcBillShowActivity.this, "没有更多数据!", Toast.LENGTH_SHORT).show();
				}
				updateAdapterSource(dataSource);
				refreshListView.onPullDownRefreshComplete();
				refreshListView.onPullUpRefreshComplete();
				refreshListView.setHasMoreData(hasMoreDeal);
			}

		}
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(ZcBillShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			// Failure only stops further loading on the view. hasMoreDeal keeps its value, and the
			// next pull-down resets it.
			refreshListView.setHasMoreData(false);
		}
	};

	/**
	 * Creates the adapter lazily on the first non-empty result and swaps the source after that.
	 * Callers pass dataSource itself, so the adapter reads the activity's live list.
	 */
	private void updateAdapterSource(List<BillListBean> source) {
		if (adapter != null) {
			adapter.updateSouce(source);
		} else {
			adapter = new ShowBillListAdapter(source);
			lv.setAdapter(adapter);
		}
	}

	/**
	 * Reads rows straight from the list it holds and uses the position as the item id.
	 */
	class ShowBillListAdapter extends BaseAdapter {

		private List<BillListBean> dataSource;

		public ShowBillListAdapter(List<BillListBean> list) {
			this.dataSource = list;
		}

		@Override
		public int getCount() {
			return this.dataSource.size();
		}

		@Override
		public Object getItem(int position) {
			return this.dataSource.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BillListBean item = this.dataSource.get(position);
			final ViewHolder holder;
			// Inflates and looks up the four TextViews only for a new row. Recycled rows reuse the
			// cached holder, and tv4 stays visible from when it was inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.bill_list_item, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				holder.tv4.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv1.setText("单号 "+item.getApplicationNum());
			holder.tv2.setText(item.getDictName());
			holder.tv3.setText("金额 "+item.getCostAmount());
			// The use time is passed through TimeUtil.delEndZero and trimmed before display.
			holder.tv4.setText(TimeUtil.delEndZero(item.getUseTime()).trim()); 
			return convertView;
		}

		public void updateSouce(List<BillListBean> source) {
			this.dataSource = source;
			notifyDataSetChanged();
		}

		class ViewHolder {
			TextView tv1, tv2, tv3, tv4;
		}

	}
}
