/*
 * Shows a paged list of past class sessions for one class period, fetched from the server 20 rows
 * at a time, and opens either roll call or its saved record when a row is tapped. The pull-down
 * and pull-up handlers set pageIndex and call loadData, which posts the request. The shared
 * responseHandler appends the parsed rows to source and ends both pull indicators. source is the
 * only list behind HistoryAdapter, so each change to it is followed by notifyDataSetChanged. Each
 * onResume clears the list and starts a fresh pull refresh.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

public class ClassSignHistoryActivity extends SchoolBaseActivity implements View.OnClickListener {
	public static final String TAG = "ClassSignHistoryActivity";
	private TextView title;
	private ImageButton leftBtn,rightBtn;
	private PullToRefreshListView refreshListView;
	private ListView lv;
	private List<HistoryStuBean> source;
	private HistoryAdapter adapter;
	/**
	 * Page number sent as curPage. The pull-down handler makes its first request with 1, and each
	 * pull-up adds one.
	 */
	private int pageIndex;
	/**
	 * Stays -1 when the launching intent has no CLASSPERIODID extra, and is then sent to the
	 * server as is.
	 */
	private int classPeriodId =-1;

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
		classPeriodId = in.getIntExtra("CLASSPERIODID", classPeriodId);

		title=(TextView) findViewById(R.id.titleText);
		leftBtn=(ImageButton) findViewById(R.id.title_img_left);
		title.setText("点名记录");
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		source=new ArrayList<HistoryStuBean>();
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		// With scroll loading off, further pages come only from an explicit pull-up.
		refreshListView.setScrollLoadEnabled(false);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-down starts again from the first page. Pull-up advances the page and appends
				// its rows to source.
				pageIndex = 0;
				// Clearing before the request keeps stale rows from mixing with the new first
				// page. pageIndex goes from 0 to 1, so the first page requested is 1.
				source.clear();
				adapter.notifyDataSetChanged();
				pageIndex++;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Example: after pages 1 and 2 are loaded, pageIndex is 2, so a pull-up asks for
				// page 3.
				pageIndex++;
				loadData();
			}

		});
		lv = refreshListView.getRefreshableView();
		lv.setDivider(null);
		lv.setDividerHeight((int)getResources().getDimension(R.dimen.divider_height_10));
		lv.setCacheColorHint(getResources().getColor(R.color.transparent));
		// The pull listener above reads adapter, which is only assigned here, so no pull may run
		// before this method finishes.
		adapter = new HistoryAdapter();
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		lv.setDivider(null);
		lv.setDividerHeight(0);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HistoryStuBean item = (HistoryStuBean) adapter.getItem(position);
				// The history row is copied field by field into a StuSignEntity, which both sign
				// screens receive as their "item" extra.
				StuSignEntity bean = new StuSignEntity();
				bean.setStudentClassTimeTableId(item.getStudentClassTimeTableId());
				bean.setAttendClassId(item.getAttendClassId());
				bean.setTeacherId(item.getTeacherId());
				bean.setChargeType(item.getChargeType());
				bean.setClassTypeId(item.getClassTypeId());
				bean.setAttendClassCount(item.getAttendClassCount());
				bean.setClassPeriodId(item.getClassPeriodId());
				bean.setStartTime(item.getStartTime());
				bean.setEndTime(item.getEndTime());
				bean.setArriveNum(item.getArriveNum());
				bean.setWeidaoNum(item.getWeidaoNum());
				bean.setTeacherId(item.getTeacherId());
				bean.setSignDate(item.getClassDate());
				// Every entity opened from this list carries sign date kind 1.
				bean.setWhichKindofSignDate(1);
				// "0" means roll call has not been taken yet
				if (item.getIsAttend().equals("0")) {
					Intent intent = new Intent(ClassSignHistoryActivity.this,StuSignSwipeListActivity.class);
					intent.putExtra("item", bean);
					// onActivityResult checks request code 1 to show the save result of this roll
					// call.
					startActivityForResult(intent, 1);
				}else {
					Intent in =new Intent(ClassSignHistoryActivity.this,AlreadySignedActivity.class);
					in.putExtra("item", bean);
					// The saved record is started without asking for a result, so returning from
					// it shows no toast. The list is still reloaded by onResume.
					startActivity(in);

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

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Because pageIndex is reset and source cleared each time the screen becomes visible,
		// returning from either sign screen reloads from the first page and shows any counts
		// changed there.
		pageIndex = 0;
		refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		refreshListView.doPullRefreshing(true, 300);
		if(source!=null){
			source.clear();
			adapter.notifyDataSetChanged();	
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("classPeriodId", classPeriodId);
		params.put("curPage", pageIndex);
		// This 20 must match the 20 used in onSuccess to decide whether more pages exist.
		params.put("pageSize",20);
		// customerId is the account selected through LoginManage.
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(
				WWWURL.EXECUTIVE_CLASSATTENDRECORD, params,
				responseHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_CLASSATTENDRECORD+"?"+params.toString());
	}
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json =new String(responseBody);
			LL.i(TAG, json);
			List<HistoryStuBean> temp = JsonUtil.parseHistoryStudentJson(json);
			// A short page marks the end. A reply of 7 rows shows the no-more-data toast and marks
			// the list as having no more data, while 20 rows leave loading on. If the last page
			// holds exactly 20 rows, the toast appears only on the next pull-up, which returns 0
			// rows.
			if (temp.size()<20) {
				refreshListView.setHasMoreData(false);
				Toast.makeText(getApplication(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			}
			source.addAll(temp);
			adapter.notifyDataSetChanged();
			refreshListView.setHasMoreData(temp.size() >= 20);
			// Both indicators are completed here, whichever pull started the load.
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();

		}
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// On failure a toast is shown, the page is stepped back, and the rows already loaded
			// stay in place.
			pageIndex--;
			Toast.makeText(ClassSignHistoryActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a RESULT_OK reply with request code 1 is read. STATUS defaults to false, so a reply
		// without that extra shows the failure toast.
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
			case 1:
				boolean b = data.getBooleanExtra("STATUS", false);
				if (b) {
					Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(this, "保存失败,请重试!", Toast.LENGTH_SHORT).show();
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
			// Count and items are read straight from source, so the list shows whatever the
			// handlers put there once notifyDataSetChanged is called.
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
			// Row views are inflated once and then recycled. The ViewHolder stored in the tag
			// saves the findViewById lookups on reuse, and every field is set on each bind, so no
			// text is left over from a recycled row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.class_sign_history_main_item, null);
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
			//判断是否点名了
			if (item.getArriveNum()==0&&item.getWeidaoNum()==0) {
				holder.arriveNum.setText("未点名");
				holder.notArriveNum.setText("");
				// The reason line is hidden in both branches.
				holder.attendClassReason.setVisibility(View.GONE);
			}else {
				holder.arriveNum.setText("已到"+item.getArriveNum()+"人");
				holder.notArriveNum.setText("未到"+item.getWeidaoNum()+"人");
				holder.attendClassReason.setVisibility(View.GONE);

			}
			// currentNum is turned into text by appending an empty string.
			holder.seq.setText(item.getCurrentNum() + "");
			return convertView;
		}
		class ViewHolder {
			TextView date,attendClassReason,arriveNum,notArriveNum,seq;

		}
	}


}
