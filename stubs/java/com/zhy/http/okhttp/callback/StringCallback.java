// A small replacement of okhttp-utils (StringCallback), written for this project on OkHttp.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** A callback that receives the response body as a string. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
