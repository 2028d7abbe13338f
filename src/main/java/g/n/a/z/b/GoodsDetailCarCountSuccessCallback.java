/*
 * Passes the reply's counts field to showCarNum only when status is 1. Any other status leaves the
 * badge as it is and shows nothing.
 */
package g.n.a.z.b;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.GoodsDetailActivity;

import g.n.a.g0.ApiCallback;

/**
 * The cart's line count on the cart badge.
 */
public final class GoodsDetailCarCountSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final GoodsDetailActivity activity;

    public GoodsDetailCarCountSuccessCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") == 1) {
            // A reply without counts passes 0, since fastjson's getIntValue returns 0 for a
            // missing key.
            activity.showCarNum(data.getIntValue("counts"));
        }
    }
}
