/*
 * A lazy-loading fragment base. It inflates and binds the layout once, calls initView, and runs
 * initData only when the view exists and the fragment is visible to the user. isInit means the
 * view is ready but data is not loaded; isLoad means data was loaded once. The checks run from
 * both onCreateView and setUserVisibleHint, whichever comes last. stopLoad is a hook for becoming
 * invisible after loading.
 */
package com.braberel.njk.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract  class BaseLoadFragment extends Fragment {
    protected Activity mActivity;
    protected View rootView;
    protected boolean isInit = false;
    protected boolean isLoad = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so a recreated view reuses the same tree and skips rebinding and
        // initView.
        if (rootView == null) {
            rootView = inflater.inflate(getFragmentViewId(), null);
            ButterKnife.bind(this, rootView);
            initView(rootView);
            isInit = true;
            loadData();
        }
        return rootView;
    }

    protected abstract int getFragmentViewId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected void stopLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The visibility hint can arrive before onCreateView. In that case nothing loads, and only
        // stopLoad can run.
        if (!isInit) {//没有初始化数据
            if (isLoad && !getUserVisibleHint()) {
                stopLoad();
            }
            return;
        }

        if (getUserVisibleHint()) {// 如果可见
            // Clearing isInit makes initData run once. Example: becoming visible loads data,
            // becoming hidden calls stopLoad, and becoming visible again does nothing.
            initData();
            isInit = false;
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast expects an Activity context; any other context would throw ClassCastException.
        mActivity=(Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity=null;
    }
}
