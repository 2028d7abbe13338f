/*
 * Lets the user pick an expert from a paged list, then returns the chosen name and id to the
 * caller as the activity result. `onCreate` shows the refresh spinner and fetches page 1 of
 * experts with status 1 and page size 10. A successful response decides whether more pages remain
 * and fills the adapter, which is created on the first success. Errors go through `notifyError`,
 * which restores the page number. Pull-to-refresh restarts at page 1, load-more advances one page,
 * and tapping a row finishes with `RESULT_OK`.
 */
package com.braberel.njk.view.expert;

import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.ExpertListAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ExpertListBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 指定专家列表，选中后返回专家名称和 id
 */
public class ExpertListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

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
    /**
     * The 1-based page asked for next; it is raised before a load-more request and rolled back by
     * `notifyError`.
     */
    private int pageNum = 1;
    private ExpertListAdapter mAdapter;
    /**
     * Set on each success. For example, with 3 pages it is true after page 2 and false after page
     * 3.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_list);
        ButterKnife.bind(this);
        initView();
        // The spinner is turned on by hand because the first fetch is not started by a pull
        // gesture.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        getListData();
    }

    private void initView() {
        initStatusBar(statusBar);
        tvPublicTitlebarCenter.setText("指定专家");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
    }


    private void getListData() {
        OkHttpUtils.get().tag(this).url(ApiManager.findExpert)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "10")
                .addParams("expertStatus", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    // Any exception here, including a parse failure or a missing `information`
                    // object, is caught below and reported as a failed request.
                    ExpertListBean bean = GsonUtils.fromJson(response, ExpertListBean.class);
                    if (bean.status == 200) {
                        isLoadMore = bean.information.pages > pageNum;
                        // The adapter is still null until the first successful response has been
                        // handled.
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


            public void onExcption(String s) {
                notifyError();
                MyToast.show(ExpertListActivity.this, s, Toast.LENGTH_SHORT);

            }


        });
    }

    /**
     * Rolls pageNum back so a retry asks for the same page. It also stops the spinner and marks
     * the load-more footer as failed, so a tap on it asks again.
     */
    private void notifyError() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.setRefreshing(false);
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreFail();
        }
    }


    private void initAdapter(ExpertListBean bean) {
        // The adapter and the load-more listener are set up only once, on first success.
        // `onLoadMoreRequested` therefore cannot run before `mAdapter` exists.
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            mAdapter = new ExpertListAdapter(R.layout.expert_list_item);
            rvExpertList.setLayoutManager(manager);
            rvExpertList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, rvExpertList);

        }
        refreshLayout.setRefreshing(false);
        if (bean != null) {
            // Page 1 replaces the rows, covering both first load and pull-to-refresh; later pages
            // append.
            if (pageNum == 1) {
                mAdapter.setNewData(bean.information.list);
            } else {
                mAdapter.addData(bean.information.list);
            }
        }
    }


    @OnClick(R.id.ll_public_titlebar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // When no pages remain, the footer is marked as the end of the list instead of starting
        // another request.
        if (isLoadMore) {
            pageNum++;
            getListData();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data. The cast is needed because the adapter
        // parameter is the raw type.
        String njkUserId = ((ExpertListBean.InformationBean.ListBean) mAdapter.getData().get(position)).njkUserId;
        String nickName = ((ExpertListBean.InformationBean.ListBean) mAdapter.getData().get(position)).nickName;
        Intent intent = new Intent();
        intent.putExtra("name", nickName);
        intent.putExtra("id", njkUserId);
        // The caller reads the expert's nickname from the "name" extra and the user id from the
        // "id" extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
