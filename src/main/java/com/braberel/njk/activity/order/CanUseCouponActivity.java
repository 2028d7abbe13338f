/*
 * Lists the coupons passed in through the "couponList" intent extra, under a usable-coupons title,
 * and makes no request of its own. Taps go to CouponItemClickListener, which receives this
 * activity and the same list instance that backs the adapter.
 */
package com.braberel.njk.activity.order;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.couponAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.CouponBean;

import support.app.main.ui.order.CouponItemClickListener;

import java.util.List;

public class CanUseCouponActivity extends BaseActivity {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public couponAdapter adapter;

    @Override
    public void initView() {
        View layout = View.inflate(context, R.layout.list, null);
        contentView.addView(layout);

        topLine.setVisibility(View.GONE);
        titleView.setText("可用优惠券");

        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        refreshLayout = layout.findViewById(R.id.refreshLayout);
        // Both gestures are off, because the list is fixed by the intent for the life of this
        // screen.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        // Unchecked cast of the Serializable extra. If the extra is absent, this is null and goes
        // to both the adapter and the listener as is.
        List<CouponBean> data = (List<CouponBean>) getIntent().getSerializableExtra("couponList");

        adapter = new couponAdapter(context, data);
        adapter.setOnItemClickListener(new CouponItemClickListener(this, data));
        recyclerView.setAdapter(adapter);
    }
}
