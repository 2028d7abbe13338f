package g.n.a;

import android.app.Dialog;
import android.view.View;

import com.braberel.njk.SplashActivity;

/**
 * "不同意" on the agreement dialog: the app is left without saving anything, so the dialog shows again
 * on the next launch.
 */
public class CancelClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public CancelClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
