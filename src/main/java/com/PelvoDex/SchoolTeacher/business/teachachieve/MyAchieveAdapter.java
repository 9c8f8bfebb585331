/*
 * Binds a list of teaching-achievement entries into rows: time labels, text, a photo grid, a
 * comment list and a bottom bar for like, comment and collect. getView reuses views through a
 * holder and resets the parts that vary. It then builds nested adapters for the comments and
 * photos and attaches handlers that post to the server through WodeRestClient. Like and collect
 * responses change the ContentEntity in place and call notifyDataSetChanged, so the next bind
 * shows the new values. A sent comment instead makes the owning MyAchieveActivity rebuild its view
 * and reload its data.
 */
package com.PelvoDex.SchoolTeacher.business.teachachieve;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.CheckMessage;
import com.PelvoDex.SchoolTeacher.net.TeachResultBean.ContentEntity;
import com.PelvoDex.SchoolTeacher.net.TeachResultBean.ContentEntity.CommentEntity;
import com.PelvoDex.SchoolTeacher.net.TeachResultBean.ContentEntity.PhotopathEntity;
import com.PelvoDex.SchoolTeacher.ui.BottomLittleTools;
import com.PelvoDex.SchoolTeacher.ui.BottomLittleTools.OnBottomLittleImageClickListener;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的成果列表适配器
 * 
 */
public class MyAchieveAdapter extends BaseAdapter {
	private static final String TAG = "MyAchieveAdapter";
	/**
	 * Typed as MyAchieveActivity rather than Context because a successful comment calls its
	 * initView and initData; it is also the context for inflating, Picasso and starting
	 * activities.
	 */
	private MyAchieveActivity context;
	/**
	 * Held by reference, not copied: the click handlers change these ContentEntity objects
	 * directly, and notifyDataSetChanged rebinds from them.
	 */
	private List<ContentEntity> dataSource;
	/**
	 * Holds the last parsed like or collect response; each response overwrites it and it is read
	 * only right after parsing.
	 */
	private CheckMessage bean;
	/**
	 * POSITION and DATA are the extra keys for PictureBrowseActivity: the tapped photo's index in
	 * the grid and the whole entry.
	 */
	public static final String POSITION = "POSITION";
	public static final String DATA = "DATA";
	public static final String FLAG = "FLAG";

	public MyAchieveAdapter(MyAchieveActivity context,
			List<ContentEntity> dataSource) {
		this.context = context;
		this.dataSource = dataSource;

	}

	@Override
	public int getCount() {
		return dataSource.size();
	}

	@Override
	public Object getItem(int position) {
		LL.i("size", dataSource.size() + "");
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids change when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Final so the click and network callbacks below capture the entry bound at this call.
		final ContentEntity item = dataSource.get(position);

		List<PhotopathEntity> photopathEntityList = new ArrayList<PhotopathEntity>();
		LL.i("count", position + "");
		ViewHolder holder;
		// Inflates and looks up child views only when no recycled view is offered; otherwise the
		// cached lookups come back through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_achieve_main_item,
					null);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.LeftCornorNumber = (TextView) convertView
					.findViewById(R.id.leftCornorNumber);
			holder.tools = (BottomLittleTools) convertView
					.findViewById(R.id.tools);
			holder.imageContainer = (GridView) convertView
					.findViewById(R.id.imageContainer);
			holder.ll_comment_container = (LinearLayout) convertView
					.findViewById(R.id.ll_comment_container);
			holder.tv_discuss_content = (ListView) convertView
			.findViewById(R.id.tv_discuss_content);
			holder.more = (TextView) convertView.findViewById(R.id.more);
			holder.tv_discuss = (TextView) convertView.findViewById(R.id.tv_discuss);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		/**
		 * 把传过来的0和1转成false和true
		 */
		boolean isLike = false;
		// Any nonzero flag counts as liked, so 1 and 2 both give true.
		if (item.getIsLike() == 0) {
			isLike = false;
		} else {
			isLike = true;
		}
		holder.tools.setLike(isLike);

		boolean isCollect = false;
		if (item.getIsCollect() == 0) {
			isCollect = false;
		} else {
			isCollect = true;
		}
		holder.tools.setCollect(isCollect);

