package com.calbenor.util;

import com.braberel.njk.BuildConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls to the app's servers: each call waits for the answer and returns its body, so callers run it off the
 * main thread (AsyncTask.doInBackground). Parameters go as a form; the roots come from
 * BuildConfig.BASE_URL.
 */
public class HttpTool {
	private static final OkHttpClient client = new OkHttpClient();

	/** A service of the app server by name, e.g. post3Http("Login", params). */
	public static String post3Http(String name, Map<String, String> params) throws IOException {
		return post(BuildConfig.BASE_URL + "post3/" + name, params);
	}

	/** A service of the community server by name, e.g. post4Http("findPostList", params). */
	public static String post4Http(String name, Map<String, String> params) throws IOException {
		return post(BuildConfig.BASE_URL + "post4/" + name, params);
	}

	/** The forum's PHP interface, e.g. postHttp("/interface/viewthread.php", params). */
	public static String postHttp(String path, Map<String, String> params) throws IOException {
		return post(BuildConfig.BASE_URL + "bbs" + path, params);
	}

	/** The shop's interface, e.g. post2Http("/ecinterface/index.php?url=address/list", params). */
	public static String post2Http(String path, Map<String, String> params) throws IOException {
		return post(BuildConfig.BASE_URL + path.substring(1), params);
	}

	/** A GET of url with params in its query, and headers if given. */
	public static String sendGetRequest(String url, Map<String, String> params, Map<String, String> headers)
			throws IOException {
		HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				query.addQueryParameter(e.getKey(), e.getValue());
			}
		}
		Request.Builder request = new Request.Builder().url(query.build());
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				request.header(e.getKey(), e.getValue());
			}
		}
		return call(request.build());
	}

	private static String post(String url, Map<String, String> params) throws IOException {
		FormBody.Builder form = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
		}
		return call(new Request.Builder().url(url).post(form.build()).build());
	}

	private static String call(Request request) throws IOException {
		try (Response response = client.newCall(request).execute()) {
			return response.body().string();
		}
	}
}
