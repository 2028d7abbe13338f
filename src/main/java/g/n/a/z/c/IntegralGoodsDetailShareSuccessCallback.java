package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;

import app.main.core.ui.community.ShareSheet;
import io.reactivex.functions.Consumer;

/**
 * The storage permission was answered: the share sheet of the goods' page opens, with saving its
 * picture offered only when the permission was given.
 */
public class IntegralGoodsDetailShareSuccessCallback implements Consumer<Boolean> {
    public final IntegralGoodsDetailActivity activity;
    public final String url;
    public final String imageUrl;

    public IntegralGoodsDetailShareSuccessCallback(IntegralGoodsDetailActivity activity, String url, String imageUrl) {
        this.activity = activity;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void accept(Boolean granted) {
        ShareSheet.show(activity, activity.wxApi, url, activity.goodsBean.getIntegralGoodsName(), imageUrl, granted);
    }
}
