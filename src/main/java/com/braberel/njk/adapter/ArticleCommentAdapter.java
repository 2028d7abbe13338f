/*
 * Binds first-level comments for ArticleDetailActivity: avatar, name, text, image grid, time,
 * reply count and like state. Each comment also gets a nested list of second-level replies, drawn
 * by the inner SecondCommentAdapter. When a comment's reply count exceeds the replies it carries,
 * a placeholder bean with isMore set to 1 is appended, and the inner adapter renders it as a
 * "点击查看更多" link. Reply-count and like taps go through child clicks, image taps through
 * CommentImageClickListener, and reply taps through SecondCommentClickListener.
 */
package com.braberel.njk.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.bean.GoodsPestCommentBean;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean;
import com.braberel.njk.view.NoScrollGridView;

import shared.app.core.adapter.CommentImageAdapter;
import shared.app.core.adapter.CommentImageClickListener;
import shared.app.core.adapter.SecondCommentClickListener;
import shared.njk.app.image.ImageLoader;
import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class ArticleCommentAdapter extends BaseQuickAdapter {
    public ArticleDetailActivity activity;
    public List<GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean> comments;

    /**
     * This size is passed to every CommentImageAdapter, so all comment grids use the same image
     * size.
     */
    public int imageSize;

    public ArticleCommentAdapter(ArticleDetailActivity activity, List<GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean> comments, int imageSize) {
        super(R.layout.item_question_detail_comment, comments);
        this.activity = activity;
        this.comments = comments;
        this.imageSize = imageSize;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean goodsPestCommentFirstBean = (GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean) item;
        ImageView ivPestCommentHead = helper.getView(R.id.iv_pest_comment_head);
        ImageLoader.loadHeadImage(activity, goodsPestCommentFirstBean.getUserAvatar(), ivPestCommentHead, R.drawable.def_head);
        TextView tvPestCommentName = helper.getView(R.id.tv_pest_comment_name);
        tvPestCommentName.setText(goodsPestCommentFirstBean.getUserNickName());
        final TextView tvPestCommentContent = helper.getView(R.id.tv_pest_comment_content);
        tvPestCommentContent.setText(goodsPestCommentFirstBean.getCommentContent());
        NoScrollGridView nsgvPestComment = helper.getView(R.id.nsgv_pest_comment);
        // A new image adapter is built on each bind because the holder may earlier have shown
        // another comment's images.
        nsgvPestComment.setAdapter(new CommentImageAdapter(goodsPestCommentFirstBean.getCommentImgList(), activity, imageSize));
        nsgvPestComment.setOnItemClickListener(new CommentImageClickListener(this, helper));
        TextView tvPestCommentTime = helper.getView(R.id.tv_pest_comment_time);
        tvPestCommentTime.setText(goodsPestCommentFirstBean.getCreateTime());
        TextView tvPestCommentNum = helper.getView(R.id.tv_pest_comment_num);
        tvPestCommentNum.setText(goodsPestCommentFirstBean.getRecoverNum() + "");
        TextView tvPestCommentLikeNum = helper.getView(R.id.tv_pest_comment_like_num);
        // These taps are registered as child clicks, so the owning screen decides what the reply
        // and like taps do.
        helper.addOnClickListener(R.id.tv_pest_comment_num);
        helper.addOnClickListener(R.id.tv_pest_comment_like_num);
        tvPestCommentLikeNum.setText(goodsPestCommentFirstBean.getLikeNum() + "");
        ViewUtils.setNumberFont(activity, tvPestCommentTime);
        ViewUtils.setNumberFont(activity, tvPestCommentNum);
        ViewUtils.setNumberFont(activity, tvPestCommentLikeNum);
        // Like status 0 gets the hint color and the question_unlike icon; any other value gets
        // base_color and question_like. Both branches set the color and the icon, so recycled rows
        // are reset.
        if (goodsPestCommentFirstBean.getLikeStatus() == 0) {
            tvPestCommentLikeNum.setTextColor(activity.getResources().getColor(R.color.textHintColor));
            tvPestCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_unlike, 0, 0, 0);

        } else {
            tvPestCommentLikeNum.setTextColor(activity.getResources().getColor(R.color.base_color));
            tvPestCommentLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_like, 0, 0, 0);

        }

        List<GoodsPestCommentBean> childrenCommentList = goodsPestCommentFirstBean.getChildrenCommentList();
        // A placeholder is added only when recoverNum is larger than the reply list and the list
        // is not empty. For example, recoverNum 5 with 3 replies gets a fourth, placeholder entry,
        // while 0 replies gets none.
        if (goodsPestCommentFirstBean.getRecoverNum() > childrenCommentList.size() && childrenCommentList.size() > 0) {
            // The placeholder goes into the bean's own list, so this check on the last entry stops
            // repeated binds from adding it again. For example, after the add the size is 4, which
            // is still below 5, but the last entry's isMore is 1, so nothing more is added.
            if(childrenCommentList.get(childrenCommentList.size() - 1).getIsMore()!=1) {
                GoodsPestCommentBean goodsPestCommentBean = new GoodsPestCommentBean();
                goodsPestCommentBean.setIsMore(1);
                childrenCommentList.add(goodsPestCommentBean);
            }
        }

        RecyclerView rvSecondComment = helper.getView(R.id.rv_second_comment);
        rvSecondComment.setLayoutManager(new LinearLayoutManager(activity));
        // The inner adapter receives the same list object, placeholder included. Its last-row
        // margin check therefore treats the placeholder as the last row.
        SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(childrenCommentList);
        rvSecondComment.setAdapter(secondCommentAdapter);
        secondCommentAdapter.setOnItemClickListener(new SecondCommentClickListener(this,helper, goodsPestCommentFirstBean));
    }

    /**
     * This inner class is non-static so it can reach the enclosing activity for colors and dp
     * conversion.
     */
    public class SecondCommentAdapter extends BaseQuickAdapter {

        public List<GoodsPestCommentBean> comments;

        public SecondCommentAdapter(List<GoodsPestCommentBean> comments) {
            super(R.layout.item_question_comment, comments);
            this.comments = comments;
        }

        @Override
        public void convert(final BaseViewHolder helper, Object item) {
            GoodsPestCommentBean comment = (GoodsPestCommentBean) item;
            TextView tvQuestionComment = helper.getView(R.id.tv_second_comment);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The placeholder bean carries no user data, so it gets only the colored link text.
            if (comment.getIsMore() == 1) {
                SpannableString spanComment = new SpannableString("点击查看更多");
                spanComment.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color)), 0, spanComment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanComment);
            } else {

                // Builds "name回复reply：content" with both names in base_color. A missing name
                // becomes an empty span, and "回复" is inserted only when a reply name exists. For
                // example, A replying to B gives "A回复B：…", and A alone gives "A：…".
                SpannableString spanCommentName = new SpannableString(TextUtils.isEmpty(comment.getUserNickName()) ? "" : comment.getUserNickName());
                spanCommentName.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color)), 0, spanCommentName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanCommentName);
                if (!TextUtils.isEmpty(comment.getReplyName())) {
                    spannableStringBuilder.append("回复");
                }
                SpannableString spanReplyName = new SpannableString(TextUtils.isEmpty(comment.getReplyName()) ? "" : comment.getReplyName());
                spanReplyName.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color)), 0, spanReplyName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanReplyName);
                spannableStringBuilder.append("：" + comment.getCommentContent());
            }
            tvQuestionComment.setText(spannableStringBuilder);
            // The existing layout params are changed in place. The last row gets a 10dp bottom
            // margin and other rows get 0. Both margins are assigned on every bind, so a recycled
            // row does not keep an old margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvQuestionComment.getLayoutParams();
            if (helper.getLayoutPosition() == comments.size() - 1) {
                layoutParams.bottomMargin = ViewUtils.dp2px(activity, 10.0F);
            } else {
                layoutParams.bottomMargin = 0;
            }
            layoutParams.topMargin = 0;

        }

    }

    @Override
    public int getItemCount() {
        // Header and footer layouts are included in the comment count.
        return comments.size() + getFooterLayoutCount() + getHeaderLayoutCount();
    }



}
