/*
 * Toggles the reader's like on the loaded article. A likeStatus of 0 sends addResearchToLike and
 * any other value sends cancelResearchLike, both with likeId set to researchId. The local status
 * and likeNum change only after the server answers with status 1, and then refreshLikeStatus
 * redraws; refusals and failures just toast.
 */
package app.main.core.ui.community.article;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.article.ArticleDetailActivity;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 点赞 likes the article (a research post, liked as the goods posts are), or takes the like back;
 * the count and icon change once the server agrees.
 */
public class ArticleLikeClickListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;

    public ArticleLikeClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the article has loaded there is no status to flip, so the tap is ignored.
        if (activity.pestDetailBean == null) {
            return;
        }
        // Captured before the request so the callback applies the direction that was sent, e.g.
        // status 0 with likeNum 4 becomes status 1 with likeNum 5.
        boolean like = activity.pestDetailBean.getLikeStatus() == 0;
        String url = like ? "addResearchToLike" : "cancelResearchLike";
        HashMap<String, Object> map = new HashMap<>();
        map.put("likeId", activity.researchId);
        Call<String> call = ApiClient.getInstance().getService().requestByUrl(url, activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(activity, data.getString("error_msg"));
                return;
            }
            activity.pestDetailBean.setLikeStatus(like ? 1 : 0);
            activity.pestDetailBean.setLikeNum(activity.pestDetailBean.getLikeNum() + (like ? 1 : -1));
            activity.refreshLikeStatus();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        // Registered with the activity under the endpoint name, so a like and an unlike use
        // different keys.
        activity.addPendingRequest(url, call);
    }
}
