package g.n.a.z.a.y;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The answer (or reply) was sent: tells so and loads the question and its answers again from the
 * first page; a refusal shows its message.
 */
public class AddCommentSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final QuestionDetailActivity activity;

    public AddCommentSuccessCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        ViewUtils.showToast(activity, "评论成功");
        activity.pageNum = 1;
        activity.loadData();
        activity.loadCommentList();
    }
}
