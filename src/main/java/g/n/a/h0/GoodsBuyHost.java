/*
 * Builds a full-screen popup for one goods. The count changes made in the adapter and confirm work
 * through the shared skuList. The adapter changes each SKU's count and calls onClick to redraw its
 * row. The confirm button reads those counts, builds a GoodsBuyBean typed by buyNow, closes the
 * popup and hands it to the listener. Nothing is sent to the server here; the listener decides
 * what a cart addition or a purchase does.
 */
package g.n.a.h0;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.adapter.GoodsBuyAdapter;
import com.braberel.njk.bean.GoodsActiveBean;
import com.braberel.njk.bean.GoodsBuyBean;
import com.braberel.njk.bean.GoodsBuyGoodsBean;
import com.braberel.njk.bean.GoodsSkuBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import shared.app.core.listener.GoodsSkuListener;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The buy window of a goods: every SKU with its price, its activities and a count to choose. Its
 * button hands the chosen counts (SKUs left at 0 are left out) to the listener, as a cart addition
 * or, when buyNow, as a purchase, and the counts start again from 0; with nothing chosen it only
 * says so.
 */
public class GoodsBuyHost extends PopupWindow implements GoodsSkuListener {
    /**
     * The values put into GoodsBuyBean.type: 1 for adding to the cart, 2 for buying now.
     */
    public static final int TYPE_CART = 1;
    public static final int TYPE_BUY = 2;

    public interface OnBuyListener {
        void onBuy(GoodsBuyBean buy);
    }

    public final Context context;
    public final List<GoodsSkuBean> skuList;
    public final boolean buyNow;
    public final OnBuyListener listener;
    public final GoodsBuyAdapter adapter;

    public GoodsBuyHost(IWXAPI wxApi, Handler handler, Context context, String goodsName, List<GoodsSkuBean> skuList,
                        List<GoodsActiveBean> activeList, boolean buyNow, OnBuyListener listener) {
        super(View.inflate(context, R.layout.pop_goods_buy, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.skuList = skuList;
        this.buyNow = buyNow;
        this.listener = listener;
        // A transparent background, so only the inflated layout decides what shows around the
        // sheet.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_goods_buy_name)).setText(goodsName);
        view.findViewById(R.id.iv_goods_buy_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.rv_goods_buy);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the same skuList that confirm reads counts from.
        adapter = new GoodsBuyAdapter(this, context, skuList, this);
        recyclerView.setAdapter(adapter);
        TextView confirm = view.findViewById(R.id.tv_goods_buy_confirm);
        confirm.setText(buyNow ? R.string.buy_now : R.string.add_to_cart);
        confirm.setOnClickListener(v -> confirm());
    }

    public void confirm() {
        ArrayList<GoodsBuyGoodsBean> goodsBeans = new ArrayList<>();
        for (GoodsSkuBean sku : skuList) {
            // For example, counts 2, 0 and 1 give two beans with cartBuyNum 2 and 1, and every
            // count ends at 0. With no count above 0 the loop resets nothing, so the toast path
            // keeps the choices as they were.
            if (sku.getCurrectNum() > 0) {
                GoodsBuyGoodsBean goods = new GoodsBuyGoodsBean();
                goods.setGoodsId(sku.getGoodsId());
                goods.setGoodsSkuId(sku.getSkuId());
                goods.setCartBuyNum(sku.getCurrectNum());
                goodsBeans.add(goods);
                sku.setCurrectNum(0);
            }
        }
        if (goodsBeans.isEmpty()) {
            ViewUtils.showToast(context, "请选择购买数量");
            return;
        }
        GoodsBuyBean buy = new GoodsBuyBean();
        buy.setType(buyNow ? TYPE_BUY : TYPE_CART);
        buy.setGoodsBeans(goodsBeans);
        // Dismissing before the listener call closes the popup even if onBuy opens another screen.
        // The reset counts mean a later opening starts from 0.
        dismiss();
        listener.onBuy(buy);
    }

    /**
     * A SKU's count has changed: its row is drawn again.
     */
    @Override
    public void onClick(int position) {
        adapter.notifyItemChanged(position);
    }
}
