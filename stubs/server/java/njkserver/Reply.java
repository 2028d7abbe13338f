package njkserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers in the shape the app's service callers parse: {status:1, map} for an object,
 * {status:1, mapList, counts} for a list, {status:1, map:{total, rows}} for a page,
 * {status:0, error_msg} for a refusal.
 */
public final class Reply {
    private Reply() {
    }

    public static Map<String, Object> ok() {
        return map("status", 1);
    }

    public static Map<String, Object> ok(Object data) {
        return map("status", 1, "map", data);
    }

    /**
     * counts is the total of the whole list, rows the part sent.
     */
    public static Map<String, Object> list(List<?> rows, long counts) {
        return map("status", 1, "mapList", rows, "counts", counts);
    }

    public static Map<String, Object> page(List<?> rows, long total) {
        return ok(map("total", total, "rows", rows));
    }

    public static Map<String, Object> count(long counts) {
        return map("status", 1, "counts", counts);
    }

    public static Map<String, Object> fail(String message) {
        return map("status", 0, "error_msg", message);
    }

    /**
     * Any other status: its message and data (either may be null).
     */
    public static Map<String, Object> status(int status, String message, Object data) {
        return map("status", status, "error_msg", message, "map", data);
    }

    /**
     * A map of the given keys and values, in order; null values are left out.
     */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * A copy of row without the given keys (e.g. a user's password).
     */
    public static Map<String, Object> copy(Map<String, Object> row, String... drop) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        for (String key : drop) {
            copy.remove(key);
        }
        return copy;
    }

    /**
     * Page pageNum (from 1) of pageSize rows.
     */
    public static <T> List<T> slice(List<T> rows, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
    }
}
