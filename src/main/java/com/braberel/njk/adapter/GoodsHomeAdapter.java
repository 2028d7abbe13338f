/*
 * Binds each home section into the item_home_goods block: three header images picked by the
 * section type, and a non-scrolling list of goods rows. convert groups the section's goods into
 * rows of one or two and hands them to a new HomeGoodsRowAdapter on every bind. getItemCount adds
 * headers but not footers, and it counts homeGoodsList rather than the base adapter's data, so
 * both must be the same list.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsListBean;
import com.braberel.njk.bean.HomeGoodsListBean;
import com.braberel.njk.view.NoScrollListView;

import common.support.util.helper.GlideUtils;
import shared.app.core.adapter.HomeGoodsRowAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsHomeAdapter extends BaseQuickAdapter {
    public Context context;
    public List<HomeGoodsListBean> homeGoodsList;

    @Override
    public int getItemCount() {
        return homeGoodsList.size() + getHeaderLayoutCount();
    }

    public GoodsHomeAdapter(Context context, List<HomeGoodsListBean> homeGoodsList) {
        super(R.layout.item_home_goods, homeGoodsList);
        this.context = context;
        this.homeGoodsList = homeGoodsList;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        HomeGoodsListBean goods = (HomeGoodsListBean) item;
        ImageView imageView1 = helper.getView(R.id.iv_home_goods_title_1);
        ImageView imageView2 = helper.getView(R.id.iv_home_goods_title_2);
        ImageView imageView3 = helper.getView(R.id.iv_home_goods_title_3);
        NoScrollListView list = helper.getView(R.id.lv_home_goods_list);

        // Each inner list is one display row holding one or two goods.
        List<List<GoodsListBean>> rows = new ArrayList<>();

        //大图商品与下一个商品放在同一行
        for (int i = 0; i < goods.getGoodsListBeans().size(); i++) {
            List<GoodsListBean> rowGoods = new ArrayList<>();
            if (goods.getGoodsListBeans().get(i).getBigImg() == 0) {
                rowGoods.add(goods.getGoodsListBeans().get(i));
            } else {
                rowGoods.add(goods.getGoodsListBeans().get(i));
                if (goods.getGoodsListBeans().size() > i + 1) {
                    rowGoods.add(goods.getGoodsListBeans().get(i + 1));
                    i += 1;
                }
            }
            rows.add(rowGoods);
        }
        HomeGoodsRowAdapter homeGoodsRowAdapter = new HomeGoodsRowAdapter(context, rows);
        list.setAdapter(homeGoodsRowAdapter);
        // Types 1 to 5 each load a matching set of icon, text banner and icon. Any other type
        // leaves the three images untouched.
        if (goods.getType() == 1) {
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_new, imageView1);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_new_text, imageView2);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_new, imageView3);//设置图片
        }
        if (goods.getType() == 2) {
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_hot, imageView1);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_hot_text, imageView2);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_hot, imageView3);//设置图片
        }
        if (goods.getType() == 3) {
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_leaf, imageView1);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_leaf_text, imageView2);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_leaf, imageView3);//设置图片
        }
        if (goods.getType() == 4) {
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_root, imageView1);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_root_text, imageView2);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_root, imageView3);//设置图片
        }
        if (goods.getType() == 5) {
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_dis, imageView1);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_dis_text, imageView2);//设置图片
            GlideUtils.loadDrawable(context, R.drawable.home_goods_top_dis, imageView3);//设置图片
        }
    }


}
