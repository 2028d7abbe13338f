/*
 * Binds each history entry's searchMsg into tv_search_msg of the row layout passed to the
 * constructor; BaseQuickAdapter calls convert once for each row it shows.
 */
package com.braberel.njk.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.ArticleSearchHistoryBean;

/**
 * The search history: one searched text a row.
 */
public class ArticleSearchHistoryAdapter extends BaseQuickAdapter<ArticleSearchHistoryBean.InformationBean, BaseViewHolder> {

    public ArticleSearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleSearchHistoryBean.InformationBean item) {
        ((TextView) helper.getView(R.id.tv_search_msg)).setText(item.searchMsg);
    }
}
