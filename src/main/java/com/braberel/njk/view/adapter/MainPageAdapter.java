/*
 * Serves the caller's fragment list to a pager by index, with the count read from the list's size
 * on each call; the fragment manager keeps each fragment it is handed rather than asking for it
 * again.
 */
package com.braberel.njk.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The main screen's pages, one fragment each, kept alive as the pager moves.
 */
public class MainPageAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public MainPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
