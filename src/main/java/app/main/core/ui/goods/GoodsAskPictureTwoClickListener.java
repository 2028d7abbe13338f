package app.main.core.ui.goods;

import com.braberel.njk.activity.goods.GoodsAskActivity;

/**
 * The second picture list of the ask form, picked under request code 10.
 */
public class GoodsAskPictureTwoClickListener extends PicturePickListener {
    public GoodsAskPictureTwoClickListener(GoodsAskActivity activity) {
        super(activity, activity.picture2Picker, 10);
    }
}
