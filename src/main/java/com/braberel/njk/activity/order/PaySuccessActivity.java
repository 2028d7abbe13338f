/*
 * Shows the page after a successful payment: a header with the paid amount and buttons to view the
 * order or return to the mall, above a two-column grid of recommended goods. The amount and the
 * goods id for recommendations are read from saved strings under "order_pay_money" and
 * "order_pay_goods_id". The refresh, item-click and request callbacks each receive this activity
 * and share goodsList, pageNum and pageSize through it. Pressing back opens MainActivity and
 * closes this page.
 */
package com.braberel.njk.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.GoodsListBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.j0.GridSpacingDecoration;
import common.shop.app.activity.order.PaySuccessLookOrderListener;
import common.shop.app.activity.order.PaySuccessGoodsClickListener;
import common.shop.app.activity.order.PaySuccessRecommendErrorCallback;
import common.shop.app.activity.order.PaySuccessReturnMallListener;
import common.shop.app.activity.order.PaySuccessRefreshListener;
import common.shop.app.activity.order.PaySuccessRecommendCallback;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    public void initView() {
        View rootView = View.inflate(context, R.layout.list, null);
        contentView.addView(rootView);

        View headerView = View.inflate(context, R.layout.activity_pay_success_head, null);

        topLine.setVisibility(View.GONE);
        titleView.setText("支付成功");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));


        TextView money = headerView.findViewById(R.id.tv_pay_success_money);
        ViewUtils.setNumberFont(context,money);
        // Falls back to an empty string when nothing is saved, which leaves the amount text blank.
        String orderMoney = ViewUtils.getSavedString(context, "order_pay_money", "");
        money.setText(orderMoney + "");

        View lookOrder = headerView.findViewById(R.id.tv_pay_success_look_order);
        lookOrder.setOnClickListener(new PaySuccessLookOrderListener(this));
        View returnMall = headerView.findViewById(R.id.tv_pay_success_return_mall);
        returnMall.setOnClickListener(new PaySuccessReturnMallListener(this));


        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The cast requires refreshLayout's parent in R.layout.list to be a LinearLayout. The
        // margins of 15dp on each side are edited on the existing params object before the first
        // layout, which is why no setLayoutParams call follows.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
        params.leftMargin = ViewUtils.dp2px(context, 15);
        params.rightMargin = ViewUtils.dp2px(context, 15);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        int width = ViewUtils.getScreenWidth(context);
        int itemHeight = GlideUtils.getItemWidth(context, 40, width, 2);
        goodsAdapter = new GoodsAdapter(context, goodsList, itemHeight);
        goodsAdapter.setHeaderView(headerView);
        // 10dp spacing over 2 columns. The header count is read after setHeaderView, so it
        // includes the header attached above.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(context, 10), 2, goodsAdapter.getHeaderLayoutCount()));
        goodsAdapter.setOnItemClickListener(new PaySuccessGoodsClickListener(this));
        recyclerView.setAdapter(goodsAdapter);

        // Starts the first recommendation request immediately. Load-more is then turned off, so
        // only a pull-down refresh asks again.
        loadRecommendGoods();
        refreshLayout.setOnRefreshListener(new PaySuccessRefreshListener(this));
        refreshLayout.setEnableLoadMore(false);
    }


    /**
     * 加载推荐商品列表
     */
    public final void loadRecommendGoods() {
        // When no goods id was saved, an empty string is sent, which matches what
        // OrderDetailActivity sends.
        String goodsId = ViewUtils.getSavedString(context, "order_pay_goods_id", "");
        // 异步操作
        Call<String> call = ApiClient.getInstance().getApiService().getRecommendGoodsList(goodsId, pageNum, pageSize);
        call.enqueue(new ApiCallback(new PaySuccessRecommendCallback(this), new PaySuccessRecommendErrorCallback(this)));
        addPendingRequest("getRecommendGoodsList", call);
    }

    public static final int DEFAULT_VALUE = 0;


    @Override
    public void onBackPressed() {
        MainActivity.start(context);
        finish();
    }

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public GoodsAdapter goodsAdapter;

    /**
     * The same list object is handed to GoodsAdapter in initView; final keeps that reference fixed
     * for the adapter and the callbacks.
     */
    public final List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * The first page is 1 and each request asks for 10 items, sent with every recommended-goods
     * request.
     */
    public int pageNum = 1;
    public int pageSize = 10;

}
