package njkserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The server's state in plain maps and lists. Each seed/*.json file is an object whose array
 * members become tables (lists of rows) and whose object members become objects; files are read in
 * name order and a table named twice is joined.
 */
public class Store {
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> objects = new LinkedHashMap<>();
    /**
     * The last SMS code sent to each phone, and the code of each captcha image by its uuid.
     */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, String> captchas = new LinkedHashMap<>();
    private long lastId = 10000;

    @SuppressWarnings("unchecked")
    static Store load(ClassLoader loader) {
        Store store = new Store();
        URL seed = loader.getResource("seed");
        File[] files = seed == null ? new File[0] : toFile(seed).listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            try {
                Map<String, Object> data = StubServer.GSON.fromJson(Files.readString(file.toPath(), StandardCharsets.UTF_8), Map.class);
                data.forEach((name, value) -> {
                    if (value instanceof List) {
                        store.table(name).addAll((List<Map<String, Object>>) value);
                    } else {
                        store.object(name).putAll((Map<String, Object>) value);
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return store;
    }

    private static File toFile(URL url) {
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Map<String, Object> object(String name) {
        return objects.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /**
     * The rows of table whose key equals value (compared as text, so 7 matches "7").
     */
    public List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (Objects.equals(text(row.get(key)), text(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Adds row to table with a new id under idKey, and returns it.
     */
    public Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        row.put(idKey, nextId());
        table(table).add(row);
        return row;
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    public String newToken(Object userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("token", token);
        row.put("userId", userId);
        table("tokens").add(row);
        return token;
    }

    public Map<String, Object> userByToken(String token) {
        Map<String, Object> session = token == null || token.isEmpty() ? null : find("tokens", "token", token);
        return session == null ? null : find("users", "userId", session.get("userId"));
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }
}
