/*
 * Binds system notices as a title above a rounded cover image, with one pixel height, fixed at
 * construction, used for every row.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.SystemMessageBean;

import shared.njk.app.image.ImageLoader;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean,BaseViewHolder>  {
    public Context context;
    public List<SystemMessageBean> messageList;
    /**
     * Applied as the height of every cover image, while the width stays as the layout defines it.
     */
    public int imageHeight;

    public SystemMessageAdapter(Context context, List<SystemMessageBean> messageList, int imageHeight) {
        super(R.layout.item_system_message,messageList);
        this.context = context;
        this.messageList = messageList;
        this.imageHeight = imageHeight;
    }

    @Override
    public int getItemCount() {
        // Counts only the messages, so header or footer rows, if any are added, are not part of
        // this count.
        return  messageList.size();
    }

    @Override
    public void convert(BaseViewHolder helper, SystemMessageBean item) {
        SystemMessageBean message = item;
        TextView tvTitle = helper.getView(R.id.tv_system_message_title);
        ImageView ivMsg = helper.getView(R.id.iv_system_message_msg);
        tvTitle.setText(message.getNoticeTitle());
        // 动态设置图片高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivMsg.getLayoutParams();
        // The height is written into the view's existing params, so the image's parent must be a
        // LinearLayout for the cast to succeed.
        params.height = imageHeight;
        ImageLoader.loadRoundImage(context,message.getCoverImg(),ivMsg,5,R.drawable.def_main_banner);
    }
}
