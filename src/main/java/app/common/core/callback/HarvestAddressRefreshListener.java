/*
 * Hands pull-to-refresh of the address list to the fragment's reload(). It keeps no state beyond
 * the fragment it was built with, so every refresh goes through that one method.
 */
package app.common.core.callback;

import com.braberel.njk.fragment.HarvestAddressFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the addresses: loads them again from page 1.
 */
public class HarvestAddressRefreshListener implements OnRefreshListener {
    public final HarvestAddressFragment fragment;

    public HarvestAddressRefreshListener(HarvestAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.reload();
    }
}
