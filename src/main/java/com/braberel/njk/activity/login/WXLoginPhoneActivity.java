/*
 * Shows the step where a phone number is linked to a WeChat login, with a phone field, a code
 * field, a get-code button and a login button. Both click listeners receive this activity, so they
 * can reach its public fields. onMessage turns messages with what 1 into a once-per-second
 * countdown on the get-code button, and the shared countdown field carries the remaining seconds
 * between messages.
 */
package com.braberel.njk.activity.login;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.app.core.ui.login.GetCodeClickListener;
import shared.app.core.ui.login.LoginClickListener;

public class WXLoginPhoneActivity extends BaseActivity {
    /**
     * Seconds left before the get-code button is restored. Each message with what 1 lowers it by
     * one, and it is reset to 120 once it reaches 0.
     */
    public int countdown = 120;
    public EditText etPhone;
    public EditText etCode;
    public TextView tvGetCode;
    public TextView tvLogin;
    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_wx_login_phone, null);
        contentView.addView(view);
        titleView.setText("关联手机号");

        etPhone = view.findViewById(R.id.et_wx_login_phone);
        etCode = view.findViewById(R.id.et_wx_login_phone_code);
        tvGetCode = view.findViewById(R.id.tv_wx_login_get_code);
        tvLogin = view.findViewById(R.id.tv_wx_login);

        tvGetCode.setOnClickListener(new GetCodeClickListener(this));
        tvLogin.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public void onMessage(Message message) {
        // Each message with what 1 is one tick. Starting from 120, the first tick shows "119 s".
        // After 119 more ticks the count reaches 0, the label and clickability come back, and the
        // counter is refilled for the next request. If countdown is already below zero, the tick
        // does nothing.
        if (message.what == 1) {
            countdown--;
            if (countdown > 0) {
                tvGetCode.setText(countdown + " s");
                // Re-posting the same message one second later keeps the countdown going. When the
                // count hits 0, nothing is posted, which is what stops it.
                handler.sendEmptyMessageDelayed(1
                        , 1000);
            } else if (countdown == 0) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
                countdown = 120;
            }
        }
    }
}
