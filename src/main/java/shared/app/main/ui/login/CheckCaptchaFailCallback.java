/*
 * Failures of the captcha check are handled as LoginFailCallback handles them: the dialog closes
 * and a network toast shows.
 */
package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

public class CheckCaptchaFailCallback extends LoginFailCallback {
    public CheckCaptchaFailCallback(LoginActivity activity) {
        super(activity);
    }
}
