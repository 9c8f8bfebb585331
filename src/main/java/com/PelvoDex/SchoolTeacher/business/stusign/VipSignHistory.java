/*
 * Shows one VIP student's attendance history as a paged pull-to-refresh list, and opens a sign
 * screen for a tapped record. initView reads the course id and the student entity from the
 * launching Intent, then wires the list, its refresh listener and its tap handler; initData fills
 * the header from that entity. Both refresh directions call loadData, which posts one page
 * request. The shared responseHandler appends each parsed page to source, the list
 * VipHistoryAdapter reads, and ends the refresh animation. onResume starts a refresh each time the
 * activity comes to the front, and that refresh is what loads the first page.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.PelvoDex.SchoolTeacher.net.HistoryVipStudentBean;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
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

public class VipSignHistory extends SchoolBaseActivity implements View.OnClickListener {
	public static final String TAG = "VipSignHistory";
	
	private TextView title;
	private ImageButton leftBtn, rightBtn;
	
	private PullToRefreshListView refreshListView;
	private ListView lv;
	private VipHistoryAdapter adapter;
	
	private CircularImageView headImage;
	private TextView stuInfo;
	
	/**
	 * Stays -1 when the Intent has no "CLASSPERIODID" extra; loadData sends it as the
	 * vipStudentCourseId parameter.
	 */
	private int classPeriodId = -1;
	
	/**
	 * Shared by VipHistoryAdapter and responseHandler: pages are appended in the order responses
	 * arrive, and positions in it are the list positions.
	 */
	private List<HistoryVipStudentBean> source = new ArrayList<HistoryVipStudentBean>();
	/**
	 * 1-based page number sent as curPage: pull-down resets it to 1, pull-up adds 1, and a failed
	 * request above page 1 steps it back.
	 */
	private int pageIndex = 1;
	
	/**
	 * Student passed in as the "item" extra; initData reads its name, school, class and gender for
	 * the header.
	 */
	private StuSignEntity bean; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initView() {
		super.initView();
		
		Intent in = getIntent();
		classPeriodId = in.getIntExtra("CLASSPERIODID", classPeriodId);
		
		// The caller must supply this extra, since initData dereferences it without a null check.
		bean = (StuSignEntity)in.getSerializableExtra("item");
		
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		
		title.setText("个人详情");
		
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		headImage = (CircularImageView) findViewById(R.id.headImage);
		stuInfo = (TextView) findViewById(R.id.stuInfo);
		
		// Pull-down reloads from page 1, and pull-up and scroll-to-end both fetch the next page.
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setScrollLoadEnabled(true);
		
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reset before loadData so the request asks for page 1.
				pageIndex = 1;
				loadData();
				
				// The request is asynchronous and its handler is delivered on this thread
				// afterwards, so clearing here still leaves room for page 1; without the clear,
				// page 1 would be appended after the rows already shown.
				if(source != null && source.size() > 0) {
					source.clear();
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advanced before loadData so the request asks for the page after the last one
				// loaded.
				pageIndex++;
				loadData();
			}
		});
		
		lv = refreshListView.getRefreshableView();
		// The built-in divider line is removed, then its height is set, so rows are separated by
		// blank space of divider_height_10.
		lv.setDivider(null);
		lv.setDividerHeight((int)getResources().getDimension(R.dimen.divider_height_10));
		lv.setCacheColorHint(getResources().getColor(R.color.transparent));
		
		adapter = new VipHistoryAdapter();
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped history row is copied into a StuSignEntity, the type
				// OneToOneSignXiaActivity reads from the "item" extra.
				HistoryVipStudentBean bean = (HistoryVipStudentBean)adapter.getItem(position);
				
				//HistoryVipStudentBean --> StuSignEntity
				StuSignEntity item = new StuSignEntity();
				
				item.setStudentClassTimeTableId(bean.getStudentClassTimeTableId());
				item.setAttendClassId(bean.getAttendClassId());
				item.setAttendclassrecordId(bean.getAttendclassrecordId());
				item.setVipStudentCourseId(bean.getVipStudentCourseId());
				
				item.setTeacherId(bean.getTeacherId());
				item.setManager(bean.getManagerId());
				item.setStudentId(bean.getStudentId());
				item.setPersonalProgress((float) bean.getPersonalProgress());
				item.setKouFeiCount((int) bean.getKouFeiCount());
				
				item.setStudentName(bean.getStudentName());
				item.setSchoolName(bean.getSchoolName());
				item.setClassName(bean.getClassName());
				
				item.setStudentAskForLeaveId(bean.getStudentAskForLeaveId());
				item.setAttendClassCount(bean.getAttendClassCount());
				// The class date becomes the sign date, and whichKindofSignDate is set to 1 for
				// every history row.
				item.setSignDate(bean.getClassDate());
				item.setWhichKindofSignDate(1);
				
				item.setStartTime(bean.getStartTime());
				item.setEndTime(bean.getEndTime());
				
				// The recorded start and end times are copied both as the class times and as the
				// signing times.
				item.setSigningStartTime(bean.getStartTime());
				item.setSigningEndTime(bean.getEndTime());
				
				//1. 未点名
				if(bean.getIsAttend().equals("0")) {
					Intent in = new Intent(VipSignHistory.this, OneToOneSignXiaActivity.class);
					in.putExtra("signStatus", 2);
					in.putExtra("item", item);
					in.putExtra("changDown", "1");
					startActivity(in);
				}
				//2. 请假
				else if(bean.getIsAttend().equals("3")) {
					Intent in = new Intent(VipSignHistory.this, OneToOneSignXiaActivity.class);
					in.putExtra("signStatus", 4);
					in.putExtra("item", item);
					in.putExtra("changDown", "4");
					startActivity(in);
				}
				//3. 已签到未签退
				else if(!TextUtils.isEmpty(bean.getStartTime()) && TextUtils.isEmpty(bean.getEndTime())) {
					Intent in = new Intent(VipSignHistory.this, OneToOneSignXiaActivity.class);
					in.putExtra("signStatus", 1);
					in.putExtra("item", item);
					in.putExtra("changDown", "2");
					startActivity(in);
				}
				//4. 已签到已签退
				else if(!TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getEndTime())) {
					Intent in = new Intent(VipSignHistory.this, OneToOneSignXiaActivity.class);
					in.putExtra("signStatus", 3);
					in.putExtra("item", item);
					in.putExtra("changDown", "3");
					startActivity(in);
				}
			}
			
		});
	}
	
	@Override
	public void initData() {
		super.initData();
		String url = "http://www.baidu.com/head.jpg";
		// The head image is loaded through displayStudentImage, which also receives the student's
		// gender.
		WodeRestClient.displayStudentImage(VipSignHistory.this, url, bean.getGender(), headImage);
		
		stuInfo.setText(bean.getStudentName() + "  " + 
				bean.getSchoolName() + " " + 
				bean.getClassName());
	}
	
	@Override
	public int getLayoutID() {
		return R.layout.vip_history_main;
	}

	
	private void loadData() {
		RequestParams params = new RequestParams();
		
		// A page holds 20 records; customerId is the account chosen at login.
		params.put("vipStudentCourseId", classPeriodId);
		params.put("curPage", pageIndex);
		params.put("pageSize", 20);
		params.put("customerId", LoginManage.getSelectAccount());
		
		// The same responseHandler serves pull-down and pull-up, so it cannot tell which one
		// asked.
		WodeRestClient.post(WWWURL.EXECUTIVE_CLASSATTENDRECORD, params, responseHandler);
		
		LL.i(TAG, WWWURL.EXECUTIVE_CLASSATTENDRECORD + "?" + params.toString());
	}
	
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String json = new String(arg2);
			LL.i(TAG, json);
			
			List<HistoryVipStudentBean> temp = JsonUtil.parseHistoryVipStu(json);
			
			//如果返回的数据小于20, 则不去加载更多数据了
			if(temp.size() < 20) {
				refreshListView.setHasMoreData(false);
			}
			
			source.addAll(temp);
			adapter.notifyDataSetChanged();
			
			// Both completion calls are made because the handler does not know which direction
			// started the request.
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
		
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			Toast.makeText(VipSignHistory.this, "链接失败,请重试!", Toast.LENGTH_SHORT).show();
			// Undoes the pull-up increment so the next pull-up asks for the same page again; page
			// 1 stays at 1.
			if(pageIndex > 1) {
				pageIndex--;
			}
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		}
	}; 
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes the "last updated" label and starts a pull-down refresh on every resume, so
		// returning from the sign screen reloads the history from page 1.
		refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		refreshListView.doPullRefreshing(true, 500);
	}
	
	/**
	 * Reads source directly, so it reflects whatever responseHandler or a pull-down has done to
	 * that list.
	 */
	class VipHistoryAdapter extends BaseAdapter {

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
			HistoryVipStudentBean item = source.get(position);
			
			LayoutInflater inflater = getLayoutInflater();
			ViewHolder holder;
			// A new row is inflated only when there is no recycled view; a recycled row reuses the
			// ViewHolder stored in its tag.
			if(convertView == null) {
				holder = new ViewHolder();
				
				convertView = inflater.inflate(R.layout.vip_history_main_item, null);
				holder.firstLine = (TextView)convertView.findViewById(R.id.firstLine);
				holder.seq = (TextView)convertView.findViewById(R.id.seq);
				holder.signEnd = (TextView)convertView.findViewById(R.id.signEnd);
				holder.signStart = (TextView)convertView.findViewById(R.id.signStart);
				
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			/*
			 * 0: 未点名
			 * 3: 请假
			 * */
			holder.firstLine.setText(item.getClassDate());
			holder.seq.setText(item.getCurrentNum() + "");
			
			// Non-attended and leave rows show only a status and blank the end text, because a
			// recycled row may still hold sign times from an earlier row.
			if(item.getIsAttend().equals("0")) {
				holder.signStart.setText("未点名");
				holder.signEnd.setText("");
			}
			else if(item.getIsAttend().equals("3")) {
				holder.signStart.setText("请假");
				holder.signEnd.setText("");
			}
			else {
				holder.signStart.setText("签到 " + item.getStartTime());
				// A missing end time, as on a row signed in but not out, shows the label with
				// nothing after it.
				holder.signEnd.setText("签退 " + (item.getEndTime() == null ? "" : item.getEndTime()));
				holder.seq.setText(item.getCurrentNum() + "");
			}
			
			return convertView;
		}
		
		class ViewHolder {
			TextView firstLine,
						seq,
						signEnd,
						signStart;
		}
	}
	
}
