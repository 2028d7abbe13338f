/*
 * Builds the change-password screen. Its top line is hidden, and the top bar and status bar take
 * the background color. Listeners that receive this activity handle the three eye buttons and the
 * submit button. The three visibility booleans hold the shown or masked state for the old, new and
 * repeated password fields.
 */
package com.braberel.njk.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.app.main.ui.login.ModifyButtonListener;
import shared.app.main.ui.login.ModifyLookAgainListener;
import shared.app.main.ui.login.ModifyLookOldListener;
import shared.app.main.ui.login.ModifyLookPwdListener;

public class ModifyPwdActivity extends BaseActivity {

    /**
     * Despite its name this field takes the current password.
     */
    public EditText phoneEdit; //输入原密码
    public ImageView lookOldView; //看原密码
    public EditText pwdEdit;
    public ImageView lookPwdView;
    public EditText pwdAgainEdit;
    public ImageView lookPwdAgainView;
    public TextView modifyButton;

    public boolean pwdVisible;
    public boolean pwdAgainVisible;
    /**
     * These flags hold the current shown or masked state of each of the three password fields.
     */
    public boolean oldPwdVisible;
    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_modify_pwd, null);
        contentView.addView(view);
        this.titleView.setText("修改登录密码");
        // The top line is hidden and the bar and status bar share the background color, so the
        // header blends into the page.
        this.topLine.setVisibility(View.GONE);
        this.topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));


        phoneEdit = view.findViewById(R.id.et_modify_phone);
        lookOldView = view.findViewById(R.id.iv_modify_look_old);
        pwdEdit = view.findViewById(R.id.et_modify_pwd);
        lookPwdView = view.findViewById(R.id.iv_modify_look);
        pwdAgainEdit = view.findViewById(R.id.et_modify_pwd_again);
        lookPwdAgainView = view.findViewById(R.id.iv_modify_look_again);
        modifyButton = view.findViewById(R.id.tv_modify);

        lookOldView.setOnClickListener(new ModifyLookOldListener(this));
        lookPwdView.setOnClickListener(new ModifyLookPwdListener(this));
        lookPwdAgainView.setOnClickListener(new ModifyLookAgainListener(this));
        modifyButton.setOnClickListener(new ModifyButtonListener(this));
    }
}
