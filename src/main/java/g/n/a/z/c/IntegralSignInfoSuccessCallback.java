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
        IntegralSignActivity a = activity;
        a.signBean = sign;
        a.signDay.setText(String.valueOf(sign.getContinuousDaysNum()));
        a.signIntegral.setText(String.valueOf(sign.getIntegralUsable()));
        a.signButton.setText(sign.getTodaySignFlag() == 1 ? "今日已签到" : "立即签到");
        ViewUtils.setNumberFont(a, a.signDay);
        ViewUtils.setNumberFont(a, a.signIntegral);
        View[] layouts = {a.dayOneLayout, a.dayTwoLayout, a.dayThreeLayout, a.dayFourLayout, a.dayFiveLayout, a.daySixLayout, a.daySevenLayout};
        View[] icons = {a.dayOneIcon, a.dayTwoIcon, a.dayThreeIcon, a.dayFourIcon, a.dayFiveIcon, a.daySixIcon, a.daySevenIcon};
        TextView[] tops = {a.dayOneTop, a.dayTwoTop, a.dayThreeTop, a.dayFourTop, a.dayFiveTop, a.daySixTop, a.daySevenTop};
        TextView[] nums = {a.dayOneNum, a.dayTwoNum, a.dayThreeNum, a.dayFourNum, a.dayFiveNum, a.daySixNum, a.daySevenNum};
        List<IntegralSignDayNumBean> days = sign.getSignConfigVOList();
        for (int i = 0; i < Math.min(days.size(), layouts.length); i++) {
            boolean signed = i < sign.getContinuousDaysNum();
            tops[i].setText("+" + days.get(i).getIntegralNum());
            nums[i].setText(days.get(i).getDayNum() + "天");
            layouts[i].setSelected(signed);
            icons[i].setSelected(signed);
        }
        a.getLoadHelper().showContent();
    }
}
