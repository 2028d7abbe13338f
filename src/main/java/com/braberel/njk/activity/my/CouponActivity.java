/*
 * Shows coupons in two swipeable tabs. initView builds an available-coupons fragment with
 * couponFlag 1 and an unavailable-coupons fragment with couponFlag 2. It adds titles in the same
 * index order and feeds the fragments to a ViewPager2 through CouponPagerAdapter. A
 * TabLayoutMediator links the tabs to the pages, with tab setup done by CouponTabConfigurator,
 * which receives the activity and so can reach tabTitles. A selection listener then bolds the
 * selected tab's text and sets the deselected tab's text back to normal.
 */
package com.braberel.njk.activity.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import app.main.core.adapter.CouponPagerAdapter;
import app.common.core.fragment.AvailableCouponFragment;
import app.common.core.fragment.UnavailableCouponFragment;
import app.common.core.ui.handler.CouponTabConfigurator;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    public ArrayList<String> tabTitles;
    /**
     * Index i here must line up with tabTitles index i, because tab and page share one position.
     */
    public List<Fragment> fragments;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        titleView.setText("优惠券");
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        fragments = new ArrayList<>();
        AvailableCouponFragment fragment = new AvailableCouponFragment();
        Bundle bundle = new Bundle();
        // couponFlag is the only difference in arguments between the two fragments: 1 for the
        // first tab and 2 for the second.
        bundle.putInt("couponFlag", 1);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        UnavailableCouponFragment fragment1 = new UnavailableCouponFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("couponFlag", 2);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        tabTitles = new ArrayList<>();
        tabTitles.add("可用优惠券");
        tabTitles.add("不可用优惠券");
        // The layout is inflated after fragments and titles are built, but it must be attached
        // before the pager and tab layout are looked up in it.
        View view = View.inflate(context, R.layout.activity_coupon, null);
        contentView.addView(view);
        viewPager = view.findViewById(R.id.vp_coupon);
        tabLayout = view.findViewById(R.id.tl_coupon);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(new CouponPagerAdapter(this, fragments));
        // The arguments are autoRefresh true, so tabs are rebuilt when the adapter's data changes,
        // and smoothScroll false, so tapping a tab jumps to its page without animating. attach()
        // must come after setAdapter, because the mediator needs the pager's adapter to create
        // tabs.
        new TabLayoutMediator(tabLayout, viewPager, true, false, new CouponTabConfigurator(this)).attach();
        // The selected callback switches its tab to bold, and the unselected callback switches it
        // back to normal. The reselected callback does nothing.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTypeface(CouponActivity.this, tab, false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTypeface(CouponActivity.this, tab, true);
            }
        };
        // register the listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }
    /**
     * Expects the tab's custom view to be a LinearLayout whose first child is a TextView. Any other
     * tab view fails with a ClassCastException.
     */
    public static void updateTabTypeface(CouponActivity activity, TabLayout.Tab tab, boolean isSelected) {
        // Only the typeface is swapped. The text, size and color set up by the tab configurator
        // are left as they are.
        if (isSelected) {
            ((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
