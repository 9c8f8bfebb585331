/*
 * Shows the whole class as a student list, with a bottom bar that switches between an action bar
 * and a confirm bar. initView builds the title, puts both bottom views into a ViewSwitcher, fills
 * the list with ten sample students and binds them through StudentListAdapter. The left bottom
 * button turns on the adapter's check boxes and switches to the confirm bar. The confirm button
 * then collects the checked names and opens GroupMsgSendActivity with them. The other bottom
 * buttons open the homework history and homework/progress screens, and the title's left button
 * closes the screen.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全班学生列表
 */
public class StudentListActivity extends SchoolBaseActivity implements View.OnClickListener{
	private List<StudentEntity> source;
	private ListView lv;
	private StudentListAdapter adapter;
	private TextView title;
	private ImageButton leftBtn;
	private ImageButton rightBtn;
	private ViewSwitcher switcher;
	private Button btnOk;
	/**
	 * Intent extra key under which the checked student names are passed to GroupMsgSendActivity.
	 */
	public static final String SELECTED_NAMES="names";
	private ImageButton leftIbtn;
	private ImageButton rightIBtn;
	private ImageButton centerIbtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public int getLayoutID() {
		return R.layout.student_list_main;
	}
	@Override
	public void initView() {
		super.initView();
		title=(TextView) findViewById(R.id.titleText);
		leftBtn=(ImageButton) findViewById(R.id.title_img_left);
		rightBtn=(ImageButton) findViewById(R.id.title_img_right);
		title.setText(getResources().getString(R.string.allcourse));
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.teach_head_click));
		rightBtn.setOnClickListener(this);
		// The first view must be added first so that the action bar shows at start; showNext later
		// moves to the confirm bar, the second child.
		switcher =(ViewSwitcher) findViewById(R.id.viewSwticher);
		View view1=getFirstView();
		View view2=getScondView();
		switcher.addView(view1);
		switcher.addView(view2);
		switcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));  
        switcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));  
		lv=(ListView) findViewById(R.id.listview);
		source=new ArrayList<StudentEntity>();
		// Sample rows numbered 0 to 9, each with the heart and the right icon shown, so both icon
		// paths of the adapter are visible.
		for(int i=0;i<10;i++){
	 	   StudentEntity stu=new StudentEntity();
	 	   stu.setIsShowHeart(StudentEntity.SHOW);
	 	   stu.setName("小明"+i);
	 	   stu.setNumber(i+"");
	 	   stu.setTime("2015-3-20");
	 	   stu.setShowRightIcon(StudentEntity.SHOW);
	 	    source.add(stu);
	    }
		adapter=new StudentListAdapter(this, source);
		lv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		
		// Selection mode and the bar switch go together: the check boxes appear at the same time
		// as the OK button that reads them.
		case R.id.leftIbtn:
			adapter.showCheckBox();
			switcher.showNext();
			break;
		case R.id.rightIbtn:
			startActivity(new Intent(StudentListActivity.this,HistoryHomewkActivity.class));
			break;
		case R.id.centerIbtn:
			startActivity(new Intent(StudentListActivity.this,HomewkAndProgressActivity.class));
			break;
		case R.id.title_img_left:
			this.finish();
			break;
		case R.id.ok:
			// putStringArrayListExtra needs an ArrayList, hence the cast of the adapter's
			// checked-name list.
			ArrayList<String>names=(ArrayList<String>) adapter.getCheckNameList();
			Intent intent=new Intent(StudentListActivity.this,GroupMsgSendActivity.class);
			intent.putStringArrayListExtra(SELECTED_NAMES, names);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * 底部布局按自身高度下移的动画
	 * */
	public void showOkBtn(){
		RelativeLayout bgp=(RelativeLayout) findViewById(R.id.bottom_layout);
	 int height =bgp.getHeight();
	 TranslateAnimation tran=new TranslateAnimation(0, 0,0,height);
	 tran.setDuration(400);
	 tran.setInterpolator(new AccelerateDecelerateInterpolator());
	 bgp.startAnimation(tran);
	  
	}
	/**
	 * Inflates the action bar and sends its three buttons to this activity's onClick; the button
	 * fields are null until this runs.
	 */
	public View getFirstView(){
		View view =getLayoutInflater().inflate(R.layout.stu_bottom_btn, null);
		leftIbtn=(ImageButton) view.findViewById(R.id.leftIbtn);
		centerIbtn=(ImageButton) view.findViewById(R.id.centerIbtn);
		rightIBtn=(ImageButton) view.findViewById(R.id.rightIbtn);
		leftIbtn.setOnClickListener(this);
		centerIbtn.setOnClickListener(this);
		rightIBtn.setOnClickListener(this);
		return view;
	}
	
	/**
	 * Inflates the confirm bar; its OK button leads to the R.id.ok case, which sends the checked
	 * names.
	 */
	public View getScondView(){
		View view=getLayoutInflater().inflate(R.layout.stu_bottom_btn_second, null);
		btnOk=(Button) view.findViewById(R.id.ok);
		btnOk.setOnClickListener(this);
		return view;
		
	}

}
