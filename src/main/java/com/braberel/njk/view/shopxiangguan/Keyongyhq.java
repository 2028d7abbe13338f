/*
 * Shows the coupons that can be used on one order and hands the chosen one back to the screen that
 * opened it. onCreate reads the order id from the launching intent under "orderInfoId", then posts
 * it with the stored user id to the verify-order endpoint. The information.couponEntities array in
 * the reply is parsed with Gson into the shared array field, and a handler message passes that
 * list to the adapter, which colours each row by how near its end date is. Tapping a row returns
 * the coupon's amount and id and closes the screen. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and a "refulsh_shop_list" event reloads the list.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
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
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Kyongyhq;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class Keyongyhq extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_activity_kehuguanli_search)
    EditText etActivityKehuguanliSearch;
    @BindView(R.id.tv_activity_kehuguanli_paixu)
    TextView tvActivityKehuguanliPaixu;
    @BindView(R.id.ll_activity_kehuguanli_bg)
    LinearLayout llActivityKehuguanliBg;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.ll_zanwu)
    LinearLayout ll_zanwu;
    /**
     * Created in initView; the handler calls setNewData on it, so initView must run before
     * initData, as onCreate orders them.
     */
    private CustomAdapter adapter;

    /**
     * Paging counters read by onLoadMoreRequested; the refresh event puts pageIndex back to 1.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    /**
     * Set from a clicked view's tag in onPopwin.
     */
    private int status = 0;

    DecimalFormat df = new DecimalFormat("0.00");

    private String today;

    /**
     * Each successful reply replaces this list rather than appending to it; the handler and the
     * item click both read it through the adapter.
     */
    private ArrayList<Kyongyhq> array = new ArrayList<>();
    private String orderInfoId;

    /**
     * Message 1 pushes the latest parsed list into the adapter; other message codes do nothing.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.setNewData(array);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tongyongactivity);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        // Read before initData, because the request sends this value as a parameter.
        orderInfoId = getIntent().getStringExtra("orderInfoId");
        time();
        initTitleBar();
        initView();
        initData();
    }


    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("可用优惠券");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.kyyhqitem);
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the array last passed to
                // setNewData.
                List<Kyongyhq> data = adapter.getData();
                Kyongyhq item = data.get(position);
                Intent intent = new Intent();
                // Both extras are sent as strings built by concatenation, so an amount of 5.0
                // arrives as "5.0".
                intent.putExtra("jian", "" + item.getSubMoney());
                intent.putExtra("ID", "" + item.getCouponId());
                // The opener must match result code 66, not RESULT_OK, to read "jian" and "ID".
                setResult(66, intent);
                finish();
            }
        });
    }


    private void initData() {

        // Each callback path below hides the loader again, through onExcption on failure or
        // onSuccess on success.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.VerifyOrderInfo)
                .addParams("orderInfoId", orderInfoId)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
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
                            JSONObject object = new JSONObject(response);
                            if ("200".equals(object.getString("status"))) {
                                onSuccess(object.getJSONObject("information").getJSONArray("couponEntities").toString());
                            } else {
                                // A non-200 status shows the server's message as a toast and keeps
                                // the empty-list layout hidden.
                                onExcption(object.getString("message"));
                                ll_zanwu.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // Reached when the status, information or couponEntities keys are
                            // missing, or when onSuccess fails to parse the array.
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();
                        MyToast.show(getApplicationContext(), message, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String result) throws JSONException {
                        multipleStatusView.hideLoading();
                        JSONArray array1 = new JSONArray(result);
                        // The TypeToken keeps the generic element type, so Gson builds Kyongyhq
                        // objects rather than plain maps.
                        Type type = new TypeToken<ArrayList<Kyongyhq>>() {
                        }.getType();
                        array = (ArrayList<Kyongyhq>) GsonUtils.fromJson(array1.toString(), type);
                        // An empty couponEntities array shows the empty-list layout, while the
                        // adapter still receives the empty list.
                        if (array.size() == 0) {
                            ll_zanwu.setVisibility(View.VISIBLE);
                        } else {
                            ll_zanwu.setVisibility(View.GONE);
                        }
                        handler.sendEmptyMessage(1);
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // pageTotal starts at 1 and the shown code never raises it, so with pageIndex at 1 this
        // branch is not taken and the else branch ends paging.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            } else if (pageTotal == 1) {
                // With true, BaseQuickAdapter hides the load-more footer instead of showing its
                // end text.
                adapter.loadMoreEnd(true);
            }
        }
    }

    private void time() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
    }


    public void onPopwin(View view) {
        // The tag must be a decimal integer string; a non-numeric tag throws NumberFormatException
        // before any reload happens.
        status = Integer.valueOf(view.getTag().toString());
        initData();
    }


    /**
     * Binds one coupon to the kyyhqitem layout: amount, description, scope, validity period and a
     * background chosen by days left.
     */
    private class CustomAdapter extends BaseQuickAdapter<Kyongyhq, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, Kyongyhq item) {

            TextView tv_tab01 = helper.getView(R.id.tv_jqian);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_fanwei = helper.getView(R.id.tv_fanwei);
            TextView tv_time = helper.getView(R.id.tv_time);

            LinearLayout ll_ghbj = helper.getView(R.id.ll_ghbj);

            Date date = null;
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Time time = new Time();
                time.setToNow();
                // Time.month is zero-based, so month index 2 becomes 3, and the text built below
                // reads year-03-day, which the lenient yyyy-MM-dd parser accepts.
                int month = time.month + 1;

                date = simpleDateFormat.parse(time.year + "-0" + month + "-" + time.monthDay);
                Date date2 = simpleDateFormat.parse(item.getEndTime());
                // Integer division truncates to whole days: an end date 45 days away gives 45 and
                // the standard background, 10 days gives the near-expiry one, and a past end date
                // gives a negative value, which is also below 30.
                long day = (date2.getTime() - date.getTime()) / (24 * 60 * 60 * 1000);
                LogUtils.e(time.year + "-0" + month + "-" + time.monthDay + "wxxxx");
                LogUtils.e(day + "wxxxx");
                // coupons expiring within 30 days get a different background
                if (day < 30) {
                    ll_ghbj.setBackground(getResources().getDrawable(R.mipmap.bg_jjgq));
                } else {
                    ll_ghbj.setBackground(getResources().getDrawable(R.mipmap.bg_w));
                }

            } catch (Exception e) {
                // A null or unparsable end time lands here and gets the standard background.
                ll_ghbj.setBackground(getResources().getDrawable(R.mipmap.bg_w));
            }


            tv_name.setText(item.getCouponExplain());
            // The amount goes through a string so that Double.valueOf accepts either a number or
            // numeric text from the bean before doubleTrans1 formats it.
            tv_tab01.setText("￥" + CommonUtils.doubleTrans1(Double.valueOf("" + item.getSubMoney())));
            tv_fanwei.setText("范围: " + item.getCouponScope());
            // Shows the period as the create time, then 至, then the end time, as raw strings from
            // the bean.
            tv_time.setText("期限: " + item.getCreateTime() + "至" + item.getEndTime());


        }

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The tag must match the poster's tag exactly; the posted string itself is ignored.
     */
    @Subscriber(tag = "refulsh_shop_list")
    private void onRefulsh(String event) {
        pageIndex = 1;
        // Re-runs the whole request; the reply replaces the list instead of adding to it.
        initData();
    }
}
