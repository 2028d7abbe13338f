/*
 * Drives a password reset screen: the user enters a phone number, requests a verification code,
 * types the code and a new password twice, then submits. Requesting a code is a chain: sendCode
 * validates the number and disables the code button, getToken posts the phone to fetch a token
 * into the token field, and getYzm sends that token as a header to request the code and then
 * starts a countdown. The handler runs that countdown one message per second on the shared time
 * field and re-enables the code button at zero. Submitting posts phone, new password and code
 * through Chongzhi, which closes the screen when the status is "200".
 */
package com.braberel.njk.view.dengluzhuce;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Selection;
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

public class ModifyPwdActivity extends BaseActivity {

    /**
     * Fields below are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.et_activity_modify_pwd_phone)
    EditText etActivityModifyPwdPhone;
    @BindView(R.id.tv_activity_modify_pwd_getcode)
    TextView tvActivityModifyPwdGetcode;
    @BindView(R.id.et_activity_modify_pwd_code)
    EditText etActivityModifyPwdCode;
    @BindView(R.id.et_activity_modify_pwd_password)
    EditText etActivityModifyPwdPassword;
    @BindView(R.id.et_activity_modify_pwd_pwdagain)
    EditText etActivityModifyPwdPwdagain;
    @BindView(R.id.iv_activity_modify_pwd_button)
    TextView tvActivityModifyPwdButton;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.ll_xiansi)
    LinearLayout ll_xiansi;
    @BindView(R.id.iv_xiansi)
    ImageView iv_xiansi;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    /**
     * Password visibility flag: 0 means both password fields are masked with the login_btn_bxs
     * icon, 1 means they show plain text with login_btn_xs; only the toggle listener changes it.
     */
    private int xs = 0;
    /**
     * Holds the "information" value from the token request; getYzm sends it as the token header,
     * so getToken must have set it before getYzm runs.
     */
    private String token;
    /**
     * Set from the "data" field of a successful code response in getYzm.
     */
    private String yzm;
    /**
     * Seconds left in the resend countdown; it is 120 when idle and is decremented before each
     * display, so the first label shown is "119 s".
     */
    private int time = 120;
    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread and may update the code button directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled: getYzm sends it once, then this method re-sends
            // it every 1000 ms until time reaches zero.
            if (msg.what == 1) {
                time--;
                if (time > 0) {
                    tvActivityModifyPwdGetcode.setText(time + " s");
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (time == 0) {
                    tvActivityModifyPwdGetcode.setText("点击获取验证码");
                    tvActivityModifyPwdGetcode.setClickable(true);
                    // reset so the countdown works again for the next request
                    time = 120;
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must run before any bound field is used, since initStatusBar and the title setup below
        // read them.
        ButterKnife.bind(this);
        initStatusBar(statusBar);
        tv_xian.setVisibility(View.GONE);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("重置密码");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // xs is 0 on a fresh create, so the first branch picks the masked icon.
        if (xs == 0) {
            iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
        } else {
            iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
        }
        ll_xiansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips xs, swaps the icon and switches both password fields together, so they
                // always share one visibility state.
                if (xs == 0) {
                    iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
                    xs = 1;
                    etActivityModifyPwdPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    );
                    etActivityModifyPwdPwdagain.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    );
                    // setInputType can move the caret, so it is put back after the last character
                    // of each field.
                    Selection.setSelection(etActivityModifyPwdPassword.getText(), etActivityModifyPwdPassword.length());
                    Selection.setSelection(etActivityModifyPwdPwdagain.getText(), etActivityModifyPwdPwdagain.length());
                } else {
                    iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
                    xs = 0;
                    etActivityModifyPwdPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                    );
                    etActivityModifyPwdPwdagain.setInputType(
                            InputType.TYPE_CLASS_TEXT |
                                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                    );
                    // Same caret restore as in the visible branch, after masking again.
                    Selection.setSelection(etActivityModifyPwdPassword.getText(), etActivityModifyPwdPassword.length());
                    Selection.setSelection(etActivityModifyPwdPwdagain.getText(), etActivityModifyPwdPwdagain.length());
                }
            }
        });
        tvActivityModifyPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: phone, code, new password,
                // then the repeat must equal the new password exactly, with no trimming; only a
                // match calls Chongzhi. The phone is checked for emptiness only, not for format.
                if (etActivityModifyPwdPhone.getText().toString().isEmpty()) {
                    MyToast.show(ModifyPwdActivity.this, "请输入手机号", Toast.LENGTH_SHORT);
                } else if (etActivityModifyPwdCode.getText().toString().isEmpty()) {
                    MyToast.show(ModifyPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT);
                } else if (etActivityModifyPwdPassword.getText().toString().isEmpty()) {
                    MyToast.show(ModifyPwdActivity.this, "请再次输入密码", Toast.LENGTH_SHORT);
                } else if (etActivityModifyPwdPwdagain.getText().toString().equals(etActivityModifyPwdPassword.getText().toString())) {
                    Chongzhi();
                } else {
                    MyToast.show(ModifyPwdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * The code button's clickability, switched by sendCode, the network callbacks and the
     * countdown, is what blocks repeat code requests.
     */
    private void initView() {
        tvActivityModifyPwdGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    /**
     * Validates the phone before any request: empty text shows one prompt, a number rejected by
     * CommonUtils.isMobileNO shows another, and only a valid number disables the button and starts
     * getToken. The raw text is checked here while the requests send the trimmed text.
     */
    private void sendCode() {
        String s = etActivityModifyPwdPhone.getText().toString();
        if (s.isEmpty()) {
            MyToast.show(this, "请输入手机号", Toast.LENGTH_SHORT);
        } else {
            if (CommonUtils.isMobileNO(s)) {
                tvActivityModifyPwdGetcode.setClickable(false);
                getToken();
            } else {
                MyToast.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so the handler does not update views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        // Asks OkHttpUtils to cancel calls registered under this activity as their tag.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * First step of the code request: posts the trimmed phone with status "2" to
     * ApiManager.YZMtoken while the loading view is shown.
     */
    private void getToken() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.YZMtoken)
                .addParams("phone", etActivityModifyPwdPhone.getText().toString().trim())
                .addParams("status", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the code button is made clickable again so the user
                        // can retry, and the exception message is shown.
                        multipleStatusView.hideLoading();
                        tvActivityModifyPwdGetcode.setClickable(true);
                        MyToast.show(ModifyPwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        // BaseData is used only to read the status; the token itself is read from
                        // the raw JSON below.
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(ModifyPwdActivity.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (baseData.getStatus().equals("200")) {
                            JSONObject j = null;
                            try {
                                j = new JSONObject(response);
                                // The token is the top-level "information" field; getYzm is
                                // chained only after it is stored.
                                token = j.getString("information");
                                LogUtils.e("222222222222222222222222");
                                getYzm();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // On a non-200 status the same field carries the text to show, so it
                            // is read into token, displayed, and the code button is enabled again.
                            JSONObject j = null;
                            try {
                                j = new JSONObject(response);
                                token = j.getString("information");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            tvActivityModifyPwdGetcode.setClickable(true);
                            MyToast.show(ModifyPwdActivity.this, token, Toast.LENGTH_SHORT);
                        }


                    }
                });
    }

    /**
     * Second step: posts the trimmed phone to ApiManager.YZM with the token from getToken as the
     * "token" header.
     */
    private void getYzm() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.YZM)
                .addParams("phone", etActivityModifyPwdPhone.getText().toString().trim())
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        tvActivityModifyPwdGetcode.setClickable(true);
                        MyToast.show(ModifyPwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        BaseData data = GsonUtils.fromJson(response, BaseData.class);
                        if (data == null) {
                            MyToast.show(ModifyPwdActivity.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        // On success the button stays disabled and message 1 starts the countdown
                        // from 120; on failure the server message is shown and the button is
                        // enabled again.
                        if (data.getStatus().equals("200")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                yzm = jsonObject.getString("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            tvActivityModifyPwdGetcode.setClickable(false);
                            handler.sendEmptyMessage(1);
                        } else {
                            tvActivityModifyPwdGetcode.setClickable(true);
                            MyToast.show(ModifyPwdActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Submits the reset: the password comes from the repeat field, which equals the first because
     * the submit listener calls this only after that check; phone and code are trimmed, the
     * password is not.
     */
    private void Chongzhi() {
        multipleStatusView.showLoading();
        OkHttpUtils
                .post()
                .url(ApiManager.Findpsw)
                .addParams("phone", etActivityModifyPwdPhone.getText().toString().trim())
                .addParams("password", etActivityModifyPwdPwdagain.getText().toString())
                .addParams("authCode", etActivityModifyPwdCode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No button is re-enabled here, since the submit button is never disabled.
                        multipleStatusView.hideLoading();
                        MyToast.show(ModifyPwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is read straight from the JSON: on "200" the screen
                            // closes, otherwise the "information" text is shown. A body that is
                            // not valid JSON only prints a stack trace and leaves the screen open.
                            if ("200".equals(jsonObject.getString("status"))) {
                                MyToast.show(ModifyPwdActivity.this, "修改成功，请登录", Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                JSONObject jsonObject1 = new JSONObject(response);
                                String message = jsonObject1.getString("information");
                                MyToast.show(ModifyPwdActivity.this, message, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
