/*
 * Lists Metiwenitem entries ten per page, as returned by ApiManager.FindUserAsk for the userId
 * given in the launching intent, and shows each entry's message and creation date. Loading starts
 * at page 1 in onCreate. onLoadMoreRequested steps pageIndex forward and reuses initData, and an
 * EventBus "shuaxindizhi" event restarts from page 1. Each reply is checked against the page it
 * was sent for before it touches pageTotal or the adapter, and a failure steps pageIndex back by
 * one. Choosing a row opens ShequTiwenxiangqing with that entry's askId.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class Meqitarentiwen extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_chongyong)
    LinearLayout ll_chongyong;

    /**
     * Receives page 1 through setNewData and later pages through addData.
     */
    private CustomAdapter adapter;
    /**
     * Taken from the "userId" intent extra in onCreate and sent with every page request. It is
     * null if the extra is missing.
     */
    private String userId; // 用户id
    /**
     * The 1-based page last asked for. It is shared by initData, the failure path,
     * onLoadMoreRequested and onRefulsh.
     */
    private int pageIndex = 1;// 第几页
    /**
     * Set from information.pages on each successful reply; before the first reply it is 1.
     */
    private int pageTotal = 1;// 总页数
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changyonglist);
        // Fills the @BindView fields. It must come before any method that touches a view.
        ButterKnife.bind(this);
        // Required for onRefulsh to be called; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        userId = getIntent().getStringExtra("userId");

        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("他的提问");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.metiwentiem);
        // Passing the list lets the adapter call onLoadMoreRequested when the user scrolls to the
        // bottom.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data holds only the Metiwenitem items that initData supplied, so the
                // cast matches.
                Metiwenitem metiwenitem=(Metiwenitem)adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(),
                        ShequTiwenxiangqing.class).
                        putExtra("TIWEN_ID",""+metiwenitem.getAskId()));
            }
        });
    }

    private void initData() {
        multipleStatusView.showLoading();
        // Records the page this call asks for, so that onResponse can tell whether the page
        // changed while the request was running.
        final int requestPage = pageIndex;
        OkHttpUtils.post()
                .url(ApiManager.FindUserAsk)
                .addParams("userId", userId)
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        // Ignores a reply for a page that is no longer current. For example, a
                        // refresh during a page-3 request sets pageIndex to 1, so the page-3 reply
                        // is discarded.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // A "status" of "200" means success: "pages" updates pageTotal and
                            // "list" holds the rows. Any other status shows the reply's "message"
                            // text.
                            if ("200".equals(object.getString("status"))){
                                pageTotal = Integer.valueOf(object.getJSONObject("information").getString("pages"));
                                onSuccess(object.getJSONObject("information").getJSONArray("list").toString());
                            }else {
                                onExcption(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Missing keys or malformed JSON go down the failure path.
                            onExcption("网络请求失败");
                        }
                    }

                    // Stops the loading indicators and moves pageIndex back one page, but never
                    // below 1. After a failed page 2, the next scroll asks for page 2 again.
                    public void onExcption(String exception) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(Meqitarentiwen.this, exception,0);
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();

                        //解析后台返回的数据
                        JSONArray array = new JSONArray(response);
                        // Gson needs the full generic type, so the anonymous TypeToken subclass
                        // carries ArrayList<Metiwenitem> at runtime.
                        Type type = new TypeToken<ArrayList<Metiwenitem>>() {
                        }.getType();
                        ArrayList<Metiwenitem> list = GsonUtils.fromJson(array.toString(), type);
                        // The check covers only the list just received: an empty page shows the
                        // placeholder image and background, and a non-empty page hides the image.
                        if (list.size()==0){
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            iv_meishuju.setImageResource(R.mipmap.blank_image_jl);
                            iv_meishuju.setVisibility(View.VISIBLE);
                        }else {
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                            iv_meishuju.setVisibility(View.GONE);
                        }

                        if (pageIndex == 1) {   // 第一页：替换数据
                            adapter.setNewData(list);
                        } else {                // 上拉加载
                            adapter.addData(list);
                        }
                    }
                });
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void onLoadMoreRequested() {
        // With pages = 2, the first call moves to page 2 and fetches it. The next call finds 2 < 2
        // false and ends loading.
        if (pageIndex < pageTotal) {    // 有下一页数据
            pageIndex += 1;
            initData();
        } else {
            // More than one page shows the end footer, and a single page hides it. A pageTotal of
            // 0 matches neither branch.
            if (pageTotal > 1) {
                adapter.loadMoreEnd();      // 全部加载完毕
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);  // 加载完毕但隐藏
            }
        }
    }
    /**
     * Fills a row of R.layout.metiwentiem with the entry's message and creation date; there is no
     * image in this row.
     */
    private class CustomAdapter extends BaseQuickAdapter<Metiwenitem, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Metiwenitem item) {
            TextView tv_neirong = helper.getView(R.id.tv_neirong);
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_neirong.setText(item.getMessage());
            tv_time.setText(item.getCreateDate());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so events posted after this screen closes do not
        // reach it.
        EventBus.getDefault().unregister(this);
    }
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String str) {
        pageIndex = 1;
        initData();
    }



}
