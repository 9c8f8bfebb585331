/*
 * Shows one reimbursement record with its approval flow, and lets the logged-in user approve,
 * reject, redirect or pay it. Each onStart calls load, which posts the record's executive id and
 * account ids. The response handler parses a ZCBean, may post a dispose call, fills the detail
 * fields and rebuilds the flow rows, and that rebuild also decides whether the approval or pay
 * button shows. Button taps start SupplementActivity, ReDirectory2Activity or PayForActivity for a
 * result, and approval or payment results trigger another load. zcBean is shared state: the load
 * response sets it and every launched screen receives it as "execInfo", so those actions rely on a
 * load having succeeded.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.net.ZCBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BxShowActivity extends SchoolBaseActivity implements View.OnClickListener{
	private static final String TAG = "BxShowActivity";
	private TextView title;
	private ImageButton leftBtn;
	private TextView bxBillNo;
	private TextView bxFeeAmount;
	private TextView bxFeeType;
	private TextView bxUseTime;
	private TextView bxRealAmount;
	private TextView bxFeeDescribe;
	private TextView bxProofAmount;
	
	private TextView bxCrossUser;
	private Button ok;
	private Button payFor;
	/**
	 * Written on each flow rebuild from the user id of the last approval entry. It stays -1 until
	 * a response with at least one approval entry arrives.
	 */
	private int approverPersonId = -1;
	private boolean showPayFor = false;
	/**
	 * Request code for the redirect person picker. The approval and payment screens use the
	 * literal request codes 32 and 33.
	 */
	private static final int GET_APPROVAL_CODE = 0x40;//审批
	/**
	 * Sent to PayForActivity as the "COSTTYPE" extra.
	 */
	private static final int COSTTYPE_BX  = 2;
	
	private ProgressBar progress;
	
	private TextView bxshenqingbill;
	private TextView bxTotalAmount;
	private TextView bxProofMoney;
	private TextView bxDiff;
	
	/**
	 * Holds the single header row for the sender. adminStreamLayoutHiden below holds one row per
	 * approval entry plus at most one payment row.
	 */
	private LinearLayout adminStreamLayoutShow;
	
	private LinearLayout adminStreamLayoutHiden;
	private TextView bxNeiRong;
	
	/**
	 * The list item passed in the "bean" extra. It supplies the title here and the executive id
	 * for every load, so the activity expects that extra to be present.
	 */
	private AdminMagBean bean;
	/**
	 * Set by each successful parse in responseHandler and forwarded to the approval and payment
	 * screens. It is null until the first response parses.
	 */
	private ZCBean zcBean;

	@Override
	public int getLayoutID() {
		return R.layout.bx_show_main;
	}

	@Override
	public void initView() {
		super.initView();
		AccountManage.getInstance(this);
		LoginManage.getInstance(this);
		bean = (AdminMagBean) getIntent().getSerializableExtra("bean");
		
		title = (TextView)findViewById(R.id.titleText);
		leftBtn = (ImageButton)findViewById(R.id.title_img_left);
		leftBtn.setOnClickListener(this);
		title.setText(bean.getContents());
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		
		bxBillNo = (TextView)findViewById(R.id.bxbillno);
		bxFeeAmount = (TextView)findViewById(R.id.bxFeeAmount);
		bxFeeType = (TextView)findViewById(R.id.bxFeeType);
		bxUseTime = (TextView)findViewById(R.id.bxUseTime);
		bxRealAmount = (TextView)findViewById(R.id.bxRealAmount);
		bxFeeDescribe = (TextView)findViewById(R.id.bxFeeDescribe);
		bxProofAmount = (TextView)findViewById(R.id.bxProofAmount);
		
		bxCrossUser = (TextView)findViewById(R.id.bxCrossUser);
		ok = (Button)findViewById(R.id.approval);
		payFor = (Button)findViewById(R.id.pay);
		ok.setOnClickListener(this);
		payFor.setOnClickListener(this);
		
		progress = (ProgressBar)findViewById(R.id.progress);
		
		bxshenqingbill = (TextView)findViewById(R.id.bxshenqingbill);
		bxTotalAmount = (TextView)findViewById(R.id.bxTotalAmount);
		bxNeiRong = (TextView)findViewById(R.id.bxNeiRong);
		bxProofMoney = (TextView)findViewById(R.id.bxProofMoney);
		bxDiff = (TextView)findViewById(R.id.bxDiff);
		
		adminStreamLayoutShow = (LinearLayout)findViewById(R.id.showAdminStreamShow);
		adminStreamLayoutHiden = (LinearLayout)findViewById(R.id.showAdminStreamHiden);
		adminStreamLayoutShow.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
	}
	@Override
	protected void onStart() {
		super.onStart();
		load();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_img_left:
				finish();
				break;
			case R.id.pay:
				goPayFor();
				break;
			case R.id.approval:
				onBtnApprovalClick();
				break;
		}
	}
	
	/**
	 * Handles the load response. It fills the detail fields and flow rows, and hides the progress
	 * bar whether or not parsing produced a bean.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			zcBean = JsonUtil.parseZCJson(json);
			if(zcBean != null){
				// Only the first exec-info entry is used, and an empty list throws here. The ids
				// are numeric strings, and Integer.parseInt throws on anything else.
				ZCBean.DataEntity.ExecInfoEntity execInfoBean = zcBean.getData().getExecInfo().get(0);
				int  userId = Integer.parseInt(execInfoBean.getUserId());//申请人ID
				int  isDispose = execInfoBean.getIsDispose(); //是否执行
				int  executiveId = Integer.parseInt(execInfoBean.getExecutiveId());
				int  selectAccountId = AccountManage.getUserId();//登陆人的ID
				// A dispose call is posted only when isDispose is 2 and the applicant is the
				// logged-in user. For example, userId 15, login id 15 and isDispose 2 post it,
				// while isDispose 1 or userId 16 post nothing.
				if(2 == isDispose){
					if(userId == selectAccountId){
						doService(userId,isDispose,executiveId);
					}
				}

				// The detail fields must be filled before the flow is rebuilt. If parsing returns
				// null, neither runs and the previous views stay as they were.
				setTextViewContents(zcBean);
				initAdminStreamLayout(zcBean);//审批流
			}
			progress.setVisibility(View.GONE);
			
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(BxShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	public void load(){
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("exectiveid", bean.getExecutiveId());
		params.put("userid", AccountManage.getUserId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid",LoginManage.getSelectAccount());
		
		LL.i("TAG",bean.getExecutiveId()+":"+AccountManage.getUserId()+":"+LoginManage.getSelectedSchoolAreaID()+":"+LoginManage.getSelectAccount());
		// The call is asynchronous, so the views and zcBean change later, inside responseHandler.
		WodeRestClient.post(WWWURL.EXECUTIVE_BX,  params,responseHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_BX+"?"+params);
	}
	/**
	 * Reads the first detail entry and exec-info entry, and shows the difference between the
	 * reimbursed amount and the cost.
	 */
	private void setTextViewContents(ZCBean bean){
		LL.i(TAG, "ss");
		ZCBean.DataEntity.DetailEntity detail = bean.getData().getDetail().get(0);
		bxBillNo.setText(detail.getReimburseNum());//报销单号
		
		bxshenqingbill.setText(detail.getApplicationNum());
		bxFeeDescribe.setText(detail.getCostContent());//费用内容
		bxFeeAmount.setText(detail.getCostAmount());
		
		bxNeiRong.setText(detail.getExpenseContent());//报销内容
		bxRealAmount.setText(detail.getExpenseAmount());//报销金额
		// The same expense amount fills both the reimbursed-amount field and the total field.
		bxTotalAmount.setText(detail.getExpenseAmount());//合计报销金额
		bxProofAmount.setText(detail.getVoucherNum());//单据张数
		
		bxProofMoney.setText(detail.getReimburseBalance());
		
		bxCrossUser.setText(detail.getAgentPersionName());//代理执行人
		
		// Both amounts arrive as strings and are parsed as floats, and a non-numeric value throws.
		// For example, expense "120.5" and cost "100" give diff 20.5, shown as "20.5". A negative
		// result means the cost exceeded the reimbursement.
		float expen = Float.parseFloat(detail.getExpenseAmount());//报销
		float cost = Float.parseFloat(detail.getCostAmount());//费用
		
		float diff  = expen - cost;
		
		bxDiff.setText(diff+"");
		
		ZCBean.DataEntity.ExecInfoEntity exec = bean.getData().getExecInfo().get(0);
		bxUseTime.setText(exec.getFinsertTime());//申请时间
	}

	/**
	 * Only logs the dispose result, so neither the UI nor zcBean changes.
	 */
	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			LL.i(TAG , new String (responseBody));
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// On failure the body can be null (for example, when no response came back), so the
			// error is logged instead.
			LL.i(TAG , responseBody == null ? String.valueOf(error) : new String (responseBody));
		}
	};
	
	/**
	 * Posts executive id, applicant user id and customer id to the set-dispose endpoint. isDispose
	 * is received but not sent.
	 */
	protected void doService(int userId, int isDispose, int executiveId) {
		RequestParams params = new RequestParams();
		params.put("executiveId", executiveId);
		params.put("userId", userId);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params, disposeResponseHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_SETDISPOSE+"?"+params.toString());
	
	}

	/**
	 * Rebuilds the flow from scratch: one header row, then one row per approval entry in list
	 * order. The last approval entry decides the buttons. If its status is 0 and its approver is
	 * the current person, approve is shown. If its status is 2 and its approver is the current
	 * person, pay becomes eligible. Any other status hides both buttons. The approve button is not
	 * reset at the top, so when the status is 0 but someone else approves, it keeps its previous
	 * visibility.
	 */
	private void initAdminStreamLayout(ZCBean bean){
		removeAllSubViewOnadminStreamLayout();
		showPayFor = false;
		payFor.setVisibility(View.GONE);
		List<ZCBean.DataEntity.ApproInfoEntity>  approL = bean.getData().getApproInfo();
		int size = approL.size();
		ZCBean.DataEntity.ExecInfoEntity exec = bean.getData().getExecInfo().get(0);
		initApieceOfDataHead(exec);
		for(int i = 0 ; i < size ; i++){
			ZCBean.DataEntity.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);
			if(i == size-1){
				int status = Integer.parseInt(item.getApprovalStatus());
				approverPersonId = Integer.parseInt(item.getApprovalUserId());
				if(status == 0){
					// Approvers are matched on AccountManage.getPersonId, whereas the dispose
					// check in responseHandler compares against getUserId.
					if(approverPersonId == AccountManage.getPersonId()){//审批
						payFor.setVisibility(View.GONE);
						ok.setVisibility(View.VISIBLE); 
					}
				}else if(status == 2){//同意            
					ok.setVisibility(View.GONE);
					if(approverPersonId == AccountManage.getPersonId()){//审批
						// This flag is reset at the top, set to true only here and read after the loop.
						showPayFor = true;
					}
				}else{
					ok.setVisibility(View.GONE);
					payFor.setVisibility(View.GONE);
				}
			}
		}
		List<ZCBean.DataEntity.PayEntity>  payl = bean.getData().getPay();
		// Pay shows only when no payment exists yet and showPayFor was set. An existing payment
		// adds one row, built from the first payment entry, and keeps pay hidden.
		int paySize = payl.size();
		if(paySize == 0){
			if(showPayFor){
				ok.setVisibility(View.GONE);
				payFor.setVisibility(View.VISIBLE);
			}
		}else{
			initApieceOfDataPay(payl.get(0));
			payFor.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Clearing both containers first stops repeated loads from stacking duplicate rows.
	 */
	private void removeAllSubViewOnadminStreamLayout(){
		adminStreamLayoutHiden.removeAllViews();
		adminStreamLayoutShow.removeAllViews();
	}
	
	/**
	 * The header row always reads "发出" and is placed in the separate top container.
	 */
	private void initApieceOfDataHead(ZCBean.DataEntity.ExecInfoEntity exec){
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView)view.findViewById(R.id.date);
		TextView name = (TextView)view.findViewById(R.id.name);
		TextView school = (TextView)view.findViewById(R.id.school);
		TextView admin = (TextView)view.findViewById(R.id.adminManager);
		TextView state = (TextView)view.findViewById(R.id.state);
		
		date.setText(exec.getInsertTime());
		name.setText(exec.getPersonName());
		school.setText(exec.getSchoolName());//院系
		admin.setText(exec.getPositionName());
		state.setText("发出");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		adminStreamLayoutShow.setOnClickListener(this);
	}
	
	/**
	 * A pending entry (status 0) shows "等待" as its date, and the department and approver name swap
	 * fields. Other entries show the approval time, the approver, the status text mapped by
	 * getApprovalStatus(String), and the opinion row when an opinion exists.
	 */
	private void initApieceOfDataCenter(ZCBean.DataEntity.ApproInfoEntity appro){
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView)view.findViewById(R.id.date);
		TextView name = (TextView)view.findViewById(R.id.name);
		TextView school = (TextView)view.findViewById(R.id.school);
		TextView admin = (TextView)view.findViewById(R.id.adminManager);
		TextView state = (TextView)view.findViewById(R.id.state);
		TextView tv_opion=(TextView)view.findViewById(R.id.tv_opion);
		LinearLayout ll_beiZhu=(LinearLayout)view.findViewById(R.id.ll_beiZhu);
		int status = Integer.parseInt(appro.getApprovalStatus());
		
		if(status == 0){
			date.setText("等待");
			name.setText(appro.getSchoolName());//院系
			school.setText(appro.getApprovalUserName());
			admin.setText("");
			state.setText("回复");
		}else{
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			school.setText(appro.getSchoolName());//院系
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) ?"":
				appro.getPositionName() );
			state.setText(appro.getApprovalStatus(appro.getApprovalStatus()));
			if(!TextUtils.isEmpty(appro.getApprovalOpinion())){
				ll_beiZhu.setVisibility(View.VISIBLE);
				tv_opion.setText(appro.getApprovalOpinion());
			}
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutHiden.addView(view);
	}
	
	/**
	 * Reuses the flow row layout: the pay type goes in the position field and the amount in the
	 * state field.
	 */
	private void initApieceOfDataPay(ZCBean.DataEntity.PayEntity pay){
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView)view.findViewById(R.id.date);
		TextView name = (TextView)view.findViewById(R.id.name);
		TextView school = (TextView)view.findViewById(R.id.school);
		TextView admin = (TextView)view.findViewById(R.id.adminManager);
		TextView state = (TextView)view.findViewById(R.id.state);
		date.setText(pay.getInsertTime());
		name.setText(pay.getPersonName());
		school.setText(pay.getSchoolName());
		admin.setText(pay.getPayTypeName());
		state.setText(pay.getPayAmount());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutHiden.addView(view);
	}
	
	/**
	 * Anchors the action popup to the approve button. Redirect opens the person picker, while
	 * agree and disagree go straight to SupplementActivity.
	 */
	public void onBtnApprovalClick(){
		AdminStreamPopup popup = new AdminStreamPopup(this, ok);
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {
			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(BxShowActivity.this, ReDirectory2Activity.class);
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				startActivityForResult(in, GET_APPROVAL_CODE);
			}
			@Override
			public void onNotAgreeBtnClick() {
				String title = getResources().getString(R.string.refund_not_agree);
				jumpIntent(title,3);
			}
			@Override
			public void onAgreeBtnClick() {
				String title = getResources().getString(R.string.refund_agree);
				jumpIntent(title,2);
			}
		});
	}
	
	/**
	 * Agree sends status 2 and disagree sends 3. A redirect later arrives here with status 1. All
	 * three use request code 32, so their results share one branch.
	 */
	public void jumpIntent(String title,int ApprovalStatus){
		Intent in = new Intent(this,SupplementActivity.class);
		in.putExtra("title", title);
		in.putExtra("execInfo", zcBean);
		in.putExtra("status",ApprovalStatus );
		in.putExtra("KINDS", 4656);
		startActivityForResult(in, 32);
	}

	/**
	 * Only RESULT_OK results are handled. For codes 32 and 33, a returned "status" of 0 counts as
	 * success, and a missing value defaults to -1, which shows the failure toast. Both branches
	 * reload afterwards.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			int approvalStatus = data.getIntExtra("status", -1);
			LL.i(TAG, "approvalStatus:"+approvalStatus);
			switch(requestCode){
				case 32 :
					if(approvalStatus == 0){//如果审批成功
						LL.i(TAG, "REQUEST_CODE_APPROVAL");
						ok.setVisibility(View.GONE);
						Toast.makeText(BxShowActivity.this, "审批成功!", Toast.LENGTH_SHORT).show();
					}else
						Toast.makeText(BxShowActivity.this, "审批失败,请重试!", Toast.LENGTH_SHORT).show();
					load();
					break;
				case 33 :
					if(approvalStatus == 0){
						LL.i(TAG, "REQUEST_CODE_PAYFOR");
						Toast.makeText(BxShowActivity.this, "支付成功!", Toast.LENGTH_SHORT).show();
					}else
						Toast.makeText(BxShowActivity.this, "支付失败,请重试!", Toast.LENGTH_SHORT).show();
					load();
					break;
				case GET_APPROVAL_CODE:
					ArrayList<PersonBean> al = (ArrayList<PersonBean>) data.getSerializableExtra("personBeanApproval");
					// Exactly one picked person continues the redirect as a status-1 supplement
					// request under code 32. An empty or multi-person selection does nothing.
					if(al != null && al.size() == 1){
						PersonBean p = al.get(0);
						LL.i(TAG, p.getPersonName()+":"+p.getPersonId());
						Intent ii = new Intent(this,SupplementActivity.class);
						ii.putExtra("title", getResources().getString(R.string.redirectory));
						ii.putExtra("KINDS", 4656);
						ii.putExtra("execInfo", zcBean);
						ii.putExtra("personName", p.getPersonName());
						ii.putExtra("personId", p.getPersonId());
						ii.putExtra("status", 1);
						startActivityForResult(ii, 32);
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Payment results come back under request code 33 and trigger a reload.
	 */
	private void goPayFor(){
		Intent in = new Intent(this, PayForActivity.class);
		in.putExtra("execInfo", zcBean);
		in.putExtra("COSTTYPE", COSTTYPE_BX);
		startActivityForResult(in, 33);
	}
}
