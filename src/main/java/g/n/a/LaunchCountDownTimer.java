package g.n.a;

import android.os.CountDownTimer;

import com.braberel.njk.SplashActivity;

/**
 * The launch page's countdown: the skip control shows the seconds left and leaves at once when
 * tapped; at the end the splash moves on by itself.
 */
public class LaunchCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public LaunchCountDownTimer(SplashActivity activity, int millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        activity.jumpView.setOnClickListener(v -> activity.navigateNext(null));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.jumpView.setText("跳过 " + (millisUntilFinished + 999) / 1000);
    }

    @Override
    public void onFinish() {
        activity.navigateNext(null);
    }
}
