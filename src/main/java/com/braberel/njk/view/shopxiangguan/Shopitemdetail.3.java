package com.braberel.njk.view.shopxiangguan;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.SpGuige;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class Shopitemdetail extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_hdjieshao)
    TextView tv_hdjieshao;
    @BindView(R.id.tv_huodong)
    TextView tv_huodong;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private long leftTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopdetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        goodid = getIntent().getStringExtra("goodid");
        details = getIntent().getStringExtra("details");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);//在Activity中new IWXAPI,APP_ID 是开发者在微信开放平台申请的AppID
        initTitleBar();
        initView();
        initData();
    }

    private void shijian() {

        //步骤1：创建一个SimpleDateFormat的对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting then re-parsing drops the milliseconds, so the difference below is always
            // a whole number of seconds.
            Date date = sdf.parse(sdf.format(new Date()));
            // Entries without threshold data are skipped.
            for (int i = 0; i < entitys.size(); i++) {
                if (entitys.get(i).getProductActiveThresholdEntity() != null) {
                    LogUtils.e(entitys.get(i).getProductActiveThresholdEntity().getEndTime() + "结束时间");
                    // A missing or malformed end time throws into the catch below, so the
                    // countdown never starts and leftTime stays as it was.
                    Date date_fasong = sdf.parse(entitys.get(i).getProductActiveThresholdEntity().getEndTime());
                    tv_huodong.setText(entitys.get(i).getProductActiveThresholdEntity().getActiveName());
                    if (entitys.get(i).getActiveExplain() != null) {
                        tv_hdjieshao.setText(entitys.get(i).getActiveExplain());
                    }
                    //相差毫秒数
                    long diff = date_fasong.getTime() - date.getTime();
                    leftTime = diff / 1000;
                    // The first tick runs one second from now, counting down from leftTime in
                    // seconds.
                    handler.postDelayed(update_thread, 1000);
                    // Only the first entry that has threshold data sets the activity texts and
                    // drives the countdown. With an empty list, nothing is shown or started.
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Splits a number of seconds into days and clock time. For example, 90061 gives "01天01:01:01".
     * Days are padded only below 10, so 100 days gives "100天…". The argument must not be null,
     * because it is unboxed for the arithmetic.
     */
    public String formatLongToTimeStr(Long l) {
        long hour = 0;
        long day = 0;
        long minute = 0;
        long second = 0;
        day = l / (24 * 60 * 60);
        // Each unit subtracts the larger units, leaving only its remainder.
        hour = l / (60 * 60) - day * 24;
        minute = l / 60 - day * 24 * 60 - hour * 60;
        second = l - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        StringBuffer sb = new StringBuffer();
        String string_day = day + "";
        String string_hour = hour + "";
        String string_minute = minute + "";
        String string_second = second + "";
        if (day < 10) {
            string_day = "0" + day;
        }
        if (hour < 10) {
            string_hour = "0" + hour;
        }
        if (minute < 10) {
            string_minute = "0" + minute;
        }
        if (second < 10) {
            string_second = "0" + second;
        }
        sb.append(string_day).append("天").append(string_hour).append(":").append(string_minute).append(":").append(string_second);
        return sb.toString();
    }

    String goodid;
    private ArrayList<SpGuige> entitys = new ArrayList<>();
    private String details;

    private String adname;
    private String comboImg;
    private IWXAPI api;

    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // A null platform leaves the choice of platform to the share UI.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(tv_name.getText().toString().trim());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);

        // text是分享文本
        oks.setText("我在好物商城上找到了" + tv_name.getText().toString().trim() + "很不错");
        // 分享图片，没有套餐图片时使用默认图标
        if (comboImg == null) {
            // Without a combo image, the share shows the shop logo instead.
            oks.setImageUrl("http://img.shop-portal.example/APP/uploadFiles/uploadImgs/logo.png");
        } else {
            oks.setImageUrl(comboImg);
        }
        // url是分享链接
        oks.setUrl("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);

        // comment是对这条分享的评论
        oks.setComment("我在好物商城上找到了" + tv_name.getText().toString().trim() + "很不错");
        // site是分享此内容的网站名称
        oks.setSite("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.shop-portal.example/app/static/jsp/new_product.html?productId=" + goodid);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A share is reported only when it completes. Errors and cancellations report
                // nothing.
                initDaFenxiang();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 上报分享记录
     */
    private void initDaFenxiang() {
        OkHttpUtils.post()
                .url(ApiManager.ProductShare)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .addParams("productId", goodid)
                .addParams("shareAddress", adname)
                .addParams("integralStatus", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject json = new JSONObject(response);
                    // The server returns its status as a string, so it is compared with "200"
                    // rather than an int.
                    if ("200".equals(json.getString("status"))) {
                        onSuccess(json.getString("information").toString());
                    } else {
                        onExcption(json.getString("message"));
                    }
                } catch (JSONException ex) {
                    // Non-JSON bodies or missing keys end up here.
                    onExcption("网络请求失败");
                }
            }

            public void onSuccess(String string) throws JSONException {

            }

            public void onExcption(String error) {

            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread and may touch views.
     */
    Handler handler = new Handler();
}
