/*
 * A tap reads the old password from phoneEdit and the new one from pwdEdit, checks them and sends
 * both to updatePassword. A readable answer toasts success and closes the screen.
 */
package shared.app.main.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.login.ModifyPwdActivity;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * "修改密码": changes the signed-in user's password, given the old one.
 */
public class ModifyButtonListener implements View.OnClickListener {
    public final ModifyPwdActivity activity;

    public ModifyButtonListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On this screen the old password sits in the field named phoneEdit, which
        // ModifyLookOldListener also toggles.
        String oldPwd = GlideUtils.getText(activity.phoneEdit);
        String pwd = GlideUtils.getText(activity.pwdEdit);
        if (TextUtils.isEmpty(oldPwd)) {
            ViewUtils.showToast(activity, "请输入原密码");
            return;
        }
        // The new password must pass the same 6-to-15 length and match rules as registration; the
        // old one only needs to be non-empty.
        if (!RegisterCompleteListener.checkPassword(activity, pwd, GlideUtils.getText(activity.pwdAgainEdit))) {
            return;
        }
        Call<String> call = ApiClient.getInstance().getService().updatePassword(activity.buildRequestBody(
                GlideUtils.mapOf("oldPassword", oldPwd, "newPassword", pwd)));
        // A network failure shows a fixed message and leaves the screen open.
        call.enqueue(new ApiCallback<>(data -> {
            try {
                ApiClient.readMap(data);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            ViewUtils.showToast(activity, "密码修改成功");
            activity.finish();
        }, throwable -> ViewUtils.showToast(activity, "网络异常，请稍后重试")));
        activity.addPendingRequest("updatePassword", call);
    }
}
