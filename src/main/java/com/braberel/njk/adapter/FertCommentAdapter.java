/*
 * Shows the comments on a fertilizer detail screen. Each top-level row shows the author, text,
 * time, reply and like counts, and a nested list of replies. When the server reports more replies
 * than were loaded, convert appends a marker bean flagged isMore, so the nested list ends with a
 * "see more" line. Taps on the reply and like counts go through this adapter's child-click
 * listener, and taps on nested rows go to a SecondCommentClickListener built from this adapter,
 * the row holder and the comment. The activity field supplies resources and the context for images
 * and fonts.
 */
package com.braberel.njk.adapter;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.braberel.njk.activity.verification.FertilizerDetailActivity;
import com.braberel.njk.bean.FertCommentBean;
import com.braberel.njk.bean.FertCommentFirstListBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import common.app.core.listener.SecondCommentClickListener;
import shared.njk.app.image.ImageLoader;

import java.util.List;

/**
 * 肥料详情评论
 */
public class FertCommentAdapter extends BaseQuickAdapter {
    public FertilizerDetailActivity activity;
    public List<FertCommentFirstListBean.FertCommentFirstBean> comments;

    public FertCommentAdapter(FertilizerDetailActivity activity, List<FertCommentFirstListBean.FertCommentFirstBean> beans, int imageSize) {
        super(R.layout.item_fert_detail_comment, beans);
        this.activity = activity;
        this.comments = beans;
    }

    @Override
    public int getItemCount() {
        // Header and footer counts are added to the comment count, so positions stay aligned when
        // the base adapter adds those views.
        return comments.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final FertCommentFirstListBean.FertCommentFirstBean comment = (FertCommentFirstListBean.FertCommentFirstBean) item;

        ImageView commentHead = helper.getView(R.id.iv_fert_comment_head);
        ImageLoader.loadHeadImage(activity, comment.getUserAvatar(), commentHead, R.drawable.def_head);
        TextView commentName = helper.getView(R.id.tv_fert_comment_name);
        commentName.setText(comment.getUserNickName());

        TextView commentContent = helper.getView(R.id.tv_fert_comment_content);
        commentContent.setText(comment.getCommentContent());

        TextView commentTime = helper.getView(R.id.tv_fert_comment_time);
        commentTime.setText(comment.getCreateTime());
        TextView commentNum = helper.getView(R.id.tv_fert_comment_num);
        commentNum.setText("" + comment.getReplyNum());
        TextView commentLike = helper.getView(R.id.tv_fert_comment_like_num);
        // Registers the reply-count and like views as child-click targets of this adapter.
        helper.addOnClickListener(R.id.tv_fert_comment_num);
        helper.addOnClickListener(R.id.tv_fert_comment_like_num);
        commentLike.setText("" + comment.getLikeNum());

        ViewUtils.setNumberFont(activity, commentTime);
        ViewUtils.setNumberFont(activity, commentNum);
        ViewUtils.setNumberFont(activity, commentLike);

        Resources resources = activity.getResources();
        // A like status of 0 means not liked and gets the hint color with the unlike icon. Any
        // other value gets the base color with the liked icon.
        if (comment.getLikeStatus() == 0) {
            commentLike.setTextColor(resources.getColor(R.color.textHintColor));
            commentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_unlike, 0, 0, 0);
        } else {
            commentLike.setTextColor(resources.getColor(R.color.base_color));
            commentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_like, 0, 0, 0);
        }

        /**
         * 回复
         */
        List<FertCommentBean> replies = comment.getChildrenCommentList();
        // A marker is added only when some replies are loaded and there are fewer than replyNum.
        // For example, replyNum 5 with 3 loaded gives 4 items, the last one being the marker.
        if (comment.getReplyNum() > replies.size() && replies.size() > 0) {
            FertCommentBean last = GlideUtils.getFromEnd(replies, 1);
            // The marker goes into the comment's own reply list and stays there. On the next bind
            // of the same row the condition still holds (5 > 4), so this check on the item read
            // from the end is what stops a second marker.
            if (last.getIsMore() != 1) {
                // 最后一条数据添加“更多”
                FertCommentBean bean = new FertCommentBean();
                bean.setIsMore(1);
                replies.add(bean);
            }

        }
        RecyclerView commentSecond = helper.getView(R.id.rv_second_comment);
        // A new layout manager and adapter are created on every bind, so a recycled row shows the
        // current comment's replies.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        commentSecond.setLayoutManager(manager);
        BaseQuickAdapter adapter = new SecondCommentAdapter(replies);
        commentSecond.setAdapter(adapter);

        adapter.setOnItemClickListener(new SecondCommentClickListener(this, helper, comment));
    }

    public class SecondCommentAdapter extends BaseQuickAdapter {
        /**
         * The reply list is kept here to find the last nested row when setting the bottom margin.
         */
        public List<FertCommentBean> replies;


        public SecondCommentAdapter(List<FertCommentBean> replies) {
            super(R.layout.item_second_comment, replies);
            this.replies = replies;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            final FertCommentBean bean = (FertCommentBean) item;
            TextView contentView = helper.getView(R.id.tv_second_comment);


            SpannableStringBuilder builder = new SpannableStringBuilder();
            CharSequence spanName;
            CharSequence spanContent;
            // A marker row shows only the colored "点击查看更多" text, and its content stays empty.
            if (bean.getIsMore() == 1) {
                spanName = new SpannableString("点击查看更多");
                ForegroundColorSpan span1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                ((SpannableString) spanName).setSpan(span1, 0, spanName.length(), Spanned.SPAN_MARK_MARK);
                builder.append(spanName);
                spanContent = "";
            } else {
                // A normal reply reads as the name, then 回复 and the replied-to name when there is
                // one, then a full-width colon and the content. For example, A replying to B with
                // hi gives A回复B：hi, with both names colored. Empty names become empty spans.
                spanName = new SpannableString(TextUtils.isEmpty(bean.getUserNickName()) ? "" : bean.getUserNickName());
                ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                ((SpannableString) spanName).setSpan(span, 0, spanName.length(), Spanned.SPAN_MARK_MARK);
                builder.append(spanName);

                if (!TextUtils.isEmpty(bean.getReplyName()))
                    builder.append("回复");

                CharSequence spanReply = new SpannableString(!TextUtils.isEmpty(bean.getReplyName()) ? bean.getReplyName() : "");
                ForegroundColorSpan span2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                ((SpannableString) spanReply).setSpan(span2, 0, spanReply.length(), Spanned.SPAN_MARK_MARK);
                builder.append(spanReply);

                spanContent = "：" + bean.getCommentContent();
            }


            builder.append(spanContent);
            contentView.setText(builder);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // Only the last nested row gets a 10dp bottom margin. All other rows, and every top
            // margin, are reset to 0 because reused views would otherwise keep old margins.
            if (helper.getLayoutPosition() == replies.size() - 1) {
                layoutParams.bottomMargin = ViewUtils.dp2px(activity, 10f);
            } else {
                layoutParams.bottomMargin = 0;
            }
            layoutParams.topMargin = 0;
        }
    }
}
