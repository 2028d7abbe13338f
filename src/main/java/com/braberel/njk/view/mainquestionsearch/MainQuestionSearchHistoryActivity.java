/*
 * Shows the signed-in user's search history as a list and lets them start a new search. On
 * creation it binds the views and reads an optional "keyWord" extra into the search hint and the
 * keyWords fallback. It then sets up the adapter and requests the history. A single request method
 * either loads the history (flag 0) or clears it (any other flag), choosing the URL by that flag
 * and updating the list, the clear bar and the status view from the response. Tapping a history
 * row or the search button opens the result activity with the chosen text in the "name" extra.
 */
package com.braberel.njk.view.mainquestionsearch;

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
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MainQuestionSearchHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Untruncated keyword from the launching intent, used by the search button when the box is
     * empty; stays null when the extra is missing or empty.
     */
    private String keyWords;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_public_titlebar_left)
    ImageView ivPublicTitlebarLeft;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.ll_search_clear)
    LinearLayout ll_search_clear;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private ArticleSearchHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_search_history);
        ButterKnife.bind(this);

        // initView must run before findArticleList, because the response callback works on
        // mAdapter, which initAdapter creates.
        initView();
        findArticleList(0);
    }

    private void initView() {
        ivPublicTitlebarLeft.setImageResource(R.mipmap.nav_back);

        // Example: a 10-character keyword "abcdefghij" becomes the hint "abcdefgh..." while
        // keyWords keeps all 10 characters; an empty extra is still set as the hint but leaves
        // keyWords null.
        if (getIntent().hasExtra("keyWord")) {
            String keyWord = getIntent().getStringExtra("keyWord");
            if (!TextUtils.isEmpty(keyWord)) {
                this.keyWords = keyWord;
                if (keyWord.length() > 8) {
                    keyWord = keyWord.substring(0, 8) + "...";
                }
            }
            etSearch.setHint(keyWord);
        }

        // Clears only the typed text; keyWords is kept, so the search button can still fall back
        // to it.
        iv_cancel.setOnClickListener(view -> etSearch.setText(""));

        initAdapter();
    }

    private void initAdapter() {
        // Creates and attaches the adapter only once, so repeated calls neither build a second
        // adapter nor register the click listener twice.
        if(mAdapter == null) {
            mAdapter = new ArticleSearchHistoryAdapter(R.layout.article_search_history_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        }
    }

    /**
     * find 0 requests the history and any other value calls the delete endpoint; both are GET
     * requests whose only parameter is the stored user id, and tag(this) ties the request to this
     * activity.
     */
    private void findArticleList(int find) {
        multipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getUserId(this));
        String url = find == 0 ? ApiManager.findSearchHistory : ApiManager.delSearchHistory;
        OkHttpUtils.get().tag(this)
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the error view and leaves the list as it was.
                        multipleStatusView.showError();
                    }

                    public void onResponse(String response, int id) {
                        // Loading is hidden before parsing, so every later branch starts from a
                        // non-loading state.
                        multipleStatusView.hideLoading();
                        try {
                            ArticleSearchHistoryBean mReceiveResponseInfo = GsonUtils.fromJson(response, ArticleSearchHistoryBean.class);
                            if (mReceiveResponseInfo.status == 200) {
                                if (mAdapter != null) {
                                    mAdapter.loadMoreComplete();
                                }
                                // The whole history arrives in one response, so paging is marked
                                // finished straight away.
                                mAdapter.loadMoreEnd();
                                if(find == 0) {
                                    // The clear bar is only shown here, never hidden; only a
                                    // successful clear hides it.
                                    if (mReceiveResponseInfo.information.size() > 0) {
                                        ll_search_clear.setVisibility(View.VISIBLE);
                                    }
                                    mAdapter.setNewData(mReceiveResponseInfo.information);
                                }else {
                                    // After a clear, the list is emptied locally rather than
                                    // fetched again.
                                    mAdapter.setNewData(new ArrayList<>());
                                    ll_search_clear.setVisibility(View.GONE);
                                    MyToast.show(MainQuestionSearchHistoryActivity.this, "清空历史搜索成功", Toast.LENGTH_SHORT);
                                }

                                // Always true after a clear, and after a load only when the server
                                // returns no entries.
                                if (mAdapter.getData().size() == 0) {//空数据界面
                                    multipleStatusView.showEmpty();
                                } else {
                                    multipleStatusView.showContent();
                                }
                            } else {
                                // A non-200 status shows the server's message as a toast; list and
                                // status view are left as they were.
                                MyToast.show(MainQuestionSearchHistoryActivity.this, mReceiveResponseInfo.message, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            multipleStatusView.showError();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(MainQuestionSearchHistoryActivity.this, MainQuestionSearchResultActivity.class);
        // position indexes the adapter's current data, so the row's searchMsg is what gets
        // searched.
        intent.putExtra("name", mAdapter.getData().get(position).searchMsg);
        startActivity(intent);
    }

    @OnClick({R.id.ll_public_titlebar_left, R.id.tv_search, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_public_titlebar_left:
                finish();
                break;
            case R.id.tv_search:
                // Example: the box holds "  ", which trims to "", and keyWords is "news", so the
                // box is set to "news" and "news" is searched. If keyWords is empty or equals the
                // placeholder string, a toast is shown and nothing opens.
                String name = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = keyWords;
                    if (TextUtils.isEmpty(name) || TextUtils.equals(name, "请输入关键字")) {
                        MyToast.show(MainQuestionSearchHistoryActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        etSearch.setText(keyWords);
                    }
                }
                Intent intent = new Intent();
                intent.setClass(MainQuestionSearchHistoryActivity.this, MainQuestionSearchResultActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.tv_clear:
                // Reuses the history request with flag 1, which selects the delete endpoint.
                findArticleList(1);
                break;
        }
    }
}
