/*
 * Shows a reimbursement form and posts it to the server as a new bill. On creation, it fills in a
 * generated bill number. Two fields are not typed: touching them opens a person picker, and the
 * chosen person's name and numeric id are stored in the field's text and tag. Pressing the submit
 * button first checks that every field is filled and both people were picked, then sends all
 * values plus the logged-in account data. A response handler closes the screen on success or shows
 * a retry message.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.BillListBean;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.ui.LinedEditText;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * The activity listens for clicks on the back and submit buttons and for touches on the two picker
 * fields.
 */
public class BxDetailActivity extends SchoolBaseActivity implements View.OnClickListener, View.OnTouchListener
{
    private static final String TAG = "BxDetailActivity";

    private ImageButton leftBtn;

    private TextView title;

    private Button btn;

    private LinedEditText etA;

    private LinedEditText etB;

    private LinedEditText etC;

    private LinedEditText etD;

    private LinedEditText etE;

    private LinedEditText etF;

    private LinedEditText etG;

    private LinedEditText etH;

    private LinedEditText etI;

    private TextView etShowA;

    private TextView etShowB;

    private TextView etShowC;

    private TextView etShowD;

    private TextView etShowE;

    private TextView etShowF;

    private TextView etShowG;

    private TextView etShowH;

    private TextView etShowI;

    /**
     * Request code for the picker started from etH; onActivityResult uses it to write the chosen
     * person back into etH.
     */
    private final int GET_PASSER_CODE = 32;

    /**
     * Request code for the picker started from etI; the result is written back into etI.
     */
    private final int GET_APPROVER_CODE = 33;

    private BillListBean bean;

    /**
     * Holds the last generated bill number; addBxBill sends it as reimbursenum, so it must be set
     * before submitting.
     */
    private String applicationNum;

    private TextView billNo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public LayoutInflater getLayoutInflater()
    {
        return super.getLayoutInflater();
    }

    @Override
    public void initView()
    {
        super.initView();
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);

        title = (TextView) findViewById(R.id.titleText);
        title.setText("报销单据申请单");

        etA = (LinedEditText) findViewById(R.id.etA);
        etB = (LinedEditText) findViewById(R.id.etB);
        etC = (LinedEditText) findViewById(R.id.etC);
        etD = (LinedEditText) findViewById(R.id.etD);
        etE = (LinedEditText) findViewById(R.id.etE);
        etF = (LinedEditText) findViewById(R.id.etF);
        etG = (LinedEditText) findViewById(R.id.etG);
        etH = (LinedEditText) findViewById(R.id.etH);

        etShowA = (TextView) findViewById(R.id.etShowA);
        etShowB = (TextView) findViewById(R.id.etShowB);
        etShowC = (TextView) findViewById(R.id.etShowC);
        etShowD = (TextView) findViewById(R.id.etShowD);
        etShowE = (TextView) findViewById(R.id.etShowE);
        etShowF = (TextView) findViewById(R.id.etShowF);
        etShowG = (TextView) findViewById(R.id.etShowG);
        etShowH = (TextView) findViewById(R.id.etShowH);
        etShowI = (TextView) findViewById(R.id.etShowI);

        // etH and etI act as picker triggers: onTouch opens the selection screen instead of
        // relying on typed text.
        etH.setOnTouchListener(this);
        etI = (LinedEditText) findViewById(R.id.etI);
        etI.setOnTouchListener(this);

