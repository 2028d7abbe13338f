/*
 * Shows a paged list of the user's coupons from ApiManager.MyCoupon, requested with status 1, in a
 * RecyclerView fed by a BaseQuickAdapter. onActivityCreated builds the adapter in initView before
 * initData requests page 1; the order matters because the response callbacks call adapter methods.
 * Each response updates pageTotal and toggles the empty-state views, and a main-thread Handler
 * then replaces or appends the list. pageIndex, pageTotal and array are shared by the request
 * callbacks, the handler and the load-more listener.
 */
package com.braberel.njk.view.mexiangguan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Kyongyhq;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class Meguoqiyhq extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{
     @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.appliukong)
    LinearLayout appliukong;
    @BindView(R.id.ll_zanwu)
    LinearLayout ll_zanwu;
    private View rootView;
    private CustomAdapter adapter;
    /**
     * 1-based page number sent as pageNum. It is advanced before a load-more request and stepped
     * back by onExcption when that request fails, so a retry asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count reported by the server. It starts at 1 so that a load-more arriving before the
     * first response ends the list instead of fetching.
     */
    private int pageTotal = 1;
    /**
     * Holds only the most recently fetched page, not the full list; the adapter keeps the
     * accumulated items.
     */
    private ArrayList<Kyongyhq> array = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.yhqactivity, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onActivityCreated, so the EventBus registration lasts as
        // long as the view does.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

/* * 获取数据 */
    private void initData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.MyCoupon)
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", pageIndex + "")
                .addParams("status", 1+"")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                try {
                                    // A missing or non-numeric pages value falls back to a single
                                    // page rather than failing the whole response.
                                    pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                                } catch (Exception e) {
                                    pageTotal=1;
                                }

                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                ll_zanwu.setVisibility(View.VISIBLE);
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(final String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Rolls back the increment done in onLoadMoreRequested. Page 1 is never
                        // decremented, so pageIndex stays at 1 or above.
                        if (pageIndex > 1) pageIndex--;
                        MyToast.show(getActivity(), message, 0);
                    }

                    public void onSuccess(String content) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();

                        JSONArray jsonArray = new JSONArray(content);
                        Type type = new TypeToken<ArrayList<Kyongyhq>>() {
                        }.getType();
                        array = GsonUtils.fromJson(jsonArray.toString(), type);
                        // An empty page switches the background and shows the no-data image and
                        // label; a non-empty page restores the other background and hides them.
                        if (array.size()==0){
                            appliukong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            iv_meishuju.setVisibility(View.VISIBLE);
                            ll_zanwu.setVisibility(View.VISIBLE);
                        }else {
                            appliukong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                            iv_meishuju.setVisibility(View.GONE);
                            ll_zanwu.setVisibility(View.GONE);
                        }
                        // The adapter update is deferred to the handler, which runs it later on
                        // the main thread and reads the shared array field.
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Created as a field with the no-argument constructor, so it uses the looper of the thread
     * that constructs the fragment. What 1 is the only message handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                // Page 1 replaces the adapter's data; later pages append to what is already shown.
                if (pageIndex == 1) {
                    adapter.setNewData(array);
                } else {
                    adapter.addData(array);
                }

            }
        }
    };
    @Override
    public void onLoadMoreRequested() {
        // Example: with pageTotal 3, pages 2 and 3 are fetched in turn, and at pageIndex 3 the
        // next call reaches loadMoreEnd(). With pageTotal 1, loadMoreEnd(true) also hides the end
        // footer. A pageTotal of 0 or less reaches neither call.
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


/* * 初始化View */
    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomAdapter(R.layout.guoqiyhqitem);
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested when the
        // user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
    }

    private class CustomAdapter extends BaseQuickAdapter<Kyongyhq, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Kyongyhq item) {
            TextView tv_jqian = helper.getView(R.id.tv_jqian);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_fanwei = helper.getView(R.id.tv_fanwei);
            TextView tv_time = helper.getView(R.id.tv_time);
            LinearLayout ll_ghbj = helper.getView(R.id.ll_ghbj);
            tv_name.setText(item.getCouponExplain());
            // With a null subMoney the amount view is left untouched. Otherwise the value goes
            // through its string form to a Double, and CommonUtils.doubleTrans1 formats it after
            // the yuan sign.
            if (item.getSubMoney()!=null){
                tv_jqian.setText("￥"+ CommonUtils.doubleTrans1(Double.valueOf(item.getSubMoney()+"")));
            }
            tv_fanwei.setText("范围: " + item.getCouponScope());
            tv_time.setText("期限: " + item.getCreateTime()+"至"+item.getEndTime());

        }

    }

}
