package app.common.core.ui.my;

import android.app.AlertDialog;
import android.view.View;

import com.braberel.njk.activity.my.SettingActivity;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 注销账号: after the user confirms, the server deletes the account ("logoff"); then the token is
 * forgotten and the login screen opens. A refusal or failure is shown and nothing changes.
 */
public class SettingLogoffClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingLogoffClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage("注销后账号信息将被删除且无法恢复，确定注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("注销", (dialog, which) -> logoff())
                .show();
    }

    public void logoff() {
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl("logoff", activity.buildRequestBody(new HashMap<>()));
        call.enqueue(new ApiCallback<>(body -> {
            try {
                ApiClient.readMap(body);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            SettingOutSignClickListener.signOut(activity);
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest("logoff", call);
    }
}
