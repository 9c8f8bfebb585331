/*
 * Hosts MyConversationListFragment in fl_conversine under a title bar: the left button closes the
 * screen and the right button opens ContactListActivity. initView binds and styles the views,
 * wires both buttons and adds the fragment, then initData sets the title text. When the activity
 * is recreated, the fragment already restored in the container is kept and no second one is added.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.hyphenate.easeui.ui.MyConversationListFragment;

public class ConversineListActivity extends FragmentActivity implements
		View.OnClickListener {
	private RelativeLayout rl_title;
	private ImageButton title_img_left;
	private TextView titleText;
	private ImageButton title_img_right;
	private FrameLayout fl_conversine;
	private static final String TAG="ConversineListActivity";
	private LinearLayout rl_conversion;
	private SchoolShare pre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversinelist);
		initView();
		initData();
	}


	private void initView() {
		pre = new SchoolShare(this, SchoolShare.LOGIN);
		rl_conversion = (LinearLayout) findViewById(R.id.rl_conversion);
		// The content area gets a white background.
		rl_conversion.setBackgroundColor(Color.WHITE);
		fl_conversine = (FrameLayout) findViewById(R.id.fl_conversine);
		titleText = (TextView) findViewById(R.id.titleText);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		title_img_right = (ImageButton) findViewById(R.id.title_img_right);
		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		rl_title.setBackgroundColor(getResources()
				.getColor(R.color.converdineColor));
		title_img_right.setImageResource(R.drawable.contact_icon);
		title_img_right.setOnClickListener(this);
		title_img_left.setImageResource(R.drawable.arraw_left_press_white);
		title_img_left.setOnClickListener(this);
		// Runs at the end of initView, after the title buttons are wired. Adds the fragment into
		// fl_conversine unless one was restored there; the container must exist in activity_conversinelist.
		addConversineFragment();
	}

	private void initData() {
		// Runs after initView, which bound titleText.
		titleText.setText(getResources().getString(R.string.conversineList));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.title_img_right:
			Intent contact = new Intent(getApplicationContext(),
					ContactListActivity.class);
			startActivity(contact);
			break;
		default:
			break;
		}
	}

	private void addConversineFragment() {

		// Created before the check below, so it is discarded when a fragment is already present.
		MyConversationListFragment conversation=new MyConversationListFragment();
		FragmentManager fm = getSupportFragmentManager();
		// After a recreation the FragmentManager has already put a fragment back into this
		// container, and adding another would stack two lists.
		if (fm.findFragmentById(R.id.fl_conversine) != null) {
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.fl_conversine, conversation);
		// commit() schedules the transaction; the fragment attaches when the manager runs its
		// pending transactions.
		ft.commit();
	}
}
