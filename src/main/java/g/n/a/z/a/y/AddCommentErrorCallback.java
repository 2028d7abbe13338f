/*
 * Reports a failed answer or reply request with a toast of the failure's message. It leaves the
 * page number and the answer list as they were, and it serves as the error side of the reply
 * request in CommentClickListener.
 */
package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Sending the answer failed: tells why.
 */
public class AddCommentErrorCallback implements ApiCallback.OnError {
    public final QuestionDetailActivity activity;

    public AddCommentErrorCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
