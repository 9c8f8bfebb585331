/*
 * Lists school notices page by page and offers a button that calls the school. initData creates an
 * empty list and adapter and requests page 1, and each pull-up increments pageIndex and requests
 * the next page. Every request goes through loadData with a page size of 5 and the shared
 * responseHandler, which appends the returned notices to the list and refreshes the adapter. A
 * page shorter than 5 rows, or a failed request, turns further loading off.
 */
package com.PelvoDex.SchoolTeacher.business.schoolnotify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.SchoolNotifyBean;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 学校通知
 * 
 */

public class SchoolNotifyMain extends SchoolBaseActivity implements View.OnClickListener {

    public static final String TAG = "SchoolNotifyMain";

    private TextView title;
    private ImageButton leftBtn;
    private ImageButton rightBtn;
    private PullToRefreshListView refreshView;
    private ListView listView;
    private Button consultSchool;

    /**
     * One-based page number sent with each request; it is incremented before each pull-up load.
     */
    private int pageIndex = 1;

    private SchoolNotifyAdapter adapter;
    private List<SchoolNotifyBean.ContentEntity> source;

    /**
     * Page size sent to the server, and also the limit below which a page counts as the last one.
     */
    private int NOTIFYINFO = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.school_notify_main;
    }

    @Override
    public void initView() {
        super.initView();
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(getResources().getString(R.string.schoolnotify));
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);

        refreshView = (PullToRefreshListView) findViewById(R.id.listview);
        listView = refreshView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.transparent));
        listView.setDividerHeight((int) (getResources().getDimension(R.dimen.listview_diver_height)));
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setSelector(getResources().getDrawable(R.color.transparent));
        // Only pull-up loading is on; pull-down refresh and automatic loading on scroll are turned
        // off.
        refreshView.setPullLoadEnabled(true);
        refreshView.setPullRefreshEnabled(false);
        refreshView.setScrollLoadEnabled(false);
        refreshView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());

        consultSchool = (Button) findViewById(R.id.btnConsultSchool);
        consultSchool.setOnClickListener(this);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onPullUpRefreshComplete();
                refreshView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number advances before the request, so the first pull-up asks for page
                // 2 and the second for page 3.
                pageIndex++;
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        source = new ArrayList<SchoolNotifyBean.ContentEntity>();
        adapter = new SchoolNotifyAdapter(SchoolNotifyMain.this, source);
        // The request runs asynchronously, and the rows appear once responseHandler appends them
        // to source.
        loadData();
        listView.setAdapter(adapter);
    }

    /**
     * Shared by every loadData call; results are appended, so pages build up in the order they
     * arrive.
     */
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            String json = new String(arg2);
            LL.i(TAG, json);
            SchoolNotifyBean bean = JsonUtil.parseSchoolNotify(json);
            List<SchoolNotifyBean.ContentEntity> data = bean.getContent();
            // Example: a page of 3 notices, fewer than 5, marks that there is no more data and
            // shows the no-new-notices toast after the rows are added.
            if (data.size() < NOTIFYINFO) {
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
                refreshView.setHasMoreData(false);
            }
            source.addAll(data);
            adapter.notifyDataSetChanged();
            // Both refresh states end after every successful page, whatever its size.
            refreshView.onPullUpRefreshComplete();
            refreshView.onPullDownRefreshComplete();
            
            if (data.size() < NOTIFYINFO) {
                Toast.makeText(getApplication(), "没有最新通知", Toast.LENGTH_LONG).show();
            }
            
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            // 网络错误时可能没有响应内容
            LL.i(TAG, arg2 == null ? "" : new String(arg2));
            refreshView.onPullUpRefreshComplete();
            refreshView.onPullDownRefreshComplete();
            // After a failure, further pull-up loading is switched off.
            refreshView.setHasMoreData(false);
        }

    };

    private void loadData() {
        RequestParams params = new RequestParams();
        // The selected account, teacher id and selected school area decide whose notices are
        // fetched.
        params.put("customerId", LoginManage.getSelectAccount());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", NOTIFYINFO);
        params.put("teacherId", AccountManage.getPersonId());
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        WodeRestClient.get(WWWURL.SCHOOL_NOTIFY_TEST, params, responseHandler);
        LL.i(TAG, WWWURL.SCHOOL_NOTIFY_TEST + "?" + params.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_img_left:
            finish();
            break;
        case R.id.btnConsultSchool:
            callSchool("010");
            break;
        default:
            break;
        }
    }

    public void callSchool(String phoneNumber) {
        // ACTION_CALL places the call directly instead of opening the dialer, and it needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }
}
