/*
 * Four-column grid of extension images with captions, filled once at construction from two
 * parallel string arrays. Each entry of extendsImage is resolved to a drawable in the app package
 * and paired with the caption at the same index of extendsImageNames. The inner adapter binds
 * these Entity items to extend_pic_item views. emptySourceData and addOneDrawable edit the same
 * list the adapter reads.
 */
package com.PelvoDex.SchoolTeacher.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PelvoDex.SchoolTeacher.R;

import java.util.ArrayList;
import java.util.List;

/*
 *		定制的表情扩展
 */
public class ExtendGridView extends GridView {
	
	private Context ctx;
	
	private List<Entity> sourceData;
	
	public static final int COLUMNS_NUMBER = 4;
	
	public ExtendGridView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView(context);
	}
    
	public ExtendGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public ExtendGridView(Context context) {
		super(context);
		initView(context);
	}
	
	
	public void initView(Context ctx){
		this.ctx = ctx;
		sourceData = new ArrayList<Entity>();
		initSouceData();
		
		setNumColumns(COLUMNS_NUMBER);
		setPadding(10, 10, 10, 10);
		setCacheColorHint(getResources().getColor(R.color.transparent));
		setVerticalSpacing(10);
		setAdapter(new ExtendGridViewAdapter());
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}
	
	class Entity{
		Drawable draw;//point to the res
		String name;// display in the name textView
	}
	
	private void initSouceData(){
		String pics[] = getResources().getStringArray(R.array.extendsImage);
		String picNames[] = getResources().getStringArray(R.array.extendsImageNames);
		// The loop runs over pics, so extendsImageNames needs at least as many entries, and each
		// pics entry must name a drawable resource for getIdentifier to find.
		for(int i=0;i<pics.length;i++){
			String str = pics[i];
			int draw = getResources().getIdentifier(str, "drawable", ctx.getPackageName());
			Entity item = new Entity();
			item.name = picNames[i];
			item.draw = getResources().getDrawable(draw);
			sourceData.add(item);
		}
	}
	
	class ExtendGridViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return sourceData.size();
		}

		@Override
		public Object getItem(int position) {
			return sourceData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id because the list has no other key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			Entity item = sourceData.get(position);
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflate(ctx, R.layout.extend_pic_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.iv = (ImageButton) convertView.findViewById(R.id.extndsPic);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.iv.setImageDrawable(item.draw);
			holder.name.setText(item.name);
			return convertView;
		}
		
		class ViewHolder{
			ImageButton iv;
			TextView name;
		}
		
	}
	
	public void emptySourceData(){
		sourceData.clear();
	}
	
	public void addOneDrawable(Entity entity){
		sourceData.add(entity);
	}
}
