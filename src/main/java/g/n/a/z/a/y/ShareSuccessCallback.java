package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;

import app.main.core.ui.community.ShareSheet;
import io.reactivex.functions.Consumer;

/**
 * The storage permission was answered: the share sheet of the question's page opens, with saving
 * its share picture offered only when the permission was given.
 */
public class ShareSuccessCallback implements Consumer<Boolean> {
    public final QuestionDetailActivity activity;
    public final String url;
    public final String shareImg;

    public ShareSuccessCallback(QuestionDetailActivity activity, String url, String shareImg) {
        this.activity = activity;
        this.url = url;
        this.shareImg = shareImg;
    }

    @Override
    public void accept(Boolean granted) {
        activity.shareUrl = url;
        activity.shareTitle = activity.question.getAskContent();
        ShareSheet.show(activity, activity.wxApi, url, activity.shareTitle, shareImg, granted);
    }
}
