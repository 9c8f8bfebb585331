/*
 * Displays the photos of one MyCollectionBean.ContentEntity as pages of a ViewPager, opened by
 * MyCollectionActivity's photo grid. onCreate sets the layout, then initView finds the pager and
 * initData reads the entry and tapped photo index from the DATA and POSITION extras.
 * MyPagerAdapter builds one PhotoView per page when the pager asks for it, loads the photo URL
 * through Picasso with a default picture as placeholder and error image, and removes the view when
 * the page is destroyed.
 */
package com.PelvoDex.SchoolTeacher.business.thingshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.MyCollectionBean;
import com.PelvoDex.SchoolTeacher.ui.dragview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PicturesBrowseActivity2 extends Activity implements
		ViewPager.OnPageChangeListener {
	private ViewPager vp_imgs;
	private MyCollectionBean.ContentEntity item;
	private List<MyCollectionBean.ContentEntity.PhotolistEntity> imgs;
	private MyPagerAdapter adapter;
	private int position;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_browse);

		initView();
		initData();
	}


	private void initView() {
		vp_imgs = (ViewPager)findViewById(R.id.vp_imgs);
	}

	private void initData() {
		Intent data = getIntent();
		position = data.getIntExtra(MyCollectionActivity.POSITION, 0);
		// The cast must match the MyCollectionBean.ContentEntity that MyCollectionActivity puts
		// under DATA; POSITION is the tapped photo's grid index, defaulting to 0.
		item = (MyCollectionBean.ContentEntity)data.getSerializableExtra(MyCollectionActivity.DATA);
		imgs = item.getPhotolist();
		if (imgs.size() > 0) {
			adapter = new MyPagerAdapter();
			vp_imgs.setAdapter(adapter);
			vp_imgs.setOnPageChangeListener(this);
			// Jumping to the tapped photo comes after setAdapter, because setCurrentItem has no
			// effect until the pager knows its page count.
			vp_imgs.setCurrentItem(position);
		}
	}



	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	private class MyPagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return imgs.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

            // Each page gets a new PhotoView, added to the container and returned as the page key
            // that isViewFromObject matches by identity.
            PhotoView iv = new PhotoView(PicturesBrowseActivity2.this);
			Picasso.with(getBaseContext())
					.load(imgs.get(position).getImg())
					.error(R.drawable.default_pic)
					.placeholder(R.drawable.default_pic).into(iv);

			container.addView(iv);
			return iv;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			vp_imgs.removeView((View) object);
		}

		
	}
}
