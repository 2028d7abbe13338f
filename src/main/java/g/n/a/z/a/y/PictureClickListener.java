package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.AddQuestionActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import shared.app.core.listener.GoodsSkuListener;
import shared.app.core.util.GlideEngine;

/**
 * The "add" tile of the question's pictures opens the gallery with the pictures chosen so far, up
 * to the list's maximum; they come back to onActivityResult. Taps on chosen pictures do nothing.
 */
public class PictureClickListener implements GoodsSkuListener {
    public final AddQuestionActivity activity;

    public PictureClickListener(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if ("add".equals(activity.pictureView.getListAll().get(position).getPath())) {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                    .maxSelectNum(activity.pictureView.maxCount)
                    .selectionData(activity.pictureView.getList()).forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }
}
