/*
 * Runs a paged list over one endpoint. initView wires the list, adapter and refresh callbacks;
 * loadData restarts at page 1; loadPage posts the current page with params() and hands the answer
 * to PageAnswer.fill. pageNum is the shared state: refresh resets it, load-more raises it before
 * asking, and showError lowers it again after a failed later page.
 */
package app.common.core.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.core.base.BaseFragment;
import app.common.core.ui.my.PageAnswer;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * A paged list of one kind of row loaded from url() (posted with pageNum, pageSize and params()):
 * pull to refresh, load more, the no-more footer and the empty and error states.
 */
public abstract class PageListFragment<T> extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    public View noMoreView;
    public final List<T> items = new ArrayList<>();
    public int pageNum = 1;
    public int pageSize = 10;

    public abstract String url();

    public abstract Class<T> type();

    public abstract BaseQuickAdapter createAdapter();

    /**
     * What the request carries besides the page.
     */
    public HashMap<String, Object> params() {
        // A new map on each call, so loadPage can add the page fields without changing anything
        // kept between requests.
        return new HashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Inflated without a parent and passed to PageAnswer.fill with every answer.
        noMoreView = View.inflate(context, R.layout.list_no_more_view, null);
        refreshLayout.setOnRefreshListener(layout -> loadData());
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Raised before the request; showError takes it back on failure, so the next load-more
            // asks for the same page again.
            pageNum++;
            loadPage();
        });
    }

    @Override
    public void loadData() {
        pageNum = 1;
        loadPage();
    }

    public void loadPage() {
        HashMap<String, Object> map = params();
        // Put after params(), so these two override any same-named keys a subclass adds.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The host must be a BaseActivity, which builds the request body from the map.
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl(url(), ((BaseActivity) getActivity()).buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            try {
                // The lambda reads pageNum when the answer arrives, not when the request was sent,
                // so the first-page flag follows the counter's current value.
                PageAnswer.fill(body, type(), pageNum == 1, items, adapter, refreshLayout, noMoreView);
            } catch (IOException e) {
                showError(e);
                return;
            }
            if (items.isEmpty()) {
                getEmptyView().showEmpty();
            } else {
                getEmptyView().showContent();
            }
        }, this::showError));
        // Keyed by url(), so each new request of this list takes the place of the previous one in
        // the map.
        addCall(url(), call);
    }

    public void showError(Throwable throwable) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: page 3 fails, pageNum goes back to 2, and the next load-more asks for 3 again;
        // page 1 is never lowered to 0.
        if (pageNum > 1) {
            pageNum--;
        }
        // The error state only replaces an empty list; rows already shown stay on screen.
        if (items.isEmpty()) {
            getEmptyView().showError();
        }
        ViewUtils.showToast(context, throwable.getMessage());
    }
}
