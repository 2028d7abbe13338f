package com.braberel.njk.view.shopxiangguan;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Huodong;
import com.braberel.njk.bean.Lunboshangpin;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.bean.Spdetailwenzhang;
import com.braberel.njk.bean.Taocanguige;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.ImageUtil;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the product detail screen. Every view update is done in handlerStop from the fields
 * below, so each list or string must be filled before the message that reads it is sent.
 */
public class Shopitemdetail extends BaseActivity {

    @BindView(R.id.yinchang_she)
    LinearLayout yinchang_she;
    @BindView(R.id.ll_yanjiuse)
    LinearLayout ll_yanjiuse;
    @BindView(R.id.ll_yanjiuseer)
    LinearLayout ll_yanjiuseer;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.circleImageView1)
    ImageView circleImageView1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_shename)
    TextView tv_shename;
    @BindView(R.id.tv_shenerong)
    TextView tv_shenerong;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.tv_shename1)
    TextView tv_shename1;
    @BindView(R.id.tv_shenerong1)
    TextView tv_shenerong1;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.touxiangyi1)
    ImageView touxiangyi1;
    @BindView(R.id.touxianger1)
    ImageView touxianger1;
    @BindView(R.id.touxiangsan1)
    ImageView touxiangsan1;
    @BindView(R.id.touxiangsi1)
    ImageView touxiangsi1;
    @BindView(R.id.touxiangwu1)
    ImageView touxiangwu1;
    @BindView(R.id.touxiangyi)
    ImageView touxiangyi;
    @BindView(R.id.touxianger)
    ImageView touxianger;
    @BindView(R.id.touxiangsan)
    ImageView touxiangsan;
    @BindView(R.id.touxiangsi)
    ImageView touxiangsi;
    @BindView(R.id.touxiangwu)
    ImageView touxiangwu;
    @BindView(R.id.taolunwenzi1)
    TextView taolunwenzi1;
    @BindView(R.id.taolunwenzi)
    TextView taolunwenzi;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.webView1)
    WebView webView1;

    @BindView(R.id.ll_shipian)
    LinearLayout ll_shipian;
    /**
     * A null value, an empty string or the literal text "null" all count as having no video, and
     * the video section is hidden.
     */
    private String videoUrl;

    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.iv_huodong)
    ImageView iv_huodong;
    @BindView(R.id.tv_sphdxian)
    TextView tv_sphdxian;

    @BindView(R.id.tv_yinview)
    TextView tv_yinview;

    /**
     * A null value, or the text "null", hides the discount block in case 4.
     */
    private String activityDescribe;
    /**
     * case 3 appends to this list without clearing it. Sending message 3 again repeats every
     * banner image.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    private ArrayList<SpGuige> entitys = new ArrayList<>();
    private ArrayList<Taocanguige> entitystaocan = new ArrayList<>();
    private ArrayList<Spdetailwenzhang> wenzhang = new ArrayList<>();
    /**
     * This field has the same name as the bean type. Inside this class, Huodong.get(0) refers to
     * the list, not the class.
     */
    private ArrayList<Huodong> Huodong = new ArrayList<>();
    /**
     * These are the carousel product entries. Both the banner images and the viewer list are built
     * from getProductImg of each.
     */
    private ArrayList<Lunboshangpin> array = new ArrayList<>();

    // 1: activity time is up, 2: fill the detail views, 3: start the banner,
    // 4: show the activity description, 10: load the html details
    final Handler handlerStop = new Handler() {
        // A Handler built with no Looper argument binds to the thread creating the activity, the
        // main thread. This is why every case can touch views directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // details11 must be set before message 10 is sent. It is rendered as an HTML
                // string with JavaScript and DOM storage turned on.
                case 10: {
                    webView1.getSettings().setDefaultTextEncodingName("utf-8");
                    //支持js脚本
                    webView1.getSettings().setJavaScriptEnabled(true);
                    // 是否使用localStorage
                    webView1.getSettings().setDomStorageEnabled(true);

                    // With a null base URL the page loads as about:blank, so relative links or
                    // resource paths inside details11 do not resolve.
                    webView1.loadDataWithBaseURL(null, details11, "text/html", "utf-8", null);
                    break;
                }
                // The remaining time is zeroed, and pending update_thread runs are removed from
                // handler. Otherwise the countdown could keep rescheduling after its section is
                // hidden.
                case 1:
                    leftTime = 0;
                    ll_huodong.setVisibility(View.GONE);
                    handler.removeCallbacks(update_thread);
                    break;
                case 2:
                    // The package price shows as a min-max range over every remark entry of every
                    // package. For example, prices 8, 12.5 and 30 give "￥ 8-30", and equal prices
                    // give "￥ 30-30". NumberFormat uses the default locale, so 1200 may print with
                    // a grouping separator.
                    if (entitystaocan.size() > 0 && entitystaocan != null) {
                        List<Double> list = new ArrayList();
                        // Only the first remark of the first package decides the consult-price
                        // text. A zero there hides the range even if later entries carry prices.
                        if (Double.valueOf(entitystaocan.get(0).getProductRemarkEntities().get(0).getPrice()) == 0) {
                            tv_jiage.setText("点击咨询价格");
                        } else {
                            for (int i = 0; i < entitystaocan.size(); i++) {
                                for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++)
                                    list.add(Double.valueOf(entitystaocan.get(i).getProductRemarkEntities().get(j).getPrice()));
                            }
                            // Every package remark entry is marked with "1", but only in the
                            // priced branch. When the first price is zero, the entries are left as
                            // they were.
                            for (int i = 0; i < entitystaocan.size(); i++) {
                                for (int j = 0; j < entitystaocan.get(i).getProductRemarkEntities().size(); j++)
                                    entitystaocan.get(i).getProductRemarkEntities().get(j).setAndroid("1");
                            }
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            tv_jiage.setText("￥ " + numberFormat.format(Collections.min(list)) + "-" + numberFormat.format(Collections.max(list)));
                        }
                    }
                    // This block runs after the package block, so when both lists are non-empty,
                    // the single-spec price text overwrites the package price range.
                    if (entitys.size() > 0 && entitys != null) {
                        if (Double.valueOf(entitys.get(0).getPrice()) == 0 && entitys.size() > 0) {
                            tv_jiage.setText("点击咨询价格");
                        } else if (entitys.size() == 1 && Double.valueOf(entitys.get(0).getPrice()) > 0) {
                            tv_jiage.setText("￥ " + entitys.get(0).getPrice());
                        } else if (entitys.size() > 1 && Double.valueOf(entitys.get(0).getPrice()) > 0) {
                            List<Double> list = new ArrayList();
                            for (int i = 0; i < entitys.size(); i++) {
                                list.add(Double.valueOf(entitys.get(i).getPrice()));
                            }
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            tv_jiage.setText("￥ " + numberFormat.format(Collections.min(list)) + "-" + numberFormat.format(Collections.max(list)));
                        }

                        // The spec flag is set whatever price text was chosen: "0" for a lone spec
                        // and "1" for each of several.
                        if (entitys.size() == 1) {
                            entitys.get(0).setAnzhuo("0");
                        } else {
                            for (int i = 0; i < entitys.size(); i++) {
                                entitys.get(i).setAnzhuo("1");
                            }
                        }
                    }

                    //活动
                    if (Huodong.size() > 0) {
                        // Only the first activity entry is used: its image, and its research id on
                        // click. The click listener is set even when the image is hidden.
                        if (Huodong.get(0).getActiveImg() != null) {
                            iv_huodong.setVisibility(View.VISIBLE);
                            // Glide refuses to start a load for a destroyed activity. That is why
                            // each Glide.with(this) call in this handler is guarded by
                            // isFinishing.
                            if (Huodong.get(0).getActiveImg() != null && !isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(Huodong.get(0).getActiveImg()).into(iv_huodong);
                            }
                        } else {
                            iv_huodong.setVisibility(View.GONE);
                        }
                        iv_huodong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is turned into a String, so the receiving screen must
                                // read "ResearchId" as a string extra.
                                startActivity(new Intent(Shopitemdetail.this, Shopyjsxiangqing.class).putExtra("ResearchId", "" + Huodong.get(0).getResearchId()));
                            }
                        });
                    } else {
                        iv_huodong.setVisibility(View.GONE);
                    }


                    //文章
                    if (wenzhang.size() == 2) {
                        yinchang_she.setVisibility(View.GONE);
                        ll_yanjiuse.setVisibility(View.VISIBLE);
                        ll_yanjiuseer.setVisibility(View.VISIBLE);
                        if (wenzhang.get(0).getUserImg() != null) {
                            if (!isFinishing()) {
                                // Avatars are cropped to circles, and a null user image falls back
                                // to R.mipmap.moren. The second card below follows the same rule.
                                Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        } else {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        }
                        name.setText(wenzhang.get(0).getName());
                        CommonUtils.setTextDrawableRight(Shopitemdetail.this,name,CommonUtils.getImageResId(wenzhang.get(0).expertStatus,wenzhang.get(0).labelName));
                        tv_shename.setText(wenzhang.get(0).getSubject());
                        time.setText(CommonUtils.getTimeStr1(wenzhang.get(0).getCreateTime()));
                        tv_shenerong.setText(CommonUtils.delHTMLTag(wenzhang.get(0).getContent()));
                        if (wenzhang.get(1).getUserImg() != null) {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView1);
                            }
                        } else {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView1);
                            }
                        }
                        time1.setText(CommonUtils.getTimeStr1(wenzhang.get(1).getCreateTime()));
                        name1.setText(wenzhang.get(1).getName());
                        CommonUtils.setTextDrawableRight(Shopitemdetail.this,name1,CommonUtils.getImageResId(wenzhang.get(1).expertStatus,wenzhang.get(1).labelName));
                        tv_shename1.setText(wenzhang.get(1).getSubject());
                        tv_shenerong1.setText(CommonUtils.delHTMLTag(wenzhang.get(1).getContent()));


                    } else if (wenzhang.size() == 1) {
                        yinchang_she.setVisibility(View.GONE);
                        ll_yanjiuse.setVisibility(View.VISIBLE);
                        ll_yanjiuseer.setVisibility(View.GONE);
                        if (wenzhang.get(0).getUserImg() != null) {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        } else {
                            if (!isFinishing()) {
                                Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(circleImageView);
                            }
                        }
                        name.setText(wenzhang.get(0).getName());
                        CommonUtils.setTextDrawableRight(Shopitemdetail.this,name,CommonUtils.getImageResId(wenzhang.get(0).expertStatus,wenzhang.get(0).labelName));
                        tv_shename.setText(wenzhang.get(0).getSubject());
                        time.setText(wenzhang.get(0).getCreateTime());
                        tv_shenerong.setText(CommonUtils.delHTMLTag(wenzhang.get(0).getContent()));
                    } else {

                        yinchang_she.setVisibility(View.VISIBLE);
                        ll_yanjiuse.setVisibility(View.GONE);
                        ll_yanjiuseer.setVisibility(View.GONE);
                    }

                    // The text "null" is checked as well as a real null, since a missing value can
                    // arrive as that string.
                    if (videoUrl != null && !videoUrl.equals("")&& !videoUrl.equals("null") ) {
                        LogUtils.e("走这");

                        ll_shipian.setVisibility(View.VISIBLE);
                        tv_yinview.setVisibility(View.VISIBLE);
                        videoplayer.setUp(videoUrl
                                , "农极客");
                        // CENTER_CROP fills the thumbnail view before the grabbed frame arrives,
                        // matching the centerCrop on the Glide request.
                        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        if (!isFinishing()) {
                            // This call changes the defaults of the activity's Glide request
                            // manager, not just this request. So the frame option and centerCrop
                            // also apply to later loads made with Glide.with(Shopitemdetail.this).
                            // frame is given in microseconds, so 1000000 takes the video frame at
                            // the one-second mark as the thumbnail.
                            Glide.with(Shopitemdetail.this)
                                    .setDefaultRequestOptions(
                                            new RequestOptions()
                                                    .frame(1000000)
                                                    .centerCrop()
                                    )
                                    .load(videoUrl)
                                    .into(videoplayer.thumbImageView);
                        }
                    } else {
                        LogUtils.e("不走这");
                        ll_shipian.setVisibility(View.GONE);
                        tv_yinview.setVisibility(View.GONE);
                    }

                    // Reply avatars for the second article fill the slots in order, one per reply
                    // image, up to five. A null image entry shows R.mipmap.moren, and slots beyond
                    // the count are hidden.
                    if (wenzhang.size() > 1 && wenzhang != null) {
                        if (wenzhang.get(1).getReplyImgs().size() == 0) {
                            touxiangyi1.setVisibility(View.GONE);
                            touxianger1.setVisibility(View.GONE);
                            touxiangsan1.setVisibility(View.GONE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            // When there are no replies, all five slots are hidden and the
                            // invitation text replaces the participants line.
                            taolunwenzi1.setText("还没人讨论,快来讨论一下");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 1) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.GONE);
                            touxiangsan1.setVisibility(View.GONE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 2) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.GONE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            }
                            if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 3) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.VISIBLE);
                            touxiangsi1.setVisibility(View.GONE);
                            touxiangwu1.setVisibility(View.GONE);
                            if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                            }
                            if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                            }
                            if (wenzhang.get(1).getReplyImgs().get(2) != null) {
                                if (!isFinishing()) {
                                    Glide.with(getApplication()).load(wenzhang.get(1).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                            } else {
                                if (!isFinishing()) {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 4) {
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.VISIBLE);
                            touxiangsi1.setVisibility(View.VISIBLE);
                            touxiangwu1.setVisibility(View.GONE);
                            // In these branches, only the image loads sit behind the isFinishing
                            // guard. Visibility and text are still updated on a finishing
                            // activity.
                            if (!isFinishing()) {
                                if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        } else if (wenzhang.get(1).getReplyImgs().size() == 5) {
                            LogUtils.e("4564654646这里" + wenzhang.get(1).getReplyImgs().size());
                            touxiangyi1.setVisibility(View.VISIBLE);
                            touxianger1.setVisibility(View.VISIBLE);
                            touxiangsan1.setVisibility(View.VISIBLE);
                            touxiangsi1.setVisibility(View.VISIBLE);
                            touxiangwu1.setVisibility(View.VISIBLE);
                            if (!isFinishing()) {
                                if (wenzhang.get(1).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi1);
                                }
                                if (wenzhang.get(1).getReplyImgs().get(4) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(1).getReplyImgs().get(4)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu1);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu1);
                                }
                            }
                            taolunwenzi1.setText("等人正在参与讨论");
                        }
                    }

                    // For the first article, any count above four shows exactly the first five
                    // reply images and ignores the rest.
                    if (wenzhang.size() > 0 && wenzhang != null) {
                        if (wenzhang.get(0).getReplyImgs().size() == 0) {
                            taolunwenzi.setText("还没人讨论,快来讨论一下");
                            touxiangyi.setVisibility(View.GONE);
                            touxianger.setVisibility(View.GONE);
                            touxiangsan.setVisibility(View.GONE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                        } else if (wenzhang.get(0).getReplyImgs().size() == 1) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.GONE);
                            touxiangsan.setVisibility(View.GONE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() == 2) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.GONE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() == 3) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.VISIBLE);
                            touxiangsi.setVisibility(View.GONE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() == 4) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.VISIBLE);
                            touxiangsi.setVisibility(View.VISIBLE);
                            touxiangwu.setVisibility(View.GONE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        } else if (wenzhang.get(0).getReplyImgs().size() > 4) {
                            touxiangyi.setVisibility(View.VISIBLE);
                            touxianger.setVisibility(View.VISIBLE);
                            touxiangsan.setVisibility(View.VISIBLE);
                            touxiangsi.setVisibility(View.VISIBLE);
                            touxiangwu.setVisibility(View.VISIBLE);
                            if (!isFinishing()) {
                                if (wenzhang.get(0).getReplyImgs().get(0) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(0)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangyi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(1) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxianger);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(2) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(2)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsan);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(3) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(3)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangsi);
                                }
                                if (wenzhang.get(0).getReplyImgs().get(4) != null) {
                                    Glide.with(Shopitemdetail.this).load(wenzhang.get(0).getReplyImgs().get(4)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu);
                                } else {
                                    Glide.with(Shopitemdetail.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(touxiangwu);
                                }
                            }
                            taolunwenzi.setText("等人正在参与讨论");
                        }
                    }

                    break;
                case 3:

                    // The banner images are read from array here and also in the click handler, in
                    // the same order. That keeps selectIndex pointing at the same picture in the
                    // viewer.
                    for (int i = 0; i < array.size(); i++) {
                        imagePath.add(array.get(i).getProductImg());
                    }
                    LogUtils.i(imagePath.size() + "++++++++++++++++++++++++++++++++++++++++++++++++");
                    //设置图片加载器
                    banner.setImageLoader(new Shopitemdetail.GlideImageLoader());
                    //设置图片集合
                    banner.setImages(imagePath);
                    //设置指示器样式
                    banner.setBannerStyle(2);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(7);
                    //设置轮播时间
                    banner.setDelayTime(3000);

                    // The full-screen viewer reads shared static state on ApiManager. The list is
                    // rebuilt from array on every click, with saving shown and deleting hidden,
                    // before the viewer activity starts.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int selectIndex) {
                            ApiManager.imageToSeeIshowSave=true;
                            ApiManager.imageToSeeIshowDetele=false;
                            ApiManager.imageToSeeList.clear();
                            for (int i=0;i<array.size();i++) {
                                ApiManager.imageToSeeList.add(array.get(i).getProductImg());
                            }
                            // The viewer is opened only when there is at least one image. With an
                            // empty array, a click does nothing.
                            if (ApiManager.imageToSeeList.size()>0){
                                ApiManager.selectIndex=selectIndex;
                                startActivity(new Intent(Shopitemdetail.this, ImageToSeeActivity.class));
                            }
                        }
                    });

                    //开始调用的方法，启动轮播图。
                    banner.start();
                    break;
                // Both a real null and the text "null" hide the block. The second check also hides
                // it when the description is empty.
                case 4:
                    if (activityDescribe == null || activityDescribe.equals("null")) {
                        ll_mjhd.setVisibility(View.GONE);
                    } else {
                        ll_mjhd.setVisibility(View.VISIBLE);
                        tv_sphdxian.setText(activityDescribe);
                    }
                    // This reads the view, not the field. On the null path the view keeps its
                    // earlier text, so the block's final state depends on what was shown before.
                    if (tv_sphdxian.getText().toString().equals("null")||tv_sphdxian.getText().toString().equals("")){
                        ll_mjhd.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
            // The base Handler.handleMessage does nothing, so calling it after the switch has no
            // effect on any case.
            super.handleMessage(msg);
        }
    };
    private String details11;
    @BindView(R.id.ll_mjhd)
    LinearLayout ll_mjhd;
    /**
     * This is cleared to 0 when message 1 ends the activity countdown.
     */
    private long leftTime = 0;
    /**
     * This handler only carries the update_thread runnable, kept apart from handlerStop's message
     * switch. case 1 removes its callbacks.
     */
    Handler handler = new Handler();
    @BindView(R.id.ll_huodong)
    LinearLayout ll_huodong;

    /**
     * This is the banner's image loader. As an inner class it holds a reference to the activity,
     * which it uses for the destroyed check.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The load is skipped when ImageUtil.isDestroy reports true for this activity, or when
            // the path is null or equal to an empty string.
            if (ImageUtil.isDestroy(Shopitemdetail.this) || path == null || path.equals("")) {
                return;
            }
            // The path is passed through String.valueOf, so any non-null object the banner hands
            // over is loaded by its string form, using the context the banner supplies.
            Glide.with(context).load(String.valueOf(path)).into(imageView);
        }
    }


}
