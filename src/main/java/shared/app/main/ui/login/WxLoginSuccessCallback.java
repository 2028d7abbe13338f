package shared.app.main.ui.login;

import android.content.Intent;

import com.braberel.njk.activity.login.LoginActivity;
import com.braberel.njk.activity.login.WXLoginChooseActivity;
import com.braberel.njk.bean.WXLoginBean;
import com.google.gson.JsonParser;

import shared.app.main.widget.LoadingHelper;

/**
 * A WeChat account linked to a user logs in; one linked to none (status 2) goes on to choose
 * between a new account and an existing one.
 */
public class WxLoginSuccessCallback extends LoginSuccessCallback {
    public final WXLoginBean bean;

    public WxLoginSuccessCallback(LoginActivity activity, WXLoginBean bean) {
        super(activity);
        this.bean = bean;
    }

    @Override
    public void onSuccess(String data) {
        if (JsonParser.parseString(data).getAsJsonObject().get("status").getAsInt() != 2) {
            super.onSuccess(data);
            return;
        }
        LoadingHelper.getInstance().dismiss();
        Intent intent = new Intent(activity, WXLoginChooseActivity.class);
        intent.putExtra("wxOpenId", bean.getOpenid());
        intent.putExtra("nickname", bean.getNickname());
        intent.putExtra("headimgurl", bean.getHeadimgurl());
        activity.startActivity(intent);
    }
}
