/*
 * Shows paged search results for the keyword passed in the "keyWord" extra. initView builds the
 * search bar and the result list, and hands each control's behaviour to listeners that receive
 * this activity. loadData resets to the first page and calls loadSearchResults. That method reads
 * the current input, queues a SearchKeywordTask, and sends a paged request whose callbacks also
 * get this activity and work with resultList and pageIndex.
 */
package com.braberel.njk.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.CommunitySearchResultAdapter1;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.CommunitySearchResultBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.z.a.ResultBackClickListener;
import g.n.a.z.a.ResultClearClickListener;
import g.n.a.z.a.ResultErrorListener;
import g.n.a.z.a.ResultItemClickListener;
import g.n.a.z.a.ResultSearchClickListener;
import g.n.a.z.a.ResultSuccessListener;
import g.n.a.z.a.ResultTextWatcher;
import g.n.a.z.a.SearchKeywordTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import shared.kit.base.ui.view.util.ViewUtils;
import common.support.util.helper.GlideUtils;

public class SearchResultActivity extends BaseLoadActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Static, so one thread is shared by every instance, and keyword tasks from all result screens
     * run in submission order.
     */
    private static final ExecutorService KEYWORD_EXECUTOR = Executors.newSingleThreadExecutor();
    public final List<CommunitySearchResultBean> resultList = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CommunitySearchResultAdapter1 resultAdapter;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView searchButton;
    /**
     * Pages start at 1; both values are sent unchanged with each request.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public LinearLayout footerLayout;

    @Override
    public void initView() {
        topBarView.removeAllViews();
        View topBar = View.inflate(context, R.layout.search_top_view, null);
        topBarView.addView(topBar);
        //修改状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        View searchBackView = topBar.findViewById(R.id.iv_search_back);
        searchBackView.setOnClickListener(new ResultBackClickListener(SearchResultActivity.this));
        searchInput = topBar.findViewById(R.id.et_search_words);
        // A missing extra gives null, which the EditText shows as empty text.
        searchInput.setText(getIntent().getStringExtra("keyWord"));
        clearButton = topBar.findViewById(R.id.iv_search_key_word_del);
        clearButton.setOnClickListener(new ResultClearClickListener(SearchResultActivity.this));
        // Added after the initial setText, so filling in the passed keyword does not trigger the
        // watcher.
        searchInput.addTextChangedListener(new ResultTextWatcher(SearchResultActivity.this));
        //点击搜索
        searchButton = topBar.findViewById(R.id.tv_search);
        searchButton.setOnClickListener(new ResultSearchClickListener(SearchResultActivity.this));
        View listLayout = View.inflate(context, R.layout.list, null);
        contentView.addView(listLayout);
        footerLayout = (LinearLayout) View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout = listLayout.findViewById(R.id.refreshLayout);
        // 15 dp is converted to pixels for the left and right padding only.
        int padding = ViewUtils.dp2px(context, 15);
        refreshLayout.setPadding(padding, 0, padding, 0);
        recyclerView = listLayout.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(manager);
        resultAdapter = new CommunitySearchResultAdapter1(this.context, resultList);
        resultAdapter.setOnItemClickListener(new ResultItemClickListener(SearchResultActivity.this));
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void loadData() {
        // Reset first so a fresh load starts from page 1 rather than a page reached earlier.
        pageIndex = 1;
        loadSearchResults();
    }

    public final void loadSearchResults() {
        // The keyword is read once, so the task and the request use the same text even if the
        // input changes meanwhile.
        String keyWord = GlideUtils.getText(searchInput);
        // Queued before the request but runs on its own thread, so neither waits for the other.
        KEYWORD_EXECUTOR.execute(new SearchKeywordTask(keyWord));
        retrofit2.Call<String> searchAction = ApiClient.getInstance().getService().getSearchContentList(keyWord, pageIndex, pageSize);
        searchAction.enqueue(new ApiCallback(new ResultSuccessListener(SearchResultActivity.this), new ResultErrorListener(SearchResultActivity.this)));
        // Registered under the name "getSearchContentList" with the base activity's pending
        // requests.
        addPendingRequest("getSearchContentList", searchAction);
    }
}
