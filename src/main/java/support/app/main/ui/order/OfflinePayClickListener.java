package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.ConfirmOrderActivity;

/**
 * Chooses offline payment (to the person in charge) as the way to pay the order.
 */
public class OfflinePayClickListener implements View.OnClickListener {
    public final ConfirmOrderActivity activity;

    public OfflinePayClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommitClickListener.choose(activity, activity.offlinePayIcon);
    }
}
