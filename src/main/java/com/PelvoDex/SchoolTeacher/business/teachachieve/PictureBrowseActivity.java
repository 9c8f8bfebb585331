/*
 * Shows the photos of one teaching result full screen in a ViewPager, starting at the page given
 * by the POSITION extra. The launching Intent must carry the result as a Serializable DATA extra.
 * Its photo list supplies one zoomable PhotoView page per image, each loaded by Picasso.
 */
package com.PelvoDex.SchoolTeacher.business.teachachieve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.TeachResultBean;
import com.PelvoDex.SchoolTeacher.ui.dragview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 教学成果的图片全屏浏览，从 MyAchieveAdapter 传来的 POSITION 那张开始
 */
public class PictureBrowseActivity extends Activity {
	private ViewPager vp_imgs;
	private List<TeachResultBean.ContentEntity.PhotopathEntity> imgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_browse);
		vp_imgs = (ViewPager) findViewById(R.id.vp_imgs);

		Intent data = getIntent();
		int position = data.getIntExtra(MyAchieveAdapter.POSITION, 0);
		TeachResultBean.ContentEntity item = (TeachResultBean.ContentEntity) data
				.getSerializableExtra(MyAchieveAdapter.DATA);
		imgs = item.getPhotopath();
		// With no photos no adapter is set, so the pager stays blank; setCurrentItem comes after
		// setAdapter because the pager needs its pages before it can jump to one.
		if (imgs.size() > 0) {
			vp_imgs.setAdapter(new MyPagerAdapter());
			vp_imgs.setCurrentItem(position);
		}
	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imgs.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the PhotoView itself, as instantiateItem returns it, so
			// comparing identity matches a page to its view.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView iv = new PhotoView(PictureBrowseActivity.this);
			// The default picture shows while loading and stays in place of any image that fails
			// to load.
			Picasso.with(getBaseContext()).load(imgs.get(position).getImg())
					.error(R.drawable.default_pic)
					.placeholder(R.drawable.default_pic).into(iv);
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
