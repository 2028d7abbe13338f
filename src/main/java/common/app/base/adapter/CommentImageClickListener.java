package common.app.base.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.braberel.njk.R;
import com.braberel.njk.adapter.PestDetailCommentAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import shared.app.core.util.GlideEngine;

/**
 * A tap on a comment's picture shows that comment's pictures full size, from the tapped one.
 */
public class CommentImageClickListener implements AdapterView.OnItemClickListener {
    public final PestDetailCommentAdapter adapter;
    public final BaseViewHolder helper;

    public CommentImageClickListener(PestDetailCommentAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<LocalMedia> pictures = new ArrayList<>();
        for (String url : adapter.commentList.get(helper.getLayoutPosition() - adapter.getHeaderLayoutCount()).getCommentImgList()) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            pictures.add(media);
        }
        PictureSelector.create(adapter.activity).themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.INSTANCE).openExternalPreview(position, pictures);
    }
}
