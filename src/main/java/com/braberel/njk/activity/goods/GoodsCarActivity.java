/*
 * Shows the shopping cart as a header above a two-column grid of recommended goods, with a bottom
 * bar for the number of selected lines, the total and the discount. loadData fetches the cart and
 * loadRecommendGoods fetches a page of recommendations; both results go to callback classes that
 * receive this activity. recalculateTotal reads cartSkuList and activeList, so both must be set
 * before it runs. editCart sends either a selection toggle or a new quantity for one line.
 * checkAll runs editCart for each line that needs to change. A ShopCarEvent flagged as an add
 * reloads the cart.
 */
package com.braberel.njk.activity.goods;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsAdapter;
import com.braberel.njk.adapter.GoodsCarAdapter;
import com.braberel.njk.base.BaseLoadActivity;
import com.braberel.njk.bean.GoodsActiveBean;
import com.braberel.njk.bean.GoodsListBean;
import com.braberel.njk.bean.GoodsPriceBean;
import com.braberel.njk.bean.GoodsSkuBean;
import com.braberel.njk.event.ShopCarEvent;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import app.main.core.ui.goods.CartListErrorCallback;
import app.main.core.ui.goods.CartListSuccessCallback;
import app.main.core.ui.goods.EditCartErrorCallback;
import app.main.core.ui.goods.EditCartSuccessCallback;
import app.main.core.ui.goods.GoodsCarAddClickListener;
import app.main.core.ui.goods.GoodsCarConfirmClickListener;
import app.main.core.ui.goods.GoodsCarItemClickListener;
import app.main.core.ui.goods.RecommendGoodsErrorCallback;
import app.main.core.ui.goods.RecommendGoodsSuccessCallback;
import app.main.core.util.UserManager;
import g.n.a.j0.GridSpacingDecoration;
import retrofit2.Call;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCarActivity extends BaseLoadActivity {

    public LinearLayout bottomLayout;

    public TextView allNumText;
    public TextView allPriceText;
    public LinearLayout allPreLayout;
    public TextView allPreText;
    public LinearLayout allCheckLayout;
    public ImageView allCheckIcon;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GoodsAdapter goodsAdapter;
    /**
     * Sent unchanged with each recommendation request. Paging starts at page 1 with 10 items per
     * page.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Handed to GoodsAdapter at construction. The field is final, so the list object never
     * changes.
     */
    public final List<GoodsListBean> recommendList = new ArrayList<>();

    public RecyclerView carRecycler;
    public GoodsCarAdapter carAdapter;
    /**
     * Stays null until assigned outside this file. checkAll tolerates null, but recalculateTotal,
     * updateAllCheck and editCart index into it directly.
     */
    public List<GoodsSkuBean> cartSkuList;
    /**
     * Promotions applied in recalculateTotal. Only activity types 6 and 7 affect the totals.
     */
    public List<GoodsActiveBean> activeList;
    public LinearLayout noDataLayout;
    public TextView tipText;
    public Dialog dialog;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.activity_goods_car, null);
        contentView.addView(view);

        // These lookups go through the activity and work only because the inflated view was added
        // to contentView just before.
        allNumText = findViewById(R.id.tv_goods_car_all_num);
        allPriceText = findViewById(R.id.tv_goods_car_all_price);
        allPreLayout = findViewById(R.id.ll_goods_car_all_pre);
        allPreText = findViewById(R.id.tv_goods_car_all_pre);
        allCheckLayout = findViewById(R.id.ll_goods_car_all_check);
        allCheckIcon = findViewById(R.id.iv_goods_car_all_check);
        allCheckLayout.setOnClickListener(v -> checkAll());
        findViewById(R.id.tv_goods_car_confirm).setOnClickListener(new GoodsCarConfirmClickListener(this));

        topLine.setVisibility(View.GONE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        titleView.setText("购物车");

        // The cart list, the empty-cart layout and the tip live in this header, so the cart
        // scrolls together with the recommendation grid below it.
        View headView = View.inflate(context, R.layout.activity_goods_car_head, null);
        carRecycler = headView.findViewById(R.id.rv_goods_car);
        noDataLayout = headView.findViewById(R.id.ll_goods_car_no_data);
        tipText = headView.findViewById(R.id.tv_goods_car_tip);
        headView.findViewById(R.id.tv_goods_car_add).setOnClickListener(new GoodsCarAddClickListener(this));

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        bottomLayout = view.findViewById(R.id.ll_goods_car_bottom);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        int screenWidth = ViewUtils.getScreenWidth(context);
        int itemWidth = GlideUtils.getItemWidth(context, 40.0F, screenWidth, 2);
        goodsAdapter = new GoodsAdapter(context, recommendList, itemWidth);
        goodsAdapter.setHeaderView(headView);
        // setHeaderView must run first so that getHeaderLayoutCount includes the cart header when
        // it is passed to the 10 dp, two-column spacing decoration.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(context, 10.0F), 2, goodsAdapter.getHeaderLayoutCount()));
        goodsAdapter.setOnItemClickListener(new GoodsCarItemClickListener(this));
        recyclerView.setAdapter(goodsAdapter);
        loadRecommendGoods();
    }

    /**
     * Recomputes line prices, the selected total and the promotion discount, then writes them into
     * the bottom bar.
     */
    public final void recalculateTotal() {
        BigDecimal sumPrice = new BigDecimal(0);
        BigDecimal pre = new BigDecimal(0);
        int sum = 0;
        // For each line, the price tier whose minNum to maxNum range contains cartBuyNum sets the
        // unit price. If several tiers match, the last one wins; if none match, the old price
        // stays. Example: tiers 1–9 at 5.00 and 10–99 at 4.50 with 12 bought give a price of 4.50.
        for (int i = 0; i < cartSkuList.size(); i++) {
            List<GoodsPriceBean> priceBeans = cartSkuList.get(i).getPriceList();
            for (int j = 0; j < priceBeans.size(); j++) {
                if (priceBeans.get(j).getMinNum() <= cartSkuList.get(i).getCartBuyNum() && priceBeans.get(j).getMaxNum() >= cartSkuList.get(i).getCartBuyNum()) {
                    cartSkuList.get(i).setPrice(priceBeans.get(j).getPrice());
                }
            }
            // Only lines with selectFlag 1 count. sum counts lines, not units, so 12 units of one
            // line add 1 to sum and 54.00 to the total in the example above.
            if (cartSkuList.get(i).getSelectFlag() == 1) {
                sum = sum + 1;
                sumPrice = sumPrice.add(cartSkuList.get(i).getPrice().multiply(new BigDecimal(cartSkuList.get(i).getCartBuyNum())));
            }
        }
        for (int i = 0; i < activeList.size(); i++) {
            BigDecimal actSum = new BigDecimal(0);
            //达到门槛减一次
            if (activeList.get(i).getActivityTypeId() == 6) {
                for (int j = 0; j < cartSkuList.size(); j++) {
                    if (TextUtils.equals(activeList.get(i).getSkuId(), cartSkuList.get(j).getGoodsSkuId()) || TextUtils.equals(activeList.get(i).getSplicingSkuId(), cartSkuList.get(j).getGoodsSkuId())) {
                        if (cartSkuList.get(j).getSelectFlag() == 1) {
                            actSum = actSum.add(cartSkuList.get(j).getPrice().multiply(new BigDecimal(cartSkuList.get(j).getCartBuyNum())));
                        }
                    }
                }
                if (activeList.get(i).getThresholdOne().compareTo(actSum) <= 0) {
                    pre = pre.add(activeList.get(i).getThresholdTwo());
                    sumPrice = sumPrice.subtract(activeList.get(i).getThresholdTwo());
                }
                //每满一次门槛减一次
            } else if (activeList.get(i).getActivityTypeId() == 7) {
                for (int j = 0; j < cartSkuList.size(); j++) {
                    if (TextUtils.equals(activeList.get(i).getSkuId(), cartSkuList.get(j).getGoodsSkuId()) || TextUtils.equals(activeList.get(i).getSplicingSkuId(), cartSkuList.get(j).getGoodsSkuId())) {
                        if (cartSkuList.get(j).getSelectFlag() == 1) {
                            actSum = actSum.add(cartSkuList.get(j).getPrice().multiply(new BigDecimal(cartSkuList.get(j).getCartBuyNum())));
                        }
                    }
                }
                if (activeList.get(i).getThresholdOne().compareTo(actSum) <= 0) {
                    // Type 7 takes thresholdTwo off for each full threshold reached. Both values
                    // are cut to whole numbers before dividing. Example: threshold 100, reduction
                    // 10, matched 250.80 gives 250 / 100 = 2 times, so 20 off.
                    long timesReached = actSum.longValue() / activeList.get(i).getThresholdOne().longValue();
                    pre = pre.add(activeList.get(i).getThresholdTwo().multiply(new BigDecimal(timesReached)));
                    sumPrice = sumPrice.subtract(activeList.get(i).getThresholdTwo().multiply(new BigDecimal(timesReached)));
                }
            }
        }
        // The total is shown as " ¥" followed by the price, with only the integer part enlarged to
        // 18 sp and bold. Example: "123.50" gets "123" styled and ".50" left at the normal size; a
        // value without a point is styled whole.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spanRmb = new SpannableString("");
        spanRmb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spanRmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spanRmb);
        stringBuilder.append(" ¥");
        String sumPriceStr = sumPrice + "";
        SpannableString spanPrice = new SpannableString(sumPriceStr);
        String[] priceParts = sumPriceStr.split("\\.");
        int textSizeIntegerPart = ViewUtils.sp2px(context, 18.0F);
        spanPrice.setSpan(new AbsoluteSizeSpan(textSizeIntegerPart), 0, priceParts[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, priceParts[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spanPrice);
        allNumText.setText(sum + "");
        ViewUtils.setNumberFont(context, allNumText);
        allPriceText.setText(stringBuilder);
        ViewUtils.setNumberFont(context, allPriceText);
        // The discount row is visible only when some promotion applied.
        allPreLayout.setVisibility(pre.compareTo(new BigDecimal(0)) > 0 ? View.VISIBLE : View.GONE);
        allPreText.setText("¥" + pre);
        ViewUtils.setNumberFont(context, allPreText);
    }

    /**
     * 编辑购物车
     */
    public final void editCart(int pos, boolean isCheck, int buyNum) {
        // With isCheck true, selectFlag is sent flipped (0 becomes 1, anything else becomes 0) and
        // buyNum is ignored. Otherwise buyNum is sent as cartBuyNum. pos must be a valid index
        // into cartSkuList, and the success callback receives isCheck, pos and buyNum.
        HashMap<String, Object> params = GlideUtils.createParams(UserManager.getInstance(), context);
        params.put("cartGoodsId", cartSkuList.get(pos).getCartGoodsId());
        params.put("goodsId", cartSkuList.get(pos).getGoodsId());
        params.put("goodsSkuId", cartSkuList.get(pos).getGoodsSkuId());
        params.put(isCheck ? "selectFlag" : "cartBuyNum", isCheck ? (cartSkuList.get(pos).getSelectFlag() == 0 ? 1 : 0) : buyNum);
        Call<String> apiCall = ApiClient.getInstance().getApiService().editCart(buildRequestBody(params));
        apiCall.enqueue(new ApiCallback(new EditCartSuccessCallback(GoodsCarActivity.this, isCheck, pos, buyNum), new EditCartErrorCallback(GoodsCarActivity.this)));
        // Every edit registers under the same key "editCart", including the several calls made in
        // one checkAll.
        addPendingRequest("editCart", apiCall);
    }

    @Override
    public void loadData() {
        Call<String> apiCall = ApiClient.getInstance().getApiService().getCartList();
        apiCall.enqueue(new ApiCallback(new CartListSuccessCallback(GoodsCarActivity.this), new CartListErrorCallback(GoodsCarActivity.this)));
        // Registers the call with the base activity under the key "getCartList".
        addPendingRequest("getCartList", apiCall);
    }

    public final void loadRecommendGoods() {
        // Requests the page given by pageNum and pageSize.
        Call<String> apiCall = ApiClient.getInstance().getApiService().getRecommendGoodsList("", pageNum, pageSize);
        apiCall.enqueue(new ApiCallback(new RecommendGoodsSuccessCallback(GoodsCarActivity.this), new RecommendGoodsErrorCallback(GoodsCarActivity.this)));
        addPendingRequest("getRecommendGoodsList", apiCall);
    }

    public final void updateAllCheck() {
        // The icon shows as fully checked when no line has selectFlag 0, which includes an empty
        // cart.
        boolean isAll = true;
        for (int i = 0; i < cartSkuList.size(); i++) {
            if (cartSkuList.get(i).getSelectFlag() == 0) {
                isAll = false;
            }
        }
        allCheckIcon.setImageDrawable(getDrawable(isAll ? R.drawable.check_red : R.drawable.uncheck));
    }

    /**
     * 全选: selects every line, or unselects them all when all are selected, each through the same
     * edit as its own check box.
     */
    public final void checkAll() {
        if (cartSkuList == null) {
            return;
        }
        // For an empty list isAll stays true, and the loop below sends nothing.
        boolean isAll = true;
        for (int i = 0; i < cartSkuList.size(); i++) {
            isAll &= cartSkuList.get(i).getSelectFlag() != 0;
        }
        for (int i = 0; i < cartSkuList.size(); i++) {
            // When all lines are selected, every line is toggled off. Otherwise only the
            // unselected lines are toggled on. Example: flags [1, 0, 1] give isAll false, so only
            // index 1 is sent.
            if ((cartSkuList.get(i).getSelectFlag() != 0) == isAll) {
                editCart(i, true, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopCarEvent shopCarEvent) {
        if (shopCarEvent != null) {
            if (shopCarEvent.isAdd()) {
                loadData();
            }
        }
    }

}
