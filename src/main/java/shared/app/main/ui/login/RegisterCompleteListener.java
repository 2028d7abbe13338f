/*
 * A tap checks the nickname, region and passwords on RegisterNextActivity, builds the request from
 * those fields plus the phone and code the activity carries, and sends it to register. The answer
 * goes to the static logIn, which stores the token and opens the main screen. checkPassword is
 * shared with the reset and change-password screens.
 */
package shared.app.main.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.activity.login.RegisterNextActivity;
import com.braberel.njk.base.BaseActivity;

import java.util.HashMap;

import common.support.util.helper.GlideUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * "完成": registers the account (linked to the WeChat account when it came from WeChat login) and
 * logs it in.
 */
public class RegisterCompleteListener implements View.OnClickListener {
    public final RegisterNextActivity activity;

    public RegisterCompleteListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nickname = GlideUtils.getText(activity.nicknameEdit);
        String pwd = GlideUtils.getText(activity.pwdEdit);
        if (TextUtils.isEmpty(nickname)) {
            ViewUtils.showToast(activity, "请输入昵称");
            return;
        }
        // Only the ids are checked; provinceName and cityName are sent as they are.
        if (TextUtils.isEmpty(activity.provinceId) || TextUtils.isEmpty(activity.cityId)) {
            ViewUtils.showToast(activity, "请选择地区");
            return;
        }
        if (!checkPassword(activity, pwd, GlideUtils.getText(activity.pwdAgainEdit))) {
            return;
        }
        // sex is 2 when the woman button is checked and 1 for anything else, including no
        // selection.
        HashMap<String, Object> params = GlideUtils.mapOf("username", activity.phone, "code", activity.smsCode,
                "password", pwd, "nickName", nickname,
                "sex", activity.genderGroup.getCheckedRadioButtonId() == R.id.rb_register_woman ? 2 : 1,
                "province", activity.provinceName, "provinceId", activity.provinceId,
                "city", activity.cityName, "cityId", activity.cityId);
        // Only a registration started from WeChat adds the WeChat open id and avatar.
        if (activity.wxRegisterFlag) {
            params.put("wxOpenId", activity.openId);
            params.put("avatar", activity.wxHead);
        }
        Call<String> call = ApiClient.getInstance().getService().register(activity.buildRequestBody(params));
        call.enqueue(new ApiCallback<>(data -> logIn(activity, data), throwable -> ViewUtils.showToast(activity, "网络异常，请稍后重试")));
        activity.addPendingRequest("register", call);
    }

    /**
     * Whether pwd is 6 to 15 characters and typed the same twice; if not, the user is told why.
     */
    public static boolean checkPassword(Context context, String pwd, String pwdAgain) {
        // Length counts chars: "abc123" (6) passes, while a 16-character entry fails before the
        // match check.
        if (pwd.length() < 6 || pwd.length() > 15) {
            ViewUtils.showToast(context, "请输入6到15位密码");
            return false;
        }
        // This runs after the length check, so a short password that also mismatches shows only
        // the length message.
        if (!pwd.equals(pwdAgain)) {
            ViewUtils.showToast(context, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * An answer carrying a login token: the token is saved and the main screen opens; a refusal
     * shows the server's message.
     */
    public static void logIn(BaseActivity activity, String data) {
        String token;
        try {
            // get("token") is read inside the try, so an answer without a token fails like any
            // other parse error and is toasted.
            token = ApiClient.readMap(data).get("token").getAsString();
        } catch (Exception e) {
            ViewUtils.showToast(activity, e.getMessage());
            return;
        }
        // The token is stored under access_token before MainActivity starts, and finish then
        // removes the register screen.
        ViewUtils.saveString(activity, "access_token", token);
        MainActivity.start(activity);
        activity.finish();
    }
}
