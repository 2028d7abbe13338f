/*
 * Lists balance details in a RecyclerView inside a refresh layout. Pull-to-refresh and load-more
 * are both switched off, so the single request in loadData is the only fetch on this screen. The
 * success and error callbacks receive this activity and can reach its public refreshLayout,
 * recyclerView and adapter fields.
 */
package com.braberel.njk.activity.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.BalanceDetailsAdapter;
import com.braberel.njk.base.BaseLoadActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.core.ui.my.BalanceDetailErrorCallback;
import shared.app.core.ui.my.BalanceDetailSuccessCallback;

public class BalanceDetailActivity extends BaseLoadActivity {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BalanceDetailsAdapter adapter;
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("余额详情");

        View layout = View.inflate(context, R.layout.list, null);
        contentView.addView(layout);

        refreshLayout = layout.findViewById(R.id.refreshLayout);
        // With both gestures disabled, the list cannot be reloaded or extended from the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

    }

    @Override
    public void loadData() {
        retrofit2.Call<String> call = ApiClient.getInstance().getApi().getUserBalanceList();
        call.enqueue(new ApiCallback(new BalanceDetailSuccessCallback(this), new BalanceDetailErrorCallback(this)));
        // The call is registered with the base class under the key "getUserBalanceList" after it
        // has been enqueued.
        addPendingRequest("getUserBalanceList", call);
    }
}
