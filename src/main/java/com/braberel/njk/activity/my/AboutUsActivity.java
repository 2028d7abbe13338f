/*
 * Builds the about-us page on the shared header. It sets the header and status bar to the
 * background color, inflates the content, shows the app version name, and gives the contact text
 * views the numeric font.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.kit.base.ui.view.util.ViewUtils;

public class AboutUsActivity extends BaseActivity {
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("关于我们");

        View layout = View.inflate(context, R.layout.activity_about_us, null);
        contentView.addView(layout);

        // Activity-level findViewById works here only because the inflated layout has already been
        // added to contentView.
        TextView versionView = findViewById(R.id.tv_about_us_version);
        // The version name gets a fixed suffix. For a version name of 2.1, the text is "2.1"
        // followed by that suffix.
        versionView.setText(ViewUtils.getAppVersionName(context) + "版本");

        TextView wxView = findViewById(R.id.tv_about_us_wx);
        ViewUtils.setNumberFont(context, wxView);

        TextView phoneView = findViewById(R.id.tv_about_us_phone);
        ViewUtils.setNumberFont(context, phoneView);
    }
}
