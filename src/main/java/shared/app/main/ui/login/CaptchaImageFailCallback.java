/*
 * Keeps LoginFailCallback's behaviour unchanged: the loading dialog closes and a network toast
 * shows.
 */
package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

public class CaptchaImageFailCallback extends LoginFailCallback {
    public CaptchaImageFailCallback(LoginActivity activity) {
        super(activity);
    }
}