		StringBuffer comments = new StringBuffer();
		final List<CommentEntity> commentsEntityList = item.getComment();
		// Reset on every bind because a recycled row keeps the previous row's visibility and
		// count. Without this, a row with no comments could show another row's list and "more"
		// link.
		holder.tv_discuss_content.setVisibility(View.GONE);
		holder.more.setVisibility(View.GONE);
		holder.tv_discuss.setText("0");
		if (commentsEntityList != null
				&& commentsEntityList.size() > 0) {
			holder.tv_discuss_content.setVisibility(View.VISIBLE);
			// "More" appears only with two or more comments. The click passes the whole list as a
			// Serializable extra, so the cast succeeds only if the list from getComment implements
			// Serializable.
			if(commentsEntityList.size()>1){
				holder.more.setVisibility(View.VISIBLE);
				holder.more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,MoreDiscussActivity.class);
						intent.putExtra("morediscuss",(Serializable) commentsEntityList);
						intent.setAction("MyAchieveActivity");
						context.startActivity(intent);
					} 
				});
				
			}
			// A new inner adapter is made on each bind and covers the whole comment list. Its
			// holder field is shared across calls and is valid only within one getView.
			holder.tv_discuss_content.setAdapter(new BaseAdapter(){
				DiscussContentItemHolder discussContentItemHolder;
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					if(convertView==null){
						discussContentItemHolder = new DiscussContentItemHolder();
						convertView = View.inflate(context, R.layout.discuss_content_item, null);
						discussContentItemHolder.student_name = (TextView) convertView.findViewById(R.id.student_name);
						discussContentItemHolder.dict_name = (TextView) convertView.findViewById(R.id.dict_name);
						discussContentItemHolder.content =(TextView) convertView.findViewById(R.id.content); 
						convertView.setTag(discussContentItemHolder);
					}
					else{
						discussContentItemHolder = (DiscussContentItemHolder) convertView.getTag();
					}
					
					discussContentItemHolder.student_name.setText(commentsEntityList.get(position).getPersonName());
					// The dict name is shown with a colon after it, ahead of the comment text.
					discussContentItemHolder.dict_name.setText(commentsEntityList.get(position).getDictName()+":");
					discussContentItemHolder.content.setText(commentsEntityList.get(position).getCommentsText());
					return convertView;
				}
				
				@Override
				public long getItemId(int position) {
					return position;
				}
				
				
				@Override
				public Object getItem(int position) {
					return commentsEntityList.get(position);
				}
				
				@Override
				public int getCount() {
					return commentsEntityList.size();
				}
			});
			// Shows the comment count; rows with no comments keep the "0" set before the check.
			holder.tv_discuss.setText(commentsEntityList.size()+"");
		}
		// 设置图片
		List<PhotopathEntity> pathList = item.getPhotopath();
		// getPhotopath() must not return null, because size() is called on it with no check. When
		// it is empty, the grid's adapter is cleared.
		LL.i("ListSize", pathList.size() + "个size");
		// Each cell reads item.getPhotopath() again at bind time rather than the pathList local.
		if (pathList.size() > 0) {// 判断得到的是不是个数不为0个
			holder.imageContainer.setAdapter(new BaseAdapter() {

				@Override
				public View getView(final int position, View convert,
						ViewGroup parent) {
					String path = item.getPhotopath().get(position).getImg();
					LL.i("path", path);
					// This holder shadows the row holder; photo cells use only the iv field of the
					// shared ViewHolder class.
					ViewHolder holder;
					if (convert == null) {
						holder = new ViewHolder();
						convert = View.inflate(context,
								R.layout.item_simpleadapter_grid, null);
						holder.iv = (ImageView) convert.findViewById(R.id.iv);

						convert.setTag(holder);
					} else {
						holder = (ViewHolder) convert.getTag();
					}
					// Here position is the photo's index in the grid, not the list row, because
					// the parameter shadows the outer one. The extras are added when the image is
					// tapped.
					final Intent intent = new Intent(context,
							PictureBrowseActivity.class);

					holder.iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							intent.putExtra(POSITION, position);
							intent.putExtra(DATA, item);

							context.startActivity(intent);

						}
					});
					// default_pic shows both while the image loads and if it fails; fit with
					// centerCrop scales the image to the cell's measured size.
					Picasso.with(context).load(path).fit().centerCrop().error(R.drawable.default_pic).placeholder(R.drawable.default_pic).into(holder.iv);
					return convert;
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public Object getItem(int position) {
					return item.getPhotopath().get(position).getImg();
				}

				@Override
				public int getCount() {
					return item.getPhotopath().size();
				}
			});

		} else {
			// Clears the grid so a recycled row does not keep the previous row's photos.
			holder.imageContainer.setAdapter(null);
		}

		holder.LeftCornorNumber.setText(TimeUtil.getTimeToMM(item
				.getNoticeTime()));

		long currentTime = System.currentTimeMillis();
		// t is the elapsed time in whole minutes, with noticeTime compared against
		// currentTimeMillis. For example 30 gives the minutes text, 90 gives the hours text, and
		// 1500 (more than 1440) falls through to TimeUtil's formatted time. A noticeTime in the
		// future gives a negative t, which takes the first branch.
		long t = (currentTime - item.getNoticeTime()) / (60 * 1000);
		if(t<60){
			holder.date.setText(t+"分钟之前");
		}
		else if(t<24*60){
			holder.date.setText("几个小时前");
		}
		else {
			String time = TimeUtil.getHourAndMin(item.getNoticeTime());
			holder.date.setText(time);
		}
		
		
		
		holder.content.setText(item.getText());
		// The like and collect counts come from the item; the handlers below change them and
		// rebind to show the new values.
		holder.tools.setNice(item.getGoodNum());
		holder.tools.setCollectionNumber(item.getCollectionNum());
		// Final copies so the anonymous listeners can capture the holder and the like state at
		// bind time.
		final ViewHolder boundHolder = holder;
		final boolean wasLiked = isLike;

		holder.tools.setOnBottomLittleImageClick(new OnBottomLittleImageClickListener() {

			@Override
			public void onNiceClick(View v, TextView bindTextView) {
				// Flips the icon at once, before the server replies. It also flips the item's flag
				// so the rebind after notifyDataSetChanged shows the same state.
				boundHolder.tools.setLike(!wasLiked);

				if (item.getIsLike() == 0) {
					item.setIsLike(1);
				} else {
					item.setIsLike(0);
				}
				final int contentId = item.getTeachingShowId();
				RequestParams params = new RequestParams();
				params.put("customerId", LoginManage.getSelectAccount()); //客户id
				params.put("type", 17);
				params.put("peopleId", AccountManage.getPersonId());
				params.put("peopleType", 2); //身份
				params.put("contentId", contentId);
				params.put("contentType", 2); //内容类型
				LL.i(TAG, WWWURL.CLICKZAN_URL + params.toString());

				WodeRestClient.post(WWWURL.CLICKZAN_URL, params,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] arg1, byte[] arg2) {
								String responseJson = new String(arg2);
								LL.i(TAG, responseJson);
								// The code picks the count change. For example, goodNum 4 with
								// code "0" becomes 5, and with "1" becomes 3; any other code
								// leaves the count as it is.
								bean = JsonUtil.parseCheckMessage(responseJson);
								// 0(点赞),1(取消)
								String code = bean.getCode();
								if ("0".equals(code)) {
									item.setGoodNum(item.getGoodNum() + 1);
								} else if ("1".equals(code)) {
									item.setGoodNum(item.getGoodNum() - 1);
								}
								notifyDataSetChanged();
							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
									byte[] arg2, Throwable arg3) {

							}
						});

			}

			/**
			 * 弹出评论对话框
			 */

			@Override
			public void onDiscussClick(View v, TextView bindTextView) {

				// A static field, so the tapped row index is shared by every adapter instance.
				currentListViewPosition = position;
				Log.i(TAG, "CLICK onDiscussClick");
				// 获取自定义布局文件comment_dialog.xml的视图
				LayoutInflater inflater = LayoutInflater.from(context);
				View layout = inflater.inflate(R.layout.comment_dialog, null);
				final EditText content_EditText = (EditText) layout
						.findViewById(R.id.editText1);
				// A new bottom-anchored dialog is built on each click. Its layout is set before
				// show so the window settings apply to the visible dialog.
				final Dialog alertDialog = new Dialog(context);// 创建一个dialog实例

				alertDialog.setContentView(layout);// 设置视图
				Window window = alertDialog.getWindow();

				window.setGravity(Gravity.BOTTOM);// 在窗口的底部显示
				window.setBackgroundDrawableResource(android.R.color.transparent);// 设置没有边框
				alertDialog.show();// 显示dialog
				// The focus and keyboard request runs 598 ms after the dialog is shown, on the
				// UI thread.
				content_EditText.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Focus is requested inside the delayed task because showSoftInput acts
						// only on a view that is focused in a window that is showing.
						content_EditText.setFocusable(true);
						content_EditText.setFocusableInTouchMode(true);
						content_EditText.requestFocus();
						InputMethodManager inputManager = (InputMethodManager) content_EditText
								.getContext().getSystemService(
										Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(content_EditText, 0);

					}
				}, 598);
				// 发送按钮的响应事件

				final Button send_button = (Button) layout
						.findViewById(R.id.button1);
				send_button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						RequestParams params = new RequestParams();
						params.put("type", 16);
						params.put("customerId",
								LoginManage.getSelectAccount());
						// The comment is tied to the entry by its teachingShowId, sent as
						// schoolShareId.
						params.put("schoolShareId",
								item.getTeachingShowId());
						params.put("commentContent", content_EditText
								.getText().toString().trim());
						params.put("personId", AccountManage.getPersonId());
						params.put("schoolId",
								LoginManage.getSelectedSchoolAreaID());
						params.put("parentsType", 2);

						LL.i("MyAchieveAdapter",
								WWWURL.TEACHING_ACHIEVEMENTS_URL + "?"
										+ params.toString());
						
						WodeRestClient.post(
								WWWURL.TEACHING_ACHIEVEMENTS_URL, params,
								new AsyncHttpResponseHandler() {
									@Override
									public void onSuccess(int arg0,
											Header[] arg1, byte[] arg2) {
										String responseJson = new String(arg2);
										LL.i("MyAchieveAdapter",
												responseJson);
										CheckMessage cmBean = JsonUtil
												.parseCheckMessage(responseJson);
										// Shows the server's description text, then has the
										// activity rebuild its view and reload its data instead of
										// adding the comment to the item in place.
										Toast.makeText(context,
												cmBean.getDescription(),
												Toast.LENGTH_SHORT).show();
										boundHolder.tv_discuss_content.setVisibility(View.VISIBLE);
										context.initView();
										context.initData();
									}

									@Override
									public void onFailure(int arg0,
											Header[] arg1, byte[] arg2,
											Throwable arg3) {
										Toast.makeText(context, "评论失败",
												Toast.LENGTH_SHORT).show();
									}
								});
						// The dialog closes as soon as the request is queued; the response
						// callbacks only need the captured context and holder.
						alertDialog.dismiss();
					}
				});
			}

			@Override
			public void onCollectionClick(View v, TextView bindTextView) {
				// Unlike the like button, collect is only ever set on here and never toggled off.
				boundHolder.tools.setCollect(true);

				final int contentId = item.getTeachingShowId();

				RequestParams params = new RequestParams();
				params.put("customerId", LoginManage.getSelectAccount());
				params.put("type", 5); // 类型为5
				params.put("peopleId", AccountManage.getPersonId());
				params.put("peopleType", 2);
				params.put("schoolShareId", contentId);
				params.put("schoolShareType", 2); // 内容类型
				LL.i(TAG, WWWURL.MYCOLLECTION_URL + params.toString());

				WodeRestClient.post(WWWURL.MYCOLLECTION_URL, params,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] arg1, byte[] arg2) {
								String responseJson = new String(arg2);
								LL.i(TAG, responseJson);
								bean = JsonUtil.parseCheckMessage(responseJson);
								// 0为收藏成功,其他视为已收藏
								String code = bean.getCode();
								// For example, collectionNum 7 with code "0" becomes 8, and
								// isCollect is set to 1 so the rebind keeps the collected icon.
								// Any other code shows the already-collected toast and leaves the
								// count unchanged.
								if ("0".equals(code)) {
									item.setCollectionNum(item
											.getCollectionNum() + 1);
									boundHolder.tools.setCollect(true);
									item.setIsCollect(1); // 1为收藏成功
									notifyDataSetChanged();
								} else {
									Toast.makeText(context, "您已收藏过！",
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
									byte[] arg2, Throwable arg3) {

							}
						});
			}
		});

		return convertView;
	}

	/**
	 * Builds a screen-wide bottom dialog from comment_dialog. The dialog is shown before its
	 * content is set, and its button only dismisses it.
	 */
	private void showCommentDialog(int position) {
		Dialog dialog = new Dialog(context);
		dialog.show();
		Window window = dialog.getWindow();
		int width = getScreenWidth(context);

		// 透明背景
		window.setBackgroundDrawable(new ColorDrawable(0));

		// 设置你的布局
		window.setContentView(R.layout.comment_dialog);
		// The height of 40 is in raw pixels, not dp.
		window.setLayout(width, 40);
		window.setGravity(Gravity.BOTTOM);
		// 获取焦点并弹出键盘
		final EditText et = (EditText) window.findViewById(R.id.editText1);
		et.setFocusable(true);
		et.requestFocus();

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);

		final Button bt = (Button) window.findViewById(R.id.button1);
		bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Caches the name, dict and text views of one inner comment row.
	 */
	class DiscussContentItemHolder {
		TextView student_name;
		TextView dict_name;
		TextView content;
	}
	
	/**
	 * 显示评论内容
	 * 
	 * @param temp
	 * @param ll
	 */
	private void initRefundDetail(List<CommentEntity> temp, LinearLayout ll) {
		// After the assignment on the third line, data refers to the caller's temp list, so the
		// loop walks that list itself.
		List<CommentEntity> data = new ArrayList<CommentEntity>();
		data.clear();
		data = temp;
		LinearLayout l1;
		// The container is cleared first so repeated calls replace the rows instead of adding
		// more.
		ll.removeAllViews();
		for (int j = 0; j < data.size(); j++) {
			CommentEntity bean = data.get(j);
			// The person name and dict name are joined with no separator between them.
			String commentName = bean.getPersonName() + bean.getDictName();
			String commentConntent = bean.getCommentsText();

			l1 = inflateAPieceOfFund(commentName, commentConntent, false);
			ll.addView(l1);
		}

	}

	/**
	 * One holder class serves both the outer rows and the photo cells; each uses only its own
	 * subset of fields.
	 */
	class ViewHolder {
		TextView date, content, LeftCornorNumber, more, tv_discuss;
		ListView tv_discuss_content;
		LinearLayout ll_comment_container;
		BottomLittleTools tools;
		GridView imageContainer;
		Button del;
		ImageView iv;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// The width is the default display's width in pixels.
		return display.getWidth();

	}

	/**
	 * Static, so the value is shared across every adapter instance.
	 */
	public static int currentListViewPosition;

	/**
	 * A full-screen popup with a comment box that shows itself from its constructor at the
	 * parent's bottom edge.
	 */
	public class PopupWindowEditText extends PopupWindow {
		/**
		 * 评论popupwindow
		 */
		public PopupWindowEditText(final Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.my_pupucomment, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_mycomment);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));
			final EditText mycomment = (EditText) view
					.findViewById(R.id.mycomment);
			Button send = (Button) view.findViewById(R.id.comment_send);
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(mContext.getResources().getDrawable(
					R.color.backColor));
			setContentView(view);
			// The popup fills the parent and is shown at the bottom with no offset, after
			// its content view is set.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			// The send handler only checks for blank input and shows a toast in that case.
			send.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String com1 = mycomment.getText().toString().trim();
					if (TextUtils.isEmpty(com1)) {
						Toast.makeText(mContext, "...", Toast.LENGTH_SHORT)
								.show();
					}

				}
			});

		}
	}

	/**
	 * 填充成果评论布局
	 * 
	 * @param commentName
	 * @param commentContent
	 * @param isShowTitle
	 * @return
	 */
	private LinearLayout inflateAPieceOfFund(String commentName,
			final String commentContent, boolean isShowTitle) {
		int width = getScreenWidth(context);
		int margin = DensityUtil.dip2px(2);
		// Each comment becomes a horizontal row holding a RelativeLayout, with the name on the
		// left and the content aligned to the right edge.
		LinearLayout mainpanel = new LinearLayout(context);
		mainpanel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 每条评论的布局
		RelativeLayout rl = new RelativeLayout(context);

		rl.setLayoutParams(rp);

		TextView lessonName = new TextView(context);

		// When called from initRefundDetail the name is a concatenation, so it is empty only when
		// both parts are empty strings. Null parts become the text "null" and do not reach the
		// anonymous label.
		if (TextUtils.isEmpty(commentName)) {
			lessonName.setText("匿名评论:  ");
		} else {
			lessonName.setText(commentName + ": ");
		}
		// The size is in sp, the default unit for setTextSize.
		lessonName.setTextSize(18);
		lessonName.setTextColor(context.getResources().getColor(
				R.color.grayBackColor));
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(0, 0, 0, 0);

		TextView money = new TextView(context);
		money.setText(commentContent);
		money.setTextColor(context.getResources().getColor(
				R.color.grayBackColor));

		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 equals RelativeLayout.TRUE, which turns on alignment to the parent's right edge.
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		money.setLayoutParams(trp);
		money.setPadding(0, 0, 0, 0);

		rl.addView(lessonName);
		rl.addView(money);

		mainpanel.addView(rl);

		return mainpanel;
	}
}
