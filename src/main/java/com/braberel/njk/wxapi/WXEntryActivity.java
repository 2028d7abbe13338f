/*
 * Receives WeChat's callbacks for this app and turns a successful login authorization into user
 * details. onCreate builds the SDK handle and passes it the launching intent, and onNewIntent
 * passes later intents to the same handle; the SDK then calls onReq or onResp. onResp runs both
 * calls to get, in order, on a worker thread, then returns to the UI thread to show a toast or
 * post the LoginEvent, and finishes either way.
 */
package com.braberel.njk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.braberel.njk.BuildConfig;
import com.braberel.njk.event.LoginEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its answer to the login screen's SendAuth request to this activity. The code in it
 * is traded for an access token and openid, and those for the WeChat user (sns/oauth2/access_token,
 * then sns/userinfo, as WeChat names them, under BuildConfig.BASE_URL); the user's JSON goes to the
 * login screen as a LoginEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent, so later intents go through the same SDK handle.
     */
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // When the SDK does not take the intent, no callback will follow, so the activity closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or failed authorization, or an answer of any other type, ends here without a
        // network call.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            Toast.makeText(this, "微信授权未完成", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        // get blocks on the network, which Android forbids on the main thread.
        new Thread(() -> {
            String userInfo;
            try {
                JsonObject token = get("sns/oauth2/access_token?appid=WX_APP_ID_PLACEHOLDER&grant_type=authorization_code&code=" + code);
                userInfo = get("sns/userinfo?access_token=" + token.get("access_token").getAsString()
                        + "&openid=" + token.get("openid").getAsString()).toString();
            } catch (Exception e) {
                // A network failure, an errcode answer, or a token missing access_token or openid
                // all end as null, so the UI shows one failure message.
                userInfo = null;
            }
            String wxInfo = userInfo;
            runOnUiThread(() -> {
                if (wxInfo == null) {
                    Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.getDefault().post(new LoginEvent(wxInfo));
                }
                finish();
            });
        }).start();
    }

    /**
     * One of WeChat's calls; its error answer ({errcode, errmsg}) fails.
     */
    public static JsonObject get(String path) throws Exception {
        // Builds a new OkHttpClient on each call and blocks in execute; try-with-resources closes
        // the response even when parsing or the errcode check throws.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(BuildConfig.BASE_URL + path).build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.has("errcode")) {
                throw new IllegalStateException(answer.toString());
            }
            return answer;
        }
    }
}
