package app.main.core;

import android.view.View;

import com.braberel.njk.GuideActivity;

/**
 * "立即体验" on the last guide page: leaves the guide as skip does.
 */
public class JumpListener implements View.OnClickListener {
    public final GuideActivity activity;

    public JumpListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SkipListener(activity).onClick(v);
    }
}
