/*
 * Shows a choice of three recharge methods and opens Mechongzhizhifu for the chosen one, passing
 * the choice as the "fangshi" extra. onCreate inflates the layout, binds the annotated views, then
 * wires the status bar, title, option rows and back arrow in that order. Each listener only starts
 * a screen or finishes this one, so no state is kept between taps.
 */
package com.braberel.njk.view.mexiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Mechongzhixuanze extends BaseActivity {

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tv_public_titlebar_right;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout ll_public_titlebar_right;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;
    @BindView(R.id.ll_yhk)
    LinearLayout ll_yhk;
    @BindView(R.id.ll_yinhangka)
    LinearLayout ll_yinhangka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up every annotated view in
        // it and fails if any id is absent.
        setContentView(R.layout.chongzhixuanze);
        // Binding fills each @BindView field; the init calls below dereference those fields, so
        // they must run after this line.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        // Only the centre title text is set; the right-side title views stay as the layout defines
        // them.
        tvPublicTitlebarCenter.setText("充值方式");

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen receives "wx" under the key "fangshi"; the two rows below
                // differ only in this value ("zfb" and "yinlian").
                startActivity(new Intent(getApplicationContext(), Mechongzhizhifu.class).putExtra("fangshi","wx"));
                
            }
        });

        ll_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Mechongzhizhifu.class).putExtra("fangshi","zfb"));

            }
        });

        ll_yinhangka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Mechongzhizhifu.class).putExtra("fangshi","yinlian"));

            }
        });

    }

    private void initView() {
        // The back arrow is made visible here, and the listener sits on its container row so a tap
        // anywhere in that row finishes this activity.
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
