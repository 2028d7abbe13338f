package g.n.a.z.a.y;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.community.question.AddQuestionActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The question was posted: tells so and goes back to the community with RESULT_OK, which reloads
 * its questions; a refusal shows its message and lets the user send again.
 */
public class AddQuestionSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final AddQuestionActivity activity;

    public AddQuestionSuccessCallback(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            new AddQuestionErrorCallback(activity).onError(new Exception(data.getString("error_msg")));
            return;
        }
        ViewUtils.showToast(activity, "发布成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
