/*
 * Switches four child fragments inside one container by showing and hiding them, so each keeps its
 * state once added. The tab strip's selection, checkPos and onViewCreated all end in show, which
 * records the position in pos; pos also decides which search screen the search button opens.
 * checkPos may come before the view exists, and then it only stores pos for onViewCreated to
 * apply.
 */
package com.braberel.njk.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braberel.njk.R;
import com.braberel.njk.bean.TabEntity;
import com.braberel.njk.view.activity.ZoneSearchActivity;
import com.braberel.njk.view.article.AgriculturalPoleArticleFragment;
import com.braberel.njk.view.expert.ZoneMsgActivity;
import com.braberel.njk.view.mainquestionsearch.MainQuestionSearchHistoryActivity;
import com.braberel.njk.view.pests.PestsGalleryAllFragment;

import java.util.ArrayList;

/**
 * The community tab: questions, articles, the pest gallery and the live topics under one tab strip
 * (the home screen's shortcuts pick one of the first three through checkPos), with the search and
 * the messages.
 */
public class ZoneTabFragment extends BaseFragment {

    /**
     * Created with this fragment and reused for its whole life; the index order matches the tab
     * titles below.
     */
    private final Fragment[] fragments = {new WoneFragment(), new AgriculturalPoleArticleFragment(), new PestsGalleryAllFragment(), new TopicFragment()};
    private CommonTabLayout tabLayout;
    private int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone_tab, container, false);
        initStatusBar(view.findViewById(R.id.status_bar));
        tabLayout = view.findViewById(R.id.zone_tab_layout);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Four titles in the same order as the fragments, so a tab position and an array index
        // always agree.
        for (String title : new String[]{"问答", "文章", "图库", "话题"}) {
            tabs.add(new TabEntity(title, 0, 0, 0L));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                show(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // the question search on the questions tab, the whole community's search on the others
        view.findViewById(R.id.tv_zone_search).setOnClickListener(v -> startActivity(new Intent(getActivity(),
                pos == 0 ? ZoneSearchActivity.class : MainQuestionSearchHistoryActivity.class)));
        view.findViewById(R.id.tv_zone_message).setOnClickListener(v -> startActivity(new Intent(getActivity(), ZoneMsgActivity.class)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies pos, 0 unless checkPos stored another value before the view was made, to both
        // the strip and the container.
        tabLayout.setCurrentTab(pos);
        show(pos);
    }

    /**
     * Shows the tab at position: 0 questions, 1 articles, 2 the pest gallery, 3 the live topics.
     */
    public void checkPos(int position) {
        // tabLayout is set in onCreateView, so a null here means the view is not built yet.
        if (tabLayout != null) {
            tabLayout.setCurrentTab(position);
            show(position);
        } else {
            pos = position;
        }
    }

    private void show(int position) {
        pos = position;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // A fragment is added the first time its tab is shown and afterwards only shown or
            // hidden, e.g. visiting tab 2 and then tab 0 leaves fragment 2 added but hidden;
            // fragments never visited stay unadded.
            if (i == position && !fragments[i].isAdded()) {
                transaction.add(R.id.zone_container, fragments[i]);
            } else if (i == position) {
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // Commits even after state has been saved, where a plain commit would throw, at the cost
        // that such a change can be lost.
        transaction.commitAllowingStateLoss();
    }
}
