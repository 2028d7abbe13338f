package g.n.a.z.b;

import android.view.View;

import shared.kit.base.ui.view.util.ViewUtils;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;
import common.support.util.helper.GlideUtils;

/**
 * The search button: the results of the keyword now typed; an empty keyword only says so.
 */
public final class GoodsResultSearchClickListener implements View.OnClickListener {
    public final GoodsSearchResultActivity activity;

    public GoodsResultSearchClickListener(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (GlideUtils.getText(activity.searchEdit).isEmpty()) {
            ViewUtils.showToast(activity, "请输入搜索内容");
            return;
        }
        activity.searchGoods();
    }
}
