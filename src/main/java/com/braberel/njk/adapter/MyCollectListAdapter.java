/*
 * Lists collected questions as item_my_collect_list rows. Each row shows the asker's avatar,
 * loaded as a head image with def_head as fallback, the nickname, the creation time in number font
 * and the question text, all from one QuestionBean. MyLookListAdapter reuses the same layout and
 * view ids.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.QuestionBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class MyCollectListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public Context context;
    /**
     * Kept from the constructor and used here only for counting rows.
     */
    public List<QuestionBean> questions;

    public MyCollectListAdapter(Context context, List<QuestionBean> questions) {
        super(R.layout.item_my_collect_list, questions);
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        // Question rows plus header and footer rows; 0 questions with 1 header give 1.
        return questions.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionBean item) {
        ImageView img = helper.getView(R.id.iv_my_collect_item_img);
        TextView name = helper.getView(R.id.tv_my_collect_item_name);
        TextView time = helper.getView(R.id.tv_my_collect_item_time);
        TextView content = helper.getView(R.id.tv_my_collect_item_content);

        ImageLoader.loadHeadImage(context, item.getUserAvatar(), img, R.drawable.def_head);
        name.setText(item.getUserNickName());
        time.setText(item.getCreateTime());
        content.setText(item.getAskContent());

        ViewUtils.setNumberFont(context, time);
    }
}
