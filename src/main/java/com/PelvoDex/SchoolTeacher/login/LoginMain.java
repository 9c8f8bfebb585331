/*
 * Login screen that authenticates in two server requests and then signs in to the chat service.
 * preLogin validates the fields and posts them to the pre-login URL. Its handler takes the first
 * returned customerId as the selected account and API host, then calls login, which posts the
 * credentials with that customerId. On success the handler saves the credentials and the account
 * entry, sets a JPush alias of userName_customerId, and logs in to EMClient with the same id.
 * mBean, userName and password carry state between these asynchronous callbacks, so login must
 * follow a successful pre-login.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolApplication;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginItemBean;
import com.PelvoDex.SchoolTeacher.ui.customdialog.SpotsDialog;
import com.PelvoDex.SchoolTeacher.util.AlertDialog;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WWWURLPRO;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;

/**
 * 登录页面
 */
public class LoginMain extends SchoolBaseActivity implements View.OnClickListener {
	private Button login;
	private EditText name;
	private EditText pwd;
	private SchoolShare ss;
	private boolean isPersonInfo;
	/**
	 * isAccount is true when opened from account settings; it changes the back key and the
	 * same-credentials check in preLogin.
	 */
	private boolean isAccount, isWelcome;
	private boolean isChangePass;// 是否是修改密码
	private CheckBox autoLogin;
	/**
	 * Last pre-login response; the login handler and saveUserAccount read its list afterwards.
	 */
	private PreLoginBean mBean;

