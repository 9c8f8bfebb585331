/*
 * Collects an expense application (cost type, amount, description, date and approver) and posts it
 * to the server. Each onStart calls loadCostTypeId. Its handler stores the parsed cost types and
 * posts LOAD_FINISH, which sets isLoadFinish so that touching the type field can open a PopupMenu
 * built from that list. The approver is chosen in ReDirectory2Activity and returned through
 * onActivityResult, which stores the name as etPerson's text and the id as its Integer tag. The
 * submit button requires all five fields to be non-empty, and then uploadZcBill sends them along
 * with the application number created in setTextShow.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.DictBean;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.ui.LinedEditText;
import com.PelvoDex.SchoolTeacher.ui.LinedTextView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 经费支出申请单的填写与提交
 */
public class ZcDetailActivity extends SchoolBaseActivity implements
		View.OnClickListener, View.OnTouchListener{
	
	public static final String TAG = "ZcDetailActivity";
	/**
	 * Message code posted by queryBillOrder once the cost types have been parsed.
	 */
	private static final int LOAD_FINISH = 0;
	private ImageButton leftBtn, rightBtn;
	private TextView title, showMoneyType, showMoneyAmount,
			showMoneyDesc, showMoneyDate, showApprover;
	private LinedEditText etDate ,etMoney, etDesc;
	private LinedTextView etPerson;
	private Button btnApproval;
	private TextView billOrder;
	private LinedEditText typeOne ;
	private List<DictBean> payForTypesList;
	/**
	 * Menu item id of the chosen cost type. addMenuItem sets each item id to its DictBean's
	 * dictId, so this is the dict id sent as "costtypeid".
	 */
	private int selectPaytForTypeId;
	/**
	 * Set once by generationApplicationNum while setTextShow runs, and sent unchanged on submit.
	 */
	private String selectPayForTypeName, applicationNum;
	/**
	 * Gates the popup so that addMenuItem runs only after payForTypesList has been assigned by a
	 * successful load.
	 */
	private boolean isLoadFinish = false;
	private int costType = -1;
	
	/**
	 * Created as a field of the activity, so it is bound to the main looper. isLoadFinish is
	 * therefore set on the UI thread, where onTouch reads it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_FINISH:
				isLoadFinish = true;
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.apply_appro_sec_main;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// run() is called directly, so loadCostTypeId executes at once on the calling thread. Its
		// response arrives later in queryBillOrder. Since this happens on every onStart, the type
		// list is reloaded each time the screen becomes visible.
		new Runnable() {
			@Override
			public void run() {
				loadCostTypeId();
			}
		}.run();
	}
	
	

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.applyForMoney));
		
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		etMoney = (LinedEditText) findViewById(R.id.etMoney);
		etDesc = (LinedEditText) findViewById(R.id.etDesc);
		etDate = (LinedEditText) findViewById(R.id.etDate);
		etPerson =  (LinedTextView) findViewById(R.id.etMan);
		etPerson.setOnClickListener(this);
		billOrder = (TextView)findViewById(R.id.billOrder);
		showMoneyType = (TextView) findViewById(R.id.showMoneyType);
		showMoneyAmount = (TextView) findViewById(R.id.showMoneyAmount);
		showMoneyDesc = (TextView) findViewById(R.id.showMoneyDesc);
		showMoneyDate = (TextView) findViewById(R.id.showMoneyDate);
		showApprover = (TextView) findViewById(R.id.showApprover);
		typeOne = (LinedEditText)findViewById(R.id.typeOne) ;
		typeOne.setOnTouchListener(this);
		btnApproval = (Button) findViewById(R.id.btnApproval);
		btnApproval.setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (v.getId()) {
		case R.id.typeOne:
			
			switch(event.getAction()){
			// Only ACTION_DOWN opens the menu, so one touch opens one popup instead of one per
			// move or up event.
			case MotionEvent.ACTION_DOWN:
				LL.i(TAG, "payForType onClick....");
				if (isLoadFinish) {
					showPopup(showMoneyType);
				} else {
					LL.i(TAG, "payForType onClick....");
					Toast.makeText(this, "加载数据,请稍等!", Toast.LENGTH_SHORT).show();
				}
		     break;
			}
			
			break;
		}
		
		// Returning false leaves the touch unconsumed, so the edit field still receives it.
		return false;
	}

	@Override
	public void initData() {
		super.initData();
		setTextShow();	
	}
	
	public void setTextShow() {
		showMoneyType.setText(getResources().getString(R.string.showMoneyType));
		showMoneyAmount.setText(getResources().getString(R.string.showMoneyAmount));
		showMoneyDesc.setText(getResources().getString(R.string.showMoneyDesc));
		showMoneyDate.setText(getResources().getString(R.string.showMoneyDate));
		etDate.setHint("格式 xxxx-xx-xxxx 如 1991-01-16");
		// Pre-fills today's date so the field passes the non-empty check unless the user clears
		// it.
		etDate.setText(TimeUtil.getCurrentDate());
		showApprover.setText(getResources().getString(R.string.showMoneyApprover));
		// Called once per initData, so the number shown here is the same one uploadZcBill sends.
		billOrder.setText("申请单号 " + generationApplicationNum());
	}

	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.etMan:
			Intent in = new Intent(this, ReDirectory2Activity.class);
			in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 5);
			// Request code 33 matches GET_APPROVER_CODE, which onActivityResult checks.
			startActivityForResult(in, 33);
			break;
		case R.id.btnApproval:
			// Checks run in the order shown. The first empty field shows its toast and breaks out
			// of the switch, so uploadZcBill is never reached.
			if (TextUtils.isEmpty(typeOne.getText().toString().trim())) {
				Toast.makeText(getApplication(), "请输入费用类型", Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (TextUtils.isEmpty(etMoney.getText().toString()
					.trim())) {
				Toast.makeText(getApplication(), "请输入费用金额", Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (TextUtils.isEmpty(etDesc.getText().toString().trim())) {
				Toast.makeText(getApplication(), "请输入费用描述", Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (TextUtils.isEmpty(etDate.getText().toString().trim())) {
				Toast.makeText(getApplication(), "请输入费用日期", Toast.LENGTH_SHORT)
						.show();
				break;
			} else if (TextUtils.isEmpty(etPerson.getText().toString().trim())) {
				Toast.makeText(getApplication(), "请选择审批人", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			uploadZcBill();
			break;
		default:
			break;
		}
	}
	
	public void uploadZcBill(){
		RequestParams params = new RequestParams();
		// The tag is set together with the approver name in onActivityResult. Because the name
		// must be non-empty to get here, the tag holds an Integer.
		params.put("sqapprovaluserid", (Integer)etPerson.getTag());
		params.put("costamount", etMoney.getText().toString().trim());
		params.put("sqapprovalusername", etPerson.getText().toString());
		params.put("userid", AccountManage.getUserId());
		params.put("applicationnum", applicationNum);//申请单号
		params.put("costtypeid", selectPaytForTypeId);
		params.put("personid", AccountManage.getPersonId());
		params.put("costcontent", etDesc.getText().toString());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("personname", LoginManage.getUserName());
		params.put("usetime", etDate.getText().toString()); 
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_ADD_ZCBILL, params, billHandler);
		LL.d(TAG, WWWURL.EXECUTIVE_ADD_ZCBILL+"?"+params.toString());
		LL.d(TAG, "(Integer)etPerson.getTag():"+(Integer)etPerson.getTag());
	}
	
	/**
	 * The success or failure toast depends on parseSecondResponseJson, and the screen closes after
	 * any successful HTTP response. On a transport failure only a toast is shown and the form
	 * stays open for another try.
	 */
	AsyncHttpResponseHandler billHandler = new AsyncHttpResponseHandler(){
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i("ZcDetailActivity", json);
			boolean success = JsonUtil.parseSecondResponseJson(json);
			if(success){
				Toast.makeText(ZcDetailActivity.this, "添加成功!", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(ZcDetailActivity.this, "添加失败!", Toast.LENGTH_SHORT).show();
			}
			finish();
		};
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(ZcDetailActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
   		}
	};

	public void loadCostTypeId() {
		RequestParams params = new RequestParams();
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_QUERY_COSTTYPE, params, queryBillOrder);
		LL.d(TAG, WWWURL.EXECUTIVE_QUERY_COSTTYPE+"?"+params.toString());
	}

	/**
	 * Stores the parsed list and signals through handler instead of setting the flag directly. On
	 * failure isLoadFinish keeps its previous value.
	 */
	AsyncHttpResponseHandler queryBillOrder = new AsyncHttpResponseHandler() {
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			payForTypesList = JsonUtil.parseDictJson(json);
			handler.obtainMessage(LOAD_FINISH).sendToTarget();
		};

		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(ZcDetailActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
		}
	};

	private String generationApplicationNum() {
		// Produces "S" followed by 17 digits, year through milliseconds, so the number is 18
		// characters long.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		applicationNum = "S"+df.format(new Date());
		return applicationNum;
	}

	// 费用类型
	public void showPopup(View v) {
		// The popup is anchored to the showMoneyType label, not to the touched field.
		PopupMenu popup = new PopupMenu(ZcDetailActivity.this, v);
		Menu menu = popup.getMenu();
		addMenuItem(menu);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				selectPayForTypeName = item.getTitle().toString();
				// Remembers the dict id and name of the picked type and copies the name into
				// typeOne so the submit check sees it.
				selectPaytForTypeId = item.getItemId();
				typeOne.setText(selectPayForTypeName);
				return false;
			}
		});
		popup.show();
	}

	private void addMenuItem(Menu menu) {
		int size = payForTypesList.size();
		for (int i = 0; i < size; i++) {
			DictBean bean = payForTypesList.get(i);
			// Each item's id is its dictId, and its order matches its index in payForTypesList.
			menu.add(Menu.NONE, bean.getDictId(), i, bean.getDictName());
		}
	}

	/**
	 * Must equal the literal 33 passed to startActivityForResult in onClick.
	 */
	private final int GET_APPROVER_CODE = 33;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case GET_APPROVER_CODE:
				@SuppressWarnings("unchecked")
				ArrayList<PersonBean> approvalList = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanApproval");
				// An approver is accepted only when exactly one person is returned. Otherwise the
				// earlier selection is kept.
				if (approvalList != null && approvalList.size() == 1) {
					PersonBean person = approvalList.get(0);
					LL.i(
							TAG,
							person.getPersonName() + ":"
									+ person.getPersonId());
					etPerson.setText(person.getPersonName());
					// Stored as an Integer tag because uploadZcBill casts the tag to Integer.
					etPerson.setTag(Integer.valueOf(person.getPersonId()));
				}
				break;
			}
		}
	}

	
	
}
