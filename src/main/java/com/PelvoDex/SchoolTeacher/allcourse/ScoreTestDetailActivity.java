/*
 * Shows the test-score detail layout under the same test_score title as ScoreTestActivity.
 * initView binds the back and right title buttons: back finishes the activity, and the right
 * button opens ScoreTestHistoryActivity. initData only calls the base version.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

public class ScoreTestDetailActivity extends SchoolBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageButton leftBtn,rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
	public int getLayoutID() {
		return R.layout.test_score_detail_main;
	}
	@Override
	public void initView() {
		super.initView();
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        title.setText(getResources().getString(R.string.test_score));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.achieve_click));
        rightBtn.setOnClickListener(this);
    }
	/**
	 * Adds nothing to the base initData, so this class loads no data of its own.
	 */
	@Override
	public void initData() {
	    super.initData();
	}
	
	@Override
	public void onClick(View v) {
	    switch(v.getId()){
	    case R.id.title_img_left: //返回
	        finish();
	        break;
	    // This is the second step of the score chain: ScoreTestActivity leads here, and this
	    // screen leads on to ScoreTestHistoryActivity.
	    case R.id.title_img_right: //查看记录
	        Intent intent = new Intent(ScoreTestDetailActivity.this,ScoreTestHistoryActivity.class);
	        startActivity(intent);
	        break;
	    }
	    
	}
}
