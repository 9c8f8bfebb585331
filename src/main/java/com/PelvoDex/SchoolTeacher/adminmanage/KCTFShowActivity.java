/*
 * Shows one course-refund approval item: it fetches the item from the server by executive id,
 * fills in the student and reason fields, lists each refund amount with a total, and draws the
 * approval history as a vertical list of rows. The launching screen's bean arrives in the "bean"
 * intent extra, and loadData needs it because the query uses its executive id. The approval button
 * opens a popup. Agree and disagree open SupplementActivity directly, while forward first picks a
 * person in ReDirectory2Activity and then opens SupplementActivity. Every OK result from
 * SupplementActivity reloads the whole screen through loadData. When the fetched item has dispose
 * flag 2 and belongs to the current user, a POST marks it, and its reply is only logged.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCTFBean;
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

/**
 * Acts as its own click listener for the back button and the approval button, and onClick
 * dispatches by view id.
 */
public class KCTFShowActivity extends SchoolBaseActivity implements
		View.OnClickListener {

	private TextView title;
	private ImageButton leftBtn;
	private Dialog dialog;
	/**
	 * Holds the latest parsed response and stays null until the first successful parse. Each load
	 * replaces it, and the whole object is passed to SupplementActivity.
	 */
	private ExecutiveKCTFBean bean;

	private LinearLayout adminStreamLayoutShow;

	private TextView tv_kctf_student, tv_kctf_ruxueData, tv_kctf_schoolName,
			tv_kctf_approver, tv_kctf_reason, tv_kctf_contact, tv_kctf_money;
	private Button bt_kctf_sp;
	/**
	 * Request code for the forward flow. Its result leads to a second SupplementActivity launch
	 * instead of a reload.
	 */
	protected static final int REQUEST_CODE_ZFKCTF = 0x24;
	/**
	 * Item passed in by the launching screen. Only its executive id is read, in loadData.
	 */
	private AdminMagBean amb;
	// 用于缓存每一笔费用
	private String singlMoney;
	/**
	 * Container for the refund rows. initRefundDetail clears and refills it on every load.
	 */
	private LinearLayout showMoneyItem;
	/**
	 * Sum of all refund amounts. initRefundDetail recomputes it before getValueFromBean shows it.
	 */
	private float totalMoney = 0;
	/**
	 * Id of the last approver in the history, stored as a string. getValueFromBean sets it.
	 */
	public String approvalUserId;
	/**
	 * Request code shared by agree, disagree and forward-with-person. Its OK result triggers the
	 * reload branch in onActivityResult.
	 */
	private static final int KCTF_CODE_APPROVAL = 0x25;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		adminStreamLayoutShow = (LinearLayout) findViewById(R.id.streamLayout);
		showMoneyItem = (LinearLayout) findViewById(R.id.showMoneyItem);
	}

	@Override
	public void initData() {
		super.initData();
		initID();
		// Must be read before loadData, which dereferences amb.
		amb = (AdminMagBean) getIntent().getSerializableExtra("bean");
		loadData();
	}

	private void initID() {
		bt_kctf_sp = (Button) findViewById(R.id.bt_kctf_sp);
		bt_kctf_sp.setOnClickListener(this);
		tv_kctf_student = (TextView) findViewById(R.id.tv_kctf_student);
		tv_kctf_ruxueData = (TextView) findViewById(R.id.tv_kctf_ruxueData);
		tv_kctf_schoolName = (TextView) findViewById(R.id.tv_kctf_schoolName);
		tv_kctf_approver = (TextView) findViewById(R.id.tv_kctf_approver);
		tv_kctf_contact = (TextView) findViewById(R.id.tv_kctf_contact);
		tv_kctf_money = (TextView) findViewById(R.id.tv_kctf_money);
		tv_kctf_reason = (TextView) findViewById(R.id.tv_kctf_reason);

	}

	@Override
	public int getLayoutID() {
		return R.layout.kctf_show_main;
	}

	public void loadData() {
		// Both response callbacks cancel this dialog, so it closes whether the request succeeds or
		// fails.
		dialog = OnLoading.getDialog(KCTFShowActivity.this, getLayoutInflater(),
				"加载中...");
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("exectiveid", amb.getExecutiveId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("userid", AccountManage.getUserId());
		params.put("type", "KCTF");
		WodeRestClient.get(WWWURL.EXECUTIVE_QUERY, params, responseHandler);
		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_QUERY + "?" + params.toString());

	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bt) {
			// Decoded with the platform default charset.
			String json = new String(bt);
			LL.i("SchoolBaseActivity", json);
			bean = JsonUtil.parseKCTF(json);
			// The dialog is canceled before the null check, so a parse that yields null still
			// closes it, but then nothing on screen is filled.
			dialog.cancel();
			if (bean != null) {
				/* 得到 服务ID，服务状态，用户ID */
				int isDispose = bean.getExecInfo().getIsDispose();
				int userId = bean.getExecInfo().getUserId();
				int executiveId = bean.getExecInfo().getExecutiveId();
				int selectAccountId = AccountManage.getUserId();
				/* 判断是否自己 */
				if (isDispose == 2 && userId == selectAccountId) {
					// The UI is filled right after this call without waiting for its reply.
					doService(userId, isDispose, executiveId);
				}
				// Fills the fields first, then rebuilds the history rows, which also sets the
				// approval button's visibility.
				getValueFromBean(bean);
				initAdminStreamLayout(bean);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(getBaseContext(), "数据请求失败", Toast.LENGTH_SHORT)
					.show();
			dialog.cancel();
		}
	};

	/**
	 * Posts the executive id, the user id and the selected account, and the dispose flag is not
	 * sent. Its reply goes to disposeResponseHandler.
	 */
	public void doService(int userId, int isDispose, int executiveId) {
		RequestParams params = new RequestParams();
		params.put("executiveId", executiveId);
		params.put("userId", userId);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params,
				disposeResponseHandler);
		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_GENERAL_SETDISPOSE + "?"
				+ params.toString());

	}

	/**
	 * Logs the server reply only and never changes the screen or reloads.
	 */
	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			LL.i("SchoolBaseActivity", new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// A failed request may carry no body, so null becomes an empty log line.
			LL.i("SchoolBaseActivity", responseBody == null ? ""
					: new String(responseBody));

		}
	};

	protected void getValueFromBean(ExecutiveKCTFBean bean) {
		// Must run first because it recomputes totalMoney, which the money label below reads. If
		// it ran later, the label would show the previous total, which is 0.0 on the first load.
		initRefundDetail();
		title.setText(bean.getExecInfo().getExecutiveTitle());
		// Only the first student entry is used, so the student list must be non-empty or get(0)
		// throws.
		tv_kctf_student.setText(bean.getStudentInfor().get(0).getStudentName());
		tv_kctf_approver.setText(bean.getContactName());
		tv_kctf_contact.setText(bean.getStudentInfor().get(0).getContactMobile());
		tv_kctf_reason.setText(bean.getTuiFeiReason());
		tv_kctf_schoolName.setText(bean.getStudentInfor().get(0).getSchoolName());
		tv_kctf_money.setText(String.valueOf(String.valueOf(totalMoney)) + "元");
		tv_kctf_ruxueData.setText(bean.getStudentInfor().get(0).getStartTime());

		// The last approval entry counts as the current one, so an empty history list throws here.
		int id = bean.getApproInfo().get(bean.getApproInfo().size() - 1)
				.getApprovalUserId();
		approvalUserId = String.valueOf(id);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.bt_kctf_sp:
			onBtKcztApproClick();
			break;
		}

	}

	/**
	 * Shows a popup anchored to the approval button with three choices: forward, disagree and
	 * agree.
	 */
	public void onBtKcztApproClick() {
		final AdminStreamPopup popup = new AdminStreamPopup(
				KCTFShowActivity.this, bt_kctf_sp);
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {

			@Override
			public void onRedirectBtnClick() {
				// 跳转到转发界面
				Intent in = new Intent(KCTFShowActivity.this,
						ReDirectory2Activity.class);
				// Forward opens the person picker, and the chosen person comes back in
				// onActivityResult under REQUEST_CODE_ZFKCTF.
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				startActivityForResult(in, REQUEST_CODE_ZFKCTF);
			}

			@Override
			public void onNotAgreeBtnClick() {
				// 不同意按钮点击之后
				// 填写审批意见
				jumpIntent(getResources().getString(R.string.refund_not_agree),
						3);
			}

			@Override
			public void onAgreeBtnClick() {
				// 同意按钮点击之后
				// 填写审批意见
				jumpIntent(getResources().getString(R.string.refund_agree),
						2);
			}
		});
	}

	/***
	 * 
	 * 跳转至填写意见界面
	 * 
	 * **/
	public void jumpIntent(String title, int ApprovalStatus) {
		// The status passed here is 2 for agree, 3 for disagree, and 1 from the forward path in
		// onActivityResult. The title text and the whole bean go along too.
		Intent spIntent = new Intent(KCTFShowActivity.this,
				SupplementActivity.class);
		spIntent.putExtra("title", title);
		spIntent.putExtra("KINDS", 4672);
		spIntent.putExtra("status", ApprovalStatus);
		spIntent.putExtra("KCTF", bean);
		startActivityForResult(spIntent, KCTF_CODE_APPROVAL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled, and any other result code just reaches the superclass call.
		if (resultCode == Activity.RESULT_OK) { 
			// Read for both request codes, but only the approval branch uses it.
			boolean approvalStatus = data.getBooleanExtra("status", false);
			LL.i("SchoolBaseActivity", "approvalStatus:" + approvalStatus);
			switch (requestCode) {
			case REQUEST_CODE_ZFKCTF: // 转发

				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanApproval");
				// Continues only when exactly one person was chosen. Zero, several or a missing
				// list do nothing.
				if (al != null && al.size() == 1) {
					LL.i("SchoolBaseActivity", "size:" + al.size());
					PersonBean p = al.get(0);
					LL.i(getClass().getName(), p.getPersonName() + ":"
							+ p.getPersonId());
					Intent ii=new Intent(KCTFShowActivity.this,
							SupplementActivity.class);
					ii.putExtra("title", getResources().getString(R.string.redirectory));
					ii.putExtra("KINDS", 4672);
					ii.putExtra("KCTF", bean);
					ii.putExtra("personName",p.getPersonName());
					ii.putExtra("personId",String.valueOf(p.getPersonId()));
					LL.e("person", p.getPersonName()+":"+p.getPersonId()+"========");
					// Status 1 marks a forward. Reusing KCTF_CODE_APPROVAL sends this screen's
					// result to the approval branch below, which reloads.
					ii.putExtra("status", 1);
					startActivityForResult(ii, KCTF_CODE_APPROVAL);
				} 

				break;
			case KCTF_CODE_APPROVAL:
				if (approvalStatus) {
					LL.i("SchoolBaseActivity", "REQUEST_CODE_APPROVAL");
					// 8 is the value of View.GONE, so the button ends up gone rather than
					// invisible.
					bt_kctf_sp.setVisibility(View.INVISIBLE);
					bt_kctf_sp.setVisibility(8);
					Toast.makeText(KCTFShowActivity.this, "操作成功!",
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(KCTFShowActivity.this, "操作失败,请重试!",
							Toast.LENGTH_SHORT).show();
				}

				// Reloads after both success and failure so the history and button reflect what
				// the server now holds.
				loadData();
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Builds the top history row from the item's own details: sender, school, position and send
	 * time. It is always added first, before any approval rows.
	 */
	private void initApieceOfDataHead(ExecutiveKCTFBean.ExecInfoEntity exec) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);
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

		// setMargins takes raw pixels, so the 5 px gap is not scaled by screen density.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		adminStreamLayoutShow.setOnClickListener(KCTFShowActivity.this);

	}

	/**
	 * Builds one approval row, and its layout depends on whether the step is still pending (status
	 * 0) or decided.
	 */
	private void initApieceOfDataCenter(ExecutiveKCTFBean.ApproInfoEntity appro) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		TextView tv_opion = (TextView) view.findViewById(R.id.tv_opion);
		LinearLayout ll_beiZhu = (LinearLayout) view.findViewById(R.id.ll_beiZhu);
		int status = appro.getApprovalStatus();
		LL.i("SchoolBaseActivity", status + "状态");
		// In a pending row the date slot shows the fixed waiting text and the approval time moves
		// to the time slot. The school name fills the name slot, the approver's name fills the
		// school slot, and position is blank.
		if (status == 0) {
			time.setText(appro.getApprovalTime());
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());
			admin.setText("");
			state.setText("回复");
		} else {
			// In a decided row each field sits in its own slot, and the status label comes from
			// the entity's getApprovalStatus(int).
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			school.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) ? ""
					: appro.getPositionName());
			state.setText(appro.getApprovalStatus(status));
			// The opinion block is shown only when an opinion exists, otherwise it keeps the
			// layout's default visibility.
			if (!TextUtils.isEmpty(appro.getApprovalOpinion())) {
				ll_beiZhu.setVisibility(View.VISIBLE);
				tv_opion.setText(appro.getApprovalOpinion());
			}
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
	}

	private void initAdminStreamLayout(ExecutiveKCTFBean bean) {
		// Clearing first keeps a reload from stacking a second copy of the history under the
		// first.
		removeAllSubViewOnadminStreamLayout();
		List<ExecutiveKCTFBean.ApproInfoEntity> approL = bean.getApproInfo();
		int size = approL.size();
		ExecutiveKCTFBean.ExecInfoEntity exec = bean.getExecInfo();
		// 初始化头条数据
		initApieceOfDataHead(exec);
		// 初始化之后审批流
		for (int i = 0; i < size; i++) {
			ExecutiveKCTFBean.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);// 具体的一条审批流信息数据

			// Only the last entry decides the button. If that step is pending and its approver id
			// equals the current person id, the button shows; if it is decided, the button is
			// gone. If it is pending for someone else, the button's visibility is left as it was.
			if (i == size - 1) {
				int status = item.getApprovalStatus();
				int approverPersonId = item.getApprovalUserId();
				if (status == 0) {
					// 还是待审批状态
					if (approverPersonId == AccountManage.getPersonId()) {
						bt_kctf_sp.setVisibility(View.VISIBLE);
					}
				} else {
					bt_kctf_sp.setVisibility(View.GONE);
				}
			}
		}
	}

	private void removeAllSubViewOnadminStreamLayout() {
		adminStreamLayoutShow.removeAllViews();
	}

	/**
	 * 初始化退费项目内容
	 */
	private void initRefundDetail() {
		// Clears the rows and the running total so a reload starts from zero. For example, amounts
		// "12.50" and "7.5" add to a BigDecimal of 20.00, so totalMoney becomes 20.0 and the label
		// reads "20.0元". An empty item list leaves "0.0元".
		showMoneyItem.removeAllViews();
		totalMoney = 0;
		BigDecimal sum = BigDecimal.ZERO;
		for (int j = 0; j < bean.getTuiFeiItem().size(); j++) {
			singlMoney = bean.getTuiFeiItem().get(j).getTuiFeiMoney();
			// Only the first row (j == 0) carries the project label, and later rows get a blank
			// spacer so their names line up under it.
			LinearLayout l1 = inflateAPieceOfFund(bean.getTuiFeiItem().get(j)
					.getItemName()
					+ ":\t", singlMoney,
					j == 0 ? true : false);
			showMoneyItem.addView(l1);
			// Adding as BigDecimal avoids float rounding while summing, and the result becomes a
			// float only for display. The amount is trimmed only here, and a non-numeric amount
			// throws NumberFormatException.
			sum = sum.add(new BigDecimal(singlMoney.trim()));
			totalMoney = sum.floatValue();
		}

	}

	/**
	 * 初始化退费项目
	 */
	private LinearLayout inflateAPieceOfFund(String lessName, String fee,
			boolean isShowTitle) {

		// Converts 2 dp to pixels for the label's vertical padding.
		int px = DensityUtil.dip2px(2);
		LinearLayout mainpanel = new LinearLayout(this);
		mainpanel.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);
		// 项目项
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);
		ll.setGravity(Gravity.LEFT);
		if (isShowTitle) {
			TextView tv = new TextView(this);
			tv.setText(getResources().getString(R.string.txtProject));
			tv.setTextColor(getResources().getColor(
					R.color.primary_white_text_color));
			tv.setPadding(0, px, 0, px);
			ll.addView(tv);
		} else {
			TextView tv = new TextView(this);
			tv.setText(getResources().getString(R.string.txt4space));
			tv.setPadding(0, px, 0, px);
			ll.addView(tv);
		}

		// 课程项
		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout rl = new LinearLayout(this);
		rl.setLayoutParams(rp);
		// 课程名称
		TextView lessonName = new TextView(this);
		lessonName.setText(lessName);
		lessonName.setPadding(0, 2, 0, 2);
		lessonName.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 3));
		lessonName.setSingleLine(true);
		// valueOf("END") resolves to TruncateAt.END, so long names end in an ellipsis on one line.
		lessonName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		lessonName.setId(R.id.lessonName);
		lessonName.setTextColor(getResources().getColor(
				R.color.primary_white_text_color));
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// This replaces the weighted params set above, so the weight of 3 no longer applies.
		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(0, px, 0, 0);
		// 课程费用
		TextView money = new TextView(this);
		money.setText(fee + "元");
		money.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		money.setId(R.id.money);
		money.setTextColor(getResources().getColor(
				R.color.primary_white_text_color));
		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// -1 is the value of RelativeLayout.TRUE, which turns on the align-right rule.
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		money.setLayoutParams(trp);
		rl.addView(lessonName);
		rl.addView(money);
		// Row order is the label column on the left, then the name and fee column.
		mainpanel.addView(ll);
		mainpanel.addView(rl);
		return mainpanel;
	}

}
