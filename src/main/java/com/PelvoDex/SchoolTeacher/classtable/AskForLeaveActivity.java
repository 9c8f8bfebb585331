/*
 * Lists students' leave requests in a ListView, with a header that shows a time and a class name.
 * initData builds five LeaveEntity objects locally with fixed names and reasons and sets the fixed
 * header texts. It then attaches the inner LeaveAdapter, which reads the activity's source list
 * directly. No request is sent.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假
 *
 */
public class AskForLeaveActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	private TextView title;
	private ImageButton leftBtn;
	private ImageButton rightBtn;

	private ListView lv;

	/**
	 * Read directly by LeaveAdapter, so it must be filled before the adapter is set.
	 */
	private List<LeaveEntity> source;

	private TextView topTime;
	private TextView className;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.ask_for_leave;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.studentLeave));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);

		lv = (ListView) findViewById(R.id.listview);
		topTime = (TextView) findViewById(R.id.time);
		className = (TextView) findViewById(R.id.classname);
	}

	@Override
	public void initData() {
		super.initData();
		source = new ArrayList<LeaveEntity>();
		// Builds five rows whose names carry the index 0 to 4; every row has the same reason text.
		for (int i = 0; i < 5; i++) {
			LeaveEntity entity = new LeaveEntity();
			entity.setName("学生" + i);
			entity.setReason("爷爷-来电请假-课程冲突");
			source.add(entity);
		}
		// Set only after source is built, because getCount and getView read it on every layout.
		lv.setAdapter(new LeaveAdapter());

		topTime.setText("05-17(周六) 08:00-10:00");
		className.setText("五年级同步班级");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * An inner class, so it uses the enclosing activity's source and getLayoutInflater without
	 * holding its own copy.
	 */
	class LeaveAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeaveEntity entity = source.get(position);
			ViewHolder vh = null;
			// New rows are inflated once and their child views cached in a ViewHolder tag.
			// Recycled rows reuse the tag and skip findViewById.
			if(convertView == null){
				vh = new ViewHolder();
				// Inflating with a null parent means the root's layout parameters from the item
				// XML are not applied.
				convertView = getLayoutInflater().inflate(R.layout.ask_for_leave_item, null);
				vh.head = (ImageView) convertView.findViewById(R.id.headImage);
				vh.stuName = (TextView) convertView.findViewById(R.id.stuName);
				vh.reasone = (TextView) convertView.findViewById(R.id.reason);
				convertView.setTag(vh);
			}else{
				vh = (ViewHolder) convertView.getTag();
			}
			
			vh.stuName.setText(entity.getName());
			// Every row gets the same left drawable beside the name, set again on recycled rows.
			vh.stuName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cui), null, null, null);
			vh.reasone.setText(entity.getReason());
			return convertView;
		}

		class ViewHolder{
			ImageView head;
			TextView stuName;
			TextView reasone;
		}
	}
}
