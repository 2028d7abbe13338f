/*
 * A tap checks the typed amount and the chosen pay method on the recharge activity, then posts
 * both to the server. In the callback the answer is parsed and the amount saved; payType 1 goes to
 * payByWx, and any other value sends the answer's orderInfo to Alipay on a new thread. Each
 * failure along the way ends in a toast.
 */
package shared.app.core.ui.my;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.braberel.njk.activity.my.BalanceRechargeActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 充值: needs an amount above 0 and a pay method. The server makes an unpaid recharge order
 * ("balanceRecharge") and answers the pay parameters; WeChat gets them as a PayReq (its result
 * comes to WXPayEntryActivity), Alipay's PayTask runs off the main thread and its result comes back
 * to the activity as message 10. The amount is kept as "order_pay_money" for the success screen.
 */
public class SubmitRechargeListener implements View.OnClickListener {
    /**
     * Supplies etAmount, payType, handler, wxApi and the request helpers used here.
     */
    public final BalanceRechargeActivity activity;

    public SubmitRechargeListener(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String amount = GlideUtils.getText(activity.etAmount);
        // isEmpty is checked first, so parseDouble is never given an empty string; "0" or "0.00"
        // parse to 0 and are refused.
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) <= 0) {
            ViewUtils.showToast(activity, "请输入充值金额");
            return;
        }
        // -1 means no pay method has been chosen yet; WxPayClickListener sets 1.
        if (activity.payType == -1) {
            ViewUtils.showToast(activity, "请选择支付方式");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The amount is sent as the typed string, not the parsed double.
        map.put("rechargeMoney", amount);
        map.put("payType", activity.payType);
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl("balanceRecharge", activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JsonObject pay;
            try {
                pay = ApiClient.readMap(body);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            // Saved only after a readable answer, so a refused order leaves the stored value as it
            // was.
            ViewUtils.saveString(activity, "order_pay_money", amount);
            if (activity.payType == 1) {
                payByWx(pay);
            } else {
                String orderInfo = pay.get("orderInfo").getAsString();
                // payV2 blocks until Alipay finishes, so it runs on its own thread, and its result
                // map reaches the main thread through the activity's handler.
                new Thread(() -> {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    Message message = Message.obtain(activity.handler, 10, result);
                    activity.handler.sendMessage(message);
                }).start();
            }
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest("balanceRecharge", call);
    }

    /**
     * Copies the server's seven pay fields, by the same names, into a PayReq, so the answer must
     * carry each of them.
     */
    public void payByWx(JsonObject pay) {
        PayReq req = new PayReq();
        req.appId = pay.get("appId").getAsString();
        req.partnerId = pay.get("partnerId").getAsString();
        req.prepayId = pay.get("prepayId").getAsString();
        req.nonceStr = pay.get("nonceStr").getAsString();
        req.timeStamp = pay.get("timeStamp").getAsString();
        req.packageValue = pay.get("packageValue").getAsString();
        req.sign = pay.get("sign").getAsString();
        // A false return means the request never reached WeChat; a true one only means it was
        // handed over, not that it was paid.
        if (!activity.wxApi.sendReq(req)) {
            ViewUtils.showToast(activity, "微信支付未能发起，请确认已安装微信");
        }
    }
}
