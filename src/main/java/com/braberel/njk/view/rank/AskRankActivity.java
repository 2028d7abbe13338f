/*
 * Shows a paged ranking list, ten rows per page, above which a line gives the user's own rank.
 * onCreate wires the views by id, sets the adapter, registers this activity as its load-more
 * listener, then loads page 1. Each load-more raises pageIndex and calls initData again, and the
 * response either replaces the list (page 1) or appends to it. pageTotal from the response decides
 * when load-more reports the end.
 */
package com.braberel.njk.view.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.AskRankBean;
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

import okhttp3.Call;

/**
 * The ranking of the question contest between the startTime and endTime extras: who asked and
 * answered most, and the user's own place.
 */
public class AskRankActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private TextView tvRankMine;
    private RecyclerView rvAskRank;
    private MultipleStatusView multipleStatusView;
    private RankAdapter mAdapter;
    /**
     * 1-based number of the last requested page; it goes up before a request and back down if that
     * request fails.
     */
    private int pageIndex = 1;
    /**
     * Stays at 1 until the first response, so a load-more fired before that ends the list at once.
     */
    private int pageTotal = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_rank);
        ImageView ivPublicTitlebarLeft1 = findViewById(R.id.iv_public_titlebar_left_1);
        tvRankMine = findViewById(R.id.tv_rank_mine);
        rvAskRank = findViewById(R.id.rv_ask_rank);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        initStatusBar(findViewById(R.id.status_bar));
        ((TextView) findViewById(R.id.tv_public_titlebar_center)).setText("提问排行");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        findViewById(R.id.ll_public_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new RankAdapter(R.layout.ask_rank_item);
        rvAskRank.setLayoutManager(new LinearLayoutManager(this));
        rvAskRank.setAdapter(mAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rvAskRank);
        initData();
    }

    private void initData() {
        multipleStatusView.showLoading();
        // The time extras are prefixed with "" so each param is text; a missing extra is therefore
        // sent as the text "null".
        OkHttpUtils.post()
                .url(ApiManager.askRanking)
                .addParams("userId", SharedPreferencesUtil.getUserId(this))
                .addParams("startTime", "" + getIntent().getStringExtra("startTime"))
                .addParams("endTime", "" + getIntent().getStringExtra("endTime"))
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // A null parse result is treated as a failed request, like a transport
                        // error.
                        AskRankBean bean = GsonUtils.fromJson(response, AskRankBean.class);
                        if (bean == null) {
                            onExcption("网络请求失败");
                        } else if (bean.status != 200) {
                            onExcption(bean.message);
                        } else {
                            multipleStatusView.hideLoading();
                            // loadMoreComplete clears the adapter's loading footer, so the next
                            // scroll to the end can ask for another page.
                            mAdapter.loadMoreComplete();
                            // The server's page count bounds paging for every later load-more.
                            pageTotal = bean.information.askRanking.pages;
                            AskRankBean.InformationBean.UserRankingBean mine = bean.information.userRanking;
                            // Rewritten with each page, since each response carries userRanking; a
                            // null userRanking shows the not-ranked text.
                            tvRankMine.setText(mine == null ? "您还没有上榜" : "我的排名：第" + mine.rownum + "名  提问" + mine.askNum + "  回答" + mine.commentNum);
                            // Page 1 replaces whatever the adapter held; later pages are appended
                            // in the order they arrive.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(bean.information.askRanking.list);
                            } else {
                                mAdapter.addData(bean.information.askRanking.list);
                            }
                        }
                    }

                    // A failed page is asked for again by the next load-more.
                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        mAdapter.loadMoreComplete();
                        // Example: a failed page 3 puts pageIndex back to 2, so the next load-more
                        // asks for 3 again; a failed page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // 0 is the value of Toast.LENGTH_SHORT.
                        MyToast.show(AskRankActivity.this, message, 0);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageIndex 2 and pageTotal 3 this loads page 3; with 3 and 3 it stops and shows the
        // end footer instead.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    private class RankAdapter extends BaseQuickAdapter<AskRankBean.InformationBean.AskRankingBean.ListBean, BaseViewHolder> {
        RankAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AskRankBean.InformationBean.AskRankingBean.ListBean item) {
            TextView name = helper.getView(R.id.tv_rank_name);
            ((TextView) helper.getView(R.id.tv_rank_num)).setText("" + item.rownum);
            ((TextView) helper.getView(R.id.tv_rank_count)).setText("提问" + item.askNum + "  回答" + item.commentNum);
            name.setText(item.nickName);
            // Puts a badge, picked from expertStatus and labelName, to the right of the name text.
            CommonUtils.setTextDrawableRight(AskRankActivity.this, name, CommonUtils.getImageResId(item.expertStatus, item.labelName));
            GlideLoadUtils.getInstance().glideLoad(AskRankActivity.this, item.img, (ImageView) helper.getView(R.id.iv_rank_icon), true);
        }
    }
}
