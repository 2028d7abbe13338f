/*
 * Parses the sign-in reply and stores it on the activity as signBean, where the rule dialog and
 * the all-goods button read it. It then fills the header texts and the seven day slots before
 * showing the content. A parse failure goes to the info error callback, which shows the error
 * state.
 */
package g.n.a.z.c;

import android.view.View;
import android.widget.TextView;

import com.braberel.njk.activity.integral.IntegralSignActivity;
import com.braberel.njk.bean.IntegralSignBean;
import com.braberel.njk.bean.IntegralSignDayNumBean;

import java.io.IOException;
import java.util.List;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The user's sign-in arrived: the days signed in a row, the usable points, whether today is signed,
 * and the seven days' points with the signed ones marked.
 */
public class IntegralSignInfoSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralSignActivity activity;

    public IntegralSignInfoSuccessCallback(IntegralSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        IntegralSignBean sign;
        try {
            sign = Answers.map(body, IntegralSignBean.class);
        } catch (IOException e) {
            new IntegralSignInfoErrorCallback(activity).onError(e);
            return;
        }
        // The bean is stored before any view is touched; the other listeners read it and treat
        // null as not yet loaded.
        activity.signBean = sign;
        activity.signDay.setText(String.valueOf(sign.getContinuousDaysNum()));
        activity.signIntegral.setText(String.valueOf(sign.getIntegralUsable()));
        // Only a todaySignFlag of 1 counts as signed today; any other value shows the sign-in
        // prompt.
        activity.signButton.setText(sign.getTodaySignFlag() == 1 ? "今日已签到" : "立即签到");
        ViewUtils.setNumberFont(activity, activity.signDay);
        ViewUtils.setNumberFont(activity, activity.signIntegral);
        // The four arrays line up by index: slot i is day i+1, with its layout, its icon, its
        // points text and its day text.
        View[] layouts = {activity.dayOneLayout, activity.dayTwoLayout, activity.dayThreeLayout, activity.dayFourLayout,
                activity.dayFiveLayout, activity.daySixLayout, activity.daySevenLayout};
        View[] icons = {activity.dayOneIcon, activity.dayTwoIcon, activity.dayThreeIcon, activity.dayFourIcon,
                activity.dayFiveIcon, activity.daySixIcon, activity.daySevenIcon};
        TextView[] tops = {activity.dayOneTop, activity.dayTwoTop, activity.dayThreeTop, activity.dayFourTop,
                activity.dayFiveTop, activity.daySixTop, activity.daySevenTop};
        TextView[] nums = {activity.dayOneNum, activity.dayTwoNum, activity.dayThreeNum, activity.dayFourNum,
                activity.dayFiveNum, activity.daySixNum, activity.daySevenNum};
        List<IntegralSignDayNumBean> days = sign.getSignConfigVOList();
        // The loop is bounded by both the config list and the seven slots. A shorter list leaves
        // the later slots untouched, and a longer list is cut off at seven.
        for (int i = 0; i < Math.min(days.size(), layouts.length); i++) {
            // Consecutive days mark slots from the start. With 3 days in a row, slots 0 to 2 are
            // selected and slots 3 to 6 are not.
            boolean signed = i < sign.getContinuousDaysNum();
            tops[i].setText("+" + days.get(i).getIntegralNum());
            nums[i].setText(days.get(i).getDayNum() + "天");
            layouts[i].setSelected(signed);
            icons[i].setSelected(signed);
        }
        activity.getLoadHelper().showContent();
    }
}
