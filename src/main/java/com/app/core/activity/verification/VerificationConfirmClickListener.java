package com.app.core.activity.verification;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.verification.QueryResultActivity;
import com.braberel.njk.activity.verification.VerificationQueryActivity;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 查询: opens the results for the certificate number, the company and the ingredient (pesticides) or
 * common name (fertilizers) given; with none of them given the user is asked for one.
 */
public class VerificationConfirmClickListener implements View.OnClickListener {
    public final VerificationQueryActivity activity;

    public VerificationConfirmClickListener(VerificationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String registerInfo = GlideUtils.getText(activity.numInput);
        String companyName = GlideUtils.getText(activity.nameInput);
        String currencyName = GlideUtils.getText(activity.ingredientInput);
        if (TextUtils.isEmpty(registerInfo) && TextUtils.isEmpty(companyName) && TextUtils.isEmpty(currencyName)) {
            ViewUtils.showToast(activity, "请输入查询条件");
            return;
        }
        activity.startActivity(new Intent(activity, QueryResultActivity.class).putExtra("type", activity.queryType)
                .putExtra("registerInfo", registerInfo).putExtra("companyName", companyName).putExtra("currencyName", currencyName));
    }
}
