/*
 * Shows an order before it is placed: goods, delivery address, payment method choice, coupon and
 * money totals. CommitClickListener handles submission. loadData fetches the order summary, either
 * for the cart or for the goods list in the "goodsBuyList" extra; the results go to
 * OrderInfoSuccessCallback and OrderInfoErrorCallback, each given this activity. Address and
 * coupon choices come back through onActivityResult with request codes 10 and 11, and a
 * HarvestAddressDeleteEvent clears the shown address if that address is deleted. refreshMoney
 * reads orderInfo, so orderInfo must be set before it runs.
 */
package com.braberel.njk.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.AliPayResult;
import com.braberel.njk.bean.ConfirmOrderBean;
import com.braberel.njk.bean.CouponBean;
import com.braberel.njk.bean.GoodsOrderBean;
import com.braberel.njk.bean.HarvestAddressBean;
import com.braberel.njk.event.HarvestAddressDeleteEvent;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import support.app.main.ui.order.AddressClickListener;
import support.app.main.ui.order.AliPayClickListener;
import support.app.main.ui.order.BalancePayClickListener;
import support.app.main.ui.order.CommitClickListener;
import support.app.main.ui.order.CouponClickListener;
import support.app.main.ui.order.NoAddressClickListener;
import support.app.main.ui.order.OfflinePayClickListener;
import support.app.main.ui.order.OrderInfoErrorCallback;
import support.app.main.ui.order.OrderInfoSuccessCallback;
import support.app.main.ui.order.WxPayClickListener;
import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseLoadActivity {
    public LinearLayout addressLayout;      // 有地址的布局
    public LinearLayout noAddressLayout;    // 无地址的布局

    public TextView addressDefText;         // 是否为默认地址
    public TextView addressCityText;        // 地区
    public TextView addressDetailText;      // 地址
    public TextView addressNameText;        // 收货人
    public TextView addressPhoneText;       // 收货人手机号
    /**
     * Empty while no address is shown. showAddress sets it, and the delete event clears it again.
     */
    public String addressId = "";           // 收货地址ID

    public LinearLayout wxPayLayout;
    public LinearLayout aliPayLayout;
    public LinearLayout offlinePayLayout;
    public LinearLayout balancePayLayout;

    public ImageView wxPayIcon;
    public ImageView aliPayIcon;
    public ImageView offlinePayIcon;
    public ImageView balancePayIcon;

    public TextView phoneText;
    public TextView allMoneyText;
    public TextView activeMoneyText;
    public TextView realityMoneyText;
    public TextView realityMoneyText1;
    public TextView canUseBalanceText;

    public ConfirmOrderBean orderInfo;
    public RecyclerView goodsRecycler;
    public List<GoodsOrderBean> goodsList;          // 商品
    public EditText remarkEdit;                     // 订单备注
    public String remark = "";

    public LinearLayout couponLayout;
    /**
     * Stays -1 until a code-11 result supplies the chosen user coupon's id.
     */
    public int userCouponId = -1;
    /**
     * Drives showCouponCount: a value above zero shows the count in red bold, and zero or less
     * shows a hint-coloured none label.
     */
    public int couponCount;
    /**
     * Starts at zero, so totals computed before any coupon is picked equal the server amounts.
     */
    public BigDecimal couponSubMoney = new BigDecimal(0);
    public TextView couponText;
    /**
     * Last payable amount computed by refreshMoney; null until it first runs.
     */
    public BigDecimal realityMoney;

    /**
     * Chooses which request loadData makes: the cart summary, or the explicit goods list from the
     * intent.
     */
    public boolean isShopCarOrder = false;

    @Override
    public void initView() {
        // Created before the layout and kept in the public wxApi field.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        View layout = View.inflate(context, R.layout.activity_confirm_order, null);
        contentView.addView(layout);

        isShopCarOrder = getIntent().getBooleanExtra("isShopCar", false);

        topLine.setVisibility(View.GONE);
        titleView.setText("确认订单");

        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));

        couponLayout = findViewById(R.id.ll_confirm_order_coupon);
        couponText = findViewById(R.id.tv_confirm_order_coupon);

        phoneText = findViewById(R.id.tv_confirm_order_phone);
        // setNumberFont is applied to each view that shows digits: the phone, the three amounts,
        // the usable balance and, below, the address phone.
        ViewUtils.setNumberFont(context, phoneText);
        allMoneyText = findViewById(R.id.tv_confirm_order_all_money);
        ViewUtils.setNumberFont(context, allMoneyText);
        activeMoneyText = findViewById(R.id.tv_confirm_order_active_money);
        ViewUtils.setNumberFont(context, activeMoneyText);
        realityMoneyText = findViewById(R.id.tv_confirm_order_reality_money);
        ViewUtils.setNumberFont(context, realityMoneyText);
        realityMoneyText1 = findViewById(R.id.tv_confirm_order_reality_money1);
        ViewUtils.setNumberFont(context, realityMoneyText1);
        canUseBalanceText = findViewById(R.id.tv_confirm_order_can_use_balance);
        ViewUtils.setNumberFont(context, canUseBalanceText);

        addressLayout = findViewById(R.id.ll_confirm_order_address);
        noAddressLayout = findViewById(R.id.ll_confirm_order_no_address);

        addressDefText = findViewById(R.id.tv_order_address_def);
        addressCityText = findViewById(R.id.tv_order_address_city);
        addressDetailText = findViewById(R.id.tv_order_address_detail_address);
        addressNameText = findViewById(R.id.tv_order_address_name);
        addressPhoneText = findViewById(R.id.tv_order_address_phone);
        ViewUtils.setNumberFont(context, addressPhoneText);

        wxPayLayout = findViewById(R.id.ll_confirm_order_pay_wx);
        aliPayLayout = findViewById(R.id.ll_confirm_order_pay_zfb);
        offlinePayLayout = findViewById(R.id.ll_confirm_order_pay_unline);
        balancePayLayout = findViewById(R.id.ll_confirm_order_pay_balance);
        wxPayIcon = findViewById(R.id.iv_confirm_order_pay_wx);
        aliPayIcon = findViewById(R.id.iv_confirm_order_pay_zfb);
        offlinePayIcon = findViewById(R.id.iv_confirm_order_pay_unline);
        balancePayIcon = findViewById(R.id.iv_confirm_order_pay_balance);
        remarkEdit = findViewById(R.id.et_confirm_order_remake);

        // Each payment row, the coupon row and both address layouts get a listener object holding
        // this activity, through which it reaches the icons and fields above.
        wxPayLayout.setOnClickListener(new WxPayClickListener(this));
        aliPayLayout.setOnClickListener(new AliPayClickListener(this));
        offlinePayLayout.setOnClickListener(new OfflinePayClickListener(this));
        balancePayLayout.setOnClickListener(new BalancePayClickListener(this));

        couponLayout.setOnClickListener(new CouponClickListener(this));
        addressLayout.setOnClickListener(new AddressClickListener(this));
        noAddressLayout.setOnClickListener(new NoAddressClickListener(this));

        goodsRecycler = findViewById(R.id.rv_confirm_order_goods);

        findViewById(R.id.tv_confirm_order_commit).setOnClickListener(new CommitClickListener(this));

    }

    public static final int DEFAULT_TYPE = 0;
    public IWXAPI wxApi;

    @Override
    public void onMessage(Message msg) {
        // Only message 12 is handled; every other message falls through to the empty default.
        switch (msg.what) {
            case 12:
                // Alipay payment result
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Status 9000 opens PaySuccessActivity, and 8000 shows a result-being-confirmed
                // toast. Any other status, including null, which TextUtils.equals treats as
                // unequal, shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    startActivity(intent);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ViewUtils.showToast(context, "支付结果确认中");
                    } else {
                        ViewUtils.showToast(context, "支付失败");
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void refreshMoney() {
        // The shown discount is the server discount plus the coupon reduction. For example, 5.00
        // plus 10.00 shows ¥15.00.
        activeMoneyText.setText(GlideUtils.newStringBuilder("¥")
                .append(orderInfo.getDiscountMoney().add(couponSubMoney)).toString());

        // 实际支付金额 = 商品实际金额 - 优惠券减免的金额
        realityMoney = orderInfo.getRealityMoney().subtract(couponSubMoney);

        // With a server real amount of 100.00 and a coupon of 10.00, realityMoney is 90.00 and
        // this view shows "¥ 90.00".
        realityMoneyText.setText(GlideUtils.newStringBuilder("¥ ").append(realityMoney).toString());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(" ¥");
        // The plain string form of realityMoney; this is the text that the split below measures.
        String text = GlideUtils.newStringBuilder("").append(realityMoney).toString();

        SpannableString spannableString = new SpannableString(text);
        // Splitting on the dot isolates the integer digits. For 90.00, values[0] is "90", so the
        // first two characters get 18dp and bold while the decimals keep the view's own style.
        // With no dot, the whole text is styled.
        String[] values = text.split("\\.");
        // AbsoluteSizeSpan with one int takes pixels, so 18dp is converted first.
        AbsoluteSizeSpan integerSpan = new AbsoluteSizeSpan(ViewUtils.dp2px(context, 18));
        spannableString.setSpan(integerSpan, 0, values[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, values[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);

        // The second total view shows " ¥" followed by the styled amount.
        realityMoneyText1.setText(builder);
    }

    @Override
    public void loadData() {
        retrofit2.Call<String> call;

        // Cart orders send no body. The direct-buy path wraps the intent goods list under
        // "userCartFormList" and sends it through buildRequestBody.
        if (isShopCarOrder) {
            call = ApiClient.getInstance().getApi().getCartOrderInfo();
        } else {
            List<GoodsOrderBean> goodsList = (List<GoodsOrderBean>) getIntent().getSerializableExtra("goodsBuyList");
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("userCartFormList", goodsList);
            call = ApiClient.getInstance().getApi().getOrderInfo(buildRequestBody(maps));
        }

        call.enqueue(new ApiCallback(new OrderInfoSuccessCallback(this), new OrderInfoErrorCallback(this)));

        // Hands the call to the base class's pending-request bookkeeping under this name.
        addPendingRequest("getOrderInfo", call);
    }

    public final void showAddress(HarvestAddressBean addressBean) {
        // A null bean, or one without an id, shows the no-address layout and returns before
        // addressId is touched.
        if (addressBean == null || TextUtils.isEmpty(addressBean.getAddressId())) {
            addressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        addressId = addressBean.getAddressId();

        addressLayout.setVisibility(View.VISIBLE);
        noAddressLayout.setVisibility(View.GONE);

        // A defaultFlag of 1 shows the default-address badge; any other value hides it.
        if (addressBean.getDefaultFlag() == 1) {
            addressDefText.setVisibility(View.VISIBLE);
        } else {
            addressDefText.setVisibility(View.GONE);
        }

        // Province, city and area are joined with no separator.
        addressCityText.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea());
        addressDetailText.setText(addressBean.getAddressDetail());
        addressNameText.setText(addressBean.getConsigneeName());
        addressPhoneText.setText(addressBean.getConsigneePhone());
    }

    public final void showCouponCount() {
        // For example, a count of 3 shows "3张可用" in #EF0C00 bold, while 0 shows "暂无可用" in the hint
        // colour.
        if (couponCount > 0) {
            couponText.setText(couponCount + "张可用");
            couponText.setTextColor(Color.parseColor("#EF0C00"));
            couponText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            couponText.setTextColor(getResources().getColor(R.color.textHintColor));
            couponText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            couponText.setText("暂无可用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10:
                if (data != null) {
                    // Request 10 returns the chosen address in the "addressBean" extra. A null
                    // bean falls into showAddress's no-address branch.
                    HarvestAddressBean addressBean = (HarvestAddressBean) data.getSerializableExtra("addressBean");
                    showAddress(addressBean);
                }
                break;
            case 11:
                if (data != null) {
                    CouponBean couponBean = (CouponBean) data.getSerializableExtra("couponBean");
                    // Request 11 stores the coupon id and its reduction, marks the row as chosen
                    // and recomputes the totals. This path depends on orderInfo already being
                    // loaded.
                    userCouponId = couponBean.getUserCouponId();
                    couponSubMoney = couponBean.getSubMoney();
                    couponText.setText("已选择");
                    refreshMoney();
                }
                break;
            default:
                // do nothing
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HarvestAddressDeleteEvent event) {
        // The selection is cleared and the no-address layout shown only when the deleted id equals
        // the shown addressId. Other deletions change nothing.
        if (event != null) {
            if (TextUtils.equals(addressId, event.getAddressId())) {
                addressId = "";
                addressLayout.setVisibility(View.GONE);
                noAddressLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
