package app.main.core.ui.community;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.view.ChoosePictureView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.core.util.GlideEngine;

/**
 * The bottom sheet a comment or a reply is written in: text (发送 stays off while it is empty) and
 * up to three pictures, picked into the sheet's ChoosePictureView (the screen's onActivityResult
 * fills it, request PictureConfig.CHOOSE_REQUEST). 发送 hands the text and the picture paths on
 * and closes the sheet.
 */
public class CommentDialog {
    public interface OnSend {
        void onSend(List<String> images, String text);
    }

    /**
     * Shows the sheet and returns its picture view, for the screen to fill with the picked pictures.
     */
    public static ChoosePictureView show(BaseActivity activity, String hint, OnSend onSend) {
        Dialog dialog = new Dialog(activity, R.style.common_dialog);
        View layout = View.inflate(activity, R.layout.view_bottom_dialog_comment, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getAttributes().windowAnimations = R.style.main_menu_animStyle;
        win.getAttributes().width = ViewUtils.getScreenWidth(activity);
        layout.findViewById(R.id.fl_bottom_dialog_bg).setOnClickListener(v -> dialog.dismiss());
        layout.findViewById(R.id.tv_pest_detail_cancel).setOnClickListener(v -> dialog.dismiss());
        EditText input = layout.findViewById(R.id.et_pest_comment);
        input.setHint(hint);
        TextView send = layout.findViewById(R.id.tv_pest_detail_confirm);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                send.setEnabled(!empty);
                send.setTextColor(activity.getResources().getColor(empty ? R.color.body_text : R.color.base_color));
            }
        });
        ChoosePictureView pictures = layout.findViewById(R.id.bcv_pest);
        pictures.setMaxCount(3);
        pictures.setList(new ArrayList<>());
        pictures.setOnClickListener((int position) -> {
            if ("add".equals(pictures.getListAll().get(position).getPath())) {
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE).maxSelectNum(3)
                        .selectionData(pictures.getList()).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        send.setOnClickListener(v -> {
            dialog.dismiss();
            onSend.onSend(paths(pictures.getList()), input.getText().toString().trim());
        });
        dialog.show();
        return pictures;
    }

    /**
     * The files of the picked pictures (the real path where the picker gives one).
     */
    public static List<String> paths(List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        }
        return paths;
    }
}
