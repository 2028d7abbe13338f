/*
 * Shows one question and its first-level comments, using the askId taken from the launching
 * intent. initView builds a RecyclerView with a header for the author, text, collect button and
 * banner, and a bottom bar for comment, like and share. It then requests the first comment page,
 * while loadData fetches the question itself. Every request is queued asynchronously, its result
 * goes to callback objects that hold this activity, and it is registered by key through
 * addPendingRequest. refreshCollectState, refreshLikeState and shareArticle read the question
 * field, so it must be filled before they run.
 */
package com.braberel.njk.activity.community.question;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.adapter.QuestionCommentAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.NoClickBannerBean;
import com.braberel.njk.bean.QuestionBean;
import com.braberel.njk.bean.QuestionCommentFirstListBean;
import com.braberel.njk.view.ChoosePictureView;
import com.youth.banner.Banner;

import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.z.a.y.AddCommentErrorCallback;
import g.n.a.z.a.y.AddCommentSuccessCallback;
import g.n.a.z.a.y.QuestionInfoErrorCallback;
import g.n.a.z.a.y.QuestionInfoSuccessCallback;
import g.n.a.z.a.y.CollectClickListener;
import g.n.a.z.a.y.CommentChildClickListener;
import g.n.a.z.a.y.CommentClickListener;
import g.n.a.z.a.y.CommentListErrorCallback;
import g.n.a.z.a.y.CommentListSuccessCallback;
import g.n.a.z.a.y.LikeClickListener;
import g.n.a.z.a.y.RefreshListener;
import g.n.a.z.a.y.ShareClickListener;
import g.n.a.z.a.y.ShareErrorCallback;
import g.n.a.z.a.y.ShareSuccessCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import common.support.util.helper.GlideUtils;

public class QuestionDetailActivity extends BaseLoadActivity {

    public static final int NO_FLAG = 0;

    public List<NoClickBannerBean> banners = new ArrayList<>();
    public LinearLayout noMoreView; //无更多视图
    //列表相关
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public QuestionCommentAdapter commentAdapter;
    /**
     * Sent unchanged with each comment request, so the first request asks for page 1 with 10
     * comments per page. loadCommentList reads these at call time, so whoever updates pageNum
     * decides which page comes next.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Final and passed to commentAdapter in initView, so the adapter and this activity share one
     * list. Comment updates must change this list's contents for the adapter to see them.
     */
    public final List<QuestionCommentFirstListBean.QuestionCommentFirstBean> commentList = new ArrayList<>();

    //头视图
    public LinearLayout allCommentLayout;
    public TextView allCommentView;
    public LinearLayout noCommentLayout;
    public ImageView headImage;
    public TextView nameView;
    public TextView addressView;
    public TextView timeView;
    public TextView collectView;
    public TextView questionContentView;
    public CardView bannerZone;
    public Banner banner;

    //底部相关
    public TextView commentView;
    public ChoosePictureView pictureView;
    public FrameLayout likeLayout;
    public TextView likeText;
    public ImageView likeIcon;
    public ImageView shareIcon;

    //数据相关
    public String askId;
    public QuestionBean question;
    public String shareUrl;
    public String shareTitle;

    public Dialog dialogLike;
    public Dialog dialogSave;
    public Dialog dialogShare;
    public View shareView;
    public View footerView;

    //微信相关
    public IWXAPI wxApi;

