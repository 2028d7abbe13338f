/*
 * Recharges the balance. The user enters an amount, picks WeChat or Alipay, and submits. The
 * WeChat API object and the chosen payType are public, so the pay-type and submit listeners that
 * receive this activity can use them. Alipay results come back as a message with what 10 and
 * decide whether the success screen opens.
 */
package com.braberel.njk.activity.my;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.AliPayResult;

import shared.app.core.ui.my.AlipayClickListener;
import shared.app.core.ui.my.SubmitRechargeListener;
import shared.app.core.ui.my.WxPayClickListener;
import shared.app.core.util.DecimalInputFilter;
import shared.kit.base.ui.view.util.ViewUtils;

import java.util.Map;

public class BalanceRechargeActivity extends BaseActivity {
    public LinearLayout llWx;
    public ImageView ivWx;
    public LinearLayout llAlipay;
    public ImageView ivAlipay;
    public EditText etAmount;
    public TextView tvRecharge;

    /**
     * -1 means no payment type has been chosen yet. The WeChat and Alipay click listeners are
     * given this activity so they can change it.
     */
    public int payType = -1;

    public IWXAPI wxApi;

    @Override
    public void initView() {
        // The API object is created before any view is set up, so it exists by the time any pay
        // listener runs.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("充值");

        View layout = View.inflate(context, R.layout.activity_balance_recharge, null);
        contentView.addView(layout);

        TextView tvWx = layout.findViewById(R.id.tv_typeface_wx);
        ViewUtils.setNumberFont(context, tvWx);
        TextView tvZfb = layout.findViewById(R.id.tv_typeface_zfb);
        ViewUtils.setNumberFont(context, tvZfb);

        etAmount = layout.findViewById(R.id.et_balance_recharge);
        ViewUtils.setNumberFont(context, etAmount);
        // setFilters replaces the whole filter array, so this decimal filter is the only one on
        // the field.
        etAmount.setFilters(new InputFilter[]{
                new DecimalInputFilter(8, etAmount, 2)
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows its hint at 14sp with 10dp of bottom padding. As soon as
                // there is any text, the field switches to 40sp with no bottom padding, for
                // example after the first digit is typed.
                if (s.toString().length() > 0) {
                    etAmount.setTextSize(40);
                    etAmount.setPadding(ViewUtils.dp2px(context, 5), 0, 0, 0);
                } else {
                    etAmount.setTextSize(14);
                    etAmount.setPadding(ViewUtils.dp2px(context, 5), 0, 0, ViewUtils.dp2px(context, 10));
                }
            }
        });

        llWx = layout.findViewById(R.id.ll_balance_recharge_wx);
        ivWx = layout.findViewById(R.id.iv_balance_recharge_wx);
        llAlipay = layout.findViewById(R.id.ll_balance_recharge_zfb);
        ivAlipay = layout.findViewById(R.id.iv_balance_recharge_zfb);
        tvRecharge = layout.findViewById(R.id.tv_balance_recharge);

        llWx.setOnClickListener(new WxPayClickListener(this));
        llAlipay.setOnClickListener(new AlipayClickListener(this));
        tvRecharge.setOnClickListener(new SubmitRechargeListener(this));
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 10:
                // message.obj must be a Map<String, String> of Alipay result fields. The cast is
                // unchecked, so any other object fails here.
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) message.obj);
                String resultStatus = aliPayResult.getResultStatus();
                // Status "9000" opens the success screen. "8000" gets its own pending-confirmation
                // toast, and any other status, including a missing one, shows the generic failure
                // toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    startActivity(new Intent(context, BalanceRechargeSuccessActivity.class));
                } else {
                    String msg = "支付失败";
                    if (TextUtils.equals(resultStatus, "8000")) {
                        msg = "支付结果确认中";
                    }
                    ViewUtils.showToast(context, msg);
                }
                break;
            default:
                break;
        }
    }

}
