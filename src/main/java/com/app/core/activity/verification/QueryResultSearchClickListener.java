/*
 * Starts a new search for the typed certificate number: an empty box gets a toast, otherwise the
 * keyword is stored, the keyboard hidden, the loading state shown and the data reloaded.
 */
package com.app.core.activity.verification;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.verification.QueryResultActivity;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 搜索: looks the certificate number typed up, from page 1; an empty box asks for one.
 */
public class QueryResultSearchClickListener implements View.OnClickListener {
    public final QueryResultActivity activity;

    public QueryResultSearchClickListener(QueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = GlideUtils.getText(activity.keywordInput);
        // TextUtils.isEmpty treats a null text as empty too, so both cases get the prompt.
        if (TextUtils.isEmpty(keyword)) {
            ViewUtils.showToast(activity, "请输入登记证号");
            return;
        }
        activity.registerInfo = keyword;
        activity.hideKeyboard();
        // The loading layer covers the old results until a response handler switches the state.
        activity.getLoadHelper().showLoading();
        activity.loadData();
    }
}
