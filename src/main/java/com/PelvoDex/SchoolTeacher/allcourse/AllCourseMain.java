/*
 * Shows the all-course screen: a title bar with back and right image buttons above a ListView of
 * AllCourseEntity rows, displayed through AllCourseAdapter. getLayoutID names the layout for
 * SchoolBaseActivity. initView binds the title views and the list, and initData then fills the
 * sample rows and attaches the adapter and item listener. Pressing the left title button finishes
 * the activity.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AllCourseMain extends SchoolBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageButton leftBtn,rightBtn;
    private ListView lv;
    
    private List<AllCourseEntity> sourceData;
    private AllCourseAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.all_course_main;
    }

    @Override
    public void initView() {
        super.initView();
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(getResources().getString(R.string.allcourse));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.teach_head_click));
        rightBtn.setOnClickListener(this);
        
        lv = (ListView) findViewById(R.id.listview);
    }
    
    @Override
    public void initData() {
        super.initData();
        // The same AllCourseEntity instance is added five times, so the list holds five references
        // to one object, and editing it changes all five rows. Because the no-argument constructor
        // is used, gender is -1 and headImag stays "".
        AllCourseEntity item = new AllCourseEntity();
        item.setClsName("ClassName");
        item.setName("Name");
        item.setNumber("20/60");
        sourceData = new ArrayList<AllCourseEntity>();
        sourceData.add(item);
        sourceData.add(item);
        sourceData.add(item);
        sourceData.add(item);
        sourceData.add(item);
        adapter = new AllCourseAdapter(this, sourceData);
        // lv is bound in initView, which has to run before this. Otherwise setAdapter is called on
        // a null reference and throws.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(itemClick);
    }
    
    /**
     * This listener is a field initializer, so it exists from construction and is ready when
     * initData attaches it to lv.
     */
    AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
        }
    };

    @Override
    public void onClick(View v) {
        // Only the left title button's id is matched, and it finishes the activity.
        switch(v.getId()){
        case R.id.title_img_left:
            finish();
            break;
        }
    }
}
