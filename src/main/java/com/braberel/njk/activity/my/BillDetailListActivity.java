/*
 * Shows a paged list of bill entries. initView inflates the list layout into contentView, binds a
 * RecyclerView to an adapter built over dataList, and hands the refresh, load-more and item-click
 * handlers the activity itself. loadData restarts paging at page 1, and requestBillList sends an
 * asynchronous getBillList request for the current pageNum and pageSize. The success and error
 * callbacks are also built with the activity, so dataList, adapter, refreshLayout and the paging
 * fields are the state shared with them.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.BillDetailListAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.BillDetailBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.common.core.ui.handler.BillDetailErrorCallback;
import app.common.core.ui.handler.BillDetailItemClickListener;
import app.common.core.ui.handler.BillDetailLoadMoreListener;
import app.common.core.ui.handler.BillDetailRefreshListener;
import app.common.core.ui.handler.BillDetailSuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class BillDetailListActivity extends BaseLoadActivity {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BillDetailListAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list is final and changes to its contents
     * are what the adapter sees.
     */
    public final List<BillDetailBean> dataList = new ArrayList<>();
    /**
     * Page index sent with each request; loadData sets it back to 1 before every full reload.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public LinearLayout noMoreView;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        // The inflated layout must be added to contentView before refreshLayout and recyclerView
        // are looked up inside it below.
        View contentViewItem = View.inflate(context, R.layout.list, null);
        contentView.addView(contentViewItem);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("账单明细");
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = contentViewItem.findViewById(R.id.refreshLayout);
        recyclerView = contentViewItem.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BillDetailListAdapter(context, dataList);
        adapter.setOnItemClickListener(new BillDetailItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new BillDetailRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new BillDetailLoadMoreListener(this));
    }

    @Override
    public void loadData() {
        pageNum = 1;
        requestBillList();
    }
    public final void requestBillList() {
        // Reads pageNum at call time, so whoever changes pageNum before calling this chooses the
        // page fetched.
        retrofit2.Call<String> call = ApiClient.getInstance().getService().getBillList(pageNum, pageSize);
        call.enqueue(new ApiCallback(
                new BillDetailSuccessCallback(this),
                new BillDetailErrorCallback(this)
        ));
        // The call is registered under "getBillList" after enqueue so the base activity can track
        // it by that key.
        addPendingRequest("getBillList", call);
    }
}
