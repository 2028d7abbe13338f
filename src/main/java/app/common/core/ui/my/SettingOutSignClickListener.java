/*
 * Signs the user out from the settings screen. The click passes the held activity to the static
 * signOut, which any activity can call. signOut blanks the saved token, opens the login screen as
 * a fresh task and finishes the caller.
 */
package app.common.core.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.login.LoginActivity;
import com.braberel.njk.activity.my.SettingActivity;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 退出登录: forgets the saved login token and goes to the login screen, closing the screens behind.
 */
public class SettingOutSignClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingOutSignClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        signOut(activity);
    }

    public static void signOut(Activity activity) {
        // An empty string stands for signed out: SkipListener checks the saved token with
        // TextUtils.isEmpty.
        ViewUtils.saveString(activity, "access_token", "");
        // NEW_TASK with CLEAR_TASK clears the task, so the login screen becomes its root and back
        // cannot return to screens of the signed-in session.
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
