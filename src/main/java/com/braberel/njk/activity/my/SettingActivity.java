package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import app.common.core.ui.my.SettingAddressClickListener;
import app.common.core.ui.my.SettingCacheClickListener;
import app.common.core.ui.my.SettingFeedbackClickListener;
import app.common.core.ui.my.SettingInfoClickListener;
import app.common.core.ui.my.SettingLogoffClickListener;
import app.common.core.ui.my.SettingOusClickListener;
import app.common.core.ui.my.SettingOutSignClickListener;
import app.common.core.ui.my.SettingPrivacyClickListener;
import app.common.core.ui.my.SettingPwdClickListener;
import app.common.core.ui.my.SettingVersionClickListener;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Settings screen. Each row hands its click to a dedicated listener that receives this activity.
 */
public class SettingActivity extends BaseActivity {

    public LinearLayout infoLayout;
    public LinearLayout addressLayout;
    public LinearLayout pwdLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout privacyLayout;
    public LinearLayout ousLayout;
    public LinearLayout cacheLayout;
    public TextView cacheText;
    public LinearLayout versionLayout;
    public TextView outSignText;
    public LinearLayout logoffLayout;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("设置");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        View view = View.inflate(context, R.layout.activity_setting, null);
        contentView.addView(view);
        // These lookups go through the activity, so they only succeed after the inflated layout
        // has been added to contentView above.
        infoLayout = (LinearLayout) findViewById(R.id.ll_setting_info);
        infoLayout.setOnClickListener(new SettingInfoClickListener(this));
        addressLayout = (LinearLayout) findViewById(R.id.ll_setting_address);
        addressLayout.setOnClickListener(new SettingAddressClickListener(this));
        pwdLayout = (LinearLayout) findViewById(R.id.ll_setting_pwd);
        pwdLayout.setOnClickListener(new SettingPwdClickListener(this));
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_setting_feedback);
        feedbackLayout.setOnClickListener(new SettingFeedbackClickListener(this));
        privacyLayout = (LinearLayout) findViewById(R.id.ll_setting_privacy);
        privacyLayout.setOnClickListener(new SettingPrivacyClickListener(this));
        ousLayout = (LinearLayout) findViewById(R.id.ll_setting_ous);
        ousLayout.setOnClickListener(new SettingOusClickListener(this));
        cacheLayout = (LinearLayout) findViewById(R.id.ll_setting_cache);
        cacheLayout.setOnClickListener(new SettingCacheClickListener(this));
        cacheText = (TextView) findViewById(R.id.tv_setting_cache_num);
        // The cache size label is filled when the view is built; the cache row's listener refreshes
        // it after clearing.
        cacheText.setText(ViewUtils.getCacheSize(context));
        ViewUtils.setNumberFont(context, cacheText);
        versionLayout = (LinearLayout) findViewById(R.id.ll_setting_version);
        versionLayout.setOnClickListener(new SettingVersionClickListener(this));
        logoffLayout = (LinearLayout) findViewById(R.id.ll_setting_logoff);
        logoffLayout.setOnClickListener(new SettingLogoffClickListener(this));
        // Sign-out is a plain TextView rather than a row layout like the other entries.
        outSignText = (TextView) findViewById(R.id.tv_setting_out_sign);
        outSignText.setOnClickListener(new SettingOutSignClickListener(this));
    }
}
