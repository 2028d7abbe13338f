package app.main.core.ui.goods;

import com.braberel.njk.activity.goods.GoodsCarActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The change could not be sent: the line stays as it was, and what went wrong is shown.
 */
public class EditCartErrorCallback implements ApiCallback.OnError {
    public final GoodsCarActivity activity;

    public EditCartErrorCallback(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
