/*
 * Turns a successful address answer into rows and then picks the screen state. It shares the
 * fragment's address list, adapter and refresh layout with the error callback, and reuses that
 * callback when the body can't be read.
 */
package app.common.core.callback;

import com.braberel.njk.bean.HarvestAddressBean;
import com.braberel.njk.fragment.HarvestAddressFragment;

import java.io.IOException;

import app.common.core.ui.my.PageAnswer;
import g.n.a.g0.ApiCallback;

/**
 * The addresses arrived: fills the list, or shows "暂无地址信息" when there are none.
 */
public class HarvestAddressLoadSuccess implements ApiCallback.OnSuccess<String> {
    public final HarvestAddressFragment fragment;

    public HarvestAddressLoadSuccess(HarvestAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            // The first-page flag is true only when pageIndex is 1; null stands where other lists
            // pass their no-more footer view.
            PageAnswer.fill(body, HarvestAddressBean.class, fragment.pageIndex == 1, fragment.addressList,
                    fragment.addressAdapter, fragment.refreshLayout, null);
        } catch (IOException e) {
            // An unreadable body takes the same path as a failed request: the refresh stops, the
            // error state shows if the list is empty, and the reason is shown.
            new HarvestAddressLoadError(fragment).onError(e);
            return;
        }
        if (fragment.addressList.isEmpty()) {
            fragment.getEmptyView().showEmpty();
        } else {
            fragment.getEmptyView().showContent();
        }
    }
}
