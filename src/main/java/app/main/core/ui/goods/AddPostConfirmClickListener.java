/*
 * Checks the post form before publishing. The title, then the content, must be non-blank after
 * trimming, and each failure toasts its own prompt. The local paths of the picked pictures are
 * collected in picker order and passed to submitPost.
 */
package app.main.core.ui.goods;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.goods.AddGoodsPostActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Publishes the post once it has a title and a text, with the chosen pictures' addresses.
 */
public class AddPostConfirmClickListener implements View.OnClickListener {
    public final AddGoodsPostActivity activity;

    public AddPostConfirmClickListener(AddGoodsPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Because of the trim, a title of only spaces counts as empty. The title is checked first,
        // so when both fields are blank only the title prompt shows.
        if (TextUtils.isEmpty(activity.titleEdit.getText().toString().trim())) {
            ViewUtils.showToast(activity, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
            ViewUtils.showToast(activity, "请输入内容");
            return;
        }
        List<String> images = new ArrayList<>();
        // The picker may hold no pictures; the post is then submitted with an empty list.
        for (LocalMedia media : activity.picturePicker.getList()) {
            images.add(media.getPath());
        }
        activity.submitPost(images);
    }
}
