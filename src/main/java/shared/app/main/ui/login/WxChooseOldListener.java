package shared.app.main.ui.login;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.login.WXLoginChooseActivity;
import com.braberel.njk.activity.login.WXLoginPhoneActivity;

/**
 * "关联已有账号": links this WeChat account to the account of a phone, proved by an SMS code.
 */
public class WxChooseOldListener implements View.OnClickListener {
    public final WXLoginChooseActivity activity;

    public WxChooseOldListener(WXLoginChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WXLoginPhoneActivity.class);
        intent.putExtra("wxOpenId", activity.wxOpenId);
        activity.startActivity(intent);
        activity.finish();
    }
}
