/*
 * Chat screen for a teacher that adds six extend-menu entries and routes each one to a picture
 * picker or to another activity. onCreate first reads student and course details from the
 * arguments of the first fragment in the activity's fragment manager and asks the server for the
 * student's courses. The asynchronous handler later replaces list with the parsed courses. Every
 * outgoing message is tagged with the account, school area and student ids. Homework and feedback
 * go straight to their activity when a class period id was passed; otherwise they go through
 * RightPopupWindows, where a loaded course is picked.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.GetVipCourseBean;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Chat fragment with the teacher's extend menu items.
 */
public class MySchoolChatFragment extends EaseChatFragment {

	private MyViewClickListenser mViewClickListener;

	/**
	 * These ids are matched in MyViewClickListenser.onClick, so each one must stay unique.
	 */
	static final int MY_ITEM_TAKE_PICTURE = 1;
	static final int MY_ITEM_PICTURE = 2;
	static final int MY_ITEM_HOMEWORK = 3;// 作业布置
	static final int MY_ITEM_PRISSE = 4;// 表扬
	static final int MY_ITEM_ASSESS = 5; // 树孔
	static final int MY_ITEM_STUDAYRESULT = 6;// 课程反馈

	private String className;
	public static final String COURSENAME = "courseName";
	/**
	 * myItemStrings, myItemdrawables and myItemIds are parallel arrays: index i of each describes
	 * one menu entry. All three must keep the same length and order.
	 */
	protected int[] myItemStrings = { R.string.attach_take_pic, R.string.attach_picture, R.string.attach_homework,
			R.string.attach_prisse, R.string.attach_assess, R.string.attach_studayresult };
	protected int[] myItemdrawables = { R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
			R.drawable.ease_chat_homework_select, R.drawable.ease_chat_prisse_select, R.drawable.ease_chat_assess_select,
			R.drawable.ease_chat_studayresult_select };
	protected int[] myItemIds = { MY_ITEM_TAKE_PICTURE, MY_ITEM_PICTURE, MY_ITEM_HOMEWORK, MY_ITEM_PRISSE, MY_ITEM_ASSESS,
			MY_ITEM_STUDAYRESULT };

	MySchoolChatFragment mFragment;
	private GetVipCourseBean bean;
	private List<GetVipCourseBean.ContentEntity> list;
	private String TAG = "MySchoolChatFragment";
	private String studentId; // 学生id
	private String stuName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loadData runs before list is set to an empty ArrayList. The server reply comes through
		// the asynchronous handler and then overwrites list; until it does, the homework and
		// feedback entries find an empty list.
		loadData();
		list = new ArrayList<GetVipCourseBean.ContentEntity>();
		mViewClickListener = new MyViewClickListenser();
		chatFragmentListener = new EaseChatFragmentListener() {

			@Override
			public void onSetMessageAttributes(EMMessage message) {
				// Runs for each outgoing message. studentId is the value read in loadData, and it
				// stays null if that method found no fragment.
				message.setAttribute("customerId", LoginManage.getSelectAccount());
				message.setAttribute("schoolId", LoginManage.getSelectedSchoolAreaID());
				message.setAttribute("studentId", studentId );
				LL.i("idss", LoginManage.getSelectAccount()+""+LoginManage.getSelectAccount() +studentId);
				
			}

			@Override
			public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
				return null;
			}

			@Override
			public void onMessageBubbleLongClick(EMMessage message) {

			}

			@Override
			public boolean onMessageBubbleClick(EMMessage message) {
				return false;
			}

			@Override
			public boolean onExtendMenuItemClick(int itemId, View view) {
				return false;
			}

			@Override
			public void onEnterToChatDetails() {

			}

