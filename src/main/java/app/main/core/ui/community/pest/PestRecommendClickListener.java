package app.main.core.ui.community.pest;

import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.activity.community.pest.PestDetailActivity;

/**
 * The 防治方法 tab: shows the control part and marks its tab.
 */
public class PestRecommendClickListener implements View.OnClickListener {
    public final PestDetailActivity activity;

    public PestRecommendClickListener(PestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        select(activity, false);
    }

    /**
     * Shows the symptom part (or the control part) and colours its tab.
     */
    public static void select(PestDetailActivity activity, boolean symptom) {
        activity.symptomLayout.setVisibility(symptom ? View.VISIBLE : View.GONE);
        activity.recommendLayout.setVisibility(symptom ? View.GONE : View.VISIBLE);
        int on = activity.getResources().getColor(R.color.base_color);
        int off = activity.getResources().getColor(R.color.body_text);
        activity.symptomText.setTextColor(symptom ? on : off);
        activity.recommendText.setTextColor(symptom ? off : on);
    }
}
