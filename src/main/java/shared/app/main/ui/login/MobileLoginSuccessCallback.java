/*
 * Mobile login answers go through LoginSuccessCallback unchanged, which passes the token to
 * saveTokenAndFinish.
 */
package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

public class MobileLoginSuccessCallback extends LoginSuccessCallback {
    public MobileLoginSuccessCallback(LoginActivity activity) {
        super(activity);
    }
}
