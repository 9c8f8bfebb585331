/*
 * Shows a group-message screen for a list of recipient names passed in by the caller. initView
 * reads the names from the launching Intent, puts their count into the title and lists them in a
 * GridView through GroupSendAdapter. The left title button finishes the activity.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.adminmanage.GroupSendAdapter;

import java.util.ArrayList;

/**群发消息留言*/
public class GroupMsgSendActivity extends SchoolBaseActivity implements View.OnClickListener{
    public static final String TAG = "GroupMsgSendActivity";
    private TextView title;
    private ImageButton leftBtn,rightBtn;
    private GridView gvNames;
    private GroupSendAdapter adapter;
    ArrayList<String> listNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutID() {
        return R.layout.group_msg_send_main;
    }
    
    @Override
    public void initView() {
        super.initView();
    	// The launching Intent must carry a String ArrayList under the key "names". If it does
    	// not, this call returns null, and the size() call below throws a NullPointerException.
    	listNames = getIntent().getStringArrayListExtra("names");
    	int number = listNames.size();
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        // The groupsend string is used as a format pattern with the name count. For example, three
        // names produce String.format(pattern, 3).
        title.setText(String.format(getResources().getString(R.string.groupsend), number));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.achieve_click));
        rightBtn.setOnClickListener(this);
        gvNames = (GridView) findViewById(R.id.gvslectName);
        adapter = new GroupSendAdapter(this, listNames);
        adapter.setCounts(listNames.size());
        gvNames.setAdapter(adapter);
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_img_left: //返回
            finish();
            break;
        }
        
    }
}
