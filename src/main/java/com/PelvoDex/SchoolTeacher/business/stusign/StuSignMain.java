/*
 * Runs a teacher's attendance screen with two tabs: today's lessons, posted with the current date,
 * and a list of one-to-one students with a name search. Each list is filled by an async
 * WodeRestClient POST whose handler parses the JSON and sets a new adapter; pull-down refresh and
 * onResume start these loads again. Tapping a today row picks a sign-in or already-signed screen
 * from its course type and sign state, passing extras keyed by the public constants. Tapping a
 * one-to-one student opens a course picker popup or goes straight to the re-sign screen. The click
 * handlers index source and vipInfo by position, so they follow whatever the last load stored.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.MyAllVipStudentBean;
import com.PelvoDex.SchoolTeacher.net.SearchsBean;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class StuSignMain extends SchoolBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Rows of today's list. responseHandler replaces the whole list, and the row click reads it by
     * position; that lines up with adapterOne only because both are built from the same list in
     * the same handler.
     */
    private List<StuSignEntity> source;
    private PullToRefreshListView refreshListView;
    private ListView lv;
    public static String TAG = "StuSignMain";

    private StuSignAdapterOne adapterOne;
    private ListView search_content;
    private InputMethodManager inputMethodManager;
    /** 销课询情况所用 */
    public static final int REQUSET_STUSIGN = 1; // 作为请求码

    /**
     * Sent under SIGN_FLAG for a one-to-one row with no leave id and an empty attendance start
     * time.
     */
    public static final int SIGN_STATUS_START_END_NO_NO = 2;

    /**
     * Sent under SIGN_FLAG when the start time is set but the end time is empty.
     */
    public static final int SIGN_STATUS_START_END_YES_NO = 1;

    /**
     * Sent under SIGN_FLAG when both attendance start and end times are set.
     */
    public static final int SIGN_STATUS_START_END_YES_YES = 3;

    /**
     * Sent under SIGN_FLAG for any one-to-one row that has a student leave id, whatever its times
     * are.
     */
    public static final int SIGN_STATUS_START_END_NO_NO_JIA = 4;

    public static final String SIGN_FLAG = "signStatus"; // 传递状态码的标记

    private EditText query;
    private ImageButton search_clear;
    /**顶部标题*/
    private TextView title;
    /**左边返回键*/
    private ImageButton leftBtn;



    /**
     * Request code for the vip-class swipe list; onActivityResult handles only REQUSET_STUSIGN, so
     * a result returned under this code shows no toast.
     */
    public static final int REQUSET_STUVIPCLASS = 2;

    public static final String NAME_FLAG = "name"; // 传学员姓名的标记

    public static final String SCHOOL_FLAG = "school"; // 传递学校名称的标记

    public static final String ASKFORREASON = "ASKFORREASON";

    public static final String COURSEINFO = "COURSEINFO";

    public static final String STUINFO = "STUINFO";

    public static final String VipStudentCourseId = "VipStudentCourseId";
    public static final String CourseName = "CourseName";
    public static final String BALANCECOURSENUM = "BalanceCourseNum";

    public static final String TeacherId = "TeacherId";

    public static final String PersonalProgress = "PersonalProgress";
    

    public static final String StudentCourseNum = "StudentCourseNum";
    
    public static final String ONCECOUNT = "ONCECOUNT";

    public static final String BEAN = "item";
    /**
     * Key for a string state code: "0" for class and vip-class rows not yet signed off, "11" for
     * signed-off ones, and "1" to "4" for the four one-to-one states.
     */
    public static final String CHANGDOWN = "changDown";
    /**
     * Has the same value "name" as NAME_FLAG, so in an intent that puts both keys, the receiver
     * reads whichever value was put last.
     */
    public static final String CLASSNAME = "name";
    public static final String COURSENAME = "courseName";
    /**
     * studentName and schoolName are overwritten on every today-row tap from the tapped row and
     * then copied into that tap's intent.
     */
    public String studentName;
    public String schoolName;
    /** 课一对一按钮 */
    private Button vip_sign;
    /** 所有课程按钮 */
    private Button total_sign;

    private LinearLayout seach; // 搜索内容显示的布局

    private PullToRefreshListView vipRefreshListView;

    private ListView vip_call_the_roll; // vip点名界面,所有课程的listview

    private RelativeLayout today_call_the_roll; // 今日点名界面 今日的布局

    /**
     * Last parsed response of loadVipData; vipInfo is its content list, and onItemClick indexes it
     * by the tapped position.
     */
    private MyAllVipStudentBean allVipBean;

    private List<MyAllVipStudentBean.ContentBean> vipInfo;

    /**
     * Copied from the tapped today row and passed under ONCECOUNT only on the class and vip-class
     * paths.
     */
    public int onceCount;

    private LinearLayout titlebg;
    
    /**
     * Trimmed query text captured in onClick; getSearch reads this field, so it must be set before
     * getSearch is called.
     */
    private String searchContext;

    // AsyncHttpResponseHandler 是 JsonHttpResponseHandler父类
    AsyncHttpResponseHandler SearchResponseHandler = new AsyncHttpResponseHandler() {

        // Decodes the body with the platform default charset and parses it into course results. A
        // null parse result does nothing, and an empty content list only shows a toast. Otherwise
        // the search list gets a new adapter and a tap handler that sends the tapped course to
        // SearchVipActivity.
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String json = new String(responseBody);
            LL.i(TAG, json);

            final SearchsBean searchsBean = JsonUtil.parseCourseBean(json);
            if (searchsBean != null) {
                if (searchsBean.getContent().size() > 0) {

                    StudentCourseAdapter adapter = new StudentCourseAdapter(StuSignMain.this,
                            searchsBean.getContent());
                    search_content.setAdapter(adapter);
                    search_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getBaseContext(), SearchVipActivity.class);
                            // The element is cast to Serializable for the extra, so its type must
                            // implement it, or the tap throws ClassCastException.
                            intent.putExtra(COURSEINFO, ((Serializable)(searchsBean.getContent().get(position))));
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(getBaseContext(), "该一对一学生没有课程信息!", Toast.LENGTH_SHORT).show();
                }
            }

        }

        // A failed search only shows a toast; the search list keeps whatever adapter it had.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(getBaseContext(), "连接失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
        }


    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.stu_sign_main;
    }

    /**
     * Looks up every view and sets the click and refresh listeners; both lists stay empty until a
     * refresh calls load or loadVipData.
     */
    @Override
    public void initView() {
        super.initView();
        // The returned instances are discarded; these calls run only for what getInstance does
        // with this context before the static getters in the load methods are read.
        LoginManage.getInstance(this);
        AccountManage.getInstance(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        source = new ArrayList<StuSignEntity>();
        seach = (LinearLayout) findViewById(R.id.ll_seach);
        // The search bar stays hidden until the one-to-one tab is chosen in onClick.
        seach.setVisibility(View.GONE);
        query = (EditText) findViewById(R.id.query);
        query.setOnClickListener(this);
        search_clear = (ImageButton) findViewById(R.id.search_clear);
        search_clear.setOnClickListener(this);
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);
        vipRefreshListView = (PullToRefreshListView) findViewById(R.id.vip_call_the_roll); // 找vip点名界面 的listview
        today_call_the_roll = (RelativeLayout) findViewById(R.id.today_call_the_roll); // 点名界面总主界面 今日的布局
        search_content = (ListView) findViewById(R.id.search_content); // 搜索
        titlebg = (LinearLayout) findViewById(R.id.titlebg);
        vip_sign = (Button) findViewById(R.id.vip_sign); // 一对一课 按钮
        vip_sign.setOnClickListener(this);

        total_sign = (Button) findViewById(R.id.total_sign); // 所有课程按钮
        total_sign.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.listview);

        // The today list refreshes only on pull-down; pull-up and scroll loading are off, so its
        // onPullUpToRefresh is left empty.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

        });

        vip_call_the_roll = vipRefreshListView.getRefreshableView(); // 找vip点名界面 的listview
        // The one-to-one list also reloads only on pull-down, through loadVipData.
        vipRefreshListView.setPullLoadEnabled(false);
        vipRefreshListView.setPullRefreshEnabled(true);

        vipRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadVipData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

        });

        refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
        lv = refreshListView.getRefreshableView();
        // Dropping the divider drawable and then setting a height leaves transparent gaps of
        // divider_height_10 between rows.
        lv.setDivider(null);
        lv.setDividerHeight((int) getResources().getDimension(R.dimen.divider_height_10));
        lv.setCacheColorHint(getResources().getColor(R.color.transparent));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Routes a today row by course type: "class", "vip" or "vipClass". Any other value
            // does nothing, and a null type throws at the first equals call.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The item comes from the adapter and the names from source at the same position;
                // both match because responseHandler builds adapterOne over source.
                final StuSignEntity item = (StuSignEntity) adapterOne.getItem(position);
                studentName = source.get(position).getStudentName(); // 学员名字
                schoolName = source.get(position).getSchoolName();// 学校

                onceCount = source.get(position).getOnceCount();// 点了几次名了
                // The leave reason read here is discarded; the leave branch below reads it again
                // from item.
                source.get(position).getAskForLeaveReason();

                if (item.getCourseType().equals("class")) { // 普通班
                    final String className = source.get(position).getClassPeriodName(); // 课程名字
                    // An empty attendClassId means the class is not yet signed off. It opens the
                    // swipe sign list for a result under REQUSET_STUSIGN; otherwise the read-only
                    // signed view opens with CHANGDOWN "11".
                    if (TextUtils.isEmpty(item.getAttendClassId())) { // 课程未销课才可以
                        Intent in = new Intent(StuSignMain.this, StuSignSwipeListActivity.class);
                        in.putExtra(BEAN, item);
                        in.putExtra(NAME_FLAG, studentName);
                        in.putExtra(SCHOOL_FLAG, schoolName);
                        in.putExtra(ONCECOUNT, onceCount);
                        in.putExtra(CHANGDOWN, "0");
                        in.putExtra(CLASSNAME, className);
                        startActivityForResult(in, REQUSET_STUSIGN);
                    } else {
                        Intent in = new Intent(StuSignMain.this, AlreadySignedActivity.class);
                        in.putExtra(BEAN, item);
                        in.putExtra(CHANGDOWN, "11");
                        in.putExtra(CLASSNAME, className);
                        startActivity(in);
                    }

                } else if (item.getCourseType().equals("vip")) { // 一对一课
                    // Every branch below opens OneToOneSignXiaActivity; only SIGN_FLAG, CHANGDOWN
                    // and, in the leave case, ASKFORREASON differ.
                    final String courseName = source.get(position).getCourseName(); // 课程名字

                    // A leave id takes priority over the attendance times. Such a row always opens
                    // with NO_NO_JIA and CHANGDOWN "4", and carries the leave reason whatever times
                    // are set.
                    if (TextUtils.isEmpty(item.getStudentAskForLeaveId())) { // 该学员没有请假id
                        // Example: start "" gives NO_NO and "1"; start set with end "" gives
                        // YES_NO and "2"; both set gives YES_YES and "3". TextUtils.isEmpty treats
                        // null like "".
                        if (TextUtils.isEmpty(item.getSigningStartTime())) { // 如果出勤开始时间为空 进入第一个
                            Intent in = new Intent(StuSignMain.this, OneToOneSignXiaActivity.class);
                            in.putExtra(SIGN_FLAG, SIGN_STATUS_START_END_NO_NO);
                            in.putExtra(BEAN, item);
                            in.putExtra(CHANGDOWN, "1");
                            in.putExtra(NAME_FLAG, studentName);
                            in.putExtra(SCHOOL_FLAG, schoolName);
                            in.putExtra(COURSENAME, courseName);
                            startActivity(in);
                        } else if (TextUtils.isEmpty(item.getSigningEndTime())) { // 如果出勤结束时间为空 进入下面
                            Intent in = new Intent(StuSignMain.this, OneToOneSignXiaActivity.class);
                            in.putExtra(SIGN_FLAG, SIGN_STATUS_START_END_YES_NO);
                            in.putExtra(BEAN, item);
                            in.putExtra(CHANGDOWN, "2");
                            in.putExtra(NAME_FLAG, studentName);
                            in.putExtra(SCHOOL_FLAG, schoolName);
                            in.putExtra(COURSENAME, courseName);
                            startActivity(in);
                        } else { // 出勤开始时间和出勤结束时间都不为空
                            Intent in = new Intent(StuSignMain.this, OneToOneSignXiaActivity.class);
                            in.putExtra(SIGN_FLAG, SIGN_STATUS_START_END_YES_YES);
                            in.putExtra(BEAN, item);
                            in.putExtra(NAME_FLAG, studentName);
                            in.putExtra(CHANGDOWN, "3");
                            in.putExtra(SCHOOL_FLAG, schoolName);
                            in.putExtra(COURSENAME, courseName);
                            startActivity(in);
                        }
                    } else { // 如果有学员请假id
                        Intent in = new Intent(StuSignMain.this, OneToOneSignXiaActivity.class);
                        in.putExtra(SIGN_FLAG, SIGN_STATUS_START_END_NO_NO_JIA);
                        in.putExtra(BEAN, item);
                        in.putExtra(CHANGDOWN, "4");
                        in.putExtra(ASKFORREASON, item.getAskForLeaveReason());
                        in.putExtra(NAME_FLAG, studentName);
                        in.putExtra(SCHOOL_FLAG, schoolName);
                        in.putExtra(COURSENAME, courseName);
                        startActivity(in);
                    }
                } else if (item.getCourseType().equals("vipClass")) { // 点击班级
                    final String className = source.get(position).getClassPeriodName(); // 课程名字
                    if (TextUtils.isEmpty(item.getAttendClassId())) { // 课程未销课才可以
                        Intent in = new Intent(StuSignMain.this, StuSignSwipeVipClassListActivity.class);
                        in.putExtra(BEAN, item);
                        in.putExtra(NAME_FLAG, studentName);
                        in.putExtra(SCHOOL_FLAG, schoolName);
                        in.putExtra(ONCECOUNT, onceCount);
                        in.putExtra(CHANGDOWN, "0");
                        in.putExtra(CLASSNAME, className);
                        startActivityForResult(in, REQUSET_STUVIPCLASS);
                    } else {
                        Intent in = new Intent(StuSignMain.this, AlreadyVipclassActivity.class);
                        in.putExtra(BEAN, item);
                        in.putExtra(CHANGDOWN, "11");
                        in.putExtra(CLASSNAME, className);
                        startActivity(in);
                    }

                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 点击一对一课按钮的时候
     */
    private void notDelBtnClick() {
        // Switches to the one-to-one tab: hides the today layout, shows the student list, restyles
        // the two tab buttons and then reloads the students.
        today_call_the_roll.setVisibility(View.GONE);
        vipRefreshListView.setVisibility(View.VISIBLE);
        titlebg.setBackgroundResource(R.drawable.bg_right_btn);
        vip_sign.setTextColor(getResources().getColor(R.color.deep_blue));
        total_sign.setTextColor(getResources().getColor(R.color.white));
        loadVipData();
    }

    /**
     * vip课程班级的
     */
    private void loadVipData() {
        // Posts customer, school and teacher ids. On success it stops the refresh indicator, marks
        // no more data, replaces allVipBean and vipInfo, sets a new adapter and makes this
        // activity the row listener, so onItemClick always reads the latest vipInfo.
        RequestParams params = new RequestParams();
        params.put("customerId", LoginManage.getSelectAccount());
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("teacherId", AccountManage.getPersonId());
        LL.i(TAG, WWWURL.ALLVIPSTUDENT_URL + "?" + params.toString());

        WodeRestClient.post(WWWURL.ALLVIPSTUDENT_URL, params, new AsyncHttpResponseHandler() {

            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                LL.i(TAG, json);
                // The refresh indicator is stopped before parsing, so it ends even if parsing or
                // adapter setup below throws.
                vipRefreshListView.onPullDownRefreshComplete();
                vipRefreshListView.setHasMoreData(false);
                allVipBean = JsonUtil.parseMyAllVipStudentBean(json);
                vipInfo = allVipBean.getContent();
                StuSignVipAdapter adapter = new StuSignVipAdapter(StuSignMain.this, vipInfo);
                vip_call_the_roll.setAdapter(adapter);
                vip_call_the_roll.setOnItemClickListener(StuSignMain.this);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the indicator still stops; vipInfo and the adapter keep their
                // previous values.
                error.printStackTrace();
                vipRefreshListView.onPullDownRefreshComplete();
                vipRefreshListView.setHasMoreData(false);
                Toast.makeText(StuSignMain.this, "链接失败,请重试!!", Toast.LENGTH_SHORT).show();
            }
        });
        LL.i(TAG, "TimeUtil.getCurrentDate():" + TimeUtil.getCurrentDate() + "1");
        LL.i(TAG, WWWURL.STUDENT_SIGN_FIRST_PAGE + "?" + params.toString());
    }

    /**
     * 点击所有课程按钮的时候
     */
    private void dealedBtnClick() { // 点到全部课程
        // Switches to the all-courses tab: shows the today layout, hides the student list and asks
        // the today list to start a pull refresh before restyling the tab buttons.
        today_call_the_roll.setVisibility(View.VISIBLE);
        vipRefreshListView.setVisibility(View.GONE);
        refreshListView.doPullRefreshing(true, 500);
        titlebg.setBackgroundResource(R.drawable.bg_left_btn);
        vip_sign.setTextColor(getResources().getColor(R.color.white));
        total_sign.setTextColor(getResources().getColor(R.color.deep_blue));
    }

    /**
     * Both lists are asked to refresh on every resume, not only the visible one, and the today
     * list's last-updated label is reset first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshListView.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());
        refreshListView.doPullRefreshing(true, 500);
        vipRefreshListView.doPullRefreshing(true, 500);
    }

    /**
     * Dispatches the title back button, the search field, the clear button and the two tab buttons
     * by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_img_left:
                finish();
                break;
            // Tapping the query field itself runs the search, and only when the trimmed text is
            // non-empty. Blank or spaces-only input does nothing, and the student list stays
            // visible.
            case R.id.query:

                searchContext = query.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContext)) {
                    getSearch();
                    vipRefreshListView.setVisibility(View.GONE);
                    search_content.setVisibility(View.VISIBLE);
                }

                break;
            // Clearing empties the text and shows the student list again; the search list keeps
            // its last adapter while hidden.
            case R.id.search_clear:
                query.setText("");
                vipRefreshListView.setVisibility(View.VISIBLE);
                search_content.setVisibility(View.GONE);
                break;
            // Leaving the one-to-one tab also hides the search bar and the keyboard.
            case R.id.total_sign: // 所有课程按钮
                dealedBtnClick();
                seach.setVisibility(View.GONE);
                hideSoftKeyboard();

                break;
            case R.id.vip_sign: // 一对一课按钮
                seach.setVisibility(View.VISIBLE);
                notDelBtnClick();
                break;
        }
    }

    // 搜索
    public void getSearch() {
        // Posts the trimmed name from searchContext with the school, teacher and customer ids to
        // the search endpoint. It disables the today list, which SearchResponseHandler does not
        // enable again.
        RequestParams params = new RequestParams();
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("teacherId", AccountManage.getPersonId());
        params.put("customerId", LoginManage.getSelectAccount());
        params.put("studentName", searchContext);
        lv.setEnabled(false);
        WodeRestClient.post(WWWURL.SEARCH_URL, params, SearchResponseHandler);
        LL.i(TAG, "TimeUtil.getCurrentDate():" + TimeUtil.getCurrentDate() + "1");
        LL.i(TAG, WWWURL.SEARCH_URL + "?" + params.toString());
    }


    // 加载数据
    public void load() {
        // Disables the today list for the length of the request and posts today's date from
        // TimeUtil with the school, teacher and customer ids. responseHandler enables it again on
        // failure or on a non-empty result.
        lv.setEnabled(false);
        RequestParams params = new RequestParams();
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("teacherId", AccountManage.getPersonId());
        params.put("classDate", TimeUtil.getCurrentDate());
        params.put("customerId", LoginManage.getSelectAccount());

        WodeRestClient.post(WWWURL.STUDENT_SIGN_FIRST_PAGE, params, responseHandler);
        LL.i(TAG, WWWURL.STUDENT_SIGN_FIRST_PAGE + "?" + params.toString());
    }

    // AsyncHttpResponseHandler 是 JsonHttpResponseHandler父类
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        // Both branches set source, build a new adapterOne over it and stop the refresh. Only a
        // non-empty result enables the list again: 0 rows leave an empty, disabled list, and 3
        // rows give a tappable one.
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String json = new String(responseBody);
            LL.i(TAG, json);

            // The parser's result must not be null, because size() is called on it right away.
            source = JsonUtil.parseStuSignFirstPage(json);
            if (source.size() == 0) {
                adapterOne = new StuSignAdapterOne(StuSignMain.this, source);
                lv.setAdapter(adapterOne);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.setHasMoreData(false);

            } else {
                adapterOne = new StuSignAdapterOne(StuSignMain.this, source);
                lv.setAdapter(adapterOne);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.setHasMoreData(false);

                lv.setEnabled(true);
            }

        }

        // On failure source and adapterOne keep their previous values, and the list is enabled
        // again so old rows stay tappable.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            error.printStackTrace();
            refreshListView.onPullDownRefreshComplete();
            refreshListView.setHasMoreData(false);
            Toast.makeText(StuSignMain.this, "链接失败,请重试!!", Toast.LENGTH_SHORT).show();
            lv.setEnabled(true);
        }

    };



    /**
     * Reacts only to RESULT_OK under REQUSET_STUSIGN and shows a toast from the returned boolean
     * "STATUS", which counts as false when missing. data must be non-null in that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUSET_STUSIGN:
                    boolean status = data.getBooleanExtra("STATUS", false);
                    if (status) {
                        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "保存失败,请重试!", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Handles taps on the one-to-one list. A student with one or more courses gets the course
     * picker popup; a null or empty course list opens VipSignAgainActivity with only STUINFO.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        if (vipInfo.get(position).getCourseList() != null && vipInfo.get(position).getCourseList().size() > 0) {
            final MyAllVipStudentBean.ContentBean contentBean = vipInfo.get(position);
            List<MyAllVipStudentBean.ContentBean.CourseListBean> courseListBean = contentBean.getCourseList();
            if (courseListBean != null && courseListBean.size() > 0) {
                new DisplayCourseInformationPopupWindows(this, view, vipInfo.get(position), courseListBean);
            }
        } else {
            final Intent intent = new Intent(StuSignMain.this, VipSignAgainActivity.class);
            intent.putExtra(STUINFO, vipInfo.get(position));
            startActivity(intent);
        }
    }

    /**
     * Builds and shows itself entirely in its constructor, so callers only create it. It fills the
     * screen, is focusable and touchable outside, anchors at the bottom of the given view and
     * closes on a course tap or the cancel button.
     */
    public class DisplayCourseInformationPopupWindows extends PopupWindow {

        LinearLayout shareArea;

        /**
         * parent is only the anchor for showAtLocation; contentBean is the student the popup is
         * for, and list must hold that student's courses.
         */
        public DisplayCourseInformationPopupWindows(final Context mContext, View parent,
                final MyAllVipStudentBean.ContentBean contentBean,
                final List<MyAllVipStudentBean.ContentBean.CourseListBean> list) {

            View view = View.inflate(mContext, R.layout.vip_popuwindow_layout, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            shareArea = (LinearLayout) view.findViewById(R.id.shoolAreaLayout);
            TextView item_title = (TextView) view.findViewById(R.id.item_title);
            item_title.setText("选择" + contentBean.getStudentName() + "课程");

            ListView show_one_to_one_course = (ListView) view.findViewById(R.id.show_one_to_one_course);
            
            list.size();
           

            DisplayCourseInformationPopupWindowsAdapter DisplayCourseInformationPopupWindowsAdapter = new DisplayCourseInformationPopupWindowsAdapter(
                    list);

            show_one_to_one_course.setAdapter(DisplayCourseInformationPopupWindowsAdapter);
            // A course tap sends the student plus that course's teacher id, course id, progress,
            // course count, name and balance to VipSignAgainActivity and then closes the popup.
            show_one_to_one_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    
                    Intent intent = new Intent(StuSignMain.this, VipSignAgainActivity.class);
                    intent.putExtra(STUINFO, contentBean);
                    intent.putExtra(StuSignMain.TeacherId, list.get(position).getTeacherId());
                    intent.putExtra(StuSignMain.VipStudentCourseId, list.get(position).getVipStudentCourseId());
                    intent.putExtra(StuSignMain.PersonalProgress, list.get(position).getPersonalProgress());               
                    intent.putExtra(StuSignMain.StudentCourseNum, list.get(position).getStudentCourseNum());
                   
                    intent.putExtra(StuSignMain.CourseName, list.get(position).getCourseName());
                    intent.putExtra(StuSignMain.BALANCECOURSENUM, list.get(position).getBalanceCourseNum());
                    
                    startActivity(intent);
                    DisplayCourseInformationPopupWindows.this.dismiss();
                }
            });

            // The size, background, focus and content must be set before showAtLocation displays
            // the window; update then applies the settings to the window that is already shown.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(getResources().getDrawable(R.color.backColor));
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            // The cancel handler is attached after the popup is shown; this still works because
            // the button belongs to the content view already inside it.
            Button bt3 = (Button) view.findViewById(R.id.cancel);
            bt3.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dismiss();

                }
            });
        }
    }

    /**
     * Per-row cache of the course name and balance views, kept in the row's tag so a reused row
     * skips findViewById.
     */
    class ViewHolder {
        TextView vip_sign_item;
        TextView num;
    }

    /**
     * Shows the popup's course list in order; the item id is simply the position.
     */
    public class DisplayCourseInformationPopupWindowsAdapter extends BaseAdapter {
        
        List<MyAllVipStudentBean.ContentBean.CourseListBean> list;

        public DisplayCourseInformationPopupWindowsAdapter( List<MyAllVipStudentBean.ContentBean.CourseListBean> list) {
           this.list = list;
        }

        @Override
        public int getCount() {
            return  list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates vip_sign_popu_item only when no row is given for reuse, and otherwise takes its
         * holder from the tag. It shows the course name and the balance followed by a space.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) { // position对应课程列表的下标
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(StuSignMain.this, R.layout.vip_sign_popu_item, null);
                viewHolder.vip_sign_item = (TextView) convertView.findViewById(R.id.vip_sign_item);
                viewHolder.num = (TextView) convertView.findViewById(R.id.num);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final MyAllVipStudentBean.ContentBean.CourseListBean item = (MyAllVipStudentBean.ContentBean.CourseListBean) this.list
                    .get(position);

                viewHolder.vip_sign_item.setText(item.getCourseName());                
                viewHolder.num.setText(item.getBalanceCourseNum()+" ");

            return convertView;
        }
    }
    /**
     * 隐藏键盘
     */
    private void hideSoftKeyboard() {
        // Skipped when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN and when no
        // view has focus, because the focused view supplies the window token; HIDE_NOT_ALWAYS
        // leaves a keyboard the user forced open in place.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
