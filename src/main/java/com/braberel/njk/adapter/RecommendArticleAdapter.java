/*
 * Fills article rows from a list of ShopYjsxq.ArticleListBean held by reference, so changes to
 * that list show after notifyDataSetChanged. Rows are recycled through convertView. Each bind sets
 * every view, so no value carries over from the article a row showed before.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.bean.ShopYjsxq;
import com.braberel.njk.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The articles recommended under a post: cover, title, time and views, one row each.
 */
public class RecommendArticleAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShopYjsxq.ArticleListBean> list;

    public RecommendArticleAdapter(Context context, List<ShopYjsxq.ArticleListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent and false takes the parent's layout params without attaching
        // the row; the list adds the row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.article_list_item, parent, false);
        ShopYjsxq.ArticleListBean article = list.get(position);
        Glide.with(context).load(article.getCoverImg()).into((ImageView) view.findViewById(R.id.iv_article_item));
        ((TextView) view.findViewById(R.id.iv_article_item_title)).setText(article.getSubject());
        ((TextView) view.findViewById(R.id.iv_article_item_date)).setText(CommonUtils.getTimeStr1(article.getRecoverDate()));
        ((TextView) view.findViewById(R.id.iv_article_views)).setText(article.getClickViews() + "");
        return view;
    }
}
