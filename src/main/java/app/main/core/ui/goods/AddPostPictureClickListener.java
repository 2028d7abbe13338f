/*
 * Binds PicturePickListener to the post screen's picturePicker, with PictureConfig.CHOOSE_REQUEST
 * as the request code.
 */
package app.main.core.ui.goods;

import com.braberel.njk.activity.goods.AddGoodsPostActivity;
import com.luck.picture.lib.config.PictureConfig;

/**
 * The post's pictures, picked under PictureConfig.CHOOSE_REQUEST.
 */
public class AddPostPictureClickListener extends PicturePickListener {
    public AddPostPictureClickListener(AddGoodsPostActivity activity) {
        super(activity, activity.picturePicker, PictureConfig.CHOOSE_REQUEST);
    }
}
