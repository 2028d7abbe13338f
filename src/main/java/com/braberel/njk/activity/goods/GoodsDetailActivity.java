/*
 * Shows the detail page for one goods item, identified by the "goodsId" intent extra. loadData
 * requests the detail and passes the result to success and error callbacks built around this
 * activity. initView binds every view into a public field and attaches one listener object per
 * control, each holding this activity, so those objects read these fields and call the public
 * methods here. showBuyWindow and toGoodsTalk read goodsDetail without a null check, so it must be
 * set before they run; share returns early while it is null. The cart badge reloads on every
 * resume, and video playback and the countdown timer are released when the page goes away.
 */
package com.braberel.njk.activity.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsDetailTalkAdapter;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.GoodsDetailBean;
import com.braberel.njk.view.MyScrollView;
import com.youth.banner.Banner;

import cn.jzvd.Jzvd;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import g.n.a.h0.GoodsBuyHost;
import g.n.a.z.b.GoodsDetailAddCarClickListener;
import g.n.a.z.b.GoodsDetailAllPostsClickListener;
import g.n.a.z.b.GoodsDetailBack1ClickListener;
import g.n.a.z.b.GoodsDetailBackClickListener;
import g.n.a.z.b.GoodsDetailBuyClickListener;
import g.n.a.z.b.GoodsDetailBuyListener;
import g.n.a.z.b.GoodsDetailCarClickListener;
import g.n.a.z.b.GoodsDetailCarCountErrorCallback;
import g.n.a.z.b.GoodsDetailCarCountSuccessCallback;
import g.n.a.z.b.GoodsDetailCustomerServiceClickListener;
import g.n.a.z.b.GoodsDetailErrorCallback;
import g.n.a.z.b.GoodsDetailRelatedPostsClickListener;
import g.n.a.z.b.GoodsDetailScrollListener;
import g.n.a.z.b.GoodsDetailShare1ClickListener;
import g.n.a.z.b.GoodsDetailShareClickListener;
import g.n.a.z.b.GoodsDetailShareFailCallback;
import g.n.a.z.b.GoodsDetailShareSuccessCallback;
import g.n.a.z.b.GoodsDetailSkuClickListener;
import g.n.a.z.b.GoodsDetailSuccessCallback;

import java.io.File;
import shared.kit.base.ui.view.util.ViewUtils;

public class GoodsDetailActivity extends BaseLoadActivity {
    public GoodsDetailTalkAdapter talkAdapter;
    /**
     * Created and registered with the app id in initView, then handed to each purchase popup.
     */
    public IWXAPI wxApi;
    public MyScrollView scrollView;
    public FrameLayout bannerLayout;
    public Banner banner;
    public TextView bannerNumText;
    public TextView bannerAllNumText;
    public TextView titleText;
    public FrameLayout topBarLayout;
    public FrameLayout scrolledTopBarLayout;
    public TextView priceText;
    public TextView nameText;
    public TextView remarkText;
    public TextView descText;
    public TextView postText;
    public TextView addressText;
    public LinearLayout skuLayout;
    public LinearLayout askLayout;
    public LinearLayout carLayout;
    public LinearLayout activeLayout;
    public LinearLayout activeTimeLayout;
    public TextView activeNameText;
    public TextView activeRemarkText;
    public TextView activeDayText;
    public TextView activeDayDescText;
    public TextView activeHourText;
    public TextView activeMinuteText;
    public TextView activeSecondText;
    public TextView addCarText;
    public TextView buyText;
    public RecyclerView talkRecyclerView;
    /**
     * Stays null until the detail request delivers it; share checks for null, while showBuyWindow
     * and toGoodsTalk do not.
     */
    public GoodsDetailBean goodsDetail;
    /**
     * Holds the latest purchase popup; each showBuyWindow call replaces it with a new one.
     */
    public GoodsBuyHost buyHost;
    /**
     * May stay null; onDestroy cancels it only when set.
     */
    public CountDownTimer countDownTimer;
    public TextView carNumText;
    public WebView webView;

