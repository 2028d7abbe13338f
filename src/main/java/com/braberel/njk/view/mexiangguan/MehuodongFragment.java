/*
 * Lists activity posts from ApiManager.FindActivityPost page by page in a RecyclerView, and opens
 * Shopyjsxiangqing when an item is tapped. initView creates the adapter before initData sends the
 * first request. Each successful response sets pageTotal and then replaces or appends the
 * adapter's data directly inside the callback. onLoadMoreRequested advances pageIndex while it is
 * below pageTotal, and reflshUi restarts from page 1.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.Huodongbean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MehuodongFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_zhuangtai)
    LinearLayout ll_zhuangtai;
    private View rootView;
    private CustomAdapter adapter;
    /**
     * 1-based page number sent as pageNum. It is advanced by onLoadMoreRequested, reset by
     * reflshUi and stepped back when a later-page request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Starts at 1 so that a load-more before any response ends the list. Each 200 response
     * overwrites it from information.pages.
     */
    private int pageTotal = 1;
    private ArrayList<Huodongbean> array = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_status_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the EventBus registration follows
        // the view's lifetime.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

/* * 获取数据 */
    private void initData() {
        multipleStatusView.showLoading();
        OkHttpUtils.post().url(ApiManager.FindActivityPost)
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        onExcption("网络请求错误");
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                // Unlike in the coupon list, pages has no fallback here: a missing
                                // pages key throws JSONException, which is reported through
                                // onExcption as a failure.
                                pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                // A non-200 status ends loading, rolls back the page and shows the
                                // empty-state image. No message is toasted on this path.
                                multipleStatusView.hideLoading();
                                adapter.loadMoreComplete();
                                if (pageIndex > 1) pageIndex--;
                                iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                                ll_zhuangtai.setVisibility(View.VISIBLE);
                                iv_meishuju.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            onExcption("网络请求失败");
                        }
                    }

                    public void onExcption(final String message) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // Page 1 is never decremented. A failed first load leaves pageIndex at 1,
                        // and a failed later page is requested again on the next load-more.
                        if (pageIndex > 1) pageIndex--;
                        MyToast.show(getActivity(), message, 0);
                    }

                    public void onSuccess(String content) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();

                        Type type = new TypeToken<ArrayList<Huodongbean>>() {
                        }.getType();
                        // GsonUtils parses the list array's JSON text into Huodongbean objects
                        // using the generic type token.
                        array = GsonUtils.fromJson(content, type);
                        // An empty page shows the blank image and the status container; any
                        // non-empty page hides them again.
                        if (array.size()==0){
                            iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                            iv_meishuju.setVisibility(View.VISIBLE);
                            ll_zhuangtai.setVisibility(View.VISIBLE);
                        }else {
                            ll_zhuangtai.setVisibility(View.GONE);
                            iv_meishuju.setVisibility(View.GONE);
                        }
                        // Page 1, whether from the first load or from reflshUi, replaces the list.
                        // Later pages append; for example, page 2 adds up to pageSize (10) more
                        // items.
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
        // Example: pageTotal 4 lets load-more fetch pages 2, 3 and 4, after which loadMoreEnd()
        // marks the end. A single page uses loadMoreEnd(true), which also hides the footer. A
        // pageTotal below 1 reaches neither call.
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
     * Resets to page 1 so that the response replaces the adapter's data instead of appending.
     * pageTotal keeps its old value until that response arrives.
     */
    public void reflshUi() {
        pageIndex = 1;
        initData();
    }
/* * 初始化View */
    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomAdapter(R.layout.huodongitem);
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's data, which holds every loaded page, so
                // position indexes across pages. Its id is passed as a string extra named
                // ResearchId.
                Huodongbean item = (Huodongbean) adapter.getData().get(position);
                startActivity(new Intent(getActivity(), Shopyjsxiangqing.class)
                .putExtra("ResearchId",item.getResearchId()+""));
            }
        });
    }


    private class CustomAdapter extends BaseQuickAdapter<Huodongbean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Huodongbean item) {
            ImageView iv_touxiang = helper.getView(R.id.iv_touxiang);
            TextView tv_huodong_title = helper.getView(R.id.tv_huodong_title);
            TextView tv_time = helper.getView(R.id.tv_time);
            ImageView img = helper.getView(R.id.img);
            // A null avatar URL falls back to the bundled moren image, and both paths are
            // circle-cropped. Each Glide call is skipped while the activity is finishing.
            if (item.getUserImg() != null) {
                if (!getActivity().isFinishing()) {
                    Glide.with(getActivity())
                            .load(item.getUserImg())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(iv_touxiang);
                }
            } else {
                if( !getActivity().isFinishing()){
                    Glide.with(getActivity())
                            .load(R.mipmap.moren)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(iv_touxiang);
                }

            }
            tv_time.setText(CommonUtils.getTimeStr1(item.getRecoverDate()));
            // Builds rich text from the user's name, then 发布了 in grey through a font tag, then 活动.
            String html = item.getName() + "<font color=#999999>发布了</font>活动";
            // API 24 added the flags overload of Html.fromHtml and deprecated the single-argument
            // one, so the version check picks whichever the device supports.
            tv_huodong_title.setText(Build.VERSION.SDK_INT >= 24 ?
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
            // The picture comes from a non-empty activeImg if there is one, otherwise from the
            // first research image entity's non-empty shareImg. If neither exists, the image view
            // is hidden.
            if (item.getActiveImg() != null&&!item.getActiveImg().equals("")) {
                if(!getActivity().isFinishing()){
                    Glide.with(getActivity())
                            .load(item.getActiveImg())
                            .into(img);
                }
                img.setVisibility(View.VISIBLE);
            } else {
                if (item.getResearchImgEntities()!=null&&item.getResearchImgEntities().size()>0){
                    if ( item.getResearchImgEntities().get(0).getShareImg()!=null&& !item.getResearchImgEntities().get(0).getShareImg().equals("")) {
                        if(!getActivity().isFinishing()){
                            Glide.with(getActivity()).load(item.getResearchImgEntities().get(0).getShareImg()).into(img);
                        }

                        img.setVisibility(View.VISIBLE);
                    } else {
                        img.setVisibility(View.GONE);
                    }
                }else {
                    img.setVisibility(View.GONE);
                }


            }

        }

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
