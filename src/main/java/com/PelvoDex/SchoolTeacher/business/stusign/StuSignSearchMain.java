/*
 * Lets a teacher look up a student by keyword for a class period and mark the chosen student as
 * arrived. initView reads the class period id from the intent and builds a two-panel ViewSwitcher
 * with a title bar and a search bar. initData then creates the result list, its adapter and the
 * database helper. The search button posts the keyword to the server, and the response handler
 * replaces sourceData and refreshes SearchAdapter. Tapping a row writes that student as arrived
 * into the local database and closes the screen; that database write is the only way the pick is
 * handed on, as no activity result is set.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.db.WdOpenHelper;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class StuSignSearchMain extends SchoolBaseActivity implements View.OnClickListener {
	
	public static final String TAG="StuSignSearchMain";
	/**
	 * -1 until initView reads the "classPeriodId" extra; it stays -1 if the extra is absent and is
	 * sent unchanged in every search request.
	 */
	private int classperoidId=-1;
	private ImageButton leftBtn;
	private ImageButton rightBtn;
	private TextView title;
	private ListView listview;
	private SearchAdapter adapter;
	private EditText searchkey;
	private TextView search;
	private View headPanel;
	private View searchPanel;
	private ViewSwitcher switcher;
	private LinearLayout rootView;
	private WdOpenHelper helper;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void initView(){
		super.initView();
		
		this.classperoidId=getIntent().getIntExtra("classPeriodId", this.classperoidId);
		
		this.headPanel=this.getLayoutInflater().inflate(R.layout.head, null);
		this.searchPanel=this.getLayoutInflater().inflate(R.layout.search_stu_sec,null);
		switcher=(ViewSwitcher) findViewById(R.id.switcher );
		// searchPanel is added first and headPanel second; with just these two children, showNext
		// and showPrevious in onClick each flip to the other panel.
		switcher.addView(this.searchPanel);
		switcher.addView(this.headPanel);
		title=(TextView) this.headPanel.findViewById(R.id.titleText);
		leftBtn=(ImageButton) this.headPanel.findViewById(R.id.title_img_left);
		rightBtn =(ImageButton) this.headPanel.findViewById(R.id.title_img_right);
		title.setText("搜索学生");
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.rc_ic_atfriend_search));
		
		listview=(ListView) findViewById(R.id.listview);
		listview.setDivider(null);
		listview.setDividerHeight((int) getResources().getDimension(R.dimen.divider_height_10) );
		listview.setCacheColorHint(getResources().getColor(R.color.transparent));
		listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(
					android.widget.AdapterView<?> parent, View view,
					int position, long id) {
					
					// The tapped row becomes an arrived record: arrive status, a kouFei count of 1
					// and the search flag set, with class period id and school blanked before the
					// insert.
					StuSignArriveAndNotArrive item=(StuSignArriveAndNotArrive) adapter.getItem(position);
					item.setStudentStatus(StuSignArriveAndNotArrive.TYPE_ATTENDCLASSSTATUS_ARRIVE);
					item.setStudentClassStatus(1);
					item.setKouFeiCount(1);
					
					item.setClassPeriodId("");
					item.setFromSchool("");
					item.setIsSearch(1);
					item.setAttendClassStatus(1);
					item.setArriveOrNotarrive(1);
					// The insert is the only output of the pick; finish then closes the screen
					// without setting a result.
					helper.insertOnePieceOfDataToStusign(item);
					finish();
			}
		});
		
		searchkey=(EditText) findViewById(R.id.searchKey);
		search=(TextView) findViewById(R.id.search);
		search.setOnClickListener(this);
		
		rootView=(LinearLayout) findViewById(R.id.rootView);
	}
	@Override
	public void initData() {
		super.initData();
		// sourceData must exist before the adapter is attached, since getCount dereferences it as
		// soon as the list asks; listview is assigned in initView, so this relies on initView
		// having run first.
		sourceData=new ArrayList<StuSignArriveAndNotArrive>();
		adapter=new SearchAdapter();
		listview.setAdapter(adapter);
		helper=WdOpenHelper.getInstanceWdOpenHelper(getApplicationContext());
	}
	
	public int getLayoutID(){
		return R.layout.stu_sign_search_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// A blank or whitespace-only key sends no request, but the switcher still flips back
			// to the title bar.
			if(!TextUtils.isEmpty(searchkey.getText().toString().trim())){
					searchStu();
			}
			switcher.showPrevious();
			break;
		case R.id.title_img_left:
			finish();
			break;
		case R.id.title_img_right:
			switcher.showNext();
			// Clearing the key means each new search starts from empty input.
			searchkey.setText("");
			break;
		default:
			break;
		}
	}
	
	private void searchStu(){
		RequestParams params=new RequestParams();
		params.put("classPeriodId", classperoidId);
		// The untrimmed text is sent as keyCode; only the emptiness check in onClick trims it.
		params.put("keyCode", searchkey.getText().toString());
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("customerId", LoginManage.getSelectAccount());
		// Every search shares responseHandler, so whichever reply arrives last decides the rows
		// shown.
		WodeRestClient.post(WWWURL.SIGN_SEARCHSTUDENT, params, responseHandler);
		
		LL.i(TAG,WWWURL.SIGN_SEARCHSTUDENT+"?"+params.toString());
	}
	
	private List<StuSignArriveAndNotArrive> sourceData;
	AsyncHttpResponseHandler responseHandler=new AsyncHttpResponseHandler(){
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(StuSignSearchMain.this, "链接失败,请重试!", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			String json=new String(responseBody);
			LL.i(TAG,json);
			// The field is replaced, not appended to; the adapter reads sourceData on each call,
			// so notifyDataSetChanged shows only the newest results.
			sourceData=JsonUtil.parseSearchStudentJson(json);
			adapter.notifyDataSetChanged();
			LL.i(TAG,"size:"+sourceData.size());
		}
		
	};

	class SearchAdapter extends BaseAdapter{

		/**
		 * Keeps one inflated row per position for the adapter's lifetime; getView ignores
		 * convertView and reuses the cached view for a position, rebinding image and name each
		 * time.
		 */
		private  Map<Integer,View> lmap=new HashMap<Integer, View>();
		class ViewHolder {
			CircularImageView head;
			TextView stuNumber;
			TextView stuName;
		}
		@Override
		public int getCount() {
			return sourceData.size();
		}

		@Override
		public Object getItem(int position) {
			return sourceData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final StuSignArriveAndNotArrive item=sourceData.get(position);
			if(lmap.get(position)==null){
				convertView = getLayoutInflater().inflate(R.layout.serach_item,parent,false);
				holder = new ViewHolder();
				holder.head=(CircularImageView) convertView.findViewById(R.id.head);
				holder.stuName=(TextView) convertView.findViewById(R.id.name);
				holder.stuNumber=(TextView) findViewById(R.id.studentNum);
				lmap.put(position, convertView);
				convertView.setTag(holder);
			}else{
				convertView=lmap.get(position);
				holder=(ViewHolder) convertView.getTag();
			} 

			// An empty or null head image falls back to a fixed default URL, so
			// displayStudentImage always gets a non-empty string.
			String urlString=TextUtils.isEmpty(item.getHeadImg())?
					"http://www.example.org/1.jpg":item.getHeadImg();
			
			WodeRestClient.displayStudentImage(StuSignSearchMain.this, urlString, 
					-1,holder.head);
			holder.stuName.setText(item.getStudentName());

			return convertView;
		}
		
		/**
		 * Called from collapseArrive once its animation ends; it drops the item and refreshes,
		 * while lmap keeps its entries keyed by the old positions.
		 */
		public void remove(int position){
			sourceData.remove(position);
			notifyDataSetChanged();
			
		}
	}
	
	/**
	 * Slides the row 1000px left in 200ms, then shrinks its height from the measured height to 0
	 * in another 200ms, and only then removes the row at index.
	 */
	private void collapseArrive(final View v,final int index,final SearchAdapter adapter){
		ObjectAnimator anim=ObjectAnimator.ofFloat(v, "translationX", 0f,-1000f );
		anim.setDuration(200);
		// Read once, before either animation runs, and used as the start value of the shrink.
		final int height=v.getMeasuredHeight();
		
		ValueAnimator anim2 = ValueAnimator.ofInt(height,0);
		anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int curHeight= (Integer) animation.getAnimatedValue();
				// Each frame writes the new height into the row's layout params; requestLayout
				// makes the list lay the row out again so the shrink becomes visible.
				v.getLayoutParams().height=curHeight;
				v.requestLayout();
			}
		});
		
		anim2.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				adapter.remove(index);
				super.onAnimationEnd(animation);
			}
		});
		anim2.setDuration(200);
		AnimatorSet set=new AnimatorSet();
		set.play(anim).before(anim2);
		set.start();
	}
}
