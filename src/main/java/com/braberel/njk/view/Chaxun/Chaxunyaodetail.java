/*
 * Shows the details of one Nongyaobean passed in the intent extra "data": text fields go into five
 * TextViews and two HTML fields into WebViews, all filled by initTitleBar. onCreate must inflate
 * and bind the layout before it reads the extra and calls initTitleBar, since that method
 * dereferences both the bound views and data. The title bar's right button reveals a share panel.
 * Its WeChat chat and timeline buttons build a web-page message on a background thread and send it
 * through the IWXAPI created in onCreate, while its QQ and QZone buttons go through showShare. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.braberel.njk.view.Chaxun;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.bean.Nongyaobean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;

import java.net.URL;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class Chaxunyaodetail extends BaseActivity  {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_zhenghao)
    TextView tv_zhenghao;
    @BindView(R.id.tv_leibie)
    TextView tv_leibie;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hanliang)
    TextView tv_hanliang;
    @BindView(R.id.tv_changname)
    TextView tv_changname;
    @BindView(R.id.web_two)
    WebView web_two;
    @BindView(R.id.web_one)
    WebView web_one;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    /**
     * Item whose fields fill the screen and every share message; set once in onCreate and read by
     * click handlers and worker threads.
     */
    private Nongyaobean data;
    /**
     * WeChat client handle created in onCreate and used only by the worker threads of the two
     * WeChat share handlers.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.chaxunnongyaodetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        // getSerializableExtra returns null if no "data" extra was put, and initTitleBar would
        // then throw on the first data call.
        data= (Nongyaobean) getIntent().getSerializableExtra("data");
        api = WXAPIFactory.createWXAPI(Chaxunyaodetail.this, "YOUR_WECHAT_APP_ID", false);
        initTitleBar();
        initView();
    }

    /**
     * Builds a OnekeyShare card from data and shows it; a null platform skips setPlatform,
     * otherwise the card targets the named platform, here QQ.NAME or QZone.NAME.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(data.getName());
// titleUrl 跳转链接
        oks.setTitleUrl("http://m.share-site.example/app/static/jsp/nongyao.html?NONGYAO_ID="+data.getPesticideId());
// text是分享文本
        oks.setText(data.getName()+data.getRegisteredNumber());
        // The image address is fixed, while the link set as title link, url, site and site url is
        // the same page address with getPesticideId appended; for example, an id of 12 makes the
        // query end in =12.
        oks.setImageUrl("http://m.share-site.example/app/uploadFiles/uploadImgs/Nfenxiang.png");
        oks.setUrl("http://m.share-site.example/app/static/jsp/nongyao.html?NONGYAO_ID="+data.getPesticideId());
        oks.setComment(data.getName());
        oks.setSite("http://m.share-site.example/app/static/jsp/nongyao.html?NONGYAO_ID="+data.getPesticideId());
        oks.setSiteUrl("http://m.share-site.example/app/static/jsp/nongyao.html?NONGYAO_ID="+data.getPesticideId());
        oks.show(Chaxunyaodetail.this);
    }
    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("查询详情");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPublicTitlebarRight.setVisibility(View.VISIBLE);
        tvPublicTitlebarRight.setText("分享");
        llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reveals the panel; the sending happens in the four platform handlers below,
                // each of which hides the panel again.
                ll_fenxiang.setVisibility(View.VISIBLE);
            }
        });
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new thread runs the thumbnail fetch through decodeUrl and the send, so the
                // click handler returns at once; any exception is printed and then no request is
                // sent.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://m.share-site.example/app/static/jsp/nongyao.html?NONGYAO_ID="+data.getPesticideId();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = data.getName();
                            msg.description =data.getName()+data.getRegisteredNumber();
                            Bitmap thumb = decodeUrl("http://m.share-site.example/app/uploadFiles/uploadImgs/Nfenxiang.png");
                            // The thumbnail is scaled to 150 by 150 with filtering before
                            // conversion to bytes, and the unscaled source is recycled once the
                            // copy exists.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            thumb.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds, as a string, tags the request so a
                            // reply can be matched to it.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession sends to a chat; this is the one line that differs
                            // from the timeline handler below.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // Hidden on the UI thread right away, before the worker thread has finished or
                // even started sending.
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://m.share-site.example/app/static/jsp/nongyao.html?NONGYAO_ID="+data.getPesticideId();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = data.getName();
                            msg.description =data.getName()+data.getRegisteredNumber();
                            Bitmap thumb = decodeUrl("http://m.share-site.example/app/uploadFiles/uploadImgs/Nfenxiang.png");
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            thumb.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneTimeline posts to the timeline instead of a single chat.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ and QZone go through the OnekeyShare card on the UI thread rather than
                // through the IWXAPI path.
                showShare(QQ.NAME);
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showShare(QZone.NAME);
                ll_fenxiang.setVisibility(View.GONE);
            }
        });

        // The "" prefix turns a null field into the text null instead of passing null, and the
        // content is loaded as UTF-8 HTML.
        web_one.loadDataWithBaseURL(null, ""+data.getRegisterInfo(), "text/html", "utf-8", null);
        web_two.loadDataWithBaseURL(null, ""+data.getEmploy(), "text/html", "utf-8", null);

        // The remaining fields go straight to TextViews, where a null value shows as empty text.
        tv_zhenghao.setText(data.getRegisteredNumber());
        tv_leibie.setText(data.getType());
        tv_name.setText(data.getName());
        tv_hanliang.setText(data.getEffective());
        tv_changname.setText(data.getCompanyName());
    }

    private void initView() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers String events posted with the tag gongyingshanglist here, and only while
     * the activity is registered.
     */
    @Subscriber(tag = "gongyingshanglist")
    private void onRefulsh(String position) {

    }
}
