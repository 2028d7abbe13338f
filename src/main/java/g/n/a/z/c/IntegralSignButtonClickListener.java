package g.n.a.z.c;

import android.view.View;

import com.braberel.njk.activity.integral.IntegralSignActivity;

import java.util.HashMap;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 签到: signs today in; the server adds the day's points (or refuses a second sign-in), and the
 * sign-in is shown again.
 */
public class IntegralSignButtonClickListener implements View.OnClickListener {
    public final IntegralSignActivity activity;

    public IntegralSignButtonClickListener(IntegralSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Answers.post(activity, "userSign", new HashMap<>(), map -> {
            ViewUtils.showToast(activity, "签到成功，积分+" + map.get("integralNum").getAsInt());
            activity.loadData();
        });
    }
}
