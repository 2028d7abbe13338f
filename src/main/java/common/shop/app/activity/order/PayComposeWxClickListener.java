/*
 * Handles a tap on one pay-way row of the pay screen, where the balance is used first and another
 * way pays the rest. The constructor fixes which image and money views belong to the chosen row
 * and which to the other row. A tap writes the way's code into the activity's payState and then
 * updates those views and the pay button. The same class can serve another way by swapping the two
 * rows and giving that way's code and display name.
 */
package common.shop.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.activity.order.PayComposeActivity;

/**
 * Chooses WeChat for what the balance does not cover: its row is checked and keeps the sum, the
 * other row's sum hides, and the pay button turns active and names the way.
 */
public class PayComposeWxClickListener implements View.OnClickListener {
    public final PayComposeActivity activity;
    public final ImageView chosenImg, otherImg;
    public final TextView chosenMoney, otherMoney;
    public final LinearLayout commitLayout;
    public final TextView commit;
    public final String payState, name;

    /**
     * Sets the WeChat row as the chosen row and the Alipay row as the other row, with the code
     * "wx" as the pay state.
     */
    public PayComposeWxClickListener(PayComposeActivity activity, ImageView wxImg, ImageView zfbImg, TextView wxMoney,
                                     TextView zfbMoney, LinearLayout commitLayout, TextView commit) {
        this(activity, wxImg, zfbImg, wxMoney, zfbMoney, commitLayout, commit, "wx", "微信");
    }

    public PayComposeWxClickListener(PayComposeActivity activity, ImageView chosenImg, ImageView otherImg, TextView chosenMoney,
                                     TextView otherMoney, LinearLayout commitLayout, TextView commit, String payState, String name) {
        this.activity = activity;
        this.chosenImg = chosenImg;
        this.otherImg = otherImg;
        this.chosenMoney = chosenMoney;
        this.otherMoney = otherMoney;
        this.commitLayout = commitLayout;
        this.commit = commit;
        this.payState = payState;
        this.name = name;
    }

    /**
     * The activity's payState is set first, so the pay request reads the last row tapped. With the
     * default name the button then reads "余额+微信支付". INVISIBLE, not GONE, keeps the other row's
     * money slot in place, so the rows do not shift.
     */
    @Override
    public void onClick(View view) {
        activity.payState = payState;
        chosenImg.setImageResource(R.drawable.check_red);
        otherImg.setImageResource(R.drawable.uncheck);
        chosenMoney.setVisibility(View.VISIBLE);
        otherMoney.setVisibility(View.INVISIBLE);
        commitLayout.setBackgroundResource(R.color.base_color);
        commit.setText("余额+" + name + "支付");
    }
}
