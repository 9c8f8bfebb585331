/*
 * Lists past homework entries: a title bar with a back button above a ListView of
 * HistoryHomewkEntity rows, displayed through HistoryHomewkAdapter. initView binds the title and
 * the list, and initData then builds the sample entries and attaches the adapter, so it depends on
 * lv already being bound. The back button finishes the activity.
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

/**我的留言*/
public class HistoryHomewkActivity extends SchoolBaseActivity implements View.OnClickListener{
    private ImageButton leftBtn,rightBtn;
    private TextView title;
    private ListView lv;
    private HistoryHomewkAdapter adapter;
    private List<HistoryHomewkEntity> sourceData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.history_homework_main;
    }

    @Override
    public void initView() {
        // rightBtn is never looked up in this class, so it stays null and gets no listener.
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        title.setText(getResources().getString(R.string.homework_history));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.listview);
    }
    
    @Override
    public void initData() {
        super.initData();
        sourceData = new ArrayList<HistoryHomewkEntity>();
        HistoryHomewkEntity entity = new HistoryHomewkEntity();
        entity.setChapter("第五章 第二节 有理数无理数的");
        entity.setClsName("英语初一");
        entity.setTime("15-10-15 星期三");
        entity.setContent("写500遍");
        // One entity is added twice, so both rows point to the same object, and changing it alters
        // both.
        sourceData.add(entity);
        sourceData.add(entity);
        adapter = new HistoryHomewkAdapter(this, sourceData);
        lv.setAdapter(adapter);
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
