package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

/**
 * A passed captcha check has the server send the login code, so it ends as sendSms does.
 */
public class CheckCaptchaSuccessCallback extends SendSmsSuccessCallback {
    public CheckCaptchaSuccessCallback(LoginActivity activity) {
        super(activity);
    }
}
