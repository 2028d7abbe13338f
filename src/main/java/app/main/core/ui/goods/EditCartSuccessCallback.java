/*
 * Applies a cart edit locally only after the server accepts it with status 1. With isCheck set,
 * the line's selectFlag flips; otherwise a buyNum of 0 or less removes the line and a positive
 * buyNum becomes its count. The adapter then redraws, and showCount refreshes the totals and the
 * empty state.
 */
package app.main.core.ui.goods;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.bean.GoodsSkuBean;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Once the server has taken the change, the line follows it: selection flipped, new count, or, for
 * a count of 0, the line gone; then the totals.
 */
public class EditCartSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final GoodsCarActivity activity;
    public final boolean isCheck;
    /**
     * Captured when the request is sent, so the list must not shift before the response arrives,
     * or a different line is changed.
     */
    public final int position;
    public final int buyNum;

    public EditCartSuccessCallback(GoodsCarActivity activity, boolean isCheck, int position, int buyNum) {
        this.activity = activity;
        this.isCheck = isCheck;
        this.position = position;
        this.buyNum = buyNum;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        GoodsSkuBean sku = activity.cartSkuList.get(position);
        if (isCheck) {
            // A flag of 0 becomes 1 and any other value becomes 0.
            sku.setSelectFlag(sku.getSelectFlag() == 0 ? 1 : 0);
        } else if (buyNum <= 0) {
            activity.cartSkuList.remove(position);
        } else {
            sku.setCartBuyNum(buyNum);
        }
        activity.carAdapter.notifyDataSetChanged();
        CartListSuccessCallback.showCount(activity);
    }
}
