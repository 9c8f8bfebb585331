/*
 * Shows a screen of past remarks in a pull-to-refresh list, titled with the "NAME" intent extra
 * and closed by the left title button. initData sets the adapter on the ListView that initView
 * takes from the refresh view, so initView has to run first. The list is filled with four entries
 * built in memory, each stamped with the current date and carrying a fixed text.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 * 历史点评页面
 */
public class HistoryRemarkActivity extends SchoolBaseActivity implements View.OnClickListener{
	
	private TextView title,bottomTxtShow;
	private ImageButton leftBtn,rightBtn;
	private ListView lv;
	private PullToRefreshListView pullListView;
	
	private HistoryRemarkAdapter adapter;
	private List<RemarkEntry> sourceData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
	}
	@Override
	public int getLayoutID() {
		return R.layout.history_remark_main;
	}
	@Override
	public void initView() {
		super.initView();
		String classTypeName = getIntent().getStringExtra("NAME");
		title = (TextView) findViewById(R.id.titleText);// 标题
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(classTypeName);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		bottomTxtShow = (TextView) findViewById(R.id.bottom_text);
		pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		lv = pullListView.getRefreshableView();
		// A transparent divider, 15 dp converted to pixels, spaces the rows apart with no visible
		// line.
		lv.setDivider(getResources().getDrawable(R.color.transparent));
		lv.setDividerHeight(DensityUtil.dip2px(15.0F));
		setupRefreshListViewParamter();
	}
	private void setupRefreshListViewParamter() {
		// Only pull-down refresh is enabled; pull-up loading and loading on scroll are both off.
		pullListView.setPullLoadEnabled(false);
		pullListView.setPullRefreshEnabled(true);
		pullListView.setScrollLoadEnabled(false);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			
			}
		});
		// Sets the label to the refresh time that TimeUtil formats when this screen is set up.
		pullListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
	}
	@Override
	public void initData() {
		super.initData();
		sourceData = new ArrayList<RemarkEntry>();
		// Four identical entries, all with the date taken at the moment each is built.
		for(int i=0;i<4;i++){
			RemarkEntry child = new RemarkEntry();
			child.setTime(TimeUtil.getCurrentDate());
			child.setContent("二中今天开运动会,二中学生部来上课.");
			sourceData.add(child);
		}
		adapter = new HistoryRemarkAdapter(this, sourceData);
		lv.setAdapter(adapter);
		bottomTxtShow.setText("提示:此处信息来自于互联网pc端,按课表发送-->发给点名教师");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
            finish();
			break;
		}
	}
	
}
