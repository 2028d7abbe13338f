/*
 * Binds one community search result row. convert loads a circle-cropped avatar and sets a label
 * image, a shortened user name, the address, the message, the date and up to three attached
 * images. Each view's content and visibility is set on every call, because rows are recycled and
 * would otherwise keep the previous item's state.
 */
package com.braberel.njk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.AskSearchBean;
import com.braberel.njk.util.CommonUtils;

/**
 * 社区的搜索页面
 */
public class ZoneSearchAdapter extends BaseQuickAdapter<AskSearchBean.InformationBean.ListBean, BaseViewHolder> {
    public ZoneSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskSearchBean.InformationBean.ListBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView ivLabelname = helper.getView(R.id.labelName);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvDate = helper.getView(R.id.tv_date);

        TextView contextContent = helper.getView(R.id.tv_content);
        LinearLayout llIcon = helper.getView(R.id.ll_icon);
        ImageView ivIcon1 = helper.getView(R.id.iv_icon_1);
        ImageView ivIcon2 = helper.getView(R.id.iv_icon_2);
        ImageView ivIcon3 = helper.getView(R.id.iv_icon_3);

        // The same default drawable is shown while loading, when userImg is null (Glide's
        // fallback) and when the load fails.
        Glide.with(mContext).load(item.userImg)
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.moren)
                        .fallback(R.mipmap.moren)
                        .error(R.mipmap.moren))
                .into(ivAvatar);

        ivLabelname.setBackgroundResource(CommonUtils.getImageResId(item.expertStatus, item.labelName));
        String userName = item.userName;
        // Names over 10 characters keep their first 10 and get "..." appended, so a 12-character
        // name shows as 13 characters. A name of exactly 10 is left as is, and null or empty names
        // skip the check and are set unchanged.
        if (!TextUtils.isEmpty(userName)) {
            if (userName.length() > 10) {
                userName = userName.substring(0, 10) + "...";
            }
        }

        // Hands the whole item to CommonUtils.startActivity on an avatar tap. The listener is
        // replaced on each bind, so a recycled avatar acts on the item it now shows.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.startActivity(mContext, item);
            }
        });

        tvName.setText(userName);
        tvAddress.setText(item.address);
        contextContent.setText(item.message);
        tvDate.setText(CommonUtils.getTimeStr1(item.createDate));

        // One image leaves slots 2 and 3 INVISIBLE, which keeps their layout space. Two images
        // leave slot 3 INVISIBLE. Three or more fill all slots and ignore the rest. A null or
        // empty list hides the whole icon row with GONE, and the next non-empty item resets every
        // slot.
        if (item.askImgEntities != null && item.askImgEntities.size() > 0) {
            llIcon.setVisibility(View.VISIBLE);
            if (item.askImgEntities.size() == 1) {
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.INVISIBLE);
                ivIcon3.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(item.askImgEntities.get(0).img).into(ivIcon1);
            } else if (item.askImgEntities.size() == 2) {
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.VISIBLE);
                ivIcon3.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(item.askImgEntities.get(0).img).into(ivIcon1);
                Glide.with(mContext).load(item.askImgEntities.get(1).img).into(ivIcon2);
            } else {
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.VISIBLE);
                ivIcon3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.askImgEntities.get(0).img).into(ivIcon1);
                Glide.with(mContext).load(item.askImgEntities.get(1).img).into(ivIcon2);
                Glide.with(mContext).load(item.askImgEntities.get(2).img).into(ivIcon3);
            }
        } else {
            llIcon.setVisibility(View.GONE);
        }
    }
}
