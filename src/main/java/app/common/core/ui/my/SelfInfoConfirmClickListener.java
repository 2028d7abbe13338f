package app.common.core.ui.my;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.my.MySelfInfoActivity;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 保存: a nickname is required; then the whole profile is sent.
 */
public class SelfInfoConfirmClickListener implements View.OnClickListener {
    public final MySelfInfoActivity activity;

    public SelfInfoConfirmClickListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(g.b.a.a.a.P(activity.nicknameEdit))) {
            ViewUtils.showToast(activity, "请输入昵称");
            return;
        }
        activity.submitUserInfo();
    }
}
