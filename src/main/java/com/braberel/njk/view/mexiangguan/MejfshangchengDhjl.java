/*
 * Shows a paged list of points-exchange records for the user id kept in shared preferences. The
 * flow follows the same pattern as the points list. onCreate binds the views, registers with
 * EventBus and requests page 1. initData posts userId, pageNum and a pageSize of 10, reads the
 * page count into pageTotal, and passes the list to onSuccess. onSuccess replaces the rows on page
 * 1 and appends them later. Each row shows the item's image loaded with Glide, its quantity, and a
 * points total that always carries a minus sign.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.JfDuihuan;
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

public class MejfshangchengDhjl extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
     * One-based page number sent as pageNum. It is raised only in onLoadMoreRequested and lowered
     * on any failed response, so a retry asks for the same page.
     */
    private int pageIndex = 1;//当前页码
    /**
     * Page count reported by the server; the initial 1 keeps load-more from fetching anything
     * before the first response.
     */
    private int pageTotal = 1;
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changyonglist);
        ButterKnife.bind(this);
        // Registration is needed for onRefulsh to receive tagged events; onDestroy removes it.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("兑换记录");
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
        // Rows use the jfjlitem layout; the load-more listener is attached before the adapter is
        // set on the list.
        adapter = new CustomAdapter(R.layout.jfjlitem);
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JfDuihuan jfDuihuan = (JfDuihuan) adapter.getData().get(position);
            }
        });
    }

    private void initData() {
        // The loading view covers load-more requests too, and each outcome below hides it.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.IntegralRecord)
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
                            // A status sent as a JSON number is coerced to text by getString, so
                            // it still equals "200".
                            String status = jsonObject.getString("status");
                            if ("200".equals(status)) {
                                // pageTotal is refreshed on every successful page, so a change in
                                // the server's count affects the next load-more decision.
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

                    // Common failure handling: hide loading, finish the footer so load-more can
                    // fire again, and step pageIndex back unless it is already 1. Example: a
                    // failed page 3 leaves pageIndex at 2.
                    public void onExcption(String s) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(MejfshangchengDhjl.this, s, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        JSONArray jsonArray = new JSONArray(response);
                        // TypeToken keeps the element type JfDuihuan so Gson does not fall back to
                        // untyped maps.
                        Type listType = new TypeToken<ArrayList<JfDuihuan>>() {
                        }.getType();
                        ArrayList<JfDuihuan> repairs = GsonUtils.fromJson(jsonArray.toString(), listType);
                        // The placeholder reflects only this page's size. An empty later page
                        // shows it even when earlier rows remain.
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
                        // A refresh event resets pageIndex to 1, so its response replaces the
                        // list; other pages append.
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
        // Example: with pageTotal 2, the first scroll loads page 2 and the next ends the footer.
        // With pageTotal 1, loadMoreEnd(true) hides the footer altogether.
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
        // This unregister is paired with the register in onCreate so events stop reaching the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any post tagged "shuaxindizhi" reloads from the first page.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String msg) {
        pageIndex = 1;
        initData();
    }

    /**
     * Binds one JfDuihuan record to a jfjlitem row.
     */
    private class CustomAdapter extends BaseQuickAdapter<JfDuihuan, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {

            super(layoutResId);

        }

        @Override
        protected void convert(BaseViewHolder helper, final JfDuihuan item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            final TextView tv_time = helper.getView(R.id.tv_time);
            final TextView tv_leixing = helper.getView(R.id.tv_leixing);
            final TextView num = helper.getView(R.id.tv_num);
            ImageView iv_tupian = helper.getView(R.id.iv_tupian);
            // The image load is skipped once the activity is finishing, because Glide.with ties
            // each request to this activity's lifecycle.
            if (!isFinishing())
                Glide.with(MejfshangchengDhjl.this)
                        .asBitmap()
                        .load(item.getIntegralImg())
                        .into(iv_tupian);
            // The quantity is prefixed with "x"; a num of 3 shows as "x3".
            num.setText("x" + item.getNum());
            tv_name.setText(item.getNews());
            tv_time.setText(item.getCreateTime());
            // The total is always shown as spent: a countIntegral of 200 displays "-200".
            tv_leixing.setText("-" +item.getCountIntegral() );
        }
    }
}
