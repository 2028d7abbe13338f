package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.AddQuestionActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Posting the question failed: tells why and lets the user send again.
 */
public class AddQuestionErrorCallback implements ApiCallback.OnError {
    public final AddQuestionActivity activity;

    public AddQuestionErrorCallback(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.confirmView.setEnabled(true);
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
