/*
 * Builds a search screen with a search bar, a list of past results and a list of keyword tips. The
 * behaviour of each control is handed to listener classes that receive this activity. The adapters
 * are built from the two public lists, so code that changes those lists must then notify the
 * adapters. Each resume queues a LoadHistoryTask on a single-thread executor. onMessage with what
 * 10 then refreshes the result list and shows exactly one of the tip, history or no-data panels.
 */
package com.braberel.njk.activity.community;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.adapter.CommunityKeyWordSearchAdapter;
import com.braberel.njk.adapter.CommunitySearchAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.KeyWordsSearchBean;

import common.app.core.search.SearchHistoryKeyWord;
import g.n.a.z.a.ClearKeyClickListener;
import g.n.a.z.a.DeleteClickListener;
import g.n.a.z.a.HistoryBackClickListener;
import g.n.a.z.a.HistorySearchClickListener;
import g.n.a.z.a.HistoryTextWatcher;
import g.n.a.z.a.LoadHistoryTask;
import g.n.a.z.a.SearchItemClickListener;
import g.n.a.z.a.TipItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchHistoryActivity extends BaseActivity {
    /**
     * Both lists are final and changed in place, so the adapters built from them keep seeing the
     * current contents.
     */
    public final List<SearchHistoryKeyWord> resultList = new ArrayList<>();
    public final List<KeyWordsSearchBean> keywordList = new ArrayList<>();
    public CommunitySearchAdapter resultAdapter;
    public CommunityKeyWordSearchAdapter tipAdapter;
    public RecyclerView tipRecycler;
    public RecyclerView resultRecycler;
    public EditText searchInput;
    public ImageView clearKeyButton;
    public TextView searchButton;
    public LinearLayout historyLayout;
    public LinearLayout tipLayout;
    public LinearLayout noDataLayout;
    public ImageView deleteButton;
    public long lastTime;
    /**
     * One thread per activity runs the history loads one at a time, in the order they were queued.
     */
    private final ExecutorService historyExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_community_search, null);
        contentView.addView(view);

        // These lookups go through the activity rather than the inflated view, which works only
        // because the view was added to contentView just above.
        historyLayout = findViewById(R.id.ll_community_search_history);
        tipLayout = findViewById(R.id.ll_community_search_tip);
        noDataLayout = findViewById(R.id.ll_community_search_history_no_data);
        deleteButton = findViewById(R.id.iv_community_search_del);
        deleteButton.setOnClickListener(new DeleteClickListener(SearchHistoryActivity.this));
        //搜索直接结果
        resultRecycler = findViewById(R.id.rv_community_search);
        //第一个参数是Context
        LinearLayoutManager resultManager = new LinearLayoutManager(context);
        //设置Recyclerview的布局方式为竖直排列
        resultRecycler.setLayoutManager(resultManager);
        resultAdapter = new CommunitySearchAdapter(this.context, resultList);
        resultRecycler.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new SearchItemClickListener(SearchHistoryActivity.this));
        //关键词提示
        tipRecycler = findViewById(R.id.rv_community_search_tip);
        LinearLayoutManager tipManager = new LinearLayoutManager(context);
        tipRecycler.setLayoutManager(tipManager);
        tipAdapter = new CommunityKeyWordSearchAdapter(this.context, keywordList);
        tipAdapter.setOnItemClickListener(new TipItemClickListener(SearchHistoryActivity.this));
        tipRecycler.setAdapter(tipAdapter);
        // The default top bar is replaced by the search bar, whose controls are looked up from
        // topBar below.
        topBarView.removeAllViews();
        View topBar = View.inflate(context, R.layout.search_top_view, null);
        topBarView.addView(topBar);
        //修改状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        View searchBackView = topBar.findViewById(R.id.iv_search_back);
        searchBackView.setOnClickListener(new HistoryBackClickListener(SearchHistoryActivity.this));
        searchInput = topBar.findViewById(R.id.et_search_words);
        clearKeyButton = topBar.findViewById(R.id.iv_search_key_word_del);
        clearKeyButton.setOnClickListener(new ClearKeyClickListener(SearchHistoryActivity.this));
        //点击搜索
        searchButton = topBar.findViewById(R.id.tv_search);
        searchButton.setOnClickListener(new HistorySearchClickListener(SearchHistoryActivity.this));
        //输入搜索文本
        searchInput.addTextChangedListener(new HistoryTextWatcher(SearchHistoryActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume, so records saved from the result screen appear on
        // return. Each call reuses the activity's single-thread executor.
        historyExecutor.execute(new LoadHistoryTask(SearchHistoryActivity.this));
    }

    @Override
    public void onDestroy() {
        // shutdown lets an already queued load finish but refuses new ones. This is safe because
        // onResume is not called after onDestroy.
        historyExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onMessage(Message message) {
        int what = message.what;
        // Other message codes are ignored. Tips win: a non-empty keywordList shows only the tip
        // panel. For example, with no tips and 3 results, history is shown and no-data is hidden.
        // With no tips and no results, only no-data is shown.
        if (what == 10) {
            resultAdapter.notifyDataSetChanged();
            if (keywordList.size() == 0) {
                tipLayout.setVisibility(View.GONE);
                if (resultList.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                noDataLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // isShown is true only when the tip panel and all its ancestors are visible. In that case
        // back clears the query and tips instead of closing the screen.
        if (!tipLayout.isShown()) {
            super.onBackPressed();
        } else {
            searchInput.setText("");
            keywordList.clear();
        }
    }
}
