/*
 * Feeds a list view from a list of rows, each row a list of goods beans laid into the fixed cell
 * slots of one inflated layout. getView reuses a recycled row view when one is passed, then walks
 * the slots in order. A slot with a goods gets its rounded image, its name and a click that starts
 * the detail screen with its goodsId; a slot past the row's size is hidden. The three id arrays
 * are read together, so slot i uses CELLS[i], IMAGES[i] and NAMES[i].
 */
package shared.app.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.bean.GoodsListBean;

import java.util.List;

import shared.njk.app.image.ImageLoader;

/**
 * The rows of a shop section, each one goods or two side by side; a tap on a goods opens its
 * detail.
 */
public class HomeGoodsRowAdapter extends BaseAdapter {
    /**
     * Parallel arrays with one entry per slot; CELLS.length sets how many goods a row can show, so
     * a row with more goods than slots shows only the first ones.
     */
    public static final int[] CELLS = {R.id.ll_home_goods_row_1, R.id.ll_home_goods_row_2};
    public static final int[] IMAGES = {R.id.iv_home_goods_row_1, R.id.iv_home_goods_row_2};
    public static final int[] NAMES = {R.id.tv_home_goods_row_1, R.id.tv_home_goods_row_2};

    public final Context context;
    /**
     * Kept by reference; getCount reads its size on each call, so changes appear once the adapter
     * is notified.
     */
    public final List<List<GoodsListBean>> rows;

    public HomeGoodsRowAdapter(Context context, List<List<GoodsListBean>> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view still carries the previous row's visibility, texts and click listeners;
        // the loop below resets each slot it fills and hides the rest.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_home_goods_row, null);
        List<GoodsListBean> row = rows.get(position);
        for (int i = 0; i < CELLS.length; i++) {
            View cell = view.findViewById(CELLS[i]);
            // INVISIBLE keeps the hidden slot's space in the layout, unlike GONE; for a row of one
            // goods, slot 0 shows it and slot 1 is hidden.
            cell.setVisibility(i < row.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < row.size()) {
                GoodsListBean goods = row.get(i);
                ImageLoader.loadRoundImage(context, goods.getMainImg(), (ImageView) view.findViewById(IMAGES[i]), 5, R.drawable.def_1_1);
                ((TextView) view.findViewById(NAMES[i])).setText(goods.getGoodsName());
                // The lambda captures this slot's goods, so each cell opens the goods it showed at
                // bind time; binding again replaces the listener.
                cell.setOnClickListener(v -> context.startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("goodsId", goods.getGoodsId())));
            }
        }
        return view;
    }
}
