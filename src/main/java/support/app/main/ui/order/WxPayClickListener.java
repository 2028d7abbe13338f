/*
 * Tapping the WeChat option marks wxPayIcon chosen through CommitClickListener.choose, which
 * unmarks the other three icons, so the order is later sent with payMethod "wx".
 */
package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.ConfirmOrderActivity;

/**
 * Chooses WeChat as the way to pay the order.
 */
public class WxPayClickListener implements View.OnClickListener {
    public final ConfirmOrderActivity activity;

    public WxPayClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommitClickListener.choose(activity, activity.wxPayIcon);
    }
}
