package njkserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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
    /**
     * The bytes of each uploaded file by its key (served back at files/key).
     */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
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
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(key), value)) {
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
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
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
        return session == null ? null : user(session.get("userId"));
    }

    /**
     * The users row of that userId (the USER_ID, uid or userId the older clients send), or null.
     */
    public Map<String, Object> user(Object userId) {
        return find("users", "userId", userId);
    }

    /**
     * The customer-service person of the user (its chargePersionId), else the first one, or null.
     */
    public Map<String, Object> chargePerson(Map<String, Object> user) {
        Map<String, Object> person = find("chargePersons", "chargePersionId", user.get("chargePersionId"));
        return person == null && !table("chargePersons").isEmpty() ? table("chargePersons").get(0) : person;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * A value as text: a whole number without its fraction (7.0 is "7"), null as null.
     */
    public static String text(Object value) {
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return String.valueOf(((Number) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Whether two values are the same as text (7 and "7" are).
     */
    public static boolean same(Object a, Object b) {
        return Objects.equals(text(a), text(b));
    }

    /**
     * A number kept as a number or as text; 0 when missing.
     */
    public static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    /**
     * The time as the rows keep it: yyyy-MM-dd HH:mm:ss.
     */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String now() {
        return time(System.currentTimeMillis());
    }

    /**
     * A copy of rows by createTime, the newest first (of the same time, the last added first).
     */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime"))).reversed());
        return sorted;
    }
}
