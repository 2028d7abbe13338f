package com.braberel.njk.view.shopxiangguan;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Huodong;
import com.braberel.njk.bean.Lunboshangpin;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.bean.Spdetailwenzhang;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Product detail screen: it posts the product id with the user id, fills the text views and detail
 * web page, and opens a spec picker popup that sends the chosen specs to the cart as a JSON list.
 */
public class Shopitemdetail extends BaseActivity {
    @BindView(R.id.dock_left_tv)
    TextView dock_left_tv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_chandi)
    TextView tv_chandi;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_shetop)
    TextView tv_shetop;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.webView1)
    WebView webView1;
    String goodid;
    /**
     * 规格列表
     */
    private ArrayList<SpGuige> entitys = new ArrayList<>();
    private ArrayList<Taocanguige> entitystaocan = new ArrayList<>();
    private ArrayList<Spdetailwenzhang> wenzhang = new ArrayList<>();
    private ArrayList<Huodong> Huodong = new ArrayList<>();

    private ArrayList<Lunboshangpin> array = new ArrayList<>();

    private int pageIndex = 1;
    private String details, details11, videoUrl;
    /**
     * geshu is the index into entitys of the spec whose trade-in data the popup shows and sends;
     * it starts at 0.
     */
    private int length = 5, geshu = 0;
    private String comboImg, activityDescribe;//套餐详情描述     // 活动描述
    ArrayList<Jrgwc> jrgw = new ArrayList<>();

    /**
     * 初始化view
     */
    private void initView() {
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript and DOM storage are enabled so the product HTML's scripts can run and store
        // data.
        webView1.getSettings().setJavaScriptEnabled(true);//加上这句话才能使用javascript方法
        webView1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView1.getSettings().setDomStorageEnabled(true);
        // Loads the details field with a null base URL, so the HTML's relative links have no base
        // to resolve against. details11 from the response is kept separately.
        webView1.loadDataWithBaseURL(null, details, "text/html", "utf-8", null);
        LogUtils.e("路径视频" + videoUrl);

    }

    /**
     * 获取商品详情
     */
    private void initData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post()
                .url(ApiManager.Shopdetail)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("productId", goodid + "")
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
                            JSONObject json = new JSONObject(response);
                            // The status is compared as the string "200". Any other value shows
                            // the server's message and stops without touching the views.
                            if (json.getString("status").equals("200")) {
                                Type type = new TypeToken<ArrayList<Spdetailwenzhang>>() {
                                }.getType();
                                wenzhang = GsonUtils.fromJson(json.
                                        getJSONObject("information").getJSONArray("productResearchModels").toString(), type);
                                Type type1 = new TypeToken<ArrayList<Huodong>>() {
                                }.getType();
                                Huodong = GsonUtils.fromJson(json.
                                        getJSONObject("information").getJSONArray("productResearchActiveModels").toString(), type1);
                                // When combo is "1" only entitystaocan is refilled and entitys
                                // keeps its earlier contents, so the popup spec list and shijian()
                                // never see combo items.
                                if (json.getJSONObject("information").getString("combo").equals("1")) {
                                    Type type2 = new TypeToken<ArrayList<Taocanguige>>() {
                                    }.getType();
                                    entitystaocan = GsonUtils.fromJson(json.
                                            getJSONObject("information").getJSONObject("comboEntity").getJSONArray("productEntities").toString(), type2);
                                } else {
                                    Type type2 = new TypeToken<ArrayList<SpGuige>>() {
                                    }.getType();
                                    entitys = GsonUtils.fromJson(json.
                                            getJSONObject("information").getJSONArray("productRemarkEntities").toString(), type2);
                                }
                                // shijian() runs only when the non-combo spec list has at least
                                // one entry.
                                if (entitys.size() > 0) {
                                    shijian();
                                }
                                tv_name.setText(json.getJSONObject("information").getString("productName"));
                                dock_left_tv.setText(json.getJSONObject("information").getString("productName"));
                                tv_jianjie.setText(json.getJSONObject("information").getString("remarks"));
                                tv_yunfei.setText(json.getJSONObject("information").getString("postage"));
                                details11 = json.getJSONObject("information").getString("details");
                                tv_chandi.setText(json.getJSONObject("information").getString("productionName"));
                                videoUrl = json.getJSONObject("information").getString("videoUrl");
                                comboImg = json.getJSONObject("information").getString("comboImg");
                                activityDescribe = json.getJSONObject("information").getString("activityDescribe");
                                tv_shetop.setText("产品讨论区(共" + json.getJSONObject("information").getString("countResearch") + "篇相关帖子)");
                                // onSuccess is called after details11, videoUrl, comboImg and
                                // activityDescribe are assigned, so the handler messages it sends
                                // run with these fields already set.
                                onSuccess(json.
                                        getJSONObject("information").getJSONArray("productImgEntities").toString());

                            } else {
                                onExcption(json.getString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            // A parse failure gets a different toast from a transport failure,
                            // which arrives through onError.
                            onExcption("网络请求失败");
                        }
                    }


                    public void onExcption(String message) {
                        multipleStatusView.hideLoading();

                        // Keeps pageIndex at 1 or above; on the first page an error leaves it
                        // unchanged.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(getApplicationContext(), message, 0);
                    }

                    public void onSuccess(String jsonString) throws JSONException {
                        multipleStatusView.hideLoading();
                        JSONArray json = new JSONArray(jsonString);
                        Type type = new TypeToken<ArrayList<Lunboshangpin>>() {
                        }.getType();   //对泛型进行实例操作
                        array = GsonUtils.fromJson(json.toString(), type);
                        // The messages are queued in the order 3, 4, 2 and are handled in that
                        // order.
                        handlerStop.sendEmptyMessage(3);
                        handlerStop.sendEmptyMessage(4);
                        handlerStop.sendEmptyMessage(2);
                        // Message 10 is sent only when the detail text is longer than 10
                        // characters; an empty string or a short one never sends it.
                        if (details11.length() > 10) {
                            handlerStop.sendEmptyMessage(10);
                        }
                    }
                });
    }



    private RecyclerView sp_shop_rl;
    private PopupWindow mPopWindow;
    private LinearLayout ll_queding, iv_guanbi, ll_beijingtouming;
    private CustomItemAdapter11 adapter11;
    private ImageView iv_shangpin, iv_himg;
    private TextView tv_danguige, TV_shu, tv_spname, tv_product_size, tv_total_num, tv_total_price,
            tv_hname, tv_hnum, tv_hname1, tv_hguige, tv_jiayuanqian, tv_jiaqian, tv_huogou;
    private LinearLayout ll_huangoug, tv_jian;
    /**
     * Holds "yes" or "no" for whether the trade-in item is added with the chosen specs; the cart
     * request checks only for "yes".
     */
    private String huangou = "no";

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.newshangchengwindow, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // This full-screen window replaces the one built above, so the transparent background
        // layout covers the screen and a tap on it dismisses the popup.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可以获得焦点
        mPopWindow.setFocusable(true);

        sp_shop_rl = contentView.findViewById(R.id.sp_shop_rl);
        iv_shangpin = contentView.findViewById(R.id.iv_shangpin);
        tv_danguige = contentView.findViewById(R.id.tv_danguige);
        TV_shu = contentView.findViewById(R.id.TV_shu);
        tv_jian = contentView.findViewById(R.id.tv_jian);
        tv_spname = contentView.findViewById(R.id.tv_spname);
        ll_huangoug = contentView.findViewById(R.id.ll_huangoug);
        tv_product_size = contentView.findViewById(R.id.tv_product_size);
        tv_total_num = contentView.findViewById(R.id.tv_total_num);
        tv_total_price = contentView.findViewById(R.id.tv_total_price);
        tv_hname = contentView.findViewById(R.id.tv_hname);
        tv_hnum = contentView.findViewById(R.id.tv_hnum);
        tv_hname1 = contentView.findViewById(R.id.tv_hname1);
        tv_hguige = contentView.findViewById(R.id.tv_hguige);
        tv_jiayuanqian = contentView.findViewById(R.id.tv_jiayuanqian);
        tv_jiaqian = contentView.findViewById(R.id.tv_jiaqian);
        tv_huogou = contentView.findViewById(R.id.tv_huogou);
        iv_himg = contentView.findViewById(R.id.iv_himg);

        // Each time the popup opens, every spec's selection and count are reset to "0". Its price
        // string is also copied as a double into each price entry, so a price that is not numeric
        // throws here.
        for (SpGuige spGuige : entitys) {
            spGuige.setAnzhuo("0");
            spGuige.setCartBuyNum("0");
            String a = spGuige.getPrice();
            for (SpGuige.ProductRemarkPriceEntities spGuiges : spGuige.getProductRemarkPriceEntities()) {

                spGuiges.setYuanjia(Double.valueOf(a));
            }

        }

        sp_shop_rl.setLayoutManager(new LinearLayoutManager(Shopitemdetail.this));
        adapter11 = new CustomItemAdapter11(R.layout.newshangpinguige);
        sp_shop_rl.setAdapter(adapter11);
        adapter11.setNewData(entitys);


        tv_spname.setText(tv_name.getText().toString());
        // The popup starts on the first spec's image. Like the geshu lookups below, this requires
        // entitys to be non-empty, otherwise get throws.
        loadImage(0);
        if (entitys.get(geshu).getTradActiveModel() != null) {
            ll_huangoug.setVisibility(View.VISIBLE);
            // ThresholdOne is the purchase count shown for joining the trade-in, ThresholdTwo the
            // displayed trade price and ThresholdThree the trade quantity.
            tv_hname.setText("购满" + entitys.get(geshu).getProductActiveThresholdEntity().getThresholdOne() + "件即可参与下方换购活动");
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getApplicationContext(), DensityUtil.dip2px(getApplicationContext(), 4));
            roundedCornersTransform.setNeedCorner(true, true, true, true);
