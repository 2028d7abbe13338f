/*
 * Shows the items the user has viewed, as LookBean rows in a paged RecyclerView inside a
 * SmartRefreshLayout. initView binds the adapter to the shared items list and attaches refresh,
 * load-more and item-click listeners, each given this activity. loadData resets to page 1 and
 * calls loadLookList, whose asynchronous loaded and error callbacks also receive this activity and
 * its public paging fields.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.MyLookListAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.LookBean;

import g.n.a.g0.ApiClient;
import g.n.a.g0.ApiCallback;
import app.common.core.ui.my.MyLookItemClickListener;
import app.common.core.ui.my.MyLookListErrorCallback;
import app.common.core.ui.my.MyLookListLoadedCallback;
import app.common.core.ui.my.MyLookLoadMoreListener;
import app.common.core.ui.my.MyLookRefreshListener;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MyLookListActivity extends BaseLoadActivity {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MyLookListAdapter adapter;
    /**
     * Final, so the adapter created in initView always holds this same list; updates must change
     * its contents.
     */
    public final List<LookBean> items = new ArrayList<>();
    /**
     * Page number read by loadLookList, starting at 1 and reset to 1 by loadData.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public LinearLayout noMoreView;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("我看过的");
        View view = View.inflate(context, R.layout.list, null);
        contentView.addView(view);
        // Inflated without a parent and not attached anywhere in this class.
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyLookListAdapter(context, items);
        adapter.setOnItemClickListener(new MyLookItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new MyLookRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyLookLoadMoreListener(this));
    }

    @Override
    public void loadData() {
        // Resetting first makes every full reload request page 1.
        pageIndex = 1;
        loadLookList();
    }

    /**
     * 获取我看过的列表
     */
    public final void loadLookList() {
        // Uses whatever pageIndex holds at call time, so callers set it first. The defaults ask
        // for page 1 with 10 items.
        Call<String> apiCall = ApiClient.getInstance().getApi().getMyLookPageList(pageIndex, pageSize);
        apiCall.enqueue(new ApiCallback(new MyLookListLoadedCallback(this), new MyLookListErrorCallback(this)));
        addPendingRequest("getMyLookPageList", apiCall);
    }
}
