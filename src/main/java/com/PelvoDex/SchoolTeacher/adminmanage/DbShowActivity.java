/*
 * Shows the details and approval history of one transaction that the caller passes in the intent,
 * and lets the current user act on it. Each onStart posts the transaction's executive id with the
 * user, school and customer ids. notDealResponseHandler parses the reply into bdrcBean, fills the
 * goods and sender fields, and rebuilds the approval stream; the last entry of that stream decides
 * whether the approve button shows. When the reply puts the transaction in dispose state 2 and it
 * belongs to the current user, doService posts a set-dispose request whose reply is only logged.
 * The approve button opens a popup: agree and disagree go straight to SupplementActivity, redirect
 * first picks a person, and a returned approval triggers a reload.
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

public class DbShowActivity extends SchoolBaseActivity implements View.OnClickListener {
    public final static String TAG = "DbShowActivity";
    private TextView senderName, mDate;
    private Button ok;
    private ImageButton leftBtn;
    private TextView title;

    private LinearLayout adminStreamLayoutShow;
    private AdminMagBean bean;
    // 商品条目
    private TextView goodsName, amount, schoolName, recieverName, remark;
    // 审批人Id - 待审批(当前用户)
    private int approverPersonId = -1;

    /**
     * Latest parsed transaction detail. It is null until the first successful load, is replaced on
     * every later one, and is forwarded to SupplementActivity as the "execInfo" extra.
     */
    private BdrcBean bdrcBean;

    /**
     * 未处理过的事务，进入页面的请求,用于获取发出事务详情和判断是否进入审批界面
     */
    AsyncHttpResponseHandler notDealResponseHandler = new AsyncHttpResponseHandler() {

        // Runs after the detail request succeeds. A null parse result shows a toast and stops;
        // otherwise the screen is refilled from the new bean.
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            // Decodes the bytes with the platform default charset.
            String result = new String(responseBody);
            LL.i(TAG, result);
            bdrcBean = JsonUtil.parseDbrcJson(result);

            if (bdrcBean != null) {
                // Only the first exec-info entry is read, so the reply must carry at least one.
                BdrcBean.ExecInfoEntity execInfoEntity = bdrcBean.getExecInfo().get(0);
                int isDispose = execInfoEntity.getIsDispose();
                int userId = execInfoEntity.getUserId();
                int executiveId = execInfoEntity.getExecutiveId();
                int selectAccountId = AccountManage.getUserId();

                // Example: isDispose 2 with userId 15 and logged-in user 15 sends the set-dispose
                // request. With logged-in user 20, or any other isDispose, the screen is only
                // filled.
                if (2 == isDispose && userId == selectAccountId) {
                    doService(userId, isDispose, executiveId);
                }
            } else {
                Toast.makeText(DbShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The fields are filled before the stream is rebuilt, and both read only the first
            // entries of the parsed lists.
            iniflateOtherData(bdrcBean);
            // 更新管理流
            initAdminStreamLayout(bdrcBean);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            Toast.makeText(DbShowActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the set-dispose reply by logging it only; neither outcome changes the screen or
     * bdrcBean.
     */
    AsyncHttpResponseHandler disposeResponseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            String result = new String(responseBody);
            LL.i(TAG, result);

        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            // 网络错误时响应体可能为空
            String result = responseBody == null ? "" : new String(responseBody);
            LL.i(TAG, result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        // The starting intent must carry an AdminMagBean under "bean". Its contents become the
        // title here, and its executive id keys every detail request.
        bean = (AdminMagBean) getIntent().getSerializableExtra("bean");
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        title.setText(bean.getContents());
        leftBtn.setImageDrawable(getResources().getDrawable(
                R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);

        adminStreamLayoutShow = (LinearLayout) findViewById(R.id.streamLayout);
        ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(this);

        goodsName = (TextView) findViewById(R.id.dbGoodsName);
        amount = (TextView) findViewById(R.id.dbAmount);
        schoolName = (TextView) findViewById(R.id.dbSchoolName);
        recieverName = (TextView) findViewById(R.id.dbReceiver);
        remark = (TextView) findViewById(R.id.dbRemark);
        senderName = (TextView) findViewById(R.id.senderName);
        mDate = (TextView) findViewById(R.id.date);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requesting in onStart reloads the details each time the screen becomes visible again,
        // including after returning from SupplementActivity or the person picker.
        requestData();
    }

    /**
     * exectiveid userId:当前用户ID，schoolID
     */
    public void requestData() {
        // Parameter names are lower-case here ("exectiveid", "userid"), unlike the camel-case
        // names that doService sends to its endpoint.
        RequestParams params = new RequestParams();
        params.put("exectiveid", bean.getExecutiveId());
        params.put("userid", AccountManage.getUserId());
        params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
        params.put("customerid", LoginManage.getSelectAccount());
        // The post is asynchronous; the screen is filled later, in notDealResponseHandler.
        WodeRestClient.post(WWWURL.EXECUTIVE_BDRC, params,
                notDealResponseHandler);
        LL.i(TAG, WWWURL.EXECUTIVE_BDRC + "?" + params.toString());
    }

    private void iniflateOtherData(BdrcBean bean) {
        // Example: name "Desk", type "Furniture", number 3 and unit "pcs" show "Desk-Furniture"
        // and "3 pcs". The sender line joins school, position and person name with single spaces.
        // Only the first data entry and the first exec-info entry are used.
        BdrcBean.DataEntity dataEntity = bean.getData().get(0);
        goodsName.setText(dataEntity.getRealiaName() + "-" + dataEntity.getRealiaTypeName());
        amount.setText(dataEntity.getRealiaNum() + " " + dataEntity.getRealiaUnit());
        schoolName.setText(dataEntity.getFromSchoolName());
        recieverName.setText(dataEntity.getHandlePersonName());
        remark.setText(dataEntity.getRealiaRemark());
        senderName.setText(bean.getExecInfo().get(0).getSchoolName() + " " + bean.getExecInfo().get(0).getPositionName() + " " + bean.getExecInfo().get(0).getPersonName());
        mDate.setText(bean.getExecInfo().get(0).getInsertTime());
    }

    /**
     * Posts executiveId, userId and the selected customer id to the set-dispose endpoint; the
     * reply goes to disposeResponseHandler.
     */
    public void doService(int userId, int type, int executiveId) {
        RequestParams params = new RequestParams();
        params.put("executiveId", executiveId);
        params.put("userId", userId);
        params.put("customerId", LoginManage.getSelectAccount());
        WodeRestClient.post(WWWURL.EXECUTIVE_GENERAL_SETDISPOSE, params,
                disposeResponseHandler);
        LL.i(TAG, WWWURL.EXECUTIVE_GENERAL_SETDISPOSE + "?"
                + params.toString());
    }

    @Override
    public int getLayoutID() {
        return R.layout.db_show_main;
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen and the approve button opens the popup. Other ids, including
        // the stream container, fall through to the no-op default.
        switch (v.getId()) {
            case R.id.title_img_left:
                finish();
                break;

            case R.id.ok:
                onBtnApprovalClick();
                break;

            default:
                break;
        }
    }

    public void onBtnApprovalClick() {

        // The popup is anchored to the approve button and reports which of its three choices was
        // tapped.
        AdminStreamPopup popup = new AdminStreamPopup(this, ok);

        popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {

            @Override
            public void onRedirectBtnClick() {
                // Request code 8224 routes the chosen people back to the matching case in
                // onActivityResult.
                Intent in = new Intent(DbShowActivity.this,
                        ReDirectory2Activity.class);
                in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 8);

                startActivityForResult(in, 8224);
            }

            @Override
            public void onNotAgreeBtnClick() {

                // Disagree sends approval status 3 and agree sends 2 to SupplementActivity, both
                // under request code 32.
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

    public void jumpIntent(String title, int ApprovalStatus) {
        // Only bdrcBean, the status and the KINDS value 4659 travel to SupplementActivity; its
        // reply arrives in onActivityResult under request code 32.
        Intent in = new Intent(this, SupplementActivity.class);
        in.putExtra("execInfo", bdrcBean);
        in.putExtra("status", ApprovalStatus);
        in.putExtra("KINDS", 4659);
        startActivityForResult(in, 32);
    }

    /**
     * 显示管理流,动态添加Layout
     */
    private void initAdminStreamLayout(BdrcBean bean) {
        // Clearing first keeps reloads from stacking duplicate rows.
        removeAllSubViewOnadminStreamLayout();
        List<BdrcBean.ApproInfoEntity> approL = bean.getApproInfo();
        int size = approL.size();
        BdrcBean.ExecInfoEntity exec = bean.getExecInfo().get(0);
        // The sender row comes first, followed by one row per approval entry in list order.
        initApieceOfDataHead(exec);
        for (int i = 0; i < size; i++) {
            BdrcBean.ApproInfoEntity item = approL.get(i);
            initApieceOfDataCenter(item);
            // Only the last approval entry sets the button. Example: statuses [1, 0] with last
            // approver 42 show the button to person 42 and hide it from person 37, and a last
            // status other than 0 hides it. With no entries the loop never runs and the button
            // keeps its previous visibility.
            if (i == size - 1) {
                int status = item.getApprovalStatus();
                approverPersonId = item.getApprovalUserId();
                // 表示待审批
                if (status == 0) {
                    if (approverPersonId == AccountManage.getPersonId()) {
                        // 审核人与当前用户一致
                        ok.setVisibility(View.VISIBLE);
                    } else {
                        ok.setVisibility(View.GONE);
                    }
                }
                // 表示已审批
                else {
                    ok.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化发起事务人的一条信息。这条信息是不变的
     *
     * @param exec
     */
    private void initApieceOfDataHead(BdrcBean.ExecInfoEntity exec) {
        // Inflated without a parent, so the layout params below are set by hand before the row is
        // added.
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

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins are in pixels: 5 above and 5 below each row.
        lp.setMargins(0, 5, 0, 5);
        view.setLayoutParams(lp);
        adminStreamLayoutShow.addView(view);
        adminStreamLayoutShow.setOnClickListener(this);

    }

    /**
     * 清空管理流的子view
     */
    private void removeAllSubViewOnadminStreamLayout() {
        adminStreamLayoutShow.removeAllViews();

    }

    /**
     * 初始化审核人的一条信息,审核人的信息是需要变化的，但是变化的只是approInfo
     *
     * @param appro
     */
    private void initApieceOfDataCenter(BdrcBean.ApproInfoEntity appro) {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
                R.layout.refund_statue_item, null);

        TextView date = (TextView) view.findViewById(R.id.date);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView school = (TextView) view.findViewById(R.id.school);
        TextView admin = (TextView) view.findViewById(R.id.adminManager);
        TextView state = (TextView) view.findViewById(R.id.state);

        // Status 0 marks a pending step: its row gets placeholder date and state text and an empty
        // position. Other rows show the approval time, the position (or an empty string when it is
        // missing) and the text that getApprovalStatusMsg gives for the status.
        int status = appro.getApprovalStatus();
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
            state.setText(appro.getApprovalStatusMsg(appro.getApprovalStatus()));
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 5, 0, 5);
        view.setLayoutParams(lp);
        adminStreamLayoutShow.addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped. For RESULT_OK the returned intent is read
        // without a null check, so every screen started from here must return one.
        if (resultCode == RESULT_OK) {

            // Defaults to -1 when the returning screen sets no status, which counts as a failure
            // in case 32.
            int approvalStatus = data.getIntExtra("status", -1);
            LL.i(TAG, "approvalStatus:" + approvalStatus);
            switch (requestCode) {
                case 32:
                    // Status 0 from SupplementActivity means the approval went through. In either
                    // case the details are reloaded so the stream shows the new state.
                    if (approvalStatus == 0) {
                        LL.i(TAG, "REQUEST_CODE_APPROVAL");
                        Toast.makeText(this, "审批成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "审批失败,请重试!", Toast.LENGTH_SHORT).show();
                    }
                    requestData();
                    break;

                case 8224:
                    ArrayList<PersonBean> al = (ArrayList<PersonBean>) data
                            .getSerializableExtra("personBeanApproval");
                    LL.i(TAG, "size:" + al.size());
                    // The picker must return a list under "personBeanApproval". Only a single
                    // chosen person continues; an empty list or several people end here without a
                    // message.
                    if (al.size() == 1) {
                        PersonBean p = al.get(0);
                        LL.i(TAG,
                                p.getPersonName() + ":" + p.getPersonId());
                        Intent ii = new Intent(this, SupplementActivity.class);
                        ii.putExtra("execInfo", bdrcBean);
                        ii.putExtra("personName", p.getPersonName());
                        ii.putExtra("personId", p.getPersonId());
                        // Status 1 marks a redirect to the chosen person. It reuses request code
                        // 32, so the outcome gets the same toast and reload.
                        ii.putExtra("status", 1);
                        ii.putExtra("KINDS", 4659);
                        startActivityForResult(ii, 32);
                    }

                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
