/*
 * Shows one fertilizer record and its first-level comments in a single scrolling list: the header
 * holds the record's fields and a comment summary, and the rows below it are comments. initView
 * builds the views, attaches click and refresh listeners, and requests the first comment page.
 * loadData separately requests the record itself. Both requests run asynchronously through
 * ApiCallback and are registered with addPendingRequest. Their success and error handlers, like
 * the listeners, are given this activity, and the public fields let them reach the views and the
 * shared state (verification, commentList, pageNum).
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
import com.braberel.njk.adapter.FertCommentAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.FertCommentFirstListBean;
import com.braberel.njk.bean.VerificationBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import com.app.core.activity.verification.FertCommentChildClickListener;
import com.app.core.activity.verification.FertCommentClickListener;
import com.app.core.activity.verification.FertCommentErrorHandler;
import com.app.core.activity.verification.FertCommentSuccessHandler;
import com.app.core.activity.verification.FertInfoErrorHandler;
import com.app.core.activity.verification.FertInfoSuccessHandler;
import com.app.core.activity.verification.FertLikeClickListener;
import com.app.core.activity.verification.FertRefreshListener;
import com.app.core.activity.verification.FertShareClickListener;

import java.util.ArrayList;
import java.util.List;
import shared.kit.base.ui.view.util.ViewUtils;
import common.support.util.helper.GlideUtils;

public class FertilizerDetailActivity extends BaseLoadActivity {

    /**
     * Tap target for the like action; refreshLikeState updates the icon and count inside it.
     */
    public FrameLayout likeContainer;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FertCommentAdapter commentAdapter;
    /**
     * noMoreView is inflated with no parent in initView, so it is not on screen until something
     * attaches it.
     */
    public LinearLayout noMoreView, allCommentLayout, noCommentLayout;
    public View emptyView;
    public ImageView likeIcon, shareIcon;
    public TextView commentEntryView, likeCountView, allCommentText;
    public TextView nameView, companyNameView, currentNameView, goodsNameView, goodsTypeView, goodsIndexView, cropView;
    public Dialog shareDialog, confirmDialog, tipDialog;
    public View hintView;

    public IWXAPI wxApi;
    /**
     * Read from the "manureId" intent extra; if the extra is missing it is null and still goes
     * unchanged into both requests.
     */
    public String manureId;
    /**
     * Pages start at 1. loadComments reads pageNum and pageSize on every call, so whatever changes
     * pageNum decides which page the next comment request asks for.
     */
    public int pageNum = 1, pageSize = 10;
    /**
     * Stays null until it is assigned; refreshLikeState dereferences it without a check.
     */
    public VerificationBean verification;
    /**
     * Handed to the adapter when the adapter is built; the reference is final, so it can never be
     * replaced with another list.
     */
    public final List<FertCommentFirstListBean.FertCommentFirstBean> commentList = new ArrayList<>();

    @Override
    public void initView() {
        // The local contentView shadows the inherited field, so this.contentView is the base
        // container and the new layout is added into it.
        View contentView = View.inflate(context, R.layout.activity_fertilizer_detail, null);
        this.contentView.addView(contentView);

        // The third argument asks the WeChat SDK to check the app signature; the handle is
        // registered under the same app id it was created with.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topLine.setVisibility(View.GONE);
        titleView.setText("查询详情");

        manureId = getIntent().getStringExtra("manureId");
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);

        // These lookups go through the activity window, which already contains the layout added
        // above.
        commentEntryView = findViewById(R.id.tv_fert_detail_comment);
        likeContainer = findViewById(R.id.fl_fert_detail_like);
        likeIcon = findViewById(R.id.iv_fert_detail_like);
        likeCountView = findViewById(R.id.tv_fert_detail_like);
        shareIcon = findViewById(R.id.iv_fert_detail_share);

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is active, so scrolling to the end does not trigger the layout's
        // load-more callback.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        int screenWidth = ViewUtils.getScreenWidth(context);
        // Screen width, 90.0F and a count of 3 go to GlideUtils.getItemWidth, and the result is
        // passed into the adapter for comment images.
        int imgWidth = GlideUtils.getItemWidth(context, 90.0F, screenWidth, 3);

        commentAdapter = new FertCommentAdapter(this, commentList, imgWidth);
        commentAdapter.setOnItemChildClickListener(new FertCommentChildClickListener(this));

        // Inflated with no parent and then installed as the adapter header, so the record details
        // scroll together with the comments above them.
        View headView = View.inflate(context, R.layout.activity_fertilizer_detail_head, null);
        nameView = headView.findViewById(R.id.tv_verification_fertilizer_detail_name);
        companyNameView = headView.findViewById(R.id.tv_verification_fertilizer_detail_company_name);
        currentNameView = headView.findViewById(R.id.tv_verification_fertilizer_detail_current_name);
        goodsNameView = headView.findViewById(R.id.tv_verification_fertilizer_detail_goods_name);
        goodsTypeView = headView.findViewById(R.id.tv_verification_fertilizer_detail_goods_type);
        goodsIndexView = headView.findViewById(R.id.tv_verification_fertilizer_detail_goods_index);
        cropView = headView.findViewById(R.id.tv_verification_fertilizer_detail_crop);
        allCommentLayout = headView.findViewById(R.id.ll_fert_detail_all_comment);
        allCommentText = headView.findViewById(R.id.tv_fert_detail_all_comment);
        noCommentLayout = headView.findViewById(R.id.ll_fert_detail_no_comment);

        commentAdapter.addHeaderView(headView);

        recyclerView.setAdapter(commentAdapter);
        commentEntryView.setOnClickListener(new FertCommentClickListener(this));
        likeContainer.setOnClickListener(new FertLikeClickListener(this));
        shareIcon.setOnClickListener(new FertShareClickListener(this));
        refreshLayout.setOnRefreshListener(new FertRefreshListener(this));
        // Only the comment page is requested here; loadData is an override and is not called from
        // this method.
        loadComments();
    }


    /**
     * likeStatus 0 gives grey #666666 text and the unlike drawable; any other value gives
     * base_color and the like drawable. For example, status 1 with likeNum 12 shows "12" in
     * base_color with the like icon. The number font is applied after the text is set.
     */
    public final void refreshLikeState() {
        int likeStatus = verification.getLikeStatus();
        // Appending "" makes the count a String, so setText takes a CharSequence and not an int,
        // which it would read as a resource id.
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
        // The body arrives as a raw String, and the success handler is left to interpret it.
        retrofit2.Call<String> apiCall = ApiClient.getInstance().getService().fetchFertInfo(manureId);
        apiCall.enqueue(new ApiCallback(new FertInfoSuccessHandler(this), new FertInfoErrorHandler(this)));
        // Registered under "getFertInfo" after it has been enqueued.
        addPendingRequest("getFertInfo", apiCall);
    }


    public final void loadComments() {
        // Sends the current pageNum and pageSize together with manureId.
        retrofit2.Call<String> apiCommentCall = ApiClient.getInstance().getService().fetchFertCommentList(manureId, pageNum, pageSize);
        apiCommentCall.enqueue(new ApiCallback(new FertCommentSuccessHandler(this), new FertCommentErrorHandler(this)));
        addPendingRequest("getFertFirstCommentList", apiCommentCall);
    }
}
