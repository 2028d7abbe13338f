/*
 * Links a Wxuser to a phone account: the user enters a phone number, requests a verification code
 * through a token-then-code exchange, types the code, and after a server check of the number moves
 * on to the next screen with the phone and the Wxuser. The calls must run in order. getToken
 * stores token, which getYzm sends as a header. getYzm stores the expected code in yzm, which
 * register compares with the input before Panduan runs. A Handler drives a 120-second countdown on
 * the get-code button while that button is unclickable.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.BaseData;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.utils.Wxuser;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Guanlianchuangxin extends BaseActivity {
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
    /**
     * Holds the header value for getYzm after a 200 from getToken; after a failed getToken it
     * holds the server's message text instead.
     */
    private String token;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    /**
     * Seconds left on the countdown; it is reset to 120 on reaching zero so the next code request
     * starts a full cycle.
     */
    private int time = 120;
    /**
     * Code returned by the server in getYzm. It starts empty, so register rejects any input until
     * a code has been fetched, since the two or more characters it requires never equal the empty
     * string.
     */
    private String yzm = "";
    /**
     * Read from the launching intent's "data" extra and only forwarded to the next screen; it is
     * null if that extra was absent.
     */
    private Wxuser wxuser;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the activity; message 1 is one countdown tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: the first tick after a code is sent turns 120 into 119 and shows
                    // "119 s". Each tick schedules the next one second later, so on the 120th tick
                    // time reaches 0 and the button is restored.
                    time--;
                    if (time > 0) {

                        tvActivityRegisterGetcode.setText(time + " s");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else if (time == 0) {

                        tvActivityRegisterGetcode.setText("获取验证码");
                        // Re-enables the button that getYzm disabled before starting the
                        // countdown.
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
        setContentView(R.layout.activity_phone_register);
        // Binds the @BindView fields by looking them up in the inflated layout, so it must come
        // after setContentView and before any view is touched below.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        wxuser = (Wxuser) getIntent().getSerializableExtra("data");
        initTitleBar();
        initView();
        tv_xian.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler does not update views after the activity is
        // gone, and cancels requests tagged with this activity, the tag that Panduan sets.
        handler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("微信关联农极客");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        // The whole left title area, not just the icon, closes the screen.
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
                //判断验证码
                if (etActivityRegisterCode.getText().toString().length()>1){
                    // Only a length check: at least two characters are needed before register
                    // compares the input with yzm.
                    register();
                }else {
                    com.braberel.njk.util.MyToast.show(Guanlianchuangxin.this, "请输入验证码", 0);
                }
            }
        });
    }

    /**
     * 校验手机号后获取token
     */
    private void sendCode() {
        // Validation uses the untrimmed text, while the requests below send the trimmed text.
        String phone = etActivityRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            com.braberel.njk.util.MyToast.show(this, "请输入手机号", 0);
        } else if (!CommonUtils.isMobileNO(phone)) {
            com.braberel.njk.util.MyToast.show(this, "请输入正确的手机号", 0);

        } else {
            getToken();         //通过token来获取验证码
        }
    }

    /**
     * 获取token，成功后再获取验证码
     */
    private void getToken() {
        // Stays up until one of the callbacks hides it; on success getYzm shows it again for the
        // second request.
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.YZMtoken)
                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .addParams("status", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Guanlianchuangxin.this, e.getMessage(), 0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        // The response is parsed twice: into BaseData for the status, then as raw
                        // JSON to read the "information" value.
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(Guanlianchuangxin.this, "数据解析错误", 0);
                        } else {
                            // Status is compared as the string "200"; any other value takes the
                            // error branch.
                            if (baseData.getStatus().equals("200")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    token = jsonObject.getString("information");
                                    // getYzm is called only here, so a code is never requested
                                    // without a token taken from this response.
                                    getYzm();

                                } catch (JSONException e) {
                                    // A missing "information" key ends the flow with only a stack
                                    // trace, and no code is requested.
                                    e.printStackTrace();
                                }

                            } else {
                                // 失败时 information 为错误提示
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // If this throws, token keeps its previous value (null before
                                    // any success), and the toast below shows that value.
                                    token = jsonObject.getString("information");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                MyToast.show(Guanlianchuangxin.this, token, 0);
                            }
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
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Guanlianchuangxin.this, e.getMessage(), 0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(Guanlianchuangxin.this, "数据解析错误", 0);
                        } else {
                            try {
                                if (baseData.getStatus().equals("200")) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The expected code comes back in the response and is kept for
                                    // the local comparison in register.
                                    yzm = jsonObject.getString("information");
                                    // Disabled before the first tick so a code cannot be requested
                                    // again until the countdown restores the button.
                                    tvActivityRegisterGetcode.setClickable(false);
//获取验证码之后界面倒计时120s可重新获取验证码
                                    handler.sendEmptyMessage(1);
                                } else {
                                    JSONObject jsonObject = new JSONObject(response);
                                    MyToast.show(Guanlianchuangxin.this, jsonObject.getString("information"), 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    //注册农极客接口
    private void register() {
        // The phone is checked again because it may have been edited after the code was sent.
        String phone = etActivityRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            MyToast.show(this, "请输入手机号", 0);
        } else if (!CommonUtils.isMobileNO(phone)) {
            MyToast.show(this, "请输入正确的手机号", 0);
        } else {
            // Exact, case-sensitive comparison against the trimmed input.
            if (yzm.equals(etActivityRegisterCode.getText().toString().trim())){
Panduan();          //验证手机号码是否已注册
            }else {
                MyToast.show(this, "验证码不正确请重新输入", 0);
            }

        }
    }
    /**
     * 验证手机号码
     */
    private void Panduan() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.PhoneIfRegister)
                .tag(this)
                .addParams("phone",etActivityRegisterPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(Guanlianchuangxin.this, e.getMessage(), 0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response,BaseData.class);
                        if (baseData==null){
                            MyToast.show(Guanlianchuangxin.this,"数据解析错误", 0);
                        }else {
                            try {
                                // A 200 opens Guanlianwanchengzhuce with the trimmed phone and
                                // wxuser; this activity is not finished, so it stays on the back
                                // stack.
                                if (baseData.getStatus().equals("200")){
                                    startActivity(new Intent(Guanlianchuangxin.this, Guanlianwanchengzhuce.class).putExtra("phone", etActivityRegisterPhone.getText().toString().trim())
                                            .putExtra("data",wxuser));
                                }else {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Other statuses show the server's "information" text.
                                    MyToast.show(Guanlianchuangxin.this,jsonObject.getString("information"), 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

}
