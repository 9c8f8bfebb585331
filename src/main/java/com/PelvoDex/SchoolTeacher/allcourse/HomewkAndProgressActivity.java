/*
 * Shows the homework_and_progress_main layout, with a title bar and a send button. initView binds
 * the views and routes all three clicks to onClick. Back finishes the activity, the right title
 * button opens HistoryHomewkActivity, and send calls cleanAllText. initData only delegates to the
 * base class.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

/** 布置留言 */
public class HomewkAndProgressActivity extends SchoolBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageButton leftBtn,rightBtn;
    private Button send;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutID() {
        return R.layout.homework_and_progress_main;
    }
    
    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(getResources().getString(R.string.homeworkandprogress));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.achieve_click));
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // send is the third view that uses this activity as its click listener, and its id is
        // handled in onClick alongside the two title buttons.
        send =(Button) findViewById(R.id.send);
        send.setOnClickListener(this);
    }
    
    @Override
    public void initData() {
        super.initData();
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_img_left:
            finish();
            break;
        case R.id.title_img_right:
            // Opens the same HistoryHomewkActivity that CommentOnActivity links to, without
            // finishing this screen.
            Intent intent = new Intent(HomewkAndProgressActivity.this,HistoryHomewkActivity.class);
            startActivity(intent);
            break;
        case R.id.send:
            //清空数据
            cleanAllText();
            break;
        }
    }
    
    private void cleanAllText(){
        
    }
}
