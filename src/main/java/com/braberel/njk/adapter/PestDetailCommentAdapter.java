/*
 * Lists first-level comments on a goods detail screen, each with an avatar, nickname, text, image
 * grid, time, reply count and like state, and a nested list of replies. Binding a comment may
 * append a "see more" marker bean to its reply list when more replies exist than are loaded; the
 * inner SecondCommentAdapter then draws that marker as a colored prompt instead of a reply. Taps
 * on the reply count and like count are registered as child clicks, image taps go to
 * CommentImageClickListener and reply taps to PestReplyClickListener.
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
import com.braberel.njk.activity.goods.GoodsTalkDetailActivity;
import com.braberel.njk.bean.GoodsPestCommentBean;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean;
import com.braberel.njk.view.NoScrollGridView;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.core.adapter.CommentImageAdapter;
import shared.app.core.adapter.CommentImageClickListener;
import common.app.base.adapter.PestReplyClickListener;
import shared.njk.app.image.ImageLoader;

import java.util.List;

/**
 * First-level comments, each with an image grid and a nested list of replies. imageSize is
 * passed to every image grid.
 */
public class PestDetailCommentAdapter extends BaseQuickAdapter {
    /**
     * Used as the context for image loading, resources and dp conversion, by this adapter and by
     * the inner reply adapter.
     */
    public GoodsTalkDetailActivity activity;
    public List<GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean> commentList;
    public int imageSize;

