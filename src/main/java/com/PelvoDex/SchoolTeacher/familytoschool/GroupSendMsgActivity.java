/*
 * Sends one text message to a group of students chosen on the previous screen. initData reads the
 * selected ClassListBean from the intent, shows each student's name in the grid, and builds
 * allAccount, a comma-separated list of chat ids. Tapping send trims the typed text, and loadData
 * posts it with allAccount as the recipients. The screen finishes on success, on the back button,
 * and whenever it is paused.
 */
package com.PelvoDex.SchoolTeacher.familytoschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.ClassListBean;
import com.PelvoDex.SchoolTeacher.ui.WodeGridView;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.SchoolShare;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class GroupSendMsgActivity extends FragmentActivity implements View.OnClickListener {
	private static final String TAG = "GroupSendMsgActivity";
	private ImageButton title_img_left;
	private TextView titleText;
	private EditText add_content;
	private Button send;
	private String content;
	private WodeGridView gv_sendmsg;
	private LinearLayout bgLayout;
	private SchoolShare pre;
	private String allAccount;
	
	/**
	 * Once the message is sent the screen closes, back to the class page this group was chosen
	 * on; after a failure it stays open with what was typed.
	 */
	AsyncHttpResponseHandler groupSendMsgResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// 网络请求成功时执行
			Toast.makeText(GroupSendMsgActivity.this, "消息发送成功!", Toast.LENGTH_SHORT).show();
			finish();
		}
		@Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// 网络请求失败时执行
			Toast.makeText(GroupSendMsgActivity.this, "消息发送失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
        }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_sendmsg);
		initView();
		initData();
	}
	
	private void initView() {
		bgLayout = (LinearLayout) findViewById(R.id.bg_layout);
		pre = new SchoolShare(this, SchoolShare.LOGIN);
		bgLayout.setBackgroundResource(pre.fetchInt("backgroundResourceId"));
		title_img_left = (ImageButton) findViewById(R.id.title_img_left); 
		title_img_left.setImageResource(R.drawable.arraw_left);
		title_img_left.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleText);
		add_content = (EditText) findViewById(R.id.add_content);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		gv_sendmsg = (WodeGridView) findViewById(R.id.gv_sendmsg);
	}
	
	private void initData() {
		Intent intent = getIntent();
		// The SELECTSTUDENT extra must be present, because bean and its student list are used at
		// once; the title then shows the count, e.g. three students give "群发消息3人".
		ClassListBean bean = (ClassListBean) intent.getSerializableExtra("SELECTSTUDENT");
		List<ClassListBean.StudentsEntity> students = bean.getStudents();
		titleText.setText("群发消息"+students.size()+"人");
		StringBuilder sb = new StringBuilder();
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < students.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("studentName", students.get(i).getStudentName());
			data.add(map);
			// A chat id joins the student's contact mobile and the selected account with "_", e.g.
			// mobile M and account A give "M_A".
			String chatId = students.get(i).getContactMobile()+"_"+LoginManage.getSelectAccount();
			sb.append(chatId+",");
			// the recent-chats list finds the student of a conversation by its chat id
			LoginManage.setStudentName(chatId, students.get(i).getStudentId());
		}
		allAccount = sb.toString();
		// Drops the trailing comma: two students build "M1_A,M2_A," and this leaves "M1_A,M2_A".
		// With no students the builder is empty and substring(0, -1) throws.
		allAccount = allAccount.substring(0, allAccount.length()-1);
		// Each grid cell uses group_send_item, with the "studentName" value of each map shown in
		// its R.id.name view.
		SimpleAdapter sla = new SimpleAdapter(this, data, R.layout.group_send_item, new String[]{"studentName"}, new int[]{R.id.name});
		gv_sendmsg.setAdapter(sla);
	}

	private void loadData() {
		RequestParams params  = new RequestParams();
		// The sender id is built with the same "_" joining as the recipient ids, but from the user
		// name instead of a contact mobile.
		params.put("chatFrom", LoginManage.getUserName()+"_"+LoginManage.getSelectAccount());
		params.put("chatType", "users");
		params.put("chatGet", allAccount);
		params.put("content", content);
		params.put("contentType", "txt");
		
		WodeRestClient.post(WWWURL.GROUP_SENDMSG, params, groupSendMsgResponseHandler);
		LL.i(TAG, WWWURL.GROUP_SENDMSG+"?"+params.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			content = add_content.getText().toString().trim();
			if(TextUtils.isEmpty(content)) {
				Toast.makeText(this, "发送消息不能为空哦!", Toast.LENGTH_SHORT).show();
			} else {
				loadData();
			}
			break;
		case R.id.title_img_left:
			finish();
			break;
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Because the screen finishes on every pause, opening another app or screen on top of it
		// discards the typed message.
		finish();
	}
}
