/*
 * Links a WeChat user, received as the Wxuser intent extra "data", to a phone number by SMS code.
 * Tapping the get-code view validates the phone, then chains two POSTs: getToken stores the
 * server's token and then calls getYzm, which stores the returned code in yzm and starts a
 * countdown on the handler. Tapping the submit view checks the typed code against yzm and calls
 * getWxGL, which sends the phone, code and WeChat fields. On success it saves the returned userId
 * and opens MainTabActivity. The fields token, yzm and time carry state between these callbacks,
 * so each step depends on the one before it.
 */
package com.braberel.njk.view.dengluzhuce;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信关联已有手机号
 */
public class Guanlianyiuoushoujihao extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate looks up each of these views by the id in its annotation; they
     * stay null until then.
     */
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.et_activity_register_phone)
    EditText etActivityRegisterPhone;
    @BindView(R.id.tv_activity_register_getcode)
    TextView tvActivityRegisterGetcode;
    @BindView(R.id.et_activity_register_code)
    EditText etActivityRegisterCode;
    @BindView(R.id.et_activity_register_password)
    EditText etActivityRegisterPassword;
    @BindView(R.id.et_activity_register_pwdagain)
    EditText etActivityRegisterPwdagain;
 @BindView(R.id.multipleStatusView)
 MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_register)
    TextView tvRegister;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;

    /**
     * Seconds left on the resend countdown. getYzm resets it to 120 and the handler counts it
     * down.
     */
    private int time = 120;
    /**
     * Set only by a successful getToken and sent as a header by getYzm, which runs only after it
     * has been set.
     */
    private String token;
    /**
     * Code returned by the server in getYzm; register compares the typed code against it before
     * linking.
     */
    private String yzm = "";
    /**
     * getWxGL reads its head image URL, unionid, openid and name as request parameters.
     */
    private Wxuser wxuser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        wxuser = (Wxuser) getIntent().getSerializableExtra("data");
       // The layout is shared with phone registration, so this screen relabels the submit view and
       // hides tv_xian itself.
       tvRegister.setText("完成");
        initTitleBar();
        initView();
        tv_xian.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("关联手机号");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        // The whole left container, not only the arrow image, closes the screen.
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }

    private void initView() {
        tvActivityRegisterGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
       tvRegister.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The length is checked before trimming: "5" gets the prompt toast, while
                       // "52" goes on to register.
                       if (etActivityRegisterCode.getText().toString().length()>1) {
                           register();
                       }else {
                           MyToast.show(Guanlianyiuoushoujihao.this, "请输入验证码", Toast.LENGTH_SHORT);
                       }
                   }
               });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // register repeats these checks, because the phone can still be edited after a code has
        // been requested.
        String phone = etActivityRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            MyToast.show(this, "请输入手机号", Toast.LENGTH_SHORT);
            return;
        } else if (!CommonUtils.isMobileNO(phone)) {
            MyToast.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }
        getToken();
    }
    /**
     * 获取验证码token
     */
    private void getToken() {
        // Each callback below hides the loading view before it does anything else, so no path
        // leaves it showing.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.YZMtoken)
                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .addParams("status", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Guanlianyiuoushoujihao.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        // A null result is treated as an unparsable response, and the chain stops
                        // with a toast.
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(Guanlianyiuoushoujihao.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The status is compared as the string "200", not as a number.
                        if (baseData.getStatus().equals("200")) {
                            try {
                                // The body is parsed again with org.json to read the token from
                                // its "information" field.
                                JSONObject object = new JSONObject(response);
                                token = object.getString("information");
                                // getYzm is called only from here, so its token header always
                                // holds the value just stored.
                                getYzm();
                            } catch (JSONException e) {
                                // If "information" is missing, the chain stops with only a stack
                                // trace, and the loading view is already hidden.
                                e.printStackTrace();
                            }
                        } else {
                            MyToast.show(Guanlianyiuoushoujihao.this, baseData.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });

    }
    /**
     * 获取验证码
     */
    private void getYzm() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.YZM)
                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .addHeader("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Guanlianyiuoushoujihao.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(Guanlianyiuoushoujihao.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        try {
                            if (baseData.getStatus().equals("200")) {
                                JSONObject object = new JSONObject(response);
                                yzm = object.getString("information");
                                // This blocks further requests until the handler counts down to
                                // zero and makes the view clickable again.
                                tvActivityRegisterGetcode.setClickable(false);
                                // restart the countdown for every new code
                                time = 120;
                                handler.sendEmptyMessage(1);
                            } else {
                                // On failure the toast shows the body's "information" field, not
                                // BaseData's message as in getToken.
                                JSONObject object = new JSONObject(response);
                                MyToast.show(Guanlianyiuoushoujihao.this, object.getString("information") , Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * 关联手机号
     */
    private void register() {
        String phone = etActivityRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            MyToast.show(this, "请输入手机号", Toast.LENGTH_SHORT);
            return;
        }
        // These are the same two checks as in sendCode, applied again to the phone's current text.
        if (!CommonUtils.isMobileNO(phone)) {
            MyToast.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }

        // The trimmed code must match the server-returned code exactly; on a mismatch no request
        // is sent.
        if (yzm.equals(etActivityRegisterCode.getText().toString().trim())) {
            getWxGL();
        }else {
            MyToast.show(this, "验证码不正确请重新输入", Toast.LENGTH_SHORT);
        }


    }

    private void getWxGL() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.WxRelevanceAccount)
                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .addParams("authCode", etActivityRegisterCode.getText().toString().trim())
                .addParams("headimgurl", wxuser.getHeadImageUrl())
                .addParams("unionid", wxuser.getUnionid())
                .addParams("openid",wxuser.getOpenid())
                .addParams("nickname", wxuser.getName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Guanlianyiuoushoujihao.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(Guanlianyiuoushoujihao.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        try {
                            if (baseData.getStatus().equals("200")) {
                                JSONObject object = new JSONObject(response);
                                String info = object.getString("information");
                                // "information" holds a JSON string of its own, which is parsed a
                                // second time to reach "userId".
                                JSONObject object1 = new JSONObject(info);
                                String uid = object1.getString("userId");
                                SharedPreferencesUtil.setUserId(getApplicationContext(),uid);
                                Intent intent = new Intent(Guanlianyiuoushoujihao.this,MainTabActivity.class);
                                startActivity(intent);
                               // Finishing here means Back from the main tab does not return to
                               // this screen.
                               finish();

                            } else {
                                JSONObject object = new JSONObject(response);
                                MyToast.show(Guanlianyiuoushoujihao.this, object.getString("information"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Countdown ticker. Built without a Looper, it runs on the thread that constructs the
     * activity. Worked example: getYzm sets time to 120 and posts what 1 at once, so the view
     * shows "119 s". Each tick after that is one second later, until the tick that brings time to
     * 0 restores the label and clickability, about 119 s after the start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time--;
                if (time > 0) {
                    tvActivityRegisterGetcode.setText(time + " s");
                    // Another tick is queued only while time is positive, so the chain ends by
                    // itself at zero.
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (time == 0) {
                    tvActivityRegisterGetcode.setText("获取验证码");
                    tvActivityRegisterGetcode.setClickable(true);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing every pending tick stops the handler from touching views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
