/*
 * Binds ScoreEntity records to rows of class, test content, score, comment and time; recycled rows
 * are reused and all five fields are rewritten on each bind.
 */
package com.PelvoDex.SchoolTeacher.allcourse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

import java.util.List;

/**
 * 测试成绩记录列表：班级、测试内容、分数、评语和时间
 */
public class ScoreTestHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<ScoreEntity> sourceData;

	public ScoreTestHistoryAdapter(Context context, List<ScoreEntity> sourceData) {
		this.context = context;
		// The list is held by reference and must not be null, since getCount reads its size
		// directly.
		this.sourceData = sourceData;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing convertView inflates a new row; a recycled one keeps its child views and
		// just gets new text.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.score_test_history_item, null);
		}
		ScoreEntity item = sourceData.get(position);
		((TextView) convertView.findViewById(R.id.clsName)).setText(item.getClsName());
		((TextView) convertView.findViewById(R.id.content)).setText(item.getContent());
		((TextView) convertView.findViewById(R.id.testScore)).setText(item.getTestScore());
		((TextView) convertView.findViewById(R.id.scoreComment)).setText(item.getScoreComment());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getTime());
		return convertView;
	}
}
