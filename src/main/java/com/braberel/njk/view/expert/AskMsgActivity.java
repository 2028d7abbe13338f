/*
 * Shows a paged list of the expert's own answers, fetched for the `userId` passed in the launching
 * intent. `onCreate` binds views, registers with EventBus and builds the adapter before the first
 * request, because every response path calls the adapter. `initData` asks for page `pageIndex`
 * with size 10, then either replaces or extends the list. On any failure it rolls `pageIndex` back
 * so the same page is asked for again. `onLoadMoreRequested` advances the page while pages remain,
 * `reflshUi` restarts from page 1, and tapping a row opens the question's detail screen.
 */
package com.braberel.njk.view.expert;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.braberel.njk.bean.AskCommentBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 专家-》消息中心-》我的回答-》
 */

public class AskMsgActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
    private CustomAdapter adapter;
    private View rootView;
    /**
     * The 1-based page asked for next. It is raised before a load-more request and lowered again
     * when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Taken from the server's "pages" value on each successful response. It starts at 1, so before
     * any data the list counts as a single page.
     */
    private int pageTotal = 1;
    /**
     * Holds only the most recently parsed page, not the accumulated list; the adapter owns the
     * full data.
     */
    private ArrayList<AskCommentBean> array = new ArrayList<>();
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_msg);
        ButterKnife.bind(this);
        tvTopTitle.setText("我的回答");
        userId = getIntent().getStringExtra("userId");
        // Paired with the unregister in `onDestroy`, so the activity is not kept registered after
        // it is gone.
        EventBus.getDefault().register(this);
        // `initView` must run first: `initData`'s callbacks call `adapter.loadMoreComplete()` and
        // would fail on a null adapter.
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.ll_top_left_back)
    public void onViewClicked() {
        finish();
    }


    private void initData() {

        // The loading view is shown for every fetch, load-more pages included, and each callback
        // path hides it again.
        multipleStatusView.showLoading();
        OkHttpUtils.get().url(ApiManager.findExpertsAskComment).addParams("userId", userId)
                .addParams("pageNum", pageIndex + "").addParams("pageSize", "10").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            JSONObject json = new JSONObject(response);
                            // Only status 200 counts as success. "pages" is read as a string and
                            // converted, and "list" is re-serialized to a string so Gson can parse
                            // it into beans.
                            if (json.getInt("status") == 200) {
                                pageTotal = Integer.valueOf(json.getJSONObject("information").getString("pages"));
                                onSuccess(json.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                // A non-200 status is shown as the empty state with the blank
                                // image, and the page number is rolled back like an error.
                                multipleStatusView.hideLoading();
                                adapter.loadMoreComplete();
                                // For example, if loading page 3 fails, `pageIndex` drops back to
                                // 2, so the next load-more request asks for page 3 again. Page 1
                                // is never lowered below 1.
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

                    // Shared failure path for network errors and JSON errors: it stops the spinner
                    // and the load-more footer, restores the page number, and shows the message as
                    // a toast.
                    public void onExcption(String stringValueByKey) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(AskMsgActivity.this, stringValueByKey, Toast.LENGTH_SHORT);

                    }

                    public void onSuccess(String stringValueByKey) throws JSONException {

                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        //解析list列表
                        Type type = new TypeToken<ArrayList<AskCommentBean>>() {
                        }.getType();
                        array = GsonUtils.fromJson(stringValueByKey, type);
                        // The empty check looks only at the page just parsed, so an empty later
                        // page also shows the blank state above the rows already loaded.
                        if (array.size() == 0) {
                            iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                            ll_zhuangtai.setVisibility(View.VISIBLE);
                            iv_meishuju.setVisibility(View.VISIBLE);
                        } else {
                            ll_zhuangtai.setVisibility(View.GONE);
                            iv_meishuju.setVisibility(View.GONE);
                        }
                        // Page 1 replaces the adapter's data, covering both first load and
                        // `reflshUi`; later pages append to it.
                        if (pageIndex == 1) {
                            adapter.setNewData(array);
                        } else {
                            adapter.addData(array);
                        }


                    }
                });
    }

    /**
     * 重写自带的监听事件
     */
    @Override
    public void onLoadMoreRequested() {
        // For example, with `pageTotal` 3: from page 1 or 2 the next page is fetched, and at page
        // 3 `loadMoreEnd()` marks the end. With a single page, `loadMoreEnd(true)` is passed the
        // gone flag instead. With `pageTotal` 0 neither end call is made.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);
            }
        }
    }


    /**
     * Public entry to reload from the first page; because `pageIndex` becomes 1, the response
     * replaces all current rows.
     */
    public void reflshUi() {
        pageIndex = 1;
        initData();
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomAdapter(R.layout.xiaoxiitem);
        // The load-more listener is tied to this `RecyclerView`, so scrolling to its end triggers
        // `onLoadMoreRequested`.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
    }

    private class CustomAdapter extends BaseQuickAdapter<AskCommentBean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AskCommentBean item) {
            ImageView icon = (ImageView) helper.getView(R.id.civ);
            TextView title = (TextView) helper.getView(R.id.tv_tixing_title);
            TextView time = (TextView) helper.getView(R.id.time);
            TextView tvTitle = (TextView) helper.getView(R.id.title);
            TextView tv_shuoming = (TextView) helper.getView(R.id.tv_shuoming);
            TextView tv_shuominger = (TextView) helper.getView(R.id.tv_shuominger);
            TextView tvMessage = (TextView) helper.getView(R.id.message);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            tv_shuoming.setVisibility(View.GONE);
            tv_shuominger.setVisibility(View.GONE);
            TextView tv_xiaoxi = (TextView) helper.getView(R.id.tv_xiaoxi);
            LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
            tv_xiaoxi.setVisibility(View.GONE);
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The question's `askId` is passed as the "TIWEN_ID" extra to open that
                   // question's detail screen.
                   startActivity(new Intent(AskMsgActivity.this, ShequTiwenxiangqing.class).putExtra("TIWEN_ID", item.askId));
                }
            });
            // A null `img` falls back to a default avatar, and both are circle-cropped. Loads are
            // skipped once the activity is finishing, so Glide is not started for a closing
            // screen.
            if (item.img != null) {
                if (!isFinishing()) {
                    Glide.with(AskMsgActivity.this).load(item.img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
                }
            } else {
                if (!isFinishing()) {
                    Glide.with(AskMsgActivity.this).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
                }
            }
            tvMessage.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText("他的提问");
            tvTitle.setText(item.askMsg);
            tvMessage.setText(item.message);
            // The HTML greys out the verb only. A null `askNickName` would appear as the text
            // "null" through string concatenation.
            String name = "我<font color=#999999> 回答了 </font>" + item.askNickName + "的提问";
            // The flagged `fromHtml` overload exists from API 24 (N); older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title.setText(Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY));
            } else {
                title.setText(Html.fromHtml(name));
            }
            time.setText(CommonUtils.getTimeStr1(item.createDate));
            tv_shuoming.setVisibility(View.GONE);
            tv_shuominger.setVisibility(View.GONE);

        }
    }
}
