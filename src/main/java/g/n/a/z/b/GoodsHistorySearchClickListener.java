/*
 * Handles the history screen's search button. It reads the edit box, then either toasts for an
 * empty keyword or opens the results screen through GoodsHistoryItemClickListener.openResult.
 */
package g.n.a.z.b;

import android.view.View;

import shared.kit.base.ui.view.util.ViewUtils;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;
import common.support.util.helper.GlideUtils;

/**
 * The search button: the results of the typed keyword; an empty keyword only says so.
 */
public final class GoodsHistorySearchClickListener implements View.OnClickListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistorySearchClickListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyWords = GlideUtils.getText(activity.searchEdit);
        // Stopping here means the results screen is never opened with an empty keyword.
        if (keyWords.isEmpty()) {
            ViewUtils.showToast(activity, "请输入搜索内容");
            return;
        }
        GoodsHistoryItemClickListener.openResult(activity, keyWords);
    }
}
