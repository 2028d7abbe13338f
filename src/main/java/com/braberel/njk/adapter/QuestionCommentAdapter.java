/*
 * Binds first-level comments on a question detail screen. Each row shows the author, text, an
 * image grid, time, reply and like counts, and a nested list of replies. convert fills the row,
 * then builds a fresh SecondCommentAdapter over the comment's own child list, which it may first
 * extend with a placeholder bean flagged isMore. The inner adapter is non-static and reads the
 * outer activity for colors and dp conversion. It renders either that placeholder as a prompt or a
 * "name reply name: content" line, and taps on images, the two counts and reply rows go to
 * listeners built from this adapter and the holder.
 */
package com.braberel.njk.adapter;

import android.content.res.Resources;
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
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.bean.QuestionCommentFirstListBean.QuestionCommentFirstBean;
import com.braberel.njk.view.NoScrollGridView;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.core.adapter.CommentImageAdapter;
import shared.app.core.adapter.CommentImageClickListener;
import app.module.main.adapter.CommentReplyClickListener;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class QuestionCommentAdapter extends BaseQuickAdapter<QuestionCommentFirstBean,BaseViewHolder> {
    /**
     * The hosting activity supplies the context for image loading, fonts and resources, and is
     * used by both nested adapters.
     */
    public QuestionDetailActivity activity;
    /**
     * The same list reference handed to the base adapter; getItemCount reads its size directly.
     */
    public List<QuestionCommentFirstBean> commentList;
    public int imageSize;

    public QuestionCommentAdapter(QuestionDetailActivity activity, List<QuestionCommentFirstBean> commentList,int imageSize) {
        super(R.layout.item_question_detail_comment,commentList);
        this.activity =activity;
        this.commentList =commentList;
        this.imageSize=imageSize;
    }

    @Override
    public int getItemCount() {
        // Row count is header rows plus footer rows plus the comment list size, so an empty list
        // still yields the header and footer rows.
        return getHeaderLayoutCount() + getFooterLayoutCount() + commentList.size();
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionCommentFirstBean item) {
        QuestionCommentFirstBean commentBean = item;

        ImageView img = helper.getView(R.id.iv_pest_comment_head);
        ImageLoader.loadHeadImage(activity, commentBean.getUserAvatar(), img, R.drawable.def_head);

        TextView tv = helper.getView(R.id.tv_pest_comment_name);
        tv.setText(commentBean.getUserNickName());

        TextView tvContent = helper.getView(R.id.tv_pest_comment_content);
        tvContent.setText(commentBean.getCommentContent());

        NoScrollGridView noScrollGridView = helper.getView(R.id.nsgv_pest_comment);
        // A new image adapter is built on every bind. The image size is the one fixed at
        // construction.
        CommentImageAdapter commentImageAdapter = new CommentImageAdapter(commentBean.getCommentImgList(), activity, imageSize);
        noScrollGridView.setAdapter(commentImageAdapter);
        noScrollGridView.setOnItemClickListener(new CommentImageClickListener(this,helper));

        // 时间
        TextView tvTime = helper.getView(R.id.tv_pest_comment_time);
        tvTime.setText(commentBean.getCreateTime());

        TextView tvNum = helper.getView(R.id.tv_pest_comment_num);
        tvNum.setText(commentBean.getReplyNum()+"");
        // Registers the reply count view for the base adapter's child-click callback, so taps on
        // it reach the item-child click listener set by the host.
        helper.addOnClickListener(R.id.tv_pest_comment_num);

        TextView tvLike = helper.getView(R.id.tv_pest_comment_like_num);
        // The like count is registered the same way, so the host can toggle the like from a child
        // click.
        helper.addOnClickListener(R.id.tv_pest_comment_like_num);
        tvLike.setText(commentBean.getLikeNum() + "");



        ViewUtils.setNumberFont(activity, tvTime);
        ViewUtils.setNumberFont(activity, tvNum);
        ViewUtils.setNumberFont(activity, tvLike);

        // The like state is treated as two-way: 0 means not liked, and any other value, including
        // a negative one, gets the liked color and icon.
        long likeState = commentBean.getLikeStatus();
        Resources res = activity.getResources();
        int drawableRes;

        // 点赞状态
        if (likeState == 0) {
            tvLike.setTextColor(res.getColor(R.color.textHintColor));
            drawableRes = R.drawable.question_unlike;
        } else {
            tvLike.setTextColor(res.getColor(R.color.base_color));
            drawableRes = R.drawable.question_like;
        }
        // The icon is placed left of the count; passing 0 for the other three sides clears them.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);


        //---------- 子列表----- 显示-----------

        List<QuestionCommentFirstBean> children = commentBean.getChildrenCommentList();
        // A placeholder is added only when the reported reply count exceeds the delivered children
        // and at least one child exists. For example, replyNum 5 with 3 children appends one,
        // giving 4 rows. replyNum 3 with 3 children, or any replyNum with 0 children, appends
        // none.
        if ( (commentBean.getReplyNum()> children.size()) && children.size()>0){
            // After the first bind the placeholder counts in children.size(): with 5 replies, 3
            // children plus the placeholder make 4, still below 5. Checking the last element is
            // what keeps a rebind from appending a second one.
            if (children.get(children.size() - 1).getIsMore() != 1) {
                QuestionCommentFirstBean moreBean = new QuestionCommentFirstBean();
                moreBean.setIsMore(1);
                children.add(moreBean);
            }
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_second_comment);
        // A new layout manager and adapter are created on every bind because each comment has its
        // own child list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        SecondCommentAdapter sca = new SecondCommentAdapter(children);

        recyclerView.setAdapter(sca);
        // Row taps in the nested list, the placeholder row included, go to a reply listener given
        // this adapter, the outer holder and the parent comment.
        sca.setOnItemClickListener(new CommentReplyClickListener(this,helper,commentBean));

    }



    /**
     * Renders one nested reply per row; comments keeps the list it was built with so the last row
     * can be found.
     */
    public class SecondCommentAdapter extends BaseQuickAdapter<QuestionCommentFirstBean,BaseViewHolder>{
        public List<QuestionCommentFirstBean> comments;
        public SecondCommentAdapter(List<QuestionCommentFirstBean> children) {
            super(R.layout.item_question_comment, children);
            comments = children;
        }
        @Override
        public void convert(BaseViewHolder helper, QuestionCommentFirstBean item) {
            QuestionCommentFirstBean commentBean = item;

            TextView tv = helper.getView(R.id.tv_second_comment);

            SpannableStringBuilder span = new SpannableStringBuilder();
            SpannableString msp = null;
            SpannableString msp2 = null;
            // The placeholder carries only the isMore flag, with no author or content, so it gets
            // the fixed prompt text in the base color instead.
            if (commentBean.getIsMore() == 1) {
                msp = new SpannableString("点击查看更多");
                msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color)), 0, msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span.append(msp);

            } else {

                // A null or empty nickname becomes "", so its colored span covers nothing and the
                // line starts with the reply part or the colon.
                String n = TextUtils.isEmpty(commentBean.getUserNickName()) ? "" : commentBean.getUserNickName();

                msp = new SpannableString(n);
                msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color)), 0, msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span.append(msp);


                // Example: nickname "A", reply name "B" and content "ok" give "A回复B：ok" with A and
                // B in the base color; with no reply name it is "A：ok".
                if (!TextUtils.isEmpty(commentBean.getReplyName())) {
                    span.append("回复");
                }

                n = TextUtils.isEmpty(commentBean.getReplyName()) ? "" : commentBean.getReplyName();
                msp2 = new SpannableString(n);
                msp2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color)), 0, msp2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span.append(msp2);

                span.append("：" + commentBean.getCommentContent());
            }
            tv.setText(span);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // The position is compared against the list size including any placeholder, so the
            // bottom row gets a 10dp bottom gap and every other row gets 0; when a placeholder is
            // present, it is that bottom row.
            if (helper.getLayoutPosition() == comments.size() - 1) {//如果是最后一个
                params.bottomMargin = ViewUtils.dp2px(activity, 10f);
            } else {
                params.bottomMargin = 0;
            }
            // Both margins are assigned on every bind because holders are reused and would
            // otherwise keep a previous row's values.
            params.topMargin = 0;


        }
    }
}
