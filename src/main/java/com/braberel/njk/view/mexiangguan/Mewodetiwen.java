/*
 * Shows the current user's questions as a paged list loaded ten at a time by a POST to
 * ApiManager.FindUserAsk. initData requests page pageIndex; a good response sets pageTotal, parses
 * the page into the array field, updates the empty-data panel and sends handler message 1, which
 * replaces the adapter data on page 1 and appends otherwise. onLoadMoreRequested advances
 * pageIndex while it is below pageTotal. An EventBus event tagged "shuaxindizhi" reloads from page
 * 1, and tapping a row opens ShequTiwenxiangqing with that question's ask id and user id.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Metiwenitem;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.activity.BaseActivity;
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

public class Mewodetiwen extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
    /**
     * The 1-based page being requested. A failed request steps it back by one when it is above 1,
     * so the same page is fetched again on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1 and is replaced by the "pages" value of each successful response.
     */
    private int pageTotal=1;
    private int status = 0;
    /**
     * Holds only the most recently parsed page, not the whole list. onSuccess replaces it and the
     * handler passes it to the adapter.
     */
    private ArrayList<Metiwenitem> array = new ArrayList<>();
    private CustomAdapter adapter;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_chongyong)
    LinearLayout ll_chongyong;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;
    /**
     * Reads pageIndex when the message is handled. Example: after page 2 loads, array holds only
     * page 2's items and addData appends them after page 1's items.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if(pageIndex==1){
                    adapter.setNewData(array);
                }else{
                    adapter.addData(array);
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changyonglist);
        // Views are bound before anything else here, because the title bar, list and request setup
        // all use the bound fields.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy and is what lets onRefulsh
        // receive the refresh event.
        org.simple.eventbus.EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("我的提问");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mewodetiwen.this.finish();
            }
        });

    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initData runs, because both response paths call
        // loadMoreComplete on it.
        adapter = new CustomAdapter(R.layout.metiwentiem);
        // Registers this activity as the adapter's load-more listener on swipeTarget, so
        // onLoadMoreRequested drives paging.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data, not from the array field, because the
                // field holds only the last page loaded.
                Metiwenitem s = (Metiwenitem) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ShequTiwenxiangqing.class)
                        .putExtra("TIWEN_ID",s.getAskId())
                        .putExtra("USER_ID",s.getUserId())

                );
            }
        });
    }


    private void initData() {
        // The loading view is shown for every page, including load-more requests. Both onSuccess
        // and onExcption hide it again.
        multipleStatusView.showLoading();
        OkHttpUtils.
                post()
                .url(ApiManager.FindUserAsk)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    // Network failures go through the same path as server errors, so pageIndex is
                    // reverted and a toast is shown.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // The status is compared as the string "200". Any other status shows
                            // the server message, and the empty-data panel if the list is empty.
                            if ("200".equals(object.getString("status"))) {
                                // pageTotal is set before the list is parsed, so the next
                                // onLoadMoreRequested compares against the count from this
                                // response.
                                pageTotal= Integer.valueOf(object.getJSONObject("information").getString("pages"));
                                    onSuccess(object.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                onExcption(object.getString("message"));
                                if (adapter.getData().isEmpty()) {
                                ll_no_data.setVisibility(View.VISIBLE);
                                ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                                iv_meishuju.setImageResource(R.mipmap.blank_image_sj);
                                iv_meishuju.setVisibility(View.VISIBLE);
                                tv_zanone.setText("暂无相关数据");
                                }
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }


                    // Ends the load-more spinner and rolls back pageIndex. Example: a failed
                    // request for page 3 leaves pageIndex at 2, while a failure on page 1 leaves
                    // it at 1.
                    public void onExcption(String s) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if(pageIndex>1)pageIndex--;
                        MyToast.show(Mewodetiwen.this, s, Toast.LENGTH_SHORT);
                    }

                    // Parses the list with Gson into ArrayList<Metiwenitem> through a TypeToken
                    // and replaces the activity's array field, not the local JSONArray of the same
                    // name.
                    public void onSuccess(String s) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        JSONArray array = new JSONArray(s);
                        java.lang.reflect.Type listType = new TypeToken<ArrayList<Metiwenitem>>() {
                        }.getType();
                        Mewodetiwen.this.array = GsonUtils.fromJson(array.toString(), listType);
                        // An empty page shows the empty-data panel only when it is the first page
                        // or nothing is listed yet.
                        if (Mewodetiwen.this.array.size() == 0 && (pageIndex == 1 || adapter.getData().isEmpty())) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            iv_meishuju.setImageResource(R.mipmap.blank_image_sj);
                            iv_meishuju.setVisibility(View.VISIBLE);
                            tv_zanone.setText("暂无相关数据");
                        } else {
                            // Hides the empty-data panel when the page has items, or when a later
                            // page is empty but earlier items are already listed.
                            ll_no_data.setVisibility(View.GONE);
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                            iv_meishuju.setVisibility(View.GONE);
                        }
                        // The adapter is updated through the handler, which applies the array
                        // field that was just assigned.
                        handler.sendEmptyMessage(1);

                    }
                });
    }

    /**
     * Example: with pageTotal 3 and pageIndex 3, loadMoreEnd() is called. With pageTotal 1,
     * loadMoreEnd(true) is called. With pageTotal 0, neither branch runs and no end call is made.
     */
    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if(pageTotal>1){
                adapter.loadMoreEnd();
            }else if(pageTotal==1){
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Fills each row of the metiwentiem layout with the question's message and creation date.
     */
    private class CustomAdapter extends BaseQuickAdapter<Metiwenitem, BaseViewHolder> {


        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Metiwenitem item) {
            TextView tv_neirong = (TextView) helper.getView(R.id.tv_neirong);
            TextView tv_time = (TextView) helper.getView(R.id.tv_time);
            tv_neirong.setText(item.getMessage());
            tv_time.setText(item.getCreateDate());
        }
    }
    /**
     * Unregisters the subscriber that was registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resetting pageIndex to 1 makes the handler replace the list with setNewData instead of
     * appending. pageTotal is left as it is until the response sets it again.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String event) {
        pageIndex = 1;
        initData();
    }
}
