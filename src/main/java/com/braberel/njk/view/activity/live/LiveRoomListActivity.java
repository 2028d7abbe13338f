/*
 * Shows the rooms of one live channel as a paged, pull-to-refresh list under a header that holds a
 * cover image, an optional notice row and up to two featured-room rows. onCreate reads the liveId,
 * title and del extras, then initData sends the list and top-room requests, plus an authority
 * check when del is 0. Every request shares one parameter map whose paging keys are present only
 * for list requests. List responses update pageIndex and pageTotal, the adapter and the header,
 * and replies for a page that is no longer current are discarded. Taps open a room, the notice
 * detail or, after a server check, the room creation screen, and OK results from the last two
 * reload the first page.
 */
package com.braberel.njk.view.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.LiveRoomListAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.LiveRoomListBean;
import com.braberel.njk.bean.ResultDefaultBean;
import com.braberel.njk.bean.TopRoomListBean;
import com.braberel.njk.bean.UserAuthorityBean;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述：直播间列表
 */
public class LiveRoomListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_left)
    TextView tvPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_2)
    ImageView ivPublicTitlebarLeft2;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_fcenter)
    TextView tvFcenter;
    @BindView(R.id.tv_fcenter_right)
    TextView tvFcenterRight;
    @BindView(R.id.iv_public_titlebar_right_2)
    ImageView ivPublicTitlebarRight2;
    @BindView(R.id.iv_public_titlebar_right_1)
    ImageView ivPublicTitlebarRight1;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.ll_public_titlebar)
    LinearLayout llPublicTitlebar;
    @BindView(R.id.rv_live_room)
    RecyclerView rvLiveRoom;
    @BindView(R.id.refresh_live_room)
    SwipeRefreshLayout refreshLiveRoom;
    @BindView(R.id.btn_create_room)
    Button btnCreateRoom;
    @BindView(R.id.empty_view)
    ImageView empty_view;

    private View headerView;
    private ViewHolder viewHolder;
    /**
     * One-based page of the room list last requested: load-more increments it, refresh and
     * returning results reset it to 1, and a failed later page steps it back.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful list response; starting at 1 makes load-more end at once
     * if no list response has arrived yet.
     */
    private int pageTotal = 1;
    /**
     * Last parsed list response, read by the share button and the notice row; null until the first
     * list reply.
     */
    private LiveRoomListBean listBean;
    private LiveRoomListAdapter mAdapter;
    private String liveId;
    /**
     * Value of the "del" extra; only 0 triggers the authority request, and the default -1 does
     * not.
     */
    private int del = -1;
    private TopRoomListBean topRoomListBean;
    /**
     * Query parameters sent with every request; userId and liveId are set once in onCreate, while
     * initData adds or removes pageNum and pageSize for each request type.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Authority level from the type 2 response, forwarded to each opened room; it stays 0 when
     * that request is never sent or does not return status 200.
     */
    private int userAuthority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_list);
        ButterKnife.bind(this);
        initStatusBar(statusBar);
        initTitleBar();

        del = getIntent().getIntExtra("del", -1);
        liveId = getIntent().getStringExtra("liveId");
        initView();

        // Filled before the first initData call, since every request sends this map.
        map.put("userId", SharedPreferencesUtil.getUserId(getApplicationContext()));
        map.put("liveId", liveId);
        // Only a list response or error clears this spinner, so it is shown before the first list
        // request.
        refreshLiveRoom.setRefreshing(true);
        refreshLiveRoom.setOnRefreshListener(this);
        // The list and top-room requests run side by side and may finish in either order; each
        // updates different header views.
        initData(0);
        initData(1);
        if (del == 0) {
            initData(2);
        }

        addBrowseNum("0", liveId, null);
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText(getIntent().getStringExtra("title"));
        tvPublicTitlebarRight.setText("分享");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPublicTitlebarRight.setVisibility(View.VISIBLE);
        // A detached inflation of the same layout, handed to showSharePopupWindow rather than the
        // on-screen hierarchy.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_live_room_list, null);
        tvPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until a list response has been parsed.
                if (listBean != null) {
                    showSharePopupWindow(rootView, 0, getIntent().getStringExtra("title")
                            , null, listBean.information.live.shareImg, liveId, null, null);
                }
            }
        });
    }

    private void initView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.live_room_list_header, null);
        viewHolder = new ViewHolder(headerView);
        // All three header rows route to this activity's onClick, which switches on the view id.
        viewHolder.llLiveRoomInfo.setOnClickListener(this);
        viewHolder.llLiveRoomHeader1.setOnClickListener(this);
        viewHolder.llLiveRoomHeader2.setOnClickListener(this);
        rvLiveRoom.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LiveRoomListAdapter(R.layout.live_room_list_item, this);
        // The adapter calls onLoadMoreRequested when the list is scrolled toward its end.
        mAdapter.setOnLoadMoreListener(this, rvLiveRoom);
        mAdapter.addHeaderView(headerView);
        rvLiveRoom.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LiveRoomListActivity.this, LivingRoomActivity.class);
                intent.putExtra("liveId", mAdapter.getData().get(position).liveId);
                intent.putExtra("userId", mAdapter.getData().get(position).userId);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("userAuthority", userAuthority);
                intent.putExtra("liveRoomId", mAdapter.getData().get(position).liveRoomId);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends one GET request chosen by type: 0 the paged room list, 1 the top rooms, 2 the user's
     * authority, and any other value the room check before creation. The callback parses the reply
     * with the matching bean and applies it to the views or opens the next screen.
     */
    private void initData(final int type) {
        String url;
        // The page at send time is captured so the reply can be matched against pageIndex. For
        // example, load-more sends page 2, the user pulls to refresh and pageIndex returns to 1,
        // and the late page-2 reply is then ignored instead of appended.
        final int page = pageIndex;
        if (type == 0) {
            url = ApiManager.showUserLiveList;
            // Page size is fixed at 10; the other branches strip both paging keys so those
            // requests go without them.
            map.put("pageNum", pageIndex + "");
            map.put("pageSize", "10");
        } else if (type == 1) {
            url = ApiManager.showTopRoom;
            map.remove("pageNum");
            map.remove("pageSize");
        } else if (type == 2) {//检查是否显示创建直播间按钮
            url = ApiManager.findUserAuthority;
            map.remove("pageNum");
            map.remove("pageSize");
        } else {
            url = ApiManager.checkRoom;
            map.remove("pageNum");
            map.remove("pageSize");
        }
        OkHttpUtils.get().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyToast.show(LiveRoomListActivity.this, e.getMessage(), 0);
                // Only an error for the current list page touches the spinner and paging; errors
                // of the other types just show the message.
                if (type == 0 && page == pageIndex) {
                    refreshLiveRoom.setRefreshing(false);
                    // Stepping back lets the next load-more ask for the same page again: a failure
                    // on page 3 leaves pageIndex at 2, and the retry increments it back to 3.
                    if (pageIndex > 1) {
                        pageIndex--;
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                if (type == 0) {
                    // A reply for a page that is no longer current leaves the spinner, listBean
                    // and the adapter untouched.
                    if (page != pageIndex) {
                        return;
                    }
                    refreshLiveRoom.setRefreshing(false);
                    listBean = GsonUtils.fromJson(response, LiveRoomListBean.class);
                    // On any status other than 200, the list and header are left as they were and
                    // the message is shown; a failed later page is stepped back for a retry.
                    if (listBean.status == 200) {
                        // Stored for onLoadMoreRequested, which stops paging once pageIndex
                        // reaches this count.
                        pageTotal = listBean.information.liveRooms.pages;
                        // The notice row is visible only when messageStatus is 1, showing
                        // msgTitle.
                        if (listBean.information.live.messageStatus == 1) {
                            viewHolder.llLiveRoomInfo.setVisibility(View.VISIBLE);
                            viewHolder.tvLiveRoomInfo.setText(listBean.information.live.msgTitle);
                        } else {
                            viewHolder.llLiveRoomInfo.setVisibility(View.GONE);
                        }
                        GlideLoadUtils.getInstance().glideLoad(LiveRoomListActivity.this, listBean.information.live.coverImg, viewHolder.ivLiveRoomBg);
                        if (mAdapter != null) {
                            mAdapter.loadMoreComplete();
                        }
                        // The first page replaces the adapter data and decides whether the empty
                        // image shows; later pages are appended and leave that image as it is.
                        if (pageIndex == 1) {
                            if (listBean.information.liveRooms.list.size() == 0) {
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                empty_view.setVisibility(View.GONE);
                            }
                            mAdapter.setNewData(listBean.information.liveRooms.list);
                        } else {
                            mAdapter.addData(listBean.information.liveRooms.list);
                        }
                    } else {
                        MyToast.show(LiveRoomListActivity.this, listBean.message, 0);
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                } else if (type == 1) {
                    topRoomListBean = GsonUtils.fromJson(response, TopRoomListBean.class);
                    if (topRoomListBean.status == 200) {
                        // Entries 0 and 1 drive header rows 1 and 2, each shown only when its
                        // topStatus is 1. Entries past index 1 are ignored, and an empty list
                        // hides both rows.
                        if (topRoomListBean.information.size() >= 1) {
                            if (topRoomListBean.information.get(0).topStatus == 1) {
                                viewHolder.tvLiveRoomHeader1.setText(topRoomListBean.information.get(0).userName
                                        + "正在示范" + topRoomListBean.information.get(0).crop + ",快来看看吧");
                                viewHolder.llLiveRoomHeader1.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.llLiveRoomHeader1.setVisibility(View.GONE);
                            }
                            if (topRoomListBean.information.size() == 1) {
                                viewHolder.llLiveRoomHeader2.setVisibility(View.GONE);
                            } else {
                                if (topRoomListBean.information.get(1).topStatus == 1) {
                                    viewHolder.tvLiveRoomHeader2.setText(topRoomListBean.information.get(1).userName
                                            + "正在示范" + topRoomListBean.information.get(1).crop + ",快来看看吧");
                                    viewHolder.llLiveRoomHeader2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.llLiveRoomHeader2.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            viewHolder.llLiveRoomHeader1.setVisibility(View.GONE);
                            viewHolder.llLiveRoomHeader2.setVisibility(View.GONE);
                        }
                    } else {
                        MyToast.show(LiveRoomListActivity.this, topRoomListBean.message, 0);
                    }
                } else if (type == 2) {
                    UserAuthorityBean bean = GsonUtils.fromJson(response, UserAuthorityBean.class);
                    if (bean.status == 200) {
                        userAuthority = bean.information.userAuthority;
                        // The create button is shown only for authority 1.
                        btnCreateRoom.setVisibility(userAuthority == 1 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // Reached for any type other than 0, 1 or 2. Status 200 opens the creation
                    // screen with request code 103; otherwise information is cast to String and
                    // shown.
                    ResultDefaultBean bean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                    if (bean.status == 200) {
                        Intent intent = new Intent(LiveRoomListActivity.this, CreateLiveRoomActivity.class);
                        intent.putExtra("liveId", liveId);
                        startActivityForResult(intent, 103);
                    } else {
                        MyToast.show(LiveRoomListActivity.this, (String) bean.information, 0);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_create_room)
    public void onViewClicked() {
        // Creation first asks the server via checkRoom; the creation screen opens only if that
        // reply has status 200.
        initData(3);
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, pageIndex 2 moves to 3 and loads it; the next call finds 3 not below 3
        // and marks the end of the list.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData(0);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 103 comes back from room creation and 104 from the notice detail; both reload page 1 of
        // the list and the top rooms, but only 103 turns the spinner on.
        if (resultCode == RESULT_OK) {
            if (requestCode == 103 || requestCode == 104) {
                if (requestCode == 103) {
                    refreshLiveRoom.setRefreshing(true);
                }
                pageIndex = 1;
                initData(0);
                initData(1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_live_room_info:
                if (listBean != null && listBean.information != null) {
                    Intent intent = new Intent(this, LiveRoomInfoActivity.class);
                    intent.putExtra("data", listBean.information.live);
                    startActivityForResult(intent, 104);
                }
                break;
            case R.id.ll_live_room_header_1:
                if (topRoomListBean != null) {
                    Intent intent1 = new Intent(this, LivingRoomActivity.class);
                    intent1.putExtra("liveId", topRoomListBean.information.get(0).liveId);
                    intent1.putExtra("userAuthority", userAuthority);
                    intent1.putExtra("userId", topRoomListBean.information.get(0).userId);
                    intent1.putExtra("title", getIntent().getStringExtra("title"));
                    intent1.putExtra("liveRoomId", topRoomListBean.information.get(0).liveRoomId);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_live_room_header_2:
                if (topRoomListBean != null) {
                    Intent intent2 = new Intent(this, LivingRoomActivity.class);
                    intent2.putExtra("liveId", topRoomListBean.information.get(1).liveId);
                    intent2.putExtra("userId", topRoomListBean.information.get(1).userId);
                    intent2.putExtra("title", getIntent().getStringExtra("title"));
                    intent2.putExtra("userAuthority", userAuthority);
                    intent2.putExtra("liveRoomId", topRoomListBean.information.get(1).liveRoomId);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads only the list and the top rooms; the authority check is not repeated.
        pageIndex = 1;
        initData(0);
        initData(1);
    }


    /**
     * Holds the header views, which the generated binding fills when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_live_room_bg)
        ImageView ivLiveRoomBg;
        @BindView(R.id.tv_live_room_info)
        TextView tvLiveRoomInfo;
        @BindView(R.id.ll_live_room_info)
        LinearLayout llLiveRoomInfo;
        @BindView(R.id.tv_live_room_header_1)
        TextView tvLiveRoomHeader1;
        @BindView(R.id.ll_live_room_header_1)
        LinearLayout llLiveRoomHeader1;
        @BindView(R.id.tv_live_room_header_2)
        TextView tvLiveRoomHeader2;
        @BindView(R.id.ll_live_room_header_2)
        LinearLayout llLiveRoomHeader2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
