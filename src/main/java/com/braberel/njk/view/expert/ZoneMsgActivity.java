/*
 * Shows the signed-in user's message list one page at a time. It posts the page number to
 * ApiManager.FindNews, parses information.list into Tixingbean rows and hands them to
 * CustomAdapter in the RecyclerView. The fields pageIndex and pageTotal are shared by initData,
 * onLoadMoreRequested and reflshUi: load-more advances the page, refresh resets it to 1, and a
 * failed load moves it back. initView must run before initData because every response path calls
 * adapter. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.braberel.njk.view.expert;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Tixingbean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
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

public class ZoneMsgActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * pageIndex is the 1-based page most recently requested; it only rises in onLoadMoreRequested
     * and only returns to 1 in reflshUi.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * pageIndex is compared against this page count from the server's "pages" value; it starts at
     * 1, so until a response arrives only one page is assumed.
     */
    private int pageTotal = 1;

    /**
     * Reassigned to each newly parsed page; the adapter keeps the rows that are shown.
     */
    private ArrayList<Tixingbean> array = new ArrayList<>();
    private CustomAdapter adapter;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_zhuangtai)
    LinearLayout ll_zhuangtai;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(R.layout.activity_zone_msg);
        ButterKnife.bind(this);
        tvTopTitle.setText("消息");
        EventBus.getDefault().register(this);
        // initView creates the adapter that initData's callbacks use, so this order avoids a null
        // adapter when the first response arrives.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.ll_top_left_back})
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        multipleStatusView.showLoading();
        // The request sends userId from SharedPreferencesUtil, pageNum as text and a literal page
        // size of 10; the pageSize field is not read here.
        OkHttpUtils.post().url(ApiManager.FindNews)
                .addParams("userId", SharedPreferencesUtil.getUserId(this))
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
                    // Status 200 is the only success case; "pages" arrives as a string and is
                    // parsed to set pageTotal.
                    if (jsonObject.getInt("status") == 200) {
                        pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                        JSONArray array = jsonObject.getJSONObject("information").getJSONArray("list");
                        // The list is turned back into a string so onSuccess can parse it with
                        // Gson into typed Tixingbean objects.
                        onSuccess(array.toString());
                    } else {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Undo the increment from onLoadMoreRequested so a later scroll asks for
                        // the same page again. For example, a failed load of page 3 drops back to
                        // 2, and the next request becomes 3 again; page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                        ll_zhuangtai.setVisibility(View.VISIBLE);
                        iv_meishuju.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    onExcption("网络请求失败");
                }
            }

            // Shared failure path for network errors and JSON parse errors: it stops the spinner
            // and load-more footer, rolls back the page, and shows msg as a toast.
            public void onExcption(String msg) {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                MyToast.show(ZoneMsgActivity.this, msg, Toast.LENGTH_SHORT);
            }

            public void onSuccess(String response) throws JSONException {
                multipleStatusView.hideLoading();
                adapter.loadMoreComplete();
                Type type = new TypeToken<ArrayList<Tixingbean>>() {
                }.getType();

                array = GsonUtils.fromJson(response, type);
                // An empty page shows the blank-image state; a non-empty one hides it.
                if( array.size() == 0){
                    iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                    ll_zhuangtai.setVisibility(View.VISIBLE);
                    iv_meishuju.setVisibility(View.VISIBLE);
                } else {
                    ll_zhuangtai.setVisibility(View.GONE);
                    iv_meishuju.setVisibility(View.GONE);
                }
                // Page 1 replaces the adapter data, which covers both first load and refresh;
                // later pages are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(array);
                } else {
                    adapter.addData(array);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else if (pageTotal > 1) {
            adapter.loadMoreEnd();
        } else if (pageTotal == 1) {
            adapter.loadMoreEnd(true);
        }
    }

    public void reflshUi() {
        // Resetting to 1 makes the next response go through setNewData and replace the whole list.
        pageIndex = 1;
        initData();
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.xiaoxiitem);
        // Passing the RecyclerView lets the adapter fire onLoadMoreRequested as the user scrolls
        // to the bottom.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
    }

    /**
     * Binds each Tixingbean to R.layout.xiaoxiitem. item.status picks the click target, the body
     * text and the header wording.
     */
    private class CustomAdapter extends BaseQuickAdapter<Tixingbean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final Tixingbean item) {
            ImageView civ = (ImageView) holder.getView(R.id.civ);
            TextView titleone = (TextView) holder.getView(R.id.tv_tixing_title);
            TextView time = (TextView) holder.getView(R.id.time);
            TextView title = (TextView) holder.getView(R.id.title);
            TextView shuoming = (TextView) holder.getView(R.id.tv_shuoming);
            TextView tv_shuoming = (TextView) holder.getView(R.id.tv_shuominger);
            TextView message = (TextView) holder.getView(R.id.message);
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            // Rows are recycled, so the alert views start hidden and are shown again only when an
            // alert is present; tv_xiaoxi is always hidden.
            shuoming.setVisibility(View.GONE);
            tv_shuoming.setVisibility(View.GONE);
            TextView tv_xiaoxi = (TextView) holder.getView(R.id.tv_xiaoxi);
            LinearLayout lll = holder.getView(R.id.ll_item);
            tv_xiaoxi.setVisibility(View.GONE);
            lll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Status 8 opens Shopyjsxiangqing with ResearchId. Statuses 1 and 10 open
                    // ShequTiwenxiangqing with TIWEN_ID. Any other status does nothing on tap.
                    if (item.status == 8) {
                        ZoneMsgActivity.this.startActivity(new Intent(ZoneMsgActivity.this, Shopyjsxiangqing.class).putExtra("ResearchId", item.getId() + ""));
                    } else if (item.status == 1) {
                        ZoneMsgActivity.this.startActivity(new Intent(ZoneMsgActivity.this, ShequTiwenxiangqing.class).putExtra("TIWEN_ID", item.getId() + ""));
                    } else if (item.status == 10) {
                        ZoneMsgActivity.this.startActivity(new Intent(ZoneMsgActivity.this, ShequTiwenxiangqing.class).putExtra("TIWEN_ID", item.getId() + ""));
                    }
                }
            });
            // A null image URL falls back to the R.mipmap.moren drawable, and both are
            // circle-cropped. Loading is skipped once the activity is finishing.
            if (item.getImg() != null) {
                if (!isFinishing()) {
                    Glide.with(ZoneMsgActivity.this)
                            .load(item.getImg())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(civ);
                }
            } else {
                if (!isFinishing()) {
                    Glide.with(ZoneMsgActivity.this)
                            .load(R.mipmap.moren)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(civ);
                }
            }
            // Restore visibility that a recycled row may have lost in the status 5–7 or status 10
            // branches.
            message.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            if (item.status == 8) {
                tv_name.setText("原帖");
                title.setText(item.getSubject());
                message.setText(CommonUtils.delHTMLTag(item.getMessage()));
            } else if (item.status == 5) {
                String sb = "<font color=#4AB887>【申请专家】</font>" +
                        "恭喜您，您的专家申请已通过";
                Spanned html = null;
                Spanned html1 = null;
                // Html.fromHtml with a flags argument exists only from API 24, so older devices
                // use the one-argument form.
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    html = Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY);
                    html1 = Html.fromHtml("<font color=#4AB887>通过原因 </font>" + item.getMessage(),
                            Html.FROM_HTML_MODE_LEGACY);
                } else {
                    html = Html.fromHtml(sb);
                    html1 = Html.fromHtml("<font color=#4AB887>通过原因 </font>" + item.getMessage());
                }
                tv_name.setVisibility(View.GONE);
                title.setText(html1);
                message.setText(html);
            } else if (item.status == 6) {
                String sb = "<font color=#4AB887>【申请专家】</font>" +
                        "很遗憾，您的专家申请未通过。";
                Spanned html = null;
                Spanned html1 = null;
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    html = Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY);
                    html1 = Html.fromHtml("<font color=#EF0C00>拒绝原因 </font>" + item.getMessage(),
                            Html.FROM_HTML_MODE_LEGACY);
                } else {
                    html = Html.fromHtml(sb);
                    html1 = Html.fromHtml("<font color=#EF0C00>拒绝原因 </font>" + item.getMessage());
                }
                tv_name.setVisibility(View.GONE);
                title.setText(html1);
                message.setText(html);
            } else if (item.status == 7) {
                String sb = "<font color=#4AB887>【申请专家】</font>" +
                        "很遗憾，您的专家称号已被撤销。";
                Spanned html = null;
                Spanned html1 = null;
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    html = Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY);
                    html1 = Html.fromHtml("<font color=#EF0C00>撤销原因 </font>" + item.getMessage(),
                            Html.FROM_HTML_MODE_LEGACY);
                } else {
                    html = Html.fromHtml(sb);
                    html1 = Html.fromHtml("<font color=#EF0C00>撤销原因 </font>" + item.getMessage());
                }
                tv_name.setVisibility(View.GONE);
                title.setText(html1);
                message.setText(html);
            } else if (item.status == 10) {
                tv_name.setText("他的提问");
                title.setText(item.getSubject());
                // Status 10 shows only the subject, with no message body.
                message.setVisibility(View.GONE);
            } else if (item.status == 1) {
                tv_name.setText("您的提问");
                message.setText(CommonUtils.delHTMLTag(item.getMessage()));
                title.setText(item.getSubject());
            }
            String sb;
            // The header line is HTML so the fixed wording can be grey. Status 10 uses invitation
            // wording; otherwise expertStatus 1 adds a prefix before the sender's name.
            if (item.status == 10) {
                sb = item.getName() + "<font color=#999999>邀请我回答问题</font>";
            } else if (item.expertStatus == 1) {
                sb = "专家" + item.getName() + "<font color=#999999> 回复了 </font>我";
            } else {
                sb = item.getName() + "<font color=#999999> 回复了 </font>我";
            }
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                titleone.setText(Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY));
            } else {
                titleone.setText(Html.fromHtml(sb));
            }
            time.setText(CommonUtils.getTimeStr1(item.getCreateDate()));
            // Both alert views are shown or hidden together, driven only by whether getAlert() is
            // non-null.
            if (item.getAlert() != null) {
                shuoming.setText("" + item.getAlert());
                shuoming.setVisibility(View.VISIBLE);
                tv_shuoming.setVisibility(View.VISIBLE);
            } else {
                shuoming.setVisibility(View.GONE);
                tv_shuoming.setVisibility(View.GONE);
            }
        }
    }

}
