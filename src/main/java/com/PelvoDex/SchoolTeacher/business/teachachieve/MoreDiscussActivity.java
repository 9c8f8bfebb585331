/*
 * Lists every comment on one post, for two callers that pass different comment types. initView
 * chooses how rows are bound from the Intent action. "MyAchieveActivity" reads the "morediscuss"
 * extra as TeachResultBean comments, and "ThingShareMain" reads it as ThingShareEntity comments.
 * Both adapters inflate discuss_content_item and fill the name, dict_name and text views through
 * MoreDiscussHolder. When the action is missing or is any other value, no adapter is set and the
 * list stays empty.
 */
package com.PelvoDex.SchoolTeacher.business.teachachieve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.business.thingshare.ThingShareEntity;
import com.PelvoDex.SchoolTeacher.net.TeachResultBean;

import java.util.List;

public class MoreDiscussActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	private ListView more_discuss;
	private ImageButton leftBtn;
	private TextView title;
	private ImageButton rightBtn;

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		rightBtn = (ImageButton) findViewById(R.id.title_img_right);
		// Only the back button is used on this screen, so the right title button is hidden.
		rightBtn.setVisibility(View.GONE);
		title.setText("评论详情");
		leftBtn.setOnClickListener(this);

		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		more_discuss = (ListView) findViewById(R.id.more_discuss);
		Intent intent = getIntent();
		String action = intent.getAction();
		// The action string, not an extra, tells the caller apart; with a null action both
		// branches are skipped.
		if(action!=null){
		if ("MyAchieveActivity".equals(action)) {
			
			// Unchecked cast: the extra must be a serialized List of this comment type, as sent by
			// the caller whose name matches the action.
			List<TeachResultBean.ContentEntity.CommentEntity> commentsEntityList = (List<TeachResultBean.ContentEntity.CommentEntity>) getIntent()
					.getSerializableExtra("morediscuss");

			more_discuss.setAdapter(new BaseAdapter() {
				// Holds only the holder of the row being bound; each row keeps its own holder in
				// its view tag.
				MoreDiscussHolder discussContentItemHolder;

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {

					// A row is inflated only when there is no recycled view, and its holder is
					// stored as the tag for reuse.
					if (convertView == null) {
						discussContentItemHolder = new MoreDiscussHolder();
						convertView = View.inflate(MoreDiscussActivity.this,
								R.layout.discuss_content_item, null);
						discussContentItemHolder.student_name = (TextView) convertView
								.findViewById(R.id.student_name);
						discussContentItemHolder.dict_name = (TextView) convertView
								.findViewById(R.id.dict_name);
						discussContentItemHolder.content = (TextView) convertView
								.findViewById(R.id.content);
						convertView.setTag(discussContentItemHolder);
					} else {
						discussContentItemHolder = (MoreDiscussHolder) convertView
								.getTag();
					}
					// Achievement comments take the author from getPersonName and the text from
					// getCommentsText.
					discussContentItemHolder.student_name
							.setText(commentsEntityList.get(position)
									.getPersonName());
					// A colon is appended so the label reads as a prefix to the comment text.
					discussContentItemHolder.dict_name
							.setText(commentsEntityList.get(position)
									.getDictName() + ":");
					
					discussContentItemHolder.content
							.setText(commentsEntityList.get(position)
									.getCommentsText());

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

		} else if ("ThingShareMain".equals(action)) {
			// Same unchecked cast as above, but for share comments.
			List<ThingShareEntity.ContentEntity.CommentsEntity> commentsEntityList = (List<ThingShareEntity.ContentEntity.CommentsEntity>) getIntent()
					.getSerializableExtra("morediscuss");
			more_discuss.setAdapter(new BaseAdapter() {
				MoreDiscussHolder discussContentItemHolder;

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {

					if (convertView == null) {
						discussContentItemHolder = new MoreDiscussHolder();
						convertView = View.inflate(MoreDiscussActivity.this,
								R.layout.discuss_content_item, null);
						discussContentItemHolder.student_name = (TextView) convertView
								.findViewById(R.id.student_name);
						discussContentItemHolder.dict_name = (TextView) convertView
								.findViewById(R.id.dict_name);
						discussContentItemHolder.content = (TextView) convertView
								.findViewById(R.id.content);
						convertView.setTag(discussContentItemHolder);
					} else {
						discussContentItemHolder = (MoreDiscussHolder) convertView
								.getTag();
					}
					// Share comments take the author from getStudentName and the text from
					// getContent, unlike the achievement branch.
					discussContentItemHolder.student_name
							.setText(commentsEntityList.get(position)
									.getStudentName());
					discussContentItemHolder.dict_name
							.setText(commentsEntityList.get(position)
									.getDictName() + ":");
					discussContentItemHolder.content
							.setText(commentsEntityList.get(position)
									.getContent());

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
		}}
	}

	@Override
	public int getLayoutID() {
		return R.layout.more_discuss;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Caches the three text views of one comment row so that binding a recycled row skips
	 * findViewById.
	 */
	class MoreDiscussHolder {
		TextView student_name;
		TextView dict_name;
		TextView content;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		}
	}
}
