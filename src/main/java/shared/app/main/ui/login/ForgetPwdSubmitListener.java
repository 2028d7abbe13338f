/*
 * A tap reads the phone, the code and both passwords from the reset activity and checks them with
 * the register screens' validators. It then sends the phone as username, with the code and
 * password, to resetPassword. Only a readable answer toasts success and closes the screen.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.ForgetPwdActivity;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * "重置密码": with the SMS code, sets the new password of the phone's account and goes back to login.
 */
public class ForgetPwdSubmitListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdSubmitListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = GlideUtils.getText(activity.phoneEdit);
        String code = GlideUtils.getText(activity.codeEdit);
        String pwd = GlideUtils.getText(activity.pwdEdit);
        // The checks stop at the first failure, and each toasts its own reason, so only one
        // message shows.
        if (!RegisterGetCodeListener.checkPhone(activity, phone) || !RegisterGetCodeListener.checkCode(activity, code)
                || !RegisterCompleteListener.checkPassword(activity, pwd, GlideUtils.getText(activity.pwdAgainEdit))) {
            return;
        }
        Call<String> call = ApiClient.getInstance().getService().resetPassword(activity.buildRequestBody(
                GlideUtils.mapOf("username", phone, "code", code, "password", pwd)));
        call.enqueue(new ApiCallback<>(data -> {
            try {
                ApiClient.readMap(data);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            ViewUtils.showToast(activity, "密码重置成功，请登录");
            activity.finish();
        }, throwable -> ViewUtils.showToast(activity, "网络异常，请稍后重试")));
        activity.addPendingRequest("resetPassword", call);
    }
}
