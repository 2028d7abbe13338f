package g.n.a.z.c;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.braberel.njk.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import n.d_2;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Reads the points and certificate screens' answers ({status:1, map} and {status:1, mapList, counts})
 * and makes their posts: a refusal ({status:0, error_msg}) or a failure is shown to the user.
 */
public final class Answers {
    public interface Done {
        void run(JsonObject map);
    }

    public interface Send {
        void send(String text);
    }

    private Answers() {
    }

    public static <T> T map(String body, Class<T> type) throws IOException {
        return new Gson().fromJson(ApiClient.readMap(body), type);
    }

    public static <T> List<T> list(String body, Class<T> type) throws IOException {
        return rows(listAnswer(body), type);
    }

    public static <T> List<T> rows(JsonObject answer, Class<T> type) {
        return new Gson().fromJson(answer.get("mapList"), TypeToken.getParameterized(List.class, type).getType());
    }

    public static JsonObject listAnswer(String body) throws IOException {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        if (answer.get("status").getAsInt() != 1) {
            throw new IOException(answer.has("error_msg") ? answer.get("error_msg").getAsString() : body);
        }
        return answer;
    }

    /**
     * One page of a list into the screen's list (the first page replaces it) and returns the whole
     * list's count: load-more stays on while fewer rows are shown, the no-more footer shows once all are.
     */
    public static <T> long fill(String body, Class<T> type, boolean firstPage, List<T> list, BaseQuickAdapter adapter,
                                SmartRefreshLayout refreshLayout, View noMoreView) throws IOException {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        JsonObject answer = listAnswer(body);
        List<T> rows = rows(answer, type);
        long counts = answer.get("counts").getAsLong();
        if (firstPage) {
            list.clear();
        }
        list.addAll(rows);
        boolean more = list.size() < counts;
        refreshLayout.setEnableLoadMore(more);
        adapter.removeAllFooterView();
        if (!more && !list.isEmpty()) {
            adapter.addFooterView(noMoreView);
        }
        adapter.notifyDataSetChanged();
        return counts;
    }

    /**
     * Posts params as JSON to path; done gets the answer's map (null when it has none).
     */
    public static void post(BaseActivity activity, String path, Map<String, Object> params, Done done) {
        d_2<String> call = ApiClient.getInstance().getApi().requestByUrl(path, activity.buildRequestBody(params));
        call.F(new ApiCallback<>(body -> {
            try {
                JsonObject answer = listAnswer(body);
                done.run(answer.has("map") ? answer.getAsJsonObject("map") : null);
            } catch (IOException e) {
                ViewUtils.showToast(activity, e.getMessage());
            }
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(path, call);
    }

    /**
     * A dialog with one input; 发送 hands its text on.
     */
    public static void input(BaseActivity activity, String hint, Send send) {
        EditText input = new EditText(activity);
        input.setHint(hint);
        new AlertDialog.Builder(activity).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> send.send(input.getText().toString().trim())).show();
    }
}
