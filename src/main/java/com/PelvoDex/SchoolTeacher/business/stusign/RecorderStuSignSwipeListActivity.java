/*
 * Records student sign-in for one class period. On start it posts a request for the period's
 * students, inserts the parsed rows into a local table through WdOpenHelper, and shows rows read
 * back from that table. Tapping an eligible row sets its status fields to 2, saves it by id,
 * animates it away and refreshes the "未到" count on the title button. Long-pressing a qualifying
 * row fetches class periods for that student and stores the one picked as the charge period. The
 * finish button uploads the table's upload rows and returns the server's verdict, and the local
 * table is wiped on destroy.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.db.WdOpenHelper;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.ClassPeriodEntity;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.fortysevendeg.swipelistview.SwipeListViewTouchListener;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RecorderStuSignSwipeListActivity extends SchoolBaseActivity implements
		View.OnClickListener, MySwipeListAdapter.OnSwipeListBtnClickListener {

	/**
	 * Extra key that carries the bean's class period id to the search screen.
	 */
	public static final String CLASSPERIODID = "classPeriodId";
	public static final String TAG = "RecorderStuSignSwipeListActivity";

	private ImageButton leftBtn;
	private TextView title;
	private TextView rightBtn;
	private Button remark;
	private Button finish;
	private ImageView stuSearch;

	private PullToRefreshListView refreshView;
	private ListView swipeListView;
	private ProgressBar progress;

	/**
	 * Read from the "item" extra in initData. It must be set before onStart, because loadData, the
	 * title and every request dereference it.
	 */
	private StuSignEntity bean;
	/**
	 * The row last long-pressed. It is set before the period request is sent, so itemsListener
	 * later writes the chosen period onto this same row.
	 */
	private StuSignArriveAndNotArrive currentItem;

	/**
	 * Replaced wholesale by database queries rather than edited in place. The finish check walks
	 * whatever list is current.
	 */
	private List<StuSignArriveAndNotArrive> sourceData;
	private MySwipeListAdapter adapter;
	private WdOpenHelper dbHelper;
	private SwipeListViewTouchListener swipeListener;

	/**
	 * Duration in milliseconds of each of the two collapse steps, so a row vanishes in about 200
	 * ms.
	 */
	private int animationDuration = 100;

	/**
	 * Replaced on every successful period response. DialogAdapter and itemsListener both index
	 * into it, so a dialog position maps straight to an entry.
	 */
	private List<ClassPeriodEntity> periodList = new ArrayList<ClassPeriodEntity>();

	/**
	 * Handed to the adapter in place of this activity's own implementation, so the adapter's show,
	 * hide and cancel buttons have no effect here.
	 */
	MySwipeListAdapter.OnSwipeListBtnClickListener btnShowHideListener = new MySwipeListAdapter.OnSwipeListBtnClickListener() {

		@Override
		public void onShowViewBtnClick(
				View needShowView, int position) {
		}

		@Override
		public void onHidenViewBtnClick(
				View needHideView, int position) {
		}

		@Override
		public void onCancelBtnClick(int position) {
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutID() {
		return R.layout.stu_sign_swipte_list_main;
	}

	@Override
	public void initView() {
		super.initView();
		LoginManage.getInstance(this);
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (TextView) findViewById(R.id.title_img_right);

		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));

		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

		remark = (Button) findViewById(R.id.remark);
		finish = (Button) findViewById(R.id.finish);
		remark.setOnClickListener(this);
		finish.setOnClickListener(this);

		stuSearch = (ImageView) findViewById(R.id.title_img_right_sec);
		stuSearch.setOnClickListener(this);

		// All pull and scroll refreshing is off. The list changes only through onStart, onResume
		// and row taps.
		refreshView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshView.setPullLoadEnabled(false);
		refreshView.setPullRefreshEnabled(false);
		refreshView.setScrollLoadEnabled(false);

		swipeListView = refreshView.getRefreshableView();
		// The divider drawable is cleared first because ListView resets the divider height to 0
		// when given a null drawable. Setting the height afterwards leaves a plain gap between
		// rows.
		swipeListView.setDivider(null);
		swipeListView.setDividerHeight((int) getResources().getDimension(
				R.dimen.divider_height_10));
		swipeListView.setCacheColorHint(getResources().getColor(
				R.color.transparent));
		progress = (ProgressBar) findViewById(R.id.progress);

		sourceData = new ArrayList<StuSignArriveAndNotArrive>();

		// The adapter starts on an empty list and is filled later by onResume and by the student
		// response handler.
		adapter = new MySwipeListAdapter(this, sourceData);
		adapter.setOnCancelBtnClick(btnShowHideListener);
		swipeListView.setAdapter(adapter);
		swipeListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						StuSignArriveAndNotArrive item = (StuSignArriveAndNotArrive) adapter
								.getItem(position);
						// Rows whose class status is 4, 5 or 6 are refused with a toast and left
						// untouched.
						if (item.getStudentClassStatus() == 4
								|| item.getStudentClassStatus() == 6
								|| item.getStudentClassStatus() == 5) {
							Toast.makeText(
									RecorderStuSignSwipeListActivity.this,
									"当前学生不可操作!", Toast.LENGTH_SHORT).show();

						} else {
							// Both status fields are set to 2 and the row is written back by id.
							// Later table queries, including the not-arrived count just below,
							// therefore see the change.
							item.setArriveOrNotarrive(2);
							item.setAttendClassStatus(2);
							long ID = item.getId();
							dbHelper.updatePieceOfData(ID, item);

							// The item leaves the adapter only when the animation ends. The table
							// row itself stays and is updated.
							collapseArrive(view, position, adapter);
							updateDelNums();
						}
					}

				});

		swipeListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(
							AdapterView<?> parent, View view, final int position,
							long id) {

						currentItem = (StuSignArriveAndNotArrive) adapter.getItem(position);

						// Only rows with attend status 3 or 4 that also have isSearch 1 get the
						// period dialog. Returning true consumes the long press, so the tap
						// handler does not also mark the row.
						if ((currentItem.getStudentAttendClassStatus() == 4 || currentItem
								.getStudentAttendClassStatus() == 3)
								&& currentItem.getIsSearch() == 1) {
							LL.i(TAG,
									currentItem.getStudentId() + "");

							loadKouBanChiShu(currentItem
									.getStudentId() + "");
							return true;
						}
						// Returns false, so on other rows the item click also runs when the finger
						// lifts.
						return false;
					}
				});

	}

	@Override
	public void initData() {
		super.initData();
		// Precondition: the starting intent must carry a StuSignEntity under "item".
		bean = (StuSignEntity) getIntent().getSerializableExtra("item");
		dbHelper = WdOpenHelper.getInstanceWdOpenHelper(getApplicationContext());
		title.setText(bean.getClassPeriodName());
		// Both callbacks are empty, which matches the refresh gestures being disabled in initView.
		refreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

					}

				});
		refreshView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back from another screen re-requests the student list and
		// inserts the result again.
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt from rows with arrive value 1 each time the screen comes to the
		// front. On first display this runs before the network reply, so the list may stay empty
		// until onSuccess fills it.
		sourceData.clear();
		adapter.updateSourceData(sourceData);
		sourceData = dbHelper
				.querySourceListFromSTUSIGN(1);
		adapter.updateSourceData(sourceData);
		updateDelNums();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left: {
			finish();
			break;
		}
		case R.id.title_img_right: {
			Intent inText = new Intent(this, StuNotArriveSwipeListActivity.class);
			inText.putExtra("item", bean);
			startActivity(inText);
			break;
		}
		case R.id.finish:
			// Upload is blocked while any searched row has both classPeriodId and fromSchool
			// empty. Those two fields are filled only by itemsListener after the long-press
			// dialog.
			for (StuSignArriveAndNotArrive item : sourceData) {
				if (item.getIsSearch() == 1
						&& TextUtils.isEmpty(item.getClassPeriodId())
						&& TextUtils.isEmpty(item.getFromSchool())) {
					Toast.makeText(RecorderStuSignSwipeListActivity.this,
							"请选择" + item.getStudentName() + "的扣费班期", Toast.LENGTH_LONG)
							.show();
					return;
				}

			}
			// The upload set comes from a separate table query, not from the displayed sourceData.
			List<StuSignArriveAndNotArrive> temp = dbHelper
					.queryUploadSourceListFromSTUSIGN();
			LL.i(TAG, "temp size:" + temp.size());
			String json = JsonUtil.packUpdateDataToJson(temp, bean);
			LL.i("upload", json);
			postLoad(json);

			break;
		case R.id.remark:
			Intent in = new Intent(this, HistoryRemarkActivity.class);
			in.putExtra("NAME", bean.getClassPeriodName());
			startActivity(in);
			break;
		case R.id.title_img_right_sec: {
			Intent intent = new Intent(this, StuSignSearchMain.class);
			intent.putExtra(CLASSPERIODID, bean.getClassPeriodId());
			LL.i(TAG, "CLASSPERIODID:" + bean.getClassPeriodId());
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCancelBtnClick(int position) {
		swipeListener.generateDismissAnimate(position);
	}

	@Override
	public void onShowViewBtnClick(View needShowView, int position) {
		needShowView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHidenViewBtnClick(
			View needHideView, int position) {
		needHideView.setVisibility(View.GONE);
	}

	private void loadData() {
		progress.setVisibility(View.VISIBLE);

		RequestParams params = new RequestParams();
		// The students are keyed by timetable id, class period id, today's date and the selected
		// account.
		params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
		params.put("classPeriodId", bean.getClassPeriodId());
		params.put("signingDate", TimeUtil.getCurrentDate());
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.CLASS_STUDENT, params, responseHandler);
		LL.i(TAG, WWWURL.CLASS_STUDENT + "?" + params.toString());
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

			Toast.makeText(RecorderStuSignSwipeListActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			String json = new String(responseBody);
			LL.i(TAG, json);
			// The parsed students are inserted and the insert count decides the next step. With
			// zero or fewer rows inserted, the list and count are left as they were and only the
			// spinner is hidden.
			int nums = dbHelper.insertDataToSTUSIGN(JsonUtil
					.parseClassStudent(json));
			if (nums <= 0) {
				progress.setVisibility(View.GONE);
			} else {
				sourceData = dbHelper
						.querySourceListFromSTUSIGN(1);
				progress.setVisibility(View.GONE);
				adapter.updateSourceData(sourceData);
				updateDelNums();
			}
		}
	};

	/**
	 * Slides the tapped row 1000px to the left, then shrinks its height from the measured height
	 * to 0, and only then removes the item that was at position index from the adapter. The two
	 * steps run one after the other, each 100 ms, so the row disappears in about 200 ms. The item's
	 * position is looked up again when the animation ends.
	 */
	private void collapseArrive(final View v, final int index,
			final MySwipeListAdapter adapter) {

		// The item is captured by reference because its index may shift during the 200 ms
		// animation. For example, if rows 2 and 3 are tapped quickly, removing row 2 moves the old
		// row 3 to index 2, and the end listener finds it by identity instead.
		final Object removedItem = adapter.getItem(index);
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationX", 0, -1000);
		anim.setDuration(animationDuration);

		// The measured height is the start value. Each frame writes the shrinking height into the
		// layout params and requests a layout, squeezing the row to 0.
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
				for (int i = 0; i < adapter.getCount(); i++) {
					if (adapter.getItem(i) == removedItem) {
						adapter.remove(i);
						break;
					}
				}
				super.onAnimationEnd(animation);
			}

		});
		anim2.setDuration(animationDuration);

		AnimatorSet set = new AnimatorSet();
		// before() starts the height collapse only after the slide has finished.
		set.play(anim).before(anim2);
		set.start();
	}

	AsyncHttpResponseHandler updateReasonHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(RecorderStuSignSwipeListActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			String json = new String(responseBody);
			// The parsed boolean goes back under "STATUS" with RESULT_OK whether it is true or
			// false. The activity then finishes, and onDestroy clears the local table.
			boolean b = JsonUtil.parseSecondResponseJson(json);
			Intent in = new Intent();
			in.putExtra("STATUS", b);
			RecorderStuSignSwipeListActivity.this.setResult(Activity.RESULT_OK,
					in);
			RecorderStuSignSwipeListActivity.this.finish();
			progress.setVisibility(View.GONE);
		}

	};

	/**
	 * 更新未到人数的角标
	 */
	public void updateDelNums() {
		// The count comes from a table query, not from the size of sourceData.
		rightBtn.setText("未到(" + dbHelper.queryNotArriveAmount() + ")");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every row in the local table is dropped, so the next visit starts from a fresh download.
		dbHelper.cleanAllData();
	}

	public void postLoad(String json) {
		LL.i(TAG, json);
		progress.setVisibility(View.VISIBLE);

		RequestParams params = new RequestParams();
		// The charge count is always sent as "1". The record payload travels as the json parameter
		// built in the finish branch.
		params.put("kouFeiCount", "1");
		params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
		params.put("userId", AccountManage.getUserId());
		params.put("json", json);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.EXECUTIVE_SAVEATTENDCLASSRECORD, params,
				updateReasonHandler);
	}

	/**
	 * Fetches the class periods the given student can be charged against. The reply is handled by
	 * loadKouBanChiShuHandler.
	 */
	public void loadKouBanChiShu(String stuid) {
		progress.setVisibility(View.VISIBLE);

		RequestParams params = new RequestParams();
		params.put("studentId", stuid);
		params.put("customerId", LoginManage.getSelectAccount());
		WodeRestClient.post(WWWURL.SIGN_COURSENAME, params,
				loadKouBanChiShuHandler);
	}

	AsyncHttpResponseHandler loadKouBanChiShuHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onFailure(int statusCode,
				Header[] headers, byte[] responseBody,
				Throwable error) {
			Toast.makeText(RecorderStuSignSwipeListActivity.this, "链接失败,请重试!",
					Toast.LENGTH_SHORT).show();
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			progress.setVisibility(View.GONE);
			String json = new String(responseBody);
			// If the reply parses to an empty list, no dialog opens and no message is shown. The
			// spinner is already hidden at that point.
			periodList = JsonUtil.parseClassPeriodJson(json);
			if (periodList.size() != 0) {
				showDialog(itemsListener);
				LL.i(TAG, json);
			}

		}

	};

	private DialogInterface.OnClickListener itemsListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the dialog row index. It equals the periodList index because DialogAdapter
			// renders that same list in order.
			ClassPeriodEntity item = periodList.get(which);

			// Both ids are stored as strings and persisted. This makes the finish check pass for
			// this row.
			currentItem.setClassPeriodId(item.getClassPeriodId() + "");
			currentItem.setFromSchool(item.getSchoolId() + "");
			long ID = currentItem.getId();
			dbHelper.updatePieceOfData(ID, currentItem);
		}

	};

	private void showDialog(DialogInterface.OnClickListener listener) {

		// This local adapter shadows the list adapter field. It only serves the dialog rows.
		DialogAdapter adapter = new DialogAdapter();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择扣费课期").setAdapter(adapter, listener);
		builder.create().show();
	}

	class DialogAdapter extends android.widget.BaseAdapter {

		@Override
		public int getCount() {
			return periodList.size();
		}

		@Override
		public Object getItem(int position) {
			return periodList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			ClassPeriodEntity item = periodList.get(position);
			// A fresh row view is inflated on each call instead of reusing convertView, showing
			// only the period name.
			View view = getLayoutInflater().inflate(
					R.layout.dialog_content_item, null);
			TextView textview = (TextView) view.findViewById(R.id.content);
			textview.setText(item.getClassPeriodName());
			return view;
		}

	}

}
