/*
 * Shows the user's points history as a paged list. initView binds an adapter to the records list
 * inside a SmartRefreshLayout. loadData starts again from page one, and requestRecordList fetches
 * the page given by pageNum and pageSize. The refresh, load-more, success and error objects all
 * get this activity and work through its public fields, such as records, adapter, refreshLayout
 * and pageNum.
 */
package com.braberel.njk.activity.integral;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.IntegralRecordAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.IntegralRecordBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import g.n.a.z.c.IntegralRecordErrorCallback;
import g.n.a.z.c.IntegralRecordLoadMoreListener;
import g.n.a.z.c.IntegralRecordRefreshListener;
import g.n.a.z.c.IntegralRecordSuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecordActivity extends BaseLoadActivity {

    public LinearLayout noMoreView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public IntegralRecordAdapter adapter;
    /**
     * Shared with the adapter by reference; it is final, so the displayed data changes only
     * through its contents.
     */
    public final List<IntegralRecordBean> records = new ArrayList<>();
    /**
     * One-based; loadData puts it back to 1.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("积分明细");

        // The list layout goes into contentView; the views below are looked up on it directly.
        View view = View.inflate(context, R.layout.list, null);
        contentView.addView(view);

        // Inflated without a parent and not attached here.
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        //设置布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new IntegralRecordAdapter(context, records);
        recyclerView.setAdapter(adapter);

        //刷新和加载
        refreshLayout.setOnRefreshListener(new IntegralRecordRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new IntegralRecordLoadMoreListener(this));
    }

    @Override
    public void loadData() {
        // Without this reset, a reload would ask for whatever page an earlier request left in
        // pageNum.
        pageNum = 1;
        requestRecordList();
    }

    public final void requestRecordList() {
        // For pageNum 2 and pageSize 10 this calls getIntegralRecordList(2, 10).
        Call<String> recordCall = ApiClient.getInstance().getApi().getIntegralRecordList(pageNum, pageSize);
        recordCall.enqueue(new ApiCallback(new IntegralRecordSuccessCallback(this), new IntegralRecordErrorCallback(this)));
        // Registered under the key "getUserIntegralRecordList" after it has been enqueued.
        addPendingRequest("getUserIntegralRecordList", recordCall);
    }
}
