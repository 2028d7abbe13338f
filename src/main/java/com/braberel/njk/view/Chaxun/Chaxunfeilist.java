/*
 * Shows paged fertilizer query results and lets the user share the query as a web link. The three
 * search terms come in as Intent extras. onCreate binds the views, reads those extras, wires up
 * the title bar and share panel, then calls initData, which posts the terms with pageIndex and
 * applies the JSON reply through onSuccess or onExcption. Load-more requests step pageIndex up to
 * pageTotal, and a tagged EventBus event reloads from page one. An empty result page reveals the
 * title bar's share action; the WeChat buttons build a webpage message on a worker thread, and the
 * QQ buttons go through showShare.
 */
package com.braberel.njk.view.Chaxun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Feiliaobean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the load-more listener so the adapter calls onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class Chaxunfeilist extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.et_activity_kehuguanli_search)
    EditText etActivityKehuguanliSearch;
    @BindView(R.id.tv_activity_kehuguanli_paixu)
    TextView tvActivityKehuguanliPaixu;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Built on the first showPopwin call and reused after that.
     */
    private PopupWindow saixuanPopWin;
    @BindView(R.id.ll_activity_kehuguanli_bg)
    LinearLayout llActivityKehuguanliBg;
    @BindView(R.id.ll_youshuju)
    LinearLayout ll_youshuju;
    @BindView(R.id.ll_wushuju)
    LinearLayout ll_wushuju;
    @BindView(R.id.et_dengji_fl)
    EditText et_dengji_fl;
    @BindView(R.id.et_name_fl)
    EditText et_name_fl;
    @BindView(R.id.et_tongymc_fl)
    EditText et_tongymc_fl;
    @BindView(R.id.youxiaotongyong)
    TextView youxiaotongyong;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_pyq)
    LinearLayout ll_pyq;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_kj)
    LinearLayout ll_kj;
    @BindView(R.id.iv_guanbi)
    LinearLayout iv_guanbi;
    private CustomAdapter adapter;
    /**
     * 1-based number of the page last requested; it is sent as the pageNum parameter.
     */
    private int pageIndex = 1;
    /**
     * Page count taken from the server's "pages" field; starting at 1 means a load-more before the
     * first reply just ends loading.
     */
    private int pageTotal = 1;
    private int status = 0;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * WeChat client handle created in onCreate and shared by both WeChat share threads.
     */
    private IWXAPI api;
    /**
     * zhenghao, name and twoname are the three query terms from the Intent; they feed the request
     * parameters and every share link and text.
     */
    private String zhenghao;
    private String name;
    private String twoname;
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kehuguanli);
        // Binding must come before any access to the annotated views below.
        ButterKnife.bind(this);
        // Registration lets onRefulsh receive tagged events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        api = WXAPIFactory.createWXAPI(Chaxunfeilist.this, "WX_APP_ID_PLACEHOLDER", false);
        // Extras are read before initView and initData because the request and the share handlers
        // use them; a missing extra leaves the field null.
        zhenghao = getIntent().getStringExtra("zhenghao");
        name = getIntent().getStringExtra("name");
        twoname = getIntent().getStringExtra("twoname");
        et_dengji_fl.setText(zhenghao);
        et_name_fl.setText(name);
        et_tongymc_fl.setText(twoname);
        youxiaotongyong.setText("通用名称");
        initView();
        initData();

    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("查询结果");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The share action stays hidden until onSuccess receives an empty page.
        tvPublicTitlebarRight.setVisibility(View.GONE);
        tvPublicTitlebarRight.setText("分享查询结果");
        llPublicTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share panel; each share button and iv_guanbi hide it again.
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
                //微信好友分享

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a new thread so the click returns at once; any exception thrown
                        // here is only printed, so a failed share shows the user nothing.
                        try {

                            WXWebpageObject webpage = new WXWebpageObject();
                            // Uri.encode percent-encodes each term so Chinese text or an '&'
                            // inside a value cannot break the query string.
                            webpage.webpageUrl = "http://m.fertilizer-query.example/app/static/jsp/feiliaoList.html?KEYWORD1=" + Uri.encode(zhenghao) + "&KEYWORD2=" + Uri.encode(name) + "&KEYWORD3=" + Uri.encode(twoname);
                            //设置消息实体
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = "未查询到肥料";

                            msg.description = "我查了登记证号:"+ zhenghao +",企业名称:"+ name +",通用名称:"+twoname+",的肥料来看看真假";
                            Bitmap mapimg = decodeUrl("http://m.fertilizer-query.example/app/uploadFiles/uploadImgs/Nfenxiang.png");

                            //设置图片
                            Bitmap thumb = Bitmap.createScaledBitmap(mapimg, 150, 150, true);

                            // The fetched image is scaled to 150 by 150 before being turned into
                            // thumbnail bytes.
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumb, 32);
                            // The full-size bitmap is recycled only after the scaled copy exists.
                            mapimg.recycle();

                            //构造请求
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds gives each request its own
                            // transaction id.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession sends to a chat, whereas the Moments button below
                            // uses WXSceneTimeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
                // Hidden right away, without waiting for the worker thread to finish.
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信朋友圈分享
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            WXWebpageObject webpage = new WXWebpageObject();
                            // Same link and text as the friend share; only the scene differs.
                            webpage.webpageUrl = "http://m.fertilizer-query.example/app/static/jsp/feiliaoList.html?KEYWORD1=" + Uri.encode(zhenghao) + "&KEYWORD2=" + Uri.encode(name) + "&KEYWORD3=" + Uri.encode(twoname);
                            //设置消息实体
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = "未查询到肥料";

                            msg.description = "我查了登记证号:"+ zhenghao +",企业名称:"+ name +",通用名称:"+twoname+",的肥料来看看真假";
                            Bitmap mapimg = decodeUrl("http://m.fertilizer-query.example/app/uploadFiles/uploadImgs/Nfenxiang.png");

                            //设置图片
                            Bitmap thumb = Bitmap.createScaledBitmap(mapimg, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumb, 32);
                            mapimg.recycle();
                            //构造请求
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Timeline scene posts to WeChat Moments.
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
                //QQ分享接口
                showShare(QQ.NAME);
                // QQ and QZone shares build their message in showShare on the calling thread.
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //QQ空间分享接口
                showShare(QZone.NAME);
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the QQ or QZone share from the query terms; the platform is passed on only when it is
     * non-null.
     */
    private void showShare(String platform) {
        final cn.sharesdk.onekeyshare.OnekeyShare oks = new cn.sharesdk.onekeyshare.OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //信息标题
        oks.setTitle("未查询到肥料");
        oks.setTitleUrl("http://m.fertilizer-query.example/app/static/jsp/feiliaoList.html?KEYWORD1=" + Uri.encode(zhenghao) + "&KEYWORD2=" + Uri.encode(name) + "&KEYWORD3=" + Uri.encode(twoname));
        //信息描述
        if (!zhenghao.equals("") && !name.equals("") && !twoname.equals("")) {
            // The description depends on which terms are non-empty: all three give the full text,
            // the first two drop the generic name, and the registration number alone gives the
            // shortest form. For example, zhenghao "X", name "" and twoname "Y" fall to the third
            // branch, and with zhenghao empty no text is set.
            oks.setText("我查了登记证号:" + zhenghao + ",企业名称:" + name + ",通用名称:" + twoname + ",的肥料来看看真假");
        } else if (!zhenghao.equals("") && !name.equals("")) {
            oks.setText("我查了登记证号:" + zhenghao + ",企业名称:" + name + ",的肥料来看看真假");
        } else if (!zhenghao.equals("")) {
            oks.setText("我查了登记证号:" + zhenghao + ",的肥料来看看真假");
        }
        // The thumbnail is given as a URL for the share SDK to load, unlike the WeChat path, which
        // sends bytes.
        oks.setImageUrl("http://m.fertilizer-query.example/app/uploadFiles/uploadImgs/Nfenxiang.png");

        oks.setUrl("http://m.fertilizer-query.example/app/static/jsp/feiliaoList.html?KEYWORD1=" + Uri.encode(zhenghao) + "&KEYWORD2=" + Uri.encode(name) + "&KEYWORD3=" + Uri.encode(twoname));

        oks.setComment("未查询到肥料");

        oks.setSite("http://m.fertilizer-query.example/app/static/jsp/feiliaoList.html?KEYWORD1=" + Uri.encode(zhenghao) + "&KEYWORD2=" + Uri.encode(name) + "&KEYWORD3=" + Uri.encode(twoname));
        oks.setSiteUrl("http://m.fertilizer-query.example/app/static/jsp/feiliaoList.html?KEYWORD1=" + Uri.encode(zhenghao) + "&KEYWORD2=" + Uri.encode(name) + "&KEYWORD3=" + Uri.encode(twoname));
// 启动分享GUI
        oks.show(this);
    }


    private void initView() {
        // The adapter is attached to swipeTarget for load-more, so scrolling to the end calls
        // onLoadMoreRequested.
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.chaxunitem);
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped Feiliaobean is passed whole as the "data" extra to the detail screen.
                Feiliaobean feiliaobean = (Feiliaobean) adapter.getData().get(position);
                startActivity(new Intent(Chaxunfeilist.this, Chaxunfeiliaodetail.class).putExtra("data", feiliaobean));

            }
        });
        tvActivityKehuguanliPaixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup drops down below llActivityKehuguanliBg.
                showPopwin(llActivityKehuguanliBg);
            }
        });
    }

    private void initData() {
        // The loading view shows on every call, including load-more and refresh.
        multipleStatusView.showLoading();
        // Pages are fixed at 10 rows, and the three terms are sent as entered.
        OkHttpUtils.post().url(ApiManager.QueryManure)
                .addParams("registeredNumber", zhenghao)
                .addParams("companyName", name)
                .addParams("effective", twoname)
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", 10 + "")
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
                            JSONObject obj = new JSONObject(response);
                            // Status is compared as the string "200"; any other value shows the
                            // server's message, and a missing key lands in the JSONException
                            // branch.
                            if ("200".equals(obj.getString("status"))) {
                                pageTotal = Integer.valueOf(obj.getJSONObject("information").getString("pages"));
                                onSuccess(obj.getJSONObject("information").getJSONArray("list").toString());

                            } else {
                                onExcption(obj.getString("message"));
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    // Stops both spinners and rolls back a failed load-more page. For example, if
                    // page 2 fails, pageIndex returns to 1, so the next load-more asks for page 2
                    // again.
                    public void onExcption(String s) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(Chaxunfeilist.this, s, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String data) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Gson with the TypeToken turns the JSON array into a typed Feiliaobean
                        // list.
                        JSONArray list = new JSONArray(data);
                        Type listType = new TypeToken<ArrayList<Feiliaobean>>() {
                        }.getType();
                        ArrayList<Feiliaobean> arrayList = GsonUtils.fromJson(list.toString(), listType);
                        // Visibility follows only the size of the page just received; an empty
                        // page also shows the share action in the title bar.
                        if (arrayList.size() > 0) {
                            ll_wushuju.setVisibility(View.GONE);
                            ll_youshuju.setVisibility(View.VISIBLE);
                        } else {
                            tvPublicTitlebarRight.setVisibility(View.VISIBLE);
                            ll_wushuju.setVisibility(View.VISIBLE);
                            ll_youshuju.setVisibility(View.GONE);

                        }
                        // Page 1 replaces the rows, so a refresh clears old results; later pages
                        // are appended.
                        if (pageIndex == 1) {
                            adapter.setNewData(arrayList);
                        } else {
                            adapter.addData(arrayList);
                        }

                    }
                });

    }

    @Override
    public void onLoadMoreRequested() {
        // With pageTotal 3, load-more asks for pages 2 and 3 and then marks loading as ended.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void showPopwin(View v) {
        // The content view and its dismiss handler are created once.
        if (saixuanPopWin == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.activity_kehuguanli_paixu_popwin, null);

            saixuanPopWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout ll_popwin_dialog_bg = (LinearLayout) contentView.findViewById(R.id.ll_popwin_dialog_bg);
            // Tapping the popup's background area closes it.
            ll_popwin_dialog_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saixuanPopWin.dismiss();
                }
            });
        }
        // Focus, outside touch and a background drawable are set on each show so taps outside
        // dismiss the popup.
        saixuanPopWin.setFocusable(true);
        saixuanPopWin.setOutsideTouchable(true);
        saixuanPopWin.setBackgroundDrawable(new BitmapDrawable());


        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The offset is half the display width minus half the width value the popup was built
        // with, measured from the anchor's left edge.
        int xPos = (display.getWidth() / 2) - (saixuanPopWin.getWidth() / 2);
        saixuanPopWin.showAsDropDown(v, xPos, 0);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any event posted with this tag resets to page one and reloads, so setNewData replaces the
     * list.
     */
    @Subscriber(tag = "gongyingshanglist")
    private void onRefulsh(String a) {
        pageIndex = 1;
        initData();
    }

    /**
     * Binds each Feiliaobean into the chaxunitem row layout.
     */
    private class CustomAdapter extends BaseQuickAdapter<Feiliaobean, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Feiliaobean item) {
            TextView tv_one = helper.getView(R.id.tv_one);
            TextView tv_two = helper.getView(R.id.tv_two);
            TextView tv_three = helper.getView(R.id.tv_three);
            // Row lines are the registration info, the product name with its suitable crops, and
            // the company name.
            tv_one.setText(item.getRegisterInfo());
            tv_two.setText(item.getName() + "(适用作物:" + item.getCrop() + ")");
            tv_three.setText(item.getCompanyName());
        }
    }
}
