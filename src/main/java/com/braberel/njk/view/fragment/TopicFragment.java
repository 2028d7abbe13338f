/*
 * Shows a paged, pull-to-refresh list of topics fetched with OkHttpUtils, ten items per request.
 * When the view is created, the cached first page (if any) is displayed at once, and page 1 is
 * then requested. Each successful response replaces mList with that page alone. initAdapter then
 * resets the adapter for page 1 or appends for later pages. pageNum, isLoadMore and isUnBinder are
 * shared between the UI callbacks and the network callback: load-more raises pageNum, refresh and
 * becoming visible reset it to 1, and failures roll it back by one.
 */
package com.braberel.njk.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.adapter.TopicListAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.TopicBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class TopicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Inflated and bound only on the first onCreateView; later calls return the same view tree
     * without binding again.
     */
    private View rootView;
    /**
     * Set in onDestroyView so that responses arriving after the view is gone are dropped; reset to
     * false when the view is created again.
     */
    private boolean isUnBinder;
    @BindView(R.id.rv_topic_list)
    RecyclerView rvTopicList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * 1-based page sent as the pageNum query parameter; initAdapter also reads it to choose
     * between replacing and appending.
     */
    private int pageNum=1;
        /**
         * Derived from the server's page count, e.g. pages=3 with pageNum=2 gives true, pageNum=3
         * gives false.
         */
        private boolean isLoadMore;
    /**
     * Holds only the items of the most recent page; the accumulated list lives in the adapter.
     */
    private List<TopicBean.InformationBean.ListBean> mList=new ArrayList<>();
    private TopicListAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_topic, container, false);
            ButterKnife.bind(this, rootView);
        }

        // Needed because rootView may be reused after onDestroyView set the flag.
        isUnBinder = false;
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        // a cached list is shown while page 1 is loaded from the server
        String activityList = SharedPreferencesUtil.getActivityList(mActivity);
        if(TextUtils.isEmpty(activityList)){
            getListData();
        }else {
            TopicBean topicBean = GsonUtils.fromJson(activityList, TopicBean.class);
            mList=topicBean.information.list;
            // Paging state is reset so initAdapter treats the cached data as page 1 and calls
            // setNewData.
            pageNum=1;
            isLoadMore = false;
            if(mAdapter!=null){
                mAdapter.loadMoreComplete();
            }
            initAdapter();
            getListData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isUnBinder=true;
    }

    @Override
    public void onRefresh() {
        pageNum=1;
        getListData();
    }

    private void getListData() {
        OkHttpUtils.get().tag(this)
                .url(ApiManager.showResearchList)
                .addParams("pageNum",pageNum + "")
                .addParams("pageSize", "10")
                .addParams("userId", SharedPreferencesUtil.getUserId(mActivity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Skips both success and error handling once the view is destroyed.
                        if(isUnBinder)return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Status is compared as a string; any other value shows the server's
                            // message field through the error path.
                            if ("200".equals(status)) {
                                // Only page 1 is cached, so the cache always holds the first page.
                                if(pageNum==1)SharedPreferencesUtil.setActivityList(mActivity,response);
                                TopicBean topicBean = GsonUtils.fromJson(response, TopicBean.class);
                                mList=topicBean.information.list;
                                isLoadMore = topicBean.information.pages>pageNum;

                                if(mAdapter!=null){
                                    mAdapter.loadMoreComplete();
                                }
                                initAdapter();
                            } else {
                                String message = jsonObject.getString("message");
                                onExcption(message);
                            }
                        } catch (Exception e) {
                            // Any parse failure, including a missing field or a null information
                            // object, ends here and is handled like a network error.
                            onExcption("网络请求失败");
                        }
                    }

                    // Rolls back paging and the spinners, then shows the message as a toast.
                    public void onExcption(String message) {
                        notifyError();
                        MyToast.show(mActivity, message, 0);
                    }
                });
    }

    /**
     * The adapter and layout manager are created once, on the first data to arrive, and the
     * load-more listener is registered only then.
     */
    private void initAdapter() {
        if(mAdapter==null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            mAdapter = new TopicListAdapter(R.layout.topic_layout_item,mActivity);

            rvTopicList.setLayoutManager(linearLayoutManager);
            rvTopicList.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this,rvTopicList);
        }
        refreshLayout.setRefreshing(false);
            // Page 1 replaces the adapter's data; later pages are appended after the items already
            // shown.
            if(pageNum==1) {
                mAdapter.setNewData(mList);
            }else {
                mAdapter.addData(mList);
            }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads from page 1.
        if(!hidden){
            pageNum=1;
            getListData();
        }
        super.onHiddenChanged(hidden);
    }



    /**
     * Undoes the pageNum increment so the failed page is requested again, e.g. a failure on page 3
     * leaves pageNum at 2; page 1 is never decremented.
     */
    private void notifyError() {
        if(isUnBinder)return;

        if(pageNum>1)pageNum--;
        refreshLayout.setRefreshing(false);

        // loadMoreEnd marks the list as finished, so no further load-more is requested after an
        // error.
        if(mAdapter!=null){
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // mAdapter is non-null here because this listener is registered only inside initAdapter.
        if(isLoadMore) {
            pageNum++;
            getListData();
        }else {
            mAdapter.loadMoreEnd();
        }
    }
}
