/*
 * Serves both the article's write-comment button and a comment's reply action. onClick opens
 * CommentDialog with a matching hint and stores its picture view in activity.picturePicker, where
 * the activity fills in the picked pictures. A top-level comment goes to activity.addComment. A
 * reply is posted here, its answer goes to the add-comment success and error listeners, and the
 * call is registered with addPendingRequest.
 */
package app.main.core.ui.community.article;

import android.view.View;

import com.braberel.njk.activity.community.article.ArticleDetailActivity;

import java.util.HashMap;

import app.main.core.ui.community.CommentDialog;
import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;

/**
 * 写评论 opens the comment sheet; what is sent becomes a comment on the article. Made with a comment
 * (its id and author), the sheet writes a reply to that comment instead.
 */
public class ArticleCommentClickListener implements View.OnClickListener {
    public final ArticleDetailActivity activity;
    /**
     * Null means a top-level comment; when set, the text becomes a reply to that comment id.
     */
    public final Long parentId;
    public final String replyTo;

    public ArticleCommentClickListener(ArticleDetailActivity activity) {
        this(activity, null, null);
    }

    public ArticleCommentClickListener(ArticleDetailActivity activity, Long parentId, String replyTo) {
        this.activity = activity;
        this.parentId = parentId;
        this.replyTo = replyTo;
    }

    @Override
    public void onClick(View v) {
        // The reply hint puts replyTo between 回复 and the dots.
        String hint = parentId == null ? "写下你的评论..." : "回复" + replyTo + "...";
        activity.picturePicker = CommentDialog.show(activity, hint, (images, text) -> {
            if (parentId == null) {
                activity.addComment(images, text);
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("researchId", activity.researchId);
            map.put("parentId", parentId);
            map.put("commentContent", text);
            // A reply sends researchId, parentId, the trimmed text and the picture paths to
            // addArticleFirstComment.
            map.put("commentImgList", images);
            Call<String> call = ApiClient.getInstance().getService().addArticleFirstComment(activity.buildRequestBody(map));
            call.enqueue(new ApiCallback<>(new ArticleCommentAddSuccessListener(activity), new ArticleCommentAddErrorListener(activity)));
            activity.addPendingRequest("addArticleFirstComment", call);
        });
    }
}
