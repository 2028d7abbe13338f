/*
 * Binds the views once in initView and gives each entry a tap that starts its screen. loadData
 * then sends three separate requests: user info, unread message counts, and a one-row coupon page.
 * Their callbacks fill the texts and badge, and any failure goes to showError as a toast. Each
 * resume after the first runs loadData again. userInfo is shared between the user-info callback
 * and the balance tap.
 */
package app.main.core.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.activity.integral.IntegralSignActivity;
import com.braberel.njk.activity.my.BalanceActivity;
import com.braberel.njk.activity.my.BillDetailListActivity;
import com.braberel.njk.activity.my.ContactCustomerActivity;
import com.braberel.njk.activity.my.CouponActivity;
import com.braberel.njk.activity.my.HarvestAddressActivity;
import com.braberel.njk.activity.my.MessageActivity;
import com.braberel.njk.activity.my.MyAskListActivity;
import com.braberel.njk.activity.my.MyCollectListActivity;
import com.braberel.njk.activity.my.MyLookListActivity;
import com.braberel.njk.activity.my.MySelfInfoActivity;
import com.braberel.njk.activity.my.SettingActivity;
import com.braberel.njk.activity.order.AllOrderActivity;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;

import app.common.core.base.BaseFragment;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

/**
 * 我的: the user's avatar and name, balance, points and usable coupons, the unread messages, and the
 * entries to the user's screens (orders by state, bills, questions, collections, viewed questions,
 * service, addresses, settings). Everything shown is asked for again each time the tab comes back.
 */
public class MineFragment extends BaseFragment {
    /**
     * Bound in initView and written by the loadData callbacks, so initView must run before any
     * answer arrives.
     */
    public ImageView headImage;
    public TextView nameText, balanceText, integralText, couponText, messageNumText;
    /**
     * Last parsed user info. It stays null until one answer parses, and a failed parse keeps the
     * previous value.
     */
    public UserInfoBean userInfo;
    /**
     * False during the first onResume, so that resume skips loadData; every later resume reloads
     * all three requests.
     */
    public boolean shown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View rootView) {
        headImage = rootView.findViewById(R.id.iv_mine_head);
        nameText = rootView.findViewById(R.id.tv_mine_name);
        balanceText = rootView.findViewById(R.id.tv_mine_balance);
        integralText = rootView.findViewById(R.id.tv_mine_integral);
        couponText = rootView.findViewById(R.id.tv_mine_coupon);
        messageNumText = rootView.findViewById(R.id.tv_mine_message_num);
        open(headImage, MySelfInfoActivity.class);
        open(nameText, MySelfInfoActivity.class);
        open(rootView.findViewById(R.id.tv_mine_setting), SettingActivity.class);
        open(rootView.findViewById(R.id.tv_mine_message), MessageActivity.class);
        open(integralText, IntegralSignActivity.class);
        open(couponText, CouponActivity.class);
        open(rootView.findViewById(R.id.tv_mine_bill), BillDetailListActivity.class);
        open(rootView.findViewById(R.id.tv_mine_ask), MyAskListActivity.class);
        open(rootView.findViewById(R.id.tv_mine_collect), MyCollectListActivity.class);
        open(rootView.findViewById(R.id.tv_mine_look), MyLookListActivity.class);
        open(rootView.findViewById(R.id.tv_mine_service), ContactCustomerActivity.class);
        open(rootView.findViewById(R.id.tv_mine_address), HarvestAddressActivity.class);
        // The usable balance goes along as the "balance" extra. Before any user info has loaded it
        // is 0.
        balanceText.setOnClickListener(view -> startActivity(new Intent(context, BalanceActivity.class)
                .putExtra("balance", userInfo == null ? 0 : userInfo.getBalanceUsableAll())));
        // The tab's index becomes the "type" extra: all 0, pay 1, receive 2, complete 3.
        int[] orderTabs = {R.id.tv_mine_order_all, R.id.tv_mine_order_pay, R.id.tv_mine_order_receive, R.id.tv_mine_order_complete};
        for (int i = 0; i < orderTabs.length; i++) {
            // Copied into an effectively final local so each lambda captures its own index.
            int type = i;
            rootView.findViewById(orderTabs[i]).setOnClickListener(view ->
                    startActivity(new Intent(context, AllOrderActivity.class).putExtra("type", type)));
        }
    }

    /**
     * Starts the given screen on tap, with no extras.
     */
    public void open(View entry, Class<?> screen) {
        entry.setOnClickListener(view -> startActivity(new Intent(context, screen)));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown) {
            loadData();
        }
        shown = true;
    }

    @Override
    public void loadData() {
        Call<String> userCall = ApiClient.getInstance().getApi().getUserInfo();
        userCall.enqueue(new ApiCallback<>(body -> {
            try {
                // If readMap throws, the error is toasted and the views keep their old texts.
                userInfo = new Gson().fromJson(ApiClient.readMap(body), UserInfoBean.class);
            } catch (IOException e) {
                showError(e);
                return;
            }
            ImageLoader.loadHeadImage(context, userInfo.getAvatar(), headImage, R.drawable.def_head);
            nameText.setText(userInfo.getNickName());
            // Adding "" turns the number into the string argument the format resource is given.
            balanceText.setText(getString(R.string.mine_balance, userInfo.getBalanceUsableAll() + ""));
            integralText.setText(getString(R.string.mine_integral, userInfo.getIntegralUsable() + ""));
        }, this::showError));
        // Each of the three calls is registered with addCall under its own name.
        addCall("getUserInfo", userCall);

        Call<String> msgCall = ApiClient.getInstance().getApi().getUserMsgNum();
        msgCall.enqueue(new ApiCallback<>(body -> {
            JsonObject num;
            try {
                num = ApiClient.readMap(body);
            } catch (IOException e) {
                showError(e);
                return;
            }
            // The badge shows systemNum plus myNum; for example 2 and 3 show 5, and a sum of 0
            // hides the badge.
            int unread = num.get("systemNum").getAsInt() + num.get("myNum").getAsInt();
            messageNumText.setText(String.valueOf(unread));
            messageNumText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }, this::showError));
        addCall("getUserMsgNum", msgCall);

        // Page 1 of size 1 with couponFlag 1 is enough, because only the answer's "counts" field
        // is read.
        HashMap<String, Object> map = new HashMap<>();
        map.put("couponFlag", 1);
        map.put("pageNum", 1);
        map.put("pageSize", 1);
        Call<String> couponCall = ApiClient.getInstance().getApi()
                .requestByUrl("getUserCouponList", ((BaseActivity) getActivity()).buildRequestBody(map));
        couponCall.enqueue(new ApiCallback<>(body -> {
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            // Any status other than 1 leaves the coupon text unchanged and shows nothing.
            if (answer.get("status").getAsInt() == 1) {
                couponText.setText(getString(R.string.mine_coupon, answer.get("counts").getAsString()));
            }
        }, this::showError));
        addCall("getUserCouponList", couponCall);
    }

    public void showError(Throwable throwable) {
        ViewUtils.showToast(context, throwable.getMessage());
    }
}
