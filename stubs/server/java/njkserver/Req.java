package njkserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: its query and form parameters (multipart fields too), its JSON body, its uploaded
 * files and the caller's token.
 */
public class Req {
    public final StubServer server;
    /**
     * The path asked for, relative to the base URL.
     */
    public final String path;
    /**
     * The "token" header the app sends with every call ("" when none).
     */
    public final String token;
    public final Map<String, String> params = new LinkedHashMap<>();
    /**
     * The JSON body when it is an object, else empty.
     */
    public final Map<String, Object> body;
    /**
     * The JSON body when it is an array, else empty.
     */
    public final List<?> items;
    /**
     * The bytes of each file part of a multipart body, by its field name.
     */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Req(StubServer server, HttpExchange exchange, String path) throws IOException {
        this.server = server;
        this.path = path;
        String header = exchange.getRequestHeaders().getFirst("token");
        this.token = header == null ? "" : header;
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Object json = null;
        if (type.contains("json") && !text.isEmpty()) {
            json = StubServer.GSON.fromJson(text, Object.class);
        } else if (type.contains("form-urlencoded")) {
            parse(text);
        } else if (type.contains("multipart/form-data")) {
            parseParts(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        body = json instanceof Map ? (Map<String, Object>) json : Collections.emptyMap();
        items = json instanceof List ? (List<?>) json : Collections.emptyList();
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * A multipart/form-data body (read as ISO-8859-1, one char a byte): text fields go to params,
     * file parts to files.
     */
    private void parseParts(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) {
                    files.put(name.group(1), value);
                } else {
                    params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /**
     * The user the older clients name by userId, USER_ID or uid (no token), or null.
     */
    public Map<String, Object> caller() {
        return server.store().user(str("userId", str("USER_ID", str("uid", null))));
    }

    /**
     * The logged-in user (a row of the "users" table) the token names, or null.
     */
    public Map<String, Object> user() {
        return server.store().userByToken(token);
    }

    /**
     * The logged-in user; without one the call is answered with HTTP 401, which the app takes as an
     * expired login.
     */
    public Map<String, Object> requireUser() {
        Map<String, Object> user = user();
        if (user == null) {
            throw new StubServer.HttpError(HttpURLConnection.HTTP_UNAUTHORIZED, "请先登录");
        }
        return user;
    }

    /**
     * A value of the JSON body, else of the query or form.
     */
    public Object get(String name) {
        return body.containsKey(name) ? body.get(name) : params.get(name);
    }

    public String str(String name) {
        Object value = get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String str(String name, String def) {
        String value = str(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int integer(String name, int def) {
        Object value = get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? def : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The pictures the call sends inline in base64 (count with img1..imgN, or IMG with them joined by
     * commas), kept as files of the server: their paths (files/key).
     */
    public List<String> pictures() {
        List<String> sent = new ArrayList<>();
        for (int i = 1; i <= integer("count", 0); i++) {
            sent.add(str("img" + i, ""));
        }
        sent.addAll(Arrays.asList(str("IMG", "").split(",")));
        List<String> paths = new ArrayList<>();
        for (String picture : sent) {
            if (!picture.trim().isEmpty()) {
                String key = "picture" + server.store().nextId() + ".png";
                server.store().files.put(key, Base64.getMimeDecoder().decode(picture.trim()));
                paths.add("files/" + key);
            }
        }
        return paths;
    }
}
