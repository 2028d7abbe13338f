/*
 * Activity that shows a static rules page under a title bar with a back button. onCreate sets the
 * layout, binds the annotated fields, and then fills the status bar, the title and the back button
 * in that order.
 */
package com.braberel.njk.view.mexiangguan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.view.activity.BaseActivity;

public class Mejiguizetiaozhuan extends BaseActivity {

    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifenguize);
        // Binding must follow setContentView, because the lookups search the window's view tree
        // and would find nothing before the layout is set.
        ButterKnife.bind(this);
        // Runs after binding, since mStatusBar is null until ButterKnife has filled it.
        initStatusBar(mStatusBar);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("积分规则");
    }

    private void initView() {
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        // The whole left container is the tap target, not just the icon, and the tap only closes
        // this activity.
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
