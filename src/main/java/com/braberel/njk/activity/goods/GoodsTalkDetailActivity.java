/*
 * Shows one post, chosen by the researchId Intent extra, with its title, counts, author and HTML
 * body in a header above a paged list of first-level comments, plus bottom actions to comment,
 * like and share. loadData fetches the post into detailBean, fills the header and like state,
 * enables load-more and then calls loadComments; initView also calls loadComments once directly.
 * Refresh resets pageNum and calls loadData, and load-more calls loadComments, which shares
 * pageNum and commentList with them. The like and share handlers and the first opening of the
 * comment dialog read detailBean, so they rely on a successful loadData. The comment and share
 * dialogs are built on first use and reused; picked images come back through onActivityResult into
 * picturePicker, and a successful addComment reloads the post and empties the picker.
 */
package com.braberel.njk.activity.goods;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import shared.kit.base.ui.view.util.ViewUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.BuildConfig;
import com.braberel.njk.R;
import com.braberel.njk.adapter.PestDetailCommentAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean;
import com.braberel.njk.bean.PestDetailBean;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.njk.app.image.ImageLoader;
import com.braberel.njk.utils.JumpUtils;
import com.braberel.njk.view.ChoosePictureView;

import app.main.core.ui.goods.PicturePickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class GoodsTalkDetailActivity extends BaseLoadActivity {

    /**
     * Created and registered in initView; the share listener sends its requests through it.
     */
    public IWXAPI wxApi;

    public String researchId;
    public TextView commentEntry;
    public FrameLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeCountText;
    public ImageView shareIcon;
    /**
     * Replaced by each successful loadData; the like handler edits it in place and
     * refreshLikeState renders it.
     */
    public PestDetailBean detailBean;

    public TextView titleText,collectCountText,replyCountText,readCountText,nameText,timeText,allCommentText;

    public ImageView headImage;
    public WebView contentWebView;
    public LinearLayout allCommentLayout,noCommentLayout,noMoreView;

    public PestDetailCommentAdapter commentAdapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Next comment page to request; refresh sets it to 1 and the comment branches advance it only
     * while more comments remain.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Backs PestDetailCommentAdapter: cleared and refilled on page 1, appended on later pages, and
     * indexed by position in child clicks.
     */
    public final List<GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean> commentList = new ArrayList<>();

    public Dialog shareDialog;
    public Dialog commentDialog;
    public Dialog moreDialog;

    public View commentLayout;
    public View moreView2;
    /**
     * commentHint holds the raw text from onTextChanged; commentText is that text with U+3000
     * spaces removed and is what confirm sends.
     */
    public String commentHint,commentText;

    /**
     * Found inside the comment dialog, so it is set only after that dialog first opens;
     * onActivityResult and addComment write its list.
     */
    public ChoosePictureView picturePicker;

    @Override
    public void initView() {

        // Creates the SDK object with signature checking turned on by the third argument and
        // registers the same app id.
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        topLine.setVisibility(View.GONE);
        researchId = getIntent().getStringExtra("researchId");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        View talkDetailView = View.inflate(context,R.layout.activity_talk_detail,null);
        contentView.addView(talkDetailView);

        // Inflated once and reused as the footer after the last comment page.
        noMoreView = (LinearLayout) View.inflate(context,R.layout.list_no_more_view,null);

        //有关评论
        commentEntry = findViewById(R.id.tv_pest_detail_comment);
        // These bottom-bar views come from the activity layout through findViewById, not from
        // talkDetailView.
        likeLayout = findViewById(R.id.fl_pest_detail_like);
        likeIcon = findViewById(R.id.iv_pest_detail_like);
        likeCountText = findViewById(R.id.tv_pest_detail_like);
        shareIcon = findViewById(R.id.iv_pest_detail_share);
        refreshLayout = talkDetailView.findViewById(R.id.refreshLayout);

        //评论
        refreshLayout.setEnableLoadMore(false);
        recyclerView = talkDetailView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        int width = ViewUtils.getScreenWidth(context);
        // Width given to the adapter for each of three image cells, e.g. a 1080 px screen at 3x
        // density gives (1080 - 270) / 3 = 270 px.
        int itemWidth = (width - ViewUtils.dp2px(context, 90.0F)) / 3;
        commentAdapter = new PestDetailCommentAdapter(this, commentList, itemWidth);

        // Opens the comment's own detail screen with its commentResearchId, as a string, under the
        // key goodsComId.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean bean = commentList.get(position);
            Bundle data = new Bundle();
            data.putString("goodsComId",String.valueOf(bean.getCommentResearchId()));
            JumpUtils.activityDetailPestActivity(this,data);
            return true;
        });

        //标题评论
        View commentHeadView = View.inflate(context, R.layout.activity_pest_detail_head, null);
        titleText = commentHeadView.findViewById(R.id.tv_pest_detail_title);
        collectCountText = commentHeadView.findViewById(R.id.tv_pest_detail_num1);
        replyCountText = commentHeadView.findViewById(R.id.tv_pest_detail_num2);
        readCountText = commentHeadView.findViewById(R.id.tv_pest_detail_num3);
        headImage = commentHeadView.findViewById(R.id.iv_pest_detail_head);
        nameText = commentHeadView.findViewById(R.id.iv_pest_detail_name);
        timeText = commentHeadView.findViewById(R.id.iv_pest_detail_time);
        contentWebView = commentHeadView.findViewById(R.id.wb_pest_detail);
        allCommentLayout = commentHeadView.findViewById(R.id.ll_pest_detail_all_comment);
        allCommentText = commentHeadView.findViewById(R.id.tv_pest_detail_all_comment);
        noCommentLayout = commentHeadView.findViewById(R.id.ll_pest_detail_no_comment);

        // The header holds the title, counts, author, web content and the all-comments and
        // no-comment rows, so they scroll with the comments.
        commentAdapter.addHeaderView(commentHeadView);
        recyclerView.setAdapter(commentAdapter);
        //有关评论
        commentEntry.setOnClickListener(v -> {
            // A new list is made on every click. The dialog is built only once, though, so the
            // confirm handler keeps the list from the first opening and fills it from the picker.
            List<String> paths = new ArrayList<>();

            // Reset on every opening, together with the reused dialog's EditText.
            commentHint = "";
            // commentHint and commentText are cleared here as well as the EditText, so an old
            // draft cannot be sent after reopening.
            commentText = "";
            if (commentDialog != null) {
                ((EditText) commentDialog.findViewById(R.id.et_pest_comment)).setText("");
            }

            // Built only on the first opening, so every listener below is attached once, and the
            // hint uses the author name from detailBean at that moment.
            if (commentDialog == null) {
                commentDialog = new Dialog(context, R.style.common_dialog);

                commentLayout = View.inflate(context, R.layout.view_bottom_dialog_comment, null);
                commentDialog.setContentView(commentLayout);
                commentDialog.setCanceledOnTouchOutside(true);
                // The dialog sits at the bottom of the window, spans the full screen width and
                // uses the shared menu animation.
                android.view.Window win = commentDialog.getWindow();
                win.setGravity(Gravity.BOTTOM);
                //设置弹出动画
                win.getAttributes().windowAnimations = R.style.main_menu_animStyle;
                //设置对话框大小
                win.getAttributes().width = ViewUtils.getScreenWidth(context);

                commentDialog.findViewById(R.id.fl_bottom_dialog_bg).setOnClickListener(view -> commentDialog.dismiss());
                TextView confirmView = commentDialog.findViewById(R.id.tv_pest_detail_confirm);
                TextView cancelView = commentDialog.findViewById(R.id.tv_pest_detail_cancel);

                // Dismisses first, then rebuilds paths from the picker's current selection, so the
                // request carries the latest picks with commentText.
                confirmView.setOnClickListener(view -> {
                    commentDialog.dismiss();
                    paths.clear();
                    for (LocalMedia media : picturePicker.getList()) {
                        paths.add(media.getPath());
                    }
                    addComment(paths,commentText);
                });

                cancelView.setOnClickListener(view -> commentDialog.dismiss());

                EditText editText = commentDialog.findViewById(R.id.et_pest_comment);

                // The hint names the post's author taken from detailBean.
                editText.setHint("回复"+detailBean.getUserNickName()+"...");
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        commentHint = charSequence.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        commentText = commentHint.replaceAll("\\u3000", "");
                        if (commentText.length() <= 0) {
                            confirmView.setEnabled(false);
                            confirmView.setTextColor(getResources().getColor(R.color.body_text));
                        } else {
                            confirmView.setEnabled(true);
                            confirmView.setTextColor(getResources().getColor(R.color.base_color));
                        }
                    }
                });

                // Up to 3 images; the picker's result arrives in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                picturePicker = commentDialog.findViewById(R.id.bcv_pest);

                picturePicker.setOnClickListener(new PicturePickListener(this, picturePicker, PictureConfig.CHOOSE_REQUEST));

                picturePicker.setMaxCount(3);
            }

            commentDialog.show();
        });

        likeLayout.setOnClickListener(view -> {
            // Needs detailBean from loadData. The local state flips before the request, and a
            // failed request reverts it. Example: status 1 with 12 likes becomes status 0 with
            // 11 likes and calls cancelResearchLike.
            int likeStatus = detailBean.getLikeStatus();
            int likeCount = detailBean.getLikeNum();
            String url;
            HashMap<String,Object> map = new HashMap<>();
            map.put("likeId",researchId);
            if(likeStatus == 1){
                detailBean.setLikeStatus(0);
                detailBean.setLikeNum(likeCount-1);
                url = "cancelResearchLike";
            }else {
                detailBean.setLikeStatus(1);
                detailBean.setLikeNum(likeCount+1);
                url = "addResearchToLike";
            }
            refreshLikeState();
            // Posts the map with likeId to the endpoint named by url; a successful body is ignored
            // because the state was already changed above.
            Call<String> call = ApiClient.getInstance().getApiService().requestByUrl(url,buildRequestBody(map));
            ApiCallback<String> callback = new ApiCallback<>(
                    body -> {},
                    throwable -> {
                        // Restores the values captured before the flip, so the count shown returns
                        // to what the server last reported.
                        detailBean.setLikeStatus(likeStatus);
                        detailBean.setLikeNum(likeCount);
                        refreshLikeState();
                        ViewUtils.showToast(this,throwable.getMessage() + url + "(｀0′)");
                    }
            );
            call.enqueue(callback);
            // The request is tracked under the endpoint name, so like and unlike use different
            // keys.
            addPendingRequest(url,call);
        });

        shareIcon.setOnClickListener(view -> {
            // Built on the first tap; its window sits at the bottom, spans the screen width and is
            // a quarter of the screen height tall.
            if (shareDialog == null) {
                shareDialog = new Dialog(context, R.style.common_dialog);

                View layout = View.inflate(context, R.layout.view_bottom_dialog_share, null);
                shareDialog.setContentView(layout);
                shareDialog.setCanceledOnTouchOutside(true);
                android.view.Window win = shareDialog.getWindow();
                win.setGravity(Gravity.BOTTOM);
                //设置弹出动画
                win.getAttributes().windowAnimations = R.style.main_menu_animStyle;
                //设置对话框大小
                win.getAttributes().width = ViewUtils.getScreenWidth(context);
                win.getAttributes().height = ViewUtils.getScreenHeight(context) / 4;
            }
            // 分享到微信好友或朋友圈
            View.OnClickListener shareListener = v -> {
                PackageManager packageManager = getApplicationContext().getPackageManager();
                // A null launch intent for the package means the app is not installed, so only a
                // toast is shown.
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                if (intent != null) {
                    // The friends icon sends to a chat session; any other view using this listener
                    // sends to the timeline.
                    int scene = v.getId() == R.id.iv_share_wechat
                            ? SendMessageToWX.Req.WXSceneSession
                            : SendMessageToWX.Req.WXSceneTimeline;
                    // The shared page is built from BuildConfig.BASE_URL and researchId; title and
                    // description come from detailBean.
                    String shareUrl = BuildConfig.BASE_URL + "h5/research_comment_share.html/?researchId="+researchId;
                    WXMediaMessage webpage = new WXMediaMessage(new WXWebpageObject(shareUrl));
                    webpage.title = "分享一条关于" + detailBean.getResearchTitle() + "的帖子~\n";
                    webpage.description = detailBean.getResearchContent();

                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shanshui);

                    // compressBitmap is given a limit of 32 * 1024 = 32768 bytes for the
                    // thumbnail.
                    webpage.thumbData = ViewUtils.compressBitmap(bitmap, 32*1024);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = webpage;
                    req.scene = scene;
                    wxApi.sendReq(req);
                } else {
                    ViewUtils.showToast(this, "微信未安装");
                }
                shareDialog.dismiss();
            };
            // The listeners are set again on every tap, replacing the ones from the previous
            // opening.
            shareDialog.findViewById(R.id.iv_share_wechat).setOnClickListener(shareListener);
            shareDialog.findViewById(R.id.iv_share_moments).setOnClickListener(shareListener);
            shareDialog.findViewById(R.id.iv_share_cancel).setOnClickListener(
                    v -> {
                        shareDialog.dismiss();
                    }
            );
            shareDialog.findViewById(R.id.tv_share_cancel).setOnClickListener(
                    v -> {
                        shareDialog.dismiss();
                    }
            );
            shareDialog.show();
        });

        // Refresh reloads the post first; after it arrives, loadData requests comments from page 1
        // again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            noMoreView.setVisibility(View.GONE);
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadComments());

        // Comments are requested as soon as the views exist; loadData calls loadComments again
        // after the post loads.
        loadComments();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 9000:
                //图片保存成功
                String path = (String) msg.obj;
                ViewUtils.showToast(context,"保存成功");
                if (!TextUtils.isEmpty(path)) {
                    // A media scanner broadcast for the saved file lets other apps see it; an
                    // empty path skips it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                }
                break;
            case 9001:
                //图片保存失败
                ViewUtils.showToast(context,"保存失败");
                break;
        }
    }

    /**
     * Renders like count and icon from detailBean: status 0 uses grey text and the unlike icon,
     * any other status the theme color and the like icon.
     */
    public final void refreshLikeState() {
        int likeStatus = detailBean.getLikeStatus();
        likeCountText.setText(detailBean.getLikeNum()+"");
        ViewUtils.setNumberFont(context, likeCountText);
        if (likeStatus == 0) {
            likeCountText.setTextColor(Color.parseColor("#666666"));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_unlike));
        } else {
            likeCountText.setTextColor(getResources().getColor(R.color.base_color));
            likeIcon.setImageDrawable(getDrawable(R.drawable.question_detail_like));
        }
    }

    @Override
    public void loadData() {
        Call<String> call = ApiClient.getInstance().getApiService().getResearchInfo(researchId);
        call.enqueue(new ApiCallback<>(
                body -> {
                    JSONObject data = JSON.parseObject(body);
                    int status = data.getInteger("status");
                    if (status == 1){
                        getLoadHelper().showContent();
                        // A new bean replaces the old one on each load, so local like changes are
                        // replaced by the server's values.
                        detailBean = JSON.parseObject(data.getString("map"),PestDetailBean.class);

                        titleText.setText(detailBean.getResearchTitle());
                        // Each count is prefixed with an ideographic space and its label.
                        collectCountText.setText("\u3000收藏"+detailBean.getResCollectCount());
                        replyCountText.setText("\u3000发言"+detailBean.getRecoverNum());
                        readCountText.setText("\u3000阅读"+detailBean.getBrowseNum());
                        ImageLoader.loadCircleImage(this,detailBean.getUserAvatar(),headImage);
                        nameText.setText(detailBean.getUserNickName());
                        timeText.setText(detailBean.getCreateTime());

                        String content = detailBean.getResearchContent();
                        ViewUtils.loadHtml(contentWebView,content);
                        refreshLikeState();
                        // Load-more is enabled only after the post exists, then comments are
                        // requested with the current pageNum.
                        refreshLayout.setEnableLoadMore(true);
                        loadComments();
                    }
                },
                throwable -> ViewUtils.showToast(context, throwable.getMessage())
                ));
        addPendingRequest("getResearchInfo",call);
    }

    /**
     * Sends the text and the image path list for this post; on status 1 it reloads the post and
     * comments through loadData and empties the picker, otherwise it shows a failure toast.
     */
    public final void addComment(List<String> images,String text) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("researchId",researchId);
        map.put("commentContent",text);
        map.put("commentImgList",images);
        Call<String> call = ApiClient.getInstance().getApiService().addPestFirstComment(buildRequestBody(map));
        ApiCallback<String> callback = new ApiCallback<>(
                body -> {
                    JSONObject data = JSON.parseObject(body);
                    int status = data.getInteger("status");
                    if (status == 1){
                        ViewUtils.showToast(context,"回复添加成功");
                        loadData();
                        picturePicker.setList(new ArrayList<>());
                    }else {
                        ViewUtils.showToast(context,"回复添加失败~");
                    }
                },
                throwable -> ViewUtils.showToast(context, throwable.getMessage())
        );
        call.enqueue(callback);
        addPendingRequest("addPestFirstComment",call);
    }

    /**
     * Same paging rules as the post list, plus the header rows: the no-comment row shows for an
     * empty first page, and the all-comments row shows the "counts" total.
     */
    public final void loadComments() {
        Call<String> call = ApiClient.getInstance().getApiService().getPestFirstCommentList(researchId, pageNum, pageSize);
        ApiCallback<String> callback = new ApiCallback<>(
                body -> {
                    JSONObject data = JSON.parseObject(body);
                    String error = data.getString("error_msg");
                    int status = data.getInteger("status");
                    if (status == 1){
                        int amount = data.getInteger("counts");

                        List<GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean> list = JSON.parseArray(data.getString("mapList"), GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean.class);
                        if (pageNum == 1) {
                            if (amount == 0) {
                                //第一次获取为空时，初始化帖子列表，并改变refreshcontroller的状态，使其不可上拉加载更多。
                                commentList.clear();
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(false);
                                    refreshLayout.setEnableLoadMore(false);
                                    // The no-comment notice is hidden again once comments load.
                                    noCommentLayout.setVisibility(View.VISIBLE);
                                });
                                // For an empty first page only the list is cleared; the
                                // all-comments row keeps whatever visibility it had.
                                commentAdapter.notifyDataSetChanged();
                            } else if (amount == list.size()) {
                                //获取所有内容
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(false);
                                    noCommentLayout.setVisibility(View.GONE);
                                    allCommentLayout.setVisibility(View.VISIBLE);
                                    allCommentText.setText("全部评论(" + amount + ")");
                                });

                                // The first page holds every comment, e.g. counts 4 with 4 items,
                                // so load-more is turned off and pageNum stays at 1.
                                commentList.clear();
                                commentList.addAll(list);

                                commentAdapter.notifyDataSetChanged();
                            } else {
                                runOnUiThread(() -> {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableLoadMore(true);
                                    refreshLayout.setEnableLoadMore(true);
                                    noCommentLayout.setVisibility(View.GONE);
                                    allCommentLayout.setVisibility(View.VISIBLE);
                                    allCommentText.setText("全部评论(" + amount + ")");

                                });

                                // More comments remain, e.g. counts 25 with 10 items, so pageNum
                                // moves to 2.
                                commentList.clear();
                                commentList.addAll(list);
                                pageNum += 1;
                                commentAdapter.notifyDataSetChanged();
                            }
                        }else {
                            //先判断是不是一共只有一页
                            if (amount == 0) {
                                //如果是最后一页，则不可加载更多
                                runOnUiThread(() -> {
                                    // A later page with a zero total ends load-more and shows a
                                    // count of 0 without touching commentList.
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                    allCommentLayout.setVisibility(View.VISIBLE);
                                    allCommentText.setText("全部评论(" + amount + ")");
                                });

                                //请求错误，不改变数据源
                            } else if (commentList.size() + list.size() >= amount){
                                //一页以上、也是最后一页
                                commentList.addAll(list);
                                // Loaded plus new items cover the total, e.g. 20 + 5 >= 25, so
                                // load-more is turned off and the footer is added.
                                runOnUiThread(() -> {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(false);
                                    allCommentLayout.setVisibility(View.VISIBLE);
                                    allCommentText.setText("全部评论(" + amount + ")");
                                });
                                commentAdapter.notifyDataSetChanged();
                                // Item count after this page, header included, used as the
                                // footer's insert position.
                                int index = recyclerView.getAdapter().getItemCount();

                                noMoreView.setVisibility(View.VISIBLE);
                                commentAdapter.setFooterView(noMoreView);
                                commentAdapter.notifyItemInserted(index);

                            }
                            else {
                                //多页
                                pageNum += 1;
                                // More remain, e.g. 10 + 10 < 25, so pageNum has moved from 2 to 3
                                // before the append.
                                commentList.addAll(list);
                                runOnUiThread(() -> {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.setEnableLoadMore(true);
                                    allCommentLayout.setVisibility(View.VISIBLE);
                                    allCommentText.setText("全部评论(" + amount + ")");
                                });
                                commentAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // A status other than 1 shows the server's error_msg; commentList and
                        // pageNum are unchanged.
                        ViewUtils.showToast(this, error);
                    }
                },
                throwable -> ViewUtils.showToast(this, throwable.getMessage())
        );
        call.enqueue(callback);
        addPendingRequest("getPestFirstCommentList",call);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled; its selection replaces the picker's list,
        // and confirm reads it from there.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //选择图片
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    picturePicker.setList(selectList);
                    break;
            }
        }
    }
}
