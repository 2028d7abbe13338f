/*
 * Lists browsed questions using the same item_my_collect_list layout and view ids as
 * MyCollectListAdapter. Each LookBean wraps the QuestionBean that supplies the avatar, nickname,
 * time and question text.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.LookBean;
import com.braberel.njk.bean.QuestionBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class MyLookListAdapter extends BaseQuickAdapter<LookBean, BaseViewHolder> {

    public Context context;
    public List<LookBean>  looks;

    public MyLookListAdapter(Context context, List<LookBean> looks) {
        super(R.layout.item_my_collect_list, looks);
        this.context = context;
        this.looks = looks;
    }

    @Override
    public int getItemCount() {
        // Look rows plus header and footer rows.
        return looks.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder helper, LookBean item) {
        // Every displayed field comes from the wrapped question, not from the LookBean itself, so
        // the time shown is the question's creation time.
        QuestionBean question = item.getAppAskVO();
        ImageView img = helper.getView(R.id.iv_my_collect_item_img);
        TextView name = helper.getView(R.id.tv_my_collect_item_name);
        TextView time = helper.getView(R.id.tv_my_collect_item_time);
        TextView content = helper.getView(R.id.tv_my_collect_item_content);

        ImageLoader.loadHeadImage(context, question.getUserAvatar(), img, R.drawable.def_head);
        name.setText(question.getUserNickName());
        time.setText(question.getCreateTime());
        content.setText(question.getAskContent());

        // Only the time uses the number font; the name and content keep the default.
        ViewUtils.setNumberFont(context, time);
    }
}
