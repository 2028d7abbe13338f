/*
 * Opens the comment sheet on the question detail screen and routes what the user sends. A
 * top-level answer goes to the activity's submitComment. A reply is built here and posted to
 * addAskComment with the target's id as parentId, and AddCommentSuccessCallback or
 * AddCommentErrorCallback handles the result.
 */
package g.n.a.z.a.y;

import android.view.View;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.braberel.njk.bean.QuestionCommentFirstListBean.QuestionCommentFirstBean;

import java.util.HashMap;

import app.main.core.ui.community.CommentDialog;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;

/**
 * 写回答 opens the comment sheet; what is sent becomes an answer to the question. Made with a
 * comment (target), the sheet writes a reply to that comment instead.
 */
public class CommentClickListener implements View.OnClickListener {
    public final QuestionDetailActivity activity;
    /**
     * Null for the 写回答 button; CommentChildClickListener sets it when the sheet is opened from an
     * answer's reply count.
     */
    public final QuestionCommentFirstBean target;

    public CommentClickListener(QuestionDetailActivity activity) {
        this(activity, null);
    }

    public CommentClickListener(QuestionDetailActivity activity, QuestionCommentFirstBean target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // For a reply, the hint is 回复 followed by the nickname of the answer's author.
        String hint = target == null ? "写下你的回答..." : "回复" + target.getUserNickName() + "...";
        // The value that CommentDialog.show returns is stored in activity.pictureView as soon as
        // the sheet opens, before anything is sent.
        activity.pictureView = CommentDialog.show(activity, hint, (images, text) -> {
            if (target == null) {
                activity.submitComment(images, text);
                return;
            }
            // The reply carries the question's askId, the parent answer's id, and the sheet's text
            // and images as they were passed in.
            HashMap<String, Object> map = new HashMap<>();
            map.put("askId", activity.askId);
            map.put("parentId", target.getAskCommentId());
            map.put("commentContent", text);
            map.put("commentImgList", images);
            Call<String> call = ApiClient.getInstance().getApiService().addAskComment(activity.buildRequestBody(map));
            call.enqueue(new ApiCallback<>(new AddCommentSuccessCallback(activity), new AddCommentErrorCallback(activity)));
            activity.addPendingRequest("addAskComment", call);
        });
    }
}
