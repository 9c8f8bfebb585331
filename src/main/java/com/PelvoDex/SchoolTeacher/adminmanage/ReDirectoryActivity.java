/*
 * Lets the user pick receivers and approvers for an item from groups loaded from the server, then
 * hands the picks back to the caller. The left list shows groups; clicking one loads its members
 * into the right list. The right list shows either the receiver copy or the approver copy of those
 * members, as set by curStatus. Before each group switch, the people ticked so far are saved in
 * receiveList and approvalList. On OK those saved people are merged with the current ticks and put
 * into the launching intent as the result.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.GroupsBean;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ReDirectoryActivity extends SchoolBaseActivity implements
		OnClickListener {
	
	public static final String TAG = "ReDirectoryActivity";
	
	private ImageButton leftBtn;
	private Button ok;
	private ListView lvl;
	private ListView lvr;
	private List<GroupsBean> groupSource; // 分组数据源
	private List<PersonBean> receiverPersonSource;
	private List<PersonBean> approvalPersonSource; // 审批者数据源
	private LeftSideListViewAdapter groupAdpater; // 分组Adapter
	private GroupsBean bean; // 点击每个条目传入的GroupsBean
	private ProgressBar progress;
	private LinearLayout titlebg;
	private Button receiver;
	private Button approver;
	private ArrayList<PersonBean> selectedBean;
	private boolean getMessage = false;
	public static final String RETURN_WHICH_KINDS_OF_DATA = "WHICH_KINDS_OF_RETURN_DATA";
	public static final String MESSAGE = "MESSAGE";
	/**
	 * Values the caller may pass under RETURN_WHICH_KINDS_OF_DATA; returnClassData uses them to
	 * choose which person lists to put into the result.
	 */
	public static final int RETURN_DATA_ALL = 3 ; // 返回全部数据
	public static final int RETURN_DATA_RECEIVER = 4 ; // 只返回接收者数据
	public static final int RETURN_DATA_APPLOVER = 5 ; // 只返回审批者数据
	/**
	 * Stays -1 when the caller passes nothing; returnClassData then falls to its default branch
	 * and adds no list to the result.
	 */
	public int WHICH_KINDS_OF_RETURN_DATA = -1;
	/**
	 * Approvers ticked in an earlier group. This list is replaced, not added to, when the user
	 * leaves a group that has ticks.
	 */
	ArrayList<PersonBean> approvalList;
	/**
	 * Receivers ticked in all groups visited so far. It only grows, so returnClassData removes
	 * duplicates from it.
	 */
	ArrayList<PersonBean> receiveList;
	private static final int RECEIVER = 1;
	private static final int APPLOVER = 2;
	/**
	 * Holds RECEIVER or APPLOVER. personHandler reads it to choose which freshly parsed list to
	 * show.
	 */
	private int curStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Loads the groups until one load has succeeded, so a return to the foreground keeps the
		// current group and the checked people.
		if (groupAdpater == null) {
			loadGroups();	//加载分组
		}
		
	}
	@Override
	public int getLayoutID() {
		return R.layout.redirect_main;
	}

	@Override
	public void initView() {

		super.initView();
		
		AccountManage.getInstance(this);
		
		Intent in = getIntent();
		// The -1 default means no lists are returned.
		WHICH_KINDS_OF_RETURN_DATA = in.getIntExtra(RETURN_WHICH_KINDS_OF_DATA, -1);
		getMessage = in.getBooleanExtra(MESSAGE, false);
		
		LL.i(TAG, "WHICH_KINDS_OF_RETURN_DATA:" + WHICH_KINDS_OF_RETURN_DATA);

		// title
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		
		// receiver init
		receiver = (Button) findViewById(R.id.receiver);
		receiver.setOnClickListener(this);
		
		// approver init
		approver = (Button) findViewById(R.id.approver);
		approver.setOnClickListener(this);
		
		// bgTitle init
		titlebg = (LinearLayout) findViewById(R.id.titlebg);
		
		// set default selected button
		receiver.setTextColor(getResources().getColor(R.color.blue));
		approver.setTextColor(getResources().getColor(R.color.white));
		
		// ListView init
		lvr = (ListView) findViewById(R.id.listview);
		lvl = (ListView) findViewById(R.id.listviewLeft);
		lvl.setChoiceMode(ListView.CHOICE_MODE_SINGLE);	//单点
		lvl.setCacheColorHint(getResources().getColor(
				R.color.transparent));
		lvl.setSelector(getResources()
				.getDrawable(R.color.deep_deep_blue));
		lvl.setSelection(0);
		// ok
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this); 	//确定
		approvalList = new ArrayList<PersonBean>();	//审批者
		receiveList = new ArrayList<PersonBean>();	//接收者
		
		// progress
		progress = (ProgressBar) findViewById(R.id.progress);	//进度加载
		
		// seup for ListView Left
		lvl.setOnItemClickListener(new OnItemClickListener() {		//左侧列表
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Saves the current group's ticks before loadPersion replaces both person sources.
				// Example: tick A as approver, switch group (approvalList becomes [A]), tick
				// nothing and switch again: approvalList stays [A].
				bean = (GroupsBean) groupAdpater.getItem(position);
				int groupId = bean.getCustomGroupId();
				ArrayList<PersonBean> ticked = getPersonBeanApproval();
				if (ticked.size() > 0) {
					approvalList = ticked;
				}
				receiveList.addAll(getPersonBeanReceiver());
				loadPersion(groupId);
			}
		});
		
		
		
		lvr.setCacheColorHint(getResources().getColor(
				R.color.transparent));
		lvr.setSelector(getResources()
				.getDrawable(R.color.deep_blue));
		
		groupSource = new ArrayList<GroupsBean>();
		approvalPersonSource = new ArrayList<PersonBean>();
		receiverPersonSource = new ArrayList<PersonBean>();

	    // Made here, before initData calls setCurrentStatus, so the adapter gets its mode on first
	    // display.
	    personAdatper = new RedirectorAdapter(this);
		
		lvr.setAdapter(personAdatper);
	}
	
	/**
	 * Collects only the ticked receivers of the group now shown. Earlier groups live in
	 * receiveList.
	 */
	public ArrayList<PersonBean> getPersonBeanReceiver() {
		ArrayList<PersonBean> selectedBean = new ArrayList<PersonBean>();
		for (int i = 0; i < receiverPersonSource.size(); i++) {

			PersonBean bean = receiverPersonSource.get(i);

			if (bean.isChecked()) {

				selectedBean.add(bean);

			}

		}
		
		return selectedBean;
	}
	
	public ArrayList<PersonBean> getPersonBeanApproval(){
		ArrayList<PersonBean> selectedBean = new ArrayList<PersonBean>();
		for (int i = 0; i < approvalPersonSource.size(); i++) {

			PersonBean bean = approvalPersonSource.get(i);

			if (bean.isChecked()) {

				selectedBean.add(bean);

			}

		}
		
		return selectedBean;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_img_left:

			finish();
			
			break;

		case R.id.ok:

			returnClassData();
			
			break;
		case R.id.receiver:
			
			leftBtnClick();
			
			break;
		case R.id.approver:
			
			rightBtnClick();
			
			break;

		}
	}

	/**
	 * Reuses the launching intent as the result intent. -1 is Activity.RESULT_OK.
	 */
	private void returnClassData() {
		 
		Intent in = getIntent();
		
		switch (WHICH_KINDS_OF_RETURN_DATA) {
		case RETURN_DATA_ALL:
			in.putParcelableArrayListExtra("personBeanApproval",
					inflatePersonBeanApproval());
			in.putParcelableArrayListExtra("personBeanReceiver",
					inflatePersonBeanReceiver());
			break;
		case RETURN_DATA_RECEIVER:
			in.putParcelableArrayListExtra("personBeanReceiver",
					inflatePersonBeanReceiver());
			break;
		case RETURN_DATA_APPLOVER:
			in.putParcelableArrayListExtra("personBeanApproval",
					inflatePersonBeanApproval());
			break;
		default:
			break;
		}

		
		// The result is set before the receiver check, so the screen stays open and OK can be
		// pressed again once a receiver is ticked.
		setResult(-1, in);

		// When the caller asked for a message, at least one receiver, from this or an earlier
		// group, is needed before the screen closes.
		if (getMessage && inflatePersonBeanReceiver().size() == 0) {
			Toast.makeText(ReDirectoryActivity.this.getBaseContext(),
					"请选择接收人,接收人必选哦！", Toast.LENGTH_SHORT).show();
		} else {
			finish();
		}
	}

	/**
	 * If the current group has ticks, only those are returned and the saved approvers are dropped.
	 * Otherwise the saved approvalList is returned. Example: saved [A] with B ticked gives [B];
	 * saved [A] with nothing ticked gives [A].
	 */
	private ArrayList<PersonBean> inflatePersonBeanApproval() {

		ArrayList<PersonBean> selectedBean = new ArrayList<PersonBean>();

		for (int i = 0; i < approvalPersonSource.size(); i++) {

			PersonBean bean = approvalPersonSource.get(i);

			if (bean.isChecked()) {
				
				selectedBean.add(bean);

			}

		}
		
		if(selectedBean.size() > 0){
			approvalList.clear();	//说明有选择的，清除暂存的上一次选择
		}
		selectedBean.addAll(approvalList);
		return selectedBean;
	}

	/**
	 * Current ticks plus every receiver saved from earlier groups, with duplicates removed by
	 * equals.
	 */
	private ArrayList<PersonBean> inflatePersonBeanReceiver() {

		ArrayList<PersonBean> selectedBean = new ArrayList<PersonBean>();

		for (int i = 0; i < receiverPersonSource.size(); i++) {

			PersonBean bean = receiverPersonSource.get(i);

			if (bean.isChecked()) {

				selectedBean.add(bean);

			}

		}
		
		selectedBean.addAll(receiveList);
		
		removeDuplicate(selectedBean);
		
		return selectedBean;
	}
	
	/**
	 * Keeps the first copy of each equal element. j runs downward, so a removal never shifts an
	 * index still to be checked. Example: [A,B,A,A]: at i=0, j=3 and then j=2 are removed, leaving
	 * [A,B]. An empty list skips the loop, because size()-1 is -1.
	 */
	public static void removeDuplicate(List<PersonBean> list)  {  
		  
        for  ( int  i  =   0 ; i < list.size()  -   1 ; i ++ )  {  
                 
                for  ( int  j  =  list.size()  -   1 ; j  >  i; j -- )  {  
  
                         if  (list.get(j).equals(list.get(i)))  {  
  
                                list.remove(j);  
  
                        }        
                }        
        }    
  
  }

	@Override
	public void initData() {
		
		super.initData();
		
		// 5 is RETURN_DATA_APPLOVER. In that case the screen opens on approvers with the receiver
		// tab disabled; every other value opens on receivers.
		if (5 == WHICH_KINDS_OF_RETURN_DATA) {

			rightBtnClick();

			receiver.setEnabled(false);
			approver.setEnabled(true);

		} else {

			leftBtnClick();

		}

	}

	private void leftBtnClick() {
		
		titlebg.setBackgroundResource(R.drawable.bg_left_btn); 
		receiver.setTextColor(getResources().getColor(R.color.deep_blue));
		approver.setTextColor(getResources().getColor(R.color.white));
		
		// Before any members have loaded, the adapter keeps its old data and only the mode
		// changes.
		if(receiverPersonSource.size() > 0){		// 接收者
			personAdatper.updateDataSource(receiverPersonSource);	//刷新数据
		}
		setCurrentStatus(RECEIVER);
		
	}
	
	/**
	 * Any value other than RECEIVER or APPLOVER is ignored, leaving both the mode and curStatus
	 * unchanged.
	 */
	private void setCurrentStatus(int curStatus){
		switch (curStatus) {
		case RECEIVER:
			if(personAdatper != null){
				personAdatper.setSignle(false);
			}
			this.curStatus = curStatus;
			break;
		case APPLOVER:
			if(personAdatper != null){
				personAdatper.setSignle(true);
			}
			this.curStatus = curStatus;
			break;
		default:
			break;
		}
	}
	private int getCurrentStatus(){
		return curStatus;
	}

	private void rightBtnClick() {
		titlebg.setBackgroundResource(R.drawable.bg_right_btn);
		receiver.setTextColor(getResources().getColor(R.color.white));
		approver.setTextColor(getResources().getColor(R.color.deep_blue));
		if(approvalPersonSource.size() > 0){	//审批者
			personAdatper.updateDataSource(approvalPersonSource);
		}
		setCurrentStatus(APPLOVER);
	}

	// 发布对象分组信息服务器获取
	AsyncHttpResponseHandler groupsHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Decoded with the platform default charset.
			String json = new String(responseBody);
			LL.i("json", json);
			groupSource = JsonUtil.parseGroupsJson(json);
			// Setting groupAdpater here stops onStart from loading again. After a failure it stays
			// null, so the next onStart retries.
			groupAdpater = new LeftSideListViewAdapter(groupSource);
			lvl.setAdapter(groupAdpater);
			progress.setVisibility(View.GONE);
			// The first group's members are loaded at once. With no groups, the right list stays
			// empty.
			if (groupAdpater.getCount() > 0) {
				bean = (GroupsBean) groupAdpater.getItem(0);
				int groupId = bean.getCustomGroupId();
				loadPersion(groupId);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Toast.makeText(ReDirectoryActivity.this,
					"加载失败，请重新加载!", 0).show();
			progress.setVisibility(View.GONE);
		}
	};
	// 根据分组ID获取分组成员

	AsyncHttpResponseHandler personHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Decoded with the platform default charset.
			String json = new String(responseBody);
			LL.i("json", json);
			// The same JSON is parsed twice, so the receiver and approver sources are separate
			// lists, each with its own ticks. Both replace the previous group's lists; ticks made
			// there survive only in receiveList and approvalList.
			approvalPersonSource = JsonUtil.parsePersonsJson(json);
			receiverPersonSource = JsonUtil.parsePersonsJson(json);
			// Only the list for the tab now showing goes to the adapter. The other is shown when
			// its tab is pressed.
			if(getCurrentStatus() == RECEIVER){
				personAdatper.setSignle(false);
				personAdatper.updateDataSource(receiverPersonSource);
			}else if(getCurrentStatus() == APPLOVER){
				personAdatper.setSignle(true);
				personAdatper.updateDataSource(approvalPersonSource);
			}
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Toast.makeText(ReDirectoryActivity.this, "加载失败，请重新加载!",
					0).show();
			progress.setVisibility(View.GONE);
		}
	};
	private RedirectorAdapter personAdatper;

	/**
	 * Shows the progress bar. Either groupsHandler callback hides it.
	 */
	public void loadGroups(){
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		
		params.put("userid", AccountManage.getUserId());
		params.put("customerid", LoginManage.getSelectAccount());
		
		WodeRestClient.post(WWWURL.EXECUTIVE_GROUPNAMES, params,
				groupsHandler);
	}
	/**
	 * Shows the progress bar. Either personHandler callback hides it.
	 */
	public void loadPersion(int groupid){
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		
		params.put("groupid", groupid);
		params.put("isteacher","");
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		
		WodeRestClient.post(WWWURL.EXECUTIVE_PERSONS, params,
				personHandler);
	}
	
	/**
	 * Shows each group's name in the left list. The item position also serves as the id.
	 */
	class LeftSideListViewAdapter extends BaseAdapter {

		private List<GroupsBean> source;

		private LeftSideListViewAdapter(List<GroupsBean> source) {
			this.source = source;
		}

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
			
			GroupsBean bean = source.get(position);
			// Recycled rows are reused, and the text is set again on every call, so a reused row
			// never keeps another group's name.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.redirect_left_list_item, null);
			} 
				TextView tv = (TextView) convertView
						.findViewById(R.id.showDepartment);
				tv.setText(bean.getGroupName());
			 
			return convertView;
		}

	}

}
