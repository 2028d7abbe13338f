/*
 * Shows the order list for the user id stored through SharedPreferencesUtil, fetched ten orders at
 * a time from ApiManager.MyOrder into a RecyclerView with load-more paging. initData posts the
 * request for the current pageIndex. Its callback parses the page into array, toggles the
 * empty-state views and sends message 1 to the handler, which replaces the adapter data on page 1
 * and appends it otherwise. onLoadMoreRequested moves pageIndex forward against pageTotal,
 * failures step it back, and the shuaxindizhi event or a successful unpaid-order delete resets it
 * to 1. CustomAdapter picks a row layout from the status name and product count of each order's
 * first order-info entry, and wires the pay and delete actions.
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
 * 全部订单
 */
public class Mequanbudingdan extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Handed to initStatusBar in onCreate; nothing else here reads it.
     */
    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    /**
     * Shows a loading state around every network call in this screen, from the page fetch to each
     * delete request.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * The outer order list. CustomAdapter is attached to it in initView, and it is also the view
     * the load-more listener watches.
     */
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * These five views work as one empty-state group. They are shown, with a click on tv_zantwo
     * that opens MainTabActivity, when a fetch fails, returns a non-200 status or yields an empty
     * first page. They are hidden again, and ll_bj switches from appbjkong to appbjfeikong, once a
     * page with rows arrives.
     */
    @BindView(R.id.yinview)
    TextView yinview;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.tv_zanone)
    TextView tv_zanone;
    @BindView(R.id.tv_zantwo)
    TextView tv_zantwo;
    @BindView(R.id.ll_bj)
    LinearLayout ll_bj;
    /**
     * A single dialog instance built in initTitleBar and reused by the title-bar delete and by
     * both unpaid-order deletes. Each use calls setGone and then sets the title, message and
     * buttons again before show.
     */
    private AlertDialogfz myDialog;
    /**
     * pageIndex is 1-based and moves only through onLoadMoreRequested, the failure step-back, the
     * refresh event and the unpaid-order delete refetches.
     */
    private int pageIndex = 1;
    /**
     * Set from information.pages on every successful fetch and compared with pageIndex in
     * onLoadMoreRequested. It starts at 1, so before the first response arrives a load-more
     * request ends the list rather than fetching.
     */
    private int pageTotal = 1;
    private int status = 0;
    /**
     * Created in initView, which runs before initData, because the fetch callbacks and the handler
     * call loadMoreComplete, setNewData and addData on it.
     */
    private CustomAdapter adapter;
    /**
     * Holds only the most recently parsed page, not the whole list. onSuccess replaces it with a
     * new list, and the handler then passes that list to the adapter.
     */
    private ArrayList<Medingdan> array = new ArrayList<>();

    /**
     * The call order matters. ButterKnife.bind must run before any bound view is touched, the
     * EventBus registration pairs with the unregister in onDestroy, and initView must create the
     * adapter before initData starts the first request.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingdanlist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {

        // Built once per activity and reused by every confirmation dialog here.
        myDialog = new AlertDialogfz(this).builder();
        tvPublicTitlebarCenter.setText("全部订单");

        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes, and then the empty gerenxx event is posted. onBackPressed
                // posts the same event, so both ways of leaving the screen send it.
                finish();
                EventBus.getDefault().post("", "gerenxx");
            }
        });
        tvPublicTitlebarRight.setText("删除");
        tvPublicTitlebarRight.setVisibility(View.GONE);
        // Asks for confirmation and then posts DeleteHistory with only the user id. The check on
        // array looks at the last fetched page, so an empty most recent page blocks this action
        // even if rows from earlier pages are still listed.
        llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (array.size() > 0) {
                    myDialog.setGone()
                            .setTitle("提 示")
                            .setMsg("是否删除已看过的记录？")
                            .setNegativeButton("取消", R.color.appztshuoming, null)
                            .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    multipleStatusView.showLoading();
                                    OkHttpUtils.post()
                                            .url(ApiManager.DeleteHistory)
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
                                                    // Loading is hidden before parsing, so a non-200
                                                    // status or a JSON error still clears the loading
                                                    // view.
                                                    multipleStatusView.hideLoading();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        if (jsonObject.getInt("status") == 200) {
                                                            MyToast.show(getApplicationContext(), "删除成功", 0);
                                                            // After a successful delete, array is cleared and
                                                            // the list is fetched again at the current
                                                            // pageIndex, which this path does not reset.
                                                            array.clear();
                                                            initData();
                                                        } else {
                                                            onExcption(jsonObject.getString("message"));
                                                        }

                                                    } catch (JSONException e) {
                                                        onExcption("网络请求失败");
                                                    }
                                                }

                                                // On this path a failure only hides the loading
                                                // view. No toast is shown, unlike the fetch and
                                                // row-delete handlers.
                                                public void onExcption(String mess) {
                                                    multipleStatusView.hideLoading();

                                                }
                                            });
                                }
                            })
                            .show();
                } else {
                    MyToast.show(getApplicationContext(), "没有可删除的订单", 0);
                }
            }
        });
    }


    /**
     * The gerenxx event is posted after super.onBackPressed, matching the title-bar back button.
     */
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post("", "gerenxx");
        finish();
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.medingdanitem);
        // Registering against swipeTarget makes the adapter call onLoadMoreRequested when the list
        // is scrolled to its end.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds every page loaded so
                // far, not just array.
                Medingdan medingdan = (Medingdan) adapter.getData().get(position);
                // Only orders whose status name is exactly 已付款 open the detail screen. The order
                // number passed is that of the first order-info entry. A null status name opens
                // nothing.
                if ("已付款".equals(medingdan.getOrderStatusName()) && !"未付款".equals(medingdan.getOrderStatusName())) {
                    startActivity(new Intent(getApplicationContext(), Mezhangdandetail.class).putExtra("orderNumber", (medingdan.getOrderInfoEntities().get(0).getOrderNumber()) + ""));
                }
            }
        });

    }

    private void initData() {
        // Loading is shown for every page request, including load-more pages, and each outcome
        // path hides it again through onSuccess or onExcption.
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.MyOrder)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("pageNum", pageIndex + "")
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
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                // pages is read as a string and parsed, and
                                // information.myOrderModels is passed on as JSON text.
                                pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("myOrderModels").toString());

                            } else {

                                // Any non-200 status shows the empty-state group and then reports
                                // the information field as the toast message, even when rows from
                                // earlier pages are still listed.
                                iv_meishuju.setImageResource(R.mipmap.blank_image_lb);
                                yinview.setVisibility(View.VISIBLE);
                                iv_meishuju.setVisibility(View.VISIBLE);
                                tv_zanone.setVisibility(View.VISIBLE);
                                tv_zantwo.setVisibility(View.VISIBLE);
                                tv_zantwo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
                                        finish();
                                    }
                                });
                                iv_meishuju.setVisibility(View.VISIBLE);
                                ll_bj.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                                // Here information is read as a plain string, while on success it
                                // is read as an object.
                                onExcption(jsonObject.getString("information"));

                            }

                        } catch (JSONException e) {
                            // onSuccess is declared to throw JSONException, so a missing or
                            // malformed myOrderModels array also ends up in this branch, along
                            // with an unparseable response body.
                            iv_meishuju.setImageResource(R.mipmap.blank_image_lb);
                            yinview.setVisibility(View.VISIBLE);
                            iv_meishuju.setVisibility(View.VISIBLE);
                            tv_zanone.setVisibility(View.VISIBLE);
                            tv_zantwo.setVisibility(View.VISIBLE);
                            tv_zantwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
                                    finish();
                                }
                            });
                            iv_meishuju.setVisibility(View.VISIBLE);
                            ll_bj.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                            onExcption("网络请求失败");
                        }

                    }

                    // Shared failure path. It stops the loading and load-more indicators and rolls
                    // back the page step taken by onLoadMoreRequested. Because the handler is not
                    // messaged, the adapter keeps its current rows.
                    public void onExcption(String mess) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Worked example: a load-more request moved pageIndex from 2 to 3 and
                        // failed, so pageIndex returns to 2 and the next scroll to the end
                        // requests page 3 again. A failure on page 1 leaves pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(getApplicationContext(), mess, 0);
                    }


                    // Parses the page, decides whether to show the empty state, and then leaves
                    // the adapter update to the handler.
                    public void onSuccess(String data) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // The array is parsed and then turned back into text, so Gson receives a
                        // normalized JSON array string.
                        JSONArray jsonArray = new JSONArray(data);
                        // The anonymous TypeToken subclass keeps the generic type ArrayList of
                        // Medingdan, so Gson builds Medingdan elements rather than untyped maps.
                        Type collectionType = new TypeToken<ArrayList<Medingdan>>() {
                        }.getType();
                        array = GsonUtils.fromJson(jsonArray.toString(), collectionType);
                        // An empty page shows the empty-state views only when it is the first page
                        // or nothing is listed yet.
                        if (array.size() == 0 && (pageIndex == 1 || adapter.getData().size() == 0)) {
                            iv_meishuju.setImageResource(R.mipmap.blank_image_lb);
                            yinview.setVisibility(View.VISIBLE);
                            iv_meishuju.setVisibility(View.VISIBLE);
                            tv_zanone.setVisibility(View.VISIBLE);
                            tv_zantwo.setVisibility(View.VISIBLE);
                            tv_zantwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
                                    finish();
                                }
                            });
                            iv_meishuju.setVisibility(View.VISIBLE);
                            ll_bj.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                        } else {
                            yinview.setVisibility(View.GONE);
                            iv_meishuju.setVisibility(View.GONE);
                            tv_zanone.setVisibility(View.GONE);
                            tv_zantwo.setVisibility(View.GONE);
                            ll_bj.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                        }
                        // The adapter is updated through the handler, which reads array and
                        // pageIndex when it handles the message.
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Worked example: with pageTotal 3 and pageIndex 1, the first scroll to the end fetches
        // page 2 and the next fetches page 3. After that, pageIndex equals pageTotal and the list
        // is ended.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            //  全部加载结束后显示
            if (pageTotal > 1) {
                // With more than one page, the end-of-list footer is shown. With exactly one page,
                // loadMoreEnd(true) is used instead. A pageTotal of 0 or below reaches neither
                // call, so the load-more view is not ended here.
                adapter.loadMoreEnd();
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any post on the shuaxindizhi tag reloads from page 1. The handler then calls setNewData, so
     * the reloaded first page replaces every listed row.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String text) {
        pageIndex = 1;
        initData();
    }

    /**
     * Built during activity construction with the no-argument constructor, so messages are handled
     * on the looper of the thread that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // pageIndex is read when the message is handled. Page 1 replaces the adapter
                    // data, and any later page is appended. For example, 10 rows plus a second
                    // page of 10 gives 20 rows.
                    if (pageIndex == 1) {
                        adapter.setNewData(array);
                    } else {
                        adapter.addData(array);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds one order per row. Every branch reads only the first order-info entry, index 0, so
     * each order must have at least one entry and, in the bound branches, at least one product.
     */
    private class CustomAdapter extends BaseQuickAdapter<Medingdan, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Medingdan item) {
            //待付1件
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
            //待付两件
            TextView tv_djiesuan2 = helper.getView(R.id.tv_djiesuan2);
            TextView tv_quaoxiao = helper.getView(R.id.tv_quaoxiao);
            LinearLayout ll_daitwo = helper.getView(R.id.ll_daitwo);
            RecyclerView rv_daitwo = helper.getView(R.id.swipe_target);
            TextView tv_dfxinxi = helper.getView(R.id.tv_dfxinxi);

            //已付两件
            LinearLayout ll_yifutwo = helper.getView(R.id.ll_yifutwo);
            TextView tv_zfqian = helper.getView(R.id.tv_zfqian);
            //            商品图片
            RecyclerView rv_yifu = helper.getView(R.id.yifu_swipe_target);
            TextView tv_yfnum = helper.getView(R.id.tv_yfnum);

            //已付一件
            LinearLayout ll_yione = helper.getView(R.id.ll_yione);
            ImageView iv_yftu = helper.getView(R.id.iv_yftu);
            TextView yf_name = helper.getView(R.id.yf_name);
            TextView yf_guige = helper.getView(R.id.yf_guige);
            TextView yi_bzhu = helper.getView(R.id.yi_bzhu);
            TextView tv_qian = helper.getView(R.id.tv_qian);

            //商品换购钱数
            LinearLayout mLlHuangou = helper.getView(R.id.ll_huangou);
            ImageView mIvHuangou = helper.getView(R.id.iv_huangou);
            TextView mHgName = helper.getView(R.id.tv_hgname);
            TextView mHgGg = helper.getView(R.id.tv_hggg);
            TextView mHgNum = helper.getView(R.id.tv_hgnum);
            TextView mTvJiaqian = helper.getView(R.id.tv_jiaqian);
            TextView mTvJiayuanqian = helper.getView(R.id.tv_jiayuanqian);


            // Every section is hidden first because rows are recycled. A holder last used for
            // another kind of order would otherwise keep that order's section visible. An order
            // whose status is neither 未付款 nor 已付款, or is null, stays with every section hidden.
            mLlHuangou.setVisibility(View.GONE);
            ll_daione.setVisibility(View.GONE);       //待支付一个商品
            ll_daitwo.setVisibility(View.GONE);      //多个产品数量多个
            ll_yifutwo.setVisibility(View.GONE);     //已支付多个
            ll_yione.setVisibility(View.GONE);       //已支付一个产品

            if (item.getOrderStatusName() != null && item.getOrderStatusName().equals("未付款")) {
                // Exactly one product selects the single-product unpaid layout, and more than one
                // selects the nested list. An empty product list matches neither branch, so the
                // row stays blank.
                if (item.getOrderInfoEntities().get(0).getProductEntities().size() == 1) {
                    ll_daione.setVisibility(View.VISIBLE);        //待支付最多一个产品全都是他
                    ll_daitwo.setVisibility(View.GONE);           //待支付多个
                    ll_yifutwo.setVisibility(View.GONE);          //已支付多个
                    ll_yione.setVisibility(View.GONE);            //已支付一个

                    RequestOptions options = new RequestOptions().transform(new GlideRoundTransform( 5));
                    // A product counts as a trade-in only when productStatus is "1" and
                    // thresholdId is "4". Each value is null-checked before equals, so a missing
                    // value falls to the non-trade-in branch.
                    if (item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductStatus() != null&&item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductStatus().equals("1")&& item.getOrderInfoEntities().get(0).getProductEntities().get(0).getThresholdId() != null&&item.getOrderInfoEntities().get(0).getProductEntities().get(0).getThresholdId().equals("4")) {
                        //是换购商品
                        mLlHuangou.setVisibility(View.VISIBLE);
                        if (!isFinishing()) {
                            Glide.with(Mequanbudingdan.this).load(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getImg()).apply(options).into(mIvHuangou);
                        }

                        mHgName.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getProductName() + "(换购)");
                        mHgGg.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getRemark());
                        // The trade-in quantity and price come from activeThresholdEntity, while
                        // the image, name and remark come from tradActiveModel.
                        mHgNum.setText("数量:x" + item.getOrderInfoEntities().get(0).getProductEntities().get(0).getActiveThresholdEntity().getThresholdThree());
                        mTvJiaqian.setText("￥"+item.getOrderInfoEntities().get(0).getProductEntities().get(0).getActiveThresholdEntity().getThresholdTwo());
                        // The struck-through original price is tradActiveModel.price times
                        // thresholdThree, both parsed as doubles. For example, price "12.5" and
                        // thresholdThree "2" give 25.0, shown as ￥25.0.
                        mTvJiayuanqian.setText("￥" + Double.valueOf(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getTradActiveModel().getPrice()) * Double.valueOf(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getActiveThresholdEntity().getThresholdThree()));
                        // The strike-through flag is added to the paint's existing flags.
                        mTvJiayuanqian.getPaint().setFlags(mTvJiayuanqian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        //不是换购商品
                        mLlHuangou.setVisibility(View.GONE);
                    }


                    //商品图片展示
                    if (!isFinishing()) {
                        // isFinishing is checked because Glide.with ties each load to this
                        // activity's lifecycle. The same check guards every image load in the
                        // adapters.
                        Glide.with(Mequanbudingdan.this).load(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getImgUrl()).apply(options).into(iv_dftu1);
                    }
                    tv_dname1.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductName());
                    tv_dguig1.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductRemark());
                    tv_dbj1.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getPostage());
                    tv_ddanjia.setText("￥" + item.getOrderInfoEntities().get(0).getProductEntities().get(0).getPrice());
                    tv_dnum.setText("x" + item.getOrderInfoEntities().get(0).getProductEntities().get(0).getNumber());
                    // The count shown is always 1 because this branch only handles single-product
                    // orders. The amount shown is payMoney of the first order-info entry.
                    tv_dzongji.setText("共1件商品    ￥" + item.getOrderInfoEntities().get(0).getPayMoney());
                    tv_d1quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //待支付删除
                            myDialog.setGone()
                                    .setTitle("提 示")
                                    .setMsg("是否删除该未支付订单？")
                                    .setNegativeButton("取消", R.color.appztshuoming, null)
                                    .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            multipleStatusView.showLoading();
                                            // The delete is keyed by orderInfoId of the first
                                            // order-info entry, and the item is captured from this
                                            // bind so the callback can find its row later.
                                            OkHttpUtils.post()
                                                    .url(ApiManager.DelWaitPay)
                                                    .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                                    .addParams("orderInfoId", item.getOrderInfoEntities().get(0).getOrderInfoId() + "")
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            onExcption("网络请求错误");
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            LogUtils.i(response);
                                                            multipleStatusView.hideLoading();
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                if (jsonObject.getInt("status") == 200) {
                                                                    MyToast.show(getApplicationContext(), "删除成功", 0);
                                                                    // The row is removed locally first, then the first
                                                                    // page is fetched again. The order is looked up at
                                                                    // response time and removed only if still listed.
                                                                    int position = adapter.getData().indexOf(item);
                                                                    if (position >= 0) {
                                                                        adapter.remove(position);
                                                                    }
                                                                    EventBus.getDefault().post("", "gerenxx");
                                                                    // pageIndex is reset to 1, so the refetched page
                                                                    // replaces the whole list.
                                                                    pageIndex = 1;
                                                                    initData();
                                                                } else {
                                                                    onExcption(jsonObject.getString("message"));
                                                                }

                                                            } catch (JSONException e) {
                                                                onExcption("网络请求失败");
                                                            }
                                                        }

                                                        public void onExcption(String mess) {
                                                            // Failed deletes stop the loading view and show the
                                                            // message.
                                                            multipleStatusView.hideLoading();
                                                            MyToast.show(getApplicationContext(), mess, 0);

                                                        }
                                                    });
                                        }
                                    })
                                    .show();

                        }
                    });

                } else if (item.getOrderInfoEntities().get(0).getProductEntities().size() > 1) {
                    // Multi-product unpaid orders show their products in a nested vertical list. A
                    // new layout manager and CustomItemAdapter are built on every bind and replace
                    // those of the recycled holder.
                    ll_daione.setVisibility(View.GONE);        //待支付最多一个产品全都是他
                    ll_yifutwo.setVisibility(View.GONE);          //已支付多个
                    ll_yione.setVisibility(View.GONE);            //已支付一个
                    ll_daitwo.setVisibility(View.VISIBLE);           //待支付多个
                    rv_daitwo.setLayoutManager(new LinearLayoutManager(Mequanbudingdan.this));
                    CustomItemAdapter customItemAdapter = new CustomItemAdapter(R.layout.activity_shangchengorder_pay_item);
                    rv_daitwo.setAdapter(customItemAdapter);
                    customItemAdapter.setNewData(item.getOrderInfoEntities().get(0).getProductEntities());
                    // The count here is the number of product entries, not the sum of their
                    // quantities. The amount shown is payMoney of the first order-info entry.
                    tv_dfxinxi.setText("共" + item.getOrderInfoEntities().get(0).getProductEntities().size() + "件商品" + "  ￥" + item.getOrderInfoEntities().get(0).getPayMoney());
                    tv_quaoxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //待支付删除
                            myDialog.setGone()
                                    .setTitle("提 示")
                                    .setMsg("是否删除该未支付订单？")
                                    .setNegativeButton("取消", R.color.appztshuoming, null)
                                    .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            multipleStatusView.showLoading();
                                            OkHttpUtils.post()
                                                    .url(ApiManager.DelWaitPay)
                                                    .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                                    .addParams("orderInfoId", item.getOrderInfoEntities().get(0).getOrderInfoId() + "")
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            onExcption("网络请求错误");
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            LogUtils.i(response);
                                                            multipleStatusView.hideLoading();
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                if (jsonObject.getInt("status") == 200) {
                                                                    // This success path posts no gerenxx event, unlike
                                                                    // the single-product delete.
                                                                    MyToast.show(getApplicationContext(), "删除成功", 0);

                                                                    // Unlike the single-product branch, no row is
                                                                    // removed locally here. array is cleared and the
                                                                    // first page is fetched again to replace the list.
                                                                    array.clear();
                                                                    pageIndex = 1;
                                                                    initData();
                                                                } else {
                                                                    onExcption(jsonObject.getString("message"));
                                                                }

                                                            } catch (JSONException e) {
                                                                onExcption("网络请求失败");
                                                            }
                                                        }

                                                        public void onExcption(String mess) {
                                                            multipleStatusView.hideLoading();
                                                            MyToast.show(getApplicationContext(), mess, 0);

                                                        }
                                                    });
                                        }
                                    })
                                    .show();

                        }
                    });


                }
            }

            // Both pay buttons are wired on every bind, whatever the status. Each opens
            // Shopzhifuactivity with orderInfoId and orderNumber from the first order-info entry,
            // and orderNumber is turned into a String extra.
            tv_djiesuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), Shopzhifuactivity.class).putExtra("orderInfoId", item.getOrderInfoEntities().get(0).getOrderInfoId()).putExtra("orderNumber", (item.getOrderInfoEntities().get(0).getOrderNumber()) + ""));
                }
            });
            tv_djiesuan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), Shopzhifuactivity.class).putExtra("orderInfoId", item.getOrderInfoEntities().get(0).getOrderInfoId()).putExtra("orderNumber", (item.getOrderInfoEntities().get(0).getOrderNumber()) + ""));
                }
            });

            // Paid orders are bound after the pay-button wiring and reuse the sections hidden at
            // the top of convert.
            if (item.getOrderStatusName() != null && item.getOrderStatusName().equals("已付款")) {

                // More than one product shows a horizontal image strip. Exactly one shows the
                // single-product paid layout, and zero shows nothing.
                if (item.getOrderInfoEntities().get(0).getProductEntities().size() > 1) {
                    ll_daione.setVisibility(View.GONE);        //待支付最多一个产品全都是他
                    ll_yifutwo.setVisibility(View.VISIBLE);          //已支付多个
                    ll_yione.setVisibility(View.GONE);            //已支付一个
                    ll_daitwo.setVisibility(View.GONE);           //待支付多个
                    // The X count is the number of product entries. Paid rows show realityMoney,
                    // while unpaid rows show payMoney.
                    tv_yfnum.setText("X" + item.getOrderInfoEntities().get(0).getProductEntities().size());
                    tv_zfqian.setText(" ￥" + item.getOrderInfoEntities().get(0).getRealityMoney());
                    // The strip gets a fresh horizontal LinearLayoutManager and
                    // CustomItemtuAdapter on each bind, so nothing from a recycled holder carries
                    // over.
                    LinearLayoutManager mLinearlayoutManage = new LinearLayoutManager(getApplicationContext());
                    mLinearlayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_yifu.setLayoutManager(mLinearlayoutManage);
                    CustomItemtuAdapter customItemtuAdapter = new CustomItemtuAdapter(R.layout.dingdantupian);
                    rv_yifu.setAdapter(customItemtuAdapter);
                    customItemtuAdapter.setNewData(item.getOrderInfoEntities().get(0).getProductEntities());


                    // Tapping any product image opens Mezhangdandetail with the order's number.
                    // This is the same screen the outer row click opens for 已付款 orders.
                    customItemtuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            startActivity(new Intent(getApplicationContext(), Mezhangdandetail.class).putExtra("orderNumber", (item.getOrderInfoEntities().get(0).getOrderNumber()) + ""));

                        }
                    });

                } else if (item.getOrderInfoEntities().get(0).getProductEntities().size() == 1) {
                    // Single-product paid layout. It shows image, name, remark and postage of the
                    // one product, plus realityMoney of the first order-info entry.
                    ll_daione.setVisibility(View.GONE);        //待支付最多一个产品全都是他
                    ll_yifutwo.setVisibility(View.GONE);          //已支付多个
                    ll_yione.setVisibility(View.VISIBLE);            //已支付一个
                    ll_daitwo.setVisibility(View.GONE);           //待支付多个
                    RequestOptions options = new RequestOptions().transform(new GlideRoundTransform( 5));
                    if (!isFinishing()) {
                        Glide.with(Mequanbudingdan.this).load(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getImgUrl()).apply(options).into(iv_yftu);
                    }
                    yf_name.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductName());
                    yf_guige.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getProductRemark());
                    yi_bzhu.setText(item.getOrderInfoEntities().get(0).getProductEntities().get(0).getPostage());
                    tv_qian.setText("￥" + item.getOrderInfoEntities().get(0).getRealityMoney());
                }
            }

        }

    }


    /**
     * Binds each product of a multi-product unpaid order, including its optional trade-in block,
     * in the nested list built by CustomAdapter.
     */
    private class CustomItemAdapter extends BaseQuickAdapter<Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean, BaseViewHolder> {
        public CustomItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        protected void convert(final BaseViewHolder helper, Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean item) {
            ImageView iv_pic = helper.getView(R.id.iv);
            TextView tv_name = helper.getView(R.id.name);
            TextView tv_guige = helper.getView(R.id.guige);
            TextView tv_desc = helper.getView(R.id.tv_cpsm);
            TextView price = helper.getView(R.id.money);
            TextView count = helper.getView(R.id.count);
            //换购商品钱数
            LinearLayout mLlHuangou = helper.getView(R.id.ll_huangou);
            ImageView mIvHuangou = helper.getView(R.id.iv_huangou);
            TextView mHgName = helper.getView(R.id.tv_hgname);
            TextView mHgGg = helper.getView(R.id.tv_hggg);
            TextView mHgNum = helper.getView(R.id.tv_hgnum);
            TextView mTvJiaqian = helper.getView(R.id.tv_jiaqian);
            TextView mTvJiayuanqian = helper.getView(R.id.tv_jiayuanqian);
            // Hidden before every bind so a recycled product row does not keep a trade-in block
            // from an earlier product.
            mLlHuangou.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform( 5));
            // The null checks and the match on productStatus "1" with thresholdId "4" are split
            // into two levels. Both the null case and the non-matching case hide the trade-in
            // block.
            if (item.getProductStatus() != null&&item.getThresholdId() != null) {
                if (item.getProductStatus().equals("1") && item.getThresholdId().equals("4")) {
                    //是换购商品
                    mLlHuangou.setVisibility(View.VISIBLE);
                    if (!isFinishing()) {
                        Glide.with(Mequanbudingdan.this).load(item.getTradActiveModel().getImg()).apply(options).into(mIvHuangou);
                    }
                    mHgName.setText(item.getTradActiveModel().getProductName() + "(换购)");
                    mHgGg.setText(item.getTradActiveModel().getRemark());
                    mHgNum.setText("数量:x" + item.getActiveThresholdEntity().getThresholdThree());
                    mTvJiaqian.setText("￥" + item.getActiveThresholdEntity().getThresholdTwo());
                    // The original price is tradActiveModel.price times thresholdThree, both
                    // parsed as doubles. For example, price "8" and thresholdThree "3" give 24.0,
                    // shown struck through as ￥24.0.
                    mTvJiayuanqian.setText("￥" + Double.valueOf(item.getTradActiveModel().getPrice()) * Double.valueOf(item.getActiveThresholdEntity().getThresholdThree()));
                    mTvJiayuanqian.getPaint().setFlags(mTvJiayuanqian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    //不是换购商品
                    mLlHuangou.setVisibility(View.GONE);
                }
            } else {
                //不是换购商品
                mLlHuangou.setVisibility(View.GONE);
            }
            // The product image is loaded after the trade-in block, with the same
            // rounded-transform options.
            if (!isFinishing()) {
                Glide.with(Mequanbudingdan.this).load(item.getImgUrl()).apply(options).into(iv_pic);
            }
            tv_name.setText(item.getProductName());
            tv_guige.setText(item.getProductRemark());
            tv_desc.setText(item.getPostage());
            price.setText("￥" + item.getPrice());
            // The quantity comes from the product's own number, shown after X, while the trade-in
            // block uses thresholdThree.
            count.setText("X" + item.getNumber());
        }

    }

    /**
     * Binds only the product image for the horizontal strip of multi-product paid orders. Clicks
     * on it are handled by the listener set in CustomAdapter.
     */
    private class CustomItemtuAdapter extends BaseQuickAdapter<Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean, BaseViewHolder> {
        public CustomItemtuAdapter(int layoutResId) {
            super(layoutResId);
        }

        protected void convert(final BaseViewHolder helper, Medingdan.OrderInfoEntitiesBean.ProductEntitiesBean item) {
            ImageView iv_pic = helper.getView(R.id.iv_tupian);

            // A new rounded-transform option is built per image, the same way as in the other
            // adapters.
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform( 5));
            if (!isFinishing()) {
                Glide.with(Mequanbudingdan.this).load(item.getImgUrl()).apply(options).into(iv_pic);
            }
        }

    }


}
