package g.n.a.z.b;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * The storage permission could not be asked: the share picture is not saved, the link is still
 * shared.
 */
public final class GoodsDetailShareFailCallback implements Consumer<Throwable> {
    public final GoodsDetailActivity activity;
    public final String url;
    public final String shareImg;

    public GoodsDetailShareFailCallback(GoodsDetailActivity activity, String url, String shareImg) {
        this.activity = activity;
        this.url = url;
        this.shareImg = shareImg;
    }

    @Override
    public void accept(Throwable throwable) {
        new GoodsDetailShareSuccessCallback(activity, url, shareImg).accept(false);
    }
}
