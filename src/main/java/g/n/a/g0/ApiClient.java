package g.n.a.g0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braberel.njk.BuildConfig;
import com.braberel.njk.MyApplication;
import com.braberel.njk.bean.ShareBean;
import com.braberel.njk.event.LoginExpireEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import n.d_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the one HTTP client and the service built over it. Every call carries the saved login
 * token (SharedPreferences "sp_name_njk", key "access_token") in the "token" header. An answer
 * with HTTP status 401 means the login has expired: LoginExpireEvent is posted.
 */
public class ApiClient {
    private static ApiClient instance;

    public final OkHttpClient client = new OkHttpClient();
    public final ApiService service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
            new Class<?>[]{ApiService.class}, (proxy, method, args) -> invoke(method, args));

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

    public Object invoke(Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? service == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(service) : "ApiService";
        }
        if (method.getName().equals("enqueue")) {
            @SuppressWarnings("unchecked")
            ApiCallback<ShareBean> callback = (ApiCallback<ShareBean>) args[0];
            HttpUrl url = HttpUrl.get(BuildConfig.BASE_URL).newBuilder().addPathSegments("getShareInfo").build();
            new ServiceCall<>(newCall(url, null),
                    body -> new Gson().fromJson(readMap(body), ShareBean.class)).F(callback);
            return null;
        }
        String path = method.getName();
        HttpUrl.Builder url = HttpUrl.get(BuildConfig.BASE_URL).newBuilder();
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof RequestBody) {
                body = (RequestBody) args[i];
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof ApiService.Url) {
                    path = (String) args[i];
                } else if (a instanceof ApiService.Query && args[i] != null) {
                    url.addQueryParameter(((ApiService.Query) a).value(), String.valueOf(args[i]));
                }
            }
        }
        return new ServiceCall<String>(newCall(url.addPathSegments(path).build(), body), text -> text);
    }

    public Call newCall(HttpUrl url, RequestBody body) {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(body);
        }
        String token = MyApplication.instance == null ? "" : MyApplication.instance
                .getSharedPreferences("sp_name_njk", Context.MODE_PRIVATE).getString("access_token", "");
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        return client.newCall(request.build());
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

    public interface Converter<T> {
        T convert(String body) throws Exception;
    }

    public static class ServiceCall<T> implements d_2<T> {
        public final Call call;
        public final Converter<T> converter;

        public ServiceCall(Call call, Converter<T> converter) {
            this.call = call;
            this.converter = converter;
        }

        @Override
        public void F(ApiCallback<T> callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    deliver(callback, null, e, false);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (Response r = response) {
                        String text = r.body().string();
                        if (!r.isSuccessful()) {
                            deliver(callback, null, new IOException("HTTP " + r.code() + ": " + text), r.code() == 401);
                        } else {
                            deliver(callback, converter.convert(text), null, false);
                        }
                    } catch (Exception e) {
                        deliver(callback, null, e, false);
                    }
                }
            });
        }

        public void deliver(ApiCallback<T> callback, T data, Throwable failure, boolean expired) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (call.isCanceled()) {
                    return;
                }
                if (expired) {
                    EventBus.getDefault().post(new LoginExpireEvent(true));
                }
                if (failure == null) {
                    callback.success.onSuccess(data);
                } else {
                    callback.error.onError(failure);
                }
            });
        }

        @Override
        public boolean f() {
            return call.isCanceled();
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }
}
