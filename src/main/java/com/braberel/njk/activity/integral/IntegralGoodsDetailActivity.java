/*
 * Shows one points-mall item and lets the user share it. loadData reads the goods id from the
 * intent and requests the detail; the success callback gets this activity and works through its
 * public fields, such as goodsBean, the banner views and the indicator texts. The layout has two
 * top frames, each with its own back and share buttons, and a scroll listener that also receives
 * the activity. share builds a link from the shared shareBean and goodsBean, and does nothing
 * until both are set. initView creates and registers the WeChat API handle, which stays in wxApi.
 */
package com.braberel.njk.activity.integral;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.IntegralGoodsBean;
import com.braberel.njk.view.MyScrollView;
import com.youth.banner.Banner;

import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import g.n.a.z.c.IntegralGoodsDetailBack1ClickListener;
import g.n.a.z.c.IntegralGoodsDetailBackClickListener;
import g.n.a.z.c.IntegralGoodsDetailErrorCallback;
import g.n.a.z.c.IntegralGoodsDetailScrollListener;
import g.n.a.z.c.IntegralGoodsDetailShare1ClickListener;
import g.n.a.z.c.IntegralGoodsDetailShareClickListener;
import g.n.a.z.c.IntegralGoodsDetailShareFailCallback;
import g.n.a.z.c.IntegralGoodsDetailShareSuccessCallback;
import g.n.a.z.c.IntegralGoodsDetailSuccessCallback;

public class IntegralGoodsDetailActivity extends BaseLoadActivity {

    public TextView detailRecord;
    public FrameLayout topFrame1;
    public FrameLayout topFrame2;
    public TextView bannerTitle;
    public TextView bannerIntegral;
    public TextView bannerStock;
    public TextView bannerNumText;
    public TextView bannerAllNumText;
    public TextView goodsTitle;
    public MyScrollView scrollView;
    public Banner banner;
    public LinearLayout indicatorLayout;

    /**
     * Null until a caller outside this class sets it; share returns early while it is null.
     */
    public IntegralGoodsBean goodsBean;
    /**
     * Defaults to 0; not changed in this class.
     */
    public int bannerIndex;

    /**
     * Neither dialog field is assigned in this class.
     */
    public Dialog dialog;
    public View dialogView;

    public IWXAPI wxApi;

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_integral_goods_detail, null);
        contentView.addView(view);

        // The same app id string is passed to createWXAPI and to registerApp; the two must match.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        topLine.setVisibility(View.GONE);

        // These lookups go through the activity, so they depend on the detail layout being added
        // to contentView first.
        bannerTitle = findViewById(R.id.banner_integral_goods_title);
        bannerIntegral = findViewById(R.id.banner_integral_goods_integral);
        bannerStock = findViewById(R.id.banner_integral_goods_stock);

        detailRecord = findViewById(R.id.tv_integral_goods_detail_record);

        scrollView = findViewById(R.id.sv_integral_goods_detail);

        banner = findViewById(R.id.banner_integral_goods_detail);
        indicatorLayout = findViewById(R.id.ll_banner_integral_goods_detail_index);
        bannerNumText = findViewById(R.id.tv_integral_goods_detail_banner_num);
        bannerAllNumText = findViewById(R.id.tv_integral_goods_detail_banner_all_num);
        goodsTitle = findViewById(R.id.tv_integral_goods_detail_title);

        // Two top bars, each wired below to its own back and share listener.
        topFrame1 = findViewById(R.id.fl_integral_goods_detail_top_1);
        topFrame2 = findViewById(R.id.fl_integral_goods_detail_top_2);

        findViewById(R.id.iv_integral_goods_detail_back).setOnClickListener(new IntegralGoodsDetailBackClickListener(this));
        findViewById(R.id.iv_integral_goods_detail_back1).setOnClickListener(new IntegralGoodsDetailBack1ClickListener(this));
        findViewById(R.id.tv_integral_goods_detail_share).setOnClickListener(new IntegralGoodsDetailShareClickListener(this));
        findViewById(R.id.tv_integral_goods_detail_share1).setOnClickListener(new IntegralGoodsDetailShare1ClickListener(this));

        // Given the activity so scroll changes can reach topFrame1 and topFrame2 through their
        // fields.
        scrollView.setOnScrollListener(new IntegralGoodsDetailScrollListener(this));
    }

    @Override
    public void loadData() {
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // request unchanged.
        String id = getIntent().getStringExtra("integral_goods_id");
        Call<String> call = ApiClient.getInstance().getApi().getIntegralGoodsDetail(id);
        call.enqueue(new ApiCallback(new IntegralGoodsDetailSuccessCallback(this), new IntegralGoodsDetailErrorCallback(this)));
        addPendingRequest("getIntegralGoodsDetail", call);
    }

    public final void share() {
        // Both checks are needed: the link comes from the shared shareBean and from goodsBean, so
        // sharing is skipped until the detail has loaded.
        if (BaseActivity.shareBean == null) {
            return;
        }
        if (goodsBean == null) {
            return;
        }

        // The id is appended as a query parameter: for base B and id 42 the link is
        // "B?integralGoodsId=42".
        String shareUrl = BaseActivity.shareBean.getIntegralGoodsInfoUrl() + "?integralGoodsId=" + goodsBean.getIntegralGoodsId();
        String shareImageUrl = goodsBean.getIntegralMainImg();
        // Both callbacks get the same link and image, so either path can still use them.
        ViewUtils.showShareDialog(context, new IntegralGoodsDetailShareSuccessCallback(this, shareUrl, shareImageUrl), new IntegralGoodsDetailShareFailCallback(this, shareUrl, shareImageUrl));
    }

}
