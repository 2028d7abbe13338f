/*
 * Shows the user's balance and links to the balance detail and recharge screens. The starting
 * value comes from the "balance" intent extra. Each time the screen resumes, the balance is
 * requested again, and BalanceSuccessCallback gets this activity so it can reach its public
 * fields.
 */
package com.braberel.njk.activity.my;

import android.view.View;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.core.ui.my.BalanceDetailMenuListener;
import shared.app.core.ui.my.BalanceErrorHandler;
import shared.app.core.ui.my.BalanceSuccessCallback;
import shared.app.core.ui.my.OpenBalanceDetailListener;
import shared.app.core.ui.my.OpenRechargeListener;
import shared.kit.base.ui.view.util.ViewUtils;

public class BalanceActivity extends BaseActivity {

    /**
     * The default used when the "balance" extra is absent.
     */
    public static final int ZERO = 0;
    public TextView tvBalance;
    public TextView tvBalanceDetail;
    public TextView tvRecharge;

    public double balance;

    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("余额");
        setMoreButton("余额明细", new BalanceDetailMenuListener(this));

        View layout = View.inflate(context, R.layout.activity_balance, null);
        contentView.addView(layout);

        tvBalance = layout.findViewById(R.id.tv_balance);
        balance = getIntent().getDoubleExtra("balance", ZERO);
        // Concatenation uses Java's double formatting. A balance of 12.5 shows as "12.5", and the
        // default 0 shows as "0.0".
        tvBalance.setText(balance + "");
        ViewUtils.setNumberFont(context, tvBalance);

        tvBalanceDetail = layout.findViewById(R.id.tv_balance_detail);
        tvRecharge = layout.findViewById(R.id.tv_balance_recharge);
        // Both the text link and the header's more button lead to balance detail. They use
        // different listener classes, each given this activity.
        tvBalanceDetail.setOnClickListener(new OpenBalanceDetailListener(this));
        tvRecharge.setOnClickListener(new OpenRechargeListener(this));
    }

    /**
     * The request is made in onResume rather than initView, so the balance is fetched again
     * whenever the user comes back, for example after a recharge.
     */
    @Override
    public void onResume() {
        super.onResume();
        ApiClient.getInstance().getApi().getUserBalance()
                .enqueue(new ApiCallback(new BalanceSuccessCallback(this), BalanceErrorHandler.INSTANCE));
    }
}
