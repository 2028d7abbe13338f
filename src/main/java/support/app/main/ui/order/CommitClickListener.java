package support.app.main.ui.order;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.braberel.njk.R;
import com.braberel.njk.activity.order.ConfirmOrderActivity;
import com.braberel.njk.activity.order.OrderDetailActivity;
import com.braberel.njk.activity.order.PayBalanceActivity;
import com.braberel.njk.activity.order.PayComposeActivity;
import com.braberel.njk.activity.order.PaySuccessActivity;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.AliPayBean;
import com.braberel.njk.bean.PayBean;
import com.braberel.njk.bean.WxPayBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 提交订单: needs an address. The order form (goods, address, coupon, remark and the pay method,
 * which is the selected pay icon: wx, zfb, xx offline, ye balance) goes to the server; to pay with
 * the balance it first goes to 余额支付 when the balance covers the sum, else to 组合支付 for the rest.
 */
public class CommitClickListener implements View.OnClickListener {
    public final ConfirmOrderActivity activity;

    public CommitClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.addressId)) {
            ViewUtils.showToast(activity, "请选择收货地址");
            return;
        }
        activity.remark = GlideUtils.getText(activity.remarkEdit);
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderGoodsList", activity.goodsList);
        data.put("isShopCar", activity.isShopCarOrder);
        data.put("addressId", activity.addressId);
        data.put("userCouponId", activity.userCouponId);
        data.put("remark", activity.remark);
        data.put("payMethod", activity.wxPayIcon.isSelected() ? "wx" : activity.aliPayIcon.isSelected() ? "zfb"
                : activity.offlinePayIcon.isSelected() ? "xx" : "ye");
        if (!activity.balancePayIcon.isSelected()) {
            submit(activity, activity.wxApi, 12, "submitOrder", data);
            return;
        }
        BigDecimal balance = activity.orderInfo.getBalanceUsable();
        if (balance.signum() <= 0) {
            ViewUtils.showToast(activity, "余额不足");
        } else if (balance.compareTo(activity.realityMoney) >= 0) {
            activity.startActivity(new Intent(activity, PayBalanceActivity.class).putExtra("data", data)
                    .putExtra("pay_money", activity.realityMoney.toString()));
        } else {
            activity.startActivity(new Intent(activity, PayComposeActivity.class).putExtra("data", data)
                    .putExtra("allMoney", activity.realityMoney.toString()).putExtra("canUserBalance", balance.toString())
                    .putExtra("persionPhone", activity.orderInfo.getChargePersionPhone()));
        }
    }

    /**
     * Marks icon as the chosen way to pay, the other pay icons as not chosen.
     */
    public static void choose(ConfirmOrderActivity activity, ImageView icon) {
        for (ImageView each : new ImageView[]{activity.wxPayIcon, activity.aliPayIcon, activity.offlinePayIcon, activity.balancePayIcon}) {
            each.setSelected(each == icon);
            each.setImageResource(each == icon ? R.drawable.check_red : R.drawable.uncheck);
        }
    }

    /**
     * Posts data to url ("submitOrder" makes the order, "payOrder" pays an unpaid one), keeps the
     * sum and the goods for the success screen, then goes on by the pay method: the balance has paid
     * already, an offline order waits for its payment, WeChat and Alipay get the payment the server
     * made; Alipay's answer comes back to the screen as message what.
     */
    public static void submit(BaseActivity activity, IWXAPI wxApi, int what, String url, Map<String, Object> data) {
        String payMethod = String.valueOf(data.get("payMethod"));
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl(url, activity.buildRequestBody(data));
        call.enqueue(new ApiCallback<>(body -> {
            JsonObject answer;
            try {
                answer = ApiClient.readMap(body);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            ViewUtils.saveString(activity, "order_pay_money", answer.get("payMoney").getAsString());
            ViewUtils.saveString(activity, "order_pay_goods_id", answer.get("goodsId").getAsString());
            if (payMethod.equals("ye")) {
                activity.startActivity(new Intent(activity, PaySuccessActivity.class));
                activity.finish();
            } else if (payMethod.equals("xx")) {
                ViewUtils.showToast(activity, "订单已提交");
                activity.startActivity(new Intent(activity, OrderDetailActivity.class)
                        .putExtra("orderInfoId", answer.get("orderId").getAsString()));
                activity.finish();
            } else if (payMethod.equals("wx")) {
                WxPayBean pay = new Gson().fromJson(answer, PayBean.class).getResult();
                PayReq req = new PayReq();
                req.appId = pay.getAppId();
                req.partnerId = pay.getPartnerId();
                req.prepayId = pay.getPrepayId();
                req.nonceStr = pay.getNonceStr();
                req.timeStamp = pay.getTimeStamp();
                req.packageValue = pay.getPackageValue();
                req.sign = pay.getSign();
                if (!wxApi.sendReq(req)) {
                    ViewUtils.showToast(activity, "您还未安装微信客户端！");
                }
            } else {
                String orderInfo = new Gson().fromJson(answer, AliPayBean.class).getResult();
                new Thread(() -> {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    activity.handler.sendMessage(Message.obtain(activity.handler, what, result));
                }).start();
            }
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(url, call);
    }
}
