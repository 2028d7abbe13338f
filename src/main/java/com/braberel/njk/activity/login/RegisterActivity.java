/*
 * Builds the first registration step: phone number, SMS code and the agreement box. It also serves
 * as the first step of linking a WeChat account to a new account, decided by the isWxLoginRegister
 * extra. startRegisterNext carries the entered data and any WeChat extras on to
 * RegisterNextActivity. onMessage runs the code button countdown.
 */
package com.braberel.njk.activity.login;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.app.main.ui.login.RegisterGetCodeListener;
import shared.app.main.ui.login.RegisterNextListener;
import shared.app.main.ui.login.RegisterPrivacyListener;
import shared.app.main.ui.login.RegisterUserAgreementListener;

public class RegisterActivity extends BaseActivity {

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeView; //获取验证码
    public CheckBox agreementCheck; //同意协议
    public TextView userAgreementView; //用户协议
    public TextView privacyView; //隐私政策
    public TextView nextButton; //下一步

    public int countdown = 120;

    /**
     * Read from the starting intent. When true, the WeChat avatar and openId are kept and passed
     * on to the next step.
     */
    public boolean wxLoginRegister = false; //是否微信登录点关联

    public String wxHead = ""; //微信头像
    public String openId = "";

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_register, null);
        contentView.addView(view);
        this.titleView.setText("注册");

        phoneEdit = view.findViewById(R.id.et_register_phone);
        codeEdit = view.findViewById(R.id.et_register_code);
        getCodeView = view.findViewById(R.id.tv_register_get_code);
        agreementCheck = view.findViewById(R.id.cb_register);
        userAgreementView = view.findViewById(R.id.tv_register_user);
        privacyView = view.findViewById(R.id.tv_register_privacy);
        nextButton = view.findViewById(R.id.tv_register);

        // A missing extra defaults to false, so a plain registration needs no extras.
        wxLoginRegister = getIntent().getBooleanExtra("isWxLoginRegister", false);

        if (wxLoginRegister) {
            wxHead = getIntent().getStringExtra("wxHead");
            openId = getIntent().getStringExtra("openId");
            titleView.setText("微信关联农极客");
        }
        userAgreementView.setOnClickListener(new RegisterUserAgreementListener(this));
        privacyView.setOnClickListener(new RegisterPrivacyListener(this));
        getCodeView.setOnClickListener(new RegisterGetCodeListener(this));
        nextButton.setOnClickListener(new RegisterNextListener(this));
    }

    /**
     * The SMS code travels under the key "code". The WeChat extras are added only in linking mode.
     * finish() removes this step, so going back from the next step skips it.
     */
    public final void startRegisterNext(String cityId, String provinceId, String phone, String smsCode) {
        Intent intent = new Intent(context, RegisterNextActivity.class);
        if (wxLoginRegister) {
            intent.putExtra("wxHead", wxHead);
            intent.putExtra("openId", openId);
            intent.putExtra("isWxLoginRegister", wxLoginRegister);
        }
        intent.putExtra("cityId", cityId);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("phone", phone);
        intent.putExtra("code", smsCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void onMessage(Message msg) {
        // Each message 1 removes a second and reposts after 1000 ms. At zero the label returns,
        // the button becomes clickable and the count resets to 120.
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
