package shared.app.main.ui.login;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.braberel.njk.R;
import com.braberel.njk.activity.login.ForgetPwdActivity;

import common.support.util.helper.GlideUtils;

/**
 * The eye beside the new password shows or hides it.
 */
public class ForgetPwdLookListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdLookListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pwdVisible = !activity.pwdVisible;
        showPassword(activity.pwdEdit, activity.lookPwdView, activity.pwdVisible);
    }

    /**
     * Shows or hides a password and sets its eye to match, as the login screen does.
     */
    public static void showPassword(EditText edit, ImageView look, boolean visible) {
        look.setImageResource(visible ? R.drawable.login_look : R.drawable.login_no_look);
        edit.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        GlideUtils.moveCursorToEnd(edit);
    }
}
