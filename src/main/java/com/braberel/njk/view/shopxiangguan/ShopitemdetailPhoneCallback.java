/*
 * Handles a server reply carrying a contact phone number for Shopitemdetail. On status "200" it
 * reads information.phone, hides loading and opens the dialer with a tel: URI. Other statuses show
 * the reply's "message", and request or JSON errors show a fixed text; each of these paths hides
 * the loading view.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.net.Uri;

import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ShopitemdetailPhoneCallback extends StringCallback {
    final Shopitemdetail shopitemdetail;

    ShopitemdetailPhoneCallback(Shopitemdetail shopitemdetail) {
        this.shopitemdetail = shopitemdetail;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onExcption("网络请求错误");
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.i(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("200".equals(jsonObject.getString("status"))) {
                // A missing phone field throws JSONException and is reported through onExcption as
                // a failed request.
                String  phone = jsonObject.getJSONObject("information").getString("phone");
                shopitemdetail.multipleStatusView.hideLoading();
                // ACTION_DIAL only fills the number into the dialer; the user places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                shopitemdetail.startActivity(intent);
            } else {
                onExcption(jsonObject.getString("message"));
                shopitemdetail.multipleStatusView.hideLoading();
            }
        } catch (JSONException e) {
            onExcption("网络请求失败");
        }

    }

    /**
     * Shared error path: hides loading and shows msg as a short toast on the screen's application
     * context.
     */
    public void onExcption(String msg) {
        shopitemdetail.multipleStatusView.hideLoading();
        MyToast.show(shopitemdetail.getApplicationContext(), msg, 0);
    }

}
