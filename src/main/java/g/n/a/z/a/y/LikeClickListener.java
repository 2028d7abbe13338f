/*
 * Toggles the like on the loaded question by calling one of two server endpoints, picked from its
 * current like status. Only a reply with status 1 updates the question's status and count and
 * redraws the like state. Any other reply, or a failed call, only shows a toast. The call is
 * handed to the activity under the endpoint name.
 */
package g.n.a.z.a.y;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 点赞 likes the question, or takes a like back; the count and icon change once the server agrees.
 */
public class LikeClickListener implements View.OnClickListener {
    public final QuestionDetailActivity activity;

    public LikeClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent before the question has loaded, because its current status decides which
        // request to make.
        if (activity.question == null) {
            return;
        }
        // Status 0 means not yet liked, so a like is sent; any other value sends a cancel.
        // Example: status 0 and count 4 become status 1 and count 5.
        boolean like = activity.question.getLikeStatus() == 0;
        String url = like ? "addAskToLike" : "cancelAskLike";
        HashMap<String, Object> map = new HashMap<>();
        map.put("likeId", activity.askId);
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl(url, activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(activity, data.getString("error_msg"));
                return;
            }
            activity.question.setLikeStatus(like ? 1 : 0);
            activity.question.setLikeNum(activity.question.getLikeNum() + (like ? 1 : -1));
            activity.refreshLikeState();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(url, call);
    }
}
