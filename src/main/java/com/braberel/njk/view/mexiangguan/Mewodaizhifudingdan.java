/*
 * Shows a paged list of the current user's orders from the MyWaitPay endpoint, ten at a time. It
 * lets the user delete one order or all of them through DelWaitPay, and opens a payment screen for
 * an order. initData requests the page in pageIndex; its callback parses that page into array,
 * switches the blank-state views, and sends message 1 to the handler, which replaces the adapter
 * data on page 1 and appends it on later pages. The adapter's load-more hook advances pageIndex
 * until pageTotal is reached, while deletes and a "shuaxindizhi" event reset pageIndex to 1 and
 * reload. Each row picks one of four panels from its status name and product count, with nested
 * adapters for multi-product orders.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Medingdan;
import com.braberel.njk.view.widget.GlideRoundTransform;
import com.braberel.njk.util.AlertDialogfz;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.shopxiangguan.Shopzhifuactivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements RequestLoadMoreListener so the quick adapter calls onLoadMoreRequested when the list
 * is scrolled to its end; initView hooks the adapter to swipeTarget for this.
 */
public class Mewodaizhifudingdan extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id. tv_zanone)
    TextView tv_zanone;
    @BindView(R.id. tv_zantwo)
            TextView tv_zantwo;
    @BindView(R.id.yinview)
    TextView yinview;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_bj)
    LinearLayout ll_bj;

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;


    /**
     * Created in initView. Its data is replaced or extended only through the handler below, apart
     * from the single-row removal after deleting one order.
     */
    private CustomAdapter adapter;
    /**
     * 1-based page number sent as pageNum. The handler also reads it to decide whether a page
     * replaces or extends the list, so it must be set before initData and must still match that
     * page when the response is handled.
     */
    private int pageIndex = 1;
    /**
     * Page count taken from the server's information.pages. It starts at 1, so load-more ends
     * after the first page unless a response says otherwise.
     */
    private int pageTotal = 1;
    private int status = 0;
    /**
     * Holds only the most recently fetched page, because onSuccess assigns a fresh list to it; the
     * handler hands this list to the adapter.
     */
    private ArrayList<Medingdan> array = new ArrayList<>();
    /**
     * Built once in initTitleBar and reused by every confirmation dialog; each use sets title,
     * message and both buttons again before show.
     */
    private AlertDialogfz myDialog;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * it is the only place where a fetched page reaches the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1, sent at the end of onSuccess, is handled. With pageIndex 1 the
            // adapter's list is replaced by the page; with pageIndex 2 or more the page is
            // appended after the rows already shown.
            if (msg.what == 1) {
                if (pageIndex == 1)
                    adapter.setNewData(array);
                else
                    adapter.addData(array);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before the init calls,
        // because they all use the bound views.
        setContentView(R.layout.dingdanlist);
        ButterKnife.bind(this);
        // Registers this activity for tagged events of org.simple.eventbus; onDestroy unregisters
        // it, so the "shuaxindizhi" subscriber fires only while the activity exists.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        // initTitleBar runs before initView, but its right-button handler reads array and
        // pageIndex only when clicked, by which time the adapter exists.
        initTitleBar();
        initView();
        initData();

    }

    private void initTitleBar() {
        myDialog = new AlertDialogfz(Mewodaizhifudingdan.this).builder();
        tvPublicTitlebarCenter.setText("待付款订单");

        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the "gerenxx" tag with an empty payload before finishing, notifying any
                // subscriber to that tag; the same post is made on the system back key and after
                // deletions.
                EventBus.getDefault().post("", "gerenxx");
                Mewodaizhifudingdan.this.finish();
            }
        });
        // The right button deletes all orders. It is hidden whenever the blank state is shown and
        // made visible again when a page with orders arrives.
        tvPublicTitlebarRight.setText("取消全部订单");
        tvPublicTitlebarRight.setVisibility(View.VISIBLE);
        llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // array holds only the last fetched page, so this tests that page for at least one
                // order; otherwise the toast below is shown and no request is sent.
                if (array.size() > 0) {
                    myDialog.setGone().setTitle("提 示").setMsg("是否删除全部订单记录？").setNegativeButton("取消", R.color.appztshuoming, null)
                            .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    multipleStatusView.showLoading();
                                    // The delete-all request sends the user id together with an
                                    // empty orderInfoId, while the per-order deletes in the
                                    // adapter send only an orderInfoId.
                                    OkHttpUtils.post().url(ApiManager.DelWaitPay)
                                            .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                            .addParams("orderInfoId", "")
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            onExcption("网络请求错误");
                                        }

                                        @Override
                                        public void onResponse(String s, int i) {
                                            LogUtils.i(s);
                                            multipleStatusView.hideLoading();
                                            try {
                                                JSONObject json = new JSONObject(s);
                                                // Only status 200 counts as success. Any other
                                                // status shows the server's message field as a
                                                // toast, and a body that is not JSON shows the
                                                // generic failure toast.
                                                if (json.getInt("status") == 200) {
                                                    EventBus.getDefault().post("", "gerenxx");
                                                    MyToast.show(getApplicationContext(), "删除成功", 0);
                                                    // Clears the held page and reloads from the first
                                                    // page, so the list is replaced rather than appended.
                                                    array.clear();
                                                    pageIndex = 1;
                                                    initData();
                                                } else {
                                                    String msg = json.getString("message");
                                                    onExcption(msg);
                                                }
                                            } catch (JSONException e) {
                                                onExcption("网络请求失败");
                                            }
                                        }

                                        // Shared failure path of this delete callback; unlike the
                                        // one in initData, it leaves pageIndex and the load-more
                                        // state untouched.
                                        public void onExcption(String msg) {
                                            multipleStatusView.hideLoading();
                                            MyToast.show(getApplicationContext(), msg, 0);
                                        }
                                    });
                                }
                            }).show();
                } else {
                    MyToast.show(getApplicationContext(), "没有记录可用来删除", 0);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same "gerenxx" event as the title-bar back button after the default back
        // handling, so both ways out notify subscribers alike.
        EventBus.getDefault().post("", "gerenxx");
        Mewodaizhifudingdan.this.finish();
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.medingdanitem);
        // Binding the load-more listener to swipeTarget lets the adapter detect when the list is
        // scrolled to its end and call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        // Row taps do nothing; the buttons inside each row handle deletion and payment.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {

            }
        });
    }

    private void initData() {
        // Each call fetches the single page named by pageIndex, with a page size of 10. Callers
        // set pageIndex first: 1 for a reload, the next page for load-more.
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.MyWaitPay)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", pageIndex + "").addParams("pageSize", "10").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.i(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("status") == 200) {
                        // pages arrives as a string and is converted to an int; for example "4"
                        // gives pageTotal 4, which lets load-more go up to page 4.
                        pageTotal = Integer.valueOf(json.getJSONObject("information").getString("pages"));
                        // The myOrderModels array is passed on as JSON text and parsed again in
                        // onSuccess.
                        onSuccess(json.getJSONObject("information").getJSONArray("myOrderModels").toString());
                    } else {
                        // A non-200 response is treated as having no orders. The overlay, blank
                        // image and both placeholder texts are shown, the background is set to the
                        // empty colour, and the right title button is hidden. The information
                        // field then becomes the toast text.
                        yinview.setVisibility(View.VISIBLE);
                        ll_bj.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                        iv_meishuju.setImageResource(R.mipmap.blank_image_lb);
                        iv_meishuju.setVisibility(View.VISIBLE);
                        tv_zanone.setVisibility(View.VISIBLE);
                        tv_zantwo.setVisibility(View.VISIBLE);
                        // Tapping the second placeholder text opens the main tab screen and closes
                        // this one.
                        tv_zantwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Mewodaizhifudingdan.this.startActivity(new Intent(Mewodaizhifudingdan.this.getApplicationContext(), MainTabActivity.class));
                                Mewodaizhifudingdan.this.finish();
                            }
                        });
                        tvPublicTitlebarRight.setVisibility(View.GONE);
                        String msg = json.getString("information");
                        onExcption(msg);
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            // Common failure path for a page load. It ends the adapter's loading-more state so
            // another load-more can be requested, and steps pageIndex back by one when it is above
            // 1 so the failed page is asked for again. A failure on page 3 leaves pageIndex at 2,
            // and the next load-more raises it back to 3; page 1 stays at 1.
            public void onExcption(String msg) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                if (pageIndex > 1) pageIndex--;
                MyToast.show(getApplicationContext(), msg, 0);
            }

            // Parses the page into Medingdan objects with Gson, updates the blank-state views,
            // then hands the list to the handler. loadMoreComplete is called before the data
            // changes so the footer leaves its loading state.
            public void onSuccess(String jsonStr) throws JSONException {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                JSONArray jsonArray = new JSONArray(jsonStr);
                // The anonymous TypeToken subclass keeps the generic ArrayList<Medingdan> type for
                // Gson, which a plain class literal cannot express.
                Type type = new TypeToken<ArrayList<Medingdan>>() {
                }.getType();
                array = GsonUtils.fromJson(jsonArray.toString(), type);
                // An empty first page, or an empty page while nothing is listed, shows the same
                // blank state as a non-200 response. Otherwise the blank views are hidden, the right
                // title button is shown again and the background colour switches.
                if (array.size()==0 && (pageIndex == 1 || adapter.getData().isEmpty())){
                    yinview.setVisibility(View.VISIBLE);
                    iv_meishuju.setImageResource(R.mipmap.blank_image_lb);
                    iv_meishuju.setVisibility(View.VISIBLE);
                    tv_zanone.setVisibility(View.VISIBLE);
                    tv_zantwo.setVisibility(View.VISIBLE);
                    tv_zantwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Mewodaizhifudingdan.this.startActivity(new Intent(Mewodaizhifudingdan.this.getApplicationContext(), MainTabActivity.class));
                            Mewodaizhifudingdan.this.finish();
                        }
                    });
                    tvPublicTitlebarRight.setVisibility(View.GONE);
                    ll_bj.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                }else {
                    yinview.setVisibility(View.GONE);
                    tv_zanone.setVisibility(View.GONE);
                    tv_zantwo.setVisibility(View.GONE);
                    iv_meishuju.setVisibility(View.GONE);
                    tvPublicTitlebarRight.setVisibility(View.VISIBLE);
                    ll_bj.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                }
                // The adapter update is queued on the handler, so it runs after the view changes
                // above on the main thread.
                handler.sendEmptyMessage(1);
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Example: pageIndex 2 with pageTotal 5 moves to page 3 and fetches it. Once pageIndex
        // reaches pageTotal the adapter is told the list has ended: loadMoreEnd() when there was
        // more than one page, loadMoreEnd(true) with exactly one page, and neither call when
        // pageTotal is 0.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1)
                adapter.loadMoreEnd();
            else if (pageTotal == 1) adapter.loadMoreEnd(true);
        }
    }

    /**
     * Binds one order per row. Row views are reused, so every panel is hidden first and then at
     * most one is shown. An order whose status name is neither "未付款" nor "已付款", or whose first
     * entry has no products, shows none of them. Every branch reads getOrderInfoEntities().get(0),
     * so each order needs at least one entry.
     */
    private class CustomAdapter extends BaseQuickAdapter<Medingdan, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Medingdan item) {

            /* 待付款 单个 */
            LinearLayout ll_daione = helper.getView(R.id.ll_daione);
            ImageView iv_dftu1 = helper.getView(R.id.iv_dftu1);
            TextView tv_dname1 = helper.getView(R.id.tv_dname1);
            TextView tv_dguig1 = helper.getView(R.id.tv_dguig1);
            TextView tv_dbj1 = helper.getView(R.id.tv_dbj1);
            TextView tv_dzeng1 = helper.getView(R.id.tv_dzeng1);
            TextView tv_ddanjia = helper.getView(R.id.tv_ddanjia);
            TextView tv_dnum = helper.getView(R.id.tv_dnum);
            TextView tv_dzongji = helper.getView(R.id.tv_dzongji);
            TextView tv_d1quxiao = helper.getView(R.id.tv_d1quxiao);
            TextView tv_djiesuan = helper.getView(R.id.tv_djiesuan);
            /* 待付款 多个 */
            TextView tv_djiesuan2 = helper.getView(R.id.tv_djiesuan2);
            LinearLayout ll_daitwo = helper.getView(R.id.ll_daitwo);
            RecyclerView swipe_target = helper.getView(R.id.swipe_target);
            TextView tv_dfxinxi = helper.getView(R.id.tv_dfxinxi);
            TextView tv_quaoxiao = helper.getView(R.id.tv_quaoxiao);
            /* 已付款 多个 */
            LinearLayout ll_yifutwo = helper.getView(R.id.ll_yifutwo);
            TextView tv_zfqian = helper.getView(R.id.tv_zfqian);
            RecyclerView yifu_swipe_target = helper.getView(R.id.yifu_swipe_target);
            TextView tv_yfnum = helper.getView(R.id.tv_yfnum);
            /* 已付款 单个 */
            LinearLayout ll_yione = helper.getView(R.id.ll_yione);
            ImageView iv_yftu = helper.getView(R.id.iv_yftu);
            TextView yf_name = helper.getView(R.id.yf_name);
            TextView yf_guige = helper.getView(R.id.yf_guige);
            TextView yi_bzhu = helper.getView(R.id.yi_bzhu);
            TextView tv_qian = helper.getView(R.id.tv_qian);
            /** 换购 */
            LinearLayout ll_huangou = helper.getView(R.id.ll_huangou);
            ImageView iv_huangou = helper.getView(R.id.iv_huangou);
            TextView tv_hgname = helper.getView(R.id.tv_hgname);
            TextView tv_hggg = helper.getView(R.id.tv_hggg);
            TextView tv_hgnum = helper.getView(R.id.tv_hgnum);
            TextView tv_jiaqian = helper.getView(R.id.tv_jiaqian);
            TextView tv_jiayuanqian = helper.getView(R.id.tv_jiayuanqian);
            // The exchange panel is hidden first so a reused row does not keep it from an earlier
            // order; only the single-product "未付款" branch can turn it back on.
            ll_huangou.setVisibility(View.GONE);

            ll_daione.setVisibility(View.GONE);
            ll_daitwo.setVisibility(View.GONE);
            ll_yifutwo.setVisibility(View.GONE);
            ll_yione.setVisibility(View.GONE);
            // The branch is chosen from the status name and the product count of the first entry.
            // "未付款" with one product fills the single-product panel and "未付款" with more uses the
            // nested list; the "已付款" checks further down do the same for the paid panels.
            if (item.getOrderStatusName().equals("未付款") && item.getOrderInfoEntities().get(0).getProductEntities().size() == 1) {
                ll_daione.setVisibility(View.VISIBLE);
                ll_daitwo.setVisibility(View.GONE);
                ll_yifutwo.setVisibility(View.GONE);
                ll_yione.setVisibility(View.GONE);
                // Glide options with a rounded-corner transform of radius 5, shared by the
                // exchange image and the product image in this branch.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(5));
                //单个待付款1
                if (item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductStatus() != null){
                    if (item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductStatus().equals("1")
                            && item.getOrderInfoEntities().get(0).getProductEntities().get(0).getThresholdId() != null){
                        if (item.getOrderInfoEntities().get(0).getProductEntities().get(0).getThresholdId().equals("4")){
                            ll_huangou.setVisibility(View.VISIBLE);
                            // Loads are skipped once the activity is finishing, since Glide.with
                            // ties each request to this activity's lifecycle.
                            if (!isFinishing())
                                Glide.with(Mewodaizhifudingdan.this).load(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getImg()).apply(options).into(iv_huangou);
                            tv_hgname.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getProductName() + "(换购)");
                            tv_hggg.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getRemark());
                            tv_hgnum.setText("数量:x" + item.getOrderInfoEntities().get(0).getProductEntities().get(0).getActiveThresholdEntity().getThresholdThree());
                            tv_jiaqian.setText("￥" + item.getOrderInfoEntities().get(0).getProductEntities().get(0).getActiveThresholdEntity().getThresholdTwo());
                            // The crossed-out original price is the exchange item's price times
                            // its quantity. Price "12.5" and thresholdThree "2" give the text
                            // "￥25.0", because the double product is appended to the string.
                            tv_jiayuanqian.setText("￥" + Double.valueOf(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getPrice())
                                    * Double.valueOf(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getActiveThresholdEntity().getThresholdThree()));
                            // Strike-through is added to the paint's existing flags, which are
                            // kept.
                            tv_jiayuanqian.getPaint().setFlags(tv_jiayuanqian.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);/* 加横线 */
                            tv_dzongji.setText("共1件商品   总计 ￥" + item.getOrderInfoEntities().get(0).getPayMoney());
                        }else {
                            ll_huangou.setVisibility(View.GONE);
                            tv_dzongji.setText("共1件商品   总计 ￥" + item.getOrderInfoEntities().get(0).getPayMoney());
                        }
                    }else {
                        ll_huangou.setVisibility(View.GONE);
                        tv_dzongji.setText("共1件商品   总计 ￥" + item.getOrderInfoEntities().get(0).getPayMoney());
                    }
                }
                else tv_dzongji.setText("共1件商品   总计 ￥" + item.getOrderInfoEntities().get(0).getPayMoney());
                // number is the ordered quantity; it is shown as "x" followed by its text.
                String numm = item.getOrderInfoEntities().get(0).getProductEntities().get(0).getNumber();
                tv_dnum.setText("x" + numm);
                String countss = item.getOrderInfoEntities().get(0).getProductEntities().get(0).getCountNum() + "";
                // The gift count is countNum minus number. Doubles are used for the test and ints
                // for the text, so both must be integer strings when the difference is positive:
                // countNum 5 and number 3 give "赠:2件". When the difference is positive, the view
                // is also set to GONE.
                double zengnum = Double.valueOf(countss) - Double.valueOf(numm);
                if (zengnum > 0) {
                    String zengs = (Integer.valueOf(countss) - Integer.valueOf(numm)) + "";
                    tv_dzeng1.setText("赠:" + zengs + "件");
                    tv_dzeng1.setVisibility(View.GONE);
                }
                if (!isFinishing())
                    Glide.with(Mewodaizhifudingdan.this).load(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getImgUrl()).apply(options).into(iv_dftu1);
                tv_dname1.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductName());
                tv_dguig1.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductRemark());
                tv_dbj1.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getPostage());
                tv_ddanjia.setText("￥" + item.getOrderInfoEntities().get(0).getProductEntities().get(0).getPrice());
                // Deleting asks for confirmation first, and the request carries the first entry's
                // orderInfoId.
                tv_d1quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.setGone().setTitle("提 示").setMsg("是否删除该未支付订单？").setNegativeButton("取消", R.color.appztshuoming, null)
                                .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        multipleStatusView.showLoading();
                                        // Unlike the delete-all request, this one sends no userId.
                                        OkHttpUtils.post().url(ApiManager.DelWaitPay)
                                                .addParams("orderInfoId", item.getOrderInfoEntities().get(0).getOrderInfoId() + "")
                                                .build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int i) {
                                                onExcption("网络请求错误");
                                            }

                                            @Override
                                            public void onResponse(String s, int i) {
                                                LogUtils.i(s);
                                                multipleStatusView.hideLoading();
                                                try {
                                                    JSONObject json = new JSONObject(s);
                                                    if (json.getInt("status") == 200) {
                                                        MyToast.show(getApplicationContext(), "删除成功", 0);
                                                        // Removes this order's row right away, then reloads
                                                        // the list from the first page on the server.
                                                        int pos = adapter.getData().indexOf(item);
                                                        // indexOf returns -1 if the row is no longer in the
                                                        // adapter, and then nothing is removed.
                                                        if (pos >= 0) adapter.remove(pos);
                                                        EventBus.getDefault().post("", "gerenxx");
                                                        pageIndex = 1;
                                                        initData();
                                                    } else {
                                                        String msg = json.getString("message");
                                                        onExcption(msg);
                                                    }
                                                } catch (JSONException e) {
                                                    onExcption("网络请求失败");
                                                }
                                            }

                                            public void onExcption(String msg) {
                                                multipleStatusView.hideLoading();
                                                MyToast.show(getApplicationContext(), msg, 0);
                                            }
                                        });

                                    }
                                }).show();
                    }
                });

            } else if (item.getOrderStatusName().equals("未付款") && item.getOrderInfoEntities().get(0).getProductEntities().size() > 1) {/* 多个待付款  */
                ll_daione.setVisibility(View.GONE);
                ll_yifutwo.setVisibility(View.GONE);
                ll_yione.setVisibility(View.GONE);
                ll_daitwo.setVisibility(View.VISIBLE);
                // A new layout manager and a new CustomItemAdapter are created on every bind, so a
                // reused row never shows the products of another order.
                swipe_target.setLayoutManager(new LinearLayoutManager(Mewodaizhifudingdan.this));
                CustomItemAdapter adapters = new CustomItemAdapter(R.layout.activity_shangchengorder_pay_item);
                swipe_target.setAdapter(adapters);
                adapters.setNewData(item.getOrderInfoEntities().get(0).getProductEntities());

                // The count is the number of product lines, not the sum of quantities: three
                // products bought twice each still show "共3件商品".
                tv_dfxinxi.setText("共" + item.getOrderInfoEntities().get(0).getProductEntities().size() + "件商品 总计 ￥" + item.getOrderInfoEntities().get(0).getPayMoney());

                tv_quaoxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.setGone().setTitle("提 示").setMsg("是否删除该未支付订单？").setNegativeButton("取消", R.color.appztshuoming, null)
                                .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        multipleStatusView.showLoading();
                                        OkHttpUtils.post().url(ApiManager.DelWaitPay)
                                                .addParams("orderInfoId", item.getOrderInfoEntities().get(0).getOrderInfoId() + "")
                                                .build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int i) {
                                                onExcption("网络请求错误");
                                            }

                                            @Override
                                            public void onResponse(String s, int i) {
                                                LogUtils.i(s);
                                                multipleStatusView.hideLoading();
                                                try {
                                                    JSONObject json = new JSONObject(s);
                                                    if (json.getInt("status") == 200) {
                                                        MyToast.show(getApplicationContext(), "删除成功", 0);
                                                        // Unlike the single-product delete, this path
                                                        // removes no row locally and posts no "gerenxx"
                                                        // event; the list changes only when the reload
                                                        // arrives.
                                                        array.clear();
                                                        pageIndex = 1;
                                                        initData();
                                                    } else {
                                                        String msg = json.getString("message");
                                                        onExcption(msg);
                                                    }
                                                } catch (JSONException e) {
                                                    onExcption("网络请求失败");
                                                }
                                            }

                                            public void onExcption(String msg) {
                                                multipleStatusView.hideLoading();
                                                MyToast.show(getApplicationContext(), msg, 0);
                                            }
                                        });

                                    }
                                }).show();
                    }
                });

            }

            // Both pay buttons are wired on every bind, whichever panel is shown. They open
            // Shopzhifuactivity with the first entry's orderInfoId and its orderNumber converted
            // to a string.
            tv_djiesuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), Shopzhifuactivity.class)
                            .putExtra("orderInfoId",item.getOrderInfoEntities().get(0).getOrderInfoId())
                            .putExtra("orderNumber", item.getOrderInfoEntities().get(0).getOrderNumber()+""));
                }
            });
            tv_djiesuan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), Shopzhifuactivity.class)
                            .putExtra("orderInfoId",item.getOrderInfoEntities().get(0).getOrderInfoId())
                            .putExtra("orderNumber", item.getOrderInfoEntities().get(0).getOrderNumber()+""));
                }
            });

            /* 多个已付款 */
            if (item.getOrderStatusName().equals("已付款") && item.getOrderInfoEntities().get(0).getProductEntities().size() > 1){
                // Paid with several products: the total money, the product-line count and a
                // horizontal strip of product images are shown.
                ll_daione.setVisibility(View.GONE);
                ll_yifutwo.setVisibility(View.VISIBLE);
                ll_yione.setVisibility(View.GONE);
                ll_daitwo.setVisibility(View.GONE);
                // The count is the number of product lines, for example "X3" for three lines.
                tv_yfnum.setText("X" + item.getOrderInfoEntities().get(0).getProductEntities().size());
                tv_zfqian.setText("总计 " + item.getOrderInfoEntities().get(0).getPayMoney());
                // The horizontal layout manager turns the nested list into a single row of
                // thumbnails.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                yifu_swipe_target.setLayoutManager(linearLayoutManager);
                CustomItemtuAdapter adapters = new CustomItemtuAdapter(R.layout.dingdantupian);
                yifu_swipe_target.setAdapter(adapters);
                adapters.setNewData(item.getOrderInfoEntities().get(0).getProductEntities());
            }
            else if(item.getOrderStatusName().equals("已付款") && item.getOrderInfoEntities().get(0).getProductEntities().size() == 1)/* 单个已付款 */ {
                // Paid with exactly one product: the image, name, remark and postage are shown,
                // along with the first entry's payMoney.
                ll_daione.setVisibility(View.GONE);
                ll_yifutwo.setVisibility(View.GONE);
                ll_yione.setVisibility(View.VISIBLE);
                ll_daitwo.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(5));
                if (!isFinishing())
                    Glide.with(Mewodaizhifudingdan.this).load(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getImgUrl()).apply(options).into(iv_yftu);
                yf_name.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductName());
                yf_guige.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductRemark());
                yi_bzhu.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getPostage());
                tv_qian.setText("￥" + item.getOrderInfoEntities().get(0).getPayMoney());
            }

        }
    }

    /* 多个待付款商品 */
    private class CustomItemAdapter extends BaseQuickAdapter<Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean, BaseViewHolder> {
        public CustomItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Fills one product line of a multi-product unpaid order. The exchange panel follows the
         * same productStatus "1" and thresholdId "4" rule as the single-product branch.
         */
        @Override
        protected void convert(BaseViewHolder helper, Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean item) {
            ImageView iv = helper.getView(R.id.iv);
            TextView name = helper.getView(R.id.name);
            TextView guige = helper.getView(R.id.guige);
            TextView tv_cpsm = helper.getView(R.id.tv_cpsm);
            TextView money = helper.getView(R.id.money);
            TextView count = helper.getView(R.id.count);
            /** 换购 */
            LinearLayout ll_huangou = helper.getView(R.id.ll_huangou);
            ImageView iv_huangou = helper.getView(R.id.iv_huangou);
            TextView tv_hgname = helper.getView(R.id.tv_hgname);
            TextView tv_hggg = helper.getView(R.id.tv_hggg);
            TextView tv_hgnum = helper.getView(R.id.tv_hgnum);
            TextView tv_jiaqian = helper.getView(R.id.tv_jiaqian);
            TextView tv_jiayuanqian = helper.getView(R.id.tv_jiayuanqian);
            // Hidden first because rows of this nested list are reused too.
            ll_huangou.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(5));
            // A null productStatus leaves the panel hidden, as set just above.
            if (item.getProductStatus() != null) {
                if (item.getProductStatus().equals("1")
                        && item.getThresholdId() != null) {
                    if (item.getThresholdId().equals("4")) {
                        ll_huangou.setVisibility(View.VISIBLE);
                        if (!isFinishing())
                            Glide.with(Mewodaizhifudingdan.this).load(item.getTradActiveModel().getImg())
                                    .apply(options).into(iv_huangou);
                        tv_hgname.setText(item.getTradActiveModel().getProductName() + "(换购)");
                        tv_hggg.setText(item.getTradActiveModel().getRemark());
                        tv_hgnum.setText("数量:x" + item.getActiveThresholdEntity().getThresholdThree());
                        tv_jiaqian.setText("￥" + item.getActiveThresholdEntity().getThresholdTwo());
                        // The original price is again price times thresholdThree; for example "8"
                        // and "3" give "￥24.0".
                        tv_jiayuanqian.setText("￥" + Double.valueOf(item.getTradActiveModel().getPrice())
                                * Double.valueOf(item.getActiveThresholdEntity().getThresholdThree()));
                        tv_jiayuanqian.getPaint().setFlags(tv_jiayuanqian.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);/* 加横线 */
                    } else {
                        ll_huangou.setVisibility(View.GONE);
                    }
                } else {
                    ll_huangou.setVisibility(View.GONE);
                }
            }
            if (!isFinishing())
                Glide.with(Mewodaizhifudingdan.this).load(item.getImgUrl()).apply(options).into(iv);
            name.setText(item.getProductName());
            guige.setText(item.getProductRemark());
            tv_cpsm.setText(item.getPostage());
            money.setText("￥" + item.getPrice());
            // Shows the ordered quantity from number, not countNum.
            count.setText("X" + item.getNumber());
        }
    }

    /* 多个已付款商品图片 */
    private class CustomItemtuAdapter extends BaseQuickAdapter<Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean, BaseViewHolder> {
        public CustomItemtuAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Shows only a rounded thumbnail for each product of a paid multi-product order, loaded
         * with the same radius-5 transform.
         */
        @Override
        protected void convert(BaseViewHolder helper, Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean item) {
            ImageView iv_tupian = helper.getView(R.id.iv_tupian);
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(5));
            if (!isFinishing())
                Glide.with(Mewodaizhifudingdan.this).load(item.getImgUrl()).apply(options).into(iv_tupian);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any post with tag "shuaxindizhi" reloads the list from page 1; the string payload is
     * ignored.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String msg) {
        pageIndex = 1;
        initData();
    }

}
