/*
 * Shows one expense application fetched from the server: its detail fields, a header row for the
 * submitter, one row per approval step and an optional payment row. From this screen the signed-in
 * user can approve, reject, redirect or pay. initView reads an AdminMagBean from the launching
 * intent and binds the views. onStart calls load, and responseHandler parses the POST reply into
 * zcBean, fills the text fields and rebuilds the approval stream. Buttons open a popup or child
 * screens that receive zcBean; their results return through onActivityResult, which reloads the
 * record. When the reply has isDispose 2 for the signed-in user, doService sends a second POST.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
import com.PelvoDex.SchoolTeacher.net.ZCBean.DataEntity;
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
 * Handles its own clicks: the back button, the approve button and the pay button are all routed
 * through onClick by view id.
 */
public class ZcShowActivity extends SchoolBaseActivity implements
		android.view.View.OnClickListener {
	
	/**
	 * 支出类型：支出申请
	 */
	private static final int COSTTYPE_ZC = 1;
	/**
	 * 去哪个公文流的时候，传进去的book
	 */
	public static final String EXECINFO = "execInfo";
	/**
	 * 报销流审批的requestcode
	 */
	public static final int REQUEST_CODE_APPROVAL = 32;
	/**
	 * 报销流支付后的requestcode
	 */
	public static final int REQUEST_CODE_PAYFOR = 33;
	/**
	 * 从补充界面回到这里来的时候，需要把状态回传来
	 */
	public static final String STATUS = "status";
	private TextView title;
	private ImageButton leftBtn;
	private static final String TAG = "ZcShowActivity";
	private AdminMagBean bean;
	//承载审批流的布局，分为显示的和隐藏的
	private LinearLayout adminStreamLayoutShow;
	private LinearLayout adminStreamLayoutHiden;
	private Button payFor;
	private Button ok;
	private ProgressBar progress;

	// 最后一步审批通过且审批人是本人时为true，用于显示支付按钮
	private boolean showPayFor = false;
	
	private TextView applyForNum;
	private TextView applyForNumTxt;
	private TextView applyForTime;
	private TextView applyForTimeTxt;
	private TextView chargeType;
	private TextView chargeTypeTxt;
	private TextView chargeAmount;
	private TextView chargeAmounTxt;
	private TextView useDate;
	private TextView useDateTxt;
	private TextView chargeDesc;
	private TextView chargeDescTxt;
	
	/**
	 * Request code for the person picker opened by the redirect choice; its result starts a
	 * second, redirect-flavoured supplement screen.
	 */
	private static final int GET_APPROVAL_CODE = 65;
	/**
	 *当前操作的下一步操作人的PersonId
	 */
	private int approverPersonId = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	
	
	@Override
	public void initView() {
		super.initView();
		AccountManage.getInstance(this);
		LoginManage.getInstance(this);
		// Precondition: the intent must carry an AdminMagBean under "bean". Its contents become
		// the title, and load later sends its executive id.
		bean = (AdminMagBean) this.getIntent().getSerializableExtra("bean");
		
		
		
		title = (TextView) this.findViewById(R.id.titleText);
		leftBtn = (ImageButton) this.findViewById(R.id.title_img_left);
		title.setText(bean.getContents());
		leftBtn.setImageDrawable(this.getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		
		adminStreamLayoutShow = (LinearLayout) this
				.findViewById(R.id.showAdminStreamShow);
		
		adminStreamLayoutHiden = (LinearLayout) this
				.findViewById(R.id.showAdminStreamHiden);
		adminStreamLayoutShow.setOnClickListener(this);
		
		ok = (Button) this.findViewById(R.id.ok);
		payFor = (Button) this.findViewById(R.id.pay);
		payFor.setOnClickListener(this);
		ok.setOnClickListener(this);
		progress = (ProgressBar) this.findViewById(R.id.progress);
		
		// The label views get fixed resource strings here, while the value views stay empty until
		// a server reply reaches setTextViewContents.
		initTextView();

	}
	
	/**
	 *初始化文本
	 */
	public void initTextView(){
		applyForNum = (TextView) this.findViewById(R.id.applyForNum);
		applyForNumTxt = (TextView) this.findViewById(R.id.applyForNumText);
		applyForTime = (TextView)this.findViewById(R.id.applyforTime);
		applyForTimeTxt = (TextView) this.findViewById(R.id.applyforTimeText);
		chargeType = (TextView) this.findViewById(R.id.chargeTyep);
		chargeTypeTxt = (TextView) this.findViewById(R.id.chargeTyepText);
		chargeAmount = (TextView) this.findViewById(R.id.chargeAmount);
		chargeAmounTxt = (TextView) this.findViewById(R.id.chargeAmountText);
		useDate = (TextView) this.findViewById(R.id.useDate);
		useDateTxt = (TextView) this.findViewById(R.id.useDateText);
		chargeDesc = (TextView) this.findViewById(R.id.chargeDesc);
		chargeDescTxt = (TextView) this.findViewById(R.id.chargeDescText);
		
		applyForNumTxt.setText(this.getResources().getString(R.string.shenqingdanhao));
		applyForTimeTxt.setText(this.getResources().getString(R.string.shenbaoshijian));
		chargeTypeTxt.setText(this.getResources().getString(R.string.feiyongleixing));
		chargeAmounTxt.setText(this.getResources().getString(R.string.feiyongjine));
		useDateTxt.setText(this.getResources().getString(R.string.yongkuanriqi));
		chargeDescTxt.setText(this.getResources().getString(R.string.feiyongshuoming));
	}

	@Override
	protected void onStart() {
		super.onStart();

		// run() is invoked directly rather than on a thread, so load executes synchronously during
		// onStart and the record is refetched each time the activity becomes visible.
		new Runnable() {

			@Override
			public void run() {
				load();
			}
		}.run();

	}
	
	/**
	 * 初始化审批流布局
	 */
	private void initAdminStreamLayout(ZCBean bean){
		// The layout is rebuilt from scratch on every reply, so rows are cleared and the pay state
		// is reset first; otherwise reloads after approval or payment would stack duplicate rows.
		removeAllSubViewOnadminStreamLayout();
		showPayFor = false;
		payFor.setVisibility(View.GONE);
		List<DataEntity.ApproInfoEntity> approL = bean.getData().getApproInfo();
		int size = approL.size();
		// Precondition: execInfo must hold at least one entry, because only the first is used for
		// the header row.
		DataEntity.ExecInfoEntity exec = (DataEntity.ExecInfoEntity) bean.getData().getExecInfo().get(0);
		initApieceOfDataHead(exec);
		for(int i = 0; i < size; i++){
			
			DataEntity.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);
			// Only the last approval entry decides which button shows. If the list is empty,
			// approverPersonId keeps its previous value and both buttons keep their current
			// visibility.
			if(i == size - 1){
				//这个是记下最后一个人的状态
				int status = Integer.parseInt(item.getApprovalStatus());
				approverPersonId = Integer.parseInt(item.getApprovalUserId());
				// Status 0 with the current person as approver shows the approve button. If the
				// approver is someone else, ok's visibility is left as it was.
				if(status == 0){
					//待审批
					//判断是不是本人审批
					if(approverPersonId ==AccountManage.getPersonId()  )
					{
						payFor.setVisibility(View.GONE);
						ok.setVisibility(View.VISIBLE);
					}
				}else if(status == 2){
					//审批通过
					if(approverPersonId == AccountManage.getPersonId()){
						showPayFor = true;
					}
					
				}else {
					//now is something else
					ok.setVisibility(View.GONE);
					payFor.setVisibility(View.GONE);
				}
			}
		}
		List<DataEntity.PayEntity> payl = bean.getData().getPay();
		int paySize = payl.size();
		// Example: last entry status "2", approver equals the current person id, pay list empty:
		// showPayFor is true, so ok is hidden and pay is shown. With one pay record, that record
		// is drawn and pay stays hidden.
		if(paySize !=0){
			initApieceOfDataPay(payl.get(0));
			payFor.setVisibility(View.GONE);
		}else if(showPayFor){
			ok.setVisibility(View.GONE);
			payFor.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	private void removeAllSubViewOnadminStreamLayout(){
		adminStreamLayoutHiden.removeAllViews();
		adminStreamLayoutShow.removeAllViews();
	}
	
	/**
	 * 初始化承载一个单位审批流的view
	 */
	private void initApieceOfDataCenter(DataEntity.ApproInfoEntity appro){
	
		LinearLayout view = (LinearLayout) this.getLayoutInflater()
				.inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		TextView tv_opion=(TextView) view.findViewById(R.id.tv_opion);
		LinearLayout ll_beiZhu=(LinearLayout) view.findViewById(R.id.ll_beiZhu);
		


		// Integer.parseInt throws NumberFormatException if the server sends a non-numeric status.
		int status = Integer.parseInt(appro.getApprovalStatus());
		// A pending step has no time or opinion yet, so it shows a waiting label and a reply
		// marker. Note that the school name goes into the name view and the user name into the
		// school view, the reverse of the completed case.
		if (status==0) {
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());
			admin.setText("");
			state.setText("回复");
		}else{
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			school.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName())?"":appro.getPositionName());
			// The label comes from the entity's own status-string method, given the raw status
			// text.
			state.setText(appro.getApprovalStatus(appro.getApprovalStatus()));
			// The opinion row becomes visible only when there is an opinion, so steps without one
			// show no empty remark line.
			if(!TextUtils.isEmpty(appro.getApprovalOpinion())){
				ll_beiZhu.setVisibility(View.VISIBLE);
				tv_opion.setText(appro.getApprovalOpinion());
			}
		}
		
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// setMargins takes pixels, so rows get 5 px above and below regardless of screen density.
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		// Step rows go into the hidden container, while only the header goes into the shown one.
		adminStreamLayoutHiden.addView(view);
	}
	
	/**
	 * 初始化承载审批流头部的view
	 */
	private void initApieceOfDataHead(DataEntity.ExecInfoEntity exec){
		
		LinearLayout view = (LinearLayout) this.getLayoutInflater()
				.inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);


		
		date.setText(exec.getInsertTime());
		name.setText(exec.getPersonName());
		school.setText(exec.getSchoolName());
		admin.setText(exec.getPositionName());
		// The submitter row always shows a fixed sent label instead of a status.
		state.setText("发出");
			
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		adminStreamLayoutShow.setOnClickListener(this);
	}
	
	/**
	 * 初始化承载支付信息的view
	 */
	private void initApieceOfDataPay(DataEntity.PayEntity pay){
		
		LinearLayout view = (LinearLayout) this.getLayoutInflater()
				.inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);


		
		date.setText(pay.getInsertTime());
		name.setText(pay.getPersonName());
		school.setText(pay.getSchoolName());
		// In a payment row, the position column holds the payment type name and the state column
		// holds the paid amount.
		admin.setText(pay.getPayTypeName());
		state.setText(pay.getPayAmount());
			
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutHiden.addView(view);
	}

	@Override
	public int getLayoutID() {

		return R.layout.appropriaition_budget_main;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			this.finish();
			break;
		case R.id.ok:
			onBtnApprovalClick();
			break;
		case R.id.pay:
			goPayFor();
			break;
		default:
			break;
		}
	}
	
	private void goPayFor() {
		Intent in = new Intent(ZcShowActivity.this,PayForActivity.class);
		// zcBean is always set here, because the pay button becomes visible only inside
		// initAdminStreamLayout, after a reply has been parsed.
		in.putExtra(ZcShowActivity.EXECINFO, zcBean);
		in.putExtra("COSTTYPE", COSTTYPE_ZC);
		this.startActivityForResult(in, REQUEST_CODE_PAYFOR);
		
	}
	
	/**
	 * 点击审批的时候，弹出框
	 */
	public void onBtnApprovalClick(){
		// The popup is anchored to the approve button and offers three outcomes: agree sends
		// status 2, disagree sends status 3, and redirect first asks for a person.
		AdminStreamPopup pop = new AdminStreamPopup(ZcShowActivity.this, ok);
		pop.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {
			
			
			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(ZcShowActivity.this,ReDirectory2Activity.class);
				// The result comes back as GET_APPROVAL_CODE and is handled in onActivityResult.
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				ZcShowActivity.this.startActivityForResult(in,GET_APPROVAL_CODE);
			}
			
			
			@Override
			public void onNotAgreeBtnClick() {
				jumpIntent(ZcShowActivity.this.getResources().getString(R.string.refund_not_agree), 3);
			}
			
			@Override
			public void onAgreeBtnClick() {
				jumpIntent(ZcShowActivity.this.getResources().getString(R.string.refund_agree), 2);
			}
		});
		
		
	}
	
	/**
	 * Opens the supplement screen with the chosen decision status and the loaded record. Its reply
	 * arrives as REQUEST_CODE_APPROVAL, where a returned STATUS of 0 means the submission
	 * succeeded.
	 */
	public void jumpIntent(String title,int ApprovalStatus){
		
		Intent in = new Intent(ZcShowActivity.this,SupplementActivity.class);
		in.putExtra("title", title);
		in.putExtra(EXECINFO, zcBean);
		in.putExtra(STATUS, ApprovalStatus);
		//设置数据流的种类
		in.putExtra("KINDS", 4657);
		ZcShowActivity.this.startActivityForResult(in, REQUEST_CODE_APPROVAL);//审批数据
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed child screens are ignored entirely and do not trigger a reload.
		if(resultCode == Activity.RESULT_OK){
			// Falls back to -1 when the child sets no status, and that value is treated as a
			// failure below.
			int approvalStatus = data.getIntExtra(STATUS, -1);
			LL.i(TAG, "approvalStatus:"+approvalStatus);
			switch (requestCode) {
			case REQUEST_CODE_APPROVAL:
				if(approvalStatus == 0){
					//审批成功
					LL.i(TAG, "REQUEST_CODE_APPROVAL");
					ok.setVisibility(View.GONE);
					Toast.makeText(this, "审批成功!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "审批失败,请重试!", Toast.LENGTH_SHORT).show();
				}
				// The record is reloaded whether the approval succeeded or failed, so the stream
				// and buttons reflect the server's current state.
				load();
				break;
			case REQUEST_CODE_PAYFOR:
				
				if(approvalStatus == 0){
					//支付成功
					payFor.setVisibility(View.GONE);
					LL.i(TAG, "REQUEST_CODE_PAYFOR");
					Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "支付失败,请重试!", Toast.LENGTH_SHORT).show();
				}
					
				load();
				break;
			case GET_APPROVAL_CODE:
				@SuppressWarnings("unchecked")
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data.getSerializableExtra("personBeanApproval");
				
				// The redirect continues only when exactly one person was picked; zero or several
				// selections leave the screen unchanged.
				if(al != null && al.size() == 1){
					PersonBean p = al.get(0);

					LL.i(TAG, p.getPersonName()+":"+p.getPersonId());
				
					Intent ii = new Intent(ZcShowActivity.this,SupplementActivity.class);
					ii.putExtra("title", getResources().getString(R.string.redirectory));
					
					ii.putExtra("KINDS", 4657);
					//传过去execInfo
					ii.putExtra(EXECINFO, zcBean);
					ii.putExtra("personName", p.getPersonName());
					ii.putExtra("personId", p.getPersonId());
					//转交时状态传1
					ii.putExtra(STATUS, 1);
					
					ZcShowActivity.this.startActivityForResult(ii, REQUEST_CODE_APPROVAL);//审批数据
				}
				
				break;
			default:
				break;
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Bytes are decoded with the platform default charset.
			String json = new String(responseBody);
			LL.i("json", json);
			// zcBean is replaced on every successful reply, even by null if parsing fails; in that
			// case the screen keeps its previous contents.
			zcBean = JsonUtil.parseZCJson(json);
			if (zcBean != null) {
				DataEntity.ExecInfoEntity execInfoBean=(DataEntity.ExecInfoEntity) zcBean.getData().getExecInfo().get(0);
				int userId=Integer.parseInt(execInfoBean.getUserId());
				int isDispose=execInfoBean.getIsDispose();
				int executiveId = Integer.parseInt(execInfoBean.getExecutiveId());
				int selectAccountId=AccountManage.getUserId();
				LL.i(TAG, "isDispose:"+isDispose);
				// Example: isDispose 2, userId "17" and AccountManage.getUserId() 17 calls
				// doService(17, 2, executiveId). Any other isDispose value or user skips the call.
				if (2==isDispose&&(userId==selectAccountId)) {
					doService(userId, isDispose,executiveId);	
				}
			}
			if (zcBean != null) {
				setTextViewContents(zcBean);
				initAdminStreamLayout(zcBean);
			}
			// The spinner is hidden on every successful reply, whether or not parsing worked.
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(ZcShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	public void load() {
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// The keys are sent as spelled here, and the server matches on them exactly.
		params.put("exectiveid", bean.getExecutiveId());
		params.put("userid", AccountManage.getUserId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		// The reply is handled asynchronously by responseHandler.
		WodeRestClient.post(WWWURL.EXECUTIVE_ZC, params, responseHandler);
		LL.i("json", WWWURL.EXECUTIVE_ZC+"?"+params.toString());
	}

	private ZCBean zcBean;
	
	private void setTextViewContents(ZCBean bean){
		// Only the first detail entry is shown, and the list must not be empty.
		DataEntity.DetailEntity detail = (DataEntity.DetailEntity) bean.getData().getDetail().get(0);
		applyForNum.setText(detail.getApplicationNum());
		applyForTime.setText(detail.getApplicationTime());
		chargeType.setText(detail.getCostTypeName());
		chargeAmount.setText(detail.getCostAmount());
		useDate.setText(detail.getUseTime());
		chargeDesc.setText(detail.getCostContent());
	
	}
	

	//调用设置个人处理接口
	public void doService(final int userId,final int isDispose,final int executiveId) {
		RequestParams params = new RequestParams();
		params.put("executiveId",executiveId);
		params.put("userId",userId);	
		params.put("customerId",LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params, disposeResponseHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_SETDISPOSE+"?"+params.toString());
	}	
	
	/**
	 * Both callbacks only log the reply, so a failed dispose report changes nothing on screen.
	 */
	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// 网络不可用时responseBody为null
			String json = responseBody == null ? "" : new String(responseBody);
			LL.i(TAG, json);
		}
	};

}
