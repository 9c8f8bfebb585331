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
import com.PelvoDex.SchoolTeacher.net.ExecutiveXSTKBean;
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

/**
 * Shows one KCTK executive item: its details, the approval stream and an approve button. The
 * approve button appears only to the person whose approval is pending.
 */
public class XSTKShowActivity extends SchoolBaseActivity implements
		View.OnClickListener {

	/**
	 * The two request codes route results in onActivityResult, so they must stay distinct.
	 */
	protected static final int REQUEST_CODE_ZFXSTK = 6;
	private static final int XSTK_CODE_APPROVAL = 7;
	public static final String BEAN = "bean";
	private TextView title;

	private ImageButton leftBtn;

	private LinearLayout adminStreamLayoutShow;
	private LinearLayout showMoneyItem;

	private Dialog dialog;
	private AdminMagBean amb;
	private ExecutiveXSTKBean bean;
	private TextView tv_xstk_student; // 学生姓名
	private TextView tv_xstk_ruxueData; // 入学日期
	private TextView tv_xstk_schoolName; // 学校
	private TextView tv_xstk_approver; // 审批人
	private TextView tv_xstk_contactsNum; // 联系电话
	private TextView tv_xstk_sender; // 申请人
	private TextView tv_xstk_sendDate; // 申请日期
	private Button bt_xstk_shenPi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initView() {
		super.initView();
		initId();

		title = (TextView) findViewById(R.id.titleText);

		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		adminStreamLayoutShow = (LinearLayout) findViewById(R.id.streamLayout);
		showMoneyItem = (LinearLayout) findViewById(R.id.showMoneyItem);

	}

	private void initId() {
		bt_xstk_shenPi = (Button) findViewById(R.id.bt_xstk_shenPi);
		bt_xstk_shenPi.setOnClickListener(this);

		tv_xstk_student = (TextView) findViewById(R.id.tv_xstk_student); // 学生姓名

		tv_xstk_ruxueData = (TextView) findViewById(R.id.tv_xstk_ruxueData); // 入学日期

		tv_xstk_schoolName = (TextView) findViewById(R.id.tv_xstk_schoolName); // 学校

		tv_xstk_approver = (TextView) findViewById(R.id.tv_xstk_approver); // 审批人

		tv_xstk_contactsNum = (TextView) findViewById(R.id.tv_xstk_contactsNum); // 联系电话

		tv_xstk_sender = (TextView) findViewById(R.id.tv_xstk_sender); // 申请人

		tv_xstk_sendDate = (TextView) findViewById(R.id.tv_xstk_sendDate); // 申请日期

		// The caller must pass the list item under BEAN, because loadData reads its executive id
		// on every load.
		amb = (AdminMagBean) getIntent().getSerializableExtra(BEAN);
	}

	@Override
	public void initData() {
		super.initData();
		// run() is called directly, so loadData runs on the calling thread with no new thread.
		// Only the HTTP request itself completes asynchronously.
		new Runnable() {

			@Override
			public void run() {
				loadData();

			}
		}.run();

	}

	@Override
	public int getLayoutID() {
		return R.layout.xstk_show_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_img_left:
			finish();
			break;

		case R.id.bt_xstk_shenPi:
			onBtKcztApproClick();
			break;
		}
	}

	public void onBtKcztApproClick() {
		AdminStreamPopup popup = new AdminStreamPopup(XSTKShowActivity.this,
				bt_xstk_shenPi);
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {

			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(XSTKShowActivity.this,
						ReDirectory2Activity.class);
				// bean is the object parsed by the latest query response, so this passes whatever
				// that response produced.
				in.putExtra("KCZT", bean);
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				// The chosen person comes back under REQUEST_CODE_ZFXSTK as "personBeanApproval",
				// and onActivityResult turns it into a redirect approval.
				startActivityForResult(in, REQUEST_CODE_ZFXSTK);
			}

			@Override
			public void onNotAgreeBtnClick() {
				jumpIntent(XSTKShowActivity.this.getResources().getString(
						R.string.refund_not_agree), 3);
			}

			@Override
			public void onAgreeBtnClick() {
				jumpIntent(XSTKShowActivity.this.getResources().getString(
						R.string.refund_agree), 2);
			}

		});
	}

	/**
	 * 页面跳转至SupplementActivity
	 * 
	 * @param title
	 * @param ApprovalStatus
	 *            审批状态 拒绝：3 ; 同意：2
	 */
	public void jumpIntent(String title, int ApprovalStatus) {
		Intent shenPiIntent = new Intent(XSTKShowActivity.this,
				SupplementActivity.class);
		shenPiIntent.putExtra("title", title);
		// Keep this value identical to the one sent for redirects in onActivityResult, since both
		// open the same approval screen for this item type.
		shenPiIntent.putExtra("KINDS", 4665);
		// 2 means agree, 3 means reject, and the redirect path sends 1.
		shenPiIntent.putExtra("status", ApprovalStatus);
		shenPiIntent.putExtra("KCTK", bean);
		startActivityForResult(shenPiIntent, XSTK_CODE_APPROVAL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed returns skip all handling and only reach super. data is read without
		// a null check, so RESULT_OK callers must supply an Intent.
		if (resultCode == Activity.RESULT_OK) {
			// A missing "status" extra reads as false, which shows the failure toast for
			// XSTK_CODE_APPROVAL.
			boolean approvalStatus = data.getBooleanExtra("status", false);
			LL.i("SchoolBaseActivity", "approvalStatus:" + approvalStatus);
			switch (requestCode) {
			case REQUEST_CODE_ZFXSTK:
				@SuppressWarnings("unchecked")
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanApproval");
				// 只有一个值时，才跳转
				if (al != null && al.size() == 1) {
					LL.i("SchoolBaseActivity", "size:" + al.size());
					PersonBean p = al.get(0);
					LL.i(getClass().getName(), p.getPersonName() + ":"
							+ p.getPersonId());
					Intent ii = new Intent(XSTKShowActivity.this,
							SupplementActivity.class);
					ii.putExtra("title",
							getResources().getString(R.string.redirectory));
					ii.putExtra("KINDS", 4665);
					ii.putExtra("KCTK", bean);
					ii.putExtra("personName", p.getPersonName());
					// personId is sent as a String, not an int.
					ii.putExtra("personId", String.valueOf(p.getPersonId()));
					LL.e("person", p.getPersonName() + ":" + p.getPersonId()
							+ "========");
					ii.putExtra("status", 1);
					// The redirect reuses XSTK_CODE_APPROVAL so its outcome goes through the same
					// toast, button hiding and reload as agree or reject.
					startActivityForResult(ii, XSTK_CODE_APPROVAL);
				}

				break;

			case XSTK_CODE_APPROVAL:
				if (approvalStatus) {
					LL.i("SchoolBaseActivity", "REQUEST_CODE_APPROVAL");
					bt_xstk_shenPi.setVisibility(View.GONE);
					Toast.makeText(this, "操作成功!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
				}
				// The item reloads after both success and failure, so the stream and button
				// reflect the server's state.
				loadData();
				break;

			default:
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 异步服务器返回的数据
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			final String json = new String(responseBody);
			LL.i("SchoolBaseActivity", json);
			// This overwrites bean on every response, and the forwarding intents send that object.
			bean = JsonUtil.parseXSTK(json);
			if (bean != null) {
				ExecutiveXSTKBean.ExecInfoEntity execInfoEntity = bean
						.getExecInfo();
				int isDispose = execInfoEntity.getIsDispose();
				int userId = execInfoEntity.getUserId();
				int executiveId = execInfoEntity.getExecutiveId();
				int selectAccountId = AccountManage.getUserId();
				// The server is told the item is disposed only when isDispose is 2 and the item's
				// user id equals the current account's user id. The reply is only logged, so a
				// failure here is not shown.
				if (2 == isDispose && userId == selectAccountId) {
					doService(userId, isDispose, executiveId);
				}

				getValueFromeBean(bean);

				initAdminStreamLayout(bean);
			}
			// The dialog closes only after the views are filled. Any exception above leaves it
			// open.
			dialog.cancel();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(XSTKShowActivity.this, "链接失败", Toast.LENGTH_LONG)
					.show();
			dialog.dismiss();
		}
	};

	/**
	 * 采集来自服务器的数据,设置解析情况
	 * 
	 * @param bean
	 */
	private void initAdminStreamLayout(ExecutiveXSTKBean bean) {

		// Both the stream and the button are rebuilt on every load, so old rows must be cleared
		// first or reloads would duplicate them.
		removeAllSubViewOnadminStreamLayout();

		List<ExecutiveXSTKBean.ApproInfoEntity> approL = bean.getApproInfo();
		final int size = approL.size();
		ExecutiveXSTKBean.ExecInfoEntity exec = bean.getExecInfo();
		initApieceOfDataHead(exec);

		for (int i = 0; i < size; i++) {
			ExecutiveXSTKBean.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);
			// Only the last approval entry controls the button. A status of 0 shows it only if the
			// approver is the current person; otherwise its visibility is left unchanged. Any
			// other status hides it, and an empty list leaves it untouched. This compares a person
			// id, whereas the dispose check compares user ids.
			if (i == size - 1) {
				int status = item.getApprovalStatus();
				int approverPersonId = item.getApprovalUserId();

				if (status == 0) {
					if (approverPersonId == AccountManage.getPersonId()) {
						bt_xstk_shenPi.setVisibility(View.VISIBLE);
					}

				} else {
					bt_xstk_shenPi.setVisibility(View.GONE);
				}
			}

		}

	}

	/**
	 * 清理SubView
	 */
	private void removeAllSubViewOnadminStreamLayout() {
		adminStreamLayoutShow.removeAllViews();// 清理以前的
	}

	/**
	 * 添加发起人的信息条目
	 * 
	 * @param exec
	 */
	private void initApieceOfDataHead(ExecutiveXSTKBean.ExecInfoEntity exec) {

		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);

		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);

		// 填入数据
		date.setText(exec.getInsertTime());
		name.setText(exec.getPersonName());
		time.setText(exec.getFinsertTime());
		admin.setText(exec.getPositionName());
		state.setText("发出");

		// 设置view布局

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);

		view.setLayoutParams(lp);

		adminStreamLayoutShow.addView(view);
		adminStreamLayoutShow.setOnClickListener(this);

	}

	/**
	 * 添加一条审批信息条目，等待中的审批与已处理的审批显示方式不同
	 * 
	 * @param appro
	 */
	private void initApieceOfDataCenter(ExecutiveXSTKBean.ApproInfoEntity appro) {

		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);

		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView sch = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);

		int status = appro.getApprovalStatus();

		LL.i("SchoolBaseActivity", status + "状态");

		// A pending entry (status 0) puts the school in the name slot and the approver in the
		// school slot, with fixed "等待" and "回复" labels. Other statuses show the approver's name,
		// school, position and the status text from the entity.
		if (status == 0) {
			time.setText(appro.getApprovalTime());
			date.setText("等待");
			name.setText(appro.getSchoolName());

			sch.setText(appro.getApprovalUserName());// 审核人
			admin.setText("");// 审核人职务
			state.setText("回复");
		} else {
			// 填入数据
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			sch.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) ? ""
					: appro.getPositionName());
			state.setText(appro.getApprovalStatus(appro.getApprovalStatus()));

		}

		// 设置view布局
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);

		adminStreamLayoutShow.addView(view);

	}

	private void loadData() {
		// Each load creates a new dialog, and the response handlers close whichever one the field
		// holds at that moment.
		dialog = OnLoading.getDialog(this, getLayoutInflater(), "加载中...");
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("exectiveid", amb.getExecutiveId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("userid", AccountManage.getUserId());
		// The type is fixed to "KCTK", the same tag used for the "KCTK" extra sent to
		// SupplementActivity.
		params.put("type", "KCTK");
		WodeRestClient.get(WWWURL.EXECUTIVE_QUERY, params, responseHandler);
		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_QUERY + "?" + params.toString());
	}

	/**
	 * 从bean中获得数据设定到界面组件上
	 * 
	 * @param bean
	 */
	private void getValueFromeBean(ExecutiveXSTKBean bean) {
		title.setText(bean.getExecInfo().getExecutiveTitle());
		tv_xstk_student.setText(bean.getDetail().getStudentName());
		tv_xstk_ruxueData.setText(bean.getDetail().getStartTime());
		tv_xstk_schoolName.setText(bean.getDetail().getStudentSchoolName());
		tv_xstk_approver.setText(bean.getDetail().getApprovalPersonName());
		tv_xstk_contactsNum.setText(bean.getDetail().getContactMobile_1());
		tv_xstk_sender
				.setText(bean.getExecInfo().getPositionName()
						+ " "
						+ bean.getExecInfo().getPersonName());

		tv_xstk_sendDate.setText(bean.getExecInfo().getFinsertTime());

		// Exactly one detail row is drawn, taken from the single course name and fee in the
		// detail.
		initRefundDetail(1);
	}

	/**
	 * 通知服务器设置该事项的处理状态
	 * 
	 * @param userId
	 * @param isDispose
	 * @param executiveId 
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

	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			LL.i("SchoolBaseActivity", new String(responseBody));

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			LL.i("SchoolBaseActivity", responseBody == null ? ""
					: new String(responseBody));
		}
	};

	/**
	 * 绘制所有明细内容
	 */
	private void initRefundDetail(int numOfDetail) {
		showMoneyItem.removeAllViews();
		boolean[] bs = new boolean[numOfDetail];
		for (int i = 0; i < numOfDetail; i++) {

			// Only the first row shows the "project" label. Later rows get spacer text so their
			// name and price columns line up under it.
			if (i == 0) {
				bs[i] = true;
			} else {
				bs[i] = false;
			}
			LinearLayout l1 = inflateAPieceOfFund(bean.getDetail()
					.getCourseName(), bean.getDetail().getStudentCourseMoney()
					+ "", bs[i]);

			showMoneyItem.addView(l1);
		}

	}

	/**
	 * 绘制一个明细
	 */
	private LinearLayout inflateAPieceOfFund(String lessName, String fee,
			boolean isShowTitle) {
		// A 2 dp vertical padding converted to pixels for the current screen density.
		int px = DensityUtil.dip2px(2.0F);

		/** 1.主面板 */
		LinearLayout mainpanel = new LinearLayout(this);
		mainpanel.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);// 垂直居中

		/** 2.LinearLayout ，用来储存项目 */
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);
		ll.setGravity(Gravity.LEFT);

		/** 2.1 文本标题 */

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

		/** 3.用来放置项目名称和价格 */

		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(rp);

		/** 3.1 项目标题 */

		TextView lessonName = new TextView(this);
		lessonName.setText(lessName);
		// The ids let RelativeLayout rules position the two views relative to each other.
		lessonName.setId(R.id.lessonName);
		lessonName.setTextColor(getResources().getColor(
				R.color.primary_white_text_color));
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(0, px, 0, px);

		/** 3.2 项目价格 */

		TextView money = new TextView(this);
		money.setText(fee + "元");
		money.setId(R.id.money);
		money.setTextColor(getResources().getColor(
				R.color.primary_white_text_color));
		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, so the price is pinned to the right edge while the name stays
		// at the left.
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

		money.setLayoutParams(trp);

		/** 3.组装组件 */

		rl.addView(lessonName);
		rl.addView(money);

		/** 4.组装主面板组件 */

		mainpanel.addView(ll);
		mainpanel.addView(rl);

		return mainpanel;
	}

}
