/*
 * Shows mixed community search results in one RecyclerView and picks each row's layout from the
 * entry's source type. getViewType reads getSourceType from the CommunitySearchResultBean. The
 * three inner providers claim type 1 (question), type 2 (article) and type 3 (pest). Each
 * provider's convert pulls its own sub-object out of the bean and fills its views. The providers
 * are inner classes, so they use the outer context field for image loading, screen metrics and
 * number fonts.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braberel.njk.R;
import com.braberel.njk.bean.ArticleBean;
import com.braberel.njk.bean.CommunitySearchResultBean;
import com.braberel.njk.bean.PestBean;
import com.braberel.njk.bean.QuestionBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

/**
 * 社区搜索结果
 */
public class CommunitySearchResultAdapter1 extends MultipleItemRvAdapter {
    public Context context;
    /**
     * This is the same list object passed to super, so the count below stays in step with the data
     * the base adapter binds.
     */
    public List<CommunitySearchResultBean> results;

    public CommunitySearchResultAdapter1(Context context, List<CommunitySearchResultBean> results) {
        super(results);
        this.results = results;
        this.context = context;
        // This runs last in the constructor. In this adapter library it sets up mProviderDelegate
        // and calls registerItemProvider, so the providers are not registered before this line.
        finishInitialize();
    }

    @Override
    public int getViewType(Object entity) {
        // Only the values 1, 2 and 3 match a registered provider.
        return ((CommunitySearchResultBean) entity).getSourceType();
    }

