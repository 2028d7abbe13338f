/*
 * Page adapter for a ViewPager2 backed by a caller-supplied fragment list. The page count is the
 * list's size, and each position returns the fragment stored at that index.
 */
package app.main.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of a ViewPager2: one given fragment a page, in the list's order.
 */
public class CouponPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public CouponPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position always lies in 0 to size minus 1 because getItemCount bounds it. The list's own
        // instance is returned.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Reads the list on each call, so the count follows the list as it stands when the pager
        // asks.
        return fragments.size();
    }
}
