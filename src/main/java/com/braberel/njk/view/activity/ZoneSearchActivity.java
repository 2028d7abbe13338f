/*
 * Searches questions by keyword, shows the results page by page in a list, and records a
 * search-history entry when a result is opened. onCreate reads an optional "keyWord" extra, shows
 * a shortened form of it as the hint, and keeps the full text in keyWords. The search button sets
 * pageIndex to 1 and calls searchAsk(0, 0), which GETs 10 results and replaces the adapter data.
 * The adapter's load-more callback raises pageIndex and calls it again, appending, while isHasMore
 * holds. Tapping a row opens the detail screen and calls searchAsk(1, position), which posts the
 * history record as JSON.
 */
package com.braberel.njk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.ZoneSearchAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.AskSearchBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ZoneSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Full, untruncated intent keyword, set only when the extra is non-empty; searchAsk falls back
     * to it when the box is empty.
     */
    private String keyWords;
    /**
     * Keyword sent with the latest request; pages after the first reuse it, so editing the box
     * doesn't change the query of a list already being paged.
     */
    private String searchKey;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private ZoneSearchAdapter mAdapter;
    /**
     * True when the server reports more pages than pageIndex, e.g. pages 3 at pageIndex 2 gives
     * true, and at pageIndex 3 gives false.
     */
    private boolean isHasMore;
    /**
     * 1-based page number sent as pageNum; raised before each load-more request and lowered again
     * when that request fails.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_search);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("keyWord")) {
            String keyWord = getIntent().getStringExtra("keyWord");
            if (!TextUtils.isEmpty(keyWord)) {
                keyWords = keyWord;
                // The hint is cut to 8 characters plus "...", e.g. a 12-character keyword shows
                // its first 8 characters followed by "...". An empty or null extra is set as the
                // hint as is, and keyWords stays null.
                if (keyWord.length() > 8) {
                    keyWord = keyWord.substring(0, 8) + "...";
                }
            }
            etSearch.setHint(keyWord);
        }
        // Clearing only empties the text, so the next search with an empty box falls back to
        // keyWords.
        iv_cancel.setOnClickListener(v -> {
            etSearch.setText("");
        });
        initAdapter();
    }

    private void initAdapter() {
        // Creating the adapter once makes repeat calls no-ops; registering this as click and
        // load-more listener is what routes events to onItemClick and onLoadMoreRequested.
        if (mAdapter == null) {
            mAdapter = new ZoneSearchAdapter(R.layout.zone_search_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }


    @OnClick({R.id.ll_top_left_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left_back:
                finish();
                break;
            case R.id.tv_search:
                // a new search starts again from the first page
                pageIndex = 1;
                searchAsk(0, 0);
                CommonUtils.hideSoftKeyboard(this);
                break;

        }
    }

    /**
     * type 0 runs the keyword search for the current pageIndex and ignores position; any other
     * type posts a history record for the adapter item at position. Both send the stored userId.
     */
    private void searchAsk(int type, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtil.getUserId(this));
        RequestCall requestCall;
        if (type == 0) {
            // Page 1 uses the box and later pages the key of that first page.
            String keyWord = pageIndex == 1 ? etSearch.getText().toString().trim() : searchKey;
            // An empty box falls back to the intent keyword and writes it into the box. The
            // placeholder prompt text counts as no keyword.
            if (TextUtils.isEmpty(keyWord)) {
                keyWord = keyWords;
                if (TextUtils.isEmpty(keyWord) || TextUtils.equals(keyWord, "请输入关键字")) {
                    MyToast.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
                    return;
                } else {
                    etSearch.setText(keyWords);
                }
            }
            searchKey = keyWord;
            map.put("key", keyWord);
            map.put("pageSize", "10");
            map.put("pageNum", pageIndex + "");
            requestCall = OkHttpUtils.get().url(ApiManager.searchAsk).params(map).build();
            // The full-screen loading view is shown for every type-0 request, including load-more
            // pages.
            multipleStatusView.showLoading();
        } else {
            // The history record carries fixed values plus the clicked item's askId, and is sent
            // as a JSON string body rather than as query parameters.
            map.put("searchStatus", "2");
            map.put("searchMsg", "1");
            map.put("searchNum", "0");
            map.put("objId", mAdapter.getData().get(position).askId + "");
            requestCall = OkHttpUtils.postString().url(ApiManager.addSearchHistory)
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).content(GsonUtils.toJson(map)).build();
        }

        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The bound views are nulled when the bindings are cleared, so a callback arriving
                // after that returns without touching the screen.
                if (multipleStatusView == null) return;
                // A failed history post leaves the screen as it is.
                if (type != 0) return;
                // A failed load-more steps pageIndex back and keeps the current list, so the next
                // scroll retries the same page, e.g. page 3 fails, pageIndex returns to 2, and the
                // retry asks for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.loadMoreFail();
                    multipleStatusView.showContent();
                    return;
                }
                multipleStatusView.showError();
            }

            @Override
            public void onResponse(String response, int i) {
                if (multipleStatusView == null) return;
                // Runs for both request types, so it also ends any loading state after a history
                // post.
                multipleStatusView.hideLoading();
                try {
                    if (type == 0) {
                        AskSearchBean bean = GsonUtils.fromJson(response, AskSearchBean.class);
                        if (bean.status == 200) {
                            if (mAdapter != null)
                                mAdapter.loadMoreComplete();
                            isHasMore = bean.information.pages > pageIndex;
                            if (!isHasMore) {
                                mAdapter.loadMoreEnd();
                            }
                            // Page 1 replaces the data, dropping the previous search's rows; later
                            // pages append.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(bean.information.list);
                            } else {
                                mAdapter.addData(bean.information.list);
                            }
                            // The empty check looks at all rows after replacing or appending, so
                            // the empty view only appears when there are no rows at all.
                            if (mAdapter.getData().size() == 0) {
                                multipleStatusView.showEmpty();
                            } else {
                                multipleStatusView.showContent();
                            }
                        } else {
                            // A non-200 status is handled like a network failure, and the server's
                            // message is also shown.
                            if (pageIndex > 1) {
                                pageIndex--;
                                mAdapter.loadMoreFail();
                                multipleStatusView.showContent();
                            } else {
                                multipleStatusView.showError();
                            }
                            MyToast.show(ZoneSearchActivity.this, bean.message, Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    multipleStatusView.showError();
                }


            }
        });
    }


    /**
     * Called by the adapter when the list reaches its end; without more pages it only marks
     * loading finished.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isHasMore) {
            pageIndex++;
            searchAsk(0, 0);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(this, ShequTiwenxiangqing.class).putExtra("TIWEN_ID", mAdapter.getData().get(position).askId + ""));
        // The detail screen opens whether or not the history post succeeds; that post's result
        // changes nothing on screen.
        searchAsk(1, position);
    }
}
