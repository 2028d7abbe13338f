/*
 * Builds its parent PayComposeWxClickListener with each Alipay view in the place of the matching
 * WeChat view, and the reverse. zfb and 支付宝 are passed as the last two arguments.
 */
package common.shop.app.activity.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.activity.order.PayComposeActivity;

/**
 * Chooses Alipay for what the balance does not cover.
 */
public class PayComposeAlipayClickListener extends PayComposeWxClickListener {

    public PayComposeAlipayClickListener(PayComposeActivity activity, ImageView wxImg, ImageView zfbImg, TextView wxMoney,
                                         TextView zfbMoney, LinearLayout commitLayout, TextView commit) {
        super(activity, zfbImg, wxImg, zfbMoney, wxMoney, commitLayout, commit, "zfb", "支付宝");
    }
}
