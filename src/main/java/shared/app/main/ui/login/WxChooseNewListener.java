/*
 * Starts registration of a new account from the WeChat choose screen. It passes the WeChat details
 * along and closes the choose screen.
 */
package shared.app.main.ui.login;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.login.RegisterActivity;
import com.braberel.njk.activity.login.WXLoginChooseActivity;

/**
 * "注册新账号": registers a new account linked to this WeChat account.
 */
public class WxChooseNewListener implements View.OnClickListener {
    public final WXLoginChooseActivity activity;

    public WxChooseNewListener(WXLoginChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // The flag, head picture URL and open id are copied from the choose screen under these
        // keys.
        intent.putExtra("isWxLoginRegister", true);
        intent.putExtra("wxHead", activity.headImgUrl);
        intent.putExtra("openId", activity.wxOpenId);
        activity.startActivity(intent);
        // Finishing takes the choose screen off the back stack, so going back from registration
        // skips it.
        activity.finish();
    }
}
