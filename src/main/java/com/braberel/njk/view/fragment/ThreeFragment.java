/*
 * Shows two image buttons, each of which opens Chaxunchazhenghao with a name extra and a bianhao
 * of "1" or "2". ButterKnife binds the views in onCreateView. onActivityCreated then runs
 * status-bar, title-bar and view setup in that order, and this relies on those fields already
 * being set. Pull-to-refresh just hides its spinner after a delay, and onDestroy cancels OkHttp
 * requests tagged with this fragment.
 */
package com.braberel.njk.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.view.Chaxun.Chaxunchazhenghao;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;

public class ThreeFragment extends BaseFragment implements
SwipeRefreshLayout.OnRefreshListener {

    View rootView;

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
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
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.iv_nongyao)
    ImageView iv_nongyao;
    @BindView(R.id.iv_feiliao)
    ImageView iv_feiliao;
    @BindView(R.id.tv_fcenter)
    TextView tv_fcenter;

    /**
     * Holds the code chosen by the last button click. Each click overwrites it before building its
     * Intent, so the extra always matches the button pressed.
     */
    private  String bianhao="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain every id named in the @BindView fields, because binding
        // on the next line uses required lookups and throws if one is missing.
        rootView = inflater.inflate(R.layout.fragment_certificate_lookup, container, false);
        // Fills every @BindView field above through ThreeFragment_ViewBinding.
        ButterKnife.bind(this, rootView);

        return rootView;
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
        // The title goes into tv_fcenter, not into the bound tvPublicTitlebarCenter.
        tv_fcenter.setText("查证号");
    }

    private void initView() {
        // getActivity() is non-null here because this runs from onActivityCreated.
        mainSwipe.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mainSwipe.setOnRefreshListener(this);

        iv_nongyao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bianhao="1";
                Intent intent= new Intent(getActivity(), Chaxunchazhenghao.class).putExtra("name","农药查询").putExtra("bianhao",bianhao);
                startActivity(intent);
            }
        });

        iv_feiliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bianhao="2";
                Intent intent= new Intent(getActivity(), Chaxunchazhenghao.class).putExtra("name","肥料查询").putExtra("bianhao",bianhao);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests whose tag is this fragment, so none tagged with it keep
        // running once it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);

    }


    /**
     * @名称：onRefresh @描述：下拉然后刷新
     */
    @Override
    public void onRefresh() {
        // A Handler built without a Looper uses the calling thread's looper, the main thread for
        // refresh callbacks. The spinner is therefore reset on the UI thread 3000 ms after the
        // pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainSwipe.setRefreshing(false);
            }
        }, 3000);
    }

    private void initData() {
    }

}
