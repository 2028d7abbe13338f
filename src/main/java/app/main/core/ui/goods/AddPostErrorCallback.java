package app.main.core.ui.goods;

import com.braberel.njk.activity.goods.AddGoodsPostActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The post could not be sent: what went wrong; the form keeps what was typed.
 */
public class AddPostErrorCallback implements ApiCallback.OnError {
    public final AddGoodsPostActivity activity;

    public AddPostErrorCallback(AddGoodsPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
