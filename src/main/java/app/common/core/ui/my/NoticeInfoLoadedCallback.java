package app.common.core.ui.my;

import com.braberel.njk.activity.my.SystemMessageDetailActivity;
import com.braberel.njk.bean.SystemMessageBean;
import com.google.gson.Gson;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The notice arrived (the server now counts it as read): its title goes to the top bar and its
 * content into the web view.
 */
public class NoticeInfoLoadedCallback implements ApiCallback.OnSuccess<String> {
    public final SystemMessageDetailActivity activity;

    public NoticeInfoLoadedCallback(SystemMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        SystemMessageBean notice;
        try {
            notice = new Gson().fromJson(ApiClient.readMap(body), SystemMessageBean.class);
        } catch (IOException e) {
            new NoticeInfoErrorCallback(activity).onError(e);
            return;
        }
        activity.titleView.setText(notice.getNoticeTitle());
        ViewUtils.loadHtml(activity.webView, notice.getNoticeContent());
        activity.getLoadHelper().showContent();
    }
}