    @Override
    public int getItemCount() {
        // Header and footer counts are added to the result count, so rows stay aligned when the
        // base adapter adds those views.
        return results.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new QuestionItemProvider());
        mProviderDelegate.registerProvider(new ArticleItemProvider());
        mProviderDelegate.registerProvider(new PestItemProvider());
    }

    public class QuestionItemProvider extends BaseItemProvider {

        @Override
        public int viewType() {
            return 1;
        }

        @Override
        public int layout() {
            return R.layout.item_question_community;
        }

        @Override
        public void convert(BaseViewHolder helper, Object data, int position) {
            QuestionBean question = ((CommunitySearchResultBean) data).getAppAskVO();
            ImageView zoneHead = helper.getView(R.id.iv_question_zone_img);
            ImageLoader.loadHeadImage(context, question.getUserAvatar(), zoneHead, R.drawable.def_head);

            TextView zoneName = helper.getView(R.id.tv_question_zone_name);
            zoneName.setText(question.getUserNickName());

            TextView zoneAddress = helper.getView(R.id.tv_question_zone_address);
            zoneAddress.setText(question.getAddress());

            TextView zoneTime = helper.getView(R.id.tv_question_zone_time);
            zoneTime.setText(question.getCreateTime());
            ViewUtils.setNumberFont(context, zoneTime);

            TextView zoneContent = helper.getView(R.id.tv_question_zone_content);
            zoneContent.setText(question.getAskContent());

            // 图片展示
            ImageView zoneImg1 = helper.getView(R.id.iv_question_zone_img_1);
            ImageView zoneImg2 = helper.getView(R.id.iv_question_zone_img_2);
            ImageView zoneImg3 = helper.getView(R.id.iv_question_zone_img_3);
            // size() is called on the image list directly, so the list must be non-null.
            List<String> imgList = question.getAskImgList();
            int imgHeight = 0;
            // The layout follows the image count. 0 hides all slots. 1 shows one
            // large image. 2 shows two. Every larger count shows three.
            if (imgList.size() == 0) {
                // 图片为空
                zoneImg1.setVisibility(View.GONE);
                zoneImg2.setVisibility(View.GONE);
                zoneImg3.setVisibility(View.GONE);
            } else if (imgList.size() == 1) {
                // 一行展示，单张大图
                zoneImg1.setVisibility(View.GONE);
                zoneImg2.setVisibility(View.GONE);
                zoneImg3.setVisibility(View.VISIBLE);

                // With one image, the base height is the screen width minus 50dp. For example, a
                // 1080px screen at density 3 gives 1080 - 150 = 930.
                imgHeight = ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 50f);
            } else if (imgList.size() == 2) {
                // 两张图
                zoneImg1.setVisibility(View.GONE);
                zoneImg2.setVisibility(View.VISIBLE);
                zoneImg3.setVisibility(View.VISIBLE);

                int itemWidth = ViewUtils.getScreenWidth(context);
                // With two images, GlideUtils.getItemWidth works out a column width from the
                // screen width, a 55dp allowance and 2 columns. That width becomes the base height
                // here.
                imgHeight = GlideUtils.getItemWidth(context, 55f, itemWidth, 2);
            } else {
                zoneImg1.setVisibility(View.VISIBLE);
                zoneImg2.setVisibility(View.VISIBLE);
                zoneImg3.setVisibility(View.VISIBLE);

                int itemWidth = ViewUtils.getScreenWidth(context);
                imgHeight = GlideUtils.getItemWidth(context, 60f, itemWidth, 3);
            }

            // The multiplication comes first, so integer truncation happens only once: 930 * 2 / 3
            // = 620. With no images the base stays 0, so the hidden slots get height 0.
            int gridImgHeight = imgHeight * 2 / 3;

            // A width of 0 with weight 1 makes the visible slots share the row width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, gridImgHeight);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, gridImgHeight);
            params.weight = 1;
            params.bottomMargin = ViewUtils.dp2px(context, 10);
            params.rightMargin = ViewUtils.dp2px(context, 5);
            params1.weight = 1;
            params1.bottomMargin = ViewUtils.dp2px(context, 10);
            zoneImg1.setLayoutParams(params);
            // The first two slots share one params object that has a 5dp right gap. The third slot
            // gets no right gap because it is the last visible slot in every case.
            zoneImg2.setLayoutParams(params);
            zoneImg3.setLayoutParams(params1);
            // Images fill from the right. One image goes to slot 3, and two images go to slots 2
            // and 3, which matches the visibility set above. When there are more than three
            // images, only the first three are loaded.
            if (imgList.size() >= 3) {
                ImageLoader.loadRoundImage(context, imgList.get(0), zoneImg1, 5, R.drawable.def_3_2);
                ImageLoader.loadRoundImage(context, imgList.get(1), zoneImg2, 5, R.drawable.def_3_2);
                ImageLoader.loadRoundImage(context, imgList.get(2), zoneImg3, 5, R.drawable.def_3_2);
            } else if (imgList.size() >= 2) {
                ImageLoader.loadRoundImage(context, imgList.get(0), zoneImg2, 5, R.drawable.def_3_2);
                ImageLoader.loadRoundImage(context, imgList.get(1), zoneImg3, 5, R.drawable.def_3_2);
            } else if (imgList.size() >= 1) {
                ImageLoader.loadRoundImage(context, imgList.get(0), zoneImg3, 5, R.drawable.def_3_2);
            }

            TextView zoneCommentNum = helper.getView(R.id.tv_question_zone_comment_num);
            TextView zoneLikeNum = helper.getView(R.id.tv_question_zone_like_num);
            TextView zoneShareNum = helper.getView(R.id.tv_question_zone_share_num);

            // A count of zero or less is shown as an empty string instead of 0. The like and share
            // counts below follow the same rule.
            zoneCommentNum.setText(question.getReplyNum() > 0 ? "" + question.getReplyNum() : "");
            ViewUtils.setNumberFont(context, zoneCommentNum);

            zoneLikeNum.setText(question.getLikeNum() > 0 ? "" + question.getLikeNum() : "");
            ViewUtils.setNumberFont(context, zoneLikeNum);

            zoneShareNum.setText(question.getShareNum() > 0 ? "" + question.getShareNum() : "");
            ViewUtils.setNumberFont(context, zoneShareNum);
        }
    }

    /**
     * Article rows (type 2) show the first cover image, the title, the creation time and the
     * browse count.
     */
    public class ArticleItemProvider extends BaseItemProvider {

        @Override
        public int viewType() {
            return 2;
        }

        @Override
        public int layout() {
            return R.layout.item_article_community;
        }

        @Override
        public void convert(BaseViewHolder helper, Object data, int position) {
            ArticleBean article = ((CommunitySearchResultBean) data).getAppResearchVO();

            ImageView articleImg = helper.getView(R.id.iv_article_img);
            TextView articleTitle = helper.getView(R.id.tv_article_name);
            TextView articleTime = helper.getView(R.id.tv_article_time);
            TextView articleLookNum = helper.getView(R.id.tv_article_look);

            // An empty cover list skips the image load. The list itself must be non-null.
            if (article.getCoverImgList().size() > 0) {
                ImageLoader.loadRoundImage(context, article.getCoverImgList().get(0), articleImg, 5, R.drawable.def_7_5);
            }
            articleTitle.setText(article.getResearchTitle());
            articleTime.setText(article.getCreateTime());
            ViewUtils.setNumberFont(context, articleTime);
            // Unlike the question counts, the browse count is shown even when it is zero.
            articleLookNum.setText("" + article.getBrowseNum());
            ViewUtils.setNumberFont(context, articleLookNum);
        }
    }

    /**
     * Pest rows (type 3) show the cover image, the gallery name, the virtual browse count, the
     * crop name and the synopsis.
     */
    public class PestItemProvider extends BaseItemProvider {

        @Override
        public int viewType() {
            return 3;
        }

        @Override
        public int layout() {
            return R.layout.item_pest_community;
        }

        @Override
        public void convert(BaseViewHolder helper, Object data, int position) {
            PestBean pest = ((CommunitySearchResultBean) data).getAppGalleryVO();
            ImageView pestImg = helper.getView(R.id.iv_pest_img);
            TextView pestTitle = helper.getView(R.id.tv_pest_title);
            TextView pestLook = helper.getView(R.id.tv_pest_look);
            TextView pestClass = helper.getView(R.id.tv_pest_class);
            TextView pestContent = helper.getView(R.id.tv_pest_content);

            ImageLoader.loadRoundImage(context, pest.getCoverImg(), pestImg, 5, R.drawable.def_7_5);
            pestTitle.setText(pest.getGalleryName());
            // The virtual browse count is shown as is, including zero, and it keeps the view's
            // default font.
            pestLook.setText(""+pest.getVirtualBrowseNum());
            pestClass.setText(pest.getCropName());
            pestContent.setText(pest.getSynopsis());
        }
    }
}
