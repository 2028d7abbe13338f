/*
 * Shows the user's coupons, requested with status "0", as a paged list that grows as the user
 * scrolls. initData posts the current page number, reads the total page count, and turns the
 * "list" array into Kyongyhq objects in the shared array field. It then posts a message to the
 * handler, which replaces the adapter data on page 1 and appends on later pages.
 * onLoadMoreRequested raises pageIndex while it is below pageTotal, and every failure path lowers
 * it again so a retry asks for the same page. The adapter is used in the network callbacks, so
 * initView has to run before the first request.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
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
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.shopxiangguan.Shopitemdetail;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MekeyongyhqFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.appliukong)
    LinearLayout appliukong;
    @BindView(R.id.ll_zanwu)
    LinearLayout ll_zanwu;
    private View rootView;
    /**
     * One-based page number sent as pageNum, and it decides whether the handler replaces or
     * appends data.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Taken from the response's "pages" value and reset to 1 when that value cannot be read, which
     * ends paging after the first page.
     */
    private int pageTotal = 1;
    private CustomAdapter adapter;
    /**
     * Holds only the most recently received page, because each response replaces it instead of
     * adding to it.
     */
    private ArrayList<Kyongyhq> array = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container.
        rootView = View.inflate(getActivity(), R.layout.yhqactivity, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so a recreated view
        // registers again without being registered twice.
        EventBus.getDefault().register(this);
        initView();
        // initView has to come first, because the response callbacks call adapter methods and
        // would fail on a null adapter.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        multipleStatusView.showLoading();
        // The page size is sent as the literal "10", and the page number comes from pageIndex when
        // the request is built.
        OkHttpUtils.post().url(ApiManager.MyCoupon)
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", "" + pageIndex)
                .addParams("status", "0")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        try {
                            // A missing "pages" key or a non-numeric value is caught here, so a
                            // bad count never fails the whole response.
                            pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                        } catch (Exception e) {
                            pageTotal = 1;
                        }
                        JSONArray jsonArray = jsonObject.getJSONObject("information").getJSONArray("list");//获取集合数组
                        onSuccess(jsonArray.toString());
                    } else {
                        // A non-200 status is handled as "no data": the spinner and load-more
                        // state are cleared, and the empty placeholder is shown whatever the
                        // current page is.
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Undoes the increment made in onLoadMoreRequested, so the next scroll
                        // asks for the same page again, for example from 3 back to 2.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ll_zanwu.setVisibility(View.VISIBLE);
                        appliukong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                        iv_meishuju.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            // Shared by transport errors and malformed JSON, and only the toast text differs
            // between them.
            public void onExcption(String msg) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                MyToast.show(getActivity(), msg, 0);
            }

            public void onSuccess(String body) throws JSONException {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                JSONArray jsonArray = new JSONArray(body);
                Type type = new TypeToken<ArrayList<Kyongyhq>>() {
                }.getType();
                // Overwrites the shared list with this page's rows, and the handler then reads
                // them from the field.
                array = (ArrayList) GsonUtils.fromJson(jsonArray.toString(), type);
                if (array.size() > 0) {
                    ll_zanwu.setVisibility(View.GONE);
                    appliukong.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                    iv_meishuju.setVisibility(View.GONE);
                    LogUtils.e("走近1+" + pageIndex);
                } else {
                    // An empty result hides nothing on later pages, so scrolling past the end
                    // keeps the rows already loaded and shows the placeholder only when page 1 is
                    // empty.
                    if (array.size() == 0 && pageIndex == 1) {
                        ll_zanwu.setVisibility(View.VISIBLE);
                        appliukong.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                        iv_meishuju.setVisibility(View.VISIBLE);
                        LogUtils.e("走这" + pageIndex);
                    }
                }
                // Data is handed over through the handler, so the adapter update runs on the
                // looper of the thread that built the fragment and not in the callback itself.
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Created with no arguments, so it is tied to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //刷新页面
            if (msg.what == 1) {
                // Page 1 replaces the list, which also clears old rows on a fresh load, and any
                // later page is appended; for example page 2 adds its 10 rows after the first 10.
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
        // With pageTotal 3, scrolling from page 1 moves to 2 and then 3, and the next scroll
        // reaches the else branch.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            // Both inner branches end loading the same way, so any page at or past the total stops
            // further load-more requests.
            if (pageIndex > 1) {
                adapter.loadMoreEnd(true);
            }else {
                if (pageIndex == 1) {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    private void time() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(System.currentTimeMillis());
    }


    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomAdapter(R.layout.kyyhqitem);
        // Attaching the listener with the RecyclerView lets the adapter start loading when the
        // user scrolls to its footer.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Kyongyhq couponBean = (Kyongyhq) adapter.getData().get(position);
                // The coupon's product id list decides where a tap goes: exactly one id opens that
                // product's detail page under "goodid", and zero or several ids open the main tab
                // screen.
                if (couponBean.getProductEntityId().size() > 1) {
                    startActivity(new Intent(getActivity(), MainTabActivity.class));
                } else if (couponBean.getProductEntityId().size() == 1){
                    startActivity(new Intent(getActivity(), Shopitemdetail.class).putExtra("goodid", (String) couponBean.getProductEntityId().get(0)));//跳转到商品详情
                }else{
                    startActivity(new Intent(getActivity(), MainTabActivity.class));
                }
            }
        });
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
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Time time = new Time();
                time.setToNow();
                // Time.month counts from 0, so 1 is added to get the calendar month.
                int i = time.month + 1;
                // Today is parsed back through the same day-only pattern, so both dates are at
                // midnight and their difference divides into whole days.
                Date now = formatter.parse(time.year + "-0" + i + "-" + time.monthDay);
                // days left until the coupon expires
                long m = (formatter.parse(item.getEndTime()).getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
                LogUtils.e(time.year + "-0" + i + "-" + time.monthDay + "wxxxx");
                LogUtils.e(m + "wxxxx");
                // Fewer than 30 days left, including a negative count for an expired coupon, picks
                // the expiring background; for example 10 days left gives m = 10 and bg_jjgq.
                if (m < 30) {
                    ll_ghbj.setBackground(getResources().getDrawable(R.mipmap.bg_jjgq));
                } else {
                    ll_ghbj.setBackground(getResources().getDrawable(R.mipmap.bg_w));
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
                ll_ghbj.setBackground(getResources().getDrawable(R.mipmap.bg_w));
            }
            tv_name.setText(item.getCouponExplain());
            // When no amount is present, tv_jqian is cleared.
            if (item.getSubMoney() != null){
                // The amount goes through its string form to a Double before formatting, so it
                // must print as a number or Double.valueOf throws.
                tv_jqian.setText("￥" + CommonUtils.doubleTrans1(Double.valueOf("" + item.getSubMoney())));
            } else {
                tv_jqian.setText("");
            }
            tv_fanwei.setText("范围: " + item.getCouponScope());
            // The validity line runs from the creation time to the end time, shown as the raw
            // strings from the item.
            tv_time.setText("期限: " + item.getCreateTime() + "至" + item.getEndTime());
        }
    }
}
