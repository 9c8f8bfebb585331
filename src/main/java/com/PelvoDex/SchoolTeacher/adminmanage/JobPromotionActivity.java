/*
 * Shows a promotion screen whose approval flow is filled with rows of fixed sample values. The
 * first row goes into a shown container, and the remaining rows go into a collapsed container that
 * expands or collapses when the shown container is tapped. The title is built from a format string
 * resource and a literal name. The OK button opens an AdminStreamPopup whose redirect choice
 * starts ReDirectoryActivity for a result under REDIRECT, and whose agree and not-agree choices
 * open SupplementActivity titled with the matching string resource.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;

public class JobPromotionActivity extends SchoolBaseActivity implements View.OnClickListener {

	private ImageButton leftBtn;
	private ImageButton rightBtn;
	private LinearLayout adminStreamLayoutHiden, adminStreamLayoutShow;
	private Button ok;
	private TextView title;

	/**
	 * Request code under which ReDirectoryActivity is started from the popup's redirect callback.
	 */
	public static final int REDIRECT = 0X2020;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutID() {
		return R.layout.promotion_main;
	}

	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);

		// The jobpromotion string resource is used as a format pattern with one argument, so it
		// must contain a matching placeholder; the argument is a fixed literal.
		title.setText(String.format(getResources().getString(R.string.jobpromotion), "张三"));

		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));

		leftBtn.setOnClickListener(this);

		adminStreamLayoutShow = (LinearLayout) findViewById(R.id.showAdminStreamShow);
		adminStreamLayoutHiden = (LinearLayout) findViewById(R.id.showAdminStreamHiden);
		// Hidden rows start collapsed; toggleLayoutVisiable flips this container between GONE and
		// VISIBLE each time the shown container is tapped.
		adminStreamLayoutHiden.setVisibility(View.GONE);

		adminStreamLayoutShow.setOnClickListener(this);

		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);

		// Five rows: the first goes into the shown container and the other four into the collapsed
		// one.
		initAdminStreamLayout(5);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.showAdminStreamShow:
			toggleLayoutVisiable();
			break;
		case R.id.ok:
			onBtnOkClick();
			break;
		}
	}

	/**
	 * Builds number rows from a single holder of fixed values, so every row shows identical text.
	 * Row 0 goes into the shown container and each later row into the collapsed one; for example,
	 * number 3 gives one shown row and two hidden rows. A number of 0 or less adds nothing.
	 */
	private void initAdminStreamLayout(int number) {
		AdminManageHolder holder = new AdminManageHolder();
		holder.date = "15-02-20";
		holder.time = "12:20";
		holder.name = "李四";
		holder.school = "车站校区";
		holder.adminName = "行政";
		holder.state = "触发";
		for (int i = 0; i < number; i++) {
			LinearLayout ll = initApieceOfData(holder);
			if (i == 0) {
				adminStreamLayoutShow.addView(ll);
				adminStreamLayoutShow.setOnClickListener(this);

			} else
				adminStreamLayoutHiden.addView(ll);
		}
	}

	private LinearLayout initApieceOfData(AdminManageHolder holder) {

		// Inflated without a parent, so the row has no layout params of its own; they are set
		// below with 5-pixel top and bottom margins before the caller adds the row to a container.
		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.refund_statue_item, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 5, 0, 5);
		view.setLayoutParams(lp);

		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView school = (TextView) view.findViewById(R.id.school);
		TextView admin = (TextView) view.findViewById(R.id.adminManager);
		TextView state = (TextView) view.findViewById(R.id.state);

		date.setText(holder.date);
		time.setText(holder.time);
		name.setText(holder.name);
		school.setText(holder.school);
		admin.setText(holder.adminName);
		state.setText(holder.state);
		return view;
	}

	/**
	 * Only GONE and VISIBLE are handled; if the container were INVISIBLE, a tap would leave it
	 * unchanged.
	 */
	private void toggleLayoutVisiable() {
		if (adminStreamLayoutHiden.getVisibility() == View.GONE) {
			adminStreamLayoutHiden.setVisibility(View.VISIBLE);
		} else if (adminStreamLayoutHiden.getVisibility() == View.VISIBLE) {
			adminStreamLayoutHiden.setVisibility(View.GONE);
		}
	}

	/**
	 * The popup is anchored to the OK button, and each of its three callbacks leaves this screen
	 * for another activity.
	 */
	public void onBtnOkClick() {
		AdminStreamPopup popup = new AdminStreamPopup(this, ok);
		popup.setOnAdminStringPopupClickListener(new AdminStreamPopup.OnAdminStreamPopupClickListener() {

			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(JobPromotionActivity.this, ReDirectoryActivity.class);
				JobPromotionActivity.this.startActivityForResult(in, REDIRECT);
			}

			@Override
			public void onNotAgreeBtnClick() {
				JobPromotionActivity.this.jumpIntent(JobPromotionActivity.this.getResources()
						.getString(R.string.refund_not_agree));
			}

			@Override
			public void onAgreeBtnClick() {
				JobPromotionActivity.this.jumpIntent(JobPromotionActivity.this.getResources()
						.getString(R.string.refund_agree));
			}
		});

	}

	/**
	 * Passes the chosen agree or not-agree label to SupplementActivity under the title extra; no
	 * result is requested.
	 */
	public void jumpIntent(String title) {
		Intent in = new Intent(this, SupplementActivity.class);
		in.putExtra("title", title);
		startActivity(in);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
