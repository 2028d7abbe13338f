/*
 * Binds articles to item_article rows: cover image, title, creation time and browse count, with
 * the time and count in the number font. The divider under a row is hidden for the last article,
 * so the list does not end with a trailing line.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.ArticleBean;

import shared.njk.app.image.ImageLoader;
import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter {

    public Context context;
    public List<ArticleBean> articles;

    public ArticleAdapter(Context context, List<ArticleBean> articles) {
        super(R.layout.item_article, articles);
        this.context = context;
        this.articles = articles;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        ArticleBean articleBean = (ArticleBean) item;
        ImageView ivArticle = helper.getView(R.id.iv_article_img);
        TextView tvArticleName = helper.getView(R.id.tv_article_name);
        TextView tvArticleTime = helper.getView(R.id.tv_article_time);
        TextView tvArticleLook = helper.getView(R.id.tv_article_look);
        View vArticleLine = helper.getView(R.id.v_article_line);
        // The divider is hidden on the row whose layout position equals the last index of
        // articles. For example, with 4 articles that is position 3.
        if (helper.getLayoutPosition() == (articles.size() - 1)) {
            vArticleLine.setVisibility(View.GONE);
        } else {
            vArticleLine.setVisibility(View.VISIBLE);
        }

        // Only the first cover image is shown. With an empty cover list, an empty URL is passed
        // along with the same def_7_5 placeholder and corner radius 5.
        if(articleBean.getCoverImgList().size()>0){
            ImageLoader.loadRoundImage(context, articleBean.getCoverImgList().get(0), ivArticle, 5, R.drawable.def_7_5);

        }else {
            ImageLoader.loadRoundImage(context, "",  ivArticle, 5, R.drawable.def_7_5);

        }

        tvArticleName.setText(articleBean.getResearchTitle());
        tvArticleTime.setText(articleBean.getCreateTime());
        ViewUtils.setNumberFont(context, tvArticleTime);
        tvArticleLook.setText(articleBean.getBrowseNum() + "");
        ViewUtils.setNumberFont(context, tvArticleLook);
    }

    @Override
    public int getItemCount() {
        // Header and footer layouts are added to the article count, so the base adapter's extra
        // rows are included.
        return articles.size() + getHeaderLayoutCount()+getFooterLayoutCount();
    }
}
