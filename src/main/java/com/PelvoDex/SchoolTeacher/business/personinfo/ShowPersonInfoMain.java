/*
 * Personal center screen showing the teacher's profile from a LoginBean passed in the launching
 * intent under "bean", with rows leading to message settings, password change, sign-in method,
 * background and update screens. initView reads the bean, initData fills the name, gender icon,
 * subject, employee type and school and wires the rows, and onResume picks the head image each
 * time the screen returns. That image comes from a local temp.jpg when the file exists and
 * otherwise from the bean's URL through WodeRestClient. The activity registers with
 * SchoolApplication in onCreate and removes itself in onStop.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolApplication;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginMain;
import com.PelvoDex.SchoolTeacher.net.LoginBean;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.ui.ExpandSettingTextView;
import com.PelvoDex.SchoolTeacher.util.FileUtils;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 个人信息
 * 
 */
public class ShowPersonInfoMain extends SchoolBaseActivity implements
		View.OnClickListener {
	public static final String TAG = "ShowPersonInfoMain";
	/**
	 * Extra key for the LoginBean; the same literal is used when reading the bean and when passing
	 * it on to AccountSettingActivity.
	 */
	public static final String LOGIN_BEAN = "bean";

	private TextView title;
	private ImageButton leftBtn;
	private ImageButton rightBtn;
	private Button exit;
	private ExpandSettingTextView msgSetting;
	private ExpandSettingTextView changePwd;
	private ExpandSettingTextView signWay;
	private ExpandSettingTextView changeBg;
	private ExpandSettingTextView systemUpdate;

	private CircularImageView headImage;
	private TextView name;
	private ImageView gender;
	private TextView teachLesson;
	private TextView employeeType;
	private TextView school;
	private ImageView jump;
	private LoginBean bean;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SchoolApplication.getInstance().addActivity(this);
	}

	@Override
	public int getLayoutID() {
		return R.layout.show_person_info;
	}

	@Override
	public void initView() {
		super.initView();

		// 初始化账号信息
		AccountManage.getInstance(this);

		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		title.setText(getResources().getString(R.string.personcenter));

		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));

		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

		// 消息提示设置
		msgSetting = (ExpandSettingTextView) findViewById(R.id.msgSetting);
		// 修改密码
		changePwd = (ExpandSettingTextView) findViewById(R.id.changepwd);
		// 考勤方式
		signWay = (ExpandSettingTextView) findViewById(R.id.signWay);
		// 修改背景
		changeBg = (ExpandSettingTextView) findViewById(R.id.changeBg);
		// 系统更新
		systemUpdate = (ExpandSettingTextView) findViewById(R.id.systemupdate);

		jump = (ImageView) findViewById(R.id.jump);
		jump.setOnClickListener(this);
		// 头像
		headImage = (CircularImageView) findViewById(R.id.headImage);
		headImage.setOnClickListener(this);
		// 姓名
		name = (TextView) findViewById(R.id.personName);
		// 姓别
		gender = (ImageView) findViewById(R.id.personGender);
		// 教学科目
		teachLesson = (TextView) findViewById(R.id.teachLesson);
		// 老师类型
		employeeType = (TextView) findViewById(R.id.employee);
		// 学校名称
		school = (TextView) findViewById(R.id.personSchool);
		school.setOnClickListener(this);
		// 退出
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(this);
		// Requires the launching intent to carry extras with a LoginBean under "bean"; with no
		// extras getExtras() returns null and this line throws.
		bean = (LoginBean) this.getIntent().getExtras().get("bean");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		url = bean.getHeadImageUrl();
		Log.e(TAG, "url:--------"+url);
		Log.e(TAG, "FileUtils:--------"+FileUtils.getScreenShotPath());
		// getDrawable reads FileUtils.getScreenShotPath() plus "temp.jpg", while the check below
		// tests a fixed path; the decoded image is shown only when that fixed file exists.
		Drawable drawable = getDrawable();
		File file = new File("/storage/emulated/0/wode/screenshot/temp.jpg");
		if (file.exists()) {
			headImage.setImageDrawable(drawable);
		} else {
			// With no head image URL, the fixed local path is passed to displayUserImage instead.
			if (TextUtils.isEmpty(url)) {
				url = "/storage/emulated/0/wode/screenshot/temp.jpg";
			}
			WodeRestClient.displayUserImage(this.getApplicationContext(), url,bean.getUserGender(), headImage) ;
			LL.i(TAG, "gender:"+bean.getUserGender());
		}
	}

	/**
	 * Decodes temp.jpg under the screenshot directory through the content resolver. If the file is
	 * missing or unreadable, the exception is only printed and the returned BitmapDrawable wraps a
	 * null bitmap.
	 */
	public Drawable getDrawable(){

		String uriStr = AccountManage.getImageUri();
		String screenShotPath = FileUtils.getScreenShotPath();
		Uri uri = Uri.parse("file://"+screenShotPath+"temp.jpg");

		Bitmap bitMap = null;
		try {
			bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
			Log.e(TAG, "uriStr:"+uriStr+"---"+"file://"+"+screenShotPath"+"file://"+screenShotPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable drawable = new BitmapDrawable(bitMap);
		Log.e(TAG, "drawable"+drawable);
		return drawable;
	}

	@Override
	public void initData() {
		super.initData();

		setOnRightArrowClick();

		name.setText(bean.getUserName());
		// Gender code 1 shows the male icon; any other value, including 0, shows the female icon.
		if (bean.getUserGender() == 1) {
			gender.setImageResource(R.drawable.male);
		} else {
			gender.setImageResource(R.drawable.female);
		}
		teachLesson.setText(bean.getTeachLesson());
		employeeType.setText(bean.getEmployeeStr());
		school.setText(bean.getSchoolName());
	}

	/**
	 * Each settings row opens its screen only from its right-arrow callback, with a plain intent
	 * that carries no extras.
	 */
	private void setOnRightArrowClick() {
		msgSetting
				.setOnRightArrayClickListener(new ExpandSettingTextView.OnRightArrayClickListener() {
					@Override
					public void onRightArrayClick(View view) {
						startActivity(new Intent(ShowPersonInfoMain.this,
								MsgSettingActivity.class));
					}
				});
		changePwd
				.setOnRightArrayClickListener(new ExpandSettingTextView.OnRightArrayClickListener() {
					@Override
					public void onRightArrayClick(View view) {
						startActivity(new Intent(ShowPersonInfoMain.this,
								ChangePasswdActivity.class));
					}
				});
		signWay
				.setOnRightArrayClickListener(new ExpandSettingTextView.OnRightArrayClickListener() {
					@Override
					public void onRightArrayClick(View view) {
						startActivity(new Intent(ShowPersonInfoMain.this,
								SignWayActivity.class));
					}
				});
		changeBg
				.setOnRightArrayClickListener(new ExpandSettingTextView.OnRightArrayClickListener() {
					@Override
					public void onRightArrayClick(View view) {
						startActivity(new Intent(ShowPersonInfoMain.this,
								ChangeBackgroundActivityTwo.class));
					}
				});
		systemUpdate
				.setOnRightArrayClickListener(new ExpandSettingTextView.OnRightArrayClickListener() {
					@Override
					public void onRightArrayClick(View view) {

						startActivity(new Intent(ShowPersonInfoMain.this,
								SystemUpdateActivity.class));
						}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.headImage:
			startActivity(new Intent(ShowPersonInfoMain.this,
									ShowPhotosActivity.class));
			break;
		// The school entry passes the bean on to AccountSettingActivity, while the jump arrow
		// below opens the same screen with no extras.
		case R.id.personSchool:
			Intent intent = new Intent(ShowPersonInfoMain.this,
					AccountSettingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", bean);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.jump:
			startActivity(new Intent(ShowPersonInfoMain.this,
					AccountSettingActivity.class));
			break;
		// Logout closes this screen and opens LoginMain with islogin=false, flag=true and
		// SHOWPERSONINFOMAIN=true. It then logs out of the Hyphenate chat client, passing false.
		case R.id.exit:
			finish();
			Intent login = new Intent(ShowPersonInfoMain.this,LoginMain.class);
			login.putExtra("islogin", false);
			login.putExtra("flag", true);
			login.putExtra("SHOWPERSONINFOMAIN", true);
			startActivity(login);
			EMClient.getInstance().logout(false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Because removal happens in onStop, the activity leaves the SchoolApplication list
		// whenever another screen covers it, yet onCreate registers it only once per instance.
		SchoolApplication.getInstance().removeActivity(this);
	}
	/**
	 * Copies the head image view's drawing cache into a new bitmap before the cache is turned off,
	 * then writes it to the fixed temp.jpg that onResume checks.
	 */
	public void saveJpg(){
		headImage.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(headImage.getDrawingCache());
		headImage.setDrawingCacheEnabled(false);
		File file = new File("/storage/emulated/0/wode/screenshot/temp.jpg");
		if (bitmap != null) {
			FileUtils.saveBitmap(bitmap,file);
		}
	}

	/**
	 * Returns true at the first network in the CONNECTED state; a missing connectivity service, a
	 * null network list or no connected network gives false.
	 */
	public static boolean isnetWorkAvilable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			LL.i(TAG, "couldn't get connectivity manager");
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}


}
