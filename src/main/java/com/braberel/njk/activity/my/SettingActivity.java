/*
 * Builds the settings screen: ten clickable rows and labels, each wired to its own listener class
 * that receives this activity, so the actions themselves live in those listeners. initView
 * inflates the layout into contentView, then looks up each view and attaches its listener in turn.
 * The only value shown directly is the cache size, read through ViewUtils once while the view is
 * built.
 */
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

public class SettingActivity extends BaseActivity {

    public LinearLayout infoLayout;
    public LinearLayout addressLayout;
    public LinearLayout pwdLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout privacyLayout;
    public LinearLayout ousLayout;
    public LinearLayout cacheLayout;
    /**
     * Public, so code holding this activity can change the shown cache size after initView.
     */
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
        // Activity-level lookups, which find these views because the inflated layout was added to
        // contentView just before.
        infoLayout = findViewById(R.id.ll_setting_info);
        infoLayout.setOnClickListener(new SettingInfoClickListener(this));
        addressLayout = findViewById(R.id.ll_setting_address);
        addressLayout.setOnClickListener(new SettingAddressClickListener(this));
        pwdLayout = findViewById(R.id.ll_setting_pwd);
        pwdLayout.setOnClickListener(new SettingPwdClickListener(this));
        feedbackLayout = findViewById(R.id.ll_setting_feedback);
        feedbackLayout.setOnClickListener(new SettingFeedbackClickListener(this));
        privacyLayout = findViewById(R.id.ll_setting_privacy);
        privacyLayout.setOnClickListener(new SettingPrivacyClickListener(this));
        ousLayout = findViewById(R.id.ll_setting_ous);
        ousLayout.setOnClickListener(new SettingOusClickListener(this));
        cacheLayout = findViewById(R.id.ll_setting_cache);
        cacheLayout.setOnClickListener(new SettingCacheClickListener(this));
        cacheText = findViewById(R.id.tv_setting_cache_num);
        // The cache size label is filled when the view is built; the cache row's listener refreshes
        // it after clearing.
        cacheText.setText(ViewUtils.getCacheSize(context));
        // The number font is applied after the size text is set. The profile screen uses the same
        // helper for its phone field.
        ViewUtils.setNumberFont(context, cacheText);
        versionLayout = findViewById(R.id.ll_setting_version);
        versionLayout.setOnClickListener(new SettingVersionClickListener(this));
        logoffLayout = findViewById(R.id.ll_setting_logoff);
        logoffLayout.setOnClickListener(new SettingLogoffClickListener(this));
        // Unlike the rows, sign-out is a TextView rather than a LinearLayout.
        outSignText = findViewById(R.id.tv_setting_out_sign);
        outSignText.setOnClickListener(new SettingOutSignClickListener(this));
    }
}
