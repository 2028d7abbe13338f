/*
 * Shows the detail of one pest or disease, identified by the "galleryId" intent extra, including a
 * banner, symptom and recommendation tabs, a synopsis, and a block of further details behind a
 * "look" control. initView only wires the views and listeners. loadData requests the detail, and
 * PestDetailSuccessListener, which receives this activity, presumably fills pestBean, banners and
 * the text fields. onMessage reports the outcome of saving an image.
 */
package com.braberel.njk.activity.community.pest;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.NoClickBannerBean;
import com.braberel.njk.bean.PestBean;
import com.youth.banner.Banner;

import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.main.core.ui.community.pest.PestDetailErrorListener;
import app.main.core.ui.community.pest.PestDetailSuccessListener;
import app.main.core.ui.community.pest.PestLookClickListener;
import app.main.core.ui.community.pest.PestRecommendClickListener;
import app.main.core.ui.community.pest.PestSymptomClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 病虫害详情
 */
public class PestDetailActivity extends BaseLoadActivity {
    // 微信
    public IWXAPI wxApi;

    /**
     * Defaults to 0 when the extra is missing, and loadData then requests id "0".
     */
    public int galleryId;
    public PestBean pestBean;

    // banner图
    public Banner banner;
    public CardView bannerCard;
    /**
     * Starts empty and belongs to the banner; listeners fill it after the detail response.
     */
    public List<NoClickBannerBean> banners = new ArrayList<>();

    // 病虫害症状
    public LinearLayout symptomLayout;
    public TextView symptomText;
    public LinearLayout recommendLayout;
    public TextView recommendText;

    // 病虫害描述
    public TextView synopsisText;

    // 是否查看
    public boolean isLooked = false;
    public LinearLayout lookLayout;
    public TextView lookText;

    // 已查看内容
    public LinearLayout isLookLayout;
    public TextView cycleText;
    public TextView causeText;
    /**
     * Symptom text inside the revealed block, separate from symptomText, which is the tab label at
     * the top.
     */
    public TextView symptomText1;
    public TextView discernText;
    public TextView geoponicsControlText;
    public TextView chemistryControlText;
    public TextView noteText;
    public TextView addNameText;
    public LinearLayout hazardLayout;
    public RecyclerView imageRecycler;

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // 微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Registers the app with WeChat so that wxApi can be used for sharing from this screen.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // id
        galleryId = getIntent().getIntExtra("galleryId", 0);

        // 隐藏顶部线
        topLine.setVisibility(View.GONE);

        // 设置状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));

        // 标题栏设置
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        View view = View.inflate(context, R.layout.activity_pest_detail, null);
        contentView.addView(view);

        banner = findViewById(R.id.banner_pest);
        bannerCard = findViewById(R.id.cv_banner_pest);
        symptomText = findViewById(R.id.tv_pest_symptom);
        recommendText = findViewById(R.id.tv_pest_recommend);
        symptomLayout = findViewById(R.id.ll_pest_symptom);
        recommendLayout = findViewById(R.id.ll_pest_recommend);
        hazardLayout = findViewById(R.id.ll_pest_detail_hazard);

        // The symptom and recommendation tabs each have their own listener, presumably switching
        // between symptomLayout and recommendLayout.
        symptomText.setOnClickListener(new PestSymptomClickListener(this));
        recommendText.setOnClickListener(new PestRecommendClickListener(this));

        synopsisText = findViewById(R.id.tv_pest_synopsis);

        // 查看内容
        lookLayout = findViewById(R.id.ll_pest_look);
        lookText = findViewById(R.id.tv_pest_look);
        // The whole lookLayout row is clickable, not just lookText.
        lookLayout.setOnClickListener(new PestLookClickListener(this));
        isLookLayout = findViewById(R.id.ll_pest_is_look);

        cycleText = findViewById(R.id.tv_pest_cycle);
        causeText = findViewById(R.id.tv_pest_cause);
        symptomText1 = findViewById(R.id.tv_pest_symptom1);
        discernText = findViewById(R.id.tv_pest_discern);
        geoponicsControlText = findViewById(R.id.tv_pest_geoponicsControl);
        chemistryControlText = findViewById(R.id.tv_pest_chemistryControl);
        noteText = findViewById(R.id.tv_pest_note);
        addNameText = findViewById(R.id.tv_pest_add_name);

        imageRecycler = findViewById(R.id.rv_pest_img);
    }

    /**
     * 处理消息
     */
    @Override
    public void onMessage(Message message) {
        // Messages with what 9000 carry the saved image path in obj; 9001 reports failure, and any
        // other value is ignored.
        if (message.what == 9000) {
            // 异步返回的结果
            String path = (String) message.obj;
            // 提示用户保存成功
            ViewUtils.showToast(context, "保存成功");
            // 通知相册更新
            if (!TextUtils.isEmpty(path)) {
                // Gets the media scanner to index the new file. A null or empty path skips this
                // broadcast, but the success toast still shows.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            }
        } else if (message.what == 9001) {
            // 提示用户保存失败
            ViewUtils.showToast(context, "保存失败");
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // The id is sent as a String; concatenating with "" turns, for example, 12 into "12".
        retrofit2.Call<String> call = ApiClient.getInstance().getService().
                getPestDetail(galleryId + "");
        ApiCallback rcb = new ApiCallback(new PestDetailSuccessListener(this),
                new PestDetailErrorListener(this));
        call.enqueue(rcb);
        // Tracked by the base class under the name "getPestDetail" for as long as the activity is
        // alive.
        addPendingRequest("getPestDetail", call);
    }

}
