/*
 * Avatar tap on the profile screen. It opens the picture selector limited to images, in
 * single-select mode, with Glide drawing the thumbnails.
 */
package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.MySelfInfoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import shared.app.core.util.GlideEngine;

/**
 * Tapping the avatar opens the gallery for one picture; it comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
 */
public class SelfInfoHeadImageClickListener implements View.OnClickListener {
    public final MySelfInfoActivity activity;

    public SelfInfoHeadImageClickListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This uses the same request code and settings as SelfInfoHeadTextClickListener, so the
        // result does not show which of the two controls started it.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
