package app.main.core.ui.community.pest;

import android.view.View;

import com.braberel.njk.activity.community.pest.PestDetailActivity;

/**
 * The 病害症状 tab: shows the symptom part and marks its tab.
 */
public class PestSymptomClickListener implements View.OnClickListener {
    public final PestDetailActivity activity;

    public PestSymptomClickListener(PestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PestRecommendClickListener.select(activity, true);
    }
}