    /**
     * The comment list is both given to super and kept in commentList, which getItemCount reads.
     */
    public PestDetailCommentAdapter(GoodsTalkDetailActivity activity, List<GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean> commentList, int imageSize) {
        super(R.layout.item_question_detail_comment, commentList);
        this.activity = activity;
        this.commentList = commentList;
        this.imageSize = imageSize;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean bean = (GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean) item;
        //头像
        ImageView iv_pest_comment_head = helper.getView(R.id.iv_pest_comment_head);
        ImageLoader.loadImage(activity, bean.getUserAvatar(), iv_pest_comment_head, R.drawable.def_head);
        //昵称
        TextView tv_pest_comment_name = helper.getView(R.id.tv_pest_comment_name);
        tv_pest_comment_name.setText(bean.getUserNickName());
        //内容
        TextView tv_pest_comment_content = helper.getView(R.id.tv_pest_comment_content);
        tv_pest_comment_content.setText(bean.getCommentContent());

        // A new CommentImageAdapter is built per bind from this comment's image list and the
        // shared imageSize.
        NoScrollGridView nsgv_pest_comment = helper.getView(R.id.nsgv_pest_comment);
        CommentImageAdapter commentImageAdapter = new CommentImageAdapter(bean.getCommentImgList(), activity, imageSize);
        nsgv_pest_comment.setAdapter(commentImageAdapter);
        // The image click listener gets this adapter and the holder, which tie the tap to this
        // comment row.
        nsgv_pest_comment.setOnItemClickListener(new CommentImageClickListener(this, helper));

        TextView tv_pest_comment_time = helper.getView(R.id.tv_pest_comment_time);
        tv_pest_comment_time.setText(bean.getCreateTime());
        ViewUtils.setNumberFont(activity, tv_pest_comment_time);
        TextView tv_pest_comment_num = helper.getView(R.id.tv_pest_comment_num);
        tv_pest_comment_num.setText(bean.getRecoverNum() + "");
        ViewUtils.setNumberFont(activity, tv_pest_comment_num);
        TextView tv_pest_comment_like_num = helper.getView(R.id.tv_pest_comment_like_num);
        // Registering these ids lets the base adapter report taps on the reply count and like
        // count as child clicks to the screen.
        helper.addOnClickListener(R.id.tv_pest_comment_num);
        helper.addOnClickListener(R.id.tv_pest_comment_like_num);
        tv_pest_comment_like_num.setText(bean.getLikeNum() + "");
        ViewUtils.setNumberFont(activity, tv_pest_comment_like_num);
        // A likeStatus of 0 shows the gray unliked icon; any other value shows the base-colored
        // liked icon.
        if (bean.getLikeStatus() == 0) {
            tv_pest_comment_like_num.setTextColor(activity.getResources().getColor(R.color.textHintColor));
            tv_pest_comment_like_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_unlike, 0, 0, 0);

        } else {
            tv_pest_comment_like_num.setTextColor(activity.getResources().getColor(R.color.base_color));
            tv_pest_comment_like_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_like, 0, 0, 0);
        }
        List<GoodsPestCommentBean> childrenCommentList = bean.getChildrenCommentList();
        // Example: recoverNum 5 with 2 loaded replies adds a marker, giving 3 entries; an empty
        // list gets no marker whatever the count, and the isMore check on the entry from
        // getFromEnd keeps a rebind from adding another one.
        if (bean.getRecoverNum() > childrenCommentList.size() && childrenCommentList.size() > 0 && GlideUtils.getFromEnd(childrenCommentList, 1).getIsMore() != 1) {
            //添加查看更多
            GoodsPestCommentBean model = new GoodsPestCommentBean();
            model.setIsMore(1);
            // The marker is added to the bean's own list, so it stays there across rebinds.
            childrenCommentList.add(model);
        }
        RecyclerView rv_second_comment = helper.getView(R.id.rv_second_comment);
        rv_second_comment.setLayoutManager(new LinearLayoutManager(activity));
        // A fresh reply adapter and layout manager are created on each bind, so recycled rows show
        // only this comment's replies.
        SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(childrenCommentList);
        rv_second_comment.setAdapter(secondCommentAdapter);
        // Reply taps, including taps on the marker row, go to PestReplyClickListener with this
        // adapter, the parent holder and the comment bean.
        secondCommentAdapter.setOnItemClickListener(new PestReplyClickListener(this, helper, bean));
    }

    @Override
    public int getItemCount() {
        // Header and footer views are counted on top of the comments, e.g. one header and 4
        // comments give 5.
        return getHeaderLayoutCount() + getFooterLayoutCount() + commentList.size();
    }

    /**
     * Inner, not static, so it can read the outer activity for colors and dp conversion.
     */
    public class SecondCommentAdapter extends BaseQuickAdapter {
        /**
         * The same list the parent bound, marker included, so its last index is the last shown
         * row.
         */
        public List<GoodsPestCommentBean> commentList;

        public SecondCommentAdapter(List<GoodsPestCommentBean> commentList) {
            super(R.layout.item_question_comment, commentList);
            this.commentList = commentList;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            GoodsPestCommentBean bean = (GoodsPestCommentBean) item;
            TextView tv_second_comment = helper.getView(R.id.tv_second_comment);

            SpannableStringBuilder name = new SpannableStringBuilder();
            SpannableString contents;
            // A marker row shows only the "点击查看更多" prompt, colored in base_color.
            if (bean.getIsMore() == 1) {
                //更多
                contents = new SpannableString("点击查看更多");
                ForegroundColorSpan what = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                contents.setSpan(what, 0, contents.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                name.append(contents);

            } else {
                // An empty or null nickname becomes "", so the color span covers zero characters.
                SpannableString nickname = new SpannableString(TextUtils.isEmpty(bean.getUserNickName()) ? "" : bean.getUserNickName());
                ForegroundColorSpan what = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                nickname.setSpan(what, 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                name.append(nickname);

                // "回复" is inserted only when there is a reply target, giving "nick回复target：text"
                // or else "nick：text".
                if (!TextUtils.isEmpty(bean.getReplyName())) {
                    SpannableString huifu = new SpannableString("回复");
                    name.append(huifu);
                }

                SpannableString replyname = new SpannableString(!TextUtils.isEmpty(bean.getReplyName()) ? bean.getReplyName() : "");
                ForegroundColorSpan what1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                replyname.setSpan(what1, 0, replyname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                name.append(replyname);

                SpannableString content = new SpannableString("：" + bean.getCommentContent());
                name.append(content);
            }

            tv_second_comment.setText(name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_second_comment.getLayoutParams();
            // Example: with 2 replies and a marker, positions 0 and 1 get no bottom margin and
            // position 2 gets 10dp.
            if (helper.getLayoutPosition() == commentList.size() - 1) {
                layoutParams.bottomMargin = ViewUtils.dp2px(activity, 10f);
            } else {
                layoutParams.bottomMargin = 0;
            }
            // The top margin is always reset so recycled rows keep no earlier spacing.
            layoutParams.topMargin = 0;
        }
    }
}
