/*
 * Binds each discussion entry of a goods detail into the item_goods_talk row: the author's avatar,
 * nickname, time and title, content shown only when present, and a strip of small commenter
 * avatars beside a prompt line. The avatar strip is rebuilt from scratch on every bind, because
 * the row may be recycled from another entry. Item counting is left to the base adapter.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsDetailBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class GoodsDetailTalkAdapter extends BaseQuickAdapter {
    public Context context;

    public GoodsDetailTalkAdapter(Context context, List<GoodsDetailBean.GoodsDetailPestBean> talkList) {
        super(R.layout.item_goods_talk, talkList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GoodsDetailBean.GoodsDetailPestBean goodsDetailPestBean = (GoodsDetailBean.GoodsDetailPestBean) item;
        ImageView head = helper.getView(R.id.iv_goods_detail_head);
        ImageLoader.loadHeadImage(context, goodsDetailPestBean.getUserAvatar(), head, R.drawable.def_head);
        TextView name = helper.getView(R.id.tv_goods_detail_name);
        name.setText(goodsDetailPestBean.getUserNickName());
        TextView time = helper.getView(R.id.tv_goods_detail_time);
        time.setText(goodsDetailPestBean.getCreateTime());
        ViewUtils.setNumberFont(context, time);
        TextView title = helper.getView(R.id.tv_goods_detail_title);
        title.setText(goodsDetailPestBean.getResearchTitle());

        TextView content = helper.getView(R.id.tv_goods_detail_content);
        // TextUtils.isEmpty covers both null and empty. Both branches set visibility, so a
        // recycled row never keeps the state left by its previous entry.
        if (TextUtils.isEmpty(goodsDetailPestBean.getResearchContentStr())){
            content.setVisibility(View.GONE);
        }else {
            content.setVisibility(View.VISIBLE);
        }
        content.setText(goodsDetailPestBean.getResearchContentStr());
        LinearLayout headList = helper.getView(R.id.ll_goods_detail_head);
        TextView headTip = helper.getView(R.id.tv_goods_detail_tip);
        // Removes the avatars added for the entry this row showed before; without this, a recycled
        // row would keep adding more.
        headList.removeAllViews();

        // With no commenters the tip invites discussion. Otherwise it says people are taking part,
        // and one avatar is added per commenter.
        if (goodsDetailPestBean.getCommentUserAvatarList().size() == 0) {
            headTip.setText("还没人讨论，快来讨论一下");
        } else {
            headTip.setText("等人正在参与讨论");
            for (int i = 0; i < goodsDetailPestBean.getCommentUserAvatarList().size(); i++) {
                ImageView imageView = new ImageView(context);
                headList.addView(imageView);
                // The params are read after addView because the LinearLayout gives the child its
                // own default params at that point, before which getLayoutParams would be null.
                // Editing them in place makes each avatar 20dp square with a 10dp left gap.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = ViewUtils.dp2px(context, 20f);
                layoutParams.height = ViewUtils.dp2px(context, 20f);
                layoutParams.leftMargin = ViewUtils.dp2px(context, 10f);
                ImageLoader.loadHeadImage(context, goodsDetailPestBean.getCommentUserAvatarList().get(i), imageView, R.drawable.def_head);

            }
        }
    }
}
