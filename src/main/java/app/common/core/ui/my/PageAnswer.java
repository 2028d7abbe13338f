package app.common.core.ui.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

/**
 * Reads one page of a list answer {status:1, mapList, counts} into the screen's list: the first page
 * replaces it, later pages add to it. For a paged list (one with a no-more footer) load-more stays on
 * while fewer than counts rows are shown, and the footer shows once all are.
 */
public final class PageAnswer {
    private PageAnswer() {
    }

    public static <T> void fill(String body, Class<T> type, boolean firstPage, List<T> list, BaseQuickAdapter adapter,
                                SmartRefreshLayout refreshLayout, View noMoreView) throws IOException {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        if (answer.get("status").getAsInt() != 1) {
            throw new IOException(answer.has("error_msg") ? answer.get("error_msg").getAsString() : body);
        }
        List<T> rows = new Gson().fromJson(answer.get("mapList"), TypeToken.getParameterized(List.class, type).getType());
        if (firstPage) {
            list.clear();
        }
        list.addAll(rows);
        boolean more = list.size() < answer.get("counts").getAsLong();
        if (noMoreView != null) {
            refreshLayout.setEnableLoadMore(more);
            adapter.removeAllFooterView();
            if (!more && !list.isEmpty()) {
                adapter.addFooterView(noMoreView);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
