/*
 * Shows a paged list of Jfshopbean categories, each drawing its IntegralEntitiesBean children in a
 * two-column grid, under a header view with a server value and a badge driven by a stored flag.
 * onCreate binds views and sets up the title bar and share action. init then builds the adapter
 * and header before initData2 fetches the first page. initData2 posts the page number and user id,
 * stores pageTotal and the returned value, and passes the list to onSuccess, which replaces data
 * on page 1 and appends otherwise. Load-more advances pageIndex up to pageTotal, an EventBus event
 * tagged "jf" reloads from page 1, and tapping a grid entry opens MeJfshangchengDetail with that
 * bean.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Jfshopbean;
import com.braberel.njk.bean.Yanjiushe;
import com.braberel.njk.pop.SharePop;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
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
 * The adapter calls onLoadMoreRequested when the list scrolls to its end, which is how pages after
 * the first are requested.
 */
public class MeJfshangcheng extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.iv_fatie)
    ImageView iv_fatie;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mainSwipe;
    private ArrayList<Yanjiushe> item1 = new ArrayList<>();
    /**
     * Reassigned on every successful response to the page just parsed, then handed to the adapter.
     */
    private ArrayList<Jfshopbean> item = new ArrayList<>();
    private CustomAdapter adapter;
    private int pageIndex = 1;//当前页
    private int pageSize = 10;//分页大小
    /**
     * Starting at 1 makes any load-more before the first response end loading, because pageIndex 1
     * is not below pageTotal 1.
     */
    private int pageTotal = 1;//总页数
    private int pageIndexone = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yanjiusheactivity);
        // Created before initTopView so the share handler can pass it to SharePop.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // Must run before any bound field is touched below, or those fields are still null.
        ButterKnife.bind(this);
        // Pull-to-refresh is switched off, so reloading from page 1 happens only through the "jf"
        // event.
        mainSwipe.setEnabled(false);
        // Registration lets onRefulsh receive "jf" events, and it is undone in onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        iv_fatie.setVisibility(View.GONE);
        initTopView();
        // init must come before initData2 because the response handler writes into headViewHolder,
        // which init creates.
        init();
        initData2();
    }

    /**
     * 软键盘隐藏
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists, since
        // hideSoftInputFromWindow needs that token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Built lazily on the first share tap and reused on later taps.
     */
    private SharePop sharePopupWindow;
    private IWXAPI api;// IWXAPI是第三方app和微信通信的openapi接口
    InputMethodManager manager;

    private void initTopView() {
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tvPublicTitlebarCenter.setText("积分商城");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_public_titlebar_right.setText("分享");
        tv_public_titlebar_right.setVisibility(View.VISIBLE);
        ll_public_titlebar_right.setOnClickListener(v -> {
            if (sharePopupWindow == null) {
                sharePopupWindow = new SharePop(MeJfshangcheng.this, api, "", "https://www.shop.example/nongjike/static/jsp/jifen_productList.html", "农极客积分商城", "农极客积分商城，全新上线，多重好礼等着你");
            }
            // The popup is anchored to multipleStatusView with no offset.
            sharePopupWindow.showAsDropDown(multipleStatusView, 0, 0, Gravity.CENTER);
        });
    }

    public void clickLeft(View view) {
        hintKbTwo();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so the bus stops holding and
        // calling this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.jfbigitem);
        // Passing swipeTarget attaches the load-more trigger to this RecyclerView.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        // Inflated with no parent and added as the adapter header, so it scrolls with the list.
        // HeadViewHolder binds its four fields.
        View view = View.inflate(getApplicationContext(), R.layout.jfshoptop, null);
        headViewHolder = new HeadViewHolder(view);
        adapter.addHeaderView(view);
        swipeTarget.setAdapter(adapter);
        headViewHolder.ll_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag is set to "0" before the badge is hidden, so init and the "jf"
                // handler also keep the badge hidden afterwards.
                SharedPreferencesUtil.setJzs(getApplicationContext(), "0");
                startActivity(new Intent(getApplicationContext(), MejfshangchengDhjl.class));
                headViewHolder.tv_xiaoxi.setVisibility(View.GONE);
            }
        });
        headViewHolder.ll_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Mejfhuoqu.class));
            }
        });
        // The badge shows only when the stored flag equals "1", and any other value hides it.
        if (SharedPreferencesUtil.getJzs(getApplicationContext()).equals("1")) {
            headViewHolder.tv_xiaoxi.setVisibility(View.VISIBLE);
        } else {
            headViewHolder.tv_xiaoxi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData2();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private HeadViewHolder headViewHolder;

    /**
     * The four fields are filled by ButterKnife.bind(this, view) through
     * MeJfshangcheng$HeadViewHolder_ViewBinding.
     */
    static class HeadViewHolder {
        @BindView(R.id.tv_jifen)
        TextView tv_jifen;
        @BindView(R.id.ll_jilu)
        LinearLayout ll_jilu;
        @BindView(R.id.ll_mx)
        LinearLayout ll_mx;
        @BindView(R.id.tv_xiaoxi)
        TextView tv_xiaoxi;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 积分商城
     */
    private void initData2() {
        // Shown for every request, including load-more pages. Both the success and error paths
        // hide it.
        multipleStatusView.showLoading();
        //积分商城
        OkHttpUtils.post().url(ApiManager.ShowListIntegral)
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "100")
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onExcption("网络请求错误");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                try {
                    JSONObject object = new JSONObject(response);
                    // The status is compared as the string "200". Any other value shows the
                    // server's message through onExcption.
                    if ("200".equals(object.getString("status"))) {
                        // The page count from information becomes the limit that
                        // onLoadMoreRequested checks.
                        pageTotal = Integer.valueOf(object.getJSONObject("information").getString("pages"));
                        // The value is saved to preferences and then read back for the header, so
                        // the header shows what was stored.
                        SharedPreferencesUtil.setKyJf(getApplicationContext(), object.getJSONObject("information").getJSONObject("userEntity").getString("integral"));
                        headViewHolder.tv_jifen.setText(SharedPreferencesUtil.getKyJf(getApplicationContext()));
                        // The array is turned back into text and parsed again inside onSuccess.
                        onSuccess(object.getJSONObject("information").getJSONArray("integralShopModels").toString());
                    } else {
                        onExcption(object.getString("message"));
                    }
                } catch (JSONException e) {
                    // A missing key or wrong type anywhere in the response ends here.
                    onExcption("网络请求失败");
                }
            }

            public void onExcption(String exception) {
                multipleStatusView.hideLoading();
                // Clears the adapter's loading state so another load-more can fire.
                adapter.loadMoreComplete();
                // Rolls back the page that failed. If page 2 fails, pageIndex returns to 1, so the
                // next load-more asks for page 2 again. Page 1 is never decremented.
                if (pageIndex > 1) pageIndex--;
                MyToast.show(getApplicationContext(), exception, 0);
            }

            public void onSuccess(String data) throws JSONException {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                JSONArray array = new JSONArray(data);
                Type type = new TypeToken<ArrayList<Jfshopbean>>() {
                }.getType();
                // The TypeToken keeps the generic element type, so Gson builds Jfshopbean objects
                // rather than maps.
                item = (ArrayList<Jfshopbean>) GsonUtils.fromJson(array.toString(), type);
                // Page 1, either the first load or a "jf" reload, replaces the list. Later pages
                // are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(item);
                } else {
                    adapter.addData(item);
                }

            }
        });
    }

    /**
     * The payload is ignored. The handler resets to page 1, refetches so the list is replaced, and
     * re-reads the badge flag.
     */
    @Subscriber(tag = "jf")
    private void onRefulsh(String jf) {
        pageIndex = 1;
        initData2();
        if (SharedPreferencesUtil.getJzs(getApplicationContext()).equals("1")) {
            headViewHolder.tv_xiaoxi.setVisibility(View.VISIBLE);
        } else {
            headViewHolder.tv_xiaoxi.setVisibility(View.GONE);
        }

    }

    /**
     * 积分商城分类
     */
    private class CustomAdapter extends BaseQuickAdapter<Jfshopbean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Jfshopbean item) {
            TextView tv_namne = helper.getView(R.id.tv_namne);
            RecyclerView recyclerView = helper.getView(R.id.shop_xiaolist);
            tv_namne.setText(item.getTypeName());
            recyclerView.setLayoutManager(new GridLayoutManager(MeJfshangcheng.this, 2));
            CustomItemAdapter adapter = new CustomItemAdapter(R.layout.ggitem);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.getIntegralEntities());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped entry is read from the inner adapter's own data at that position
                    // and sent to MeJfshangchengDetail under the key "data".
                    Jfshopbean.IntegralEntitiesBean bean = (Jfshopbean.IntegralEntitiesBean) adapter.getData().get(position);
                    startActivity(new Intent(getApplicationContext(), MeJfshangchengDetail.class).putExtra("data", bean));
                }
            });
        }
    }

    private class CustomItemAdapter extends BaseQuickAdapter<Jfshopbean.IntegralEntitiesBean, BaseViewHolder> {

        public CustomItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Jfshopbean.IntegralEntitiesBean item) {
            ImageView iv = helper.getView(R.id.gallery_item_iv);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_jiage = helper.getView(R.id.tv_jiage);
            // Image loading is skipped while the activity is finishing, so Glide is not started
            // for an activity that is going away.
            if (!isFinishing()) {
                Glide.with(MeJfshangcheng.this).load(item.getIntegralImg()).into(iv);
            }
            tv_name.setText(item.getIntegralName());
            // The label is the getIntegralSco value followed by a fixed suffix.
            tv_jiage.setText(item.getIntegralSco() + "积分");
        }
    }

}
