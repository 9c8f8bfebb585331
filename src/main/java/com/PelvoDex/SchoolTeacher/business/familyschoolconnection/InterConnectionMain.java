/*
 * Shows the home-school connection screen: a pull-to-refresh list under a title bar with a back
 * button. initView sets up the title and the list so that only pull-down refresh works. Both the
 * initial data step and each pull-down go through loadData.
 */
package com.PelvoDex.SchoolTeacher.business.familyschoolconnection;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;

/**
 * 家校互联
 */
public class InterConnectionMain extends SchoolBaseActivity implements View.OnClickListener{
	private TextView title;
	private ImageButton leftBtn;
	private PullToRefreshListView pullToRefresh;//下拉刷新list
	private ListView lv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		title=(TextView) findViewById(R.id.title);
		leftBtn=(ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageResource(R.drawable.arraw_return_click);
		leftBtn.setOnClickListener(this);
		title.setText("家校互联");
		pullToRefresh=(PullToRefreshListView) findViewById(R.id.listview);
		pullToRefresh.setPullRefreshEnabled(true);
		// With pull-up and scroll loading turned off, only onPullDownToRefresh is expected to
		// fire.
		pullToRefresh.setPullLoadEnabled(false);
		pullToRefresh.setScrollLoadEnabled(false);
		pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
		    @Override
		    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		    	loadData();
		    }

		    @Override
		    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		    }
		});
		// The last-updated label is set once, when the view is built, from TimeUtil.
		pullToRefresh.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
		lv = pullToRefresh.getRefreshableView();
		// The order matters: a null divider resets the divider height to 0, so the height from
		// divider_height_1 is set afterwards to keep the spacing between rows.
		lv.setDivider(null);
		lv.setDividerHeight((int)getResources().getDimension(R.dimen.divider_height_1));
		lv.setCacheColorHint(getResources().getColor(R.color.white));
		
		
	}
	@Override
	public void initData() {
		super.initData();
		//调用数据
		loadData();
	}
	@Override
	public int getLayoutID() {
		return R.layout.family_school_interconnection_main;
	}
	private void loadData(){
		
		
	}
	/**
	 * 点击事件
	 * */
	@Override
	public void onClick(View v) {
		// Only the title's back button is handled; it closes this screen.
		switch(v.getId()){
		case R.id.title_img_left:
			this.finish();
			break;
		}
		
	}
}
