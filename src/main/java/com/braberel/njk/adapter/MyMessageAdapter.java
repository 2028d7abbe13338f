/*
 * Shows the user's messages in a list with two row kinds chosen by message type. getViewType maps
 * types 11, 12, 13, 21 and 22 to view type 1, handled by ReplyMessageProvider, and every other
 * type to 2, handled by NormalMessageProvider. The providers are inner classes and read the outer
 * adapter's context when binding. Each provider's viewType must stay equal to the number
 * getViewType produces for its messages.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braberel.njk.R;
import com.braberel.njk.bean.MyMessageBean;

import shared.njk.app.image.ImageLoader;

import java.util.List;

public class MyMessageAdapter extends MultipleItemRvAdapter<MyMessageBean, BaseViewHolder> {

    public Context context;
    public List<MyMessageBean> messages;

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ReplyMessageProvider());
        mProviderDelegate.registerProvider(new NormalMessageProvider());
    }

    @Override
    public int getViewType(MyMessageBean myMessageBean) {
        // Example: type 12 gives view type 1 and a reply row; type 51 gives view type 2 and a
        // normal row with the order icon.
        int type;
        switch (myMessageBean.getMsgType()) {
            case 11:
            case 12:
            case 13:
            case 21:
            case 22:
                type = 1;
                break;
            default:
                type = 2;
                break;
        }
        return type;
    }

    public MyMessageAdapter(Context context, List<MyMessageBean> messages) {
        super(messages);
        this.context = context;
        this.messages = messages;
        // Called last in the constructor, after context and messages are assigned, to complete the
        // base class setup for multi-type rows.
        finishInitialize();
    }

    @Override
    public int getItemCount() {
        // Only messages are counted; no header or footer rows are included.
        return messages.size();
    }

    /**
     * Row for reply-type messages. It shows the replier's avatar, a "nickname replied to me" line
     * with its middle words in the hint color, an unread dot, the time, the reply text, and a
     * quote of the source content under a title.
     */
    public class ReplyMessageProvider extends BaseItemProvider<MyMessageBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return 1;
        }

        @Override
        public int layout() {
            return R.layout.item_message_my_1;
        }

        @Override
        public void convert(BaseViewHolder helper, MyMessageBean item, int position) {
            ImageView head = helper.getView(R.id.iv_my_message_1_head);
            ImageLoader.loadHeadImage(context, item.getReplyUserAvatar(), head, R.drawable.def_head);

            TextView name = helper.getView(R.id.tv_my_message_1_name);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(TextUtils.isEmpty(item.getReplyUserNickName()) ? "" : item.getReplyUserNickName());
            // The color span covers the whole "replied to" text. Its end is exclusive, so the "我"
            // (me) appended next keeps the default color.
            SpannableString span = new SpannableString("回复了");
            ForegroundColorSpan cSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.textHintColor));
            span.setSpan(cSpan, 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(span);
            builder.append("我");
            name.setText(builder);

            // The unread dot shows only when readFlag is 0; any other value hides it.
            helper.getView(R.id.v_my_message_1_read).setVisibility(item.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
            TextView time = helper.getView(R.id.tv_my_message_1_time);
            time.setText(item.getCreateTime());

            TextView content = helper.getView(R.id.tv_my_message_1_content);
            content.setText(item.getMsgContent());

            TextView articleTitle = helper.getView(R.id.tv_my_message_1_article_title);
            // Types 12 and 22 get the title 原贴 (original post); 11, 13 and 21 keep 提问 (question).
            String title = "提问";
            if (item.getMsgType() == 12
                    || item.getMsgType() == 22) {
                title = "原贴";
            }
            articleTitle.setText(title);

            TextView articleContent = helper.getView(R.id.tv_my_message_1_article_content);
            articleContent.setText(item.getSourceContent());
        }
    }

    /**
     * Row for every other message type: title, unread dot, time, content, and a fixed icon chosen
     * by message type.
     */
    public class NormalMessageProvider extends BaseItemProvider<MyMessageBean, BaseViewHolder> {

        @Override
        public int layout() {
            return R.layout.item_message_my_2;
        }

        @Override
        public void convert(BaseViewHolder helper, MyMessageBean item, int position) {
            ImageView img = helper.getView(R.id.iv_my_message_2_img);
            TextView title = helper.getView(R.id.tv_my_message_2_title);
            View read = helper.getView(R.id.v_my_message_2_read);
            TextView time = helper.getView(R.id.tv_my_message_2_time);
            TextView content = helper.getView(R.id.tv_my_message_2_content);

            title.setText(item.getMsgTitle());
            read.setVisibility(item.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
            time.setText(item.getCreateTime());
            content.setText(item.getMsgContent());

            Drawable drawable;
            // Type 51 uses the order icon, 73 and 74 the integral icon, 71 and 72 the balance
            // icon, 52 the rechange icon, and any other type the system icon.
            switch (item.getMsgType()) {
                case 51:
                    drawable = context.getDrawable(R.drawable.icon_my_message_order);
                    break;
                case 73:
                case 74:
                    drawable = context.getDrawable(R.drawable.icon_my_message_integral);
                    break;
                case 71:
                case 72:
                    drawable = context.getDrawable(R.drawable.icon_my_message_balance);
                    break;
                case 52:
                    drawable = context.getDrawable(R.drawable.icon_my_message_rechange);
                    break;
                default:
                    drawable = context.getDrawable(R.drawable.icon_my_message_system);
                    break;
            }
            img.setImageDrawable(drawable);
        }

        @Override
        public int viewType() {
            return 2;
        }

    }
}
