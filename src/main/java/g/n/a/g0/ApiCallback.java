package g.n.a.g0;

/**
 * The two handlers of one call: success gets the answer (the body text for the service's calls),
 * error gets whatever failed (no connection, an HTTP error status, a body that could not be read).
 */
public class ApiCallback<T> {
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
}
