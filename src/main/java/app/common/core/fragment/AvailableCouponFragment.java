/*
 * Lists one kind of the user's coupons, sending couponFlag from the fragment arguments along with
 * the paging fields. A subclass inherits the endpoint and parameters and changes only the row
 * adapter.
 */
package app.common.core.fragment;

import com.braberel.njk.adapter.couponAdapter;
import com.braberel.njk.bean.CouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

/**
 * The user's coupons of one kind: "couponFlag" 1 the usable ones, 2 the expired or used ones.
 */
public class AvailableCouponFragment extends PageListFragment<CouponBean> {
    @Override
    public String url() {
        return "getUserCouponList";
    }

    @Override
    public Class<CouponBean> type() {
        return CouponBean.class;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new couponAdapter(context, items);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> map = super.params();
        // Needs arguments to be set; Bundle.getInt gives 0 when couponFlag is absent.
        map.put("couponFlag", getArguments().getInt("couponFlag"));
        return map;
    }
}
