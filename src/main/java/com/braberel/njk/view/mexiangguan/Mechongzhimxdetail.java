/*
 * Shows the details of one balance record, passed in as the serializable "data" extra from the
 * list screen. onCreate reads the extra before initTitleBar, which fills the title, amount,
 * result, method, balance, order number and time from it. getBalanceStatus 1 is shown as a top-up,
 * and any other value as a balance payment. If the extra is absent, only the back button is set
 * up.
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
import com.braberel.njk.bean.Yemingxi;
import com.braberel.njk.view.activity.BaseActivity;
import com.braberel.njk.view.widget.MultipleStatusView;

import org.simple.eventbus.EventBus;

/**
 * 充值明细详情
 */
public class Mechongzhimxdetail extends BaseActivity {

    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_zfcz)
    TextView tv_zfcz;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cg)
    TextView tv_cg;
    @BindView(R.id.tv_danhao)
    TextView tv_danhao;
    @BindView(R.id.tv_fangshi1)
    TextView tv_fangshi1;
    @BindView(R.id.tv_fangshi2)
    TextView tv_fangshi2;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Null when the starting Intent has no "data" extra; initTitleBar checks for that.
     */
    private Yemingxi data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yechongzhidetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(statusBar);
        // Must run before initTitleBar, which fills every text from this record.
        data = (Yemingxi) getIntent().getSerializableExtra("data");
        initTitleBar();
        initView();
    }


    private void initTitleBar() {
        if (data != null){
            // Only 1 takes the top-up branch; 0 and any other value fall to the payment branch.
            if (data.getBalanceStatus() == 1){
                tvPublicTitlebarCenter.setText("余额充值详情");
                tv_zfcz.setText("充值");
                tv_money.setText("+"+data.getOrderMoney());
                tv_cg.setText("充值成功");
                tv_fangshi1.setText("充值方式:");
                // Concatenating with "" turns the balance into text whatever its numeric type.
                tv_yue.setText(""+data.getUserBalance());
                // Three methods get their own label; any other value, "unionPay" included, falls
                // to the last label.
                if (data.getPayMethod().equals("wx")){
                    tv_fangshi2.setText("微信支付");
                }else if (data.getPayMethod().equals("alipay")){
                    tv_fangshi2.setText("支付宝支付");
                }else if (data.getPayMethod().equals("ht")){
                    tv_fangshi2.setText("后台支付");
                }else {
                    tv_fangshi2.setText("银联卡支付");
                }
            }else {
                tv_money.setText("-"+data.getOrderMoney());
                tvPublicTitlebarCenter.setText("余额支付详情");
                tv_zfcz.setText("支付");
                tv_money.setText("-"+data.getOrderMoney());
                tv_cg.setText("支付成功");
                tv_fangshi1.setText("支付方式:");
                tv_yue.setText(""+data.getUserBalance());
                tv_fangshi2.setText("余额支付");
            }
            // Order number and time are set in both branches.
            tv_danhao.setText(data.getOrderNumber());
            tv_time.setText(data.getCreateTime());
        }

        // Runs whether or not data was present, so the screen can always be closed.
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initView() {
    }
}
