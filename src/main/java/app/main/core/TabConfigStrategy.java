/*
 * Tab configuration for the main screen's mediator: each tab takes the title and icon stored at
 * its own index in the activity's lists.
 */
package app.main.core;

import androidx.annotation.NonNull;

import com.braberel.njk.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives each main tab the title and icon at its position.
 */
public class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public TabConfigStrategy(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The titles and icons lists must have an entry for every tab position, or get throws.
        tab.setText(activity.titles.get(position));
        tab.setIcon(activity.icons.get(position));
    }
}
