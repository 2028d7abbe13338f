/*
 * Builds the password reset screen inside the base activity's content area, sets its title and
 * attaches four listeners that each receive this activity: one for requesting a code, two for
 * password visibility and one for submitting. The public view fields and visibility flags stay
 * reachable through that activity reference. onMessage drives the code button's countdown, one
 * handler message per second.
 */
package com.braberel.njk.activity.login;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.app.main.ui.login.ForgetPwdGetCodeListener;
import shared.app.main.ui.login.ForgetPwdLookAgainListener;
import shared.app.main.ui.login.ForgetPwdLookListener;
import shared.app.main.ui.login.ForgetPwdSubmitListener;

public class ForgetPwdActivity extends BaseActivity {

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeView;
    public EditText pwdEdit;
    public ImageView lookPwdView;
    public EditText pwdAgainEdit;
    public ImageView lookPwdAgainView;
    public TextView forgetButton;

    public boolean pwdVisible;
    public boolean pwdAgainVisible;

    /**
     * Seconds left on the code button. onMessage counts it down and puts it back to 120 at zero,
     * so the next request starts from the full span.
     */
    public int countdown = 120;

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_forget_pwd, null);
        contentView.addView(view);
        this.titleView.setText("重置密码");
        phoneEdit = view.findViewById(R.id.et_forget_phone);
        codeEdit = view.findViewById(R.id.et_forget_code);
        getCodeView = view.findViewById(R.id.tv_forget_get_code);
        pwdEdit = view.findViewById(R.id.et_forget_pwd);
        lookPwdView = view.findViewById(R.id.iv_forget_look);
        pwdAgainEdit = view.findViewById(R.id.et_forget_pwd_again);
        lookPwdAgainView = view.findViewById(R.id.iv_forget_look_again);
        forgetButton = view.findViewById(R.id.tv_forget);

        getCodeView.setOnClickListener(new ForgetPwdGetCodeListener(this));
        lookPwdView.setOnClickListener(new ForgetPwdLookListener(this));
        lookPwdAgainView.setOnClickListener(new ForgetPwdLookAgainListener(this));
        forgetButton.setOnClickListener(new ForgetPwdSubmitListener(this));

    }

    @Override
    public void onMessage(Message msg) {
        // Only message 1 is handled. Each one removes a second; while time remains it shows a
        // label such as "119 s" and posts itself again after 1000 ms. Starting from 120, the 120th
        // message reaches zero and makes the button clickable again.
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
