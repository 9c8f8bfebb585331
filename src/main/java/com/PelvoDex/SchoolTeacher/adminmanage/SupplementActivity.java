/*
 * Collects an approval opinion for one pending item, posts it to a server and hands the parsed
 * result back to the launching screen. initData reads a KINDS code and the matching item bean from
 * the launching Intent into fields. The OK button calls approval(), which uses the same KINDS code
 * to pick one of four request builders. A builder fills RequestParams from those fields, the
 * opinion box and the AccountManage/LoginManage values, then posts through WodeRestClient with its
 * own handler. On success the handler puts a "status" extra into the result Intent and finishes;
 * on failure it shows a toast and leaves the screen open so OK can be pressed again.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.BdrcBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCJXBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCTFBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveKCYHBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveQueryBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveXSTKBean;
import com.PelvoDex.SchoolTeacher.net.GeneralExecBean;
import com.PelvoDex.SchoolTeacher.net.ZCBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 提交审批意见
 */
public class SupplementActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	public static final String TAG = "SupplementActivity";
	public static final String TITLE = "title";
	public static final String KCZT = "kczt";
	private TextView title;
	private ProgressBar progress;

	private ImageButton leftBtn;
	/**
	 * Course beans, filled only for KINDS 4663–4673 and read again by approvalClass to pick the
	 * infoid; for other codes they stay null.
	 */
	private ExecutiveQueryBean kcztBean;
	private ExecutiveKCJXBean kcjxBean;
	private ExecutiveXSTKBean xstkBean;
	private ExecutiveKCTFBean kctfBean;
	private ExecutiveKCYHBean kcyhBean;
	/** 审批意见 */
	private EditText approvalOptions;

	private Button ok;
	/** 2:通过 3:不通过 其他:转发 */
	private int approveaStatus = -1;
	private int whichClassType = -1;
	/**
	 * KINDS code from the Intent. The default -1 matches no case in initData or approval(), so OK
	 * then does nothing.
	 */
	private int whichOne = -1;
	private Intent intent;
	/**
	 * Approval status of the last entry in the course bean's approInfo list; approvalClass stops
	 * without posting when it is 2 or 3.
	 */
	private int lastStatus;
	private int executiveId;
	/**
	 * -1 means no person was passed; the builders then send an empty string as approvaluserid.
	 */
	private int personId = -1;
	private String personName = "";
	private GeneralExecBean generalBean;
	private BdrcBean bdrcExec;
	private ZCBean.DataEntity.ExecInfoEntity exec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutID() {
		return R.layout.supplement_main;
	}

	@Override
	public void initView() {
		super.initView();
		AccountManage.getInstance(this);
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		progress = (ProgressBar) findViewById(R.id.progress);
		approvalOptions = (EditText) findViewById(R.id.approvalOptions);
	}

	@Override
	public void initData() {
		super.initData();
		// Kept in a field because approvalClass reads personName and personId from it again when
		// OK is pressed.
		intent = getIntent();
		String titleShow = intent.getStringExtra(TITLE);
		approveaStatus = intent.getIntExtra("status", -1);
		// The fallback title follows the status codes: with no TITLE extra, status 2 shows 通过, 3
		// shows 不通过, and anything else, including the default -1, shows 转发.
		if (TextUtils.isEmpty(titleShow)) {
			if (approveaStatus == 2) {
				titleShow = "通过";
			} else if (approveaStatus == 3) {
				titleShow = "不通过";
			} else {
				titleShow = "转发";
			}
		}
		LL.i("person", "approveaStatus:" + approveaStatus);
		whichOne = intent.getIntExtra("KINDS", -1);
		// Codes 4656–4662 read an "execInfo" bean plus the chosen person. Codes 4663–4673 read a
		// course bean under their own key and derive lastStatus and executiveId from it. Each code
		// must have a matching case in approval().
		switch (whichOne) {
		case 4656:
		case 4657:
			ZCBean bean = (ZCBean) intent
					.getSerializableExtra("execInfo");
			// Only the first exec info entry is used; the list must hold at least one.
			exec = bean.getData().getExecInfo().get(0);
			// Passing the current value as the default keeps -1 when the extra is absent.
			personId = intent.getIntExtra("personId", personId);
			personName = intent.getStringExtra("personName");
			break;
		case 4658:
			generalBean = (GeneralExecBean) intent
					.getSerializableExtra("execInfo");
			personId = intent.getIntExtra("personId", personId);
			personName = intent.getStringExtra("personName");
			LL.i("person", personId + ":" + personName);
			break;
		case 4659:
		case 4660:
		case 4661:
		case 4662:
			bdrcExec = (BdrcBean) intent
					.getSerializableExtra("execInfo");
			personId = intent.getIntExtra("personId", personId);
			personName = intent.getStringExtra("personName");
			break;
		case 4663:
			kcztBean = (ExecutiveQueryBean) intent
					.getSerializableExtra("KCZT");
			// The approval list must be non-empty; index size()-1 picks the latest entry, e.g.
			// three entries read index 2.
			lastStatus = kcztBean
					.getApproInfo()
					.get(kcztBean.getApproInfo().size() - 1)
					.getApprovalStatus();
			executiveId = kcztBean.getExecInfo().getExecutiveId();
			break;
		case 4664:
			kcjxBean = (ExecutiveKCJXBean) intent
					.getSerializableExtra("KCJX");
			lastStatus = kcjxBean.getApproInfo()
					.get(kcjxBean.getApproInfo().size() - 1).getApprovalStatus();
			executiveId = kcjxBean.getExecInfo().getExecutiveId();
			break;
		case 4665:
			xstkBean = (ExecutiveXSTKBean) intent
					.getSerializableExtra("KCTK");
			lastStatus = xstkBean.getApproInfo()
					.get(xstkBean.getApproInfo().size() - 1).getApprovalStatus();
			executiveId = xstkBean.getExecInfo().getExecutiveId();
			break;
		case 4672:
			kctfBean = (ExecutiveKCTFBean) intent
					.getSerializableExtra("KCTF");
			lastStatus = kctfBean.getApproInfo()
					.get(kctfBean.getApproInfo().size() - 1).getApprovalStatus();
			executiveId = kctfBean.getExecInfo().getExecutiveId();
			break;
		case 4673:
			kcyhBean = (ExecutiveKCYHBean) intent
					.getSerializableExtra("KCYH");
			lastStatus = kcyhBean.getApproInfo()
					.get(kcyhBean.getApproInfo().size() - 1).getApprovalStatus();
			executiveId = kcyhBean.getExecInfo().getExecutiveId();
			break;
		}
		title.setText(titleShow);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.ok:
			approval();
			break;
		}
	}

	/**
	 * Handler for approvalBxAndZx. It parses the reply into an int status with
	 * parseUploadResponeJson.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			// Decodes the bytes with the platform default charset.
			String json = new String(response);
			int status = JsonUtil.parseUploadResponeJson(json);

			Intent backIntent = new Intent();
			backIntent.putExtra("status", status);
			// The result is set before finish() so the caller's activity result receives the
			// status.
			setResult(Activity.RESULT_OK, backIntent);
			finish();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// The screen stays open, so the same request can be sent again with OK.
			Toast.makeText(SupplementActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * Sends the approval for KINDS 4656/4657 using the exec entry taken in initData. Here the
	 * status goes out as a string.
	 */
	public void approvalBxAndZx() {
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("userid", AccountManage.getUserId());
		params.put("executiveid", exec.getExecutiveId());
		params.put("approvalstatus", approveaStatus + "");
		params.put("approvalopinion", approvalOptions.getText().toString());
		// -1 becomes an empty string; any other id is sent as a number.
		params.put("approvaluserid",
				personId == -1 ? "" : personId);
		params.put("approvalusername", personName);
		params.put("infoid", exec.getInfoId());
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_ZC_APPROVAL, params,
				responseHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_ZC_APPROVAL + "?" + params.toString());
	}

	/**
	 * Handler for approvalGeneral; it reports an int status in the same way as responseHandler.
	 */
	AsyncHttpResponseHandler approvalGeneralHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			String json = new String(response);
			int status = JsonUtil.parseUploadResponeJson(json);

			Intent backIntent = new Intent();
			backIntent.putExtra("status", status);
			setResult(Activity.RESULT_OK, backIntent);
			finish();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(SupplementActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * Sends the approval for KINDS 4658 with exectype fixed at "2". A null personName is sent as
	 * an empty string.
	 */
	public void approvalGeneral() {
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// Without a generalBean from initData, no request is built.
		if (null != this.generalBean) {
			params.put("executiveid",
					this.generalBean.getExecInfo().get(0).getExecutiveId());
			params.put("userid", AccountManage.getUserId());
			params.put("exectype", "2");
			params.put("approvalstatus", approveaStatus + "");
			params.put("approvalopinion", approvalOptions.getText().toString());
			params.put("approvaluserid",
					personId == -1 ? "" : personId);
			params.put("approvalusername", personName == null ? "" : personName);
			params.put("customerid", LoginManage.getSelectAccount());
			WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_APPROAL, params,
					approvalGeneralHandler);
			LL.i(TAG,
					WWWURL.EXECUTIVE_GENERAL_APPROAL + "?" + params.toString());
		}
	}

	/**
	 * Sends the approval for KINDS 4659–4662 from the first exec entry of bdrcExec. It adds
	 * schoolid and sends the status as an int.
	 */
	public void approvalBsCkRkDb() {
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// This local exec hides the field of the same name, which holds the 4656/4657 entry.
		com.PelvoDex.SchoolTeacher.net.BdrcBean.ExecInfoEntity exec = bdrcExec
				.getExecInfo().get(0);
		params.put("executiveid", exec.getExecutiveId());
		params.put("userid", AccountManage.getUserId());
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("approvalstatus", approveaStatus);
		params.put("approvalopinion", approvalOptions.getText().toString());
		params.put("infoid", exec.getInfoId());
		params.put("approvaluserid", personId == -1 ? "" : personId);
		params.put("approvalusername", personName);
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_APPROVALBDRCMSG, params,
				bsCkRkDbHandler);
		LL.i("SupplementActivity", WWWURL.EXECUTIVE_APPROVALBDRCMSG + "?"
				+ params.toString());
	}

	/**
	 * Handler for approvalBsCkRkDb; it reports an int status parsed with parseUploadResponeJson.
	 */
	AsyncHttpResponseHandler bsCkRkDbHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			String json = new String(response);
			int status = JsonUtil.parseUploadResponeJson(json);
			Intent intent = new Intent();
			intent.putExtra("status", status);
			setResult(Activity.RESULT_OK, intent);
			finish();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(SupplementActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * Handler for approvalClass. It parses with parseSecondResponseJson into a boolean, so this
	 * "status" extra is a boolean, unlike the int from the other three handlers. A caller must
	 * read it with the boolean getter.
	 */
	AsyncHttpResponseHandler responseApproClass = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			String json = new String(response);
			LL.i("AAAAA", json);
			boolean status = JsonUtil.parseSecondResponseJson(json);

			Intent backIntent = new Intent();
			backIntent.putExtra("status", status);
			setResult(Activity.RESULT_OK, backIntent);
			finish();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(SupplementActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * 课程类审批，type 为 KCZT、KCJX、KCTK、KCTF 或 KCYH
	 */
	public void approvalClass(String type) {
		LL.i("lastStatus", lastStatus + "");
		// Per the status codes, 2 or 3 means the item was already passed or rejected. The screen
		// closes without posting or setting a result, so the caller gets the default
		// RESULT_CANCELED.
		if ((lastStatus == 3)
				|| (lastStatus == 2)) {
			Toast.makeText(getBaseContext(), "改消息已经被处理，您无需再处理",
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Read from the Intent again rather than from the field; null becomes an empty string.
			String personName = this.intent
					.getStringExtra("personName");
            if(personName == null){
                personName = "";
            }
			// Read as a String extra; a missing value is sent as an empty string.
			String persionId = this.intent
					.getStringExtra("personId");
			if (persionId == null)
				persionId = "";
			RequestParams params = new RequestParams();
			// infoid depends on the type. KCJX always sends an empty infoid, and a type outside
			// the five listed sends none.
			if ("KCZT".equals(type)) {
				params.put("infoid", kcztBean.getExecInfo().getInfoId());
			} else if ("KCJX".equals(type)) {
				params.put("infoid", "");
			} else if ("KCTK".equals(type)) {
				params.put("infoid", xstkBean.getExecInfo().getInfoId());
			} else if ("KCTF".equals(type)) {
				params.put("infoid", kctfBean.getExecInfo().getInfoId());
			} else if ("KCYH".equals(type)) {
				params.put("infoid", kcyhBean.getExecInfo().getInfoId());
			}
			params.put("customerid", LoginManage.getSelectAccount());
			params.put("executiveid", executiveId);
			params.put("approvalstatus", approveaStatus);
			params.put("userid", AccountManage.getUserId());
			params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
			// Unlike the other builders, the opinion is trimmed before sending.
			params.put("approvalopinion", approvalOptions.getText().toString()
					.trim());
			params.put("approvaluserid", persionId);
			params.put("approvalusername", personName);

			// The logged-in account's person id goes out alongside the chosen approver fields.
			params.put("personid", AccountManage.getPersonId());
			params.put("type", type);

			WodeRestClient.post(WWWURL.EXECUTIVE_APPROVAL, params,
					responseApproClass);
			LL.i("SupplementActivity", WWWURL.EXECUTIVE_APPROVAL + "?"
					+ params.toString());
		}
	}

	/**
	 * Dispatches on the KINDS code stored by initData. Codes without a case, including -1, do
	 * nothing, so a new code needs a case here and in initData.
	 */
	private void approval() {
		switch (whichOne) {
		case 4656:
			approvalBxAndZx();
			break;
		case 4657:
			approvalBxAndZx();
			break;
		case 4658:
			approvalGeneral();
			break;
		case 4659:
			approvalBsCkRkDb();
			break;
		case 4660:
			approvalBsCkRkDb();
			break;
		case 4661:
			approvalBsCkRkDb();
			break;
		case 4662:
			approvalBsCkRkDb();
			break;
		case 4663:
			approvalClass("KCZT");
			break;
		case 4664:
			approvalClass("KCJX");
			break;
		case 4665:
			approvalClass("KCTK");
			break;
		case 4672:
			approvalClass("KCTF");
			break;
		case 4673:
			approvalClass("KCYH");
			break;
		}
	}

}
