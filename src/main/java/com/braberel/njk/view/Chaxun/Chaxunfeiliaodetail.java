/*
 * Shows one fertilizer record, passed in the intent as a Feiliaobean under "data", and lets the
 * user share it. onCreate binds views, reads the record and creates the WeChat API handle.
 * initTitleBar then wires the buttons and fills the text fields, and initView sets the label of
 * the number row. The "分享" title item opens a share panel. Its two WeChat items build a web-page
 * message on a background thread, while the QQ and QZone items go through showShare with
 * OnekeyShare. Each panel item hides the panel once its share has started.
 */
package com.braberel.njk.view.Chaxun;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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
import com.braberel.njk.bean.Feiliaobean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;

import org.simple.eventbus.EventBus;

/**
 * 肥料详情
 */

public class Chaxunfeiliaodetail extends BaseActivity {

    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Set once in onCreate. Every click handler and both init methods dereference it, so the
     * caller must supply a record.
     */
    private Feiliaobean data;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_zhenghao)
    TextView tv_zhenghao;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tongyongname)
    TextView tv_tongyongname;
    @BindView(R.id.tv_shangpinname)
    TextView tv_shangpinname;
    @BindView(R.id.tv_xingtai)
    TextView tv_xingtai;
    @BindView(R.id.tv_jisuzs)
    TextView tv_jisuzs;
    @BindView(R.id.tv_syzw)
    TextView tv_syzw;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    /**
     * Close control of the share panel; it only hides ll_fenxiang.
     */
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.tv_zhenghao_title)
    TextView tv_zhenghao_title;

    /**
     * Created in onCreate and used from the worker threads started by the two WeChat handlers.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaxunfeiliaodetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        data = (Feiliaobean) getIntent().getSerializableExtra("data");
        // The third argument, false, turns off the SDK's signature check for this handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        initTitleBar();
        initView();
    }
    /**
     * QQ分享
     */

    private void showShare(String platform) {

        // The title and comment are the record's name, and the text is the name followed directly
        // by the registered number. The title link, the URL, the site and the site URL all point
        // at the same page, keyed by getManureId.
        OnekeyShare oks = new OnekeyShare();
        // Callers here always pass QQ.NAME or QZone.NAME, so setPlatform is called every time; a
        // null would skip it.
        if (platform != null){
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(data.getName());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://m.share.example/static/jsp/feiliao.html?FEILIAO_ID="+data.getManureId());
        // text是分享文本


        oks.setText(data.getName()+data.getRegisteredNumber());
        //网络图片的url
        oks.setImageUrl("http://m.share.example/uploadFiles/uploadImgs/Nfenxiang.png");

        //分享链接
        oks.setUrl("http://m.share.example/static/jsp/feiliao.html?FEILIAO_ID="+data.getManureId());

        // comment是我对这条分享的评论
        oks.setComment(data.getName());
        // site是分享此内容的网站

        oks.setSite("http://m.share.example/static/jsp/feiliao.html?FEILIAO_ID="+data.getManureId());
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://m.share.example/static/jsp/feiliao.html?FEILIAO_ID="+data.getManureId());

        // 启动分享GUI
        oks.show(this);
    }
    /**
     * 数据填充
     */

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
        // This is the only handler that makes the share panel visible.
        llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Building the message and fetching the image happen off the UI thread, so the
                // click returns at once. Any exception is printed and swallowed, so a failed share
                // gives the user no feedback.
                new Thread(new Runnable() {

                    @Override

                    public void run() {

                        try {

                            WXWebpageObject webpage = new WXWebpageObject();
                            // Same page link as showShare, keyed by the record's getManureId.
                            webpage.webpageUrl = "http://m.share.example/static/jsp/feiliao.html?FEILIAO_ID="+data.getManureId();//内容连接
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            //标题
                            msg.title = data.getName();
                            //描述
                            msg.description = data.getName()+data.getRegisteredNumber();
                            //图片(图片连接)
                            Bitmap thumb = decodeUrl("http://m.share.example/uploadFiles/uploadImgs/Nfenxiang.png");
                            // The decoded image is scaled to 150×150 with filtering before being
                            // turned into thumbData bytes; the unscaled bitmap is recycled only
                            // after scaling.
                            Bitmap newThumb = Bitmap.createScaledBitmap(thumb, 150,
                                    150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(newThumb, 32);
                            thumb.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds serves as this request's
                            // transaction identifier.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession sends the message to a chat, while the ll_pyq handler
                            // below uses WXSceneTimeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;

                            api.sendReq(req);// 将请求发送到微信


                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                    }

                }).start();
                // Runs on the UI thread straight after start(), without waiting for the worker, so
                // the panel closes before the request is sent.
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the ll_wx handler. Only the scene differs.
                new Thread(new Runnable() {

                    @Override

                    public void run() {

                        try {

                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://m.share.example/static/jsp/feiliao.html?FEILIAO_ID="+data.getManureId();//内容连接
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            //标题
                            msg.title = data.getName();
                            //描述
                            msg.description = data.getName()+data.getRegisteredNumber();
                            //图片(图片连接)
                            Bitmap thumb = decodeUrl("http://m.share.example/uploadFiles/uploadImgs/Nfenxiang.png");
                            Bitmap newThumb = Bitmap.createScaledBitmap(thumb, 150,
                                    150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(newThumb, 32);
                            thumb.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Posts to the timeline instead of a chat session.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;

                            api.sendReq(req);// 将请求发送到微信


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
                // QQ and QZone differ only in the platform name passed to showShare.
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
        // The detail fields are filled here rather than in initView. For example, tv_zhenghao gets
        // getRegisterInfo and tv_name gets getCompanyName.
        tv_zhenghao.setText(data.getRegisterInfo());
        tv_name.setText(data.getCompanyName());
        tv_tongyongname.setText(data.getName());
        tv_shangpinname.setText(data.getManureName());
        tv_xingtai.setText(data.getType());
        tv_jisuzs.setText(data.getEffective());
        tv_syzw.setText(data.getCrop());
    }

    private void initView() {
        // A recordType of 0 gives "登记证号" and 1 gives "备案号 " (with a trailing space). Any other
        // value leaves the label with its layout text.
        if (data.getRecordType() == 0){
            tv_zhenghao_title.setText("登记证号");
        }else if (data.getRecordType() == 1){
            tv_zhenghao_title.setText("备案号 ");

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
