/*
 * Starts the records screen from the task screen with no extras. The goods screen's points entry
 * opens the same screen in the same way.
 */
package g.n.a.z.c;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralRecordActivity;
import com.braberel.njk.activity.integral.IntegralTaskActivity;

/**
 * 积分明细 opens the points records.
 */
public class IntegralTaskDetailClickListener implements View.OnClickListener {
    public final IntegralTaskActivity activity;

    public IntegralTaskDetailClickListener(IntegralTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, IntegralRecordActivity.class));
    }
}
