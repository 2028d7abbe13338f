package app.common.core.ui.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import g.n.a.g0.ApiClient;

/**
 * Reads one page of a list answer {status:1, mapList, counts} into the screen's list: the first page
 * replaces it, later pages add to it. For a paged list (one with a no-more footer) load-more stays on
 * while fewer than counts rows are shown, and the footer shows once all are. It returns counts.
 */
public final class PageAnswer {
    private PageAnswer() {
    }

    public static <T> long fill(String body, Class<T> type, boolean firstPage, List<T> list, BaseQuickAdapter adapter,
                                SmartRefreshLayout refreshLayout, View noMoreView) throws IOException {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        JsonObject answer = ApiClient.readAnswer(body);
        List<T> rows = new Gson().fromJson(answer.get("mapList"), TypeToken.getParameterized(List.class, type).getType());
        if (firstPage) {
            list.clear();
        }
        list.addAll(rows);
        long counts = answer.get("counts").getAsLong();
        boolean more = list.size() < counts;
        if (noMoreView != null) {
            refreshLayout.setEnableLoadMore(more);
            adapter.removeAllFooterView();
            if (!more && !list.isEmpty()) {
                adapter.addFooterView(noMoreView);
            }
        }
        adapter.notifyDataSetChanged();
        return counts;
    }
}
