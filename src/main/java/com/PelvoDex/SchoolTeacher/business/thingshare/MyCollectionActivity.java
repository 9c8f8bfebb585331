/*
 * Shows the collected school-share posts for the selected account as a paged, pull-to-refresh
 * list. initData attaches MyAdapter and requests page 0; each pull-up increments pageIndex and
 * calls loadData, which posts account, person and paging parameters, and responseHandler appends
 * the returned rows to the shared data list and refreshes the adapter. Each row binds avatar,
 * title, author, content, date and school, a nested photo grid that opens PicturesBrowseActivity2
 * at the tapped photo, and a delete button that drops the row locally before asking the server to
 * remove it through removeCollection.
 */
package com.PelvoDex.SchoolTeacher.business.thingshare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PelvoDex.SchoolTeacher.R;
import com.PelvoDex.SchoolTeacher.SchoolBaseActivity;
import com.PelvoDex.SchoolTeacher.login.AccountManage;
import com.PelvoDex.SchoolTeacher.login.LoginManage;
import com.PelvoDex.SchoolTeacher.net.MyCollectionBean;
import com.PelvoDex.SchoolTeacher.ui.CircularImageView;
import com.PelvoDex.SchoolTeacher.ui.customdialog.SpotsDialog;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshBase;
import com.PelvoDex.SchoolTeacher.ui.pullrefresh.PullToRefreshListView;
import com.PelvoDex.SchoolTeacher.util.JsonUtil;
import com.PelvoDex.SchoolTeacher.util.LL;
import com.PelvoDex.SchoolTeacher.util.OnLoading;
import com.PelvoDex.SchoolTeacher.util.TimeUtil;
import com.PelvoDex.SchoolTeacher.util.WWWURL;
import com.PelvoDex.SchoolTeacher.util.WodeRestClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyCollectionActivity extends SchoolBaseActivity implements
        View.OnClickListener {
    private ImageButton leftBtn, rightBtn;
    private TextView title;
    private ListView listView;

    private MyAdapter adapter;
    /**
     * Intent extra keys shared with PicturesBrowseActivity and PicturesBrowseActivity2, which read
     * the photo index under POSITION and the serialized entry under DATA.
     */
    public static final String DATA = "DATA";
    public static final String POSITION = "POSITION";
    public static final String TAG = "MyCollectionActivity";
    private List<ThingShareEntity> source;
    /**
     * Backing list for MyAdapter, created empty in initView, grown only by responseHandler and
     * shrunk only by row deletion, so it holds every page fetched so far in request order.
     */
    private List<MyCollectionBean.ContentEntity> data;
    private PullToRefreshListView mycollection_refresh;
    private SpotsDialog dialog;
    /**
     * Zero-based page asked for by the next loadData call: the first load asks for page 0, a
     * pull-up raises it to 1 before fetching, and a failed request lowers it again so the same
     * page is retried.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.my_collection_show;
    }

    @Override
    public void initView() {
        super.initView();
        data = new ArrayList<MyCollectionBean.ContentEntity>();
        title = (TextView) findViewById(R.id.titleText);
        leftBtn = (ImageButton) findViewById(R.id.title_img_left);
        rightBtn = (ImageButton) findViewById(R.id.title_img_right);
        title.setText(getResources().getString(R.string.mycollection));
        leftBtn.setImageDrawable(getResources().getDrawable(
                R.drawable.arraw_return_click));
        rightBtn.setImageDrawable(getResources().getDrawable(
                R.drawable.del_title_click));
        rightBtn.setVisibility(View.GONE);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);

        mycollection_refresh = (PullToRefreshListView) findViewById(R.id.mycollection_refresh);

        mycollection_refresh.setLastUpdatedLabel(TimeUtil.getRefreshTimeShow());

        mycollection_refresh.setPullLoadEnabled(true);
        mycollection_refresh.setPullRefreshEnabled(true);
        mycollection_refresh.setPullLoadEnabled(true);
        mycollection_refresh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-down fetches nothing; it only closes both refresh indicators so the
                        // header does not stay open.
                        mycollection_refresh.onPullUpRefreshComplete();
                        mycollection_refresh.onPullDownRefreshComplete();

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Incremented before loading so the request asks for the next page;
                        // onFailure in responseHandler undoes this step.
                        pageIndex++;
                        loadData();

                    }
                });
        // The list hosted by the pull-to-refresh widget replaces the one found earlier, so the
        // adapter and divider settings go on the widget's list.
        listView = mycollection_refresh.getRefreshableView();
        // setDivider(null) resets the divider height to zero, so the 10-pixel gap must be set
        // after it; rows end up separated by empty space with no line drawn.
        listView.setDivider(null);
        listView.setDividerHeight(10);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is attached before the first request so rows appended by responseHandler
        // appear as soon as notifyDataSetChanged runs.
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        loadData();
    }

    /**
     * Shows a new loading dialog, kept in the dialog field for the response handler to cancel, and
     * posts a request for page pageIndex; the reply arrives asynchronously in responseHandler, so
     * data is unchanged when this method returns.
     */
    private void loadData() {
        dialog = OnLoading.getCustomDialogDark(MyCollectionActivity.this,
                "正在加载...");
        dialog.show();

        RequestParams params = new RequestParams();
        params.put("customerId", LoginManage.getSelectAccount());
        params.put("pageIndex", pageIndex);
        // Page size of five entries, sent together with pageIndex.
        params.put("pageNum", 5);
        params.put("type", 7);
        params.put("peopleId", AccountManage.getPersonId());
        params.put("peopleType", 2);
        WodeRestClient.post(WWWURL.MYCOLLECTIONLIST_URL, params,
                responseHandler);
        LL.i(TAG, WWWURL.MYCOLLECTION_URL + params.toString());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_img_left:
                this.finish();
                break;
            case R.id.title_img_right:
                Intent intent = new Intent(this, CollectionOperation.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private TextView collection_type, collection_name, tv_date, tv_desc,
                from;
        private CircularImageView item_collection_head;
        private GridView gv_collection;
        private ImageButton del_coll;
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            LL.i(TAG, "position:" + position + "--" + data.size());
            final MyCollectionBean.ContentEntity item = data.get(position);
            ViewHolder holder = null;
            // A null convertView means no row is available for reuse, so one is inflated and its
            // views cached; otherwise the cached holder is reused and every field below must be
            // rebound, since it still shows the previous item.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getApplication(),
                        R.layout.item_mycollection_main, null);
                holder.collection_type = (TextView) convertView
                        .findViewById(R.id.collection_type);
                holder.item_collection_head = (CircularImageView) convertView
                        .findViewById(R.id.item_collection_head);
                holder.collection_name = (TextView) convertView
                        .findViewById(R.id.collection_name);
                holder.tv_date = (TextView) convertView
                        .findViewById(R.id.tv_date);
                holder.gv_collection = (GridView) convertView
                        .findViewById(R.id.gv_collection);
                holder.tv_desc = (TextView) convertView
                        .findViewById(R.id.tv_desc);
                holder.from = (TextView) convertView.findViewById(R.id.from);
                holder.del_coll = (ImageButton) convertView.findViewById(R.id.del_coll);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (!TextUtils.isEmpty(item.getPhotos())) {
                WodeRestClient.displayUserImage(getApplication(), item.getPhotos(), item.getSex(), holder.item_collection_head);
            } else {
                // With no photo URL, sex 0 selects the female default avatar and any other value
                // the male one.
                if (item.getSex() == 0)
                    holder.item_collection_head
                            .setBackgroundResource(R.drawable.def_head_female);
                else
                    holder.item_collection_head
                            .setBackgroundResource(R.drawable.def_head_male);
            }
            if (!TextUtils.isEmpty(item.getSchoolShareTitle())) {
                holder.collection_type.setVisibility(View.VISIBLE);
                holder.collection_type.setText(item.getSchoolShareTitle());
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so rows with and without a
                // title share the same layout.
                holder.collection_type.setVisibility(View.INVISIBLE);
            }
            holder.collection_name.setText(item.getPersonName());
            holder.tv_desc.setText(item.getSchoolShareContent());

            holder.tv_date.setText(TimeUtil.getTimeToMM(item.getInserttime()));
            holder.from.setText(item.getSchoolName());
            // Removes the row from data and redraws before the server call, so the row disappears
            // whatever removeCollection's outcome; the collectionId comes from the item captured
            // when this row was bound.
            holder.del_coll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.remove(position);
                    adapter.notifyDataSetChanged();
                    int collectionId = item.getCollectionId();
                    removeCollection(collectionId);
                }
            });
            final List<MyCollectionBean.ContentEntity.PhotolistEntity> listPhoto = item
                    .getPhotolist();
            // Only rows with photos get a grid adapter; its methods all read from the same item
            // captured for this row.
            if (listPhoto.size() > 0) {
                holder.gv_collection.setAdapter(new BaseAdapter() {

                    @Override
                    public View getView(final int position, View convert,
                                        ViewGroup parent) {
                        // This position is the photo's index in the grid, shadowing the row
                        // position, and is the value handed to the viewer as POSITION.
                        String path = item.getPhotolist().get(position)
                                .getImg();
                        if (convert == null) {
                            convert = View.inflate(getApplication(),
                                    R.layout.item_simpleadapter_grid, null);
                        }
                        ImageView iv = (ImageView) convert.findViewById(R.id.iv);
                        // The intent is built per cell but filled only on tap, with the photo
                        // index and the whole serialized item so the viewer can page through all
                        // of its photos.
                        final Intent intent = new Intent(
                                MyCollectionActivity.this,
                                PicturesBrowseActivity2.class);
                        iv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                intent.putExtra(POSITION, position);
                                intent.putExtra(DATA, item);
                                startActivity(intent);

                            }
                        });
                        Picasso.with(getApplication())
                                .load(path)
                                .fit()
                                .centerCrop()
                                .error(R.drawable.default_pic)
                                .placeholder(R.drawable.default_pic).into(iv);

                        return convert;
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public Object getItem(int position) {
                        return item.getPhotolist().get(position).getImg();
                    }

                    @Override
                    public int getCount() {
                        return item.getPhotolist().size();
                    }
                });
            } else {
                // a recycled row must not keep the previous item's photos
                holder.gv_collection.setAdapter(null);
            }
            return convertView;
        }

    }

    /**
     * Handles each page reply from loadData: a parsed bean's content is appended to data, an empty
     * page turns off further pull-up loading and shows a toast, and in every case both refresh
     * indicators are completed and the loading dialog cancelled. If parsing yields null, nothing
     * is appended.
     */
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            String json = new String(arg2);
            LL.i(TAG, json);
            List<MyCollectionBean.ContentEntity> temp = new ArrayList<MyCollectionBean.ContentEntity>();
            MyCollectionBean bean = JsonUtil.parseMyCollectionBean(json);
            if (bean != null) {
                temp.clear();
                temp = bean.getContent();
                // An empty page means the previous page was the last; appending the empty list
                // afterwards changes nothing.
                if (temp.size() == 0) {
                    mycollection_refresh.setHasMoreData(false);
                    Toast.makeText(getApplication(), "没有更多数据了", Toast.LENGTH_SHORT)
                            .show();
                }
                data.addAll(temp);
                adapter.notifyDataSetChanged();
            }
            mycollection_refresh.onPullUpRefreshComplete();
            mycollection_refresh.onPullDownRefreshComplete();
            mycollection_refresh.setClickable(true);
            dialog.cancel();

        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                              Throwable arg3) {
            // Undoes the pull-up increment: a failed request for page 3 leaves pageIndex at 2, so
            // the next pull-up asks for page 3 again.
            pageIndex--;
            mycollection_refresh.onPullUpRefreshComplete();
            mycollection_refresh.onPullDownRefreshComplete();
            dialog.cancel();
            Toast.makeText(getApplication(), "请检查网络链接", Toast.LENGTH_SHORT)
                    .show();

        }
    };

    /**
     * Asks the server to delete one collection entry for the selected account; the caller has
     * already removed the row from data, and responseHandlerDel neither restores it nor reloads
     * the list.
     */
    private void removeCollection(int collectionId) {
        RequestParams params = new RequestParams();
        params.put("type", 8);
        params.put("collectionId", collectionId);
        params.put("customerId", LoginManage.getSelectAccount());
        LL.i(TAG, WWWURL.DELMYCOLLECTION_URL + "?" + params.toString());
        WodeRestClient.post(WWWURL.DELMYCOLLECTION_URL, params, responseHandlerDel);

    }

    /**
     * Only reports the outcome: a success body is passed to LL.i and a failure shows a toast,
     * leaving data untouched either way.
     */
    AsyncHttpResponseHandler responseHandlerDel = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            String json = new String(arg2);
            LL.i(TAG, json);
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                              Throwable arg3) {
            Toast.makeText(getApplication(),
                    "请检查网络连接", 1).show();
        }
    };
}