        billNo = (TextView) findViewById(R.id.billOrder);
        btn = (Button) findViewById(R.id.btnApproval);
        btn.setOnClickListener(this);
    }

    @Override
    public int getLayoutID()
    {
        return R.layout.bx_detail_main;
    }

    @Override
    public void initData()
    {
        super.initData();
        // Reads the serialized bill passed by the caller under the "bean" extra.
        this.bean = (BillListBean) getIntent().getSerializableExtra("bean");
        // 报销单号
        billNo.setText(generationApplicationNum());

    }

    /**
     * Builds the number from "B" plus the current time from year down to milliseconds, which gives
     * "B" followed by 17 digits. It also stores the number in applicationNum as a side effect.
     */
    private String generationApplicationNum()
    {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        applicationNum = "B" + df.format(new Date());
        return applicationNum;
    }

    private String generationApplicationNumS()
    {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        applicationNum = "SS" + df.format(new Date());
        return applicationNum;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_img_left:
                finish();
                break;
            case R.id.btnApproval:
                // The || chain stops at the first empty field, so only one "cannot be empty" toast
                // appears, in top-to-bottom order. The click then returns without sending
                // anything.
                if (textViewIsEmpty(etA, etShowA) || textViewIsEmpty(etB, etShowB) || textViewIsEmpty(etC, etShowC)
                        || textViewIsEmpty(etD, etShowD) || textViewIsEmpty(etE, etShowE) || textViewIsEmpty(etF, etShowF)
                        || textViewIsEmpty(etG, etShowG) || textViewIsEmpty(etH, etShowH) || textViewIsEmpty(etE, etShowE)
                        || textViewIsEmpty(etI, etShowI))
                {
                    return;
                }
                // Tags are set only in onActivityResult, so text typed into etH or etI without
                // using the picker is rejected here. The toast names the label of whichever field
                // lacks a tag, checking etH first.
                if (etH.getTag() == null || etI.getTag() == null)
                {
                    Toast.makeText(this, "请从列表中选择" + (etH.getTag() == null ? etShowH : etShowI).getText().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                addBxBill();
                break;

            default:
                break;
        }
    }

    // reimbursenum报销单号, kzjson费用金额扩展json,applicationnum申请单号,costamount费用总额,expensecontent费用内容,expenseamount费用金额,costcontent相关费用内容,vouchernum票据,reimbursebalance报销结余,agentpersionid代理人id,approvalschoolid审批学校id,bxapprovaluserid报销审批人id
    public void addBxBill()
    {
        // Precondition: etH and etI must already carry tags, because getTag().toString() is called
        // on both. onClick checks this before calling here.
        RequestParams params = new RequestParams();
        params.put("reimbursenum", applicationNum);
        // The expense content and amount are sent twice: once as plain fields and once wrapped in
        // the kzjson array.
        String str = geneartorJson(etC.getText().toString().trim(), etD.getText().toString().trim());
        LL.i(TAG, str);
        params.put("kzjson", str);
        // 申请单号
        params.put("applicationnum", etA.getText().toString());
        params.put("costamount", etB.getText().toString().trim());
        params.put("expensecontent", etC.getText().toString().trim());
        params.put("expenseamount", etD.getText().toString().trim());
        params.put("costcontent", etE.getText().toString().trim());
        params.put("vouchernum", etF.getText().toString());
        params.put("reimbursebalance", etG.getText().toString().trim());
        // The tag is the Integer stored in onActivityResult, so toString yields the person's
        // decimal id, while the field text carries the display name.
        params.put("agentpersionid", etH.getTag().toString());
        params.put("agentpersionname", etH.getText().toString());
        // 审批学校id 为空字符串
        params.put("approvalschoolid", "");
        params.put("bxapprovaluserid", etI.getTag().toString());
        params.put("bxapprovalusername", etI.getText().toString());
        params.put("personid", AccountManage.getUserId());
        params.put("personname", LoginManage.getUserName());
        params.put("userid", AccountManage.getUserId());
        params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
        params.put("customerid", LoginManage.getSelectAccount());

        // The request runs asynchronously; the outcome arrives in addBillHandler, and this method
        // returns at once.
        WodeRestClient.post(WWWURL.EXECUTIVE_ADD_BXBILL, params, addBillHandler);
        LL.d(TAG, WWWURL.EXECUTIVE_ADD_BXBILL + "?" + params.toString());
    }

    /**
     * The callbacks show toasts and call finish on the activity, so they act on the UI of the
     * screen that sent the request.
     */
    AsyncHttpResponseHandler addBillHandler = new AsyncHttpResponseHandler()
    {

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
        {
            // The body bytes are decoded with the platform default charset before parsing.
            String json = new String(arg2);
            LL.i(TAG, json);
            // A true result means the server accepted the bill, and the screen closes. On false
            // the form stays filled so the user can press submit again.
            boolean b = JsonUtil.parseSecondResponseJson(json);
            if (b)
            {
                Toast.makeText(BxDetailActivity.this, "添加成功!", Toast.LENGTH_SHORT).show();
                finish();
            } else
            {
                Toast.makeText(BxDetailActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
        {
            // Network or HTTP errors show the same message as a rejected response and keep the
            // form open.
            Toast.makeText(BxDetailActivity.this, "加载失败，请重新加载!", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        // Only the finger-up event opens the picker, so a single tap starts one activity rather
        // than one per move event.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                Intent in = new Intent(BxDetailActivity.this, ReDirectory2Activity.class);
                if (v.getId() == R.id.etH)
                {
                    // The value under WHICH_KINDS_OF_RETURN_DATA differs between the two fields (6
                    // for etH, 7 for etI), while the request code decides which field receives the
                    // result.
                    in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 6);
                    startActivityForResult(in, GET_PASSER_CODE);
                } else if (v.getId() == R.id.etI)
                {
                    in.putExtra("WHICH_KINDS_OF_RETURN_DATA", 7);
                    startActivityForResult(in, GET_APPROVER_CODE);
                }

                break;
        }
        // Returning false does not consume the event, so the field still gets its normal touch
        // handling.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed picks are ignored, and the field keeps its previous name and tag.
        // When the result is OK, data is read without a null check.
        if (resultCode == RESULT_OK)
        {

            @SuppressWarnings("unchecked")
            ArrayList<PersonBean> al = (ArrayList<PersonBean>) data.getSerializableExtra("personBeanApproval");
            switch (requestCode)
            {
                case GET_PASSER_CODE:
                    // Exactly one selected person is accepted. An empty list, several people or a
                    // missing extra leave etH unchanged.
                    if (al != null && al.size() == 1)
                    {
                        PersonBean p = al.get(0);
                        LL.i(TAG, p.getPersonName() + ":" + p.getPersonId());
                        etH.setText(p.getPersonName());
                        // Storing the id as the tag is what later lets onClick's tag check pass.
                        etH.setTag(Integer.valueOf(p.getPersonId()));
                    }
                    break;
                case GET_APPROVER_CODE:
                    // Same rule as for etH: only a single selection updates etI.
                    if (al != null && al.size() == 1)
                    {
                        PersonBean p = al.get(0);
                        LL.i(TAG, p.getPersonName() + ":" + p.getPersonId());
                        etI.setText(p.getPersonName());
                        etI.setTag(Integer.valueOf(p.getPersonId()));
                    }
                    break;
            }
        }
    }

    /**
     * Wraps one content/amount pair in a one-element JSON array. For example, ("Books", "20")
     * gives [{"expenseContent":"Books","expenseAmount":"20"}], though HashMap may order the keys
     * either way.
     */
    public String geneartorJson(String expenseContent, String expenseAmount)
    {
        List<Map<String, String>> lm = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("expenseContent", expenseContent);
        map.put("expenseAmount", expenseAmount);
        lm.add(map);
        String json = JSON.toJSONString(lm);
        return json;
    }

    /**
     * Returns true and shows "<label> cannot be empty!" when the input's text has length zero. The
     * label is taken from the paired TextView, and whitespace-only text counts as filled.
     */
    private boolean textViewIsEmpty(TextView tv, TextView tv2)
    {
        boolean f = false;
        if (TextUtils.isEmpty(tv.getText().toString()))
        {
            Toast.makeText(this, tv2.getText().toString() + " 不能为空!", Toast.LENGTH_SHORT).show();
            f = true;
        }

        return f;
    }
}
