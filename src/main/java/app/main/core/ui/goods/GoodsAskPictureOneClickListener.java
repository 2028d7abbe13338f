package app.main.core.ui.goods;

import com.braberel.njk.activity.goods.GoodsAskActivity;
import com.luck.picture.lib.config.PictureConfig;

/**
 * The first picture list of the ask form, picked under PictureConfig.CHOOSE_REQUEST.
 */
public class GoodsAskPictureOneClickListener extends PicturePickListener {
    public GoodsAskPictureOneClickListener(GoodsAskActivity activity) {
        super(activity, activity.picture1Picker, PictureConfig.CHOOSE_REQUEST);
    }
}
