package njkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on 127.0.0.1 that answers
 * each call from the in-memory Store (loaded from seed/*.json). Paths are relative to baseUrl(),
 * e.g. "login" for the service method login; a path ending in "/" answers the paths below it that have no route of their own.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();

    public interface Handler {
        /**
         * The whole answer: a String goes out as is, bytes as a file, anything else as JSON.
         */
        Object handle(Req req) throws Exception;
    }

    /**
     * Thrown by a handler to answer with another HTTP status, e.g. 401 when no one is logged in.
     */
    public static class HttpError extends RuntimeException {
        public final int code;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static StubServer shared;

    private final HttpServer http;
    private final Store store;
    private final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<>();

    /**
     * The one server of this JVM (of this test class loader), started on first use; call it before
     * any app class reads BuildConfig.BASE_URL.
     */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.load(getClass().getClassLoader());
        for (Routes group : new Routes[]{new AccountRoutes(), new ShopRoutes(), new OrderRoutes(), new CommunityRoutes(),
                new MineRoutes(), new PointsRoutes(), new StartRoutes(), new UploadRoutes(),
                new ApiAccountRoutes(), new ApiShopRoutes(), new ApiMineRoutes(), new ApiCommunityRoutes(),
                new HttpShopRoutes(), new HttpForumRoutes(), new HttpQuestionRoutes(), new HttpAccountRoutes()}) {
            group.register(this);
        }
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("njk.base.url", baseUrl);
    }

    /**
     * Adds the handler of one path; a path can have only one handler.
     */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * A path of this server as a full URL; "" and full URLs stay as they are.
     */
    public String url(Object path) {
        String text = path == null ? "" : String.valueOf(path);
        return text.isEmpty() || text.contains("://") ? text : baseUrl + text;
    }

    public List<String> urls(Object paths) {
        List<String> urls = new ArrayList<>();
        for (Object path : paths == null ? new ArrayList<>() : (List<?>) paths) {
            urls.add(url(path));
        }
        return urls;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = routes.get(path);
        for (int slash = path.lastIndexOf('/'); handler == null && slash >= 0; slash = path.lastIndexOf('/', slash - 1)) {
            handler = routes.get(path.substring(0, slash + 1));
        }
        int code = HttpURLConnection.HTTP_OK;
        Object answer;
        try {
            if (handler == null) {
                throw new HttpError(HttpURLConnection.HTTP_NOT_FOUND, "no route: " + path);
            }
            Req req = new Req(this, exchange, path);
            synchronized (store) {
                answer = handler.handle(req);
            }
        } catch (HttpError e) {
            code = e.code;
            answer = Reply.fail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = Reply.fail(String.valueOf(e));
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", !(answer instanceof byte[]) ? "application/json; charset=utf-8"
                : Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream"));
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }
}
