/*
 * Shows a paged list of points records for the user id kept in shared preferences. onCreate binds
 * the views, registers with EventBus, builds the title bar and list, and then requests page 1.
 * initData posts userId, pageNum and a pageSize of 10. On status "200" it stores the server's page
 * count in pageTotal and hands the list to onSuccess, which replaces the rows on page 1 and
 * appends them on later pages. onLoadMoreRequested advances pageIndex only while it is below
 * pageTotal, and every failure path steps it back, so a retry asks for the same page again.
 */
package com.braberel.njk.view.mexiangguan;

import android.os.Bundle;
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
import com.braberel.njk.bean.Jfjilu;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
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

public class Mejfhuoqu extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;
    @BindView(R.id.ll_chongyong)
    LinearLayout ll_chongyong;



    private CustomAdapter adapter;
    /**
     * One-based page number sent as pageNum. It is raised before a load-more request and lowered
     * again if that request fails, so after a failure it names the last page that was shown.
     */
    private int pageIndex = 1;//当前页码
    /**
     * Page count from the last successful response. Starting at 1 means that until a response
     * arrives, load-more treats the list as a single page.
     */
    private int pageTotal = 1;
    private int status = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changyonglist);
        // The bind must run before initStatusBar and the init methods, which all dereference the
        // bound view fields.
        ButterKnife.bind(this);
        // Registration lets onRefulsh receive tagged events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("积分明细");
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
        adapter = new Mejfhuoqu.CustomAdapter(R.layout.duihuanjlitem);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end; this
        // listener is attached before setAdapter.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
    }

    private void initData() {
        // The loading view is shown for load-more requests too; every callback path below hides it
        // again.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.MyIntegralDetail)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString coerces a numeric status to text, so a JSON 200 and a
                            // "200" both match here.
                            String status = jsonObject.getString("status");
                            if ("200".equals(status)) {
                                pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                multipleStatusView.hideLoading();
                                adapter.loadMoreComplete();
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                iv_meishuju.setImageResource(R.mipmap.blank_image_jl);
                                tv_zanone.setText("暂无相关记录");
                                tv_zanone.setVisibility(View.VISIBLE);
                                iv_meishuju.setVisibility(View.VISIBLE);
                                ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // Shared failure path: it hides loading and finishes the load-more footer so
                    // the adapter can ask again. Example: a failed request for page 2 puts
                    // pageIndex back to 1, so the next scroll requests page 2 once more.
                    public void onExcption(String s) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(Mejfhuoqu.this, s, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        JSONArray jsonArray = new JSONArray(response);
                        // The anonymous TypeToken subclass captures the generic type
                        // ArrayList<Jfjilu> so Gson can build typed elements.
                        Type listType = new TypeToken<ArrayList<Jfjilu>>() {
                        }.getType();
                        ArrayList<Jfjilu> repairs = GsonUtils.fromJson(jsonArray.toString(), listType);
                        // Whether the placeholder shows is decided by the size of this page alone,
                        // not by how many rows the adapter already holds.
                        if (repairs.size() == 0) {
                            iv_meishuju.setImageResource(R.mipmap.blank_image_jl);
                            tv_zanone.setText("暂无相关记录");
                            tv_zanone.setVisibility(View.VISIBLE);
                            iv_meishuju.setVisibility(View.VISIBLE);
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                        } else {
                            ll_chongyong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                            tv_zanone.setVisibility(View.GONE);
                            iv_meishuju.setVisibility(View.GONE);
                        }

                        // Page 1 replaces the list, which covers both the first load and a refresh
                        // event; any later page is appended.
                        if (pageIndex == 1) {
                            adapter.setNewData(repairs);
                        } else {
                            adapter.addData(repairs);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, pageIndex goes 1→2→3 on successive scrolls. At 3 the footer
        // is ended. A single-page list passes true instead, which hides the end footer rather than
        // showing it.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageIndex > 1) {
                adapter.loadMoreEnd();
            } else if (pageIndex == 1) {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister is paired with the register in onCreate so the destroyed activity no
        // longer receives tagged events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on any post tagged "shuaxindizhi". Resetting to page 1 makes the response replace the
     * whole list instead of appending.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String msg) {
        pageIndex = 1;
        initData();
    }

    /**
     * Fills each row of the duihuanjlitem layout from one Jfjilu record.
     */
    private class CustomAdapter extends BaseQuickAdapter<Jfjilu, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {

            super(layoutResId);

        }

        @Override
        protected void convert(BaseViewHolder helper, final Jfjilu item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            final TextView tv_time = helper.getView(R.id.tv_time);
            // tv_leixing receives a signed amount: getIntegral when it is non-null, otherwise
            // getNum. Example: type 6 with integral 50 shows "-50"; type 3 with a null integral
            // and num 2 shows "+2".
            final TextView tv_leixing = helper.getView(R.id.tv_leixing);
            tv_name.setText(item.getNews());
            tv_time.setText(item.getCreateTime());
            //类型6和8显示为扣除积分
            tv_leixing.setText((item.getCommunityType() == 6 || item.getCommunityType() == 8? "-" : "+") + (item.getIntegral() == null ? item.getNum() : "" + item.getIntegral()));
        }
    }
}
