/*
 * Shows a paged list of balance records for the stored user, fetched by POST from
 * ApiManager.BalanceDetail ten rows at a time. onCreate binds the views, registers with EventBus,
 * sets up the title bar and adapter, and then initData loads page 1. When the adapter asks for
 * more rows, onLoadMoreRequested raises pageIndex while it is below pageTotal, which comes from
 * the last successful response, and calls initData again. Page 1 replaces the rows and later pages
 * append to them, and a failed request rolls pageIndex back so that the same page is asked for
 * next time. Tapping a row opens Mechongzhimxdetail with that row's Yemingxi as the "data" extra.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Yemingxi;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.shopxiangguan.Shopadddz;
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
 * 余额明细
 */
public class Mechongzhimingxi extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ll_tianjia)
    LinearLayout ll_tianjia;
    @BindView(R.id.iv_kongzs)
    ImageView iv_kongzs;
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;
    @BindView(R.id.liukong)
    LinearLayout liukong;

    /**
     * Created in initView; both request callbacks call loadMoreComplete on it, so initView must
     * run before initData.
     */
    private CustomAdapter adapter;
    /**
     * One-based page number sent as pageNum. It is raised before a load-more request and lowered
     * again if that request fails, so it names the last page shown or in flight.
     */
    private int pageIndex = 1;
    /**
     * Page count from information.pages of the last successful response; starting at 1 means that,
     * before any reply, a load-more request ends the list at once.
     */
    private int pageTotal = 1;
    private int status = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhangdanmingxi);
        ButterKnife.bind(this);
        // Needed so onRefulsh receives tagged events; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        // Must precede initData because the callbacks use the adapter that this creates.
        initView();
        initData();
    }


    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("余额明细");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPublicTitlebarRight.setVisibility(View.GONE);
        tvPublicTitlebarRight.setText("删除");
        ll_tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Shopadddz.class));
            }
        });
    }


    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.yemingxiitem);
        // Attaches to swipeTarget; the adapter calls onLoadMoreRequested as the list nears its
        // end.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i indexes the adapter's data list, which holds only Yemingxi, so the cast holds;
                // the detail screen reads the extra back with getSerializableExtra.
                Yemingxi data = (Yemingxi) adapter.getData().get(i);
                startActivity(new Intent(Mechongzhimingxi.this, Mechongzhimxdetail.class)
                        .putExtra("data", data));
            }
        });
    }


    private void initData() {
        // Shown for every request, load-more pages included; each callback path hides it again.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.BalanceDetail)
                .addParams("userId", SharedPreferencesUtil.getUserId(this.getApplicationContext()))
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
                            JSONObject object = new JSONObject(response);
                            // The status is compared as a string. Any value other than "200" ends
                            // the loading state and, on page 1, shows the empty-state image and
                            // text instead of touching the list.
                            if ("200".equals(object.getString("status"))) {
                                // pageTotal is updated before the rows are handled, so the next
                                // onLoadMoreRequested compares against the fresh count.
                                pageTotal = Integer.valueOf(object.getJSONObject("information").getString("pages"));
                                onSuccess(object.getJSONObject("information").getJSONArray("list").toString());

                            } else {
                                multipleStatusView.hideLoading();
                                adapter.loadMoreComplete();
                                if (pageIndex == 1) {
                                    liukong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                                    iv_kongzs.setImageResource(R.mipmap.blank_image_jl);
                                    iv_kongzs.setVisibility(View.VISIBLE);
                                    tv_zanone.setVisibility(View.VISIBLE);
                                    tv_zanone.setText("暂无相关记录");
                                } else {
                                    // Undoes the increment from onLoadMoreRequested: a failure at
                                    // page 3 sets pageIndex back to 2, so the next scroll asks for
                                    // page 3 again.
                                    pageIndex--;
                                }
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // Shared by network errors and JSON parse failures. It ends both loading
                    // states, rolls back pageIndex only above page 1 so it never drops below 1,
                    // and shows the message as a toast.
                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(Mechongzhimingxi.this, message, Toast.LENGTH_SHORT);
                    }

                    /**
                     * 请求成功
                     * @param response  响应json
                     * @throws JSONException
                     */
                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        JSONArray result = new JSONArray(response);
                        // The TypeToken keeps the ArrayList<Yemingxi> element type for Gson, which
                        // a plain class literal would lose to erasure.
                        Type type = new TypeToken<ArrayList<Yemingxi>>() {
                        }.getType();
                        ArrayList<Yemingxi> categories = (ArrayList<Yemingxi>) GsonUtils.fromJson(result.toString(), type);
                        // The empty-state image, text and background follow the size of this batch
                        // alone.
                        if (categories.size() == 0) {
                            liukong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            iv_kongzs.setImageResource(R.mipmap.blank_image_jl);
                            iv_kongzs.setVisibility(View.VISIBLE);
                            tv_zanone.setVisibility(View.VISIBLE);
                            tv_zanone.setText("暂无相关记录");
                        } else {
                            liukong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                            iv_kongzs.setVisibility(View.GONE);
                            tv_zanone.setVisibility(View.GONE);
                        }
                        // Page 1, including a reload after a refresh event, replaces all rows; any
                        // later page appends.
                        if (pageIndex == 1) {
                            adapter.setNewData(categories);
                        } else {
                            adapter.addData(categories);
                        }

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, requests go out at pageIndex 1 and 2; at 3 the list is marked ended.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            // loadMoreEnd() keeps the end-of-list footer visible, while loadMoreEnd(true) hides
            // it, which is used when everything fits on one page; if pageTotal is 0, neither call
            // is made.
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus invokes this private method when a String event tagged "shuaxindizhi" is posted;
     * resetting to page 1 makes initData replace the rows.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String msg){
        pageIndex = 1;
        initData();
    }


    /**
     * 适配器
     */
    private class CustomAdapter extends BaseQuickAdapter<Yemingxi, BaseViewHolder> {

        public CustomAdapter(int item) {
            super(item);
        }

        @Override
        protected void convert(BaseViewHolder holper, Yemingxi itemData) {
            final TextView tv_shiyongfc = (TextView) holper.getView(R.id.tv_shiyongfc);
            final TextView tv_chongzhifangshi = (TextView) holper.getView(R.id.tv_chongzhifangshi);
            final TextView tv_time = (TextView) holper.getView(R.id.tv_time);
            final TextView tv_money = (TextView) holper.getView(R.id.tv_money);
            final TextView tv_xian = (TextView) holper.getView(R.id.tv_xian);
            // Set both ways because row views are reused: only the first row hides its separator.
            if (holper.getAdapterPosition() == 0){
                tv_xian.setVisibility(View.GONE);
            }else {
                tv_xian.setVisibility(View.VISIBLE);
            }
            tv_shiyongfc.setText(itemData.getOrderName());
            // getBalanceStatus 1 with method "wx", "alipay", "unionPay" or "ht" shows a "+" amount
            // in appyibiao; status 0 shows a "-" amount in apphong. Any other combination leaves
            // the method label, amount and colour unchanged.
            if (itemData.getBalanceStatus() == 1 && itemData.getPayMethod().equals("wx")) {
                tv_chongzhifangshi.setText("使用微信充值");
                tv_money.setText("+"+itemData.getOrderMoney());
                tv_money.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.appyibiao));
            }else if (itemData.getBalanceStatus() == 1 && itemData.getPayMethod().equals("alipay")) {
                tv_chongzhifangshi.setText("使用支付宝充值");
                tv_money.setText("+"+itemData.getOrderMoney());
                tv_money.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.appyibiao));
            }else if (itemData.getBalanceStatus() == 1 && itemData.getPayMethod().equals("unionPay")) {
                tv_chongzhifangshi.setText("使用银联卡充值");
                tv_money.setText("+"+itemData.getOrderMoney());
                tv_money.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.appyibiao));
            }else if (itemData.getBalanceStatus() == 1 && itemData.getPayMethod().equals("ht")) {
                tv_chongzhifangshi.setText("使用后台充值");
                tv_money.setText("+"+itemData.getOrderMoney());
                tv_money.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.appyibiao));
            }else if (itemData.getBalanceStatus() == 0 && itemData.getPayMethod().equals("ht")){
                tv_chongzhifangshi.setText("后台更正");
                tv_money.setText("-"+itemData.getOrderMoney());
                tv_money.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.apphong));
            }else if (itemData.getBalanceStatus() == 0){
                tv_chongzhifangshi.setText("使用余额支付");
                tv_money.setText("-"+itemData.getOrderMoney());
                tv_money.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.apphong));
            }
            tv_time.setText(itemData.getCreateTime());
        }
    }
}
