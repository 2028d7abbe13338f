package com.braberel.njk.view.shopxiangguan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.ui.MyScrollView;
import com.braberel.njk.util.AlertDialogfz;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. It covers the title bar, sharing to WeChat and QQ, spec or combo
 * selection, cart access and customer-service callback requests for one product, identified by
 * goodid.
 */
public class Shopitemdetail extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_bottom_gouwuche)
    LinearLayout ll_bottom_gouwuche;
    @BindView(R.id.tv_bottom_add_gouwuche)
    TextView tv_bottom_add_gouwuche;
    @BindView(R.id.ll_fenxiang1)
    LinearLayout ll_fenxiang1;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.ll_yanjiuse)
    LinearLayout ll_yanjiuse;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.tv_yuanjia)
    TextView tv_yuanjia;
    @BindView(R.id.yinchang_she)
    LinearLayout yinchang_she;
    @BindView(R.id.ll_mjhd)
    LinearLayout ll_mjhd;
    @BindView(R.id.ll_guigeshuliang)
    LinearLayout ll_guigeshuliang;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi1;
    @BindView(R.id.ll_bottom_zixunkefu)
    LinearLayout ll_bottom_zixunkefu;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.navication_default)
    LinearLayout navication_default;
    @BindView(R.id.vv_xian)
    View vv_xian;
    @BindView(R.id.iv_fanhui)
    ImageView iv_fanhui;
    @BindView(R.id.ll_topp)
    LinearLayout top_ll;
    @BindView(R.id.tv_bottom_gouwuche)
    TextView tv_bottom_gouwuche;
    @BindView(R.id.iv_chakanyanjiushe)
    TextView iv_chakanyanjiushe;
    @BindView(R.id.dock_left_iv)
    ImageView dock_left_iv;
    @BindView(R.id.dock_right_tv)
    TextView dock_right_tv;
    @BindView(R.id.iv_fenxiang)
    ImageView iv_fenxiang;
    private String NAME;
    private String adname;
    private IWXAPI api;
    private AlertDialogfz myDialog;
    private String comboImg;
    /**
     * Spec and combo option lists start empty. Until one is filled, the buy buttons do nothing
     * once the price check passes.
     */
    private ArrayList<SpGuige> entitys = new ArrayList<>();
    private ArrayList<Taocanguige> entitystaocan = new ArrayList<>();
    private MyScrollView scrollView;
    /**
     * Product id used in the share URLs, the service requests and the intents. The "" + goodid
     * concatenations turn a null id into the text "null".
     */
    String goodid;
    private String PRODUCT_NAME;

    /**
     * Wires every click handler and the scroll-driven title bar. It reads the stored VIP value
     * once, so the cart badge is not refreshed later by this method.
     */
    private void initTitleBar() {
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String vip = SharedPreferencesUtil.getVip(this);
        // The cart badge shows only when the stored value is non-empty, is not the literal "null"
        // and parses above zero. INVISIBLE keeps the badge's layout space, unlike GONE.
        if (!TextUtils.isEmpty(vip) && !TextUtils.equals(vip, "null") && Double.valueOf(vip) > 0) {
            tv_bottom_gouwuche.setText(SharedPreferencesUtil.getGwc(getApplicationContext()));
            tv_bottom_gouwuche.setVisibility(View.VISIBLE);
        } else {
            tv_bottom_gouwuche.setVisibility(View.INVISIBLE);
        }
        myDialog = new AlertDialogfz(this).builder();
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        // Show the compact title bar once the page is scrolled down, hide it again near the top
        scrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {

            private int lastY = 0;

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The value is read from the view itself rather than from the y argument. The
                // field is overwritten on every call, so it keeps no history between events.
                lastY = scrollView.getScrollY();
                // Past 30 px of scroll the compact bar and its divider appear. At 30 px or less
                // they hide, but only while the scroll is still under the header's height. The
                // visibility checks skip redundant updates on every scroll event.
                if (lastY > 30) {
                    if (navication_default.getVisibility() == View.GONE) {
                        navication_default.setVisibility(View.VISIBLE);
                        vv_xian.setVisibility(View.VISIBLE);
                    }

                } else if (lastY < top_ll.getHeight()) {
                    if (navication_default.getVisibility() == View.VISIBLE) {
                        navication_default.setVisibility(View.GONE);
                        vv_xian.setVisibility(View.GONE);
                    }
                }
            }
        });

        dock_left_iv.setImageResource(R.mipmap.nav_back);

        dock_left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Shopitemdetail.this.finish();
            }
        });

        dock_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three controls open the share panel; only the close button and the share targets
                // hide it.
                ll_fenxiang1.setVisibility(View.VISIBLE);
            }
        });

        iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.VISIBLE);
            }
        });

        iv_guanbi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "分享禾易购商品到微信好友";
                // Opening the image URL stream is network I/O, which Android refuses on the main
                // thread, so the whole WeChat request is built on a worker thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String imgPath;
                            // Without a combo image, the shared thumbnail falls back to a fixed
                            // logo URL.
                            if (comboImg == null) {
                                imgPath = "http://img.shop.example/uploadFiles/uploadImgs/logo.png";
                            } else {
                                imgPath = comboImg;
                            }
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            // The only difference from the timeline share URL is news=1 here
                            // versus news=2 there. If goodid is null, the URL carries the text
                            // "null" as the product id.
                            webpageObject.webpageUrl = "http://www.shop.example/static/jsp/new_product.html?productId=" + goodid + "&news=1&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext());

                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.title = tv_name.getText().toString().trim();
                            msg.description = "我在禾易购上找到了" + tv_name.getText().toString().trim() + "很不错";

                            Bitmap bmp = BitmapFactory.decodeStream(new URL(imgPath).openStream());
                            // The thumbnail is scaled to a fixed 150x150, whatever the source
                            // aspect ratio.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            // The thumbnail bytes are taken before the source bitmap is recycled.
                            // If the image is already 150x150, createScaledBitmap can return the
                            // same bitmap, and recycling it first would break the thumbnail.
                            bmp.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // A timestamp makes each request's transaction id distinct, so
                            // responses can be matched to requests.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;

                            api.sendReq(req);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // This and the panel hide run at once on the UI thread without waiting for the
                // worker thread, so the panel closes whether or not the share is ever sent.
                initDaFenxiang();
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "分享禾易购商品到微信朋友圈";
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String imgPath;
                            if (comboImg == null) {
                                imgPath = "http://img.shop.example/uploadFiles/uploadImgs/logo.png";
                            } else {
                                imgPath = comboImg;
                            }
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = "http://www.shop.example/static/jsp/new_product.html?productId=" + goodid + "&news=2&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext());

                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.title = tv_name.getText().toString().trim();
                            msg.description = "我在禾易购上找到了" + tv_name.getText().toString().trim() + "很不错";

                            Bitmap bmp = BitmapFactory.decodeStream(new URL(imgPath).openStream());
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            bmp.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;

                            api.sendReq(req);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                initDaFenxiang();
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "QQ";
                // The QQ and Qzone shares go through showShare with the platform name. The WeChat
                // shares build their requests directly.
                showShare(QQ.NAME);
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });

        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adname = "QQ空间";
                showShare(QZone.NAME);
                ll_fenxiang1.setVisibility(View.GONE);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang1.setVisibility(View.VISIBLE);
            }
        });
        ll_yanjiuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Shopitemdetail.this, Shopyanjiushe.class);
                intent.putExtra("goodsid", goodid);
                intent.putExtra("PRODUCT_NAME", tv_name.getText().toString());
                startActivity(intent);
            }
        });

        // setFlags replaces the whole flag set of the paint with the strike-through flag alone,
        // rather than adding to it.
        tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tv_bottom_add_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price label doubles as a state flag. While it reads "点击咨询价格", every buy path
                // opens Shenqingvip with goodid instead of a picker. Otherwise the spec list wins
                // over the combo list, and if both are empty the tap does nothing.
                if (tv_jiage.getText().toString().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                } else {
                    if (entitys.size() > 0) {
                        showPopupWindow();
                    } else if (entitystaocan.size() > 0) {
                        showPopupWindowtaocan();
                    }
                }
            }
        });

        yinchang_she.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Shopitemdetail.this, Shopyanjiushe.class);
                intent.putExtra("goodsid", goodid);
                intent.putExtra("PRODUCT_NAME", tv_name.getText().toString());
                startActivity(intent);
            }
        });

        tv_jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_jiage.getText().toString().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                }
            }
        });
        ll_mjhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_jiage.getText().toString().trim().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                } else {
                    if (entitys.size() > 0) {
                        showPopupWindow();
                    } else if (entitystaocan.size() > 0) {
                        showPopupWindowtaocan();
                    }
                }

            }
        });
        ll_guigeshuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_jiage.getText().toString().trim().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));

                } else {
                    if (entitys.size() > 0) {
                        showPopupWindow();
                    } else if (entitystaocan.size() > 0) {
                        showPopupWindowtaocan();
                    }


                }
            }
        });
        ll_bottom_zixunkefu = (LinearLayout) findViewById(R.id.ll_bottom_zixunkefu);
        ll_bottom_zixunkefu.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(Shopitemdetail.this, R.style.MyDialog);
            View dialogView = LayoutInflater.from(Shopitemdetail.this).inflate(R.layout.dialog_zixunkefu, null);
            dialog.setContentView(dialogView);
            // An empty listener makes the dialog root consume its own taps. Only v_zixun and the
            // cancel text dismiss the dialog.
            dialogView.setOnClickListener(v2 -> {
            });
            View v_zixun = dialogView.findViewById(R.id.v_zixun);
            TextView tv_zixunkefu_email = (TextView) dialogView.findViewById(R.id.tv_zixunkefu_email);
            TextView tv_zixunkefu_phone = (TextView) dialogView.findViewById(R.id.tv_zixunkefu_phone);
            TextView tv_zixunkefu_cancel = (TextView) dialogView.findViewById(R.id.tv_zixunkefu_cancel);
            tv_zixunkefu_email.setOnClickListener(v1 -> {
                dialog.dismiss();
                multipleStatusView.showLoading();
                // The dialog is dismissed before the request and the loading view is shown. Every
                // outcome path below hides it again, either directly or through onExcption.
                OkHttpUtils.post().url(ApiManager.ZXKF)
                        .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                        .addParams("productId", "" + goodid)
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
                                    // The status is compared as a string, so a numeric 200 in the
                                    // JSON still matches through getString. A missing status or
                                    // message field throws JSONException and ends in the generic
                                    // failure toast.
                                    if ("200".equals(json.getString("status"))) {
                                        MyToast.show(getApplicationContext(), "已收到您的申请,请稍后注意客服人员的来电", 0);
                                        multipleStatusView.hideLoading();
                                    } else {
                                        onExcption(json.getString("message"));
                                        multipleStatusView.hideLoading();
                                    }
                                } catch (JSONException e) {
                                    onExcption("网络请求失败");
                                }
                            }

                            private void onExcption(String msg) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), msg, 0);
                            }
                        });
            });
            tv_zixunkefu_phone.setOnClickListener(v5 -> {
                dialog.dismiss();
                multipleStatusView.showLoading();
                OkHttpUtils.post().url(ApiManager.ZXKFPHONE)
                        .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                        .addParams("productId", "" + goodid)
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
                                        // The success text goes through onExcption, which already
                                        // hides the loading view and shows the toast. The extra
                                        // hideLoading call after it has no further effect.
                                        onExcption("已收到您的申请,请保持电话通畅,稍后注意客服人员的来电");
                                        multipleStatusView.hideLoading();
                                    } else {
                                        onExcption(json.getString("message"));
                                        multipleStatusView.hideLoading();
                                    }
                                } catch (JSONException e) {
                                    onExcption("网络请求失败");
                                }
                            }

                            private void onExcption(String msg) {
                                multipleStatusView.hideLoading();
                                MyToast.show(getApplicationContext(), msg, 0);
                            }
                        });

            });
            v_zixun.setOnClickListener(v3 -> dialog.dismiss());
            tv_zixunkefu_cancel.setOnClickListener(v6 -> dialog.dismiss());
            // The window is stretched to match the parent both through its attributes and through
            // setLayout, so the dialog covers the whole screen.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Order matters: setCanceledOnTouchOutside(true) also switches cancelable back on, so
            // the back key still closes this dialog despite the line above.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });
        ll_bottom_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart entry is gated by the same consult-price label as the buy buttons.
                if (tv_jiage.getText().toString().trim().equals("点击咨询价格")) {
                    startActivity(new Intent(getApplicationContext(), Shenqingvip.class).putExtra("goodid", goodid));
                } else {
                    startActivity(new Intent(getApplicationContext(), ShopGouwuche.class));
                }
                //购物车
            }
        });
        iv_chakanyanjiushe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Shopitemdetail.this, Shopyanjiushe.class);
                intent.putExtra("goodsid", goodid);
                intent.putExtra("PRODUCT_NAME", tv_name.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press first lets the video player leave fullscreen or stop. The activity closes
        // only if the player did not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released when the screen pauses, so video does not keep playing behind
        // another activity.
        Jzvd.releaseAllVideos();
    }

    /**
     * Offers to apply for permission. This passes the product name under "SEEK", not the product
     * id under "goodid" as the other Shenqingvip launches do.
     */
    private void Dialog22() {
        new AlertDialog.Builder(Shopitemdetail.this)
                .setMessage("你没有加入此商品的权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("申请权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Shopitemdetail.this, Shenqingvip.class)
                        .putExtra("SEEK", PRODUCT_NAME));
            }
        }).show();
    }

    /**
     * Asks for confirmation before the same ZXKF request the email option sends. The request is
     * attached to the negative-slot button labelled "确定", and the positive slot only dismisses.
     */
    private void Dialog() {
        new AlertDialog.Builder(Shopitemdetail.this)
                .setMessage("确定要咨询客服吗？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                multipleStatusView.showLoading();
                OkHttpUtils.post().url(ApiManager.ZXKF)
                        .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                        .addParams("productId", "" + goodid)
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

                                        MyToast.show(getApplicationContext(), "已收到您的申请,请稍后注意客服人员的来电", 0);
                                        multipleStatusView.hideLoading();
                                    } else {
                                        onExcption(json.getString("message"));
                                        multipleStatusView.hideLoading();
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

}
