/*
 * Lists pesticide or fertilizer registration records that match criteria passed in the intent,
 * with pull-to-refresh and load-more paging. initView swaps the base top bar for a custom one with
 * a back button and search field, sets up the empty-state texts, and binds the result list.
 * loadData resets to page 1 and calls loadResults. The refresh and load-more listeners and the
 * result handlers are given this activity; they share pageNum, resultList and the views through
 * its public fields.
 */
package com.braberel.njk.activity.verification;

import android.text.Editable;
import android.text.TextUtils;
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
import com.braberel.njk.adapter.VerificationAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.VerificationBean;

import com.app.main.base.EmptyStateBinding;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import com.app.core.activity.verification.QueryResultBackClickListener;
import com.app.core.activity.verification.QueryResultCleanClickListener;
import com.app.core.activity.verification.QueryResultErrorHandler;
import com.app.core.activity.verification.QueryResultItemClickListener;
import com.app.core.activity.verification.QueryResultLoadMoreListener;
import com.app.core.activity.verification.QueryResultRefreshListener;
import com.app.core.activity.verification.QueryResultSearchClickListener;
import com.app.core.activity.verification.QueryResultSuccessHandler;

import java.util.ArrayList;
import java.util.List;

public class QueryResultActivity extends BaseLoadActivity {
    /**
     * Handed to the adapter at construction; the final reference cannot be replaced.
     */
    public final List<VerificationBean> resultList = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public VerificationAdapter resultAdapter;
    /**
     * queryType comes from the "type" extra and defaults to 0. In this class 0 selects the
     * pesticide endpoint and any other value the fertilizer one. pageNum starts at 1 and
     * loadResults reads it on each call.
     */
    public int pageNum = 1, pageSize = 10, queryType;
    public LinearLayout noMoreView;
    public ImageView cleanIcon;
    /**
     * Search criteria from the intent; any of them may be null, and they are sent exactly as
     * received.
     */
    public String registerInfo, companyName, currencyName;
    public TextView searchButton, numView;
    public EditText keywordInput;
    public LinearLayout searchLayout;

    @Override
    public void initView() {
        // The local contentView shadows the inherited container that the list layout is added
        // into.
        View contentView = View.inflate(context, R.layout.list, null);
        this.contentView.addView(contentView);

        queryType = getIntent().getIntExtra("type", 0);
        // Clears the base top bar so that the custom header inflated below is its only child.
        topBarView.removeAllViews();
        getLoadHelper().emptyTextView.setText("暂无相关数据");
        getLoadHelper().emptyImageView.setImageDrawable(getDrawable(R.drawable.no_data));
        // The same load helper whose empty text and image were set above; here its tip line is
        // made visible with a note on how current the data is.
        EmptyStateBinding emptyStateBinding = getLoadHelper();
        emptyStateBinding.emptyTipView.setVisibility(View.VISIBLE);
        emptyStateBinding.emptyTipView.setText("每月11、12日数据更新，有遗漏的可能性\n可在中国农业部查询对比\n如有不便，请谅解");
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        View topView = View.inflate(context, R.layout.activity_query_result, null);
        TextView titleText = topView.findViewById(R.id.tv_verification_query_result_title);
        titleText.setText("查询结果");
        ImageView backImage = topView.findViewById(R.id.iv_verification_query_result_back);
        backImage.setOnClickListener(new QueryResultBackClickListener(this));
        topBarView.addView(topView);
        registerInfo = getIntent().getStringExtra("registerInfo");
        companyName = getIntent().getStringExtra("companyName");
        currencyName = getIntent().getStringExtra("currencyName");
        searchLayout = topView.findViewById(R.id.ll_verification_query_result_search);
        // The search row shows only when all three criteria are empty or null; if any one is
        // present it is hidden.
        if (TextUtils.isEmpty(registerInfo) && TextUtils.isEmpty(companyName) && TextUtils.isEmpty(currencyName)) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        keywordInput = topView.findViewById(R.id.et_verification_query_result_search_keyword);
        // The watcher only fires on later edits. cleanIcon is assigned later in this same method,
        // before any typing can happen, so it is never null when the watcher runs.
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check, so whitespace-only input keeps the clear
                // icon hidden; for example "  " trims to "" and the icon stays GONE.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    cleanIcon.setVisibility(View.GONE);
                } else {
                    cleanIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        cleanIcon = topView.findViewById(R.id.iv_verification_query_result_search_keyword_clean);
        cleanIcon.setOnClickListener(new QueryResultCleanClickListener(this));
        searchButton = topView.findViewById(R.id.tv_verification_query_result_search_keyword_search);
        searchButton.setOnClickListener(new QueryResultSearchClickListener(this));
        numView = topView.findViewById(R.id.tv_verification_query_result_search_keyword_num);
        // Inflated once with no parent so it can be attached later.
        noMoreView = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // queryType is also passed into the adapter along with the shared list.
        resultAdapter = new VerificationAdapter(context, resultList, queryType);
        resultAdapter.setOnItemClickListener(new QueryResultItemClickListener(this));
        recyclerView.setAdapter(resultAdapter);
        refreshLayout.setOnRefreshListener(new QueryResultRefreshListener(this));
        // Unlike the detail screens, load-more stays enabled here, so both gestures lead to result
        // requests through their listeners.
        refreshLayout.setOnLoadMoreListener(new QueryResultLoadMoreListener(this));
    }


    @Override
    public void loadData() {
        // A fresh load always starts from page 1, whatever page was reached before.
        pageNum = 1;
        loadResults();
    }

    /**
     * Picks the endpoint and tag from queryType and sends the three criteria with the current
     * pageNum and pageSize. For example, queryType 1 and pageNum 2 requests page 2 of getFertList
     * with 10 rows per page.
     */
    public final void loadResults() {
        retrofit2.Call<String> apiCall;
        String apiTag;
        if (queryType == 0) {
            apiCall = ApiClient.getInstance().getService().fetchPesticideList(registerInfo, companyName, currencyName, pageNum, pageSize);
            apiTag = "getPesticideList";
        } else {
            apiCall = ApiClient.getInstance().getService().fetchFertList(registerInfo, companyName, currencyName, pageNum, pageSize);
            apiTag = "getFertList";
        }
        // Registered before enqueue, which is the reverse of the order used in the detail screens.
        addPendingRequest(apiTag, apiCall);
        apiCall.enqueue(new ApiCallback(new QueryResultSuccessHandler(this), new QueryResultErrorHandler(this)));
    }

}
