/*
 * Lets the user choose between a new account and an existing one for a WeChat login. It reads the
 * openId and avatar URL from the intent into public fields, and the two listeners receive this
 * activity.
 */
package com.braberel.njk.activity.login;

import android.view.View;
import android.widget.ImageView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.app.main.ui.login.WxChooseNewListener;
import shared.app.main.ui.login.WxChooseOldListener;

/**
 * 微信关联账号
 */
public class WXLoginChooseActivity extends BaseActivity {


    public ImageView newAccountView;
    public ImageView oldAccountView;

    /**
     * Both values come from intent extras and are null if the caller left them out.
     */
    public String wxOpenId;
    public String headImgUrl;

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_wx_login_choose, null);
        contentView.addView(view);
        this.titleView.setText("关联选择");
        this.topLine.setVisibility(View.GONE);

        newAccountView = view.findViewById(R.id.iv_wx_choose_new);
        oldAccountView = view.findViewById(R.id.iv_wx_choose_old);

        wxOpenId = getIntent().getStringExtra("wxOpenId");
        getIntent().getStringExtra("nickname");
        headImgUrl = getIntent().getStringExtra("headimgurl");
        newAccountView.setOnClickListener(new WxChooseNewListener(this));
        oldAccountView.setOnClickListener(new WxChooseOldListener(this));
    }
}
