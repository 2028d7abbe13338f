/*
 * A tap flips pwdAgainVisible on the reset screen and passes the new state, with the repeat field
 * and its eye, to ForgetPwdLookListener.showPassword, which updates both.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.ForgetPwdActivity;

public class ForgetPwdLookAgainListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdLookAgainListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdAgainVisible = !activity.pwdAgainVisible;
        ForgetPwdLookListener.showPassword(activity.pwdAgainEdit, activity.lookPwdAgainView, activity.pwdAgainVisible);
    }
}
