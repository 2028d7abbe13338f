/*
 * A fragment base that sizes a status-bar placeholder view and always returns a Context.
 * initStatusBar hides the placeholder when a navigation bar is detected or the API is below
 * KitKat. Otherwise it shows the placeholder at the status-bar height. getContext falls back to
 * the application instance until the fragment is first attached.
 */
package com.braberel.njk.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.braberel.njk.MyApplication;
import com.braberel.njk.util.SystemUtils;

public class BaseFourFragment extends Fragment {
    private Activity activity;

    public void initStatusBar(View statusBarView) {
        if(SystemUtils.checkDeviceHasNavigationBar(getActivity())){
            statusBarView.setVisibility(View.GONE);
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusBarView.setVisibility(View.VISIBLE);
                // The layout params are changed in place and then set again so the view lays out
                // at the new height.
                statusBarView.getLayoutParams().height = SystemUtils.getStatusHeight(getActivity());
                statusBarView.setLayoutParams(statusBarView.getLayoutParams());
            }else
                statusBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return activity == null ? MyApplication.instance : activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
