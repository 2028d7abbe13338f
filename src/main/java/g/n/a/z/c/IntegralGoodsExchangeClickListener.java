package g.n.a.z.c;

import android.app.AlertDialog;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;
import com.braberel.njk.bean.IntegralGoodsBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 立即兑换: once confirmed, exchanges one of the goods for its points; the server takes the points or
 * refuses (too few points, no stock), and the goods is shown again with its new stock.
 */
public class IntegralGoodsExchangeClickListener implements View.OnClickListener {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsExchangeClickListener(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntegralGoodsBean goods = activity.goodsBean;
        activity.dialog = new AlertDialog.Builder(activity)
                .setMessage("确定使用" + goods.getExchangeIntegralNum() + "积分兑换" + goods.getIntegralGoodsName() + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("兑换", (dialog, which) -> Answers.post(activity, "exchangeIntegralGoods",
                        GlideUtils.mapOf("integralGoodsId", goods.getIntegralGoodsId(), "integralGoodsNum", 1), map -> {
                            ViewUtils.showToast(activity, "兑换成功");
                            activity.loadData();
                        }))
                .show();
    }
}
