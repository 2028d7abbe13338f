/*
 * A fragment base that adjusts the status bar and a placeholder view at the top of the layout,
 * choosing the behaviour by navigation-bar presence and API level. It also keeps the host activity
 * between attach and detach, and returns the application as the Context outside that window.
 */
package com.braberel.njk.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.braberel.njk.MyApplication;
import com.braberel.njk.util.SystemUtils;

/**
 * 修改状态栏的Fragment
 */

public class BaseFragment extends Fragment {
    /**
     * Non-null only between onAttach and onDetach; subclasses that use it, such as click handlers,
     * depend on being attached.
     */
    protected Activity mActivity;
    //设置状态栏
    public void initStatusBar(View statusBarView) {
        // A translucent status bar is requested only on devices without a navigation bar, using a
        // different helper overload below Lollipop.
        if(!SystemUtils.checkDeviceHasNavigationBar(getActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SystemUtils.setTranslucentStatus(getActivity());
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SystemUtils.setTranslucentStatus(getActivity(), true);
            }
        }
       //设置有没有虚拟按键
        if(SystemUtils.checkDeviceHasNavigationBar(getActivity())) {//有没有虚拟按键
            // With a navigation bar the placeholder is always hidden and the status bar is left
            // alone.
            statusBarView.setVisibility(View.GONE);
        }else{
            // API 28 and up: show the placeholder at status-bar height, with dark status icons and
            // layout drawn behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//版本号28及以上,9.0以上
                statusBarView.setVisibility(View.VISIBLE);
                statusBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                statusBarView.getLayoutParams().height = SystemUtils.getStatusHeight(getActivity());
                statusBarView.setLayoutParams(statusBarView.getLayoutParams());
            } else if (Build.VERSION_CODES.P > Build.VERSION.SDK_INT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//设置版本号为26,8.0
                statusBarView.setVisibility(View.VISIBLE);
                statusBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                statusBarView.getLayoutParams().height = SystemUtils.getStatusHeight(getActivity());
                statusBarView.setLayoutParams(statusBarView.getLayoutParams());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本号为24,7.0分界线
                // API 24–25: the window itself draws a white status bar with dark icons, and the
                // translucent flag is cleared so that colour shows; the placeholder is not needed
                // and is hidden.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 改变半透明的flag
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getActivity().getWindow().setStatusBarColor(Color.WHITE);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);////设置状态栏字体为暗色
                statusBarView.setVisibility(View.GONE);
            } else {//修改状态栏背景颜色
                // Below API 24 the placeholder is hidden after its colour and UI flags are reset.
                statusBarView.setBackgroundColor(Color.parseColor("#040404"));
                statusBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                statusBarView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance so callers get a Context even when detached.
        return mActivity == null ? MyApplication.instance : mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity=null;
    }
}
