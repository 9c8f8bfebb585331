/*
 * Shows a screen whose button opens the OnLoading dialog and whose text view slides across the
 * screen every time the activity resumes. showAnimation measures the display and the text view,
 * then plays a two-step translation to the right screen edge and back.
 */
package com.PelvoDex.SchoolTeacher.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.util.OnLoading;


public class MainFourth extends Activity {
	private static final String TAG = "MainFourth";
	TextView tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tv = (TextView) findViewById(R.id.tv);
		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnLoading.getDialog(MainFourth.this, getLayoutInflater(), "xxxxxxxxxxx").show();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen replays the slide.
		this.showAnimation();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	public void showAnimation(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// With false, each child keeps its own LinearInterpolator. The second starts when the first
		// ends, and the set adds their offsets, so the text slides out over 1000 ms and back over
		// the next 1000 ms.
		AnimationSet set = new AnimationSet(false);
		TranslateAnimation translateAnimation;
		// Read during onResume; if the view has not been laid out yet this is 0 and the slide
		// spans the full screen width.
		int tvWidth = tv.getWidth();
		Log.d(TAG, "tvWidth:"+tvWidth+" weight:"+dm.widthPixels);
		// Moves the text right until its right edge meets the screen edge; a 1080-pixel screen and
		// 200-pixel text give an 880-pixel slide.
		translateAnimation = new TranslateAnimation(0, dm.widthPixels - tvWidth, 0, 0);
		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation.setDuration(1000);
		
		// The mirror step moves by -880 in that example, so the two offsets cancel and the text
		// ends where it started.
		TranslateAnimation translateAnimations = new TranslateAnimation(0, tvWidth - dm.widthPixels, 0, 0);
		translateAnimations.setInterpolator(new LinearInterpolator());
		translateAnimations.setDuration(1000);
		translateAnimations.setStartOffset(1000);
		
		translateAnimations.setFillAfter(true);

		set.addAnimation(translateAnimation);
		set.addAnimation(translateAnimations);
		tv.startAnimation(set);
	}

}
