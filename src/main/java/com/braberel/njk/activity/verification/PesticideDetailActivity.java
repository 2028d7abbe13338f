/*
 * Shows one pesticide record and its first-level comments in one RecyclerView: a large header
 * carries the registration fields, two nested lists (components and dosages) and a comment
 * summary, and comment rows follow it. initView creates the WeChat API handle, builds the views,
 * attaches listeners and requests the first comment page. loadData separately fetches the record.
 * Both asynchronous requests pass through ApiCallback to handlers that are given this activity,
 * and the public fields let those handlers and listeners reach the views and the shared state
 * (verification, commentList, pageNum).
 */
package com.braberel.njk.activity.verification;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.adapter.PesticideCommentAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.PesticideCommentFirstListBean;
import com.braberel.njk.bean.VerificationBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import com.app.core.activity.verification.PesticideCommentChildClickListener;
import com.app.core.activity.verification.PesticideCommentClickListener;
import com.app.core.activity.verification.PesticideCommentErrorHandler;
import com.app.core.activity.verification.PesticideCommentSuccessHandler;
import com.app.core.activity.verification.PesticideInfoErrorHandler;
import com.app.core.activity.verification.PesticideInfoSuccessHandler;
import com.app.core.activity.verification.PesticideLikeClickListener;
import com.app.core.activity.verification.PesticideRefreshListener;
import com.app.core.activity.verification.PesticideShareClickListener;

import java.util.ArrayList;
import java.util.List;
import shared.kit.base.ui.view.util.ViewUtils;
import common.support.util.helper.GlideUtils;

/**
 * 农药详情
 */
public class PesticideDetailActivity extends BaseLoadActivity {

    /**
     * Tap target for the like action; refreshLikeState repaints the icon and count inside it.
     */
    public FrameLayout likeContainer;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PesticideCommentAdapter commentAdapter;
    /**
     * noMoreView is inflated with no parent in initView and is not attached there.
     */
    public LinearLayout noMoreView, allCommentLayout, noCommentLayout;
    public ImageView likeIcon, shareIcon;
    public TextView commentEntryView, likeCountView, allCommentText;
    public Dialog shareDialog, confirmDialog, tipDialog;
    public View hintView, emptyView;

    public IWXAPI wxApi;
    /**
     * Read from the "pesticideId" intent extra; if the extra is absent it is null and is still
     * sent unchanged in both requests.
     */
    public String pesticideId;
    /**
     * Pages are numbered from 1. loadComments reads pageNum and pageSize at call time, so the next
     * comment request asks for whatever page pageNum holds then.
     */
    public int pageNum = 1, pageSize = 10;
    /**
     * Null until it is assigned; refreshLikeState reads it without a null check.
     */
    public VerificationBean verification;
    /**
     * Passed to the adapter when the adapter is constructed; being final, the list reference
     * cannot be swapped out afterwards.
     */
    public final List<PesticideCommentFirstListBean.PesticideCommentFirstBean> commentList = new ArrayList<>();

    /**
     * Text fields of the header, each bound by its id in initView.
     */
    public TextView numView, classView, pesticideNameView, effectiveView, millView, toxicityView, dosageView, validityView, technicalRequirementView, performanceView, noteView, methysisMeasureView, transportationView, qualityPeriodView, remarkView, approvalDateView, reapprovalDateView, firstDateView;
    /**
     * Nested lists inside the header; initView looks them up but gives them no layout manager or
     * adapter.
     */
    public RecyclerView componentList, dosageList;
    public View dividerView;

    @Override
    public void initView() {
        // The WeChat SDK is asked to check the app signature (third argument), and the handle is
        // registered with the same id before any share tap can reach it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The local contentView shadows the inherited container, so the new layout goes into
        // this.contentView.
        View contentView = View.inflate(context, R.layout.activity_pesticide_detail, null);
        this.contentView.addView(contentView);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topLine.setVisibility(View.GONE);
        pesticideId = getIntent().getStringExtra("pesticideId");
        titleView.setText("查询详情");
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);

        // Found through the activity window, which includes the layout attached just above.
        commentEntryView = findViewById(R.id.tv_pest_detail_comment);
        likeContainer = findViewById(R.id.fl_pest_detail_like);
        likeIcon = findViewById(R.id.iv_pest_detail_like);
        likeCountView = findViewById(R.id.tv_pest_detail_like);
        shareIcon = findViewById(R.id.iv_pest_detail_share);

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled, so reaching the list end does not fire a load-more
        // callback.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);


        int screenWidth = ViewUtils.getScreenWidth(context);
        // Derived from the screen width with 90.0F and 3 passed to GlideUtils.getItemWidth, then
        // handed to the adapter for comment images.
        int imgWidth = GlideUtils.getItemWidth(context, 90.0F, screenWidth, 3);

