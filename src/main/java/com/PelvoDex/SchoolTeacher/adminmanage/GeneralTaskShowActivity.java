/*
 * Shows one task's details and drives its approval workflow. The AdminMagBean passed in under
 * "bean" supplies the task id, load() fetches the full record on every onStart, and
 * responseHandler fills the header text, the approval stream and the feedback list from the parsed
 * GeneralExecBean. Which buttons are visible depends on the last approval entry and on whether the
 * current account is the task's sender, executor or pending approver. Approve, reject and redirect
 * go through SupplementActivity (with ReDirectory2Activity for picking a person) and return
 * through onActivityResult, which reloads. Sending feedback and terminating post directly and
 * reload on success.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.PelvoDex.SchoolTeacher.net.GeneralExecBean;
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
 * 任务详情
 */
public class GeneralTaskShowActivity extends SchoolBaseActivity implements View.OnClickListener {

	private TextView title;
	private ImageButton leftBtn;
	/**
	 * Task summary from the launching Intent; it must be present, since initView and every request
	 * read from it.
	 */
	private AdminMagBean adbean;
	private TextView showContents;// 通知内容
	private TextView showLineTwo;// 提交人信息
	private TextView showTimeAndDate;// 提交信息的日期和时间
	private LinearLayout showAdminStreamShow;// 默认显示的审核流
	private LinearLayout showAdminStreamHiden;// 隐藏的审核流

	private LinearLayout showTaskListLayout;// 任务反馈状态列表
	private LinearLayout taskListHeadLayout;// 任务反馈状态列表头部

	private ProgressBar progress;

	private Button ok;

	private Button sendCondition;// 发送反馈事件

	private EditText taskText;// 输入反馈事件

	private Button terminate;// 任务终止

	private List<GeneralExecBean.Detail> dataSource;

	/**
	 * Record from the most recent successful load, replaced on each one and passed whole to
	 * SupplementActivity as "execInfo"; null until a load succeeds.
	 */
	private GeneralExecBean bean;

	/**
	 * Approval user id of the last approval entry, compared with the current person id to decide
	 * whether the approve button shows.
	 */
	private int approverPersonId;// 审批人id

	public static final String TAG = "GeneralTaskShowActivity";
	/**
	 * Both request codes are handled in onActivityResult; a redirect ends by starting another
	 * approval screen under REQUEST_CODE_APPROVAL.
	 */
	public static final int REQUEST_CODE_APPROVAL = 32;// 审批

	public static final String EXECUTIVETYPENAME = "任务";

	public static final int REQUEST_CODE_REDIRECT = 33;// 转发
	public static final String PERSONNAME = "personName";
	public static final String PERSONID = "personId";

