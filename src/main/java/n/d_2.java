package n;

import g.n.a.g0.ApiCallback;

/**
 * One request to the app's service, made by a service method of ApiClient. F sends it; the answer,
 * or the failure, reaches the callback on the main thread unless the call was cancelled first.
 */
public interface d_2<T> {
    void F(ApiCallback<T> callback);

    /**
     * Whether cancel() has been called.
     */
    boolean f();

    void cancel();
}
