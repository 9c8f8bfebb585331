/*
 * Lists a class period's students that the local database holds under status 2 and lets the
 * teacher mark one as arrived by tapping it. The class period record comes in the "item" extra and
 * gives the title. A tap first writes the row through WdOpenHelper, then slides and shrinks the
 * item's view and removes it from the adapter, with the list disabled until the removal. The swipe
 * callbacks from MySwipeListAdapter show or hide a given view, or drop an entry from the adapter.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.db.WdOpenHelper;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class StuNotArriveSwipeListActivity extends SchoolBaseActivity implements View.OnClickListener,
        MySwipeListAdapter.OnSwipeListBtnClickListener {
    /**
     * Class period from the "item" extra; its name is the title and the NAME extra for the history
     * screen.
     */
    private StuSignEntity bean;
    /** 列表项要移除的动画 */
    private static final long ANIMATIONTIME = 250;
    // 左边的button
    private ImageButton leftBtn;
    // 右边的按钮
    private ImageButton rightBtn;
    // 顶部的title
    private TextView title;

    // 要装配数据的listView
    private ListView listView;
    // 数据源
    private List<StuSignArriveAndNotArrive> sourceData;
    private StuNotArriveSwipeListAdapter adapter;
    private WdOpenHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.stu_not_arrive_swipe_main;
    }

    @Override
    public void initView() {
        super.initView();
        bean = (StuSignEntity) getIntent().getSerializableExtra("item");
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(bean.getClassPeriodName());
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.achieve_click));
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // The right button is wired to the history screen but hidden here.
        rightBtn.setVisibility(View.GONE);
        // 展示listView数据源
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.divider_height_10));
        // 获取数据源
        sourceData = new ArrayList<StuSignArriveAndNotArrive>();
        // querySourceListFromSTUSIGN(2) replaces the empty list made above, and its result becomes
        // the adapter's data.
        helper = WdOpenHelper.getInstanceWdOpenHelper(getApplicationContext());
        // 取出未到的所有数据源
        sourceData = helper.querySourceListFromSTUSIGN(2);

        adapter = new StuNotArriveSwipeListAdapter(this, sourceData);
        // 设置数据源到listview中
        listView.setAdapter(adapter);
        // 设置item的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 找出实体
                StuSignArriveAndNotArrive item = (StuSignArriveAndNotArrive) adapter.getItem(position);
                // 实体内容的转化
                item.setArriveOrNotarrive(1);
                item.setAttendClassStatus(1);
                // 更新数据库
                long ID = item.getId();
                // 更新表单
                helper.updatePieceOfData(ID, item);
                // 移除adapter中的数据
                collapseNotArrive(view, position, adapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_img_left:
                finish();
                break;
            case R.id.title_img_right:
                Intent in = new Intent(this, ClassSignHistoryActivity.class);
                in.putExtra("NAME", bean.getClassPeriodName());
                startActivity(in);
                break;
        }
    }

    @Override
    public void onCancelBtnClick(int position) {
        Toast.makeText(StuNotArriveSwipeListActivity.this, "移到已到" + position, Toast.LENGTH_SHORT).show();
        // Removes the entry only from the adapter; nothing here writes to the database.
        adapter.remove(position);
    }

    @Override
    public void onShowViewBtnClick(View needShowView, int position) {
        needShowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHidenViewBtnClick(View needHideView, int position) {
        needHideView.setVisibility(View.GONE);
    }

    /**
     * 以动画移除item
     *
     * @param v
     *            移除的目标view
     * @param index
     *            item位置索引
     * @param adapter
     *            adapter
     */
    private void collapseNotArrive(final View v, final int index,
                                   final StuNotArriveSwipeListAdapter adapter) {
        // The list is disabled so no other item can be tapped while the row collapses; it is
        // enabled again after the removal.
        listView.setEnabled(false);
        // First step: slide the row 1000 pixels to the right over 200 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX", 0f, 1000f);
        anim.setDuration(200);

        // Second step: shrink the view's layout height from its measured height to 0 over 200 ms,
        // so the rows below close the gap.
        int height = v.getMeasuredHeight();
        ValueAnimator anim2 = ValueAnimator.ofInt(height, 0);
        anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curHeight = (Integer) animation.getAnimatedValue();
                v.getLayoutParams().height = curHeight;
                v.requestLayout();
            }
        });
        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // index is the position captured at tap time; the removal waits until both
                // animations have finished.
                adapter.remove(index);
                listView.setEnabled(true);
                super.onAnimationEnd(animation);
            }

        });
        anim2.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        // before makes the slide finish before the shrink starts, 400 ms in all.
        set.play(anim).before(anim2);
        set.start();
    }
}
