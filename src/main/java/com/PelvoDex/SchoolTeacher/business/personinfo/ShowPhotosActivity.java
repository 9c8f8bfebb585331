/*
 * Lets the user replace their head image by taking a camera photo, picking one from the media
 * store, or moving to the built-in image screen. A camera or gallery result arrives in
 * onActivityResult and is turned into a Bitmap. It is written to temp.jpg under
 * FileUtils.getScreenShotPath(), recorded through AccountManage.saveImageUri, and then posted by
 * upload together with the school, user and login fields. A successful upload closes the screen; a
 * failed one leaves it open with a toast.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.UploadBean;
import com.PelvoDex.SchoolTeacher.util.FileUtils;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.apache.http.Header;

/**
 * 更换头像：拍照、从相册选取或选系统头像。照片存为 screenshot/temp.jpg 并上传
 */
public class ShowPhotosActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	private static final int TAKE_PIC = 1;
	private static final int LOCAL_IMAGE = 2;

	@Override
	public int getLayoutID() {
		return R.layout.show_photos_main;
	}

	@Override
	public void initView() {
		super.initView();
		ImageButton leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
		leftBtn.setOnClickListener(this);
		findViewById(R.id.takePic).setOnClickListener(this);
		findViewById(R.id.localImage).setOnClickListener(this);
		findViewById(R.id.systemImage).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			finish();
			break;
		case R.id.takePic:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PIC);
			break;
		case R.id.localImage:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), LOCAL_IMAGE);
			break;
		case R.id.systemImage:
			startActivity(new Intent(this, ChangeImageHeadActivity.class));
			// This screen is finished, so going back from the built-in image screen skips it.
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that sends no Intent back, ends here with nothing saved or
		// uploaded.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		try {
			if (requestCode == TAKE_PIC) {
				// Without an output Uri the camera returns only a small preview Bitmap in the
				// "data" extra, so that small image is what gets saved and uploaded.
				bitmap = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == LOCAL_IMAGE) {
				bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			File file = new File(FileUtils.getScreenShotPath() + "temp.jpg");
			FileUtils.saveBitmap(bitmap, file);
			// The path is stored before the upload starts, so it is kept even when the upload
			// later fails.
			AccountManage.saveImageUri(file.getAbsolutePath());
			upload(file);
		}
	}

	private void upload(File file) {
		final Dialog dialog = OnLoading.getDialog(this, getLayoutInflater(), "上传中...");
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("schoolareaid", LoginManage.getSelectedSchoolAreaID());
		params.put("schoolid", AccountManage.getSchoolId());
		params.put("userid", AccountManage.getUserId());
		params.put("password", LoginManage.getPWD());
		try {
			params.put("headimg", file);
		} catch (java.io.FileNotFoundException e) {
			// RequestParams refuses a file it cannot open; the loading dialog is closed here
			// because no response handler will run to close it.
			dialog.cancel();
			return;
		}
		WodeRestClient.post(WWWURL.uploadHeadImage, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				UploadBean bean = JsonUtil.parseUploadImage(new String(responseBody));
				// A statue of 0 counts as success and shows the upload-ok string; any other value
				// shows the server's msg instead.
				Toast.makeText(ShowPhotosActivity.this, bean.statue == 0
						? getString(R.string.uploadImageOk) : bean.msg, Toast.LENGTH_SHORT).show();
				dialog.cancel();
				// Only a successful upload closes the screen, so the user stays here and can retry
				// after an error message.
				if (bean.statue == 0) {
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// Every transport failure shows the same timeout message, whatever statusCode or
				// error report.
				Toast.makeText(ShowPhotosActivity.this, getString(R.string.sockettimeout),
						Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		});
	}
}
