/*
 * Shows a paged list of pesticide records that match a registration number, a company name and an
 * ingredient passed in through the Intent, and lets the user share the query when nothing matches.
 * onCreate binds the views, reads the three keywords, wires the title bar and share panel, sets up
 * the list adapter, and then calls initData for page 1. initData posts the keywords with
 * pageIndex, and its callback updates pageTotal, the list and the empty or non-empty layouts.
 * onLoadMoreRequested advances pageIndex and calls initData again, and an EventBus event restarts
 * the list from page 1. The same three keywords feed the query, the share texts and the share
 * links.
 */
package com.braberel.njk.view.Chaxun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.braberel.njk.bean.Nongyaobean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the adapter's load-more callback, so scrolling to the end of the list calls
 * onLoadMoreRequested.
 */
public class Chaxunyaolist extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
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
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.et_activity_kehuguanli_search)
    EditText etActivityKehuguanliSearch;
    @BindView(R.id.tv_activity_kehuguanli_paixu)
    TextView tvActivityKehuguanliPaixu;
    @BindView(R.id.ll_activity_kehuguanli_bg)
    LinearLayout llActivityKehuguanliBg;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.ll_wushuju)
    LinearLayout ll_wushuju;
    @BindView(R.id.ll_youshuju)
    LinearLayout ll_youshuju;
    @BindView(R.id.et_dengji_fl)
    EditText et_dengji_fl;
    @BindView(R.id.et_name_fl)
    EditText et_name_fl;
    @BindView(R.id.et_tongymc_fl)
    EditText et_tongymc_fl;
    @BindView(R.id.youxiaotongyong)
    TextView youxiaotongyong;
    private CustomAdapter adapter;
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
    private String zhenghao;
    private String name;
    private String twoname;//有效通用成分
    private String url;
    /**
     * 1-based page last requested; it is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int pageIndex = 1;
    /**
     * Page count reported by the server in information.pages. It starts at 1, so load-more ends at
     * once until a response says there are more pages.
     */
    private int pageTotal = 1;
    private int status = 0;

    /**
     * WeChat API handle created in onCreate and used by both WeChat share threads.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kehuguanli);
        // Binding must come before any view field is used below, or those fields are still null.
        ButterKnife.bind(this);
        // Registers this activity so the tagged onRefulsh subscriber receives events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // These three extras serve as the query parameters and share keywords for the whole life
        // of this screen.
        zhenghao = getIntent().getStringExtra("zhenghao");
        name = getIntent().getStringExtra("name");
        twoname=getIntent().getStringExtra("twoname");

        et_dengji_fl.setText(zhenghao);
        et_name_fl.setText(name);
        et_tongymc_fl.setText(twoname);
        youxiaotongyong.setText("有效成分");
        // initView must run before initData, because the request callbacks call methods on
        // adapter.
        initView();
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("查询结果");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share entry stays hidden until onSuccess receives an empty list.
        tvPublicTitlebarRight.setVisibility(View.GONE);
        tvPublicTitlebarRight.setText("分享查询结果");
        // Opens the share panel; each share choice below closes it again.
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
                // Runs on a new thread so that loading the thumbnail and sending the request stay
                // off the UI thread; any exception is only printed and that share is dropped.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();
                            // Uri.encode escapes each keyword so spaces and non-ASCII text stay
                            // valid in the query string, e.g. "a b" becomes "a%20b".
                            webpage.webpageUrl = "http://m.agri.example/app/static/jsp/nongyaoList.html?KEYWORD1="+Uri.encode(zhenghao)+"&KEYWORD2="+Uri.encode(name)+"&KEYWORD3="+Uri.encode(twoname);
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title="未查询到农药";
                            msg.description="我查了登记证号:" + zhenghao + ",企业名称:" + name + ",有效成分:" + twoname + ",的农药来看看真假";
                            Bitmap bmp = decodeUrl("http://m.agri.example/app/uploadFiles/uploadImgs/Nfenxiang.png");
                            // The thumbnail is scaled to 150x150 before it is turned into bytes
                            // for msg.thumbData.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            msg.thumbData = CommonUtils.bitmap2Bytes(thumbBmp, 32);
                            bmp.recycle();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds gives each request its own
                            // transaction id.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // The session scene sends to a chat. The moments handler below is
                            // identical except that it uses WXSceneTimeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // The panel is hidden right after the thread starts, without waiting for the share
                // to finish.
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "http://m.agri.example/app/static/jsp/nongyaoList.html?KEYWORD1="+Uri.encode(zhenghao)+"&KEYWORD2="+Uri.encode(name)+"&KEYWORD3="+Uri.encode(twoname);
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title="未查询到农药";
                            msg.description="我查了登记证号:" + zhenghao + ",企业名称:" + name + ",有效成分:" + twoname + ",的农药来看看真假";
                            Bitmap bmp = decodeUrl("http://m.agri.example/app/uploadFiles/uploadImgs/Nfenxiang.png");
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
                ll_fenxiang.setVisibility(View.GONE);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    }
    /**
     * Builds a ShareSDK one-key share for the given platform name (QQ or Qzone in the handlers
     * above), using the same title, image and result link as the WeChat shares.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle("未查询到农药");
        oks.setTitleUrl("http://m.agri.example/app/static/jsp/nongyaoList.html?KEYWORD1="+Uri.encode(zhenghao)+"&KEYWORD2="+Uri.encode(name)+"&KEYWORD3="+Uri.encode(twoname));
        // The text depends on which keywords are non-empty, checked in this order: all three, then
        // number and company, then the number alone. E.g. number "PD1", company "" and ingredient
        // "x" fail the first two tests and get the number-only text; an empty number sets no text
        // at all.
        if (!zhenghao.equals("") && !name.equals("") && !twoname.equals("")) {
            oks.setText("我查了登记证号:" + zhenghao + ",企业名称:" + name + ",有效成分:" + twoname + ",的农药来看看真假");
        } else if (!zhenghao.equals("") && !name.equals("")) {
            oks.setText("我查了登记证号:" + zhenghao + ",企业名称:" + name + ",的农药来看看真假");
        } else if (!zhenghao.equals("")) {
            oks.setText("我查了登记证号:" + zhenghao + ",的农药来看看真假");
        }
        oks.setImageUrl("http://m.agri.example/app/uploadFiles/uploadImgs/Nfenxiang.png");
        oks.setUrl("http://m.agri.example/app/static/jsp/nongyaoList.html?KEYWORD1="+Uri.encode(zhenghao)+"&KEYWORD2="+Uri.encode(name)+"&KEYWORD3="+Uri.encode(twoname));
        oks.setComment("未查询到农药");
        oks.setSite("http://m.agri.example/app/static/jsp/nongyaoList.html?KEYWORD1="+Uri.encode(zhenghao)+"&KEYWORD2="+Uri.encode(name)+"&KEYWORD3="+Uri.encode(twoname));
        oks.setSiteUrl("http://m.agri.example/app/static/jsp/nongyaoList.html?KEYWORD1="+Uri.encode(zhenghao)+"&KEYWORD2="+Uri.encode(name)+"&KEYWORD3="+Uri.encode(twoname));
        oks.show(this);

    }
    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.chaxunitem);
        // Ties load-more to swipeTarget so that reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Nongyaobean data = (Nongyaobean) adapter.getData().get(position);
                // Opens the detail screen with the tapped record as the "data" extra.
                startActivity(new Intent(Chaxunyaolist.this, Chaxunyaodetail.class).putExtra("data", data));
            }
        });

        //清除
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etActivityKehuguanliSearch.setText("");
            }
        });
    }



    private void initData() {
        // Shows the loading state on every call, including load-more pages; both onSuccess and
        // onExcption hide it.
        multipleStatusView.showLoading();
        // Sends the three keywords with pageNum taken from pageIndex and a fixed page size of 10.
        OkHttpUtils.post().url(ApiManager.QueryPesticide)
                .addParams("registeredNumber", zhenghao)
                .addParams("companyName",name)
                .addParams("effective", twoname)
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status is compared as the string "200"; any other value shows the server's
                    // message field as a toast.
                    if ("200".equals(jsonObject.getString("status"))) {
                        // pageTotal is refreshed from every successful response, so
                        // onLoadMoreRequested always checks against the latest count.
                        pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                        onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                    } else {
                        onExcption(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            // Shared failure path for network errors, a non-200 status and unparsable JSON.
            public void onExcption(String msg) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                // Undoes the increment from onLoadMoreRequested so the next scroll asks for the
                // same page again. E.g. a failed page 3 leaves pageIndex at 2; page 1 is never
                // lowered to 0.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                MyToast.show(Chaxunyaolist.this, msg, 0);
            }

            public void onSuccess(String list) throws JSONException {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                JSONArray jsonArray = new JSONArray(list);
                // TypeToken keeps the generic ArrayList<Nongyaobean> type so that Gson can build a
                // typed list despite erasure.
                Type type = new TypeToken<ArrayList<Nongyaobean>>() {
                }.getType();
                ArrayList<Nongyaobean> datas = GsonUtils.fromJson(jsonArray.toString(), type);
                // An empty list swaps in the no-data layout and reveals the share entry in the
                // title bar.
                if (datas.size() > 0) {
                    ll_wushuju.setVisibility(View.GONE);
                    ll_youshuju.setVisibility(View.VISIBLE);
                } else {
                    tvPublicTitlebarRight.setVisibility(View.VISIBLE);
                    ll_wushuju.setVisibility(View.VISIBLE);
                    ll_youshuju.setVisibility(View.GONE);
                }
                // Page 1 replaces the adapter's data, so a refresh drops the old rows; later pages
                // are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(datas);
                } else {
                    adapter.addData(datas);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // E.g. with pageTotal 3, successive calls load pages 2 and 3, and the next call ends
        // load-more. pageIndex is raised before the request, and onExcption lowers it if the
        // request fails.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private class CustomAdapter extends BaseQuickAdapter<Nongyaobean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Nongyaobean item) {
            TextView tv_one = (TextView)helper.getView(R.id.tv_one);
            TextView tv_two = (TextView)helper.getView(R.id.tv_two);
            TextView tv_three = (TextView)helper.getView(R.id.tv_three);

            tv_one.setText(item.getRegisteredNumber());
            // The second line joins name and type as "name(type)".
            tv_two.setText(item.getName()+"("+item.getType()+")");
            tv_three.setText(item.getCompanyName());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus no longer delivers events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any event tagged "gongyingshanglist" restarts the list at page 1; the String payload is
     * ignored.
     */
    @Subscriber(tag = "gongyingshanglist")
    private void onRefulsh(String abs) {
        pageIndex = 1;
        initData();
    }
}