//                            加载图片设置成圆角图片
            RequestOptions options = new RequestOptions().transform(roundedCornersTransform);
            if (entitys.get(geshu).getTradActiveModel().getImg() != null) {
                if (!isFinishing()) {
                    Glide.with(Shopitemdetail.this).asBitmap().load(entitys.get(geshu).getTradActiveModel().getImg()).apply(options).into(iv_himg);
                }
            }

            tv_hname1.setText(entitys.get(geshu).getTradActiveModel().getProductName() + "");
            tv_hguige.setText(entitys.get(geshu).getTradActiveModel().getRemark());
            // The struck-through original price is the trade item's unit price times
            // ThresholdThree, e.g. price "5" and ThresholdThree "2" give "￥10.0", because a double
            // is concatenated. Both values must parse as numbers.
            tv_jiayuanqian.setText("￥" + Double.valueOf(entitys.get(geshu).getTradActiveModel().getPrice()) * Double.valueOf(entitys.get(geshu).getProductActiveThresholdEntity().getThresholdThree()));
            // setFlags replaces all paint flags with strike-through alone rather than adding it to
            // the existing ones.
            tv_jiayuanqian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_jiaqian.setText("￥" + entitys.get(geshu).getProductActiveThresholdEntity().getThresholdTwo());

            tv_hnum.setText("x" + entitys.get(geshu).getProductActiveThresholdEntity().getThresholdThree());
        } else {
            ll_huangoug.setVisibility(View.GONE);
        }
        ll_queding = (LinearLayout) contentView.findViewById(R.id.ll_queding);
        ll_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the loop that builds cart items is inside the fast-click check; the request
                // below still runs on a rejected click if jrgw already holds items.
                if (CommonUtils.isFastClick()) {
                    for (int i = 0; i < entitys.size(); i++) {
                        // A spec is added only when anzhuo is "0" and its cartBuyNum parses to a
                        // number above zero; a non-numeric count throws NumberFormatException.
                        if (entitys.get(i).getAnzhuo().equals("0") && entitys.get(i).getCartBuyNum() != null && Double.valueOf(entitys.get(i).getCartBuyNum()) > 0) {
                            Jrgwc jrgwc = new Jrgwc();
                            jrgwc.setUserId(SharedPreferencesUtil.getUserId(getApplicationContext()));
                            jrgwc.setRemarkId(entitys.get(i).getRemarkId() + "");
                            jrgwc.setProductId(goodid + "");
                            jrgwc.setCartBuyNum(entitys.get(i).getCartBuyNum() + "");
                            // The trade-in decision reads the spec at geshu, not spec i, so every
                            // spec added in this click gets the same productStatus and
                            // tradRemarkId.
                            if (entitys.get(geshu).getProductActiveThresholdEntity() != null) {
                                // Only active type 3 with huangou set to "yes" sends productStatus
                                // "1" and the trade item's remarkId; every other case sends "0"
                                // and an empty id.
                                if (entitys.get(geshu).getProductActiveThresholdEntity().getActiveTypeId() == 3) {
                                    if (huangou.equals("yes")) {
                                        jrgwc.setProductStatus("1");
                                        jrgwc.setTradRemarkId(entitys.get(geshu).getTradActiveModel().getRemarkId() + "");
                                    } else {
                                        jrgwc.setProductStatus("0");
                                        jrgwc.setTradRemarkId("");
                                    }

                                } else {
                                    jrgwc.setProductStatus("0");
                                    jrgwc.setTradRemarkId("");
                                }
                            } else {
                                jrgwc.setProductStatus("0");
                                jrgwc.setTradRemarkId("");
                            }
                            // jrgw is cleared only after a successful add, so after a failed
                            // request the items stay and the next confirm appends to them.
                            jrgw.add(jrgwc);
                        }

                    }
                }

                if (jrgw.size() > 0) {
                    String content = new Gson().toJson(jrgw);
                    LogUtils.i(content + "");
                    multipleStatusView.showLoading();
                    OkHttpUtils.postString()
                            .url(ApiManager.AddUserCart)
                            .content(content)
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
                                        JSONObject json = new JSONObject(response);
                                        if ("200".equals(json.getString("status"))) {

                                            // A successful add reloads the product detail, which
                                            // refills the spec lists from the server.
                                            initData();
                                            MyToast.show(getApplicationContext(), json.getString("message"), 0);
                                            multipleStatusView.hideLoading();
                                            // Resets the trade-in choice and its button text so
                                            // the next popup starts without trade-in.
                                            tv_huogou.setText("立即加购");
                                            huangou = "no";
                                            jrgw.clear();
                                            mPopWindow.dismiss();
                                            initDatagwc();
                                            EventBus.getDefault().post("", "gengxingwc");
                                        } else {
                                            MyToast.show(getApplicationContext(), json.getString("message"), 0);
                                            multipleStatusView.hideLoading();
                                        }

                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }


                                public void onExcption(String message) {
                                    multipleStatusView.hideLoading();
                                    MyToast.show(getApplicationContext(), message, 0);
                                }
                            });
                } else {
                    MyToast.show(getApplicationContext(), "请选择规格！", 0);
                }


            }
        });
        iv_guanbi = (LinearLayout) contentView.findViewById(R.id.iv_guanbi);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关闭按钮
                mPopWindow.dismiss();
            }
        });
        ll_beijingtouming = (LinearLayout) contentView.findViewById(R.id.ll_beijingtouming);
        ll_beijingtouming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //显示PopupWindow
        View rootview = LayoutInflater.from(Shopitemdetail.this).inflate(R.layout.shopdetail, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }
    private void loadImage(int n) {
        // A repeat call for the same image URL returns early, because the tag holds the last URL
        // handed to Glide. TextUtils.equals also treats two nulls as equal.
        if (iv_shangpin.getTag() != null && TextUtils.equals((String) iv_shangpin.getTag(), entitys.get(n).getImg())) {
            return;
        }
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getApplicationContext(), DensityUtil.dip2px(getApplicationContext(), 4));
        roundedCornersTransform.setNeedCorner(true, true, true, true);
//                            加载图片设置成圆角图片
        RequestOptions options = new RequestOptions().transform(roundedCornersTransform);
        // With a null image the tag and the shown bitmap are left as they were.
        if (entitys.get(n).getImg() != null) {
            if (!isFinishing()) {
                // The tag is set only when a load is started, so a finishing activity does not
                // record a URL it never loaded.
                iv_shangpin.setTag(entitys.get(n).getImg());
                Glide.with(Shopitemdetail.this)
                        .asBitmap()
                        .load(entitys.get(n).getImg())
                        .apply(options)
                        .into(iv_shangpin);
            }
        }
    }
}
