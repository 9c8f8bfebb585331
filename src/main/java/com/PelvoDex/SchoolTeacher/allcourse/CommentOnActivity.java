/*
 * Shows a screen titled with the teachachieve string, whose body is a RadioGroup filled at runtime
 * with one RadioButton per entry of the studentComments string array. initView binds the title bar
 * and the group before building the buttons, because inflateRadioBtn writes into the group. The
 * left title button closes the screen, and the right one opens HistoryHomewkActivity.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

public class CommentOnActivity extends SchoolBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageButton leftBtn,rightBtn;
    private RadioGroup group;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initView() {
        super.initView();
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(getResources().getString(R.string.teachachieve));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.achieve_click));
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        group = (RadioGroup) findViewById(R.id.radioGroup);
        inflateRadioBtn();
    }
    
    /**动态创建RadioBtn*/
    private void inflateRadioBtn(){
        // getDimension returns the padding_10 dimension in pixels as a float. The cast truncates
        // it to an int, and the same value is then applied to all four sides.
        int padding = (int) getResources().getDimension(R.dimen.padding_10);
        group.setOrientation(RadioGroup.VERTICAL);
        group.setPadding(padding,padding, padding, padding);
        String[] comments = getResources().getStringArray(R.array.studentComments);
        // Buttons are added in array order, so the first string becomes the top choice. Because
        // they sit in a RadioGroup, checking one unchecks the others. An empty array leaves the
        // group with no buttons.
        for(int i=0;i<comments.length;i++){
            RadioButton rbtn = new RadioButton(this);
            rbtn.setText(comments[i]);
            group.addView(rbtn);
        }
    }
    
    @Override
    public int getLayoutID() {
        return R.layout.comment_on_stu_main;
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_img_left: //返回
            finish();
            break;
        case R.id.title_img_right: //查看记录
            Intent intent = new Intent(CommentOnActivity.this,HistoryHomewkActivity.class);
            startActivity(intent);
            break;
        }
    }

}
