/*
 * Activity that lets the user pick one of two ways to link the Wxuser received in the "data"
 * extra. Tapping iv_chuang opens Guanlianchuangxin and tapping iv_yiyou opens
 * Guanlianyiuoushoujihao, each receiving the same Wxuser under "data"; the back control finishes
 * the screen.
 */
package com.braberel.njk.view.dengluzhuce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.utils.Wxuser;
import com.braberel.njk.view.activity.BaseActivity;

/**
 * 关联选择
 */

public class Guanlianxuanze extends BaseActivity {

    @BindView(R.id.iv_chuang)
    ImageView iv_chuang;
    @BindView(R.id.iv_yiyou)
    ImageView iv_yiyou;
    @BindView(R.id.tv_xian)
    TextView tv_xian;


    @BindView(R.id.status_bar)
    View mStatusBar;
    /**
     * 标题栏
     */
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    private Wxuser wxuser;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanlianxuanze);
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        initTitleBar();
        // The listeners are attached in initTitleBar before this assignment, but they read wxuser
        // only when tapped, so they forward the value set here.
        wxuser = (Wxuser) getIntent().getSerializableExtra("data");
        tv_xian.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        tvPublicTitlebarCenter.setText("关联选择");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //关联创新
        iv_chuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays open underneath, so pressing back on either next screen
                // returns here.
                startActivity(new Intent(getApplicationContext(), Guanlianchuangxin.class).putExtra("data",wxuser));

            }
        });
        //关联已有手机号
        iv_yiyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Guanlianyiuoushoujihao.class).putExtra("data",wxuser));

            }
        });
    }
}
