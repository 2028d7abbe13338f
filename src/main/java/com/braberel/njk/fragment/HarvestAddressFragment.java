/*
 * Shows the user's delivery addresses as a pull-to-refresh list and, in pick mode, returns a
 * chosen address to the host activity. initView wires the adapter over addressList and hands item
 * actions, item clicks, refresh and the network results to separate listener classes that each
 * receive this fragment. loadData and reload both reset pageIndex to 1 and call loadAddressList,
 * which queues one paged request and registers it with BaseFragment. Results from the child
 * address screen come back through onActivityResult.
 */
package com.braberel.njk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.HarvestAddressAdapter;
import com.braberel.njk.bean.HarvestAddressBean;

import app.common.core.base.BaseFragment;
import app.common.core.callback.HarvestAddressItemAction;
import app.common.core.callback.HarvestAddressItemClickListener;
import app.common.core.callback.HarvestAddressLoadError;
import app.common.core.callback.HarvestAddressLoadSuccess;
import app.common.core.callback.HarvestAddressRefreshListener;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 收货管理列表
 */
public class HarvestAddressFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * This same list object is given to the adapter at construction, so reassigning the field
     * later would leave the adapter on the old list.
     */
    public List<HarvestAddressBean> addressList = new ArrayList<>();
    public HarvestAddressAdapter addressAdapter;
    /**
     * Only ever set to 1 in this class, and load-more is disabled, so every request asks for page
     * 1 with a size of 10.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * When true, an address returned by the child screen is passed straight back to the host
     * activity instead of reloading the list; it is set from outside this class.
     */
    public boolean pickMode;

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public void initView(View rootView) {
        getEmptyView().emptyText.setText("暂无地址信息");

        // Inflated without a parent and attached as the adapter's footer, below the address rows.
        View footer = View.inflate(context, R.layout.bottom_no_address_view, null);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        addressAdapter = new HarvestAddressAdapter(context, addressList, new HarvestAddressItemAction(this));

        addressAdapter.setOnItemClickListener(new HarvestAddressItemClickListener(this));
        addressAdapter.addFooterView(footer);
        recyclerView.setAdapter(addressAdapter);

        refreshLayout.setOnRefreshListener(new HarvestAddressRefreshListener(this));
        // Only pull-down refresh is active; with load-more off the list stays on one page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        loadAddressList();
    }

    public final void loadAddressList() {
        // Reads pageIndex and pageSize at call time, so callers set pageIndex first. ApiCallback
        // routes the outcome to the success and error handler classes, and the Call is registered
        // with BaseFragment under the key getAddressPageList.
        Call<String> call = ApiClient.getInstance().getApiService().getAddressPageList(pageIndex, pageSize);
        call.enqueue(new ApiCallback(new HarvestAddressLoadSuccess(this), new HarvestAddressLoadError(this)));
        addCall("getAddressPageList", call);
    }

    public void reload() {
        pageIndex = 1;
        loadAddressList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request code 11 is handled; a cancelled child screen or any other
        // code leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // In pick mode with data, the bean is forwarded under the same extra key and the host
            // activity finishes. In pick mode with null data, or outside pick mode, the list is
            // reloaded from page 1.
            if (pickMode && null != data) {
                HarvestAddressBean bean = (HarvestAddressBean) data.getSerializableExtra("addressBean");

                Intent intent = new Intent();
                intent.putExtra("addressBean", bean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                reload();
            }
        }
    }
}
