/*
 * Success handler for the feedback request. It parses the answer, and only if that works does it
 * thank the user and close the form.
 */
package app.common.core.ui.handler;

import com.braberel.njk.activity.my.FeedbackActivity;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The opinion was received: thanks, and the form closes.
 */
public class FeedbackSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final FeedbackActivity activity;

    public FeedbackSuccessCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // readMap throws IOException on an answer it rejects. That case goes to
        // FeedbackErrorCallback and returns early, so the form stays open.
        try {
            ApiClient.readMap(body);
        } catch (IOException e) {
            new FeedbackErrorCallback(activity).onError(e);
            return;
        }
        ViewUtils.showToast(activity, "提交成功，感谢您的反馈");
        activity.finish();
    }
}
