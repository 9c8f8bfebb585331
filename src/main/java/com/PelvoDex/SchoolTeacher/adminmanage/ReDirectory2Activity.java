/*
 * Lets the user pick people from server-side groups and hands the picks back to the launching
 * screen as its result. Groups fill the left list, and the first or any tapped group triggers a
 * person request. Its response fills two person sources: one for the multi-choice receiver tab and
 * one for the single-choice approver tab. Before each group switch, the current ticks are saved
 * into approvalList and receiveList, because the next response replaces both sources. The OK
 * button merges current and saved ticks, chooses which lists to return from the incoming mode
 * extra, and finishes.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class ReDirectory2Activity extends SchoolBaseActivity implements View.OnClickListener{
	
	public static final String TAG="ReDirectoryActivity";
	private static final int RECEIVER=1;
	private static final int APPLOVER=2;
	public static final String RETURN_WHICH_KINDS_OF_DATA="WHICH_KINDS_OF_RETURN_DATA";
	public static final String MESSAGE="MESSAGE";
	/**
	 * Return both the approvers and the receivers
	 */
	public static final int RETURN_DATA_ALL=3;
	/**
	 * Normally added principal notice
	 */
	public static final int RETURN_DATA_APPLOVER=5;
	/**
	 * Handler of a principal notice
	 */
	public static final int RETURN_DATA_APPLOVER_PASSER=6;
	/**
	 * Approver of a principal notice
	 */
	public static final int RETURN_DATA_APPLOVER_APPLOVER=7;
	/**
	 * Receiver of a principal notice
	 */
	public static final int RETURN_DATA_APPLOVER_REDIRER=8;
	/**
	 * Return only the receivers
	 */
	public static final int RETURN_DATA_RECEIVER=4;
	private ImageButton leftBtn;
	private Button receiver,approver;
	private LinearLayout titlebg;
	private GroupsBean bean;
	private List<PersonBean> receiverPersonSource,approvalPersonSource;
	private ListView lvl,lvr;
	private ProgressBar progress;
	private Button ok;
	private LeftSideListViewAdapter groupAdpater;
	private RedirectorAdapter personAdatper;
	private ArrayList<PersonBean>  selectedBean;
	/**
	 * Holds RECEIVER or APPLOVER; it decides which source a fresh person response shows and
	 * whether the adapter takes one tick or many.
	 */
	private int curStatus;
	private boolean getMessage=false;//true when opened from adding a message
	/**
	 * Read from the launching Intent in initView; it stays -1 when the extra is absent, and then
	 * OK matches no case and attaches no person list at all.
	 */
	public int WHICH_KINDS_OF_RETURN_DATA=-1;//must not be static
	/**
	 * Approver picks saved from a group the user has left; replaced only when that group had at
	 * least one tick, so an earlier pick survives browsing groups where nothing was ticked.
	 */
	ArrayList<PersonBean> approvalList;
	/**
	 * Receiver picks gathered from every group left so far, de-duplicated after each addition.
	 */
	ArrayList<PersonBean> receiveList;
	private List<GroupsBean>  groupSource;
	
	AsyncHttpResponseHandler groupsHandler=new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json=new String(responseBody);
			LL.i("json", json);
			groupSource=JsonUtil.parseGroupsJson(json);
			groupAdpater=new LeftSideListViewAdapter(groupSource);
			lvl.setAdapter(groupAdpater);
			progress.setVisibility(View.GONE);
			// With no groups, nothing more is requested and the person list keeps its contents;
			// otherwise the first group's persons are fetched at once so the right side fills
			// without a tap.
			if (groupAdpater.getCount() > 0) {
				bean = (GroupsBean) groupAdpater.getItem(0);
				int groupId =   bean.getCustomGroupId();
				loadPersion(groupId);
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(ReDirectory2Activity.this, "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d!", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};
	
	AsyncHttpResponseHandler personHandler=new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json=new String(responseBody);
			LL.i("json", json);
			// The same response is parsed twice so each tab works on its own parsed list rather
			// than sharing one.
			approvalPersonSource=JsonUtil.parsePersonsJson(json);
			receiverPersonSource=JsonUtil.parsePersonsJson(json);
			// Both sources have just been replaced, so ticks not already saved by the group click
			// handler are gone; only the visible tab's source is pushed to the adapter.
			if (getCurrentStatus()==RECEIVER) {
				personAdatper.setSignle(false);//multiple choice
				personAdatper.updateDataSource(receiverPersonSource);
			}else if (getCurrentStatus()==APPLOVER) {
				personAdatper.setSignle(true);//single choice
				personAdatper.updateDataSource(approvalPersonSource);
			}
			progress.setVisibility(View.GONE);
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(ReDirectory2Activity.this, "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d!", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Loads the groups, and then the first group's persons, only until the groups have arrived,
		// so returning to this screen keeps the current lists and ticks.
		if (groupAdpater == null) {
			loadGroups();
		}
	}
	
	@Override
	protected void onResume() {
		// Every resume switches back to the single-choice approver tab, whichever tab was showing
		// before: every caller asks for a mode that returns the approver list.
		rightBtnClick();
		// Only these three modes relabel the approver tab; any other mode keeps the label from the
		// layout.
		if (WHICH_KINDS_OF_RETURN_DATA == RETURN_DATA_APPLOVER_PASSER) {// handler
			approver.setText("\u7ecf\u624b\u4eba");
		} else if (WHICH_KINDS_OF_RETURN_DATA == RETURN_DATA_APPLOVER_APPLOVER) {// approver
			approver.setText("\u5ba1\u6279\u4eba");
		} else if (WHICH_KINDS_OF_RETURN_DATA == RETURN_DATA_APPLOVER_REDIRER) {// receiver
			approver.setText("\u63a5\u6536\u4eba");
		}
		super.onResume();
	}
	
	@Override
	public int getLayoutID() {
		return R.layout.redirect2_main;
	}
	
	@Override
	public void initView() {
		super.initView();
		AccountManage.getInstance(this);
		Intent in=getIntent();
		// The mode and message flag must be read before initData and onResume, which branch on
		// them.
		WHICH_KINDS_OF_RETURN_DATA=in.getIntExtra(RETURN_WHICH_KINDS_OF_DATA, -1);
		getMessage=in.getBooleanExtra(MESSAGE, false);//true when opened from adding a message
		LL.i(TAG,"WHICH_KINDS_OF_RETURN_DATA:"+WHICH_KINDS_OF_RETURN_DATA);
		
		
		leftBtn=(ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		receiver=(Button) findViewById(R.id.receiver);
		approver=(Button) findViewById(R.id.approver);
		titlebg=(LinearLayout) findViewById(R.id.titlebg);
		receiver.setTextColor(getResources().getColor(R.color.white));
		approver.setTextColor(getResources().getColor(R.color.deep_deep_blue));
		lvr=(ListView) findViewById(R.id.listview);
		lvl=(ListView) findViewById(R.id.listviewLeft);
		lvl.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvl.setCacheColorHint(getResources().getColor(R.color.transparent));
		lvl.setSelector(getResources().getDrawable(R.color.deep_deep_blue));
		lvl.setSelection(0);
		ok=(Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		approvalList = new ArrayList<PersonBean>();
		receiveList = new ArrayList<PersonBean>();
		progress=(ProgressBar) findViewById(R.id.progress);
		lvl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Ticks are saved before loadPersion because its response replaces both person
					// sources. Example: tick X in group 1 and tap group 2, so approvalList becomes
					// [X]; tap group 3 with nothing ticked in group 2, and approvalList stays [X].
					bean = (GroupsBean) groupAdpater.getItem(position);
					int groupId =   bean.getCustomGroupId();
					ArrayList<PersonBean> ticked = getPersonBeanApproval();
					if (ticked.size() > 0) {
						approvalList = ticked;
					}
					// Receiver ticks are appended, never replaced, so picks from several groups
					// add up; removeDuplicate drops a person ticked again after revisiting a
					// group.
					receiveList.addAll(getPersonBeanReceiver());
					removeDuplicate(receiveList);
					loadPersion(groupId);
			}
		});
		lvr.setCacheColorHint(getResources().getColor(R.color.transparent));
		lvr.setSelector(getResources().getDrawable(R.color.deep_blue));
		groupSource=new ArrayList<GroupsBean>();
		approvalPersonSource =new ArrayList<PersonBean>();
		receiverPersonSource= new ArrayList<PersonBean>();
		personAdatper=new RedirectorAdapter(this);
		lvr.setAdapter(personAdatper);
		
	}
	
	/**
	 * Checked persons of the current receiver list
	 * @return
	 */
	public ArrayList<PersonBean> getPersonBeanReceiver(){
		ArrayList<PersonBean> selectedBean = new ArrayList<PersonBean>();
		for(int i =0;i<receiverPersonSource.size();i++){
			PersonBean bean = receiverPersonSource.get(i);
			if(bean.isChecked()){
				selectedBean.add(bean);
			}
		}
		return  selectedBean;
	}
	

	/**
	 * Checked persons of the current approver list
	 * @return
	 */
	public ArrayList<PersonBean> getPersonBeanApproval(){
		ArrayList<PersonBean> selectedBean = new ArrayList<PersonBean>();
		for(int i =0;i<approvalPersonSource.size();i++){
			PersonBean bean = approvalPersonSource.get(i);
			if(bean.isChecked()){
				selectedBean.add(bean);
			}
		}
		return  selectedBean;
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

		default:
			break;
		}
	}
	/**
	 * Returns different data depending on the incoming WHICH_KINDS_OF_RETURN_DATA
	 */
	private void returnClassData() {
		Intent in=getIntent();
		// The mode decides which extras go back: RETURN_DATA_ALL sends both lists,
		// RETURN_DATA_RECEIVER only receivers, and the four approver-style modes only the approval
		// list.
		switch (WHICH_KINDS_OF_RETURN_DATA) {
		case RETURN_DATA_ALL:
			in.putParcelableArrayListExtra("personBeanApproval", inflatePersonBeanApproval());
			in.putParcelableArrayListExtra("personBeanReceiver", inflatePersonBeanReceiver());
			break;
			
		case RETURN_DATA_APPLOVER://normally added principal notice
			in.putParcelableArrayListExtra("personBeanApproval", inflatePersonBeanApproval());
			break;
			
		case RETURN_DATA_RECEIVER:
			in.putParcelableArrayListExtra("personBeanReceiver", inflatePersonBeanReceiver());
			break;
			
		case RETURN_DATA_APPLOVER_APPLOVER://approver
			in.putParcelableArrayListExtra("personBeanApproval", inflatePersonBeanApproval());
			break;
		case RETURN_DATA_APPLOVER_PASSER://handler
			in.putParcelableArrayListExtra("personBeanApproval", inflatePersonBeanApproval());
			break;
		case RETURN_DATA_APPLOVER_REDIRER://receiver
			in.putParcelableArrayListExtra("personBeanApproval", inflatePersonBeanApproval());
			break;
		}
		// The incoming Intent itself is reused as the result, so its original extras travel back
		// alongside the picked lists.
		setResult(RESULT_OK, in);
		// When opened for a message, at least one receiver is required; the toast keeps the screen
		// open instead of finishing, while the result already set stays in place.
		if (getMessage && inflatePersonBeanReceiver().size() == 0) {
			Toast.makeText(getBaseContext(), "\u8bf7\u9009\u62e9\u63a5\u6536\u4eba,\u63a5\u6536\u4eba\u5fc5\u9009\u54e6\uff01", 0).show();
		} else {
			finish();
		}
		
		
	}
	
	/**
	 * Handler / approver / receiver list
	 * @return
	 */
	private ArrayList<PersonBean> inflatePersonBeanApproval(){
		ArrayList<PersonBean> selectedBean=new ArrayList<PersonBean>();
		for (int i = 0; i < approvalPersonSource.size(); i++) {
			PersonBean bean=approvalPersonSource.get(i);
			if (bean.isChecked()) {
				selectedBean.add(bean);
			}	
		}	
		// Current ticks take priority over ticks saved from earlier groups. Example: approvalList
		// is [X] and the current group has Y ticked, so the saved list is cleared and [Y] is
		// returned; with nothing ticked, [X] is returned. The clear also empties the field for
		// later calls.
		if (selectedBean.size() > 0 ) 
		{
			approvalList.clear();
		}		
		selectedBean.addAll(approvalList);
		return selectedBean;
	}
	/**
	 * Receiver list
	 * @return
	 */
	private ArrayList<PersonBean> inflatePersonBeanReceiver(){
		ArrayList<PersonBean> selectedBean=new ArrayList<PersonBean>();
		for (int i = 0; i < receiverPersonSource.size(); i++) {
			PersonBean bean=receiverPersonSource.get(i);
			if (bean.isChecked()) {
				selectedBean.add(bean);
			}	
		}
		// Ticks on the visible group plus those saved from earlier groups; a person ticked in both
		// appears twice until the next step removes the copy.
		selectedBean.addAll(receiveList);
		//remove duplicates
		removeDuplicate(selectedBean);
		return selectedBean;
	}
	public static void removeDuplicate(List<PersonBean> list) {  
		// Walks j downward so each removal shifts only indexes already checked. Equality is
		// whatever PersonBean.equals decides. Example: [A,B,A,C,B] loses the A at index 2 while
		// i=0, then the trailing B while i=1, leaving [A,B,C].
		for ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )  {  
	        for ( int  j  =  list.size()  -   1 ; j  >  i; j -- )  {  
	             if  (list.get(j).equals(list.get(i)))  {  
	            	 list.remove(j);  
	              }   
	         }   
		}
	}  
	@Override
	public void initData() {
		super.initData();
		// For this mode, receiver is disabled so only the approver tab can be used; every other
		// mode starts on the receiver tab.
		if (RETURN_DATA_APPLOVER == WHICH_KINDS_OF_RETURN_DATA) {//normally added principal notice: show the approvers
			rightBtnClick();
			receiver.setEnabled(false);
			approver.setEnabled(true);
		}else {
			leftBtnClick();
		}
	}
	
	/**
	 * Click on the receiver button
	 */
	private void leftBtnClick() {
		titlebg.setBackgroundResource(R.drawable.bg_left_right_btn);
		receiver.setTextColor(getResources().getColor(R.color.white));
		approver.setTextColor(getResources().getColor(R.color.deep_deep_blue));
		// Swaps data in only when the source has entries, so before the first person response the
		// adapter keeps whatever it held.
		if (receiverPersonSource.size()>0) {
			personAdatper.updateDataSource(receiverPersonSource);
		}
		setCurrentStatus(RECEIVER);
	}
	
	/**
	 * Sets the given value as the current status
	 * @param value
	 */
	private void setCurrentStatus(int value){
		// Any other value is ignored and leaves curStatus unchanged; the null checks cover calls
		// made before the adapter exists.
		switch (value) {
		case RECEIVER:			
			if (personAdatper!=null) {
				personAdatper.setSignle(false);
			}
			curStatus=RECEIVER;
			break;
		case APPLOVER:
			if (personAdatper!=null) {
				personAdatper.setSignle(true);
			}
			curStatus=APPLOVER;
			break;
		}
	}
	/**
	 * Gets the current status
	 * @return
	 */
	private int getCurrentStatus(){
		return curStatus;
	}
	
	/**
	 * Click on the approver button
	 */
	private void rightBtnClick() {
		titlebg.setBackgroundResource(R.drawable.bg_left_right_btn);
		receiver.setTextColor(getResources().getColor(R.color.deep_deep_blue));
		approver.setTextColor(getResources().getColor(R.color.white));
	
		// Same guard as the receiver tab: an empty approver source leaves the adapter's current
		// rows in place.
		if (approvalPersonSource.size()>0) {
			personAdatper.updateDataSource(approvalPersonSource);
		}
		setCurrentStatus(APPLOVER);
	}
	
	/**
	 * Adapter for the list of groups on the left side
	 */
	class LeftSideListViewAdapter extends BaseAdapter{
		
		/**
		 * The list passed in is shown directly, without copying, so the adapter reflects that
		 * list's contents.
		 */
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
			GroupsBean bean;
			bean=source.get(position);
			// A recycled row is reused as is; only its text is overwritten, so every row must set
			// the group name.
			if (convertView==null) {
				convertView=getLayoutInflater().inflate(R.layout.redirect_left_list_item, null);
			}
			TextView tv=(TextView) convertView.findViewById(R.id.showDepartment);
			tv.setText(bean.getGroupName());
			return convertView;
		}
		
	}
	
	
	
	public void loadGroups(){
		// The spinner is hidden again by groupsHandler on both success and failure.
		progress.setVisibility(View.VISIBLE);
		RequestParams params=new RequestParams();
		params.put("userid", AccountManage.getUserId());
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GROUPNAMES,params, groupsHandler);
	}
	
	public void loadPersion(int groupid){
		// Each call replaces both person sources when its response arrives, so callers must save
		// ticks first, as the group click handler does.
		progress.setVisibility(View.VISIBLE);
		RequestParams params=new RequestParams();
		params.put("groupid", groupid);
		params.put("isteacher", "");
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_PERSONS, params, personHandler);
	}
	
}
