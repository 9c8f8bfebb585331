/*
 * Lists past test scores: a ListView of ScoreEntity rows, displayed through
 * ScoreTestHistoryAdapter under the test_score title. initView binds the title buttons and the
 * list. initData then builds three sample entries and attaches the adapter, so lv must be bound
 * first.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScoreTestHistoryActivity extends SchoolBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageButton leftBtn,rightBtn;
    
    private ListView lv;
    private ScoreTestHistoryAdapter adapter;
    private List<ScoreEntity> dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
	public int getLayoutID() {
		return R.layout.score_test_history_main;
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
        lv = (ListView) findViewById(R.id.listview);
    }
	@Override
	public void initData() {
	    super.initData();
	    dataSource = new ArrayList<ScoreEntity>();
	    // Each pass of the loop creates a new ScoreEntity, so the three rows are separate objects
	    // even though their values match.
	    for(int i=0;i<3;i++){
	        ScoreEntity item = new ScoreEntity();
        	item.setClsName("英语一对一");
        	// setContent and setTime come from MessageEntity. The content text is read from the
        	// test string resource, while the time is stored only as a plain String.
        	item.setContent(getResources().getString(R.string.test));
        	item.setTestScore("90");
        	item.setScoreComment("学习努力，必成大气");
        	item.setTime("2015-20-20 80:00");
        	dataSource.add(item);
	    }
	    adapter = new ScoreTestHistoryAdapter(this,dataSource);
	    lv.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
	}
}
