/*
 * Closes the order list screen when its back view is tapped, by finishing the activity it holds.
 */
package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.AllOrderActivity;

public class BackClickListener implements View.OnClickListener {
    public final AllOrderActivity activity;

    public BackClickListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
