package com.app.core.activity.verification;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braberel.njk.activity.verification.PesticideDetailActivity;
import com.braberel.njk.adapter.ComponentAdapter;
import com.braberel.njk.adapter.DosageAdapter;
import com.braberel.njk.bean.ComponentBean;
import com.braberel.njk.bean.DosageBean;
import com.braberel.njk.bean.VerificationBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import g.n.a.g0.ApiCallback;
import g.n.a.z.c.Answers;

/**
 * The pesticide arrived: its registration fields, its components and dosages as tables (each under
 * a heading row), and its likes.
 */
public class PesticideInfoSuccessHandler implements ApiCallback.OnSuccess<String> {
    public final PesticideDetailActivity activity;

    public PesticideInfoSuccessHandler(PesticideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        VerificationBean bean;
        try {
            bean = Answers.map(body, VerificationBean.class);
        } catch (IOException e) {
            new PesticideInfoErrorHandler(activity).onError(e);
            return;
        }
        PesticideDetailActivity a = activity;
        a.refreshLayout.finishRefresh();
        a.verification = bean;
        a.numView.setText(bean.getRegisteredNumber());
        a.classView.setText(bean.getPesticideType());
        a.pesticideNameView.setText(bean.getPesticideName());
        a.contentView5.setText(bean.getEffectiveAll());
        a.millView.setText(bean.getCompanyName());
        a.toxicityView.setText(bean.getToxicity());
        a.dosageView.setText(bean.getDosageForm());
        a.firstDateView.setText(bean.getFirstApprovalDate());
        a.validityView.setText(bean.getTermOfValidity());
        a.technicalRequirementView.setText(bean.getTechnicalRequirement());
        a.performanceView.setText(bean.getPerformance());
        a.noteView.setText(bean.getNote());
        a.methysisMeasureView.setText(bean.getMethysisMeasure());
        a.transportationView.setText(bean.getTransportationMethod());
        a.qualityPeriodView.setText(bean.getQualityAssurancePeriod());
        a.remarkView.setText(bean.getInitRemark());
        a.approvalDateView.setText(bean.getDateOfApproval());
        a.reapprovalDateView.setText(bean.getReApprovalDate());
        List<ComponentBean> components = new ArrayList<>();
        components.add(new ComponentBean("有效成分", "含量"));
        if (bean.getComponentVOList() != null) {
            components.addAll(bean.getComponentVOList());
        }
        List<DosageBean> dosages = new ArrayList<>();
        dosages.add(new DosageBean("作物/场所", "防治对象", "用药量", "施用方法"));
        if (bean.getDosageVOList() != null) {
            dosages.addAll(bean.getDosageVOList());
        }
        a.componentList.setLayoutManager(new LinearLayoutManager(a));
        a.componentList.setAdapter(new ComponentAdapter(a, components));
        a.dosageList.setLayoutManager(new LinearLayoutManager(a));
        a.dosageList.setAdapter(new DosageAdapter(a, dosages));
        a.refreshLikeState();
        a.getLoadHelper().showContent();
    }
}
