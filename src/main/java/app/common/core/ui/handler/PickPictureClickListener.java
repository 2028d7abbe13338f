package app.common.core.ui.handler;

import com.braberel.njk.activity.my.FeedbackActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import shared.app.core.listener.GoodsSkuListener;
import shared.app.core.util.GlideEngine;

/**
 * A tap on the picture list's "add" tile opens the gallery with the pictures chosen so far, up to
 * the list's maximum; they come back to onActivityResult under PictureConfig.CHOOSE_REQUEST. Taps on chosen pictures do
 * nothing here.
 */
public class PickPictureClickListener implements GoodsSkuListener {
    public final FeedbackActivity activity;

    public PickPictureClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (!"add".equals(activity.picturePicker.getListAll().get(position).getPath())) {
            return;
        }
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(activity.picturePicker.maxCount)
                .selectionData(activity.picturePicker.getList())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
