/*
 * Shows paged search results for a keyword that arrives in the "name" intent extra, and lets the
 * user search again or open an item's detail screen. onCreate installs the scroll listener and
 * runs search for page 1. The scroll listener raises pageIndex and calls search again when the
 * last row is visible, and the search button resets pageIndex to 1. search and its callbacks share
 * pageIndex, searchKey, isLoading, isHasMore, requestSeq and beans, and the adapter shows beans
 * directly. Tapping a row opens a screen chosen by the row's arp value and records the tap through
 * searchAsk.
 */
package com.braberel.njk.view.mainquestionsearch;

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

import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.MainQuestionBean;
import com.braberel.njk.bean.PestsGalleryBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.pests.PestsDetailsActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MainQuestionSearchResultActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;


    private MainQuestionSearchResultAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private int pageIndex = 1; // 索引，代表当前第几页数据
    private String searchKey; // key of the search whose first page is shown; later pages use it
    private boolean isHasMore; // 是否有更多数据
    private boolean isLoading; // 通过标志判断是否正在加载数据
    private int requestSeq; // 最近一次请求的序号，只处理最新请求的返回
    /**
     * The adapter receives this same list instance, so it is changed in place and then refreshed
     * with notifyDataSetChanged. After a response with results, its last element is null, which
     * the adapter uses as a footer slot.
     */
    private List<MainQuestionBean.InformationBean.ListBean> beans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_question_search_result);
        ButterKnife.bind(this);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // If this extra is missing or blank, the first search shows the empty-input toast and
        // sends no request.
        String name = getIntent().getStringExtra("name");
        etSearch.setText(name);

        iv_cancel.setOnClickListener(view -> {
            etSearch.setText("");
        });

        loadMoreListener();
        search();
    }

    /**
     * Requests page pageIndex, 10 rows per page. Page 1 replaces the list and later pages append
     * to it, with the key of page 1. An empty keyword sends no request.
     */
    private void search() {
        // Later pages reuse the key of page 1, so text typed after page 1 loads does not mix into
        // paging. For example, with page 1 of "y" shown and "x" typed in the box, scrolling still
        // requests page 2 of "y".
        String keyword = pageIndex == 1 ? etSearch.getText().toString().trim() : searchKey;
        // The method returns before requestSeq is incremented, so a request already in flight is
        // still handled.
        if (TextUtils.isEmpty(keyword)) {
            MyToast.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
            return;
        }
        searchKey = keyword;
        multipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("key", keyword);
        params.put("userId", SharedPreferencesUtil.getUserId(this));
        params.put("pageSize", "10");
        params.put("pageNum", pageIndex + "");
        // Each request gets a new number, and both callbacks drop any result whose seq is no
        // longer the latest. This discards a slow page-2 response that arrives after the user has
        // pressed search again.
        final int seq = ++requestSeq;
        OkHttpUtils.get().url(ApiManager.findCommunitySearch).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != requestSeq) return;
                // Rolls the page back so the next scroll retries the same page. For example, if
                // page 3 fails, pageIndex returns to 2 and the next scroll asks for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Clearing the flag lets the scroll listener trigger another load.
                isLoading = false;
                multipleStatusView.showError();

            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) return;
                multipleStatusView.hideLoading();
                try {
                    MainQuestionBean bean = GsonUtils.fromJson(response, MainQuestionBean.class);
                    if (bean.status == 200) {
                        List<MainQuestionBean.InformationBean.ListBean> list = bean.information.info;
                        // Page 1 replaces the list. The footer is added only when there are
                        // results, so an empty first page leaves beans empty.
                        if (pageIndex == 1) {
                            beans.clear();
                            beans.addAll(list);
                            if (beans.size() > 0) {
                                beans.add(null);
                            }
                        } else {
                            // A later page removes the trailing footer, appends the new rows and
                            // adds the footer back, so the footer stays last.
                            if (beans.get(beans.size() - 1) == null) {// 现将footer去除
                                beans.remove(beans.size() - 1);
                            }
                            beans.addAll(list);
                            beans.add(null);
                        }
                        // count is the server's total, and size minus 1 leaves out the footer.
                        // With count 25, after page 2 beans holds 20 rows plus the footer, and 25
                        // > 20 means there is more. After page 3 brings 5 rows, 25 > 25 is false,
                        // so paging stops.
                        isHasMore = !beans.isEmpty() && bean.information.count > beans.size() - 1;
                        // The adapter is built only on the first successful response. Its click
                        // handler reads beans at click time, so it also sees rows from later
                        // pages.
                        if (mAdapter == null) {
                            mAdapter = new MainQuestionSearchResultAdapter(MainQuestionSearchResultActivity.this, beans,  (position, view1) -> {
                                // arp picks the target screen. "a" opens the question by askId,
                                // "r" opens the research item and "p" opens the pest detail; any
                                // other value does nothing.
                                if (TextUtils.equals("a", beans.get(position).arp)) {
                                    startActivity(new Intent(MainQuestionSearchResultActivity.this, ShequTiwenxiangqing.class).putExtra("TIWEN_ID", beans.get(position).askId + ""));
                                    // Question rows are recorded with the fixed message "1" and
                                    // the askId as the object id.
                                    searchAsk("1", beans.get(position).askId);
                                } else if (TextUtils.equals("r", beans.get(position).arp)) {
                                    Intent intent = new Intent(MainQuestionSearchResultActivity.this, Shopyjsxiangqing.class);
                                    intent.putExtra("ResearchId", beans.get(position).researchId + "");
                                    intent.putExtra("subject", beans.get(position).subject);
                                    intent.putExtra("researchStatus", 2);
                                    startActivity(intent);
                                    searchAsk(beans.get(position).subject, beans.get(position).researchId + "");
                                } else if (TextUtils.equals("p", beans.get(position).arp)) {
                                    Intent intent = new Intent(MainQuestionSearchResultActivity.this, PestsDetailsActivity.class);
                                    // The pest detail screen receives a PestsGalleryBean list
                                    // entry under "details", so the matching fields of the search
                                    // row are copied into one.
                                    PestsGalleryBean.InformationBean.ListBean listBean = new PestsGalleryBean.InformationBean.ListBean();
                                    listBean.galleryId = beans.get(position).galleryId;
                                    listBean.name = beans.get(position).name;
                                    listBean.cropName = beans.get(position).cropName;
                                    listBean.onsetTime = beans.get(position).onsetTime;
                                    listBean.onsetCause = beans.get(position).onsetCause;
                                    listBean.onsetSymptom = beans.get(position).onsetSymptom;
                                    listBean.discern = beans.get(position).discern;
                                    listBean.geoponicsControl = beans.get(position).geoponicsControl;
                                    listBean.chemistryControl = beans.get(position).chemistryControl;
                                    listBean.shareImg = beans.get(position).shareImg;
                                    listBean.browseNum = beans.get(position).browseNum;
                                    listBean.topStatus = beans.get(position).topStatus;
                                    listBean.createTime = beans.get(position).createTime;
                                    listBean.synopsis = beans.get(position).synopsis;
                                    listBean.harmImg = beans.get(position).harmImg;
                                    listBean.coverImg = beans.get(position).coverImg;
                                    listBean.bannerImg = beans.get(position).bannerImg;
                                    listBean.userName = beans.get(position).userName;
                                    intent.putExtra("details", listBean);
                                    startActivity(intent);
                                    searchAsk(beans.get(position).name, beans.get(position).galleryId + "");
                                }
                            });
                            mAdapter.setIsMore(isHasMore);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.setIsMore(isHasMore);
                            mAdapter.notifyDataSetChanged();
                        }
                        // A size of 0 or 1 means there are no real rows, only possibly the footer,
                        // so the empty view is shown instead of the list.
                        if(beans.size() <= 1){
                            multipleStatusView.showEmpty();
                        }else {
                            multipleStatusView.showContent();
                        }
                        isLoading = false;
                    } else {
                        // A non-200 status shows the server message and leaves beans and the
                        // paging fields as they are.
                        MyToast.show(MainQuestionSearchResultActivity.this, bean.message, Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // A parse failure, or an exception thrown while building the list, shows the
                    // error view.
                    multipleStatusView.showError();
                }


            }
        });

    }

    /**
     * Loads the next page when the user scrolls to the end of the list.
     */
    private void loadMoreListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is true when the last adapter position is on screen. For example, with 10
                // rows plus the footer the item count is 11, so it holds when position 10 is
                // visible.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    if (!isHasMore) return;
                    // onScrolled fires many times during one scroll, and this flag keeps those
                    // calls to a single request per page.
                    if (!isLoading) {
                        isLoading = true;
                        // The page is raised before the call so that search requests the next page
                        // with the saved key.
                        pageIndex++;
                        search();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_top_left_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left_back:
                finish();
                break;
            case R.id.tv_search:
                // Resetting to page 1 makes search read the text box and replace the list.
                pageIndex = 1;
                search();
                CommonUtils.hideSoftKeyboard(this);//this表示Activity
                break;
        }
    }

    /**
     * Posts a JSON record of the tapped item, with userId, searchMsg, searchNum "0" and objId, to
     * the search-history endpoint. Both outcomes are ignored, so failures have no effect on the
     * screen.
     */
    private void searchAsk(String searchMsg, String objId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getUserId(this));
        params.put("searchMsg", searchMsg);
        params.put("searchNum", "0");
        params.put("objId", objId);
        OkHttpUtils.postString().url(ApiManager.addSearchHistory).mediaType(MediaType.parse("application/json; charset=utf-8")).
                content(GsonUtils.toJson(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });


    }
}
