package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;

import io.reactivex.functions.Consumer;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Asking for the permission failed: the goods can still be shared, without saving its picture; the
 * user is told why.
 */
public class IntegralGoodsDetailShareFailCallback implements Consumer<Throwable> {
    public final IntegralGoodsDetailActivity activity;
    public final String url;
    public final String imageUrl;

    public IntegralGoodsDetailShareFailCallback(IntegralGoodsDetailActivity activity, String url, String imageUrl) {
        this.activity = activity;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void accept(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
        new IntegralGoodsDetailShareSuccessCallback(activity, url, imageUrl).accept(false);
    }
}
