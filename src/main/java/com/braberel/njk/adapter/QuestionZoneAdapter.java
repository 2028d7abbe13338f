/*
 * Binds question cards in a question list. Each card shows the avatar, name, address, time, an
 * optional area tag before the text, up to three images, comment/like/share labels and a comment
 * preview. Image slots fill from the right: one image goes in the third view, two in the second
 * and third, three or more in all three. The preview is shown only when the question carries
 * comments. Before handing them to QuestionListCommentAdapter, a placeholder bean flagged isMore
 * is appended once to the question's own comment list, with the question's reply count as the
 * total for that row.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.QuestionBean;
import com.braberel.njk.bean.QuestionCommentBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import app.module.main.adapter.CommentTouchListener;
import shared.njk.app.image.ImageLoader;
import app.module.main.span.TagSpan;

import java.util.List;

public class QuestionZoneAdapter extends BaseQuickAdapter<QuestionBean,BaseViewHolder> {
    public Context context;
    /**
     * The same list reference given to the base adapter; getItemCount reads its size.
     */
    public List<QuestionBean> questionList;

    public QuestionZoneAdapter(Context context, List<QuestionBean> questionList) {
        super(R.layout.item_question_zone,questionList);
        this.context = context;
        this.questionList = questionList;
    }

    @Override
    public int getItemCount() {
        // Header and footer rows are added to the question count, so an empty list still shows
        // them.
        return getHeaderLayoutCount() + getFooterLayoutCount() + questionList.size();
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionBean item) {
        QuestionBean question = item;
        // Marks the holder non-recyclable, so RecyclerView keeps it out of its recycled view pool
        // rather than rebinding it to another position.
        helper.setIsRecyclable(false);
        ImageView img = helper.getView(R.id.iv_question_zone_img);
         /*
         头像加载*/
        ImageLoader.loadHeadImage(context, question.getUserAvatar(), img,R.drawable.def_head);

        //名称
        TextView tvName = helper.getView(R.id.tv_question_zone_name);
        tvName.setText(question.getUserNickName());

        //地点
        TextView address = helper.getView(R.id.tv_question_zone_address);
        address.setText(question.getAddress());

        //时间
        TextView tvTime = helper.getView(R.id.tv_question_zone_time);
        tvTime.setText(question.getCreateTime());
        ViewUtils.setNumberFont(context, tvTime);

        //文字内容
        TextView tvContent = helper.getView(R.id.tv_question_zone_content);
        SpannableStringBuilder span = new SpannableStringBuilder();
        String askAreaName = question.getAskAreaName();
        // A non-empty area name becomes a tag of 10sp text drawn by TagSpan with the two given
        // colors, followed by one space before the question text; an empty one leaves the plain
        // text.
        if (!TextUtils.isEmpty(askAreaName)){
            SpannableString tagp = new SpannableString(askAreaName);
            tagp.setSpan(new AbsoluteSizeSpan(ViewUtils.sp2px(context,10f)), 0, tagp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
            tagp.setSpan(new TagSpan(context, Color.WHITE,Color.parseColor("#FF8E30")) ,0,tagp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//TagSpan是自定义的样式
            span.append(tagp);
            span.append(" ");
        }
        span.append(question.getAskContent());
        tvContent.setText(span);

        //图片
        ImageView iv1 = helper.getView(R.id.iv_question_zone_img_1);
        ImageView iv2 = helper.getView(R.id.iv_question_zone_img_2);
        ImageView iv3 = helper.getView(R.id.iv_question_zone_img_3);
        int imgWidth = 0;
        List<String> imgUrls = question.getAskImgList();
        // Visible slots are chosen by image count: 0 hides all, 1 shows one, 2 shows two,
        // and the rest show three. For example, 3 or 4 images show three slots.
        if (imgUrls.size() ==0){
            imgWidth = 0;
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        }else if (imgUrls.size() ==1){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.VISIBLE);
            // A single image spans the screen width less 50dp. For example, a 1080px screen at
            // density 3 gives 1080 − 150 = 930px wide and 620px tall.
            imgWidth = ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context,50);
        }else if (imgUrls.size() ==2){
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);

            int screenWidth = ViewUtils.getScreenWidth(context);
            imgWidth=GlideUtils.getItemWidth(context, 55f, screenWidth, 2);
        }else {//3 4 个图片
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);

            int screenWidth = ViewUtils.getScreenWidth(context);
            imgWidth=GlideUtils.getItemWidth(context, 60f, screenWidth, 3);
        }
        // Height is two-thirds of the width with integer division, so a width of 400 gives 266;
        // with no images both stay 0.
        int imgHeight = imgWidth*2/3;

        {
            // Widths are 0 with weight 1, so the visible slots split the row equally and imgWidth
            // only decides the height; GONE slots take no share. iv1 and iv2 share one params
            // object with a 5dp right gap. iv3 gets its own params without it, so the rightmost
            // slot has no trailing gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, imgHeight);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, imgHeight);

            params.weight = 1;
            params.bottomMargin = ViewUtils.dp2px(context,10);
            params.rightMargin = ViewUtils.dp2px(context,5);
            params2.weight = 1;
            params2.bottomMargin = ViewUtils.dp2px(context,10);

            iv1.setLayoutParams(params);
            iv2.setLayoutParams(params);
            iv3.setLayoutParams(params2);
        }

        // Images past the third are never loaded, and each load uses radius 5 and the same default
        // drawable.
        if (imgUrls.size() >=3){
            ImageLoader.loadRoundImage(context,imgUrls.get(0),iv1,5,R.drawable.def_3_2);
            ImageLoader.loadRoundImage(context,imgUrls.get(1),iv2,5,R.drawable.def_3_2);
            ImageLoader.loadRoundImage(context,imgUrls.get(2),iv3,5,R.drawable.def_3_2);
        }else if (imgUrls.size() >=2){
            ImageLoader.loadRoundImage(context,imgUrls.get(0),iv2,5,R.drawable.def_3_2);
            ImageLoader.loadRoundImage(context,imgUrls.get(1),iv3,5,R.drawable.def_3_2);
        }else if (imgUrls.size() >=1){
            ImageLoader.loadRoundImage(context,imgUrls.get(0),iv3,5,R.drawable.def_3_2);
        }

        TextView tvCommentNum = helper.getView(R.id.tv_question_zone_comment_num);
        TextView tvLike = helper.getView(R.id.tv_question_zone_like_num);
        TextView tvShare = helper.getView(R.id.tv_question_zone_share_num);

        // Each label shows its number only when it is positive: replyNum 5 gives "评论5", and 0
        // gives just "评论".
        tvCommentNum.setText(question.getReplyNum()>0 ? ("评论" +question.getReplyNum()): ("评论"));
        tvLike.setText(question.getLikeNum()>0 ? ("点赞" +question.getLikeNum()): ("点赞"));
        tvShare.setText(question.getShareNum()>0 ? ("分享" +question.getShareNum()): ("分享"));

        ViewUtils.setNumberFont(context, tvCommentNum);
        ViewUtils.setNumberFont(context, tvLike);
        ViewUtils.setNumberFont(context, tvShare);

        RecyclerView recyclerView = helper.getView(R.id.rv_question_comment);
        recyclerView.setOnTouchListener(new CommentTouchListener(helper) );
        LinearLayout ll = helper.getView(R.id.ll_question_comment);

        // The container and the list are toggled together in both branches.
        if (question.getCommentVOList().size() > 0){
            ll.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            List<QuestionCommentBean> comments = question.getCommentVOList();
            if (comments.size()>0){
                // Unlike the detail screen, the placeholder is added whenever at least one comment
                // exists, whatever the reply count. It is stored in the question's own list, and
                // the last-element check keeps a rebind from adding a second one.
                if (comments.get(comments.size() - 1).getIsMore() != 1){
                    QuestionCommentBean moreBean =new QuestionCommentBean();
                    moreBean.setIsMore(1);
                    comments.add(moreBean);
                }
            }
            // The question's reply count becomes the total shown in the placeholder row.
            recyclerView.setAdapter(new QuestionListCommentAdapter(context,comments,question.getReplyNum()));
        }else {
            ll.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }

}
