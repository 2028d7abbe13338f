/*
 * Shows a paged list of Medegz items for the userId passed in the launching intent, fetched ten at
 * a time from ApiManager.FindCollectionAsk. onCreate binds the views, registers with EventBus and
 * loads page 1. The list's load-more callback advances pageIndex and calls initData again, and an
 * EventBus "shuaxindizhi" event resets to page 1. pageIndex and pageTotal are shared by all of
 * these paths: a reply is applied only if pageIndex still equals the page it was sent for, and a
 * failed request steps pageIndex back so the same page is requested next time. Tapping a row opens
 * ShequTiwenxiangqing with that row's askId.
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

public class Meqitarenguanzhu extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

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
     * Holds the rows. initData replaces its data for page 1 and appends to it for later pages.
     */
    private CustomAdapter adapter;
    /**
     * Read once from the "userId" intent extra and sent with every page request; it is null if the
     * extra is absent.
     */
    private String userId; // 用户id
    /**
     * The 1-based page last requested. onLoadMoreRequested raises it, a failed request lowers it
     * again, and onRefulsh resets it to 1.
     */
    private int pageIndex = 1;// 第几页
    /**
     * Page count taken from information.pages of the last successful reply; it stays 1 until a
     * reply arrives.
     */
    private int pageTotal = 1;// 总页数
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changyonglist);
        // This fills the @BindView fields, and initStatusBar, initTitleBar, initView and initData
        // all use them, so it has to run before them.
        ButterKnife.bind(this);
        // Registering lets onRefulsh receive posted events; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        userId = getIntent().getStringExtra("userId");

        initTitleBar();
        initView();
        initData();
    }
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("他的关注");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        // The whole left title-bar area acts as the back button and closes this screen.
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.mewodegzitem);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds only the Medegz
                // items that initData put there.
                Medegz wodedegzbean=(Medegz)adapter.getData().get(position);
                startActivity(new Intent(getApplicationContext(),
                        ShequTiwenxiangqing.class).
                        putExtra("TIWEN_ID",""+wodedegzbean.getAskId()));
            }
        });
    }

    private void initData() {
        multipleStatusView.showLoading();
        // Captures the page this request is for, so that a reply arriving after pageIndex has
        // changed can be recognised.
        final int requestPage = pageIndex;
        OkHttpUtils.post()
                .url(ApiManager.FindCollectionAsk)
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
                        // Drops a stale reply. For example, page 2 is requested and then a refresh
                        // sets pageIndex to 1; the page-2 reply arrives with requestPage 2 != 1
                        // and is ignored.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only status "200" counts as success. information.pages sets
                            // pageTotal and information.list becomes the rows; any other status
                            // shows the server's message.
                            if ("200".equals(object.getString("status"))){
                                pageTotal = Integer.valueOf(object.getJSONObject("information").getString("pages"));
                                onSuccess(object.getJSONObject("information").getJSONArray("list").toString());
                            }else {
                                onExcption(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A reply that is missing the expected keys or is not JSON is reported
                            // as a failure.
                            onExcption("网络请求失败");
                        }
                    }

                    // This is the shared failure path. It ends the loading and load-more states,
                    // then undoes the page advance so that scrolling again retries the page. For
                    // example, a failure on page 3 leaves pageIndex at 2, while page 1 stays at 1.
                    public void onExcption(String exception) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(Meqitarenguanzhu.this, exception,0);
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();

                        //解析后台返回的数据
                        JSONArray array = new JSONArray(response);
                        // The anonymous TypeToken subclass keeps the generic ArrayList<Medegz>
                        // type at runtime, so Gson knows the element type to build.
                        Type type = new TypeToken<ArrayList<Medegz>>() {
                        }.getType();
                        ArrayList<Medegz> list = GsonUtils.fromJson(array.toString(), type);
                        // The placeholder image and background depend only on this page's list, so
                        // an empty later page also shows the placeholder.
                        if (list.size()==0){
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            iv_meishuju.setImageResource(R.mipmap.blank_image_gz);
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
        // With pages = 3, calls at pageIndex 1 and 2 fetch the next page. At pageIndex 3 the call
        // reaches loadMoreEnd(), which shows the end footer.
        if (pageIndex < pageTotal) {    // 有下一页数据
            pageIndex += 1;
            initData();
        } else {
            // When everything fits in one page, the end footer is hidden instead. If pageTotal is
            // 0, neither branch runs.
            if (pageTotal > 1) {
                adapter.loadMoreEnd();      // 全部加载完毕
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);  // 加载完毕但隐藏
            }
        }
    }
    /**
     * Binds one Medegz to a row of R.layout.mewodegzitem: an avatar from getImg cropped to a
     * circle, plus the name, date and message text.
     */
    private class CustomAdapter extends BaseQuickAdapter<Medegz, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Medegz item) {
            ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_neirong = helper.getView(R.id.tv_neirong);
            // Skips the avatar load once the activity is finishing, because Glide rejects loads
            // tied to a destroyed activity.
            if (!isFinishing()) {
                Glide.with(Meqitarenguanzhu.this).
                        load(item.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_touxiang);
            }
            tv_name.setText(item.getUserName());
            tv_time.setText(item.getCreateDate());
            tv_neirong.setText(item.getMessage());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a closed screen stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String str) {
        pageIndex = 1;
        initData();
    }



}
