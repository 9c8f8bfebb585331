/*
 * Displays one course-related executive item loaded from the server and lets the current user act
 * on it. initData reads the list item passed under the bean extra and calls loadData, which shows
 * a loading dialog and sends a GET request. responseHandler parses the reply into the bean field,
 * posts a mark-as-handled call when the item is unread and belongs to the logged-in user, fills
 * the detail views, the fee row and the approval flow, then closes the dialog. The approve button
 * opens a popup whose choices lead to SupplementActivity, either directly or after picking one
 * person in ReDirectory2Activity. A RESULT_OK reply from SupplementActivity reloads the whole
 * screen.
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
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCJXBean;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class KCJXShowActivity extends SchoolBaseActivity implements View.OnClickListener {
	/**
	 * 左侧返回按钮
	 */
	private ImageButton leftBtn;
	/**
	 * 流
	 */
	private LinearLayout adminStreamLayoutShow;
	private TextView title;
	private Button bt_kcjx_sp;

	private TextView tv_kcjx_studentName;
	private TextView tv_kcjx_approver;
	private TextView tv_kcjx_contact;
	private TextView tv_kcjx_date;
	private TextView tv_kcjx_schoolName;
	private TextView tv_kcjx_senderName;
	private TextView tv_kcjx_startTime;

	/**
	 * Last parsed server reply; it stays null until a load succeeds, and it is passed on to
	 * SupplementActivity under the KCJX extra.
	 */
	private ExecutiveKCJXBean bean;
	/**
	 * Request code for picking a redirect target in ReDirectory2Activity; its result then starts a
	 * SupplementActivity under KCJX_CODE_APPROVAL.
	 */
	protected static final int REQUEST_CODE_ZFKCJX = 36;
	/**
	 * Request code for every SupplementActivity started here; a RESULT_OK reply shows a toast and
	 * reloads the screen.
	 */
	private static final int KCJX_CODE_APPROVAL = 37;
	private LinearLayout showMoneyItem;
	/**
	 * Created by loadData and cancelled by responseHandler on both success and failure, so
	 * loadData must assign it before any response arrives.
	 */
	private Dialog dialog;
	/**
	 * List item read from the bean intent extra in initData; loadData takes the executive id from
	 * it, so it must be set first.
	 */
	private AdminMagBean amb;

	/**
	 * Handles the item query; if parsing yields null, nothing on screen changes apart from closing
	 * the dialog.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Decodes the body with the platform default charset.
			String json = new String(responseBody);
			LL.i("SchoolBaseActivity", json);
			bean = JsonUtil.parseKCJX(json);

			if (bean != null) {
				ExecutiveKCJXBean.ExecInfoEntity execInfoEntity = bean.getExecInfo();
				int isDispose = execInfoEntity.getIsDispose();
				int userId = execInfoEntity.getUserId();
				int executiveId = execInfoEntity.getExecutiveId();
				int selectAccountId = AccountManage.getUserId();

				// 如果状态未读 并且为当前登录人的数据
				if (2 == isDispose && userId == selectAccountId) {
					// Marks the item as handled only when its dispose flag is 2 and its user id
					// equals the logged-in user's. For example, flag 2 with another user's id
					// sends nothing. The reply is only logged by disposeResponseHandler.
					doService(userId, isDispose, executiveId);
				}

				// Details and flow are drawn from the same bean, and the flow step also decides
				// whether the approve button is visible.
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
	 * Reply to the mark-as-handled POST; both outcomes are only logged, and a null failure body is
	 * logged as an empty string.
	 */
	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i("SchoolBaseActivity", json);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			LL.i("SchoolBaseActivity", responseBody == null ? "" : new String(responseBody));
		}
	};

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
		// Finds the detail views before any load so the response handler has targets to fill.
		initID();

		// Must be read before loadData, which dereferences it for the executive id.
		amb = (AdminMagBean) getIntent().getSerializableExtra("bean");

		// The Runnable is invoked through run() rather than posted or given to a thread, so
		// loadData executes here on the calling thread.
		new Runnable() {

			@Override
			public void run() {
				loadData();
			}
		}.run();

	}

	/**
	 * 初始化所有控件
	 */
	private void initID() {
		bt_kcjx_sp = (Button) findViewById(R.id.bt_kcjx_sp);
		bt_kcjx_sp.setOnClickListener(this);

		tv_kcjx_studentName = (TextView) findViewById(R.id.tv_kcjx_studentName);
		tv_kcjx_startTime = (TextView) findViewById(R.id.tv_kcjx_startTime);
		tv_kcjx_schoolName = (TextView) findViewById(R.id.tv_kcjx_schoolName);
		tv_kcjx_approver = (TextView) findViewById(R.id.tv_kcjx_approver);
		tv_kcjx_contact = (TextView) findViewById(R.id.tv_kcjx_contact);
		tv_kcjx_senderName = (TextView) findViewById(R.id.tv_kcjx_senderName);
		tv_kcjx_date = (TextView) findViewById(R.id.tv_kcjx_date);
	}

	@Override
	public int getLayoutID() {
		return R.layout.kcjx_show_main;
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		// Each call creates a fresh dialog and stores it in the field that responseHandler
		// cancels, so a reload from onActivityResult gets its own dialog.
		dialog = OnLoading.getDialog(this, getLayoutInflater(), "加载中...");
		dialog.show();
		RequestParams params = new RequestParams();
		// Customer, school and user come from the login managers, and type is the fixed value
		// KCJX; the exectiveid key is sent spelled exactly as shown.
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("exectiveid", amb.getExecutiveId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("userid", AccountManage.getUserId());
		params.put("type", "KCJX");

		WodeRestClient.get(WWWURL.EXECUTIVE_QUERY, params, responseHandler);

		LL.i("SchoolBaseActivity", String.valueOf(WWWURL.EXECUTIVE_QUERY) + "?" + params.toString());
	}

	protected void getValueFromBean(ExecutiveKCJXBean bean) {
		String s;
		// A null or empty position name becomes an empty string, so the sender line reads school,
		// two spaces, then person, rather than containing the word null.
		if (TextUtils.isEmpty(bean.getExecInfo().getPositionName())) {
			s = "";
		} else {
			s = bean.getExecInfo().getPositionName();
		}
		title.setText(bean.getExecInfo().getExecutiveTitle());
		tv_kcjx_studentName.setText(bean.getDetail().getStudentName());
		tv_kcjx_approver.setText(bean.getDetail().getApprovalPersonName());
		tv_kcjx_contact.setText(bean.getDetail().getContactMobile_1());
		tv_kcjx_date.setText(bean.getExecInfo().getFinsertTime());
		tv_kcjx_schoolName.setText(bean.getDetail().getStudentSchoolName());
		tv_kcjx_senderName.setText(bean.getExecInfo().getSchoolName() + " " + s + " "
				+ bean.getExecInfo().getPersonName());
		tv_kcjx_startTime.setText(bean.getDetail().getStartTime());

		// Exactly one fee row is built, holding the course name and money from the detail.
		int numOfDetail = 1;

		initRefundDetail(numOfDetail);
	}

	/**
	 * 执行已经查看操作
	 * 
	 * @param userId
	 * @param isDispose
	 * @param executiveId
	 */
	public void doService(int userId, int isDispose, int executiveId) {
		// Called from responseHandler only when the item is unread and belongs to the logged-in
		// user; it posts the executive id, user id and customer id.
		RequestParams params = new RequestParams();
		params.put("executiveId", executiveId);
		params.put("userId", userId);
		params.put("customerId", LoginManage.getSelectAccount());

		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params, disposeResponseHandler);

		LL.i("SchoolBaseActivity", String.valueOf(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE) + "?" + params.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.bt_kcjx_sp:
			onBtKcztApproClick();
			break;
		}
	}

	/**
	 * 点击审批按钮
	 */
	public void onBtKcztApproClick() {
		// The popup is anchored to the approve button. Redirect goes through a person picker,
		// while agree and not-agree go straight to SupplementActivity with status 2 and 3.
		AdminStreamPopup popup = new AdminStreamPopup(this, bt_kcjx_sp);
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {

			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(KCJXShowActivity.this, ReDirectory2Activity.class);
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				KCJXShowActivity.this.startActivityForResult(in, REQUEST_CODE_ZFKCJX);
			}

			@Override
			public void onNotAgreeBtnClick() {
				KCJXShowActivity.this.jumpIntent(KCJXShowActivity.this.getResources()
						.getString(R.string.refund_not_agree), 3);
			}

			@Override
			public void onAgreeBtnClick() {
				KCJXShowActivity.this.jumpIntent(KCJXShowActivity.this.getResources().getString(R.string.refund_agree),
						2);
			}
		});
	}

	/**
	 * 跳转到补充页面
	 * 
	 * @param ApprovalStatus
	 */
	public void jumpIntent(String title, int ApprovalStatus) {
		// Sends the chosen label, the fixed KINDS value 4664, the status code and the current
		// bean. It waits for a result under KCJX_CODE_APPROVAL so that onActivityResult can report
		// the outcome and reload.
		Intent spIntent = new Intent(this, SupplementActivity.class);
		spIntent.putExtra("title", title);
		spIntent.putExtra("KINDS", 4664);
		spIntent.putExtra("status", ApprovalStatus);
		spIntent.putExtra("KCJX", bean);
		startActivityForResult(spIntent, KCJX_CODE_APPROVAL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean approvalStatus;

		// Results other than RESULT_OK reach only the superclass; the status flag defaults to
		// false when the extra is missing.
		if (resultCode == Activity.RESULT_OK) {
			approvalStatus = data.getBooleanExtra("status", false);
			LL.i("SchoolBaseActivity", "approvalStatus:" + approvalStatus);

			switch (requestCode) {
			case REQUEST_CODE_ZFKCJX:
				@SuppressWarnings("unchecked")
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanApproval");

				// Only a picker result of exactly one person continues; an empty list, several
				// people or no list ends the flow without feedback.
				if (al != null && al.size() == 1) {

					LL.i("SchoolBaseActivity", "size:" + al.size());
					PersonBean p = al.get(0);
					LL.i(getClass().getName(), p.getPersonName() + ":" + p.getPersonId());

					// Opens SupplementActivity for the redirect with status 1 and the chosen
					// person, sending the id as a string; its result comes back under
					// KCJX_CODE_APPROVAL.
					Intent ii = new Intent(this, SupplementActivity.class);
					ii.putExtra("title", getResources().getString(R.string.redirectory));
					ii.putExtra("KINDS", 4664);
					ii.putExtra("KCJX", bean);
					ii.putExtra("personName", p.getPersonName());
					ii.putExtra("personId", String.valueOf(p.getPersonId()));

					LL.e("person", p.getPersonName() + ":" + p.getPersonId() + "========");
					ii.putExtra("status", 1);
					startActivityForResult(ii, KCJX_CODE_APPROVAL);
				}
				break;
			case KCJX_CODE_APPROVAL:
				// A true status hides the approve button at once. The reload below redraws the
				// flow and shows the button again if the new last step is still pending on this
				// person.
				if (approvalStatus) {
					LL.i("SchoolBaseActivity", "REQUEST_CODE_APPROVAL");
					bt_kcjx_sp.setVisibility(View.GONE);
					Toast.makeText(this, "操作成功!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
				}
				// 刷新界面
				loadData();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds the first flow row from the item itself, with a fixed sent label in the state field,
	 * and appends it to the flow container.
	 */
	private void initApieceOfDataHead(ExecutiveKCJXBean.ExecInfoEntity exec) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);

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
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		adminStreamLayoutShow.setOnClickListener(this);
	}

	private void initApieceOfDataCenter(ExecutiveKCJXBean.ApproInfoEntity appro) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);

		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		TextView tv_opion = (TextView) view.findViewById(R.id.tv_opion);
		LinearLayout ll_beiZhu = (LinearLayout) view.findViewById(R.id.ll_beiZhu);

		// Status 0 marks a pending step: the date field shows a waiting label and the time field
		// shows the approval time. The name and school fields also swap contents compared with a
		// decided step, which shows date, approver, school, position and the label from
		// getApprovalStatus(int).
		int status = appro.getApprovalStatus();
		LL.i("SchoolBaseActivity", status + "状态");
		if (status == 0) {
			time.setText(appro.getApprovalTime());
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());
			admin.setText("");
			state.setText("回复");

		} else {
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			school.setText(appro.getSchoolName());
			admin.setText((TextUtils.isEmpty(appro.getPositionName()) ? "" : appro.getPositionName()));
			state.setText(appro.getApprovalStatus(status));
			// The remark row is made visible only for a non-empty opinion; otherwise it keeps the
			// visibility set in the layout.
			if (!TextUtils.isEmpty(appro.getApprovalOpinion())) {
				ll_beiZhu.setVisibility(View.VISIBLE);
				tv_opion.setText(appro.getApprovalOpinion());
			}

		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
	}

	private void initAdminStreamLayout(ExecutiveKCJXBean bean) {
		// Clears earlier rows first, so a reload after approval does not append a second copy of
		// the flow.
		removeAllSubViewOnadminStreamLayout();

		List<ExecutiveKCJXBean.ApproInfoEntity> approL = bean.getApproInfo();

		int size = approL.size();
		ExecutiveKCJXBean.ExecInfoEntity exec = bean.getExecInfo();

		initApieceOfDataHead(exec);

		for (int i = 0; i < size; i++) {

			ExecutiveKCJXBean.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);

			// Only the last approval step decides the button. Pending and assigned to the current
			// person shows it, pending for someone else leaves it as it was, and any other status
			// hides it. For example, statuses 1, 1, 0 with this person as the last approver make
			// it visible; an empty list gives only the head row and leaves the button untouched.
			if (i == size - 1) {
				int status = item.getApprovalStatus();
				int approverPersonId = item.getApprovalUserId();

				// 未审核
				if (status == 0) {

					if (approverPersonId == AccountManage.getPersonId()) {
						bt_kcjx_sp.setVisibility(View.VISIBLE);
					}

				} else {
					bt_kcjx_sp.setVisibility(View.GONE);
				}

			}

		}
	}

	/**
	 * 删除子view
	 */
	private void removeAllSubViewOnadminStreamLayout() {
		adminStreamLayoutShow.removeAllViews();
	}

	/**
	 * 设置课程信息
	 */
	private void initRefundDetail(int numOfDetail) {
		// Builds numOfDetail rows, and only row 0 gets the project title; later rows get a spacer
		// label, so 3 gives one titled row and two spacer rows. Every row repeats the same course
		// name and money from the detail.
		showMoneyItem.removeAllViews();
		boolean[] bs = new boolean[numOfDetail];
		for (int i = 0; i < numOfDetail; i++) {
			if (i == 0) {
				bs[i] = true;
			} else {
				bs[i] = false;
			}

			LinearLayout l1 = inflateAPieceOfFund(
					bean.getDetail().getCourseName(), String.valueOf(bean.getDetail().getStudentCourseMoney()), bs[i]);
			showMoneyItem.addView(l1);
		}
	}

	/**
	 * Builds one horizontal row in code: a left cell holding the title or spacer, and a
	 * RelativeLayout with the lesson name and the fee aligned to its right edge. Vertical padding
	 * is 2 dp converted to pixels.
	 */
	private LinearLayout inflateAPieceOfFund(String lessName, String fee, boolean isShowTilte) {
		int px = DensityUtil.dip2px(2.0F);

		// 最外层容器
		LinearLayout mainpanel = new LinearLayout(this);
		mainpanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);
		ll.setGravity(Gravity.LEFT);
		if (isShowTilte) {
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

		// 右半部分是一个相对布局
		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(rp);

		TextView lessonName = new TextView(this);
		lessonName.setText(lessName);
		lessonName.setId(R.id.lessonName);
		lessonName.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		// 退款项目 左部分左对齐
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(0, px, 0, px);

		// 费用右对齐
		TextView money = new TextView(this);
		// The fee is suffixed with 元; for example, fee 300 becomes 300元.
		money.setText(String.valueOf(fee) + "元");
		money.setId(R.id.money);
		money.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		money.setLayoutParams(trp);

		rl.addView(lessonName);
		rl.addView(money);

		mainpanel.addView(ll);
		mainpanel.addView(rl);
		return mainpanel;
	}

}
