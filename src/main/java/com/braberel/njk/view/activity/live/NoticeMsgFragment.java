/*
 * Shows a paged list of notices about deleted comments or questions for the stored user, 10 per
 * page, requested from findNewsList with status "0". onCreateView binds the views and keeps the
 * Unbinder, onActivityCreated builds the adapter and loads page 1, and onDestroyView releases the
 * bindings. Successful replies replace the rows on page 1 and append on later pages.
 * onLoadMoreRequested advances pageIndex up to pageTotal. Each row shows an unread marker and an
 * HTML message built from the notice fields.
 */
package com.braberel.njk.view.activity.live;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.NoticeMsgBean;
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

public class NoticeMsgFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private CustomAdapter adapter;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * 1-based page sent as pageNum; lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last 200 reply. Its start value of 1 makes an early load-more end the
     * list at once.
     */
    private int pageTotal = 1;
    private View rootView;
    /**
     * Kept so onDestroyView can release the bindings; unbinding nulls multipleStatusView, which
     * the null checks in the callbacks and in convert then detect.
     */
    private Unbinder unbinder;
    /**
     * Holds only the most recent page's rows; each success replaces it, and the adapter keeps the
     * accumulated list.
     */
    private List<NoticeMsgBean.InformationBean.ListBean> array = new ArrayList<>();
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_zhuangtai)
    LinearLayout ll_zhuangtai;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_status_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder after use makes a repeated onDestroyView skip unbind, which would
        // otherwise throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        // Shown for every page; each path in the callback hides it again while the views exist.
        multipleStatusView.showLoading();
        OkHttpUtils
                .get()
                .url(ApiManager.findNewsList)
                .addParams("njkUserId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", pageIndex + "")
                .addParams("status", "0")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            // Checked before parsing, so a reply arriving after onDestroyView is
                            // ignored entirely.
                            if (multipleStatusView != null) {
                                NoticeMsgBean noticeMsgBean = GsonUtils.fromJson(response, NoticeMsgBean.class);
                                if (noticeMsgBean.status == 200) {
                                    // Updated first so the next onLoadMoreRequested uses the
                                    // server's page count.
                                    pageTotal = noticeMsgBean.information.pages;
                                    multipleStatusView.hideLoading();
                                    adapter.loadMoreComplete();
                                    array = noticeMsgBean.information.list;
                                    if (array.size() == 0) {
                                        iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                                        ll_zhuangtai.setVisibility(View.VISIBLE);
                                        iv_meishuju.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_zhuangtai.setVisibility(View.GONE);
                                        iv_meishuju.setVisibility(View.GONE);
                                    }
                                    // Example: pageIndex 2 appends its rows after page 1's, while
                                    // page 1 replaces whatever the adapter held.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(array);
                                    } else {
                                        adapter.addData(array);
                                    }
                                } else {
                                    // Unlike the error path, a non-200 status does not show a
                                    // toast.
                                    multipleStatusView.hideLoading();
                                    adapter.loadMoreComplete();
                                    // Example: a failed page 3 request sets pageIndex back to 2 so
                                    // the next scroll retries page 3.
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

                    // Failure handler for network errors and parse exceptions: it stops the
                    // spinner, ends the load-more state, rolls back a later page and shows the
                    // message as a toast.
                    public void onExcption(String errorMsg) {
                        if (multipleStatusView != null) {
                            multipleStatusView.hideLoading();
                            adapter.loadMoreComplete();
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            MyToast.show(getActivity(), errorMsg, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 2: the first call loads page 2, and the next finds 2 < 2 false and shows
        // the end view through loadMoreEnd(). A single page calls loadMoreEnd(true) to hide it,
        // and pageTotal 0 matches no branch.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else if (pageTotal > 1) {
            adapter.loadMoreEnd();
        } else if (pageTotal == 1) {
            adapter.loadMoreEnd(true);
        }
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomAdapter(R.layout.notice_msg_item);
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

            }
        });
    }

    /**
     * Inner class, so convert can check the fragment's multipleStatusView before filling views.
     */
    private class CustomAdapter extends BaseQuickAdapter<NoticeMsgBean.InformationBean.ListBean, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeMsgBean.InformationBean.ListBean item) {
            TextView tv_notice_name = (TextView) helper.getView(R.id.tv_notice_name);
            TextView tv_notice_msg = (TextView) helper.getView(R.id.tv_notice_msg);
            TextView tv_notice_title = (TextView) helper.getView(R.id.tv_notice_title);
            TextView tv_xiaoxi = (TextView) helper.getView(R.id.tv_xiaoxi);
            LinearLayout ll_notice_title = (LinearLayout) helper.getView(R.id.ll_notice_title);

            // Only clickStatus "0" shows the tv_xiaoxi marker; other values, including null, hide
            // it.
            if (TextUtils.equals(item.clickStatus, "0")) {
                tv_xiaoxi.setVisibility(View.VISIBLE);
            } else {
                tv_xiaoxi.setVisibility(View.GONE);
            }
            if (multipleStatusView != null) {
                tv_notice_name.setText(item.createTime);
                String mes="";
                // Status "1" or "2" selects the comment wording; any other value, including null,
                // selects the question wording.
                if ((TextUtils.equals(item.status,"1")) || (TextUtils.equals(item.status,"2"))) {
                     // commentMes is wrapped in a colored font tag and followed by the reason in
                     // msg. A null field is concatenated as the text "null".
                     mes =
                            "您参与的评论<font color=#4AB887>" +
                                    item.commentMes +
                                    "</font>" +
                                    "因为" +
                                    item.msg +
                                    "已被删除";
                }else {
                     mes =
                            "您发起的提问<font color=#4AB887>" +
                                    item.commentMes +
                                    "</font>" +
                                    "因为" +
                                    item.msg +
                                    "已被删除";
                }

                // API 24 and later need the mode argument; older versions only have the
                // one-argument Html.fromHtml.
                tv_notice_msg.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(mes, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(mes));
                // The title row is hidden when title is null or empty, so recycled rows do not
                // keep a previous title.
                if (TextUtils.isEmpty(item.title)) {
                    ll_notice_title.setVisibility(View.GONE);
                } else {
                    tv_notice_title.setText(item.title);
                    ll_notice_title.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
