/*
 * Sets the pest detail activity's isLooked flag on a tap and swaps lookLayout for isLookLayout, so
 * the description takes the button's place.
 */
package app.main.core.ui.community.pest;

import android.view.View;

import com.braberel.njk.activity.community.pest.PestDetailActivity;

/**
 * 查看详情 opens the pest's full description in place of the button.
 */
public class PestLookClickListener implements View.OnClickListener {
    public final PestDetailActivity activity;

    public PestLookClickListener(PestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag stays set on the activity; nothing here clears it or shows the button again.
        activity.isLooked = true;
        activity.lookLayout.setVisibility(View.GONE);
        activity.isLookLayout.setVisibility(View.VISIBLE);
    }
}
