/*
 * Runs the goods search entry screen: a two-column grid of goods, a keyword suggestion list, and
 * tag chips for past searches. The goods grid is filled by one list request with an empty keyword,
 * sent from the end of initView. Every resume starts a background task that loads the history, and
 * message code 10 rebuilds the tags from the histories field. Listener objects hold this activity
 * and act on its public fields, for example using a tag's index into histories. Back closes the
 * screen only while the history view is visible; otherwise it clears the search box.
 */
package com.braberel.njk.activity.goods;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsAdapter;
import com.braberel.njk.adapter.KeyWordSearchAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.GoodsListBean;
import com.braberel.njk.bean.KeyWordsSearchBean;

import g.n.a.c0.SearchHistory;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.j0.GridSpacingDecoration;
import g.n.a.z.b.GoodsHistoryRefreshListener;
import g.n.a.z.b.GoodsHistoryTextWatcher;
import g.n.a.z.b.GoodsHistoryTipItemClickListener;
import g.n.a.z.b.GoodsHistoryListSuccessCallback;
import g.n.a.z.b.GoodsLoadHistoryTask;
import g.n.a.z.b.GoodsHistoryItemClickListener;
import g.n.a.z.b.GoodsHistoryClearClickListener;
import g.n.a.z.b.GoodsHistoryFocusChangeListener;
import g.n.a.z.b.GoodsHistoryDeleteClickListener;
import g.n.a.z.b.GoodsHistorySearchClickListener;
import g.n.a.z.b.GoodsHistoryBackClickListener;
import g.n.a.z.b.GoodsHistoryKeywordClickListener;
import g.n.a.z.b.GoodsHistoryListErrorCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import shared.kit.base.ui.view.util.ViewUtils;
import common.support.util.helper.GlideUtils;

public class GoodsSearchHistoryActivity extends BaseActivity {

    public NestedScrollView historyScrollView;

    public LinearLayout searchKeyLayout;

    public RecyclerView keyWordRecyclerView;

    public FlexboxLayout historyFlexbox;

    public LinearLayout historyLayout;

    public EditText searchEdit;

    public ImageView clearImage;
    public TextView searchText;
    public SmartRefreshLayout refreshLayout;
    public KeyWordSearchAdapter keyWordAdapter;
    public RecyclerView recyclerView;
    public GoodsAdapter goodsAdapter;

    /**
     * Read when message 10 arrives and must be non-null by then; a tag's click listener gets its
     * position in this list.
     */
    public List<SearchHistory> histories;

    public long lastClickTime;
    /**
     * Final and handed to the adapter, so items must be changed in place for the adapter to see
     * them.
     */
    public final List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Sent with pageSize to the list request; it starts at 1, and load-more is disabled in
     * initView.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Backs the suggestion adapter and, like goodsList, must be changed in place.
     */
    public final List<KeyWordsSearchBean> keyWords = new ArrayList<>();

