/*
 * Handles a failed SMS-code request the same way LoginFailCallback handles a failed login.
 */
package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

public class SendSmsFailCallback extends LoginFailCallback {
    public SendSmsFailCallback(LoginActivity activity) {
        super(activity);
    }
}
