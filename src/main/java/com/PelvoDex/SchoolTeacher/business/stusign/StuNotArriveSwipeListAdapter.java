/*
 * Shows each absent student as a row with an avatar, a name and two icons, and lets the teacher
 * mark the student as on leave or truant with a preset or typed reason. getView builds a new row
 * on every call. The icons open either the leave panel or the truancy panel, and each reason
 * option gets a DismissAskForLeavePanelListener. That listener closes the panel, shows the reason,
 * writes the reason, type and status into the list item, and saves it through the shared
 * WdOpenHelper. The list passed in is kept by reference, so remove and the listener edits change
 * the caller's list.
 */
package com.PelvoDex.SchoolTeacher.business.stusign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolApplication;
import com.PelvoDex.SchoolTeacher.db.WdOpenHelper;
import com.PelvoDex.SchoolTeacher.net.StuSignArriveAndNotArrive;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuNotArriveSwipeListAdapter extends BaseAdapter {
    protected static final String TAG = "StuNotArriveSwipeListAdapter";
    /**
     * 当请假 ,旷课 都存在时
     */
    public static final int STATE_EXIST_THREE_ICON = 1;
    /**
     * 当请假,旷课 其中一个存在时
     */
    public static final int STATE_EXIST_ONE_ICON = 2;
    /**
     * Values compared with item.getCutOrLeave() in getView and written back by the listener. A row
     * whose value matches neither shows both icons so the teacher can choose.
     */
    private static final int ASKFORLEAVE = 1;
    private static final int CUTSCHOOL = 2;
    private Context context;
    private List<StuSignArriveAndNotArrive> list;
    private WdOpenHelper helper;
    private Map<Integer,View> lmap;
    /**
     * 当前状态
     */
    private int curState = STATE_EXIST_THREE_ICON;

    public StuNotArriveSwipeListAdapter(Context context,
                                        List<StuSignArriveAndNotArrive> list) {
        this.context = context;
        this.list = list;
        // One helper taken from the application instance and shared by every listener, which uses
        // it to persist each edited item.
        helper = WdOpenHelper.getInstanceWdOpenHelper(SchoolApplication.getInstance());
        lmap = new HashMap<Integer, View>();

    }

    /**
     * 设置当前状态
     *
     * @param curState
     */
    public void setState(int curState) {
        this.curState = curState;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StuSignArriveAndNotArrive item = list.get(position);

        // A new row is inflated on every call instead of reusing convertView. The holder and all
        // listeners below are therefore bound to this position's item only.
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = li.inflate(R.layout.stu_not_arrive_swipe_main_item, parent,false);

            final ViewHolder holder = new ViewHolder();
            holder.head = (CircularImageView) convertView.findViewById(R.id.head);

            holder.name = (TextView) convertView.findViewById(R.id.name);

            holder.icon_right = (ImageView) convertView
                    .findViewById(R.id.ivCutSchool);
            holder.icon_center = (ImageView) convertView
                    .findViewById(R.id.ivLeave);

            holder.askFroLeavePanel = (LinearLayout) convertView
                    .findViewById(R.id.askForLeavePanel);
            holder.custSchoolPanel = (LinearLayout) convertView
                    .findViewById(R.id.cutSchool);
            holder.lafl_conflict = (TextView) convertView
                    .findViewById(R.id.aflrl_lessonconflict);
            holder.afl_party = (TextView) convertView
                    .findViewById(R.id.aflrl_party);
            holder.afl_things = (TextView) convertView
                    .findViewById(R.id.aflrl_things);
            holder.afl_sick = (TextView) convertView
                    .findViewById(R.id.aflrl_sick);
            holder.afl_extendsles = (TextView) convertView
                    .findViewById(R.id.aflrl_exendsLesson);
            holder.afl_dontlike = (TextView) convertView
                    .findViewById(R.id.aflrl_dontlike);
            holder.dot = (ImageView) convertView.findViewById(R.id.dot);

            holder.afl_ok = (Button) convertView.findViewById(R.id.aflrl_ok);
            holder.alf_reason = (EditText) convertView
                    .findViewById(R.id.aflrl_inputReason);

            holder.cs_contConact = (TextView) convertView
                    .findViewById(R.id.cs_contContact);
            holder.cs_exit = (TextView) convertView
                    .findViewById(R.id.cs_prepareExit);
            holder.cs_forgetAsk = (TextView) convertView
                    .findViewById(R.id.cs_forgetAsk);
            holder.cs_ok = (Button) convertView.findViewById(R.id.cs_ok);
            holder.cs_reason = (EditText) convertView
                    .findViewById(R.id.cs_reason);

            holder.showReasonLayout = (LinearLayout) convertView
                    .findViewById(R.id.showReasonLayout);
            holder.showReason = (TextView) convertView
                    .findViewById(R.id.tvShowReason);

            // The default image is set first, so the row shows it until displayStudentImage
            // replaces it.
            holder.head.setImageResource(R.drawable.head_boy);
            String url;
            // An empty head image is replaced by a fixed address, so displayStudentImage always
            // receives a non-empty url.
            if (TextUtils.isEmpty(item.getHeadImg())) {
                url = "http://www.baidu.com";
            } else {
                url = item.getHeadImg();
            }
            int gender;
            // A gender of -1 is passed on as 1. Any other value is passed unchanged.
            if (item.getGender() == -1) {
                gender = 1;
            } else {
                gender = item.getGender();
            }
            WodeRestClient.displayStudentImage(context, url,
                    gender, holder.head);

                holder.dot.setImageResource(R.drawable.dot_green);

            holder.name.setText(item.getStudentName());

            // Leave (1) puts the leave image on the right icon, hides the center icon and shows
            // the reason. Truancy (2) does the same with the truancy image. Any other value shows
            // both choice icons and hides the reason.
            if (item.getCutOrLeave() == ASKFORLEAVE) {
                holder.icon_right.setImageResource(R.drawable.qingjia);
                holder.icon_center.setVisibility(View.GONE);
                holder.showReason.setVisibility(View.VISIBLE);

            } else if (item.getCutOrLeave() == CUTSCHOOL) {
                holder.icon_right.setImageResource(R.drawable.kuangke);
                holder.icon_center.setVisibility(View.GONE);
                holder.showReason.setVisibility(View.VISIBLE);
            } else {
                holder.icon_center.setImageResource(R.drawable.qingjia);
                holder.icon_right.setImageResource(R.drawable.kuangke);
                holder.icon_center.setVisibility(View.VISIBLE);
                holder.icon_right.setVisibility(View.VISIBLE);
                holder.showReason.setVisibility(View.GONE);
            }
            // The reason text is set in every case, even when its view is hidden.
            holder.showReason.setText(item.getReason());

            // The center (leave) icon opens the leave panel and closes the truancy panel, so only
            // one panel is open at a time.
            holder.icon_center.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    LL.i("click", "holder.icon_center");
                    holder.askFroLeavePanel.setVisibility(View.VISIBLE);
                    holder.custSchoolPanel.setVisibility(View.GONE);
                }
            });
            // When the center icon is visible (an undecided row), the right icon opens the truancy
            // panel. On a row already marked, the first click instead restores both choice icons
            // and hides the reason, so the teacher can choose again. Only a later click opens a
            // panel.
            holder.icon_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (holder.icon_center.getVisibility() == View.VISIBLE) {
                        LL.i("click", "holder.icon_center== View.VISIBLE");
                        holder.custSchoolPanel.setVisibility(View.VISIBLE);
                        holder.askFroLeavePanel.setVisibility(View.GONE);
                    } else {
                        LL.i("click", "holder.icon_center  != View.VISIBLE");
                        holder.icon_center.setVisibility(View.VISIBLE);
                        holder.icon_center.setImageResource(R.drawable.qingjia);
                        holder.icon_right.setImageResource(R.drawable.kuangke);
                        holder.showReason.setVisibility(View.GONE);
                    }
                }

            });
            // Each preset leave option passes its own label as the reason. The label is read once
            // here, when the row is bound.
            holder.lafl_conflict
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.askFroLeavePanel, position, holder.lafl_conflict
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, ASKFORLEAVE,item));

            holder.afl_party
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.askFroLeavePanel, position, holder.afl_party
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, ASKFORLEAVE,item));

            holder.afl_things
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.askFroLeavePanel, position, holder.afl_things
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, ASKFORLEAVE,item));

            holder.afl_sick
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.askFroLeavePanel, position, holder.afl_sick
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, ASKFORLEAVE,item));

            holder.afl_extendsles
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.askFroLeavePanel, position, holder.afl_extendsles
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, ASKFORLEAVE,item));

            holder.afl_dontlike
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.askFroLeavePanel, position, holder.afl_dontlike
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, ASKFORLEAVE,item));

            // The OK button passes the EditText itself, so the typed text is read when the button
            // is clicked, not when the row is bound.
            holder.afl_ok
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.askFroLeavePanel, position, holder.alf_reason,
                            holder.showReasonLayout, holder.icon_right, ASKFORLEAVE,item));

            // The truancy options work like the leave options but close the truancy panel and
            // record CUTSCHOOL.
            holder.cs_contConact
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.custSchoolPanel, position, holder.cs_contConact
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, CUTSCHOOL,item));

            holder.cs_exit
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.custSchoolPanel, position, holder.cs_exit
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, CUTSCHOOL,item));

            holder.cs_forgetAsk
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.custSchoolPanel, position, holder.cs_forgetAsk
                            .getText().toString(),
                            holder.showReasonLayout, holder.icon_right, CUTSCHOOL,item));

            holder.cs_ok
                    .setOnClickListener(new DismissAskForLeavePanelListener(
                            holder.custSchoolPanel, position, holder.cs_reason,
                            holder.showReasonLayout, holder.icon_right, CUTSCHOOL,item));
            return convertView;

    }

    /**
     * Handles one reason choice. The reason is either a fixed String or an EditText read at click
     * time, and state picks leave (ASKFORLEAVE) or truancy (anything else).
     */
    class DismissAskForLeavePanelListener implements View.OnClickListener {
        int position;
        View needHidenView;
        private Object reason;
        LinearLayout showReasonLayout;
        ImageView viewHolder;
        private int state = -1;
        private StuSignArriveAndNotArrive item;
        private ImageView iv;

        public DismissAskForLeavePanelListener(View needHidenView,
                                               int positon, Object reason, View panel, ImageView viewHolder,
                                               int state,StuSignArriveAndNotArrive item) {
            this.needHidenView = needHidenView;
            this.position = positon;
            this.reason = reason;
            this.showReasonLayout = (LinearLayout) panel;
            this.viewHolder = viewHolder;
            this.state = state;
            this.item = item;
            // Looked up by id inside showReasonLayout. It is hidden whenever a non-empty reason is
            // shown.
            iv = (ImageView) showReasonLayout.findViewById(R.id.ivLeave);
        }

        @Override
        public void onClick(View v) {
            // The panel is hidden before the empty check, so an empty reason closes the panel and
            // leaves the item and database unchanged.
            needHidenView.setVisibility(View.GONE);
            // This cast requires the first child of showReasonLayout to be a TextView.
            TextView tv = (TextView) showReasonLayout.getChildAt(0);
            if (reason instanceof String) {

                if (TextUtils.isEmpty((String) reason)) {
                    return;
                }
                String rea = (String) reason;

                tv.setText(rea);
                item.setReason(rea);
                iv.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
            } else if (reason instanceof EditText) {
                EditText et = (EditText) reason;
                if (TextUtils.isEmpty(et.getText().toString())) {
                    return;
                }
                String rea = et.getText().toString();
                tv.setText(rea.toString());
                item.setReason(rea.toString());
                tv.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
            }
            // Example: tapping a leave option with a non-empty label hides the leave panel and
            // shows the label. The item then gets that reason, cutOrLeave 1 and attendClassStatus
            // 3, the right icon shows the leave image, and updatePieceOfData saves the item under
            // its id.
            showReasonLayout.setVisibility(View.VISIBLE);
            // Any state other than ASKFORLEAVE is handled as truancy, which records
            // attendClassStatus 2.
            if (state == ASKFORLEAVE) {
                viewHolder.setImageResource(R.drawable.qingjia);
                item.setCutOrLeave(ASKFORLEAVE);
                item.setAttendClassStatus(3);

            } else {
                viewHolder.setImageResource(R.drawable.kuangke);
                item.setCutOrLeave(CUTSCHOOL);
                item.setAttendClassStatus(2);

            }
            // Runs on every click that passes the empty checks, so choosing again overwrites the
            // saved row.
            helper.updatePieceOfData(item.getId(), item);
        }

    }

    /**
     * remove the item at position
     *
     * @param position
     */
    public void remove(int position) {
        // Removing shifts later items down by one. notifyDataSetChanged then rebinds the rows, and
        // each rebound row captures its new position. An index outside the list throws from
        // List.remove.
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Holds the row views found in getView. The click listeners capture this holder directly; it
     * is not stored as the view's tag.
     */
    class ViewHolder {

        CircularImageView head;

        TextView name;
        /**
         * 旷课
         */
        ImageView icon_right;
        /**
         * 请假
         */
        ImageView icon_center;

        EditText alf_reason;
        Button afl_ok;
        LinearLayout askFroLeavePanel;
        TextView afl_conflict;
        public TextView lafl_conflict;
        TextView afl_party;
        TextView afl_things;
        TextView afl_sick;
        TextView afl_extendsles;
        TextView afl_dontlike;
        /**
         * 状态点
         */
        ImageView dot;
        LinearLayout changedPanel;

        EditText cs_reason;
        Button cs_ok;

        /**
         * 旷课面板
         **/
        LinearLayout custSchoolPanel;
        TextView cs_contConact;
        TextView cs_exit;
        TextView cs_forgetAsk;
        EditText reason;
        /**
         * 显示原因的布局
         */
        LinearLayout showReasonLayout;
        TextView showReason;
    }
}
