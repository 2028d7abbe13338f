/*
 * A paged list of balance records. records is a single list shared with the adapter, so the
 * callbacks that receive this activity can change what is shown by editing it. Refresh and
 * load-more listeners are also given this activity. loadData restarts at page 1, while
 * loadBalanceRecords fetches whatever page pageNum currently holds.
 */
package com.braberel.njk.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.BalanceDetailAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.BalanceRecordBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.core.ui.my.BalanceRecordsErrorCallback;
import shared.app.core.ui.my.BalanceRecordsSuccessCallback;
import shared.app.core.ui.my.LoadMoreListener;
import shared.app.core.ui.my.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailListActivity extends BaseLoadActivity {

    public static final int ZERO = 0;
    /**
     * Inflated here but not attached to any parent in this class.
     */
    public LinearLayout noMoreView;
    public BalanceDetailAdapter adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Final so the adapter always holds the same list instance. Replacing the list would
     * disconnect it from what is displayed.
     */
    public final List<BalanceRecordBean> records = new ArrayList<>();

    /**
     * Pages are numbered from 1 and hold pageSize records each. With 10 per page, page 3 covers
     * records 21 to 30.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("余额明细");

        View layout = View.inflate(context, R.layout.list, null);
        contentView.addView(layout);

        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);

        refreshLayout = layout.findViewById(R.id.refreshLayout);
        recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        adapter = new BalanceDetailAdapter(context, records);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped record is passed as a Serializable "data" extra, which is the same
                // key BalancePayDetailActivity reads. The position indexes records directly, so it
                // relies on the adapter showing that list without a header offset.
                startActivity(new Intent(context, BalancePayDetailActivity.class)
                        .putExtra("data", records.get(position)));
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public void loadData() {
        // Resetting the page before fetching makes the initial load start from the first page.
        pageNum = 1;
        loadBalanceRecords();
    }

    /**
     * Sends the request for the current pageNum. A caller that wants the next page must change
     * pageNum before calling this.
     */
    public final void loadBalanceRecords() {
        retrofit2.Call<String> call = ApiClient.getInstance().getApi().getUserBalanceRecordList(pageNum, pageSize);
        call.enqueue(new ApiCallback(new BalanceRecordsSuccessCallback(this), new BalanceRecordsErrorCallback(this)));
        // Registered with the base class under the key "getUserBalanceRecordList".
        addPendingRequest("getUserBalanceRecordList", call);
    }
}
