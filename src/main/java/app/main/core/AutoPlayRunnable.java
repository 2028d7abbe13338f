package app.main.core;

import com.braberel.njk.GuideActivity;

/**
 * Runs when the last guide page has been shown its time: the guide leaves by itself.
 */
public class AutoPlayRunnable implements Runnable {
    public final GuideActivity activity;

    public AutoPlayRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            new SkipListener(activity).onClick(null);
        }
    }
}
