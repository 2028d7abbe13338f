/*
 * Shows one order as a header above a two-column grid of recommended goods, and turns the result
 * of an Alipay payment into a next screen or a toast. initView builds the header and list, sets up
 * the scrolling title and starts the recommended-goods request. loadData requests the order by
 * orderInfoId and hands this activity and the refresh layout's params to the callback objects.
 * updateStatusView reads orderBean to set the title text, status icon and cancel-reason line. The
 * scroll listener switches between that status title and a plain white bar, and onDestroy stops
 * any running countDownTimer.
 */
package com.braberel.njk.activity.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.AliPayResult;
import com.braberel.njk.bean.AllOrderBean;
import com.braberel.njk.bean.GoodsListBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.j0.GridSpacingDecoration;
import common.shop.app.activity.order.OrderDetailRefreshListener;
import common.shop.app.activity.order.OrderDetailRecommendCallback;
import common.shop.app.activity.order.OrderDetailRecommendErrorCallback;
import common.shop.app.activity.order.OrderDetailInfoCallback;
import common.shop.app.activity.order.OrderDetailGoodsClickListener;
import common.shop.app.activity.order.OrderDetailInfoErrorCallback;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseLoadActivity {

    /**
     * Created in initView with the app id and signature check turned off (the false argument).
     */
    public IWXAPI wxApi;
    /**
     * Read from the "orderInfoId" intent extra; it is null if the extra is missing, and loadData
     * sends it as the key of the getOrderInfo request.
     */
    public String orderInfoId;

    /**
     * Assigned only inside updateStatusView, where it is pointed at the title bar's titleView. The
     * scroll listener therefore depends on updateStatusView having run before it uses this field.
     */
    public TextView statusText;
    public TextView cancelReasonText;

    /**
     * The scroll listener returns early while this is null. updateStatusView reads the status
     * code, status name, timeout stamp and cancel reason from it.
     */
    public AllOrderBean orderBean;
    /**
     * 48dp converted to pixels, for example 144px at a density of 3. It is the scroll distance at
     * which the title switches from the order status to the plain bar.
     */
    public int topOffset;

    public SmartRefreshLayout refreshLayout;
    public GoodsAdapter goodsAdapter;

    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public TextView delText, buyText;


    public TextView addressNameText, addressPhoneText, addressDetailText;
    public RecyclerView goodsRecyclerView;
    public TextView allNumText, allMoneyText, discountMoneyText, realityMoneyText;
    public TextView orderNumText, payTypeText, payTimeText;
    public TextView balanceText, payTypeText1, lineText;
    public LinearLayout payTypeLayout;

    @Override
    public void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        View view = View.inflate(context, R.layout.activity_order_detail, null);
        contentView.addView(view);
        topLine.setVisibility(View.GONE);
        // The status bar and top bar start with the background colour, which updateStatusView
        // restores whenever the list scrolls back near the top.
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        topOffset = ViewUtils.dp2px(context, 48);
        orderInfoId = getIntent().getStringExtra("orderInfoId");

        // Inflated without a parent and later set as the adapter's header, so the address, goods
        // and payment details scroll together with the grid below them.
        View headerView = View.inflate(context, R.layout.activity_order_detail_top, null);

        cancelReasonText = headerView.findViewById(R.id.tv_cancel_reason);
        addressNameText = headerView.findViewById(R.id.tv_order_detail_address_name);
        addressPhoneText = headerView.findViewById(R.id.tv_order_detail_address_phone);
        addressDetailText = headerView.findViewById(R.id.tv_order_detail_address_detail);
        goodsRecyclerView = headerView.findViewById(R.id.rv_order_detail);
        allNumText = headerView.findViewById(R.id.tv_order_detail_all_num);
        allMoneyText = headerView.findViewById(R.id.tv_order_detail_all_money);
        discountMoneyText = headerView.findViewById(R.id.tv_order_detail_disCountMoney);
        realityMoneyText = headerView.findViewById(R.id.tv_order_detail_reality_money);
        orderNumText = headerView.findViewById(R.id.tv_order_detail_num);
        payTypeText = headerView.findViewById(R.id.tv_order_detail_pay_type);
        payTimeText = headerView.findViewById(R.id.tv_order_detail_pay_time);
        balanceText = headerView.findViewById(R.id.tv_order_detail_balance);
        payTypeText1 = headerView.findViewById(R.id.tv_order_detail_pay_type_1);
        payTypeLayout = headerView.findViewById(R.id.ll_order_detail_pay_type);
        lineText = headerView.findViewById(R.id.tv_order_detail_line);


        refreshLayout = view.findViewById(R.id.refreshLayout);

        bottomLayout = view.findViewById(R.id.ll_order_detail_bottom);
        delText = view.findViewById(R.id.ll_order_detail_del);
        buyText = view.findViewById(R.id.ll_order_detail_buy);


        recyclerView = view.findViewById(R.id.recyclerView);
        // computeVerticalScrollOffset gives the total scroll distance, not the change from the
        // last event. Past topOffset the title loses its icon and shows a fixed text on white;
        // otherwise updateStatusView runs again, so it runs on every scroll event near the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (orderBean == null) {
                    return;
                }
                int offsetY = recyclerView.computeVerticalScrollOffset();
                if (offsetY > topOffset) {
                    statusText.setCompoundDrawablePadding(0);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    statusText.setText("订单详情");
                    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    topBarView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    updateStatusView();
                }
            }
        });
        // A grid of two spans; the header set on the adapter sits above the product cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        int width = ViewUtils.getScreenWidth(context);
        // Computed by GlideUtils.getItemWidth from the screen width, 40 and the column count of 2,
        // and passed to GoodsAdapter as the cell size.
        int itemHeight = GlideUtils.getItemWidth(context, 40, width, 2);
        goodsAdapter = new GoodsAdapter(context, goodsList, itemHeight);
        goodsAdapter.setHeaderView(headerView);
        // Spacing of 10dp across 2 columns. getHeaderLayoutCount is read after setHeaderView, so
        // it already counts the header just attached.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(context, 10), 2, goodsAdapter.getHeaderLayoutCount()));
        goodsAdapter.setOnItemClickListener(new OrderDetailGoodsClickListener(this));

        recyclerView.setAdapter(goodsAdapter);

        loadRecommendGoods();
        // The refresh listener receives this activity. Load-more is turned off, so only a
        // pull-down refresh triggers reloading.
        refreshLayout.setOnRefreshListener(new OrderDetailRefreshListener(this));
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Sets the title and icon from the status code. Code 0 gets the waiting icon and shows
     * cancelReasonText only while timeoutStamp is later than now. Codes 1 and 3 get the complete
     * icon and hide that text. Codes 99, 10, 11 and 12 get the cancel icon and show the reason
     * when it is non-empty. Any other code leaves the icon and the text's visibility as they were,
     * although the bar colours are still reset.
     */
    public final void updateStatusView() {
        titleView.setText(orderBean.getOrderStatusName());
        int statusType = orderBean.getOrderStatus();
        statusText = titleView;
        statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        statusText.setCompoundDrawablePadding(ViewUtils.dp2px(context, 10));
        statusText.setText(orderBean.getOrderStatusName());

        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        switch (statusType) {
            case 0:
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_wait, 0, 0, 0);
                // A strict comparison of epoch milliseconds: a stamp equal to the current time
                // counts as expired and hides the text.
                if (orderBean.getTimeoutStamp() > System.currentTimeMillis()) {
                    cancelReasonText.setVisibility(View.VISIBLE);

                } else {
                    cancelReasonText.setVisibility(View.GONE);
                }
                break;
            case 1:
            case 3:
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_complete, 0, 0, 0);
                cancelReasonText.setVisibility(View.GONE);
                break;
            case 99:
            case 10:
            case 11:
            case 12:
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_cancel, 0, 0, 0);
                String cancelReason = orderBean.getCancelReason();
                if (!TextUtils.isEmpty(cancelReason)) {
                    cancelReasonText.setVisibility(View.VISIBLE);
                    cancelReasonText.setText("取消原因：" + cancelReason);
                } else {
                    cancelReasonText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // 支付宝支付结果
        if (msg.what == 10) {
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // This screen is not finished here, so it stays in the back stack under the
                // success page.
                startActivity(new Intent(context, PaySuccessActivity.class));
            } else {
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    ViewUtils.showToast(context, "支付结果确认中");
                } else {
                    // 其他值判断为支付失败
                    ViewUtils.showToast(context, "支付失败");
                }
            }
        }
    }

    @Override
    public void loadData() {
        // The cast requires refreshLayout's parent in the layout to be a FrameLayout; otherwise it
        // throws ClassCastException. The params are handed to the info callback together with this
        // activity.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        Call<String> call = ApiClient.getInstance().getApiService().getOrderInfo(orderInfoId);
        call.enqueue(new ApiCallback(new OrderDetailInfoCallback(this, params), new OrderDetailInfoErrorCallback(this)));
        // Registered with the base class under the key "getOrderInfo".
        addPendingRequest("getOrderInfo", call);
    }

    /**
     * 加载推荐商品列表
     */
    public final void loadRecommendGoods() {
        // 异步操作
        Call<String> call = ApiClient.getInstance().getApiService().getRecommendGoodsList("", pageNum, pageSize);
        call.enqueue(new ApiCallback(new OrderDetailRecommendCallback(this), new OrderDetailRecommendErrorCallback(this)));
        addPendingRequest("getRecommendGoodsList", call);

    }


    public static final int DEFAULT_VALUE = 0;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further timer callbacks after the activity is gone. Setting the field
        // to null keeps a second destroy from cancelling again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public CountDownTimer countDownTimer;

    /**
     * The same list object is handed to GoodsAdapter in initView; final keeps that reference fixed
     * for the adapter and the callbacks.
     */
    public final List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * The first page is 1 and each request asks for 10 items; both values are sent with every
     * recommended-goods request.
     */
    public int pageNum = 1;
    public int pageSize = 10;
}
