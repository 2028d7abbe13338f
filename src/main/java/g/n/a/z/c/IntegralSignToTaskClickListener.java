/*
 * Starts the task screen from the sign-in screen with a plain intent carrying no extras. The held
 * sign-in activity serves as both the context and the caller of startActivity.
 */
package g.n.a.z.c;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralSignActivity;
import com.braberel.njk.activity.integral.IntegralTaskActivity;

/**
 * 做任务赚积分 opens the points tasks.
 */
public class IntegralSignToTaskClickListener implements View.OnClickListener {
    public final IntegralSignActivity activity;

    public IntegralSignToTaskClickListener(IntegralSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, IntegralTaskActivity.class));
    }
}