	private TextView netError;
	private ImageView logo;
	/**
	 * Loading dialog shown by preLogin and cancelled by whichever callback ends the request chain.
	 */
	private SpotsDialog dialog;
	/**
	 * Extras key under which the parsed LoginBean is handed to MainPageActivity.
	 */
	public static final String LOGIN_BEAN = "bean";
	/**
	 * Key in the login SchoolShare; preLogin writes NOT_FIRST_LOGIN under it, and initData needs
	 * that value before auto-login is allowed.
	 */
	private static String isFirstLogin = "ISFIRSTLOGIN";
	private List<LoginBean> loginBeanList;
	public final static String TAG = "LoginMain";
	private AlertDialog ad;
	public static final String ISLOGIN="islogin";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 进入自动登陆后的页面
	 */
	private void goMainPagerActivity() {
		Intent intent = new Intent(this, MainPageActivity.class);
		startActivity(intent);
		// Finishing removes the login screen so the back key does not return to it.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only when not opened from account settings are all activities closed; in every case
			// this screen finishes and the key is consumed.
			if (!isAccount) {
				// 退出到手机桌面
				SchoolApplication.getInstance().finishAllActivity();
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getLayoutID() {
		return R.layout.login_main;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void initView() {
		super.initView();
		LoginManage.getInstance(this);
		ss = new SchoolShare(this, SchoolShare.LOGIN);
		// 用户名，密码，登陆键
		name = (EditText) findViewById(R.id.name);
		pwd = (EditText) findViewById(R.id.pwd);
		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(this);
		// 网络没有连接错误
		netError = (TextView) findViewById(R.id.netError);
		netError.setOnClickListener(this);
		// 自动登陆按钮
		autoLogin = (CheckBox) findViewById(R.id.autoLogin);
		// Provisional value; initData overwrites the flag from the intent extras and the
		// first-login marker.
		saveAutoLoginFlag(true);
		logo = (ImageView) findViewById(R.id.logo);
		loginBeanList = new ArrayList<LoginBean>();
		// 获取个人信息界面传递过来的是否显示个人信息界面
		Intent i = getIntent();
		// Each intent flag defaults to false when the extra is absent.
		isPersonInfo = i.getBooleanExtra("SHOWPERSONINFOMAIN", false);
		// 获取从账户设置界面传递过来的账户信息
		isAccount = i.getBooleanExtra("ACCOUNTSETTING", false);
		// 获取从欢迎界面传递过来的是否是欢迎界面
		isWelcome = i.getBooleanExtra("WELCOMEMAINPAGE", false);
		isChangePass = i.getBooleanExtra("CHANGEPASSWD", false);
		setBackGroundResId(R.drawable.bg0);
	}

	@Override
	public void initData() {
		super.initData();

		String str = ss.fetchString(isFirstLogin);

		LL.i(TAG, str + "str");

		// Auto-login is switched off when arriving from account settings or personal info, or
		// before any attempt has stored NOT_FIRST_LOGIN. For example, on a first launch the stored
		// value is not the marker, so the box ends up unchecked and the fields stay empty.
		if (isAccount || isPersonInfo || !"NOT_FIRST_LOGIN".equals(str)) {
			saveAutoLoginFlag(false);
		} else {
			saveAutoLoginFlag(true);
		}
		// 如果是手动退出系统则不自动登录
		if (fetchAutoLogin()) {
			autoLogin.setChecked(true);
		} else {
			autoLogin.setChecked(false);
		}
		// 选中自动登录，同时输入框中保存有用户名和密码
		if (autoLogin.isChecked()) {
			name.setText(fetchStoreUName());
			pwd.setText(fetchStorePwd());
		}
		
		Intent intent =getIntent();
		intent.getBooleanExtra(ISLOGIN, true);
		// The "login" extra defaults to true. A caller passing false gets the signed-in-elsewhere
		// prompt, and no automatic pre-login runs.
		boolean isExit=intent.getBooleanExtra("login", true);
		if (autoLogin.isChecked()&&isExit) {
			preLogin();
		}
		if (!isExit) {
			showDialog();
		}


	}



	/**
	 * The dialog is kept in ad so that its own button and onDestroy can dismiss it.
	 */
	private void showDialog(){
		ad=new AlertDialog(this);
		ad.setTitle("账号登录提醒");
		ad.setMessage("您的账号已在其他设备登录");
		ad.setPositiveButton("确定",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		case R.id.netError:
			// Tapping the network-error label opens the system wireless settings.
			startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			break;
		case R.id.login:// 登陆
			preLogin();
			break;
		default:
			break;
		}

	}

	/**
	 * 保存用户名和密码
	 */
	private void saveUnameAndPwd(String userName, String pwd) {
		// 与该账号记录同一序号：已保存的账号用其记录的序号，新账号用将要保存的序号
		int accountNumber = Math.max(LoginManage.getAccountNumber(), 0);
		// The first saved id starting with selectedCustomer_user_pwd_ wins, because setting
		// accountNumber to i also shrinks the loop bound and ends the loop. Example: with 3 saved
		// accounts and a match at index 1, the credentials go to slot 1; with no match they go to
		// slot 3.
		for (int i = 0; i < accountNumber; i++) {
			if (LoginManage.getAccountId(i).startsWith(LoginManage.getSelectAccount() + "_" + userName + "_" + pwd + "_")) {
				accountNumber = i;
			}
		}
		// 将用户名存入到共享文件
		LoginManage.storeUserName(accountNumber, userName);
		// 将密码存储到共享文件
		LoginManage.storePWD(accountNumber, pwd);
		LoginManage.storeSelectedUserIndex(accountNumber);
	}

	/**
	 * 保存预登录登陆的账号信息
	 */
	private void saveUserAccount(PreLoginItemBean bean, int i) {
		// -1 is read as no saved accounts, so the first entry goes to slot 0; the count is then
		// raised by one, so the next new account takes the following slot.
		int accountNumber = LoginManage.getAccountNumber();
		String customerId = mBean.getPreList().get(i).customerId;
		if (accountNumber == -1) {
			accountNumber = 0;
		}
		LoginManage.storeAccountId(accountNumber, customerId, bean.userName,
				bean.password, bean.teacherImageUrl, bean.teacherName,
				bean.teacherGender, bean.customerName, bean.isChecked);
		// Marks customerId_userName_password as saved; the login handler checks the same key so
		// the same combination is not added twice.
		ss.setIsSaved(customerId + "_" + bean.userName + "_" + bean.password,
				true);
		LoginManage.storeAccountNumber(accountNumber + 1);
	}

	/**
	 * 取出存入到共享文件中的用户名和密码
	 */
	private String fetchStoreUName() {
		return LoginManage.getUserName();
	}

	private String fetchStorePwd() {
		return LoginManage.getPWD();
	}

	/**
	 * 预登录接口调用
	 */

	private void preLogin() {
		String un = name.getText().toString().trim();
		String up = pwd.getText().toString().trim();
		// Empty input or an apostrophe stops here with a toast and no request. Otherwise a request
		// is sent unless the screen came from account settings with exactly the stored
		// credentials; in that case the fields are cleared.
		if (TextUtils.isEmpty(un) || TextUtils.isEmpty(up)) {
			Toast.makeText(this, "请输入用户名和密码！", Toast.LENGTH_SHORT).show();
		} else if (un.contains("'") || up.contains("'")) {
			Toast.makeText(this, "用户名或密码中有非法字符！", Toast.LENGTH_SHORT).show();
		} else {
			// 如果输入用户名和密码与当前已登录账号相同（从账户设置进入），
			// 则清空输入框
			if (!up.equals(LoginManage.getPWD())
					|| !un.equals(LoginManage.getUserName()) || !isAccount) {

				// Written before the request is sent, so even a failed attempt lets later launches
				// turn auto-login on in initData.
				ss.storeString(isFirstLogin, "NOT_FIRST_LOGIN");

				// This one dialog stays open through the pre-login, login and chat-login steps.
				dialog = OnLoading.getCustomDialogDark(this, "正在登录...");
				dialog.show();
				RequestParams params = new RequestParams();
				params.put("loginname", name.getText()
						.toString().trim());
				params.put("password",
						pwd.getText().toString().trim());
				WodeRestClient.post(WWWURLPRO.PRELOGINURL, params,
						preLoginresponseHandler);
				LL.i("loginMorePerson", WWWURLPRO.PRELOGINURL);
			} else {
				clearTextAndPwd();
			}
		}
	}

	/**
	 * 更新上次的登录信息中的用户名和密码
	 * */
	private void updateUserNameAndPwd(String un, String up) {
		saveUnameAndPwd(un, up);
	}

	/**
	 * 当前账号已经登录，用户重新输入
	 * */
	private void clearTextAndPwd() {
		Toast.makeText(this, "账号已经登录，请重新输入", Toast.LENGTH_SHORT).show();
		name.setText("");
		pwd.setText("");
	}

	/**
	 * 用户预登陆接口
	 */

	AsyncHttpResponseHandler preLoginresponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String temp = new String(responseBody);
			LL.i(TAG, temp);
			mBean = JsonUtil.parsepreLogin(temp);
			if (mBean != null) {
				// The first entry's customerId becomes the selected account, the host and the
				// "url" preference before the status is checked; with an empty list nothing is
				// selected here.
				if (mBean.getPreList().size() > 0) {
					String customerId = mBean.getPreList().get(0).customerId;
					LoginManage.setSelectAccount(customerId);
					WWWURLPRO.updateHOST(customerId);
					SchoolApplication.getSharedPreferences().edit()
							.putString("url", customerId).commit();
				}
			}

			// A non-zero status ends the chain with the server's message; zero continues to login
			// with the first entry's customerId.
			if (mBean.getRequestStatus() != 0) {
				Toast.makeText(LoginMain.this, mBean.getRequstStatusMsg(),
						Toast.LENGTH_SHORT).show();
				dialog.cancel();
			} else if (mBean.getRequestStatus() == 0) {
				String customerId = mBean.getPreList().get(0).customerId;
				LoginManage.setSelectAccount(customerId);
				WWWURLPRO.updateHOST(customerId);
				WWWURLPRO.updateHOST(customerId);
				SchoolApplication.getSharedPreferences().edit()
						.putString("url", customerId).commit();
				login();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// A transport failure shows the timeout string and closes the loading dialog.
			Toast.makeText(LoginMain.this,
					getResources().getString(R.string.sockettimeout),
					Toast.LENGTH_SHORT).show();
			dialog.cancel();
		}

	};

	/**
	 * 登录接口
	 */
	private String userName, password;// 登陆账号名，密码

	/**
	 * Keeps the trimmed credentials in fields, where registerHuXin reuses them. It then posts them
	 * with the customerId chosen in the pre-login handler.
	 */
	private void login() {
		userName = name.getText().toString().trim();
		password = pwd.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.put("loginname", userName);
		params.put("password", password);

		LL.i("CCC",
				"selectAccount:" + LoginManage.getSelectAccount());


		params.put("customerid", LoginManage.getSelectAccount());

		WodeRestClient.post(WWWURL.loginURL, params, responseHandler);
		LL.i(TAG, WWWURL.loginURL);

	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			String temp = new String(responseBody);
			LL.i(TAG, temp);

			// Stored before the status is checked, so it is set even when the server rejects the
			// login.
			LoginManage.storeIsFirstLogin(true);

			LoginBean loginBean = JsonUtil.parseLoginJson(temp);
			LL.i(
					TAG,
					loginBean.getHeadImageUrl()
							+ "--"
							+ loginBean.getUserName()
							+ "--"
							+ loginBean.getUserGender()
							+ "--"
							+ loginBean.getSchoolName());

			if (loginBean.getRequestStatus() == 0) {

				if (loginBean.getRequestStatus() == 0) {// 登陆成功将账号信息存储
					saveUnameAndPwd(name.getText().toString().trim(), pwd
							.getText().toString().trim());

					LoginManage.storeGender(loginBean.getUserGender());
				}

				int listSize = mBean.getPreList().size();
				// Only index 0 is processed, so a single account entry is built from the field
				// text and the login response's name, image, gender and school.
				listSize = 1;
				for (int i = 0; i < listSize; i++) {
					PreLoginItemBean plib = new PreLoginItemBean();

					if (i == 0) {
						plib.userName = name.getText().toString().trim();
						plib.password = pwd.getText().toString().trim();
						plib.teacherImageUrl = loginBean.getHeadImageUrl();
						plib.teacherName = loginBean.getUserName();
						plib.teacherGender = loginBean.getUserGender();
						plib.customerName = loginBean.getSchoolName();
						plib.isChecked = false;// 默认都没有选中
						LL.i(TAG, plib.teacherImageUrl + "--"
								+ plib.customerName);
					} else {
						plib.userName = name.getText().toString().trim();
						plib.password = pwd.getText().toString().trim();
						plib.teacherImageUrl = "";
						plib.teacherName = "";
						plib.teacherGender = -1;
						plib.customerName = "";
						plib.isChecked = false;// 默认都没有选中
					}

					// True when the customerId_user_pwd key has not been recorded yet, so
					// saveUserAccount runs only for a new combination; logging in again with the
					// same school, name and password adds no entry.
					boolean isSaved = !(ss.getIsSaved(mBean.getPreList()
							.get(i).customerId
							+ "_"
							+ plib.userName
							+ "_" + plib.password));
					LL.i(TAG, "LoginMain" + isSaved);
					if (isSaved) {
						saveUserAccount(plib, i);
					}
					// Registers the device with JPush under userName_customerId, the same id the
					// chat login uses; the callback only logs.
					JPushInterface.setAlias(LoginMain.this.getApplication(),
							LoginManage.getUserName() + "_"
									+ LoginManage.getSelectAccount(),
							new TagAliasCallback() {

								@Override
								public void gotResult(int arg0, String arg1,
										Set<String> arg2) {
									LL.i(TAG,
											"设备的标签"
													+ LoginManage.getUserName()
													+ "_"
													+ LoginManage
															.getSelectAccount());

								}
							});
				}

				LL.d("main", LoginManage.getUserName() + "_"
						+ LoginManage.getSelectAccount());
				// The chat login uses the id userName_customerId with the password read back from
				// LoginManage.
				EMClient.getInstance().login(
						LoginManage.getUserName() + "_"
								+ LoginManage.getSelectAccount(),
						LoginManage.getPWD(), new EMCallBack() {// 回调
							@Override
							public void onSuccess() {
								// The success work is posted to the UI thread because it starts an
								// activity, cancels the dialog and finishes this screen.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// Groups and conversations are loaded before the main page
										// opens.
										EMClient.getInstance().groupManager()
												.loadAllGroups();
										EMClient.getInstance().chatManager()
												.loadAllConversations();
										LL.d("main", "登陆聊天服务器成功！");

										JPushInterface
												.setAlias(
														LoginMain.this
																.getApplication(),
														LoginManage
																.getUserName()
																+ "_"
																+ LoginManage
																		.getSelectAccount(),
														new TagAliasCallback() {

															@Override
															public void gotResult(
																	int arg0,
																	String arg1,
																	Set<String> arg2) {
																LL.i(
																		TAG,
																		"设备的标签"
																				+ LoginManage
																						.getUserName()
																				+ "_"
																				+ LoginManage
																						.getSelectAccount());

															}
														});

										Intent intent = new Intent(
												LoginMain.this,
												MainPageActivity.class);

										// The LoginBean is passed under LOGIN_BEAN; the dialog is
										// then cancelled and this screen finished.
										Bundle bundle = new Bundle();
										bundle.putSerializable(LOGIN_BEAN,
												loginBean);
										intent.putExtras(bundle);
										startActivity(intent);
										dialog.cancel();
										finish();
									}
								});
							}

							@Override
							public void onProgress(int progress, String status) {
							}

							@Override
							public void onError(final int code,
									final String message) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// Error 204 leads to registerHuXin, which calls login
										// again on success; any other code shows a wrong-password
										// toast. Either way the dialog is cancelled.
										if (code == 204) {
											registerHuXin();
										} else {
											LL.d("main", "登陆聊天服务器失败！");
											Toast.makeText(getBaseContext(),
													"密码错误", Toast.LENGTH_SHORT)
													.show();
										}
										dialog.cancel();

									}
								});

							}
						});

				// Returning skips the dialog.cancel below, because the chat callbacks cancel it
				// instead.
				return;
			} else {
				Toast.makeText(LoginMain.this, loginBean.getRequstStatusMsg(),
						Toast.LENGTH_SHORT).show();
			}
			dialog.cancel();

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

			Toast.makeText(LoginMain.this,
					getResources().getString(R.string.sockettimeout),
					Toast.LENGTH_SHORT).show();
			dialog.cancel();

		}
	};

	private void saveAutoLoginFlag(boolean saved) {
		LoginManage.storeAutoLogin(saved);
	}

	// 取出是否保存自动登陆的标志位
	private boolean fetchAutoLogin() {
		return LoginManage.getAutoLogin();
	}

	// 自动注册环信账号
	private void registerHuXin() {
		RequestParams params = new RequestParams();
		// The chat account id is userName_customerId, matching the id used by the chat login, and
		// the password is the one kept by login.
		params.put("loginName", userName + "_" + LoginManage.getSelectAccount());
		params.put("password", password);

		LL.i("CCC",
				"selectAccount:" + LoginManage.getSelectAccount());
		params.put("customerId", LoginManage.getSelectAccount());

		LL.i("CCC", WWWURL.registerHuanXinUrl);

		WodeRestClient.post(WWWURL.registerHuanXinUrl, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String temp = new String(responseBody);

						LL.i("Easerg", temp);
						// A status of "0" means the account was registered; login then repeats the
						// whole server and chat sign-in.
						if ("0".equals(JsonUtil
								.parseRegisterHuanXinBean(temp).getStatusCode())) {
							LL.i("Easerg", "注册成功");
							login();
						} else {
							Toast.makeText(LoginMain.this,
									"网络连接错误,请检查网络连接,重新登录!",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						Toast.makeText(LoginMain.this, "网络连接失败,请检查网络连接",
								Toast.LENGTH_SHORT).show();
					}
				});

		LL.i(TAG, WWWURL.registerHuanXinUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any dialog still showing, so none outlives the activity.
		if (ad!=null){
			ad.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
