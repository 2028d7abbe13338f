package support.app.main.ui.order;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braberel.njk.activity.order.ConfirmOrderActivity;
import com.braberel.njk.adapter.ConfirmOrderGoodsAdapter;
import com.braberel.njk.bean.ConfirmOrderBean;
import com.google.gson.Gson;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;

/**
 * The order to confirm arrived: shows its goods, the default address, the usable coupons, the
 * balance, the phone of the person in charge and the sums; WeChat is the way to pay until another
 * is chosen.
 */
public class OrderInfoSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final ConfirmOrderActivity activity;

    public OrderInfoSuccessCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        ConfirmOrderBean info;
        try {
            info = new Gson().fromJson(ApiClient.readMap(body), ConfirmOrderBean.class);
        } catch (Exception e) {
            new OrderInfoErrorCallback(activity).onError(e);
            return;
        }
        activity.orderInfo = info;
        activity.goodsList = info.getOrderGoodsList();
        activity.goodsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        activity.goodsRecycler.setAdapter(new ConfirmOrderGoodsAdapter(activity, activity.goodsList));
        activity.showAddress(info.getAppUserAddressVO());
        activity.couponCount = info.getAvailableCouponNum();
        activity.showCouponCount();
        activity.allMoneyText.setText("¥" + info.getOrderMoney());
        activity.canUseBalanceText.setText("¥" + info.getBalanceUsable());
        activity.phoneText.setText(info.getChargePersionPhone());
        activity.refreshMoney();
        CommitClickListener.choose(activity, activity.wxPayIcon);
        activity.getLoadHelper().showContent();
    }
}
