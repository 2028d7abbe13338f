/*
 * Parses the user-info reply and writes the usable points into the goods screen's header text. A
 * parse failure goes to the shared logging error callback, which leaves the text as it was.
 */
package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralGoodsActivity;
import com.braberel.njk.bean.UserInfoBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;

/**
 * The user's info arrived: the header shows the usable points.
 */
public class IntegralGoodsUserSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralGoodsActivity activity;

    public IntegralGoodsUserSuccessCallback(IntegralGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            activity.integralText.setText(String.valueOf(Answers.map(body, UserInfoBean.class).getIntegralUsable()));
        } catch (IOException e) {
            // A parse failure takes the same path as a request failure, so nothing on screen
            // changes.
            IntegralGoodsUserErrorCallback.INSTANCE.onError(e);
        }
    }
}
