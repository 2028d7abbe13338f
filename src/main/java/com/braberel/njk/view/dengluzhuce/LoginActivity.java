/*
 * Runs the login screen, which offers three ways to sign in: phone and password, phone and an SMS
 * code, and WeChat authorization through ShareSDK. The password and SMS paths check input locally
 * first. Every login request then clears the cached home and community data in
 * SharedPreferencesUtil and posts to an ApiManager endpoint with OkHttpUtils. On a "200" status it
 * stores the returned userId and vip, sets the MobPush alias, opens MainTabActivity and finishes.
 * The SMS path is a chain: getToken fetches a token, getYzm sends it as a header and keeps the
 * returned code in yzm, and the login click compares the typed code with yzm before dxlogin runs.
 * The text of tv_duanxinyzm doubles as the flag for which phone form is showing, and the handler
 * drives the resend countdown on the code button.
 */
package com.braberel.njk.view.dengluzhuce;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.pushsdk.MobPush;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.utils.Wxuser;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面，用于登录、微信登录等
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.et_activity_login_username)
    EditText etActivityLoginUsername;
    @BindView(R.id.et_activity_login_password)
    EditText etActivityLoginPassword;
    @BindView(R.id.tv_activity_login_wangjimima)
    TextView tvActivityLoginWangjimima;
    @BindView(R.id.tv_activity_login_zhuce)
    TextView tvActivityLoginZhuce;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_activity_register_phone)
    EditText etActivityRegisterPhone;
    /**
     * WeChat profile values filled in by wx's onComplete callback just before wxdl runs; they stay
     * null until a WeChat authorization completes.
     */
    private String name, headImageUrl, unionid, openid;
    /**
     * Built from the WeChat profile in wx. wxdl reads its unionid for the request and passes the
     * whole object to Guanlianxuanze when the server answers with a non-200 status.
     */
    private Wxuser wxuser;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.tv_activity_register_getcode)
    TextView tvActivityRegisterGetcode;
    /**
     * token comes from the first SMS request and is sent as a header on the second; yzm is the
     * code returned by the second request, and the login click compares the typed code against it.
     */
    private String token, yzm;
    /**
     * Seconds left on the resend countdown; the handler decrements it and puts it back to 120 when
     * it reaches zero.
     */
    private int time = 120;
    @BindView(R.id.tv_duanxinyzm)
    TextView tv_duanxinyzm;
    @BindView(R.id.zhanghaommdl)
    LinearLayout zhanghaommdl;
    @BindView(R.id.ll_yanzmdl)
    LinearLayout ll_yanzmdl;
    @BindView(R.id.et_activity_register_code)
    EditText et_activity_register_code;
    @BindView(R.id.iv_wxdl)
    ImageView iv_wxdl;
    @BindView(R.id.cb_yisi)
    CheckBox cb_yisi;
    @BindView(R.id.yisi)
    TextView yisi;
    @BindView(R.id.user)
    TextView user;

    /**
     * Countdown for the get-code button, driven by message 1. getYzm sends the first message right
     * after disabling the button, and each handled message schedules the next one a second later.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    time--;
                    // Example: time starts at 120, so the first message drops it to 119 and shows
                    // "119 s". The label reaches "1 s" after 118 more one-second steps, and the
                    // message after that drops time to 0 and takes the else branch.
                    if (time > 0) {
                        tvActivityRegisterGetcode.setText(time + " s");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else if (time == 0) {
                        tvActivityRegisterGetcode.setText("获取验证码");
                        tvActivityRegisterGetcode.setClickable(true);
                        time = 120;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout; every later step in onCreate uses those fields.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        tv_xian.setVisibility(View.GONE);
        initTitleBar();
        // 给页面元素赋值
        initView();
        setBackEnable(false);
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("");
    }

    private void initView() {
        // Restores the agreement checkbox from the stored flag. The flag is written as "1" only
        // after a successful login, so a first-time user starts unchecked.
        if (TextUtils.equals("1", SharedPreferencesUtil.getIsCheck(this))) {
            cb_yisi.setChecked(true);
        } else {
            cb_yisi.setChecked(false);
        }

        yisi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        user.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        yisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), WebViewContantTitleActivity.class)
                        .putExtra("url", "http://www.app-host.example/NJK/static/jsp/rules.html")
                        .putExtra("mark", "隐私政策"));
            }
        });

        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), WebViewContantTitleActivity.class)
                        .putExtra("url", "http://www.app-host.example/NJK/static/jsp/rule.html")
                        .putExtra("mark", "用户协议"));
            }
        });
        // Swaps between the password form (zhanghaommdl) and the SMS form (ll_yanzmdl). The label
        // always names the other mode, so the login click below reads this same text to decide
        // which request to send.
        tv_duanxinyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses the exact literal, so this string must match the one in the
                // login click and the one set in the else branch, or the mode detection breaks.
                if (tv_duanxinyzm.getText().toString().trim().equals("用短信验证码登录")) {
                    //显示短信验证码登录
                    tv_duanxinyzm.setText("用帐号密码登录");
                    zhanghaommdl.setVisibility(View.GONE);
                    ll_yanzmdl.setVisibility(View.VISIBLE);
                } else {
                    tv_duanxinyzm.setText("用短信验证码登录");
                    zhanghaommdl.setVisibility(View.VISIBLE);
                    ll_yanzmdl.setVisibility(View.GONE);
                }
            }
        });
        //微信登录  调取sharesdk微信登陆
        iv_wxdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat login is gated on the agreement checkbox, and wx runs only when
                // CommonUtils.isFastClick returns true.
                if (!cb_yisi.isChecked()) {
                    MyToast.show(getApplicationContext(), "请查看协议并点击同意", 0);
                } else {
                    if (CommonUtils.isFastClick()) {
                        wx();
                    }
                }
            }
        });
        //请求验证码
        tvActivityRegisterGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requesting a code is not gated by the agreement checkbox; only the login actions
                // check it.
                if (CommonUtils.isFastClick()) {
                    sendCode();
                }
            }
        });
        // 账号和密码反显
        if (!SharedPreferencesUtil.getUserName(getApplicationContext()).equals("")) {
            etActivityLoginUsername.setText(SharedPreferencesUtil.getUserName(getApplicationContext()));
            // Moves the cursor to the end of the pre-filled username instead of leaving it at the
            // start.
            etActivityLoginUsername.setSelection(etActivityLoginUsername.getText().toString().length());
        }
        if (!SharedPreferencesUtil.getPassword(getApplicationContext()).equals("")) {
            etActivityLoginPassword.setText(SharedPreferencesUtil.getPassword(getApplicationContext()));
        }
        // 忘记密码
        tvActivityLoginWangjimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isFastClick()) {
                    onForget();
                }
            }
        });
        //注册
        tvActivityLoginZhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isFastClick()) {
                    onRegister();
                }
            }
        });
        // 登录
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_yisi.isChecked()) {
                    MyToast.show(getApplicationContext(), "请查看协议并点击同意", 0);
                } else {
                    // The label reading "用短信验证码登录" means the password form is the one showing, so
                    // this branch performs the password login.
                    if (tv_duanxinyzm.getText().toString().trim().equals("用短信验证码登录")) {
                        if (CommonUtils.isFastClick()) {
                            login();
                        }
                    } else {
                        //短信验证码登录
                        if (et_activity_register_code.getText().toString().trim().equals("") || !TextUtils.equals(et_activity_register_code.getText().toString().trim(), yzm)) {
                            MyToast.show(getApplicationContext(), "请输入正确的验证码", 0);
                        } else {
                            if (CommonUtils.isFastClick()) {
                                dxlogin();
                            }
                        }
                    }
                }

            }
        });

    }

    private void applyPermissions() {
        String loginPermissionsTime = SharedPreferencesUtil.getLoginPermissionsTime(this);
        if (TextUtils.isEmpty(loginPermissionsTime)) {
            loginPermissionsTime = "0";
        }
        // 两天内只申请一次
        if (System.currentTimeMillis() - Long.parseLong(loginPermissionsTime) < 2 * 24 * 60 * 60 * 1000) {
            return;
        }
        SharedPreferencesUtil.setLoginPermissionsTime(this, System.currentTimeMillis() + "");//保存上一次登录请求的时间

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading overlay that is still showing when the user comes back to this
        // screen, for example after returning from Guanlianxuanze.
        multipleStatusView.hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not touch the button's views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // 手机号码
        String telPhone = etActivityRegisterPhone.getText().toString();
        // Both checks run before any network call. Only a phone number that CommonUtils.isMobileNO
        // accepts starts the two-request chain through getToken and then getYzm.
        if (telPhone.isEmpty()) {
            MyToast.show(this.getApplicationContext(), "请输入手机号", 0);
            return;
        }
        // 校验手机号正确性
        if (!CommonUtils.isMobileNO(telPhone)) {
            MyToast.show(this.getApplicationContext(), "请输入正确的手机号", 0);
            return;
        }
        getToken();
    }

    /**
     * 登录
     */
    private void login() {
        // Hides the soft keyboard using the decor view's window token, so any error toast or
        // loading view is not covered by it.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        String mobile = etActivityLoginUsername.getText().toString();
        if (mobile.isEmpty()) {
            MyToast.show(this.getApplicationContext(), "请输入手机号", 0);
            return;
        }
        // 校验手机号正确性
        if (!CommonUtils.isMobileNO(mobile)) {
            MyToast.show(this.getApplicationContext(), "请输入正确的手机号", 0);
            return;
        }
        String password = etActivityLoginPassword.getText().toString();
        if (password.isEmpty()) {
            MyToast.show(this.getApplicationContext(), "请输入密码", 0);
            return;
        }
        // Clears the cached home and community lists and banners before the request, so the next
        // screen fetches fresh data for whichever account logs in.
        SharedPreferencesUtil.setHomeList(this, "");
        SharedPreferencesUtil.setHomeBanner(this, "");
        SharedPreferencesUtil.setCommunityBanner(this, "");
        SharedPreferencesUtil.setCommunityList(this, "");
        multipleStatusView.showLoading();
        // Sends the phone and password as form parameters with phoneType "Android"; the response
        // arrives in one of the two callbacks below.
        OkHttpUtils.post().url(ApiManager.Log)
                .addParams("phone", mobile)
                .addParams("password", password)
                .addParams("phoneType", "Android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(LoginActivity.this, e.getMessage(), 0);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        // GsonUtils.fromJson is expected to return null for a body it cannot
                        // parse; that case shows a parse-error toast and stops here.
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(LoginActivity.this, "数据解析错误", 0);
                            return;
                        }
                        try {
                            // Status is compared as the string "200". Any other value falls to the
                            // else branch, which shows the server's information text.
                            if (baseData.getStatus().equals("200")) {
                                // information holds a JSON object encoded as a string, so it is
                                // parsed a second time to read userId and vip. getString throws
                                // JSONException if a key is missing, and the catch below only
                                // prints it.
                                String info = new JSONObject(response).getString("information");
                                String userinfo = new JSONObject(info).getString("userId");
                                String vip = new JSONObject(info).getString("vip");
                                SharedPreferencesUtil.setVip(getApplicationContext(), vip);
                                SharedPreferencesUtil.setUserId(getApplicationContext(), userinfo);
                                // The stored vip is read back after saving. An empty value, or the
                                // text "null" that org.json's getString returns for a JSON null,
                                // is replaced with "0".
                                if (TextUtils.isEmpty(SharedPreferencesUtil.getVip(LoginActivity.this)) ||
                                        TextUtils.equals(SharedPreferencesUtil.getVip(LoginActivity.this), "null")) {
                                    SharedPreferencesUtil.setVip(LoginActivity.this, "0");
                                }
                                // Uses the user id as the push alias, so pushes addressed to this
                                // user reach this device.
                                MobPush.setAlias(userinfo);
                                //一旦登陆成功，设置已经有协议
                                SharedPreferencesUtil.setIsCheck(LoginActivity.this, "1");
                                // The activity finishes after starting the main tabs, so pressing
                                // back there does not return to the login screen.
                                startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                                multipleStatusView.hideLoading();
                                finish();
                            } else {
                                multipleStatusView.hideLoading();
                                String info = new JSONObject(response).getString("information");
                                Toast toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } catch (JSONException e) {
                            // The loading view was already hidden at the top of onResponse, so a
                            // malformed success body leaves the user on this screen with no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 短信登录
     */
    private void dxlogin() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // Only an empty phone field is rejected here; the code itself was already compared with
        // yzm in the login click.
        if (etActivityRegisterPhone.getText().toString().trim().equals("")) {
            Toast toast = Toast.makeText(getApplicationContext(), "验证码或手机号有误", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            multipleStatusView.showLoading();
            SharedPreferencesUtil.setHomeList(this, "");
            SharedPreferencesUtil.setHomeBanner(this, "");
            SharedPreferencesUtil.setCommunityBanner(this, "");
            SharedPreferencesUtil.setCommunityList(this, "");
            // The request carries the trimmed phone and phoneType only. Its response handling
            // below follows the same steps as the password login.
            OkHttpUtils.post().url(ApiManager.DXLog)
                    .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                    .addParams("phoneType", "Android")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            multipleStatusView.hideLoading();
                            MyToast.show(LoginActivity.this, e.getMessage(), 0);

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            multipleStatusView.hideLoading();
                            // The success and failure handling matches login's: status "200" leads
                            // to storing userId and vip and going to the main tabs, and any other
                            // status shows the information text as a centered toast.
                            BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                            if (baseData == null) {
                                MyToast.show(LoginActivity.this, "数据解析错误", 0);
                                return;
                            }
                            try {
                                if (baseData.getStatus().equals("200")) {
                                    String info = new JSONObject(response).getString("information");
                                    String userinfo = new JSONObject(info).getString("userId");
                                    String vip = new JSONObject(info).getString("vip");
                                    SharedPreferencesUtil.setVip(getApplicationContext(), vip);
                                    SharedPreferencesUtil.setUserId(getApplicationContext(), userinfo);
                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getVip(LoginActivity.this)) ||
                                            TextUtils.equals(SharedPreferencesUtil.getVip(LoginActivity.this), "null")) {
                                        SharedPreferencesUtil.setVip(LoginActivity.this, "0");
                                    }
                                    MobPush.setAlias(userinfo);
                                    //一旦登陆成功，设置已经有协议
                                    SharedPreferencesUtil.setIsCheck(LoginActivity.this, "1");
                                    startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                                    multipleStatusView.hideLoading();
                                    finish();
                                } else {
                                    multipleStatusView.hideLoading();
                                    String info = new JSONObject(response).getString("information");
                                    Toast toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    /**
     * 忘记密码
     */
    public void onForget() {
        // This screen stays open, unlike with registration, so backing out of the reset screen
        // returns here.
        Intent intent = new Intent(this, ModifyPwdActivity.class);
        startActivity(intent);

    }

    /**
     * 注册
     */

    public void onRegister() {
        // This activity finishes after starting registration, so the register screen takes its
        // place in the back stack.
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 微信登录
     */
    private void wx() {
        // Gets the ShareSDK Wechat platform and binds it to this activity. The listener must be
        // set before showUser, since showUser's results are delivered only through it.
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(this);
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Reads the profile keys returned by the WeChat user-info call. toString throws if
                // a key is absent, so all four keys are assumed present.
                name = hashMap.get("nickname").toString();
                headImageUrl = hashMap.get("headimgurl").toString();
                unionid = hashMap.get("unionid").toString();
                openid = hashMap.get("openid").toString();
                wxuser = new Wxuser();
                wxuser.setName(name);
                wxuser.setHeadImageUrl(headImageUrl);
                wxuser.setUnionid(unionid);
                wxuser.setOpenid(openid);
                // The server login starts only after the profile has been copied into wxuser,
                // because wxdl reads wxuser.
                wxdl();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                multipleStatusView.hideLoading();
                throwable.printStackTrace();
                // removeAccount(true) drops the stored WeChat authorization, so the next attempt
                // runs a fresh authorization instead of reusing the failed one.
                wx.removeAccount(true);
                multipleStatusView.hideLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Passing null asks ShareSDK for the profile of the authorizing user itself. The call runs
        // authorization if needed and then reports to onComplete or onError.
        wx.showUser(null);
    }

    /**
     * 微信登录请求
     */
    private void wxdl() {
        // Clears the same cached home and community lists as the other login paths before the
        // request.
        SharedPreferencesUtil.setHomeList(this, "");
        SharedPreferencesUtil.setHomeBanner(this, "");
        SharedPreferencesUtil.setCommunityBanner(this, "");
        SharedPreferencesUtil.setCommunityList(this, "");
        // Identifies the user by the WeChat unionId alone; wxuser is non-null here because wxdl is
        // called only from onComplete after it is built.
        OkHttpUtils.post().url(ApiManager.WxLogin)
                .addParams("unionId", wxuser.getUnionid())
                .addParams("phoneType", "Android")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(LoginActivity.this, e.getMessage(), 0);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(LoginActivity.this, "数据解析错误", 0);
                            return;
                        }
                        try {
                            if (baseData.getStatus().equals("200")) {
                                String info = new JSONObject(response).getString("information");
                                String userinfo = new JSONObject(info).getString("userId");
                                String vip = new JSONObject(info).getString("vip");
                                SharedPreferencesUtil.setVip(getApplicationContext(), vip);
                                SharedPreferencesUtil.setUserId(getApplicationContext(), userinfo);
                                if (TextUtils.isEmpty(SharedPreferencesUtil.getVip(LoginActivity.this)) ||
                                        TextUtils.equals(SharedPreferencesUtil.getVip(LoginActivity.this), "null")) {
                                    SharedPreferencesUtil.setVip(LoginActivity.this, "0");
                                }
                                MobPush.setAlias(userinfo);
                                //一旦登陆成功，设置已经有协议
                                SharedPreferencesUtil.setIsCheck(LoginActivity.this, "1");
                                startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                                finish();
                                multipleStatusView.hideLoading();
                            } else {
                                // A non-200 status means the server logged no one in with this
                                // unionId. The WeChat authorization is cleared and the user is
                                // sent to Guanlianxuanze with the profile.
                                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                                ShareSDK.setActivity(LoginActivity.this);
                                wx.removeAccount(true);
                                // wxuser travels as the "data" extra. Intent.putExtra accepts it
                                // only as a Serializable or Parcelable, so Wxuser must be one of
                                // these.
                                startActivity(new Intent(getApplicationContext(), Guanlianxuanze.class).putExtra("data", wxuser));
                                multipleStatusView.hideLoading();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求短信token
     */
    private void getToken() {
        // First step of the SMS chain. The loading view is shown here and hidden in both
        // callbacks; getYzm shows it again for the second request.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.YZMtoken)
                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(LoginActivity.this, e.getMessage(), 0);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(LoginActivity.this, "数据解析错误", 0);
                            return;
                        }
                        if (baseData.getStatus().equals("200")) {
                            //得到token
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // On success, information is the token string itself, not a nested
                                // object, and getYzm sends it as a header.
                                token = jsonObject.getString("information");
                                LogUtils.e("222222222222222222222222");
                                // getYzm is started only from this success branch, so a code
                                // request never runs without a token from this call.
                                getYzm();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On failure, information carries the server's message; it is written
                            // into token and then shown as the toast text.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                token = jsonObject.getString("information");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            MyToast.show(getApplicationContext(), token, 0);

                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        multipleStatusView.showLoading();
        // Sends the trimmed phone again with the token from getToken in the "token" header; the
        // countdown starts only if this succeeds.
        OkHttpUtils.post().url(ApiManager.YZM)
                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(LoginActivity.this, e.getMessage(), 0);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(LoginActivity.this, "数据解析错误", 0);
                            return;
                        }
                        try {
                            if (baseData.getStatus().equals("200")) {
                                JSONObject jsonObject = new JSONObject(response);
                                // Keeps the code returned by the server so the login click can
                                // compare it with what the user types.
                                yzm = jsonObject.getString("information");
                                // The button is disabled before the first countdown message is
                                // sent, and the handler turns it back on when time reaches zero,
                                // so no second request can start mid-countdown.
                                tvActivityRegisterGetcode.setClickable(false);
                                handler.sendEmptyMessage(1);
                            } else {
                                JSONObject jsonObject = new JSONObject(response);
                                String yzmm = jsonObject.getString("information");
                                MyToast.show(getApplicationContext(), yzmm, 0);

                            }


                        } catch (Exception e) {
                            // Catches Exception rather than only JSONException, so a null status
                            // or a malformed body is printed instead of crashing the callback.
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 屏蔽手机返回键
    @Override
    public void onBackPressed() {
        // Returning without calling super means the back key does nothing on this screen, so the
        // user can leave only by logging in or moving to another screen.
        return;
    }
}
