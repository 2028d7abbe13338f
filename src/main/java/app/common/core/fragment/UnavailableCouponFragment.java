package app.common.core.fragment;

import com.braberel.njk.adapter.UncanUseCouponAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The coupons that can't be used (expired or cancelled), each with its mark.
 */
public class UnavailableCouponFragment extends AvailableCouponFragment {
    @Override
    public BaseQuickAdapter createAdapter() {
        return new UncanUseCouponAdapter(context, items);
    }
}
