/*
 * Builds a refund screen with three lists: refund rows made in code, status rows inflated from a
 * layout, and disclaimer entries. The first status row stays visible and the other status rows sit
 * in a section that can be folded away. Clicks on the back button, the approval button, the first
 * status row and the confirm button all reach one onClick, which picks the action by view id. The
 * checkbox keeps isDisclaimer in step with its checked state, and confirmDisclaimer later reads
 * that flag before writing into the second disclaimer entry. The approval button opens an
 * AdminStreamPopup whose three choices start either ReDirectoryActivity for a result or
 * SupplementActivity with a title extra.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.adminmanage.AdminStreamPopup.OnAdminStreamPopupClickListener;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.LL;

public class RefundActivity extends SchoolBaseActivity implements
		OnClickListener {
	public static final String TAG = "RefundActivity";
	/**
	 * These are the containers the init methods fill; adminStreamLayoutShow holds only the first
	 * status row and adminStreamLayoutHiden holds the rest.
	 */
	private LinearLayout refundDetailLayout, showAdminStreamLayout,
			adminStreamLayoutShow, adminStreamLayoutHiden,
			showDisclaimerLayout;
	private CheckBox cb;
	/**
	 * This starts false, so the confirm button does nothing until the user checks the box.
	 */
	private boolean isDisclaimer = false;
	private Button confirm,btnApproval;
	private TextView title;
	private ImageButton leftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// The base setup runs first, because the lookups below expect the layout named by
		// getLayoutID to be in place.
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.allcourse));
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		refundDetailLayout = (LinearLayout) findViewById(R.id.layoutRefund);
		showAdminStreamLayout = (LinearLayout) findViewById(R.id.showAdminStream);
		showDisclaimerLayout = (LinearLayout) findViewById(R.id.showDisclaimer);
		adminStreamLayoutShow = (LinearLayout) findViewById(R.id.showAdminStreamShow);
		adminStreamLayoutHiden = (LinearLayout) findViewById(R.id.showAdminStreamHiden);
		// The section is hidden before any rows are added, so the extra status rows start folded
		// and the first toggle shows them.
		adminStreamLayoutHiden.setVisibility(View.GONE);
		cb = (CheckBox) findViewById(R.id.disclaimerCb);
		cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The flag simply copies isChecked on every change.
				if (isChecked) {
					isDisclaimer = true;
				} else {
					isDisclaimer = false;
				}
			}
		});
		confirm = (Button) findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		btnApproval = (Button) this.findViewById(R.id.btnApproval);
		btnApproval.setOnClickListener(this);
		// These counts give 10 refund rows, 8 status rows (1 shown, 7 folded) and 4 disclaimer
		// entries; confirmDisclaimer relies on there being at least 2 disclaimer children.
		initRefundDetail(10);
		initAdminStreamLayout(8);
		initDisclaimerLayout(4);
	}

	@Override
	public int getLayoutID() {
		return R.layout.refund_main;
	}

	@Override
	public void onClick(View v) {
		// The activity is the listener for every view it wires up, so the view id selects the
		// action; an id not listed here is ignored.
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.btnApproval:
			onBtnApprovalClick();
			break;
		// showAdminStreamShow only gets this listener inside initAdminStreamLayout, when the first
		// status row is added.
		case R.id.showAdminStreamShow:
			toggleLayoutVisiable();
			break;

		case R.id.confirm:
			confirmDisclaimer();
			break;
		}

	}
	
	public void onBtnApprovalClick(){
		// The popup is anchored on btnApproval, and each of its choices is handled through the
		// listener set below.
		AdminStreamPopup popup = new AdminStreamPopup(this, btnApproval);
		popup.setOnAdminStringPopupClickListener(new OnAdminStreamPopupClickListener() {
			
			@Override
			public void onRedirectBtnClick() {
				Intent in = new Intent(RefundActivity.this, ReDirectoryActivity.class);
				// ReDirectoryActivity is started for a result under request code 8224.
				startActivityForResult(in, 8224);
				
			}
			
			@Override
			public void onNotAgreeBtnClick() {
				// Both decision buttons go through jumpIntent; they differ only in the string
				// resource passed as the title.
				jumpIntent(getResources().getString(R.string.refund_not_agree));
				
			}
			
			@Override
			public void onAgreeBtnClick() {
				jumpIntent(getResources().getString(R.string.refund_agree));
				
			}
		}); 
	}

	private void toggleLayoutVisiable() {
		// Only GONE and VISIBLE are handled, so if the section were INVISIBLE neither branch would
		// run and nothing would change.
		if (adminStreamLayoutHiden.getVisibility() == View.GONE) {
			adminStreamLayoutHiden.setVisibility(View.VISIBLE);
		} else if (adminStreamLayoutHiden.getVisibility() == View.VISIBLE) {
			adminStreamLayoutHiden.setVisibility(View.GONE);
		}
	}

	private void confirmDisclaimer() {
		if (isDisclaimer) {
			// Index 1 is the second entry added by initDisclaimerLayout, and it exists because
			// four entries are created there.
			TextView tv = searchTheDisclaimerTextView(1);
			tv.setText("免责声明");
		}
	}

	private void initDisclaimerLayout(int num) {
		// One holder is shared by every entry, so all entries show the same name and date-time
		// text.
		AdminManageHolder holder = new AdminManageHolder();
		holder.date = "2015-02-20";
		holder.time = "12:20";
		holder.name = "张三(教授)";
		for (int i = 0; i < num; i++) {
			RelativeLayout ll = inflateAPieceOfDisclaimer(holder);
			showDisclaimerLayout.addView(ll);
		}
	}

	private RelativeLayout inflateAPieceOfDisclaimer(AdminManageHolder holder) {
		// The item is inflated with a null parent, so it is not attached here; the caller adds it
		// to showDisclaimerLayout.
		RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.disclaimer_item, null);

		TextView name = (TextView) view.findViewById(R.id.name);

		TextView disclaimer = (TextView) view.findViewById(R.id.disclaimer);
		TextView dataTime = (TextView) view.findViewById(R.id.datetime);
		name.setText(holder.name);
		// The disclaimer text starts empty and is only filled in by confirmDisclaimer.
		disclaimer.setText("");
		// Date and time are joined with a single space.
		dataTime.setText(holder.date + " " + holder.time);

		return view;
	}

	private TextView searchTheDisclaimerTextView(int i) {
		LL.i(TAG, "childCouont:" + showDisclaimerLayout.getChildCount());
		// The cast assumes every child of showDisclaimerLayout is a RelativeLayout root built by
		// inflateAPieceOfDisclaimer.
		RelativeLayout l = (RelativeLayout) showDisclaimerLayout.getChildAt(i);
		TextView tv = (TextView) l.findViewById(R.id.disclaimer);
		return tv;
	}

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
			// -1, -1 means MATCH_PARENT for both width and height; the margins of 5 above and
			// below are raw pixels, since no dip conversion is applied.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
			lp.setMargins(0, 5, 0, 5);
			ll.setLayoutParams(lp);
			// The first row goes into the always-visible container, which is also made clickable
			// so it toggles the rest; with number 8, rows 1 to 7 go into the hidden container, and
			// with number 0 no click listener is set.
			if (i == 0) {
				adminStreamLayoutShow.addView(ll);
				adminStreamLayoutShow.setOnClickListener(this);
			} else {
				adminStreamLayoutHiden.addView(ll);
			}

		}
	}

	private LinearLayout initApieceOfData(AdminManageHolder holder) {

		LinearLayout view = (LinearLayout) getLayoutInflater().inflate(
				R.layout.refund_statue_item, null);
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

	private void initRefundDetail(int numOfDetail) {
		// bs marks which row shows the title label, and only index 0 is true; for example,
		// numOfDetail 10 gives one titled row followed by nine untitled ones.
		boolean[] bs = new boolean[numOfDetail];
		for (int i = 0; i < numOfDetail; i++) {
			if (i == 0) {
				bs[i] = true;
			} else {
				bs[i] = false;
			}
			// Every row gets the same lesson name and fee.
			LinearLayout l1 = inflateAPieceOfFund("书序爱1", "2100", bs[i]);
			refundDetailLayout.addView(l1);

		}

	}

	// if isShowTitle is true, the title will be shown.
	private LinearLayout inflateAPieceOfFund(String lessName, String fee,
			boolean isShowTitle) {
		// 2 dp is converted to pixels and used as padding on the title and the lesson name.
		int px = DensityUtil.dip2px(2);
		LinearLayout mainpanel = new LinearLayout(this);
		mainpanel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		mainpanel.setOrientation(LinearLayout.HORIZONTAL);
		mainpanel.setGravity(Gravity.CENTER_VERTICAL);

		// Both columns use MATCH_PARENT width in a horizontal layout, so the weights work
		// inversely: with weights 3 and 1 over width W, the space left is W minus 2W, which is
		// negative W. The left column therefore gets W minus 3W/4, a quarter, and the right column
		// gets three quarters.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		lp.weight = 3;
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(lp);

		ll.setGravity(Gravity.CENTER_VERTICAL);

		// The left column is still added when it has no title, so lesson names stay aligned across
		// all rows.
		if (isShowTitle) {
			TextView tv = new TextView(this);
			tv.setText("退  费:");
			tv.setPadding(px, px, px, px);
			ll.addView(tv);
		}

		LayoutParams rp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		rp.weight = 1;

		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(rp);

		rl.setVerticalGravity(Gravity.CENTER_VERTICAL);

		TextView lessonName = new TextView(this);
		lessonName.setText(lessName);
		lessonName.setId(R.id.lessonName);
		lessonName.setTextColor(getResources().getColor(
				R.color.primary_black_text_color));
		RelativeLayout.LayoutParams lsrp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lessonName.setLayoutParams(lsrp);
		lessonName.setPadding(px, px, px, px);

		TextView money = new TextView(this);
		money.setText(fee + "元");
		money.setId(R.id.money);
		money.setTextColor(getResources().getColor(R.color.primary_black_text_color));
		RelativeLayout.LayoutParams trp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The fee is pinned to the right edge of the right column while the lesson name stays at
		// the left; for example, fee "2100" is shown with the currency suffix appended.
		trp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		money.setLayoutParams(trp);

		rl.addView(lessonName);
		rl.addView(money);
		mainpanel.addView(ll);
		mainpanel.addView(rl);
		return mainpanel;
	}
	
	public void jumpIntent(String title) {
		Intent in = new Intent(this,SupplementActivity.class);
		// The title travels under the extra key "title".
		in.putExtra("title", title);
		startActivity(in);
	}
	


}
