/*
 * Renders the short comment preview under each question card, as one colored text line per
 * comment. A bean with isMore equal to 1 shows a "view all N comments" prompt built from the total
 * given at construction. Any other bean shows "name reply name: content".
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.QuestionCommentBean;

import java.util.List;

public class QuestionListCommentAdapter extends BaseQuickAdapter<QuestionCommentBean,BaseViewHolder> {
    public Context context;
    /**
     * Comes from the question's reply count and appears only in the placeholder row's text.
     */
    public int totalCommentCount;//总评论数

    public QuestionListCommentAdapter(Context context, List<QuestionCommentBean> commentBeans, int replyNum) {
        super(R.layout.item_question_comment,commentBeans);
        this.context = context;
        this.totalCommentCount = replyNum;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionCommentBean commentBean) {
        TextView tv = helper.getView(R.id.tv_second_comment);

        SpannableStringBuilder span = new SpannableStringBuilder();
        SpannableString msp = null;
        SpannableString msp2 = null;

        if (commentBean.getIsMore() == 1) {

            // Example: a totalCommentCount of 12 gives "查看全部12条评论>", and the whole string is in
            // the base color.
            msp = new SpannableString("查看全部" + totalCommentCount + "条评论>");
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color)), 0, msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(msp);

        } else {
            // Empty names become "", leaving an empty colored span. "A", "B" and "hi" give
            // "A回复B：hi", and with no reply name the result is "A：hi".
            String n = TextUtils.isEmpty(commentBean.getUserNickName()) ? "" : commentBean.getUserNickName();

            msp = new SpannableString(n);
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color)), 0, msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(msp);

            if (!TextUtils.isEmpty(commentBean.getReplyName())) {
                span.append("回复");
            }

            n = TextUtils.isEmpty(commentBean.getReplyName()) ? "" : commentBean.getReplyName();
            msp2 = new SpannableString(n);
            msp2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base_color)), 0, msp2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(msp2);

            span.append("：" + commentBean.getCommentContent());
        }
        tv.setText(span);
    }
}
