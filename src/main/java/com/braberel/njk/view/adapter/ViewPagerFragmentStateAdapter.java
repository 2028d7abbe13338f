package com.braberel.njk.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed pager: one fragment a tab, titled by its tab (the tab strip reads the
 * titles from here).
 */
public class ViewPagerFragmentStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final ArrayList<CustomTabEntity> tabs;

    public ViewPagerFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<CustomTabEntity> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabTitle();
    }
}
