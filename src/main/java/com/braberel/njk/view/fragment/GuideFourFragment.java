/*
 * The last guide page. It inflates its layout, and once the activity is created it wires the skip
 * button. The button starts the login screen in a new, cleared task and finishes the host activity
 * through mActivity, which BaseFragment sets in onAttach.
 */
package com.braberel.njk.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braberel.njk.R;
import com.braberel.njk.view.dengluzhuce.LoginActivity;

public class GuideFourFragment extends BaseFragment {

    private View rootView;
    ImageView iv_tiaoguo;
    private ImageView anniu;
    private LinearLayout ll_kaishi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guid_four_fragment, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view lookup happens here because rootView is only set in onCreateView.
        iv_tiaoguo = (ImageView) rootView.findViewById(R.id.iv_tiaoguo);
        iv_tiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK removes the existing task's activities, so Back from
                // login does not return to the guide.
                Intent intent = new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
    }
}
