/*
 * The loading dialog is closed first, and then the answer is parsed into a CaptchaVerifyBean. With
 * the captcha off, sendCaptcha is called with an empty captcha; otherwise a dialog shows the
 * decoded image, and its button passes the typed text to sendCaptcha.
 */
package shared.app.main.ui.login;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.braberel.njk.R;
import com.braberel.njk.activity.login.LoginActivity;
import com.braberel.njk.bean.CaptchaVerifyBean;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.main.widget.LoadingHelper;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Shows the captcha image for the user to type; its answer goes to the captcha check, which sends
 * the login code. With the captcha off the code is sent at once.
 */
public class CaptchaImageSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final LoginActivity activity;

    public CaptchaImageSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // Dismissed before parsing, so an unreadable answer doesn't leave the spinner up.
        LoadingHelper.getInstance().dismiss();
        CaptchaVerifyBean bean;
        try {
            bean = ViewUtils.fromJson(ApiClient.readMap(data).toString(), CaptchaVerifyBean.class);
        } catch (Exception e) {
            ViewUtils.showToast(activity, e.getMessage());
            return;
        }
        if (!bean.isCaptchaEnabled()) {
            activity.sendCaptcha("", bean.getUuid());
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = View.inflate(activity, R.layout.dialog_captcha, null);
        dialog.setContentView(view);
        // getImg is Base64 text of the image bytes, which are decoded here and turned into a
        // Bitmap.
        byte[] png = Base64.decode(bean.getImg(), Base64.DEFAULT);
        ((ImageView) view.findViewById(R.id.iv_captcha)).setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        EditText captchaEdit = view.findViewById(R.id.et_captcha);
        view.findViewById(R.id.tv_captcha_sure).setOnClickListener(v -> {
            String captcha = GlideUtils.getText(captchaEdit);
            // An empty entry keeps the dialog open so the user can try again.
            if (captcha.isEmpty()) {
                ViewUtils.showToast(activity, "请输入图形验证码");
                return;
            }
            dialog.dismiss();
            // Both paths call sendCaptcha with the bean's uuid; only the captcha text differs.
            activity.sendCaptcha(captcha, bean.getUuid());
        });
        dialog.show();
    }
}
