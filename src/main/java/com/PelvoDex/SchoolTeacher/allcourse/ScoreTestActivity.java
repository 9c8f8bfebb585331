/*
 * Shows the test_socre_main layout under the test_score title. Its right title button starts
 * ScoreTestDetailActivity, whose own right button starts ScoreTestHistoryActivity, so the three
 * screens stack in that order. The left button finishes the current screen.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

public class ScoreTestActivity extends SchoolBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageButton leftBtn,rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
	public int getLayoutID() {
		return R.layout.test_socre_main;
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
	
	@Override
	public void onClick(View v) {
	    switch(v.getId()){
	    case R.id.title_img_left: //返回
	        finish();
	        break;
	    // Starts the detail screen without finishing this one, so pressing back from the detail
	    // screen returns here.
	    case R.id.title_img_right: //查看记录
	        Intent intent = new Intent(ScoreTestActivity.this,ScoreTestDetailActivity.class);
	        startActivity(intent);
	        break;
	    }
	    
	}
}
