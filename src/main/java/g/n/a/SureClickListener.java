package g.n.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braberel.njk.GuideActivity;
import com.braberel.njk.SplashActivity;

/**
 * "同意" on the agreement dialog: saves is_first_open, so later launches skip the dialog, and goes
 * on to the guide.
 */
public class SureClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SureClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("sp_name_njk", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first_open", true).apply();
        activity.startActivity(new Intent(activity, GuideActivity.class));
        activity.finish();
    }
}
