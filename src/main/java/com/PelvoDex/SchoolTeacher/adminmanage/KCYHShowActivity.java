/*
 * Shows one approval item of type "KCYH", lets the pending approver agree, reject or forward it,
 * and lists the discount amount for each class with a total. initView finds the title and
 * container views. initData then reads the AdminMagBean extra and calls loadData, which shows a
 * loading dialog and sends a GET query. When the response parses, it fills the text fields, money
 * rows and approval stream, and it may post a request that marks the item as handled. The approval
 * button opens an AdminStreamPopup: agree and reject go straight to SupplementActivity, while
 * forward goes through ReDirectory2Activity first. An OK result from SupplementActivity reloads
 * everything, so the fields bean, dialog and totalMoney are shared across these callbacks.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.app.Activity;
import android.app.Dialog;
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
import com.PelvoDex.SchoolTeacher.adminmanage.AdminStreamPopup.OnAdminStreamPopupClickListener;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCYHBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCYHBean.ApproInfoEntity;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCYHBean.DetailEntity.ClassStudentWjfEntity;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCYHBean.ExecInfoEntity;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class KCYHShowActivity extends SchoolBaseActivity implements View.OnClickListener {
	private ImageButton leftBtn;
	private TextView title;
	private LinearLayout adminStreamLayoutShow;
	private Button bt_kcyh_sp;
	private TextView tv_kcyh_student;
	private TextView tv_kcyh_ruxueData;
	private TextView tv_kcyh_schoolName;
	private TextView tv_kcyh_approver;
	private TextView tv_kcyh_people;
	private TextView tv_kcyh_money;
	private TextView tv_kcyh_reason;
	private TextView tv_kcyh_sender;
	private TextView tv_kcyh_sendDate;
	/**
	 * Item passed in under the Intent extra key "bean"; only its executive id is used, as the
	 * query key in loadData, so initData must set it before loadData runs.
	 */
	private AdminMagBean amb;
	/**
	 * A new dialog is created on each loadData call, and responseHandler cancels it on both
	 * success and failure, so the field always refers to the latest one.
	 */
	private Dialog dialog;
	private LinearLayout showMoneyItem;
	/**
	 * Parsed response; jumpIntent and the forward branch pass it on as the "KCYH" extra, and until
	 * the first response parses it is null, which would be passed on as it is.
	 */
	private ExecutiveKCYHBean bean;
	/**
	 * Running sum built by initRefundDetail, shown by getValueFromBean and then reset to 0 there,
	 * so each reload starts counting from zero.
	 */
	private double totalMoney = 0;
	/**
	 * Holds only the current row's DiscountMoney while initRefundDetail loops.
	 */
	private double singlMoney;
	/************************* 标识 码******************************/
	protected static final int REQUEST_CODE_ZFKCYH=36;
	/**
	 * Request code for SupplementActivity; both the direct agree/reject flow and the forward flow
	 * report back under it.
	 */
	private static final int KCYH_CODE_APPROVAL=37;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		adminStreamLayoutShow = (LinearLayout) findViewById(R.id.streamLayout);
		showMoneyItem = (LinearLayout) findViewById(R.id.showMoneyItem);
	}

	@Override
	public void initData() {
		super.initData();

		initID();

		amb = (AdminMagBean) getIntent().getSerializableExtra("bean");

		// run() is called directly, so loadData executes on the current thread, and its result
		// arrives later through responseHandler.
		new Runnable() {

			@Override
			public void run() {
				loadData();

			}
		}.run();
	}

	private void initID() {
		bt_kcyh_sp = (Button) findViewById(R.id.bt_kcyh_sp);
		bt_kcyh_sp.setOnClickListener(this);

		tv_kcyh_student = (TextView) findViewById(R.id.tv_kcyh_student);
		tv_kcyh_ruxueData = (TextView) findViewById(R.id.tv_kcyh_ruxueData);
		tv_kcyh_schoolName = (TextView) findViewById(R.id.tv_kcyh_schoolName);
		tv_kcyh_approver = (TextView) findViewById(R.id.tv_kcyh_approver);
		tv_kcyh_people = (TextView) findViewById(R.id.tv_kcyh_people);
		tv_kcyh_money = (TextView) findViewById(R.id.tv_kcyh_money);
		tv_kcyh_reason = (TextView) findViewById(R.id.tv_kcyh_reason);
		tv_kcyh_sender = (TextView) findViewById(R.id.tv_kcyh_sender);
		tv_kcyh_sendDate = (TextView) findViewById(R.id.tv_kcyh_sendDate);
	}

	@Override
	public int getLayoutID() {
		return R.layout.kcyh_show_main;
	}

	public void loadData() {
		// Each call builds a fresh dialog, so a reload after approval shows its own loading
		// indicator.
		dialog = OnLoading.getDialog(this, this.getLayoutInflater(), "加载中...");
		dialog.show();

		RequestParams params = new RequestParams();
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("exectiveid", amb.getExecutiveId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("userid", AccountManage.getUserId());
		// The query combines the selected account, this executive id, the selected school area and
		// the user id, with type fixed to "KCYH".
		params.put("type", "KCYH");
		WodeRestClient.get(WWWURL.EXECUTIVE_QUERY, params, responseHandler);
		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_QUERY + "?" + params.toString());

	}

	/** 展示结果 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bt) {
			String json = new String(bt);
			LL.i("SchoolBaseActivity", json);
			// If parsing yields null, nothing on screen changes, but the dialog below is still
			// cancelled.
			bean = JsonUtil.parseKCYH(json);
			if (bean != null) {
				/****************************** 设置为已处理==============================*/
				ExecInfoEntity execInfoEntity = bean.getExecInfo();
				//当前是否已处理
				int isDispose= execInfoEntity.getIsDispose();
				int userId= execInfoEntity.getUserId();
				int executiveId= execInfoEntity.getExecutiveId();
				
				int selectAccountId=AccountManage.getUserId();
				//判断 账户 是含有访问的权限
				if(2==isDispose&&userId==selectAccountId){
					doService(userId, isDispose, executiveId);
				}
				// Must precede initAdminStreamLayout only by convention, but getValueFromBean
				// itself depends on initRefundDetail running first so that totalMoney is summed
				// before it is displayed.
				getValueFromBean(bean);
				initAdminStreamLayout(bean);
			}
			dialog.cancel();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(getBaseContext(), "数据请求失败", Toast.LENGTH_SHORT).show();
			dialog.cancel();
		}

	};
	/**
	 * Reads only the first entry of the student list, so the detail must contain at least one
	 * student for these fields to fill.
	 */
	protected void getValueFromBean(ExecutiveKCYHBean bean) {
		
		// 列表数据
		initRefundDetail();

		String positionName = TextUtils.isEmpty(bean.getExecInfo().getPositionName()) == true ? "" : bean.getExecInfo().getPositionName();
		title.setText(bean.getExecInfo().getExecutiveTitle());
		tv_kcyh_student.setText(bean.getDetail().getStudentList().get(0).getStudentName());
		
		tv_kcyh_approver.setText(bean.getDetail().getStudentList().get(0).getRelationName());
		tv_kcyh_people.setText(bean.getDetail().getStudentList().get(0).getRelationName());
		// The reason comes from the first classPre entry, falling back to the first vipPre entry
		// when classPre is null or empty.
		if(bean.getDetail().getClassPre()==null||bean.getDetail().getClassPre().size()<=0){
			tv_kcyh_reason.setText(bean.getDetail().getVipPre().get(0).getDiscountReason());
		}else{
			tv_kcyh_reason.setText(bean.getDetail().getClassPre().get(0).getDiscountReason());
		}
		tv_kcyh_schoolName.setText(bean.getDetail().getStudentList().get(0).getSchoolName());
		// Uses the sum from initRefundDetail, e.g. rows 10.5 and 20 give "30.5元", and a whole sum
		// such as 30 shows as "30.0元" because of String.valueOf on a double.
		tv_kcyh_money.setText(String.valueOf(totalMoney)+"元");
		
		
		tv_kcyh_ruxueData.setText(bean.getDetail().getStudentList().get(0).getStartTime());
		tv_kcyh_sender.setText(bean.getExecInfo().getSchoolName() + " " + positionName + " " + bean.getExecInfo().getPersonName());
		tv_kcyh_sendDate.setText(bean.getExecInfo().getFinsertTime());
		// Reset after display so the next load does not add onto the previous total.
		totalMoney = 0;

	}
	
	/**
	 * Sends executiveId, userId and the selected account as customerId in a POST; the reply is
	 * only logged by disposeResponseHandler.
	 */
	public void doService(int userId,int isDispose,int executiveId){
		RequestParams params=new RequestParams();
		
		params.put("executiveId", executiveId);
		params.put("userId", userId);
		params.put("customerId",LoginManage.getSelectAccount());
		
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params, this.disposeResponseHandler);
		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_GENERAL_SETDISPOSE+"?"+params.toString());
		
	}
	//设置已处理
	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The reply body is only logged; the screen does not change whatever the server
			// answers.
			LL.i("SchoolBaseActivity", new String(responseBody));

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// 请求失败时可能没有响应体
			LL.i("SchoolBaseActivity", responseBody == null ? "" : new String(responseBody));
		}

	};
	/** 点击事件======================================================================================== */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.bt_kcyh_sp:
			onBtKcztApproClick();
			break;

		default:
			break;
		}

	}

	/**
	 * Each click builds a new popup anchored to the approval button; the three callbacks pick the
	 * next screen.
	 */
	public void onBtKcztApproClick() {
		AdminStreamPopup popup = new AdminStreamPopup(this, bt_kcyh_sp);
		popup.setOnAdminStringPopupClickListener(new OnAdminStreamPopupClickListener() {

			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(KCYHShowActivity.this, ReDirectory2Activity.class);
				// The value 8 is passed as is under "WHICH_KINDS_OF_RETURN_DATA"; the picked
				// people come back in onActivityResult.
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				//区分跳转请求的状态码
				startActivityForResult(in, REQUEST_CODE_ZFKCYH);
			}

			@Override
			public void onNotAgreeBtnClick() {
				// Rejection sends status 3, agreement below sends 2, and the forward branch in
				// onActivityResult sends 1, all to the same SupplementActivity.
				jumpIntent(getResources().getString(R.string.refund_not_agree), 3);

			}

			@Override
			public void onAgreeBtnClick() {
				jumpIntent(getResources().getString(R.string.refund_agree), 2);

			}
		});
	}

	/**
	 * 封装Intent,启动activity
	 * 
	 * @param title
	 * @param ApprovalStatus
	 */
	public void jumpIntent(String title, int ApprovalStatus) {
		Intent spIntent = new Intent(KCYHShowActivity.this, SupplementActivity.class);
		spIntent.putExtra("title", title);
		// KINDS 4673 is the same value the forward branch sends, so SupplementActivity receives an
		// identical setup apart from title and status.
		spIntent.putExtra("KINDS", 4673);
		spIntent.putExtra("status", ApprovalStatus);
		
		spIntent.putExtra("KCYH", bean);
		this.startActivityForResult(spIntent, KCYH_CODE_APPROVAL);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 
		// Only RESULT_OK is handled, and data is then read without a null check, so the started
		// screens must return an Intent with an OK result.
		if (resultCode == Activity.RESULT_OK) {
			// A missing "status" extra counts as false, which leads to the failure toast in the
			// approval branch.
			boolean approvalStatus = data.getBooleanExtra("status", false);
			LL.i("SchoolBaseActivity", "approvalStatus:" + approvalStatus);

			switch (requestCode) {
			
			case REQUEST_CODE_ZFKCYH:
				//转发流程
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data.getSerializableExtra("personBeanApproval");                                                        
				// Forwarding continues only when exactly one person was picked; a null list or
				// several picks end silently.
				if (al != null && al.size()==1) {
					LL.i("SchoolBaseActivity", "size:" + al.size());
					PersonBean p = al.get(0);
					LL.i(getClass().getName(), p.getPersonName() + ":" + p.getPersonId());
					Intent ii = new Intent(this, SupplementActivity.class);
					ii.putExtra("title", getResources().getString(R.string.redirectory));
					ii.putExtra("KINDS", 4673);
					ii.putExtra("KCYH", bean);
					ii.putExtra("personName", p.getPersonName());
					// The person id is sent as a String, unlike the int status.
					ii.putExtra("personId", String.valueOf(p.getPersonId()));
					LL.e("person",p.getPersonName() + ":" + p.getPersonId()+"========");
					//状态是否通过
					ii.putExtra("status", 1);
					//区分跳转请求的状态码
					startActivityForResult(ii, KCYH_CODE_APPROVAL);
				}
				break;

			case KCYH_CODE_APPROVAL:
				// On success the approval button is hidden at once, before the reload decides its
				// visibility again from the fresh data.
				if (approvalStatus) {
					LL.i("SchoolBaseActivity", "REQUEST_CODE_APPROVAL");
					bt_kcyh_sp.setVisibility(View.GONE);
					Toast.makeText(this, "操作成功!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();

				}
				// Reloads in both outcomes, so the stream shows the server's current state either
				// way.
				loadData();
			

				break;
			
			default:
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds the first row of the stream from the sender's data, labelled "发出".
	 */
	private void initApieceOfDataHead(ExecInfoEntity exec) {//申请人
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		// 匹配相关的xml文件、获取xml文件
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		date.setText(exec.getInsertTime());
		name.setText(exec.getPersonName());
		time.setText(exec.getFinsertTime());
		school.setText(exec.getSchoolName());
		admin.setText(exec.getPositionName());
		state.setText("发出");
		// Margins here are raw pixels, not dp.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		// The container's id is not among the onClick cases, so clicks on it fall to default and
		// do nothing.
		adminStreamLayoutShow.setOnClickListener(this);
	}

	private void initApieceOfDataCenter(final ApproInfoEntity appro) {//中间多个审批数据集合
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		TextView tv_opion = (TextView) view.findViewById(R.id.tv_opion);
		LinearLayout ll_beiZhu = (LinearLayout) view.findViewById(R.id.ll_beiZhu);

		int status = appro.getApprovalStatus();
		LL.i("SchoolBaseActivity",status+"状态");
		//如果是等待状态----那么作为回复出现
		if (status == 0) {
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());//审批人
			admin.setText("");//审批人职位
			state.setText("回复");//审批人处理过后状态

		} else {
			date.setText(appro.getApprovalTime());//审批时间
			name.setText(appro.getApprovalUserName());//审批人
			school.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) == true ? "" : appro.getPositionName());
			// The entity's getApprovalStatus overload that takes the code supplies the label shown
			// for a finished step.
			state.setText(appro.getApprovalStatus(status));
			// The opinion block is made visible only for a non-empty opinion; otherwise it keeps
			// its layout default.
			if(!TextUtils.isEmpty(appro.getApprovalOpinion())){
				ll_beiZhu.setVisibility(View.VISIBLE);
			tv_opion.setText(appro.getApprovalOpinion());
		}}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);

	}

	/**
	 * Rebuilds the stream from scratch: clears it, adds the sender row, then one row per approval
	 * step, and the last step alone decides whether the approval button shows.
	 */
	private void initAdminStreamLayout(ExecutiveKCYHBean bean) {
		removeAllSubViewOnadminStreamLayout();
		List<ApproInfoEntity> approL = bean.getApproInfo();
		int size = approL.size();
		ExecInfoEntity exec = bean.getExecInfo();
		initApieceOfDataHead(exec);
		for (int i = 0; i < size; i++) {

			ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);
			// e.g. the last step has status 0 and approver id 7 while the current person is 7, so
			// the button shows; status 0 with another approver leaves the button unchanged; any
			// non-zero status hides it. An empty list adds only the sender row and leaves the
			// button unchanged.
			if (i == size - 1) {//最后一条条数据数据
				int status = item.getApprovalStatus();
				int approverPersonId = item.getApprovalUserId();
			
				if (status == 0) {
					if (approverPersonId==AccountManage.getPersonId()) {// 当前用户是待审批人
						bt_kcyh_sp.setVisibility(View.VISIBLE);
						
					}
				} else {
					bt_kcyh_sp.setVisibility(View.GONE);
				}
			}
		}
	}

	private void removeAllSubViewOnadminStreamLayout() {
		adminStreamLayoutShow.removeAllViews();

	}
	
	
	

	/**
	 * 每Item的具体显示处理
	 */
	private void initRefundDetail() {
		// Cleared first so a reload does not duplicate the money rows.
		showMoneyItem.removeAllViews();
	
			List<ClassStudentWjfEntity> lessonList = bean.getDetail().getClassStudentWjf();
			// Each class adds one row with its own DiscountMoney, and the sum goes through
			// BigDecimal, e.g. 0.1 and 0.2 give 0.3 rather than the double result
			// 0.30000000000000004.
			for (int j = 0; j < lessonList.size(); j++) {
				singlMoney=lessonList.get(j).getDiscountMoney();
				LinearLayout l1 = inflateAPieceOfFund(lessonList.get(j).getClassPeriodName(),String.valueOf(singlMoney) ,
						false);
				showMoneyItem.addView(l1);
				// The total is a decimal sum of the per-item DiscountMoney values, kept as a
				// double and shown as String.valueOf, so fractions stay visible.
				totalMoney = new BigDecimal(String.valueOf(totalMoney)).add(new BigDecimal(String.valueOf(singlMoney))).doubleValue();
			}
		}

	/**
	 * 对每个具体单元的处理
	 * 
	 * @param lessName
	 *            列表框中服务的课程名称
	 * @param fee
	 *            该门课程的金额
	 * @param isShowTitle
	 *            是否显示列表头
	 * @return 课程名称与金额的一行布局
	 */
	private LinearLayout inflateAPieceOfFund(String lessName, String fee, boolean isShowTitle) {
		// 2 dp converted to pixels, used as the vertical padding of each text.
		int px = DensityUtil.dip2px(2);
		LinearLayout mainpanel = new LinearLayout(this);
		mainpanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);
		// 设置布局参数
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);
		ll.setGravity(Gravity.LEFT);
		// The only caller passes false, so the left column always shows the txt4space string
		// rather than the project heading.
		if (isShowTitle) {
			TextView tv = new TextView(this);
			tv.setText(getResources().getString(R.string.txtProject));
			tv.setTextColor(getResources().getColor(R.color.primary_white_text_color));
			tv.setPadding(0, px, 0, px);
			ll.addView(tv);
		} else {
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
		// Ids are set so the two texts can be told apart inside the RelativeLayout.
		lessonName.setId(R.id.lessonName);
		lessonName.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(0, px, 0, px);

		TextView money = new TextView(this);
		money.setText(fee + "元");
		money.setId(R.id.money);
		money.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Aligns the amount to the right edge of rl, whose own width wraps its content.
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		money.setLayoutParams(trp);

		rl.addView(lessonName);
		rl.addView(money);
		mainpanel.addView(ll);
		mainpanel.addView(rl);

		return mainpanel;
	}
}
