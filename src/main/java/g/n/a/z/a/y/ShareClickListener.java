/*
 * Before the question has loaded, a tap does nothing; after that, it calls the activity's
 * shareArticle.
 */
package g.n.a.z.a.y;

import android.view.View;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;

/**
 * The share icon shares the question.
 */
public class ShareClickListener implements View.OnClickListener {
    public final QuestionDetailActivity activity;

    public ShareClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.question != null) {
            activity.shareArticle();
        }
    }
}