    /**
     * When the vip flag is 0, no popup opens and the page moves to GoodsAskActivity with the goods
     * id. Otherwise the popup gets the name, SKU list, activity list and buyNow flag, and reports
     * back through a GoodsDetailBuyListener that holds this activity. The vip flag must be
     * non-null, because intValue() is called on it directly.
     */
    public final void showBuyWindow(boolean buyNow) {
        if (this.goodsDetail.getVipFlag().intValue() == 0) {
            Intent intent = new Intent(this.context, GoodsAskActivity.class);
            intent.putExtra("goodsId", this.goodsDetail.getGoodsId());
            startActivity(intent);
            return;
        }
        GoodsBuyHost goodsBuyHost = new GoodsBuyHost(this.wxApi, this.handler, this, this.goodsDetail.getGoodsName(), this.goodsDetail.getSkuVOList(), this.goodsDetail.getActivityGoodsVOList(), buyNow, new GoodsDetailBuyListener(this));
        this.buyHost = goodsBuyHost;
        // The content layout's parent must be a LinearLayout or the cast throws.
        goodsBuyHost.showAtLocation((LinearLayout) this.contentView.getParent(), Gravity.CENTER, 0, 0);
    }

    /**
     * A count of 0 hides the badge. Counts from 1 to 99 are shown as digits, and
     * anything above is capped, so 150 shows "99+".
     */
    public final void showCarNum(int count) {
        if (count == 0) {
            this.carNumText.setVisibility(View.GONE);
            return;
        }
        this.carNumText.setVisibility(View.VISIBLE);
        if (count > 99) {
            this.carNumText.setText("99+");
        } else {
            this.carNumText.setText("" + count);
        }
        ViewUtils.setNumberFont(this.context, this.carNumText);
    }

    public final void share() {
        if (BaseActivity.shareBean == null || this.goodsDetail == null) {
            return;
        }
        final String shareUrl = BaseActivity.shareBean.getGoodsInfoUrl() + "?goodsId=" + this.goodsDetail.getGoodsId();
        final String shareImg = this.goodsDetail.getShareImg();
        ViewUtils.showShareDialog(this.context, new GoodsDetailShareSuccessCallback(this, shareUrl, shareImg), new GoodsDetailShareFailCallback(this, shareUrl, shareImg));
    }

    /**
     * Sends the talk page the id, study image and name as three separate extras.
     */
    public final void toGoodsTalk() {
        Intent intent = new Intent(this.context, GoodsTalkActivity.class);
        intent.putExtra("goodsId", this.goodsDetail.getGoodsId());
        intent.putExtra("goodsImg", this.goodsDetail.getStudyImg());
        intent.putExtra("goodsName", this.goodsDetail.getGoodsName());
        startActivity(intent);
    }

