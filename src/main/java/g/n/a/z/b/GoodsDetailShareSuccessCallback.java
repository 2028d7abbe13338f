package g.n.a.z.b;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

import app.main.core.ui.community.ShareSheet;
import io.reactivex.functions.Consumer;

/**
 * Sharing, once the storage permission is answered: the share sheet with the goods page link, and
 * with saving the goods' share picture when the permission is granted.
 */
public final class GoodsDetailShareSuccessCallback implements Consumer<Boolean> {
    public final GoodsDetailActivity activity;
    public final String url;
    public final String shareImg;

    public GoodsDetailShareSuccessCallback(GoodsDetailActivity activity, String url, String shareImg) {
        this.activity = activity;
        this.url = url;
        this.shareImg = shareImg;
    }

    @Override
    public void accept(Boolean granted) {
        ShareSheet.show(activity, activity.wxApi, url, activity.goodsDetail.getGoodsName(), shareImg, granted);
    }
}
