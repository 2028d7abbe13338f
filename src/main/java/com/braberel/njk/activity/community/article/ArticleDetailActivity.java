/*
 * Displays one article, identified by the integer "researchId" intent extra, together with its
 * paged first-level comments, recommended articles and a bottom bar for commenting, liking and
 * sharing. initView builds a single scrolling list whose header holds the article body and the
 * recommendation list, and then starts the comment and recommendation requests. loadData
 * separately fetches the article itself. Every request goes through ApiClient with a listener
 * object that receives this activity, and the listeners read and write the public fields below.
 * That shared state is why the fields are public and mutable, and why comments and recommendList
 * are final lists that adapters hold by reference.
 */
package com.braberel.njk.activity.community.article;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.adapter.ArticleAdapter;
import com.braberel.njk.adapter.ArticleCommentAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.ArticleBean;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean;
import com.braberel.njk.bean.PestDetailBean;
import com.braberel.njk.view.ChoosePictureView;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.main.core.ui.community.article.ArticleCommentAddErrorListener;
import app.main.core.ui.community.article.ArticleCommentAddSuccessListener;
import app.main.core.ui.community.article.ArticleCommentClickListener;
import app.main.core.ui.community.article.ArticleCommentItemClickListener;
import app.main.core.ui.community.article.ArticleCommentListErrorListener;
import app.main.core.ui.community.article.ArticleCommentListSuccessListener;
import app.main.core.ui.community.article.ArticleInfoErrorListener;
import app.main.core.ui.community.article.ArticleInfoSuccessListener;
import app.main.core.ui.community.article.ArticleLikeClickListener;
import app.main.core.ui.community.article.ArticleRecommendClickListener;
import app.main.core.ui.community.article.ArticleRecommendErrorListener;
import app.main.core.ui.community.article.ArticleRecommendItemClickListener;
import app.main.core.ui.community.article.ArticleRecommendSuccessListener;
import app.main.core.ui.community.article.ArticleRefreshListener;
import app.main.core.ui.community.article.ArticleShareClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseLoadActivity {
    public static final int defaultFlag = 0;

    // 微信
    public IWXAPI wxApi;

    // 文章id
    public int researchId;
    /**
     * Loading indicator held for the listeners to show and dismiss; this class never creates it.
     */
    public Dialog loadingDialog;
    //图片选择
    public ChoosePictureView picturePicker;

    // 病虫害详情
    public PestDetailBean pestDetailBean;

    // 文章详情头部
    public TextView titleText;
    public TextView num1Text;
    public TextView num2Text;
    public TextView num3Text;
    public ImageView headImage;
    public TextView authorNameText;
    public TextView timeText;
    public WebView contentWebView;
    public LinearLayout allCommentLayout;
    public TextView allCommentText;
    public LinearLayout noCommentLayout;

    // 文章推荐
    public LinearLayout noMoreView;
    public LinearLayout recommendLayout;
    public TextView recommendText;
    public RecyclerView recommendRecycler;
    public ArticleAdapter recommendAdapter;
    /**
     * The adapter keeps this exact list, so callers must change it in place and then notify the
     * adapter rather than assign a new list.
     */
    public final List<ArticleBean> recommendList = new ArrayList<>();

    // 当前页码
    public int pageNum = 1;
    // 每页数量
    public int pageSize = 10;
    // 首层级评论列表
    public final List<GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean>
            comments = new ArrayList<>();
    // 获取控件引用
    public SmartRefreshLayout refreshLayout;
    public RecyclerView commentRecycler;
    public ArticleCommentAdapter commentAdapter;

    // 底部布局
    public TextView commentEntryText;
    public FrameLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeText;
    public ImageView shareIcon;

    // 保存图片弹窗
    public Dialog saveDialog;
    public View saveView;
    /**
     * Kept alongside the save-image dialog so that it can be read when the dialog's action runs.
     */
    public String pendingContent;
    public String pendingExtra;

    // 评论弹窗
    public Dialog commentDialog;
    public View commentPopup;

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // 微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Registers the app with WeChat so that the share listener can use wxApi.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // 文章id
        researchId = getIntent().getIntExtra("researchId", 0);

        // 隐藏顶部线
        topLine.setVisibility(View.GONE);

        // 设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));

        // 标题栏设置
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        // Inflated with no parent and then added to the base class's content container.
        View view = View.inflate(context, R.layout.activity_talk_detail, null);
        contentView.addView(view);

        // Inflated with no parent, so it is not on screen until something adds it to a layout.
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);

        // 底部设置
        commentEntryText = findViewById(R.id.tv_pest_detail_comment);
        // Looked up on the activity rather than on view, because the bottom bar is found through
        // the activity's own hierarchy.
        likeLayout = findViewById(R.id.fl_pest_detail_like);
        likeIcon = findViewById(R.id.iv_pest_detail_like);
        likeText = findViewById(R.id.tv_pest_detail_like);
        shareIcon = findViewById(R.id.iv_pest_detail_share);

        // 获取控件引用
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled here; the list never asks for the next page by itself,
        // so paging depends on what the refresh listener does with pageNum.
        refreshLayout.setEnableLoadMore(false);
        commentRecycler = view.findViewById(R.id.recyclerView);
        // 设置recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        commentRecycler.setLayoutManager(linearLayoutManager);

        // 获取图片大小
        int itemSize = GlideUtils.getItemWidth(context, 45f * 2, ViewUtils.getScreenWidth(context), 3);
        // itemSize is derived from the screen width so that comment images fit across the row; the
        // adapter receives it once and keeps that value.
        commentAdapter = new ArticleCommentAdapter(this, comments, itemSize);
        // 设置点执的监听事件
        commentAdapter.setOnItemChildClickListener(new ArticleCommentItemClickListener(this));

        // 文章评论部分界面
        View commentView = View.inflate(context, R.layout.activity_pest_detail_head, null);
        // These lookups must go through commentView: it is not attached to the window yet, so
        // activity.findViewById would return null for them.
        titleText = commentView.findViewById(R.id.tv_pest_detail_title);
        num1Text = commentView.findViewById(R.id.tv_pest_detail_num1);
        num2Text = commentView.findViewById(R.id.tv_pest_detail_num2);
        num3Text = commentView.findViewById(R.id.tv_pest_detail_num3);
        headImage = commentView.findViewById(R.id.iv_pest_detail_head);
        authorNameText = commentView.findViewById(R.id.iv_pest_detail_name);
        timeText = commentView.findViewById(R.id.iv_pest_detail_time);
        contentWebView = commentView.findViewById(R.id.wb_pest_detail);
        allCommentLayout = commentView.findViewById(R.id.ll_pest_detail_all_comment);
        allCommentText = commentView.findViewById(R.id.tv_pest_detail_all_comment);
        noCommentLayout = commentView.findViewById(R.id.ll_pest_detail_no_comment);

        // 文章推荐界面
        recommendLayout = commentView.findViewById(R.id.ll_article_detail_recommend);
        recommendText = commentView.findViewById(R.id.tv_article_detail_recommend);
        // The recommendation header text has its own click listener, separate from the item clicks
        // on recommendAdapter.
        recommendText.setOnClickListener(new ArticleRecommendClickListener(this));
        recommendRecycler = commentView.findViewById(R.id.rv_article_detail_recommend);
        LinearLayoutManager recommendManager = new LinearLayoutManager(context);
        recommendRecycler.setLayoutManager(recommendManager);
        recommendAdapter = new ArticleAdapter(context, recommendList);
        recommendAdapter.setOnItemClickListener(new ArticleRecommendItemClickListener(this));
        recommendRecycler.setAdapter(recommendAdapter);

        // The whole article block, recommendations included, becomes the comment adapter's header,
        // so it scrolls together with the comments inside one RecyclerView. The header is added
        // before the adapter is attached.
        commentAdapter.addHeaderView(commentView);

        // 文章评论界面加入
        commentRecycler.setAdapter(commentAdapter);

        // 评论条目
        commentEntryText.setOnClickListener(new ArticleCommentClickListener(this));

        // 点赞点击事件
        likeLayout.setOnClickListener(new ArticleLikeClickListener(this));

        // 分享点击事件
        shareIcon.setOnClickListener(new ArticleShareClickListener(this));

        // 设置刷新的回调接口
        refreshLayout.setOnRefreshLoadMoreListener(new ArticleRefreshListener(this));

        // 获取文章评论
        loadCommentList();

        // The recommendation list is requested once, during setup. Refresh goes through
        // ArticleRefreshListener instead, which may not fetch it again.
        retrofit2.Call<String> call = ApiClient.getInstance().getService().
                getArticleRecommendList(researchId);
        ApiCallback rcb = new ApiCallback(new ArticleRecommendSuccessListener(this),
                ArticleRecommendErrorListener.INSTANCE);
        call.enqueue(rcb);
        // Registers the call with the base class under a name, so the call is tracked for the
        // activity's lifetime.
        addPendingRequest("getArticleRecommendList", call);
    }

    /**
     * 处理消息
     */
    @Override
    public void onMessage(Message message) {
        // Results of saving an image arrive here as messages. A what of 9000 carries the saved
        // file path in obj and 9001 means failure; any other value is ignored.
        if (message.what == 9000) {
            // 异步返回的结果
            String path = (String) message.obj;
            // 提示用户保存成功
            ViewUtils.showToast(context, "保存成功");
            // 通知相册更新
            if (!TextUtils.isEmpty(path)) {
                // Asks the media scanner to index the new file so it shows up in the gallery.
                // TextUtils.isEmpty is true for both null and "", so a missing path skips only
                // this broadcast, and the success toast still shows.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            }
        } else if (message.what == 9001) {
            // 提示用户保存失败
            ViewUtils.showToast(context, "保存失败");
        }
    }

    /**
     * 设置点赞
     */
    public final void refreshLikeStatus() {
        // Requires pestDetailBean to be set, normally by the article-info response, or this throws
        // NullPointerException.
        int likeStatus = pestDetailBean.getLikeStatus();
        // Prefixing "" turns the count into a String. TextView.setText(int) would otherwise treat
        // the number as a string resource id and fail.
        likeText.setText("" + pestDetailBean.getLikeNum());
        ViewUtils.setNumberFont(context, likeText);
        // A status of 0 means not liked and gets grey text with the empty icon; any other value,
        // not only 1, shows the highlighted colour and the filled icon.
        if (likeStatus == 0) {
            likeText.setTextColor(Color.parseColor("#666666"));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_unlike));
        } else {
            likeText.setTextColor(getResources().getColor(R.color.base_color));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_like));
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Only the article body and its counts come from this request. Comments and
        // recommendations are requested in initView, so calling loadData alone does not refresh
        // them.
        retrofit2.Call<String> call = ApiClient.getInstance().getService().
                getArticleInfo(researchId);
        ApiCallback rcb = new ApiCallback(new ArticleInfoSuccessListener(this),
                new ArticleInfoErrorListener(this));
        call.enqueue(rcb);
        addPendingRequest("getArticleInfo", call);
    }

    /**
     * 添加评论
     */
    public final void addComment(List<String> file, String commentContent) {
        // Request body for a new first-level comment. file goes under commentImgList as given, so
        // the list of images or image references must already be ready. buildRequestBody from the
        // base class serialises the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("researchId", researchId);
        map.put("commentContent", commentContent);
        map.put("commentImgList", file);
        retrofit2.Call<String> call = ApiClient.getInstance().getService().
                addArticleFirstComment(buildRequestBody(map));
        ApiCallback rcb = new ApiCallback(new ArticleCommentAddSuccessListener(this),
                new ArticleCommentAddErrorListener(this));
        call.enqueue(rcb);
        addPendingRequest("addArticleFirstComment", call);
    }

    /**
     * 加载评论list
     */
    public final void loadCommentList() {
        // Uses the current pageNum and pageSize. With the defaults 1 and 10 it asks for comments 1
        // to 10, and callers change pageNum before calling to get another page. The success
        // listener decides whether the result replaces comments or is appended to it.
        retrofit2.Call<String> call = ApiClient.getInstance().getService().
                getArticleFirstCommentList(researchId, pageNum, pageSize);
        ApiCallback rcb = new ApiCallback(new ArticleCommentListSuccessListener(this),
                new ArticleCommentListErrorListener(this));
        call.enqueue(rcb);
        addPendingRequest("getArticleFirstCommentList", call);
    }

    /**
     * 获取图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Only a picker result updates
        // picturePicker, which must already be assigned or this throws NullPointerException.
        if (resultCode == RESULT_OK) {
            // 结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                picturePicker.setList(selectList);
            }
        }
    }

}
