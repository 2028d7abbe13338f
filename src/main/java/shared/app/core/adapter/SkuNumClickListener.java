/*
 * Lets the buyer type a SKU row's count. A click finds the row's SKU by the holder's layout
 * position and opens askCount with its current count; the confirmed number is checked against the
 * stock and, when accepted, stored on the SKU and reported to the adapter's listener. askCount is
 * static and keeps no state, so the SKU check lives in the callback passed to it.
 */
package shared.app.core.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.braberel.njk.adapter.GoodsBuyAdapter;
import com.braberel.njk.bean.GoodsSkuBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.function.IntConsumer;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The row's count typed in; a count over the SKU's stock is refused.
 */
public class SkuNumClickListener implements View.OnClickListener {
    public final GoodsBuyAdapter adapter;
    public final BaseViewHolder helper;

    public SkuNumClickListener(GoodsBuyAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // The SKU is captured at click time, so the callback changes that object even if the list
        // moves while the dialog is open.
        int position = helper.getLayoutPosition();
        GoodsSkuBean sku = adapter.skuList.get(position);
        askCount(adapter.context, sku.getCurrectNum(), count -> {
            // A null stock skips the check; with stock 10, typing 11 is refused and the count
            // stays. Nothing here sets a lower bound, so 0 is accepted.
            if (sku.getSkuStockNum() != null && count > sku.getSkuStockNum()) {
                ViewUtils.showToast(adapter.context, "库存不足");
                return;
            }
            sku.setCurrectNum(count);
            adapter.listener.onClick(position);
        });
    }

    /**
     * A dialog to type a count (current shown first); onCount gets it when confirmed, not when
     * left empty or too large for an int.
     */
    public static AlertDialog askCount(Context context, int current, IntConsumer onCount) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(current));
        return new AlertDialog.Builder(context).setTitle("购买数量").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Blank input closes the dialog without a callback, and so does a number too
                    // long for an int, such as 99999999999, through the caught
                    // NumberFormatException.
                    if (!text.isEmpty()) {
                        int count;
                        try {
                            count = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        onCount.accept(count);
                    }
                }).show();
    }
}
