/*
 * Shows the splash screen, and on a first launch (stored "is_first_open" flag false or absent) a
 * full-screen agreement dialog that cannot be dismissed. Its link spans are rebuilt as
 * AgreementSpan so each link opens an in-app web page. On later launches it requests the launch
 * page and starts a countdown timer, both handed this activity. navigateNext cancels that shared
 * timer, then opens login or the main screen depending on the saved token, and finishes the
 * splash.
 */
package com.braberel.njk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braberel.njk.activity.login.LoginActivity;
import com.braberel.njk.activity.webview.WebViewActivity;
import com.braberel.njk.base.BaseActivity;

import g.n.a.CancelClickListener;
import g.n.a.LaunchCountDownTimer;
import g.n.a.LaunchPageErrorListener;
import g.n.a.LaunchPageSuccessListener;
import g.n.a.SureClickListener;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public ImageView splashImage;
    public FrameLayout netLayout;
    public ImageView netImage;
    public TextView jumpView;
    public LinearLayout lookLayout;
    /**
     * Total countdown time in milliseconds, given to the timer with a 1000 ms tick interval.
     */
    public int splashDuration = 3000;
    /**
     * Null on the first-launch path; navigateNext and onDestroy cancel it and set it back to null,
     * so whichever runs first stops it and the other skips it.
     */
    public CountDownTimer timer;

    @Override
    public void initView() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.splashColor));
        ViewUtils.loadAreaList(context.getApplicationContext());
        View view = View.inflate(context, R.layout.activity_splash, null);
        contentView.addView(view);
        // The top bar is emptied so the splash layout has no title bar.
        topBarView.removeAllViews();
        splashImage = view.findViewById(R.id.iv_splash);
        netLayout = view.findViewById(R.id.fl_splash_net);
        netImage = view.findViewById(R.id.iv_splash_net);
        jumpView = view.findViewById(R.id.tv_splash_jump);
        lookLayout = view.findViewById(R.id.ll_splash_look);

        SharedPreferences sp = context.getSharedPreferences("sp_name_njk", MODE_PRIVATE);
        // Defaulting to false means a missing key counts as a first open, so the agreement dialog
        // is shown.
        boolean isFirstOpen = sp.getBoolean("is_first_open", false);
        if (!isFirstOpen) {
            Dialog agreementDialog = new Dialog(this, R.style.MyDialog);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_splash, null);
            agreementDialog.setContentView(dialogView);

            TextView userAgreementContent = dialogView.findViewById(R.id.tv_user_agreement_content);
            TextView agreementCancel = dialogView.findViewById(R.id.tv_user_agreement_cancle);
            TextView agreementSure = dialogView.findViewById(R.id.tv_user_agreement_sure);

            // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpans, and
            // the agreement links would do nothing.
            userAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = userAgreementContent.getText();
            // Plain text with no spans skips the rebuild and keeps its content as is.
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable spannable = (Spannable) text;
                URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
                // The copy keeps the characters, and clearing its spans drops the original
                // URLSpans so each tapped range holds only the AgreementSpan.
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();//should clear old spans
                for (URLSpan urlSpan : urlSpans) {
                    AgreementSpan myURLSpan = new AgreementSpan(urlSpan.getURL(), this);
                    // Positions come from spannable, not style, because style's spans were cleared.
                    // The text is unchanged, so the offsets still line up.
                    style.setSpan(myURLSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                userAgreementContent.setText(style);
            }

            //不同意隐私政策和用户协议
            agreementCancel.setOnClickListener(new CancelClickListener(SplashActivity.this, agreementDialog));
            //同意隐私政策和用户协议
            agreementSure.setOnClickListener(new SureClickListener(SplashActivity.this));
            // Full-screen and not cancelable by back or an outside touch, so the dialog closes
            // only through its two buttons.
            agreementDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            agreementDialog.setCancelable(false);
            agreementDialog.setCanceledOnTouchOutside(false);
            agreementDialog.show();
        } else {
            retrofit2.Call<String> launchPage = ApiClient.getInstance().getService().getNewLaunchPage();
            launchPage.enqueue(new ApiCallback(new LaunchPageSuccessListener(this), LaunchPageErrorListener.INSTANCE));
            addPendingRequest("getNewLaunchPage", launchPage);
            timer = new LaunchCountDownTimer(this, splashDuration, 1000);
            timer.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, so keys cannot leave the splash.
        return true;
    }

    /**
     * goodsId may be null or empty; it only matters when a token is saved.
     */
    public final void navigateNext(String goodsId) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A missing token reads as empty and sends the user to login whatever goodsId holds; for
        // example, token "t" with goodsId null goes through MainActivity.start.
        String token = ViewUtils.getSavedString(context, "access_token", "");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(goodsId)) {
                MainActivity.start(context);
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("goodsId", goodsId);
                context.startActivity(intent);
            }
        }
        // Runs on every branch, so back from the next screen does not return to the splash.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a running countdown from firing after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Holds the link's URL and a context, and picks which agreement page to open when its text is
     * tapped.
     */
    public static class AgreementSpan extends ClickableSpan {
        public Context context;
        public String url;

        public AgreementSpan(String url, Context context) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (TextUtils.equals("http://user.html", url)) {
                WebViewActivity.start(context, "用户协议", "https://app.agri.example/profile/html/share_h5/agreement.html?code=YHXY");
            } else {
                WebViewActivity.start(context, "隐私政策", "https://app.agri.example/profile/html/share_h5/agreement.html?code=YSZC");
            }
        }
    }
}
