/*
 * Shows a progress bar and a percentage label for an update download, under a title bar whose left
 * image button closes the screen. The Handler is how progress reaches the screen: a message with
 * code 3 sets the bar to arg1 and the label to arg2 followed by "%", and code 4 clears the
 * isDownload flag. The Handler writes to pb and percent, which initView assigns, so messages must
 * not arrive before initView has run.
 */
package com.PelvoDex.SchoolTeacher.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.net.AppVersion;
import com.PelvoDex.SchoolTeacher.util.LL;

@Deprecated
public class DownloadActivity extends SchoolBaseActivity implements OnClickListener {

	private ImageButton leftBtn;
	private TextView title;
	private ProgressBar pb;
	private TextView percent;
	private AppVersion appInfo;
	private boolean isDownload;
	private int total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public int getLayoutID() {
		return R.layout.down_load_main;
	}

	/**
	 * Looks up the title, back button, progress bar and percent label in the down_load_main
	 * layout. It sets the system-update title and the return arrow, and routes the back button's
	 * clicks to onClick.
	 */
	@Override
	public void initView() {
		super.initView();
		title = (TextView) findViewById(R.id.titleText);
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		title.setText(getResources().getString(R.string.systemUpdate));
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		pb = (ProgressBar) findViewById(R.id.progress);
		percent = (TextView) findViewById(R.id.percent);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Only the title bar's left button is handled, and it closes this screen. Clicks from any
	 * other view id are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		}
	}

	/**
	 * The message codes are UpdateManager's constants, so both classes must agree on them. For
	 * example, what=3, arg1=512, arg2=50 sets the bar to 512 and shows "50%".
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UpdateManager.CURRENT_DOWNLOAD_AMOUNT:
				LL.i("SchoolBaseActivity", "cur_length:" + msg.arg1 + " percent:" + msg.arg2);
				pb.setProgress(msg.arg1);
				percent.setText(msg.arg2 + "%");
				break;
			case UpdateManager.BREAK_DOWNALOD:
				LL.i("SchoolBaseActivity", "receive msg!");
				isDownload = false;
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.d("SchoolBaseActivity", "==============");
	}

}
