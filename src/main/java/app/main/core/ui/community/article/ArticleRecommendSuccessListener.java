/*
 * Replaces recommendList with the mapList array from a status-1 response, shows or hides the
 * recommendation section by whether the list is empty, and notifies the adapter. A refused status
 * is only logged, through the shared ArticleRecommendErrorListener instance.
 */
package app.main.core.ui.community.article;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;
import com.braberel.njk.bean.ArticleBean;

import g.n.a.g0.ApiCallback;

/**
 * The recommended articles arrived ({mapList}): they replace the list; without any the section
 * hides.
 */
public class ArticleRecommendSuccessListener implements ApiCallback.OnSuccess<String> {
    public final ArticleDetailActivity activity;

    public ArticleRecommendSuccessListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            ArticleRecommendErrorListener.INSTANCE.onError(new Exception(data.getString("error_msg")));
            return;
        }
        // The list is cleared first so a pull-to-refresh replaces the earlier recommendations
        // instead of appending to them.
        activity.recommendList.clear();
        activity.recommendList.addAll(JSON.parseArray(data.getString("mapList"), ArticleBean.class));
        // Visibility is set on recommendLayout, not on recommendRecycler, so it stays separate
        // from the fold toggle that the heading applies to the recycler.
        activity.recommendLayout.setVisibility(activity.recommendList.isEmpty() ? View.GONE : View.VISIBLE);
        activity.recommendAdapter.notifyDataSetChanged();
    }
}
