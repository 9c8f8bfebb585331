/*
 * Shows the detail of one stock-in approval item and lets the assigned approver act on it.
 * initView reads the AdminMagBean extra "bean". Each onStart posts to EXECUTIVE_BDRC, and the
 * parsed BdrcBean fills the price and remark views, one fee row per data entry, and an approval
 * stream of the initiator row followed by one row per approval entry. If the last approval is
 * pending and belongs to the current person, the ok button opens a popup. Its agree and disagree
 * choices go straight to SupplementActivity; its redirect choice first picks a person in
 * ReDirectory2Activity. onActivityResult handles both results and reloads the data after an
 * approval.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.net.BdrcBean;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.util.CurrencyUtil;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RkShowActivity extends SchoolBaseActivity implements View.OnClickListener{

	private ImageButton leftBtn;

	private TextView title;
	
	/**
	 * Set from the intent extra "bean" in initView; its contents become the title and its
	 * executive id is the key for requestData, both dereferenced without a null check.
	 */
	private AdminMagBean bean;
	
	private LinearLayout adminStreamLayoutShow;
	
	private LinearLayout showMoneyItem;
	
	/**
	 * Last parsed server response; set in the success handler, read by initRefundDetail and passed
	 * serialized to SupplementActivity as "execInfo".
	 */
	private BdrcBean bdrcBean;
	
	private TextView  rkPasser;
	
	private TextView rkInDate;
	
	private TextView rkRemark;
	
	private TextView rkSenderName;
	
	private TextView rkSendDate;
	
	private TextView rkSellPrice;
	
	private TextView rkInPrice;
	
	private Button ok;
	
	/**
	 * Stays -1 until initAdminStreamLayout copies the approver of the last approval entry into it.
	 */
	private int approverPersonId=-1;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public int getLayoutID() {
		return R.layout.rk_show_main;
	}

	@Override
	public void initView() {
		super.initView();
		// The activity must be started with this extra, because the title and requestData both use
		// it immediately.
		bean = (AdminMagBean) getIntent().getSerializableExtra("bean");
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(bean.getContents());
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		
		adminStreamLayoutShow = (LinearLayout) findViewById(R.id.streamLayout);	
		
		showMoneyItem = (LinearLayout) findViewById(R.id.showMoneyItem);
		
		rkPasser = (TextView) findViewById(R.id.rkPasser);
		
		rkInDate = (TextView) findViewById(R.id.rkInDate);
		
		rkRemark = (TextView)findViewById(R.id.rkremark);
		
		rkSenderName = (TextView) findViewById(R.id.rkSenderName);
		
		rkSendDate = (TextView) findViewById(R.id.rkSenderdate);
		
		rkSellPrice = (TextView) findViewById(R.id.rkSellPrice);
		
		rkInPrice = (TextView) findViewById(R.id.rkInPrice);
		
		ok = (Button) findViewById(R.id.ok);
		
		ok.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Requesting here rather than in initView reloads the detail each time the activity
		// becomes visible again, for example after returning from SupplementActivity.
		requestData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			this.finish();
			break;
			
		case R.id.ok://点击弹出按钮 
			onBtnApprovalClick();
			
			break;
			
		default:
			break;
		}
		
	}
	
	
	
	//为 adminStreamLayout 生成一项数据
	private LinearLayout initApieceOfData(AdminManageHolder holder) {
		// Inflates one stream row and copies the holder's six text fields into it unchanged.
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);

		date.setText(holder.date);
		time.setText(holder.time);
		name.setText(holder.name);
		school.setText(holder.school);
		admin.setText(holder.adminName);
		state.setText(holder.state);
		
		return view;
	}
	
	private LinearLayout inflateAPieceOfFund( String lessName, String fee, boolean isShowTitle){
		// 2dp converted to pixels, used as top and bottom padding on every text in the row.
		int px = DensityUtil.dip2px(2);
		LinearLayout mainpanel = new LinearLayout(this);
		mainpanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);
		ll.setGravity(Gravity.LEFT);
		// initRefundDetail passes true only for the first entry, so the txtName label appears once
		// and later rows get the txt4space string instead.
		if(isShowTitle == true){
			TextView tv = new TextView(this);
			tv.setText(getResources().getString(R.string.txtName));
			tv.setTextColor(getResources().getColor(R.color.primary_white_text_color));
			tv.setPadding(0, px, 0, px);
			ll.addView(tv);
		}else{
			TextView tv = new TextView(this);
			tv.setText(getResources().getString(R.string.txt4space));
			tv.setPadding(0, px, 0, px);
			ll.addView(tv);
		}
		
		
		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(rp);
		
		TextView lessonName = new TextView(this);
		lessonName.setText(lessName);
		lessonName.setId(R.id.lessonName);
		lessonName.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(0, px, 0, px);
		
		TextView money = new TextView(this);
		// Appends the yuan sign to the already formatted amount, e.g. "50.00" becomes "50.00元".
		money.setText(fee+"元");
		money.setId(R.id.money);
		money.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The fee is pinned to the right edge of the RelativeLayout, while the lesson name stays
		// at its left.
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		money.setLayoutParams(trp);
		
		rl.addView(lessonName);
		rl.addView(money);
		
		mainpanel.addView(ll);
		mainpanel.addView(rl);
		return mainpanel;
	}
	
	/* 服务器请求获取详细信息
	 *  exectiveid 操作ID
	 *  userid 操作人ID
	 *  schoolid 操作人校区ID
	 *  customerid 账户
	 */
	public void requestData(){
		RequestParams params = new RequestParams();

		// Keys use this endpoint's lowercase spelling ("exectiveid"); doService posts camelCase
		// keys to a different endpoint.
		params.put("exectiveid", bean.getExecutiveId());
		params.put("userid", AccountManage.getUserId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_BDRC, params, notDealResponseHandler);
		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_BDRC +"?"+ params.toString());
	}
	
	AsyncHttpResponseHandler notDealResponseHandler = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			// Decodes the body with the platform default charset.
			String json = new String(arg2);
			LL.i("SchoolBaseActivity", json);
			
			bdrcBean = JsonUtil.parseDbrcJson(json);
			if (bdrcBean != null) {
				// 判断状态
				int isDispose = bdrcBean.getExecInfo().get(0).getIsDispose();
				int userId = bdrcBean.getExecInfo().get(0).getUserId();
				int executiveId = bdrcBean.getExecInfo().get(0)
						.getExecutiveId();
				int selectAccountId = AccountManage.getUserId();
				// Only when the item is in dispose state 2 and its userId equals the logged-in
				// user id is the dispose call sent; it runs before the views are filled, and its
				// reply is not awaited.
				if (2 == isDispose && userId == selectAccountId) {
					doService(userId, isDispose, executiveId);
				}
				
			
			}
			// A null parse result leaves every view as it was.
			if (bdrcBean == null) {
				return;
			}
			// initRefundDetail reads the bdrcBean field, while the other two take the bean as a
			// parameter; all three rebuild their views from scratch.
			initRefundDetail();//加载数据　
			
			iniflateOtherData(bdrcBean);
			initAdminStreamLayout(bdrcBean );
		
		}
		
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
			// Only a toast is shown; views keep whatever the previous successful load put there.
			Toast.makeText(RkShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
		}
	};
	
	
	
	private void iniflateOtherData(BdrcBean bean) {

		// Dates, remark, handler and prices come from the first data entry only, even though
		// initRefundDetail lists every entry.
		BdrcBean.DataEntity data = bean.getData().get(0);

		BdrcBean.ExecInfoEntity execInfo = bean.getExecInfo().get(0);

		rkInDate.setText( data.getChangeTime()); //入库修改时间
		
		rkSenderName.setText(execInfo.getSchoolName()+" "+execInfo.getPositionName()+" "+execInfo.getPersonName()); //发起人信息
		
		rkRemark.setText(data.getRealiaRemark());	//入库备注

		rkPasser.setText(data.getHandlePersonName()); //转入到

		rkSendDate.setText(execInfo.getFinsertTime()); //发起时间
		
		// Purchase price and selling price are each formatted by CurrencyUtil.formateMoney before
		// display.
		rkInPrice.setText(CurrencyUtil.formateMoney(data.getPurchasingPrice()));

		rkSellPrice.setText(CurrencyUtil.formateMoney(data.getSellingPrice()));
	}
	
	
	public void doService(int userId,int isDispose,int executiveId){
		RequestParams params = new RequestParams();
		
		params.put("executiveId",executiveId);
		params.put("userId",userId);
		params.put("customerId", LoginManage.getSelectAccount());
		// Marks the item through EXECUTIVE_GENERAL_SETDISPOSE; disposeResponseHandler only logs
		// the reply, so the screen does not change.
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params, disposeResponseHandler);
		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_GENERAL_SETDISPOSE + "?" + params.toString());
		
	}
	
	AsyncHttpResponseHandler disposeResponseHandler= new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			LL.i("SchoolBaseActivity", new String(arg2));
		};

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// 网络失败时响应体可能为空
			LL.i("SchoolBaseActivity", arg2 == null ? "" : new String(arg2));
		};
	};
	
	

	private void initRefundDetail() {
		// Clearing first keeps repeated loads from onStart and onActivityResult from stacking
		// duplicate rows.
		showMoneyItem.removeAllViews();
		List<BdrcBean.DataEntity> detail = bdrcBean.getData();
		int size = detail.size();
		// Only index 0 is true, so only the first row carries the name label.
		boolean[] bs = new boolean[size];
		for (int i = 0; i < size; i++) {

			if (i == 0) {
				bs[i] = true;
			} else {
				bs[i] = false;
			}
			BdrcBean.DataEntity item = detail.get(i);
			// For an entry named A with selling price 12.5 and change number 4, this adds a row
			// reading "A" and the formatted 50.0 followed by 元.
			LinearLayout l1 = inflateAPieceOfFund(item.getRealiaName(), calcTotalMoney(item),bs[i] );
			showMoneyItem.addView(l1);
		}

	}
	
	//计算单个教材费用　
	private String calcTotalMoney(
			BdrcBean.DataEntity item) {
		double price = item.getSellingPrice();
		int amount = item.getChangeNum();
		// The total uses the selling price, not the purchase price, multiplied by the changed
		// quantity.
		double total = price * amount;
		return CurrencyUtil.formateMoney(total);
	}
	
	private void initAdminStreamLayout( BdrcBean bean) {
		removeAllSubViewOnadminStreamLayout();
		List<BdrcBean.ApproInfoEntity> approL = bean.getApproInfo();// 获取审核流
		int size = approL.size();

		// 以下只显示一个发起人，后面只显示接收人或审批人
		BdrcBean.ExecInfoEntity exec = bean.getExecInfo().get(0);
		initApieceOfDataHead(exec);
		for (int i = 0; i < size; i++) {
			BdrcBean.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter( item);
			
			// Only the last approval entry decides the button. If its status is 0 and its approver
			// id equals AccountManage.getPersonId(), the button shows; any other status or person
			// hides it. Example: statuses [1, 0] with the current person as the last approver
			// gives a visible button. An empty list skips the loop, leaving visibility as the
			// layout set it.
			if(i == (size -1)){
				int status = item.getApprovalStatus();
				approverPersonId =item.getApprovalUserId(); 
				if(status == 0){
					 if(approverPersonId ==AccountManage.getPersonId()){
							ok.setVisibility(View.VISIBLE);
						}else{
							ok.setVisibility(View.GONE);
						}
				}else{
					ok.setVisibility(View.GONE);
					
				}
				
			}
			
		}

	}
	
	private void removeAllSubViewOnadminStreamLayout(){
		adminStreamLayoutShow.removeAllViews();
	}

	private void initApieceOfDataHead(	BdrcBean.ExecInfoEntity exec) {
		// The head row leaves the time field unset and uses the insert time as its date.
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
		// A fixed "sent" state marks the initiator row.
		state.setText("发出");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		// onClick has no case for this layout's id, so taps on the stream fall through to default.
		adminStreamLayoutShow.setOnClickListener(this);
	}
	
	
	private void initApieceOfDataCenter(	BdrcBean.ApproInfoEntity appro) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		
		int status = appro.getApprovalStatus();
		
		// A pending entry shows "waiting" instead of a time, puts the school name in the name
		// field and the approver name in the school field, clears the position, and labels the
		// state "reply".
		if(status==0){//状态　
			date.setText("等待");
			name.setText(appro.getSchoolName());	
			school.setText(appro.getApprovalUserName());
			admin.setText(""); 
			state.setText("回复");	
		}else{
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());	
			school.setText(appro.getSchoolName());
			// A null or empty position name is shown as an empty string.
			admin.setText(TextUtils.isEmpty(appro.getPositionName())? "" : appro.getPositionName()); 
			// A decided entry's state text comes from the entry's own mapping of its status code.
			state.setText(appro.getApprovalStatusMsg(appro.getApprovalStatus()));				
		
			
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
	}

	
	
	public void onBtnApprovalClick(){

		
		// 创建一个按钮的弹出菜单.
		AdminStreamPopup popup =
				new AdminStreamPopup(this,ok);
		// 设置回调接口，处理点击事件获取参数搞定申请人．
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {
			
			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(RkShowActivity.this, ReDirectory2Activity.class);
				// Request code 8224 routes the chosen person back into the second branch of
				// onActivityResult.
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				startActivityForResult(in, 8224);
				
			}
			
			@Override
			public void onNotAgreeBtnClick() {
				//　不同意
				jumpIntent(getResources().getString(R.string.refund_not_agree), 3);
			}
			
			@Override
			public void onAgreeBtnClick() {
				
				jumpIntent(getResources().getString(R.string.refund_agree), 2);//同意
		
			}
		});
			
		
	}
	/** 
	 * 跳到审批界面 
	 */
	public void jumpIntent(String title,int ApprovalStatus) {
		Intent in = new Intent(this, SupplementActivity.class);
		// The whole parsed response travels as "execInfo" with KINDS 4660, and request code 32
		// sends the result to the approval branch of onActivityResult.
		in.putExtra("execInfo", bdrcBean);
		in.putExtra("status", ApprovalStatus);
		in.putExtra("KINDS", 4660);
		startActivityForResult(in, 32);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored, including the call to super.
		if (resultCode == RESULT_OK) {
			int approvalStatus = data.getIntExtra("status",
					-1);
			LL.i("SchoolBaseActivity", "approvalStatus:" + approvalStatus);
			switch (requestCode) {

			case 32:

				// A returned status of 0 means success; a missing extra defaults to -1 and shows
				// the failure toast. Either way the detail is reloaded so the stream and button
				// reflect the new state.
				if (approvalStatus == 0) {
					LL.i("SchoolBaseActivity", "REQUEST_CODE_APPROVAL");
					Toast.makeText(this, "审批成功!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "审批失败,请重试!", Toast.LENGTH_SHORT)
							.show();
				}
				requestData();// 请求数据
				break;

			case 8224:
				// The picker must return "personBeanApproval". Unless exactly one person is
				// chosen, nothing further happens.
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanApproval");
				LL.i("SchoolBaseActivity", "size:" + al.size());
				if (al.size() == 1) { // 只能选一个
					PersonBean p = al.get(0);
					LL.i("SchoolBaseActivity", p.getPersonName() + ":" + p.getPersonId());
					// The chosen person is forwarded to SupplementActivity with status 1 under
					// request code 32, so its outcome is handled like an agree or disagree
					// approval.
					Intent ii = new Intent(this, SupplementActivity.class);
					ii.putExtra("execInfo", bdrcBean);
					ii.putExtra("personName", p.getPersonName());
					ii.putExtra("personId", p.getPersonId());
					ii.putExtra("status", 1);
					ii.putExtra("KINDS", 4660);
					startActivityForResult(ii, 32);
				}

				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
