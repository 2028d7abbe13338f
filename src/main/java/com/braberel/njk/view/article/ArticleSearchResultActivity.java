/*
 * Shows paged article search results for the key passed in the "name" extra, and records an opened
 * result in the user's search history. onCreate fills the search box and requests page 1. The
 * adapter's load-more callback moves to the next page while isHasMore holds, and the search button
 * restarts at page 1. findArticleList is the single request path: type 0 fetches a page of results
 * and any other type posts a history entry. pageIndex, isHasMore and mSearchKey are shared by
 * these callers and the response handler, which rolls pageIndex back when a later page fails.
 */
package com.braberel.njk.view.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.ArticlePageAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ArticlePageBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 搜索页面的搜索结果
 * 描述：资讯搜索activity
 */
public class ArticleSearchResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left)
    ImageView ivPublicTitlebarLeft;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private ArticlePageAdapter mAdapter;
    /**
     * Starts at 1. It is raised before a load-more request and lowered again if that request
     * fails, so it names the page last requested or loaded.
     */
    private int pageIndex = 1; //    页码
    /**
     * True only while the server reports more pages than pageIndex. It stays false until the first
     * successful response.
     */
    private boolean isHasMore;
    /**
     * Key of the search whose first page is shown. Later pages are fetched with this key.
     */
    private String mSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_search_result);
        // Binding must come before initAdapter, which uses recyclerView.
        ButterKnife.bind(this);
        ivPublicTitlebarLeft.setImageResource(R.mipmap.nav_back);
        initAdapter();
        String key = getIntent().getStringExtra("name");
        etSearch.setText(key);
        // Clearing the box leaves the current results on screen.
        iv_cancel.setOnClickListener(view -> etSearch.setText(""));
        // If the extra is missing or blank, this shows the "enter search content" toast and sends
        // no request.
        findArticleList(0, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // When no pages remain, loadMoreEnd tells the adapter to stop asking.
        if (isHasMore) {
            pageIndex++;
            findArticleList(0, 0);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, Shopyjsxiangqing.class);
        // The id is concatenated with "" because intent extras and request params are sent as
        // strings here.
        intent.putExtra("ResearchId", mAdapter.getData().get(position).researchId + "");
        intent.putExtra("subject", mAdapter.getData().get(position).subject);
        intent.putExtra("researchStatus", 2);
        startActivity(intent);

        // Records the opened item in search history. The response to this post is ignored.
        findArticleList(1, position);
    }

    @OnClick({R.id.ll_public_titlebar_left, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_public_titlebar_left:
                finish();
                break;
            case R.id.tv_search:
                CommonUtils.hideSoftKeyboard(this);
                // Resetting to page 1 makes the request read the key from the box and replace the
                // list instead of appending to it.
                pageIndex = 1;
                findArticleList(0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The null check means the adapter and its listeners are set up only once.
        if (mAdapter == null) {
            mAdapter = new ArticlePageAdapter(R.layout.article_list_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    /**
     * 获取资讯列表
     */
    private void findArticleList(final int type, int position) {
        RequestCall mCall;
        String url;
        Map<String, String> params = new HashMap<>();
        // Type 0 fetches a page of results and ignores position. Page 1 uses the current text and
        // later pages use the key of that first page. Any other type posts a history entry for the
        // item at position.
        params.put("userId", SharedPreferencesUtil.getUserId(this));
        if (type == 0) {
            // Example: after a search for "tea", load more sets pageIndex to 2, so "tea" is reused
            // even if the box has been edited since.
            String key = pageIndex == 1 ? etSearch.getText().toString().trim() : mSearchKey;
            if (TextUtils.isEmpty(key)) {
                MyToast.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
                return;
            }
            // The key is stored before the request is sent, so every later page uses the same key.
            mSearchKey = key;
            multipleStatusView.showLoading();
            params.put("key", key);
            params.put("pageSize", "10");
            params.put("pageNum", pageIndex + "");

            url = ApiManager.findArticleList;
            // A GET request with the params sent as query values, including userId.
            mCall = OkHttpUtils.get().url(url).params(params).build();
        } else {
            params.put("searchStatus", "0");
            params.put("searchMsg", mAdapter.getData().get(position).subject);
            params.put("searchNum", "0");
            params.put("objId", mAdapter.getData().get(position).researchId + "");

            url = ApiManager.addSearchHistory;
            // The history post sends all params, userId included, as a JSON body.
            String json = GsonUtils.toJson(params);
            mCall = OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build();
        }

        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed history post leaves the screen as it is. A failed later page rolls the
                // page number back; a failed first page shows the error view.
                if (type != 0) {
                    return;
                }
                // Example: if page 3 fails, pageIndex drops back to 2, so the next load-more asks
                // for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.loadMoreFail();
                    multipleStatusView.showContent();
                } else {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Runs for both request types, clearing the loading state set for type 0.
                multipleStatusView.hideLoading();
                try {
                    if (type == 0) {
                        ArticlePageBean articleBean = GsonUtils.fromJson(response, ArticlePageBean.class);
                        if (articleBean.status == 200) {
                            if (mAdapter != null) {
                                mAdapter.loadMoreComplete();
                            }
                            // Example: with pages = 3, pageIndex 2 gives true, and pageIndex 3
                            // gives false and ends load-more.
                            isHasMore = (articleBean.information.pages > pageIndex);
                            if (!isHasMore) {
                                mAdapter.loadMoreEnd();
                            }
                            // Page 1 replaces the list and later pages append to it, so the empty
                            // view shows only when no page returned any items.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(articleBean.information.list);
                            } else {
                                mAdapter.addData(articleBean.information.list);
                            }
                            if (mAdapter.getData().size() == 0) {
                                multipleStatusView.showEmpty();
                            } else {
                                multipleStatusView.showContent();
                            }
                        } else {
                            // For a non-200 status the server's message is toasted and the list is
                            // left unchanged.
                            MyToast.show(ArticleSearchResultActivity.this, articleBean.message, Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure or a missing information field ends in the error view, even
                    // on a later page.
                    multipleStatusView.showError();
                }
            }
        });
    }
}
