/*
 * Adapts a list of student attendance records to rows showing a head image, the name, leave and
 * absence counts, a status dot and a status icon. getView inflates a fresh row on every call and
 * fills a local ViewHolder, leaving convertView aside. updateSourceData and remove change the
 * backing list and then call notifyDataSetChanged so the list redraws.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;

import java.util.List;

public class MySwipeListAdapter extends BaseAdapter{
	private static final String TAG = "MySwipeListAdapter";
	private Context context;    
	private List<StuSignArriveAndNotArrive> list; 
	private OnSwipeListBtnClickListener swipteBtnClickListener;
	public MySwipeListAdapter(Context context, List<StuSignArriveAndNotArrive> list) {
        this.context = context;
        this.list = list;  
    } 
	public int getCount() {
		return list.size();
	}
	public Object getItem(int position) {
		return list.get(position);
	}
	public long getItemId(int position) {
		// The item id is the position itself, so ids shift after remove.
		return position;
	}
    public void updateSourceData(List<StuSignArriveAndNotArrive> source) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // to that list show up here at the next redraw.
        this.list = source;
        this.notifyDataSetChanged();
    }
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final StuSignArriveAndNotArrive entry = list.get(position);
		@SuppressWarnings("static-access")
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE); 
		View view = mInflater.inflate(R.layout.stu_sign_swipte_list_main_item, parent, false);
		ViewHolder holder = new ViewHolder();
		holder.head = (CircularImageView) view.findViewById(R.id.head);
		holder.dot = (ImageView) view.findViewById(R.id.imgdot);
		holder.name = (TextView) view.findViewById(R.id.name);
		holder.icon = (ImageView) view.findViewById(R.id.littleIcon);
		holder.askForLeave = (TextView) view.findViewById(R.id.askForLeave);
		holder.cutSchool = (TextView) view.findViewById(R.id.cutSchool);
		// 三个新建的功能
		holder.hiden_layout = (LinearLayout) view.findViewById(R.id.hiden_layout);
		holder.needPayFor = (TextView) view.findViewById(R.id.needPayInfo);
		holder.publicSchoolInfo = (TextView) view.findViewById(R.id.publicSchoolInfo);
		// An empty head image path is swapped for a fixed fallback image address. The gender value
		// is passed to the loader along with it.
		String url = TextUtils.isEmpty(entry.getHeadImg()) ? 
				"http://www.example.org/1.jpg" : entry.getHeadImg();
        int gender = entry.getGender();//性别
        WodeRestClient.displayStudentImage(context, url, gender, holder.head);
		// Only status 1 sets the green dot; any other value keeps the layout's default image.
		if(entry.getStudentStatus() == 1)// 状态值为1时显示绿色
		{
			holder.dot.setImageResource(R.drawable.dot_green);
		}
		holder.name.setText(entry.getStudentName());
		holder.askForLeave.setText("假"+entry.getAskNum());
		holder.cutSchool.setText("旷"+entry.getWeidaoNum());
		// 学生签到状态的ICON显示
		int type = entry.getStudentAttendClassStatus();
		switch (type) {
		case 2: // 迟到
			holder.icon.setImageResource(R.drawable.shi);
			break;
		case 3:// 事假
			holder.icon.setImageResource(R.drawable.bu);
			break;
		case 4:// 旷
			holder.icon.setImageResource(R.drawable.bu);
			break;
		}
		int slipCutType = entry.getStudentClassStatus();
		if(type == 1)
		{
			switch (slipCutType) {
			case 4:
				holder.icon.setImageResource(R.drawable.zan);
				break;
			case 5:// 申诉
				holder.icon.setImageResource(R.drawable.shen);
				break;
			case 6:// 请假
				holder.icon.setImageResource(R.drawable.liu);
				break;
			case 7:
				holder.icon.setImageResource(R.drawable.cui_big);
				break;
			}
		}
		return view;
	}
	// 删除操作的时候也要把数据相应的源头删除才对
    public void remove(int position) {
        // The position must lie inside the list, or List.remove throws IndexOutOfBoundsException.
        list.remove(position);
        notifyDataSetChanged();
    }
    // 隐藏区按钮点击事件的回调接口
	public interface OnSwipeListBtnClickListener {
        void onCancelBtnClick(int position);
        
        void onShowViewBtnClick(View view, int position);
        void onHidenViewBtnClick(View view, int position);
	}
    public void setOnCancelBtnClick(OnSwipeListBtnClickListener l) {
    	// Stores a single listener; a later call replaces the earlier one.
    	swipteBtnClickListener = l;
    }
	class ViewHolder {
		CircularImageView head;
		ImageView dot;// 按状态值决定显示的圆点
		TextView name;
		ImageView icon;
		TextView askForLeave;
		TextView cutSchool;
		LinearLayout hiden_layout;
		// 三部点击内容
		TextView needPayFor;
		TextView publicSchoolInfo;
	}
}
