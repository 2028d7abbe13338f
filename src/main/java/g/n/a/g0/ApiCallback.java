package g.n.a.g0;

import com.braberel.njk.event.LoginExpireEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The two handlers of one call: success gets the answer (the body text for the service's calls),
 * error gets whatever failed (no connection, an HTTP error status, a body that could not be read).
 * Both run on the main thread, and not at all once the call has been cancelled. An answer with HTTP
 * status 401 means the login has expired: LoginExpireEvent is posted before error gets it.
 */
public class ApiCallback<T> implements Callback<T> {
    public interface OnSuccess<T> {
        void onSuccess(T data);
    }

    public interface OnError {
        void onError(Throwable throwable);
    }

    public final OnSuccess<T> success;
    public final OnError error;

    public ApiCallback(OnSuccess<T> success, OnError error) {
        this.success = success;
        this.error = error;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        if (response.isSuccessful()) {
            success.onSuccess(response.body());
            return;
        }
        String text;
        try {
            text = response.errorBody().string();
        } catch (IOException e) {
            error.onError(e);
            return;
        }
        if (response.code() == 401) {
            EventBus.getDefault().post(new LoginExpireEvent(true));
        }
        error.onError(new IOException("HTTP " + response.code() + ": " + text));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        error.onError(t);
    }
}
