/*
 * Builds the rule text from a fixed opening plus one line per task in the activity's taskList. The
 * text is shown in a dialog that is not kept on the activity.
 */
package g.n.a.z.c;

import android.app.AlertDialog;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralTaskActivity;
import com.braberel.njk.bean.IntegralTaskBean;

/**
 * 积分规则: how points are earned (each task's points) and spent, in a dialog.
 */
public class IntegralTaskRuleClickListener implements View.OnClickListener {
    public final IntegralTaskActivity activity;

    public IntegralTaskRuleClickListener(IntegralTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder rules = new StringBuilder("完成任务可获得积分，积分可在积分商城兑换商品。");
        // taskList stays null until the task list has been parsed; until then, only the opening is
        // shown.
        if (activity.taskList != null) {
            for (IntegralTaskBean task : activity.taskList) {
                // Each line reads name：+min积分, or name：+min~max积分 when the bounds differ, which
                // matches the points shown in the task rows.
                rules.append("\n").append(task.getIntegralTaskName()).append("：+").append(task.getMinIntegralNum())
                        .append(task.getMinIntegralNum() == task.getMaxIntegralNum() ? "" : "~" + task.getMaxIntegralNum()).append("积分");
            }
        }
        new AlertDialog.Builder(activity).setTitle("积分规则").setMessage(rules).setPositiveButton("知道了", null).show();
    }
}
