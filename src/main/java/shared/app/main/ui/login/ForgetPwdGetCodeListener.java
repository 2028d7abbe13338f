package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.ForgetPwdActivity;

/**
 * "获取验证码" on the reset screen: sends a reset code to a registered phone.
 */
public class ForgetPwdGetCodeListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdGetCodeListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterGetCodeListener.sendCode(activity, activity.phoneEdit, activity.getCodeView, "resetpwd");
    }
}
