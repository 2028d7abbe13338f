/*
 * Mobile login failures reuse LoginFailCallback unchanged: the loading dialog closes and a toast
 * shows.
 */
package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

public class MobileLoginFailCallback extends LoginFailCallback {
    public MobileLoginFailCallback(LoginActivity activity) {
        super(activity);
    }
}
