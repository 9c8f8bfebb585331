/*
 * Lets a teacher record a make-up attendance for one student's course. It reads the course record
 * passed in the "COURSEINFO" extra and shows the student, the progress and the remaining class
 * hours. It then posts a sign record with the chosen start time, end time and hours to deduct.
 * initView binds the views and reads the record, and initData must run after it because it reads
 * bean. The times come back from DateTimePickerActivity through onActivityResult, the deduction is
 * chosen in a wheel popup that writes the shared consumeClassCount field, and both send buttons
 * check the balance and then call signOut, which closes the screen on success.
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
import com.PelvoDex.SchoolTeacher.net.SearchsBean;
import com.PelvoDex.clander.ui.OnWheelScrollListener;
import com.PelvoDex.clander.ui.WheelView;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.PelvoDex.clander.adapter.TimeAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.http.Header;

/**
 * 搜索学生的界面
 */
public class SearchVipActivity extends SchoolBaseActivity implements View.OnClickListener {
    // 顶部title
    private TextView title;
    // 左边的button
    private ImageButton leftBtn;
    private ImageButton rightBtn;

    // 学生名字
    private TextView name;
    private TextView schoolInfo;

    // 学生头像
    private CircularImageView head;
    private ImageButton ibDao;
    private ImageButton ibXia;

    // 到的时间
    private TextView upTime;
    private TextView time_shang_hint;
    // 下的时间
    private TextView downTime;
    private TextView time_xia_hint;
    private TextView consumeLesson;// 消耗课时
    private TextView bigHaveLesson;
    private TextView smallHaveLesson;
    private EditText remark;
    private RelativeLayout upLayout;
    private RelativeLayout xiaLayout;
    private RelativeLayout lessonLayout;
    private RelativeLayout commentLayout;
    private Button send;
    private Button send_notify;
    private LinearLayout buttonLayout;
    private int mStudentCourseNum, studentCourseNum;
    private int personalProgress;
    private int vipStudentCourseId;
    private int teacherId;
    private SearchsBean.ContentBean bean;
    private LinearLayout parentLayout;
    private boolean isClick = false;
    /**
     * Hours to deduct, kept as the text chosen in the wheel; it is sent as kouFeiCount and parsed
     * with Float.parseFloat for the balance check. The initial "2" is not an entry of d1 ("2.0"
     * is).
     */
    private String consumeClassCount = "2";
    /**
     * Set once in initData as total minus progress; the wheel's finish button shows this value.
     */
    private float rest; // 记录剩余课时

    /**
     * The eleven choices of the deduction wheel, in steps of 0.5 from 0 to 5.0, so index i holds i
     * times 0.5.
     */
    String[] d1 = new String[]{"0", "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5",
            "5.0"};

    private ProgressBar progress;
    PopUpSelectTimeWindows pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_searchvip;
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        leftBtn.setImageDrawable(getResources().getDrawable(R.drawable.arraw_return_click));
        leftBtn.setOnClickListener(this);

        name = (TextView) findViewById(R.id.name);
        schoolInfo = (TextView) findViewById(R.id.tv_school);
        head = (CircularImageView) findViewById(R.id.head);

        upTime = (TextView) findViewById(R.id.time_shang);
        upTime.setOnClickListener(this);
        time_shang_hint = (TextView) findViewById(R.id.time_shang_hint);
        time_shang_hint.setOnClickListener(this);

        downTime = (TextView) findViewById(R.id.time_xia);
        downTime.setOnClickListener(this);
        time_xia_hint = (TextView) findViewById(R.id.time_xia_hint);
        time_xia_hint.setOnClickListener(this);

