/*
 * Lists first-level comments on a pesticide detail screen with avatar, nickname, text, time, reply
 * count, like state and nested replies, but no image grid. When a comment has more replies than
 * are loaded, binding appends a "see more" marker bean to its reply list, and the inner
 * SecondCommentAdapter draws that marker as a colored prompt. Taps on the reply and like counts
 * are registered as child clicks, and reply taps go to PesticideReplyClickListener.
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
import com.braberel.njk.activity.verification.PesticideDetailActivity;
import com.braberel.njk.bean.PesticideCommentBean;
import com.braberel.njk.bean.PesticideCommentFirstListBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import common.app.base.adapter.PesticideReplyClickListener;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class PesticideCommentAdapter extends BaseQuickAdapter {
    /**
     * Context for images, resources and dp conversion, also read by the inner reply adapter.
     */
    public PesticideDetailActivity activity;
    public List<PesticideCommentFirstListBean.PesticideCommentFirstBean> commentList;

    /**
     * The comment list is both given to super and kept for getItemCount.
     */
    public PesticideCommentAdapter(PesticideDetailActivity activity, List<PesticideCommentFirstListBean.PesticideCommentFirstBean> commentList, int imageSize) {
        super(R.layout.item_fert_detail_comment, commentList);
        this.activity = activity;
        this.commentList = commentList;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be PesticideCommentFirstBean, as the raw base adapter does no type check.
        PesticideCommentFirstListBean.PesticideCommentFirstBean bean = (PesticideCommentFirstListBean.PesticideCommentFirstBean) item;
        //头像
        ImageView iv_fert_comment_head = helper.getView(R.id.iv_fert_comment_head);
        ImageLoader.loadImage(activity, bean.getUserAvatar(), iv_fert_comment_head, R.drawable.def_head);
        //昵称
        TextView tv_fert_comment_name = helper.getView(R.id.tv_fert_comment_name);
        tv_fert_comment_name.setText(bean.getUserNickName());
        //内容
        TextView tv_fert_comment_content = helper.getView(R.id.tv_fert_comment_content);
        tv_fert_comment_content.setText(bean.getCommentContent());

        TextView tv_fert_comment_time = helper.getView(R.id.tv_fert_comment_time);
        tv_fert_comment_time.setText(bean.getCreateTime());
        TextView tv_fert_comment_num = helper.getView(R.id.tv_fert_comment_num);
        tv_fert_comment_num.setText(bean.getReplyNum() + "");
        TextView tv_fert_comment_like_num = helper.getView(R.id.tv_fert_comment_like_num);
        // These ids make the base adapter report taps on the reply and like counts as child
        // clicks.
        helper.addOnClickListener(R.id.tv_fert_comment_num);
        helper.addOnClickListener(R.id.tv_fert_comment_like_num);
        // The font is applied to the view itself, so setting the like text after it keeps the
        // number font.
        ViewUtils.setNumberFont(activity, tv_fert_comment_time);
        ViewUtils.setNumberFont(activity, tv_fert_comment_num);
        ViewUtils.setNumberFont(activity, tv_fert_comment_like_num);
        tv_fert_comment_like_num.setText(bean.getLikeNum() + "");
        // 0 means unliked and shows the gray icon; any other value shows the liked style.
        if (bean.getLikeStatus() == 0) {
            tv_fert_comment_like_num.setTextColor(activity.getResources().getColor(R.color.textHintColor));
            tv_fert_comment_like_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_unlike, 0, 0, 0);

        } else {
            tv_fert_comment_like_num.setTextColor(activity.getResources().getColor(R.color.base_color));
            tv_fert_comment_like_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.question_like, 0, 0, 0);
        }
        List<PesticideCommentBean> childrenCommentList = bean.getChildrenCommentList();
        // Here getReplyNum drives the check; e.g. 4 replies with 1 loaded adds one marker, while
        // an empty list gets none, and the isMore check on the entry from getFromEnd keeps
        // rebinding from adding a second.
        if (bean.getReplyNum() > childrenCommentList.size() && childrenCommentList.size() > 0 && GlideUtils.getFromEnd(childrenCommentList, 1).getIsMore() != 1) {
            //添加查看更多
            PesticideCommentBean model = new PesticideCommentBean();
            model.setIsMore(1);
            // The marker goes into the bean's own list and stays there for later binds.
            childrenCommentList.add(model);
        }
        RecyclerView rv_second_comment = helper.getView(R.id.rv_second_comment);
        rv_second_comment.setLayoutManager(new LinearLayoutManager(activity));
        // A fresh reply adapter per bind keeps recycled rows from showing another comment's
        // replies.
        SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(childrenCommentList);
        rv_second_comment.setAdapter(secondCommentAdapter);
        // Reply taps, including the marker row, go to the listener with this adapter, the parent
        // holder and the bean.
        secondCommentAdapter.setOnItemClickListener(new PesticideReplyClickListener(this, helper, bean));
    }

    @Override
    public int getItemCount() {
        // Header and footer views are added to the comment count.
        return getHeaderLayoutCount() + getFooterLayoutCount() + commentList.size();
    }

    public class SecondCommentAdapter extends BaseQuickAdapter {
        /**
         * The parent's reply list, marker included, so its last index is the last shown row.
         */
        public List<PesticideCommentBean> commentList;

        public SecondCommentAdapter(List<PesticideCommentBean> commentList) {
            super(R.layout.item_second_comment, commentList);
            this.commentList = commentList;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            PesticideCommentBean bean = (PesticideCommentBean) item;
            TextView tv_second_comment = helper.getView(R.id.tv_second_comment);

            SpannableStringBuilder name = new SpannableStringBuilder();
            SpannableString contents;
            // A marker row shows only the "点击查看更多" prompt in base_color.
            if (bean.getIsMore() == 1) {
                //更多
                contents = new SpannableString("点击查看更多");
                ForegroundColorSpan what = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                contents.setSpan(what, 0, contents.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                name.append(contents);

            } else {
                // An empty or null nickname becomes "", so its span is empty.
                SpannableString nickname = new SpannableString(TextUtils.isEmpty(bean.getUserNickName()) ? "" : bean.getUserNickName());
                ForegroundColorSpan what = new ForegroundColorSpan(activity.getResources().getColor(R.color.base_color));
                nickname.setSpan(what, 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                name.append(nickname);

                // "回复" appears only when a reply target exists, so the text reads
                // "nick回复target：text" or "nick：text".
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
            // Only the last row gets a 10dp bottom margin, e.g. position 2 of 3.
            if (helper.getLayoutPosition() == commentList.size() - 1) {
                layoutParams.bottomMargin = ViewUtils.dp2px(activity, 10f);
            } else {
                layoutParams.bottomMargin = 0;
            }
            layoutParams.topMargin = 0;
        }
    }
}
