/*
 * Runs the link-and-login step of the link-phone screen. Phone and code are read and checked
 * first; only then is wxBindMobile sent with the phone as username, the code and the wxOpenId from
 * the intent that started the screen. The answer goes to RegisterCompleteListener.logIn, and the
 * call is registered with the activity under its method name.
 */
package shared.app.core.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.WXLoginPhoneActivity;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.app.main.ui.login.RegisterCompleteListener;
import shared.app.main.ui.login.RegisterGetCodeListener;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * "登录" on the link-phone screen: links the WeChat account (wxOpenId) to the phone's account and
 * logs that account in.
 */
public class LoginClickListener implements View.OnClickListener {
    public final WXLoginPhoneActivity activity;

    public LoginClickListener(WXLoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = GlideUtils.getText(activity.etPhone);
        String code = GlideUtils.getText(activity.etCode);
        // Because of the short-circuit ||, the code is checked only once the phone passes.
        if (!RegisterGetCodeListener.checkPhone(activity, phone) || !RegisterGetCodeListener.checkCode(activity, code)) {
            return;
        }
        Call<String> call = ApiClient.getInstance().getService().wxBindMobile(activity.buildRequestBody(GlideUtils.mapOf(
                "username", phone, "code", code, "wxOpenId", activity.getIntent().getStringExtra("wxOpenId"))));
        // Any failure shows the same fixed network message, not the throwable's message.
        call.enqueue(new ApiCallback<>(data -> RegisterCompleteListener.logIn(activity, data),
                throwable -> ViewUtils.showToast(activity, "网络异常，请稍后重试")));
        activity.addPendingRequest("wxBindMobile", call);
    }
}
