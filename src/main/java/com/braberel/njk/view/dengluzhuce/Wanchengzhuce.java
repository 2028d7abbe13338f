/*
 * Runs the final registration step: it receives a phone number through the launching Intent and
 * collects a nickname, a password typed twice, an optional invitation code and a job picked from a
 * radio group, then posts them to the registration endpoint. onCreate binds the views, and then
 * initView wires the back button, the password-visibility toggle, the code button, the register
 * button and the job listener. The job listener keeps zhiye in step with the checked radio button,
 * and register reads zhiye together with the phone value stored in onCreate. On a "200" response
 * the user id and vip value are saved to shared preferences, and the main tabs or the login screen
 * is opened.
 */
package com.braberel.njk.view.dengluzhuce;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Wanchengzhuce extends BaseActivity {
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.et_activity_register_phone)
    EditText etActivityRegisterPhone;
    @BindView(R.id.tv_activity_register_getcode)
    TextView tvActivityRegisterGetcode;
    @BindView(R.id.et_nicheng)
    EditText et_nicheng;

    @BindView(R.id.et_activity_register_password)
    EditText etActivityRegisterPassword;
    @BindView(R.id.et_activity_register_invitation_code)
    EditText et_activity_register_invitation_code;
    @BindView(R.id.et_activity_register_pwdagain)
    EditText etActivityRegisterPwdagain;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_register)
    TextView tvRegister;
    /**
     * Phone number from the launching Intent's "phone" extra, null if the extra is absent;
     * register sends this value, not the text typed in the phone input field.
     */
    private String phone;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.ll_xiansi)
    LinearLayout ll_xiansi;
    @BindView(R.id.iv_xiansi)
    ImageView iv_xiansi;
    /**
     * Password visibility flag: 0 means both password fields are masked, 1 means they are shown;
     * the toggle flips it together with the icon.
     */
    private int xs = 0;
    @BindView(R.id.rg_zhiye)
    RadioGroup rg_zhiye;
    private RadioButton radioButton;
    @BindView(R.id.rb_zzh)
    RadioButton rb_zzh;
    @BindView(R.id.rb_jxs)
    RadioButton rb_jxs;
    @BindView(R.id.rb_cj)
    RadioButton rb_cj;
    @BindView(R.id.rb_qt)
    RadioButton rb_qt;
    ArrayList<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Text of the checked job radio button; it stays empty until a choice is made, and register
     * stops while it is empty.
     */
    private String zhiye = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangcheng_zhuce);
        // Must run after setContentView, because the binding searches the content just inflated,
        // and before the init calls below, which use the bound fields.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        initTitleBar();
        initView();
        tv_xian.setVisibility(View.GONE);
        // Read after the views are set up; the value is kept for register and is not shown in the
        // phone field.
        phone = getIntent().getStringExtra("phone");

    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("注册");
    }

    private void initView() {
        // The visible-password text type shows the invitation code unmasked, unlike the password
        // fields, which start masked.
        et_activity_register_invitation_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        tvActivityRegisterGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back explicitly starts RegisterActivity and finishes this screen instead of
                // returning through the back stack.
                startActivity(new Intent(Wanchengzhuce.this, RegisterActivity.class));
                finish();
            }
        });
        // xs is still 0 at this point, so the masked icon is the one set, matching the fields'
        // starting masked state.
        if (xs == 0) {
            iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
        } else {
            iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
        }
        ll_xiansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xs == 0) {
                    iv_xiansi.setImageResource(R.mipmap.login_btn_xs);
                    xs = 1;
                    etActivityRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etActivityRegisterPwdagain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // each field's current text.
                    Selection.setSelection(etActivityRegisterPassword.getText(), etActivityRegisterPassword.length());
                    Selection.setSelection(etActivityRegisterPwdagain.getText(), etActivityRegisterPwdagain.length());
                } else {
                    iv_xiansi.setImageResource(R.mipmap.login_btn_bxs);
                    xs = 0;
                    etActivityRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etActivityRegisterPwdagain.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Selection.setSelection(etActivityRegisterPassword.getText(), etActivityRegisterPassword.length());
                    Selection.setSelection(etActivityRegisterPwdagain.getText(), etActivityRegisterPwdagain.length());
                }
            }
        });
        rg_zhiye.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Resolves the checked id to its button and stores that button's label as the job;
                // for example, checking a button labelled X sets zhiye to X.
                radioButton = (RadioButton) findViewById(rg_zhiye.getCheckedRadioButtonId());
                zhiye = radioButton.getText().toString();
                LogUtils.e("222222222222222" + zhiye);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks only the phone input field: if it is empty or rejected by CommonUtils.isMobileNO, a
     * toast is shown and the method returns; a valid number just makes the code button
     * unclickable.
     */
    private void sendCode() {
        String phone = etActivityRegisterPhone.getText().toString();
        if (phone.isEmpty()) {
            MyToast.show(this, "请输入手机号", Toast.LENGTH_SHORT);
            return;
        }
        if (!CommonUtils.isMobileNO(phone)) {
            MyToast.show(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }
        tvActivityRegisterGetcode.setClickable(false);
    }

    /**
     * Validates in a fixed order (job, nickname, non-empty password, matching confirmation) and
     * stops with a toast at the first failure. Only after all checks pass does it show the loading
     * view and disable the register button, so a second tap cannot post the form again while a
     * request is pending.
     */
    private void register() {
        if (zhiye.isEmpty()) {
            MyToast.show(this, "请选择职业", Toast.LENGTH_SHORT);
            return;
        }
        String nickname = et_nicheng.getText().toString();
        if (nickname.isEmpty()) {
            MyToast.show(this, "请输昵称", Toast.LENGTH_SHORT);
            return;
        }
        String password = etActivityRegisterPassword.getText().toString();
        if (password.isEmpty()) {
            MyToast.show(this, "请再次输入密码", Toast.LENGTH_SHORT);
            return;
        }
        String pwdAgain = etActivityRegisterPwdagain.getText().toString();
        // The password is already known to be non-empty, so an empty confirmation also fails here.
        if (!pwdAgain.equals(password)) {
            MyToast.show(this, "两次密码输入不一致", Toast.LENGTH_SHORT);
            return;
        }
        // The invitation code is optional; a code of only spaces trims to an empty string and is
        // sent as empty.
        String code = et_activity_register_invitation_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        multipleStatusView.showLoading();
        tvRegister.setClickable(false);
        // Posts form parameters to ApiManager.Zhuce; phone comes from the Intent extra and job
        // from the radio-group label.
        OkHttpUtils.post().url(ApiManager.Zhuce)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("nickName", nickname)
                .addParams("invitationCode", code)
                .addParams("job", zhiye)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the loading view and the disabled button so the user can retry,
                        // then shows the exception's message.
                        multipleStatusView.hideLoading();
                        tvRegister.setClickable(true);
                        MyToast.show(Wanchengzhuce.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        tvRegister.setClickable(true);
                        // The loading view and button are reset first, so every exit below leaves
                        // the screen usable; a null parse result is reported as a data error.
                        BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                        if (baseData == null) {
                            MyToast.show(Wanchengzhuce.this, "数据解析错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        try {
                            // Only the status string "200" counts as success; for any other status
                            // the information text is shown and the user stays on this screen.
                            if (baseData.getStatus().equals("200")) {
                                String information = new JSONObject(response).getString("information");
                                // The length of information chooses the branch. More than 10
                                // characters is parsed as a JSON object holding userId and vip;
                                // otherwise the text is shown and login opens. For example,
                                // {"userId":"1","vip":"0"} (24 characters) is parsed, while a
                                // 3-character message goes to login.
                                if (information.length() > 10) {
                                    MyToast.show(Wanchengzhuce.this, "注册成功", Toast.LENGTH_SHORT);
                                    String userId = new JSONObject(information).getString("userId");
                                    String vip = new JSONObject(information).getString("vip");
                                    SharedPreferencesUtil.setVip(getApplicationContext(), vip);
                                    SharedPreferencesUtil.setUserId(getApplicationContext(), userId);
                                    // A vip that was stored as empty or as the literal text "null"
                                    // is overwritten with "0", so later reads get a concrete
                                    // value.
                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getVip(Wanchengzhuce.this))
                                            || TextUtils.equals(SharedPreferencesUtil.getVip(Wanchengzhuce.this), "null")) {
                                        SharedPreferencesUtil.setVip(Wanchengzhuce.this, "0");
                                    }
                                    startActivity(new Intent(getApplicationContext(),
                                            MainTabActivity.class));
                                } else {
                                    MyToast.show(Wanchengzhuce.this, information, Toast.LENGTH_SHORT);
                                    startActivity(new Intent(getApplicationContext(),
                                            LoginActivity.class));
                                }
                                // Both branches of a "200" response close this screen after
                                // starting the next one.
                                finish();
                            } else {
                                JSONObject jsonObject = new JSONObject(response);
                                String information = jsonObject.getString("information");
                                MyToast.show(Wanchengzhuce.this, information, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            // A missing information, userId or vip key lands here and is only
                            // printed; the loading view and button were already reset above.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
