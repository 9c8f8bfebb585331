/*
 * Loads one reported item by its executive id, shows its details and its approval chain, and lets
 * the current approver act on it. The item arrives as a serialized AdminMagBean under "bean" in
 * initView. Each onStart posts to WWWURL.EXECUTIVE_BDRC, and the response handler parses a
 * BdrcBean, fills the detail fields and rebuilds the chain rows. The handler may also post a
 * mark-as-disposed call. The ok button opens AdminStreamPopup: agree and disagree go straight to
 * SupplementActivity, while redirect first picks a person in ReDirectory2Activity; every
 * SupplementActivity result reloads the data.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.net.BdrcBean;
import com.PelvoDex.SchoolTeacher.net.BdrcBean.ApproInfoEntity;
import com.PelvoDex.SchoolTeacher.net.BdrcBean.ExecInfoEntity;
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

public class BSshowActivity extends SchoolBaseActivity implements View.OnClickListener {

	/**
	 * Item passed in by the caller; its contents become the title and its executive id keys every
	 * detail request, so initView must set it before onStart calls requestData.
	 */
	private AdminMagBean bean;
	private TextView title;
	private ImageButton leftBtn;

	/**
	 * Approver id of the last entry in the approval chain; it is written only in
	 * initAdminStreamLayout.
	 */
	private int approverPersonId = -1;

	private LinearLayout adminStreamLayoutShow; // 多级管理流

	private LinearLayout showMoneyItem; // 展示余额的

	private Button ok; // 自己审批按钮

	/**
	 * Most recent parsed response, null until the first load succeeds; it is forwarded to
	 * SupplementActivity as "execInfo".
	 */
	private BdrcBean bdrcBean;

	private TextView goodsName;

	private TextView spoilageAmount;

	private TextView spoilageTime;

	private TextView spoilager;

	private TextView spoilageReason;

	private TextView remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();

		// The "bean" extra is required: it is read at once for the title and again in each
		// requestData.
		bean = (AdminMagBean) getIntent().getSerializableExtra("bean");

		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);

		title.setText(bean.getContents());

		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));

		leftBtn.setOnClickListener(this);

		adminStreamLayoutShow = (LinearLayout) findViewById(R.id.streamLayout);
		showMoneyItem = (LinearLayout) findViewById(R.id.showMoneyItem);

		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);

		goodsName = (TextView) findViewById(R.id.bsName);

		spoilageAmount = (TextView) findViewById(R.id.bsAmount);

		spoilageTime = (TextView) findViewById(R.id.bsTime);

		spoilager = (TextView) findViewById(R.id.bsPerson);

		spoilageReason = (TextView) findViewById(R.id.bsReason);

		remark = (TextView) findViewById(R.id.bsRemark);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Reloads every time the screen becomes visible, so the detail view and the chain are
		// refreshed after returning from another activity.
		requestData();
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public int getLayoutID() {
		return R.layout.bs_show_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left: {
			finish();
		}
			break;

		case R.id.ok: {
			// 弹出审批选项
			onBtnApprovalClick();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * The popup is anchored on the ok button, and its three choices map to approval status values:
	 * agree sends 2, disagree sends 3 and redirect later sends 1 through request code 8224.
	 */
	public void onBtnApprovalClick() {
		AdminStreamPopup popup = new AdminStreamPopup(this, ok);
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {

			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(BSshowActivity.this,
						ReDirectory2Activity.class);
				// Extra value 8 tells ReDirectory2Activity which kind of data to return; request
				// code 8224 routes the picked person to the transfer branch of onActivityResult.
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				startActivityForResult(in, 8224);
			}

			@Override
			public void onNotAgreeBtnClick() {
				jumpIntent(getResources().getString(R.string.refund_not_agree),
						3);
			}

			@Override
			public void onAgreeBtnClick() {
				jumpIntent(getResources().getString(R.string.refund_agree),
						2);
			}
		});
	}

	/**
	 * Sends the loaded bdrcBean with the chosen status and KINDS 4662 under request code 32, so
	 * the result is reported by a toast and followed by a reload.
	 */
	public void jumpIntent(String title, int ApprovalStatus) {
		Intent in = new Intent(BSshowActivity.this, SupplementActivity.class);
		in.putExtra("execInfo", bdrcBean);
		in.putExtra("status", ApprovalStatus);
		in.putExtra("KINDS", 4662);
		startActivityForResult(in, 32);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; a cancelled result does nothing, and the superclass
		// call happens only inside this branch.
		if (resultCode == RESULT_OK) {
			int approvalStatus = data.getIntExtra("status", -1);
			LL.i("SchoolBaseActivity", "approvalStatus:" + approvalStatus);
			switch (requestCode) {
			case 32: {

				// A returned status of 0 means the server accepted the action; in either case the
				// data is reloaded so the chain shows the current state.
				if (approvalStatus == 0) {
					LL.i("SchoolBaseActivity", "REQUEST_CODE_APPROVAL");
					Toast.makeText(this, "审批成功!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "审批失败,请重试!", Toast.LENGTH_SHORT).show();
				}

				requestData();

			}
				break;

			case 8224: {
				// 多级管理流 -- 转交
				@SuppressWarnings("unchecked")
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanApproval");
				LL.i("SchoolBaseActivity", "size:" + al.size());
				// Only a single picked person continues; an empty or multi-person selection is
				// dropped without a message. The transfer reuses SupplementActivity with status 1
				// and the person's name and id.
				if (al.size() == 1) {
					PersonBean p = al.get(0);
					LL.i("SchoolBaseActivity", p.getPersonName() + ":" + p.getPersonId());

					Intent ii = new Intent(BSshowActivity.this,
							SupplementActivity.class);
					ii.putExtra("execInfo", bdrcBean);
					ii.putExtra("personName", p.getPersonName());
					ii.putExtra("personId", p.getPersonId());
					ii.putExtra("status", 1);
					ii.putExtra("KINDS", 4662);
					startActivityForResult(ii, 32);
				}
			}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void requestData() {
		RequestParams params = new RequestParams();
		// Parameter keys here are lower case, while doService uses camelCase keys; each endpoint
		// is given its own spelling.
		params.put("exectiveid", bean.getExecutiveId());
		params.put("userid", AccountManage.getUserId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());

		WodeRestClient.post(WWWURL.EXECUTIVE_BDRC, params,
				notDealResponseHandler);

		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_BDRC + "?" + params.toString());
	}

	private void iniflateOtherData(BdrcBean bean) {
		// Only the first data entry is displayed.
		BdrcBean.DataEntity data = bean.getData().get(0);

		goodsName.setText(data.getRealiaName() + "-" + data.getRealiaTypeName());

		// Amount and unit are joined with a space, e.g. changeNum 3 and unit "box" give "3 box";
		// the goods line is name, dash, type name.
		spoilageAmount.setText(data.getChangeNum() + " "
				+ data.getRealiaUnit());

		spoilager.setText(data.getHandlePersonName());

		spoilageReason.setText(data.getReason());

		spoilageTime.setText(data.getChangeTime());

		remark.setText(data.getRealiaRemark());
	}

	AsyncHttpResponseHandler notDealResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i("SchoolBaseActivity", json);

			// A null result from the parser skips both the dispose check and all view updates
			// below.
			bdrcBean = JsonUtil.parseDbrcJson(json);

			if (bdrcBean != null) {
				List<ExecInfoEntity> infoL = bdrcBean.getExecInfo();

				ExecInfoEntity e = infoL.get(0);
				int isDispose = e.getIsDispose();
				int userId = e.getUserId();
				int executiveId = e.getExecutiveId();

				int selectAccountId = AccountManage.getUserId();

				// Example: isDispose 2 and an exec userId equal to AccountManage.getUserId() posts
				// the set-dispose call; its reply is only logged, so the screen does not change.
				if (2 == isDispose && userId == selectAccountId) {

					// 标记该事项为已处理
					doService(userId, isDispose, executiveId);
				}
			}

			if (bdrcBean != null) {
				iniflateOtherData(bdrcBean);
				initAdminStreamLayout(bdrcBean);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// On failure the fields keep whatever the previous successful load put there.
			Toast.makeText(BSshowActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Marks the item as disposed for this user and customer; disposeResponseHandler only logs the
	 * reply body, and on failure it logs only when a body exists.
	 */
	public void doService(int userId, int isDispose, int executiveId) {
		RequestParams params = new RequestParams();

		params.put("executiveId", executiveId);
		params.put("userId", userId);
		params.put("customerId", LoginManage.getSelectAccount());

		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params,
				disposeResponseHandler);

		LL.i("SchoolBaseActivity", WWWURL.EXECUTIVE_GENERAL_SETDISPOSE + "?" + params.toString());
	}

	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			LL.i("SchoolBaseActivity", new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (responseBody != null) {
				LL.i("SchoolBaseActivity", new String(responseBody));
			}
		}
	};

	private void initAdminStreamLayout(BdrcBean bean) {

		// Clearing first matters because this runs after every reload; without it the chain rows
		// would pile up in duplicate.
		removeAllSubViewOnadminStreamLayout();

		List<ApproInfoEntity> approL = bean.getApproInfo();

		int size = approL.size();

		ExecInfoEntity exec = bean.getExecInfo().get(0);

		// The head row is always first and shows who sent the item, taken from the first exec
		// entry.
		initApieceOfDataHead(exec);

		for (int i = 0; i < size; i++) {
			ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);

			// Only the last chain entry decides the button. Example: three entries, last status 0
			// with approver 57 and current person 57 shows ok; any non-zero last status hides it.
			// An empty chain runs no iterations and leaves ok as it was.
			if (i == size - 1) {
				int status = item.getApprovalStatus();
				approverPersonId = item.getApprovalUserId();

				if (status == 0) {
					// This compares against AccountManage.getPersonId(), while the dispose check
					// uses AccountManage.getUserId().
					if (approverPersonId == AccountManage.getPersonId()) { // 两个用户id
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

	private void removeAllSubViewOnadminStreamLayout() {
		adminStreamLayoutShow.removeAllViews();
	}

	private void initApieceOfDataHead(ExecInfoEntity exec) {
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
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		// Clicks on the container reach onClick, where its id matches neither case and falls to
		// the default branch.
		adminStreamLayoutShow.setOnClickListener(this);
	}

	private void initApieceOfDataCenter(ApproInfoEntity appro) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);

		int status = appro.getApprovalStatus();

		// A pending entry shows a waiting label instead of a time, puts the school name in the
		// name slot and the approver name in the school slot, and leaves the position empty.
		if (status == 0) {
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());
			admin.setText("");
			state.setText("回复");
		} else {
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			school.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) ? ""
					: appro.getPositionName());
			// For a decided entry the state text comes from the entity's getApprovalStatusMsg for
			// its own status code.
			state.setText(appro.getApprovalStatusMsg(appro.getApprovalStatus()));
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
	}

}
