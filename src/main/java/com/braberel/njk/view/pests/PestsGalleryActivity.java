/*
 * Shows a crop's disease and pest picture gallery. On creation it fetches the crop groups and
 * takes the first crop from the first group that has any crops. It then builds two tabs, each a
 * PestsGalleryFragment given that crop id, and wires them into the ViewPager and tab strip. When
 * another crop is picked in CropTypeListActivity, the tabs are not rebuilt. Instead, a sticky
 * GalleryEvent carrying the new crop id is posted for the fragments to receive. The cropId field
 * is shared by the fetch callback, the type-picker click and the result handler.
 */
package com.braberel.njk.view.pests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.bean.GalleryEvent;
import com.braberel.njk.bean.PestsGalleryTypeBean;
import com.braberel.njk.bean.TabEntity;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.MyToast;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.adapter.ViewPagerFragmentStateAdapter;
import com.braberel.njk.view.article.ArticleSearchHistoryActivity;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.braberel.njk.view.widget.refreshListenerDynamic;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PestsGalleryActivity extends BaseActivity{

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPagerFragmentStateAdapter pagerAdapter;

    refreshListenerDynamic listenerDynamic;

    /**
     * cropId
     */
    private long cropId;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    /**
     * The disease-tab fragment, replaced each time initData runs; mFragment holds the pest-tab
     * one.
     */
    private PestsGalleryFragment fragment;
    /**
     * Set to the current pager index as a string after a crop change, so "0" means the disease tab
     * and "1" the pest tab.
     */
    private String galleryType = "0";
    private PestsGalleryFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pests_gallery);
        // Binding must come before any use of the annotated views, or tvTopTitle and the rest are
        // still null.
        ButterKnife.bind(this);
        tvTopTitle.setText("病虫害图库");


        findPdCrop();
    }

    private void findPdCrop() {
        // The loading view stays up until one of the callbacks below replaces it.
        multipleStatusView.showLoading();
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiManager.findPdCrop)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        multipleStatusView.hideLoading();

                        try {
                            PestsGalleryTypeBean pestsGalleryTypeBean = GsonUtils.fromJson(response, PestsGalleryTypeBean.class);

                            // Only status 200 counts as success; any other status shows the
                            // server's message as a toast and leaves the status view as
                            // hideLoading left it.
                            if (pestsGalleryTypeBean.status == 200) {
                                // If every group has an empty children list, the loop below picks
                                // nothing: the content view is shown but no tabs are built.
                                if (pestsGalleryTypeBean.information.size() != 0) {
                                    multipleStatusView.showContent();
                                    // Use the first group that has any crops
                                    for (PestsGalleryTypeBean.InformationBean informationBean : pestsGalleryTypeBean.information) {
                                        if (informationBean.children.size() > 0) {
                                            // Example: groups [A: no crops, B: crops with ids 5
                                            // and 8] skip A, so cropId becomes 5 and initData("5")
                                            // runs once because of the break.
                                            cropId = informationBean.children.get(0).cropId;
                                            tvTypeName.setText(informationBean.children.get(0).cropName);
                                            initData(cropId + "");
                                            break;
                                        }
                                    }
                                }
                                else {
                                    multipleStatusView.showEmpty();
                                }
                            } else {
                                MyToast.show(PestsGalleryActivity.this, pestsGalleryTypeBean.message, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // A parse failure, or a null information or children list, ends up
                            // here and shows the error state.
                            multipleStatusView.showError();
                        }
                    }
                });


    }

    /**
     * 加载框架
     */
    private void initData(String cropId) {
        // Clearing first keeps exactly two tabs and two fragments if initData runs again.
        mTabEntities.clear();
        mFragments.clear();

        // Tab order must match fragment order: index 0 is galleryType "0" and index 1 is "1",
        // which is why the pager index can stand for the gallery type.
        mTabEntities.add(new TabEntity("病害", 0, 0,0L));
        fragment = new PestsGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cropId", cropId);
        bundle.putString("galleryType", "0");
        fragment.setArguments(bundle);
        mFragments.add(fragment);

        mTabEntities.add(new TabEntity("虫害", 0, 0,0L));
        mFragment = new PestsGalleryFragment();
        Bundle bundles = new Bundle();
        bundles.putString("galleryType", "1");
        bundles.putString("cropId", cropId);
        mFragment.setArguments(bundles);
        mFragments.add(mFragment);

        //创建数据适配器
        pagerAdapter = new ViewPagerFragmentStateAdapter(getSupportFragmentManager(), mFragments, mTabEntities);

        //数据适配器
        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewPager);

    }

    @OnClick({R.id.ll_top_left_back, R.id.ll_type,R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left_back:
                finish();
                break;
            case R.id.ll_type:
                Intent intent = new Intent(PestsGalleryActivity.this, CropTypeListActivity.class);
                // Passes the current crop as a long; request code 101 is what onActivityResult
                // checks for.
                intent.putExtra("cropId", cropId);
                startActivityForResult(intent,101);
                break;
            case R.id.ll_search:
                Intent intentSeach = new Intent(this,ArticleSearchHistoryActivity.class);
                intentSeach.putExtra("type",2);
                startActivity(intentSeach);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the crop picker is handled; other results just go on to
        // the superclass.
        if (resultCode==RESULT_OK&&requestCode==101){
            // Falls back to 0 when the picker sends no crop id.
            cropId = data.getLongExtra("cropId",0L);
            tvTypeName.setText(data.getStringExtra("cropName"));
            galleryType = viewPager.getCurrentItem() + "";
            GalleryEvent message = new GalleryEvent(cropId + "", "refreshGet");
            // Sticky posting keeps the event for subscribers that register later, so fragments not
            // yet created still get the new crop id.
            EventBus.getDefault().postSticky(message);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