        consumeLesson = (TextView) findViewById(R.id.consumeLesson);
        consumeLesson.setOnClickListener(this);
        bigHaveLesson = (TextView) findViewById(R.id.bigHaveLesson);
        bigHaveLesson = (TextView) findViewById(R.id.bigHaveLesson);
        progress = (ProgressBar) findViewById(R.id.progress);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(this);
        send_notify = (Button) findViewById(R.id.send_notify);
        send_notify.setOnClickListener(this);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        // 获取bean类
        bean = (SearchsBean.ContentBean) getIntent().getSerializableExtra("COURSEINFO");
        // 初始化结束时间
        initSignEndTime();
        // 初始化签到时间
        initSignStartTime();
    }

    @Override
    public void initData() {
        // Reads bean, which initView sets, so this must run after initView.
        title.setText(bean.getCourseName());
        // A non-empty image URL is loaded by Picasso into the round view; otherwise gender 1 gets
        // the boy picture and any other value the girl picture.
        if (!TextUtils.isEmpty(bean.getHeadImg())) {
            Picasso.with(getApplication()).load(bean.getHeadImg()).into(head);
        }
        else {// 默认头像
            if (bean.getStudentGender() == 1) { // 男生
                head.setBackgroundResource(R.drawable.def_head_boy);
            } else {  //女生
                head.setBackgroundResource(R.drawable.def_head_girl);
            }
        }

        name.setText(bean.getStudentName());
        // Shows progress over total, e.g. 8/10课时 when 8 of 10 hours are used.
        schoolInfo.setText(bean.getPersonalProgress() + "/" + bean.getStudentCourseNum() + "课时");
        consumeLesson.setText("消耗" + consumeClassCount + "课时");
        // Remaining is total minus progress, e.g. 10 - 8 = 2; the same difference is shown on the
        // next line and computed again on each send.
        rest = bean.getStudentCourseNum() - bean.getPersonalProgress();
        bigHaveLesson.setText("剩余" + (bean.getStudentCourseNum() - bean.getPersonalProgress()) + "课时");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With 2 remaining and the default "2", 2 < 2.0 is false and upload(0) runs; choosing
            // "2.5" instead shows the toast and sends nothing. Type 0 is sent as isPush.
            case R.id.send:
                // Sending is blocked when the deduction is larger than the remaining count.
                // A deduction of "0" still goes through with nothing left.
                if (bean.getStudentCourseNum() - bean.getPersonalProgress()
                        < Float.parseFloat(consumeClassCount))
                    Toast.makeText(getApplication(), "没有可扣课时，补点失败", 0).show();
                else upload(0);
                break;
            // Same balance check as send, but upload(1) sends isPush as 1; the two buttons differ
            // only in that flag.
            case R.id.send_notify:
                if (bean.getStudentCourseNum() - bean.getPersonalProgress()
                        < Float.parseFloat(consumeClassCount))
                    Toast.makeText(getApplication(), "没有可扣课时，补点失败", 0).show();
                else upload(1);
                break;
            // The time and its hint both open the picker with request code 1003, and
            // onActivityResult puts the result into upTime. The date extra is today's yy-MM-dd
            // joined with TimeUtil's hour and minute, and time=true goes with it.
            case R.id.time_shang:// 到的时间
                Intent beginTime = new Intent(this, DateTimePickerActivity.class);
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");// 设置日期格式
                String date = sdf.format(new Date());
                date = date + " " + TimeUtil.getHourAndMin(System.currentTimeMillis());
                beginTime.putExtra("date", date);
                beginTime.putExtra("time", true);
                startActivityForResult(beginTime, 1003);
                break;
            case R.id.time_shang_hint:// 到了
                Intent b = new Intent(this, DateTimePickerActivity.class);
                SimpleDateFormat sd = new SimpleDateFormat("yy-MM-dd");// 设置日期格式
                String d = sd.format(new Date());
                d = d + " " + TimeUtil.getHourAndMin(System.currentTimeMillis());
                b.putExtra("date", d);
                b.putExtra("time", true);
                startActivityForResult(b, 1003);
                break;
            // The end time and its hint use request code 1004, whose result goes to downTime.
            case R.id.time_xia:// 结束上课时间
                Intent endTime = new Intent(this, DateTimePickerActivity.class);
                SimpleDateFormat sdff = new SimpleDateFormat("yy-MM-dd");// 设置日期格式
                String data = sdff.format(new Date());
                data = data + " " + TimeUtil.getHourAndMin(System.currentTimeMillis());
                endTime.putExtra("date", data);
                endTime.putExtra("time", true);
                startActivityForResult(endTime, 1004);
                break;
            case R.id.time_xia_hint: // 下
                Intent e = new Intent(this, DateTimePickerActivity.class);
                SimpleDateFormat s = new SimpleDateFormat("yy-MM-dd");// 设置日期格式
                String da = s.format(new Date());
                da = da + " " + TimeUtil.getHourAndMin(System.currentTimeMillis());
                e.putExtra("date", da);
                e.putExtra("time", true);
                startActivityForResult(e, 1004);
                break;
            // Opens the deduction wheel over the values of d1.
            case R.id.consumeLesson:
                popup(d1);
                break;
            case R.id.title_img_left:
                finish();
                break;
        }
    }

    /**
     * isClick is set here and cleared again at the start of the window's constructor, so it is
     * false once popup returns; the window shows itself, and pop only keeps the reference.
     */
    private void popup(String[] data) {
        if (!isClick) {
            isClick = true;
            pop = new PopUpSelectTimeWindows(
                    (View) parentLayout, data);
        }
    }

    /**
     * 初始化结束时间
     */
    public void initSignEndTime() {
        // Both times start as the current time, so a send without using the picker still posts a
        // start and an end.
        downTime.setText(TimeUtil.getCurrenTimeHHMM());
    }

    /**
     * 初始化签到时间
     */
    public void initSignStartTime() {
        upTime.setText(TimeUtil.getCurrenTimeHHMM());
    }

    /**
     * 上传数据
     */
    private void upload(int type) {
        signOut(type);
    }

    /**
     * 上传签退数据
     */
    public void signOut(int type) {
        Log.i("SchoolBaseActivity", "============>签退<==============");
        // The progress bar stays visible until one of signOutHandler's callbacks hides it.
        progress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("customerId", LoginManage.getSelectAccount());
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("kouFeiCount", consumeClassCount);// 扣费课时
        // signingDate is always today's date in yyyy-MM-dd; a date picked in the picker is only
        // printed, and only the start and end times come from the views.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String time = formatter.format(curDate);
        params.put("signingDate", time);// 补签到日期
        // The times are sent as the text views show them: either TimeUtil's current time or the
        // picker's Times result.
        params.put("signingStartTime", upTime.getText().toString());// 上课签到时间
        params.put("signingEndTime", downTime.getText().toString());// 上课签退时间
        params.put("studentId", bean.getStudentId());
        params.put("managerId", bean.getManagerId());
        params.put("userId", AccountManage.getUserId());
        // The counts sent are the ones that came with the record; kouFeiCount is sent beside them.
        params.put("studentCourseNum", bean.getStudentCourseNum());
        params.put("personalProgress", bean.getPersonalProgress());
        params.put("vipStudentCourseId", bean.getVipStudentCourseId());
        params.put("teacherId", bean.getTeacherId());
        params.put("teacherId", bean.getTeacherId());
        params.put("courseName", bean.getCourseName());//课程名字
        params.put("isPush",type);//是否推送
        WodeRestClient.post(WWWURL.SIGNAGAIN_URL, params, signOutHandler);
        LL.d("SchoolBaseActivity", WWWURL.SIGNOUT_PHONE + "?" + params.toString());
    }

    /**
     * 签退返回接口
     */
    AsyncHttpResponseHandler signOutHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // The response body is only logged; every call to onSuccess is treated as a saved
            // record and closes the screen.
            String str = new String(bytes);
            LL.i("SchoolBaseActivity", str);
            Toast.makeText(SearchVipActivity.this, "补点成功!", 0).show();
            progress.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // On failure the screen stays open with its inputs, so the teacher can send again.
            throwable.printStackTrace();
            progress.setVisibility(View.GONE);
            Toast.makeText(SearchVipActivity.this, "链接失败,请重试!!", 0).show();
        }
    };

    /**
     * 滚轮控件
     */

    class PopUpSelectTimeWindows extends PopupWindow implements OnWheelScrollListener {
        private WheelView cusLesson;
        private Button finish;
        String[] data;

        /**
         * Builds, styles and shows the window at once, inside the constructor.
         */
        public PopUpSelectTimeWindows(View parent, String[] data) {
            super(parent);
            isClick = false;
            this.data = data;
            View view = View.inflate(SearchVipActivity.this, R.layout.oto_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(SearchVipActivity.this,
                    R.anim.fade_ins));
            finish = (Button) view.findViewById(R.id.finish);
            finish.setOnClickListener(OnFinshBtnClick);
            RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(SearchVipActivity.this,
                    R.anim.push_bottom_in_2));
            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            // A background is set so that, with focusable and outside-touchable on, a touch
            // outside the window dismisses it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // The window is shown at the bottom of parent before the wheel is filled; the wheel is
            // then set up on the view already showing.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            cusLesson = (WheelView) view.findViewById(R.id.date);
            // 设置样式
            TimeAdapter adapter = new TimeAdapter(SearchVipActivity.this, data);
            adapter.setItemResource(R.layout.popup_txt);
            adapter.setItemTextResource(R.id.text);
            // 设置样式
            cusLesson.setVisibleItems(3);
            cusLesson.setWheelBackground(R.color.time_wheel_bg);
            cusLesson.setWheelForeground(R.drawable.scale);
            cusLesson.setShadowColor(0, 0, 0);
            // 设置数组
            cusLesson.setViewAdapter(adapter);
            // Preselects the entry equal to consumeClassCount. The first time it is "2", which is
            // not in d1, so indexOf gives -1 and index 4, "2.0", is selected. After a scroll the
            // stored text comes from data, so it is found.
            int current = Arrays.asList(data).indexOf(consumeClassCount);
            cusLesson.setCurrentItem(current < 0 ? 4 : current);
            // Only the end of a scroll updates the deduction, not the finish button.
            cusLesson.addScrollingListener(this);
            SearchVipActivity.this.getIntent().getSerializableExtra("COURSEINFO");
        }

        public void setCurrentItem(int n) {
            cusLesson.setCurrentItem(n);
        }


        /**
         * 完成按钮
         */
        View.OnClickListener OnFinshBtnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows rest, which only initData sets, so this text stays the same whatever the
                // wheel choice; the format comes from R.string.bigNumber.
                float restNO = rest;
                bigHaveLesson.setText(String.format(getResources()
                        .getString(R.string.bigNumber),restNO));
                dismiss();
            }
        };

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        /**
         * Runs when the wheel stops: stores the chosen text, e.g. index 3 gives "1.5", and shows
         * it through R.string.consume. Closing without scrolling keeps the old value.
         */
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // 消耗课时
            consumeClassCount = data[cusLesson.getCurrentItem()];
            consumeLesson.setText(String.format(getResources()
                    .getString(R.string.consume), consumeClassCount));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; a cancelled picker leaves the times as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1003) {// 到的时候 返回时间
                // isTime 1 means a time in Times, which replaces upTime; 2 means a date in Day,
                // which is only printed; any other value changes nothing.
                int k = data.getIntExtra("isTime", 0);
                if (k == 2) { // 如果是日期
                    String endDate = data.getStringExtra("Day");
                    System.out.println("返回的结束日期为：=====" + endDate);
                }
                if (k == 1) { // 如果是时间
                    String endTime = data.getStringExtra("Times");
                    System.out.println("返回的结束时间为：=====" + endTime);
                    upTime.setText(endTime);
                }
            } else if (requestCode == 1004) {// 结束时间
                // Same handling as for 1003, but a time goes to downTime.
                int k = data.getIntExtra("isTime", 0);
                if (k == 2) { // 如果是日期
                    String endDate = data.getStringExtra("Day");
                    System.out.println("返回的结束日期为：=====" + endDate);
                }
                if (k == 1) { // 如果是时间
                    String endTime = data.getStringExtra("Times");
                    System.out.println("返回的结束时间为：=====" + endTime);
                    downTime.setText(endTime);

                }
            }
        }

    }
}
