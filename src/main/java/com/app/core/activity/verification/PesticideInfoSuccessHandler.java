/*
 * Reads the pesticide's VerificationBean from the body, stops the refresh, stores the bean and
 * fills each registration text view. It then builds the component and dosage tables. Each table's
 * list starts with a heading row made here, followed by the server's rows when the bean carries
 * any. Both lists get new layout managers and adapters on every reply, so a refresh rebuilds the
 * tables whole. A body that cannot be read goes to PesticideInfoErrorHandler instead, which shows
 * the error state.
 */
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
        activity.refreshLayout.finishRefresh();
        // The bean is stored before refreshLikeState runs and before any like or share tap can act
        // on it.
        activity.verification = bean;
        activity.numView.setText(bean.getRegisteredNumber());
        activity.classView.setText(bean.getPesticideType());
        activity.pesticideNameView.setText(bean.getPesticideName());
        activity.effectiveView.setText(bean.getEffectiveAll());
        activity.millView.setText(bean.getCompanyName());
        activity.toxicityView.setText(bean.getToxicity());
        activity.dosageView.setText(bean.getDosageForm());
        activity.firstDateView.setText(bean.getFirstApprovalDate());
        activity.validityView.setText(bean.getTermOfValidity());
        activity.technicalRequirementView.setText(bean.getTechnicalRequirement());
        activity.performanceView.setText(bean.getPerformance());
        activity.noteView.setText(bean.getNote());
        activity.methysisMeasureView.setText(bean.getMethysisMeasure());
        activity.transportationView.setText(bean.getTransportationMethod());
        activity.qualityPeriodView.setText(bean.getQualityAssurancePeriod());
        activity.remarkView.setText(bean.getInitRemark());
        activity.approvalDateView.setText(bean.getDateOfApproval());
        activity.reapprovalDateView.setText(bean.getReApprovalDate());
        List<ComponentBean> components = new ArrayList<>();
        // The heading is an ordinary ComponentBean at index 0, so the adapter draws it like a data
        // row. With no components, the table holds the heading alone.
        components.add(new ComponentBean("有效成分", "含量"));
        // A null list only leaves the heading row; it is not treated as an error.
        if (bean.getComponentVOList() != null) {
            components.addAll(bean.getComponentVOList());
        }
        List<DosageBean> dosages = new ArrayList<>();
        // The four headings stand over the four dosage columns: crop or site, target, amount and
        // method of use.
        dosages.add(new DosageBean("作物/场所", "防治对象", "用药量", "施用方法"));
        if (bean.getDosageVOList() != null) {
            dosages.addAll(bean.getDosageVOList());
        }
        // New managers and adapters on every reply mean that rows from an earlier load are never
        // carried over after a pull-to-refresh.
        activity.componentList.setLayoutManager(new LinearLayoutManager(activity));
        activity.componentList.setAdapter(new ComponentAdapter(activity, components));
        activity.dosageList.setLayoutManager(new LinearLayoutManager(activity));
        activity.dosageList.setAdapter(new DosageAdapter(activity, dosages));
        // The like state and the content are shown last, after every field and table has been set.
        activity.refreshLikeState();
        activity.getLoadHelper().showContent();
    }
}
