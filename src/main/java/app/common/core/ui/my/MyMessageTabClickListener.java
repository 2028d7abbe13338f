package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.MessageActivity;

/**
 * Shows the page of the user's own messages; the pager's page callback restyles the tabs.
 */
public class MyMessageTabClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    public MyMessageTabClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
    }
}
