/*
 * Shows the user's collected questions in a paged RecyclerView inside a SmartRefreshLayout, and
 * gives the base load helper's empty state its own image and message. initView wires the adapter
 * to the shared items list and attaches refresh, load-more and item-click listeners, each given
 * this activity. loadData resets to page 1 and calls loadCollectList, whose asynchronous callbacks
 * also get this activity, so paging state lives in its public fields.
 */
package com.braberel.njk.activity.my;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.MyCollectListAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.QuestionBean;

import com.app.main.base.EmptyStateBinding;
import g.n.a.g0.ApiClient;
import g.n.a.g0.ApiCallback;
import app.common.core.ui.my.MyCollectItemClickListener;
import app.common.core.ui.my.MyCollectListErrorCallback;
import app.common.core.ui.my.MyCollectListLoadedCallback;
import app.common.core.ui.my.MyCollectLoadMoreListener;
import app.common.core.ui.my.MyCollectRefreshListener;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MyCollectListActivity extends BaseLoadActivity {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MyCollectListAdapter adapter;
    /**
     * Final, so the adapter created in initView keeps this same list; updates have to change its
     * contents.
     */
    public final List<QuestionBean> items = new ArrayList<>();
    /**
     * Page number read by loadCollectList, starting at 1 and reset to 1 by loadData.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public LinearLayout noMoreView;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("我的收藏");
        View view = View.inflate(context, R.layout.list, null);
        contentView.addView(view);
        //加载图片配置
        EmptyStateBinding emptyBinding = getLoadHelper();
        // Sets this screen's image on the empty-state views; the message text is set on the
        // binding fetched again from getLoadHelper.
        Drawable drawable = getDrawable(R.drawable.no_data_collect);
        emptyBinding.emptyImage.setImageDrawable(drawable);
        getLoadHelper().emptyText.setText("暂无收藏内容");
        // Only inflated here without a parent; this class never attaches it.
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyCollectListAdapter(context, items);
        adapter.setOnItemClickListener(new MyCollectItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new MyCollectRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyCollectLoadMoreListener(this));
    }

    @Override
    public void loadData() {
        // A full reload always starts again from page 1.
        pageIndex = 1;
        loadCollectList();
    }

    /**
     * 获取我的收藏列表
     */
    public final void loadCollectList() {
        // Sends the current pageIndex and pageSize, so callers set pageIndex first. The defaults
        // request page 1 with 10 items. The call is then registered with addPendingRequest under
        // the key shown.
        Call<String> apiCall = ApiClient.getInstance().getApi().getMyCollectPageList(pageIndex, pageSize);
        apiCall.enqueue(new ApiCallback(new MyCollectListLoadedCallback(this), new MyCollectListErrorCallback(this)));
        addPendingRequest("getMyAskPageList", apiCall);
    }
}
