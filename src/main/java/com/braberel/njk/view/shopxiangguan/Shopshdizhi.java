/*
 * Shows the user's saved addresses as a paged list and lets the user pick or edit one. Each page
 * comes from a POST request of 10 rows and is parsed with Gson into array. It is then passed
 * through a Handler message, which replaces the adapter's data on page 1 and appends it on later
 * pages. Scrolling to the end asks onLoadMoreRequested for the next page, until pageTotal from the
 * server is reached. An EventBus event tagged shuaxindizhi reloads from page 1. Tapping a row's
 * ll_tiao returns that address to the caller as result code 10.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Adddizhi;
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

public class Shopshdizhi extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;

    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_yin)
    LinearLayout ll_yin;

    /**
     * The 1-based page to request next. It is shared by the request, the handler and the failure
     * paths, which step it back by one so the same page is retried.
     */
    private int pageIndex = 1;
    /**
     * Total page count, taken from the server's "pages" value on each successful response. Until
     * the first response arrives it is 1, so load-more ends without a request.
     */
    private int pageTotal = 1;
    private CustomAdapter adapter;
    @BindView(R.id.ll_tianjia)
    LinearLayout ll_tianjia;
    private int status = 0;

    /**
     * Holds only the page parsed most recently, since each response replaces it. The full list
     * lives in the adapter.
     */
    private ArrayList<Adddizhi> array = new ArrayList<>();
    /**
     * This Handler is created with no Looper, so it uses the Looper of the thread that constructs
     * the activity. pageIndex decides the action: for example, page 1 calls setNewData and
     * replaces the rows, while page 2 calls addData and appends 10 more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (pageIndex == 1) {
                    adapter.setNewData(array);
                } else {
                    adapter.addData(array);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the @BindView
        // ids in it.
        setContentView(R.layout.activity_shangpinguanli);
        ButterKnife.bind(this);
        // Registration lets onRefulsh receive tagged events. It is matched by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        // initData runs last because it uses the adapter built in initView and the bound
        // multipleStatusView.
        initData();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("收货地址");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPublicTitlebarRight.setVisibility(View.GONE);
        tvPublicTitlebarRight.setText("删除");

        ll_tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-address screen. When the user returns, this list only reloads if a
                // shuaxindizhi event is posted.
                startActivity(new Intent(getApplicationContext(), Shopadddz.class));
            }
        });
    }


    private void initView() {

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.shdizhiitem);
        // Links the adapter's load-more trigger at the bottom of swipeTarget to this activity's
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {

                Adddizhi te = (Adddizhi) adapter.getData().get(postion);
            }
        });
    }

    private void initData() {
        multipleStatusView.showLoading();


        // pageIndex is read when the request is built, so the increment in onLoadMoreRequested
        // must happen before this call. pageSize is fixed at 10.
        OkHttpUtils.post()
                .url(ApiManager.ListUserAddress)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext())) // 用户ID
                .addParams("pageNum", pageIndex + "") // 页码
                .addParams("pageSize", "10") // 每页条数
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
                    // The status is compared as text. getString converts a numeric 200 to "200" as
                    // well, so both JSON forms match.
                    if ("200".equals(jsonObject.getString("status"))) {
                        // The page count arrives as a string and is parsed to an int. For example,
                        // "3" lets load-more request pages 2 and 3.
                        pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                        onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString()); // 成功
                    } else {
                        onExcption(jsonObject.getString("message")); // 失败
                    }
                } catch (JSONException e) {

                    // A response that is not in the expected JSON shape ends the loading state and
                    // shows ll_yin instead of a toast. It also rolls the page back like other
                    // failures.
                    multipleStatusView.hideLoading();
                    adapter.loadMoreComplete();
                    // Rollback example: if page 3 fails, pageIndex returns to 2, so the next
                    // load-more request asks for page 3 again.
                    if (pageIndex > 1) pageIndex--;
                    ll_yin.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 成功
             */
            public void onSuccess(String data) throws JSONException {

                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                JSONArray mArray = new JSONArray(data);
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Adddizhi>,
                // which Gson needs to build Adddizhi elements rather than maps.
                Type listType = new TypeToken<ArrayList<Adddizhi>>() {
                }.getType();
                array = GsonUtils.fromJson(mArray.toString(), listType);

                // ll_yin is shown when the page just received has no rows, and hidden otherwise.
                if (array.size() == 0) {
                    ll_yin.setVisibility(View.VISIBLE);

                } else {
                    ll_yin.setVisibility(View.GONE);
                }
                // Message 1 is the only code the handler acts on. It applies array to the adapter.
                handler.sendEmptyMessage(1);
            }

            /**
             * 异常
             */
            public void onExcption(String msg) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                // Same rollback as the parse-error path. Page 1 is never decremented, so pageIndex
                // stays at least 1.
                if (pageIndex > 1) pageIndex--;
                MyToast.show(Shopshdizhi.this, msg, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageIndex 1 and pageTotal 3, this moves to page 2 and requests it. At the
        // last page, a total above 1 shows the end footer, and a total of exactly 1 hides it. A
        // total of 0 calls neither.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1) {
                adapter.loadMoreEnd(); // 已经全部加载完成
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true); // 是否隐藏加载完成
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so a tagged event posted after destruction is not delivered to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted with this tag reloads from page 1. Because pageIndex is 1, the handler
     * replaces the whole list with setNewData.
     */
    @Subscriber(tag = "shuaxindizhi")
    private void onRefulsh(String mag) {
        pageIndex = 1;
        initData();
    }

    /**
     * Builds one row per Adddizhi from the shdizhiitem layout. Its listeners capture the row's
     * item, so clicks act on that row's address.
     */
    private class CustomAdapter extends BaseQuickAdapter<Adddizhi, BaseViewHolder> {


        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Adddizhi item) {
            ImageView moren = helper.getView(R.id.iv_moren);
            TextView name = helper.getView(R.id.name);
            TextView phone = helper.getView(R.id.phone);
            TextView address = helper.getView(R.id.address);
            LinearLayout xiugai = helper.getView(R.id.ll_xiugai);
            LinearLayout tiao = helper.getView(R.id.ll_tiao);
            TextView tv_moren = helper.getView(R.id.tv_moren);
            // 当前选中的地址显示勾选图标
            if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("null")
                    && item.getAddressId().equals(getIntent().getStringExtra("id"))) {
                // The checked icon marks the address whose id equals the "id" extra the activity
                // was started with. A missing extra or the text "null" gives every row the other
                // icon.
                moren.setImageResource(R.mipmap.checkbox_yl);
            } else {
                moren.setImageResource(R.mipmap.checkbox_y);
            }
            // The default label shows only when defaultAddress is exactly the string "1".
            if (item.getDefaultAddress().equals("1")) {
                tv_moren.setVisibility(View.VISIBLE);
            } else {
                tv_moren.setVisibility(View.GONE);
            }

            name.setText(item.getName());
            phone.setText(item.getPhone());
            address.setText(item.getAddressDetail());
            // Returns the chosen address to the caller and closes this screen. The result reaches
            // the caller only if it started this activity for a result.
            tiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent i = new Intent();
                        i.putExtra("ren", item.getName());
                        i.putExtra("dizhi", item.getAddressDetail());
                        i.putExtra("dianhua", item.getPhone());
                        i.putExtra("id", item.getAddressId());
                        // Result code 10, with extras ren, dizhi, dianhua and id, is what the
                        // caller receives for a picked address.
                        Shopshdizhi.this.setResult(10, i);
                        finish();
                }
            });

            xiugai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes every field of the row to the edit screen as extras, so that screen
                    // is pre-filled without another request.
                    startActivity(new Intent(getApplicationContext(), Xiugaidizhi.class)
                            .putExtra("name", item.getName())
                            .putExtra("phone",item.getPhone())
                            .putExtra("id",item.getAddressId())
                            .putExtra("sheng",item.getProvince())
                            .putExtra("shi",item.getCity())
                            .putExtra("xian",item.getCounty())
                            .putExtra("defaultAddress",item.getDefaultAddress())
                            .putExtra("xiangxi",item.getAddressDetail()));
                }
            });

        }
    }



}