        commentAdapter = new PesticideCommentAdapter(this, commentList, imgWidth);
        commentAdapter.setOnItemChildClickListener(new PesticideCommentChildClickListener(this));

        // Inflated with no parent and installed as the adapter header, so the whole record scrolls
        // above the comments instead of staying fixed.
        View headView = View.inflate(context, R.layout.activity_pesticide_detail_head, null);
        numView = headView.findViewById(R.id.tv_verification_pesticide_detail_num);
        classView = headView.findViewById(R.id.tv_verification_pesticide_detail_class);
        pesticideNameView = headView.findViewById(R.id.tv_verification_pesticide_name);
        effectiveView = headView.findViewById(R.id.tv_verification_pesticide_detail_content);
        millView = headView.findViewById(R.id.tv_verification_pesticide_detail_mill);
        toxicityView = headView.findViewById(R.id.tv_verification_pesticide_detail_toxicity);
        dosageView = headView.findViewById(R.id.tv_verification_pesticide_detail_dosage);
        firstDateView = headView.findViewById(R.id.tv_verification_pesticide_detail_first_date);
        validityView = headView.findViewById(R.id.tv_verification_pesticide_detail_term_validity);
        componentList = headView.findViewById(R.id.rv_verification_pesticide_detail_component);
        dosageList = headView.findViewById(R.id.rv_verification_pesticide_detail_dosage);
        technicalRequirementView = headView.findViewById(R.id.tv_verification_pesticide_detail_technical_requirement);
        performanceView = headView.findViewById(R.id.tv_verification_pesticide_detail_performance);
        noteView = headView.findViewById(R.id.tv_verification_pesticide_detail_note);
        methysisMeasureView = headView.findViewById(R.id.tv_verification_pesticide_detail_methysis_measure);
        transportationView = headView.findViewById(R.id.tv_verification_pesticide_detail_transportation_method);
        qualityPeriodView = headView.findViewById(R.id.tv_verification_pesticide_detail_quality_assurance_period);
        remarkView = headView.findViewById(R.id.tv_verification_pesticide_detail_remark);
        approvalDateView = headView.findViewById(R.id.tv_verification_pesticide_detail_date_approval);
        reapprovalDateView = headView.findViewById(R.id.tv_verification_pesticide_detail_date_reapproval);
        // Header divider, bound here so other code can reach it through the field.
        dividerView = headView.findViewById(R.id.v_line);
        allCommentLayout = headView.findViewById(R.id.ll_pest_detail_all_comment);
        allCommentText = headView.findViewById(R.id.tv_pest_detail_all_comment);
        noCommentLayout = headView.findViewById(R.id.ll_pest_detail_no_comment);

        commentAdapter.addHeaderView(headView);

        recyclerView.setAdapter(commentAdapter);
        commentEntryView.setOnClickListener(new PesticideCommentClickListener(this));
        likeContainer.setOnClickListener(new PesticideLikeClickListener(this));
        shareIcon.setOnClickListener(new PesticideShareClickListener(this));
        refreshLayout.setOnRefreshListener(new PesticideRefreshListener(this));
        // Only comments are requested here; the record request lives in loadData, which this
        // method does not call.
        loadComments();
    }

    /**
     * likeStatus 0 gives grey #666666 text and the unlike drawable; every other value gives
     * base_color and the like drawable. For example, status 1 and likeNum 3 shows "3" in
     * base_color with the like icon. The number font is reapplied last.
     */
    public final void refreshLikeState() {
        int likeStatus = verification.getLikeStatus();
        // Concatenating "" turns the count into a String so setText does not take the int as a
        // resource id.
        likeCountView.setText(verification.getLikeNum() + "");
        if (likeStatus == 0) {
            likeCountView.setTextColor(Color.parseColor("#666666"));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_unlike));
        } else {
            likeCountView.setTextColor(getResources().getColor(R.color.base_color));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_like));
        }
        ViewUtils.setNumberFont(context, likeCountView);
    }


    @Override
    public void loadData() {
        // The record comes back as a raw String body for the success handler to parse.
        retrofit2.Call<String> apiCall = ApiClient.getInstance().getService().fetchPesticideInfo(pesticideId);
        apiCall.enqueue(new ApiCallback(new PesticideInfoSuccessHandler(this), new PesticideInfoErrorHandler(this)));
        // Tracked under "getPestInfo" once it has been enqueued.
        addPendingRequest("getPestInfo", apiCall);
    }

    public final void loadComments() {
        // Uses pesticideId with the current pageNum and pageSize.
        retrofit2.Call<String> apiCommentCall = ApiClient.getInstance().getService().fetchPesticideCommentList(pesticideId, pageNum, pageSize);
        apiCommentCall.enqueue(new ApiCallback(new PesticideCommentSuccessHandler(this), new PesticideCommentErrorHandler(this)));
        addPendingRequest("getPesticideFirstCommentList", apiCommentCall);
    }


}
