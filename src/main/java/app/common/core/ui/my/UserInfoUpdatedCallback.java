/*
 * Handles the reply to the profile save. A reply that readMap accepts shows "保存成功" and finishes
 * the screen. A rejected one is passed to UserInfoUpdateErrorCallback, which only toasts.
 */
package app.common.core.ui.my;

import com.braberel.njk.activity.my.MySelfInfoActivity;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The server took the profile: "保存成功" and back to the screen before.
 */
public class UserInfoUpdatedCallback implements ApiCallback.OnSuccess<String> {
    public final MySelfInfoActivity activity;

    public UserInfoUpdatedCallback(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            // The parsed result is unused; only whether readMap throws decides the outcome.
            ApiClient.readMap(body);
        } catch (IOException e) {
            new UserInfoUpdateErrorCallback(activity).onError(e);
            return;
        }
        ViewUtils.showToast(activity, "保存成功");
        activity.finish();
    }
}
