/*
 * Lets a teacher tick stock remarks about one student from five tabbed lists and post the ticked
 * lines of one tab as a single comment. initData reads the student id from the intent, copies the
 * five ten-line arrays into lists, wires the header labels to pager pages and builds one ListView
 * page per category, each backed by its own MyAdapter. Each adapter keeps a position-to-Boolean
 * map of ticked rows. Ticking a row clears every other adapter's map, so only one category holds
 * ticks at a time. The commit button joins the ticked lines of the page at currentIndex and, if
 * the result is non-empty, loadData posts it.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.ui.MyViewPager;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * initView must run before initData, because initData and its helpers dereference the header
 * labels, pager and button that initView looks up.
 */
public class ReviewActivity extends SchoolBaseActivity{

    private static final String TAG = "ReviewActivity";
    /**
     * Header labels in order good, mid, bad, courage, advice; index 0 to 4 of this order is also
     * the pager page index used by setColorIndex and MyOnClickListener.
     */
    private TextView tv_good_comment,tv_mid_comment,tv_bad_comment,tv_courage_comment,tv_advice_comment;
    LayoutInflater mInflater;
    private View v_good_comment,v_mid_comment,v_bad_comment,v_courage_comment,v_advice_comment;
    /**
     * Page views in pager order; the same index selects the adapter and the array in the commit
     * switch.
     */
    private List<View> listViews;
    private MyViewPager mPager;
    private Button btn_commit;
    private ListView lv_good_comment,lv_mid_comment,lv_bad_comment,lv_courage_comment,lv_advice_comment;
    /**
     * Copies of the remark arrays handed to the adapters; a row position equals the array index,
     * which the commit handler relies on when it maps ticked positions back to array lines.
     */
    private List<String> str_good_comment,str_mid_comment,str_bad_comment,str_courage_comment,str_advice_comment;
    private MyAdapter ad_good_comment,ad_mid_comment,ad_bad_comment,ad_courage_comment,ad_advice_comment;
    RelativeLayout rel;
    MyPagerAdapter adapter;

    private boolean isClick;
    /**
     * Page whose ticked rows the commit button sends; it starts at 0 to match setCurrentItem(0)
     * and is changed only in onPageSelected.
     */
    private int currentIndex = 0;

    /**
     * Concatenated ticked lines with no separator between them; set by the commit handler just
     * before loadData reads it.
     */
    private String commentContent;
    /**
     * Value of the "STUDENTID" intent extra, which is null when the extra is absent; it is posted
     * as it stands.
     */
    private String studentId;


    /**
     * Each of the five arrays holds exactly ten lines, and initStringData, the commit handler and
     * changeCheckbox all loop over indices 0 to 9, so changing a count means changing those loops
     * too.
     */
    private final String[] goodcomment = new String[]{

            "上课认真听讲，回答问题很积极。",
            "分析问题很透彻，能灵活运用所学的知识。",
            "喜欢打破砂锅问到底。",
            "经常帮助有苦难的同学。",
            "能做到课前预习，课后复习。",
            "对于老师布置的作业总能认真的完成。",
            "喜欢钻研难题，但也从不马虎简单的问题。",
            "学习很努力认真，对于自己的问题从不放过一个。",
            "对自己要求十分严格。",
            "班里公认的三好学生。"};


