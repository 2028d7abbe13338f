/*
 * Searches the pest gallery by keyword and shows the results ten per page. The box starts with the
 * intent's "name" extra, and a search runs on creation. The search button restarts at page 1 with
 * the box text, and load-more fetches later pages with the keyword saved in searchKey. The shared
 * callback reads pageIndex at reply time to decide between replacing rows, appending rows and
 * rolling back. Tapping a result opens its details and posts a search-history record for that
 * entry.
 */
package com.braberel.njk.view.pests;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.PestsGalleryBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.adapter.PestsGalleryAdapter;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PestsSearchResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left)
    ImageView ivPublicTitlebarLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private int pageIndex = 1;//页码
    private boolean isHasMore;
    private PestsGalleryAdapter mAdapter;
    /**
     * This is set only after a search passes the non-empty check.
     */
    private String searchKey;//已搜索的关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_search_result);
        ButterKnife.bind(this);
        ivPublicTitlebarLeft.setImageResource(R.mipmap.nav_back);
        initAdapter();
        String name = getIntent().getStringExtra("name");
        // When the extra is absent the box is empty, and the search on creation only shows the
        // prompt toast.
        etSearch.setText(name);
        iv_cancel.setOnClickListener(v -> {
            etSearch.setText("");
        });
        findPdGallery(0, 0);

    }



    @OnClick({R.id.ll_public_titlebar_left, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_public_titlebar_left:
                finish();
                break;
            case R.id.tv_search:
                CommonUtils.hideSoftKeyboard(this);
                // a new search starts from the first page
                pageIndex = 1;
                findPdGallery(0, 0);
                break;
        }
    }

    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new PestsGalleryAdapter(R.layout.pests_gallery_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    private void findPdGallery(int type, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtil.getUserId(PestsSearchResultActivity.this));
        // On page 1, or before any accepted search, the trimmed box text is used. For example, "
        // aphid " becomes "aphid".
        String tags = pageIndex > 1 && searchKey != null ? searchKey : etSearch.getText().toString().trim();
        RequestCall call;
        if (type == 0) {
            // An empty keyword shows a toast and returns before the loading view appears, so no
            // request is sent.
            if (TextUtils.isEmpty(tags)) {
                MyToast.show(PestsSearchResultActivity.this, "请输入搜索内容", 0);
                return;
            }
            searchKey = tags;
            multipleStatusView.showLoading();
            map.put("key", tags);//搜索关键字
            map.put("pageSize", "10");
            map.put("pageNum", "" + pageIndex);
            String url = ApiManager.findPdGallery;
            call = OkHttpUtils
                    .get()
                    .url(url)
                    .params(map)
                    .build();
        } else {
            map.put("searchStatus", "2");
            map.put("searchMsg", "2");
            map.put("searchNum", "0");
            map.put("objId", "" + mAdapter.getData().get(position).galleryId);
            call = OkHttpUtils
                    .postString()
                    .url(ApiManager.addSearchHistory)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(GsonUtils.toJson(map))
                    .build();
        }
        // One callback handles both branches. It parses every reply as a gallery page.
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (multipleStatusView == null) {
                    return;
                }
                // The rollback depends on pageIndex when the reply arrives, not when the request
                // was sent.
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
                if (multipleStatusView == null) {
                    return;
                }
                multipleStatusView.hideLoading();
                try {
                    PestsGalleryBean bean = GsonUtils.fromJson(response, PestsGalleryBean.class);
                    if (bean.status == 200) {
                        if (mAdapter != null) {
                            mAdapter.loadMoreComplete();
                        }
                        // For example, a reply with pages = 1 on page 1 gives false, so load-more
                        // ends at once.
                        isHasMore = bean.information.pages > pageIndex;
                        if (!isHasMore) {
                            mAdapter.loadMoreEnd();
                        }
                        // Page 1 replaces the rows, so a new search clears the old results.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(bean.information.list);
                        } else {
                            mAdapter.addData(bean.information.list);
                        }
                        if (mAdapter.getData().size() == 0) {
                            multipleStatusView.showEmpty();
                        } else {
                            multipleStatusView.showContent();
                        }
                    } else {
                        // For a status other than 200, the server message is toasted. For a later
                        // page, pageIndex steps back so load-more retries that page.
                        MyToast.show(PestsSearchResultActivity.this, bean.message, 0);
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, or a reply without information, shows the error view even
                    // when earlier rows exist.
                    multipleStatusView.showError();
                }

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page uses the keyword that loaded page 1, even if the box has changed since.
        if (isHasMore) {
            pageIndex++;
            findPdGallery(0, 0);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(PestsSearchResultActivity.this, PestsDetailsActivity.class);
        intent.putExtra("details", (Serializable) mAdapter.getData().get(position));
        startActivity(intent);
        findArticleList(position);
    }

    /**
     * Posts a JSON body for the tapped entry to the search-history endpoint. The body holds the
     * user id, status "2", the entry name as searchMsg, searchNum "0" and the galleryId as objId.
     */
    private void findArticleList(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtil.getUserId(PestsSearchResultActivity.this));
        map.put("searchStatus", "2");
        map.put("searchMsg", mAdapter.getData().get(position).name);
        map.put("searchNum", "0");
        map.put("objId", "" + mAdapter.getData().get(position).galleryId);
        String url = ApiManager.addSearchHistory;
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GsonUtils.toJson(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed history post leaves the list as it is.
                    }

                    // The reply is not read, and the list and status view stay as they are.
                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }


}
