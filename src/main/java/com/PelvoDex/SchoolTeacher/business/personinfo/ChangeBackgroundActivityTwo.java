/*
 * Lets the user choose one of eight backgrounds. Each radio button shows a preview drawable in
 * switcher and records the matching full-size drawable in index. changebg applies index through
 * the base class and closes the screen. The default selection (ibOne checked) and the initial
 * value of index both point at bg0, so confirming without a tap applies bg0.
 * decodeSampledBitmapFromResource and calculateInSampleSize together decode a resource scaled down
 * toward a requested size.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.squareup.picasso.Picasso;

public class ChangeBackgroundActivityTwo extends SchoolBaseActivity implements
		View.OnClickListener {
	private TextView titleText;
	private ImageButton title_img_left;

	private ImageView switcher;
	private RadioButton ibOne;
	private RadioButton ibT;
	private RadioButton ibThree;
	private RadioButton ibFour;
	private RadioButton ibFive;
	private RadioButton ibSix;
	private RadioButton ibseven;
	private RadioButton ibeight;
	private Button changebg;
	/**
	 * Holds the full background id that changebg applies, which differs from the bg_show preview
	 * id; it starts at bg0 to match ibOne.
	 */
	private int index = R.drawable.bg0;

	@Override
	public int getLayoutID() {
		return R.layout.change_background;
	}

	@Override
	public void initView() {
		super.initView();
		switcher = (ImageView) findViewById(R.id.switcher);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(getString(R.string.changeTheme));
		ibOne = (RadioButton) findViewById(R.id.ibOne);
		ibOne.setOnClickListener(this);
		ibT = (RadioButton) findViewById(R.id.ibT);
		ibT.setOnClickListener(this);
		ibThree = (RadioButton) findViewById(R.id.ibThree);
		ibThree.setOnClickListener(this);
		ibFour = (RadioButton) findViewById(R.id.ibFour);
		ibFour.setOnClickListener(this);
		ibFive = (RadioButton) findViewById(R.id.ibFive);
		ibFive.setOnClickListener(this);
		ibSix = (RadioButton) findViewById(R.id.ibSix);
		ibSix.setOnClickListener(this);
		ibseven = (RadioButton) findViewById(R.id.ibseven);
		ibseven.setOnClickListener(this);
		ibeight = (RadioButton) findViewById(R.id.ibeight);
		ibeight.setOnClickListener(this);

		title_img_left = (ImageButton) findViewById(R.id.title_img_left);
		title_img_left.setOnClickListener(this);
		title_img_left.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		changebg = (Button) findViewById(R.id.changebg);
		changebg.setOnClickListener(this);
		// Checks ibOne so the visible selection agrees with the initial value of index.
		ibOne.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;

		case R.id.changebg:
			// The chosen background is applied before finish, so the screen closes only after the
			// theme change.
			changeBg(index);
			finish();
			break;
		case R.id.ibOne:
			changeBackSwitch(R.drawable.bg_show0);
			index = R.drawable.bg0;
			break;
		case R.id.ibT:
			changeBackSwitch(R.drawable.bg_show1);
			index = R.drawable.bg1;
			break;
		case R.id.ibThree:
			changeBackSwitch(R.drawable.bg_show2);
			index = R.drawable.bg2;
			break;
		case R.id.ibFour:
			changeBackSwitch(R.drawable.bg_show3);
			index = R.drawable.bg3;
			break;
		case R.id.ibFive:
			changeBackSwitch(R.drawable.bg_show4);
			index = R.drawable.bg4;
			break;
		case R.id.ibSix:
			changeBackSwitch(R.drawable.bg_show5);
			index = R.drawable.bg5;
			break;
		case R.id.ibseven:
			changeBackSwitch(R.drawable.bg_show6);
			index = R.drawable.bg6;
			break;
		case R.id.ibeight:
			changeBackSwitch(R.drawable.bg_show7);
			index = R.drawable.bg7;
			break;

		}
	}

	public void changeBackSwitch(int idd) {

		// fit and centerCrop scale the preview to fill the ImageView's bounds; the same resource
		// is given as the error image.
		Picasso.with(this.getBaseContext()).load(idd).centerCrop().fit()
				.error(idd).into(switcher);
	}

	public void changeBg(int resdId) {
		super.changeTheme();
		setBackGroundResId(resdId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public Bitmap decodeSampledBitmapFromResource(Resources res, int resId,

	int reqWidth, int reqHeight) {
		// First pass: with inJustDecodeBounds set, only outWidth and outHeight are filled and no
		// pixels are allocated.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// Second pass decodes the pixels, keeping only every inSampleSize-th pixel in each
		// direction.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Example: a 2000x1000 image with a 500x500 request gives width ratio 4 and height ratio
		// 2. The smaller ratio, 2, is kept, so the result is 1000x500 and neither side falls below
		// the request. An image within both limits returns 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
}
