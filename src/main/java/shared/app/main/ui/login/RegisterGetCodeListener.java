package shared.app.main.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.activity.login.RegisterActivity;
import com.braberel.njk.base.BaseActivity;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * "获取验证码" on the register screen: sends a register code to the phone.
 */
public class RegisterGetCodeListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterGetCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        sendCode(activity, activity.phoneEdit, activity.getCodeView, "register");
    }

    /**
     * Whether phone is a mobile number; if not, the user is told why.
     */
    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ViewUtils.showToast(context, "请输入手机号");
            return false;
        }
        if (!phone.matches("^((1[3-9]))\\d{9}$")) {
            ViewUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkCode(Context context, String code) {
        if (code.length() < 4) {
            ViewUtils.showToast(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }

    /**
     * Has the server send an SMS code for event to the phone typed in phoneEdit; once sent,
     * codeView counts down (the screen's message 1) and can't be tapped until it ends.
     */
    public static void sendCode(BaseActivity activity, EditText phoneEdit, TextView codeView, String event) {
        String phone = GlideUtils.getText(phoneEdit);
        if (!checkPhone(activity, phone)) {
            return;
        }
        Call<String> call = ApiClient.getInstance().getService()
                .sendSms(activity.buildRequestBody(GlideUtils.mapOf("event", event, "mobile", phone, "platform", "android")));
        call.enqueue(new ApiCallback<>(data -> {
            try {
                ApiClient.readMap(data);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            ViewUtils.showToast(activity, "验证码已发送");
            codeView.setClickable(false);
            activity.handler.sendEmptyMessage(1);
        }, throwable -> ViewUtils.showToast(activity, "网络异常，请稍后重试")));
        activity.addPendingRequest("sendSms", call);
    }
}
