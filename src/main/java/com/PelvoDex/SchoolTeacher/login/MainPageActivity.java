/*
 * Home screen after login. It takes the LoginBean passed under LoginMain.LOGIN_BEAN, stores the
 * account and the first school area, fills the teacher and school header and counts, and offers a
 * grid of feature entries. Each cell index selects a target class in PAGES, an icon in ICONS and a
 * title from R.array.mainPage. Clicking a cell or the head image opens that screen with the same
 * LoginBean attached. initData reads the bean that initView sets, so initView must have run first.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolApplication;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.adminmanage.AdminManagerMain;
import com.PelvoDex.SchoolTeacher.allcourse.AllCourseMain;
import com.PelvoDex.SchoolTeacher.business.familyschoolconnection.InterConnectionMain;
import com.PelvoDex.SchoolTeacher.business.personinfo.ShowPersonInfoMain;
import com.PelvoDex.SchoolTeacher.business.schoolnotify.SchoolNotifyMain;
import com.PelvoDex.SchoolTeacher.business.teachachieve.MyAchieveActivity;
import com.PelvoDex.SchoolTeacher.business.thingshare.MyCollectionActivity;
import com.PelvoDex.SchoolTeacher.business.thingshare.ThingShareMain;
import com.PelvoDex.SchoolTeacher.classtable.ClassTableMain;
import com.PelvoDex.SchoolTeacher.download.VersionUpdateService;
import com.PelvoDex.SchoolTeacher.business.stusign.StuSignMain;
import com.PelvoDex.SchoolTeacher.familytoschool.ConversineListActivity;
import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.PelvoDex.SchoolTeacher.performance.PerformanceMain;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录后的首页：教师和学校信息、统计数字和各功能入口
 */
public class MainPageActivity extends SchoolBaseActivity implements AdapterView.OnItemClickListener {
	/** 各入口打开的页面和图标，与 R.array.mainPage 的标题一一对应 */
	private static final Class<?>[] PAGES = {
			ClassTableMain.class,
			SchoolNotifyMain.class,
			PerformanceMain.class,
			MyAchieveActivity.class,
			ThingShareMain.class,
			MyCollectionActivity.class,
			AdminManagerMain.class,
			StuSignMain.class,
			AllCourseMain.class,
			ConversineListActivity.class,
			InterConnectionMain.class,
	};
	/**
	 * Must have at least as many items as PAGES, because the adapter's count comes from
	 * PAGES.length; the R.array.mainPage titles need the same length.
	 */
	private static final int[] ICONS = {
			R.drawable.main_page_classtable_click,
			R.drawable.main_page_shcollnify_click,
			R.drawable.main_page_performance_click,
			R.drawable.main_page_teachachieve_click,
			R.drawable.main_page_thingshare_click,
			R.drawable.main_page_my_collction_click,
			R.drawable.main_page_admin_manage_click,
			R.drawable.main_page_stusign_click,
			R.drawable.main_page_allcourse_click,
			R.drawable.main_page_heart_click,
			R.drawable.main_page_school_home_click,
	};
	private LoginBean bean;
	private String[] titles;
	/** 入口上显示的未读数 */
	private Map<Class<?>, Integer> badges = new HashMap<Class<?>, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy, so this screen's registration with
		// SchoolApplication ends with it.
		SchoolApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SchoolApplication.getInstance().removeActivity(this);
	}

	@Override
	public int getLayoutID() {
		return R.layout.login_home_page;
	}

	@Override
	public void initView() {
		super.initView();
		// The launching Intent must carry a LoginBean under LOGIN_BEAN; initData, the head image
		// click and every entry use it.
		bean = (LoginBean) getIntent().getSerializableExtra(LoginMain.LOGIN_BEAN);
		titles = getResources().getStringArray(R.array.mainPage);
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new EntryAdapter());
		grid.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		AccountManage.getInstance(this).storeAccountInfo(bean);
		// With no school areas nothing is stored; otherwise the first area becomes the selected
		// one.
		if (bean.getSchoolA().size() > 0) {
			LoginManage.storeSelectSchoolArea(bean.getSchoolA().get(0).getSchoolAreaID());
		}
		// Only these two entries can show a badge, because no other class gets a key in the map.
		badges.put(SchoolNotifyMain.class, bean.getSchoolNotifyMsgNums());
		badges.put(AdminManagerMain.class, bean.getAdminManageMsgNums());
		((TextView) findViewById(R.id.teacherName)).setText(bean.getUserName());
		((TextView) findViewById(R.id.tv_schoolName)).setText(bean.getSchoolName());
		((TextView) findViewById(R.id.haveClass)).setText(String.valueOf(bean.getHaveLessson()));
		((TextView) findViewById(R.id.classNums)).setText(String.valueOf(bean.getClassNums()));
		((TextView) findViewById(R.id.vipNums)).setText(String.valueOf(bean.getVipNums()));
		// Loads the head image URL into the round view, passing the gender along with it.
		WodeRestClient.displayUserImage(this, bean.getHeadImageUrl(), bean.getUserGender(),
				(CircularImageView) findViewById(R.id.main_page_head));
		findViewById(R.id.main_page_head).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainPageActivity.this, ShowPersonInfoMain.class).putExtra(LoginMain.LOGIN_BEAN, bean));
			}
		});
		// Starts VersionUpdateService each time initData runs.
		startService(new Intent(this, VersionUpdateService.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the grid cell index, which matches the PAGES index because the adapter lists
		// PAGES in order.
		Intent intent = new Intent(this, PAGES[position]);
		intent.putExtra(LoginMain.LOGIN_BEAN, bean);
		startActivity(intent);
	}

	private class EntryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public Object getItem(int position) {
			return PAGES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.login_home_page_item, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(ICONS[position]);
			((TextView) convertView.findViewById(R.id.tv_title)).setText(titles[position]);
			TextView badge = (TextView) convertView.findViewById(R.id.unread_msg_number);
			// A missing key gives null, which hides the badge just as 0 does; for example, 3 shows
			// "3", while 0 or null leaves it hidden.
			Integer count = badges.get(PAGES[position]);
			// Visibility is set on every bind because a recycled cell could still show another
			// entry's badge.
			badge.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
			badge.setText(String.valueOf(count));
			return convertView;
		}
	}
}