			@Override
			public void onAvatarClick(String username) {

			}
		};
	}

	@Override
	protected void registerExtendMenuItem() {
		// Registers one entry per index of the parallel arrays. All entries share
		// mViewClickListener, which dispatches on the item id.
		for (int i = 0; i < myItemStrings.length; i++) {
			inputMenu.registerExtendMenuItem(myItemStrings[i], myItemdrawables[i], myItemIds[i], mViewClickListener);
		}
	}

	private void loadData() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// The arguments come from the fragment at index 0, cast to MySchoolChatFragment. If the
		// manager holds no fragments, no fields are set, no request is sent and a network-error
		// toast is shown.
		if (fm.getFragments().size() > 0) {
			mFragment = (MySchoolChatFragment) fm.getFragments().get(0);
			Bundle bundle = mFragment.getArguments();
			studentId = (String) bundle.get("studentId");
			stuName = (String) bundle.get("userId");
			className = (String) bundle.get("className");
			classPeriodid = (String) bundle.get("classPeriodid");
			RequestParams params = new RequestParams();
			params.put("customerId", LoginManage.getSelectAccount());
			params.put("studentId", studentId);// 学生信息
			params.put("personId", AccountManage.getPersonId());
			params.put("type", 3);
			// This call only starts the request; the reply is handled by responseHandler below.
			WodeRestClient.get(WWWURL.GETVIPCOURSE_URL, params, responseHandler);
			LL.i(TAG, WWWURL.GETVIPCOURSE_URL + "?" + params.toString());
		} else {
			Toast.makeText(getActivity(), "网络异常,请检查网络链接", Toast.LENGTH_SHORT).show();
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The body is decoded with the platform default charset. list then takes whatever
			// getContent returns, replacing the empty list built in onCreate.
			String json = new String(responseBody);
			LL.i(TAG, json);
			bean = JsonUtil.parseGetVipCourseBean(json);
			list = bean.getContent(); // 获取到所有课程
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			Toast.makeText(getActivity(), "网络异常,请检查网络链接", Toast.LENGTH_SHORT).show();
		}
	};
	private String classPeriodid;
	public static final String CLASSPERIODID = "CLASSPERIODID";
	public static final String STUDENTID = "STUDENTID";
	public static final String COURSEID = "COURSEID";
	public static final String STUNAME = "STUNAME";

	class MyViewClickListenser implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

		@Override
		public void onClick(int itemId, View view) {
			switch (itemId) {
			case MY_ITEM_TAKE_PICTURE:
				selectPicFromCamera();
				break;
			case MY_ITEM_PICTURE:
				selectPicFromLocal();
				break;
			case MY_ITEM_HOMEWORK:
				// With no class period id, a course must be picked. An empty list stops here with
				// a toast; otherwise the popup shows itself from its constructor, and type 3 sends
				// the picked course to the homework screen.
				if (TextUtils.isEmpty(classPeriodid)) {
					if (list.size() == 0) {
						Toast.makeText(getActivity(), "没有课程,不能发送作业信息!", Toast.LENGTH_SHORT).show();
						return;
					}
					RightPopupWindows pop = new RightPopupWindows(getActivity(), 3, list);
				} else {
					// 单独跳转
					Intent intent = new Intent(getActivity(), SendHomeWorkActivity.class);
					// When a period id is known, the homework screen gets the course name, student
					// id and period id directly, and no course id.
					intent.putExtra(COURSENAME, className);// 课程名字
					intent.putExtra(STUDENTID, studentId);// 学生id
					intent.putExtra(CLASSPERIODID,classPeriodid);// 课程时间id
					startActivity(intent);
				}
				break;
			case MY_ITEM_PRISSE:// 表扬
				Intent intent = new Intent(getActivity(), PariseStudentActivity.class);
				intent.putExtra(STUDENTID, studentId);// 学生id
				startActivity(intent);
				break;
			case MY_ITEM_ASSESS:// 树孔
				// The review screen opens only when a student id is known; otherwise the tap does
				// nothing.
				if (!TextUtils.isEmpty(studentId)) {
					Intent intent2 = new Intent(getActivity(), ReviewActivity.class);
					intent2.putExtra("STUDENTID", studentId);// 学生id
					startActivity(intent2);
				}
				break;
			case MY_ITEM_STUDAYRESULT: // 学习结果
				// Same choice as for homework: with no period id, a course is picked in the popup,
				// here with type 6 for course feedback.
				if (TextUtils.isEmpty(classPeriodid)) {
					if (list.size() == 0) {
						Toast.makeText(getActivity(), "没有课程,不能发送课程信息!", Toast.LENGTH_SHORT).show();
						return;
					}

					RightPopupWindows pop1 = new RightPopupWindows(getActivity(), 6, list);
				} else { // 单独跳转
					Intent intent1 = new Intent(getActivity(), SendScoreActiivity.class);
					intent1.putExtra(STUDENTID, studentId);// 学生id
					// As in the popup path, the course name goes under COURSENAME and the student
					// name under STUNAME.
					intent1.putExtra(COURSENAME, className);// 课程名字
					intent1.putExtra(STUNAME, stuName);// 学生名字
					intent1.putExtra(CLASSPERIODID, classPeriodid);// 课程时间id
					startActivity(intent1);
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * 选择课程的弹出窗口
	 */
	public class RightPopupWindows extends PopupWindow {
		LinearLayout courseName;

		/**
		 * Builds a full-screen course picker over the fragment's view and shows it at once. id
		 * selects the target activity (3 for homework, 6 for feedback), and list supplies one row
		 * per course, in order.
		 */
		public RightPopupWindows(Context mContext, final int id, final List<GetVipCourseBean.ContentEntity> list) {
			// 加载布局
			View view = View.inflate(mContext, com.PelvoDex.SchoolTeacher.R.layout.right_btn_click_show, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, com.PelvoDex.SchoolTeacher.R.anim.fade_ins));
			// 选择课程
			((TextView) view.findViewById(com.PelvoDex.SchoolTeacher.R.id.item_title)).setText("选择课程");
			LinearLayout ll_popup = (LinearLayout) view.findViewById(com.PelvoDex.SchoolTeacher.R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, com.PelvoDex.SchoolTeacher.R.anim.push_bottom_in_2));
			courseName = (LinearLayout) view.findViewById(com.PelvoDex.SchoolTeacher.R.id.shoolAreaLayout);

			int size = list.size();
			for (int i = 0; i < size; i++) {
				// 加载每个item 布局
				final GetVipCourseBean.ContentEntity item = list.get(i);

				// Each row shows its course name. The item, studentId and stuName captured here
				// are what a click on that row sends.
				LinearLayout llitem = (LinearLayout) getActivity().getLayoutInflater().inflate(com.PelvoDex.SchoolTeacher.R.layout.school_area_item, null);
				TextView signCourse = (TextView) llitem.findViewById(com.PelvoDex.SchoolTeacher.R.id.schoolAreaName);
				TextView schoolAreaIdView = (TextView) llitem.findViewById(com.PelvoDex.SchoolTeacher.R.id.schoolAreaID);
				signCourse.setText(item.getCourseName());

				llitem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 作业布置
						if (id == 3) {
							Intent intent = new Intent(getActivity(), SendHomeWorkActivity.class);
							intent.putExtra(COURSENAME, item.getCourseName());// 课程名字
							intent.putExtra(STUDENTID, studentId);// 学生id
							intent.putExtra(COURSEID, item.getCourseId() + "");// 课程id
							startActivity(intent);
						}
						// 课程反馈
						if (id == 6) {
							Intent intent = new Intent(getActivity(), SendScoreActiivity.class);
							intent.putExtra(COURSENAME, item.getCourseName());// 课程名字
							intent.putExtra(STUDENTID, studentId);// 学生id
							intent.putExtra(COURSEID, item.getCourseId() + "");// 课程id
							intent.putExtra(STUNAME, stuName);// 学生名字
							startActivity(intent);
						}

						// Any row tap closes the popup after starting the activity. An id other
						// than 3 or 6 only closes it.
						RightPopupWindows.this.dismiss();
					}
				});

				// Each row is inserted at position i, so the rows follow list order.
				courseName.addView(llitem, i);
			}

			this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			// Setting a background drawable together with focusable and outside-touchable lets a
			// tap outside the content dismiss the popup.
			this.setBackgroundDrawable(getResources().getDrawable(R.color.backColor));
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			// The popup is shown inside the constructor, so creating an instance is enough to
			// display it. The cancel button is wired only after it is already visible.
			this.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
			this.update();

			Button bt3 = (Button) view.findViewById(com.PelvoDex.SchoolTeacher.R.id.cancel);
			bt3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RightPopupWindows.this.dismiss();
				}
			});
		}
	}
}
