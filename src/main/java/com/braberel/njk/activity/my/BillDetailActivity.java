/*
 * Shows one bill's details. initView only looks up the views and stores them in public fields.
 * loadData requests the bill, and BillDetailSuccessCallback receives this activity so it can reach
 * those fields and billDetail. BillDetailErrorCallback receives it as well.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.BillDetailBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.core.ui.my.BillDetailErrorCallback;
import shared.app.core.ui.my.BillDetailSuccessCallback;

public class BillDetailActivity extends BaseLoadActivity {
    public LinearLayout llGoods;
    public RecyclerView rvGoods;
    public TextView tvName;
    public TextView tvMoney;
    public TextView tvType;
    public TextView tvNum;
    public TextView tvPayType;
    public TextView tvTime;

    /**
     * Not assigned in this class. It stays null until something holding the activity sets it.
     */
    public BillDetailBean billDetail;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("账单详情");

        View layout = View.inflate(context, R.layout.activity_bill_detail, null);
        contentView.addView(layout);

        tvName = findViewById(R.id.tv_bill_detail_name);
        tvMoney = findViewById(R.id.tv_bill_detail_money);
        tvType = findViewById(R.id.tv_bill_detail_type);
        tvNum = findViewById(R.id.tv_bill_detail_num);
        tvPayType = findViewById(R.id.tv_bill_detail_pay_type);
        tvTime = findViewById(R.id.tv_bill_detail_time);
        llGoods = findViewById(R.id.ll_bill_detail_goods);
        rvGoods = findViewById(R.id.rv_bill_detail);
    }

    @Override
    public void loadData() {
        // An absent "userBillId" extra falls back to 0, and that 0 is still sent as the bill id.
        int userBillId = getIntent().getIntExtra("userBillId", 0);
        retrofit2.Call<String> call = ApiClient.getInstance().getApi().getBillDetail(userBillId);
        call.enqueue(new ApiCallback(new BillDetailSuccessCallback(this), new BillDetailErrorCallback(this)));
        // Registered with the base class under the key "getBillDetail" after it has been enqueued.
        addPendingRequest("getBillDetail", call);
    }
}
