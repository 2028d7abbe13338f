package g.n.a.z.c;

import com.braberel.njk.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Reads the points and certificate screens' answers ({status:1, map} and {status:1, mapList, counts})
 * and makes their posts: a refusal ({status:0, error_msg}) or a failure is shown to the user.
 */
public final class Answers {
    public interface Done {
        void run(JsonObject map);
    }

    private Answers() {
    }

    public static <T> T map(String body, Class<T> type) throws IOException {
        return new Gson().fromJson(ApiClient.readMap(body), type);
    }

    public static <T> List<T> list(String body, Class<T> type) throws IOException {
        return rows(ApiClient.readAnswer(body), type);
    }

    public static <T> List<T> rows(JsonObject answer, Class<T> type) {
        return new Gson().fromJson(answer.get("mapList"), TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * Posts params as JSON to path; done gets the answer's map (null when it has none).
     */
    public static void post(BaseActivity activity, String path, Map<String, Object> params, Done done) {
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl(path, activity.buildRequestBody(params));
        call.enqueue(new ApiCallback<>(body -> {
            try {
                JsonObject answer = ApiClient.readAnswer(body);
                done.run(answer.has("map") ? answer.getAsJsonObject("map") : null);
            } catch (IOException e) {
                ViewUtils.showToast(activity, e.getMessage());
            }
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(path, call);
    }
}