    @Override
    public void initView() {
        View searchLayout = View.inflate(this.context, R.layout.activity_search_goods, null);
        // These two are looked up on the inflated view itself; the lookups after addView go
        // through the activity.
        this.refreshLayout = searchLayout.findViewById(R.id.refreshLayout);
        this.recyclerView = searchLayout.findViewById(R.id.recyclerView);
        this.contentView.addView(searchLayout);
        this.historyScrollView = findViewById(R.id.sv_goods_search_his);
        this.searchKeyLayout = findViewById(R.id.ll_goods_search_key);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // The item width comes from the screen width, the 40 dp figure and the two-column count,
        // so it matches the grid span set above.
        this.goodsAdapter = new GoodsAdapter(this.context, this.goodsList, GlideUtils.getItemWidth(this.context, 40.0f, ViewUtils.getScreenWidth(this.context), 2));
        this.goodsAdapter.setOnItemClickListener(new GoodsHistoryItemClickListener(this));
        // Spacing is 10 dp over 2 columns, offset by however many headers the adapter reports at
        // this point.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(this.context, 10.0f), 2, this.goodsAdapter.getHeaderLayoutCount()));
        this.recyclerView.setAdapter(this.goodsAdapter);
        this.refreshLayout.setOnRefreshListener(new GoodsHistoryRefreshListener(this));
        // Only pull-to-refresh is enabled, so a new page is never appended.
        this.refreshLayout.setEnableLoadMore(false);
        this.keyWordRecyclerView = findViewById(R.id.rv_goods_search_key);
        this.keyWordRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        KeyWordSearchAdapter keyWordSearchAdapter = new KeyWordSearchAdapter(this.context, this.keyWords);
        this.keyWordAdapter = keyWordSearchAdapter;
        keyWordSearchAdapter.setOnItemClickListener(new GoodsHistoryTipItemClickListener(this));
        this.keyWordRecyclerView.setAdapter(this.keyWordAdapter);
        // The default top bar is replaced with the search bar, and the controls below are looked
        // up inside that bar.
        this.topBarView.removeAllViews();
        View searchBar = View.inflate(this.context, R.layout.search_top_view, null);
        this.topBarView.addView(searchBar);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        searchBar.findViewById(R.id.iv_search_back).setOnClickListener(new GoodsHistoryBackClickListener(this));
        this.searchEdit = searchBar.findViewById(R.id.et_search_words);
        this.clearImage = searchBar.findViewById(R.id.iv_search_key_word_del);
        this.clearImage.setOnClickListener(new GoodsHistoryClearClickListener(this));
        TextView textView = searchBar.findViewById(R.id.tv_search);
        this.searchText = textView;
        textView.setOnClickListener(new GoodsHistorySearchClickListener(this));
        // Text changes and focus changes in the search box go to listener objects that hold this
        // activity.
        this.searchEdit.addTextChangedListener(new GoodsHistoryTextWatcher(this));
        this.searchEdit.setOnFocusChangeListener(new GoodsHistoryFocusChangeListener(this));
        findViewById(R.id.iv_search_del).setOnClickListener(new GoodsHistoryDeleteClickListener(this));
        this.historyFlexbox = findViewById(R.id.fl_search);
        this.historyLayout = findViewById(R.id.ll_history);
        // Fired last, after the adapter is attached, so the response has somewhere to land.
        loadZoneGoods();
    }

    @Override
    public void onMessage(Message message) {
        // Rebuild the search history tags
        if (message.what == 10) {
            // An empty history hides the section and returns before removeAllViews, so the old
            // chips stay in the hidden container.
            if (this.histories.size() == 0) {
                this.historyLayout.setVisibility(View.GONE);
                return;
            }
            this.historyLayout.setVisibility(View.VISIBLE);
            // Chips are cleared first so a rebuild does not duplicate them; with 3 entries,
            // exactly 3 chips are added.
            this.historyFlexbox.removeAllViews();
            for (int i = 0; i < this.histories.size(); i++) {
                TextView textView = new TextView(this.context);
                // Each tag is sized to its text.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins of 10 dp right and bottom space the chips, and padding is 15 dp
                // horizontally and 7 dp vertically.
                layoutParams.rightMargin = ViewUtils.dp2px(this.context, 10.0f);
                layoutParams.bottomMargin = ViewUtils.dp2px(this.context, 10.0f);
                textView.setTextSize(15.0f);
                textView.setMaxLines(1);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(Color.parseColor("#1E1E1E"));
                textView.setPadding(ViewUtils.dp2px(this.context, 15.0f), ViewUtils.dp2px(this.context, 7.0f), ViewUtils.dp2px(this.context, 15.0f), ViewUtils.dp2px(this.context, 7.0f));
                textView.setText(this.histories.get(i).keyword);
                textView.setBackground(getDrawable(R.drawable.shape_background_90));
                // The index i ties the chip's click to the matching entry in histories.
                textView.setOnClickListener(new GoodsHistoryKeywordClickListener(this, i));
                this.historyFlexbox.addView(textView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh single-thread executor is made on each resume. Calling shutdown right after
        // submitting still lets the queued load run, and then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new GoodsLoadHistoryTask(this));
        executor.shutdown();
    }

    public final void loadZoneGoods() {
        // The empty keyword asks for the general list rather than a filtered one.
        retrofit2.Call<String> call = ApiClient.getInstance().getService().getGoodsList("", this.page, this.pageSize);
        call.enqueue(new ApiCallback(new GoodsHistoryListSuccessCallback(this), new GoodsHistoryListErrorCallback(this)));
        addPendingRequest("getZoneGoodsList", call);
    }

    @Override
    public void onBackPressed() {
        // While the history view is visible, back closes the screen. Otherwise clearing the text
        // fires the TextWatcher added in initView, and the screen stays open.
        if (this.historyScrollView.isShown()) {
            super.onBackPressed();
        } else {
            this.searchEdit.setText("");
        }
    }
}
