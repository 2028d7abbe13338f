/*
 * Binds each article item of a list page into the layout given to the constructor. That layout
 * must include the four view ids used in convert.
 */
package com.braberel.njk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.ArticlePageBean;
import com.braberel.njk.util.CommonUtils;

/**
 * A page of articles as the old service lists them: cover, title, date and views.
 */
public class ArticlePageAdapter extends BaseQuickAdapter<ArticlePageBean.InformationBean.ListBean, BaseViewHolder> {

    public ArticlePageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlePageBean.InformationBean.ListBean item) {
        // Glide loads the cover by its address into the row's image. clickViews is shown with a
        // suffix, so 120 reads 120次浏览.
        Glide.with(mContext).load(item.coverImg).into((ImageView) helper.getView(R.id.iv_article_item));
        ((TextView) helper.getView(R.id.iv_article_item_title)).setText(item.subject);
        ((TextView) helper.getView(R.id.iv_article_item_date)).setText(CommonUtils.getTimeStr1(item.recoverDate));
        ((TextView) helper.getView(R.id.iv_article_views)).setText(item.clickViews + "次浏览");
    }
}
