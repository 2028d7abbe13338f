/*
 * Shows a paged list of live rooms for the stored user inside a MultipleStatusView, fetching pages
 * of 10 over HTTP. onActivityCreated runs initView, which creates the adapter and hooks up
 * load-more, and only then initData, whose callbacks depend on that adapter. Load-more calls
 * onLoadMoreRequested, which advances pageIndex and calls initData again. Each response sets
 * pageTotal and either replaces the list (page 1) or appends to it (later pages), while a failure
 * steps pageIndex back. Tapping a row opens LivingRoomActivity with that room's ids and name.
 */
package com.braberel.njk.view.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.LiveRoomBean;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.fragment.BaseFragment;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * desc : 我的直播室现在所在的
 */

public class MyLiveRoomFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_zhuangtai)
    LinearLayout ll_zhuangtai;
    /**
     * The inflated layout, returned from onCreateView and used as the binding root.
     */
    private View rootView;
    private CustomAdapter adapter;
    /**
     * 1-based number of the page last requested; it is sent as pageNum.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful response; starting at 1 means a load-more before any
     * response ends the list with the footer hidden.
     */
    private int pageTotal = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        rootView = View.inflate(getActivity(), R.layout.fragment_status_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    private void initData() {
        // The loading state is shown for every request, including load-more pages.
        multipleStatusView.showLoading();
        OkHttpUtils
                .get()
                .url(ApiManager.myLive)
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onException("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            LiveRoomBean bean = GsonUtils.fromJson(response, LiveRoomBean.class);
                            if (bean.status == 200) {
                                // pageTotal is refreshed on every success, so the end check in
                                // onLoadMoreRequested uses the latest count.
                                pageTotal = bean.information.pages;
                                multipleStatusView.hideLoading();
                                // Ends the load-more spinner before the new rows are added.
                                adapter.loadMoreComplete();
                                //请求数据成功
                                if (bean.information.list.size() == 0) {
                                    iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                                    ll_zhuangtai.setVisibility(View.VISIBLE);
                                    iv_meishuju.setVisibility(View.VISIBLE);
                                } else {
                                    ll_zhuangtai.setVisibility(View.GONE);
                                    iv_meishuju.setVisibility(View.GONE);
                                }
                                // Page 1 replaces the adapter's data; any later page is appended
                                // after the existing rows.
                                if (pageIndex == 1) {
                                    adapter.setNewData(bean.information.list);
                                } else {
                                    adapter.addData(bean.information.list);
                                }
                            } else {
                                onException(bean.message);
                            }
                        } catch (Exception e) {
                            onException("网络请求失败");
                        }


                    }


                    public void onException(String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Steps back so the failed page is requested again next time: if page 3
                        // fails, pageIndex returns to 2 and the next load-more asks for 3 again.
                        // pageIndex is never stepped below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }

                        MyToast.show(getActivity(), message, Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 4 and pageIndex 4, no request is made and loadMoreEnd shows the end
        // footer; with pageTotal 1 the footer is hidden instead. A pageTotal of 0 or less matches
        // no branch.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else if (pageTotal > 1) {
            adapter.loadMoreEnd();
        } else if (pageTotal == 1) {
            adapter.loadMoreEnd(true);//true is gone,false is visible
        }
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before initData runs, because its callbacks call loadMoreComplete
        // on it.
        adapter = new CustomAdapter(R.layout.layout_live_room_item);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
    }


    private class CustomAdapter extends BaseQuickAdapter<LiveRoomBean.InformationBean.ListBean, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LiveRoomBean.InformationBean.ListBean item) {
            ImageView icon = helper.getView(R.id.iv_live_room_icon);
            TextView nameView = helper.getView(R.id.tv_live_room_name);
            TextView timeView = helper.getView(R.id.tv_live_room_time);
            // A fresh listener is set on every bind, so the click always carries the current row's
            // item.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's liveName is passed under the key "title"; liveId, userId and
                    // liveRoomId keep their own names.
                    Intent intent = new Intent(getActivity(), LivingRoomActivity.class);
                    intent.putExtra("liveId", item.liveId);
                    intent.putExtra("userId", item.userId);
                    intent.putExtra("title", item.liveName);
                    intent.putExtra("liveRoomId", item.liveRoomId);
                    startActivity(intent);
                }
            });
            // Text and image are filled only while the bound views are still set; unbind nulls
            // multipleStatusView.
            if (multipleStatusView != null) {
                timeView.setText("创建时间：" + item.createTime);
                // The name is liveName followed by a fixed label and the crop value in full-width
                // brackets.
                nameView.setText(item.liveName+"示范圈（"+item.crop+"）");
                GlideLoadUtils.getInstance().glideLoad(getActivity(), item.img, icon, true);
            }

        }
    }

}
