/*
 * Paged emoji picker that cuts the emoji_list string array into four pages of 21 entries. Each
 * page is an EmojiGridView with its own EmojiAdapter inside a WrapContentHeightViewPager. The
 * pages are built once and kept in viewContainer, and the pager adapter only attaches and detaches
 * them. A DotView shows one dot per page and follows the selected page through the page-change
 * listener.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.PelvoDex.SchoolTeacher.R;

import java.util.ArrayList;
import java.util.List;

public class FlipperViewGroup extends LinearLayout {

	private List<EmojiGridView> viewContainer;

	private WrapContentHeightViewPager pager;

	private DotView dotView;

	private String[] data;

	private EmojiGridView.OnEmojiItemClickListener emojiItemClickListener;
	
	/**
	 * Entries per page; with four pages, emoji_list needs at least 84 entries or the copy for a
	 * later page runs past its end.
	 */
	private int partedLenght = 21;
	
	public FlipperViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FlipperViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public FlipperViewGroup(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context ctx) {
		data = ctx.getResources().getStringArray(R.array.emoji_list);
			View view = inflate(ctx, R.layout.fliperview, this);
			pager = (WrapContentHeightViewPager) view.findViewById(R.id.viewpager);
			dotView = (DotView) findViewById(R.id.dotview);
			viewContainer = new ArrayList<EmojiGridView>();
			viewContainer.add(initEmojiGridView(getIndexData(1),ctx));
			viewContainer.add(initEmojiGridView(getIndexData(2),ctx));
			viewContainer.add(initEmojiGridView(getIndexData(3),ctx));
			viewContainer.add(initEmojiGridView(getIndexData(4),ctx));
			pager.setAdapter(new EmojiPageAdapter());
			// pcListener is a field initializer, so it is already assigned when the constructor
			// body runs initView.
			pager.setOnPageChangeListener(pcListener);
			dotView.setVisibility(View.VISIBLE);
			dotView.setDotCount(viewContainer.size());
			dotView.setSelectedDot(0);
	}
	
	public String[] getIndexData(int part){
		// Values above 4 wrap to 1 and negative values map to 4, while 0 passes through unchanged.
		// Example: part 3 gives start (3 - 1) * 21 = 42, so entries 42 to 62 are copied.
		if(part>4){
			part = 1;
		}
		else if(part <0){
			part =4;
		}
		int start = (part - 1)*partedLenght;
		String[] temp = new String[partedLenght];
		//param1 被拷贝的对象，param2：被拷贝对象的开始索引a[1]:=1，param3：目标数据，param4：开始索引，b[1]:=1，param5：拷贝长度
		System.arraycopy(data, start, temp, 0, partedLenght);
		return temp;
	}

	public EmojiGridView initEmojiGridView(String[] data, Context context) {
		EmojiGridView emojiview = new EmojiGridView(context);
		EmojiAdapter adapter = new EmojiAdapter(context, data);
		emojiview.setAdapter(adapter);
		// The listener is read when the grid is built. One set through setOnEmojiItemClickListener
		// after construction is passed on to these grids.
		emojiview.setOnEmojiItemClickListener(emojiItemClickListener);
		return emojiview;
	}

	public void setOnEmojiItemClickListener(
			EmojiGridView.OnEmojiItemClickListener l) {
		this.emojiItemClickListener = l;
		for (EmojiGridView grid : viewContainer) {
			grid.setOnEmojiItemClickListener(l);
		}
	}

	class EmojiPageAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return viewContainer.size();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container,int position){
			// The grid itself is returned as the page key, which is why isViewFromObject compares
			// by identity.
			container.addView(viewContainer.get(position));
			return viewContainer.get(position);
		}
		
		@Override
		public void destroyItem(ViewGroup container,int position,Object object){
			// This only detaches the grid; it stays in viewContainer, so the same instance is
			// reattached when the page comes back.
			container.removeView(viewContainer.get(position));
		}
	}

	ViewPager.OnPageChangeListener pcListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			dotView.setSelectedDot(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
}
