/*
 * Shows a paged list for the current user, chosen by the integer "status" argument: status 0 lists
 * live rooms, and any other value lists people with their follow time. onActivityCreated builds
 * the RecyclerView and adapter, then initData requests page pageIndex of 10 rows from
 * showCollectionRoom. Page 1 replaces the adapter's rows and later pages append.
 * onLoadMoreRequested raises pageIndex while it is below pageTotal, which each successful response
 * refreshes. Tapping a room row opens LivingRoomActivity and reports the click through
 * updateClickStatus, which reloads the list from page 1 on success.
 */
package com.braberel.njk.view.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.LivePersonBean;
import com.braberel.njk.bean.ResultDefaultBean;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.fragment.BaseFragment;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class MyLiveRoomPersonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Created in initView; the initData callbacks call loadMoreComplete and setNewData on it, so
     * initView has to run before the first request.
     */
    private CustomAdapter adapter;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.iv_meishuju)
    ImageView iv_meishuju;
    @BindView(R.id.ll_zhuangtai)
    LinearLayout ll_zhuangtai;
    /**
     * 1-based page sent as pageNum. onLoadMoreRequested raises it, onException lowers it after a
     * failed later page, and updateClickStatus resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful response. Starting at 1 means a load-more request before
     * any reply goes straight to loadMoreEnd(true).
     */
    private int pageTotal = 1;
    private View rootView;
    /**
     * Chooses the request parameter, the row layout and the binding branch in convert; 0 means
     * rooms.
     */
    private int status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container passed in is not used for layout params.
        rootView = View.inflate(getActivity(), R.layout.fragment_status_list, null);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so a bundle without "status" shows rooms, as
            // does a missing bundle.
            status = bundle.getInt("status");
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Order matters: initData's callbacks use the adapter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        // The loading state is shown for load-more pages too, and hidden again on both the success
        // and failure paths.
        multipleStatusView.showLoading();
        OkHttpUtils
                .get()
                .url(ApiManager.showCollectionRoom)
                .addParams("status", status + "")
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("pageNum", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onException("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            LivePersonBean livePersonBean = GsonUtils.fromJson(response, LivePersonBean.class);
                            // The reply is applied only while multipleStatusView is non-null;
                            // otherwise it is dropped without touching the views.
                            if (multipleStatusView != null) {
                                if (livePersonBean.status == 200) {
                                    // pageTotal is stored before the rows are handled, so the next
                                    // onLoadMoreRequested compares against the new count.
                                    pageTotal = livePersonBean.information.pages;
                                    multipleStatusView.hideLoading();
                                    adapter.loadMoreComplete();
                                    // Only this response's list is checked, so the blank image
                                    // reflects the page just loaded.
                                    if (livePersonBean.information.list.size() == 0) {
                                        iv_meishuju.setImageResource(R.mipmap.blank_image_xx);
                                        ll_zhuangtai.setVisibility(View.VISIBLE);
                                        iv_meishuju.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_zhuangtai.setVisibility(View.GONE);
                                        iv_meishuju.setVisibility(View.GONE);
                                    }
                                    // Example: after pages 1 and 2 (20 rows), pageIndex 3 appends
                                    // its 10 rows to make 30, while a reload at page 1 replaces
                                    // all rows.
                                    if (pageIndex == 1) {
                                        adapter.setNewData(livePersonBean.information.list);
                                    } else {
                                        adapter.addData(livePersonBean.information.list);
                                    }
                                } else {
                                    // A non-200 status shows the server's message and takes the
                                    // same rollback path as a network error.
                                    onException(livePersonBean.message);
                                }
                            }
                        } catch (Exception e) {
                            // Parsing failures and missing information or list fields land here.
                            onException("网络请求失败");
                        }
                    }

                    // Shared failure handler. Example: load-more raised pageIndex from 2 to 3 and
                    // the request failed, so it drops back to 2 and the next scroll asks for page
                    // 3 again; page 1 stays at 1.
                    public void onException(String errorMsg) {
                        if (multipleStatusView != null) {
                            multipleStatusView.hideLoading();
                            adapter.loadMoreComplete();
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            MyToast.show(getActivity(), errorMsg, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Reports that the user opened a collected room. A 200 reply resets to page 1 and reloads, so
     * the row loses its highlight once the server records the new clickStatus. Network and parse
     * failures are only logged, leaving the list as it is.
     */
    private void updateClickStatus(String collectionRoomId) {
        OkHttpUtils
                .get()
                .url(ApiManager.updateCollectionStatus)
                .addParams("userId", SharedPreferencesUtil.getUserId(getActivity()))
                .addParams("collectionRoomId", collectionRoomId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        try {
                            ResultDefaultBean defaultBean = GsonUtils.fromJson(response, ResultDefaultBean.class);
                            if (multipleStatusView != null) {
                                if (defaultBean.status == 200) {
                                    pageIndex = 1;
                                    initData();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // Example with pageTotal 3: scrolling moves pageIndex 1→2→3, then the third call finds 3 <
        // 3 false and calls loadMoreEnd() to show the end view. With a single page,
        // loadMoreEnd(true) hides that view instead. If pageTotal is 0, no branch matches and
        // nothing is called.
        if (pageIndex < pageTotal) {
            pageIndex++;
            initData();
        } else if (pageTotal > 1) {
            adapter.loadMoreEnd();
        } else if (pageTotal == 1) {
            adapter.loadMoreEnd(true);
        }
    }

    private void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout must carry the view ids that the matching branch of convert looks up.
        if (status == 0) {
            adapter = new CustomAdapter(R.layout.layout_live_room_item);
        } else {
            adapter = new CustomAdapter(R.layout.live_person_item);
        }
        // Binds load-more to swipeTarget so scrolling near the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, swipeTarget);
        swipeTarget.setAdapter(adapter);
    }

    /**
     * An inner class, so convert can read status and multipleStatusView and call updateClickStatus
     * on the fragment.
     */
    private class CustomAdapter extends BaseQuickAdapter<LivePersonBean.InformationBean.ListBean, BaseViewHolder> {
        public CustomAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LivePersonBean.InformationBean.ListBean item) {
            // A fresh listener is set on every bind, capturing that row's item. In the person list
            // it does nothing.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 0) {
                        Intent intent = new Intent(getActivity(), LivingRoomActivity.class);
                        intent.putExtra("liveId", item.liveId);
                        intent.putExtra("userId", item.userId);
                        intent.putExtra("title", item.liveName);
                        intent.putExtra("liveRoomId", item.liveRoomId);
                        startActivity(intent);
                        // The activity is started first. The status report and the reload run
                        // asynchronously behind it.
                        updateClickStatus(item.collectionRoomId);
                    }
                }
            });
            if (status == 0) {
                ImageView iv_live_room_icon = (ImageView) helper.getView(R.id.iv_live_room_icon);
                TextView tv_live_room_name = (TextView) helper.getView(R.id.tv_live_room_name);
                TextView tv_live_room_user = (TextView) helper.getView(R.id.tv_live_room_user);
                TextView tv_live_room_time = (TextView) helper.getView(R.id.tv_live_room_time);
                tv_live_room_user.setVisibility(View.VISIBLE);
                // Row views are filled only while multipleStatusView is non-null.
                if (multipleStatusView != null) {
                    // Collected room with an update the user has not clicked yet is highlighted
                    if (item.collectionStatus == 1 && item.clickStatus == 0) {
                        tv_live_room_time.setText(item.updateTime + "更新,快去看看");
                        tv_live_room_time.setTextColor(Color.parseColor("#EF0C00"));
                    } else {
                        tv_live_room_time.setText(item.updateTime + "更新");
                        tv_live_room_time.setTextColor(Color.parseColor("#666666"));
                    }
                    tv_live_room_user.setVisibility(View.VISIBLE);
                    String shifanName = item.liveUserName;
                    // Example: a 12-character name shows its first 10 characters plus "..."; names
                    // of 10 or fewer are shown whole.
                    if (!TextUtils.isEmpty(shifanName) && shifanName.length() > 10) {
                        shifanName = shifanName.substring(0, 10) + "...";
                    }
                    tv_live_room_user.setText("示范人：" + shifanName);
                    tv_live_room_name.setText(item.liveName + "示范圈（" + item.crop + "）");
                    GlideLoadUtils
                            .getInstance()
                            .glideLoad(
                                    getActivity(),
                                    item.cropImg,
                                    iv_live_room_icon,
                                    true
                            );
                }

            } else {
                // Person rows show the nickname, the follow time and a circular avatar loaded by
                // Glide.
                ImageView iv_user_icon = (ImageView) helper.getView(R.id.iv_user_icon);
                TextView tv_nick_name = (TextView) helper.getView(R.id.tv_nick_name);
                TextView tv_date = (TextView) helper.getView(R.id.tv_date);
                tv_nick_name.setText(item.liveUserName);
                tv_date.setText("关注时间：" + item.createTime);
                if (multipleStatusView != null) {
                    Glide.with(getActivity())
                            .load(item.collectionUserImg)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(iv_user_icon);
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
