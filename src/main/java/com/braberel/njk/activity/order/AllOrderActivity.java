/*
 * Shows the user's orders as a paged list, filtered by a status tab, a keyword and a filter value.
 * initView builds the search bar, the tabs and the list, and wires each control to a listener
 * object that receives this activity. loadData, a tab change and a code-10 result each call
 * loadOrders, which enqueues one getOrderList request for the current pageIndex.
 * OrderListSuccessCallback and OrderListErrorCallback take the results; both get this activity and
 * so reach the same orders list that backs orderAdapter. selectType keeps the tab styling in step
 * with orderType.
 */
package com.braberel.njk.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.AllOrderAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.AllOrderBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import support.app.main.ui.order.AllTabClickListener;
import support.app.main.ui.order.AlreadyTabClickListener;
import support.app.main.ui.order.BackClickListener;
import support.app.main.ui.order.CancelTabClickListener;
import support.app.main.ui.order.ChooseClickListener;
import support.app.main.ui.order.CompleteTabClickListener;
import support.app.main.ui.order.KeywordClearListener;
import support.app.main.ui.order.OrderItemChildClickListener;
import support.app.main.ui.order.OrderItemClickListener;
import support.app.main.ui.order.OrderListErrorCallback;
import support.app.main.ui.order.OrderListSuccessCallback;
import support.app.main.ui.order.OrderLoadMoreListener;
import support.app.main.ui.order.OrderRefreshListener;
import support.app.main.ui.order.PayTabClickListener;
import support.app.main.ui.order.SearchClickListener;
import common.support.util.helper.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseLoadActivity {
    /**
     * selectType highlights the child at index orderType, so the children must be in the same
     * order as the orderType values 0 to 4.
     */
    public LinearLayout typeLayout;
    public TextView allTab;
    public TextView payTab;
    public TextView alreadyTab;
    public TextView completeTab;
    public TextView cancelTab;

    public EditText keywordInput;
    public ImageView keywordClear;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    public AllOrderAdapter orderAdapter;
    /**
     * Final, so orderAdapter, which is built on this instance in initView, keeps showing the same
     * list object for the activity's lifetime.
     */
    public final List<AllOrderBean> orders = new ArrayList<>();

    /**
     * One-based page number sent with each request. loadData, a new tab and a code-10 result reset
     * it to 1 before loading.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * Sent unchanged as the last getOrderList argument. It stays 0 unless something assigns this
     * public field.
     */
    public int filterType = 0;

    public static final int DEFAULT_TYPE = 0;
    /**
     * Index of the selected tab. It is read from the intent extra "type" and changed by
     * selectType. loadOrders maps it to a server status, and selectType uses it as a child index
     * of typeLayout.
     */
    public int orderType;

    /**
     * Search text sent with each request. selectType refreshes it from keywordInput before
     * restyling the tabs.
     */
    public String keyword = "";

    @Override
    public void initView() {
        // The list layout goes into the content area, while the search bar and tabs replace
        // whatever the base class had put in the top bar.
        View view = View.inflate(context, R.layout.list, null);
        contentView.addView(view);

        topBarView.removeAllViews();
        View topView = View.inflate(context, R.layout.activity_all_order, null);
        topBarView.addView(topView);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));

        orderType = getIntent().getIntExtra("type", DEFAULT_TYPE);

        keywordInput = findViewById(R.id.et_all_order_keyword);
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Trimming means a field that holds only spaces still hides the clear icon.
                if (edit.toString().trim().length() > 0) {
                    keywordClear.setVisibility(View.VISIBLE);
                } else {
                    keywordClear.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.iv_all_order_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tv_all_order_search).setOnClickListener(new SearchClickListener(this));

        keywordClear = findViewById(R.id.iv_all_order_keyword_del);
        keywordClear.setOnClickListener(new KeywordClearListener(this));

        findViewById(R.id.tv_all_order_choose).setOnClickListener(new ChooseClickListener(this));

        typeLayout = findViewById(R.id.ll_all_order_type);

        allTab = findViewById(R.id.tv_all_order_all);
        payTab = findViewById(R.id.tv_all_order_pay);
        alreadyTab = findViewById(R.id.tv_all_order_already);
        completeTab = findViewById(R.id.tv_all_order_complete);
        cancelTab = findViewById(R.id.tv_all_order_cancel);

        allTab.setOnClickListener(new AllTabClickListener(this));
        payTab.setOnClickListener(new PayTabClickListener(this));
        alreadyTab.setOnClickListener(new AlreadyTabClickListener(this));
        completeTab.setOnClickListener(new CompleteTabClickListener(this));
        cancelTab.setOnClickListener(new CancelTabClickListener(this));

        // A negative argument skips the load branch, so this call only styles the tabs and
        // highlights the one for the orderType taken from the intent.
        selectType(-1);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        orderAdapter = new AllOrderAdapter(context, orders);
        orderAdapter.setOnItemClickListener(new OrderItemClickListener(this));
        orderAdapter.setOnItemChildClickListener(new OrderItemChildClickListener(this));
        recyclerView.setAdapter(orderAdapter);

        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new OrderLoadMoreListener(this));
    }

    @Override
    public void loadData() {
        // Back to the first page, so the request asks for the start of the list again.
        pageIndex = 1;
        loadOrders();
    }

    public final void loadOrders() {
        // map the selected tab to the order status sent to the server
        int type = -1;
        // orderType 0 through 4 map to statuses -1, 0, 1, 3 and 99. For example, the cancel tab,
        // orderType 4, sends 99. Any other orderType keeps the initial -1.
        if (orderType == DEFAULT_TYPE) {
            type = -1;
        } else if (orderType == 1) {
            type = 0;
        } else if (orderType == 2) {
            type = 1;
        } else if (orderType == 3) {
            type = 3;
        } else if (orderType == 4) {
            type = 99;
        }

        // Each call reads pageIndex, pageSize, the mapped status, keyword and filterType at this
        // moment, so callers must set those fields first.
        retrofit2.Call<String> call = ApiClient.getInstance().getApi().getOrderList(pageIndex, pageSize, type, keyword, filterType);
        call.enqueue(new ApiCallback(new OrderListSuccessCallback(this), new OrderListErrorCallback(this)));
        // Hands the call to the base class's pending-request bookkeeping under this name.
        addPendingRequest("getUserBalanceRecordList", call);
    }

    public final void selectType(int type) {

        // Negative means restyle only. A type equal to orderType returns before any restyling or
        // reload. For example, with orderType 2, tapping index 2 does nothing. Tapping 4 sets
        // orderType 4 and page 1, reads the keyword, sends the request and then restyles the tabs.
        if (type >= 0) {
            if (type == orderType) {
                return;
            }
            orderType = type;
            pageIndex = 1;
            keyword = GlideUtils.getText(keywordInput);
            loadOrders();
        }

        hideKeyboard();
        keyword = GlideUtils.getText(keywordInput);

        // Every tab is first reset to grey, size 15 and normal weight, so only the one at index
        // orderType ends up at size 18, bold and in textColor.
        allTab.setTextColor(Color.parseColor("#666666"));
        allTab.setTextSize(15);
        allTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        payTab.setTextColor(Color.parseColor("#666666"));
        payTab.setTextSize(15);
        payTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        alreadyTab.setTextColor(Color.parseColor("#666666"));
        alreadyTab.setTextSize(15);
        alreadyTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        completeTab.setTextColor(Color.parseColor("#666666"));
        completeTab.setTextSize(15);
        completeTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        cancelTab.setTextColor(Color.parseColor("#666666"));
        cancelTab.setTextSize(15);
        cancelTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // The child at position orderType is cast to TextView, so every child of typeLayout must
        // be a tab TextView.
        TextView tab = (TextView) typeLayout.getChildAt(orderType);
        tab.setTextColor(getResources().getColor(R.color.textColor));
        tab.setTextSize(18);
        tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK reloads from page 1. Any other result leaves the
        // list as it is.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            loadOrders();
        }
    }

    public Dialog dialog;
}
