/*
 * Shows the user's search history for one search type and lets the user run a search again or
 * clear the history. On create it reads the "type" and "keyWord" extras, sets the search box hint
 * and loads the history. findArticleList fetches the history when its flag is 0 and deletes it
 * otherwise; one callback handles both, filling or emptying the list and switching the status view
 * between loading, content, empty and error. Tapping a history row or the search button opens a
 * result screen chosen by type and passes the term as the "name" extra.
 */
package com.braberel.njk.view.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.ArticleSearchHistoryAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ArticleSearchHistoryBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.pests.PestsSearchResultActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ArticleSearchHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;

    @BindView(R.id.iv_public_titlebar_left)
    ImageView ivPublicTitlebarLeft;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    @BindView(R.id.ll_search_clear)
    LinearLayout ll_search_clear;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private ArticleSearchHistoryAdapter mAdapter;

    /**
     * The full keyword from the intent, kept because the hint may show only a shortened form. A
     * search with an empty box falls back to it.
     */
    private String keyWords;


    /**
     * 搜索类型，0为文章搜索，其他为病虫害搜索
     */
    private int getType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_search_history);
        ButterKnife.bind(this);
        initView();
        // Loads the history as soon as the screen is created.
        findArticleList(0);
    }

    private void initView() {
        getType = getIntent().getIntExtra("type", 0);
        ivPublicTitlebarLeft.setImageResource(R.mipmap.nav_back);
        // The hint shows at most 8 characters of the keyword. For example, a 10-character keyword
        // shows its first 8 followed by "...". An empty or missing value becomes the hint as it
        // is.
        if (getIntent().hasExtra("keyWord")) {
            String keyWord = getIntent().getStringExtra("keyWord");
            String hint;
            if (!TextUtils.isEmpty(keyWord)) {
                keyWords = keyWord;
                if (keyWord.length() > 8) {
                    keyWord = keyWord.substring(0, 8) + "...";
                }
                hint = keyWord;
            } else {
                hint = keyWord;
            }
            etSearch.setHint(hint);
        }
        // Clears only the typed text; the hint stays.
        iv_cancel.setOnClickListener(view -> etSearch.setText(""));
        initAdapter();
    }

    private void initAdapter() {
        // The guard keeps a repeated call from creating a second adapter.
        if (mAdapter == null) {
            mAdapter = new ArticleSearchHistoryAdapter(R.layout.article_search_history_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        }
    }



    /**
     * Both modes send searchStatus (the type) and userId as GET parameters; only the endpoint
     * differs.
     */
    private void findArticleList(int findFlag) {
        multipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("searchStatus", String.valueOf(getType));
        params.put("userId", SharedPreferencesUtil.getUserId(this));
        String url;
        if (findFlag == 0) {
            url = ApiManager.findSearchHistory;
        } else {
            url = ApiManager.delSearchHistory;
        }
        OkHttpUtils.get().tag(this)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Loading is hidden before parsing, so a non-200 reply leaves the status
                        // view without its loading state.
                        multipleStatusView.hideLoading();
                        try {
                            ArticleSearchHistoryBean articleSearchHistoryBean = GsonUtils.fromJson(response, ArticleSearchHistoryBean.class);
                            if (articleSearchHistoryBean.status == 200) {
                                if (mAdapter != null) {
                                    mAdapter.loadMoreComplete();
                                }
                                mAdapter.loadMoreEnd();
                                // After a fetch, the clear control is made visible only when at
                                // least one entry came back.
                                if (findFlag == 0) {
                                    if (articleSearchHistoryBean.information.size() > 0) {
                                        ll_search_clear.setVisibility(View.VISIBLE);
                                    }
                                    mAdapter.setNewData(articleSearchHistoryBean.information);
                                } else {
                                    // After a delete, the list is emptied locally rather than from
                                    // the response data.
                                    mAdapter.setNewData(new ArrayList<>());
                                    ll_search_clear.setVisibility(View.GONE);
                                    MyToast.show(ArticleSearchHistoryActivity.this, "清空历史搜索成功", Toast.LENGTH_SHORT);
                                }
                                // An empty list, after either a load or a clear, shows the
                                // empty state view.
                                if (mAdapter.getData().size() == 0) {
                                    multipleStatusView.showEmpty();
                                } else {
                                    multipleStatusView.showContent();
                                }
                            } else {
                                MyToast.show(ArticleSearchHistoryActivity.this, articleSearchHistoryBean.message, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // A parse failure, including missing data that throws, shows the error
                            // view.
                            multipleStatusView.showError();
                        }

                    }
                });

    }


    /**
     * Type 0 opens article results; any other type opens pest results. The tapped row's searchMsg
     * is passed as the term.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent();
        if (getType==0){
            intent.setClass(this,ArticleSearchResultActivity.class);
        }else{
            intent.setClass(this, PestsSearchResultActivity.class);
        }

        intent.putExtra("name",mAdapter.getData().get(position).searchMsg);
        startActivity(intent);
    }

    @OnClick({R.id.ll_public_titlebar_left, R.id.tv_clear, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_public_titlebar_left:
                finish();
                break;
            case R.id.tv_clear:
                // Clearing calls findArticleList with flag 1, so it goes through the delete
                // endpoint.
                findArticleList(1);
                break;
            case R.id.tv_search:
                // With an empty box, the search falls back to the intent keyword unless that
                // keyword equals the prompt text "请输入关键字". The keyword is also written into the
                // box; with no fallback, a toast is shown and the search stops.
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    if (!TextUtils.isEmpty(keyWords) && !TextUtils.equals(keyWords, "请输入关键字")) {
                        keyword = keyWords;
                        etSearch.setText(keyWords);
                    }else{
                        MyToast.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
                        return;
                    }
                }
                Intent intent = new Intent();
                // Type 0 opens article results and type 2 opens pest results.
                if (getType == 0) {
                    intent.setClass(this, ArticleSearchResultActivity.class);
                } else if (getType == 2) {
                    intent.setClass(this, PestsSearchResultActivity.class);
                }
                intent.putExtra("name", keyword);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
