/*
 * Builds the whole screen in onCreate: it binds the views, shows the current cache size, and
 * attaches one click handler per row. Most rows only start another screen. Clearing the cache
 * recomputes the size, and account deletion passes through a confirmation dialog before logoff
 * posts to the server. logout is shared by the logout button and a successful deletion.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.activity.Wo_guanyu_women;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.util.AlertDialogfz;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.dengluzhuce.LoginActivity;
import com.braberel.njk.view.shopxiangguan.Shopshdizhi;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.calbenor.util.CleanMessageUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Settings: clear the cache, the delivery addresses, change the password, feedback, about us, the
 * privacy policy, delete the account and log out. Logging out (or a deleted account) forgets the
 * stored user and goes back to the login screen.
 */
public class Mewodeshezhi extends BaseActivity {

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_huancun)
    TextView tv_huancun;
    @BindView(R.id.ll_qingcun)
    LinearLayout ll_qingcun;
    @BindView(R.id.ll_shousuodizhi)
    LinearLayout ll_shousuodizhi;
    @BindView(R.id.ll_yjfankui)
    LinearLayout ll_yjfankui;
    @BindView(R.id.ll_guanyuwomen)
    LinearLayout ll_guanyuwomen;
    @BindView(R.id.ll_zhuxiaozhanghao)
    LinearLayout ll_zhuxiaozhanghao;
    @BindView(R.id.ll_xiugaimima)
    LinearLayout ll_xiugaimima;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.ll_ys)
    LinearLayout ll_ys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before any of the
        // fields below are used.
        setContentView(R.layout.activity_account_settings);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        tvPublicTitlebarCenter.setText("设置");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(v -> finish());
        // The cache size is read once here and again after each clear; it is not refreshed when
        // the user returns from other screens.
        tv_huancun.setText(ViewUtils.getCacheSize(this));
        ll_qingcun.setOnClickListener(v -> {
            CleanMessageUtil.clearAllCache(this);
            tv_huancun.setText(ViewUtils.getCacheSize(this));
            MyToast.show(this, "清除成功", Toast.LENGTH_SHORT);
        });
        ll_shousuodizhi.setOnClickListener(v -> startActivity(new Intent(this, Shopshdizhi.class)));
        ll_xiugaimima.setOnClickListener(v -> startActivity(new Intent(this, Meszxiugaimima.class)));
        ll_yjfankui.setOnClickListener(v -> startActivity(new Intent(this, Meszyjfk.class)));
        ll_guanyuwomen.setOnClickListener(v -> startActivity(new Intent(this, Wo_guanyu_women.class)));
        // The privacy row hands the web screen its page address and title through the "url" and
        // "title" extras.
        ll_ys.setOnClickListener(v -> startActivity(new Intent(this, WebViewContantTitleActivity.class)
                .putExtra("url", "http://www.app-host.example/NJK/static/jsp/rules.html").putExtra("title", "隐私政策")));
        // Only the positive button calls logoff; the negative one has no listener, so cancelling
        // sends nothing.
        ll_zhuxiaozhanghao.setOnClickListener(v -> new AlertDialogfz(this).builder().setGone().setTitle("提 示")
                .setMsg("注销后账号信息将被删除且无法恢复，确定注销吗？")
                .setNegativeButton("取消", R.color.appztshuoming, null)
                .setPositiveButton("确定", R.color.colorAccent, view -> logoff())
                .show());
        // This button only clears the local user and shows the login screen; the server is not
        // told.
        tv_login.setOnClickListener(v -> logout());
    }

    /**
     * Deletes the account on the server; the user is then logged out.
     */
    private void logoff() {
        multipleStatusView.showLoading();
        // Posts the stored user id; the loading state stays up until one of the callbacks hides
        // it, whatever the outcome.
        OkHttpUtils.post().url(ApiManager.LogoutNjkUser)
                .addParams("userId", SharedPreferencesUtil.getUserId(getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                multipleStatusView.hideLoading();
                MyToast.show(Mewodeshezhi.this, "网络请求错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                multipleStatusView.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status "200" counts as deleted; any other status shows the server's
                    // message, and the user stays logged in here.
                    if ("200".equals(object.getString("status"))) {
                        MyToast.show(Mewodeshezhi.this, "注销成功", Toast.LENGTH_SHORT);
                        // A successful deletion runs the same logout as the button, so the stored
                        // id is overwritten and the task is replaced.
                        logout();
                    } else {
                        MyToast.show(Mewodeshezhi.this, object.getString("message"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks status or message; the user stays
                    // on this screen, still logged in.
                    MyToast.show(Mewodeshezhi.this, "网络请求失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void logout() {
        // Overwrites the stored user id before leaving, so screens that read it later get the
        // empty value.
        SharedPreferencesUtil.setUserId(getApplicationContext(), "");
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so going back from
        // login cannot return to settings or to the screens behind it.
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
