/*
 * Checks for a newer app version when its settings row is tapped. The click enqueues a request,
 * and the success lambda parses the reply into a VersionUpdateBean. It compares the bean's
 * versionNum with installedVersion and either toasts that the app is current or builds an update
 * dialog. A failed parse and a failed request both end in a toast of the exception message.
 */
package app.common.core.ui.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.braberel.njk.activity.my.SettingActivity;
import com.braberel.njk.bean.VersionUpdateBean;
import com.google.gson.Gson;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 检查更新: asks the server for the latest version ("getVersionUpdate"). A higher versionNum than the
 * installed versionCode offers the download (forced ones can't be put off); else "已是最新版本".
 */
public class SettingVersionClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingVersionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The request body is built from an empty map. The call is then registered with the
        // activity under the same endpoint name.
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl("getVersionUpdate", activity.buildRequestBody(new HashMap<>()));
        call.enqueue(new ApiCallback<>(body -> {
            VersionUpdateBean version;
            try {
                // Catching Exception covers both readMap rejecting the reply and Gson failing to
                // map it; either way no dialog is shown.
                version = new Gson().fromJson(ApiClient.readMap(body), VersionUpdateBean.class);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            // Strictly greater means newer. For example, versionNum 5 against installed 5 toasts,
            // while 6 against 5 shows the dialog.
            if (version.getVersionNum() <= installedVersion()) {
                ViewUtils.showToast(activity, "已是最新版本");
                return;
            }
            // With forceUpdateFlag 1 the dialog ignores back and outside taps and gets no negative
            // button, so "立即更新" is the only exit. Any other flag value allows dismissal.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + version.getVersionName())
                    .setMessage(version.getReleaseNote())
                    .setCancelable(version.getForceUpdateFlag() != 1)
                    .setPositiveButton("立即更新", (dialog, which) -> activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(version.getFileUrl()))));
            if (version.getForceUpdateFlag() != 1) {
                builder.setNegativeButton("以后再说", null);
            }
            builder.show();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest("getVersionUpdate", call);
    }

    /**
     * Returns 0 when the package lookup fails, so any positive versionNum then counts as newer.
     */
    public int installedVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
