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
        FertilizerDetailActivity a = activity;
        a.refreshLayout.finishRefresh();
        a.verification = bean;
        a.nameView.setText(bean.getRegisterInfo());
        a.companyNameView.setText(bean.getCompanyName());
        a.currentNameView.setText(bean.getCurrencyName());
        a.goodsNameView.setText(bean.getCommodityName());
        a.goodsTypeView.setText(bean.getProductForm());
        a.goodsIndexView.setText(bean.getTechnicalIndex());
        a.cropView.setText(bean.getCrop());
        a.refreshLikeState();
        a.getLoadHelper().showContent();
    }
}
