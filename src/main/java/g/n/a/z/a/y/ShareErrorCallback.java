package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;

import io.reactivex.functions.Consumer;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Asking for the permission failed: the question's page can still be shared, without saving its
 * picture; the user is told why.
 */
public class ShareErrorCallback implements Consumer<Throwable> {
    public final QuestionDetailActivity activity;
    public final String url;
    public final String shareImg;

    public ShareErrorCallback(QuestionDetailActivity activity, String url, String shareImg) {
        this.activity = activity;
        this.url = url;
        this.shareImg = shareImg;
    }

    @Override
    public void accept(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
        new ShareSuccessCallback(activity, url, shareImg).accept(false);
    }
}
