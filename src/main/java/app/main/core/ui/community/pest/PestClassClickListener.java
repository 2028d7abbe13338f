package app.main.core.ui.community.pest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.community.pest.PestClassActivity;

import java.io.Serializable;

/**
 * 确定 hands the crop classes, with the chosen crop marked, back to the community tab.
 */
public class PestClassClickListener implements View.OnClickListener {
    public final PestClassActivity activity;

    public PestClassClickListener(PestClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("pestClassBeans", (Serializable) activity.pestClasses));
        activity.finish();
    }
}
