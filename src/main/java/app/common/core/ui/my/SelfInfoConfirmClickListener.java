/*
 * Save-button tap on the profile screen. All gathering and sending of the profile is left to the
 * activity's submitUserInfo.
 */
package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.MySelfInfoActivity;

/**
 * 保存: sends the whole profile.
 */
public class SelfInfoConfirmClickListener implements View.OnClickListener {
    public final MySelfInfoActivity activity;

    public SelfInfoConfirmClickListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitUserInfo();
    }
}
