/*
 * Shows the signed-in user's bill records as a paged RecyclerView list, loaded by POST from
 * ApiManager.BillDetail and parsed from JSON into Yemingxi items. onCreate binds the views,
 * registers with EventBus, sets up the title bar and the adapter, then requests page 1. Each
 * response either replaces the list (page 1) or appends to it, and records the server's page
 * count. Scrolling to the end raises pageIndex while pages remain, and any failure steps it back.
 * An EventBus event tagged "shuaxindizhi" reloads from page 1, and tapping a row opens one of two
 * detail screens chosen by balanceStatus.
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
 * 详情页面
 */
public class Mezhangdan extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Empty-state image, text and container; a non-200 status or an empty page shows them, and
     * only a non-empty page hides ll_no_data and iv_kongzs again.
     */
    @BindView(R.id.iv_kongzs)
    ImageView iv_kongzs;
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Background switches between two colors depending on whether the last loaded page was empty.
     */
    @BindView(R.id.liukong)
    LinearLayout liukong;

    /**
     * 1-based page number sent as pageNum; raised before each load-more request, stepped back on
     * failure, and reset to 1 by onRefulsh.
     */
    private int pageIndex = 1;
    /**
     * Server's total page count from "information.pages"; it starts at 1, so a load-more before
     * any success ends the list.
     */
    private int pageTotal = 1;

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
    @BindView(R.id.ll_tianjia)
    LinearLayout ll_tianjia;

    private int  status = 0;
    private CustomAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhangdanmingxi);
        // Must run after setContentView and before any bound field is used by the init calls
        // below.
        ButterKnife.bind(this);
        // Needed for onRefulsh to receive events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        // pageIndex is still 1 here, so this first request asks for page 1 and its result replaces
        // the adapter data.
        initData();
    }

    private void initTitleBar(){
        tvPublicTitlebarCenter.setText("账单明细");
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
                // The add-entry row opens Shopadddz; a returning "shuaxindizhi" event would reload
                // this list from page 1.
                startActivity(new Intent(getApplicationContext(), Shopadddz.class));
            }
        });

    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(Mezhangdan.this));
        adapter = new CustomAdapter(R.layout.yemingxiitem);
        // The adapter calls onLoadMoreRequested when swipeTarget scrolls to its last row.
        adapter.setOnLoadMoreListener(Mezhangdan.this,swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Yemingxi yemingxi=(Yemingxi)adapter.getData().get(position);
                // Rows with balanceStatus 1 pass the whole Yemingxi as the "data" extra; all
                // others pass only the order number, turned into a String by the +""
                // concatenation.
                if (yemingxi.getBalanceStatus() == 1){
                    startActivity(new Intent(Mezhangdan.this,Mechongzhimxdetail.class).putExtra("data",yemingxi));
                }else {
                    startActivity(new Intent(Mezhangdan.this, Mezhangdanzfdetail.class).putExtra("orderNumber", yemingxi.getOrderNumber()+""));
                }

            }
        });

    }



    private void initData() {
        // The loading view is shown for every request, including load-more pages, and both result
        // paths hide it.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.BillDetail)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build().
                execute(new StringCallback() {

                    // Transport failure: handled like a parse failure but with its own toast text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // getString turns a numeric status into text too, so both 200 and
                            // "200" pass this check.
                            if ("200".equals(status)) {
                                // pageTotal is refreshed on each successful page, so
                                // onLoadMoreRequested always compares against the latest count.
                                pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                            }else{
                                // Any other status shows the empty state but leaves the adapter
                                // data as it is, so rows already loaded stay listed.
                                multipleStatusView.hideLoading();
                                adapter.loadMoreComplete();
                                // Step the page back so the next scroll retries it: a load-more
                                // that raised pageIndex from 2 to 3 returns it to 2, and page 1 is
                                // never lowered to 0.
                                if (pageIndex > 1)
                                    pageIndex--;
                                iv_kongzs.setImageResource(R.mipmap.blank_image_jl);
                                iv_kongzs.setVisibility(View.VISIBLE);
                                tv_zanone.setVisibility(View.VISIBLE);
                                tv_zanone.setText("暂无相关记录");
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key goes through the same failure path
                            // as a network error.
                            onExcption("网络请求失败");
                        }
                    }



                    // Common failure handler: stops the loading view and the load-more footer,
                    // rolls back pageIndex, then shows the message as a toast.
                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1)
                            pageIndex--;
                        MyToast.show(Mezhangdan.this,message,0);
                    }

                    // information is the "list" array as JSON text; it is parsed back into a
                    // JSONArray and reserialized before Gson turns it into Yemingxi objects.
                    public void onSuccess(String information) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        JSONArray jsonArray = new JSONArray(information);
                        Type type = new TypeToken<ArrayList<Yemingxi>>() {}.getType();
                        ArrayList<Yemingxi> weixinlist = (ArrayList<Yemingxi>) GsonUtils.fromJson(jsonArray.toString(), type);
                        // The empty-state choice looks only at this page's list, not at rows
                        // already shown.
                        if (weixinlist.size() == 0){
                            liukong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            iv_kongzs.setImageResource(R.mipmap.blank_image_jl);
                            iv_kongzs.setVisibility(View.VISIBLE);
                            tv_zanone.setVisibility(View.VISIBLE);
                            tv_zanone.setText("暂无相关记录");
                            ll_no_data.setVisibility(View.VISIBLE);
                        }else {
                            liukong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                            ll_no_data.setVisibility(View.GONE);
                            iv_kongzs.setVisibility(View.GONE);
                        }
                        // Page 1, from the first load or from onRefulsh, replaces all rows; later
                        // pages are appended in the order received.
                        if (pageIndex == 1){
                            adapter.setNewData(weixinlist);
                        }else {
                            adapter.addData(weixinlist);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3 and pageIndex 2, this requests page 3; once pageIndex is 3
        // loadMoreEnd() is called instead. With pageTotal 1, loadMoreEnd(true) hides the end
        // footer. With pageTotal 0, neither branch is taken.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            }else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);
            }
        }
    }


    private class CustomAdapter extends BaseQuickAdapter<Yemingxi,BaseViewHolder>{


        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Yemingxi item) {
            // Binds one Yemingxi to a row of R.layout.yemingxiitem.
            TextView tv_shiyongfc = helper.getView(R.id.tv_shiyongfc);
            TextView tv_chongzhifangshi = helper.getView(R.id.tv_chongzhifangshi);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_money=helper.getView(R.id.tv_money);
            TextView tv_xian=helper.getView(R.id.tv_xian);

            // The divider is hidden above the first row only.
            if (helper.getAdapterPosition()==0){
                tv_xian.setVisibility(View.GONE);
            }else {
                tv_xian.setVisibility(View.VISIBLE);
            }
            // balanceStatus 1 shows orderName as is; any other status drops its last character, so
            // "ABCD" becomes "ABC".
            if (item.getBalanceStatus()==1) {
                tv_shiyongfc.setText(item.getOrderName());
            }else {
                tv_shiyongfc.setText(item.getOrderName().substring(0, item.getOrderName().length() - 1));
            }

            // Three payMethod codes for balanceStatus 1 each get their own label, a "+" amount and
            // one shared color; balanceStatus 0 shows a "-" amount in a second color. The &&
            // checks status first, so payMethod is read only when status is 1.
            if (item.getBalanceStatus() == 1 && item.getPayMethod().equals("wx")) {
                tv_chongzhifangshi.setText("使用微信充值");
                tv_money.setText("+" + item.getOrderMoney());
                tv_money.setTextColor(getResources().getColor(R.color.appyibiao));
            } else if (item.getBalanceStatus() == 1 && item.getPayMethod().equals("alipay")) {
                tv_chongzhifangshi.setText("使用支付宝充值");
                tv_money.setText("+" + item.getOrderMoney());
                tv_money.setTextColor(getResources().getColor(R.color.appyibiao));
            } else if (item.getBalanceStatus() == 1 && item.getPayMethod().equals("unionPay")) {
                tv_chongzhifangshi.setText("使用银联卡充值");
                tv_money.setText("+" + item.getOrderMoney());
                tv_money.setTextColor(getResources().getColor(R.color.appyibiao));
            } else if (item.getBalanceStatus() == 0) {
                tv_chongzhifangshi.setText("使用余额支付");
                tv_money.setText("-" + item.getOrderMoney());
                tv_money.setTextColor(getResources().getColor(R.color.apphong));
            }
            tv_time.setText(item.getCreateTime());

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so onRefulsh no longer runs after this activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Posts must use this exact tag. The reset to page 1 makes the reply replace the list instead
     * of appending.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String  event) {
        pageIndex = 1;
        initData();
    }


}
