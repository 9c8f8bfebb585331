/*
 * Screen that lists the stored accounts and adds another one by posting a login name and password
 * to a pre-login endpoint. initView binds the widgets, and initData fills dataSource with one item
 * per account id held by LoginManage. Pressing confirm runs the checks in onClick and then
 * addAccount, which sends the request. The response handler copies the typed credentials onto
 * every returned item. addUserAccount then drops items already in the list, appends the rest to
 * LoginManage storage, and clearTextAndUpdateData refills dataSource from storage.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.PreLoginBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginItemBean;
import com.PelvoDex.SchoolTeacher.ui.LinedEditText;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURLPRO;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddNewAccountActivity extends SchoolBaseActivity implements
		View.OnClickListener {

	private AccountSettingAdapter adapter;
	private ListView lv;
	private TextView title;
	private Button confirmAdd;
	private LinedEditText userName;
	private LinedEditText pwd;
	private ProgressBar progress;
	private ImageButton leftBtn;
	/**
	 * Passed to the adapter in initData; clearTextAndUpdateData clears and refills this same list
	 * object instead of replacing it, then notifies the adapter.
	 */
	private List<PreLoginItemBean> dataSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	public int getLayoutID() {
		return R.layout.new_account_main;
	}

	@Override
	public void initView() {
		super.initView();
		LoginManage.getInstance(this);
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.addNewAccount));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.listview);
		confirmAdd = (Button) findViewById(R.id.addConfirm);
		confirmAdd.setOnClickListener(this);
		userName = (LinedEditText) findViewById(R.id.accouotNumber);
		pwd = (LinedEditText) findViewById(R.id.passwd);
		progress = (ProgressBar) findViewById(R.id.progress);
	}

	public void initData() {
		super.initData();
		dataSource = new ArrayList<PreLoginItemBean>();
		// Stored accounts occupy indices 0 to nums-1; only the id is read back, so the name is
		// left blank for the adapter.
		int nums = LoginManage.getAccountNumber();
		for (int i = 0; i < nums; i++) {
			PreLoginItemBean item = new PreLoginItemBean();
			item.customerId = LoginManage.getAccountId(i);
			item.customerName = "";
			dataSource.add(item);
		}

		adapter = new AccountSettingAdapter(this, dataSource);
		lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.addConfirm:
			String un = userName.getText().toString().trim();
			String up = pwd.getText().toString().trim();
			if (!TextUtils.isEmpty(un) && !TextUtils.isEmpty(up)) {
				// A single quote in either trimmed field is rejected before any request is made.
				if (up.contains("'") || un.contains("'")) {
					Toast.makeText(this, "用户名或密码中有非法字符！",
							Toast.LENGTH_SHORT).show();
				} else if (LoginManage.getUserName().equals(un)
						&& LoginManage.getPWD().equals(up)) {
					Toast.makeText(this, "对不起，你的账号已经登录过",
							Toast.LENGTH_SHORT).show();
				} else {
					addAccount();
				}
			} else {
				Toast.makeText(this, "用户名或密码不能为空！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	public void addAccount() {
		// Disabling the button prevents a second post while one is pending; every branch of the
		// response handler re-enables it.
		confirmAdd.setEnabled(false);
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// The handler reads these fields again when the response arrives, so they must still hold
		// the same text until then.
		params.put("loginname", userName.getText().toString().trim());
		params.put("password", pwd.getText().toString().trim());
		WodeRestClient.post(WWWURLPRO.PRELOGINURL, params,
				preLoginresponseHandler);
	}

	private void addUserAccount(PreLoginBean bean) {
		LL.d("SchoolBaseActivity", "addUserAccount");
		// Duplicates are removed first, so the size read below counts only the new accounts.
		removeDuplicate(bean);
		List<PreLoginItemBean> item = bean.getPreList();
		int size = item.size();
		int nums = LoginManage.getAccountNumber();
		for (int i = 0; i < size; i++) {
			PreLoginItemBean cell = item.get(i);
			// New accounts are appended after the stored ones: with 2 stored and 3 new, they go to
			// slots 2, 3 and 4, and the count becomes 5.
			LoginManage.storeAccountId(nums + i, cell.customerId,
					cell.userName, cell.password, cell.teacherImageUrl,
					cell.teacherName, cell.teacherGender, cell.customerName,
					cell.isChecked);
		}
		LoginManage.storeAccountNumber(nums + size);
		clearTextAndUpdateData();
	}

	private void clearTextAndUpdateData() {
		clearText();
		int nums = LoginManage.getAccountNumber();
		dataSource.clear();
		for (int i = 0; i < nums; i++) {
			PreLoginItemBean item = new PreLoginItemBean();
			item.customerId = LoginManage.getAccountId(i);
			item.customerName = "";
			dataSource.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	public void clearText() {
		userName.setText("");
		pwd.setText("");
	}

	/**
	 * Compares every listed id with every returned id. An empty id on either side never matches,
	 * so such items are kept.
	 */
	private void removeDuplicate(PreLoginBean bean) {
		int size = dataSource.size();
		int jsize = bean.getPreList().size();
		if (jsize != 0) {

			for (int i = 0; i < size; i++) {
				PreLoginItemBean iitem = dataSource.get(i);
				for (int j = 0; j < jsize; j++) {
					PreLoginItemBean jitem = bean.getPreList().get(j);
					if (!TextUtils.isEmpty(iitem.customerId)
							&& !TextUtils.isEmpty(jitem.customerId)) {
						if (iitem.customerId.equals(jitem.customerId)) {
							Toast.makeText(this,
									jitem.customerName + "已存在!",
									Toast.LENGTH_SHORT).show();
							// After a removal the list shrinks, and j is stepped back so the
							// shifted item is still checked. Example: listed [A], returned [A, B]
							// gives returned [B].
							bean.getPreList().remove(j);
							jsize = bean.getPreList().size();
							// the next item has shifted into index j
							j--;
						}
					}
				}
			}
		}
	}

	AsyncHttpResponseHandler preLoginresponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			LL.i("SchoolBaseActivity", json);
			PreLoginBean bean = JsonUtil.parsepreLogin(json);
			// Status 0 means the server accepted the credentials; any other status takes the error
			// branch below.
			if (bean.getRequestStatus() == 0) {
				int size = bean.getPreList().size();
				for (int i = 0; i < size; i++) {
					PreLoginItemBean item = bean.getPreList().get(i);
					// Every returned item gets the typed name and password, so addUserAccount
					// stores them with the account.
					item.userName = userName.getText().toString().trim();
					item.password = pwd.getText().toString().trim();
				}
				if (bean.getRequestStatus() == 0) {
					addUserAccount(bean);
					progress.setVisibility(View.GONE);
				}
				confirmAdd.setEnabled(true);
			} else {
				// The server's message is shown, the inputs are reset and the fields are cleared
				// for a new attempt.
				Toast.makeText(AddNewAccountActivity.this,
						bean.getRequstStatusMsg(), Toast.LENGTH_SHORT).show();
				progress.setVisibility(View.GONE);
				confirmAdd.setEnabled(true);
				clearText();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Every transport failure shows the timeout text, whatever the status code or error.
			Toast.makeText(AddNewAccountActivity.this,
					getResources().getString(R.string.sockettimeout),
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
			confirmAdd.setEnabled(true);
		}
	};
}
