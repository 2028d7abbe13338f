/*
 * Shows the signed-in user's shopping cart and lets the user select, re-quantify, delete and check
 * out its items. initData posts the user id, stores the returned cartId and total, and parses the
 * product array into the shared entitys list. It then sends message 0 to the Handler, which
 * toggles the empty and non-empty layouts, recounts the selected rows into quanxuan and refreshes
 * the ListView adapter. Row taps, select-all, quantity edits and deletions each post to the
 * server, then either patch the visible views from the response or reload through initData. Every
 * update request parses the cartId kept from the last successful load, so they depend on a load
 * having succeeded first.
 */
package com.braberel.njk.view.shopxiangguan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Gouwuchexiugai;
import com.braberel.njk.bean.Shopcarbean;
import com.braberel.njk.view.widget.GlideRoundTransform;
import com.braberel.njk.util.AlertDialogfz;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the click listener for two views: the select-all row registered in initTitleBar and the
 * checkout button registered in initView. The dispatch is in onClick, by view id.
 */
public class ShopGouwuche extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.iv_gouwuche)
    ImageView iv_gouwuche;
    @BindView(R.id.tv_zantwo)
    TextView tv_zantwo;
    @BindView(R.id.tv_yinview)
    TextView tv_yinview;

    @BindView(R.id.bottom)
    LinearLayout bottom;


    private ImageView iv_quanxuan;
    private LinearLayout ll_quanxuan;
    private TextView tv_all_money;
    private ListView listview;
    private ArrayList<Integer> choseEntity = new ArrayList<>();
    private String wx;
    private String cexuan;
    private String QUANXUAN;
    private String money;
    /**
     * Number of cart rows whose first spec entry has selectFlag 1. It is rebuilt by the Handler
     * after each load and by Ivitem after each single-row toggle. When it equals entitys.size(),
     * select-all shows as checked and a select-all tap clears the selection. When it is zero, the
     * delete button refuses to open its dialog.
     */
    private int quanxuan;

    private ListViewAdapter adapter;
    private AlertDialogfz myDialog;

    /**
     * Set by ReductionClickListener and AddClickListener to the row position they changed. Nothing
     * else in the class reads it.
     */
    private int xiugai;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    private Dialog dialog1;
    private LinearLayout no_data;
    /**
     * Cart id string taken from the last successful UserCartList response. The select, select-all
     * and quantity requests convert it with Integer.valueOf, so it must hold a numeric id before
     * any of them run. It stays null until the first load succeeds.
     */
    private String cartId;
    private int stats;
    private String dspzj;
    /**
     * Backing list for the adapter, one Shopcarbean per cart product. onSuccess replaces the field
     * with a freshly parsed list rather than filling the old one; this works because the adapter
     * reads entitys through the outer instance on every call. Each row reads
     * getProductRemarkEntities().get(0), so every item needs at least one spec entry.
     */
    private ArrayList<Shopcarbean> entitys = new ArrayList<>();
    private TextView tv_bottom_add_gouwuche;

    /**
     * Created on the thread that builds the activity, so messages are handled on the main looper.
     * Message 0 redraws the cart from entitys. Message 1 runs a full reload from the server.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // An empty list switches to the empty-cart layout and hides the delete button
                    // and the bottom bar. A non-empty list does the reverse.
                    if (entitys.size() == 0) {
                        tv_public_titlebar_right.setVisibility(View.GONE);
                        bottom.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        tv_yinview.setVisibility(View.VISIBLE);
                        appbj.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                        iv_gouwuche.setVisibility(View.VISIBLE);
                    } else {
                        tv_yinview.setVisibility(View.GONE);
                        tv_public_titlebar_right.setVisibility(View.VISIBLE);
                        appbj.setBackgroundColor(getResources().getColor(R.color.appbjfeikong));
                        iv_gouwuche.setVisibility(View.GONE);
                        bottom.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    }
                    // Counts selected rows from the first spec of each item. For example, flags 1,
                    // 0, 1 give quanxuan 2.
                    quanxuan = 0;
                    for (int i = 0; i < entitys.size(); i++) {

                        if (entitys.get(i).getProductRemarkEntities().get(0).getSelectFlag() == 1) {
                            quanxuan = quanxuan + 1;
                        } else {
                            quanxuan = quanxuan + 0;
                        }

                    }

                    // An empty cart gives 0 == 0 here, so the select-all icon shows as checked
                    // even though there is nothing to select.
                    if (quanxuan == entitys.size()) {
                        iv_quanxuan.setBackgroundResource(R.drawable.xuanshop);
                    } else {
                        iv_quanxuan.setBackgroundResource(R.drawable.weixuanshop);
                    }
                    // The adapter is created on the first redraw, so the list has no adapter until
                    // a load has finished. Later redraws only notify it, and it re-reads the
                    // replaced entitys field.
                    if (adapter == null) {
                        adapter = new ListViewAdapter();
                        listview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Used after a trade-in item is deleted and by the reduction and add listeners, so
                // the cart is rebuilt from server data.
                case 1:
                    initData();
                    break;
            }
        }
    };
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.appbj)
    LinearLayout appbj;

    /**
     * ButterKnife must bind before initStatusBar and initTitleBar touch the bound views. initView
     * must find the list and the select-all icon before initData's callback makes the Handler use
     * them. The EventBus registration here is matched by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopgouwucheactivity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }

    /**
     * Configures the title bar: the back button finishes the screen, and the empty-cart button
     * opens the main tab screen. The right-hand button deletes the selected items after a
     * confirmation. Also looks up the select-all row and the total-price text view, which later
     * callbacks rely on.
     */
    private void initTitleBar() {
        myDialog = new AlertDialogfz(ShopGouwuche.this).builder();
        tvPublicTitlebarCenter.setText("购物车");
        tv_public_titlebar_right.setText("删除");
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_zantwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
            }
        });
        // Deletion is refused while no row is selected. Otherwise a confirmation dialog is built
        // on the shared AlertDialogfz instance created above.
        ll_public_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quanxuan == 0) {
                    MyToast.show(getApplicationContext(), "请先选择要删除的商品", 0);
                } else {
                    myDialog.setGone()
                            .setTitle("提 示")
                            .setMsg("是否删除已选中商品？")
                            .setNegativeButton("取消", R.color.appztshuoming, null)
                            .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    multipleStatusView.showLoading();
                                    // The request sends only the cart id; no item ids are
                                    // included.
                                    OkHttpUtils.post()
                                            .url(ApiManager.DelUserCartRemark)
                                            .addParams("cartId", cartId)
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
                                                        //状态码
                                                        int status = jsonObject.getInt("status");
                                                        // On success, the screen toasts, notifies other
                                                        // screens through two EventBus tags, and reloads the
                                                        // cart. Any other status shows the server's message
                                                        // field.
                                                        if (status == 200) {
                                                            MyToast.show(getApplicationContext(), "删除成功", 0);
                                                            // These tags differ from "gengxingwc", the tag this
                                                            // screen subscribes to, so posting them does not
                                                            // trigger onRefulsh here.
                                                            EventBus.getDefault().post("", "gengxingwc1");
                                                            EventBus.getDefault().post("", "gerenxx");
                                                            initData();
                                                        } else {
                                                            MyToast.show(getApplicationContext(), jsonObject.getString("message"), 0);
                                                        }
                                                    } catch (JSONException e) {
                                                        onExcption("网络请求失败");
                                                    }
                                                }

                                                // Unlike the other callbacks, this error path only
                                                // hides the loading view and shows no toast.
                                                public void onExcption(String e) {
                                                    multipleStatusView.hideLoading();
                                                }
                                            });

                                }
                            }).show();
                }


            }
        });
        ll_quanxuan = findViewById(R.id.ll_quanxuan);
        ll_quanxuan.setOnClickListener(this);
        tv_all_money = findViewById(R.id.tv_all_money);
    }

    /**
     * Closes the screen, the same way the title-bar back listener does.
     */
    public void clickLeft(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_quanxuan:
                // Inverts the whole selection on the server. If every row is selected, allSelect 0
                // clears all; otherwise allSelect 1 selects all. For example, with 3 rows and
                // quanxuan 2, the request sends allSelect 1.
                Gouwuchexiugai gouwuchexiugai2 = new Gouwuchexiugai();
                if (quanxuan == entitys.size()) {
                    gouwuchexiugai2.setAllSelect(0);
                } else {
                    gouwuchexiugai2.setAllSelect(1);
                }
                // Integer.valueOf needs the numeric cartId from a successful load.
                gouwuchexiugai2.setCartId(Integer.valueOf(cartId));

                String json = new Gson().toJson(gouwuchexiugai2);
                LogUtils.e(json);
                multipleStatusView.showLoading();
                //访问服务器
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateCartStatus)
                        .content(json)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                                    String status = jsonObject.getString("status");
                                    // JSONObject.getString turns a numeric status into its text
                                    // form, so this comparison matches whether the server sends
                                    // 200 or "200". On success the full reload refreshes every
                                    // row's flag and the total.
                                    if ("200".equals(status)) {
                                        multipleStatusView.hideLoading();
                                        initData();
                                    } else {
                                        MyToast.show(getApplicationContext(), jsonObject.getString("message"), 0);
                                        multipleStatusView.hideLoading();
                                    }
                                } catch (JSONException e) {
                                    onExcption("网络请求失败");
                                }
                            }

                            public void onExcption(String e) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), e, 0);
                            }
                        });

                break;
            // The button is disabled while the displayed total is read and re-enabled in both
            // branches, so repeated taps are ignored only during this check.
            case R.id.tv_bottom_add_gouwuche:
                tv_bottom_add_gouwuche.setEnabled(false);
                // The amount comes from the total text view, not from entitys. The currency sign
                // is removed before parsing; for example, "￥12.50" becomes 12.5, which opens the
                // payment screen.
                double wv_money = Double.valueOf(tv_all_money.getText().toString().replace("￥", "").trim());
                if (wv_money > 0) {
                    // The payment screen is opened with empty orderInfoId and orderNumber extras.
                    Intent intent = new Intent(this, Shopzhifuactivity.class);
                    intent.putExtra("orderInfoId", "");
                    intent.putExtra("orderNumber", "");
                    startActivity(intent);
                    tv_bottom_add_gouwuche.setEnabled(true);

                } else {
                    MyToast.show(getApplicationContext(), "请选择要购买的商品", 0);
                    tv_bottom_add_gouwuche.setEnabled(true);
                }
                break;

        }
    }

    /**
     * Opens a modal dialog to edit one row's quantity. buyNum seeds the input field. minBuy and
     * stock bound the normal-product path. num_et and danjia are the row's quantity and unit-price
     * views, which are patched from the server reply so the row updates without a reload. The
     * minus and plus buttons read limits from entitys at the given position.
     */
    public void agreementUpdate(final int position, final String cartId, final String buyNum, final String minBuy, final String stock, final String reMarkId, final TextView num_et, final TextView danjia, final TextView tvYouhui) {
        dialog1 = new Dialog(this, R.style.Theme_dialog);
        View view = View.inflate(this, R.layout.gouwuchexiugainum, null);
        dialog1.setContentView(view);

        //不允许外界取消
        dialog1.setCancelable(false);
        dialog1.show();

        ImageView dig_jian = (ImageView) view.findViewById(R.id.dig_jian);
        ImageView dig_jia = (ImageView) view.findViewById(R.id.dig_jia);
        final EditText ed_xiugai = (EditText) view.findViewById(R.id.ed_xiugai);
        TextView dialog_textview_cancel = (TextView) view.findViewById(R.id.dialog_textview_cancel);
        TextView dialog_textview_enter = (TextView) view.findViewById(R.id.dialog_textview_enter);


        // The input starts from the quantity currently shown in the row.
        ed_xiugai.setText(buyNum);

        // Decrements the field but never below the spec's minNum. For example, with minNum 2, a
        // field showing 3 becomes 2, and a field showing 2 stays at 2 with a toast.
        dig_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long minNum = Long.valueOf(entitys.get(position).getProductRemarkEntities().get(0).getMinNum());
                long a = Long.valueOf(ed_xiugai.getText().toString());
                boolean flag = false;
                if (a <= minNum) {
                    flag = true;
                    MyToast.show(getApplicationContext(), "不能小于" + "该产品的最小购买量", 0);

                }
                if (!flag) {
                    a--;
                    if (a < Long.valueOf(minNum)) {
                        ed_xiugai.setText(String.valueOf(minNum));
                        MyToast.show(getApplicationContext(), "不能小于" + "该产品的最小购买量", 0);
                    } else {
                        ed_xiugai.setText(String.valueOf(a));
                    }
                    ed_xiugai.setSelection(ed_xiugai.getText().length());
                }

            }
        });
        // Increments the field only while it is below both maxNum and the inventory. For example,
        // with inventory 5 and maxNum 10, 4 becomes 5, and then 5 shows a stock toast. With
        // inventory 20 and maxNum 3, the value 3 shows the max-quantity toast instead.
        dig_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long stack = Long.valueOf(entitys.get(position).getProductRemarkEntities().get(0).getInventory());
                long maxnum = Long.valueOf(entitys.get(position).getProductRemarkEntities().get(0).getMaxNum());
                long a = Long.valueOf(ed_xiugai.getText().toString());
                boolean flag = false;
                // A field already above the inventory skips the maxNum check and reports stock.
                // Otherwise maxNum is checked before the equal-to-stock case.
                if (stack >= a) {
                    if (a >= maxnum) {
                        flag = true;
                        MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                    } else {
                        if (a >= stack) {
                            flag = true;
                            MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                        } else {
                            flag = false;
                        }
                    }
                } else {
                    flag = true;
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                }
                if (!flag) {
                    a += 1;
                    ed_xiugai.setText(String.valueOf(a));
                    ed_xiugai.setSelection(ed_xiugai.getText().length());
                }
            }
        });

        dialog_textview_cancel.setText("取消");
        dialog_textview_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        // Confirm splits on the spec's productStatus. Status "1" goes through the
        // activity-threshold check. Any other value, including null, uses the minBuy-to-stock
        // range passed in.
        dialog_textview_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (entitys.get(position).getProductRemarkEntities().get(0).getProductStatus() != null && entitys.get(position).getProductRemarkEntities().get(0).getProductStatus().equals("1")) {
                    // An activity item needs a non-empty field, a threshold entity, and a quantity
                    // of at least thresholdOne. Otherwise the dialog stays open with a toast.
                    if (ed_xiugai.getText().toString().trim().length() > 0
                            && entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null
                            && Integer.valueOf(ed_xiugai.getText().toString()) >= entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdOne()) {
                        // Copied into a final local so the response callback can write the sent
                        // quantity back into the row.
                        final int countNum = Integer.valueOf(ed_xiugai.getText().toString());
                        Gouwuchexiugai gouwuchexiugai = new Gouwuchexiugai();
                        gouwuchexiugai.setCartId(Integer.valueOf(ShopGouwuche.this.cartId));
                        gouwuchexiugai.setProductRemarkId(reMarkId);
                        gouwuchexiugai.setCartBuyNum(countNum);
                        String json = new Gson().toJson(gouwuchexiugai);

                        LogUtils.e(json);
                        multipleStatusView.showLoading();
                        //访问服务器
                        OkHttpUtils.postString()
                                .url(ApiManager.UpdateCartStatus)
                                .content(json)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                                            String status = jsonObject.getString("status");
                                            // In this activity path, information is a plain value
                                            // holding the new cart total. The row quantity is
                                            // updated only after the server accepts it.
                                            if ("200".equals(status)) {
                                                multipleStatusView.hideLoading();
                                                String information = jsonObject.getString("information");

                                                tv_all_money.setText("￥" + information);
                                                num_et.setText(countNum + "");
                                            } else {
                                                String message = jsonObject.getString("message");
                                                if (!TextUtils.isEmpty(message)) {
                                                    MyToast.show(getApplicationContext(), message, 0);
                                                }
                                                multipleStatusView.hideLoading();
                                            }
                                        } catch (JSONException e) {
                                            onExcption("网络请求失败");
                                        }
                                    }

                                    public void onExcption(String e) {
                                        multipleStatusView.hideLoading();
                                        MyToast.show(getApplicationContext(), e, 0);
                                    }
                                });
                        // The keyboard is hidden and the dialog dismissed right after the request
                        // is sent, without waiting for the reply. A failure therefore shows only
                        // as a toast, and the row keeps its old number.
                        CommonUtils.hindKey(ShopGouwuche.this, ed_xiugai);
                        dialog1.dismiss();
                    } else {
                        MyToast.show(getApplicationContext(), "该商品含有加购商品,最小购买", 0);
                    }
                } else {

                    // For a normal product, the typed quantity must lie within minBuy through
                    // stock, inclusive. For example, with minBuy 2 and stock 10, the value 10 is
                    // sent.
                    if (ed_xiugai.getText().toString().trim().length() > 0) {
                        int bb = Integer.valueOf(minBuy);
                        int cc = Integer.valueOf(ed_xiugai.getText().toString());
                        if (cc >= bb && cc <= Integer.valueOf(stock)) {
                            Gouwuchexiugai gouwuchexiugai = new Gouwuchexiugai();
                            gouwuchexiugai.setCartId(Integer.valueOf(ShopGouwuche.this.cartId));
                            gouwuchexiugai.setProductRemarkId(reMarkId);
                            gouwuchexiugai.setCartBuyNum(cc);
                            String json = new Gson().toJson(gouwuchexiugai);

                            LogUtils.e(json);
                            multipleStatusView.showLoading();
                            //访问服务器
                            OkHttpUtils.postString()
                                    .url(ApiManager.UpdateCartStatus)
                                    .content(json)
                                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                                                String status = jsonObject.getString("status");
                                                // In this path, information is an object.
                                                // countMoneys feeds the cart total, and price
                                                // becomes the row's unit price, since the server may
                                                // reprice by quantity.
                                                if ("200".equals(status)) {
                                                    multipleStatusView.hideLoading();
                                                    String countMoney = jsonObject.getJSONObject("information").getString("countMoneys");
                                                    String dingjia = jsonObject.getJSONObject("information").getString("price");
                                                    String message = jsonObject.getJSONObject("information").getString("message");
                                                    danjia.setText("￥" + dingjia);
                                                    tv_all_money.setText("￥" + countMoney);
                                                    num_et.setText(cc + "");
                                                } else {

                                                    MyToast.show(getApplicationContext(), jsonObject.getString("message"), 0);
                                                    multipleStatusView.hideLoading();
                                                }
                                            } catch (JSONException e) {
                                                onExcption("网络请求失败");
                                            }
                                        }

                                        public void onExcption(String e) {
                                            multipleStatusView.hideLoading();
                                            MyToast.show(getApplicationContext(), e, 0);
                                        }
                                    });
                            CommonUtils.hindKey(ShopGouwuche.this, ed_xiugai);
                            dialog1.dismiss();
                        } else {

                            // On a rejected quantity, the field is reset to the nearest bound and
                            // the dialog stays open. With minBuy 2 and stock 10, typing 1 resets
                            // the field to 2 and typing 11 resets it to 10.
                            if (cc < bb) {
                                ed_xiugai.setText(minBuy);
                                MyToast.show(getApplicationContext(), "修改后的商品数量不能小于最小购买量", 0);
                            } else if (cc >= Integer.valueOf(stock)) {

                                ed_xiugai.setText(stock);
                                MyToast.show(getApplicationContext(), "不能大于库存数量" + stock + ",请重新提交", 0);
                            }
                        }
                    } else {
                        MyToast.show(getApplicationContext(), "请输入要修改的数量", 0);
                    }
                }

            }
        });
    }

    /**
     * Looks up views outside ButterKnife: the list, the select-all icon and the checkout button,
     * whose clicks go to this activity's onClick.
     */
    private void initView() {
        no_data = findViewById(R.id.ll_no_data);
        listview = findViewById(R.id.gouowuche_listview);
        listview.setFocusable(false);
        listview.setFocusableInTouchMode(false);
        iv_quanxuan = findViewById(R.id.iv_quanxuan);
        tv_bottom_add_gouwuche = findViewById(R.id.tv_bottom_add_gouwuche);
        tv_bottom_add_gouwuche.setOnClickListener(this);


    }

    /**
     * Loads the whole cart for the stored user id and is the single reload path used after
     * deletes, select-all, refresh events and message 1. The loading view is shown before the
     * request and hidden in every callback branch.
     */
    private void initData() {

        multipleStatusView.showLoading();
        //访问服务器
        OkHttpUtils.post()
                .url(ApiManager.UserCartList)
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
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if ("200".equals(status)) {
                                // cartId is overwritten on every successful load, so later update
                                // requests use the id from the latest response.
                                cartId = jsonObject.getJSONObject("information").getString("cartId");
                                // The list is parsed and the redraw queued before the total text
                                // is set. Both happen in this same callback.
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("productEntities").toString());

                                String countMoney = jsonObject.getJSONObject("information").getString("countMoney");
                                tv_all_money.setText("￥" + countMoney);
                            } else {
                                // Any non-200 status is treated as an empty cart. The empty layout
                                // is shown, the list is cleared, the total is zeroed, and message
                                // 0 redraws the emptied adapter.
                                bottom.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                                tv_public_titlebar_right.setVisibility(View.GONE);
                                iv_gouwuche.setVisibility(View.VISIBLE);
                                tv_yinview.setVisibility(View.VISIBLE);
                                appbj.setBackgroundColor(getResources().getColor(R.color.appbjkong));
                                multipleStatusView.hideLoading();
                                entitys.clear();
                                tv_all_money.setText("￥0");
                                handler.sendEmptyMessage(0);
                                // Other screens are notified through the same two tags the delete
                                // handler uses, so they also see the cart emptied.
                                EventBus.getDefault().post("", "gengxingwc1");
                                EventBus.getDefault().post("", "gerenxx");
                                // The server's information field is shown as the toast; onExcption
                                // skips it when it is empty.
                                onExcption(jsonObject.getString("information"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(String e) {
                        multipleStatusView.hideLoading();
                        if (!TextUtils.isEmpty(e)) {
                            MyToast.show(getApplicationContext(), e, 0);
                        }

                    }

                    // Replaces entitys with a newly parsed list and queues message 0. The JSON
                    // text is wrapped in a JSONArray first, so malformed array text raises
                    // JSONException, which the caller reports as a failed request.
                    public void onSuccess(String response) throws JSONException {
                        multipleStatusView.hideLoading();
                        JSONArray jsonArray1 = new JSONArray(response);
                        entitys.clear();
                        Type jsonType = new TypeToken<ArrayList<Shopcarbean>>() {
                        }.getType();
                        ArrayList<Shopcarbean> fromJson = GsonUtils.fromJson(jsonArray1.toString(), jsonType);
                        entitys = fromJson;

                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate, so no further refresh
     * events reach this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Any sender posting the "gengxingwc" tag makes this screen reload its cart. The string
     * payload is ignored.
     */
    @Subscriber(tag = "gengxingwc")
    private void onRefulsh(String a) {
        initData();
    }


    /**
     * Reads entitys directly from the activity, so a list replaced in onSuccess is picked up on
     * the next notify without handing it to the adapter.
     */
    private class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (entitys == null) {
                return 0;
            } else {
                return entitys.size();
            }
        }

        /**
         * Both methods return the position itself rather than the entity or a stored id.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds one cart row from the first spec entry of the item at this position. Recycled rows
         * are reused, but every child view is looked up again and every listener is replaced, so
         * no state from a previous position is left active.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View convertView;
            if (view == null) {
                convertView = View.inflate(ShopGouwuche.this, R.layout.shopggouwucheitem, null);

            } else {
                convertView = view;
            }

            ImageView xuan_item = (ImageView) convertView.findViewById(R.id.textView2);
            ImageView jian_item = (ImageView) convertView.findViewById(R.id.textView4);
            final TextView num1 = (TextView) convertView.findViewById(R.id.edittext3);
            TextView tv_huodongzs = (TextView) convertView.findViewById(R.id.tv_huodongzs);
            ImageView iv_activity_shangcheng_item = (ImageView) convertView.findViewById(R.id.iv_activity_shangcheng_item);
            TextView tv_activity_shangcheng_item_name = (TextView) convertView.findViewById(R.id.tv_activity_shangcheng_item_name);
            TextView tv_zongjia = (TextView) convertView.findViewById(R.id.tv_zongjia);
            TextView tv_activity_shangcheng_yuanjia = (TextView) convertView.findViewById(R.id.tv_activity_shangcheng_yuanjia);
            TextView tv_activity_shangcheng_money = (TextView) convertView.findViewById(R.id.tv_activity_shangcheng_money);
            TextView tv_youhui11 = (TextView) convertView.findViewById(R.id.tv_youhui11);
            LinearLayout ll_num = (LinearLayout) convertView.findViewById(R.id.ll_num);
            LinearLayout ll_xiugai = (LinearLayout) convertView.findViewById(R.id.ll_xiugai);
            LinearLayout iv_huangou_img = (LinearLayout) convertView.findViewById(R.id.ll_huangou);
            ImageView xuan_spec = (ImageView) convertView.findViewById(R.id.xuan_item);
            ImageView iv_huangou = (ImageView) convertView.findViewById(R.id.iv_huangou);
            TextView tv_shuoming = (TextView) convertView.findViewById(R.id.tv_shuoming);
            TextView tv_hgname = (TextView) convertView.findViewById(R.id.tv_hgname);
            TextView tv_hggg = (TextView) convertView.findViewById(R.id.tv_hggg);
            TextView tv_hgnum = (TextView) convertView.findViewById(R.id.tv_hgnum);
            TextView tv_jiaqian = (TextView) convertView.findViewById(R.id.tv_jiaqian);
            TextView tv_jiayuanqian = (TextView) convertView.findViewById(R.id.tv_jiayuanqian);
            TextView tv_ggsc = (TextView) convertView.findViewById(R.id.tv_ggsc);
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(5));


            // The image load is skipped once the activity is finishing, so Glide is not started
            // for a closing screen.
            if (entitys.get(position).getProductRemarkEntities().get(0).getImg() != null) {
                if (!isFinishing()) {
                    Glide.with(ShopGouwuche.this).load(entitys.get(position).getProductRemarkEntities().get(0).getImg()).apply(requestOptions).into(iv_activity_shangcheng_item);

                }
            }

            // Both branches install the same Ivitem toggle; only the checkbox drawable depends on
            // the current flag.
            if (entitys.get(position).getProductRemarkEntities().get(0).getSelectFlag() == 1) {
                xuan_spec.setBackgroundResource(R.drawable.xuanshop);
                convertView.setOnClickListener(new Ivitem(position, xuan_spec));
            } else {

                xuan_spec.setBackgroundResource(R.drawable.weixuanshop);
                convertView.setOnClickListener(new Ivitem(position, xuan_spec));

            }

            // The activity label appears only when the spec has a threshold entity, and it shows
            // that activity's name.
            if (entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null) {
                tv_huodongzs.setText("活动:" + entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveName());
                tv_huodongzs.setVisibility(View.VISIBLE);
            } else {
                tv_huodongzs.setVisibility(View.GONE);
            }

            tv_activity_shangcheng_item_name.setText(entitys.get(position).getProductName() + "(" + entitys.get(position).getProductRemarkEntities().get(0).getRemark() + ")");
            tv_activity_shangcheng_money.setText("￥" + entitys.get(position).getProductRemarkEntities().get(0).getPrice());
            num1.setText(entitys.get(position).getProductRemarkEntities().get(0).getCartBuyNum() + "");
            tv_shuoming.setText(entitys.get(position).getRemarks());



            // The trade-in block is shown only for activity type 3 with a trade model attached.
            // Every other case hides it, so a recycled row never keeps an earlier row's trade-in
            // block.
            if (entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity() != null) {
                if (entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getActiveTypeId() == 3) {

                    if (entitys.get(position).getProductRemarkEntities().get(0).getTradActiveModel() != null) {
                        iv_huangou_img.setVisibility(View.VISIBLE);
                        if (!isFinishing()) {
                            Glide.with(ShopGouwuche.this).load(entitys.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getCardImg()).apply(requestOptions).into(iv_huangou);
                        }
                        tv_hgname.setText(entitys.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getProductName() + "");
                        tv_hggg.setText(entitys.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getRemark());
                        // thresholdThree is the trade-in quantity and thresholdTwo the trade-in
                        // price.
                        tv_hgnum.setText("数量:x" + entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdThree());
                        tv_jiaqian.setText("￥" + entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdTwo());
                        // The struck-through original price is the trade item's price times
                        // thresholdThree, concatenated as a double. For example, price "8.5" and
                        // quantity 2 display "￥17.0".
                        tv_jiayuanqian.setText("￥" + Double.valueOf(entitys.get(position).getProductRemarkEntities().get(0).getTradActiveModel().getPrice()) * Double.valueOf(entitys.get(position).getProductRemarkEntities().get(0).getProductActiveThresholdEntity().getThresholdThree()));
                        // Adding the strike-through bit with OR leaves the other paint flags
                        // intact, and repeated binds of a recycled row keep it set.
                        tv_jiayuanqian.getPaint().setFlags(tv_jiayuanqian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Removes the trade-in item attached to this row, identified by the row's
                        // cartProductId and the stored user id.
                        tv_ggsc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.setGone()
                                        .setTitle("提 示")
                                        .setMsg("是否删除该换购商品？")
                                        .setNegativeButton("取消", R.color.appztshuoming, null)
                                        .setPositiveButton("确定", R.color.colorAccent, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                multipleStatusView.showLoading();
                                                OkHttpUtils.post().url(ApiManager.DelTradProduct)
                                                        .addParams("USER_ID", SharedPreferencesUtil.getUserId(getApplicationContext()))
                                                        .addParams("cartProductId", entitys.get(position).getProductRemarkEntities().get(0).getCartProductId() + "")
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
                                                            String status = jsonObject.getString("status");
                                                            if ("200".equals(status)) {
                                                                // The list is emptied and the adapter notified
                                                                // before the reload through message 1, so stale rows
                                                                // are not shown while the new cart loads.
                                                                entitys.clear();
                                                                notifyDataSetChanged();
                                                                handler.sendEmptyMessage(1);
                                                                multipleStatusView.hideLoading();

                                                            } else {
                                                                onExcption(jsonObject.getString("message"));
                                                                multipleStatusView.hideLoading();
                                                            }

                                                        } catch (JSONException e) {
                                                            onExcption("网络请求失败");
                                                        }
                                                    }

                                                    public void onExcption(String e) {
                                                        multipleStatusView.hideLoading();
                                                        MyToast.show(getApplicationContext(), e, 0);
                                                    }
                                                });

                                            }
                                        }).show();
                            }
                        });
                    } else {
                        iv_huangou_img.setVisibility(View.GONE);
                    }
                } else {
                    if (entitys.get(position).getProductRemarkEntities().get(0).getThresholdId() != null && entitys.get(position).getProductRemarkEntities().get(0).getThresholdId().equals("4")) {
                        iv_huangou_img.setVisibility(View.GONE);

                    } else {
                        iv_huangou_img.setVisibility(View.GONE);
                    }
                }
            } else {
                iv_huangou_img.setVisibility(View.GONE);
            }

            // Quantity editing is opened from the row's edit area. The row's quantity and price
            // views are passed so the dialog can patch them from the response.
            ll_xiugai.setOnClickListener(new Xnum(num1, position, tv_youhui11, tv_activity_shangcheng_money));

            return convertView;
        }


    }

    /**
     * Toggles the selection of one row on the server and mirrors it locally without reloading. The
     * request carries the opposite of the current flag. The local flag, the icon and quanxuan
     * change only after a 200 reply, so a failed call leaves the row as it was.
     */
    private class Ivitem implements View.OnClickListener {
        private int position;
        private ImageView xuan_item;

        public Ivitem(int position, ImageView xuan_item) {
            this.position = position;
            this.xuan_item = xuan_item;

        }

        @Override
        public void onClick(View v) {

            // Items with zero inventory cannot be selected; a stock toast is shown instead of
            // sending the request.
            if (Integer.valueOf(entitys.get(position).getProductRemarkEntities().get(0).getInventory()) > 0) {
                Gouwuchexiugai gouwuchexiugai = new Gouwuchexiugai();
                gouwuchexiugai.setCartId(Integer.valueOf(cartId));
                gouwuchexiugai.setProductRemarkId(entitys.get(position).getProductRemarkEntities().get(0).getRemarkId());
                if (entitys.get(position).getProductRemarkEntities().get(0).getSelectFlag() == 0) {
                    gouwuchexiugai.setSelectFlag(1);
                } else {
                    gouwuchexiugai.setSelectFlag(0);
                }

                String json = new Gson().toJson(gouwuchexiugai);
                multipleStatusView.showLoading();
                //访问服务器
                OkHttpUtils.postString()
                        .url(ApiManager.UpdateCartStatus)
                        .content(json)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                                    //状态码
                                    int status = jsonObject.getInt("status");
                                    // status is read with getInt here, which accepts both numeric
                                    // and numeric-string values.
                                    if (status == 200) {
                                        multipleStatusView.hideLoading();
                                        String countMoney = jsonObject.getJSONObject("information").getString("countMoneys");
                                        tv_all_money.setText("￥" + countMoney);
                                        // The local flag is flipped to match what was sent. For
                                        // example, with 3 rows of which 2 are selected, selecting
                                        // the third makes quanxuan 3, equal to the size, so the
                                        // select-all icon turns checked.
                                        if (entitys.get(position).getProductRemarkEntities().get(0).getSelectFlag() == 0) {
                                            xuan_item.setBackgroundResource(R.drawable.xuanshop);
                                            entitys.get(position).getProductRemarkEntities().get(0).setSelectFlag(1);
                                        } else {
                                            xuan_item.setBackgroundResource(R.drawable.weixuanshop);
                                            entitys.get(position).getProductRemarkEntities().get(0).setSelectFlag(0);
                                        }

                                        quanxuan = 0;
                                        for (int i = 0; i < entitys.size(); i++) {

                                            if (entitys.get(i).getProductRemarkEntities().get(0).getSelectFlag() == 1) {
                                                quanxuan = quanxuan + 1;
                                            } else {
                                                quanxuan = quanxuan + 0;
                                            }
                                        }
                                        if (quanxuan == entitys.size()) {
                                            iv_quanxuan.setBackgroundResource(R.drawable.xuanshop);
                                        } else {
                                            iv_quanxuan.setBackgroundResource(R.drawable.weixuanshop);
                                        }
                                    } else {

                                        onExcption("操作失败");
                                        multipleStatusView.hideLoading();
                                    }
                                } catch (JSONException e) {
                                    onExcption("网络请求失败");
                                }
                            }

                            public void onExcption(String e) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), e, 0);
                            }
                        });
            } else {
                MyToast.show(getApplicationContext(), "该商品库存不足", 0);
            }
        }
    }

    /**
     * Holds one row's quantity, price and discount views plus its position, and opens the edit
     * dialog when the row's edit area is tapped.
     */
    private class Xnum implements View.OnClickListener {
        private TextView num_et;
        private int position;
        private TextView danjia;
        private TextView tv_youhui11;

        public Xnum(TextView num_et, int position, TextView tv_youhui11, TextView danjia) {
            this.num_et = num_et;
            this.position = position;
            this.tv_youhui11 = tv_youhui11;
            this.danjia = danjia;
        }

        @Override
        public void onClick(View v) {
            // The starting quantity is the row's displayed text. minNum, inventory and remarkId
            // are read from entitys at click time, not at bind time.
            agreementUpdate(position, cartId, num_et.getText().toString().trim(), entitys.get(position).getProductRemarkEntities().get(0).getMinNum(), entitys.get(position).getProductRemarkEntities().get(0).getInventory(), entitys.get(position).getProductRemarkEntities().get(0).getRemarkId(), num_et, danjia, tv_youhui11);
        }
    }


    /**
     * Steps a row's displayed quantity down by one, clamped at minNum, and only while maxNum
     * differs from cartBuyNum. Either way, message 1 reloads the cart, and the reload request
     * carries no quantity, so the row is redrawn from fetched data.
     */
    private class ReductionClickListener implements View.OnClickListener {

        private TextView num_et;
        private int position;


        public ReductionClickListener(TextView num_et, int position) {
            this.num_et = num_et;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (!entitys.get(position).getProductRemarkEntities().get(0).getMaxNum().equals(entitys.get(position).getProductRemarkEntities().get(0).getCartBuyNum())) {
                String value = num_et.getText().toString();

                xiugai = position;
                int num = Integer.valueOf(value) - 1;
                // For example, with minNum 2 and a displayed value of 2, the computed 1 falls
                // below the minimum. The text is reset to 2 and a toast is shown.
                if (num < Integer.valueOf(entitys.get(position).getProductRemarkEntities().get(0).getMinNum())) {
                    num_et.setText(entitys.get(position).getProductRemarkEntities().get(0).getMinNum());
                    multipleStatusView.showLoading();

                    handler.sendEmptyMessage(1);
                    MyToast.show(getApplicationContext(), "不能小于商品的最小购买量", 0);
                } else {
                    num_et.setText(String.valueOf(num));
                    multipleStatusView.showLoading();
                    handler.sendEmptyMessage(1);
                }


            }
        }
    }


    /**
     * Steps a row's displayed quantity up by one while maxNum differs from cartBuyNum, then
     * reloads the cart through message 1. The reload rebinds the row from fetched data.
     */
    private class AddClickListener implements View.OnClickListener {
        private TextView num_et;
        private int position;


        public AddClickListener(TextView num_et, int position) {
            this.num_et = num_et;
            this.position = position;


        }


        @Override
        public void onClick(View view) {
            if (!entitys.get(position).getProductRemarkEntities().get(0).getMaxNum().equals(entitys.get(position).getProductRemarkEntities().get(0).getCartBuyNum())) {
                String value = num_et.getText().toString();
                xiugai = position;
                // No stock or maxNum bound is applied to the new value here, only the equality
                // check above.
                int num = Integer.valueOf(value) + 1;
                num_et.setText(String.valueOf(num));
                multipleStatusView.showLoading();

                handler.sendEmptyMessage(1);
            }

        }
    }

}
