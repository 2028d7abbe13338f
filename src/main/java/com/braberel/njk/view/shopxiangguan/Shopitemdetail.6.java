package com.braberel.njk.view.shopxiangguan;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.utils.DensityUtil;
import com.braberel.njk.utils.Jrgwc;
import com.braberel.njk.utils.RoundedCornersTransform;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class Shopitemdetail extends BaseActivity {
@BindView(R.id.multipleStatusView)
MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_bottom_gouwuche)
    TextView tv_bottom_gouwuche;
    private TextView tv_total_num;
    private TextView tv_total_price;
    private TextView tv_product_size;
    private TextView tv_danguige;
    private TextView tv_num;
    private TextView tv_price;
    private LinearLayout iv_guanbi;
    private LinearLayout ll_queding;
    private PopupWindow mPopWindowtaocan;
    private CustomItemAdapter11 adapter11;
    CustomItemAdaptertaocan customItemAdapter;
    private Dialog dialog1;
    private ArrayList<SpGuige> entitys = new ArrayList<SpGuige>();
    private ArrayList<Taocanguige> entitystaocan = new ArrayList<Taocanguige>();
    private int length = 5;
    private long leftTime = 0;
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkHttp requests tagged with this activity. It also drops any pending
        // update_thread run and leaves EventBus, so no callbacks reach views of a destroyed
        // activity.
        OkHttpUtils.getInstance().cancelTag(this);
        leftTime = 0;
        handler.removeCallbacks(update_thread);
        EventBus.getDefault().unregister(this);
    }

    ArrayList<Jrgwc> jrgw = new ArrayList<>();

    private void initDatagwc() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.Shopcarnum)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // status is compared as the string "200". Any other value, or a
                            // missing key, goes to the failure path, which only hides the loading
                            // view.
                            if ("200".equals(jsonObject.getString("status"))) {


                                onSuccess(jsonObject.getString("information"));
                            } else {
                                onExcption(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");

                        }
                    }

                    public void onExcption(String result) {
                        multipleStatusView.hideLoading();

                    }

                    public void onSuccess(String message) throws JSONException {
                        multipleStatusView.hideLoading();
                        // The cart count is both saved to shared preferences and shown on the
                        // bottom cart label.
                        SharedPreferencesUtil.setGwc(getApplicationContext(), message);
                        tv_bottom_gouwuche.setText("" + message);

                    }

                });
    }

    public void agreementUpdate(String xiugai, int a) {
        dialog1 = new Dialog(this, R.style.Theme_dialog);
        View view = View.inflate(this, R.layout.gouwuchexiugainum, null);
        dialog1.setContentView(view);
        // The dialog can't be dismissed by back or outside touch. Only the cancel button or a
        // successful confirm closes it.
        dialog1.setCancelable(false);
        dialog1.show();

        //获取相关控件
        ImageView iv_title = (ImageView) view.findViewById(R.id.dig_jian);
        ImageView iv_jia = (ImageView) view.findViewById(R.id.dig_jia);
        final EditText ed = (EditText) view.findViewById(R.id.ed_xiugai);
        TextView notxt = (TextView) view.findViewById(R.id.dialog_textview_cancel);
        TextView suretxt = (TextView) view.findViewById(R.id.dialog_textview_enter);
        ed.setText(xiugai);

        // Stock, max and min of entry a are read once when the dialog opens. All three must be
        // numeric strings, or Long.valueOf throws before any listener is set.
        long num2 = Long.valueOf(entitys.get(a).getInventory());
        long num22 = Long.valueOf(entitys.get(a).getMaxNum());
        long num222 = Long.valueOf(entitys.get(a).getMinNum());
        iv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ed.getText().toString().trim();

                if (TextUtils.equals(s, ".") || TextUtils.isEmpty(s)) {
                    s = "0";
                }
                long number = Long.valueOf(s);
                if (number <= num222) {
                    ed.setText("0");
                }
                // Stepping down below the minimum resets to 0 instead of stopping at the minimum.
                // Example with min 5: 6 becomes 5, and 5 becomes 0. Empty or "." input counts as
                // 0.
                if ((number -= 1) < Long.valueOf(num222)) {
                    ed.setText("0");
                } else {
                    ed.setText(String.valueOf(number));
                }
                ed.setSelection(ed.getText().length());

            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = ed.getText().toString();
                long number = Long.valueOf(s);
                boolean b = false;
                // The step is refused once the current value reaches either the maximum or the
                // stock. Example with stock 10 and max 8: 7 becomes 8, and the next press only
                // shows the maximum-quantity toast.
                if (Long.valueOf(num2) >= number) {
                    if (number >= num22) {
                        MyToast.show(getApplicationContext(), "已超出此商品最大购买量", 0);
                        b = true;
                    } else if (number >= Long.valueOf(num2)) {
                        MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                        b = true;
                    }
                } else {
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    b = true;

                }
                if (b == false) {
                    // From 0 the first step jumps straight to the minimum, and later steps add 1.
                    // Example with min 3: 0 becomes 3, then 4.
                    if (number == 0) {
                        number = num222;
                    } else {
                        number += 1;
                    }
                    ed.setText(String.valueOf(number));
                    ed.setSelection(ed.getText().length());

                }

            }
        });
        notxt.setText("取消");
        notxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
            }
        });
        suretxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = false;
                // Checks run in this order: stock, then maximum, then nonzero minimum. A failed
                // check toasts, may rewrite the field to the limit, and returns without saving.
                // Zero passes every check and is stored as a quantity of 0, which drops the spec
                // from the totals.
                long number = Long.valueOf(ed.getText().toString());
                if (Long.valueOf(num2) >= number) {
                    if (number > num22) {
                        MyToast.show(getApplicationContext(), "该规格的最大购买量为" + num22, 0);
                        b = true;
                        ed.setText(String.valueOf(num22));

                    } else if (number > Long.valueOf(num2)) {
                        MyToast.show(getApplicationContext(), "该规格的最大库存为" + num2, 0);
                        b = true;
                        ed.setText(String.valueOf(num2));
                    } else if (number != 0 && number < num222) {
                        MyToast.show(getApplicationContext(), "该规格的最小购买量为" + num222, 0);
                        b = true;
                        ed.setText(String.valueOf(num222));
                    }

                } else {
                    MyToast.show(getApplicationContext(), "该规格库存不足", 0);
                    b = true;

                }
                if (b) {
                    return;

                }
                CommonUtils.hideSoftKeyboard(Shopitemdetail.this, dialog1);
                for (int i = 0; i < entitys.get(a).getProductRemarkPriceEntities().size(); i++) {
                    // Every tier whose min..max range contains the quantity is checked and the
                    // last match wins. If no tier matches, discountPrice keeps its earlier value.
                    // Example: tiers 1–9 at 10.0 and 10–99 at 8.5 with quantity 12 give
                    // discountPrice "8.5".
                    if (Double.valueOf(entitys.get(a).getProductRemarkPriceEntities().get(i).getMin()) <= Double.valueOf(ed.getText().toString()) && Double.valueOf(entitys.get(a).getProductRemarkPriceEntities().get(i).getMax()) >= Double.valueOf(ed.getText().toString())) {
                        entitys.get(a).discountPrice = entitys.get(a).getProductRemarkPriceEntities().get(i).getPrice();
                    }
                }
                entitys.get(a).setCartBuyNum(ed.getText().toString());
                initTotalPrice();
                dialog1.dismiss();

                if (adapter11 != null) {
                    adapter11.setNewData(entitys);
                }


            }
        });

    }

    private void initTotalPrice() {
        double total_sell_price = 0;
        double total_sell_num = 0;
        double price = 0;
        StringBuilder saveCartItemMap = new StringBuilder();
        for (int i = 0; i < entitys.size(); i++) {
            // Only entries with a set, positive quantity count. The price is the tier
            // discountPrice when present, otherwise the base price. Totals are the sum of quantity
            // × price.
            if (entitys.get(i).getCartBuyNum() != null) {
                if (Double.valueOf(entitys.get(i).getCartBuyNum()) > 0) {
                    saveCartItemMap.append(entitys.get(i).getRemark() + "、");
                    if (TextUtils.isEmpty(entitys.get(i).discountPrice)) {
                        price = Double.valueOf(entitys.get(i).getPrice());
                    } else {
                        price = Double.valueOf(entitys.get(i).discountPrice);
                    }
                    total_sell_price = CommonUtils.add(total_sell_price, CommonUtils.mul(Double.valueOf(entitys.get(i).getCartBuyNum()), price));
                    total_sell_num = CommonUtils.add(Double.valueOf(entitys.get(i).getCartBuyNum()), total_sell_num);
                }
            }

        }
        String spguige = saveCartItemMap.toString();
        if (TextUtils.isEmpty(spguige)) {
            tv_danguige.setText("");
        } else {
            // Drops the trailing "、" separator, so "A、B、" shows as "已选：A、B".
            tv_danguige.setText("已选：" + spguige.substring(0, spguige.length() - 1));
        }
        // The badge shows the count truncated to int and is hidden when nothing is selected. The
        // total line uses the formatted double.
        tv_product_size.setText("" + (int) total_sell_num);
        tv_product_size.setVisibility(total_sell_num > 0 ? View.VISIBLE : View.GONE);
        tv_total_num.setText("共 " + CommonUtils.formatDouble(total_sell_num) + " 件");
        tv_total_price.setText("￥" + CommonUtils.formatDouble(total_sell_price));
    }

    private void showPopupWindowtaocan() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.taocanpop, null);
        mPopWindowtaocan = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        final RecyclerView myListView = (RecyclerView) contentView.findViewById(R.id.swipe_target);
        myListView.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < entitystaocan.size(); i++) {
            for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++) {
                String saleprice = entitystaocan.get(i).getProductRemarkEntities().get(j).getPrice();

                LogUtils.e(saleprice + "wwww");
                for (int h = 0; h < entitystaocan.get(i).getProductRemarkEntities().get(j).getProductRemarkPriceEntities().size(); h++) {
                    // Each price tier gets the spec's base price as yuanjia. The quantity is reset
                    // to "0" inside this loop, so a spec with no price tiers keeps its earlier
                    // quantity.
                    entitystaocan.get(i).getProductRemarkEntities().get(j).getProductRemarkPriceEntities().get(h).setYuanjia(Double.valueOf(saleprice));
                    entitystaocan.get(i).getProductRemarkEntities().get(j).setCartBuyNum("0");
                }
            }
        }

        customItemAdapter = new CustomItemAdaptertaocan(R.layout.taocanitemtop);
        myListView.setAdapter(customItemAdapter);
        customItemAdapter.setNewData(entitystaocan);
        LinearLayout closeLayout = (LinearLayout) contentView.findViewById(R.id.iv_guanbi);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowtaocan.dismiss();
            }
        });
        LinearLayout confirmLayout = (LinearLayout) contentView.findViewById(R.id.ll_queding);
        tv_price = (TextView) contentView.findViewById(R.id.tv_total_price);
        tv_num = (TextView) contentView.findViewById(R.id.tv_total_num);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole confirm body runs only when CommonUtils.isFastClick() returns true.
                if(CommonUtils.isFastClick()) {


                    // This local list shadows the field jrgw. Each confirm builds a fresh list,
                    // and the success handler clears only this one.
                    ArrayList<Jrgwc> jrgw = new ArrayList<>();
                    for (int i = 0; i < entitystaocan.size(); i++) {
                        for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++) {
                            // Only specs whose getAndroid() is "0" and whose quantity is above
                            // zero are sent. Other rows are ignored even if a quantity is set.
                            if (entitystaocan.get(i).getProductRemarkEntities().get(j).getAndroid().equals("0")) {
                                Jrgwc jrgwc = new Jrgwc();


                                if (entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum() != null) {
                                    if (Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum()) > 0) {
                                        jrgwc.setCartBuyNum(entitystaocan.get(i).getProductRemarkEntities().get(j).getCartBuyNum() + "");
                                        jrgwc.setRemarkId(entitystaocan.get(i).getProductRemarkEntities().get(j).getRemarkId() + "");
                                        jrgwc.setProductId(entitystaocan.get(i).getProductRemarkEntities().get(j).getProductId() + "");
                                        jrgwc.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                                        jrgwc.setProductStatus("0");
                                        jrgwc.setTradRemarkId("");
                                        jrgw.add(jrgwc);

                                    }
                                }
                            }
                        }
                    }

                    // An empty selection never reaches the network. The user only sees a prompt to
                    // choose goods.
                    if (jrgw.size() > 0) {
                        Gson gson = new Gson();
                        final String jrgwcnr = gson.toJson(jrgw);
                        LogUtils.i(jrgwcnr);
                        multipleStatusView.showLoading();
                        OkHttpUtils.postString()
                                .url(ApiManager.AddUserCart)
                                .content(jrgwcnr)
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .build()
                                .execute(new StringCallback() {

                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        onExcption("网络请求错误");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i(response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if ("200".equals(jsonObject.getString("status"))) {

                                                MyToast.show(getApplicationContext(), jsonObject.getString("message"), 0);
                                                multipleStatusView.hideLoading();
                                                // On success, the cart count is refreshed from the
                                                // server, listeners on the "gengxingwc" tag are told
                                                // to update, and only then is the popup closed. On a
                                                // failure status the popup stays open for another
                                                // try.
                                                jrgw.clear();
                                                initDatagwc();
                                                EventBus.getDefault().post("", "gengxingwc");
                                                mPopWindowtaocan.dismiss();
                                            } else {
                                                MyToast.show(getApplicationContext(), jsonObject.getString("message"), 0);
                                                multipleStatusView.hideLoading();
                                            }
                                        } catch (Exception e) {
                                            onExcption("网络请求失败");
                                        }
                                    }

                                    public void onExcption(String result) {
                                        multipleStatusView.hideLoading();
                                        MyToast.show(getApplicationContext(), result, 0);
                                    }
                                });
                    } else {
                        MyToast.show(getApplicationContext(), "请先选择要购买的商品！", 0);

                    }
                }
            }
        });
        // The anchor is a newly inflated shopdetail layout, not the view on screen. The popup
        // fills the window and is placed at the bottom.
        View rootview = LayoutInflater.from(this).inflate(R.layout.shopdetail, null);
        mPopWindowtaocan.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    private void loadMealImage(final int parentPosition, final int childPosition, ImageView childView) {

        // The view's tag holds the URL last loaded into it. A recycled view already showing this
        // image returns early and skips a second Glide request.
        if (childView.getTag() != null &&
                TextUtils.equals((String) childView.getTag(), entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg())) {
             return;
        }
        RoundedCornersTransform transformation = new RoundedCornersTransform(getApplicationContext(), DensityUtil.dip2px(getApplicationContext(), 4));
        transformation.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .transform(transformation);


        // Nothing loads for a null image URL or once the activity is finishing. The tag is only
        // updated when a load actually starts.
        if (entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg() == null || Shopitemdetail.this.isFinishing()) {
            return;
        }
        childView.setTag(entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg());

        Glide.with(Shopitemdetail.this)
                .asBitmap()
                .load(entitystaocan.get(parentPosition).getProductRemarkEntities().get(childPosition).getImg())
                .apply(options)
                .into(childView);
    }

}
