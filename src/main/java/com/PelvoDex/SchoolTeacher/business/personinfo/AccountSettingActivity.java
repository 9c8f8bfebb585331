/*
 * Lists the school accounts stored on the device for the logged-in teacher, switches to one when
 * its row is tapped, and deletes one after a long-press is confirmed. initView creates the working
 * lists, then initData posts a pre-login request. Its success handler builds the rows from
 * LoginManage's stored records: the count comes from getAccountNumber and each record is one
 * underscore-joined string. These rows go into both total and dataSource. A tap stores the row as
 * the selected account and posts a login, and loginHandler either opens MainPageActivity or
 * restores the previous selection. A delete rewrites the stored slots so remaining accounts come
 * first and deleted ones follow, then lowers the stored count.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolApplication;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.LoginMain;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.login.MainPageActivity;
import com.PelvoDex.SchoolTeacher.net.ChangeLoginBean;
import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.PelvoDex.SchoolTeacher.net.PreLoginItemBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WWWURLPRO;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AccountSettingActivity extends SchoolBaseActivity implements
		OnClickListener {

	public static final String ISLOGIN = "islogin";
	private static final String TAG = "AccountSettingActivity";
	private ListView lv;
	private AccountSettingAdapter adapter;
	private TextView title;// 标题
	private ImageButton leftBtn;
	private Button addNewAccount;
	private List<ChangeLoginBean> list;
	private ChangeLoginBean bean;
	private List<PreLoginItemBean> dataSource;
	/**
	 * previousSelectedCustomerid keeps the selection from before a tap, so loginHandler can put it
	 * back when the server rejects the login.
	 */
	private String currentSelectedCustomerid = "";
	private String previousSelectedCustomerid = "";

	/**
	 * total mirrors the rows read from storage and loses an entry on each delete; delete collects
	 * every account removed while this screen is open.
	 */
	List<PreLoginItemBean> total;//删除后的集合
	List<PreLoginItemBean> delete;//所有被删除的集合
	List<PreLoginItemBean> left;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SchoolApplication.getInstance().addActivity(this);
	}

	@Override
	public int getLayoutID() {
		return R.layout.account_setting_main;
	}

	@Override
	public void initView() {
		super.initView();
		// getInstance is called with this activity before any of the static LoginManage calls made
		// later in this class.
		LoginManage.getInstance(this);
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.account));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.listview);
		// 添加新账号 按钮
		addNewAccount = (Button) findViewById(R.id.addNewAccount);
		addNewAccount.setOnClickListener(this);
		list = new ArrayList<ChangeLoginBean>();

		// These lists must exist before the pre-login response arrives, because its handler
		// appends to total.
		total = new ArrayList<PreLoginItemBean>();
		delete = new ArrayList<PreLoginItemBean>();
		left = new ArrayList<PreLoginItemBean>();
	}

	@Override
	public void initData() {
		super.initData();
		dataSource = new ArrayList<PreLoginItemBean>();
		// getCountUser only starts an asynchronous request, so the adapter set just below first
		// shows the empty dataSource until the handler fills it.
		getCountUser();
		adapter = new AccountSettingAdapter(AccountSettingActivity.this,
				dataSource);
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PreLoginItemBean item = (PreLoginItemBean) adapter
						.getItem(position);
				// The flag is set before the record is stored, so the saved entry for this slot
				// carries true.
				item.isChecked = true;
				String selectedAcc = LoginManage.getSelectAccount();
				LL.i("selectedUserID", selectedAcc);
				// The old selection is kept for rollback in loginHandler.
				previousSelectedCustomerid = selectedAcc;
				currentSelectedCustomerid = item.customerId;
				LL.i("currentSelectedCustomerid:",
						currentSelectedCustomerid);
				// login posts asynchronously, so setSelectAccount below runs before the reply; on
				// a rejected login loginHandler resets it to previousSelectedCustomerid.
				login(item.userName, item.password, currentSelectedCustomerid);
				LoginManage.setSelectAccount(currentSelectedCustomerid);

				// Rewrites this slot's stored record with the same fields, now with isChecked
				// true.
				LoginManage.storeAccountId(position, item.customerId,
						item.userName, item.password, item.teacherImageUrl,
						item.teacherName, item.teacherGender, item.customerName,
						item.isChecked);
				LoginManage.storeUserName(position, item.userName);
				LoginManage.storePWD(position, item.password);
				LoginManage.storeSelectedUserIndex(position);

				adapter.notifyDataSetChanged();
			}
		});

		lv.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Returning true consumes the long-press, so the tap listener does not also fire
				// and log in.
				deleteDialog(position);

				return true;
			}
		});
	}

	/**
	 * 删除对话框
	 * 
	 */
	public void deleteDialog(final int position) {
		/** 弹出对话框 */
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除账号？");
		builder.setTitle("提示");
		builder.setCancelable(false);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PreLoginItemBean preLoginItemBean = (PreLoginItemBean) adapter
						.getItem(position);

				String customerId = preLoginItemBean.customerId;
				String userName = preLoginItemBean.userName;
				String pwd = preLoginItemBean.password;

				// Deletion is refused only when both the school id and the user name match the
				// active login; another user name under the same school can be deleted.
				if (LoginManage.getSelectAccount().equals(customerId)
						&& LoginManage.getUserName().equals(userName)) {
					Toast.makeText(AccountSettingActivity.this, "当前账号正在登录，无法删除",
							Toast.LENGTH_SHORT).show();
				} else {
					SchoolShare ss = new SchoolShare(
							AccountSettingActivity.this, "login");
					// Clears the saved flag keyed by customerId_userName_password, then reads it
					// back for the log.
					ss.setIsSaved(customerId + "_" + userName + "_"
							+ pwd, false);
					boolean b = ss.getIsSaved(customerId + "_" + userName + "_"
							+ pwd);
					LL.i(TAG, b + "---");

					int number = LoginManage.getAccountNumber();
					// Lowering the count hides the deleted record, because saveUserAccount writes
					// it after the remaining slots and the loader reads only the first count
					// slots.
					LoginManage.storeAccountNumber(number - 1);

					// Removing by position relies on total and the adapter's list holding the same
					// rows in the same order; dataSource is rebuilt from total below.
					total.remove(position);
					delete.add(preLoginItemBean);

					int selectedIndex = LoginManage.getSelectedUserIndex();
					// Keeps the selected index pointing at the same account. Example: selected 3,
					// delete 1, and it becomes 2; selected 1, delete 3, and it stays 1.
					if(selectedIndex > position){
						selectedIndex--;
					}
					LoginManage.storeSelectedUserIndex(selectedIndex);

					saveUserAccount(total,delete);
					// dataSource is the list the adapter wraps, so refilling it and notifying
					// refreshes the rows in place.
					dataSource.clear();
					dataSource.addAll(total);
					adapter.notifyDataSetChanged();
				}
			}
		});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});

		builder.create().show();

	}
	
	/**
	 * Example: 4 accounts, delete index 1. The 3 remaining go to slots 0–2 and the deleted one to
	 * slot 3, and the count stored is 3. A second delete writes both deleted accounts to slots 2
	 * and 3.
	 */
	private void saveUserAccount(List<PreLoginItemBean> total,List<PreLoginItemBean> delete){
		 int deleteSize = delete.size();
		 for (int i = 0; i < total.size(); i++) {
			 PreLoginItemBean bean = total.get(i);

				LoginManage.storeUserName(i, bean.userName);
				LoginManage.storePWD(i, bean.password);
				LoginManage.storeAccountId(i,
						bean.customerId, bean.userName, bean.password,
						bean.teacherImageUrl, bean.teacherName,
						bean.teacherGender, bean.customerName,
						bean.isChecked);
		 }
		 
		 // 被删除的账号存放在剩余账号之后
		 for (int i = 0; i < deleteSize; i++) {
			 PreLoginItemBean bean = delete.get(i);
				LoginManage.storeUserName(total.size()+i, bean.userName);
				LoginManage.storePWD(total.size()+i, bean.password);
				LoginManage.storeAccountId(total.size()+i,
						bean.customerId, bean.userName, bean.password,
						bean.teacherImageUrl, bean.teacherName,
						bean.teacherGender, bean.customerName,
						bean.isChecked);
		 }
	}

	/**
	 * 获得登录用户数
	 */
	public void getCountUser() {
		RequestParams params = new RequestParams();

		// The pre-login request uses the login name and password currently stored in LoginManage.
		params.put("loginname", LoginManage.getUserName());
		params.put("password", LoginManage.getPWD());
		WodeRestClient.post(WWWURLPRO.PRELOGINURL, params,
				preLoginresponseHandler);
		LL.i("loginMorePerson", WWWURL.loginURL);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.addNewAccount:
			Intent loginMainIntent = new Intent(this, LoginMain.class);
			// Passes ACCOUNTSETTING=true to LoginMain when opening it from here.
			loginMainIntent.putExtra("ACCOUNTSETTING", true);
			startActivity(loginMainIntent);
			break;
		}
	}

	AsyncHttpResponseHandler preLoginresponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// The rows are built from local storage, not from this reply; the reply is only parsed
			// into bean and logged.
			String json = new String(responseBody);
			bean = JsonUtil.pareChangeLogin(json);
			LL.i("CCC", "json:" + json);

			int nums = LoginManage.getAccountNumber();
			LL.i(TAG, "nums: " + nums);
			dataSource.clear();
			// Each stored record splits into customerId, userName, password, image URL, teacher
			// name, gender as an integer, and school name at indexes 0–6, with the checked flag at
			// index 7.
			for (int i = 0; i < nums; i++) {

				PreLoginItemBean item = new PreLoginItemBean();

				String[] customerid_uname_pwd = LoginManage.getAccountId(i)
						.split("_");
				item.customerId = customerid_uname_pwd[0];
				item.userName = customerid_uname_pwd[1];
				item.password = customerid_uname_pwd[2];
				item.teacherImageUrl = customerid_uname_pwd[3];
				item.teacherName = customerid_uname_pwd[4];
				item.teacherGender = Integer.parseInt(customerid_uname_pwd[5]);
				item.customerName = customerid_uname_pwd[6];
				// 处理本地数据
				if (i == 0) {
					item.isChecked = true;
				} else {
					item.isChecked = Boolean.valueOf(customerid_uname_pwd[7]);
				}

				// total feeds the delete path, while dataSource backs the list view.
				total.add(item);
				dataSource.add(item);
			}

			// 根据账户是否登录来处理已登录未登录
			adapter = null;
			adapter = new AccountSettingAdapter(AccountSettingActivity.this,
					dataSource);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

			// Any failure only shows a toast; the list keeps what it showed before.
			Toast.makeText(getBaseContext(), "当前账户没有更多学校!", Toast.LENGTH_SHORT)
					.show();
		}
	};

	AsyncHttpResponseHandler loginHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			LoginBean bean = JsonUtil.parseLoginJson(json);
			// A non-zero status means the server rejected the login; its message is shown and the
			// stored selection is rolled back.
			if (bean.getRequestStatus() != 0) {
				Toast.makeText(AccountSettingActivity.this,
						bean.getRequstStatusMsg(), Toast.LENGTH_SHORT).show();
				LoginManage.setSelectAccount(previousSelectedCustomerid);

			} else {

				Intent intent = new Intent(AccountSettingActivity.this,
						MainPageActivity.class);
				// CLEAR_TOP plus finish leaves the main page as the screen the user returns to.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", bean);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(AccountSettingActivity.this,
					getResources().getString(R.string.sockettimeout),
					Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SchoolApplication.getInstance().removeActivity(this);
	}

	private void login(String selectUserName, String selectPwd, String customerId) {

		String un = selectUserName;
		String up = selectPwd;
		// An empty name or password shows a toast and sends no request.
		if (TextUtils.isEmpty(un) || TextUtils.isEmpty(up)) {
			Toast.makeText(this, "用户名或密码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (up.contains("'") || up.contains("'")) {
			Toast.makeText(this, "用户名或密码中有非法字符！", Toast.LENGTH_SHORT).show();
		} else {

			RequestParams params = new RequestParams();

			params.put("loginname", un);
			params.put("password", up);
			LL.i("CCC", "selectAccount:" + LoginManage.getSelectAccount());

			// customerid tells the server which school this login is for.
			params.put("customerid", customerId);
			WodeRestClient.post(WWWURL.loginURL, params, loginHandler);
			LL.i(TAG, WWWURL.loginURL);
			return;

		}

	}

}
