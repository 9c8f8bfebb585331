/*
 * Shows a conversation screen with a title bar. The class extends FragmentActivity directly rather
 * than SchoolBaseActivity, so it sets its own content view and calls its own initView from
 * onCreate. The left title button finishes the screen, and the right one opens
 * StudentInfoActivity.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

public class ConversationActivity extends FragmentActivity implements View.OnClickListener{
    protected static final String TAG = null;
    private TextView title;
    private ImageButton leftBtn,rightBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_course_chat);
        // initView looks up views with findViewById, so it must come after setContentView. If it
        // ran earlier, every lookup would return null.
        initView();
    }
    private void initView(){
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(getResources().getString(R.string.studentthings));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.teach_head_click));
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_img_left:
            finish();
            break;
        // Starts StudentInfoActivity without finishing this activity.
        case R.id.title_img_right:
            Intent intent = new Intent(ConversationActivity.this,StudentInfoActivity.class);
            startActivity(intent);
            break;
            
        }
    }
}
