/*
 * Shows one live-room post with its paged comment list, and lets the user like the post or a
 * comment, reply to a comment, or leave a top-level comment with up to three photos. Loading is
 * chained: the post details request succeeds first, then the first comment page is fetched, then
 * initAdapter fills the header and the list. The shared request map, pageIndex, pageTotal and
 * isFirst decide which request parameters are sent, whether a page replaces or extends the list
 * and whether the header is refilled. A like or a sent comment reloads from the details request,
 * and photo comments first fetch a Qiniu upload token, upload each selected file, then post the
 * comment with the joined file URLs.
 */
package com.braberel.njk.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.LivePostCommentListBean;
import com.braberel.njk.bean.LivePostDetailsBean;
import com.braberel.njk.bean.ResultDefaultBean;
import com.braberel.njk.view.NoScrollGridView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;
import shared.kit.base.ui.view.util.ViewUtils;
import com.braberel.njk.BuildConfig;
import shared.app.core.util.GlideEngine;

public class LivingPostDetailsActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar)
    LinearLayout llPublicTitlebar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_living_room)
    RecyclerView rvLivingRoom;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_comment_msg)
    TextView tvCommentMsg;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.et_comment)
    TextView etComment;
    private View rootView;//最外层布局
    private LivePostDetailsBean detailsBean;
    /**
     * Query parameters shared by both initData requests; initData adds or removes the paging keys
     * on each call, so the details request never carries leftovers from a comment-page request.
     */
    private Map<String, String> map = new HashMap<>();
    private View headerView;
    /**
     * 1-based page of comments last requested; reset to 1 by refresh, likes and new comments so
     * the list is replaced instead of appended.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    /**
     * Holds only the most recently fetched page, not the whole list; initAdapter decides whether
     * it replaces or extends the adapter data.
     */
    private List<LivePostCommentListBean.InformationBean.ListBean> mList = new ArrayList<>();
    private LivePostCommentListAdapter mAdapter;
    private PopupWindow mPopWindow;
    private String livePostId;
    private String liveRoomId;
    private ViewHolder viewHolder;
    private String liveId;
    /**
     * True until the first comment page has been shown and again after a pull-to-refresh;
     * initAdapter refills the post header only while it is true and scrolls to the first comment
     * only while it is false.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_post_details);
        ButterKnife.bind(this);
        initStatusBar(statusBar);
        initTitleBar();
        // The extras must be read before initView, which copies livePostId into the shared request
        // map.
        livePostId = getIntent().getStringExtra("livePostId");
        liveRoomId = getIntent().getStringExtra("liveRoomId");
        liveId = getIntent().getStringExtra("liveId");
        initView();
        refreshLayout.setOnRefreshListener(this);
        // Starts the chain details, then comment page 1, then initAdapter.
        initData(0);
        // Reports one view of the post; type 2 ignores the reply, so its success shows nothing.
        praiseLivePost(2,null);
    }

    private void initView() {
        // rootView is a separate inflation of the activity layout and is only used as the anchor
        // for the share popup.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_living_post_details, null);
        headerView = LayoutInflater.from(this).inflate(R.layout.living_post_details_header, null);//获取头部局控件
        // The header is inflated outside the RecyclerView and handed to the adapter later in
        // initAdapter; the holder binds its views now so listeners can be attached before any data
        // arrives.
        viewHolder = new ViewHolder(headerView);
        // All fourteen image views share this activity's onClick, which reads the image index from
        // the tag that initAdapter sets.
        viewHolder.ivPostScaleImg1.setOnClickListener(this);
        viewHolder.ivPostScaleImg2.setOnClickListener(this);
        viewHolder.ivPostScaleImg3.setOnClickListener(this);
        viewHolder.ivPostScaleImg4.setOnClickListener(this);
        viewHolder.ivPostScaleImg5.setOnClickListener(this);
        viewHolder.ivPostScaleImg6.setOnClickListener(this);
        viewHolder.ivPostScaleImg7.setOnClickListener(this);
        viewHolder.ivPostImg1.setOnClickListener(this);
        viewHolder.ivPostImg2.setOnClickListener(this);
        viewHolder.ivPostImg3.setOnClickListener(this);
        viewHolder.ivPostImg4.setOnClickListener(this);
        viewHolder.ivPostImg5.setOnClickListener(this);
        viewHolder.ivPostImg6.setOnClickListener(this);
        viewHolder.ivPostImg7.setOnClickListener(this);

        // userId and livePostId stay in the map for every later initData call; only the paging
        // keys change.
        map.put("userId", SharedPreferencesUtil.getUserId(getApplicationContext()));
        map.put("livePostId", livePostId);
        // Tapping the header like icon sends a post like; on success the page reloads and the
        // header shows the new like state and count.
        viewHolder.ivLikeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseLivePost(0, null);
            }
        });
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText(getIntent().getStringExtra("title"));
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * type 0 fetches the post details and, on success, chains itself with type 1 to fetch the
     * comment page given by pageIndex.
     */
    private void initData(final int type) {
        String url;
        // The details request needs no paging keys, so any set by an earlier comment-page call are
        // removed.
        if (type == 0) {
            url = ApiManager.showLivePost;
            map.remove("pageNum");
            map.remove("pageSize");
            map.remove("liveRoomId");
            map.remove("liveId");
            map.remove("status");
        } else {
            url = ApiManager.showUserLiveComment;
            // Page size is fixed at 10; pageNum comes from pageIndex, which onLoadMoreRequested
            // advances.
            map.put("pageNum", "" + pageIndex);
            map.put("liveRoomId", liveRoomId);
            map.put("livePostId", livePostId);
            map.put("liveId", liveId);
            map.put("pageSize", "10");
            map.remove("status");
        }
        OkHttpUtils
                .get()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the pull-to-refresh spinner whichever request failed.
                        refreshLayout.setRefreshing(false);
                        // A failed later page steps back, so a tap on the footer asks for it again.
                        if (type == 1 && pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                        MyToast.show(LivingPostDetailsActivity.this, e.getMessage(), 0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        if (type == 0) {//获取直播详情
                            // detailsBean is replaced only here; initAdapter reads it for both the
                            // full header fill and the count-only update.
                            detailsBean = GsonUtils.fromJson(response, LivePostDetailsBean.class);
                            if (detailsBean.status == 200) {
                                // The comment list is requested only after the details succeed, so
                                // the header and list are never built from a failed details
                                // response.
                                initData(1);
                            } else {
                                MyToast.show(LivingPostDetailsActivity.this, detailsBean.message, 0);
                            }
                        } else if (type == 1) {//获取评论列表
                            LivePostCommentListBean bean = GsonUtils.fromJson(response, LivePostCommentListBean.class);
                            if (bean.status == 200) {
                                // pages from the response bounds the load-more paging in
                                // onLoadMoreRequested.
                                pageTotal = bean.information.pages;
                                mList = bean.information.list;
                                // The adapter does not exist yet on the very first page, so
                                // loadMoreComplete is only called once initAdapter has created it.
                                if (mAdapter != null) {
                                    mAdapter.loadMoreComplete();
                                }
                                initAdapter();
                            } else {
                                MyToast.show(LivingPostDetailsActivity.this, bean.message, 0);
                            }
                            // isFirst turns false only after initAdapter has already run with it
                            // true, so the first successful page fills the header once.
                            if (isFirst) {
                                isFirst = false;
                            }
                        }
                    }
                });
    }

    /**
     * @param type 0-点赞直播单  1-直播评论点赞   2-计算浏览量
     */
    private void praiseLivePost(int type, String commentLiveId) {
        // A fresh local map, so like and view-count requests never touch the shared map used by
        // initData.
        Map<String, String> map = new HashMap<>();
        String url;
        if (type == 0) {
            map.put("Identification", "1");
            map.put("userId", SharedPreferencesUtil.getUserId(LivingPostDetailsActivity.this));
            map.put("livePostId", livePostId);
            url = ApiManager.praiseLivePost;
        } else if (type == 1) {
            map.put("Identification", "1");
            map.put("userId", SharedPreferencesUtil.getUserId(LivingPostDetailsActivity.this));
            map.put("commentLiveId", commentLiveId);
            url = ApiManager.praiseLiveComment;
        } else {
            url = ApiManager.addBrowseNum;
            map.put("status", "2");
            map.put("livePostId", livePostId);
            map.put("liveId", liveId);
        }
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(LivingPostDetailsActivity.this, e.getMessage(), 0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        // The view-count reply is ignored; only likes trigger a reload.
                        if (type != 2) {
                            ResultDefaultBean bean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                            if (bean.status == 200) {
                                // Reloading from page 1 through initData(0) re-reads praiseStatus
                                // and praiseNum; with isFirst false the header only updates its
                                // counts.
                                pageIndex = 1;
                                initData(0);
                            } else {
                                MyToast.show(LivingPostDetailsActivity.this, bean.message, 0);
                            }
                        }
                    }
                });
    }

    /**
     * @param type          0-提交评论  1-提交帖子的评论
     * @param commentLiveId 要评论的评论id
     */
    private void addUserLiveCommentReply(int type, String livePostImgs, String commentLiveId, String replyId) {
        // Every comment request carries the post, live and room ids plus the current date
        // formatted as "MM-dd".
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtil.getUserId(LivingPostDetailsActivity.this));
        map.put("livePostId", livePostId);
        map.put("liveId", liveId);
        // msg is the field set by the popup's submit button just before this call, not a
        // parameter.
        map.put("msg", msg);
        map.put("month", CommonUtils.getDateFormat("MM-dd", new Date()));
        map.put("liveRoomId", liveRoomId);
        String url;
        if (type == 0) {
            // A reply to a specific user within a comment thread (non-empty replyId) goes to a
            // separate endpoint from a plain reply to the comment.
            if (!TextUtils.isEmpty(replyId)) {
                map.put("replyId", replyId);
                url = ApiManager.addUserLiveCommentReplys;
            } else
                url = ApiManager.addUserLiveCommentReply;
            map.put("commentLiveId", commentLiveId);
        } else {
            // A top-level comment carries its image URLs in img; an empty string means no images.
            url = ApiManager.addUserLiveComment;
            map.put("img", livePostImgs);
        }
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.hideLoading();
                        MyToast.show(LivingPostDetailsActivity.this, e.getMessage(), 0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        multipleStatusView.hideLoading();
                        ResultDefaultBean bean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                        // On success both kinds of comment reload from page 1 so the new comment
                        // appears.
                        if (bean.status == 200) {
                            pageIndex = 1;
                            if (type == 1) {
                                MyToast.show(LivingPostDetailsActivity.this, "评论成功", 0);
                                // Clearing the selection empties the photo grid for the next
                                // top-level comment.
                                selectList = new ArrayList<>();
                            }
                            initData(0);
                        } else {
                            MyToast.show(LivingPostDetailsActivity.this, bean.message, 0);
                        }
                    }
                });
    }


    /**
     * Builds the list on first call and otherwise reuses it; fills the post header from
     * detailsBean and replaces or extends the comment rows with mList.
     */
    private void initAdapter() {
        refreshLayout.setRefreshing(false);
        // The adapter, layout manager, header and listeners are set up once; later calls only
        // change the data.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mAdapter = new LivePostCommentListAdapter(R.layout.living_room_comment_list_item);
            rvLivingRoom.setLayoutManager(layoutManager);
            rvLivingRoom.setAdapter(mAdapter);
            // Being a header, the post details occupy adapter position 0 and the first comment
            // position 1.
            mAdapter.addHeaderView(headerView);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
            mAdapter.setOnLoadMoreListener(this, rvLivingRoom);
        }
        // The header is only filled while isFirst is true: on first load and after a
        // pull-to-refresh. Reloads after a like or a comment have isFirst false, so they only
        // refresh the like and comment counts below.
        if (detailsBean != null && isFirst) {
            // The comparator returns -1 only when o1 has a video cover and o2 has none, and 1 in
            // every other case.
            Collections.sort(detailsBean.information.livePostImgs, new Comparator<LivePostDetailsBean.InformationBean.LivePostImgsBean>() {
                @Override
                public int compare(LivePostDetailsBean.InformationBean.LivePostImgsBean o1, LivePostDetailsBean.InformationBean.LivePostImgsBean o2) {
                    String videoImg = o1.videoImg;
                    String videoImg2 = o2.videoImg;
                    if (!TextUtils.isEmpty(videoImg) && TextUtils.isEmpty(videoImg2))
                        return -1;
                    return 1;
                }
            });
            viewHolder.tvPostContent.setText(detailsBean.information.msg);
            // Glide must not be started with a destroyed activity, which can happen when the
            // response arrives after the screen closed.
            if (!(LivingPostDetailsActivity.this).isDestroyed()) {
                Glide.with(LivingPostDetailsActivity.this).load(detailsBean.information.userImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivUserIcon);
            }
            tvCommentMsg.setText("留言 " + detailsBean.information.commentNum);
            viewHolder.tvUserName.setText(detailsBean.information.userName);
            CommonUtils.setTextDrawableRight(LivingPostDetailsActivity.this, viewHolder.tvUserName, CommonUtils.getImageResId(detailsBean.information.expertStatus, detailsBean.information.labelName));
            viewHolder.tvCreateTime.setText(detailsBean.information.createTime);
            viewHolder.tvPostViews.setText(CommonUtils.mul(detailsBean.information.browseNum, 5L) + "次浏览");
            viewHolder.ivLikeStatus.setBackgroundResource(detailsBean.information.praiseStatus == 0 ? R.mipmap.icon_zd : R.mipmap.icon_zd1);
            viewHolder.tvLikeNum.setText("" + detailsBean.information.praiseNum);
            // Each shown image view gets its index in livePostImgs as a tag; onClick reads it back
            // to find the tapped entry.
            if (detailsBean.information.livePostImgs.size() > 0) {
                String img = detailsBean.information.livePostImgs.get(0).img;
                String videoImg = detailsBean.information.livePostImgs.get(0).videoImg;
                // The first entry shows its video cover and the play icon when videoImg is set,
                // otherwise its plain image with the icon hidden.
                if (TextUtils.isEmpty(videoImg)) {
                    viewHolder.ivVideoIcon.setVisibility(View.GONE);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img, viewHolder.ivPostScaleImg1, viewHolder.ivPostImg1);
                } else {
                    viewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, videoImg, viewHolder.ivPostScaleImg1, viewHolder.ivPostImg1);
                }
                viewHolder.ivPostScaleImg1.setTag(0);
                viewHolder.ivPostImg1.setTag(0);
                // Sizes 2 to 6 fill exactly that many slots; 7 or more fill all seven slots and
                // ignore the rest.
                if (detailsBean.information.livePostImgs.size() == 2) {
                    viewHolder.ivPostScaleImg2.setTag(1);
                    viewHolder.ivPostImg2.setTag(1);
                    String img2 = detailsBean.information.livePostImgs.get(1).img;
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img2, viewHolder.ivPostScaleImg2, viewHolder.ivPostImg2);
                } else if (detailsBean.information.livePostImgs.size() == 3) {
                    viewHolder.ivPostScaleImg2.setTag(1);
                    viewHolder.ivPostImg2.setTag(1);
                    viewHolder.ivPostScaleImg3.setTag(2);
                    viewHolder.ivPostImg3.setTag(2);
                    String img2 = detailsBean.information.livePostImgs.get(1).img;
                    String img3 = detailsBean.information.livePostImgs.get(2).img;
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img2, viewHolder.ivPostScaleImg2, viewHolder.ivPostImg2);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img3, viewHolder.ivPostScaleImg3, viewHolder.ivPostImg3);
                } else if (detailsBean.information.livePostImgs.size() == 4) {
                    viewHolder.ivPostScaleImg2.setTag(1);
                    viewHolder.ivPostImg2.setTag(1);
                    viewHolder.ivPostScaleImg3.setTag(2);
                    viewHolder.ivPostImg3.setTag(2);
                    viewHolder.ivPostScaleImg4.setTag(3);
                    viewHolder.ivPostImg4.setTag(3);
                    String img2 = detailsBean.information.livePostImgs.get(1).img;
                    String img3 = detailsBean.information.livePostImgs.get(2).img;
                    String img4 = detailsBean.information.livePostImgs.get(3).img;
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img2, viewHolder.ivPostScaleImg2, viewHolder.ivPostImg2);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img3, viewHolder.ivPostScaleImg3, viewHolder.ivPostImg3);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img4, viewHolder.ivPostScaleImg4, viewHolder.ivPostImg4);
                } else if (detailsBean.information.livePostImgs.size() == 5) {
                    viewHolder.ivPostScaleImg2.setTag(1);
                    viewHolder.ivPostImg2.setTag(1);
                    viewHolder.ivPostScaleImg3.setTag(2);
                    viewHolder.ivPostImg3.setTag(2);
                    viewHolder.ivPostScaleImg4.setTag(3);
                    viewHolder.ivPostImg4.setTag(3);
                    viewHolder.ivPostScaleImg5.setTag(4);
                    viewHolder.ivPostImg5.setTag(4);
                    String img2 = detailsBean.information.livePostImgs.get(1).img;
                    String img3 = detailsBean.information.livePostImgs.get(2).img;
                    String img4 = detailsBean.information.livePostImgs.get(3).img;
                    String img5 = detailsBean.information.livePostImgs.get(4).img;
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img2, viewHolder.ivPostScaleImg2, viewHolder.ivPostImg2);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img3, viewHolder.ivPostScaleImg3, viewHolder.ivPostImg3);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img4, viewHolder.ivPostScaleImg4, viewHolder.ivPostImg4);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img5, viewHolder.ivPostScaleImg5, viewHolder.ivPostImg5);
                } else if (detailsBean.information.livePostImgs.size() == 6) {
                    String img2 = detailsBean.information.livePostImgs.get(1).img;
                    String img3 = detailsBean.information.livePostImgs.get(2).img;
                    String img4 = detailsBean.information.livePostImgs.get(3).img;
                    String img5 = detailsBean.information.livePostImgs.get(4).img;
                    String img6 = detailsBean.information.livePostImgs.get(5).img;
                    viewHolder.ivPostScaleImg2.setTag(1);
                    viewHolder.ivPostImg2.setTag(1);
                    viewHolder.ivPostScaleImg3.setTag(2);
                    viewHolder.ivPostImg3.setTag(2);
                    viewHolder.ivPostScaleImg4.setTag(3);
                    viewHolder.ivPostImg4.setTag(3);
                    viewHolder.ivPostScaleImg5.setTag(4);
                    viewHolder.ivPostImg5.setTag(4);
                    viewHolder.ivPostScaleImg6.setTag(5);
                    viewHolder.ivPostImg6.setTag(5);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img2, viewHolder.ivPostScaleImg2, viewHolder.ivPostImg2);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img3, viewHolder.ivPostScaleImg3, viewHolder.ivPostImg3);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img4, viewHolder.ivPostScaleImg4, viewHolder.ivPostImg4);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img5, viewHolder.ivPostScaleImg5, viewHolder.ivPostImg5);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img6, viewHolder.ivPostScaleImg6, viewHolder.ivPostImg6);
                } else if (detailsBean.information.livePostImgs.size() >= 7) {
                    String img2 = detailsBean.information.livePostImgs.get(1).img;
                    String img3 = detailsBean.information.livePostImgs.get(2).img;
                    String img4 = detailsBean.information.livePostImgs.get(3).img;
                    String img5 = detailsBean.information.livePostImgs.get(4).img;
                    String img6 = detailsBean.information.livePostImgs.get(5).img;
                    String img7 = detailsBean.information.livePostImgs.get(6).img;
                    viewHolder.ivPostScaleImg2.setTag(1);
                    viewHolder.ivPostImg2.setTag(1);
                    viewHolder.ivPostScaleImg3.setTag(2);
                    viewHolder.ivPostImg3.setTag(2);
                    viewHolder.ivPostScaleImg4.setTag(3);
                    viewHolder.ivPostImg4.setTag(3);
                    viewHolder.ivPostScaleImg5.setTag(4);
                    viewHolder.ivPostImg5.setTag(4);
                    viewHolder.ivPostScaleImg6.setTag(5);
                    viewHolder.ivPostImg6.setTag(5);
                    viewHolder.ivPostScaleImg7.setTag(6);
                    viewHolder.ivPostImg7.setTag(6);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img2, viewHolder.ivPostScaleImg2, viewHolder.ivPostImg2);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img3, viewHolder.ivPostScaleImg3, viewHolder.ivPostImg3);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img4, viewHolder.ivPostScaleImg4, viewHolder.ivPostImg4);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img5, viewHolder.ivPostScaleImg5, viewHolder.ivPostImg5);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img6, viewHolder.ivPostScaleImg6, viewHolder.ivPostImg6);
                    GlideLoadUtils.getInstance().glideLoadLongPicture(LivingPostDetailsActivity.this, img7, viewHolder.ivPostScaleImg7, viewHolder.ivPostImg7);
                }
            }
        }
        // On reloads after a like or comment only the comment count, like icon and like count
        // change.
        if (detailsBean != null && !isFirst) {
            tvCommentMsg.setText("留言 " + detailsBean.information.commentNum);
            viewHolder.ivLikeStatus.setBackgroundResource(detailsBean.information.praiseStatus == 0 ? R.mipmap.icon_zd : R.mipmap.icon_zd1);
            viewHolder.tvLikeNum.setText("" + detailsBean.information.praiseNum);
        }
        // Page 1 replaces the rows, so a reload after a like does not duplicate them; later pages
        // are appended.
        if (pageIndex == 1)
            mAdapter.setNewData(mList);
        else
            mAdapter.addData(mList);
        // After a reload the list jumps to position 1, the first comment just below the header;
        // the first load and a refresh stay at the top.
        if (!isFirst) {
            if (pageIndex == 1) {
                rvLivingRoom.scrollToPosition(1);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rvLivingRoom.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(1, 0);
            }
        }
    }

    /**
     * The comment field opens the top-level comment popup (flag 1) with its photo grid; share
     * passes post identifiers taken from the launching intent.
     */
    @OnClick({R.id.et_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                showPopupWindow(0, 1, null, null);
                break;
            case R.id.ll_share:
                showSharePopupWindow(rootView,3, getIntent().getStringExtra("crop"), getIntent().getStringExtra("userName"), getIntent().getStringExtra("cropImg"), liveId, liveRoomId, livePostId);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isFirst = true;
        initData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances one page while pages remain; with pageTotal 3 the calls load pages 2 and 3, and
        // the next call ends load-more.
        if (pageIndex < pageTotal) {
            pageIndex = pageIndex + 1;
            initData(1);
        } else
            mAdapter.loadMoreEnd();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LivePostCommentListBean.InformationBean.ListBean listBean = mAdapter.getData().get(position);
        // Any popup still open is dismissed before a new reply popup replaces the field.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        // flag 0 opens a reply to this comment, without the photo grid.
        showPopupWindow(position, 0, listBean.commentLiveId, null);
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LivePostCommentListBean.InformationBean.ListBean listBean = mAdapter.getData().get(position);
        // The only child view registered for clicks in the list adapter is the like icon, so any
        // child click likes that comment.
        praiseLivePost(1, listBean.commentLiveId);
        return false;
    }

    @Override
    public void onClick(View v) {
        // The tag is the image index set in initAdapter; the tapped entry's plain image, or its
        // video cover if the image is empty, is passed with its video URL to the viewer.
        String picture = detailsBean.information.livePostImgs.get((Integer) v.getTag()).img;
        String cropImg = TextUtils.isEmpty(picture) ?
                detailsBean.information.livePostImgs.get((Integer) v.getTag()).videoImg : picture;
        String path = detailsBean.information.livePostImgs.get((Integer) v.getTag()).videoUrl;
        CommonUtils.startVideo(LivingPostDetailsActivity.this, path, cropImg);
    }

    /**
     * 发评论
     *
     * @param flag 0-发二级评论     1-发一级评论
     */
    private void showPopupWindow(final int type, final int flag, final String commentLiveId, final String replyId) {
        // Each call builds a new popup and stores it in mPopWindow; the submit and close buttons
        // act on that field.
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_dialog, null);
        //声明mPopWindow对象
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout mNo = (LinearLayout) view.findViewById(R.id.ll_quxiao);
        LinearLayout mYes = (LinearLayout) view.findViewById(R.id.ll_discover_detail_submit);
        NoScrollGridView mGridview = (NoScrollGridView) view.findViewById(R.id.mGridview);
        final EditText et_discover_detail_comment = (EditText) view.findViewById(R.id.et_discover_detail_comment);
        // A fresh MyAdapter is built per popup and kept in myAdapter so onActivityResult can
        // refresh the grid after photos are picked.
        mGridview.setAdapter(myAdapter = new MyAdapter());
        // Replies (flag 0) cannot carry photos, so the grid is hidden for them.
        if (flag == 0)
            mGridview.setVisibility(View.GONE);
        else
            mGridview.setVisibility(View.VISIBLE);
        view.findViewById(R.id.v_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored in the msg field that addUserLiveCommentReply reads;
                // whitespace-only input counts as empty.
                msg = et_discover_detail_comment.getText().toString().trim();
                if(TextUtils.isEmpty(msg)){
                    MyToast.show(LivingPostDetailsActivity.this,"请输入评论内容",0);
                }else {
                    // Replies are sent at once; top-level comments go through getToken, which
                    // uploads any selected photos first.
                    if (flag == 0)
                        addUserLiveCommentReply(0, null, commentLiveId, replyId);
                    else
                        getToken();
                    mPopWindow.dismiss();
                }
            }
        });
        final View contentView = LayoutInflater.from(this).inflate(R.layout.activity_living_post_details, null);
        //设置软件盘弹出
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Resizing on input keeps the comment box above the soft keyboard.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //点击外部popWindow消失
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    //TextView部分文字超链接设置
    static class MyClickableSpan extends ClickableSpan {

        private View.OnClickListener mOnClickListener;

        /**
         * 这里重新构造方法传入了在实例化对象时点击后的动作
         */
        public MyClickableSpan(View.OnClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
        }

        /**
         * 可点击连接点击后的动作回调
         */
        @Override
        public void onClick(View widget) {
            // The listener may be null, in which case a tap on the span does nothing.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }

        /**
         * 在这里可以改变连接文字的颜色和下划线
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Builds one TextView text from segments, each with its own color and optional click action;
     * segments are added in display order and applied by parse.
     */
    class TextParser {

        /**
         * LinkedList keeps segments in insertion order, which parse relies on to compute each
         * segment's offsets.
         */
        private List<TextBean> textList = new LinkedList<>();

        public TextParser() {
        }

        /**
         * A null text is skipped entirely, so it neither shows nor shifts later offsets.
         */
        public TextParser append(String text, int size, int color) {
            if (text == null)
                return this;
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.size = size;
            textBean.color = color;
            textList.add(textBean);
            return this;
        }

        public TextParser append(String text, int size, int color, View.OnClickListener onClickListener) {
            if (text == null)
                return this;
            TextBean textBean = new TextBean();
            textBean.text = text;
            textBean.size = size;
            textBean.color = color;
            textBean.onClickListener = onClickListener;
            textList.add(textBean);
            return this;
        }

        /**
         * First joins all segment texts, then walks the segments again with a running offset to
         * place spans.
         */
        public void parse(TextView textView) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TextBean textBean : textList) {
                stringBuilder.append(textBean.text);
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
            // Running start offset: for segments "Tom" and "回复" the spans cover 0 to 3 and 3 to 5.
            int temPos = 0;
            for (TextBean textBean : textList) {
                if (textBean.onClickListener != null)
                    spannableStringBuilder.setSpan(new MyClickableSpan(textBean.onClickListener), temPos, textBean.text.length() + temPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                /*设置字体颜色：*/
                spannableStringBuilder.setSpan(new ForegroundColorSpan(textBean.color), temPos, textBean.text.length() + temPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // An empty segment advances the offset by 0, so it adds no visible text and no
                // span range.
                temPos += textBean.text.length();
            }
            // LinkMovementMethod is needed for ClickableSpan taps to reach
            // MyClickableSpan.onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder);
        }

        class TextBean {
            public String text;
            public int size;
            public int color;
            public View.OnClickListener onClickListener;
        }
    }



    /**
     * Renders the replies nested under one top-level comment; commentLiveId is that parent
     * comment, used when a reply row is tapped.
     */
    public class CommentDetailsItemAdapter extends BaseQuickAdapter<LivePostCommentListBean.InformationBean.ListBean.CommentLivesBean, BaseViewHolder> {
        String commentLiveId;

        public CommentDetailsItemAdapter(int layoutResId, String commentLiveId) {
            super(layoutResId);
            this.commentLiveId = commentLiveId;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final LivePostCommentListBean.InformationBean.ListBean.CommentLivesBean item) {
            TextView view = helper.getView(R.id.content);
            view.setVisibility(View.VISIBLE);
            TextParser textParser = new TextParser();
            String replyName = item.userName;
            // Names longer than 10 characters are cut to the first 10 plus "...", so a
            // 12-character name shows as 13 characters.
            if (!TextUtils.isEmpty(replyName) && replyName.length() > 10) {
                replyName = replyName.substring(0, 10) + "...";
            }
            textParser.append(replyName, 12, ContextCompat.getColor(mContext, R.color.colorAccent));
            // The reply marker appears only when the row answers a specific user; otherwise an
            // empty segment is added.
            if (!TextUtils.isEmpty(item.replyId)) {
                textParser.append("回复", 12, ContextCompat.getColor(mContext, R.color.appl666), null);
            } else {
                textParser.append("", 12, ContextCompat.getColor(mContext, R.color.appl666), null);
            }
            String replyUserName = item.replyName;
            if (!TextUtils.isEmpty(replyUserName) && replyUserName.length() > 10) {
                replyUserName = replyUserName.substring(0, 10) + "...";
            }
            textParser.append(replyUserName, 12, ContextCompat.getColor(mContext, R.color.colorAccent));
            textParser.append("：" + item.msg, 12, ContextCompat.getColor(mContext, R.color.appl666));
            textParser.parse(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a reply row opens a reply to the parent comment, addressed to this
                    // row's author through replyId.
                    showPopupWindow(helper.getAdapterPosition(), 0, commentLiveId, item.userId);
                }
            });
        }
    }


    /**
     * Photos picked for the next top-level comment; shared by the grid adapter, the picker and the
     * upload flow.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Grid cell count once the selection is full.
     */
    private int REQUEST_MAX = 3;


    /**
     * Photo grid in the comment popup: one cell per selected photo plus a trailing add cell while
     * fewer than three are picked.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With 0, 1 or 2 photos there are 1, 2 or 3 cells, the last being the add cell; with 3
            // photos there are 3 cells and no add cell.
            if (selectList.size() < 3) {
                return selectList.size() + 1;
            } else {
                return REQUEST_MAX;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The view tag records the layout kind, 0 for the add cell and 1 for a photo cell, so
            // a recycled view of the wrong kind is replaced.
            View v = convertView;
            if (convertView == null) {
                if (position == selectList.size()) {
                    v = View.inflate(LivingPostDetailsActivity.this, R.layout.publish_picture_item_add, null);
                    v.setTag(0);
                } else {
                    v = View.inflate(LivingPostDetailsActivity.this, R.layout.publish_picture_item, null);
                    v.setTag(1);
                }
            } else {
                // The tag is parsed from its string form; the position is then checked against the
                // selection size to pick the kind it needs.
                int flag = Integer.valueOf(convertView.getTag().toString());

                if (position == (selectList.size()) && flag != 0) {
                    v = View.inflate(LivingPostDetailsActivity.this, R.layout.publish_picture_item_add, null);
                    v.setTag(0);
                }

                if (position != (selectList.size()) && flag != 1) {
                    v = View.inflate(LivingPostDetailsActivity.this, R.layout.publish_picture_item, null);
                    v.setTag(1);
                }
            }


            ImageView iv = (ImageView) v.findViewById(R.id.publish_message_image);//图片
            ImageView delete = (ImageView) v.findViewById(R.id.iv_picture_del);//删除按钮
            delete.setVisibility(position == selectList.size() ? View.GONE : View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the photo at this cell's position and redraws, which brings the add
                    // cell back when the count drops below three.
                    selectList.remove(position);
                    MyAdapter.this.notifyDataSetChanged();
                }
            });


            //设置图片规格
            float v1 = ViewUtils.getScreenWidth(LivingPostDetailsActivity.this) - ViewUtils.dp2px(LivingPostDetailsActivity.this, 60.0F);
            // Three equal square cells across the screen width minus 60dp; on a 1080px screen at
            // density 3, 60dp is 180px, leaving 900px and cells of 300px.
            float cellWidth = v1 / 3;
            int roundWidth = (int) cellWidth;
            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(roundWidth, roundWidth);
            iv.setLayoutParams(relativeLayout);

            //点击添加图片
            if (position == selectList.size()) {
                return v;
            } else {
                //不是添加按钮
                if (!LivingPostDetailsActivity.this.isFinishing()) {
                    Glide.with(LivingPostDetailsActivity.this).load(selectList.get(position).getPath()).into(iv);
                    iv.setTag(position + 1);
                }
            }
            return v;
        }

    }


    /**
     * 点击添加图片
     */
    private final static int REQUEST_IMAGE = 188;
    private MyAdapter myAdapter;

    /**
     * Opens the gallery for up to three images, pre-selecting the current ones so the result
     * replaces the whole selection.
     */
    public void clickTab(View v) {
        PictureSelector.create(LivingPostDetailsActivity.this)
                .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .compress(true)// 是否压缩
                .maxSelectNum(3)
                .minSelectNum(0)
                .isCamera(true)
                .previewEggs(true)
                .selectionMedia(selectList)
                .forResult(REQUEST_IMAGE);//结果回调
    }


    /**
     * 图片库加载数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The picker returns the full selection, so it replaces selectList instead of
                    // adding to it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    myAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Text of the comment being sent, written by the popup's submit button and read by
     * addUserLiveCommentReply.
     */
    private String msg;

    /**
     * URLs of the photos uploaded so far for the current comment; cleared before each upload run.
     */
    private ArrayList<String> imgName = new ArrayList<>();
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());

    /**
     * 获取七牛token
     */
    private void getToken() {
        multipleStatusView.showLoading();
        // Without photos the comment is posted straight away with an empty image list.
        if (selectList.size() > 0) {
            OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    multipleStatusView.hideLoading();
                    MyToast.show(getApplicationContext(), e.getMessage(), 0);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String token = data.getString("token");
                        // Clearing before the loop lets upCompletionHandler compare the upload
                        // count with the selection size.
                        imgName.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            String path = selectList.get(i).getPath();
                            // Each file is uploaded under a key of the current time plus ".png";
                            // uploads run independently and each reports to its own
                            // upCompletionHandler.
                            uploadManager.put(new File(path), CommonUtils.getNowTime() + ".png",
                                    token, new upCompletionHandler(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        multipleStatusView.hideLoading();
                        MyToast.show(LivingPostDetailsActivity.this, "图片上传失败", Toast.LENGTH_SHORT);
                    }
                }
            });
        } else {
            addUserLiveCommentReply(1, "", null, null);
        }
    }


    /**
     * Collects one URL per finished upload and posts the top-level comment once every selected
     * photo has been uploaded.
     */
    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject res) {
            // Only status 200 counts as success; any failure hides the loading view and shows an
            // error, and no comment is posted.
            if (info.statusCode == 200) {
                imgName.add(BuildConfig.BASE_URL + "files/" + key);
                // Uploads finish in any order; the comment is sent only when the collected count
                // equals the selection size.
                if (imgName.size() == selectList.size()) {
                    String imgname = "";
                    // Each URL is followed by a comma, so two uploads give "urlA,urlB," with a
                    // trailing comma.
                    for (int i = 0; i < imgName.size(); i++) {
                        imgname = imgname + imgName.get(i) + ",";
                    }
                    if (imgname.length() > 0)
                        imgname = imgname;
                    else
                        imgname = "";
                    addUserLiveCommentReply(1, imgname, null, null);
                }
            } else {
                multipleStatusView.hideLoading();
                MyToast.show(LivingPostDetailsActivity.this, "图片上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Renders one top-level comment row: author, text, counts, up to three photos and the nested
     * replies.
     */
    public class LivePostCommentListAdapter extends BaseQuickAdapter<LivePostCommentListBean.InformationBean.ListBean, BaseViewHolder> {

        public LivePostCommentListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LivePostCommentListBean.InformationBean.ListBean item) {
            ImageView miv_like_status = helper.getView(R.id.iv_like_status);
            ImageView miv_line = helper.getView(R.id.iv_line);
            TextView mtv_line = helper.getView(R.id.tv_line);
            ImageView mIv_icon = helper.getView(R.id.iv_icon);
            TextView mTv_title = helper.getView(R.id.tv_title);
            TextView mTv_content = helper.getView(R.id.tv_content);

            LinearLayout miv_pinglunss = helper.getView(R.id.ll_post_icon);
            ImageView miv_post_icon_1 = helper.getView(R.id.iv_post_icon_1);
            ImageView miv_post_icon_2 = helper.getView(R.id.iv_post_icon_2);
            ImageView miv_post_icon_3 = helper.getView(R.id.iv_post_icon_3);
            TextView mtv_live_room_date = helper.getView(R.id.tv_live_room_date);
            TextView mtv_live_room_comment_num = helper.getView(R.id.tv_live_room_comment_num);
            TextView mtv_live_room_praise_num = helper.getView(R.id.tv_live_room_praise_num);
            LinearLayout ll_pinglunss = helper.getView(R.id.ll_pinglunss);
            RecyclerView rv_pinlun_list = helper.getView(R.id.pinlun_list);


            //加载评论人头像
            Glide.with(mContext).load(item.userImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIv_icon);
            miv_pinglunss.setVisibility(View.VISIBLE);
            miv_like_status.setBackgroundResource(item.praiseStatus == 1 ? R.mipmap.icon_zd1 : R.mipmap.icon_zd);
            // A new nested adapter is created on every bind, so a recycled row never shows another
            // comment's replies.
            if (item.commentLives.size() > 0) {
                ll_pinglunss.setVisibility(View.VISIBLE);
                rv_pinlun_list.setVisibility(View.VISIBLE);
                rv_pinlun_list.setLayoutManager(new LinearLayoutManager(mContext));
                CommentDetailsItemAdapter oneCommentAdapter = new CommentDetailsItemAdapter(R.layout.shenqutoppl, item.commentLiveId);
                rv_pinlun_list.setAdapter(oneCommentAdapter);
                oneCommentAdapter.setNewData(item.commentLives);
            } else {
                rv_pinlun_list.setVisibility(View.GONE);
                ll_pinglunss.setVisibility(View.GONE);
            }
            // Rows without images hide the photo strip; the visibility set just above is
            // overridden here.
            if (item.commentLiveImgs == null || item.commentLiveImgs.size() == 0) {
                miv_pinglunss.setVisibility(View.GONE);
            } else {
                if (item.commentLiveImgs.size() == 1) {
                    // Each photo view's tag holds its image URL, which its click listener passes
                    // to the viewer with no video path.
                    miv_post_icon_1.setTag(item.commentLiveImgs.get(0).img);
                    GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(0).img, miv_post_icon_1, false);
                    miv_post_icon_1.setVisibility(View.VISIBLE);
                    miv_post_icon_2.setVisibility(View.INVISIBLE);
                    miv_post_icon_3.setVisibility(View.INVISIBLE);
                } else if (item.commentLiveImgs.size() == 2) {

                    miv_post_icon_1.setTag(item.commentLiveImgs.get(0).img);
                    miv_post_icon_2.setTag(item.commentLiveImgs.get(1).img);
                    GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(0).img, miv_post_icon_1, false);
                    GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(1).img, miv_post_icon_2, false);
                    miv_post_icon_1.setVisibility(View.VISIBLE);
                    miv_post_icon_2.setVisibility(View.VISIBLE);
                    miv_post_icon_3.setVisibility(View.INVISIBLE);
                } else if (item.commentLiveImgs.size() == 3) {
                    miv_post_icon_1.setTag(item.commentLiveImgs.get(0).img);
                    miv_post_icon_2.setTag(item.commentLiveImgs.get(1).img);
                    miv_post_icon_3.setTag(item.commentLiveImgs.get(2).img);
                    GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(0).img, miv_post_icon_1, false);
                    GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(1).img, miv_post_icon_2, false);
                    GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(2).img, miv_post_icon_3, false);
                    miv_post_icon_1.setVisibility(View.VISIBLE);
                    miv_post_icon_2.setVisibility(View.VISIBLE);
                    miv_post_icon_3.setVisibility(View.VISIBLE);
                }
            }

            miv_post_icon_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) miv_post_icon_1.getTag();
                    CommonUtils.startVideo(LivingPostDetailsActivity.this, null, tag);

                }
            });
            miv_post_icon_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) miv_post_icon_2.getTag();
                    CommonUtils.startVideo(LivingPostDetailsActivity.this, null, tag);
                }
            });
            miv_post_icon_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) miv_post_icon_3.getTag();
                    CommonUtils.startVideo(LivingPostDetailsActivity.this, null, tag);
                }
            });

            miv_line.setVisibility(View.GONE);
            mtv_line.setVisibility(View.GONE);
            // Registers the like icon as a child click, which onItemChildClick turns into a
            // comment like.
            helper.addOnClickListener(R.id.iv_like_status);
            mTv_title.setText(item.userName);
            CommonUtils.setTextDrawableRight(LivingPostDetailsActivity.this, mTv_title, CommonUtils.getImageResId(item.expertStatus, item.labelName));
            mTv_content.setText(item.msg);
            mtv_live_room_date.setText(item.createTime);
            mtv_live_room_comment_num.setText(item.commentNum + "");
            mtv_live_room_praise_num.setText(item.praiseNum + "");
        }
    }


    /**
     * Holds the post header's views, bound from the separately inflated header layout rather than
     * from the activity.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_post_views)
        TextView tvPostViews;
        @BindView(R.id.iv_like_status)
        ImageView ivLikeStatus;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_post_content)
        TextView tvPostContent;
        @BindView(R.id.fl_post_scale_img_1)
        FrameLayout flPostScaleImg1;
        @BindView(R.id.fl_post_scale_img_2)
        FrameLayout flPostScaleImg2;
        @BindView(R.id.fl_post_scale_img_3)
        FrameLayout flPostScaleImg3;
        @BindView(R.id.fl_post_scale_img_4)
        FrameLayout flPostScaleImg4;
        @BindView(R.id.fl_post_scale_img_5)
        FrameLayout flPostScaleImg5;
        @BindView(R.id.fl_post_scale_img_6)
        FrameLayout flPostScaleImg6;
        @BindView(R.id.fl_post_scale_img_7)
        FrameLayout flPostScaleImg7;
        @BindView(R.id.iv_post_scale_img_1)
        SubsamplingScaleImageView ivPostScaleImg1;
        @BindView(R.id.iv_post_scale_img_2)
        SubsamplingScaleImageView ivPostScaleImg2;
        @BindView(R.id.iv_post_scale_img_3)
        SubsamplingScaleImageView ivPostScaleImg3;
        @BindView(R.id.iv_post_scale_img_4)
        SubsamplingScaleImageView ivPostScaleImg4;
        @BindView(R.id.iv_post_scale_img_5)
        SubsamplingScaleImageView ivPostScaleImg5;
        @BindView(R.id.iv_post_scale_img_6)
        SubsamplingScaleImageView ivPostScaleImg6;
        @BindView(R.id.iv_post_scale_img_7)
        SubsamplingScaleImageView ivPostScaleImg7;
        @BindView(R.id.iv_post_img_1)
        ImageView ivPostImg1;
        @BindView(R.id.iv_video_icon)
        ImageView ivVideoIcon;
        @BindView(R.id.iv_post_img_2)
        ImageView ivPostImg2;
        @BindView(R.id.iv_post_img_3)
        ImageView ivPostImg3;
        @BindView(R.id.iv_post_img_4)
        ImageView ivPostImg4;
        @BindView(R.id.iv_post_img_5)
        ImageView ivPostImg5;
        @BindView(R.id.iv_post_img_6)
        ImageView ivPostImg6;
        @BindView(R.id.iv_post_img_7)
        ImageView ivPostImg7;

        /**
         * Binding runs in the constructor, so every field is set before initView attaches
         * listeners.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
