/*
 * Shows one executive order's details and its approval chain, and lets the current approver act on
 * it. Loading starts from the AdminMagBean in the intent and posts for the full GeneralExecBean.
 * On success it may send up to two follow-up posts, then fills the text views and rebuilds the
 * approval rows. The last approval row decides whether ok is visible. Tapping ok opens a popup
 * whose choices start SupplementActivity directly or through ReDirectory2Activity, and each
 * RESULT_OK approval result reloads the page. The field bean is shared by the loader, the layout
 * builders and every intent that forwards it.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.adminmanage.AdminStreamPopup.OnAdminStreamPopupClickListener;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.net.GeneralExecBean;
import com.PelvoDex.SchoolTeacher.net.GeneralExecBean.ApproInfoEntity;
import com.PelvoDex.SchoolTeacher.net.GeneralExecBean.ExecInfoEntity;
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

/**
 * 执行单 ，行政管理的详情页面
 * 
 */
public class GeneralShowActivity extends SchoolBaseActivity implements
		OnClickListener {
	public static final  String EXECUTIVETYPENAME="任务";
	public static final String TAG = "GeneralShowActivity";
	public static final String PERSONNAME = "personName";  //选择返回的人的姓名
	public static final String PERSONID = "personId";     //选择返回的人的id
	/**
	 * Keys under which the redirect screen's result carries lists of PersonBean. The approver list
	 * is checked first; the receiver list is checked only when there isn't exactly one approver.
	 */
	public static final String PERSONBEAN_RECEIVER = "personBeanReceiver";
	public static final String PERSONBEAN_APPROVAL = "personBeanApproval";
	
	/**
	 * Request codes route results in onActivityResult. Every SupplementActivity launch, including
	 * those made after a redirect, uses REQUEST_CODE_APPROVAL, so its result triggers a reload.
	 */
	public static final int REQUEST_CODE_APPROVAL = 0x20;
	public static final int REQUEST_CODE_REDIRECT=0x21;


	// ---全局变量
	private AdminMagBean adbean; // 管理页面传过来的数据bean
	/**
	 * Null until a load parses successfully; it is replaced on every reload and forwarded as the
	 * execInfo extra.
	 */
	private GeneralExecBean bean; // 该页面的数据bean
	// ---布局控件
	private TextView title; // 通用标题视图
	private ImageButton leftBtn; // 返回按钮
	private TextView showContents; // 展示的内容
	private TextView showLineTwo;// 第二行数据
	private TextView showTimeAndDate;// 日期

	private LinearLayout showAdminStreamShow;// 展示行政流
	private LinearLayout showAdminStreamHiden;// 折叠

	private Button ok;// 通过按钮
	private ProgressBar progress;

	/**
	 * Set only in initAdminStreamLayout from the last approval row, and compared with
	 * AccountManage.getPersonId() rather than the user id that onSuccess uses.
	 */
	private int approverPersonId;// 当前执行单某一节点的负责人id,确定获得id可以进行审批的条件

	// 加载该执行单详情的回调
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Decoded with the platform default charset.
			String json = new String(responseBody);
			LL.i(TAG, json);
			bean = JsonUtil.parseGeneralMsgJson(json);//解析数据
			
			if(null!=bean){
				// Only the first ExecInfo entry is read; it supplies the owner, the dispose flag
				// and the order id for the follow-up posts.
				ExecInfoEntity execInfoBean = bean.getExecInfo().get(0);
				int size = bean.getApproInfo().size();
				int userId = execInfoBean.getUserId();//数据所有人
				int isDispose = execInfoBean.getIsDispose();
				int executiveId = execInfoBean.getExecutiveId();
				int selectAccountId = AccountManage.getUserId();//获取当前用户id
				String customerId = LoginManage.getSelectAccount();
				
				LL.i(TAG, "selectAccountId:"+selectAccountId+"--"+"userId:"+userId);
				
				//设置是否处理
				if(2==isDispose){
					if(userId ==selectAccountId){
						doService( executiveId, customerId,userId);//设置已处理
					}
				}
				
				//设置到下个审批人账号 
				if (size==0||2==isDispose) {//size==0没有发生审批流会出现，
					doServiceChange(executiveId, selectAccountId,customerId );//设置审批流到到下个人
				}	
				
			}
			
			// When parsing yields null, no view is filled; the load-failed message is shown and the progress bar hidden.
			if (null != bean) {
				// Text is filled first because it hides ok for an empty chain;
				// initAdminStreamLayout then sets ok from the last approval row when there is one.
				setTextViewContents(bean);// 初始化五个文本
				initAdminStreamLayout(bean);
				progress.setVisibility(View.GONE);
			} else {
				Toast.makeText(GeneralShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
				progress.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// A failed request leaves bean and the existing rows as they were.
			Toast.makeText(GeneralShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * 设置审批流到下个人的回调
	 */
AsyncHttpResponseHandler disposeResponseHandlerChange = new AsyncHttpResponseHandler() {

		// Both follow-up handlers only pass the reply text to LL.i, so the screen does not change
		// whatever the server answers.
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			LL.i(TAG, new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// On failure the body can be null, so an empty string is used instead of converting
			// it.
			LL.i(TAG, responseBody == null ? "" : new String(responseBody));
		}
	};

	
	/**
	 * 设置消息已处理的回调
	 */
  AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			LL.i(TAG, new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			LL.i(TAG, responseBody == null ? "" : new String(responseBody));
		}
	};

	
	/**
	 *以下覆写父类方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.general_show_main;
	}

	@Override
	public void initView() {
		super.initView();
		// adbean must be set here before initData calls load, which reads its executive id.
		adbean = (AdminMagBean) getIntent().getSerializableExtra("bean");// 获得传过来的简略数据
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		showContents = (TextView) findViewById(R.id.show);
		showLineTwo = (TextView) findViewById(R.id.showLineTwo);
		showTimeAndDate = (TextView) findViewById(R.id.showTimeAndDate);
		showAdminStreamShow = (LinearLayout) findViewById(R.id.showAdminStreamShow);
		showAdminStreamHiden = (LinearLayout) findViewById(R.id.showAdminStreamHiden);
		progress = (ProgressBar) findViewById(R.id.progress);

		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		// Each call posts a fresh request, and the same responseHandler instance handles every
		// load.
		load();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:// 左键返回上一层
			finish();
			break;
		case R.id.ok: // 弹出审批选项
			onBtnApprovalClick();
			break;
		// Taps on showAdminStreamShow, registered in initApieceOfDataHead, land here and do
		// nothing.
		default:
			break;
		}
	}
	//以上为覆写父类方法

	/**
	 * 加载该执行单详情的网络请求
	 */
	public void load() {
		RequestParams params = new RequestParams();
		// The keys executiveid and customerid are lower-case here, unlike the camel-case keys used
		// by doService and doServiceChange.
		params.put("executiveid", adbean.getExecutiveId());// 必需传进去
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_MSG, params, responseHandler);//提交网络请求
		LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_MSG+"?"+params.toString());
	}

	
	/**
	 *根据bean 填充显示内容
	 * @param bean
	 */
	private void setTextViewContents(GeneralExecBean bean) {
		  // An empty approval chain hides ok. The loop in initAdminStreamLayout never runs in that
		  // case, so ok stays hidden.
		  if(bean .getApproInfo().size()==0) ok.setVisibility(View.GONE);
		  
		  if(bean .getApproInfo().size()>=1) {
			  ApproInfoEntity info=bean .getApproInfo().get(bean .getApproInfo().size()-1);
			  int statue=info.getApprovalStatus();
			 
			  // A last status of 2 or 3, the values that the agree and disagree choices send,
			  // hides ok.
			  if(statue==3||statue==2)  ok.setVisibility(View.GONE);
		   }
		  
		if (bean != null && bean.getExecInfo() != null && bean.getExecInfo().size() > 0) {
			ExecInfoEntity detail = bean.getExecInfo().get(0);	
			
			
			// For example, contents Meeting and type name Notice give the title Meeting(Notice).
			title.setText(adbean.getContents()+"("+ detail.getExecutiveTypeName() +")");// 设置标题
			
			
			// The content is treated as HTML, so tags are rendered and entities decoded.
			CharSequence contents= Html.fromHtml(detail.getExecutiveContent());
			showContents.setText(contents);// 显示内容
			
			// A null or empty position becomes an empty string; school A, no position and person B
			// yield "A  B" with two spaces.
			String positionName = TextUtils.isEmpty(detail.getPositionName()) ? "" : detail.getPositionName();
			showLineTwo.setText(detail.getSchoolName() + " " + positionName + " " + detail.getPersonName());// 第二行信息，显示学校名，职位，人名
			showTimeAndDate.setText(detail.getFinsertTime());// 显示时间
		}
	}
	
	//设置到下个审批人账号 
	 public void doServiceChange(int executiveId,int userId ,String customerId) {
		    // Posts the order id, the selected account and the given user id to
		    // EXECUTIVE_GENERAL_MSG_TO; the reply only reaches disposeResponseHandlerChange.
		    RequestParams params = new RequestParams();
	        params.put("executiveId",executiveId);
	        params.put("customerId", customerId);
	        params.put("userId", userId);
	        WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_MSG_TO, params,disposeResponseHandlerChange);
	        LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_MSG_TO+"?"+params.toString());
	   }
	 
	 //设置消息已处理
	 public void doService( int executiveId,String customerId,int userId) {
		    // onSuccess calls this only for the order's owner when isDispose is 2; the reply only
		    // reaches disposeResponseHandler.
		    RequestParams params = new RequestParams();
	        params.put("executiveId",executiveId);
	        params.put("userId", userId);
	        params.put("customerId", LoginManage.getSelectAccount());
	        WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params,disposeResponseHandler);
	        LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_SETDISPOSE+"?"+params.toString());
	        
	   }
	 
	 
	 
	 
	//审批流部分

	/**
	 * 通知数据变化，清除通知的审批流部分
	 */
	private void removeAllSubViewOnadminStreamLayout() {
		// Both containers are cleared so that a reload after an approval result rebuilds the rows
		// instead of appending a second copy.
		showAdminStreamHiden.removeAllViews();
		showAdminStreamShow.removeAllViews();
	}

	/**
	 * 填充收起条目
	 */
	private void initApieceOfDataCenter(ApproInfoEntity appro) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		TextView tv_opion= (TextView) view.findViewById(R.id.tv_opion);
		LinearLayout ll_beiZhu= (LinearLayout) view.findViewById(R.id.ll_beiZhu);

		// Status 0 fills a waiting row with the school in the name slot and the approver name in
		// the school slot. Other statuses fill the slots the other way round and take the status
		// text from getApprovalStatus(int).
		int status = appro.getApprovalStatus();
		if (status == 0) {// 状态为未审批，应该显示被接收审批的人员姓名
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());
			admin.setText("回复");//职位
			state.setText("等待中...");
		} else { // 审批完成
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());// 姓名
			school.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) ? "" : appro.getPositionName());
			state.setText(appro.getApprovalStatus(appro.getApprovalStatus()));
			// The opinion row is made visible only when an opinion exists; otherwise it keeps the
			// visibility set by the layout.
			if(!TextUtils.isEmpty(appro.getApprovalOpinion())){
				ll_beiZhu.setVisibility(View.VISIBLE);
				tv_opion.setText(appro.getApprovalOpinion());
			}
		}
		// Each row gets 5-pixel top and bottom margins inside its container.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		showAdminStreamHiden.addView(view);
	}

	
	/**
	 * 填充展开所显示的元素
	 */
	private void initApieceOfDataHead(ExecInfoEntity exec) {
		// The sender row uses the same item layout as the approval rows, with the fixed state text
		// 发出 and the order's insert time.
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);

		date.setText(exec.getInsertTime());
		name.setText(exec.getPersonName());
		school.setText(exec.getSchoolName());
		admin.setText(exec.getPositionName());
		state.setText("发出");

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		showAdminStreamShow.addView(view);
		showAdminStreamShow.setOnClickListener(this);
	}
	
	/**
	 * 
	 * 填充整个行政流控件
	 */
	private void initAdminStreamLayout(GeneralExecBean bean) {
		removeAllSubViewOnadminStreamLayout();
		List<ApproInfoEntity> approL = bean.getApproInfo();
		int size = approL.size();

		List<ExecInfoEntity> execL = bean.getExecInfo();
		// Like onSuccess, this reads the first ExecInfo entry without a size check.
		ExecInfoEntity exec = execL.get(0);

		initApieceOfDataHead(exec);
		for (int i = 0; i < size; i++) {
			ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);
			// 最后一条记录,并且是未审批的，初始化ok button
			if (i == size - 1) {
				int status = item.getApprovalStatus();
				approverPersonId = item.getApprovalUserId();
				if (status == 0) {  //判断审批按钮的显示
					if (approverPersonId == AccountManage.getPersonId()) { //当前用户是审批人
						ok.setVisibility(View.VISIBLE);
					} else
						ok.setVisibility(View.GONE);
				} else ok.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 点击OK,审批
	 */
	public void onBtnApprovalClick() {
		// The popup is anchored to ok and offers three choices through the listener set below.
		AdminStreamPopup popup = new AdminStreamPopup(this,ok);// this为活动上下文
		popup.setOnAdminStringPopupClickListener(new OnAdminStreamPopupClickListener() {//设置三个回调功能

					@Override
					public void onRedirectBtnClick() {// 重定向
						// Redirect first picks people in ReDirectory2Activity, and its result
						// comes back under REQUEST_CODE_REDIRECT.
						Intent in = new Intent(GeneralShowActivity.this, ReDirectory2Activity.class);
						in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
						startActivityForResult(in, REQUEST_CODE_REDIRECT);
					}

					@Override
					public void onNotAgreeBtnClick() {// 不同意
						// Disagree sends status 3 and agree sends 2, the same values that make
						// setTextViewContents hide ok.
						jumpIntent(getResources().getString(R.string.refund_not_agree), 3);
					}

					@Override
					public void onAgreeBtnClick() {// 同意
					jumpIntent(getResources().getString(R.string.refund_agree), 2);
					}
				});
	}

	/**
	 *  弹窗,通过点击按钮设置不同的参数
	 * @param title 标题
	 * @param ApprovalStatus 状态
	 */
	public void jumpIntent(String title, int ApprovalStatus) {
		// The whole bean is serialized into the intent along with a fixed KINDS value, and the
		// result returns under REQUEST_CODE_APPROVAL.
		Intent in = new Intent(GeneralShowActivity.this, SupplementActivity.class);
		in.putExtra("title", title);//标题
		in.putExtra("execInfo", bean);//执行单详情bean
		in.putExtra("status", ApprovalStatus);//当前需要审批的状态
		in.putExtra("KINDS", 4658);//固定流程
		startActivityForResult(in, REQUEST_CODE_APPROVAL);
	}
	
	
	//处理回调事件部分

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; any other result code skips straight to the super call.
		if (resultCode == RESULT_OK) {
			// The returned status defaults to -1 when absent, which takes the failure branch
			// below.
			int approvalStatus = data.getIntExtra("status", -1);
			
			LL.i(TAG, "approvalStatus:"+approvalStatus);
			
			switch (requestCode) {
			case REQUEST_CODE_APPROVAL:													//--------1通过，不同意审批限制回调--------
				// Here 0 returned from SupplementActivity means success, unlike the 1, 2 or 3 sent
				// to it.
				if(approvalStatus == 0){  //审批成功
					LL.i(TAG, "REQUEST_CODE_APPROVAL");
					Toast.makeText(this, "操作成功!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
				}
				
				// The page is reloaded after both success and failure, so that ok and the rows
				// follow the server data.
				load();//重新加载数据
				break;
			case REQUEST_CODE_REDIRECT: 												//--------2重定向回调--------
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
				.getSerializableExtra(PERSONBEAN_APPROVAL);// 审批人对象
				// Only a list of exactly one approver takes this branch; an empty, null or
				// multi-person approver list falls through to the receiver list.
				boolean is = (al!=null && al.size() == 1);		//当且仅当有一个审批人
				if (is) {// 审批人
					PersonBean p = al.get(0);// 取第一个值
					LL.i(TAG, p.getPersonName()+":"+p.getPersonId());

					Intent ii = new Intent(this, SupplementActivity.class);
					ii.putExtra("KINDS", 4658);
					ii.putExtra("execInfo", bean);
					ii.putExtra(PERSONNAME, p.getPersonName());//姓名
					ii.putExtra(PERSONID, p.getPersonId());//ID
					// This path sets no title extra, while the receiver path sets the redirect
					// title.
					ii.putExtra("status", 1);//重定向状态默认为1
					startActivityForResult(ii, REQUEST_CODE_APPROVAL);
				}else{	// 接收人
					 // Only the first receiver is used; with nobody chosen (the mode 8 picker
					 // returns no receiver list) nothing is sent.
					 al = (ArrayList<PersonBean>) data.getSerializableExtra(PERSONBEAN_RECEIVER);// 取出接收人对象
					if (al == null || al.isEmpty()) break;
					PersonBean p = al.get(0);
					LL.i(TAG, p.getPersonName()+":"+p.getPersonId());//打印接受人姓名和id
					
					Intent genral = new Intent(this,SupplementActivity.class); // 发出执行单
					genral.putExtra("KINDS", 4658);
					genral.putExtra("title", getResources()
							.getString(R.string.redirectory));// 标题显示重定向
					genral.putExtra("execInfo", bean);
					genral.putExtra("personName", p.getPersonName());
					genral.putExtra("personId", p.getPersonId());
					genral.putExtra("status", 1);
					startActivityForResult(genral, REQUEST_CODE_APPROVAL);
														
					// 隐藏通过按钮
					ok.setVisibility(View.GONE); // 当前登录账户不需要在审批了
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
