/*
 * Copies the four header views of OneFragment.HeadViewHolder out of a source view by ID, and
 * clears them again on unbind. ButterKnife's findRequiredViewAsType throws if an ID is missing or
 * the view has another type, so the constructor either fills every field or fails.
 */
package com.braberel.njk.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.youth.banner.Banner;

public class OneFragment$HeadViewHolder_ViewBinding implements Unbinder {
    private OneFragment.HeadViewHolder target;

    public OneFragment$HeadViewHolder_ViewBinding(OneFragment.HeadViewHolder target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.llHomeArticle = Utils.findRequiredViewAsType(source, R.id.ll_home_article, "field 'llHomeArticle'", LinearLayout.class);
        target.llHomeGallery = Utils.findRequiredViewAsType(source, R.id.ll_home_gallery, "field 'llHomeGallery'", LinearLayout.class);
        target.llHomeQa = Utils.findRequiredViewAsType(source, R.id.ll_home_qa, "field 'llHomeQa'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OneFragment.HeadViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call hits this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.llHomeArticle = null;
        target.llHomeGallery = null;
        target.llHomeQa = null;
    }
}
