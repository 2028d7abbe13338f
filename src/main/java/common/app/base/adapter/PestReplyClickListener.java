/*
 * Opens the comment's detail screen for any tap in its reply list. The tapped position and view
 * are not used. The comment's research id goes as a string under goodsComId in a Bundle to
 * JumpUtils, started from the adapter's activity.
 */
package common.app.base.adapter;

import android.os.Bundle;
import android.view.View;

import com.braberel.njk.adapter.PestDetailCommentAdapter;
import com.braberel.njk.bean.GoodsPestCommentFirstListBean;
import com.braberel.njk.utils.JumpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a reply of a comment, or on its "view more" row: that comment, as the comment's own
 * counts do.
 */
public class PestReplyClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PestDetailCommentAdapter adapter;
    public final BaseViewHolder helper;
    public final GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean comment;

    public PestReplyClickListener(PestDetailCommentAdapter adapter, BaseViewHolder helper,
                                  GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean comment) {
        this.adapter = adapter;
        this.helper = helper;
        this.comment = comment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Bundle data = new Bundle();
        // The id is stored as a string whatever its type, so whatever reads goodsComId must read
        // it with getString.
        data.putString("goodsComId", String.valueOf(comment.getCommentResearchId()));
        JumpUtils.activityDetailPestActivity(adapter.activity, data);
    }
}
