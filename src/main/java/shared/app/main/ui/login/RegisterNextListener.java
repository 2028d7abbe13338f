package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.RegisterActivity;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * "下一步": with a phone, its SMS code and the agreement ticked, the rest of the account is asked on
 * the next screen (the region is chosen there).
 */
public class RegisterNextListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterNextListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = GlideUtils.getText(activity.phoneEdit);
        String code = GlideUtils.getText(activity.codeEdit);
        if (!RegisterGetCodeListener.checkPhone(activity, phone) || !RegisterGetCodeListener.checkCode(activity, code)) {
            return;
        }
        if (!activity.agreementCheck.isChecked()) {
            ViewUtils.showToast(activity, "请先阅读并同意服务协议与隐私政策");
            return;
        }
        activity.startRegisterNext("", "", phone, code);
    }
}
