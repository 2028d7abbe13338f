/*
 * A tap flips pwdAgainVisible on RegisterNextActivity and passes the new state, the repeat field
 * and its eye to ForgetPwdLookListener.showPassword to redraw both.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.RegisterNextActivity;

public class RegisterLookPwdAgainListener implements View.OnClickListener {
    public final RegisterNextActivity activity;

    public RegisterLookPwdAgainListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdAgainVisible = !activity.pwdAgainVisible;
        ForgetPwdLookListener.showPassword(activity.pwdAgainEdit, activity.lookPwdAgainView, activity.pwdAgainVisible);
    }
}
