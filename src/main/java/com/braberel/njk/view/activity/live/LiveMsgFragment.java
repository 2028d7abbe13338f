/*
 * Shows a paged list of reply messages tied to live sessions, fetched from the server and rendered
 * in a RecyclerView with scroll-to-end paging. onActivityCreated registers with EventBus, builds
 * the adapter in initView, then calls initData for page 1, and onLoadMoreRequested advances
 * pageIndex and calls initData again. The request callback and the load-more handler share
 * pageIndex and pageTotal. A failed or non-200 response rolls pageIndex back, so the next
 * load-more asks for the same page again. initView must run before initData because every callback
 * path calls adapter.loadMoreComplete.
 */
package com.braberel.njk.view.activity.live;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.LiveNewsBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class LiveMsgFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_zhuangtai)
    LinearLayout ll_zhuangtai;
    private CustomAdapter adapter;
    /**
     * 1-based page number sent as pageNum; the value 1 makes a response replace the list, and any
     * higher value makes it append.
     */
    private int pageIndex = 1;
    /**
     * Page count reported by the server; starting at 1 makes load-more treat the list as a single
     * page until a response says otherwise.
     */
    private int pageTotal = 1;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Holds only the most recently received page, reassigned on each response; the accumulated
     * rows live in the adapter.
     */
    private List<LiveNewsBean.InformationBean.ListBean> array = new ArrayList<>();// 数据源

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_status_list, null);
        // The Unbinder is kept so onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the network callback checks
        // multipleStatusView before touching any view and drops responses that arrive after the
        // view is gone.
        unbinder.unbind();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    private void initData() {
        // The loading state is shown for every request, including load-more pages.
        multipleStatusView.showLoading();
        // GET with the stored userId, pageNum from pageIndex and a fixed pageSize of 10; after two
        // load-more calls, for example, pageNum is "3".
        OkHttpUtils
                .get()
                .url(ApiManager.appLiveNews)
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures share onExcption with parse failures, so both undo
                        // the page increment.
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            // Malformed JSON or a missing information object throws here and is
                            // handled by the catch below.
                            LiveNewsBean bean = GsonUtils.fromJson(response, LiveNewsBean.class);
                            if (multipleStatusView != null) {
                                if (bean.status == 200) {
                                    // pageTotal is refreshed on every successful page, so
                                    // onLoadMoreRequested always compares against the latest
                                    // count.
                                    pageTotal = bean.information.pages;
                                    multipleStatusView.hideLoading();
                                    adapter.loadMoreComplete();
                                    array = bean.information.list;
                                    // An empty page shows the blank placeholder, and any non-empty
                                    // page hides it.
                                    if (array.size() == 0) {
                                        iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                                        ll_zhuangtai.setVisibility(View.VISIBLE);
                                        iv_meishuju.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_zhuangtai.setVisibility(View.GONE);
                                        iv_meishuju.setVisibility(View.GONE);
                                    }
                                    // Page 1 replaces the adapter's data; later pages append to
                                    // it.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(array);
                                    } else {
                                        adapter.addData(array);
                                    }
                                } else {
                                    multipleStatusView.hideLoading();
                                    adapter.loadMoreComplete();
                                    // A non-200 status undoes the increment made by
                                    // onLoadMoreRequested; page 1 is never decremented below 1.
                                    if (pageIndex > 1) {
                                        pageIndex--;
                                    }
                                    iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                                    ll_zhuangtai.setVisibility(View.VISIBLE);
                                    iv_meishuju.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // Shared failure path: it ends the loading and load-more states, rolls back
                    // the page and shows the message as a toast, but only while the view is still
                    // bound.
                    public void onExcption(String message) {
                        if (multipleStatusView != null) {
                            multipleStatusView.hideLoading();
                            adapter.loadMoreComplete();
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            MyToast.show(getActivity(), message, 0);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, pageIndex 2 becomes 3 and a request is made; at pageIndex 3
        // no request is made and loadMoreEnd() marks the end. When the whole list fits one page,
        // loadMoreEnd(true) hides the load-more footer instead.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);
            }
        }
    }


    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here, before initData, because the response callbacks call it.
        adapter = new CustomAdapter(R.layout.xiaoxiitem);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(LiveMsgFragment.this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds each reply item to the xiaoxiitem row layout.
     */
    private class CustomAdapter extends BaseQuickAdapter<LiveNewsBean.InformationBean.ListBean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LiveNewsBean.InformationBean.ListBean item) {
            ImageView civ = helper.getView(R.id.civ);
            TextView tv_tixing_title = helper.getView(R.id.tv_tixing_title);
            TextView time = helper.getView(R.id.time);
            TextView title = helper.getView(R.id.title);
            TextView tv_shuoming = helper.getView(R.id.tv_shuoming);
            TextView tv_shuominger = helper.getView(R.id.tv_shuominger);
            TextView message = helper.getView(R.id.message);
            TextView tv_name = helper.getView(R.id.tv_name);

            // Both explanation views are hidden on every bind because rows are recycled.
            tv_shuoming.setVisibility(View.GONE);
            tv_shuominger.setVisibility(View.GONE);
            TextView tv_xiaoxi = helper.getView(R.id.tv_xiaoxi);
            // Binding is skipped once the fragment's view is gone.
            if (multipleStatusView != null) {
                // A delStatus of 1 shows tv_xiaoxi; both branches set visibility so a recycled row
                // never keeps the previous item's state.
                if (item.delStatus == 1) {
                    tv_xiaoxi.setVisibility(View.VISIBLE);
                } else {
                    tv_xiaoxi.setVisibility(View.GONE);
                }
                // The avatar image is not requested while the activity is finishing, and it is
                // drawn circle-cropped.
                if (!getActivity().isFinishing()) {
                    //头像
                    Glide.with(getActivity()).load(item.userImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civ);
                }
                tv_name.setText("示范");
                // Built as HTML so the middle words render in grey; API 24 and above use the
                // flagged overload, older versions use the single-argument one.
                String html = item.replyName+"<font color=#999999>回复了</font>我";
                tv_tixing_title.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY): Html.fromHtml(html));
                time.setText(item.createTime);
                // Plain concatenation: replyName "A", liveName "B" and crop "C" give "AB(C)".
                title.setText(item.replyName+item.liveName+"("+item.crop+")");
                message.setText(item.msg);
                // The listener is set on every bind so a recycled row opens the room of the item
                // it currently shows, passing that item's ids and liveName as the title.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), LivingRoomActivity.class);
                        intent.putExtra("liveId", item.liveId);
                        intent.putExtra("userId", item.userId);
                        intent.putExtra("title", item.liveName);
                        intent.putExtra("liveRoomId", item.liveRoomId);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
