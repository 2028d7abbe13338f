/*
 * Lists the user's messages through the shared paged-list flow. It supplies only the endpoint, the
 * row type and the adapter, and sends no parameters beyond the page fields.
 */
package app.common.core.fragment;

import com.braberel.njk.adapter.MyMessageAdapter;
import com.braberel.njk.bean.MyMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The user's own messages (replies, orders, points, balance ...), newest first.
 */
public class MyMessageFragment extends PageListFragment<MyMessageBean> {
    @Override
    public String url() {
        return "getUserMsgPageList";
    }

    @Override
    public Class<MyMessageBean> type() {
        return MyMessageBean.class;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MyMessageAdapter(context, items);
    }
}
