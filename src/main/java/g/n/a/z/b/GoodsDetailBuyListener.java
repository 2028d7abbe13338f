/*
 * Handles the buy window's result by its type. TYPE_BUY starts ConfirmOrderActivity with isShopCar
 * false and the chosen goods as an extra. Any other type sends one editCart request for each
 * chosen SKU. Each request that returns status 1 shows a toast, reloads the cart count and posts a
 * ShopCarEvent; the others show the server error.
 */
package g.n.a.z.b;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.activity.order.ConfirmOrderActivity;
import com.braberel.njk.bean.GoodsBuyBean;
import com.braberel.njk.bean.GoodsBuyGoodsBean;
import com.braberel.njk.event.ShopCarEvent;

import java.util.ArrayList;
import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.h0.GoodsBuyHost;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * What the buy window hands back: a purchase opens the order confirmation with the chosen goods; a
 * cart addition adds each chosen SKU to the cart, then the badge and the cart screen follow.
 */
public final class GoodsDetailBuyListener implements GoodsBuyHost.OnBuyListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailBuyListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuy(GoodsBuyBean buy) {
        if (buy.getType() == GoodsBuyHost.TYPE_BUY) {
            Intent intent = new Intent(activity, ConfirmOrderActivity.class);
            intent.putExtra("isShopCar", false);
            // Copied into an ArrayList, which putExtra accepts as a Serializable extra.
            intent.putExtra("goodsBuyList", new ArrayList<>(buy.getGoodsBeans()));
            activity.startActivity(intent);
            return;
        }
        // One request per SKU, so choosing two SKUs can give two toasts and two cart-count
        // reloads, one for each success.
        for (GoodsBuyGoodsBean goods : buy.getGoodsBeans()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("goodsId", goods.getGoodsId());
            params.put("goodsSkuId", goods.getGoodsSkuId());
            params.put("cartBuyNum", goods.getCartBuyNum());
            Call<String> call = ApiClient.getInstance().getService().editCart(activity.buildRequestBody(params));
            call.enqueue(new ApiCallback<>(body -> {
                JSONObject data = JSON.parseObject(body);
                if (data.getIntValue("status") != 1) {
                    ViewUtils.showToast(activity, data.getString("error_msg"));
                    return;
                }
                ViewUtils.showToast(activity, "已加入购物车");
                activity.loadCarCount();
                EventBus.getDefault().post(new ShopCarEvent(true));
            }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
            // The key includes the SKU id so each SKU's request is registered on its own, for
            // example editCart12 for SKU 12.
            activity.addPendingRequest("editCart" + goods.getGoodsSkuId(), call);
        }
    }
}
