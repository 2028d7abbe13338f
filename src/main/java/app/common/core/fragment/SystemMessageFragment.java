/*
 * Shows system notices as a paged list and opens the tapped one in its detail screen with request
 * code 1. A RESULT_OK answer reloads from page 1 and asks the host, which must be a
 * MessageActivity, to reload its unread counts.
 */
package app.common.core.fragment;

import android.app.Activity;
import android.content.Intent;

import com.braberel.njk.activity.my.MessageActivity;
import com.braberel.njk.activity.my.SystemMessageDetailActivity;
import com.braberel.njk.adapter.SystemMessageAdapter;
import com.braberel.njk.bean.SystemMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * System notices with their cover pictures (half as high as wide). A tapped notice opens; when it
 * was unread, coming back reloads the list and the unread counts.
 */
public class SystemMessageFragment extends PageListFragment<SystemMessageBean> {
    @Override
    public String url() {
        return "getNoticePageList";
    }

    @Override
    public Class<SystemMessageBean> type() {
        return SystemMessageBean.class;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The width passed is half of the screen width less 30dp; for example, 1080px at 3px per
        // dp gives (1080 - 90) / 2 = 495.
        SystemMessageAdapter messageAdapter = new SystemMessageAdapter(context, items,
                (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 30)) / 2);
        // The detail gets the notice's id and its read flag; position indexes items, the list this
        // adapter shows.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> startActivityForResult(
                new Intent(context, SystemMessageDetailActivity.class)
                        .putExtra("noticeId", items.get(position).getNoticeId())
                        .putExtra("isRead", items.get(position).getReadFlag()), 1));
        return messageAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData();
            ((MessageActivity) getActivity()).loadUserMsgNum();
        }
    }
}
