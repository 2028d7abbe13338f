/*
 * Shows one live-room post (author header, HTML body in a WebView, view count) with a paged list
 * of comments and their nested replies, and lets the user post comments with up to three images or
 * reply to a comment. All server traffic goes through addUserLiveCommentReply, whose type selects
 * fetching a comment page, posting a comment or posting a reply; each successful post resets to
 * page 1 and reloads the list. A comment with images first fetches an upload token, uploads each
 * picked file, and posts only once every upload has come back. The fields msg, selectList,
 * imgName, pageIndex and pageTotal are shared state between the popup, the upload callbacks and
 * the request callbacks.
 */
package com.braberel.njk.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.LiveRoomInfoCommentListBean;
import com.braberel.njk.bean.LiveRoomListBean;
import com.braberel.njk.bean.ResultDefaultBean;
import com.braberel.njk.view.NoScrollGridView;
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
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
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

public class LiveRoomInfoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_public_titlebar_left)
    TextView tvPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.iv_public_titlebar_left_2)
    ImageView ivPublicTitlebarLeft2;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar)
    LinearLayout llPublicTitlebar;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_fcenter)
    TextView tvFcenter;
    @BindView(R.id.tv_fcenter_right)
    TextView tvFcenterRight;
    @BindView(R.id.tv_comment_msg)
    TextView tvCommentMsg;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.rv_room_info)
    RecyclerView rvRoomInfo;
    @BindView(R.id.scrollerLayout)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private PopupWindow mPopWindow;
    /**
     * One-based number of the comment page most recently requested; it is sent as pageNum and
     * decides whether a result replaces or extends the list.
     */
    private int pageIndex = 1;
    /**
     * Page count reported by the server; load-more stops once pageIndex reaches it.
     */
    private int pageTotal = 1;
    /**
     * Stays true until the first comment page response arrives, so the initial load does not force
     * a scroll to the top.
     */
    private boolean isFirst = true;
    /**
     * Trimmed text from the popup's input, set on submit and read later by
     * addUserLiveCommentReply, which may run only after the image uploads finish.
     */
    private String msg;
    /**
     * Separate inflated copy of the layout, passed as the anchor view for the share popup.
     */
    private View rootView;
    private LiveRoomListBean.InformationBean.LiveBean liveBean;
    /**
     * Holds only the most recently fetched page, not the whole list; initAdapter either sets it as
     * the data or appends it.
     */
    private List<LiveRoomInfoCommentListBean.InformationBean.CommentLivePageInfoBean.ListBean> mList = new ArrayList<>();
    private LiveRoomInfoCommentListAdapter mAdapter;
    /**
     * Images picked for the next comment; the picker is opened with it so earlier picks stay
     * checked, and it is replaced with a new list after a successful comment.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * URLs of finished uploads, filled by upCompletionHandler; getToken clears it before each
     * batch starts.
     */
    private ArrayList<String> imgName = new ArrayList<>();
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());
    private MyAdapter myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_info);
        ButterKnife.bind(this);

        // The activity expects a LiveBean under the "data" extra, and the lines below read its
        // fields with no null check.
        liveBean = (LiveRoomListBean.InformationBean.LiveBean) getIntent().getSerializableExtra("data");
        tvDate.setText(liveBean.createTime);
        tvNickName.setText(liveBean.createName);
        CommonUtils.setTextDrawableRight(this, tvNickName, CommonUtils.getImageResId(liveBean.expertStatus, liveBean.labelName));
        // The shown count is CommonUtils.mul of the stored browse count and 5, with the suffix
        // appended.
        tvNum.setText(CommonUtils.mul(liveBean.msgBrowseNum, 5L) + "次浏览");
        initStatusBar(statusBar);
        initTitleBar();
        Glide.with(this)
                .load(liveBean.userImg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(circleImageView);
        // The post body is HTML from the bean, loaded with no base URL.
        webview.loadDataWithBaseURL(null, liveBean.content, "text/html", "UTF-8", null);
        initAdapter();
        rootView = View.inflate(this, R.layout.activity_live_room_info, null);
        // Records a view for this live post, then requests the first comment page (type 2) with
        // pageIndex still 1.
        addBrowseNum("1", liveBean.liveId, null);
        addUserLiveCommentReply(2, null, null, null);
        // As the page loads, the WebView height changes, and checkLayoutChange lets the
        // consecutive scroller re-measure so the comments below stay aligned.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                scrollerLayout.checkLayoutChange();
            }
        });

    }

    /**
     * Creates the adapter and its listeners only once, then merges mList into it: page 1 replaces
     * everything and later pages append. After the first load, a refresh back to page 1 (for
     * example after posting) also scrolls the list to the top.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mAdapter = new LiveRoomInfoCommentListAdapter(R.layout.living_room_info_comment_list_item);
            rvRoomInfo.setLayoutManager(linearLayoutManager);
            rvRoomInfo.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, rvRoomInfo);
        }
        if (pageIndex == 1) {
            mAdapter.setNewData(mList);
        } else {
            mAdapter.addData(mList);
        }

        if (!isFirst) {
            if (pageIndex == 1) {
                rvRoomInfo.scrollToPosition(0);
                ((LinearLayoutManager) rvRoomInfo.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText(liveBean.msgTitle);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning RESULT_OK on the back arrow matches onBackPressed, so the caller sees
                // the same result either way.
                setResult(RESULT_OK);
                finish();
            }
        });


    }

    /**
     * 展示评论弹出框
     */
    private void showPopupWindow(int type, String commentLiveId, String replyId) {
        // Type 0 opens a text-only reply box for commentLiveId (replying to replyId when it is
        // set); any other type opens a new comment box with the image grid. A new MyAdapter is
        // made each time and stored in myAdapter, which onActivityResult refreshes.
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_dialog, null);
        mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout quxiao = (LinearLayout) view.findViewById(R.id.ll_quxiao);
        LinearLayout submit = (LinearLayout) view.findViewById(R.id.ll_discover_detail_submit);
        View v_dis = (View) view.findViewById(R.id.v_dis);
        NoScrollGridView gridview = (NoScrollGridView) view.findViewById(R.id.mGridview);
        EditText et_discover_detail_comment = view.findViewById(R.id.et_discover_detail_comment);
        myAdapter = new MyAdapter();
        gridview.setAdapter(myAdapter);

        if (type == 0) {
            gridview.setVisibility(View.GONE);
        } else {
            gridview.setVisibility(View.VISIBLE);
        }
        v_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // 取消按钮
        quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }

        });
        // 提交按钮
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // msg is written to the field rather than passed on, because the image path
                // reaches the request only after asynchronous token and upload callbacks.
                msg = et_discover_detail_comment.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    MyToast.show(LiveRoomInfoActivity.this, "请输入评论内容", 0);
                } else {
                    // Replies go straight out; a new comment goes through getToken, which either
                    // uploads images first or posts directly when none are picked.
                    if (type == 0) {
                        addUserLiveCommentReply(0, null, commentLiveId, replyId);
                    } else {
                        getToken();
                    }

                    mPopWindow.dismiss();
                }


            }

        });

        LayoutInflater inflater2 = LayoutInflater.from(this);
        final View view1 = inflater2.inflate(R.layout.activity_living_post_details, null);
        // Giving the popup a background while it is outside-touchable lets a touch outside it
        // dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // 在底部显示
        mPopWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Opens the image picker with compression and camera enabled, capped at three images to match
     * the grid's three cells. Request code 188 is the code onActivityResult checks.
     */
    public void clickTab(View view) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .compress(true)
                .maxSelectNum(3)
                .minSelectNum(0)
                .isCamera(true)
                .previewEggs(true)
                .selectionMedia(selectList)
                .forResult(188);
    }

    /**
     * 获取七牛的token
     */
    private void getToken() {
        // Shows the loading state here; every later path (token error, upload failure, final
        // request) must hide it.
        multipleStatusView.showLoading();
        // With no images picked, the comment is posted at once with an empty img value.
        if (selectList.size() > 0) {
            OkHttpUtils.post()
                    .url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (multipleStatusView != null) {
                                multipleStatusView.hideLoading();
                            }
                            MyToast.show(getApplicationContext(),
                                    e.getMessage(), 0);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject datajsonObject = jsonObject.getJSONObject("data");
                                String qiniuToken = datajsonObject.getString("token");
                                // Clears results from any earlier batch so the size check in
                                // upCompletionHandler counts only this batch.
                                imgName.clear();
                                for (int i = 0; i < selectList.size(); i++) {
                                    String path = selectList.get(i).getPath();
                                    // Each file is uploaded under a key built from the current
                                    // time plus ".png", and each upload reports to its own
                                    // upCompletionHandler.
                                    uploadManager.put(new File(path), CommonUtils.getNowTime() + ".png", qiniuToken, new upCompletionHandler(), null);
                                }

                            } catch (Exception e) {
                                // A response without data.token ends here, and no upload is
                                // started.
                                e.printStackTrace();
                                if (multipleStatusView != null) {
                                    multipleStatusView.hideLoading();
                                }
                                MyToast.show(LiveRoomInfoActivity.this, "图片上传失败", 0);
                            }
                        }
                    });
        } else {
            addUserLiveCommentReply(1, "", null, null);
        }
    }

    /**
     * One request builder for three cases. Type 0 posts a reply (to the addUserLiveCommentReplys
     * endpoint with replyId when replyId is non-empty, otherwise to addUserLiveCommentReply). Type
     * 1 posts a new comment with img. Any other type GETs comment page pageIndex, ten per page.
     * Every case sends the user id and liveId, and both post types also send msg and the day as
     * MM-dd.
     */
    private void addUserLiveCommentReply(int type, String img, String commentLiveId, String replyId) {
        RequestCall requestCall = null;
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getUserId(this));
        params.put("liveId", liveBean.liveId);

        if (type == 0) {
            params.put("msg", msg);
            params.put("month", CommonUtils.getDateFormat("MM-dd", new Date()));
            String methodName = "";
            if (!TextUtils.isEmpty(replyId)) {
                methodName = ApiManager.addUserLiveCommentReplys;
                params.put("replyId", replyId);
            } else {
                methodName = ApiManager.addUserLiveCommentReply;
            }
            // commentLiveId is sent for both reply endpoints and may be null when none was given.
            params.put("commentLiveId", commentLiveId);
            requestCall = OkHttpUtils.post()
                    .url(methodName)
                    .params(params)
                    .build();
        } else if (type == 1) {
            String methodName = ApiManager.addUserLiveComment;
            params.put("msg", msg);
            params.put("month", CommonUtils.getDateFormat("MM-dd", new Date()));
            params.put("img", img);
            requestCall = OkHttpUtils.post()
                    .url(methodName)
                    .params(params)
                    .build();
        } else {
            String methodName = ApiManager.showUserLiveComment;
            params.put("pageNum", "" + pageIndex);
            params.put("pageSize", "10");
            requestCall = OkHttpUtils.get()
                    .url(methodName)
                    .params(params)
                    .build();
        }

        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (multipleStatusView != null) {
                    multipleStatusView.hideLoading();
                }
                // A failed load-more undoes the page increment made in onLoadMoreRequested, so a
                // retry asks for the same page again.
                if (type == 2 && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                    if (mAdapter != null) {
                        mAdapter.loadMoreFail();
                    }
                }
                MyToast.show(LiveRoomInfoActivity.this, e.getMessage(), 0);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                if (multipleStatusView != null) {
                    multipleStatusView.hideLoading();
                }
                // After a successful post, the list goes back to page 1 and is fetched again, so
                // the new comment or reply appears in place.
                if (type == 0 || type == 1) {
                    ResultDefaultBean bean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                    if (bean.status == 200) {
                        pageIndex = 1;
                        if (type == 1) {
                            MyToast.show(LiveRoomInfoActivity.this, "评论成功", 0);
                            // The picks are dropped only after a top-level comment succeeds, so a
                            // failed post keeps them for another try.
                            selectList = new ArrayList<>();
                        }
                        addUserLiveCommentReply(2, null, null, null);
                    } else {
                        MyToast.show(LiveRoomInfoActivity.this, bean.message, 0);
                    }
                } else {
                    LiveRoomInfoCommentListBean bean = GsonUtils.fromJson(response, LiveRoomInfoCommentListBean.class);
                    if (bean.status == 200) {
                        // The total comment count is shown only from page 1, as later pages carry
                        // the same total.
                        if (pageIndex == 1) {
                            tvCommentMsg.setText("" + bean.information.commentNum);
                        }
                        pageTotal = bean.information.commentLivePageInfo.pages;
                        mList = bean.information.commentLivePageInfo.list;
                        if (mAdapter != null) {
                            // Ends the adapter's loading footer before initAdapter adds the page.
                            mAdapter.loadMoreComplete();
                        }
                        initAdapter();
                    } else {
                        MyToast.show(LiveRoomInfoActivity.this, bean.message, 0);
                    }
                    // Set after the first list response whatever its status, so later page-1
                    // reloads scroll to the top.
                    if (isFirst) {
                        isFirst = false;
                    }
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results replace the selection, and the grid in the open popup is refreshed to
        // show them.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                selectList = PictureSelector.obtainMultipleResult(data);
                myAdapter.notifyDataSetChanged();

            }
        }
    }


    @OnClick({R.id.et_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                // Tapping the comment field opens the new-comment popup (type 1) with the image
                // grid.
                showPopupWindow(1, null, null);
                break;
            case R.id.ll_share:
                if (liveBean != null) {
                    // The share popup gets the post's title, name, image and id, with rootView as
                    // its anchor.
                    showSharePopupWindow(rootView, 1, liveBean.msgTitle, liveBean.liveName,
                            liveBean.shareImg, liveBean.liveId, null, null);
                }

                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with pageTotal 3 and pages 1 to 3 loaded, the next request calls
        // loadMoreEnd instead of fetching.
        if (pageIndex < pageTotal) {
            pageIndex = pageIndex + 1;
            addUserLiveCommentReply(2, null, null, null);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops any popup still open, so only one input popup exists at a time.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        LiveRoomInfoCommentListBean.InformationBean.CommentLivePageInfoBean.ListBean data = mAdapter.getData().get(position);
        // Tapping a top-level comment opens a reply to that comment with no replyId, so it goes to
        // the addUserLiveCommentReply endpoint.
        showPopupWindow(0, data.commentLiveId, null);
    }

    /**
     * Binds one top-level comment: avatar, name with badge, text, date, up to three images, praise
     * count, and a nested list of its replies.
     */
    public class LiveRoomInfoCommentListAdapter extends BaseQuickAdapter<LiveRoomInfoCommentListBean.InformationBean.CommentLivePageInfoBean.ListBean, BaseViewHolder> {

        public LiveRoomInfoCommentListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveRoomInfoCommentListBean.InformationBean.CommentLivePageInfoBean.ListBean item) {
            ImageView iv_line = (ImageView) helper.getView(R.id.iv_line);
            TextView tv_line = (TextView) helper.getView(R.id.tv_line);
            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            LinearLayout ll_post_icon = (LinearLayout) helper.getView(R.id.ll_post_icon);
            ImageView iv_post_icon_1 = (ImageView) helper.getView(R.id.iv_post_icon_1);
            ImageView iv_post_icon_2 = (ImageView) helper.getView(R.id.iv_post_icon_2);
            ImageView iv_post_icon_3 = (ImageView) helper.getView(R.id.iv_post_icon_3);
            TextView tv_live_room_date = (TextView) helper.getView(R.id.tv_live_room_date);
            TextView tv_live_room_comment_num = (TextView) helper.getView(R.id.tv_live_room_comment_num);
            TextView tv_live_room_praise_num = (TextView) helper.getView(R.id.tv_live_room_praise_num);
            LinearLayout ll_pinglunss = (LinearLayout) helper.getView(R.id.ll_pinglunss);
            RecyclerView pinlun_list = (RecyclerView) helper.getView(R.id.pinlun_list);

            Glide.with(mContext)
                    .load(item.userImg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_icon);
            // The image row is reset to visible first because recycled holders may have hidden it
            // for an earlier item with no images.
            ll_post_icon.setVisibility(View.VISIBLE);
            // commentLives is read without a null check here and for the reply count below. Each
            // bind with replies creates a new nested adapter tied to this comment's id.
            if (item.commentLives.size() > 0) {
                ll_pinglunss.setVisibility(View.VISIBLE);
                pinlun_list.setVisibility(View.VISIBLE);
                pinlun_list.setLayoutManager(new LinearLayoutManager(mContext));
                CommentDetailsItemAdapter commentDetailsItemAdapter = new CommentDetailsItemAdapter(R.layout.shenqutoppl, item.commentLiveId);
                pinlun_list.setAdapter(commentDetailsItemAdapter);
                commentDetailsItemAdapter.setNewData(item.commentLives);
            } else {
                pinlun_list.setVisibility(View.GONE);
                ll_pinglunss.setVisibility(View.GONE);
            }

            // With one or two images, the unused slots are INVISIBLE rather than GONE, so they
            // keep their space and each shown image stays at the same width.
            if (item.commentLiveImgs == null || item.commentLiveImgs.size() == 0) {
                ll_post_icon.setVisibility(View.GONE);
            } else if (item.commentLiveImgs.size() == 1) {
                GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(0).img, iv_post_icon_1, false);
                iv_post_icon_1.setVisibility(View.VISIBLE);
                iv_post_icon_2.setVisibility(View.INVISIBLE);
                iv_post_icon_3.setVisibility(View.INVISIBLE);
            } else if (item.commentLiveImgs.size() == 2) {
                GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(0).img, iv_post_icon_1, false);
                GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(1).img, iv_post_icon_2, false);
                iv_post_icon_1.setVisibility(View.VISIBLE);
                iv_post_icon_2.setVisibility(View.VISIBLE);
                iv_post_icon_3.setVisibility(View.INVISIBLE);
            } else if (item.commentLiveImgs.size() == 3) {
                GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(0).img, iv_post_icon_1, false);
                GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(1).img, iv_post_icon_2, false);
                GlideLoadUtils.getInstance().glideLoad(((Activity) mContext), item.commentLiveImgs.get(2).img, iv_post_icon_3, false);
                iv_post_icon_1.setVisibility(View.VISIBLE);
                iv_post_icon_2.setVisibility(View.VISIBLE);
                iv_post_icon_3.setVisibility(View.VISIBLE);
            }

            iv_line.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
            tv_title.setText(item.userName);
            CommonUtils.setTextDrawableRight(LiveRoomInfoActivity.this, tv_title, CommonUtils.getImageResId(item.expertStatus, item.labelName));
            tv_content.setText(item.msg);
            tv_live_room_date.setText(item.createTime);
            // The reply count comes from the nested list's size, not from a server field.
            tv_live_room_comment_num.setText("" + item.commentLives.size());
            tv_live_room_praise_num.setText("" + item.praiseNum);

        }
    }


    /**
     * Binds nested replies under one top-level comment. It keeps that comment's id so a tap on any
     * reply can answer within the same thread.
     */
    public class CommentDetailsItemAdapter extends BaseQuickAdapter<LiveRoomInfoCommentListBean.InformationBean.CommentLivePageInfoBean.ListBean.CommentLivesBean, BaseViewHolder> {
        String commentLiveId;

        public CommentDetailsItemAdapter(int layoutResId, String commentLiveId) {
            super(layoutResId);
            this.commentLiveId = commentLiveId;
        }

        @Override
        protected void convert(BaseViewHolder helper, final LiveRoomInfoCommentListBean.InformationBean.CommentLivePageInfoBean.ListBean.CommentLivesBean item) {
            TextView content = (TextView) helper.getView(R.id.content);
            content.setVisibility(View.VISIBLE);
            TextParser textParse = new TextParser();
            // The line reads as userName, then "回复" only when the item has a replyId, then
            // replyName, then the message after a full-width colon; for example "A回复B：hi". A null
            // replyName is skipped by append.
            textParse.append(item.userName, 12, ContextCompat.getColor(mContext, R.color.colorAccent));
            if (!TextUtils.isEmpty(item.replyId)) {
                textParse.append("回复", 12, ContextCompat.getColor(mContext, R.color.appl666), null);
            } else {
                textParse.append("", 12, ContextCompat.getColor(mContext, R.color.appl666), null);
            }

            textParse.append(item.replyName, 12, ContextCompat.getColor(mContext, R.color.colorAccent));
            textParse.append("：" + item.msg, 12, ContextCompat.getColor(mContext, R.color.appl666));
            textParse.parse(content);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply's author id is passed as replyId, so the post goes to the
                    // reply-to-reply endpoint.
                    showPopupWindow(0, commentLiveId, item.userId);
                }
            });

        }
    }

    /**
     * Grid for images picked for a comment: one cell per picked image plus a trailing "add" cell,
     * three cells at most.
     */
    private class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Examples: 0 picked gives 1 cell (just "add"), 2 picked give 3 cells (two images and
            // "add"), and 3 picked give 3 cells with no "add" cell.
            if (selectList.size() < 3) {
                return (selectList.size() + 1);
            }
            return 3;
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
            // Tag 0 marks an inflated "add" cell and tag 1 an image cell. A recycled view is
            // re-inflated when its tag does not match the role its position needs, since the two
            // layouts differ.
            if (convertView == null) {

                // 如果position是selectList的长度，即是最后一个条目，就显示添加照片item
                if (position == selectList.size()) {
                    convertView = View.inflate(LiveRoomInfoActivity.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                } else {
                    convertView = View.inflate(LiveRoomInfoActivity.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }


            } else {
                int i = Integer.valueOf(convertView.getTag().toString());
                if (position == selectList.size() && i != 0) {
                    convertView = View.inflate(LiveRoomInfoActivity.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                }
                if (position != selectList.size() && i != 1) {
                    convertView = View.inflate(LiveRoomInfoActivity.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            }

            ImageView iv = (ImageView) convertView.findViewById(R.id.publish_message_image);
            ImageView iv_picture_del = (ImageView) convertView.findViewById(R.id.iv_picture_del);
            // The delete icon is hidden on the "add" cell, which is always at position
            // selectList.size().
            iv_picture_del.setVisibility(position == selectList.size() ? View.GONE : View.VISIBLE);
            //设置删除点击监听
            iv_picture_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removing by position shrinks selectList, and the refresh rebuilds the cells
                    // so positions match the list again.
                    selectList.remove(position);
                    MyAdapter.this.notifyDataSetChanged();
                }
            });

            // 可用宽度为屏幕宽度减去60dp，每个图片占三分之一
            int screenWidth = ViewUtils.getScreenWidth(LiveRoomInfoActivity.this) - ViewUtils.dp2px(LiveRoomInfoActivity.this, 60);
            // For example, on a 1080-pixel screen where 60dp is 180 pixels, the 900 pixels left
            // give 300-pixel square cells.
            float width = (float) screenWidth / 3;
            //给ImageView设置宽高 - 正方形
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) width);
            iv.setLayoutParams(layoutParams);

            //判断，不是最后一个条目，就需要去设置照片，否则不需要
            if (position != selectList.size()) {
                //显示图片
                if (!isFinishing()) {
                    Glide.with(LiveRoomInfoActivity.this).load(selectList.get(position).getPath()).into(iv);
                    iv.setTag(position + 1);
                }
            }
            return convertView;
        }
    }

    /**
     * Runs once per uploaded file. Uploads finish in any order, so imgName follows completion
     * order, not the order of selection.
     */
    private class upCompletionHandler implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info.statusCode == 200) {
                // A successful upload's public URL is the base URL, then "files/", then the upload
                // key.
                imgName.add(BuildConfig.BASE_URL + "files/" + key);
                String imgName2 = "";
                // The post is sent only when the uploaded count equals the number picked. The URLs
                // are joined with a trailing comma, so two uploads give "u1,u2,".
                if (imgName.size() == selectList.size()) {
                    for (int i = 0; i < imgName.size(); i++) {
                        imgName2 = imgName2 + imgName.get(i) + ",";
                    }
                    if (imgName2.length() > 0) {
                        addUserLiveCommentReply(1, imgName2, null, null);
                    } else {
                        addUserLiveCommentReply(1, imgName2, null, null);
                    }

                }

            } else {
                // A failed upload hides the loader and shows a toast; the comment is not posted.
                if (multipleStatusView != null) {
                    multipleStatusView.hideLoading();
                }
                MyToast.show(LiveRoomInfoActivity.this, "图片上传失败", 0);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity, so the caller
        // still receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * Builds one styled string from text segments added in order. parse joins all the text, then
     * colours each segment over its own character range, and makes a segment clickable when it has
     * a listener.
     */
    class TextParser {
        private List<TextBean> textList = new LinkedList<>();

        class TextBean {
            public String text;
            public int size;
            public int color;
            public View.OnClickListener onClickListener;
        }

        public TextParser append(String text, int size, int color) {
            // Null text is skipped with no segment added, which keeps parse from failing on a
            // null; an empty string still adds a zero-length segment.
            if (text == null) return this;
            TextBean bean = new TextBean();
            bean.text = text;
            bean.size = size;
            bean.color = color;
            textList.add(bean);
            return this;
        }

        public TextParser append(String text, int size, int color, View.OnClickListener onClickListener) {
            if (text == null) return this;
            TextBean bean = new TextBean();
            bean.text = text;
            bean.size = size;
            bean.color = color;
            bean.onClickListener = onClickListener;
            textList.add(bean);
            return this;
        }

        public void parse(TextView tv) {
            StringBuilder sb = new StringBuilder();
            for (TextBean bean : textList) {
                sb.append(bean.text);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(sb);
            // start is where the current segment begins in the joined text. For "A", "回复", "B",
            // "：hi" the ranges are [0,1), [1,3), [3,4) and [4,7).
            int start = 0;

            for (TextBean bean : textList) {
                if (bean.onClickListener != null) {
                    LivingPostDetailsActivity.MyClickableSpan clickableSpan = new LivingPostDetailsActivity.MyClickableSpan(bean.onClickListener);
                    builder.setSpan(clickableSpan, start, start + bean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                builder.setSpan(new ForegroundColorSpan(bean.color), start, start + bean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                start += bean.text.length();

            }
            // LinkMovementMethod is needed for clickable spans to receive taps inside the
            // TextView.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(builder);
        }

    }


    /**
     * A click span that forwards taps to a View.OnClickListener and does nothing when that
     * listener is null.
     */
    static class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mOnClickListener;

        //去除下划线
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }
    }


}
