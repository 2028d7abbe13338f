/*
 * Binds PestBean entries to item_pest cards showing a rounded cover image, the gallery name, the
 * browse count in the number font, the crop name and the synopsis. The adapter keeps its own
 * reference to the same list it hands to the base adapter, and the item count is read from that
 * reference.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.PestBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class PestAdapter extends BaseQuickAdapter {
    public Context context;
    /**
     * The same list instance given to super, so adding to it changes what getItemCount reports.
     */
    public List<PestBean> pestList;

    public PestAdapter(Context context, List<PestBean> pestList) {
        super(R.layout.item_pest, pestList);
        this.context = context;
        this.pestList = pestList;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be PestBean, since the raw base adapter does no type check.
        PestBean pestBean = (PestBean) item;
        ImageView iv_pest_img = helper.getView(R.id.iv_pest_img);
        TextView tv_pest_title = helper.getView(R.id.tv_pest_title);
        TextView tv_pest_look = helper.getView(R.id.tv_pest_look);
        TextView tv_pest_class = helper.getView(R.id.tv_pest_class);
        TextView tv_pest_content = helper.getView(R.id.tv_pest_content);

        ImageLoader.loadRoundImage(context, pestBean.getCoverImg(), iv_pest_img, 5, R.drawable.def_7_5);
        tv_pest_title.setText(pestBean.getGalleryName());
        // Concatenating an empty string makes the count text, so setText shows the number instead
        // of treating an int as a resource id.
        tv_pest_look.setText(pestBean.getVirtualBrowseNum()+ "");
        ViewUtils.setNumberFont(context, tv_pest_look);
        tv_pest_class.setText(pestBean.getCropName());
        tv_pest_content.setText(pestBean.getSynopsis());
    }

    @Override
    public int getItemCount() {
        // Header and footer views are counted on top of the data, e.g. one header, no footer and
        // 10 pests give 11.
        return getHeaderLayoutCount() + getFooterLayoutCount() + pestList.size();
    }
}
