/*
 * Binds a list of CourseDetailBean.DataEntity to course rows, showing time, course name,
 * classroom, a stop label and an adjusted-lesson text. It keeps the list it is given by reference,
 * so changes to that list appear once the view refreshes. Rows are recycled through a ViewHolder.
 * Because a recycled row keeps the previous row's content, every field that changes is set in both
 * branches.
 */
package com.PelvoDex.SchoolTeacher.classtable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.net.CourseDetailBean;

import java.util.List;

public class ClassTableAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; getCount and getView read it on every call.
     */
    private List<CourseDetailBean.DataEntity> dataSource;

    public ClassTableAdapter(Context context, List<CourseDetailBean.DataEntity> dataSource) {
        super();
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        final CourseDetailBean.DataEntity entity = dataSource.get(position);
        if (convertView == null) {
        	// The inflater is fetched from the context only when a row has to be created.
        	LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vh = new ViewHolder();
        	convertView = mInflater.inflate(R.layout.class_table_main_item, null);
            vh.classTime = (TextView) convertView
                    .findViewById(R.id.tvshowtime);
            vh.className = (TextView) convertView
                    .findViewById(R.id.tvname);
            vh.isStop = (TextView) convertView
                    .findViewById(R.id.tvstopclass);
            vh.isLeave = (TextView) convertView
                    .findViewById(R.id.tvleave);
            vh.isChange = (TextView) convertView
                            .findViewById(R.id.tvchangeto);
            vh.classroom = (TextView) convertView 
            				.findViewById(R.id.classroom);
            convertView.setTag(vh);
        }else{
        	vh = (ViewHolder) convertView.getTag();
        }

        // For "vip" rows the student name is appended. For example, course "Math" and student
        // "Ann" give "Math-Ann". A null course becomes "null" through String.valueOf.
        if("vip".equals(entity.getType())){
        	vh.className.setText(new StringBuilder(String.valueOf(entity.getCourse())).append("-").append(entity.getStudentName()).toString());
        }else{
        	vh.className.setText(entity.getCourse());
        }
        
        vh.classroom.setText(entity.getClassRoomName());
        vh.classTime.setText(entity.getCourseTime());
        
        // Only isStop == 1 shows the label; the text is cleared otherwise so a recycled row does
        // not keep an old label.
        if (entity.getIsStop() == 1) {
            vh.isStop.setText(ClassTableEntity.STOP_LESSION);
        } else {
            vh.isStop.setText("");
        }
       
        // Visibility is set in both branches because a recycled row may have been shown or hidden
        // by an earlier position.
        if(entity.getIsAdjustLesson() == 1){
        	// a recycled row may have been hidden before
        	vh.isChange.setVisibility(View.VISIBLE);
        	vh.isChange.setText(entity.getChangeTo()); 
        }else{
        	vh.isChange.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder{
    	TextView classTime;
        TextView className;
        TextView isStop;
        TextView isLeave;
        TextView isChange;
        TextView classroom;
        
    }
}