    @Override
    public void initView() {
        // The layout must be added to contentView before the findViewById calls below, or they
        // would return null.
        View detailLayout = View.inflate(this.context, R.layout.activity_goods_detail, null);
        this.contentView.addView(detailLayout);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        this.wxApi = wxApi;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The base top bar is hidden because the inflated layout has its own pair of top bars, the
        // plain one and the scrolled one.
        this.topBarView.setVisibility(View.GONE);
        this.carNumText = findViewById(R.id.tv_goods_detail_car_num);
        this.scrollView = findViewById(R.id.sv_goods_setail);
        this.banner = findViewById(R.id.banner_goods_detail);
        this.bannerLayout = findViewById(R.id.fl_goods_banner);
        this.bannerNumText = findViewById(R.id.tv_goods_detail_banner_num);
        this.bannerAllNumText = findViewById(R.id.tv_goods_detail_banner_all_num);
        this.titleText = findViewById(R.id.tv_goods_detail_title);
        this.topBarLayout = findViewById(R.id.fl_goods_detail_top_1);
        this.scrolledTopBarLayout = findViewById(R.id.fl_goods_detail_top_2);
        this.priceText = findViewById(R.id.tv_goods_detail_price);
        this.nameText = findViewById(R.id.tv_goods_detail_name);
        this.remarkText = findViewById(R.id.tv_goods_detail_remark);
        this.descText = findViewById(R.id.tv_goods_detail_dec);
        this.postText = findViewById(R.id.tv_goods_detail_pos);
        this.addressText = findViewById(R.id.tv_goods_detail_address);
        this.skuLayout = findViewById(R.id.ll_goods_detail_sku);
        this.askLayout = findViewById(R.id.ll_goods_detail_ask_mr);
        this.carLayout = findViewById(R.id.ll_goods_detail_car);
        this.activeLayout = findViewById(R.id.ll_goods_active);
        this.activeTimeLayout = findViewById(R.id.ll_goods_active_time);
        this.activeNameText = findViewById(R.id.tv_goods_active_name);
        this.activeRemarkText = findViewById(R.id.tv_goods_active_remake);
        this.activeDayText = findViewById(R.id.tv_goods_active_day);
        this.activeDayDescText = findViewById(R.id.tv_goods_active_day_dec);
        this.activeHourText = findViewById(R.id.tv_goods_active_hour);
        this.activeMinuteText = findViewById(R.id.tv_goods_active_minute);
        this.activeSecondText = findViewById(R.id.tv_goods_active_second);
        this.addCarText = findViewById(R.id.tv_goods_detail_add_car);
        this.buyText = findViewById(R.id.tv_goods_detail_buy);
        this.webView = findViewById(R.id.wv_goods_detail);
        // Every listener gets this activity, so it can reach the public fields and methods, for
        // example showBuyWindow or share.
        this.addCarText.setOnClickListener(new GoodsDetailAddCarClickListener(this));
        this.buyText.setOnClickListener(new GoodsDetailBuyClickListener(this));
        findViewById(R.id.lv_goods_detail_to_post1).setOnClickListener(new GoodsDetailRelatedPostsClickListener(this));
        findViewById(R.id.lv_goods_detail_to_post2).setOnClickListener(new GoodsDetailAllPostsClickListener(this));
        this.askLayout.setOnClickListener(new GoodsDetailCustomerServiceClickListener(this));
        this.carLayout.setOnClickListener(new GoodsDetailCarClickListener(this));
        findViewById(R.id.iv_goods_detail_back).setOnClickListener(new GoodsDetailBackClickListener(this));
        findViewById(R.id.iv_goods_detail_back1).setOnClickListener(new GoodsDetailBack1ClickListener(this));
        findViewById(R.id.tv_goods_detail_share).setOnClickListener(new GoodsDetailShareClickListener(this));
        findViewById(R.id.tv_goods_detail_share1).setOnClickListener(new GoodsDetailShare1ClickListener(this));
        this.skuLayout.setOnClickListener(new GoodsDetailSkuClickListener(this));
        this.scrollView.setOnScrollListener(new GoodsDetailScrollListener(this));
    }

    /**
     * Message 9000 carries the saved file path in obj. The success toast always shows, but the
     * media scanner broadcast is sent only when the path is non-empty, so the gallery indexes the
     * new file. Message 9001 only shows a failure toast, and any other code is ignored.
     */
    @Override
    public void onMessage(Message message) {
        // Result of saving an image to local storage
        if (message.what == 9000) {
            String path = (String) message.obj;
            ViewUtils.showToast(this.context, "保存成功");
            if (!TextUtils.isEmpty(path)) {
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
            }
        } else if (message.what == 9001) {
            ViewUtils.showToast(this.context, "保存失败");
        }
    }

    @Override
    public void loadData() {
        // If the extra is missing, goodsId is null and is passed to the request unchanged.
        final String goodsId = getIntent().getStringExtra("goodsId");
        retrofit2.Call<String> call = ApiClient.getInstance().getService().getGoodsDetail(goodsId);
        call.enqueue(new ApiCallback(new GoodsDetailSuccessCallback(this), new GoodsDetailErrorCallback(this)));
        // The call is registered with the base class under this key, unlike the cart count
        // request.
        addPendingRequest("getGoodsDetail", call);
    }

    /**
     * Runs from onResume, so the badge is refreshed both on first display and each time the user
     * returns to the page.
     */
    public final void loadCarCount() {
        ApiClient.getInstance().getService().getCarCount().enqueue(new ApiCallback(new GoodsDetailCarCountSuccessCallback(this), new GoodsDetailCarCountErrorCallback(this)));
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first, and the activity closes only when the player
        // does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking into views of a destroyed activity.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video whenever the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCarCount();
    }
}
