/*
 * Selects Alipay on the recharge screen by setting payType to 2 and swapping the two marks: the
 * red check on Alipay and the unchecked mark on WeChat, so only one shows as chosen.
 */
package shared.app.core.ui.my;

import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.activity.my.BalanceRechargeActivity;

/**
 * Chooses Alipay (payType 2) and checks its mark.
 */
public class AlipayClickListener implements View.OnClickListener {
    public final BalanceRechargeActivity activity;

    public AlipayClickListener(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payType = 2;
        activity.ivAlipay.setImageResource(R.drawable.check_red);
        activity.ivWx.setImageResource(R.drawable.register_uncheck);
    }
}
