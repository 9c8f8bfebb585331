/*
 * Lets the user pay an expense whose details arrive as a serialized ZCBean in the launching
 * intent. initView reads that bean and the cost type, and initData pre-fills the amount. Each
 * onStart posts a request for payment types; on success the parsed list is stored and a
 * LOAD_FINISH message through handler sets isLoadFinish. Touching the payment-type field opens a
 * popup of those types only after that flag is set, and the chosen item's id becomes paytypeid.
 * Pressing the pay button posts the payment, and a server reply sets the parsed status as the
 * result and closes the screen.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.DictBean;
import com.PelvoDex.SchoolTeacher.net.ZCBean;
import com.PelvoDex.SchoolTeacher.ui.LinedEditText;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.List;

import org.apache.http.Header;

public class PayForActivity extends SchoolBaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private static final String TAG = "PayForActivity";
	/**
	 * The what code of the message sent to handler once the payment-type list has been parsed.
	 */
	private static final int LOAD_FINISH = 0;
	private ProgressBar progress;
	/** 标题 */
	private TextView title;
	/** 返回按钮 */
	private ImageButton leftBtn;
	private Button payfor;

	/** 执行信息 */
	private ZCBean bean;
	/** 返回的明细 */
	private ZCBean.DataEntity.DetailEntity detail;
	/**
	 * initView keeps only index 0 of the detail and exec info lists, so an empty list throws
	 * there.
	 */
	private ZCBean.DataEntity.ExecInfoEntity execInfo;

	/** 付款方式 */
	private LinedEditText payForType;
	/** 付款金额 */
	private LinedEditText payForAmount;

	/** 加载参数是否成功 */
	private boolean isLoadFinish = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.pay_for_main;
	}

	@Override
	public void initView() {
		super.initView();
		Intent in = getIntent();
		// A missing extra leaves bean null, so the next line throws.
		bean = (ZCBean) in.getSerializableExtra("execInfo");
		detail = bean.getData().getDetail().get(0);
		execInfo = bean.getData().getExecInfo().get(0);
		// Without the extra, costType stays -1, and uploadPayFor then sends no costid, zongAmount
		// or jflx.
		costType = in.getIntExtra(COSTTYPE, costType);
		LL.i(TAG, "costType:" + costType);
		/** 初始化标题处的控件 */
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		title.setText("支付");
		leftBtn.setOnClickListener(this);

		payForType = (LinedEditText) findViewById(R.id.payforType);
		payForType.setOnTouchListener(this);
		payForAmount = (LinedEditText) findViewById(R.id.parForAmount);

		progress = (ProgressBar) findViewById(R.id.progress);
		payfor = (Button) findViewById(R.id.payFor);
		payfor.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		LoginManage.getInstance(this);
		AccountManage.getInstance(this);
		// Prefills the amount with the first detail's cost amount; the user may change it, and
		// uploadPayFor sends whatever text the field holds.
		payForAmount.setText(detail.getCostAmount());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back to this screen fetches the payment types again and
		// replaces the list.
		load();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.payFor:
			uploadPayFor();
			break;
		default:
			break;
		}
	}

	// 支付类型集合
	private List<DictBean> payForTypesList;
	/** 付款方式 */
	private String selectPayForTypeName;
	private int selectPaytForTypeId;

	public void showPopup(View v) {
		PopupMenu popup = new PopupMenu(this, v);
		Menu menu = popup.getMenu();
		// Menu item ids are dict ids, so the clicked item's id is the dictId that is later sent as
		// paytypeid.
		addMenuItem(menu);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				selectPayForTypeName = item.getTitle().toString();
				selectPaytForTypeId = item.getItemId();
				payForType.setText(selectPayForTypeName);
				return false;
			}
		});
		popup.show();
	}

	private void addMenuItem(Menu menu) {
		int size = payForTypesList.size();
		for (int i = 0; i < size; i++) {
			DictBean bean = payForTypesList.get(i);
			// The order argument i keeps the menu items in list order.
			menu.add(Menu.NONE, bean.getDictId(), i, bean.getDictName());
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(TAG, json);
			payForTypesList = JsonUtil.parseDictJson(json);
			// The flag is set through the handler, which runs on the thread that built the
			// activity, and it is set even when the parsed list is empty.
			handler.obtainMessage(LOAD_FINISH).sendToTarget();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// isLoadFinish stays false here, so the type field keeps showing the wait toast until
			// a later onStart loads again.
			Toast.makeText(PayForActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);

		}
	};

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

	public void load() {
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_DICT, params, responseHandler);
		LL.i("TAG", WWWURL.EXECUTIVE_DICT + "?" + params.toString());
	}

	AsyncHttpResponseHandler responsePayForHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			// Whatever status the reply parses to is returned to the caller under "status" with
			// RESULT_OK.
			int status = JsonUtil.parseUploadResponeJson(json);
			Intent in = new Intent();
			in.putExtra("status", status);
			setResult(Activity.RESULT_OK, in);
			progress.setVisibility(View.GONE);
			finish();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(PayForActivity.this, "加载失败，请重新加载!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
			// Re-enables the button that uploadPayFor disabled, so the user can try again.
			payfor.setEnabled(true);
		}
	};

	public void uploadPayFor() {
		// Disabled so a second press can't post twice; only the failure handler enables it again,
		// since success finishes the activity.
		payfor.setEnabled(false);
		progress.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// An application (1) pays against its application id, and a reimbursement (2) pays against
		// its reimburse id.
		if (costType == 1) {
			params.put("costid", detail.getApplicationId());// 费用的ID(这里的是申请的ID，就是申请单的ID)
		} else if (costType == 2) {
			params.put("costid", detail.getReimburseId());// 费用的ID(这里的是报销的ID)
		}
		params.put("costtype", costType); // 费用的类型（1-申请；2-报销)

		params.put("executivedescribe", execInfo.getExecutiveDescribe()); // 执行简述

		params.put("personid", execInfo.getPersonId());// 领款人的ID(申请人的ID)

		params.put("personname", execInfo.getPersonName());// 领款人的Name（申请人的姓名)
		params.put("executiveid", execInfo.getExecutiveId());// 申请单的ID
		params.put("costamount", detail.getCostAmount());// 申请金额
		params.put("costcontent", detail.getCostContent());// 申请名目（明细的备注作为申请名目）

		// Stays 0 when no type was picked from the popup.
		params.put("paytypeid", selectPaytForTypeId);// 支付方式的ID

		// An empty amount field is sent as "0".
		params.put("payamount",
				TextUtils.isEmpty(payForAmount.getText().toString()) ? "0"
						: payForAmount.getText().toString());// 金额
		params.put("userid", AccountManage.getUserId()); // 用户的ID:由AccountManage提供方法获取。
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());// 学校的ID

		// Applications send an empty total and the first detail's own cost type; reimbursements
		// send the sum of all detail expense amounts with the fixed type 94.
		if (costType == 1) {
			params.put("zongAmount", "");// 总额:请求时传递，如果费用类型为总费用报销（值为94）是时，才使用。
			params.put("jflx", detail.getCostTypeId());// 费用类型:请求时传递，如果费用类型为单项费用报销时（值为除94外的所有数值），才使用。
		} else if (costType == 2) {
			params.put("zongAmount", calcZongAmount(bean));// 总额:请求时传递，如果费用类型为总费用报销（值为94）是时，才使用。
			params.put("jflx", "94");// 费用类型:请求时传递，如果费用类型为单项费用报销时（值为除94外的所有数值），才使用。
		}
		params.put("customerid", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_ZC_BX_PAYFOR, params,
				responsePayForHandler);
		LL.i(TAG, WWWURL.EXECUTIVE_ZC_BX_PAYFOR + "?" + params.toString());
	}

	/**
	 * Adds the expenseAmount of every detail as an exact decimal, for example "12.5" + "7.5" gives
	 * 20.0, and an empty list gives 0. A null or non-numeric amount throws.
	 */
	private String calcZongAmount(ZCBean bean) {
		List<ZCBean.DataEntity.DetailEntity> list = bean.getData().getDetail();
		BigDecimal zong = BigDecimal.ZERO;
		for (ZCBean.DataEntity.DetailEntity detailEntity : list) {
			// trim lets amounts with surrounding spaces parse.
			BigDecimal i = new BigDecimal(detailEntity.getExpenseAmount().trim());
			zong = zong.add(i);
		}
		LL.i(TAG, "zongAmount:" + zong.toPlainString());
		return zong.toPlainString();
	}

	/** 费用类型：1-申请费用，2-报销费用 */
	private int costType = -1;
	/** 申请类型的标识 */
	public static final String COSTTYPE = "COSTTYPE";

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.payforType:
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				LL.i(TAG, "payForType onClick....");
				// Before the payment types have loaded, a touch only shows a wait toast.
				if (isLoadFinish) {
					showPopup(payForType);
				} else {
					LL.i(TAG, "payForType onClick....");
					Toast.makeText(PayForActivity.this, "加载数据,请稍等!",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			break;
		}
		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
