/*
 * Fills ThingShareMain's list with one row per ContentEntity, reusing row views through ViewHolder
 * tags and giving each row its own comment list adapter and image grid adapter. Taps on like,
 * comment and collect in the row's BottomLittleTools post requests through WodeRestClient. They
 * then update the ContentEntity in place and call notifyDataSetChanged, so every visible row is
 * rebound from the changed data. Sending a comment stores the row position in the static
 * currentListViewPosition and calls ThingShareMain.initData() on success. Image taps open
 * PicturesBrowseActivity with the POSITION and DATA extras, and "more" opens MoreDiscussActivity
 * with the row's comments.
 */
package com.PelvoDex.SchoolTeacher.business.thingshare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.business.teachachieve.MoreDiscussActivity;
import com.PelvoDex.SchoolTeacher.business.thingshare.ThingShareEntity.ContentEntity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.CheckMessage;
import com.PelvoDex.SchoolTeacher.ui.BottomLittleTools;
import com.PelvoDex.SchoolTeacher.ui.BottomLittleTools.OnBottomLittleImageClickListener;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

/**
 * 类描述：物品分享列表适配器
 */
public class ThingShareAdapter extends BaseAdapter {
	private static final String TAG = "ThingShareAdapter";
	private ThingShareMain context;
	/**
	 * These three flags are static, so calling a show method on any adapter instance changes the
	 * value seen by every instance.
	 */
	private static boolean SHOW_DISSCUSS_AREA = false; // 是否显示动态评论区域
	private static boolean SHOW_NAME_TIME_AREA = false;// 是否显示姓名和时间区域
	private static boolean SHOW_TITLE_SUBTITLE_AREA = false;// 是否显示标题和子标题区域
	/**
	 * The caller's list is kept by reference, so entries the callbacks change are the ones shown
	 * again on the next rebind.
	 */
	private List<ContentEntity> dataSource;
	/**
	 * Overwritten by each like, collect or responseHandlerNice response; it only holds the most
	 * recently parsed reply.
	 */
	private CheckMessage bean;
	/**
	 * This is written when a comment is sent or a page is pulled up, and shared by all adapter instances.
	 */
	public static int currentListViewPosition;//点击评论时的当前位置

