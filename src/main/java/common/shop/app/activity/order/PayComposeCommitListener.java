package common.shop.app.activity.order;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.order.PayComposeActivity;

import java.util.HashMap;

import shared.kit.base.ui.view.util.ViewUtils;
import support.app.main.ui.order.CommitClickListener;

/**
 * 组合支付: makes the order with the balance for a part (payBalance) and the chosen online way
 * (payState) for the rest; the server takes the balance only once the rest is paid.
 */
public class PayComposeCommitListener implements View.OnClickListener {
    public final PayComposeActivity activity;

    public PayComposeCommitListener(PayComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.payState)) {
            ViewUtils.showToast(activity, "请选择支付方式");
            return;
        }
        HashMap<String, Object> data = new HashMap<>(activity.orderData);
        data.put("payMethod", activity.payState);
        data.put("payBalance", true);
        CommitClickListener.submit(activity, activity.wxApi, 10, "submitOrder", data);
    }
}
