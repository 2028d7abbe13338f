/*
 * Provides a shared screen shell that subclasses fill in. onCreate registers with the default
 * EventBus, starts a one-time fetch of the static share data, applies slide transitions and a
 * white status bar with light-mode icons, inflates a layout with a top bar and a content frame,
 * binds those views, and only then calls the subclass's initView. Calls registered through
 * addPendingRequest are kept by key so onDestroy can cancel them. A login-expired event received
 * on the main thread shows one reused, non-cancelable dialog. Messages sent through handler reach
 * the overridable onMessage hook.
 */
package com.braberel.njk.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import com.google.gson.Gson;
import com.braberel.njk.R;
import com.braberel.njk.bean.ShareBean;
import com.braberel.njk.event.LoginExpireEvent;

import shared.kit.base.ui.view.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public ImageView backView;
    public FrameLayout contentView;
    public TextView titleView, moreView;
    public Context context;

    public LinearLayout topBarView;
    public View topLine;

    /**
     * Static, so one value is shared by every activity instance. It stays null until a fetch
     * succeeds, and a failed fetch leaves it null so the next onCreate tries again.
     */
    public static ShareBean shareBean;

    public Dialog loginDialog;

    /**
     * Keyed by URL, so registering a second call under the same URL replaces the first entry, and
     * onDestroy then no longer sees the replaced call.
     */
    public Map<String, Call<String>> pendingRequests = new HashMap<>();

    public Handler handler = new ActivityHandler(this);

    /**
     * Serializes the map with a new Gson into a JSON body with the application/json UTF-8 media
     * type; for example, a map holding page=1 becomes the body {"page":1}.
     */
    public RequestBody buildRequestBody(Map<String, Object> params) {
        MediaType mMediaTypeJson = MediaType.parse("application/json;charset=utf-8");
        String jsonStr = new Gson().toJson(params);
        return RequestBody.Companion.create(jsonStr, mMediaTypeJson);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // the share info is loaded once and kept for all activities
        if (shareBean == null) {
            // The error callback is empty, so a failed fetch leaves no trace apart from shareBean
            // staying null.
            ApiClient.getInstance().getRetrofit().getApi().enqueue(new ApiCallback<>(bean -> shareBean = bean, throwable -> {
            }));
        }
        ViewUtils.logDebug("dev", "activity==" + getLocalClassName());
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
        // The base layout must be set before the findViewById calls below, which look up its top
        // bar and content frame.
        setContentView(R.layout.activity_base);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        context = this;
        topBarView = findViewById(R.id.ll_base_top_view);

        backView = findViewById(R.id.iv_base_back);
        backView.setOnClickListener(view -> finish());
        titleView = findViewById(R.id.tv_base_title);
        moreView = findViewById(R.id.tv_base_more);
        topLine = findViewById(R.id.v_base_top_line);
        contentView = findViewById(R.id.fl_base_content);

        // Called last so that subclasses can rely on every base view field, including contentView,
        // being bound when initView runs.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (String key : pendingRequests.keySet()) {
            Call<String> call = pendingRequests.get(key);
            if (call != null) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            } else {
                return;
            }
        }
    }

    public void addPendingRequest(String url, Call<String> call) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither is stored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        pendingRequests.put(url, call);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  // 隐藏键盘
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public abstract void initView();

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
    }

    public void setWriteBackIcon() {
        backView.setImageDrawable(getDrawable(R.drawable.iv_back_write));
    }

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1 whenever the configuration holds another value, so text
        // ignores the system font size; for example, a system scale of 1.3 is rewritten to 1
        // before the resources are returned.
        float defaultFontSize = 1f;
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != defaultFontSize) {
                Configuration configuration = res.getConfiguration();
                configuration.fontScale = defaultFontSize; // 设置默认正常的字体大小，如果不考虑app的字体是否跟随系统的字体大小改变，则不用设置成默认正常的字体大小
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public void setMoreButton(String btnName, View.OnClickListener listener) {
        moreView.setText(btnName);
        // With a null listener only the text changes, and any click listener set earlier stays in
        // place.
        if (listener != null) {
            moreView.setOnClickListener(view -> listener.onClick(view));
        }
    }

    /**
     * Empty hook that subclasses override to handle messages posted to handler.
     */
    public void onMessage(Message msg) {
    }

    public class ActivityHandler extends Handler {
        public final WeakReference<Context> contextRef;

        public ActivityHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The context is held weakly, and a message is dropped instead of dispatched once that
            // reference has been cleared.
            if (contextRef.get() == null) {
                return;
            }

            onMessage(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginExpireEvent event) {
        if (event.isExpire()) {
            // The dialog is built once per activity and then reused, so repeated expire events
            // never stack dialogs, and the isShowing check keeps it from being shown twice.
            if (loginDialog == null) {
                loginDialog = new Dialog(context, R.style.MyDialog);
                View custom = LayoutInflater.from(context).inflate(R.layout.dialog_tip_login, null);
                loginDialog.setContentView(custom);

                custom.findViewById(R.id.tv_tip_confirm_login).setOnClickListener(view -> loginDialog.dismiss());

                Window window = loginDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER; // 此处可以设置dialog显示的位置
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
                window.setAttributes(lp);
                loginDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Back presses and outside touches cannot close the dialog, so only the confirm
                // button dismisses it.
                loginDialog.setCancelable(false);
                loginDialog.setCanceledOnTouchOutside(false);
            }
            if (!loginDialog.isShowing()) {
                loginDialog.show();
            }
        }
    }
}
