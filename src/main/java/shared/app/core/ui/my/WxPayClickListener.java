/*
 * Both images are set together so only one mark shows checked; SubmitRechargeListener later sends
 * every payType other than 1 or -1 to Alipay.
 */
package shared.app.core.ui.my;

import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.activity.my.BalanceRechargeActivity;

/**
 * Chooses WeChat (payType 1) and checks its mark.
 */
public class WxPayClickListener implements View.OnClickListener {
    public final BalanceRechargeActivity activity;

    public WxPayClickListener(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payType = 1;
        activity.ivWx.setImageResource(R.drawable.check_red);
        activity.ivAlipay.setImageResource(R.drawable.register_uncheck);
    }
}