	public static final String PERSONBEAN_RECEIVER = "personBeanReceiver";
	public static final String PERSONBEAN_APPROVAL = "personBeanApproval";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.task_exectuive_main;
	}

	@Override
	public void initView() {
		super.initView();
		// The caller must put a serializable AdminMagBean under "bean"; its contents become the
		// title bar text.
		adbean = (AdminMagBean) getIntent().getSerializableExtra("bean");
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(adbean.getContents());

		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		showContents = (TextView) findViewById(R.id.show);
		showLineTwo = (TextView) findViewById(R.id.showLineTwo);
		showTimeAndDate = (TextView) findViewById(R.id.showTimeAndDate);

		showAdminStreamShow = (LinearLayout) findViewById(R.id.showAdminStreamShow);

		showAdminStreamHiden = (LinearLayout) findViewById(R.id.showAdminStreamHiden);
		showTaskListLayout = (LinearLayout) findViewById(R.id.showTaskListLayout);

		taskListHeadLayout = (LinearLayout) findViewById(R.id.taskListHeadLayout);
		progress = (ProgressBar) findViewById(R.id.progress);

		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);

		sendCondition = (Button) findViewById(R.id.sendCondition);
		sendCondition.setOnClickListener(this);

		taskText = (EditText) findViewById(R.id.taskText);

		terminate = (Button) findViewById(R.id.terminate);
		terminate.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();

		dataSource = new ArrayList<GeneralExecBean.Detail>();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading here rather than in onCreate fetches the record again each time the activity
		// returns to the started state.
		load();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.ok:// 审核流程
			onBtnApprovalClick();
			break;
		case R.id.sendCondition:// 发送反馈事件
			// Empty feedback is ignored without a message; whitespace-only text is not empty to
			// TextUtils.isEmpty and is still sent.
			if (!TextUtils.isEmpty(taskText.getText().toString())) {
				sendCodition();
			}
			break;
		case R.id.terminate:// 任务终止
			terminationTask();
			break;
		default:
			break;
		}
	}

	// 加载通知信息
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			// A null parse result skips every UI update, and only the progress bar is hidden
			// below.
			bean = JsonUtil.parseGeneralMsgJson(json);
			// 当前用户是执行人时，向后台发送处理状态
			if (bean != null) {
				// The first execInfo entry is treated as the task itself, so the response must
				// carry at least one.
				GeneralExecBean.ExecInfoEntity execInfoBean = bean
						.getExecInfo().get(0);
				int size = bean.getApproInfo().size();
				int userId = execInfoBean.getUserId();
				int isDispose = execInfoBean.getIsDispose();
				int executiveId = execInfoBean.getExecutiveId();
				int selectAccountId = AccountManage.getUserId();
				LL.i(TAG, "selectAccountId:" + selectAccountId
						+ "--userId:" + userId);
				// A dispose request is posted only when the first execInfo's user is the current
				// account, and then in two cases: isDispose 2, or isDispose 1 while approInfo is
				// still empty (sent with 2). Example: isDispose 1, size 0, userId equal to
				// AccountManage.getUserId() gives doService(userId, 2, executiveId).
				if (2 == isDispose
						&& userId == selectAccountId) {
					doService(userId, isDispose, executiveId);
				}
				if (1 == isDispose
						&& size == 0
						&& userId == selectAccountId) {
					doService(userId, 2,
							executiveId);

				}
				setTextViewContents(bean);
				// Besides drawing the stream, this sets the visibility of the approve, terminate
				// and feedback-header views from the approval state.
				initAdminStreamLayout(bean);// 审核流状态
				initConditionMsg(bean.getDetail());// 设置变更状态
			}

			// Hidden on both paths, although load() never shows it; it is shown by sendCodition
			// and terminationTask, whose own handlers also hide it.
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(GeneralTaskShowActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * 加载通知信息
	 */
	public void load() {
		RequestParams params = new RequestParams();
		params.put("executiveid", adbean.getExecutiveId());
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("type", "1");
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_MSG, params, responseHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_MSG + "?" + params.toString());
	}

	/**
	 * 设置文本内容
	 * 
	 * @param bean
	 */
	private void setTextViewContents(GeneralExecBean bean) {
		if (bean != null && bean.getExecInfo() != null
				&& bean.getExecInfo().size() > 0) {
			GeneralExecBean.ExecInfoEntity detail = bean.getExecInfo().get(0);
			// Task content arrives as HTML and is rendered as styled text.
			Spanned span = Html.fromHtml(detail.getExecutiveContent());
			showContents.setText(span);
			showLineTwo.setText(detail.getSchoolName() + " "
					+ detail.getPositionName() + " " + detail.getPersonName());
			showTimeAndDate.setText(detail.getFinsertTime());
		}
	}

	/**
	 * 处理通知协议
	 */

	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// Any successful dispose response hides the approve button, whatever the body says.
			ok.setVisibility(View.GONE);
			LL.i(TAG, new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			LL.i(TAG, String.valueOf(responseBody));
		}
	};

	/**
	 * 处理通知的协议请求
	 * 
	 * @param userId
	 *            当前登录用户id
	 * @param isDispose
	 * @param executiveId
	 *            一条文本唯一id
	 */
	public void doService(int userId, int isDispose, int executiveId) {

		// The request carries only executiveId, userId and the selected customer account;
		// disposeResponseHandler handles the reply.
		RequestParams params = new RequestParams();
		params.put("executiveId", executiveId);
		params.put("userId", userId);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params,
				disposeResponseHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_SETDISPOSE + "?" + params.toString());

	}

	/**
	 * 删除审核流的所有子view
	 */
	private void removeAllSubViewOnadminStreamLayout() {
		// Both containers are cleared before rebuilding, so repeated loads do not stack duplicate
		// rows.
		showAdminStreamHiden.removeAllViews();
		showAdminStreamShow.removeAllViews();
	}

	/**
	 * 动态创建审核流的一条数据
	 * 
	 * @param appro
	 */
	private void initApieceOfDataCenter(GeneralExecBean.ApproInfoEntity appro) {

		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		int status = appro.getApprovalStatus();
		// Status 0 is the pending case: the row shows "等待" instead of a time, and the school and
		// approver name go into the name and school fields, the reverse of the answered layout
		// below.
		if (status == 0) {
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());
			admin.setText("回复");
			state.setText("等待中...");
		} else {
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			school.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) ? "" : appro
					.getPositionName());
			state.setText(appro.getApprovalStatus(appro.getApprovalStatus()));
		}

		// Rows are inflated with a null parent, so layout params are set here; the 5px top and
		// bottom margins space the rows.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		showAdminStreamHiden.addView(view);
	}

	/**
	 * 审核流默认显示的条目
	 * 
	 * @param exec
	 */
	private void initApieceOfDataHead(GeneralExecBean.ExecInfoEntity exec) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);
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
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		showAdminStreamShow.addView(view);
		showAdminStreamShow.setOnClickListener(this);
	}

	/**
	 * 初始化审核流
	 * 
	 * @param bean
	 */
	private void initAdminStreamLayout(GeneralExecBean bean) {
		removeAllSubViewOnadminStreamLayout();
		List<GeneralExecBean.ApproInfoEntity> approL = bean.getApproInfo();
		// Only the last approval entry sets the buttons; earlier entries are just drawn. With no
		// entries the loop never runs, so ok, terminate and the feedback header keep whatever
		// visibility they already had.
		int size = approL.size();
		GeneralExecBean.ExecInfoEntity exec = bean.getExecInfo().get(0);
		initApieceOfDataHead(exec);

		for (int i = 0; i < size; i++) {
			GeneralExecBean.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);
			if (i == size - 1) {
				int status = item.getApprovalStatus();
				// Status 2 on the last entry opens the feedback section. Terminate appears for the
				// sender while the executive status is not 4, and status 4 hides approve,
				// terminate and the header. Example: last status 2, executive status 1, sender is
				// the current person gives header and terminate visible, ok hidden.
				if (status == 2) {
					taskListHeadLayout.setVisibility(View.VISIBLE);
					if (exec.getExecutiveStatus() != 4
							&& AccountManage.getPersonId() == exec
									.getPersonId()) {
						showTerminateButton();
					} else if (exec.getExecutiveStatus() == 4) {
						ok.setVisibility(View.GONE);
						taskListHeadLayout.setVisibility(View.GONE);
						terminate.setVisibility(View.GONE);
					}
				} else {
					taskListHeadLayout.setVisibility(View.GONE);
				}
				// Approve shows only when the last entry is pending (0) and its approver is the
				// current person; every other status hides it, overriding the branch above.
				approverPersonId = item.getApprovalUserId();
				if (status == 0) {
					if (approverPersonId == AccountManage.getPersonId()) {
						ok.setVisibility(View.VISIBLE);
					} else {
						ok.setVisibility(View.GONE);
					}
				} else {
					ok.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 审核流程
	 * 
	 */
	public void onBtnApprovalClick() {
		// The popup is anchored to the approve button.
		AdminStreamPopup popup = new AdminStreamPopup(
				GeneralTaskShowActivity.this,
				ok);

		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {

			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(GeneralTaskShowActivity.this,
						ReDirectory2Activity.class);
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				startActivityForResult(in, REQUEST_CODE_REDIRECT);
			}

			@Override
			public void onNotAgreeBtnClick() {
				// Reject and agree share jumpIntent and differ only in the title string and the
				// status passed, 3 and 2.
				jumpIntent(getResources().getString(
						R.string.refund_not_agree), 3);
			}

			@Override
			public void onAgreeBtnClick() {
				jumpIntent(getResources().getString(
						R.string.refund_agree), 2);
			}
		});
	}

	/**
	 * 点击审核流程，进入审核
	 * 
	 * @param title
	 * @param ApprovalStatus
	 */
	public void jumpIntent(String title, int ApprovalStatus) {
		Intent in = new Intent(this, SupplementActivity.class);
		in.putExtra("title", title);
		in.putExtra("execInfo", bean);
		in.putExtra("status", ApprovalStatus);
		in.putExtra("KINDS", 4658);
		startActivityForResult(in, REQUEST_CODE_APPROVAL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK reach only the superclass call; data is read only for
		// RESULT_OK.
		if (resultCode == RESULT_OK) {
			int approvalStatus = data.getIntExtra("status", -1);

			LL.i(TAG, "approvalStatus:" + approvalStatus);
			switch (requestCode) {
			case REQUEST_CODE_APPROVAL:// 审批
				// The child screen reports 0 in "status" for success; a missing extra yields -1
				// and takes the failure path. The record is reloaded either way.
				if (approvalStatus == 0) {
					LL.i(TAG, "REQUEST_CODE_APPROVAL");
					Toast.makeText(this, "操作成功!", Toast.LENGTH_SHORT).show();
					ok.setVisibility(View.GONE);
				} else {
					Toast.makeText(this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
				}
				load();
				break;
			case REQUEST_CODE_REDIRECT:// 转发到个人
				@SuppressWarnings("unchecked")
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
						.getSerializableExtra(PERSONBEAN_APPROVAL);
				// Redirect proceeds only when exactly one person was chosen; zero or several are
				// dropped without a message. That person goes to SupplementActivity with status 1
				// under REQUEST_CODE_APPROVAL, so the outcome comes back through the approval
				// branch above.
				if (al != null) {
					if (al.size() == 1) {
						PersonBean p = al.get(0);
						LL.i(TAG, p.getPersonName() + ":" + p.getPersonId());
						Intent ii = new Intent(GeneralTaskShowActivity.this,
								SupplementActivity.class);
						ii.putExtra("KINDS", 4658);
						ii.putExtra("execInfo", bean);
						ii.putExtra(PERSONNAME, p.getPersonName());
						ii.putExtra(PERSONID, p.getPersonId());
						ii.putExtra("status", 1);
						startActivityForResult(ii, REQUEST_CODE_APPROVAL);
					}
				}
				break;

			default:
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	AsyncHttpResponseHandler conditionHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			// The reply is reduced to a boolean; true clears the input and reloads so the new
			// feedback row appears.
			boolean b = JsonUtil.parseSecondResponseJson(json);
			progress.setVisibility(View.GONE);
			if (b) {
				Toast.makeText(GeneralTaskShowActivity.this, "发送成功!",
						Toast.LENGTH_SHORT).show();
				taskText.setText("");
				load();
			} else {
				Toast.makeText(GeneralTaskShowActivity.this, "加载失败，请重新加载!",
						Toast.LENGTH_SHORT).show();

			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(GeneralTaskShowActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);

		}
	};

	/**
	 * 发送事件条件
	 */
	public void sendCodition() {

		// The spinner is shown here and hidden by conditionHandler on either outcome.
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("exectiveid", adbean.getExecutiveId());
		params.put("conditioncontent", taskText.getText().toString());
		params.put("type", "rw");
		params.put("customerid", LoginManage.getSelectAccount());
		params.put("userid", AccountManage.getUserId());
		WodeRestClient.post(WWWURL.EXECUTIVE_SEND_CONDIGTION, params,
				conditionHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_SEND_CONDIGTION + "?" + params.toString());

	}

	AsyncHttpResponseHandler terminationTaskHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			// A parsed result of 0 is success and reloads; any other value shows the failure toast
			// without reloading.
			int b = JsonUtil.parseUploadResponeJson(json);
			progress.setVisibility(View.GONE);
			if (b == 0) {
				Toast.makeText(GeneralTaskShowActivity.this, "发送成功!",
						Toast.LENGTH_SHORT).show();
				load();
			} else {
				Toast.makeText(GeneralTaskShowActivity.this, "加载失败，请重新加载!",
						Toast.LENGTH_SHORT).show();

			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(GeneralTaskShowActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);

		}
	};

	/**
	 * 终止任务
	 */
	public void terminationTask() {
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// Termination posts to the approval endpoint with fixed values (exectype 3, approval
		// status and opinion 2) and empty approver fields, sent as the current user.
		params.put("executiveid", adbean.getExecutiveId());
		params.put("userid", AccountManage.getUserId());
		params.put("exectype", "3");
		params.put("approvalstatus", "2");
		params.put("approvalopinion", "2");
		params.put("approvaluserid", "");
		params.put("approvalusername", "");
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_APPROAL, params,
				terminationTaskHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_APPROAL + "?" + params.toString());
	}

	/**
	 * 动态创建任务条件的一条数据
	 * 
	 * @param detail
	 *            数据源
	 * @return
	 */
	private View inflateOneConditionMsg(GeneralExecBean.Detail detail) {
		View view = getLayoutInflater().inflate(R.layout.task_condition_item,
				null);
		TextView tv1 = (TextView) view.findViewById(R.id.tv1);
		TextView tv2 = (TextView) view.findViewById(R.id.tv2);
		TextView tv3 = (TextView) view.findViewById(R.id.tv3);
		// The first line reads "name(position)"; tv3 gets the trimmed content only when content is
		// non-null, otherwise it keeps the layout's text.
		tv1.setText(detail.getPersonName() + "(" + detail.getPositionName()
				+ ")");
		if (detail != null) {
			tv2.setText(detail.getInsertTime());
			if (detail.getConditionContent() != null) {
				tv3.setText(detail.getConditionContent().trim());
			}
		}
		return view;
	}

	/**
	 * 遍历 创建任务条件
	 * 
	 * @param list
	 *            数据源
	 */
	private void initConditionMsg(List<GeneralExecBean.Detail> list) {
		// The list is rebuilt from scratch on each load; an empty list leaves the section empty,
		// and the list itself must not be null.
		showTaskListLayout.removeAllViews();
		if (list.size() > 0) {
			for (GeneralExecBean.Detail detail : list) {
				View view = inflateOneConditionMsg(detail);
				showTaskListLayout.addView(view);
			}
		}
	}

	/**
	 * 显示终止按钮
	 */
	private void showTerminateButton() {
		// Showing terminate also hides approve.
		ok.setVisibility(View.GONE);
		terminate.setVisibility(View.VISIBLE);
	}

}
