/*
 * Shows a paged list of pest gallery entries for one crop, fetched ten per page from the gallery
 * endpoint. The crop id comes from the fragment arguments at setup, or from a sticky GalleryEvent
 * that resets to page 1 and reloads. Scrolling to the end calls onLoadMoreRequested, which
 * advances pageIndex and fetches the next page. Each reply is checked against the page and crop it
 * was sent for, and is dropped if either has changed. Tapping an entry opens the details screen
 * with that entry.
 */
package com.braberel.njk.view.pests;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.GalleryEvent;
import com.braberel.njk.bean.PestsGalleryBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.adapter.PestsGalleryAdapter;
import com.braberel.njk.view.fragment.BaseLoadFragment;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PestsGalleryFragment extends BaseLoadFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * This is the page most recently asked for, counted from 1. A failed later page steps it back,
     * so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;//页码
    private boolean isHasMore;
    private PestsGalleryAdapter mAdapter;
    /**
     * This is sent as the cropId parameter. The callbacks also compare it with the crop captured
     * at send time.
     */
    private String cropId;

    @Override
    protected int getFragmentViewId() {
        return R.layout.fragmen_gallery;
    }

    @Override
    protected void initData() {
        // Without arguments no load starts here, and the list stays empty until a GalleryEvent
        // arrives.
        if (getArguments() != null) {
            cropId = getArguments().getString("cropId");
            findPdGallery();
        }
        // The subscriber is sticky, so registering at once delivers any GalleryEvent that is
        // already posted. That starts a second load for the event's crop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the sticky event stops a later registration from receiving this old crop
        // selection again.
        GalleryEvent searchEvent = EventBus.getDefault().getStickyEvent(GalleryEvent.class);
        if (searchEvent != null) {
            EventBus.getDefault().removeStickyEvent(searchEvent);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        initAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessage(GalleryEvent event) {
        // An event with an empty type is ignored. Otherwise its cropId is taken as given, even
        // when it is null.
        if (event == null || TextUtils.isEmpty(event.type)) {
            return;
        }
        cropId = event.cropId;
        // Going back to page 1 makes the reply replace the list through setNewData instead of
        // appending to it.
        pageIndex = 1;
        findPdGallery();
    }

    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new PestsGalleryAdapter(R.layout.pests_gallery_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    private void findPdGallery() {
        multipleStatusView.showLoading();
        // The page and crop are captured when the request is sent. For example, say page 2 of crop
        // A is pending and an event switches to crop B at page 1. The page-2 reply then sees 2 !=
        // 1 and is ignored.
        final int requestPage = pageIndex;
        final String requestCropId = cropId;
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "" + pageIndex);
        map.put("cropId", cropId);
        map.put("userId", SharedPreferencesUtil.getUserId(mActivity));
        String url = ApiManager.findPdGallery;
        OkHttpUtils
                .get()
                .tag(this)
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The binding sets this field to null when the view is torn down. A reply
                        // that arrives after that returns before touching any views.
                        if (multipleStatusView == null) {
                            return;
                        }
                        if (requestPage != pageIndex || !TextUtils.equals(requestCropId, cropId)) {
                            return;
                        }
                        // When a later page fails, pageIndex steps back and the adapter's
                        // load-more footer shows failure, while the rows already shown stay. When
                        // page 1 fails, the error view replaces the content.
                        if (requestPage > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                            multipleStatusView.showContent();
                        } else {
                            multipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (multipleStatusView == null) {
                            return;
                        }
                        if (requestPage != pageIndex || !TextUtils.equals(requestCropId, cropId)) {
                            return;
                        }
                        multipleStatusView.hideLoading();
                        try {
                            PestsGalleryBean bean = GsonUtils.fromJson(response, PestsGalleryBean.class);
                            if (bean.status == 200) {
                                if (mAdapter != null) {
                                    mAdapter.loadMoreComplete();
                                }
                                // Here pageIndex equals requestPage because of the check above.
                                // For example, with pages = 3, page 3 gives false and load-more
                                // ends.
                                isHasMore = bean.information.pages > pageIndex;
                                if (!isHasMore) {
                                    mAdapter.loadMoreEnd();
                                }
                                // Page 1 replaces whatever rows are shown, and later pages are
                                // appended.
                                if (requestPage == 1) {
                                    mAdapter.setNewData(bean.information.list);
                                } else {
                                    mAdapter.addData(bean.information.list);
                                }
                                // The empty view appears only when the whole list is empty after
                                // the merge, not when a single page is empty.
                                if (mAdapter.getData().size() == 0) {
                                    multipleStatusView.showEmpty();
                                } else {
                                    multipleStatusView.showContent();
                                }
                            } else {
                                // For a status other than 200, the server message is shown. A
                                // failed later page is rolled back as in onError.
                                MyToast.show(mActivity, bean.message, 0);
                                if (requestPage > 1) {
                                    pageIndex--;
                                    mAdapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure lands here, and so does a missing information
                            // object. Either one shows the error view, even when rows from earlier
                            // pages exist.
                            multipleStatusView.showError();
                        }

                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // isHasMore comes from the last successful reply. Before any reply it is false, so
        // load-more ends.
        if (isHasMore) {
            pageIndex++;
            findPdGallery();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, PestsDetailsActivity.class);
        // The adapter item is cast to Serializable, so the bean type must implement it or this
        // cast throws.
        intent.putExtra("details", (Serializable) mAdapter.getData().get(position));
        startActivity(intent);

    }

    /**
     * Returns the first entry's shareImg. When there is no adapter or no data, it returns an empty
     * string.
     */
    public String getShareImgUrl() {
        if (mAdapter != null && mAdapter.getData().size() > 0)
            return mAdapter.getData().get(0).shareImg;
        else
            return "";
    }
}
