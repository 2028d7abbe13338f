/*
 * Binds each goods entry into the item_zone_goods row: a square image of the size given at
 * construction, with its top two corners rounded, above the goods name and brief introduction. The
 * list passed in goes both to the base adapter and into goodsList, and getItemCount counts
 * goodsList, so both must stay the same list for the counts and the bound rows to agree.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsListBean;

import shared.njk.app.image.ImageLoader;
import shared.njk.app.widget.RoundCornerTransform;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter {
    public Context context;
    public List<GoodsListBean> goodsList ;
    /**
     * Side length in pixels, applied to both the width and the height of every item image.
     */
    public int imageSize;

    @Override
    public int getItemCount() {
        // Headers and footers count as positions too; e.g. 6 goods with one header and no footer
        // give 7.
        return goodsList.size() + getHeaderLayoutCount() +getFooterLayoutCount();
    }

    public GoodsAdapter(Context context, List<GoodsListBean> goodsList, int imageSize) {
        super(R.layout.item_zone_goods, goodsList);
        this.context = context;
        this.goodsList = goodsList;
        this.imageSize = imageSize;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GoodsListBean goods= (GoodsListBean) item;
        ImageView imageView = helper.getView(R.id.iv_item_zone_goods);
        // Resets the row root to wrap_content both ways so the row takes the size of the image set
        // just below.
        helper.getView(R.id.ll_item_zone_goods).setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize,imageSize));
        ImageLoader.loadCornerImage(context,goods.getMainImg(),imageView,5, R.drawable.def_1_1,RoundCornerTransform.CornerType.TOP_LEFT_TOP_RIGHT);
        TextView name = helper.getView(R.id.iv_item_zone_name);
        TextView content = helper.getView(R.id.iv_item_zone_content);
        name.setText(goods.getGoodsName());
        content.setText(goods.getBriefIntroduction());

    }


}
