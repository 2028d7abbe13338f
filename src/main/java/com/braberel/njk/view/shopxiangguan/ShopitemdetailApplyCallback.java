/*
 * Handles the server reply to a request made from Shopitemdetail. Status "200" shows a notice that
 * the application was received and that customer service will call. Any other status shows the
 * reply's "message" field, and network or parse errors show a fixed text. Each outcome hides the
 * loading view of Shopitemdetail.
 */
package com.braberel.njk.view.shopxiangguan;

import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ShopitemdetailApplyCallback extends StringCallback {
    /**
     * The screen whose loading view and application context the callback uses.
     */
    final Shopitemdetail shopitemdetail;

    ShopitemdetailApplyCallback(Shopitemdetail shopitemdetail) {
        this.shopitemdetail = shopitemdetail;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onExcption("网络请求错误");
    }

    @Override
    public void onResponse(String response, int id) {
        // Logs the item's goodid before the raw reply.
        LogUtils.i(shopitemdetail.goodid + "xx");
        LogUtils.i(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("200".equals(jsonObject.getString("status"))) {
                MyToast.show(shopitemdetail.getApplicationContext(), "已收到您的申请,请稍后注意客服人员的来电", 0);
                shopitemdetail.multipleStatusView.hideLoading();
            } else {
                // Unlike the payment screen, this reply carries its error text in "message", not
                // in "information".
                onExcption(jsonObject.getString("message"));
                shopitemdetail.multipleStatusView.hideLoading();
            }
        } catch (JSONException e) {
            onExcption("网络请求失败");
        }

    }

    public void onExcption(String msg) {
        shopitemdetail.multipleStatusView.hideLoading();
        MyToast.show(shopitemdetail.getApplicationContext(), msg, 0);
    }

}
