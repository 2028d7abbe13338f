/*
 * Shows the results for the search keyword passed in the "keyWords" extra. Recommended goods
 * appear below the results in the same scrolling list. initView builds an outer two-column grid of
 * recommended goods whose header holds a no-data layout and an inner two-column results grid. It
 * then fires searchGoods and loadRecommendGoods once and wires the refresh listener. searchGoods
 * reads the keyword from the search box, queues it on a single background thread to be saved, and
 * requests matching goods. That executor lives as long as the activity and is shut down in
 * onDestroy.
 */
package com.braberel.njk.activity.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.GoodsListBean;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.j0.GridSpacingDecoration;
import g.n.a.z.b.GoodsResultItemClickListener;
import g.n.a.z.b.GoodsRecommendSuccessCallback;
import g.n.a.z.b.GoodsSaveKeywordTask;
import g.n.a.z.b.GoodsResultClearClickListener;
import g.n.a.z.b.GoodsResultSuccessCallback;
import g.n.a.z.b.GoodsResultBackClickListener;
import g.n.a.z.b.GoodsRecommendErrorCallback;
import g.n.a.z.b.GoodsResultSearchClickListener;
import g.n.a.z.b.GoodsRecommendItemClickListener;
import g.n.a.z.b.GoodsResultTextWatcher;
import g.n.a.z.b.GoodsResultRefreshListener;
import g.n.a.z.b.GoodsResultErrorCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import shared.kit.base.ui.view.util.ViewUtils;
import common.support.util.helper.GlideUtils;

public class GoodsSearchResultActivity extends BaseActivity {
    public GoodsAdapter resultAdapter;

    public EditText searchEdit;

    public ImageView clearImage;
    public TextView searchText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GoodsAdapter goodsAdapter;
    public LinearLayout noDataLayout;
    public LinearLayout resultLayout;
    public RecyclerView resultRecyclerView;
    /**
     * Backs the outer recommended grid, and resultList backs the inner results grid; both must be
     * changed in place for their adapters to see updates.
     */
    public final List<GoodsListBean> goodsList = new ArrayList<>();

    public int page = 1;
    public int pageSize = 10;
    public final List<GoodsListBean> resultList = new ArrayList<>();
    /**
     * A single thread runs keyword saves one at a time, in the order searches were made.
     */
    private final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();

    /**
     * Asks for the general list with an empty keyword, using the current page and page size.
     */
    public final void loadRecommendGoods() {
        retrofit2.Call<String> call = ApiClient.getInstance().getService().getGoodsList("", this.page, this.pageSize);
        call.enqueue(new ApiCallback(new GoodsRecommendSuccessCallback(this), new GoodsRecommendErrorCallback(this)));
        addPendingRequest("getRecommendGoodsList", call);
    }

    /**
     * The keyword is read from the search box at call time, so a search made from the refresh or
     * search listeners uses whatever text is currently shown.
     */
    public final void searchGoods() {
        final String keyWords = GlideUtils.getText(this.searchEdit);
        // The search executor receives the keyword on every search, before the request is sent.
        this.searchExecutor.execute(new GoodsSaveKeywordTask(keyWords));
        retrofit2.Call<String> call = ApiClient.getInstance().getService().getResultGoodsList(keyWords);
        call.enqueue(new ApiCallback(new GoodsResultSuccessCallback(this), new GoodsResultErrorCallback(this)));
        addPendingRequest("getResultGoodsList", call);
    }

    @Override
    public void initView() {
        this.topBarView.removeAllViews();
        View searchBar = View.inflate(this.context, R.layout.search_top_view, null);
        this.topBarView.addView(searchBar);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        searchBar.findViewById(R.id.iv_search_back).setOnClickListener(new GoodsResultBackClickListener(this));
        EditText editText = searchBar.findViewById(R.id.et_search_words);
        this.searchEdit = editText;
        // The keyword is set before the TextWatcher is added on the next line, so filling the box
        // here does not trigger it.
        editText.setText(getIntent().getStringExtra("keyWords"));
        this.searchEdit.addTextChangedListener(new GoodsResultTextWatcher(this));
        this.searchText = searchBar.findViewById(R.id.tv_search);
        this.clearImage = searchBar.findViewById(R.id.iv_search_key_word_del);
        this.clearImage.setOnClickListener(new GoodsResultClearClickListener(this));
        this.searchText.setOnClickListener(new GoodsResultSearchClickListener(this));
        View listLayout = View.inflate(this.context, R.layout.list, null);
        this.contentView.addView(listLayout);
        this.refreshLayout = listLayout.findViewById(R.id.refreshLayout);
        // The list gets a background and 15 dp side padding, and the grid gets the same padding on
        // top.
        this.refreshLayout.setBackground(getResources().getDrawable(R.drawable.shape_white_10_10_0_0));
        int padding = ViewUtils.dp2px(this.context, 15.0f);
        this.refreshLayout.setPadding(padding, 0, padding, 0);
        this.recyclerView = listLayout.findViewById(R.id.recyclerView);
        this.recyclerView.setPadding(0, padding, 0, 0);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int screenWidth = ViewUtils.getScreenWidth(this.context);
        // One item width is computed and shared by both grids, so their cards have the same size.
        int itemWidth = GlideUtils.getItemWidth(this.context, 40.0f, screenWidth, 2);
        this.goodsAdapter = new GoodsAdapter(this.context, this.goodsList, itemWidth);
        View headerView = View.inflate(this.context, R.layout.activity_search_result_head, null);
        // The header must be set before getHeaderLayoutCount is read on the next line, so the
        // outer spacing accounts for it.
        this.goodsAdapter.setHeaderView(headerView);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(this.context, 10.0f), 2, this.goodsAdapter.getHeaderLayoutCount()));
        this.goodsAdapter.setOnItemClickListener(new GoodsRecommendItemClickListener(this));
        this.noDataLayout = headerView.findViewById(R.id.ll_search_result_no_data);
        this.resultLayout = headerView.findViewById(R.id.ll_search_result);
        this.resultRecyclerView = headerView.findViewById(R.id.rv_search_result);
        this.resultRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.resultAdapter = new GoodsAdapter(this.context, this.resultList, itemWidth);
        // The inner grid has no header, so its decoration is built without a header count.
        this.resultRecyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(this.context, 10.0f), 2));
        this.resultAdapter.setOnItemClickListener(new GoodsResultItemClickListener(this));
        this.resultRecyclerView.setAdapter(this.resultAdapter);
        this.recyclerView.setAdapter(this.goodsAdapter);
        // The results request goes first, and the keyword save is queued before it is sent.
        searchGoods();
        loadRecommendGoods();
        // Refresh is attached only after the first requests are sent, and load-more is disabled,
        // so the list is never extended by paging.
        this.refreshLayout.setOnRefreshListener(new GoodsResultRefreshListener(this));
        this.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shutting down lets keyword saves already queued finish, but refuses new ones.
        this.searchExecutor.shutdown();
    }
}
