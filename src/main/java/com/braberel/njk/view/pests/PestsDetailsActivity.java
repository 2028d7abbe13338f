/*
 * Shows the detail page for one crop pest or disease entry, which arrives as the intent extra
 * "details". onCreate binds the views and creates the WeChat API handle. initView then fills the
 * text fields, builds the banner and gallery image lists and wires the share panel, and
 * pdGalleryDetail finally sends a detail request. Tapping a gallery item copies the gallery list
 * into static fields on ApiManager before ImageToSeeActivity opens. A radio group switches between
 * two scroll panes, a checkbox expands or collapses extra text, and the share panel's two buttons
 * post a webpage message to WeChat on a background thread and report the share through commit.
 */
package com.braberel.njk.view.pests;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.braberel.njk.R;
import com.braberel.njk.adapter.PestsGalleryAdapter;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.PestsGalleryBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as its own listener for gallery item clicks, the expand checkbox and the tab radio group.
 * The two onCheckedChanged overloads are told apart only by their parameter types.
 */
public class PestsDetailsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rb_symptom)
    RadioButton rbSymptom;
    @BindView(R.id.rb_suggest)
    RadioButton rbSuggest;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.iv_symptom)
    ImageView ivSymptom;
    @BindView(R.id.iv_suggest)
    ImageView ivSuggest;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_onset_cycle)
    TextView tvOnsetCycle;
    @BindView(R.id.tv_onset_causes)
    TextView tvOnsetCauses;
    @BindView(R.id.tv_onset_symptoms)
    TextView tvOnsetSymptoms;
    @BindView(R.id.tv_key_points)
    TextView tvKeyPoints;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sv_pests_symptom)
    NestedScrollView svPestsSymptom;
    @BindView(R.id.tv_agricultural_control)
    TextView tvAgriculturalControl;
    @BindView(R.id.tv_chemical_control)
    TextView tvChemicalControl;
    @BindView(R.id.sv_pests_suggest)
    NestedScrollView svPestsSuggest;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right_title)
    TextView tvTopRightTitle;
    /**
     * Created once by initAdapter. Its data list is what onItemClick copies into
     * ApiManager.imageToSeeList.
     */
    private PestsGalleryAdapter mAdapter;
    /**
     * Read from the intent in initView, and dereferenced by initView, both share threads,
     * pdGalleryDetail and commit, so the page needs the "details" extra to be present.
     */
    private PestsGalleryBean.InformationBean.ListBean details;

    /**
     * Created in onCreate before initView runs, then used by both share threads to send their
     * requests.
     */
    private IWXAPI api;
    /**
     * Set by whichever share button was tapped, just before commit sends it as the news parameter.
     * It stays empty until a share button is pressed.
     */
    private String news = "";
    /**
     * Share panel: the title-bar right button shows it, and the close button or either share
     * button hides it.
     */
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    /**
     * Attribution line, filled in initView from userName or a fixed fallback text.
     */
    @BindView(R.id.tv_zuoze)
    TextView tv_zuoze;

    /**
     * ButterKnife.bind must run before initView, because initView touches bound views. initView
     * must run before pdGalleryDetail, because it sets details, whose galleryId the request reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pests_details);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        initView();
        pdGalleryDetail();
    }

    /**
     * Copies the entry's fields into the views, builds separate image lists for the banner and the
     * gallery, starts the banner and attaches the share handlers.
     */
    private void initView() {
        // The listener is attached before setChecked(true). If the box was not already checked,
        // onCheckedChanged then runs and applies the expanded state at startup.
        checkbox.setOnCheckedChangeListener(this);
        checkbox.setChecked(true);
        radioGroup.setOnCheckedChangeListener(this);
        details = (PestsGalleryBean.InformationBean.ListBean) getIntent().getSerializableExtra("details");
        // Crop name and entry name are joined with no separator; for example, "A" and "B" give
        // "AB".
        tvTopTitle.setText(details.cropName + details.name);
        tvTopRightTitle.setText("分享");
        tvIntroduction.setText(details.synopsis);
        tvOnsetCycle.setText(details.onsetTime);
        tvOnsetCauses.setText(details.onsetCause);
        tvOnsetSymptoms.setText(details.onsetSymptom);
        tvKeyPoints.setText(details.discern);
        tvAgriculturalControl.setText(details.geoponicsControl);
        tvChemicalControl.setText(details.chemistryControl);
        // The fixed attribution is used when userName is null or empty.
        if (TextUtils.isEmpty(details.userName)) {
            tv_zuoze.setText("整理自：示例植保中心");
        } else {
            tv_zuoze.setText("整理自：" + details.userName);
        }
        List<String> bannerUrlList = new ArrayList<>();
        // Banner list: an empty bannerImg gives one empty entry, so the banner still has one item.
        // A comma-separated value is split, so "a.jpg,b.jpg" gives two pages; any other value
        // gives one page.
        if (TextUtils.isEmpty(details.bannerImg))
            bannerUrlList.add("");
        else if (details.bannerImg.contains(","))
            bannerUrlList = Arrays.asList(details.bannerImg.split(","));
        else
            bannerUrlList.add(details.bannerImg);

        // 折叠建议中配图
        List<String> listImg = new ArrayList<>();
        // Gallery list, banner images first: unlike the banner list, an empty bannerImg adds
        // nothing here.
        if (!TextUtils.isEmpty(details.bannerImg)) {
            if (details.bannerImg.contains(",")) {
                String[] fengmian = details.bannerImg.split(",");
                for (int i = 0; i < fengmian.length; i++) {
                    listImg.add(fengmian[i]);
                }
            } else {
                listImg.add(details.bannerImg);
            }
        }
        // Harm images are appended after the banner images, and an empty harmImg adds one empty
        // entry. For example, bannerImg "a,b" with harmImg "c" gives [a, b, c], and both empty
        // give [""].
        if (TextUtils.isEmpty(details.harmImg)) {
            listImg.add("");
        } else {
            if (details.harmImg.contains(",")) {
                String[] img = details.harmImg.split(",");
                for (int i = 0; i < img.length; i++) {
                    listImg.add(img[i]);
                }
            } else {
                listImg.add(details.harmImg);
            }
        }
        // Only the first call builds the adapter, so this list is the one the gallery keeps.
        initAdapter(listImg);
        // 折叠建议中配图 end

        banner.setImages(bannerUrlList);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setImageLoader(new GlideImageLoader());
        // start() comes last, after the images, style, indicator, loader and auto-play setting are
        // set.
        banner.isAutoPlay(false);
        banner.start();

        // 关闭分享弹窗
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang.setVisibility(View.GONE);
            }
        });

        // 分享
        share();
    }

    /**
     * Banner image loader. It skips loading once the activity is finishing, and it uses one
     * failure image as the placeholder, fallback and error drawable, so a page shows that image
     * while loading, on a null path or on a failed load.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (!isFinishing()) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.img_load_failure)
                        .fallback(R.mipmap.img_load_failure)
                        .error(R.mipmap.img_load_failure);
                Glide.with(context).load(path).apply(options).into(imageView);
            }
        }
    }

    /**
     * Guarded by the null check, so a second call does nothing and the first list stays. The
     * horizontal LinearLayoutManager lays the images out in one scrolling row.
     */
    private void initAdapter(List<String> listImg) {
        if (mAdapter == null) {
            mAdapter = new PestsGalleryAdapter(R.layout.pests_gallery_item_layout);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(listImg);
            mAdapter.setOnItemClickListener(this);
        }

    }

    /**
     * Copies the whole gallery list into the shared static ApiManager.imageToSeeList, refilling it
     * even when the tap is then rejected as a fast double click. An accepted tap sets the save
     * flag and the start index to the tapped position, then opens ImageToSeeActivity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ApiManager.imageToSeeList.clear();
        for (String data : mAdapter.getData()) {
            ApiManager.imageToSeeList.add(data);
        }
        if (!DoubleUtils.isFastDoubleClick()) {
            ApiManager.imageToSeeIshowSave = true;
            // The activity opens only when the copied list has at least one entry.
            if (ApiManager.imageToSeeList.size() > 0) {
                ApiManager.selectIndex = position;
                startActivity(new Intent(this, ImageToSeeActivity.class));
            }
        }
    }

    // 分享
    private void share() {
        // 分享到微信好友
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // news must be set before commit below reads it.
                news = "分享示例病虫害到微信好友";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Despite its name, this holds the thumbnail image URL: a fixed logo
                            // unless the entry has a shareImg.
                            String webpageUrl = "http://static.example/uploadFiles/uploadImgs/logo.png";
                            if (!TextUtils.isEmpty(details.shareImg)) {
                                webpageUrl = details.shareImg;
                            }

                            WXWebpageObject webpage = new WXWebpageObject();
                            // The shared link carries the gallery id, the stored user id and
                            // news=1; for example, galleryId 12 and user 5 give
                            // ...?askId=12&uid=5&news=1.
                            webpage.webpageUrl = "http://share.example/static/jsp/binghai.html" +
                                    "?askId=" + details.galleryId +
                                    "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) +
                                    "&news=" + "1";
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = details.cropName + details.name + "知识大汇总";
                            msg.description = "";

                            URL url = new URL(webpageUrl);
                            Bitmap bitmap;
                            // try-with-resources closes the download stream even if decoding
                            // throws.
                            try (InputStream is = url.openStream()) {
                                bitmap = BitmapFactory.decodeStream(is);
                            }


                            // Scaled with filtering to a fixed 150 by 150 thumbnail, whatever the
                            // original aspect ratio. The full-size bitmap is recycled only after
                            // the scaled copy exists and has been encoded into thumbData.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            bitmap.recycle();

                            //创建Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The clock value in milliseconds gives each request its own
                            // transaction id.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession sends the message to a single chat.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);

                            //统计用户分享次数
                            Map<String, String> cropMap = new HashMap<>();
                            cropMap.put("cropName", details.cropName);
                            cropMap.put("name", details.name);
                            MobclickAgent.onEvent(PestsDetailsActivity.this, "diseaseDetailShare", cropMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                commit();// 上传数据
                ll_fenxiang.setVisibility(View.GONE);
            }
        });

        // 分享到微信朋友圈
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timeline share uses another page and news=2, its title is only the entry
                // name, and its description is the synopsis with HTML tags stripped by
                // CommonUtils.delHTMLTag.
                news = "分享示例病虫害到微信朋友圈";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String webpageUrl = "http://static.example/uploadFiles/uploadImgs/logo.png";
                            if (!TextUtils.isEmpty(details.shareImg)) {
                                webpageUrl = details.shareImg;
                            }

                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://share.example/static/jsp/new_share_tiwen.html" +
                                    "?askId=" + details.galleryId +
                                    "&uid=" + SharedPreferencesUtil.getUserId(getApplicationContext()) +
                                    "&news=" + "2";
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = details.name;
                            msg.description = CommonUtils.delHTMLTag(details.synopsis);

                            URL url = new URL(webpageUrl);
                            Bitmap bitmap;
                            try (InputStream is = url.openStream()) {
                                bitmap = BitmapFactory.decodeStream(is);
                            }

                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            bitmap.recycle();

                            //创建Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneTimeline posts the message to the user's timeline instead of
                            // a chat.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                            //统计用户分享次数
                            Map<String, String> cropMap = new HashMap<>();
                            cropMap.put("cropName", details.cropName);
                            cropMap.put("name", details.name);
                            MobclickAgent.onEvent(PestsDetailsActivity.this, "diseaseDetailShare", cropMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                commit();// 上传数据
                ll_fenxiang.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The binding class routes taps on the back view and the right title view here. Back closes
     * the activity; the title only reveals the share panel, and sending starts from ll_wx or
     * ll_pyq.
     */
    @OnClick({R.id.ll_top_left_back, R.id.tv_top_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left_back:
                finish();
                break;
            case R.id.tv_top_right_title:
                // 分享
                ll_fenxiang.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches tabs by toggling both the indicator image and the scroll pane, so exactly one of
     * each is visible after either known id. Other ids change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_symptom: // 识别要点
                ivSymptom.setVisibility(View.VISIBLE);
                ivSuggest.setVisibility(View.GONE);
                svPestsSuggest.setVisibility(View.GONE);
                svPestsSymptom.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_suggest: // 防治建议
                ivSuggest.setVisibility(View.VISIBLE);
                ivSymptom.setVisibility(View.GONE);
                svPestsSuggest.setVisibility(View.VISIBLE);
                svPestsSymptom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * When checked, llMore is shown, the label switches to the collapse text and the introduction
     * may wrap. When unchecked, llMore is hidden, the label switches to the show-more text and the
     * introduction is limited to a single line.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        llMore.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        checkbox.setText(isChecked ? "收起全部" : "点击查看更多");
        tvIntroduction.setSingleLine(!isChecked);
    }

    /**
     * Sends userId and galleryId as GET parameters to ApiManager.pdGalleryDetail, tagged with this
     * activity. Both callbacks are empty, so the response leaves the page unchanged.
     */
    private void pdGalleryDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtil.getUserId(this));
        // Concatenating with "" turns galleryId into its string form for the parameter map.
        params.put("galleryId", details.galleryId+"");
        OkHttpUtils.get()
                .url(ApiManager.pdGalleryDetail)
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    // 分享数据上传
    private void commit() {
        // Posts the share record: shareId is the gallery id, status 2 and integralStatus 0 are
        // fixed, and news is the label set by the tapped button. It runs on the UI thread right
        // after the share thread starts, and its response and errors are ignored.
        OkHttpUtils.post()
                .url(ApiManager.ShareIntegral)
                .addParams("shareId", details.galleryId + "")
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("status", "2")
                .addParams("news", news)
                .addParams("integralStatus", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }



}
