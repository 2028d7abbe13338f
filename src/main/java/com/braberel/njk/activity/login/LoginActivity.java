/*
 * Runs the login screen, which offers password login, SMS code login and WeChat authorization.
 * Clicks on every view go through onClick. Each network request is enqueued with a success and a
 * failure callback that receive this activity, and is then passed to addPendingRequest under a
 * tag. A WeChat result arrives later as a LoginEvent on the main thread, and the activity turns it
 * into a server login. saveTokenAndFinish and the countdown in onMessage are the points where
 * outside code calls back in.
 */
package com.braberel.njk.activity.login;

import android.content.Intent;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.activity.webview.WebViewActivity;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.WXLoginBean;
import com.braberel.njk.event.LoginEvent;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.main.widget.LoadingHelper;
import shared.app.main.ui.login.CaptchaImageFailCallback;
import shared.app.main.ui.login.CaptchaImageSuccessCallback;
import shared.app.main.ui.login.CheckCaptchaFailCallback;
import shared.app.main.ui.login.CheckCaptchaSuccessCallback;
import shared.app.main.ui.login.LoginFailCallback;
import shared.app.main.ui.login.LoginSuccessCallback;
import shared.app.main.ui.login.MobileLoginFailCallback;
import shared.app.main.ui.login.MobileLoginSuccessCallback;
import shared.app.main.ui.login.SendSmsFailCallback;
import shared.app.main.ui.login.SendSmsSuccessCallback;
import shared.app.main.ui.login.WxLoginFailCallback;
import shared.app.main.ui.login.WxLoginSuccessCallback;
import retrofit2.Call;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public EditText phoneEdit;
    public EditText pwdEdit;
    public ImageView lookPwdView;
    public TextView forgetPwdView;
    public TextView loginView;
    public TextView phoneLoginView;
    public TextView registerView;
    public ImageView wxLoginView;
    public CheckBox agreementCheck;
    public TextView userAgreementView;
    public TextView privacyView;
    public LinearLayout pwdLayout;
    public LinearLayout codeLayout;
    public EditText codeEdit;
    public TextView getCodeView;

    /**
     * True shows the password row and false shows the SMS code row. The phone-login toggle flips
     * it, and the login button reads it to choose which request to send.
     */
    public boolean passwordLogin = true;
    public boolean pwdVisible;
    /**
     * Code button countdown in seconds, run by onMessage and reset to 120 once it reaches zero.
     */
    public int countdown = 120;
    public boolean unusedFlag = false;


    /**
     * WeChat API handle, created in initView and used to check installation and send the
     * authorization request.
     */
    public IWXAPI wxApi;

    @Override
    public void initView() {
        // The inherited top bar is emptied so the login screen shows none of its default contents.
        topBarView.removeAllViews();

        // The API object is created with the app ID and the same ID is registered, which has to
        // happen before sendReq in onClick.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

        View view = View.inflate(context, R.layout.activity_login, null);
        contentView.addView(view);

        phoneEdit = view.findViewById(R.id.et_login_phone);
        pwdEdit = view.findViewById(R.id.et_login_pwd);
        lookPwdView = view.findViewById(R.id.iv_login_look);
        forgetPwdView = view.findViewById(R.id.tv_login_forget_pwd);
        loginView = view.findViewById(R.id.tv_login);
        phoneLoginView = view.findViewById(R.id.tv_login_phone_login);
        registerView = view.findViewById(R.id.tv_login_register);
        wxLoginView = view.findViewById(R.id.iv_login_wx);
        agreementCheck = view.findViewById(R.id.cb_login);
        userAgreementView = view.findViewById(R.id.tv_login_user);
        privacyView = view.findViewById(R.id.tv_login_privacy);
        pwdLayout = view.findViewById(R.id.ll_login_pwd);
        codeLayout = view.findViewById(R.id.ll_login_code);
        codeEdit = view.findViewById(R.id.et_login_code);
        getCodeView = view.findViewById(R.id.tv_login_get_code);

        lookPwdView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        phoneLoginView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        wxLoginView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
    }

    /**
     * 验证手机号
     */
    public final boolean validatePhone() {
        // The checks run in a fixed order, so an unchecked agreement is reported even when the
        // phone field is empty, and each failure shows one toast and returns false.
        String phone = GlideUtils.getText(phoneEdit);

        if (!agreementCheck.isChecked()) {
            ViewUtils.showToast(context, "请先阅读并同意服务协议与隐私政策");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ViewUtils.showToast(context, "请输入手机号");
            return false;
        } else if (!phone.matches("^((1[3-9]))\\d{9}$")) {
            ViewUtils.showToast(context, "请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * With an empty captcha the SMS is requested directly. Otherwise the captcha text and its uuid
     * are sent for checking first, and the outcome goes to the CheckCaptcha callbacks. The loading
     * indicator is shown before either request.
     */
    public final void sendCaptcha(String captcha, String uuid) {
        LoadingHelper.getInstance().show(context);

        Call<String> call = null;

        if (TextUtils.isEmpty(captcha)) {
            //发送短信
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The event value "login" tags this SMS for login rather than another flow. The mobile
            // number is read trimmed, straight from the field.
            paramsMap.put("event", "login");
            paramsMap.put("mobile", phoneEdit.getText().toString().trim());
            paramsMap.put("platform", "android");
            call = ApiClient.getInstance().getService().sendSms(buildRequestBody(paramsMap));
            call.enqueue(new ApiCallback(new SendSmsSuccessCallback(this), new SendSmsFailCallback(this)));

            addPendingRequest("aliSendSms", call);
        } else {
            //校验 返回结果
            HashMap<String, Object> captchaMap = new HashMap<>();
            captchaMap.put("captcha", captcha);
            captchaMap.put("username", phoneEdit.getText().toString().trim());
            captchaMap.put("uuid", uuid);
            call = ApiClient.getInstance().getService().checkCaptcha(buildRequestBody(captchaMap));
            call.enqueue(new ApiCallback(new CheckCaptchaSuccessCallback(this), new CheckCaptchaFailCallback(this)));
            addPendingRequest("checkCaptchaToSend", call);
        }
    }

    /**
     * 将token保存到本地
     *
     * @param token
     */
    public final void saveTokenAndFinish(String token) {
        // The token is stored under the key "access_token". finish() removes the login screen so
        // going back from the main screen does not return to it.
        ViewUtils.saveString(context, "access_token", token);
        MainActivity.start(context);
        finish();
    }

    @Override
    public void onClick(View v) {
        // These locals are declared once so every case of the switch can reuse them.
        String phone = "";
        Intent intent = null;
        String title = "";
        String url = "";
        switch (v.getId()) {
            case R.id.iv_login_look: //看密码
                // Flipping the flag switches both the eye icon and the input type between visible
                // and masked password. Afterwards the cursor is moved back to the end of the text.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    lookPwdView.setImageDrawable(getDrawable(R.drawable.login_look));
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    lookPwdView.setImageDrawable(getDrawable(R.drawable.login_no_look));
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                GlideUtils.moveCursorToEnd(pwdEdit);
                break;
            case R.id.tv_login_forget_pwd: //忘记密码
                intent = new Intent(context, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login: //登录
                // The keyboard is hidden before validation, so a failing toast is not covered by
                // it.
                hideKeyboard();
                if (validatePhone()) {
                    phone = GlideUtils.getText(phoneEdit);
                    String pwd = GlideUtils.getText(pwdEdit);
                    String code = GlideUtils.getText(codeEdit);
                    if (passwordLogin) {
                        //密码登录
                        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                            ViewUtils.showToast(context, "请输入6到15位密码");
                        } else {
                            // The loading indicator is shown before the password request is
                            // enqueued. The failure and success callbacks receive this activity.
                            LoadingHelper.getInstance().show(context);
                            HashMap<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("username", phone);
                            paramsMap.put("password", pwd);
                            Call<String> call = ApiClient.getInstance().getService().login(buildRequestBody(paramsMap));
                            call.enqueue(new ApiCallback(new LoginSuccessCallback(this), new LoginFailCallback(this)));
                            addPendingRequest("login", call);
                            hideKeyboard();
                        }
                    } else {
                        //验证码登录
                        if (TextUtils.isEmpty(code) || code.length() < 4) {
                            ViewUtils.showToast(context, "请输入正确的验证码");
                        } else {
                            // This path builds its service through GlideUtils.getApiService with
                            // the loading helper and context, unlike the password path, which
                            // calls ApiClient directly.
                            HashMap<String, Object> paramsMap = GlideUtils.mapOf("username", phone, "code", code);
                            Call<String> call = GlideUtils.getApiService(LoadingHelper.getInstance(), context)
                                    .mobileLogin(buildRequestBody(paramsMap));
                            call.enqueue(new ApiCallback(new MobileLoginSuccessCallback(this), new MobileLoginFailCallback(this)));
                            addPendingRequest("mobileLogin", call);
                            hideKeyboard();
                        }

                    }
                }
                break;
            case R.id.iv_login_wx: //微信登录
                // Installation is checked before the agreement, so a device without WeChat gets
                // that toast even when the box is unchecked.
                if (!wxApi.isWXAppInstalled()) {
                    ViewUtils.showToast(context, "您还未安装微信客户端！");
                } else if (!agreementCheck.isChecked()) {
                    ViewUtils.showToast(context, "请先阅读并同意服务协议与隐私政策");
                } else {
                    hideKeyboard();
                    //上述判断都满足后 启动微信登录并获取微信用户及其openId
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_njk";
                    wxApi.sendReq(req);
                }
                break;
            case R.id.tv_login_register: //注册
                intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_user:
                title = "用户协议";
                url = "https://app.farmapp.example/profile/html/share_h5/agreement.html?code=YHXY";
                WebViewActivity.start(context, title, url);
                break;
            case R.id.tv_login_privacy:
                title = "隐私政策";
                url = "https://app.farmapp.example/profile/html/share_h5/agreement.html?code=YSZC";
                WebViewActivity.start(context, title, url);
                break;
            // A valid phone number and the checked agreement are both needed before the captcha
            // image is fetched. The image callbacks lead on to sendCaptcha.
            case R.id.tv_login_get_code:
                if (validatePhone()) {
                    LoadingHelper.getInstance().show(context);

                    Call<String> call = ApiClient.getInstance().getService().getCaptchaImage();
                    call.enqueue(new ApiCallback(new CaptchaImageSuccessCallback(this), new CaptchaImageFailCallback(this)));
                    addPendingRequest("captchaImage", call);
                }
                break;
            case R.id.tv_login_phone_login:
                // Each tap swaps which row is visible. The button text then names the other mode,
                // which is the one the next tap switches to.
                passwordLogin = !passwordLogin;
                if (passwordLogin) {
                    pwdLayout.setVisibility(View.VISIBLE);
                    codeLayout.setVisibility(View.GONE);
                    phoneLoginView.setText("手机快捷登录");
                } else {
                    pwdLayout.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.VISIBLE);
                    phoneLoginView.setText("账号密码登录");
                }
                break;
        }
    }

    /**
     * 登录页面忽略返回键
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Receives the WeChat result posted through EventBus, on the main thread because the handler
     * touches views and shows the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        String userinfo = event.getWxInfo();
        ViewUtils.logDebug("devlog", userinfo);

        // The event's JSON text is parsed into a WXLoginBean, and only its openid is sent to the
        // server. The whole bean goes to the success callback.
        WXLoginBean bean = ViewUtils.fromJson(userinfo, WXLoginBean.class);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("wxOpenId", bean.getOpenid());

        LoadingHelper.getInstance().show(context);
        Call<String> call = ApiClient.getInstance().getService().wxLogin(buildRequestBody(paramsMap));
        call.enqueue(new ApiCallback(new WxLoginSuccessCallback(this, bean), new WxLoginFailCallback(this)));
        addPendingRequest("wxLogin", call);
    }

    @Override
    public void onMessage(Message msg) {
        // Same countdown as the other screens: each message 1 removes a second and reposts after
        // 1000 ms. At zero the label and clickability are restored.
        if (msg.what == 1) {
            countdown--;
            if (countdown > 0) {
                getCodeView.setText(countdown + " s");
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (countdown == 0) {
                getCodeView.setText("获取验证码");
                getCodeView.setClickable(true);
                countdown = 120;
            }
        }
    }
}
