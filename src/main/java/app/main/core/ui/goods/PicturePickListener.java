package app.main.core.ui.goods;

import android.app.Activity;

import com.braberel.njk.view.ChoosePictureView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import shared.app.core.listener.GoodsSkuListener;
import shared.app.core.util.GlideEngine;

/**
 * A tap on a picture list's "add" tile opens the gallery with the pictures chosen so far, up to the
 * list's maximum; they come back to the activity's onActivityResult under requestCode. Taps on
 * chosen pictures do nothing here.
 */
public class PicturePickListener implements GoodsSkuListener {
    public final Activity activity;
    public final ChoosePictureView picker;
    public final int requestCode;

    public PicturePickListener(Activity activity, ChoosePictureView picker, int requestCode) {
        this.activity = activity;
        this.picker = picker;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(int position) {
        if (!"add".equals(picker.getListAll().get(position).getPath())) {
            return;
        }
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(picker.maxCount)
                .selectionData(picker.getList())
                .forResult(requestCode);
    }
}
