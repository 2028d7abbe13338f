/*
 * Handles a failed WeChat login the same way LoginFailCallback handles a failed login.
 */
package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

public class WxLoginFailCallback extends LoginFailCallback {
    public WxLoginFailCallback(LoginActivity activity) {
        super(activity);
    }
}
