/*
 * Shows the signed-in user's followed questions as a paged list that loads more as the user
 * scrolls. initData posts the user id and the current page number, parses the total and page count
 * from the response, then either replaces the adapter data for page 1 or appends later pages.
 * onLoadMoreRequested moves pageIndex forward and calls initData again, while an EventBus
 * "shuaxindizhi" event resets to page 1. A generation counter plus the page captured at request
 * time keep replies that arrive late or out of order from changing the list. Tapping a row opens
 * the question detail screen.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Medegz;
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

public class Mewodeguanzhu extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Paging state: pageIndex is the page most recently requested, and pageTotal is the server's
     * page count from the last successful reply, which starts at 1 until then.
     */
    private CustomAdapter adapter;
    private int pageIndex = 1;
    private int pageTotal = 1;
    /** Bumped on each refresh so responses to earlier requests are dropped. */
    private int requestGeneration = 0;
    /**
     * total is the server's count of followed items, scgzs is the count last saved in
     * SharedPreferences, and chashu is how many items were added since that saved count.
     */
    private int total, scgzs, chashu;
    private int status = 0;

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
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changyonglist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("我的关注");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and the first initData reply fills it through setNewData.
        adapter = new CustomAdapter(R.layout.mewodegzitem);
        // Scrolling to the end of swipeTarget calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's own data, so the position matches what is shown
                // even after pages were appended.
                Medegz medegz = (Medegz) adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", medegz.getAskId() + ""));
            }
        });
    }

    private void initData() {
        multipleStatusView.showLoading();
        // Both values are captured now because pageIndex and requestGeneration can change before
        // the reply arrives. A refresh in between makes generation stale, so the reply is ignored.
        final int generation = requestGeneration;
        final int requestPage = pageIndex;
        OkHttpUtils.post().url(ApiManager.FindCollectionAsk)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure from a superseded request is dropped, so it cannot toast or roll back
                // pageIndex after a refresh.
                if (generation != requestGeneration) return;
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                if (generation != requestGeneration) return;
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("200".equals(jsonObject.getString("status"))) {
                        total = jsonObject.getJSONObject("information").getInt("total");
                        // "pages" arrives as a string and is parsed to an int. onLoadMoreRequested
                        // compares pageIndex against it.
                        pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                        onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                    } else {
                        onExcption(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                    ll_no_data.setVisibility(View.VISIBLE);
                    tv_zanone.setText("暂无关注内容");
                    ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                    iv_meishuju.setImageResource(R.mipmap.blank_image_gz);
                    iv_meishuju.setVisibility(View.VISIBLE);
                }
            }

            public void onExcption(String message) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                // Undoes the increment from onLoadMoreRequested so the next scroll asks for the
                // same page again. For example, if the fetch of page 3 fails, pageIndex goes back
                // to 2 and the next load-more requests 3 again. Page 1 is never decremented.
                if (pageIndex > 1) pageIndex--;
                MyToast.show(Mewodeguanzhu.this, message, 0);
            }

            public void onSuccess(String list) throws JSONException {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                JSONArray jsonArray = new JSONArray(list);
                Type type = new TypeToken<ArrayList<Medegz>>() {
                }.getType();
                ArrayList<Medegz> dataList = (ArrayList<Medegz>) GsonUtils.fromJson(jsonArray.toString(), type);
                // An empty stored value counts as 0. Example: stored "3" and total 5 saves "5" and
                // sets chashu to 2. If total is not larger, both the stored value and chashu stay
                // unchanged.
                if (SharedPreferencesUtil.getGzs(getApplicationContext()).equals("")) {
                    scgzs = 0;
                } else {
                    scgzs = Integer.valueOf(SharedPreferencesUtil.getGzs(getApplicationContext()));
                }
                if (scgzs < total) {
                    SharedPreferencesUtil.setGzs(getApplicationContext(), total + "");
                    chashu = total - scgzs;
                }

                // The placeholder depends only on the page just parsed, not on how many rows the
                // adapter already holds.
                if (dataList.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    tv_zanone.setText("暂无关注内容");
                    ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                    iv_meishuju.setImageResource(R.mipmap.blank_image_gz);
                    iv_meishuju.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                    ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                    iv_meishuju.setVisibility(View.GONE);
                }

                // Uses the captured requestPage, not pageIndex, so a refresh reply always replaces
                // the list and a later page always appends.
                if (requestPage == 1) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.addData(dataList);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example with pageTotal 3: at pageIndex 1 or 2 the next page is fetched, and at 3 loading
        // ends with the footer kept. When pageTotal is 1, loadMoreEnd(true) is called instead.
        // When pageTotal is 0, neither branch runs.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            } else if (pageTotal == 1){
                adapter.loadMoreEnd(true);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this activity no longer receives refresh
        // events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String message) {
        // Bumping the generation before resetting to page 1 makes any in-flight reply stale. The
        // new request then captures the new generation.
        requestGeneration++;
        pageIndex = 1;
        initData();
    }

    private class CustomAdapter extends BaseQuickAdapter<Medegz, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, Medegz item) {
            ImageView iv_touxiang = (ImageView) helper.getView(R.id.iv_touxiang);
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            TextView tv_time = (TextView) helper.getView(R.id.tv_time);
            TextView tv_neirong = (TextView) helper.getView(R.id.tv_neirong);

            // Avatars are circle-cropped. A row with no image URL, or any row bound while the
            // activity is finishing, gets the default mipmap instead.
            if(item.getImg()!=null&&!isFinishing()){
                Glide.with(Mewodeguanzhu.this).load(item.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_touxiang);
            }else{
                Glide.with(Mewodeguanzhu.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_touxiang);
            }
            tv_name.setText(item.getUserName());
            tv_time.setText(item.getCreateDate());
            tv_neirong.setText(item.getMessage());
        }
    }
}
