/*
 * Records one student's attendance for a single one-to-one lesson as a sign-in, a sign-out or a
 * leave request, and posts it to the server. initView reads the StuSignEntity and the other Intent
 * extras and binds the views; initData needs those views and fills in the labels, then calls
 * whichView to open panels according to the type extra. Taps, and a long press on upLayout, move
 * between the sign-end panel and the leave-reason panel. They update signFlag, which picks the
 * upload, and state, which picks what ibXia opens; switchToLeave and showHidenXiaLayout save and
 * restore the earlier signFlag through oldSignFlag. upload sends one of three POST requests built
 * from the current label texts and consumeClassCount, and each response handler shows a toast and
 * closes the screen on HTTP success.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.StuSignEntity;
import com.PelvoDex.clander.ui.OnWheelScrollListener;
import com.PelvoDex.clander.ui.WheelView;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.PelvoDex.clander.adapter.TimeAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Arrays;

import org.apache.http.Header;

/**
 * 签下面板：签到、签退、请假。
 */
public class OneToOneSignXiaActivity extends SchoolBaseActivity implements
        View.OnClickListener {

    private final String TAG = "OneToOneSignXiaActivity";

    private ImageButton leftBtn;

    private CircularImageView head;

    /**
     * Holds the most recently built class-hour picker; popup replaces it on every call.
     */
    PopUpSelectTimeWindows pop;

    /**
     * Set by popup just before it builds the picker; the picker's constructor clears it again
     * straight away.
     */
    private boolean isClick = false;

    /**
     * Class hours to deduct, sent as kouFeiCount. It starts at "2", becomes one of d1's strings
     * once the wheel stops, is reset to "2" by showHidenXiaLayout and is forced to "0" by signIn
     * when the end time is empty.
     */
    private String consumeClassCount = "2";

    private Button send_notify;

    /**标识当前的操作，包括签到，签退，请假*/
    private int signFlag = -1;

    /** 上一次的操作状态*/
    private int oldSignFlag = signFlag;

    /** 签到，签退的实体*/
    private StuSignEntity bean;

    /** 消耗课时*/
    private TextView consumeLesson;

    /** 剩余课时显示*/
    private TextView bigHaveLesson;

    /**
     * Shows the student's total course count, while bigHaveLesson shows what remains.
     */
    private TextView smallHaveLesson;

    /** 剩余课时*/
    private float rest;

    /** 签下*/
    private ImageButton ibXia;

    /** 签到*/
    private ImageButton ibDao;

    /** 请假*/
    private ImageButton ibJia;

    /**
     * Start-time label; its text is posted unchanged as signingStartTime.
     */
    private TextView upTime;

    /**
     * End-time label; its text is posted as signingEndTime, and when it is empty signIn deducts
     * "0" hours.
     */
    private TextView downTime;

    private TextView name;

    /**
     * Wheel choices in half-hour steps: 11 entries from "0" to "5.0", with "2.0" at index 4.
     */
    String[] d1 = new String[] { "0", "0.5", "1.0", "1.5",
            "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0" };

    String[] d2 = new String[] { "0", "0.5", "1.0", "1.5",
            "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0" };

    private TextView schoolInfo;

    /**学校名*/
    private String schoolName;

    /**班级名字*/
    private String courseName;

    private TextView title;

    private Button send;

    private ProgressBar progress;

    /**
     * Leave-reason label; its text is what signAskForLeave posts as askForLeaveReason.
     */
    private TextView time_jia;

    /** 班内学生名字*/
    private String studentName;

    /**界面类型，决定显示哪些布局*/
    private int type;

    private String reason;

    private LinearLayout parentLayout;

    private LinearLayout buttonLayout;

    private RelativeLayout lessonLayout;

    private RelativeLayout xiaLayout;

    private RelativeLayout jiaLayout;

    private RelativeLayout commentLayout;

    private RelativeLayout upLayout;

    private EditText remark;

    private LinearLayout askForLeaveLayout;

    private Button afl_ok;

    private TextView afl_conflict;

    private TextView afl_party;

    private TextView afl_things;

    private TextView afl_sick;

    private TextView afl_extendsles;

    private TextView afl_dontlike;

    private EditText afl_inputReason;

    /** 签下按钮的状态：STATE_JIA 请假，STATE_XIA 签退 */
    public int state = STATE_XIA;

    /**
     * These values share numbers with the signFlag codes but live in a separate field; state only
     * decides which panel ibXia opens.
     */
    public static final int STATE_JIA = 1;

    public static final int STATE_XIA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutID() {
        return R.layout.one_to_one_sign_main;
    }

    @Override
    public void initView() {
        super.initView();
        // 接收参数
        Intent in = getIntent();
        // Every later method reads bean, so the "item" extra must hold a StuSignEntity.
        bean = (StuSignEntity) in.getSerializableExtra("item");
        studentName = in.getStringExtra("name");
        schoolName = in.getStringExtra("school");
        courseName = in.getStringExtra("courseName");
        // The "changDown" extra must be a decimal integer string, because Integer.parseInt throws
        // on null or non-numeric text.
        type = Integer.parseInt(in.getStringExtra("changDown"));
        // Without a "signStatus" extra, signFlag stays -1, and upload does nothing for -1.
        signFlag = in.getIntExtra("signStatus", signFlag);
        // Baseline that showHidenXiaLayout restores after the teacher picks a leave reason and
        // then goes back to signing.
        oldSignFlag = signFlag;
        reason = in.getStringExtra("ASKFORREASON");

        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);

        title.setText(bean.getCourseName());
        leftBtn.setImageDrawable(getResources()
                .getDrawable(R.drawable.arraw_return_click));

        leftBtn.setOnClickListener(this);

        consumeLesson = (TextView) findViewById(R.id.consumeLesson);
        bigHaveLesson = (TextView) findViewById(R.id.bigHaveLesson);
        smallHaveLesson = (TextView) findViewById(R.id.smallHaveLesson);

        head = (CircularImageView) findViewById(R.id.head);
        head.setOnClickListener(this);

        name = (TextView) findViewById(R.id.name);

        schoolInfo = (TextView) findViewById(R.id.tv_school);

        ibJia = (ImageButton) findViewById(R.id.ibJia);
        ibJia.setOnClickListener(this);

        jiaLayout = (RelativeLayout) findViewById(R.id.jiaLayout);
        jiaLayout.setOnClickListener(this);
        time_jia = (TextView) findViewById(R.id.time_jia);
        // A reason passed by the caller takes priority; otherwise the reason already stored on the
        // entity is shown.
        if (!TextUtils.isEmpty(reason)) {
            time_jia.setText(reason);
        } else {
            time_jia.setText(bean.getAskForLeaveReason());
        }

        upTime = (TextView) findViewById(R.id.time_shang);
        upTime.setOnClickListener(this);

        downTime = (TextView) findViewById(R.id.time_xia);
        downTime.setOnClickListener(this);

        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(this);

        send_notify = (Button) findViewById(R.id.send_notify);
        send_notify.setOnClickListener(this);

        progress = (ProgressBar) findViewById(R.id.progress);

        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);

        consumeLesson.setOnClickListener(this);

        bigHaveLesson.setOnClickListener(this);
        smallHaveLesson.setOnClickListener(this);

        remark = (EditText) findViewById(R.id.remark);

        xiaLayout = (RelativeLayout) findViewById(R.id.xiaLayout);
        xiaLayout.setVisibility(View.GONE);

        lessonLayout = (RelativeLayout) findViewById(R.id.lessonLayout);
        lessonLayout.setVisibility(View.GONE);

        ibXia = (ImageButton) findViewById(R.id.ibXia);
        ibDao = (ImageButton) findViewById(R.id.ibDao);
        ibXia.setOnClickListener(this);
        // The image and state are set together, so the first tap on ibXia opens the remark field
        // rather than the leave reasons.
        ibXia.setImageResource(R.drawable.sign_end);
        //默认签下状态为 STATE_XIA
        updateEndDateImageFlag(2);
        ibDao.setOnClickListener(this);

        upLayout = (RelativeLayout) findViewById(R.id.uplayout);
        // A long press switches the sign-end button into leave mode and sets signFlag to 4
        // straight away, before any reason is chosen.
        upLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showJiaIamgeLayout();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        commentLayout = (RelativeLayout) findViewById(R.id.commentLayout);

        askForLeaveLayout = (LinearLayout) findViewById(R.id.askForLeaveReasonLayout);
        // The reason list stays hidden until ibXia is tapped in leave state or ibJia is tapped.
        askForLeaveLayout.setVisibility(View.GONE);
        afl_conflict = (TextView) findViewById(R.id.aflrl_lessonconflict);
        afl_party = (TextView) findViewById(R.id.aflrl_party);
        afl_things = (TextView) findViewById(R.id.aflrl_things);
        afl_sick = (TextView) findViewById(R.id.aflrl_sick);
        afl_extendsles = (TextView) findViewById(R.id.aflrl_exendsLesson);
        afl_dontlike = (TextView) findViewById(R.id.aflrl_dontlike);
        // Free-text reason; its text is read only when afl_ok is tapped.
        afl_inputReason = (EditText) findViewById(R.id.aflrl_inputReason);
        afl_ok = (Button) findViewById(R.id.aflrl_ok);

        afl_conflict.setOnClickListener(this);
        afl_party.setOnClickListener(this);
        afl_things.setOnClickListener(this);
        afl_sick.setOnClickListener(this);
        afl_extendsles.setOnClickListener(this);
        afl_dontlike.setOnClickListener(this);
        afl_ok.setOnClickListener(this);

    }

    /** 具体显示哪些界面看这里吧 */
    public void whichView(int type) {
        // Only 2 and 3 change the layout. Type 2 opens the sign-end panel, and type 3 also shows
        // the class-hour row and stamps the end time. Every other value keeps the panels that
        // initView set up.
        switch (type) {
        case 2:
            initSignStartTime();
            hideAskForLeaveShow();
            showHidenXiaLayout();
            break;
        case 3:
            initSignStartTime();
            hideAskForLeaveShow();
            showHidenXiaLayout();
            // showHidenXiaLayout has just set state to STATE_XIA, so here the remark field is the
            // one shown.
            if (getState() == STATE_JIA) {// 判断是否长按过加号
                showAskForLeaveShow();
            } else if (getState() == STATE_XIA) {
                showCommentLayout();
            }
            ShowHidenLessonTime();
            initSignEndTime();
            break;
        default:
            break;
        }

    }

    @Override
    public void initData() {
        super.initData();
        // 初始化具体的时间
        initSignStartTime();
        // 初始化姓名
        name.setText(studentName);
        // 初始化学校
        schoolInfo.setText(schoolName);
        consumeLesson.setText(String.format(
                getResources().getString(R.string.consume), consumeClassCount));

        // Remaining hours are the course total minus personal progress; for example 20 and 6 give
        // 14. Nothing in this class recomputes the value later.
        rest = bean.getStudentCourseNum() - bean.getPersonalProgress();
        bigHaveLesson.setText(String.format(
                getResources().getString(R.string.bigNumber), rest));

        smallHaveLesson.setText(String.format(
                getResources().getString(R.string.smallNumber),
                bean.getStudentCourseNum()));

        // Status 3 hides the action buttons; upload has no branch for 3 either.
        if (signFlag == 3) {
            buttonLayout.setVisibility(View.INVISIBLE);
        }
        // String.valueOf of an int is never empty, so whichView runs for every type.
        if (!TextUtils.isEmpty(String.valueOf(type))) {
            whichView(type);
        }
    }

    public void initSignStartTime() {
        // Uses the start time stored on the entity when there is one, otherwise the current HH:MM.
        if (TextUtils.isEmpty(bean.getSigningStartTime())) {
            upTime.setText(TimeUtil.getCurrenTimeHHMM());
        } else {
            upTime.setText(bean.getSigningStartTime());
        }
    }

    public void initSignEndTime() {
        // Re-stamps the end time with the current HH:MM each time showHidenXiaLayout runs or ibXia
        // is tapped, so the value posted is the time of the last tap.
        downTime.setText(TimeUtil.getCurrenTimeHHMM());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head:
            // 跳转学生历史记录
            Intent in = new Intent(this, VipSignHistory.class);
            // The history screen receives the course id plus the entity.
            in.putExtra("CLASSPERIODID", bean.getVipStudentCourseId());
            in.putExtra("item", bean);
            startActivity(in);
            break;
        case R.id.send:
            // 提交，不推送
            upload(0);
            break;

        case R.id.ibDao:
            // 签到：显示签下布局，隐藏请假布局
            showHidenXiaLayout();
            hideAskForLeaveShow();
            // 隐藏请假原因布局
            showAskForReasonLayout();
            break;
        case R.id.ibXia:
            // 签下：显示请假原因或备注，并显示课时布局
            if (getState() == STATE_JIA) {// 判断是否长按过加号
                showAskForLeaveShow();
            } else if (getState() == STATE_XIA) {
                showCommentLayout();
            }
            ShowHidenLessonTime();
            initSignEndTime();
            break;
        case R.id.consumeLesson:
            // 选择消耗课时
            popup(d1);
            break;

        case R.id.send_notify:
            upload(1);
            break;
        case R.id.title_img_left:
            finish();
            break;
        case R.id.aflrl_lessonconflict:
            // 记录请假原因，隐藏请假布局
            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.aflrl_party:
            // 记录请假原因，隐藏请假布局
            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.aflrl_things:
            // 记录请假原因，隐藏请假布局

            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.aflrl_sick:
            // 记录请假原因，隐藏请假布局

            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.aflrl_exendsLesson:
            // 记录请假原因，隐藏请假布局

            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.aflrl_dontlike:
            // 记录请假原因，隐藏请假布局

            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.aflrl_inputReason:
            // 记录请假原因，隐藏请假布局

            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.aflrl_ok:
            // 记录请假原因，隐藏请假布局
            showAskForLeavePanel(v);
            switchToLeave();
            break;
        case R.id.ibJia:
            // 显示请假布局，隐藏备注布局
            showAskForLeaveShow();
            break;
        default:
            break;
        }
    }

    /**
     * Long-press handler: shows the sign-end row with the leave icon, sets state to STATE_JIA and
     * switches signFlag to leave.
     */
    private void showJiaIamgeLayout() {
        if (xiaLayout.getVisibility() == View.GONE) {
            xiaLayout.setVisibility(View.VISIBLE);
        }
        ibXia.setImageDrawable(getResources().getDrawable(R.drawable.sign_jia));
        updateEndDateImageFlag(STATE_JIA);
        switchToLeave();
    }

    /**
     * Switches the next upload to a leave request (4). The flag from before the first switch is
     * saved so that showHidenXiaLayout can restore it when the teacher goes back to signing.
     */
    private void switchToLeave() {
        // Example: with signFlag 2, the first reason saves 2 and sets 4, a second reason keeps 2,
        // and tapping ibDao restores 2.
        if (signFlag != 4) {
            oldSignFlag = signFlag;
        }
        signFlag = 4;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String url = "htt://www.baid.com/jxxx.jpg";
        // Reloads the student photo into head on every resume, passing along the student's gender.
        WodeRestClient.displayStudentImage(this, url, bean.getGender(), head);
    }

    private void popup(String[] data) {
        // The constructor sets isClick back to false, so each tap on consumeLesson builds and
        // shows a new window.
        if (!isClick) {
            isClick = true;
            pop = new PopUpSelectTimeWindows(parentLayout, data);
        }
    }

    /**
     * Full-screen bottom popup with a wheel over the given strings. Each stop of the wheel writes
     * the selected string into consumeClassCount and the consumption label.
     */
    class PopUpSelectTimeWindows extends PopupWindow implements
            OnWheelScrollListener {

        private WheelView cusLesson;

        private Button finish;

        String[] data;

        /** 完成按钮的监听器*/
        View.OnClickListener OnFinshBtnClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                float restNO = rest;
                bigHaveLesson.setText(String.format(
                        getResources().getString(R.string.bigNumber), restNO));
                dismiss();
            }
        };

        public PopUpSelectTimeWindows(View parent, String[] data) {
            super(parent);
            isClick = false;

            this.data = data;

            View view = View.inflate(OneToOneSignXiaActivity.this,
                    R.layout.oto_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(
                    OneToOneSignXiaActivity.this, R.anim.fade_ins));
            finish = (Button) view.findViewById(R.id.finish);

            finish.setOnClickListener(OnFinshBtnClick);

            RelativeLayout ll_popup = (RelativeLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(
                    OneToOneSignXiaActivity.this, R.anim.push_bottom_in_2));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            // A non-null background, together with focusable and outside-touchable, lets the
            // window close on Back or on a touch outside it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // The window is shown before the wheel is configured; the wheel is filled in place
            // once it is on screen.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            // 选择课时制作adapter
            cusLesson = (WheelView) view.findViewById(R.id.date);
            TimeAdapter adapter = new TimeAdapter(OneToOneSignXiaActivity.this,
                    data);
            adapter.setItemResource(R.layout.popup_txt);
            adapter.setItemTextResource(R.id.text);

            // Three rows are visible, so the selected row has one neighbour above and one below.
            cusLesson.setVisibleItems(3);
            cusLesson.setWheelBackground(R.color.time_wheel_bg);
            //设置游标
            cusLesson.setWheelForeground(R.drawable.scale);
            //设置边框阴影颜色
            cusLesson.setShadowColor(0, 0, 0);
            cusLesson.setViewAdapter(adapter);
            // The wheel opens on the current consumeClassCount; the default "2" is not in d1, so it
            // opens on row 4, "2.0".
            int current = Arrays.asList(data).indexOf(consumeClassCount);
            cusLesson.setCurrentItem(current < 0 ? 4 : current);

            cusLesson.addScrollingListener(this);

        }

        /** 如果需要改变当前选择的条目*/
        public void setCurrentItem(int index) {
            // Moves the wheel only; consumeClassCount changes when onScrollingFinished runs.
            cusLesson.setCurrentItem(index);
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The current index always comes from data, so consumeClassCount ends up as one of its
            // strings, for example "2.5" at index 5.
            consumeClassCount = data[cusLesson.getCurrentItem()];
            consumeLesson.setText(String.format(
                    getResources().getString(R.string.consume),
                    consumeClassCount));

        }
    }

    private void updateEndDateImageFlag(int whichOne) {
        // Sets state to STATE_JIA or STATE_XIA, which is read back by getState when ibXia is
        // tapped.
        this.state = whichOne;
    }

    private int getState() {
        return this.state;
    }

    /**
     * Returns to signing mode: shows the sign-end row with the sign-end icon, sets state to
     * STATE_XIA and stamps the end time.
     */
    private void showHidenXiaLayout() {
        if (xiaLayout.getVisibility() == View.GONE) {
            xiaLayout.setVisibility(View.VISIBLE);
        }
        ibXia.setImageDrawable(getResources().getDrawable(R.drawable.sign_end));
        updateEndDateImageFlag(STATE_XIA);
        initSignEndTime();
        // Any wheel choice is discarded; for example "3.5" goes back to "2", and reopening the
        // wheel starts on "2.0".
        consumeClassCount = "2";
        // Restores the flag saved by switchToLeave, so uploads go back to sign-in or sign-out.
        signFlag = oldSignFlag;
    }

    /**
     * Shows the class-hour row and never hides it again.
     */
    private void ShowHidenLessonTime() {
        if (lessonLayout.getVisibility() == View.GONE) {
            lessonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The remark field and the reason list take turns in the same area: this shows the reasons and
     * hides the remark.
     */
    private void showAskForLeaveShow() {
        remark.setVisibility(View.GONE);
        askForLeaveLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the leave row, jiaLayout.
     */
    private void hideAskForLeaveShow() {
        if (jiaLayout.getVisibility() != View.GONE) {
            jiaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the remark and hides the reasons, the opposite of showAskForLeaveShow.
     */
    private void showCommentLayout() {
        remark.setVisibility(View.VISIBLE);
        askForLeaveLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the reason list without showing the remark field.
     */
    private void showAskForReasonLayout() {
        if (askForLeaveLayout.getVisibility() != View.GONE) {
            askForLeaveLayout.setVisibility(View.GONE);
        }
    }

    public void hidenAskForLeavePanel(View view) {

        TextView tv = (TextView) view;
        String reason;
        if (tv.getId() == R.id.aflrl_ok) {
            reason = afl_inputReason.getText().toString();
        } else {
            reason = tv.getText().toString();
        }
        downTime.setText(reason);
        remark.setVisibility(View.GONE);
        askForLeaveLayout.setVisibility(View.GONE);
    }

    /**
     * The cast holds for every view registered here, since Button and EditText both extend
     * TextView. It hides both the remark and the reason list after copying the reason.
     */
    public void showAskForLeavePanel(View view) {
        TextView tv = (TextView) view;
        String reason;
        if (tv.getId() == R.id.aflrl_ok) {
            reason = afl_inputReason.getText().toString();
        } else {
            reason = tv.getText().toString();
        }
        time_jia.setText(reason);
        remark.setVisibility(View.GONE);
        askForLeaveLayout.setVisibility(View.GONE);
    }

    public void hidenAskForleave() {
        if (jiaLayout.getVisibility() != View.GONE) {
            jiaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the sign-in response. Any HTTP success closes the screen, including when
     * parseSecondResponseJson reports a server-side failure; only a transport failure keeps the
     * screen open.
     */
    AsyncHttpResponseHandler signInHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            String str = new String(responseBody);
            LL.i(TAG, str);
            boolean b = JsonUtil.parseSecondResponseJson(str);
            if (b) {
                Toast.makeText(OneToOneSignXiaActivity.this, "签到成功!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OneToOneSignXiaActivity.this, "签到失败,请重试!",
                        Toast.LENGTH_SHORT).show();
            }
            progress.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            progress.setVisibility(View.GONE);
            // signIn is the only upload that disables send, so only this handler turns it back on.
            send.setEnabled(true);
            Toast.makeText(OneToOneSignXiaActivity.this, "链接失败,请重试!!",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives the sign-out response. It also closes the screen after any HTTP success, and on
     * failure it only hides the progress bar.
     */
    AsyncHttpResponseHandler signOutHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            String str = new String(responseBody);
            LL.i(TAG, str);
            boolean b = JsonUtil.parseSecondResponseJson(str);
            if (b) {

                Toast.makeText(OneToOneSignXiaActivity.this, "签退成功!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OneToOneSignXiaActivity.this, "签退失败,请重试!",
                        Toast.LENGTH_SHORT).show();
            }
            progress.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            error.printStackTrace();
            progress.setVisibility(View.GONE);
            Toast.makeText(OneToOneSignXiaActivity.this, "链接失败,请重试!!",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives the leave-request response, following the same close-on-success pattern as the
     * other two handlers.
     */
    AsyncHttpResponseHandler signAskForLeaveHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            String str = new String(responseBody);
            LL.i(TAG, str);
            boolean b = JsonUtil.parseSecondResponseJson(str);
            if (b) {
                Toast.makeText(OneToOneSignXiaActivity.this, "请假成功!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OneToOneSignXiaActivity.this, "请假失败,请重试!",
                        Toast.LENGTH_SHORT).show();
            }
            progress.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            error.printStackTrace();
            progress.setVisibility(View.GONE);
            Toast.makeText(OneToOneSignXiaActivity.this, "链接失败,请重试!!",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 签到
     * @param type 1 推送 0 不推送
     */
    public void signIn(int type) {
        Log.i(TAG, "============>签到<===============");

        // Blocks a second tap on send while the request is running; send_notify stays enabled.
        send.setEnabled(false);
        progress.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams();
        params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
        params.put("studentAskForLeaveId", bean.getStudentAskForLeaveId());
        params.put("attendclassrecordId", bean.getAttendclassrecordId());
        params.put("attendClassId", bean.getAttendClassId());
        params.put("vipStudentCourseId", bean.getVipStudentCourseId());
        // Sign-in takes the teacher id from the logged-in account, while signOut and
        // signAskForLeave take it from the entity.
        params.put("teacherId", AccountManage.getPersonId());
        params.put("manager", bean.getManager());
        params.put("attendClassCount", bean.getAttendClassCount());
        String signDate;
        // A kind of 1 posts the date stored on the entity; any other value posts today's date.
        if (bean.getWhichKindofSignDate() == 1) {
            signDate = bean.getSignDate();
        } else {
            signDate = TimeUtil.getCurrentDate();
        }
        params.put("signingDate", signDate);
        params.put("signingStartTime", upTime.getText().toString());
        params.put("signingEndTime", downTime.getText().toString());
        params.put("studentId", bean.getStudentId());
        params.put("reason", remark.getText().toString());
        params.put("attendClassStatus", "1");
        // With no end time there is nothing to deduct, so "0" is posted, and it stays in the field
        // for later uploads.
        if (TextUtils.isEmpty(downTime.getText().toString())) {
            consumeClassCount = "0";
        }
        params.put("kouFeiCount", consumeClassCount);
        params.put("askKouFeiCount", bean.getKouFeiCount());
        params.put("isKouFei", 1);
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("userId", AccountManage.getUserId());
        params.put("customerId", LoginManage.getSelectAccount());
        params.put("isPush", type); // 是否推送：1 推送，0 不推送
        params.put("courseName", courseName);

        WodeRestClient.post(WWWURL.SIGNIN_PHONE, params, signInHandler);
        LL.d(TAG, WWWURL.SIGNIN_PHONE + "?" + params.toString());
    }

    /**
    * 签退
    * @param type 1 推送 0 不推送
      */
    public void signOut(int type) {
        Log.i(TAG, "============>签退<==============");
        // Unlike signIn, this leaves send enabled while the request runs.
        progress.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams();
        params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
        params.put("studentAskForLeaveId", bean.getStudentAskForLeaveId());
        // The teacher id comes from the entity, not from the logged-in account.
        params.put("teacherId", bean.getTeacherId());
        params.put("manager", bean.getManager());
        params.put("attendClassCount", bean.getAttendClassCount());
        String signDate;
        if (bean.getWhichKindofSignDate() == 1) {
            signDate = bean.getSignDate();
        } else {
            signDate = TimeUtil.getCurrentDate();
        }
        params.put("signingDate", signDate);
        params.put("signingStartTime", upTime.getText().toString());
        params.put("signingEndTime", downTime.getText().toString());
        params.put("studentId", bean.getStudentId());
        params.put("attendClassStatus", "1");
        // Unlike signIn, the count is posted even when the end time is empty.
        params.put("kouFeiCount", consumeClassCount);
        params.put("askKouFeiCount", bean.getKouFeiCount());
        params.put("isKouFei", 1);
        params.put("attendClassId", bean.getAttendClassId());

        params.put("attendclassrecordId", bean.getAttendclassrecordId());
        params.put("vipStudentCourseId", bean.getVipStudentCourseId());
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("userId", AccountManage.getUserId());
        params.put("reason", remark.getText().toString());

        params.put("isPush", type);
        params.put("courseName", courseName);
        params.put("customerId", LoginManage.getSelectAccount());

        WodeRestClient.post(WWWURL.SIGNOUT_PHONE, params, signOutHandler);
        LL.d(TAG, WWWURL.SIGNOUT_PHONE + "?" + params.toString());
    }

    /**
     * Posts a leave request with attendance status 3. It sends no start or end time, takes the
     * reason from time_jia and sends the course name under classPeriodName. type is the push flag,
     * 1 or 0.
     */
    public void signAskForLeave(int type) {
        Log.i(TAG, "============>请假<===============");

        progress.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams();
        params.put("studentClassTimeTableId", bean.getStudentClassTimeTableId());
        params.put("vipStudentCourseId", bean.getVipStudentCourseId());
        params.put("teacherId", bean.getTeacherId());
        params.put("manager", bean.getManager());
        params.put("attendClassCount", bean.getAttendClassCount());
        params.put("attendclassrecordId", bean.getAttendclassrecordId());
        params.put("attendClassId", bean.getAttendClassId());
        params.put("kouFeiCount", consumeClassCount);
        params.put("isKouFei", 1);
        params.put("studentId", bean.getStudentId());
        //请假状态
        params.put("attendClassStatus", "3");

        String signDate;
        if (bean.getWhichKindofSignDate() == 1) {
            signDate = bean.getSignDate();
        } else {
            signDate = TimeUtil.getCurrentDate();
        }
        params.put("signingDate", signDate);

        // This is the text from a reason button, from the Intent extra, or from the entity's
        // stored reason, whichever was set last.
        params.put("askForLeaveReason", time_jia.getText().toString());
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());

        params.put("userId", AccountManage.getUserId());
        params.put("customerId", LoginManage.getSelectAccount());

        params.put("isPush", type);
        params.put("classPeriodName", courseName);

        WodeRestClient
                .post(WWWURL.SIGN_ASKFORLEAVE, params, signAskForLeaveHandler);
        LL.i(TAG, WWWURL.SIGN_ASKFORLEAVE + "?" + params.toString());
    }

    /**
     * Sends according to signFlag: 1 signs out, 2 signs in and 4 requests leave; type becomes
     * isPush.
     */
    private void upload(int type) {
        LL.i("signFlag", String.valueOf(signFlag));
        switch (signFlag) {
        case 1:
            //out
            signOut(type);
            break;
        case 2:
            //in
            signIn(type);
            break;
        case 4:
            //askForLeave
            signAskForLeave(type);
            break;
        // -1 (no status passed) and 3 (buttons hidden) send nothing.
        default:
            break;
        }
    }
}
