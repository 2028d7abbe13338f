/*
 * Shows a paged list of articles, ten per request, filtered by area only when an area id is set.
 * The base class calls initView and later, once the fragment is visible, initData. initData reads
 * the area id from the arguments and requests page 1. Each successful response replaces the
 * adapter data (page 1) or appends to it (later pages), and the shared pageIndex and isHasMore
 * decide whether scrolling asks for the next page. A failed later page rolls pageIndex back so
 * that page is requested again. Tapping an item opens a detail screen, and the search bar opens
 * the search history screen.
 */
package com.braberel.njk.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.ArticlePageAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.ArticlePageBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.article.ArticleSearchHistoryActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ArticleFragment  extends BaseLoadFragment implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    private ArticlePageAdapter mAdapter;
    /**
     * 1-based number of the page last requested; raised before a load-more request and lowered
     * again when that request fails or returns a non-200 status.
     */
    private int pageIndex = 1;
    /**
     * Set on each 200 response to whether the server's total page count is greater than pageIndex;
     * read by onLoadMoreRequested.
     */
    private boolean isHasMore;
    private String articleAreaId;//专区id
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;


    public ArticleFragment() {
    }

    /**
     * initData overwrites this value whenever arguments are present, and sets it to null if they
     * lack the "articleAreaId" key.
     */
    public ArticleFragment(String articleAreaId) {
        this.articleAreaId = articleAreaId;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) articleAreaId = getArguments().getString("articleAreaId");
        findArticleList();
    }

    @Override
    protected void initView(View rootView) {
        initAdapter();
    }

    private void initAdapter() {
        // The null check makes repeated calls keep the first adapter and listeners instead of
        // binding them twice.
        if (mAdapter == null) {
            mAdapter = new ArticlePageAdapter(R.layout.article_list_item);
            rvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
            rvArticle.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, rvArticle);
        }
    }

    private void findArticleList() {
        Map<String, String> map = new HashMap<>();
        // A null or empty id leaves the parameter out, so the request is not filtered by area.
        if (!TextUtils.isEmpty(articleAreaId)){
            map.put("articleAreaId", articleAreaId);
        }
        map.put("pageSize", "10");
        map.put("pageNum", pageIndex + "");
        map.put("userId", SharedPreferencesUtil.getUserId(mActivity));
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .tag(this)
                .url(ApiManager.findArticleList)
                .params(map);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The response can arrive after the view fields were cleared; a null status view
                // means there is nothing left to update.
                if (multipleStatusView == null)
                    return;
                // A failed later page keeps the rows already shown and lets the user retry the
                // same page; a failed first page has nothing to show, so the error view appears.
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
                if (multipleStatusView == null)
                    return;
                multipleStatusView.hideLoading();
                try {
                    ArticlePageBean add = GsonUtils.fromJson(response, ArticlePageBean.class);
                    if (add.status==200) {
                        if (mAdapter != null)
                            mAdapter.loadMoreComplete();
                        // Example: pages = 3 and pageIndex = 3 gives false, so the footer is ended
                        // and the next scroll only calls loadMoreEnd.
                        isHasMore = add.information.pages > pageIndex;
                        if (!isHasMore)
                            mAdapter.loadMoreEnd();
                        //添加数据
                        if (pageIndex == 1)
                            mAdapter.setNewData(add.information.list);
                        else
                            mAdapter.addData(add.information.list);
                        //控制显示view
                        if (mAdapter.getData().size() == 0)
                            multipleStatusView.showEmpty();
                        else
                            multipleStatusView.showContent();
                    } else {
                       // A non-200 status shows the server message. A later page is rolled back
                       // for retry, and the status view is left as it was.
                       MyToast.show(mActivity,add.message,0);
                       if (pageIndex > 1) {
                           pageIndex--;
                           mAdapter.loadMoreFail();
                       }
                    }
                } catch (Exception e) {
                    // Catches parse failures and null fields, and shows the error view even when
                    // earlier pages are already on screen.
                    multipleStatusView.showError();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // isHasMore comes from the last good response, so before the first one arrives it is false
        // and load-more only ends the footer.
        if (isHasMore) {
            pageIndex++;
            findArticleList();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, Shopyjsxiangqing.class);
        // position indexes the adapter's own data list. researchId is sent as a string, and
        // researchStatus is always 2 from this screen.
        intent.putExtra("ResearchId", mAdapter.getData().get(position).researchId+"");
        intent.putExtra("subject",mAdapter.getData().get(position).subject);
        intent.putExtra("researchStatus",2);
        startActivity(intent);
    }

    @Override
    protected int getFragmentViewId() {
        return R.layout.fragmen_tarticle;
    }

    @OnClick(R.id.ll_search)
    public void onClick(){
        Intent intent=new Intent(mActivity,ArticleSearchHistoryActivity.class);
        intent.putExtra("type",0);
        startActivity(intent);
    }

    /**
     * Returns the first loaded article's share image, or an empty string when there is no adapter
     * or no data yet.
     */
    public String getShareImgUrl() {
        if (mAdapter!=null&&mAdapter.getData().size()>0){
            return mAdapter.getData().get(0).shareImg;
        }
        return "";
    }
}
