/*
 * Reads the fertilizer's VerificationBean from the body, stops the pull-to-refresh, stores the
 * bean on the activity, fills the detail views, and then shows the content state. A body that
 * cannot be read goes to FertInfoErrorHandler, which stops the refresh and shows the error state
 * instead.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.FertilizerDetailActivity;
import com.braberel.njk.bean.VerificationBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.z.c.Answers;

/**
 * The fertilizer arrived: its registration fields and its likes.
 */
public class FertInfoSuccessHandler implements ApiCallback.OnSuccess<String> {
    public final FertilizerDetailActivity activity;

    public FertInfoSuccessHandler(FertilizerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        VerificationBean bean;
        try {
            bean = Answers.map(body, VerificationBean.class);
        } catch (IOException e) {
            new FertInfoErrorHandler(activity).onError(e);
            return;
        }
        activity.refreshLayout.finishRefresh();
        // The bean is stored before refreshLikeState runs. The like and share listeners do nothing
        // while verification is null, so they start to act from here.
        activity.verification = bean;
        activity.nameView.setText(bean.getRegisterInfo());
        activity.companyNameView.setText(bean.getCompanyName());
        activity.currentNameView.setText(bean.getCurrencyName());
        activity.goodsNameView.setText(bean.getCommodityName());
        activity.goodsTypeView.setText(bean.getProductForm());
        activity.goodsIndexView.setText(bean.getTechnicalIndex());
        activity.cropView.setText(bean.getCrop());
        activity.refreshLikeState();
        activity.getLoadHelper().showContent();
    }
}
