/*
 * Sets up a screen for an expenditure application. initView puts a fixed title from
 * R.string.applyForMoney in the header, wires the back and approval buttons to this activity's
 * onClick, and binds four TextViews and four LinedEditTexts to their layout views. The class loads
 * and submits no data: onCreate and initData only defer to the base class, and the only case in
 * onClick finishes the activity when the back button is tapped.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.ui.LinedEditText;

@Deprecated
public class ExpenditureApplyForActivity extends SchoolBaseActivity implements View.OnClickListener{
    private ImageButton leftBtn;
    private TextView title;
    private TextView expenditureorderNumber; //单据号
    private TextView expenditureMoney; //费用总额
    private TextView expenditureContent; //费用项目
    private TextView expenditureOupput; //部门产值
    private LinedEditText expenditureDesc; //费用说明
    private LinedEditText expenditureCertificateAmount; //票据张数
    private LinedEditText expenditureManInTheMiddle; //请选择经手人
    private LinedEditText expenditureApprover;//请选择领款人
    private Button btnApproval; //审批
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutID() {
        return R.layout.expenditure_main;
    }
    @Override
    public void initView() {
        super.initView();
        leftBtn = (ImageButton)findViewById(R.id.title_img_left);
        title = (TextView)findViewById(R.id.titleText);
        // The title comes from a string resource rather than from the intent.
        title.setText(getResources().getString(R.string.applyForMoney));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);
        
        btnApproval = (Button)findViewById(R.id.btnApproval);
        btnApproval.setOnClickListener(this);
        
        initLinedEditText();
    }
    @Override
    public void initData() {
        super.initData();

    }
    
    /**
     * Binds the four display TextViews and the four LinedEditText inputs; no text is set on any of
     * them here.
     */
    private void initLinedEditText(){
    	expenditureorderNumber = (TextView) findViewById(R.id.expenditureorderNumber);
    	expenditureMoney = (TextView)findViewById(R.id.expenditureMoney);
    	expenditureContent = (TextView)findViewById(R.id.expenditureContent);
    	expenditureOupput = (TextView)findViewById(R.id.expenditureOupput);
    	expenditureDesc = (LinedEditText)findViewById(R.id.expenditureDesc);
    	 expenditureCertificateAmount = (LinedEditText) findViewById(R.id.expenditureCertificateAmount);
    	 expenditureManInTheMiddle = (LinedEditText) findViewById(R.id.expenditureManInTheMiddle);
    	 expenditureApprover = (LinedEditText) findViewById(R.id.expenditureApprover);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_img_left:
            finish();
            break;
        
        }
        
    }
}
