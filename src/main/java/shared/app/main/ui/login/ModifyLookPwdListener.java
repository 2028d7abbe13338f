/*
 * A tap flips pwdVisible on the change-password screen and applies it to pwdEdit and lookPwdView
 * through ForgetPwdLookListener.showPassword, which also calls moveCursorToEnd.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.ModifyPwdActivity;

public class ModifyLookPwdListener implements View.OnClickListener {
    public final ModifyPwdActivity activity;

    public ModifyLookPwdListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdVisible = !activity.pwdVisible;
        ForgetPwdLookListener.showPassword(activity.pwdEdit, activity.lookPwdView, activity.pwdVisible);
    }
}
