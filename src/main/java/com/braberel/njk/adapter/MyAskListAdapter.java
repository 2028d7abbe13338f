/*
 * Lists the user's own questions as item_my_ask_list rows, showing the question text and its
 * creation time in number font.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.QuestionBean;

import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class MyAskListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public Context context;
    /**
     * The list passed in at construction; its size drives the item count.
     */
    public List<QuestionBean> questions;

    public MyAskListAdapter(Context context, List<QuestionBean> questions) {
        super(R.layout.item_my_ask_list, questions);
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        // Question rows plus header and footer rows; for example, 5 questions and 1 footer give 6.
        return questions.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionBean item) {
        TextView name = helper.getView(R.id.tv_my_ask_item_name);
        TextView time = helper.getView(R.id.tv_my_ask_item_time);

        name.setText(item.getAskContent());
        time.setText(item.getCreateTime());
        ViewUtils.setNumberFont(context, time);
    }
}
