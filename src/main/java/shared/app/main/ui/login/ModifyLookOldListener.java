/*
 * A tap flips oldPwdVisible and applies it, through ForgetPwdLookListener.showPassword, to
 * phoneEdit (the field holding the old password here) and to its lookOldView eye.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.ModifyPwdActivity;

public class ModifyLookOldListener implements View.OnClickListener {
    public final ModifyPwdActivity activity;

    public ModifyLookOldListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.oldPwdVisible = !activity.oldPwdVisible;
        ForgetPwdLookListener.showPassword(activity.phoneEdit, activity.lookOldView, activity.oldPwdVisible);
    }
}
