/*
 * Builds a screen titled with the collection string, with its title bar painted sky blue and a
 * left return-arrow button that closes the screen. initView finds the views and registers the
 * activity as the click listener for the back and delete buttons and as the checked-change
 * listener for the two radio buttons, so taps and check changes arrive in onClick or
 * onCheckedChanged. MyCollectionActivity opens this screen from its right title button.
 */
package com.PelvoDex.SchoolTeacher.business.thingshare;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

import java.util.List;

public class CollectionOperation extends SchoolBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private ImageButton del, leftBtn;
    private TextView title;
    private RelativeLayout rl_title;
    private List<CollectionOpEntity> source;
    private RadioButton selectAll, selecReverse;
    private ListView lv;
    private ImageButton rightBtn;
    private CollectionOpAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        // Layout resource whose ids (rl_title, titleText, title_img_left, Imagedel, selectAll,
        // slectReverse, listview) initView looks up; each cast there assumes the matching widget
        // type in this layout.
        return R.layout.collection_operation;
    }

    @Override
    public void initView() {
        super.initView();
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rl_title.setBackgroundColor(getResources().getColor(R.color.sky_blue));
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(getResources().getString(R.string.mycollection));
        leftBtn.setImageDrawable(getResources().getDrawable(
                R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);

        del = (ImageButton) findViewById(R.id.Imagedel);
        del.setOnClickListener(this);
        selectAll = (RadioButton) findViewById(R.id.selectAll);
        selecReverse = (RadioButton) findViewById(R.id.slectReverse);
        selectAll.setOnCheckedChangeListener(this);
        selecReverse.setOnCheckedChangeListener(this);

        lv = (ListView) findViewById(R.id.listview);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // Only the back button id has a case here; any other view id passed in falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.title_img_left:
                this.finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

}
