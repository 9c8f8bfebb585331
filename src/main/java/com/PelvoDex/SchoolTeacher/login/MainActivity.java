/*
 * Hosts four child activities as TabHost tabs and drives them from a bottom RadioGroup. onCreate
 * gathers the four radio buttons, adds one tab per activity under a string tag, and highlights the
 * first button. Each later check change switches to the tab with the matching tag and repaints the
 * buttons so only the checked one carries the highlight color.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.PelvoDex.SchoolTeacher.R;

public class MainActivity extends TabActivity implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	private static final String TAG = "MainActivity";

	private RadioGroup group;
	private TabHost tabhost;
	private Intent iHome;
	private Intent iSecond;
	private Intent iThird;
	private Intent iFouth;
	/**
	 * The four radio buttons in display order, filled by initRadioButton; setBackground touches
	 * every entry, so all four must be set before any repaint.
	 */
	private RadioButton [] rbs = new RadioButton[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_bottom_view);
		group = (RadioGroup) findViewById(R.id.main_radiogroup);
		tabhost = getTabHost();
		group.setOnCheckedChangeListener(this);
		// 主页按钮点中
		initRadioButton();
		iHome = new Intent(this, MainFirst.class);
		tabhost.addTab(tabhost
				.newTabSpec("iHome")
				.setIndicator(getResources().getString(R.string.main_home),
						getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(iHome));
		// The first tab added is the one shown at start, so its button is highlighted here without
		// waiting for a check change.
		rbs[0].setBackgroundColor(getResources().getColor(R.color.backColor));
		// 生活按钮
		iSecond = new Intent(this, MainSecond.class);
		tabhost.addTab(tabhost
				.newTabSpec("iSecond")
				.setIndicator(getResources().getString(R.string.main_life),
						getResources().getDrawable(R.drawable.ico_add))
				.setContent(iSecond));
		// 通讯按钮
		iThird = new Intent(this, MainThird.class);
		tabhost.addTab(tabhost
				.newTabSpec("iThird")
				.setIndicator(getResources().getString(R.string.main_news),
						getResources().getDrawable(R.drawable.ico_add))
				.setContent(iThird));

		// 运动按钮
		iFouth = new Intent(this, MainFourth.class);
		tabhost.addTab(tabhost
				.newTabSpec("iFouth")
				.setIndicator(getResources().getString(R.string.main_sport),
						getResources().getDrawable(R.drawable.ico_add))
				.setContent(iFouth));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case pairs a radio button id with the tag given to newTabSpec in onCreate, so the
		// two must be changed together; unknown ids do nothing.
		switch (checkedId) {
		
		case R.id.radio_button1:
			tabhost.setCurrentTabByTag("iHome");
			setBackground(R.id.radio_button1);
			break;
		case R.id.radio_button2:
			tabhost.setCurrentTabByTag("iSecond");
			setBackground(R.id.radio_button2);
			break;
		case R.id.radio_button3:
			tabhost.setCurrentTabByTag("iThird");
			setBackground(R.id.radio_button3);
			break;
		case R.id.radio_button4:
			tabhost.setCurrentTabByTag("iFouth");
			setBackground(R.id.radio_button4);
			break;
		default:
			break;
		}
	}

	private void initRadioButton() {
		rbs[0] =(RadioButton) findViewById(R.id.radio_button1);
		rbs[1] = (RadioButton) findViewById(R.id.radio_button2);
		rbs[2] = (RadioButton) findViewById(R.id.radio_button3);
		rbs[3] = (RadioButton) findViewById(R.id.radio_button4);
	}

	/**
	 * Gives the button whose id equals selectId the solid highlight color and resets the rest to
	 * the radiogp_bg drawable; the lint suppression covers View.setBackground, which needs a newer
	 * API level than setBackgroundColor.
	 */
	@SuppressLint("NewApi") 
	public void setBackground(int selectId){
		
		for (RadioButton rb : rbs) {
			if(rb.getId() == selectId){
				rb.setBackgroundColor(getResources().getColor(R.color.backColor));
			}else{
				rb.setBackground(getResources().getDrawable(R.drawable.radiogp_bg));
			}
		}
	}
}
