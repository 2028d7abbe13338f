/*
 * Shows a screen with a status bar, a title bar and a pull-to-refresh layout. Its list and status
 * views are bound but never filled with data. The view is inflated and bound anew on every
 * onCreateView. onActivityCreated then sets up the status bar, the title text and the refresh
 * listener, which must happen after binding so the fields are non-null. Pulling to refresh loads
 * nothing and only hides the spinner after a fixed delay.
 */
package com.braberel.njk.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class TwoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.rv_fragment_mutual)
    RecyclerView rvFragmentMutual;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mainSwipe;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    /**
     * The only title view whose text this class sets.
     */
    @BindView(R.id.tv_fcenter)
    TextView tv_fcenter;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike a cached root view, a new view tree is built and bound each time the view is
        // created.
        rootView = inflater.inflate(R.layout.fragment_send, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusBar(statusBar);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        tv_fcenter.setText("社  区");
    }


    private void initView() {
        // The spinner uses the app's primary colour; setting the listener is what lets a pull
        // reach onRefresh.
        mainSwipe.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mainSwipe.setOnRefreshListener(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The Handler is bound to the thread calling onRefresh, so the Runnable touches mainSwipe
        // on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the spinner 3000 ms after the pull began, with no request made in between.
                mainSwipe.setRefreshing(false);
            }
        }, 3000);
    }


}
