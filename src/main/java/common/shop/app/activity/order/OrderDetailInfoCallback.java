/*
 * Handles a successful order-detail response. The body is read through ApiClient.readMap and Gson
 * into an AllOrderBean, and a parse failure goes to OrderDetailInfoErrorCallback instead. On
 * success it ends the refresh and stores the order on the activity. It then fills the texts and
 * goods list and wires the bottom bar to the order's status and pay method. For an unpaid order
 * with time left, it replaces any running countdown. The content view is shown last, once every
 * field is set.
 */
package common.shop.app.activity.order;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braberel.njk.activity.order.OrderDetailActivity;
import com.braberel.njk.adapter.OrderGoodsAdapter;
import com.braberel.njk.bean.AllOrderBean;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;
import support.app.main.ui.order.CommitClickListener;
import support.app.main.ui.order.OrderItemChildClickListener;

/**
 * The order arrived: shows its state, address, goods, sums and payment (the balance part and the
 * online part apart when both paid), the time left to pay an unpaid order, and the bottom bar: an
 * unpaid order can be cancelled and paid (not an offline one), a completed or cancelled one deleted.
 * params (the list's) keeps the list clear of the bar.
 */
public class OrderDetailInfoCallback implements ApiCallback.OnSuccess<String> {
    public final OrderDetailActivity activity;
    public final FrameLayout.LayoutParams params;

    public OrderDetailInfoCallback(OrderDetailActivity activity, FrameLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(String body) {
        AllOrderBean order;
        try {
            order = new Gson().fromJson(ApiClient.readMap(body), AllOrderBean.class);
        } catch (Exception e) {
            new OrderDetailInfoErrorCallback(activity).onError(e);
            return;
        }
        activity.refreshLayout.finishRefresh();
        activity.orderBean = order;
        activity.updateStatusView();
        activity.addressNameText.setText(order.getUserName());
        activity.addressPhoneText.setText(order.getUserPhone());
        activity.addressDetailText.setText(order.getUserAddressDetails());
        activity.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.goodsRecyclerView.setAdapter(new OrderGoodsAdapter(activity, order.getOrderGoodsList()));
        activity.allNumText.setText("共" + order.getGoodsCount() + "件商品");
        activity.allMoneyText.setText("¥" + order.getOrderMoney());
        // The discount shown is the order discount plus the coupon reduction: 5.00 and 3.00 show
        // -¥8.00.
        activity.discountMoneyText.setText("-¥" + order.getDiscountMoney().add(order.getCouponSubMoney()));
        activity.realityMoneyText.setText("¥" + order.getRealityMoney());
        activity.orderNumText.setText(order.getOrderNumber());
        activity.payTimeText.setText(order.getOrderTime());
        // Any pay method other than wx, zfb or ye, null included, is shown as offline payment.
        String payName = "wx".equals(order.getPayMethod()) ? "微信支付" : "zfb".equals(order.getPayMethod()) ? "支付宝支付"
                : "ye".equals(order.getPayMethod()) ? "余额支付" : "线下支付";
        activity.payTypeText.setText(payName);
        BigDecimal balance = order.getPayBalance();
        // The split rows show only when some balance was used and the method is not balance alone.
        // With a balance of 20.00 and a real total of 58.50, the balance line reads ¥20.00 and the
        // online line ¥38.50.
        activity.payTypeLayout.setVisibility(balance.signum() > 0 && !"ye".equals(order.getPayMethod()) ? View.VISIBLE : View.GONE);
        activity.balanceText.setText("¥" + balance);
        activity.payTypeText1.setText(payName);
        activity.lineText.setText("¥" + order.getRealityMoney().subtract(balance));

        int status = order.getOrderStatus();
        boolean unpaid = status == 0;
        // Statuses 0, 3 and 10 or more get the bar. In every other state it is hidden, though its
        // listeners are still set.
        activity.bottomLayout.setVisibility(unpaid || status == 3 || status >= 10 ? View.VISIBLE : View.GONE);
        activity.delText.setText(unpaid ? "取消订单" : "删除订单");
        activity.delText.setOnClickListener(view -> OrderItemChildClickListener.request(activity,
                unpaid ? "cancelOrder" : "deleteOrder", order.getOrderInfoId(), () -> {
                    activity.setResult(Activity.RESULT_OK);
                    if (unpaid) {
                        activity.loadData();
                    } else {
                        activity.finish();
                    }
                }));
        activity.buyText.setVisibility(unpaid && !"xx".equals(order.getPayMethod()) ? View.VISIBLE : View.GONE);
        activity.buyText.setOnClickListener(view -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderInfoId", order.getOrderInfoId());
            map.put("payMethod", order.getPayMethod());
            activity.setResult(Activity.RESULT_OK);
            CommitClickListener.submit(activity, activity.wxApi, 10, "payOrder", map);
        });
        // The margin is read back from the visibility set above, so this must come after that
        // line: 50 dp with the bar, 0 without.
        params.bottomMargin = activity.bottomLayout.getVisibility() == View.VISIBLE ? ViewUtils.dp2px(activity, 50) : 0;
        activity.refreshLayout.setLayoutParams(params);

        // Any earlier countdown is stopped first, so a reload never leaves two timers writing the
        // same text.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        long left = order.getTimeoutStamp() - System.currentTimeMillis();
        if (unpaid && left > 0) {
            activity.countDownTimer = new CountDownTimer(left, 1000) {
                @Override
                public void onTick(long millis) {
                    // Minutes are not capped at 60: 4,530,000 ms left shows 75:30.
                    activity.cancelReasonText.setText(String.format("剩余支付时间 %02d:%02d", millis / 60000, millis / 1000 % 60));
                }

                @Override
                public void onFinish() {
                    // When time runs out, the order is fetched again to show its new state.
                    activity.loadData();
                }
            }.start();
        }
        activity.getLoadHelper().showContent();
    }
}
