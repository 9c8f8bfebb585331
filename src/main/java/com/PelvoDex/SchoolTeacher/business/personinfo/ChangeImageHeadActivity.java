/*
 * Shows the built-in head images in a grid, and uploads the selected one as the user's head image.
 * initData resolves the names in the systemimage array to drawable ids and places them in ib,
 * which the adapter displays. Taps record the selected position in the adapter, and position 0
 * also opens ShowPhotosActivity. Pressing ok reads the selection back through ib. It posts that
 * resource's stream with school and user details, showing a loading dialog until the request ends.
 */
package com.PelvoDex.SchoolTeacher.business.personinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.UploadBean;
import com.PelvoDex.SchoolTeacher.util.ImageBucket;
import com.PelvoDex.SchoolTeacher.util.ImageItem;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.io.IOException;
import java.io.InputStream;

public class ChangeImageHeadActivity extends SchoolBaseActivity implements
		View.OnClickListener {

	public static final String TAG = "ChangeImageHeadActivity";
	private GridView gv;
	private ImageButton back;
	private Button finish;
	private int[] sysImages;
	private ChangeHeadImageAdapter adapter;
	/**
	 * Shared with the adapter: a grid position is an index into ib.imageList, which onClick uses
	 * to find the resource to upload.
	 */
	ImageBucket ib;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public int getLayoutID() {
		return R.layout.change_headiamge_main;
	}

	@Override
	public void initView() {
		super.initView();
		finish = (Button) findViewById(R.id.ok);
		finish.setOnClickListener(this);
		gv = (GridView) findViewById(R.id.gridview);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		String names[] = getResources().getStringArray(R.array.systemimage);
		sysImages = new int[names.length];
		ib = new ImageBucket();
		for (int i = 0; i < names.length; i++) {
			// Each name is looked up as a drawable in this package; getIdentifier returns 0 if no
			// drawable has that name, and that 0 is stored.
			sysImages[i] = getResources().getIdentifier(names[i], "drawable",
					getPackageName());
			ImageItem item = new ImageItem();
			item.whichKindOf = 1;
			item.resId = sysImages[i];
			ib.imageList.add(item);
		}

		adapter = new ChangeHeadImageAdapter(this, ib);

		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 opens the photo picker and is also marked as selected by the next
				// line.
				if (position == 0) {
					startActivity(new Intent(ChangeImageHeadActivity.this,
							ShowPhotosActivity.class));
				}
				adapter.setSelectedIndex(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			final Dialog dialog = OnLoading.getDialog(this,
					getLayoutInflater(), "上传中...");
			dialog.show();
			// The adapter's selected index maps back into ib.imageList to find the resource id.
			int resid = ib.imageList.get(adapter.getSelectedIndex()).resId;
			RequestParams params = new RequestParams();
			params.put("schoolareaid", LoginManage.getSelectedSchoolAreaID());
			params.put("schoolid", AccountManage.getSchoolId());
			params.put("userid", AccountManage.getUserId());
			params.put("password", LoginManage.getPWD());
			// The stream stays open while the request body is sent and is closed in onFinish,
			// which the library runs after both success and failure.
			final InputStream headStream = getResources().openRawResource(resid);
			params.put(
					"headimg",
					headStream,
					"imagename");
			WodeRestClient.post(WWWURL.uploadHeadImage, params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode,
								Header[] headers, byte[] responseBody) {
							String jsonstr = new String(responseBody);
							UploadBean bean = JsonUtil
									.parseUploadImage(jsonstr);
							// Only status 0 shows the success toast; any other status just closes
							// the dialog.
							if (bean.statue == 0) {
								LL.d(TAG, bean.msg);
								Toast.makeText(
										ChangeImageHeadActivity.this,
										getResources().getString(
												R.string.uploadImageOk),
										Toast.LENGTH_SHORT).show();
							}
							dialog.cancel();
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, byte[] responseBody,
								Throwable error) {
							// Every failure shows the timeout text, whatever the cause, and the
							// dialog is closed so the screen stays usable.
							Toast.makeText(
									ChangeImageHeadActivity.this,
									getResources().getString(
											R.string.sockettimeout),
									Toast.LENGTH_SHORT).show();
							dialog.cancel();
						}

						@Override
						public void onFinish() {
							try {
								headStream.close();
							} catch (IOException e) {
								LL.d(TAG, e.getMessage());
							}
						}
					});
			break;

		case R.id.back:
			finish();
			break;
		}
	}

}
