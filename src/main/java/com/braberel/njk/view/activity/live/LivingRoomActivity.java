/*
 * Shows one live room: a header with room details, one list that mixes the room's posts with user
 * comments, and a bottom sheet for writing comments or replies with up to three images. Loading
 * happens in two chained steps. initData(0) fetches the room and its posts into livePostListBean,
 * then initData(1) fetches a page of comments, turns them into rows of the post type with itemType
 * 1 and appends them after the posts. pageIndex and isFirst are shared by every request path:
 * pageIndex drives comment paging and is reset to 1 before each full reload, and isFirst decides
 * whether the header is refilled or the list scrolls back to the comments. A top-level comment
 * with images goes through an upload token, one upload per image, and then addUserLiveCommentReply
 * once every upload has succeeded.
 */
package com.braberel.njk.view.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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
import com.braberel.njk.bean.LivePostListBean;
import com.braberel.njk.bean.ResultDefaultBean;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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

/**
 * Acts as its own refresh, load-more and item-click listener; onCreate registers the refresh
 * callback and initAdapter registers the other two.
 */
public class LivingRoomActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Views of the activity layout, bound by ButterKnife.bind in onCreate; initTitleBar configures
     * the title-bar views among them.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_left)
    TextView tvPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.iv_public_titlebar_left_2)
    ImageView ivPublicTitlebarLeft2;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.iv_public_titlebar_right_1)
    ImageView ivPublicTitlebarRight1;
    @BindView(R.id.iv_public_titlebar_right_2)
    ImageView ivPublicTitlebarRight2;
    @BindView(R.id.ll_public_titlebar)
    LinearLayout llPublicTitlebar;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_living_room)
    RecyclerView rvLivingRoom;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Declared as a TextView, not an input: tapping it opens the comment sheet, and the text is
     * typed there.
     */
    @BindView(R.id.et_comment)
    TextView etComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Shows the room's commentNum again after every successful room response.
     */
    @BindView(R.id.tv_comment_msg)
    TextView tvCommentMsg;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_fcenter)
    TextView tvFcenter;
    @BindView(R.id.tv_fcenter_right)
    TextView tvFcenterRight;
    /**
     * Add-post button; onCreate sets its visibility from the owner check, and each room response
     * sets it again.
     */
    @BindView(R.id.iv_add_post)
    ImageView iv_add_post;
    /**
     * Header fields, bound once in onCreate and refilled by initAdapter whenever isFirst is set.
     */
    private ViewHolder viewHolder;
    /**
     * Created by the first successful comments response and reused after that; it is null before
     * then, and notifyError and the comments handler check for that.
     */
    private LivePostListAdapter mAdapter;
    private View headerView;
    /**
     * A second inflation of the activity layout that is never set as content; its only use is as
     * the anchor argument for the share popup.
     */
    private View rootView;
    private String liveRoomId;
    private String liveId;
    /**
     * Query parameters shared by both list requests: onCreate puts the ids once, and each initData
     * call overwrites pageNum and pageSize.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Latest room-and-posts response. It is null until the first one arrives, which is why the
     * share click checks it, and each reload replaces it.
     */
    private LivePostListBean livePostListBean;
    /**
     * Comment page last requested, starting at 1; set back to 1 before every full reload and
     * stepped back by notifyError when a request fails.
     */
    private int pageIndex = 1;
    /**
     * Number of comment pages reported by the most recent comments response.
     */
    private int pageTotal = 1;
    /**
     * While true, the next initAdapter refills the header and does not scroll to the comments.
     */
    private boolean isFirst = true;
    /**
     * Comment sheet shown most recently; onItemClick dismisses it before opening another one.
     */
    private PopupWindow mPopWindow;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_living_room);
        ButterKnife.bind(this);
        initStatusBar(statusBar);
        initTitleBar();
        setBackEnable(false);

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_living_room, null);
        // The header is inflated and bound here, before any request starts, because the response
        // handlers fill its fields through viewHolder.
        headerView = LayoutInflater.from(this).inflate(R.layout.living_room_header, null);
        viewHolder = new ViewHolder(headerView);
        // Both ids come from the launching intent; a missing extra leaves the value null, and it
        // is still put in the query map.
        liveRoomId = getIntent().getStringExtra("liveRoomId");
        liveId = getIntent().getStringExtra("liveId");
        map.put("userId", SharedPreferencesUtil.getUserId(getApplicationContext()));
        map.put("liveId", liveId);
        map.put("liveRoomId", liveRoomId);
        refreshLayout.setOnRefreshListener(this);

        // First visibility, from the owner check only; the room response adds the endStatus
        // condition later.
        if(TextUtils.equals(getIntent().getStringExtra("userId"),SharedPreferencesUtil.getUserId(this))){
            iv_add_post.setVisibility(View.VISIBLE);
        }else{
            iv_add_post.setVisibility(View.GONE);
        }
        // Starts the chained load: room and posts first, then the first page of comments.
        initData(0);
        viewHolder.btnLivingRoomAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows or unfollows the room; the button's current label decides which status
                // is sent.
                liveRoomCollection(0);
            }
        });

        iv_add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LivingRoomActivity.this,LiveAddPostActivity.class);
                intent.putExtra("liveRoomId",liveRoomId);
                intent.putExtra("liveId",liveId);
                // onActivityResult reloads the room when this request code 105 returns RESULT_OK.
                startActivityForResult(intent,105);
            }
        });
    }

    @OnClick({R.id.et_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                // Type 1 opens the sheet for a new top-level comment, with the image grid shown.
                showPopupWindow(1,null,null);
                break;
            case R.id.ll_share:
               // Sharing needs the room data, so a tap before the first room response does
               // nothing.
               if(livePostListBean != null){
                   showSharePopupWindow(rootView,2,livePostListBean.information.liveRoom.crop,livePostListBean.information.liveRoom.userName,livePostListBean.information.liveRoom.img,liveId,liveRoomId,null);
               }
                break;
        }
    }

    /**
     * Runs after each successful comments response and before that page's comments are appended.
     * The first call creates the adapter with the header. A call with isFirst set refills the
     * header, and on page 1 the list is reset to the current posts. So page 1 ends up as posts
     * followed by comments, while later pages keep the existing rows and only addData extends
     * them.
     */
    private void initAdapter(){
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            // The post count goes to the adapter, which uses it to find the last post row and the
            // first comment row.
            mAdapter = new LivePostListAdapter(livePostListBean.information.livePost.list,livePostListBean.information.livePost.list.size());
            rvLivingRoom.setLayoutManager(manager);
            rvLivingRoom.setAdapter(mAdapter);
            // The header takes adapter position 0, which moves every post and comment position
            // down by one.
            mAdapter.addHeaderView(headerView);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, rvLivingRoom);
        }
        // The header is filled on the first load, after a pull-to-refresh and after a collect.
        // Reloads after likes or comments leave the header fields as they were.
        if (isFirst) {
            // Glide rejects loads for a destroyed activity, and this response can arrive after the
            // screen has closed.
            if (!isDestroyed()) {
                Glide.with(this).load(livePostListBean.information.liveRoom.userImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivLiveRoomUserIcon);
            }
            // collectionStatus 1 gives the grey style and the followed label; any other value
            // gives the green style. liveRoomCollection reads the label set below to choose the
            // status it sends.
            if (livePostListBean.information.liveRoom.collectionStatus == 1) {
                viewHolder.btnLivingRoomAttention.setTextColor(Color.parseColor("#999999"));
                viewHolder.btnLivingRoomAttention.setBackgroundResource(R.drawable.shape_color_f3f3f3);
            }else{
                viewHolder.btnLivingRoomAttention.setTextColor(Color.parseColor("#4AB887"));
                viewHolder.btnLivingRoomAttention.setBackgroundResource(R.drawable.shape_color_e8f5ef);

            }
            viewHolder.btnLivingRoomAttention.setText(livePostListBean.information.liveRoom.collectionStatus == 1 ? "已关注" : "关注");
            GlideLoadUtils.getInstance().glideLoad(this, livePostListBean.information.liveRoom.img, viewHolder.ivLivingRoomIcon, false);
            viewHolder.tvLivingRoomAddress.setText("示范地址：" + livePostListBean.information.liveRoom.province + livePostListBean.information.liveRoom.city + livePostListBean.information.liveRoom.county);
            viewHolder.tvLivingRoomCommentNum.setText(livePostListBean.information.liveRoom.collectionNum + "");
            viewHolder.tvLivingRoomCrop.setText("示范作物：" + livePostListBean.information.liveRoom.crop);
            viewHolder.tvLivingRoomDate.setText("最新发帖：" + CommonUtils.getTimeStr1(livePostListBean.information.liveRoom.updateTime));
            String userName = livePostListBean.information.liveRoom.userName;

            // Names longer than ten characters are cut, so a 14-character name shows its first 10
            // characters followed by three dots.
            if(userName.length() > 10){
                userName = userName.substring(0,10) + "...";
            }

            viewHolder.tvLivingRoomName.setText(userName + "的示范圈");
            viewHolder.tvLivingRoomPostNum.setText(livePostListBean.information.liveRoom.postNum + "");
            viewHolder.tvLivingRoomPraiseNum.setText(livePostListBean.information.liveRoom.praiseNum + "");
        }
        // Stops the pull-to-refresh spinner now that data has arrived.
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            // On page 1 the whole list becomes the posts alone; the caller appends this page's
            // comments right after.
            mAdapter.setNewData(livePostListBean.information.livePost.list);
            // Passes the new post count so that convert marks the right rows in the replaced list.
            mAdapter.notifyData(livePostListBean.information.livePost.list.size());
            if (!isFirst) {
                // Adapter positions are: header at 0, posts at 1..n, comments from n+1. With 3
                // posts this scrolls to position 4, the first comment. It runs only on reloads
                // after the first load, so a like or new comment brings the view back to the
                // comments.
                rvLivingRoom.scrollToPosition(livePostListBean.information.livePost.list.size() + 1);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvLivingRoom.getLayoutManager();
                // Puts that row at the very top of the list; the plain scroll above only brings it
                // into view.
                linearLayoutManager.scrollToPositionWithOffset(livePostListBean.information.livePost.list.size() + 1, 0);
            }
        }
    }

    /**
     * Sends one of the two list requests and handles the reply. Type 0 fetches the room with its
     * posts and, on status 200, chains type 1. Type 1 fetches comment page pageIndex at ten per
     * page, converts the comments into list rows and appends them. A network error on either type
     * goes through notifyError.
     */
    private void initData(final int type) {
       String url = "";
        if(type == 0){
            url = ApiManager.showUserLiveResearchList;
            // Posts are not paged: the room request always asks for page 1 with up to 100 posts.
            map.put("pageNum","1");
            map.put("pageSize","100");
        }else{
            url = ApiManager.showUserLiveComment;
            // Writes the current page into the shared map, so pageIndex 2 sends pageNum=2 with
            // pageSize=10.
            map.put("pageNum", pageIndex + "");
            map.put("pageSize", "10");
        }
        OkHttpUtils.get().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Steps the page back and ends the loading states, then shows the error text.
                notifyError();
                MyToast.show(LivingRoomActivity.this, e.getMessage(), 0);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                if(type == 0){
                    livePostListBean = GsonUtils.fromJson(response, LivePostListBean.class);
                    // Only status 200 continues; any other status shows the server message and
                    // skips the comments request.
                    if (livePostListBean.status == 200) {
                        tvCommentMsg.setText("留言 " + livePostListBean.information.liveRoom.commentNum);
                        // The add-post button stays visible only when the intent's userId matches
                        // the signed-in user and the room's endStatus is 0.
                        if(TextUtils.equals(getIntent().getStringExtra("userId"),SharedPreferencesUtil.getUserId(LivingRoomActivity.this))){
                            if(livePostListBean.information.liveRoom.endStatus == 0) {
                                iv_add_post.setVisibility(View.VISIBLE);
                            }else{
                                iv_add_post.setVisibility(View.GONE);
                            }
                        }else{
                            iv_add_post.setVisibility(View.GONE);
                        }
                        // Comments load only after the room response, because initAdapter needs
                        // livePostListBean for the header and the post rows.
                        initData(1);
                    } else {
                        MyToast.show(LivingRoomActivity.this, livePostListBean.message, 0);
                    }
                }else if(type == 1){
                    final LivePostCommentListBean livePostCommentListBean = GsonUtils.fromJson(response,LivePostCommentListBean.class);
                    if(livePostCommentListBean.status == 200) {
                        // Stored so that onLoadMoreRequested knows when to stop asking for pages.
                        pageTotal = livePostCommentListBean.information.pages;
                        if (mAdapter != null) {
                            // Ends the load-more spinner started by the previous page request; it
                            // is skipped on the first load, when no adapter exists yet.
                            mAdapter.loadMoreComplete();
                        }
                        // Must run before addData: on page 1 it creates or resets the list to the
                        // posts only, so the comments land after them.
                        initAdapter();
                        List<LivePostListBean.InformationBean.LivePostBean.ListBean> listBeans = new ArrayList<>();
                        for (LivePostCommentListBean.InformationBean.ListBean listBean : livePostCommentListBean.information.list) {
                            // Each comment becomes a row of the post bean type with itemType 1, so
                            // the multi-type adapter binds it with the comment layout.
                            LivePostListBean.InformationBean.LivePostBean.ListBean rbean = new LivePostListBean.InformationBean.LivePostBean.ListBean();
                            rbean.itemType = 1;
                            rbean.userImg = listBean.userImg;
                            rbean.userId = listBean.userId;
                            rbean.userName = listBean.userName;
                            rbean.labelName = listBean.labelName;
                            rbean.expertStatus = listBean.expertStatus;
                            rbean.liveId = listBean.liveId;
                            rbean.replyId = listBean.replyId;
                            rbean.commentLiveId = listBean.commentLiveId;
                            // The comment's images and nested replies are copied field by field
                            // into the matching nested types of the post bean.
                            List<LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLiveImgBean> commentLiveImgBeans = new ArrayList<>();
                            for(LivePostCommentListBean.InformationBean.ListBean.CommentLiveImgBean bean : listBean.commentLiveImgs){
                                LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLiveImgBean bean1 = new LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLiveImgBean();
                                bean1.commentLiveId = bean.commentLiveId;
                                bean1.commentLiveImgId = bean.commentLiveImgId;
                                bean1.img = bean.img;
                                bean1.sort = bean.sort;
                                commentLiveImgBeans.add(bean1);
                            }
                            List<LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLivesBean> commentLivesBeans = new ArrayList<>();
                            for(LivePostCommentListBean.InformationBean.ListBean.CommentLivesBean bean : listBean.commentLives){
                                LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLivesBean bean1 = new LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLivesBean();
                                bean1.commentLiveId = bean.commentLiveId;
                                bean1.liveId = bean.liveId;
                                bean1.livePostId = bean.livePostId;
                                bean1.liveRoomId = bean.liveRoomId;
                                bean1.replyId = bean.replyId;
                                bean1.userId = bean.userId;
                                bean1.pid = bean.pid;
                                bean1.createTime = bean.createTime;
                                bean1.month = bean.month;
                                bean1.msg = bean.msg;
                                bean1.praiseStatus = bean.praiseStatus;
                                bean1.replyName = bean.replyName;
                                bean1.userImg = bean.userImg;
                                bean1.userName = bean.userName;
                                bean1.labelName = bean.labelName;
                                bean1.expertStatus = bean.expertStatus;
                                commentLivesBeans.add(bean1);
                            }
                            rbean.commentLives = commentLivesBeans;
                            rbean.commentLiveImgs = commentLiveImgBeans;
                            rbean.createTime = listBean.createTime;
                            rbean.livePostId = listBean.livePostId;
                            rbean.msg = listBean.msg;
                            // commentNum is the number of nested replies in this response, so a
                            // comment with three replies shows 3.
                            rbean.commentNum = listBean.commentLives.size();
                            rbean.praiseNum = listBean.praiseNum;
                            listBeans.add(rbean);
                        }
                        // Appends after the rows already present: the posts on page 1, or the
                        // earlier comment pages after that.
                        mAdapter.addData(listBeans);
                        // Cleared after the first comment page. From then on, reloads skip the
                        // header and scroll to the comments, until a pull-to-refresh or a collect
                        // sets it again.
                        if (isFirst) {
                            isFirst = false;
                        }
                    }else{
                        // A non-200 comments reply is handled like a network error, so the page
                        // number is stepped back.
                        notifyError();
                        MyToast.show(LivingRoomActivity.this, livePostCommentListBean.message, 0);
                    }
                }
            }
        });
    }

    /**
     * Titles the bar from the intent's title extra and makes the left back area finish the screen.
     */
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
     * Post rows open the post detail screen, and comment rows open the reply sheet for that
     * comment. position is used directly as an index into the adapter data, which holds the posts
     * and comments but not the header.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(((LivePostListBean.InformationBean.LivePostBean.ListBean)(mAdapter.getData().get(position))).getItemType() == 0) {
            Intent intent = new Intent(LivingRoomActivity.this, LivingPostDetailsActivity.class);
            intent.putExtra("livePostId", ((LivePostListBean.InformationBean.LivePostBean.ListBean) (mAdapter.getData().get(position))).livePostId);
            intent.putExtra("liveRoomId",((LivePostListBean.InformationBean.LivePostBean.ListBean) (mAdapter.getData().get(position))).liveRoomId);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            // Room fields come from the latest room response, so the detail screen gets the same
            // crop, image and owner name that the header shows.
            intent.putExtra("crop", livePostListBean.information.liveRoom.crop);
            intent.putExtra("cropImg", livePostListBean.information.liveRoom.img);
            intent.putExtra("userName", livePostListBean.information.liveRoom.userName);
            intent.putExtra("liveId",((LivePostListBean.InformationBean.LivePostBean.ListBean) (mAdapter.getData().get(position))).liveId);
            startActivity(intent);
        }else{
            // Closes any sheet still showing, so only one is open at a time.
            if(mPopWindow != null){
                mPopWindow.dismiss();
                mPopWindow = null;
            }
            // With a null replyId, addUserLiveCommentReply uses the addUserLiveCommentReply
            // endpoint and sends no replyId parameter.
            showPopupWindow(0,((LivePostListBean.InformationBean.LivePostBean.ListBean)(mAdapter.getData().get(position))).commentLiveId,null);

        }
    }

    /**
     * Sends a like for a post (type 0, by livePostId) or for a comment (type 1, by commentLiveId)
     * along with the signed-in userId. On status 200 it reloads from page 1 without setting
     * isFirst, so the header stays as it was and the list scrolls back to the comments.
     */
    private void praiseLivePost(final int type,String livePostId, String commentLiveId) {
        String Url = "";
        Map<String, String> map = new HashMap<>();
        if(type == 0){
            map.put("livePostId", livePostId);
            Url = ApiManager.praiseLivePost;
        }else{
            map.put("commentLiveId", commentLiveId);
            Url = ApiManager.praiseLiveComment;
        }
        map.put("Identification", "1");
        map.put("userId", SharedPreferencesUtil.getUserId(LivingRoomActivity.this));
        OkHttpUtils.post().url(Url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                multipleStatusView.hideLoading();
                MyToast.show(LivingRoomActivity.this, e.getMessage(), 0);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                multipleStatusView.hideLoading();
                ResultDefaultBean resultDefaultBean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                if (resultDefaultBean.status == 200) {
                    pageIndex = 1;
                    initData(0);
                } else {
                    MyToast.show(LivingRoomActivity.this, resultDefaultBean.message, 0);
                }
            }
        });
    }
    /**
     * Reloads from page 1 with isFirst set, which refills the header and stops the reload from
     * scrolling to the comments.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        isFirst = true;
        initData(0);
    }


    /**
     * Sends the room follow request and, on success, reloads everything including the header. Type
     * 0 is the follow request; the other branch sets only a URL and the userId.
     */
    private void liveRoomCollection(int type) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            // Sends 1 when the button already shows the followed label written by initAdapter and
            // 0 otherwise, so the first tap on a room that is not followed sends 0.
            map.put("status", TextUtils.equals(viewHolder.btnLivingRoomAttention.getText().toString(),"已关注") ? "1" : "0");
            map.put("liveRoomId",liveRoomId);
            url = ApiManager.liveRoomCollection;
        }else{
            url = ApiManager.praiseLiveComment;
        }
        map.put("userId", SharedPreferencesUtil.getUserId(this));
        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                multipleStatusView.hideLoading();
                MyToast.show(LivingRoomActivity.this, e.getMessage(), 0);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                multipleStatusView.hideLoading();
                ResultDefaultBean resultDefaultBean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                if (resultDefaultBean.status == 200) {
                    pageIndex = 1;
                    // isFirst makes the reload restyle the button from the new collectionStatus.
                    isFirst = true;
                    initData(0);
                } else {
                    MyToast.show(LivingRoomActivity.this, resultDefaultBean.message, 0);
                }
            }
        });
    }
    /**
     * With pageTotal 3, a call at pageIndex 1 requests page 2 and a call at pageIndex 2 requests
     * page 3. A call at pageIndex 3 tells the adapter there is nothing more to load.
     */
    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData(1);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Undoes the page step made by onLoadMoreRequested without going below 1, so a failed request
     * for page 3 leaves pageIndex at 2. It then stops the refresh spinner and, if an adapter
     * exists, ends its load-more state.
     */
    private void notifyError() {
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.setRefreshing(false);
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Binds two row kinds from one list: itemType 0 posts with up to three media thumbnails, and
     * itemType 1 comments with images and nested replies. size is the number of posts at the start
     * of the list. Because the header sits at position 0, the posts occupy adapter positions 1 to
     * size and the first comment is at size + 1.
     */
    public class LivePostListAdapter extends BaseMultiItemQuickAdapter<LivePostListBean.InformationBean.LivePostBean.ListBean, BaseViewHolder> {
        int size;

        public LivePostListAdapter(List<LivePostListBean.InformationBean.LivePostBean.ListBean> data,int size) {
            super(data);
            this.size = size;
            // These type ids match the itemType values on the beans: 0 for posts and 1 for
            // comments converted in initData.
            addItemType(0, R.layout.living_room_list_item);
            addItemType(1, R.layout.living_room_comment_list_item);
        }
        /**
         * Called after setNewData so the row markers follow the new post count;
         * notifyDataSetChanged then rebinds every row.
         */
        public void notifyData(int size){
            this.size = size;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, final LivePostListBean.InformationBean.LivePostBean.ListBean item) {
            // The adapter position counts the header, which is why the checks below compare
            // against size and size + 1 instead of list indexes.
            final int position = helper.getAdapterPosition();
            switch (helper.getItemViewType()) {
                case 0:
                    final TextView tvPosPost = helper.getView(R.id.tv_pos_post);
                    final TextView tvPostDate = helper.getView(R.id.tv_post_date);
                    final TextView tvPostMore = helper.getView(R.id.tv_post_more);
                    final TextView tvPostContent = helper.getView(R.id.tv_post_content);
                    final LinearLayout llPostIcon = helper.getView(R.id.ll_post_icon);
                    final ImageView ivPostIcon1 = helper.getView(R.id.iv_post_icon_1);
                    final ImageView ivPostIcon2 = helper.getView(R.id.iv_post_icon_2);
                    final ImageView ivPostIcon3 = helper.getView(R.id.iv_post_icon_3);
                    final ImageView ivVideoIcon1 = helper.getView(R.id.iv_video_icon_1);
                    final ImageView ivVideoIcon2 = helper.getView(R.id.iv_video_icon_2);
                    final ImageView ivVideoIcon3 = helper.getView(R.id.iv_video_icon_3);
                    final TextView tvLiveRoomCommentNum = helper.getView(R.id.tv_live_room_comment_num);
                    final TextView tvLiveRoomPraiseNum = helper.getView(R.id.tv_live_room_praise_num);
                    final ImageView iv_post_line = helper.getView(R.id.iv_post_line);

                    // The post number is the adapter position, and the header offset makes the
                    // first post number 1.
                    tvPosPost.setText("第" + helper.getAdapterPosition() + "次发帖");
                    tvPostDate.setText(item.createTime);
                    // The last post, at a position equal to size, hides its connector line and
                    // shows the more label; with 3 posts this is the row at position 3.
                    if(position == size) {
                        iv_post_line.setVisibility(View.GONE);
                        tvPostMore.setVisibility(View.VISIBLE);
                    }else{
                        iv_post_line.setVisibility(View.VISIBLE);
                        tvPostMore.setVisibility(View.GONE);
                    }
                    tvPostContent.setText(item.msg);
                    tvLiveRoomPraiseNum.setText(item.praiseNum+"");
                    tvLiveRoomCommentNum.setText(item.commentNum+"");
                    llPostIcon.setVisibility(View.VISIBLE);
                    // Rows are recycled, so listeners are set on every bind. They read the tags
                    // when clicked, which means a click uses whatever media was last bound to that
                    // slot.
                    ivPostIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each thumbnail carries two tags: key R.id.iv_post_icon_2 holds the
                            // picture or the video cover, and key R.id.iv_post_icon_1 holds the
                            // video URL, which is empty for pictures.
                            String videoImg = (String) ivPostIcon1.getTag(R.id.iv_post_icon_2);
                            String videoUrl = (String) ivPostIcon1.getTag(R.id.iv_post_icon_1);
                            CommonUtils.startVideo(LivingRoomActivity.this,videoUrl,videoImg);
                        }
                    });
                    ivPostIcon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String videoImg = (String) ivPostIcon2.getTag(R.id.iv_post_icon_2);
                            String videoUrl = (String) ivPostIcon2.getTag(R.id.iv_post_icon_1);
                            CommonUtils.startVideo(LivingRoomActivity.this,videoUrl,videoImg);
                        }
                    });
                    ivPostIcon3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String videoImg = (String) ivPostIcon3.getTag(R.id.iv_post_icon_2);
                            String videoUrl = (String) ivPostIcon3.getTag(R.id.iv_post_icon_1);
                            CommonUtils.startVideo(LivingRoomActivity.this,videoUrl,videoImg);
                        }
                    });
                    // With no media the whole thumbnail row is hidden. With one or two items the
                    // unused slots are INVISIBLE, so they still take space in the row. With three
                    // or more, only the first three are shown.
                    if(item.livePostImgs.size() == 0) {
                        llPostIcon.setVisibility(View.GONE);
                    }else if(item.livePostImgs.size() == 1){
                        // status 1 marks a video: its play overlay is shown and its cover is
                        // loaded. Any other status loads the picture and sets the video URL tag to
                        // empty.
                        if(item.livePostImgs.get(0).status == 1){
                            ivVideoIcon1.setVisibility(View.VISIBLE);
                            ivPostIcon1.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(0).videoImg);
                            ivPostIcon1.setTag(R.id.iv_post_icon_1,item.livePostImgs.get(0).videoUrl);
                            com.braberel.njk.util.GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.livePostImgs.get(0).videoImg,ivPostIcon1,false);
                        }else{
                            ivVideoIcon1.setVisibility(View.GONE);
                            ivPostIcon1.setTag(R.id.iv_post_icon_1,"");
                            ivPostIcon1.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(0).img);
                            GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext, item.livePostImgs.get(0).img, ivPostIcon1,false);
                        }
                        ivPostIcon1.setVisibility(View.VISIBLE);
                        ivPostIcon2.setVisibility(View.INVISIBLE);
                        ivPostIcon3.setVisibility(View.INVISIBLE);
                    } else if(item.livePostImgs.size() == 2){
                        if(item.livePostImgs.get(0).status == 1){
                            ivVideoIcon1.setVisibility(View.VISIBLE);
                            ivPostIcon1.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(0).videoImg);
                            ivPostIcon1.setTag(R.id.iv_post_icon_1,item.livePostImgs.get(0).videoUrl);
                            com.braberel.njk.util.GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.livePostImgs.get(0).videoImg,ivPostIcon1,false);
                        }else{
                            ivVideoIcon1.setVisibility(View.GONE);
                            ivPostIcon1.setTag(R.id.iv_post_icon_1,"");
                            ivPostIcon1.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(0).img);
                            GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext, item.livePostImgs.get(0).img, ivPostIcon1,false);
                        }
                        if(item.livePostImgs.get(1).status == 1){
                            ivVideoIcon2.setVisibility(View.VISIBLE);
                            ivPostIcon2.setTag(R.id.iv_post_icon_1,item.livePostImgs.get(1).videoUrl);
                            ivPostIcon2.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(1).videoImg);
                            com.braberel.njk.util.GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.livePostImgs.get(1).videoImg,ivPostIcon2,false);
                        }else{
                            ivVideoIcon2.setVisibility(View.GONE);
                            ivPostIcon2.setTag(R.id.iv_post_icon_1,"");
                            ivPostIcon2.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(1).img);
                            GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext, item.livePostImgs.get(1).img, ivPostIcon2,false);
                        }
                        ivPostIcon1.setVisibility(View.VISIBLE);
                        ivPostIcon2.setVisibility(View.VISIBLE);
                        ivPostIcon3.setVisibility(View.INVISIBLE);
                    }else{
                        if(item.livePostImgs.get(0).status == 1){
                            ivVideoIcon1.setVisibility(View.VISIBLE);
                            ivPostIcon1.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(0).videoImg);
                            ivPostIcon1.setTag(R.id.iv_post_icon_1,item.livePostImgs.get(0).videoUrl);
                            com.braberel.njk.util.GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.livePostImgs.get(0).videoImg,ivPostIcon1,false);
                        }else{
                            ivVideoIcon1.setVisibility(View.GONE);
                            ivPostIcon1.setTag(R.id.iv_post_icon_1,"");
                            ivPostIcon1.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(0).img);
                            GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext, item.livePostImgs.get(0).img, ivPostIcon1,false);
                        }
                        if(item.livePostImgs.get(1).status == 1){
                            ivVideoIcon2.setVisibility(View.VISIBLE);
                            ivPostIcon2.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(1).videoImg);
                            ivPostIcon2.setTag(R.id.iv_post_icon_1,item.livePostImgs.get(1).videoUrl);
                            com.braberel.njk.util.GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.livePostImgs.get(1).videoImg,ivPostIcon2,false);
                        }else{
                            ivVideoIcon2.setVisibility(View.GONE);
                            ivPostIcon2.setTag(R.id.iv_post_icon_1,"");
                            ivPostIcon2.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(1).img);
                            GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext, item.livePostImgs.get(1).img, ivPostIcon2,false);
                        }
                        if(item.livePostImgs.get(2).status == 1){
                            ivVideoIcon3.setVisibility(View.VISIBLE);
                            ivPostIcon3.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(2).videoImg);
                            ivPostIcon3.setTag(R.id.iv_post_icon_1,item.livePostImgs.get(2).videoUrl);
                            com.braberel.njk.util.GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.livePostImgs.get(2).videoImg,ivPostIcon3,false);
                        }else{
                            ivVideoIcon3.setVisibility(View.GONE);
                            ivPostIcon3.setTag(R.id.iv_post_icon_1,"");
                            ivPostIcon3.setTag(R.id.iv_post_icon_2,item.livePostImgs.get(2).img);
                            GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext, item.livePostImgs.get(2).img, ivPostIcon3,false);
                        }
                        ivPostIcon1.setVisibility(View.VISIBLE);
                        ivPostIcon2.setVisibility(View.VISIBLE);
                        ivPostIcon3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:

                    final ImageView ivLikeStatus = helper.getView(R.id.iv_like_status);
                    final ImageView ivLine = helper.getView(R.id.iv_line);
                    final TextView tvLine = helper.getView(R.id.tv_line);
                    final ImageView ivIcon = helper.getView(R.id.iv_icon);
                    final TextView tvTitle = helper.getView(R.id.tv_title);
                    final TextView tvContent = helper.getView(R.id.tv_content);
                    final LinearLayout llPostIcon1 = helper.getView(R.id.ll_post_icon);
                    final ImageView mivPostIcon1 = helper.getView(R.id.iv_post_icon_1);
                    final ImageView mivPostIcon2 = helper.getView(R.id.iv_post_icon_2);
                    final ImageView mivPostIcon3 = helper.getView(R.id.iv_post_icon_3);
                    final TextView tvLiveRoomDate = helper.getView(R.id.tv_live_room_date);
                    final TextView tvLiveRoomCommentNum1 = helper.getView(R.id.tv_live_room_comment_num);
                    final TextView tvLiveRoomPraiseNum1 = helper.getView(R.id.tv_live_room_praise_num);

                    final LinearLayout mll_pinglunss = helper.getView(R.id.ll_pinglunss);//评论列表集合
                    final RecyclerView mpinlun_list = helper.getView(R.id.pinlun_list);
                    // Checked because Glide refuses loads for a destroyed activity.
                    if (!((Activity) this.mContext).isDestroyed()) {
                        Glide.with((Context) this.mContext).load(item.userImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivIcon);
                    }
                    // praiseStatus can be null; null, or any value other than 1, gets the
                    // not-liked icon.
                    if(item.praiseStatus != null){
                        ivLikeStatus.setBackgroundResource((int)item.praiseStatus == 1 ? R.mipmap.icon_zd1 : R.mipmap.icon_zd);
                    }else{
                        ivLikeStatus.setBackgroundResource(R.mipmap.icon_zd);
                    }

                    ivLikeStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Likes this comment; on success the whole list reloads from page 1
                            // and scrolls back to the comments.
                            praiseLivePost(1,null,item.commentLiveId);
                        }
                    });

                    llPostIcon1.setVisibility(View.VISIBLE);
                    // Nested replies get a new layout manager and adapter on every bind. Each
                    // adapter carries this comment's id, so tapping a reply answers within the
                    // same comment.
                    if(item.commentLives.size() > 0) {
                        mll_pinglunss.setVisibility(View.VISIBLE);
                        mpinlun_list.setVisibility(View.VISIBLE);
                        mpinlun_list.setLayoutManager(new LinearLayoutManager(this.mContext));
                        CommentItemAdapter plAdaper = new CommentItemAdapter(R.layout.shenqutoppl,item.commentLiveId);
                        mpinlun_list.setAdapter(plAdaper);
                        plAdaper.setNewData(item.commentLives);
                    }else{
                        mpinlun_list.setVisibility(View.GONE);
                        mll_pinglunss.setVisibility(View.GONE);
                    }

                    // An image tap puts the single tapped URL into ApiManager's static viewer list
                    // and opens the viewer at index 0. Comment images keep their URL in the plain
                    // tag, not the keyed tags used for posts.
                    mivPostIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiManager.imageToSeeIshowSave = true;
                            ApiManager.imageToSeeList.clear();
                            ApiManager.imageToSeeList.add((String) mivPostIcon1.getTag());
                            if (ApiManager.imageToSeeList.size() > 0) {
                                ApiManager.selectIndex = 0;
                                startActivity(new Intent(LivingRoomActivity.this, ImageToSeeActivity.class));
                            }
                        }
                    });

                    mivPostIcon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiManager.imageToSeeIshowSave = true;
                            ApiManager.imageToSeeList.clear();
                            ApiManager.imageToSeeList.add((String) mivPostIcon2.getTag());
                            if (ApiManager.imageToSeeList.size() > 0) {
                                ApiManager.selectIndex = 0;
                                startActivity(new Intent(LivingRoomActivity.this, ImageToSeeActivity.class));
                            }
                        }
                    });

                    mivPostIcon3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiManager.imageToSeeIshowSave = true;
                            ApiManager.imageToSeeList.clear();
                            ApiManager.imageToSeeList.add((String)mivPostIcon3.getTag());
                            if (ApiManager.imageToSeeList.size() > 0){
                                ApiManager.selectIndex = 0;
                                startActivity(new Intent(LivingRoomActivity.this, ImageToSeeActivity.class));
                            }
                        }
                    });

                    // Comment images use the same empty, one, two and three-or-more layouts as
                    // post media, but have no video case; a null list is treated like an empty
                    // one.
                    if(item.commentLiveImgs == null || item.commentLiveImgs.size() == 0) {
                        llPostIcon1.setVisibility(View.GONE);
                    }else if(item.commentLiveImgs.size() == 1){
                        mivPostIcon1.setTag(item.commentLiveImgs.get(0).img);
                        GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.commentLiveImgs.get(0).img,mivPostIcon1,false);
                        mivPostIcon1.setVisibility(View.VISIBLE);
                        mivPostIcon2.setVisibility(View.INVISIBLE);
                        mivPostIcon3.setVisibility(View.INVISIBLE);
                    } else if(item.commentLiveImgs.size() == 2){
                        mivPostIcon1.setTag(item.commentLiveImgs.get(0).img);
                        mivPostIcon2.setTag(item.commentLiveImgs.get(1).img);
                        GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.commentLiveImgs.get(0).img,mivPostIcon1,false);
                        GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.commentLiveImgs.get(1).img,mivPostIcon2,false);
                        mivPostIcon1.setVisibility(View.VISIBLE);
                        mivPostIcon2.setVisibility(View.VISIBLE);
                        mivPostIcon3.setVisibility(View.INVISIBLE);
                    }else{
                        mivPostIcon1.setTag(item.commentLiveImgs.get(0).img);
                        mivPostIcon2.setTag(item.commentLiveImgs.get(1).img);
                        mivPostIcon3.setTag(item.commentLiveImgs.get(2).img);
                        GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.commentLiveImgs.get(0).img,mivPostIcon1,false);
                        GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.commentLiveImgs.get(1).img,mivPostIcon2,false);
                        GlideLoadUtils.getInstance().glideLoad((Activity)this.mContext,item.commentLiveImgs.get(2).img,mivPostIcon3,false);
                        mivPostIcon1.setVisibility(View.VISIBLE);
                        mivPostIcon2.setVisibility(View.VISIBLE);
                        mivPostIcon3.setVisibility(View.VISIBLE);
                    }
                    // Only the first comment row, at position size + 1, shows the divider between
                    // posts and comments; with 3 posts that is position 4.
                    if (helper.getAdapterPosition() == size + 1) {
                        ivLine.setVisibility(View.VISIBLE);
                        tvLine.setVisibility(View.VISIBLE);
                    } else {
                        ivLine.setVisibility(View.GONE);
                        tvLine.setVisibility(View.GONE);
                    }
                    tvTitle.setText(item.userName);
                    // CommonUtils chooses the icon after the name from expertStatus and labelName.
                    CommonUtils.setTextDrawableRight(LivingRoomActivity.this, tvTitle, CommonUtils.getImageResId(item.expertStatus, item.labelName));
                    tvContent.setText(item.msg);
                    tvLiveRoomDate.setText(item.createTime);
                    // commentNum here is the nested-reply count set during conversion in initData.
                    tvLiveRoomCommentNum1.setText(item.commentNum+"");
                    tvLiveRoomPraiseNum1.setText(item.praiseNum+"");

                    break;
            }
        }
    }

    /**
     * Header view fields, bound once against the inflated header view in onCreate.
     */
    static class ViewHolder {
        @BindView(R.id.iv_living_room_icon)
        ImageView ivLivingRoomIcon;
        @BindView(R.id.tv_living_room_name)
        TextView tvLivingRoomName;
        @BindView(R.id.tv_living_room_crop)
        TextView tvLivingRoomCrop;
        @BindView(R.id.tv_living_room_address)
        TextView tvLivingRoomAddress;
        @BindView(R.id.tv_living_room_date)
        TextView tvLivingRoomDate;
        @BindView(R.id.btn_living_room_attention)
        TextView btnLivingRoomAttention;
        @BindView(R.id.tv_living_room_post_num)
        TextView tvLivingRoomPostNum;
        @BindView(R.id.tv_living_room_comment_num)
        TextView tvLivingRoomCommentNum;
        @BindView(R.id.tv_living_room_praise_num)
        TextView tvLivingRoomPraiseNum;
        @BindView(R.id.iv_live_room_user_icon)
        ImageView ivLiveRoomUserIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Trimmed text from the latest sheet submit; addUserLiveCommentReply reads it, possibly only
     * after the image uploads finish.
     */
    private String msg;
    /**
     * Grid adapter of the sheet opened most recently; a picker result refreshes it.
     */
    private MyAdapter myAdapter;
    /**
     * Images chosen in the picker, at most three. Each picker result replaces it, the delete
     * buttons shrink it, and a successful top-level comment empties it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * A single upload manager reused for every image upload.
     */
    private UploadManager uploadManager = new UploadManager(CommonUtils.uploadConfiguration());

    /**
     * Opens the full-screen comment sheet at the bottom. Type 0 writes a reply to commentLiveId,
     * or to one of its replies when replyId is given, and hides the image grid. Type 1 writes a
     * new top-level comment with images. A blank message shows a toast and leaves the sheet open;
     * otherwise the text goes into msg, the request path starts and the sheet closes.
     */
    private void showPopupWindow(int type,String commentLiveId,String replyId) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_dialog,
                null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout ll_quxiao = contentView.findViewById(R.id.ll_quxiao);//取消
        LinearLayout ll_discover_detail_submit = contentView.findViewById(R.id.ll_discover_detail_submit);//提交
        NoScrollGridView mGridview = contentView.findViewById(R.id.mGridview);//图片展示
        EditText et_discover_detail_comment = contentView.findViewById(R.id.et_discover_detail_comment);//评论内容
        // Each sheet gets a new grid adapter, kept in myAdapter so a picker result can refresh it.
        mGridview.setAdapter(myAdapter = new MyAdapter());
        if(type == 0){
            mGridview.setVisibility(View.GONE);
        }else{
            mGridview.setVisibility(View.VISIBLE);
        }
        ll_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Tapping the v_dis area closes the sheet as well.
        contentView.findViewById(R.id.v_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        ll_discover_detail_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = et_discover_detail_comment.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    MyToast.show(LivingRoomActivity.this, "请输入评论内容", 0);
                    return;
                }
                if(type == 0){
                    // Replies carry no images and are sent right away.
                    addUserLiveCommentReply(0, null,commentLiveId,replyId);
                }else{
                    // Top-level comments upload any selected images first; getToken sends the
                    // comment directly when none are selected.
                    getToken();
                }
                mPopWindow.dismiss();
            }
        });
        View rootView = LayoutInflater.from(LivingRoomActivity.this).inflate(R.layout.activity_living_post_details,
                null);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Resizes the sheet when the keyboard opens instead of letting it cover the input.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the gallery picker for images, allowing up to three and the camera, with the current
     * selection preselected. The result arrives in onActivityResult under request code 188.
     */
    public void clickTab(View view) {
        PictureSelector.create(LivingRoomActivity.this)
                .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .compress(true)
                .maxSelectNum(3)
                .isCamera(true).previewEggs(true).selectionMedia(selectList)
                .forResult(188);
    }

    /**
     * Shows loading, then either uploads every selected image or, with none selected, posts the
     * comment at once with an empty img. For uploads it fetches an upload token, clears imgName
     * and starts one upload per image. Each upload reports to its own upCompletionHandler, and the
     * last success posts the comment.
     */
    private void getToken() {
        multipleStatusView.showLoading();
        if (selectList.size() > 0) {
            OkHttpUtils.post().url(BuildConfig.BASE_URL + "new_NJK/qiniu/getToken").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    multipleStatusView.hideLoading();
                    MyToast.show(getApplicationContext(),e.getMessage(), 0);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    try {
                        JSONObject data = new JSONObject(response);
                        // The token is read from data.token; a missing field falls into the catch
                        // block, which ends loading and shows the error.
                        JSONObject data1 = data.getJSONObject("data");
                        String token = data1.getString("token");
                        imgName.clear();
                        for (int x = 0; x < selectList.size(); x++) {
                            LocalMedia media = selectList.get(x);
                            String path = media.getPath();
                            // The object key is the current time plus .png, and
                            // upCompletionHandler builds the stored image URL from it.
                            uploadManager.put(new File(path), CommonUtils.getNowTime() + ".png", token, new upCompletionHandler(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(),e.getMessage(), 0);
                    }
                }
            });
        } else {
            addUserLiveCommentReply(1, "", null, null);
        }
    }

    /**
     * Posts the comment or reply with the user, live and room ids, msg and the current date
     * formatted MM-dd. Type 0 is a reply: with a non-empty replyId it goes to
     * addUserLiveCommentReplys and includes replyId, otherwise it goes to addUserLiveCommentReply;
     * commentLiveId is sent either way. Type 1 is a top-level comment, with the joined image URLs
     * in img.
     */
    private void addUserLiveCommentReply(final int type,String img,String commentLiveId,String replyId) {
        Map<String, String> map = new HashMap<>();
        String Url = "";
        map.put("userId", SharedPreferencesUtil.getUserId(this));
        map.put("liveId", liveId);
        map.put("msg", msg);
        map.put("month", CommonUtils.getDateFormat("MM-dd", new Date()));
        map.put("liveRoomId", liveRoomId);
        if(type == 0){
            if(!TextUtils.isEmpty(replyId)){
                map.put("replyId",replyId);
                Url = ApiManager.addUserLiveCommentReplys;
            }else {
                Url = ApiManager.addUserLiveCommentReply;
            }
            map.put("commentLiveId",commentLiveId);
        }else{
            Url = ApiManager.addUserLiveComment;
            map.put("img", img);
        }
        OkHttpUtils.post().url(Url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                multipleStatusView.hideLoading();
                MyToast.show(LivingRoomActivity.this, e.getMessage(), 0);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                multipleStatusView.hideLoading();
                ResultDefaultBean resultDefaultBean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                if (resultDefaultBean.status == 200) {
                    // Reloads from page 1 without setting isFirst, so the header stays as it was
                    // and the list returns to the comments.
                    pageIndex = 1;
                    if(type == 1) {
                        MyToast.show(LivingRoomActivity.this,"评论成功",0);
                        // A new empty list clears the selection for the next sheet.
                        selectList = new ArrayList<>();
                    }
                    initData(0);
                } else {
                    MyToast.show(LivingRoomActivity.this, resultDefaultBean.message, 0);
                }
            }
        });
    }

    /**
     * Image grid of the comment sheet: one tile for each selected image, plus an add tile while
     * fewer than three are chosen.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With 0 selected the count is 1 (the add tile only), with 2 it is 3, and with 3 it is
            // 3 with no add tile.
            if (selectList.size() < 3) {
                return selectList.size() + 1;
            } else {
                return 3;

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
            if (convertView == null) {
                // The add tile sits at index selectList.size(). The view tag records which layout
                // a view holds: 0 for the add tile and 1 for an image.
                if (position == selectList.size()) {
                    convertView = View.inflate(LivingRoomActivity.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                } else {
                    convertView = View.inflate(LivingRoomActivity.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            } else {
                // A recycled view of the wrong kind is dropped, and the correct layout is inflated
                // in its place.
                int tag = Integer.valueOf(convertView.getTag().toString());
                if (position == selectList.size() && tag != 0) {
                    convertView = View.inflate(LivingRoomActivity.this, R.layout.publish_picture_item_add, null);
                    convertView.setTag(0);
                }
                if (position != selectList.size() && tag != 1) {
                    convertView = View.inflate(LivingRoomActivity.this, R.layout.publish_picture_item, null);
                    convertView.setTag(1);
                }
            }
            final ImageView publish_message_image = (ImageView) convertView.findViewById(R.id.publish_message_image);
            ImageView iv_picture_del = (ImageView) convertView.findViewById(R.id.iv_picture_del);
            // The add tile has no delete button.
            iv_picture_del.setVisibility(position == selectList.size() ? View.GONE : View.VISIBLE);
            iv_picture_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Removes the image at the position this view was bound for, then redraws the
                    // grid.
                    selectList.remove(position);
                    notifyDataSetChanged();
                }
            });
            float rivaenWidth = ViewUtils.getScreenWidth(LivingRoomActivity.this);
            // Three tiles share the screen width minus 60dp, so a 1080 px screen at density 3
            // gives (1080 - 180) / 3 = 300 px per side.
            float previewWidth = (rivaenWidth - ViewUtils.dp2px(LivingRoomActivity.this, 60)) / 3;
            publish_message_image.setLayoutParams(new RelativeLayout.LayoutParams((int) previewWidth, (int) previewWidth));
            if (position != selectList.size()) {
                if (!isFinishing()) {
                    Glide.with(LivingRoomActivity.this).load(selectList.get(position).getPath()).into(publish_message_image);
                    publish_message_image.setTag(position + 1);
                }
            }
            return convertView;
        }
    }

    /**
     * URLs of finished uploads for the current comment, in the order they completed; getToken
     * clears it before uploads start.
     */
    private ArrayList<String> imgName = new ArrayList<>();

    /**
     * Records one successful upload's URL and, when the count reaches the number of selected
     * images, posts the comment.
     */
    private class upCompletionHandler implements UpCompletionHandler {

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info.statusCode == 200) {
                // The stored URL is BASE_URL, then files/, then the upload key.
                String imgUrl = BuildConfig.BASE_URL + "files/" + key;
                imgName.add(imgUrl);
                // Because the check compares against the selection size, the comment is sent once,
                // after the last upload succeeds, in whatever order uploads finish.
                if (imgName.size() == selectList.size()) {
                    String imgs = "";
                    for (int x = 0; x < imgName.size(); x++) {
                        // Every URL gets a comma after it, so two uploads produce u1,u2, with a
                        // trailing comma.
                        imgs += imgName.get(x) + ",";
                    }
                    if (imgs.length() > 0) {
                        imgs = imgs;
                    }
                    addUserLiveCommentReply(1, imgs, null, null);
                }
            } else {
                // A failed upload hides the loading view and shows a toast. The count then never
                // reaches the selection size, so the comment is not sent.
                multipleStatusView.hideLoading();
                MyToast.show(LivingRoomActivity.this, "图片上传失败", 0);
            }
        }
    }

    /**
     * Handles only RESULT_OK results. Code 188 replaces the selection and refreshes the sheet's
     * grid, and code 105 reloads the room from page 1 after a post was added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    myAdapter.notifyDataSetChanged();
                    break;
                case 105:
                    pageIndex = 1;
                    initData(0);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one styled line from appended segments, each with its own colour and an optional
     * click listener, and sets it on a TextView.
     */
    class TextParser {

        private List<TextBean> textList = new LinkedList<>();

        public TextParser() {
        }

        public TextParser append(String text, int textSize, int textColor) {
            // Null text is skipped, so a missing reply name adds nothing to the line.
            if (text == null) {
                return this;
            }
            TextBean bean = new TextBean();
            bean.text = text;
            bean.size = textSize;
            bean.color = textColor;
            textList.add(bean);
            return this;
        }

        public TextParser append(String text, int textSize, int textColor, View.OnClickListener onClickListener) {
            if (text == null) {
                return this;
            }
            TextBean bean = new TextBean();
            bean.text = text;
            bean.size = textSize;
            bean.color = textColor;
            bean.onClickListener = onClickListener;
            textList.add(bean);
            return this;
        }


        /**
         * Joins all segments, then walks them again while tracking each segment's start offset to
         * place its spans. Segments of lengths 3, 0, 3 and 3 cover 0-3, 3-3, 3-6 and 6-9.
         */
        public void parse(TextView textView) {
            StringBuilder builder = new StringBuilder();
            for (TextBean bean : textList) {
                builder.append(bean.text);
            }

            SpannableStringBuilder spannableString = new SpannableStringBuilder(builder);
            int start = 0;
            for (TextBean bean : textList) {
                if (bean.onClickListener != null) {
                    // A click span is added only when the segment was given a listener.
                    spannableString.setSpan(new MyClickableSpan(bean.onClickListener), start, start + bean.text.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                spannableString.setSpan(new ForegroundColorSpan(bean.color), start, start + bean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                start += bean.text.length();
            }
            // LinkMovementMethod is what makes taps on a ClickableSpan reach its listener.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        }

        class TextBean {
            public View.OnClickListener onClickListener;
            public String text;
            public int size;
            public int color;
        }
    }

    /**
     * Click span that passes taps on to a View.OnClickListener, when one is set.
     */
    static class MyClickableSpan extends ClickableSpan {

        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // leave the paint untouched so no link color or underline is applied
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }
    }

    /**
     * Lists the nested replies of one comment, each on a single styled line. commentLiveId is the
     * parent comment that every reply in this list belongs to.
     */
    public class CommentItemAdapter extends BaseQuickAdapter<LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLivesBean, BaseViewHolder> {
        String commentLiveId;
        public CommentItemAdapter(int layoutResId,String commentLiveId) {
            super(layoutResId);
            this.commentLiveId = commentLiveId;
        }

        @Override
        protected void convert(BaseViewHolder helper, final LivePostListBean.InformationBean.LivePostBean.ListBean.CommentLivesBean item) {
            TextView tv_yl_answer = helper.getView(R.id.content);
            tv_yl_answer.setVisibility(View.VISIBLE);
            TextParser textParser = new TextParser();
            String userName = item.userName;

            if(!TextUtils.isEmpty(userName) && userName.length() > 10){
                userName = userName.substring(0,10) + "...";
            }
            // Each line reads: the name, a reply marker when replyId is set, the replied-to name,
            // and then the message after a full-width colon.
            textParser.append(userName, 12, ContextCompat.getColor(mContext,R.color.colorAccent));
            if(!TextUtils.isEmpty(item.replyId)){
                textParser.append("回复", 12, ContextCompat.getColor(mContext,R.color.appl666),null);
            }else{
                // The empty segment in this branch adds no characters to the line.
                textParser.append("", 12, ContextCompat.getColor(mContext,R.color.appl666),null);
            }

            String replyName = item.replyName;
            if(!TextUtils.isEmpty(replyName) && replyName.length() > 10){
                replyName = replyName.substring(0,10) + "...";
            }

            textParser.append(replyName, 12, ContextCompat.getColor(mContext,R.color.colorAccent));
            textParser.append("：" +item.msg, 12, ContextCompat.getColor(mContext,R.color.appl666));
            textParser.parse(tv_yl_answer);

                tv_yl_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a line opens a reply sheet for the parent comment and passes
                        // this reply's userId as replyId, which sends the request to
                        // addUserLiveCommentReplys.
                        showPopupWindow(0,commentLiveId,item.userId);
                    }
                });
        }
    }

}
