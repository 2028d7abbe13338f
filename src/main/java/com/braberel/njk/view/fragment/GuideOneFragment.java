/*
 * A guide page whose only behaviour is a skip button. The button opens the login screen in a new
 * task and clears the current one, so the guide's activities are removed without finishing them
 * explicitly.
 */
package com.braberel.njk.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.braberel.njk.R;
import com.braberel.njk.view.dengluzhuce.LoginActivity;

public class GuideOneFragment extends Fragment {
    ImageView iv_tiaoguo;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guid_one_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView was set in onCreateView, so the lookup has to wait until this later callback.
        iv_tiaoguo = (ImageView) rootView.findViewById(R.id.iv_tiaoguo);
        iv_tiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is the attached host here, since clicks arrive only while the view is
                // shown.
                Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    public void anim() {
    }
}
