/*
 * Screen where a logged-in user changes their password. The confirm button runs changePwd, which
 * checks the three fields locally against the password LoginManage holds, then posts the change
 * through WodeRestClient while a loading dialog is shown. On a server status of 0, initAccount
 * rewrites the stored credentials and marks the new key as saved before the screen closes.
 * initView must run before any click, because it creates the dialog and the SchoolShare store that
 * the later steps use.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.ChangePwdBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class ChangePasswdActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	public static final String TAG = "ChangePasswdActivity";

	private TextView title;
	private ImageButton leftBtn;
	private Button confirm;

	private EditText oldPwd;
	private EditText newPwd;
	private EditText confirmPwd;
	/**
	 * Built once in initView and reused for each request; shown just before the POST and dismissed
	 * in either result callback or on back.
	 */
	private Dialog dialog;
	/**
	 * Login-scoped preference store, written only in initAccount to flag the new credential key as
	 * saved.
	 */
	private SchoolShare ss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.change_passwd_main;
	}

	@Override
	public void initView() {
		super.initView();
		ss = new SchoolShare(this, SchoolShare.LOGIN);
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.accountSettign));

		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		confirm = (Button) findViewById(R.id.addConfirm);
		confirm.setOnClickListener(this);

		oldPwd = (EditText) findViewById(R.id.oldPwd);
		newPwd = (EditText) findViewById(R.id.newPwd);
		confirmPwd = (EditText) findViewById(R.id.confirmPwd);
		oldPwd.requestFocus();
		dialog = OnLoading.getDialog(this, getLayoutInflater(), "正在处理...");
	}

	@Override
	public void initData() {
		super.initData();
		LoginManage.getInstance(this);
		AccountManage.getInstance(this);
		String pwd = LoginManage.getPWD();
		TextUtils.isEmpty(pwd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.addConfirm:
			changePwd();
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: empty old, new or confirm field,
	 * then old value not equal to LoginManage.getPWD(), then new and confirm differing, then
	 * checkPwd. The last three also clear all fields via cleanText. Input is trimmed first, so "
	 * abc123 " is checked and sent as "abc123".
	 */
	private void changePwd() {
		final String strOldPwd = oldPwd.getText().toString().trim();
		final String strNewPwd = newPwd.getText().toString().trim();
		String strConfim = confirmPwd.getText().toString().trim();

		if (TextUtils.isEmpty(strOldPwd)) {
			Toast.makeText(this, getString(R.string.pleaseInputOldPwd),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(strNewPwd)) {
			Toast.makeText(this, getString(R.string.pleaseInputNewPwd),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(strConfim)) {
			Toast.makeText(this, getString(R.string.pleaseConfirmPwd),
					Toast.LENGTH_SHORT).show();
		}else if (!LoginManage.getPWD().equals(strOldPwd)) {
			Toast.makeText(this, "您输入的原密码不正确，请重新输入", Toast.LENGTH_SHORT)
					.show();
			cleanText();
		} else if (!strNewPwd.equals(strConfim)) {
			Toast.makeText(this, getString(R.string.inputDiffpwd),
					Toast.LENGTH_SHORT).show();
			cleanText();
		} else if (!checkPwd(strNewPwd)) {
			Toast.makeText(this, getString(R.string.lengthshouldbeSix),
					Toast.LENGTH_SHORT).show();
			cleanText();
		}else {
			dialog.show();
			RequestParams params = new RequestParams();

			params.put("newpwd", strNewPwd);
			params.put("oldpwd", strOldPwd);
			params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
			params.put("userid", AccountManage.getUserId());
			params.put("customerid", LoginManage.getSelectAccount());

			// The request parameters carry the passwords, so only the URL is logged
			LL.d(
					TAG,
					WWWURL.changePwd);

			WodeRestClient.post(WWWURL.changePwd, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String jsonStr = new String(responseBody);
							LL.d(TAG, ">>" + jsonStr);
							ChangePwdBean cpbean = JsonUtil
									.parseChangePwd(jsonStr);
							// Status 0 is the only success case and the only one that updates
							// local credentials; any other status just shows the server message
							// and leaves the stored password as it was.
							if (cpbean.getStatue() == 0) {
								dialog.dismiss();
								Toast.makeText(ChangePasswdActivity.this,
										cpbean.msg, Toast.LENGTH_SHORT).show();
								initAccount(strNewPwd);
								finish();
							} else {
								dialog.dismiss();
								Toast.makeText(ChangePasswdActivity.this,
										cpbean.msg, Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// Any transport or HTTP error shows the timeout message whatever the
							// status code, and the typed fields keep their contents.
							LL.d(TAG, responseBody + "--");
							Toast.makeText(ChangePasswdActivity.this,
									getResources().getString(R.string.sockettimeout),
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
		}
	}

	/**
	 * Accepts 6 to 16 ASCII letters and digits that mix both kinds, since the two lookaheads
	 * reject all-digit and all-letter input. For example "abc123" matches, while "123456",
	 * "abcdef" and "ab12" (too short) do not.
	 */
	public boolean checkPwd(String strNewPwd) {
		boolean matches = false;
		String pwdPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
		Pattern p = Pattern.compile(pwdPattern);
		Matcher m = p.matcher(strNewPwd);
		matches = m.matches();
		return matches;
	}

	/**
	 * Mirrors a successful server change locally: the plain password slot for the selected user,
	 * the underscore-separated account record, and a saved flag under
	 * customerId_userName_newPassword.
	 */
	public void initAccount(String strNewPwd) {
		int selectedUserIndex = LoginManage.getSelectedUserIndex();
		LoginManage.storePWD(selectedUserIndex, strNewPwd);
		String selectedAccountId = LoginManage.getAccountId(selectedUserIndex);
		String customerId = LoginManage.getSelectAccount();
		String key=customerId+"_"+LoginManage.getUserName()+"_"+strNewPwd;
		// The stored account id is a "_"-separated record whose third part is the password
		String[] customerid_uname_pwd = selectedAccountId.split("_");
		customerid_uname_pwd[2] = strNewPwd;
		LL.i(TAG, "数组修改后customerid_uname_pwd:"+customerid_uname_pwd.toString());
		// The record must split into at least eight parts with an integer sixth part; fewer parts
		// throw ArrayIndexOutOfBoundsException and a non-numeric sixth part throws
		// NumberFormatException, while the eighth part becomes false unless it reads "true".
		LoginManage.storeAccountId(selectedUserIndex, customerid_uname_pwd[0],
				customerid_uname_pwd[1], customerid_uname_pwd[2],customerid_uname_pwd[3],
				customerid_uname_pwd[4], Integer.valueOf(customerid_uname_pwd[5]), customerid_uname_pwd[6],Boolean.valueOf(customerid_uname_pwd[7]));
		ss.setIsSaved(key, true);
		LL.i(TAG, "***"+ss.getIsSaved(key));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			finish();
		}
		return false;
	}

	private void cleanText(){
		oldPwd.setText("");
		newPwd.setText("");
		confirmPwd.setText("");
	}

	/**
	 * Opens the login activity by its explicit package and class name.
	 */
	public void reStartWode(){
		Intent intent = new Intent();
		ComponentName componentName = new ComponentName("com.PelvoDex.SchoolTeacher", "com.PelvoDex.SchoolTeacher.login.LoginMain");
		intent.setComponent(componentName);
		startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
	}
}
