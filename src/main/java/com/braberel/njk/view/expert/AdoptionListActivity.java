/*
 * Shows a paged, pull-to-refresh list of adoption records for the user id passed in the launching
 * Intent, fetched ten per page from ApiManager.findAdoptionList. onCreate starts the first
 * request, onRefresh resets pageNum to 1 and onLoadMoreRequested advances it, and all three go
 * through getListData. Its callback either hands the parsed bean to initAdapter or rolls back
 * through notifyError. pageNum and isLoadMore are the shared paging state: pageNum decides whether
 * a result replaces or extends the list, and isLoadMore, set from the server's page count, gates
 * the next request. Tapping a row opens the question screen for that record's askId.
 */
package com.braberel.njk.view.expert;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.AdoptionListBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Acts as its own refresh, row-click and load-more listener, so the SwipeRefreshLayout and the
 * adapter call back into the methods below.
 */
public class AdoptionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.rv_expert_list)
    RecyclerView rvExpertList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private CustomAdapter mAdapter;
    /**
     * True when the last successful response reported more pages than pageNum; onLoadMoreRequested
     * reads it to choose between fetching and loadMoreEnd.
     */
    private boolean isLoadMore;
    /**
     * 1-based page index sent as pageNum; page 1 replaces the adapter data and higher pages append
     * to it.
     */
    private int pageNum = 1;
    /**
     * Read once in onCreate from the "userId" extra and sent with every page request;
     * getStringExtra yields null when the extra is absent.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adoption_list);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        // The spinner is shown before the first fetch, and initAdapter or notifyError turns it
        // off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        initView();
        getListData();
    }

    private void initView() {
        initStatusBar(statusBar);
        tvPublicTitlebarCenter.setText("采纳");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
    }

    /**
     * A 200 status updates isLoadMore and feeds the list to initAdapter. A network error, a
     * non-200 status or any exception during parsing or binding goes through onExcption, which
     * rolls back paging and shows a toast.
     */
    private void getListData() {
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiManager.findAdoptionList)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", "10")
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            AdoptionListBean bean = GsonUtils.fromJson(response, AdoptionListBean.class);
                            if (bean.status == 200) {
                                // With pages = 3, isLoadMore stays true after page 2 and becomes
                                // false after page 3, so the next load-more request ends paging
                                // instead of fetching.
                                if (bean.information.adoptions.pages > pageNum) {
                                    isLoadMore = true;
                                } else {
                                    isLoadMore = false;
                                }
                                // Null only until the first successful load, because initAdapter
                                // creates the adapter.
                                if (mAdapter != null) {
                                    mAdapter.loadMoreComplete();
                                }
                                initAdapter(bean);
                            } else {
                                onExcption(bean.message);
                            }
                        } catch (Exception e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String info) {
                        notifyError();
                        MyToast.show(AdoptionListActivity.this, info, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Undoes the increment from onLoadMoreRequested so a retry asks for the same page: if page 3
     * fails, pageNum returns to 2 and the next load-more requests 3 again. Page 1 is left
     * unchanged.
     */
    private void notifyError() {
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        refreshLayout.setRefreshing(false);
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
            // Switches the adapter's load-more footer to its failure state.
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Creates the layout manager, adapter and listeners on the first successful response only. It
     * then replaces the data for page 1 (first load or pull-to-refresh) or appends it for later
     * pages.
     */
    private void initAdapter(AdoptionListBean bean) {
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            mAdapter = new CustomAdapter(R.layout.xiaoxiitem);
            rvExpertList.setLayoutManager(manager);
            rvExpertList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list
            // scrolls to its end.
            mAdapter.setOnLoadMoreListener(this, rvExpertList);
        }
        refreshLayout.setRefreshing(false);
        if (bean != null) {
            if (pageNum == 1) {
                mAdapter.setNewData(bean.information.adoptions.list);
            } else {
                mAdapter.addData(bean.information.adoptions.list);
            }
        }
    }

    @OnClick(R.id.ll_public_titlebar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list of ListBean rows.
        AdoptionListBean.InformationBean.AdoptionsBean.ListBean bean = (AdoptionListBean.InformationBean.AdoptionsBean.ListBean) mAdapter.getData().get(position);
        startActivity(new Intent(this, ShequTiwenxiangqing.class).putExtra("TIWEN_ID", (bean.askId + "")));
    }

    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            pageNum++;
            getListData();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response replace the list through setNewData.
        pageNum = 1;
        getListData();
    }

    private class CustomAdapter extends BaseQuickAdapter<AdoptionListBean.InformationBean.AdoptionsBean.ListBean, BaseViewHolder> {

        public CustomAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdoptionListBean.InformationBean.AdoptionsBean.ListBean bean) {
            ImageView icon = helper.getView(R.id.civ);
            TextView tx_name = helper.getView(R.id.tv_tixing_title);
            TextView tx_time = helper.getView(R.id.time);
            TextView tx_title = helper.getView(R.id.title);
            TextView tx_c = helper.getView(R.id.tv_shuoming);
            TextView tx_c_r = helper.getView(R.id.tv_shuominger);
            TextView tx_message1 = helper.getView(R.id.message);
            TextView tv_name = helper.getView(R.id.tv_name);
            String msg1 = bean.askUserName + "<font color=#999999> 采纳了 我的回答</font>";
            String msg_message1 = "<font color=#4AB887>【您的回答】</font>" + bean.commentMsg;
            Spanned sp1;
            Spanned spanned1;
            // API 24 and later use the flags overload of Html.fromHtml, and older releases only
            // have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sp1 = Html.fromHtml(msg1, Html.FROM_HTML_MODE_LEGACY);
                spanned1 = Html.fromHtml(msg_message1, Html.FROM_HTML_MODE_LEGACY);
            } else {
                sp1 = Html.fromHtml(msg1);
                spanned1 = Html.fromHtml(msg_message1);
            }
            tx_c.setVisibility(View.GONE);
            tx_c_r.setVisibility(View.GONE);
            tv_name.setText("他的提问");
            tx_title.setText(bean.askMsg);
            tx_message1.setText(spanned1);
            tx_name.setText(sp1);
            tx_time.setText(CommonUtils.getTimeStr1(bean.createTime));
            // A null or empty askUserImg falls back to the bundled default avatar, and both images
            // are cropped to a circle.
            if (!TextUtils.isEmpty(bean.askUserImg)) {
                // No image load is started once the activity is finishing.
                if (!AdoptionListActivity.this.isFinishing()) {
                    Glide.with(mContext).load(bean.askUserImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
                }
            } else {
                if (!AdoptionListActivity.this.isFinishing()) {
                    Glide.with(mContext).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
                }
            }
        }
    }
}
