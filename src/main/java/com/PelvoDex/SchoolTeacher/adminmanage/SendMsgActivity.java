/*
 * Shows the approvers and receivers handed in by the launching screen as two grids of names, then
 * posts a notice built from the typed title and body to the server. initView reads the two
 * PersonBean lists and the description from the intent extras. initData turns those lists into
 * name lists for the grid adapters, so it relies on initView having run first. Each of the three
 * priority buttons calls sendMsg with its own value, and sendMsg packs the receiver ids, the first
 * approver's id and the login values into one POST. The shared response handler closes the screen
 * only when the parsed status is 0.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.ui.WodeGridView;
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
 * @description:公告消息发送
 */
public class SendMsgActivity extends SchoolBaseActivity implements View.OnClickListener {

	public static final String TAG = "SendMsgActivity";
	private ArrayList<PersonBean> approvalerBean;
	private ArrayList<PersonBean> receiverBean;
	/**
	 * Names shown in each grid, filled only in initData: one entry per person, or a single
	 * placeholder when that person list is empty.
	 */
	private List<String> approverNames = new ArrayList<String>();
	private List<String> receiverNames = new ArrayList<String>();
	private GroupSendAdapter receiverAdapter, approverAdapter;
	private WodeGridView gv, approverGv;
	private ImageButton leftBtn;
	private ImageButton ibNomal, ibUrgent, ibExtremeUrgent;
	private EditText execTitle, execContents;
	/**
	 * Description forwarded by the launching screen and sent unchanged as executivedescribe.
	 */
	private String desc = "";
	private ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.send_msg_main;
	}

	@Override
	public void initView() {
		super.initView();
		// Both managers are obtained with this activity as context before sendMsg reads values
		// from them statically.
		LoginManage.getInstance(this);
		AccountManage.getInstance(this);
		
		// 获得审批人和接收人
		Intent intent = getIntent();
		// These extra keys must match the constants ShowSquareActivity uses when it starts this
		// screen.
		approvalerBean = (ArrayList<PersonBean>) intent
				.getSerializableExtra("approvalPersonBean");
		receiverBean = (ArrayList<PersonBean>) intent
				.getSerializableExtra("receiverPersonBean");
		desc = intent.getStringExtra("describle");

		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		gv = (WodeGridView) findViewById(R.id.gridview);
		approverGv = (WodeGridView) findViewById(R.id.gridviewApprover);

		ibNomal = (ImageButton) findViewById(R.id.ibnomal);
		ibUrgent = (ImageButton) findViewById(R.id.iburgent);
		ibExtremeUrgent = (ImageButton) findViewById(R.id.ibextremeurgent);
		ibNomal.setOnClickListener(this);
		ibUrgent.setOnClickListener(this);
		ibExtremeUrgent.setOnClickListener(this);

		execTitle = (EditText) findViewById(R.id.exectitle);
		execContents = (EditText) findViewById(R.id.execcontents);
		progress = (ProgressBar) findViewById(R.id.progress);

	}

	@Override
	public void initData() {
		super.initData();
		// An empty list still yields one placeholder name, so each grid shows at least one cell.
		if (approvalerBean.size() == 0) {
			approverNames.add("无");
		}
		if (receiverBean.size() == 0) {
			receiverNames.add("无");
		}
		for (PersonBean person : approvalerBean) {
			LL.i(TAG, "选择了审批人" + approvalerBean.size());
			approverNames.add(person.getPersonName());
		}
		for (PersonBean person : receiverBean) {
			LL.i(TAG, "选择了接受人" + "选择了审批人" + approvalerBean.size()
					+ receiverBean.size());
			receiverNames.add(person.getPersonName());
		}
		receiverAdapter = new GroupSendAdapter(this, receiverNames);
		// The adapter count is taken from the name list, so 3 receivers give 3 cells and an empty
		// receiver list gives 1.
		receiverAdapter.setCounts(receiverNames.size());
		gv.setAdapter(receiverAdapter);
		approverAdapter = new GroupSendAdapter(this, approverNames);
		approverAdapter.setCounts(approverNames.size());
		approverGv.setAdapter(approverAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			SendMsgActivity.this.finish();
			break;
		case R.id.ibnomal:

			// The three buttons differ only in the priority they send: 1, 2 and 3 in button order.
			sendMsg(1);
			break;
		case R.id.iburgent:
			sendMsg(2);
			break;
		case R.id.ibextremeurgent:
			sendMsg(3);
			break;

		default:
			break;
		}

	}
	/**
	 * Blank input is checked on the trimmed text, but the request carries the title and body as
	 * typed. On blank input only a toast is shown and no request is made; for example, a title of
	 * two spaces trims to empty and stops here.
	 */
	public void sendMsg(int priority) {
		
		String title = execTitle.getText().toString().trim();
		String content = execContents.getText().toString().trim();
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
			Toast.makeText(getBaseContext(), "标题和内容都不能为空",
					Toast.LENGTH_SHORT).show();
		}else {
			// The progress bar stays visible until one of the handler callbacks hides it.
			progress.setVisibility(View.VISIBLE);
			RequestParams params = new RequestParams();
			if (receiverBean.size()>=0) {
				// The same comma-joined id string fills both receiver fields.
				String receiver=packReceiverId(receiverBean);
				params.put("receiveuserid", receiver);
				params.put("receiveobj", receiver);
				
			}
			params.put("executivetitle",execTitle.getText().toString());
			if (approvalerBean.size()>0) {
				// Only the first approver's id is sent, even when several approvers were chosen.
				params.put("approvaluserid", approvalerBean.get(0).getPersonId());
			}
			params.put("executivecontent", execContents.getText().toString());
			params.put("executivedescribe",desc);
			params.put("executivepriority", priority);
			params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
			params.put("userid",AccountManage.getUserId());
			params.put("customerid",LoginManage.getSelectAccount());
			WodeRestClient.post(WWWURL.EXECUTIVE_ADDEXECMSG, params,
					sendMsgResponseHandler);
		}
		
	}
	/**
	 * This handler is shared by every sendMsg call. Its callbacks touch this activity's progress
	 * bar and finish this instance.
	 */
	AsyncHttpResponseHandler sendMsgResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode,
				Header[] headers, byte[] responseBody) {
			// The body is decoded with the platform default charset before it is parsed for the
			// status value.
			String json = new String(responseBody);
			LL.i(TAG, json);
			int status = JsonUtil.parseUploadResponeJson(json);
			// Status 0 from the response shows the confirmation and closes the screen; any other
			// status hides the progress bar and shows an error.
			if (0 == status) {
				progress.setVisibility(View.GONE);
				Toast.makeText(SendMsgActivity.this, "发送成功", Toast.LENGTH_SHORT)
						.show();
				SendMsgActivity.this.finish();
			} else {
				progress.setVisibility(View.GONE);
				Toast.makeText(SendMsgActivity.this, "发送失败，请重试!",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// A failed request leaves the screen open with the typed text, so the user can press a
			// priority button again.
			Toast.makeText(SendMsgActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}
	};
	/**
	 * Appends each id followed by a comma, then cuts at the last comma to drop the trailing one.
	 * For example, ids 5 and 7 become "5,7," and then "5,7".
	 */
	private String packReceiverId(ArrayList<PersonBean> beans) {
		String pattern = ",";
		StringBuilder buffer = new StringBuilder();
		for (PersonBean bean : beans) {
			buffer.append(bean.getPersonId() + pattern);
		}
		String personIds = buffer.toString();
		personIds = personIds.substring(0, personIds.lastIndexOf(pattern));
		LL.i(TAG, "packReceiverId:" + personIds);
		return personIds;
	}
}