    @Override
    public void initView() {
        // The app id is registered right after the API object is created, so the object is ready
        // before any share is started from this screen.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Read once here and sent as-is in the question, comment-list and add-comment requests. If
        // the extra is missing, all three receive null.
        askId = getIntent().getStringExtra("askId");
        titleView.setText("提问详情");
        topLine.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        View mView = View.inflate(context, R.layout.activity_talk_detail, null);
        contentView.addView(mView);

        //无更多视图
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        // These are looked up on the activity and not on mView. findViewById searches the whole
        // window, so these views must already be in the hierarchy once mView has been added above.
        commentView = findViewById(R.id.tv_pest_detail_comment);
        likeLayout = findViewById(R.id.fl_pest_detail_like);
        likeIcon = findViewById(R.id.iv_pest_detail_like);
        likeText = findViewById(R.id.tv_pest_detail_like);
        shareIcon = findViewById(R.id.iv_pest_detail_share);


        refreshLayout = mView.findViewById(R.id.refreshLayout);
        // Pull-up loading is off, yet one listener handles both refresh and load more, so only
        // pull-to-refresh can fire from this layout.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        int screenWidth = ViewUtils.getScreenWidth(context);
        // The image size passed to the adapter depends on the screen width, so comment images
        // scale with the device.
        int defaultHeight = GlideUtils.getItemWidth(context, 90f, screenWidth, 3);
        commentAdapter = new QuestionCommentAdapter(this, commentList, defaultHeight);
        commentAdapter.setOnItemChildClickListener(new CommentChildClickListener(this));
        //初始化头视图
        View headView = View.inflate(context, R.layout.activity_question_detail_head, null);
        headImage = headView.findViewById(R.id.iv_question_detail_head);
        nameView = headView.findViewById(R.id.tv_question_detail_name);
        addressView = headView.findViewById(R.id.tv_question_detail_address);
        timeView = headView.findViewById(R.id.tv_question_detail_time);
        collectView = headView.findViewById(R.id.tv_question_detail_collect);
        questionContentView = headView.findViewById(R.id.tv_question_detail_content);
        collectView.setOnClickListener(new CollectClickListener(this));
        //banner
        banner = headView.findViewById(R.id.banner_question_detail);
        bannerZone = headView.findViewById(R.id.cv_banner_question_zone);
        //初始化其他视图
        allCommentLayout = headView.findViewById(R.id.ll_question_detail_all_comment);
        allCommentView = headView.findViewById(R.id.tv_question_detail_all_comment);
        noCommentLayout = headView.findViewById(R.id.ll_question_detail_no_comment);
        // The header is added before the adapter is set, so it holds position 0 and the comments
        // follow it.
        commentAdapter.addHeaderView(headView);
        recyclerView.setAdapter(commentAdapter);
        commentView.setOnClickListener(new CommentClickListener(this));
        likeLayout.setOnClickListener(new LikeClickListener(this));
        shareIcon.setOnClickListener(new ShareClickListener(this));
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));

        // Only the comments are requested here. The question details come separately through
        // loadData.
        loadCommentList();
    }

    //处理handler消息
    @Override
    public void onMessage(Message msg) {
        // Code 9000 means a save succeeded, with the file path in obj, and 9001 means it failed.
        // Any other code is ignored.
        switch (msg.what) {
            case 9000:
                String path = (String) msg.obj;
                ViewUtils.showToast(context, "保存成功");
                // The success toast is shown even when no path is given. The scanner broadcast is
                // sent only for a real path, so the saved file can be indexed and show up in the
                // device's media.
                if (!TextUtils.isEmpty(path)) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    sendBroadcast(intent);
                }
                break;
            case 9001:
                ViewUtils.showToast(context, "保存失败");
                break;
        }
    }


    //刷新收藏状态
    public final void refreshCollectState() {
        // Only the value 1 counts as collected. Any other value, including 0, shows the plain "收藏"
        // style.
        int status = question.getCollectStatus();
        if (1 == status) {
            collectView.setText("已收藏");
            collectView.setBackground(getResources().getDrawable(R.drawable.shape_bg_d1d1d1_90));
        } else {
            collectView.setText("收藏");
            collectView.setBackground(getResources().getDrawable(R.drawable.bottom_button_90));
        }
    }

    //刷新点赞状态
    public final void refreshLikeState() {
        int status = question.getLikeStatus();
        // Concatenating with an empty string turns the count into text, for example 12 becomes
        // "12", before the number font is applied.
        likeText.setText(question.getLikeNum() + "");
        ViewUtils.setNumberFont(context, likeText);
        // Here only 0 means not liked, and any other status shows the liked colour and icon. This
        // differs from the collect check, which tests for exactly 1.
        if (0 == status) {
            likeText.setTextColor(Color.parseColor("#666666"));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_unlike));
        } else {
            likeText.setTextColor(getResources().getColor(R.color.base_color));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_like));
        }
    }

    //分享问题
    public final void shareArticle() {
        // With no share configuration loaded, the tap does nothing and no dialog or message
        // appears.
        if (shareBean == null) {
            return;
        }
        // The ask id is appended as a query parameter, so an id of 42 gives the base URL followed
        // by ?askId=42. Both the URL and the share image go to the success and error callbacks.
        String url = shareBean.getAskInfoUrl() + "?askId=" + question.getAskId();
        String shareImg = question.getShareImg();
        ViewUtils.showShareDialog(context, new ShareSuccessCallback(this, url, shareImg), new ShareErrorCallback(this, url, shareImg));
    }


    //加载数据
    @Override
    public void loadData() {
        retrofit2.Call<String> apiCall = ApiClient.getInstance().getApiService().getAskInfo(askId);
        apiCall.enqueue(new ApiCallback(new QuestionInfoSuccessCallback(this), new QuestionInfoErrorCallback(this)));
        addPendingRequest("getArticleInfo", apiCall);
    }

    //提交评论
    public final void submitComment(List<String> commentImgList, String content) {
        // The content and image list are sent as given, with no trimming or empty check in this
        // method.
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("askId", askId);
        jsonMap.put("commentContent", content);
        jsonMap.put("commentImgList", commentImgList);
        retrofit2.Call<String> apiCall = ApiClient.getInstance().getApiService().addAskComment(buildRequestBody(jsonMap));
        apiCall.enqueue(new ApiCallback(new AddCommentSuccessCallback(this), new AddCommentErrorCallback(this)));
        addPendingRequest("addAskComment", apiCall);
    }


    //加载评论列表
    public final void loadCommentList() {
        // The current pageNum and pageSize are sent with askId. Each call reads them anew, so
        // changing pageNum between calls changes which page is fetched.
        retrofit2.Call<String> apiCall = ApiClient.getInstance().getApiService().getQuestionFirstCommentList(askId, pageNum, pageSize);
        apiCall.enqueue(new ApiCallback(new CommentListSuccessCallback(this), new CommentListErrorCallback(this)));
        addPendingRequest("getQuestionFirstCommentList", apiCall);
    }


    /**
     * 图片返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As with posting a question, only a successful picture-selector result is passed on to
        // pictureView, and anything else is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            pictureView.setList(selectList);
        }
    }

}
