package com.PelvoDex.SchoolTeacher.adminmanage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.net.ExecutiveQueryBean;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class KCZTShowActivity extends SchoolBaseActivity implements View.OnClickListener{
	public static final String BEAN = "bean";
	public static final int REQUEST_CODE_ZFKCZT = 0x23;// 转发
	public static final int KCZT_CODE_APPROVAL = 0x22;// 审批
	public static final int COMPLETE = 2;// 完结状态的代码
	private ImageButton leftBtn;
	private TextView title;
	private LinearLayout adminStreamLayoutHiden;
	private LinearLayout adminStreamLayoutShow;
	private LinearLayout showMoneyItem;
	private ExecutiveQueryBean bean;
	private Button bt_kczt_shenPi;
	private AdminMagBean amb;
	
	//行政管理详情众多布局中的某个数据
	private TextView tv_kczt_student;	//学生
	private TextView tv_kczt_ruxueData;	//入学时间
	private TextView tv_kczt_schoolName;//学校名字
	private TextView tv_kczt_approver;	//审批人
	private TextView tv_kczt_contactsNum;//联系电话
	private TextView tv_kczt_sender;	//申请人
	private TextView tv_kczt_sendData;	//申请时间
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initView() {
		super.initView();
		initId();
		title = (TextView)findViewById(R.id.titleText);
		leftBtn = (ImageButton)findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);	
		adminStreamLayoutHiden = (LinearLayout)findViewById(R.id.showAdminStreamHiden);
		adminStreamLayoutShow = (LinearLayout)findViewById(R.id.streamLayout);
		showMoneyItem = (LinearLayout)findViewById(R.id.showMoneyItem);
	}
	
	/**
	 * 初始化控件
	 */
	private void initId() {
		bt_kczt_shenPi = (Button) findViewById(R.id.bt_kczt_shenPi);
		bt_kczt_shenPi.setOnClickListener(this);
		tv_kczt_student = (TextView) findViewById(R.id.tv_kczt_student);
		tv_kczt_ruxueData = (TextView) findViewById(R.id.tv_kczt_ruxueData);
		tv_kczt_schoolName = (TextView) findViewById(R.id.tv_kczt_schoolName);
		tv_kczt_approver = (TextView) findViewById(R.id.tv_kczt_approver);
		tv_kczt_contactsNum = (TextView) findViewById(R.id.tv_kczt_contactsNum);
		tv_kczt_sender = (TextView) findViewById(R.id.tv_kczt_sender);
		tv_kczt_sendData = (TextView) findViewById(R.id.tv_kezt_sendDate);
		//amb是前面详情带过来的bean。
		amb = (AdminMagBean) getIntent().getSerializableExtra(BEAN);
	}
	@Override
	public void initData() {
		super.initData();
		amb = (AdminMagBean) getIntent().getSerializableExtra(BEAN);
		new Runnable() {
			
			@Override
			public void run() {
			loadData();
			}
		}.run();
	}
	@Override
	public int getLayoutID() {
		return (R.layout.kczt_show_main);
	}
	private Dialog dialog;
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			LL.i(SchoolBaseActivity.class.getSimpleName(), json);
			bean = JsonUtil.parseCourse(json);
			if(bean != null){
				ExecutiveQueryBean.ExecInfoEntity execInfoEntity = bean.getExecInfo();
				int isDispose = execInfoEntity.getIsDispose();
				int userId = execInfoEntity.getUserId();
				int executiveId = execInfoEntity.getExecutiveId();
				int selectAccountId = AccountManage.getUserId();
				if(COMPLETE == isDispose&&userId == selectAccountId){
					doService(userId,isDispose,executiveId);
				}
				getValueFromeBean(bean);
				initAdminStreamLayout(bean);
			}
			dialog.cancel();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(KCZTShowActivity.this, "链接失败", Toast.LENGTH_LONG).show();
			dialog.cancel();
		}
	};
	AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			LL.i(SchoolBaseActivity.class.getSimpleName(), new String(responseBody));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// 网络失败时响应体可能为空
			LL.i(SchoolBaseActivity.class.getSimpleName(), responseBody == null ? "" : new String(responseBody));
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.bt_kczt_shenPi:
			onBtKcztApproClick();
			break;
		default:
			break;
		}
	}
	public void onBtKcztApproClick() {
		AdminStreamPopup popup = new AdminStreamPopup(this, bt_kczt_shenPi);
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {
			
			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(KCZTShowActivity.this,ReDirectory2Activity.class);
				in.putExtra("KCZT",bean);
				in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);
				startActivityForResult(in, REQUEST_CODE_ZFKCZT);
			}
			
			@Override
			public void onNotAgreeBtnClick() {
				jumpIntent(getResources().getString(R.string.refund_not_agree), 3);
			}
			
			@Override
			public void onAgreeBtnClick() {
				jumpIntent(getResources().getString(R.string.refund_agree), 2);
			}
		});
	}
	public void jumpIntent(String title, int ApprovalStatus) {
		Intent shenPiIntent = new Intent(KCZTShowActivity.this,SupplementActivity.class);
		shenPiIntent.putExtra("title",title);
		shenPiIntent.putExtra("KINDS",4663);
		shenPiIntent.putExtra("status", ApprovalStatus);
		shenPiIntent.putExtra("KCZT", bean);
		startActivityForResult(shenPiIntent, KCZT_CODE_APPROVAL);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK == resultCode) {
			boolean approvalStatus = data.getBooleanExtra("status", false);
			LL.i(SchoolBaseActivity.class.getSimpleName(), "approvalStatus:"+approvalStatus);
			switch (requestCode) {
			case REQUEST_CODE_ZFKCZT:
				ArrayList<PersonBean> al = (ArrayList<PersonBean>) data.getSerializableExtra("personBeanApproval");
				if(null != al && al.size() == 1){
					LL.i(SchoolBaseActivity.class.getSimpleName(), "size:"+al.size());
					PersonBean p = al.get(0);
					LL.i(getClass().getName(), p.getPersonName()+":"+p.getPersonId());
					Intent ii = new Intent(this, SupplementActivity.class);
					ii.putExtra("title", getResources().getString(R.string.redirectory));
					ii.putExtra("KINDS", 4663);
					ii.putExtra("KCZT", bean);
					ii.putExtra("personName", p.getPersonName());
					ii.putExtra("personId", String.valueOf(p.getPersonId()));
					LL.e("person", p.getPersonName()+":"+p.getPersonId()+"========");
					ii.putExtra("status", 1);
					startActivityForResult(ii, KCZT_CODE_APPROVAL);
				}
				break;
			case KCZT_CODE_APPROVAL:
				if(approvalStatus){
					LL.i(SchoolBaseActivity.class.getSimpleName(), "REQUEST_CODE_APPROVAL");
					bt_kczt_shenPi.setVisibility(View.GONE);
					Toast.makeText(this, "操作成功!", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
				}
				//刷新数据
				loadData();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void loadData() {
		dialog = OnLoading.getDialog(this, getLayoutInflater(), "加载中...");
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("customerid", LoginManage.getSelectAccount());// 账号
		params.put("exectiveid", amb.getExecutiveId());// 行政管理ID
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());// 所选校区
		params.put("userid", AccountManage.getUserId());// 当前登录的用户id
		params.put("type", "KCZT");// 行政管理类型
		WodeRestClient.get(WWWURL.EXECUTIVE_QUERY, params, responseHandler);
		LL.i(SchoolBaseActivity.class.getSimpleName(),WWWURL.EXECUTIVE_QUERY+"?"+params.toString());
	}
	/**
	 * 从bean中抽取对应的数据显示到相应的UI上去
	 * @param bean
	 */
	private void getValueFromeBean(ExecutiveQueryBean bean) {
		title.setText(bean.getExecInfo().getExecutiveTitle());
		tv_kczt_student.setText(bean.getDetail().getStudentName());
		tv_kczt_ruxueData.setText(bean.getDetail().getStartTime());
		tv_kczt_schoolName.setText(bean.getDetail().getStudentSchoolName());
		tv_kczt_approver.setText(bean.getDetail().getApprovalPersonName());
		tv_kczt_contactsNum.setText(bean.getDetail().getContactMobile_1());
		String s = TextUtils.isEmpty(bean.getExecInfo().getPositionName()) ? "" : bean.getExecInfo().getPositionName();
		tv_kczt_sender.setText(bean.getExecInfo().getSchoolName()+" "+s+" "+bean.getExecInfo().getPersonName());
		tv_kczt_sendData.setText(bean.getExecInfo().getFinsertTime());
		initRefundDetail(1);
	}
	
	/**
	 * 回执服务
	 * @param userId
	 * @param isDispose
	 * @param executiveId
	 */
	public void doService(int userId,int isDispose,int executiveId) {
		RequestParams params = new RequestParams();
		params.put("executiveId", executiveId);
		params.put("userId", userId);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params, disposeResponseHandler);
		LL.i(SchoolBaseActivity.class.getSimpleName(), WWWURL.EXECUTIVE_GENERAL_SETDISPOSE+"?"+params.toString());
	}
	/**
	 * 填充数据到流程显示的流程布局中，并更新审批按钮
	 * @param bean
	 */
	private void initAdminStreamLayout(ExecutiveQueryBean bean) {
		removeAllSubViewOnadminStreamLayout();
		List<ExecutiveQueryBean.ApproInfoEntity> approL = bean.getApproInfo();
		int size = approL.size();
		ExecutiveQueryBean.ExecInfoEntity exec = bean.getExecInfo();
		/**
		 * 先绘制发起信息，再绘制出每一个审批流程，
		 * 最后一个流程决定审批按钮是否显示
		 */
		initApieceOfDataHead(exec);
		for (int i = 0; i < size; i++) {
			ExecutiveQueryBean.ApproInfoEntity item = approL.get(i);
			initApieceOfDataCenter(item);
			if (i == size -1) {
				int status = item.getApprovalStatus();
				int approverPersonId = item.getApprovalUserId();
				/**
				 * 此判断只是保证审批人员id从最后一个对象获取
				 */
				if (status == 0) {// 如果为待审
					if (approverPersonId == AccountManage.getPersonId()) {
						bt_kczt_shenPi.setVisibility(View.VISIBLE);
					}
				} else {//为其他装状态均隐藏按钮
					bt_kczt_shenPi.setVisibility(View.GONE);
				}	
			}
		}
	}
	
	//每次清空上一次数据
	private void removeAllSubViewOnadminStreamLayout() {
		adminStreamLayoutShow.removeAllViews();
	}
	/**
	 * 中间部分流程图
	 * @param appro
	 */
	private void initApieceOfDataCenter(ExecutiveQueryBean.ApproInfoEntity appro) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		TextView tv_opion = (TextView) view.findViewById(R.id.tv_opion);
		LinearLayout ll_beiZhu = (LinearLayout) view.findViewById(R.id.ll_beiZhu);
		/**
		 * 1,取出每一个对象中的数据，刷新到UI上
		 */
		int status = appro.getApprovalStatus();
		LL.i(SchoolBaseActivity.class.getSimpleName(), status+"状态");
		if (status == 0) {//当为待审批状态时做特殊处理
			time.setText(appro.getApprovalTime());
			date.setText("等待");
			name.setText(appro.getSchoolName());
			school.setText(appro.getApprovalUserName());
			admin.setText("");
			state.setText("回复");
		} else {
			date.setText(appro.getApprovalTime());
			name.setText(appro.getApprovalUserName());
			school.setText(appro.getSchoolName());
			admin.setText(TextUtils.isEmpty(appro.getPositionName()) ? "" : appro.getPositionName());
			state.setText(appro.getApprovalStatus(appro.getApprovalStatus()));
			if (!TextUtils.isEmpty(appro.getApprovalOpinion())) {
				ll_beiZhu.setVisibility(View.VISIBLE);
				tv_opion.setText(appro.getApprovalOpinion());
			}
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
	}
	
	/**
	 * 头部所需要显示样式的样式是一样的
	 * @param exec
	 */
	private void initApieceOfDataHead(ExecutiveQueryBean.ExecInfoEntity exec) {
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);
		/**
		 * *1,取出每一个对象中的数据，刷新到UI上
		 */
		date.setText(exec.getInsertTime());
		name.setText(exec.getPersonName());
		time.setText(exec.getFinsertTime());
		school.setText(exec.getSchoolName());
		admin.setText(exec.getPositionName());
		state.setText("发出");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);
		adminStreamLayoutShow.addView(view);
		adminStreamLayoutShow.setOnClickListener(this);
	}
	
	/**
	 * 具体查看退费详情设置的处理
	 * 
	 * @param numOfDetail
	 */
	private void initRefundDetail(int numOfDetail) {
		showMoneyItem.removeAllViews();
		boolean[] bs = new boolean[numOfDetail];
		for (int i = 0; i < numOfDetail; i++) {
			if (i == 0) {
				bs[i] = true;
			} else {
				bs[i] = false;
			}
			LinearLayout stopClassView;
			LL.i(SchoolBaseActivity.class.getSimpleName(), bean.getDetail().getCourseName()+"--"+bean.getDetail().getClassName());
			if (TextUtils.isEmpty(bean.getDetail().getCourseName())) {
				stopClassView = inflateAPieceOfFund(bean.getDetail().getClassName(), " ", true);
				showMoneyItem.addView(stopClassView);
			} else {
				stopClassView = inflateAPieceOfFund(bean.getDetail().getCourseName(), " ", true);
				showMoneyItem.addView(stopClassView);
			}
		}
	}
	/**
	 * 加载到LinearLayout下的子view。每一个子view通过add方法添加，在控制
	 * 每项费用的showMoneyItem布局下。
	 * 
	 * @param lessName
	 * @param fee
	 * @param isShowTitle
	 * @return
	 */
	private LinearLayout inflateAPieceOfFund(String lessName, String fee, boolean isShowTitle) {
		int px = DensityUtil.dip2px(2.0F);
		LinearLayout mainpanel = new LinearLayout(this);
		mainpanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);
		ll.setGravity(Gravity.LEFT);

		// 第一列显示项目标题，否则显示空白占位
		if (isShowTitle && !TextUtils.isEmpty(fee)) {
			TextView tv = new TextView(this);
			tv.setText(getResources().getString(R.string.txtProject));
			tv.setTextColor(getResources().getColor(R.color.primary_white_text_color));
			tv.setPadding(0, px, 0, px);
			ll.addView(tv);
		} else {
			TextView tv = new TextView(this);
			tv.setText(getResources().getString(R.string.txt4space));
			tv.setPadding(0, px, 0, px);
			ll.addView(tv);
		}

		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(rp);

		TextView lessonName = new TextView(this);
		lessonName.setText(lessName);
		lessonName.setId(R.id.lessonName);
		lessonName.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(0, px, 0, px);

		TextView money = new TextView(this);
		money.setText(fee);
		money.setId(R.id.money);
		money.setTextColor(getResources().getColor(R.color.primary_white_text_color));
		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		money.setLayoutParams(trp);
		rl.addView(lessonName);
		rl.addView(money);
		mainpanel.addView(ll);
		mainpanel.addView(rl);
		return mainpanel;
	}

}
