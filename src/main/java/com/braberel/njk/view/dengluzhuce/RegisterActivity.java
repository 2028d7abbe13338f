/*
 * Drives phone-number registration in two chained flows. The get-code button validates the number,
 * fetches a token, then requests a verification code with that token in a header. It stores the
 * server's returned code in yzm and starts a countdown through the Handler. The register button
 * compares the typed code with yzm locally, then sends the phone number to the server and, on
 * status "200", passes the phone to Wanchengzhuce. Each request shows the loading view, is tagged
 * with the activity so onDestroy can cancel it, and hides the loading view in both of its
 * callbacks.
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
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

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
    /**
     * Set from the "information" field of the token response. After a "200" it is sent as the
     * token header by getYzm; after any other status it holds the server's message and is only
     * shown as a toast.
     */
    private String token;

    /**
     * Seconds left before the get-code button is enabled again; each Handler tick lowers it, and
     * it is restored to 120 when it reaches 0.
     */
    private int time = 120;
    /**
     * Code returned by the server in getYzm; register compares the trimmed input against it before
     * any registration request.
     */
    private String yzm ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        // Must run after setContentView so the bound ids exist in the inflated layout; the status
        // bar and title-bar fields are used on the next lines.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        initTitleBar();
        initView();
        tv_xian.setVisibility(View.GONE);
    }


    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;

    private void initTitleBar() {

        tvPublicTitlebarCenter.setText("注册");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);


        // Opens LoginActivity explicitly rather than relying on the back stack, then finishes so
        // this screen is not kept.
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    private void initView() {
        tvActivityRegisterGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendCode runs only when CommonUtils.isFastClick returns true; otherwise the tap
                // is ignored.
                if (CommonUtils.isFastClick()) {
                    sendCode();
                }
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least two characters in the code field, counted untrimmed, before
                // the click guard; shorter input, including an empty field, only shows a toast.
                if (etActivityRegisterCode.getText().toString().length() > 1) {
                    if (CommonUtils.isFastClick()) {
                        register();

                    }
                } else {
                    MyToast.show(getApplicationContext(), "请输入验证码", 0);
                }
            }
        });
    }

    /**
     * Checks the phone for emptiness first and then CommonUtils.isMobileNO, so an empty field gets
     * its own message; only a passing number starts the token request.
     */
    private void sendCode() {

        String phoneNO = etActivityRegisterPhone.getText().toString();
        if (phoneNO.isEmpty()) {
            MyToast.show(getApplicationContext(), "请输入手机号", 0);
            return;
        }
        if (!CommonUtils.isMobileNO(phoneNO)) {
            MyToast.show(getApplicationContext(), "请输入正确的手机号", 0);
            return;
        }
        getToken();
    }

    /**
     * First of the two requests for a code: posts the trimmed phone with status "1" and, on status
     * "200", stores information as token and chains straight into getYzm.
     */
    private void getToken() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.YZMtoken)

                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .addParams("status", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData != null) {
                            String status = baseData.getStatus();
                            // Any status other than "200" treats information as error text: it
                            // overwrites token, is shown to the user, and no code request follows.
                            if (status.equals("200")) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    token = object.getString("information");
                                    LogUtils.e("222222222222222222222222");
                                    getYzm();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            } else {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    token = object.getString("information");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                MyToast.show(getApplicationContext(), token, 0);
                            }

                        } else {
                            MyToast.show(RegisterActivity.this, "数据解析错误", Toast.LENGTH_SHORT);
                        }
                    }
                });

    }


    /**
     * Depends on token from a successful getToken and sends it as a header along with the phone.
     * On "200" the returned information becomes yzm, the get-code button is made unclickable, and
     * the countdown starts with an immediate message.
     */
    private void getYzm() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.YZM)

                .addParams("phone", etActivityRegisterPhone.getText().toString().trim())
                .addHeader("token", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData != null) {
                            try {
                                if (baseData.getStatus().equals("200")){
                                    JSONObject object = new JSONObject(response);
                                    yzm= object.getString("information");
                                    tvActivityRegisterGetcode.setClickable(false);
                                    // Example: the first message takes time from 120 to 119 and
                                    // shows "119 s"; later messages arrive one second apart, so
                                    // the button is restored about 119 seconds after the code
                                    // arrives.
                                    handler.sendEmptyMessage(1);
                                }else {
                                    JSONObject object = new JSONObject(response);
                                    MyToast.show(getApplicationContext(),object.getString("information"), 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            MyToast.show(RegisterActivity.this, "数据解析错误", Toast.LENGTH_SHORT);
                        }
                    }
                });

    }


    /**
     * Countdown loop: each message with what == 1 lowers time and posts itself again one second
     * later until time reaches 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time--;
                if (time > 0) {
                    tvActivityRegisterGetcode.setText(time + " s");
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (time == 0) {
                    tvActivityRegisterGetcode.setText("获取验证码");
                    tvActivityRegisterGetcode.setClickable(true);
                    // reset so the next request counts down again
                    time = 120;
                }
            }
        }
    };

    /**
     * super.onBackPressed finishes this activity as usual; LoginActivity is then started
     * explicitly so back always leads there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity so their callbacks do not touch
        // views after destroy; removing the handler's messages stops the countdown.
        OkHttpUtils.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Checks in order that the phone is present, that its format passes, and that the trimmed code
     * equals yzm; Panduan is called only when all three hold.
     */
    private void register() {
        String phone = etActivityRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            MyToast.show(getApplicationContext(), "请输入手机号", 0);
            return;
        }
        if (!CommonUtils.isMobileNO(phone)) {
            MyToast.show(getApplicationContext(), "请输入正确的手机号", 0);
            return;
        }
        //判断验证码是否正确
        if (yzm.equals(etActivityRegisterCode.getText().toString().trim())){
            Panduan();
        }else {
            MyToast.show(getApplicationContext(), "验证码不正确请重新输入", 0);
        }

    }

    /**
     * 验证手机号是否注册
     */
    private void Panduan() {
        // Posts the trimmed phone. Status "200" opens Wanchengzhuce with the phone as the "phone"
        // extra and finishes; any other status shows the server's information text.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.PhoneIfRegister)
                .tag(this)
                .addParams("phone",etActivityRegisterPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        // A null parse result means the body could not be read as BaseData and
                        // gets a generic message; JSON errors while reading information are only
                        // logged.
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData != null) {
                            try {
                                if (baseData.getStatus().equals("200")){
                                    startActivity(new Intent(RegisterActivity.this,Wanchengzhuce.class).putExtra("phone",etActivityRegisterPhone.getText().toString().trim()));
                                    finish();
                                }else {
                                    JSONObject object = new JSONObject(response);
                                    MyToast.show(getApplicationContext(),object.getString("information"), 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            MyToast.show(RegisterActivity.this, "数据解析错误", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }


}
