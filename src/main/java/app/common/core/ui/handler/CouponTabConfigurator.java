package app.common.core.ui.handler;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braberel.njk.activity.my.CouponActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives each coupon tab a custom view, a row holding its title (the first tab bold): the view the
 * activity restyles when the selection moves.
 */
public class CouponTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final CouponActivity activity;

    public CouponTabConfigurator(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        TextView title = new TextView(activity);
        title.setText(activity.tabTitles.get(position));
        title.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.addView(title);
        tab.setCustomView(row);
    }
}
