/*
 * Shows the user's exchange records as a paged list. initView inflates a list layout holding a
 * SmartRefreshLayout and a RecyclerView, and binds the adapter to the records list. loadData
 * restarts at page one, and requestExchangeList asks for one page using pageNum and pageSize. The
 * refresh, load-more, success and error objects are each built with this activity, so they work
 * through its public fields rather than through return values.
 */
package com.braberel.njk.activity.integral;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.IntegralExchangeRecordAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.IntegralExchangeRecordBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import g.n.a.z.c.ExchangeRecordErrorCallback;
import g.n.a.z.c.ExchangeRecordLoadMoreListener;
import g.n.a.z.c.ExchangeRecordRefreshListener;
import g.n.a.z.c.ExchangeRecordSuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class IntegralExchangeRecordActivity extends BaseLoadActivity {

    public LinearLayout noMoreView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public IntegralExchangeRecordAdapter adapter;
    /**
     * The adapter is given this same list instance, and the field is final, so what the adapter
     * shows can only change through this list's contents.
     */
    public final List<IntegralExchangeRecordBean> records = new ArrayList<>();
    /**
     * One-based page counter sent with each request; loadData sets it back to 1.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("兑换记录");

        // Inflated with a null parent and then added to contentView, so lookups on it work
        // straight after.
        View view = View.inflate(context, R.layout.list, null);
        contentView.addView(view);

        // Inflated but not attached here; kept in a field for code that has the activity.
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        //设置布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new IntegralExchangeRecordAdapter(context, records);
        recyclerView.setAdapter(adapter);

        //刷新和加载
        refreshLayout.setOnRefreshListener(new ExchangeRecordRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ExchangeRecordLoadMoreListener(this));
    }

    @Override
    public void loadData() {
        // Reset first so a reload asks for page 1, whatever page a previous request left in
        // pageNum.
        pageNum = 1;
        requestExchangeList();
    }

    public final void requestExchangeList() {
        // The request takes the current field values; with pageNum 3 and pageSize 10 it calls
        // getExchangeList(3, 10).
        Call<String> exchangeCall = ApiClient.getInstance().getApi().getExchangeList(pageNum, pageSize);
        exchangeCall.enqueue(new ApiCallback(new ExchangeRecordSuccessCallback(this), new ExchangeRecordErrorCallback(this)));
        // The call is registered after enqueue under its own string key.
        addPendingRequest("exchangeIntegralGoodsList", exchangeCall);
    }
}
