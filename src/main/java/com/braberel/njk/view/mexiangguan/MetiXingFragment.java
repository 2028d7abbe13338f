/*
 * Shows the signed-in user's paged list of notices in a RecyclerView by POSTing userId, pageNum
 * and pageSize to ApiManager.FindNews. onActivityCreated registers with EventBus, builds the
 * adapter and fetches page 1. After that, onLoadMoreRequested advances pageIndex while it is below
 * the server's page count, and reflshUi resets to page 1. pageIndex and pageTotal are shared
 * between the request callback and load-more, and a failed request steps pageIndex back so the
 * same page is requested again. Tapping a row POSTs its newsId to ApiManager.UpdateDelStatus; on
 * success the row's marker is cleared, a broadcast is sent and a detail screen may open.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.braberel.njk.bean.Tixingbean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;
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

/**
 * Implementing the adapter's load-more callback lets the list ask this fragment for the next page
 * when it is scrolled to its end.
 */
public class MetiXingFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private View rootView;
    private CustomAdapter adapter;
    /**
     * 1-based page number sent as pageNum; page 1 replaces the list's rows and higher pages append
     * to them.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;


    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;

    @BindView(R.id.ll_zhuangtai)
    LinearLayout ll_zhuangtai;
    /**
     * Page count taken from information.pages of the last successful response. It starts at 1, so
     * a load-more before any reply goes straight to the end-of-list branch.
     */
    private int pageTotal = 1;
    /**
     * Holds only the most recently parsed page, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private ArrayList<Tixingbean> array = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the container's layout params are not applied to the root.
        // ButterKnife then fills the @BindView fields from this view.
        rootView = View.inflate(getActivity(), R.layout.fragment_status_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        // initView must run before initData because initData's callbacks call
        // adapter.loadMoreComplete, and the adapter is created in initView.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the page held in pageIndex and handles the result asynchronously. The callback
     * either replaces or appends adapter rows, or on failure rolls pageIndex back by one (not
     * below 1) and shows a toast.
     */
    private void initData() {
        // The loading state is shown for every request, load-more pages included.
        multipleStatusView.showLoading();
        /**
         * 提醒
         */
        OkHttpUtils
                .post()
                .url(ApiManager.FindNews)
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure takes the same rollback path as a JSON parse error.
                        onExcption("网络请求错误");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only status 200 counts as success. Any other status shows the empty
                            // placeholder, hides the loading view, completes load-more and steps
                            // pageIndex back.
                            if (jsonObject.getInt("status") == 200) {
                                // pages arrives as a string and is converted; it bounds later
                                // load-more requests in onLoadMoreRequested.
                                pageTotal = Integer.valueOf(jsonObject.getJSONObject("information").getString("pages"));
                                // Only the list array is passed on, serialized back to a string so
                                // Gson can parse it into Tixingbean objects.
                                onSuccess(jsonObject.getJSONObject("information").getJSONArray("list").toString());
                            } else {
                                multipleStatusView.hideLoading();
                                adapter.loadMoreComplete();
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

                    // Undoes the increment made by onLoadMoreRequested so the next load-more
                    // retries the same page; e.g. a failure while fetching page 3 leaves pageIndex
                    // at 2.
                    public void onExcption(String msg) {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
                    }

                    public void onSuccess(String memberNotice) throws JSONException {
                        multipleStatusView.hideLoading();
                        adapter.loadMoreComplete();
                        // The anonymous TypeToken subclass keeps the generic ArrayList<Tixingbean>
                        // type available to Gson at runtime.
                        Type type = new TypeToken<ArrayList<Tixingbean>>() {
                        }.getType();
                         array = (ArrayList<Tixingbean>) GsonUtils.fromJson(memberNotice, type);
                        // The placeholder is shown only when this page is empty and no earlier
                        // rows remain in the list.
                        if (array.size() == 0 && (pageIndex == 1 || adapter.getData().isEmpty())) {
                            iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                            ll_zhuangtai.setVisibility(View.VISIBLE);
                            iv_meishuju.setVisibility(View.VISIBLE);
                        } else {
                            ll_zhuangtai.setVisibility(View.GONE);
                            iv_meishuju.setVisibility(View.GONE);
                        }
                        // Page 1, from the first load or from reflshUi, replaces all rows; later
                        // pages append, so page 2's ten rows follow page 1's ten.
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
        // Example: with pageTotal 3 and pageIndex 2, pageIndex becomes 3 and that page is fetched;
        // at pageIndex 3 this branch is skipped and the list ends.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else {
            // Several pages end with the plain footer call; a single page passes true so the end
            // footer is hidden. If pageTotal is 0, neither call is made.
            if (pageTotal > 1) {
                adapter.loadMoreEnd();
            } else if (pageTotal == 1) {
                adapter.loadMoreEnd(true);
            }

        }
    }
    /**
     * Resets to page 1 and fetches again; the response then replaces all rows through setNewData.
     */
    public void reflshUi(){
       pageIndex=1;
       initData();
    }
    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row uses R.layout.xiaoxiitem and is filled in CustomAdapter.convert.
        adapter = new CustomAdapter(R.layout.xiaoxiitem);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list reaches
        // its end.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tixingbean datasBeen = (Tixingbean) adapter.getData().get(position);
            }
        });
    }

    /**
     * Binds one Tixingbean per row. The item's status selects which texts and labels appear, and a
     * row click reports the notice to the server.
     */
    private class CustomAdapter extends BaseQuickAdapter<Tixingbean, BaseViewHolder> {

        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Tixingbean item) {
            ImageView civ = helper.getView(R.id.civ);
            TextView userName = helper.getView(R.id.tv_tixing_title);
            TextView time = helper.getView(R.id.time);
            TextView tv_bt= (TextView) helper.getView(R.id.title);
            TextView tv_shuoming= (TextView) helper.getView(R.id.tv_shuoming);
            TextView tv_shuominger = (TextView) helper.getView(R.id.tv_shuominger);
            TextView tv_createTime = (TextView) helper.getView(R.id.message);
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            // Rows are recycled, so both alert views are reset here before the getAlert check at
            // the end sets them again.
            tv_shuoming.setVisibility(View.GONE);
            tv_shuominger.setVisibility(View.GONE);
            final TextView userText = helper.getView(R.id.tv_xiaoxi);
            LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
            // The tv_xiaoxi marker is visible only while delStatus is "1"; a successful click sets
            // it to "0".
            if (item.getDelStatus().equals("1")) {
                userText.setVisibility(View.VISIBLE);
            } else {
                userText.setVisibility(View.GONE);
            }
            // The handler captures this row's item and userText, so the response updates the row
            // it was bound for without looking up a position.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OkHttpUtils
                            .post()
                            .url(ApiManager.UpdateDelStatus)
                            .addParams("newsId", "" + item.getNewsId())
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
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getInt("status") == 200) {
                                            // Changing the item as well as the view keeps the
                                            // marker hidden when the row is bound again after
                                            // scrolling.
                                            item.setDelStatus("0");
                                            userText.setVisibility(View.GONE);
                                            // The response can arrive after the fragment has
                                            // detached; in that case no broadcast or screen is
                                            // started.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            // Sends a broadcast with action "xxx" and no receiver
                                            // permission.
                                            getActivity().sendBroadcast(new Intent("xxx"),null);
                                            // Only status 8 and status 1 navigate, each passing
                                            // the item id as a string extra under its own key.
                                            // Other statuses only clear the marker.
                                            if (item.status == 8) {
                                                startActivity(new Intent(getActivity(), Shopyjsxiangqing.class).putExtra("ResearchId", ""+item.getId()));
                                            }else if (item.status == 1){
                                                startActivity(new Intent(getActivity(), ShequTiwenxiangqing.class).putExtra("TIWEN_ID", ""+item.getId()));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        onExcption("网络请求失败");
                                    }
                                }

                                // Unlike the list request's handler, this one leaves pageIndex
                                // unchanged.
                                public void onExcption(String msg) {
                                    multipleStatusView.hideLoading();
                                    adapter.loadMoreComplete();
                                    MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
                                }

                                public void onSuccess(String memberNotice) throws JSONException {
                                }
                            });
                }
            });
            // Both branches load through Glide with a circle crop; a null img falls back to
            // R.mipmap.moren.
            if (item.getImg() != null) {
                // Image loading is skipped once the host activity is finishing.
                if (!getActivity().isFinishing()) {
                    Glide.with(getActivity()).load(item.getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civ);
                }
            } else {
                if (!getActivity().isFinishing()) {
                    Glide.with(getActivity()).load(R.mipmap.moren).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(civ);
                }
            }
            // Reset for recycled rows, since status 5, 6 and 7 hide tv_name and status 10 hides
            // tv_createTime.
            tv_createTime.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            
            // Texts depend on status. 8 and 1 show the subject and the message with HTML tags
            // stripped, and 5, 6 and 7 show a fixed coloured title plus a coloured reason label
            // before the message. 10 shows only the subject, and any other status sets none of
            // these three views.
            if (item.status==8){
                tv_name.setText("原帖");
                tv_bt.setText(item.getSubject());
                tv_createTime.setText(CommonUtils.delHTMLTag(item.getMessage()));//内容
            }else if (item.status==5) {
                // In statuses 5, 6 and 7, tv_bt gets the reason line and tv_createTime gets the
                // fixed title, the reverse of the subject/message placement used by 8 and 1.
                String title1="<font color=#4AB887>【申请专家】</font>" + "恭喜您，您的专家申请已通过";
                Spanned spanned,spanned4;
                // The Html.fromHtml overload with flags exists only from API 24 (N), so older
                // devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(title1,Html.FROM_HTML_MODE_LEGACY);
                    spanned4 = Html.fromHtml("<font color=#4AB887>通过原因 </font>" + item.getMessage(), Html.FROM_HTML_MODE_LEGACY);//变色
                } else {
                    spanned = Html.fromHtml(title1);
                    spanned4 = Html.fromHtml("<font color=#4AB887>通过原因 </font>" + item.getMessage());//变色
                }
                tv_name.setVisibility(View.GONE);
                tv_bt.setText(spanned4);
                tv_createTime.setText(spanned);
            }else if (item.status==6) {
                String title1="<font color=#4AB887>【申请专家】</font>" + "很遗憾，您的专家申请未通过。";
                Spanned spanned,spanned4;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(title1,Html.FROM_HTML_MODE_LEGACY);
                    spanned4 = Html.fromHtml("<font color=#EF0C00>拒绝原因 </font>" + item.getMessage(), Html.FROM_HTML_MODE_LEGACY);//变色
                } else {
                    spanned = Html.fromHtml(title1);
                    spanned4 = Html.fromHtml("<font color=#EF0C00>拒绝原因 </font>" + item.getMessage());//变色
                }
                tv_name.setVisibility(View.GONE);
                tv_bt.setText(spanned4);
                tv_createTime.setText(spanned);
            }else if (item.status==7){
                String title1="<font color=#4AB887>【申请专家】</font>" + "很遗憾，您的专家称号已被撤销。";
                Spanned spanned,spanned4;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(title1,Html.FROM_HTML_MODE_LEGACY);
                    spanned4 = Html.fromHtml("<font color=#EF0C00>撤销原因 </font>" + item.getMessage(), Html.FROM_HTML_MODE_LEGACY);//变色
                } else {
                    spanned = Html.fromHtml(title1);
                    spanned4 = Html.fromHtml("<font color=#EF0C00>撤销原因 </font>" + item.getMessage());//变色
                }
                tv_name.setVisibility(View.GONE);
                tv_bt.setText(spanned4);
                tv_createTime.setText(spanned);
            }else if (item.status==10){
                tv_name.setText("他的提问");
                tv_bt.setText(item.getSubject());
                tv_createTime.setVisibility(View.GONE);//内容隐藏
            }else if (item.status==1){
                tv_name.setText("您的提问");
                tv_createTime.setText(CommonUtils.delHTMLTag(item.getMessage()));//内容
                tv_bt.setText(item.getSubject());
            }
            String titleHtml;
            // Status 10 gets its own phrase after the sender name; every other status, unknown
            // ones included, gets the reply phrase.
            if (item.status==10){
                 titleHtml = item.getName() + "<font color=#999999>邀请我回答问题</font>";
            }else {
                 titleHtml = item.getName() + "<font color=#999999>回复了</font>我";
            }
            Spanned spanned3;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned3 = Html.fromHtml(titleHtml, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned3 = Html.fromHtml(titleHtml);
            }
            userName.setText(spanned3);
            //时间显示
            time.setText(CommonUtils.getTimeStr1(item.getCreateDate()));
            // Both alert views are shown together only when alert is non-null; a null alert hides
            // both.
            if (item.getAlert()!=null){
                tv_shuoming.setText(""+item.getAlert());
                tv_shuoming.setVisibility(View.VISIBLE);
                tv_shuominger.setVisibility(View.VISIBLE);
            }else {
                tv_shuoming.setVisibility(View.GONE);
                tv_shuominger.setVisibility(View.GONE);
            }
        }
    }
}