	/**
	 * Decodes the body with the platform charset, parses it into a CheckMessage, keeps it in bean
	 * and toasts its description; duration 0 equals Toast.LENGTH_SHORT.
	 */
	AsyncHttpResponseHandler responseHandlerNice = new AsyncHttpResponseHandler() {
		@SuppressWarnings("deprecation")
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String check = new String(arg2);
			LL.i(TAG, check);
			bean = JsonUtil.parseCheckMessage(check);
			Toast.makeText(context, bean.getDescription(), 0).show();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

		}
	};

	// 数据源，即要在适配器中显示的数据集合
	public ThingShareAdapter(ThingShareMain context, List<ContentEntity> datalist) {
		super();
		this.context = context;
		this.dataSource = datalist;
	}

	// 返回数据项的数目
	public int getCount() {

		// Requires a non-null list; the count follows the list's current size each time the
		// ListView asks.
		return dataSource.size();
	}

	// 返回数据项
	public Object getItem(int position) {
		return dataSource.get(position);
	}

	// 返回数据项的id
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if entries are inserted or
		// removed.
		return position;
	}

	public void showDiscussArea(boolean isShow) {
		SHOW_DISSCUSS_AREA = isShow;
	}

	public void showNameTimeArea(boolean isShow) {
		SHOW_NAME_TIME_AREA = isShow;
	}

	public void showTitleSubTitleArea(boolean isShow) {
		SHOW_TITLE_SUBTITLE_AREA = isShow;
	}

	// 输入参数依次为数据源集合中的数据项索引、缓存View、ListView
	// 返回的view为当前选择项呈现在ListView中的View
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		final ContentEntity item = dataSource.get(position);
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child lookups are cached once in the tag.
		if (convertView == null) {
			// 获取每个选项视图，第二个参数是父视图
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.thing_share_main_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.primarytitle);
			holder.subTitle = (TextView) convertView.findViewById(R.id.subTitle);
			holder.subTime = (TextView) convertView.findViewById(R.id.subTime);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.showAllContent = (TextView) convertView.findViewById(R.id.showAllContent);
			holder.controlTools = (BottomLittleTools) convertView.findViewById(R.id.ngc);
			holder.from = (TextView) convertView.findViewById(R.id.from);
			holder.imageContainer = (GridView) convertView.findViewById(R.id.imageContainer);
			holder.tv_discuss_content = (ListView) convertView.findViewById(R.id.tv_discuss_content);
			holder.more = (TextView) convertView.findViewById(R.id.more);
			holder.tv_discuss = (TextView) convertView.findViewById(R.id.tv_discuss); // 评论数量
			holder.head = (CircularImageView) convertView.findViewById(R.id.head);
			convertView.setTag(holder);// 隐藏在convertView里

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置，这一步是将相应的数据从数据源取出，填充到布局view中
		StringBuffer buffer = new StringBuffer();
		// 评论赞的默认值
		boolean like = false;
		// Any non-zero isLike counts as liked, for example 1 or 2, and only 0 means not liked;
		// isCollect below uses the same rule.
		if (item.getIsLike() == 0) {
			like = false;
		} else {
			like = true;
		}
		holder.controlTools.setLike(like);
		// 收藏默认值
		boolean collect = false;
		if (item.getIsCollect() == 0) {
			collect = false;
		} else {
			collect = true;
		}
		holder.controlTools.setCollect(collect);

		// 设置评论内容
		final List<ContentEntity.CommentsEntity> commentsEntityList = item.getComments();
		// Both views are hidden first because a recycled row may still show the comments of the
		// item it displayed before.
		holder.tv_discuss_content.setVisibility(View.GONE);
		holder.more.setVisibility(View.GONE);
		if (commentsEntityList != null && commentsEntityList.size() > 0) {
			holder.tv_discuss_content.setVisibility(View.VISIBLE);
			// "more" appears only for two or more comments; with exactly one, the inline list is
			// shown alone.
			if (commentsEntityList.size() > 1) {
				holder.more.setVisibility(View.VISIBLE);
				holder.more.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, MoreDiscussActivity.class);
						// The cast needs the runtime list object to implement Serializable,
						// otherwise it throws ClassCastException when tapped.
						intent.putExtra("morediscuss", (Serializable) commentsEntityList);
						intent.setAction("ThingShareMain");
						context.startActivity(intent);
					}
				});
			}

			// A fresh adapter is built on every bind so its rows read this item's
			// commentsEntityList, which the anonymous class captures.
			holder.tv_discuss_content.setAdapter(new BaseAdapter() {
				DiscussContentItemHolder discussContentItemHolder;

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					if (convertView == null) {
						discussContentItemHolder = new DiscussContentItemHolder();
						convertView = View.inflate(context, R.layout.discuss_content_item, null);
						discussContentItemHolder.student_name = (TextView) convertView.findViewById(R.id.student_name);
						discussContentItemHolder.dict_name = (TextView) convertView.findViewById(R.id.dict_name);
						discussContentItemHolder.content = (TextView) convertView.findViewById(R.id.content);
						convertView.setTag(discussContentItemHolder);
					} else {
						discussContentItemHolder = (DiscussContentItemHolder) convertView.getTag();
					}
					discussContentItemHolder.student_name.setText(commentsEntityList.get(position).getStudentName());
					// A colon is appended to the dict name, giving text such as "name:" before the
					// comment body.
					discussContentItemHolder.dict_name.setText(commentsEntityList.get(position).getDictName() + ":");
					discussContentItemHolder.content.setText(commentsEntityList.get(position).getContent());
					return convertView;
				}

				@Override
				public long getItemId(int arg0) {
					return arg0;
				}

				@Override
				public Object getItem(int arg0) {
					return commentsEntityList.get(arg0);
				}

				@Override
				public int getCount() {
					return commentsEntityList.size();
				}
			});

			holder.tv_discuss.setText(new StringBuilder().append(commentsEntityList.size()).toString()); // 评论数量
		}
		// 设置头像
		if (TextUtils.isEmpty(item.getPhotos())) {
			// Only sex "1" selects the male default; any other value, including null, falls
			// through to the female default.
			if ("1".equals(item.getSex())) { // 男
				holder.head.setImageResource(R.drawable.def_head_male);
			} else {
				holder.head.setImageResource(R.drawable.def_head_female);
			}
		} else {
			// The ternary yields "1" or "0", which parseInt turns into 1 or 0, so the same
			// male/female rule also chooses the network image call's variant.
			WodeRestClient.displayUserImage(context, item.getPhotos(),
					Integer.parseInt("1".equals(item.getSex()) ? "1" : "0"), holder.head);
		}
		// 设置标题
		holder.title.setText(item.getSchoolShareTitle());
		// 设置子标题
		holder.subTitle.setText(item.getPersonName());
		TextUtils.isEmpty(String.valueOf(item.getInsertTime()));
		// 设置内容
		holder.content.setText(item.getSchoolShareContent());
		// 设置来自：
		if (!TextUtils.isEmpty(item.getSchoolName())) {
			holder.from.setText("来自：" + item.getSchoolName());
		}

		// 评论赞
		holder.controlTools.setNice(item.getZanNum()); // 赞数量
		holder.controlTools.setCollectionNumber(item.getCollectNum()); // 收藏数量
		// This requires getComments() to be non-null even though the block above also allows null.
		holder.controlTools.setIMAmount(item.getComments().size()); // 评论数量

		// 评论赞事件
		final ViewHolder itemHolder = holder;
		// The like state is captured at bind time, so the toolbar flips relative to the bound
		// value while the item's flag flips from its current value.
		final boolean isLikeSnapshot = like;
		holder.controlTools.setOnBottomLittleImageClick(new OnBottomLittleImageClickListener() {

			/**
			 * 赞事件
			 */
			@Override
			public void onNiceClick(View view, TextView nice) {
				// The toolbar and isLike change before the server answers. The server code then
				// moves zanNum: "0" adds one, "1" subtracts one. For example, zanNum 5 and isLike
				// 0 become isLike 1, and a "0" reply makes zanNum 6, shown on rebind.
				itemHolder.controlTools.setLike(!isLikeSnapshot);
				if (item.getIsLike() == 0) {
					item.setIsLike(1);
				} else {
					item.setIsLike(0);
				}
				int id = item.getSchoolShareId();
				RequestParams params = new RequestParams();
				params.put("customerId", LoginManage.getSelectAccount());
				params.put("type", 17);
				params.put("peopleId", AccountManage.getPersonId());
				params.put("peopleType", 2);
				params.put("contentId", id);
				params.put("contentType", 1);
				LL.i(TAG, WWWURL.CLICKZAN_URL + params.toString());
				WodeRestClient.post(WWWURL.CLICKZAN_URL, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String check = new String(arg2);
						LL.i(TAG, check);
						bean = JsonUtil.parseCheckMessage(check);
						String code = bean.getCode();
						if ("0".equals(code)) { // 点赞成功
							item.setZanNum(item.getZanNum() + 1); // 点赞数加1
						} else if ("1".equals(code)) {
							item.setZanNum(item.getZanNum() - 1); // 点赞数减1
							itemHolder.controlTools.setFocusable(true);
						}
						// Every reply that parses reaches here, so the whole list is rebound even
						// when the code is neither "0" nor "1".
						notifyDataSetChanged();
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

					}
				});
			}

			/**
			 * 讨论事件
			 */
			@Override
			public void onDiscussClick(View v, TextView discuss) {
				LayoutInflater factory = LayoutInflater.from(context);
				View textEntryView = factory.inflate(R.layout.comment_dialog, null);
				final EditText content_EditText = (EditText) textEntryView.findViewById(R.id.editText1);
				final Dialog alertDialog = new Dialog(context);
				// 设置要显示的视图
				alertDialog.setContentView(textEntryView);
				// 设置要显示的视图的属性，比如大小和位置：
				Window dialogWindow = alertDialog.getWindow();
				// The dialog is anchored to the bottom of the window with a transparent background
				// so only the comment layout is visible.
				dialogWindow.setGravity(Gravity.BOTTOM);
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				// 显示对话框
				alertDialog.show();
				// The focus request and keyboard call are posted with a delay, so they run on the
				// view's queue after show() has returned.
				content_EditText.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 获取焦点
						content_EditText.setFocusable(true);
						content_EditText.setFocusableInTouchMode(true);
						content_EditText.requestFocus();
						// 打开软键盘
						InputMethodManager inputManager = (InputMethodManager) content_EditText.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(content_EditText, 0);
					}
				}, 598);
				Button send_button = (Button) textEntryView.findViewById(R.id.button1);
				send_button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The static field keeps the tapped row's index so it stays available
						// after this adapter rebinds.
						currentListViewPosition = position; //记录当前评论的动态
						RequestParams requestParams = new RequestParams();
						requestParams.put("type", 15);
						requestParams.put("customerId", LoginManage.getSelectAccount());
						requestParams.put("schoolShareId", item.getSchoolShareId());
						// A space is always appended, so an empty field still sends " " as the
						// comment text.
						requestParams.put("commentContent", content_EditText.getText() + " ");
						requestParams.put("personId", AccountManage.getPersonId());
						requestParams.put("schoolId", LoginManage.getSelectedSchoolAreaID());
						requestParams.put("parentsType", 2);
						requestParams.put("shareType", item.getShareType());
						LL.i(TAG,
								WWWURL.TEACHING_ACHIEVEMENTS_URL + "?" + requestParams.toString());
						// The request is posted and the dialog is dismissed right after, without
						// waiting for the reply.
						WodeRestClient.post(WWWURL.TEACHING_ACHIEVEMENTS_URL, requestParams,
								new AsyncHttpResponseHandler() {

									@SuppressWarnings("deprecation")
									@Override
									public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
										String res = new String(arg2);
										LL.i(TAG, res);
										final CheckMessage cmBean = JsonUtil
												.parseCheckMessage(res);
										Toast.makeText(context,
												cmBean.getDescription(),
												Toast.LENGTH_SHORT)
												.show();
										itemHolder.tv_discuss_content
												.setVisibility(View.VISIBLE);
										// The displayed count is parsed from the TextView and
										// raised by one, so its text must be a plain integer or
										// parseInt throws NumberFormatException.
										itemHolder.tv_discuss
												.setText(new StringBuilder()
														.append(Integer.parseInt(itemHolder.tv_discuss
																.getText()
																.toString()) + 1)
														.toString());
										// Control returns to ThingShareMain, which owns the data
										// this adapter displays.
										context.initData();
									}

									@Override
									public void onFailure(int arg0, Header[] arg1, byte[] arg2,
											Throwable arg3) {
										// 网络失败时响应体可能为空
										String res = arg2 == null ? "" : new String(arg2);
										LL.i(TAG, res);
										Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT)
												.show();
										// The same visibility and count update as on success is
										// applied here, with a failure toast instead of the
										// server's description.
										itemHolder.tv_discuss_content.setVisibility(View.VISIBLE);
										itemHolder.tv_discuss.setText(new StringBuilder().append(
												Integer.parseInt(itemHolder.tv_discuss.getText()
														.toString()) + 1).toString());
									}
								});

						// 关闭对话框
						alertDialog.dismiss();
					}
				});
			}

			
			/**
			 * 收藏事件
			 */
			@Override
			public void onCollectionClick(View v, TextView collectionTV) {
				// 收藏效果
				itemHolder.controlTools.setCollect(true);
				// Collecting is one-way here: the toolbar and isCollect are set to collected
				// immediately, and nothing sets them back.
				item.setIsCollect(1);
				int id = item.getSchoolShareId();
				RequestParams params = new RequestParams();
				params.put("customerId", LoginManage.getSelectAccount());
				params.put("type", 5);
				params.put("peopleId", AccountManage.getPersonId());
				params.put("peopleType", 2);
				params.put("schoolShareId", id);
				params.put("schoolShareType", 1);
				WodeRestClient.post(WWWURL.MYCOLLECTION_URL, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String check = new String(arg2);
						LL.i(TAG, check);
						bean = JsonUtil.parseCheckMessage(check);
						String code = bean.getCode();
						// Code "0" adds one to collectNum and rebinds. Any other code leaves the
						// count unchanged and shows the already-collected toast.
						if ("0".equals(code)) {
							item.setCollectNum(item.getCollectNum() + 1);
							itemHolder.controlTools.setCollect(true);
							item.setIsCollect(1);
							notifyDataSetChanged();
						} else {
							Toast.makeText(context, "您已收藏过！", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

					}
				});
			}
		});// end 评论赞事件

		final List<ContentEntity.PhotolistEntity> imgPathlist = item.getPhotolist();
		// The photo list must be non-null, since size() is called on it directly.
		LL.i("size", String.valueOf(imgPathlist.size()));
		if (imgPathlist.size() > 0) {
			// The grid adapter reads item.getPhotolist() on each call instead of the captured
			// imgPathlist, so it follows the item's current list.
			holder.imageContainer.setAdapter(new BaseAdapter() {

				@Override
				public View getView(final int position, View convert, ViewGroup parent) {
					String path = item.getPhotolist().get(position).getImg();
					LL.i("path", path);
					ViewHolder imgHolder;
					if (convert == null) {
						imgHolder = new ViewHolder();
						convert = View.inflate(context, R.layout.item_simpleadapter_grid, null);
						imgHolder.iv = (ImageView) convert.findViewById(R.id.iv);
						convert.setTag(imgHolder);
					} else {
						imgHolder = (ViewHolder) convert.getTag();
					}
					// A new intent is built each time a cell is bound. Its extras are added only
					// on tap, so the same intent always carries the latest position and item.
					final Intent intent = new Intent(context, PicturesBrowseActivity.class);
					imgHolder.iv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							intent.putExtra(POSITION, position);
							// Passing the whole item compiles only because ContentEntity is
							// Serializable or Parcelable; PicturesBrowseActivity receives it under
							// DATA with the tapped index under POSITION.
							intent.putExtra(DATA, item);
							context.startActivity(intent);
						}
					});
					// fit() with centerCrop() scales each image to the cell size, and default_pic
					// is shown while loading and if loading fails.
					Picasso.with(context).load(path).fit().centerCrop().error(R.drawable.default_pic)
							.placeholder(R.drawable.default_pic).into(imgHolder.iv);
					return convert;
				}

				@Override
				public long getItemId(int arg0) {
					return arg0;
				}

				@Override
				public Object getItem(int arg0) {
					return item.getPhotolist().get(arg0).getImg();
				}

				@Override
				public int getCount() {
					return item.getPhotolist().size();
				}
			});

		} else {
			// Clearing the adapter keeps a recycled row from showing the previous item's pictures.
			holder.imageContainer.setAdapter(null);
		}

		return convertView;
	} // end getView

	// 定义一个内部类，用于存放一项的各个组件
	class ViewHolder {
		LinearLayout linear_title, nameTimeLayout, showDiscussContent;
		TextView title, subTitle, subTime, content, showAllContent, from, more, tv_discuss;
		BottomLittleTools controlTools;
		GridView imageContainer;
		ListView tv_discuss_content;
		ImageView iv;
		CircularImageView head;
	}
	
	/**
	 * Caches the three text views of one inline comment row so recycled comment rows skip
	 * findViewById.
	 */
	class DiscussContentItemHolder{
		TextView student_name, dict_name,content;
	}

	/**
	 * These are the intent extra keys the image grid uses when it opens PicturesBrowseActivity.
	 */
	public static final String POSITION = "POSITION";
	public static final String DATA = "DATA";
} // end adapter
