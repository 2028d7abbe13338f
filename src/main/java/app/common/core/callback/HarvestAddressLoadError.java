package app.common.core.callback;

import com.braberel.njk.fragment.HarvestAddressFragment;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The addresses could not be loaded: stops the refresh, shows the error state when the list is
 * empty, and tells why.
 */
public class HarvestAddressLoadError implements ApiCallback.OnError {
    public final HarvestAddressFragment fragment;

    public HarvestAddressLoadError(HarvestAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.refreshLayout.finishRefresh();
        if (fragment.addressList.isEmpty()) {
            fragment.getEmptyView().showError();
        }
        ViewUtils.showToast(fragment.context, throwable.getMessage());
    }
}