    /**
     * Lines for page 1; their order must match the row order, since ticked positions index this
     * array.
     */
    private final String[] midcomment = new String[]{
            "课堂表现还可以，偶尔会回答问题。",
            "课前预习的不够深入，很多都是面上的问题。",
            "喜欢钻研难题，但有时也会因为心情而放弃。",
            "作业都能准时完成，从不细心检查，总有小问题。",
            "每次成绩还不错，还可以更好，都是马虎丢的分。",
            "好奇心很强，但没有耐心和毅力。",
            "学习上遇到困难比较毛躁，不能冷静的处理。",
            "爱表现、但不动脑子。",
            "自己做的很好，不懂得和同学相处。",
            "主观意识不强，容易把对的写成错的。",
            };
    /**
     * Lines for page 2, indexed by ticked row position in the same way.
     */
    private final String[] badcomment = new String[]{

            "课堂小动作特别多，还喜欢去打扰别的同学。",
            "写作业很不认真，喜欢敷衍，完成的比较粗糙。",
            "没有预习和复习的好习惯。",
            "课堂上不喜欢回答问题，怕回答错，不自信。",
            "经常不交作业。",
            "经常和老师顶嘴。",
            "喜欢在课堂上捣乱，扰乱课堂秩序。",
            "喜欢欺负弱小的同学。",
            "性格孤僻，喜欢一个人待的，不和其他同学玩。",
            "课堂上精力不集中。",
    };
    /**
     * Lines for page 3, indexed by ticked row position in the same way.
     */
    private final String[] couragecomment = new String[]{
            "多鼓励、多表扬，建立孩子的自信心。",
            "多看些儿童励志电影，教会孩子如何和同学相处。",
            "要告诉孩子遇到问题该如何解决。",
            "鼓励孩子多回答问题，但一定要先想好怎么回答。",
            "鼓励孩子自己认为对的就要坚持。",
            "督察孩子养成良好的生活和学习习惯。",
            "挖掘孩子有潜力的一面，并坚持做好。",
            "鼓励孩子多做一些自己喜欢的有意义的事情。",
            "家长对待孩子的错误做法一定要讲究方法进行帮教。",
            "做一个同学和老师都喜欢的好学生。",
          };
    /**
     * Lines for page 4, indexed by ticked row position in the same way.
     */
    private final String[] advicecomment = new String[]{

            "对于孩子在家里的表现，家长可时常和老师沟通，找方法达成一致进行帮教。",
            "多给孩子讲一些好的、优秀的、有教育意义的故事或哲理。",
            "每月带孩子去不同的有教育意义的地方实地体验。",
            "在日常生活中，对于孩子错误的做法和观念要立马更正，并告知正确的。",
            "对于老人的溺爱要及时制止，不要惯孩子，任由她想怎样就怎样。",
            "懂得给孩子实时讲一些他这个年龄该知道的事情。",
            "多让孩子自己做一些事情，养成独自处理事情的习惯。",
            "要经常和孩子谈心，了解他内心的想法。和孩子做知心的好朋友。",
            "对于好的东西，要向同学们或者其他的人分享，让孩子懂得分享。",
            "要多观察孩子的行为和心理变化，以便出现问题及时对症解决。",
            };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_review;
    }

    @Override
    public void initView() {
        tv_good_comment=(TextView)findViewById(R.id.tv_good_comment);
        tv_mid_comment=(TextView)findViewById(R.id.tv_mid_comment);
        tv_bad_comment=(TextView)findViewById(R.id.tv_bad_comment);
        tv_courage_comment=(TextView)findViewById(R.id.tv_courage_comment);
        tv_advice_comment=(TextView)findViewById(R.id.tv_advice_comment);
        mPager=(MyViewPager)findViewById(R.id.viewpager);
        btn_commit=(Button)findViewById(R.id.btn_commit);
    }

    /**
     * Takes the view id of one header label, colours that label sky blue and the other four black;
     * an id outside the five labels leaves every colour unchanged. Row clicks call it so the
     * header highlight follows the list where a row was toggled, for example R.id.tv_bad_comment
     * lights the third label.
     */
    public void setTextColor(int id){
        switch (id) {
            case R.id.tv_good_comment:
                tv_good_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_mid_comment:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_bad_comment:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_courage_comment:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_advice_comment:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                break;

            default:
                break;
        }
    }

    /**
     * Same highlighting as setTextColor but keyed by page index 0 to 4, so header taps and page
     * swipes can share it; any other index, such as 5 or -1, changes nothing.
     */
    public void setColorIndex(int id)//改变文字颜色
    {


        switch (id) {
            case 0:
                tv_good_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                tv_advice_comment.setTextColor(getResources().getColor(R.color.black));
                break;
            case 4:
                tv_good_comment.setTextColor(getResources().getColor(R.color.black));
                tv_mid_comment.setTextColor(getResources().getColor(R.color.black));
                tv_bad_comment.setTextColor(getResources().getColor(R.color.black));
                tv_courage_comment.setTextColor(getResources().getColor(R.color.black));
                tv_advice_comment.setTextColor(getResources().getColor(com.hyphenate.easeui.R.color.sky_blue));
                break;

            default:
                break;
        }


    }




    @Override
    public void initData() {
        // Read first so it is in place long before a send can happen.
        studentId = getIntent().getStringExtra("STUDENTID");
        // initStringData must come before initPageView, because each MyAdapter sizes its tick map
        // from the list it is given and a null list would throw.
        initStringData();//listview数据填充
        initTextView();//点击头部更换Viewpager
        initPageView();//页面填充（listview） 这里也有viewpager的监听事件

    }

    private void initPageView(){
        mInflater = getLayoutInflater();
        listViews = new ArrayList<View>();
        // Each page inflates the same layout separately, so each gets its own ListView with id
        // lv_comment, and findViewById on that page's root finds only its own list.
        v_good_comment= mInflater.inflate(R.layout.teacher_comment, null);
        v_mid_comment= mInflater.inflate(R.layout.teacher_comment, null);
        v_bad_comment= mInflater.inflate(R.layout.teacher_comment, null);
        v_courage_comment = mInflater.inflate(R.layout.teacher_comment, null);
        v_advice_comment = mInflater.inflate(R.layout.teacher_comment, null);


        //实例化
        lv_good_comment=(ListView)v_good_comment.findViewById(R.id.lv_comment);
        lv_mid_comment=(ListView)v_mid_comment.findViewById(R.id.lv_comment);
        lv_bad_comment=(ListView)v_bad_comment.findViewById(R.id.lv_comment);
        lv_courage_comment=(ListView)v_courage_comment.findViewById(R.id.lv_comment);
        lv_advice_comment=(ListView)v_advice_comment.findViewById(R.id.lv_comment);


        //填充listview数据
        ad_good_comment = new MyAdapter(this, str_good_comment);
        // Each adapter fills its tick map with ten false entries in its constructor, so every key
        // 0 to 9 exists before any click or commit reads it.
        ad_mid_comment = new MyAdapter(this, str_mid_comment);
        ad_bad_comment = new MyAdapter(this, str_bad_comment);
        ad_courage_comment = new MyAdapter(this, str_courage_comment);
        ad_advice_comment = new MyAdapter(this, str_advice_comment);

        //设置适配器
        lv_good_comment.setAdapter(ad_good_comment);
        lv_mid_comment.setAdapter(ad_mid_comment);
        lv_bad_comment.setAdapter(ad_bad_comment);
        lv_courage_comment.setAdapter(ad_courage_comment);
        lv_advice_comment.setAdapter(ad_advice_comment);

        // Placed after the lv_ fields are assigned, because the listeners are attached to those
        // lists.
        initCommentItemClick();//listview的点击事件

      //Viewpager里添加listView
        listViews.add(v_good_comment);
        listViews.add(v_mid_comment);
        listViews.add(v_bad_comment);
        listViews.add(v_courage_comment);
        listViews.add(v_advice_comment);

        // The pager shows exactly the five prebuilt page views, in the order they were added.
        adapter = new MyPagerAdapter(listViews);
        mPager.setAdapter(adapter);//绑定适配器
        mPager.setCurrentItem(0);//viewpager里的第一个view（即v_good_comment）
        mPager.setOffscreenPageLimit(0);
        // Keeps currentIndex and the header highlight in step with the visible page.
        mPager.setOnPageChangeListener(new ReviewActivity.MyOnPageChangeListener());//viewpager页面变化的监听
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collects ticked lines from the current page only; ticks elsewhere are normally
                // already cleared by changeCheckbox.
                StringBuilder sb = new StringBuilder();

                // Example: on page 2 with rows 0 and 4 ticked, sb becomes badcomment[0] followed
                // directly by badcomment[4].
                switch (currentIndex) {
                    case 0:
                        HashMap<Integer, Boolean> good = ad_good_comment.getIsSelected();
                        // The map is filled with ten entries when the adapter is built, so in
                        // normal use this branch runs; the else branch returns without any
                        // message.
                        if (good.size() > 0) {
                            for (int i = 0; i < 10; i++) {
                                // get(i) is unboxed to boolean, so every key 0 to 9 must be
                                // present or a NullPointerException follows.
                                if (good.get(i)) {//当item勾选时
                                    sb.append(goodcomment[i]);
                                }
                            }
                        }else {
                            return;
                        }
                        break;
                    case 1:
                        HashMap<Integer, Boolean> mid = ad_mid_comment.getIsSelected();
                        if (mid.size() > 0) {
                            for (int i = 0; i < 10; i++) {
                                if (mid.get(i)) {//当item勾选时
                                    sb.append(midcomment[i]);
                                }
                            }
                        } else {
                            return;
                        }
                        break;
                    case 2:
                        HashMap<Integer, Boolean> bad = ad_bad_comment.getIsSelected();
                        if (bad.size() > 0) {
                            for (int i = 0; i < 10; i++) {
                                if (bad.get(i)) {//当item勾选时
                                    sb.append(badcomment[i]);

                                }
                            }
                        } else {
                            return;
                        }
                        break;
                    case 3:
                        HashMap<Integer, Boolean> courage = ad_courage_comment.getIsSelected();
                        if (courage.size() > 0) {
                            for (int i = 0; i < 10; i++) {
                                if (courage.get(i)) {//当item勾选时
                                    sb.append(couragecomment[i]);
                                }
                            }
                        }else {
                            return;
                        }
                        break;
                    case 4:
                        HashMap<Integer, Boolean> advice = ad_advice_comment.getIsSelected();
                        if (advice.size() > 0) {
                            for (int i = 0; i < 10; i++) {
                                if (advice.get(i)) {//当item勾选时
                                    sb.append(advicecomment[i]);
                                }
                            }
                        }else {
                            return;
                        }
                        break;

                }

                // Stored in the field because loadData takes no arguments and reads it from there.
                commentContent=sb.toString();
                // With no row ticked the builder is empty, so only a toast is shown and no request
                // is sent.
                if(TextUtils.isEmpty(sb)){
                    Toast.makeText(ReviewActivity.this, "点评内容不能为空哦!", Toast.LENGTH_SHORT).show();
                }else {

                    // The screen closes once the comment is sent; after a failure it stays
                    // open with the ticked rows.
                    loadData();
                }
            }
        });
    }
    /**
     * Shared by every send; onSuccess runs for any success status without looking at the response
     * body.
     */
    AsyncHttpResponseHandler SendCommentResponseHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Toast.makeText(ReviewActivity.this, "点评发送成功!", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(ReviewActivity.this, "点评发送失败,请检查网络连接!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the POST form from fixed and account-derived values plus the studentId and
     * commentContent fields, so those fields must be set before the call; type is always the
     * string "5".
     */
    public void loadData(){
        RequestParams params = new RequestParams();
        params.put("type", "5");
        params.put("customerId",LoginManage.getSelectAccount());
        params.put("studentId", studentId);
        params.put("schoolId", LoginManage.getSelectedSchoolAreaID());
        params.put("commentContent", commentContent);
        params.put("personId", AccountManage.getPersonId());
        WodeRestClient.post(WWWURL.SEND_COMMENT, params, SendCommentResponseHandler);
        // The log line is written after post is called, while the request is still in flight.
        LL.i(TAG, WWWURL.SEND_COMMENT + "?" + params.toString());// 打印log
    }

    /**
     * Header label i moves the pager to page i and highlights label i.
     */
    private void initTextView(){
        tv_good_comment.setOnClickListener(new MyOnClickListener(0));
        tv_mid_comment.setOnClickListener(new MyOnClickListener(1));
        tv_bad_comment.setOnClickListener(new MyOnClickListener(2));
        tv_courage_comment.setOnClickListener(new MyOnClickListener(3));
        tv_advice_comment.setOnClickListener(new MyOnClickListener(4));
    }

    /**
     * Copies indices 0 to 9 of each array; an array with fewer than ten lines would throw
     * ArrayIndexOutOfBoundsException here.
     */
    private void initStringData(){
        str_good_comment = new ArrayList<>();
        str_mid_comment = new ArrayList<>();
        str_bad_comment = new ArrayList<>();
        str_courage_comment = new ArrayList<>();
        str_advice_comment = new ArrayList<>();
        for(int i =0; i< 10; i++){
            str_good_comment.add(goodcomment[i]);
            str_mid_comment.add(midcomment[i]);
            str_bad_comment.add(badcomment[i]);
            str_courage_comment.add(couragecomment[i]);
            str_advice_comment.add(advicecomment[i]);
        }

    }

    /**
     * Gives the five lists the same handler shape: it flips the tapped row's CheckBox, highlights
     * that list's header and records the new state in that adapter's map. Ticking also clears the
     * other four maps, while unticking touches only the own map. Example: tick row 3 on page 0,
     * then row 1 on page 1; page 0's map becomes all false and page 1 holds {1: true}, so
     * committing on page 1 sends midcomment[1].
     */
    private void initCommentItemClick(){
        lv_good_comment.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
                // 改变CheckBox的状态
                CheckBox cb = (CheckBox)view.findViewById(R.id.cb_item);//得到item中Checkbox控件
                // Flipping the row's own CheckBox shows the change at once; the map entry written
                // below is what getView uses when the row is drawn again.
                cb.toggle();
                setTextColor(R.id.tv_good_comment);

                if(cb.isChecked()){
                    isClick = true;
                    // The outer class reaches the inner adapter's private map directly; this is
                    // the entry that getView and the commit handler read back.
                    ad_good_comment.isSelected.put(position,true);//将checkBox的实时状态加入到map中，MyAdapter中的data就有了实时状态
                    // Keeps ticks in this category only, so a commit sends lines from a single
                    // list.
                    changeCheckbox(ad_mid_comment,ad_bad_comment,ad_courage_comment,ad_advice_comment);

                }
                else {
                    //如果点击没有选中，将map中对应的key的值设置为false
                    isClick = false;
                    ad_good_comment.isSelected.put(position,false);//点击的时候 key-value

                }
            }
        });

        // Page 1 handler, same steps as page 0 with its own adapter and the other four cleared on
        // tick.
        lv_mid_comment.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 改变CheckBox的状态
                CheckBox cb = (CheckBox)view.findViewById(R.id.cb_item);//得到item中Checkbox控件
                cb.toggle();
                setTextColor(R.id.tv_mid_comment);
                if(cb.isChecked()){
                    isClick = true;
                    ad_mid_comment.isSelected.put(position,true);//将checkBox的实时状态加入到map中，MyAdapter中的data就有了实时状态
                    changeCheckbox(ad_good_comment,ad_bad_comment,ad_courage_comment,ad_advice_comment);
                }
                else {
                    //如果点击没有选中，将map中对应的key的值设置为false
                    isClick = false;
                    ad_mid_comment.isSelected.put(position,false);//点击的时候 key-value

                }
            }

        });

        // Page 2 handler, same steps with the bad-remark adapter.
        lv_bad_comment.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 改变CheckBox的状态
                CheckBox cb = (CheckBox)view.findViewById(R.id.cb_item);//得到item中Checkbox控件
                cb.toggle();
                setTextColor(R.id.tv_bad_comment);
                if(cb.isChecked()){
                    isClick = true;
                    ad_bad_comment.isSelected.put(position,true);//将checkBox的实时状态加入到map中，MyAdapter中的data就有了实时状态
                    changeCheckbox(ad_good_comment,ad_mid_comment,ad_courage_comment,ad_advice_comment);
                }
                else {
                    //如果点击没有选中，将map中对应的key的值设置为false
                    isClick = false;
                    ad_bad_comment.isSelected.put(position,false);//点击的时候 key-value

                }
            }
        });

        // Page 3 handler, same steps with the courage adapter.
        lv_courage_comment.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 改变CheckBox的状态
                CheckBox cb = (CheckBox)view.findViewById(R.id.cb_item);//得到item中Checkbox控件
                cb.toggle();
                setTextColor(R.id.tv_courage_comment);
                if(cb.isChecked()){
                    isClick = true;
                    ad_courage_comment.isSelected.put(position,true);//将checkBox的实时状态加入到map中，MyAdapter中的data就有了实时状态
                    changeCheckbox(ad_good_comment,ad_mid_comment,ad_bad_comment,ad_advice_comment);

                }
                else {
                    //如果点击没有选中，将map中对应的key的值设置为false
                    isClick = false;
                    ad_courage_comment.isSelected.put(position,false);//点击的时候 key-value

                }
            }
        });

        // Page 4 handler, same steps with the advice adapter.
        lv_advice_comment.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 改变CheckBox的状态
                CheckBox cb = (CheckBox)view.findViewById(R.id.cb_item);//得到item中Checkbox控件
                cb.toggle();
                setTextColor(R.id.tv_advice_comment);
                if(cb.isChecked()){
                    isClick = true;
                    ad_advice_comment.isSelected.put(position,true);//将checkBox的实时状态加入到map中，MyAdapter中的data就有了实时状态
                    changeCheckbox(ad_good_comment,ad_mid_comment,ad_bad_comment,ad_courage_comment);

                }
                else {
                    //如果点击没有选中，将map中对应的key的值设置为false
                    isClick = false;
                    ad_advice_comment.isSelected.put(position,false);//点击的时候 key-value

                }
            }
        });

    }

    /**
     *改变其它list的CheckBOx状态
     */
    public void changeCheckbox(MyAdapter ad1,MyAdapter ad2,MyAdapter ad3,MyAdapter ad4){
        // Sets keys 0 to 9 to false in the four given adapters in turn and redraws each; every
        // stage runs only if the previous map is non-empty, and because every map holds ten
        // entries from construction, all four are reached. The adapter whose row was just ticked
        // is not passed in, so its map is kept.
        HashMap<Integer, Boolean> select1 = ad1.getIsSelected();
        if(select1.size()>0){
            for(int i=0;i<10;i++){
                // The selection maps are reset, and each adapter is then notified so that rows
                // already drawn on other pages are redrawn unchecked.
                select1.put(i, false);
            }
            ad1.notifyDataSetChanged();
            HashMap<Integer, Boolean> select1_1 = ad2.getIsSelected();
            if(select1_1.size()>0){
                for(int i=0;i<10;i++){
                    select1_1.put(i, false);
                }
                ad2.notifyDataSetChanged();
                HashMap<Integer, Boolean> select1_2 = ad3.getIsSelected();
                if(select1_2.size()>0){
                    for(int i=0;i<10;i++){
                        select1_2.put(i, false);
                    }
                    ad3.notifyDataSetChanged();

                    HashMap<Integer, Boolean> select1_3 = ad4.getIsSelected();
                    if(select1_3.size()>0){
                        for(int i=0;i<10;i++){
                            select1_3.put(i, false);
                        }
                        ad4.notifyDataSetChanged();

                    }

                }

            }

        }

    }

    /**
     *listview中listItem的内容
     *填充数据
     */

    private class MyAdapter extends BaseAdapter {
        /**
         * One instance per page turns the ten remark lines into rows, each a TextView and a
         * CheckBox. Its isSelected map from row position to ticked state is the only lasting
         * record of ticks.
         */
        private Context mContext;
        private List<String> mData;

        public MyAdapter(Context context, List<String> mData) {
            super();
            this.mData = mData;
            mContext = context;
            // The map must exist before initData runs, because initData writes into it.
            isSelected = new HashMap<Integer,Boolean>();//CheckBox选中状态的集合
            initData();//初始化CheckBox的状态（map）
        }

        /**
         *CheckBox选中状态
         */
        private HashMap<Integer, Boolean> isSelected;


        /**
         * 初始化isSelected的数据
         */
        public void initData(){
            // One false entry per line, so every position getView or the commit handler unboxes
            // has a value.
            for (int i=0;i<mData.size(); i++) {
                isSelected.put(i, false);
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //获得数据显示
            View view = LayoutInflater.from(mContext).inflate(R.layout.teacher_comment_item, null);
            // The row is inflated fresh on every call without reusing convertView, so its tick
            // state comes from the map alone.
            TextView tv_comment = (TextView)view.findViewById(R.id.tv_comment);
            CheckBox cb_item = (CheckBox)view.findViewById(R.id.cb_item);//得到item中的CheckBox

            tv_comment.setText(mData.get(position));

            //判断ListView中CheckBox的状态
            //填充的数据：listView中item的 returnView
            cb_item.setChecked(getIsSelected().get(position));

            return view;
        }

        /**
         * Returns the adapter's own map, so the commit handler and changeCheckbox read and change
         * the live state through it.
         */
        public HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * Serves the prebuilt page views; instantiateItem adds the stored view to the pager and
     * returns that same view as the page key, and isViewFromObject matches by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {  //实现viewpager(ListView)的滑动效果
        public  List<View> mListViews;
        public  Button mButton;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
            getViewClickListener(mListViews);
        }


        public void getViewClickListener(List<View> listview){


        }
        /**
         * Removes only the view from the pager; it stays in mListViews, so adding it back later
         * reuses the same ListView and adapter with their ticks.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(mListViews.get(position), 0);

            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0==arg1);

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * No pager state is saved.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }

    /**
     * Carries the page index of one header label; a tap moves the pager there and highlights that
     * label.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
            setColorIndex(index);
        }
    };
    /**
     * onPageSelected records the newly shown page in currentIndex, which decides which adapter's
     * ticks the commit button sends, and updates the header highlight.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            mPager.setCurrentItem(arg0);
            setColorIndex(arg0);
            currentIndex = arg0;

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


}
