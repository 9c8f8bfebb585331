/*
 * Shows the user's pending and handled approval items in one pull-to-refresh list, with the two
 * tab buttons switching between two lists that are paged separately. initView wires the views, the
 * refresh callbacks and the item routing, then creates both lists. A pull refresh picks its
 * request by the current state field. Each request disables the list and posts to its own
 * endpoint. Its response handler appends the parsed page to its own list and rebinds the shared
 * adapter only while that list's tab is current. Tapping an item opens a detail activity chosen by
 * the item's template number and a flag looked up in resource arrays.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.AdminMagBean;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 办公管理主界面 .
 * 
 */
public class AdminManagerMain extends SchoolBaseActivity implements
		View.OnClickListener {

	private final static String TAG = "AdminManagerMain";

	public final static String PERSONBEAN_APPROVAL = "personBeanApproval";

	public final static String PERSONBEAN_RECEIVER = "personBeanReceiver";

	public final static String WHICH_KINDS_OF_APPROVAL = "KINDS";

	public final static String BEAN = "bean";

	/** 报销(templateId) . */
	public final static int APPROVAL_FLAG_BX = 4656;
	/** 资产(templateId) . */
	public final static int APPROVAL_FLAG_ZC = 4657;
	/** 总务(templateId ). */
	public final static int APPROVAL_FLAG_GENERAL = 4658;
	/** 调拨(templateId ). */
	public final static int APPROVAL_FLAG_DB = 4659;
	/** 入库(templateId ). */
	public final static int APPROVAL_FLAG_RK = 4660;
	/** 出库(templateId ). */
	public final static int APPROVAL_FLAG_CK = 4661;
	/** 报损(templateId ). */
	public final static int APPROVAL_FLAG_BS = 4662;
	/** 课程暂停(templateId ). */
	public final static int APPROVAL_FLAG_KCZT = 4663;
	/** 课程解锁(templateId ). */
	public final static int APPROVAL_FLAG_KCJX = 4664;
	/** 课程退课(templateId ). */
	public final static int APPROVAL_FLAG_KCTK = 4665;
	/** 课程退费(templateId ). */
	public final static int APPROVAL_FLAG_KCTF = 4672;
	/** 课程优惠(templateId ). */
	public final static int APPROVAL_FLAG_KCYH = 4673;
	/** 确保数据只在第一次点击“未处理”时加载 */
	public static boolean notDealFirstClick = false;
	/** 确保数据只在第一次点击“已处理”时加载 */
	public static boolean dealFistClick = false;
	/** 标题中返回按钮 . */
	private ImageButton leftBtn;
	/** 下方按钮包含的布局 . */
	private LinearLayout titlebg;
	/** 标题中右侧按钮 . */
	private ImageButton rightBtn;
	/** 下方的按钮按钮（未处理） . */
	private Button notDeal;
	/** 下方的按钮按钮（已处理） . */
	private Button dealed;
	/** 是否还有更多数据可加载 . */
	private boolean hasMoreNotDeal;
	/**
	 * Counterpart of hasMoreNotDeal for the handled list; both start true, are reset to true by a
	 * pull-down on their tab, and become false when a response leaves the list empty or brings an
	 * empty page.
	 */
	private boolean hasMoreDeal;
	/** listview Item数据源（未处理） . */
	private List<AdminMagBean> sourceDataNotDeal;
	/** listview Item数据源（已处理） . */
	private List<AdminMagBean> sourceDataDealed;
	/** 标记pagindex的值（未处理） . */
	private int pageIndexNotDeal;
	/** 标记pagindex的值（已处理） . */
	private int pageIndexDeal;
	/**
	 * Wraps lv; pull-down restarts paging and pull-up loads the next page, in each case for
	 * whichever list the state field selects.
	 */
	private PullToRefreshListView refreshListView;
	/** 展示列表的 listview . */
	private ListView lv;
	/** listview Item的适配器 . */
	private AdminManageAdapter adapter;

	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Values of state; they decide which list the refresh callbacks request and which response may
	 * rebind the adapter.
	 */
	private static final int NOTDEAL = 0;
	private static final int DEALED = 1;
	private int state;

	/**
	 * init method .
	 * 
	 */
	public AdminManagerMain() {
		// Paging starts at page 1 for both lists, and both are assumed to have more data until a
		// response shows otherwise.
		pageIndexNotDeal = 1;
		pageIndexDeal = 1;
		hasMoreNotDeal = true;
		hasMoreDeal = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();

		LoginManage.getInstance(this);
		AccountManage.getInstance(this);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		rightBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.title_fly));
		titlebg = (LinearLayout) findViewById(R.id.titlebg);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		notDeal = (Button) findViewById(R.id.notDealBtn);
		notDeal.setOnClickListener(this);
		dealed = (Button) findViewById(R.id.DealBtn);
		dealed.setOnClickListener(this);
		notDeal.setTextColor(getResources().getColor(R.color.blue));
		dealed.setTextColor(getResources().getColor(R.color.white));
		// notDelBtnClick only changes the title background, the button colours and the state, so
		// it can run before refreshListView is looked up; dealedBtnClick could not, because it
		// calls refreshListView.
		notDelBtnClick();

		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		// With scroll loading off, the next page loads only on an explicit pull-up.
		refreshListView.setScrollLoadEnabled(false);
		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Both page indexes go back to 1, but only the current tab's list is
						// cleared and requested again; the other list keeps its items.
						pageIndexNotDeal = 1;
						pageIndexDeal = 1;
						if (getState() == NOTDEAL) {
							sourceDataNotDeal.clear();
							hasMoreNotDeal = true;
							requestNotDealData();
						} else if (getState() == DEALED) {
							sourceDataDealed.clear();
							hasMoreDeal = true;
							requestDealData();
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (getState() == NOTDEAL) {
							// Only the current tab's index advances. It is not stepped back when
							// the page comes back empty or the request fails, so the next pull-up
							// asks for the page after it.
							pageIndexNotDeal = pageIndexNotDeal + 1;
							requestNotDealData();
						} else if (getState() == DEALED) {
							pageIndexDeal = pageIndexDeal + 1;
							requestDealData();
						}

					}
				});
		refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());

		lv = refreshListView.getRefreshableView();
		lv.setDivider(null);
		lv.setDividerHeight((int) getResources().getDimension(
				R.dimen.divider_height_10));
		lv.setCacheColorHint(getResources().getColor(R.color.transparent));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AdminMagBean item = (AdminMagBean) adapter.getItem(position);
				// getTemplateFlag runs on every tap before any branching, so an item with an empty
				// executive type name throws NullPointerException, even for templates 5 and 6,
				// whose routing ignores the flag.
				int templateFlag = getTemplateFlag(item.getExecutiveTypeName());

				int templateIndex = item.getTemplate();
			 
				LL.i(TAG, "onItemClick");
				LL.i(TAG, templateIndex + "的值");
				LL.i(TAG, templateFlag + "");
				// templateIndex picks a family and templateFlag the screen within it. Template 1
				// always opens a screen, but in the other families an unmatched flag (for example
				// template 2 with flag 0) opens nothing. Every started screen gets the item under
				// the "bean" extra.
				if (templateIndex == 1) {
					Intent in = null;
					switch (templateFlag) {
					case 7:
						in = new Intent(AdminManagerMain.this,
								GeneralTaskShowActivity.class);
						break;
					default:
						in = new Intent(AdminManagerMain.this,
								GeneralShowActivity.class);
						break;
					}
					in.putExtra("bean", item);
					startActivity(in);

				} else if (templateIndex == 2) {
					Intent in = null;
					switch (templateFlag) {
					case 14:// 入库
						LL.i(TAG, "入库");
						in = new Intent(AdminManagerMain.this,
								RkShowActivity.class);
						in.putExtra("bean", item);
						startActivity(in);
						break;

					case 15:// 出库
						LL.i(TAG, "出库");
						in = new Intent(AdminManagerMain.this,
								CkShowActivity.class);
						in.putExtra("bean", item);
						startActivity(in);

						break;

					case 13:// 调拨
						LL.i(TAG, "调拨");
						in = new Intent(AdminManagerMain.this,
								DbShowActivity.class);
						in.putExtra("bean", item);
						startActivity(in);

						break;
					case 16:// 报损
						in = new Intent(AdminManagerMain.this,
								BSshowActivity.class);
						in.putExtra("bean", item);
						startActivity(in);
						break;

					default:
						break;
					}
				} else if (templateIndex == 3 || templateIndex == 4) {
					Intent in;
					switch (templateFlag) {
					case 0:// 报销
						in = new Intent(AdminManagerMain.this,
								BxShowActivity.class);
						in.putExtra("bean", item);
						 
						startActivity(in);
						break;
					case 2:// 资产
						in = new Intent(AdminManagerMain.this,
								ZcShowActivity.class);
						in.putExtra("bean", item);
						startActivity(in);
						break;
					default:
						break;
					}
				} else if (templateIndex == 5) {
					Intent in = new Intent(AdminManagerMain.this,
							KCZTShowActivity.class);
					in.putExtra("bean", item);
					startActivity(in);
				} else if (templateIndex == 6) {
					Intent in = new Intent(AdminManagerMain.this,
							KCZTShowActivity.class);
					in.putExtra("bean", item);
					startActivity(in);
				} else {
					// Reached for any template number other than 1 to 6, including 0 and negative
					// values.
					Intent intent;
					switch (templateFlag) {
					case 1:// 课程退课
						intent = new Intent(AdminManagerMain.this,
								XSTKShowActivity.class);
						intent.putExtra("bean", item);
						startActivity(intent);

						break;
					case 18:// 课程退费
						Intent intent6;
						intent6 = new Intent(AdminManagerMain.this,
								KCTFShowActivity.class);
						intent6.putExtra("bean", item);
						startActivity(intent6);
						break;
					case 20:// 课程解锁
						Intent KcjxIntent = new Intent(AdminManagerMain.this,
								KCJXShowActivity.class);
						KcjxIntent.putExtra("bean", item);
						startActivity(KcjxIntent);
						break;
					case 21:// 课程优惠
						Intent kcyhIntent = new Intent(AdminManagerMain.this,
								KCYHShowActivity.class);
						kcyhIntent.putExtra("bean", item);
						startActivity(kcyhIntent);
						break;
					default:
						break;
					}
				}
			}
		});
		// The refresh callbacks and the response handlers use these lists without a null check, so
		// no refresh or request may deliver before this point.
		sourceDataNotDeal = new ArrayList<AdminMagBean>();
		sourceDataDealed = new ArrayList<AdminMagBean>();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The state is reset to NOTDEAL before the pull refresh, so any refresh callback it
		// triggers acts on the not-dealt list, which the adapter shows from here on.
		notDelBtnClick();
		updateAdapterSource(sourceDataNotDeal);
		refreshListView.doPullRefreshing(true, 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initData() {
		// The state is set to NOTDEAL first, then switched at once to DEALED by dealedBtnClick, so
		// the handled list is the one bound here.
		setState(NOTDEAL);
		dealedBtnClick();
		// Because dealFistClick is static, only the first instance in the process sends this
		// direct request. Later instances rely on the pull refresh that dealedBtnClick starts.
		if (dealFistClick == false) {
			// Inside this branch the flag is false, so this always sets it to true.
			dealFistClick = !dealFistClick ? true : false;
			requestDealData();
		}
		updateAdapterSource(sourceDataDealed);
	}

	private void updateAdapterSource(List<AdminMagBean> source) {
		// A single adapter serves both tabs: the first call creates it and attaches it to lv, and
		// each later call only swaps its source list.
		if (adapter != null) {
			adapter.updateSouce(source);
		} else {
			adapter = new AdminManageAdapter(AdminManagerMain.this, source);
			lv.setAdapter(adapter);
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.admin_management_main;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.notDealBtn:
			notDelBtnClick();
			// This flag is only set here, and no request depends on it, unlike dealFistClick.
			if (notDealFirstClick == false) {
				notDealFirstClick = !notDealFirstClick ? true : false;
			}
			updateAdapterSource(sourceDataNotDeal);
			// notDelBtnClick starts no refresh of its own, unlike dealedBtnClick, so the not-dealt
			// tab starts one here on every tap; it clears the list first, so no direct request is
			// sent beside it.
			refreshListView.doPullRefreshing(true, 500);

			break;
		case R.id.DealBtn:
			// Every tap on this tab starts a pull refresh through dealedBtnClick. The extra direct
			// request is sent only on the first tap in the process.
			dealedBtnClick();
			if (dealFistClick == false) {
				dealFistClick = !dealFistClick ? true : false;
				requestDealData();
			}
			updateAdapterSource(sourceDataDealed);
			break;
		case R.id.title_img_left:
			finish();
			break;
		case R.id.title_img_right:
			startActivity(new Intent(this, ShowSquareActivity.class));
			break;
		default:
			break;
		}

	}

	private void notDelBtnClick() {
		titlebg.setBackgroundResource(R.drawable.bg_left_btn);
		notDeal.setTextColor(getResources().getColor(R.color.deep_blue));
		dealed.setTextColor(getResources().getColor(R.color.white));
		setState(NOTDEAL);
	}

	private void dealedBtnClick() {
		// The refresh is requested before the state switches to DEALED. The refresh callback reads
		// the state at the time it runs to choose a list.
		refreshListView.doPullRefreshing(true, 500);
		titlebg.setBackgroundResource(R.drawable.bg_right_btn);
		notDeal.setTextColor(getResources().getColor(R.color.white));
		dealed.setTextColor(getResources().getColor(R.color.deep_blue));
		setState(DEALED);
	}

	/**
	 * 请求未处理的事件数据.
	 */
	public void requestNotDealData() {
		RequestParams params = new RequestParams();
		params.put("userid", AccountManage.getUserId());
		params.put("pageindex", pageIndexNotDeal);
		// The date range is sent empty, so only pageindex narrows what the server returns.
		params.put("begindate", "");
		params.put("enddate", "");
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		// Item taps are ignored until a response handler enables the list again.
		lv.setEnabled(false);
		WodeRestClient.post(WWWURL.ADMIN_NOTDEAL, params,
				notDealResponseHandler);
		LL.d(TAG, WWWURL.ADMIN_NOTDEAL + "?" + params.toString());
	}

	/**
	 * 请求已处理的事件数据.
	 */
	public void requestDealData() {
		RequestParams params = new RequestParams();
		params.put("userid", AccountManage.getUserId());
		params.put("pageindex", pageIndexDeal);
		params.put("begindate", "");
		params.put("enddate", "");
		params.put("schoolid", LoginManage.getSelectedSchoolAreaID());
		params.put("customerid", LoginManage.getSelectAccount());
		lv.setEnabled(false);
		WodeRestClient.post(WWWURL.ADMIN_DEAL, params, dealResponseHandler);
	}

	/**
	 * 未处理的事件返回的json转变为对象.
	 */

	AsyncHttpResponseHandler notDealResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
			List<AdminMagBean> temp = null;
			// Decoded with the platform default charset.
			String json = new String(bytes);
			LL.i(TAG, json);
			temp = JsonUtil.parseAdminDealOrNotDealJson(json);
			// Each page is appended, so pulling up three times with 10 items per page leaves 30
			// items. A pull-down clears the list before its page 1 arrives.
			sourceDataNotDeal.addAll(temp);
			// An empty list after appending, such as page 1 with no items, ends the refresh and
			// turns off load-more without a toast.
			if (sourceDataNotDeal.size() == 0) {
				hasMoreNotDeal = false;
				
				refreshListView.onPullDownRefreshComplete();
				refreshListView.onPullUpRefreshComplete();
				refreshListView.setHasMoreData(hasMoreNotDeal);
			} else {
				// If the list is non-empty but the page is empty, for example 20 items held and
				// page 3 returning 0, the end of the data is marked and the toast shows while the
				// 20 items stay.
				if (temp.size() == 0) {
					hasMoreNotDeal = false;
					Toast.makeText(AdminManagerMain.this, "没有更多数据!", 0).show();
				}
				LL.i(TAG, "temp.size=" + temp.size());
				// This rebinds the adapter to the not-dealt list only while that state is
				// current.
				if (getState() == NOTDEAL) {
					updateAdapterSource(sourceDataNotDeal);
				}
				refreshListView.onPullDownRefreshComplete();
				refreshListView.onPullUpRefreshComplete();
				refreshListView.setHasMoreData(hasMoreNotDeal);
				lv.setEnabled(true);
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// On failure the loaded items are kept, and the view is told there is no more data.
			// hasMoreNotDeal itself is unchanged until the next pull-down resets it.
			Toast.makeText(AdminManagerMain.this, "加载失败，请重新加载!", 0)
					.show();
			Log.d(TAG, "refreshListView.onPullDownRefreshComplete()");
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			refreshListView.setHasMoreData(false);
			lv.setEnabled(true);
		}

	};

	/**
	 * 将已处理的事件返回的json转变为对象.
	 */
	AsyncHttpResponseHandler dealResponseHandler = new AsyncHttpResponseHandler() {
		// Same flow as notDealResponseHandler, applied to sourceDataDealed and hasMoreDeal, with a
		// rebind only while the state is DEALED.
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
			List<AdminMagBean> temp = null;
			String json = new String(bytes);
			LL.i("detail", json);
			temp = JsonUtil.parseAdminDealOrNotDealJson(json);
			sourceDataDealed.addAll(temp);
			if (sourceDataDealed.size() == 0) {
				hasMoreDeal = false;
				
				refreshListView.onPullDownRefreshComplete();
				refreshListView.onPullUpRefreshComplete();
				refreshListView.setHasMoreData(hasMoreDeal);
			} else {
				if (temp.size() == 0) {
					hasMoreDeal = false;
					Toast.makeText(AdminManagerMain.this, "没有更多数据!", 0).show();
				}
				LL.i(TAG, "temp.size=" + temp.size());
				if (getState() == DEALED) {
					updateAdapterSource(sourceDataDealed);
				}
				refreshListView.onPullDownRefreshComplete();
				refreshListView.onPullUpRefreshComplete();
				refreshListView.setHasMoreData(hasMoreDeal);
				lv.setEnabled(true);
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// Same handling as the pending list's failure: items kept, load-more turned off on the
			// view, list enabled again.
			Toast.makeText(AdminManagerMain.this, "加载失败，请重新加载!", 0)
					.show();
			Log.d(TAG, "refreshListView.onPullDownRefreshComplete()");
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			refreshListView.setHasMoreData(false);
			lv.setEnabled(true);
		}
	};

	/**
	 * Only notDelBtnClick, dealedBtnClick and initData change the state; the refresh callbacks and
	 * response handlers only read it.
	 */
	private void setState(int state) {
		this.state = state;
	}

	private int getState() {
		return state;
	}

	/**
	 * 根据传入的关键字匹配模板
	 * 
	 * @param key
	 *            要搜索的关键字
	 * @return 匹配到的模板标志，未匹配到时为-1
	 */
	private int getTemplateFlag(String key) {
		// Looks the key up in R.array.templates and returns the number at the same index of
		// R.array.template_int, so the two arrays must stay in the same order. If the key matches
		// entry 3, the result is template_int[3]; if it matches nothing, -1 is returned, and in
		// every branch -1 reaches a default case.
		int templateflag = -1;
		if (TextUtils.isEmpty(key)) {
			// An empty or null key is rejected here instead of returning -1.
			throw new NullPointerException("搜索的关键字不能为空");
		}
		String[] ts = getResources().getStringArray(R.array.templates);
		int[] is = getResources().getIntArray(R.array.template_int);

		for (int i = 0; i < ts.length; i++) {
			if (key.equals(ts[i])) {
				templateflag = i;
				break;
			}
		}
		if (templateflag != -1) {
			templateflag = is[templateflag];
		}

		return templateflag;
	}
}
