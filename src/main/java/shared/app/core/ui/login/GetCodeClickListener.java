package shared.app.core.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.WXLoginPhoneActivity;

import shared.app.main.ui.login.RegisterGetCodeListener;

/**
 * "获取验证码" on the link-phone screen: sends a code to the phone of the account to link.
 */
public class GetCodeClickListener implements View.OnClickListener {
    public final WXLoginPhoneActivity activity;

    public GetCodeClickListener(WXLoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterGetCodeListener.sendCode(activity, activity.etPhone, activity.tvGetCode, "bind");
    }
}
