/*
 * Shows the signed-in user's viewing history as a paged list, and lets the user clear it. initData
 * posts userId, pageNum and a fixed pageSize of 10 to FindHistory, stores the reply's page count
 * in pageTotal and turns its list into MeKanGuo rows. It then posts message 1 to the handler,
 * which replaces the adapter's rows on page 1 and appends them on any later page. The adapter's
 * load-more callback moves pageIndex forward until it reaches pageTotal, and a failed request
 * moves it back. The right title-bar action asks for confirmation, posts DeleteHistory and then
 * empties the list. An EventBus event tagged "shuaxindizhi" reloads from page 1; registration in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.MeKanGuo;
import com.braberel.njk.util.AlertDialogfz;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements RequestLoadMoreListener so that the adapter can ask this activity for the next page
 * when the list is scrolled to its end.
 */
public class Mewokanguode extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_chongyong)
    LinearLayout ll_chongyong;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.tv_fenge)
    TextView tv_fenge;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;
    private AlertDialogfz myDialog;
    /**
     * One-based page number sent as pageNum; onLoadMoreRequested raises it, a failed request
     * lowers it when above 1, and the refresh event resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Page count taken from information.pages in the last good reply; it starts at 1, so load-more
     * ends at once until a reply gives a larger count.
     */
    private int pageTotal = 1;
    private int status = 0;
    private CustomAdapter adapter;
    /**
     * Holds only the page most recently parsed, because onSuccess replaces it; the adapter keeps
     * all rows shown so far, and the delete action checks this list's size.
     */
    private ArrayList<MeKanGuo> array=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changyonglist);
        // Views must be bound before any of the init calls below touch the annotated fields.
        ButterKnife.bind(this);
        // Registration lets onRefulsh receive tagged events; without it the refresh event would
        // never reload the list.
        EventBus.getDefault().register(this);
        ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
        initStatusBar(statusBar);
        tv_fenge.setVisibility(View.VISIBLE);
        initTitleBar();
        // initView must run before initData, because the request callbacks call
        // adapter.loadMoreComplete and the handler uses the adapter.
        initView();
        initData();
    }

    private void initTitleBar() {
        // The dialog is built once and reused for every delete confirmation.
        myDialog = new AlertDialogfz(this).builder();
        tvPublicTitlebarCenter.setText("我看过的");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvPublicTitlebarRight.setText("删除");
        tvPublicTitlebarRight.setVisibility(View.VISIBLE);

        llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation is offered only when the last parsed page has rows; otherwise a
                // toast is shown and no request is sent.
                if (array.size() > 0)
                    myDialog.setGone().setTitle("提 示").setMsg("是否删除已看过的记录？")
                            .setNegativeButton("取消", R.color.appztshuoming, null)
                            .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    multipleStatusView.showLoading();
                                    // Sends only the userId, with no item ids, so the request
                                    // names the user's history as a whole.
                                    OkHttpUtils.post().url(ApiManager.DeleteHistory).addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext())).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            onExcption("网络请求错误");
                                        }

                                        @Override
                                        public void onResponse(String s, int i) {
                                            LogUtils.i(s);
                                            // Loading is hidden on every reply before parsing; the
                                            // error path hides it through onExcption.
                                            multipleStatusView.hideLoading();
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                // getInt accepts a JSON number or a numeric string
                                                // here, whereas the list request compares status as
                                                // a string.
                                                if (jsonObject.getInt("status") == 200) {
                                                    MyToast.show(Mewokanguode.this, "删除成功", Toast.LENGTH_SHORT);
                                                    // Clears the local list and hands the same empty
                                                    // list to the adapter, then switches the background
                                                    // and image to the empty state.
                                                    array.clear();
                                                    adapter.setNewData(array);
                                                    ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                                                    iv_meishuju.setImageResource(R.mipmap.blank_image_jl);
                                                    iv_meishuju.setVisibility(View.VISIBLE);
                                                    tv_zanone.setText("暂无相关数据");
                                                } else {
                                                    onExcption(jsonObject.getString("message"));
                                                }
                                            } catch (JSONException e) {
                                                onExcption("网络请求失败");
                                            }
                                        }

                                        public void onExcption(String error) {
                                            multipleStatusView.hideLoading();

                                        }
                                    });
                                }
                            })
                            .show();
                else
                    MyToast.show(Mewokanguode.this, "没有可用来清空的记录", Toast.LENGTH_SHORT);
            }
        });


    }

    private void initView() {
        // Links load-more to this RecyclerView so the adapter can call onLoadMoreRequested when
        // the list is scrolled to its end.
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.mewodegzitem);
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's accumulated data, so it works for appended
                // pages too. Status "1" opens ShequTiwenxiangqing with TIWEN_ID, status "3" opens
                // Shopyjsxiangqing with ResearchId, and any other status does nothing.
                MeKanGuo kanGuo = (MeKanGuo) adapter.getData().get(position);
                if (kanGuo.getStatus().equals("1")){
                    startActivity(new Intent(getApplicationContext(), ShequTiwenxiangqing.class)
                            .putExtra("TIWEN_ID", kanGuo.getId()));
                }else if (kanGuo.getStatus().equals("3")){
                    startActivity(new Intent(getApplicationContext(), Shopyjsxiangqing.class)
                            .putExtra("ResearchId", kanGuo.getId()));
                }

            }
        });
    }
    /**
     * Created during field setup, so it uses the looper of the thread that builds the activity. It
     * reads array and pageIndex only when the message is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For example, page 1 replaces any old rows with its 10 rows, while page 2
                    // adds its rows after them.
                    if (pageIndex == 1){
                        adapter.setNewData(array);
                    }else {
                        adapter.addData(array);
                    }
                    break;
            }
        }
    };
    private void initData() {

            multipleStatusView.showLoading();
        // Each call requests the page currently held in pageIndex, so callers set pageIndex before
        // calling.
        OkHttpUtils.post().url(ApiManager.FindHistory).addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Status is compared as a string; any other value, including a number that
                    // prints differently, takes the failure branch.
                    if ("200".equals(jsonObject.getString("status"))) {
                        // For example, "pages": "3" sets pageTotal to 3, so load-more will go on
                        // to request pages 2 and 3.
                        pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                        // The list array is written back to text and parsed again in onSuccess.
                        onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                    } else {
                        // A non-200 status with no rows shown yet shows the empty state and hides
                        // the delete action before reporting the message.
                        if (adapter.getData().isEmpty()) {
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            iv_meishuju.setImageResource(R.mipmap.blank_image_jl);
                            iv_meishuju.setVisibility(View.VISIBLE);
                            tvPublicTitlebarRight.setVisibility(View.GONE);
                        }
                        onExcption(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            // Ends the footer's loading state and moves the page back. For example, if page 3
            // fails then pageIndex drops to 2, and the next scroll asks for page 3 again; page 1
            // is never lowered.
            public void onExcption(String error) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                if (pageIndex > 1)
                    pageIndex--;
                MyToast.show(Mewokanguode.this, error, Toast.LENGTH_SHORT);
            }

            public void onSuccess(String response) throws JSONException {
                multipleStatusView.hideLoading();
                // Shows the delete action again in case an earlier failure on an empty list hid
                // it.
                tvPublicTitlebarRight.setVisibility(View.VISIBLE);
                adapter.loadMoreComplete();
                JSONArray jsonArray = new JSONArray(response);
                Type listType = new TypeToken<ArrayList<MeKanGuo>>() {
                }.getType();
                // Gson turns the JSON text into a list of MeKanGuo, using the TypeToken for the
                // generic element type.
                array = (ArrayList<MeKanGuo>) GsonUtils.fromJson(jsonArray.toString(), listType);
                // An empty page switches to the empty state. On page 1 the handler then sets no
                // rows, and on a later page it appends nothing.
                if (array.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    tv_zanone.setText("暂无相关数据");
                    ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                    iv_meishuju.setImageResource(R.mipmap.blank_image_jl);
                    iv_meishuju.setVisibility(View.VISIBLE);
                } else {
                    ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                    iv_meishuju.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.GONE);
                }
                // Adapter updates go through the handler rather than being made here.
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, pageIndex 1 becomes 2 and page 2 is fetched. At page 3, loadMoreEnd()
        // shows the end footer. With a single page, loadMoreEnd(true) passes the library's gone
        // flag so no end footer shows. With pageTotal 0, neither call runs.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1)
                adapter.loadMoreEnd();
            else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);

            }
        }

    }

    /**
     * Binds one row from a MeKanGuo: avatar, user name, creation date and subject.
     */
    private class CustomAdapter extends BaseQuickAdapter<MeKanGuo, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MeKanGuo item) {
            ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_neirong = helper.getView(R.id.tv_neirong);
            // A null image URL, or an activity that is finishing, falls back to the bundled
            // default drawable; both branches crop the image to a circle.
            if (item.getImg() == null || isFinishing()) {
                Glide.with(Mewokanguode.this).load(R.mipmap.moren)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_touxiang);
            } else {
                Glide.with(Mewokanguode.this).load(item.getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_touxiang);
            }
            tv_name.setText(item.getUserName());
            tv_time.setText(item.getCreateDate());
            tv_neirong.setText(item.getSubject());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the finished activity no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Handles events tagged "shuaxindizhi". Resetting pageIndex to 1 makes the handler replace the
     * rows instead of appending to them.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String s) {
        pageIndex = 1;
        initData();
    }
}
