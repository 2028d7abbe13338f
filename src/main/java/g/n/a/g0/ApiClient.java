package g.n.a.g0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braberel.njk.BuildConfig;
import com.braberel.njk.MyApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one HTTP client and the service built over it. Every call carries the saved login
 * token (SharedPreferences "sp_name_njk", key "access_token") in the "token" header, and its
 * answer reaches the ApiCallback on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;

    public final OkHttpClient client = new OkHttpClient();
    public final ApiService service = new Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .callFactory(this::newCall)
            .addConverterFactory(ScalarsConverterFactory.create())
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
            .build()
            .create(ApiService.class);

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    public ApiService getApiService() {
        return service;
    }

    public ApiService getApi() {
        return service;
    }

    /**
     * Callers reach the same service as getRetrofit().getApi().
     */
    public ApiClient getRetrofit() {
        return this;
    }

    public Call newCall(Request request) {
        String token = MyApplication.instance == null ? "" : MyApplication.instance
                .getSharedPreferences("sp_name_njk", Context.MODE_PRIVATE).getString("access_token", "");
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        return client.newCall(request);
    }

    /**
     * The "map" of an answer whose status is 1; any other status fails with its error_msg.
     */
    public static JsonObject readMap(String body) throws IOException {
        return readAnswer(body).getAsJsonObject("map");
    }

    /**
     * A whole answer whose status is 1 (its map, or its mapList and counts); any other status fails
     * with its error_msg.
     */
    public static JsonObject readAnswer(String body) throws IOException {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        if (answer.get("status").getAsInt() != 1) {
            throw new IOException(answer.has("error_msg") ? answer.get("error_msg").getAsString() : body);
        }
        return answer;
    }
}
