/*
 * Shows the notice categories as a grid of titles and starts the sending flow for the tapped one.
 * Positions 10 and 11 open their own detail screens. Any other position opens a person picker for
 * a result and records the description that matches the tapped title. When the picker returns,
 * onActivityResult forwards the chosen approvers and receivers, plus that recorded description, to
 * SendMsgActivity. The describle field is the state shared between the click and the later result,
 * so it always holds the most recently tapped title's description.
 */
package com.PelvoDex.SchoolTeacher.adminmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.net.PersonBean;
import com.PelvoDex.SchoolTeacher.util.DensityUtil;
import com.PelvoDex.SchoolTeacher.util.LL;

import java.util.ArrayList;

/**
 * @description:公告模块首页
 */
public class ShowSquareActivity extends SchoolBaseActivity implements
		View.OnClickListener {
	public static final String TAG = "ShowSquareActivity";

	private ImageButton leftBtn;
	private GridView gv;
	private ShowSquareAdapter adapter;
	private static final int REQUEST_CODE_GET_RECEIVER = 32;
	private static final int REQUEST_CODE_GET_APPROVAL = 33;
	private static final int REQUEST_CODE_SENDMSG = 34;
	public static final int ADD_ADMIN_MSG = 1;
	/**
	 * These extra keys are the ones SendMsgActivity reads back, so they must stay in step with it.
	 */
	public static final String APPROVALPERSONBEAN = "approvalPersonBean";
	public static final String RECEIVERPERSONBEAN = "receiverPersonBean";
	public static final String DESCRIBLE = "describle";
	/**
	 * The spacing is given in dp and converted to pixels for both grid axes in initView.
	 */
	private int spacingDp = 30;
	String describle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initView() {
		super.initView();
		leftBtn = (ImageButton) findViewById(R.id.title_img_left);
		leftBtn.setImageDrawable(getResources().getDrawable(
				R.drawable.arraw_return_click));
		gv = (GridView) findViewById(R.id.gridview);
		gv.setVerticalSpacing(DensityUtil.dip2px(spacingDp));
		gv.setHorizontalSpacing(DensityUtil.dip2px(spacingDp));
        
		leftBtn.setOnClickListener(this);
		String[] squareTitle = getResources().getStringArray(R.array.square);

		// The titles come from the square string array, and getDescrible looks each one up in that
		// same array by its text.
		adapter = new ShowSquareAdapter(this, squareTitle,gv,screenWidth);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The description is computed on every tap, including positions 10 and 11, whose
				// screens do not receive it.
				describle = getDescrible((String) adapter.getItem(position));
				LL.i(TAG, describle);
				if (position == 10) {
					Intent intent = new Intent(ShowSquareActivity.this,
							ZcDetailActivity.class);
					ShowSquareActivity.this.startActivity(intent);
				} else if (position == 11) {
					Intent intent = new Intent(ShowSquareActivity.this,
							BxDetailActivity.class);
					ShowSquareActivity.this.startActivity(intent);
				} else {
					Intent intent = new Intent(ShowSquareActivity.this,
							ReDirectoryActivity.class);
					// The picker receives WHICH_KINDS_OF_RETURN_DATA as 3 and MESSAGE as true. Its
					// result returns to onActivityResult under ADD_ADMIN_MSG.
					intent.putExtra("WHICH_KINDS_OF_RETURN_DATA", 3);
					intent.putExtra("MESSAGE", true);
					ShowSquareActivity.this.startActivityForResult(intent,
							ADD_ADMIN_MSG);

				}
			}
		});

	}

	@Override
	public void initData() {
		super.initData();

	}

	@Override
	public int getLayoutID() {
		return R.layout.show_square_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_left:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK skip all handling and go straight to the super call.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case ADD_ADMIN_MSG:
				ArrayList<PersonBean> alApproval = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanApproval");
				ArrayList<PersonBean> alReceiver = (ArrayList<PersonBean>) data
						.getSerializableExtra("personBeanReceiver");
				LL.i(TAG, "alApproval.size()" + alApproval.size());
				LL.i(TAG, "alReceiver.size()" + alReceiver.size());
				// No send screen is opened without at least one receiver, while the approver list
				// may be empty.
				if (alReceiver.size() == 0) {
					Toast.makeText(this, "您没有选择接受人，无法产生消息", Toast.LENGTH_SHORT)
							.show();
					return;

				} else {
					LL.i(TAG, "size:" + alApproval.size());
					Intent sendIntent = new Intent(this, SendMsgActivity.class);
					if (null != alApproval) {
						if (alApproval.size() > 0) {
							PersonBean bean = alApproval.get(0);
							LL.i(TAG,
									bean.getPersonName() + ":"
											+ bean.getPersonId());
						}
					}
					// Both lists travel under the shared keys, together with the description
					// recorded by the last grid tap.
					sendIntent.putParcelableArrayListExtra(APPROVALPERSONBEAN,
							alApproval);
					sendIntent.putParcelableArrayListExtra(RECEIVERPERSONBEAN,
							alReceiver);
					sendIntent.putExtra(DESCRIBLE, describle);
					startActivityForResult(sendIntent, REQUEST_CODE_SENDMSG);
				}

				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Finds the index of str in the square array and returns the square_str entry at that same
	 * index, so the two arrays must stay aligned. For example, a title at index 2 returns the
	 * third description.
	 */
	public String getDescrible(String str) {
		int which = -1;
		String[] describles = getResources()
				.getStringArray(R.array.square_str);
		String[] texts = getResources().getStringArray(R.array.square);

		for (int i = 0; i < texts.length; i++) {
			if (str.equals(texts[i])) {
				which = i;
				break;
			}
		}
		
		return describles[which];
	}
}
