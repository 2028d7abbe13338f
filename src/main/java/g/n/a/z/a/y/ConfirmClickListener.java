package g.n.a.z.a.y;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.community.question.AddQuestionActivity;

import app.main.core.ui.community.CommentDialog;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 发布: a question needs its text; then it is sent with the chosen pictures, and 发布 stays off
 * until the server answers.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final AddQuestionActivity activity;

    public ConfirmClickListener(AddQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.contentInput.getText().toString().trim())) {
            ViewUtils.showToast(activity, "请输入您的问题");
            return;
        }
        activity.hideKeyboard();
        activity.confirmView.setEnabled(false);
        activity.submitQuestion(CommentDialog.paths(activity.pictureView.getList()));
    }
}
