/*
 * Shows a mixed list in which each item's itemType picks its row layout, so group titles and crops
 * share one adapter and one data list.
 */
package com.braberel.njk.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.PestsGalleryTypeBean;

import java.util.List;

/**
 * The crops to choose from, under their groups: item type 0 is a group's title, 1 a crop (the
 * chosen one, isSelect 1, stands out).
 */
public class GalleryCropTypeAdapter extends BaseMultiItemQuickAdapter<PestsGalleryTypeBean.InformationBean.ChildrenBean, BaseViewHolder> {

    public GalleryCropTypeAdapter(List<PestsGalleryTypeBean.InformationBean.ChildrenBean> data) {
        super(data);
        // Both layouts need a tv_crop_name view, since convert looks it up for either type.
        addItemType(0, R.layout.gallery_crop_group_item);
        addItemType(1, R.layout.gallery_crop_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PestsGalleryTypeBean.InformationBean.ChildrenBean item) {
        TextView name = helper.getView(R.id.tv_crop_name);
        name.setText(item.cropName);
        // Only crop rows are recoloured. Both branches of each colour choice set a value, so a
        // recycled crop row never keeps the highlight of the crop it showed before.
        if (item.itemType == 1) {
            name.setTextColor(ContextCompat.getColor(mContext, item.isSelect == 1 ? R.color.white : R.color.appneirong));
            name.setBackgroundColor(ContextCompat.getColor(mContext, item.isSelect == 1 ? R.color.appzhuse1 : R.color.appbjfeikong));
        }
    }
}
