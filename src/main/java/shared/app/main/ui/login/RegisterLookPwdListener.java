/*
 * A tap flips pwdVisible on RegisterNextActivity and has ForgetPwdLookListener.showPassword switch
 * pwdEdit's input type and the lookPwdView icon to match.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.RegisterNextActivity;

public class RegisterLookPwdListener implements View.OnClickListener {
    public final RegisterNextActivity activity;

    public RegisterLookPwdListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdVisible = !activity.pwdVisible;
        ForgetPwdLookListener.showPassword(activity.pwdEdit, activity.lookPwdView, activity.pwdVisible);
    }
}
