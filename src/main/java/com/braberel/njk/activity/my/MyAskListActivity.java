/*
 * Shows the user's own questions in a paged RecyclerView inside a SmartRefreshLayout. initView
 * binds the adapter to the shared items list and attaches refresh, load-more and item-click
 * listeners, each given this activity. loadData resets to page 1 and calls loadMyAskList, which
 * requests pageIndex and pageSize asynchronously. Its loaded and error callbacks also get this
 * activity, so paging state lives in the public fields.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.MyAskListAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.QuestionBean;

import g.n.a.g0.ApiClient;
import g.n.a.g0.ApiCallback;
import app.common.core.ui.my.MyAskItemClickListener;
import app.common.core.ui.my.MyAskListErrorCallback;
import app.common.core.ui.my.MyAskListLoadedCallback;
import app.common.core.ui.my.MyAskLoadMoreListener;
import app.common.core.ui.my.MyAskRefreshListener;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class MyAskListActivity extends BaseLoadActivity {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MyAskListAdapter adapter;
    /**
     * Final, so the adapter built in initView keeps this same list object for the activity's life;
     * updates have to change its contents.
     */
    public final List<QuestionBean> items = new ArrayList<>();
    /**
     * Page number read by loadMyAskList, starting at 1. loadData sets it back to 1.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public LinearLayout noMoreView;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("我的提问");
        View view = View.inflate(context, R.layout.list, null);
        contentView.addView(view);
        // Only inflated here with no parent; nothing in this class attaches it to a view.
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyAskListAdapter(context, items);
        adapter.setOnItemClickListener(new MyAskItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new MyAskRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyAskLoadMoreListener(this));
    }

    @Override
    public void loadData() {
        // Resetting first makes a full reload ask for page 1, whatever page was loaded last.
        pageIndex = 1;
        loadMyAskList();
    }

    /**
     * 获取我的提问列表
     */
    public final void loadMyAskList() {
        // Reads the current pageIndex and pageSize, so any caller must set pageIndex before
        // calling. With the defaults it asks for page 1 with 10 items.
        Call<String> apiCall = ApiClient.getInstance().getApi().getMyAskPageList(pageIndex, pageSize);
        apiCall.enqueue(new ApiCallback(new MyAskListLoadedCallback(this), new MyAskListErrorCallback(this)));
        addPendingRequest("getMyAskPageList", apiCall);
    }
}
