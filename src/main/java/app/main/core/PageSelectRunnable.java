/*
 * Updates the guide's page indicator for a selected position. It first makes sure there is one dot
 * view for each fragment, then colours the dot at position with the base colour and the rest
 * white. It shows the jump button only when position is the last fragment's index.
 */
package app.main.core;

import android.view.View;
import android.widget.LinearLayout;

import com.braberel.njk.GuideActivity;
import com.braberel.njk.R;

/**
 * Marks the selected page in the indicator (one dot a page) and shows "立即体验" on the last page only.
 */
public class PageSelectRunnable implements Runnable {
    public final GuideActivity activity;
    public final int position;

    public PageSelectRunnable(GuideActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        LinearLayout indicator = activity.indicatorLayout;
        // Converts 8dp to pixels. At density 2.0 this gives 16px dots with 8px margins on each
        // side.
        int size = (int) (8 * activity.getResources().getDisplayMetrics().density);
        // Dots are only ever added, up to the fragment count, so runs after the first just
        // recolour them.
        while (indicator.getChildCount() < activity.fragments.size()) {
            View dot = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(activity.getResources()
                    .getColor(i == position ? R.color.base_color : R.color.white));
        }
        // Position equal to size minus 1 shows the button; every other position hides it,
        // including when the user pages back.
        activity.jumpButton.setVisibility(position == activity.fragments.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
