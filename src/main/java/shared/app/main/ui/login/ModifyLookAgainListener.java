/*
 * A tap flips pwdAgainVisible on the change-password screen and lets
 * ForgetPwdLookListener.showPassword set the repeat field's input type and eye to the new state.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.ModifyPwdActivity;

public class ModifyLookAgainListener implements View.OnClickListener {
    public final ModifyPwdActivity activity;

    public ModifyLookAgainListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdAgainVisible = !activity.pwdAgainVisible;
        ForgetPwdLookListener.showPassword(activity.pwdAgainEdit, activity.lookPwdAgainView, activity.pwdAgainVisible);
    }
}
