/*
 * Handles the submit tap on the feedback form. It checks the text field, collects a file path for
 * each chosen picture, and passes that list to the activity's submitOpinion.
 */
package app.common.core.ui.handler;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.my.FeedbackActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 提交: the opinion text is required; the chosen pictures go along by their paths.
 */
public class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty text stops here with a toast, so submitOpinion is never reached without
        // content.
        if (TextUtils.isEmpty(GlideUtils.getText(activity.titleEdit))) {
            ViewUtils.showToast(activity, "请输入反馈内容");
            return;
        }
        List<String> images = new ArrayList<>();
        for (LocalMedia media : activity.picturePicker.getList()) {
            // Each picture uses its real path and falls back to getPath when that is empty. For
            // example, a picture with an empty real path and a path P adds P.
            images.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        }
        activity.submitOpinion(images);
    }
}
