/*
 * Shows a confirmation screen titled 支付成功. It reads an amount and an order number from the
 * launching intent and shows or hides the ll_yin block according to a stored preference value. The
 * back arrow, the system back key and tv_fanhui each post an empty event tagged "gerenxx" on
 * EventBus, finish this activity and open MainTabActivity, passing flag 3 for the first two and 0
 * for tv_fanhui. tv_dingdancha instead opens Mezhangdandetail on top and keeps this screen.
 */
package com.braberel.njk.view.shopxiangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.braberel.njk.view.mexiangguan.Mezhangdandetail;
import com.braberel.njk.view.widget.MultipleStatusView;

import org.simple.eventbus.EventBus;

public class Shopzhifuchenggong extends BaseActivity {

    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_fanhui)
    TextView tv_fanhui;
    @BindView(R.id.tv_zfje)
    TextView tv_zfje;
    @BindView(R.id.tv_dingdancha)
    TextView tv_dingdancha;
    /**
     * Set from intent extras in onCreate, and null if the launcher did not supply them.
     * realityMoney feeds the amount text and orderNum the detail screen.
     */
    private String realityMoney;
    private String orderNum;
    @BindView(R.id.ll_yin)
    LinearLayout ll_yin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zfchenggong);
        // ButterKnife.bind must follow setContentView so the annotated views exist. initStatusBar
        // and everything below use the bound fields.
        ButterKnife.bind(this);
        initStatusBar(mStatusBar);
        realityMoney = getIntent().getStringExtra("realityMoney");
        orderNum = getIntent().getStringExtra("orderNum");
        // ll_yin is hidden only when the stored value equals "cz"; any other value shows it.
        if (SharedPreferencesUtil.getZffs(getApplicationContext()).equals("cz")){
            ll_yin.setVisibility(View.GONE);
        }else {
            ll_yin.setVisibility(View.VISIBLE);
        }

        // initTitleBar reads realityMoney, so the extras must be read before this call.
        initTitleBar();
        initView();


    }

    private void initTitleBar() {

        tvPublicTitlebarCenter.setText("支付成功");
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesUtil.getZffs(getApplicationContext()).equals("cz")){
                    ll_yin.setVisibility(View.GONE);
                    // The empty string is the event and "gerenxx" is the tag, so only subscribers
                    // for that tag receive it. It is posted before finish and before
                    // MainTabActivity is started.
                    EventBus.getDefault().post("", "gerenxx");
                    finish();
                    Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
                    intent.putExtra("flag", 3);
                    startActivity(intent);
                }else {
                    ll_yin.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("", "gerenxx");
                    finish();
                    Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
                    intent.putExtra("flag", 3);
                    startActivity(intent);
                }


            }
        });
        // For example, realityMoney "99.00" gives the text "支付金额:￥ 99.00".
        String string = "支付金额:￥ " + realityMoney;
        tv_zfje.setText(string);
        tv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("", "gerenxx");
                finish();
                Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
            }
        });
        tv_dingdancha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes orderNum under the key "orderNumber" and does not finish, so going back
                // returns to this screen.
                startActivity(new Intent(getApplicationContext(), Mezhangdandetail.class).putExtra("orderNumber", orderNum));

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the superclass back handling first, then does what the title bar's back arrow does:
        // it posts the event and opens MainTabActivity with flag 3.
        super.onBackPressed();
        EventBus.getDefault().post("", "gerenxx");
        finish();
        Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
        intent.putExtra("flag", 3);
        startActivity(intent);
    }

    private void initView() {

    }
}
