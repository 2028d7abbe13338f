/*
 * Toggles whether the open question is collected. The tap picks one of two endpoints from the
 * question's current collectStatus. The local status changes only after the server returns status
 * 1, and then refreshCollectState() updates the button.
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
 * 收藏 collects the question (status 1 means collected), or takes it out of the collection; the
 * button changes once the server agrees.
 */
public class CollectClickListener implements View.OnClickListener {
    public final QuestionDetailActivity activity;

    public CollectClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps before the question detail has loaded do nothing, because there is no current state
        // to toggle.
        if (activity.question == null) {
            return;
        }
        // Any status other than 1, such as 0, counts as not collected, so the tap collects.
        boolean collect = activity.question.getCollectStatus() != 1;
        String url = collect ? "addAskToCollect" : "cancelAskCollect";
        HashMap<String, Object> map = new HashMap<>();
        // The same askId goes out as collectId for both adding and cancelling.
        map.put("collectId", activity.askId);
        Call<String> call = ApiClient.getInstance().getApiService().requestByUrl(url, activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            JSONObject data = JSON.parseObject(body);
            if (data.getIntValue("status") != 1) {
                ViewUtils.showToast(activity, data.getString("error_msg"));
                return;
            }
            // collect was fixed at tap time, so two quick taps both send addAskToCollect, and both
            // answers set the status to 1.
            activity.question.setCollectStatus(collect ? 1 : 0);
            activity.refreshCollectState();
            ViewUtils.showToast(activity, collect ? "收藏成功" : "已取消收藏");
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(url, call);
    }
}
