/*
 * Builds the sign-in rule text from a fixed opening plus one line per configured day. The text is
 * shown in a dialog that is kept on the activity as ruleDialog.
 */
package g.n.a.z.c;

import android.app.AlertDialog;
import android.view.View;

import com.braberel.njk.activity.integral.IntegralSignActivity;
import com.braberel.njk.bean.IntegralSignDayNumBean;

/**
 * 签到规则: the points of each day signed in a row, in a dialog.
 */
public class IntegralSignRuleClickListener implements View.OnClickListener {
    public final IntegralSignActivity activity;

    public IntegralSignRuleClickListener(IntegralSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder rules = new StringBuilder("每天可签到一次，连续签到可得更多积分，中断后从第1天重新计算。");
        // Before the sign-in info arrives, only the fixed opening is shown. Each day line reads
        // like 连续签到第N天：+M积分.
        if (activity.signBean != null) {
            for (IntegralSignDayNumBean day : activity.signBean.getSignConfigVOList()) {
                rules.append("\n连续签到第").append(day.getDayNum()).append("天：+").append(day.getIntegralNum()).append("积分");
            }
        }
        activity.ruleDialog = new AlertDialog.Builder(activity).setTitle("签到规则").setMessage(rules)
                .setPositiveButton("知道了", null).show();
    }
}
