package njkserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * Answers in the shape the app's service callers parse: {status:1, map} for an object,
 * {status:1, mapList, counts} for a list, {status:1, map:{total, rows}} for a page,
 * {status:0, error_msg} for a refusal. The older clients' envelopes: information(...) for
 * ApiManager's calls, code(...) for HttpTool's (post3/, post4/ and the bbs/ PHP forum) and
 * succeed(...) for its ecinterface shop.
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

    /**
     * The page the call asks for (slice(req, rows)) as a list, with counts the total of rows.
     */
    public static Map<String, Object> list(Req req, List<?> rows) {
        return list(slice(req, rows), rows.size());
    }

    /**
     * The page the call asks for as {map:{total, rows}}, each row of it in the given shape.
     */
    public static Map<String, Object> page(Req req, List<Map<String, Object>> rows, UnaryOperator<Map<String, Object>> shape) {
        List<Map<String, Object>> shaped = new ArrayList<>();
        for (Map<String, Object> row : slice(req, rows)) {
            shaped.add(shape.apply(row));
        }
        return page(shaped, rows.size());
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
     * ApiManager's envelope {status, message, information}; its calls succeed on status 200.
     */
    public static Map<String, Object> information(int status, String message, Object information) {
        return map("status", status, "message", message, "information", information);
    }

    /**
     * A page as PageHelper gives it inside information: {pageNum, pageSize, total, pages, list}.
     */
    public static Map<String, Object> pageInfo(Req req, List<?> rows) {
        int pageSize = req.integer("pageSize", 10);
        return map("pageNum", req.integer("pageNum", 1), "pageSize", pageSize, "total", rows.size(),
                "pages", (rows.size() + pageSize - 1) / pageSize, "list", slice(req, rows));
    }

    /**
     * HttpTool's envelope {code, message, data}: code "1" is success for post3/ and post4/, "400"
     * for the bbs/ forum.
     */
    public static Map<String, Object> code(String code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    /**
     * The ecinterface shop's envelope {status:{succeed, error_desc}, data}; succeed "1" is success.
     */
    public static Map<String, Object> succeed(String succeed, String errorDesc, Object data) {
        return map("status", map("succeed", succeed, "error_desc", errorDesc), "data", data);
    }

    /**
     * A user as HttpTool's Login answers it (UserEntity): SEX "0" man / "1" woman, VIP the
     * vipLevel, ENAME and EPHONE the user's customer-service person.
     */
    public static Map<String, Object> userEntity(StubServer server, Map<String, Object> user) {
        Map<String, Object> person = server.store().chargePerson(user);
        int sex = Store.num(user.get("sex"));
        Object[] fields = {"username", user.get("phone"), "password", user.get("password"), "IMG", server.url(user.get("avatar")),
                "SEX", sex == 1 ? "0" : sex == 2 ? "1" : "", "USER_ID", user.get("userId"), "VIP", user.get("vipLevel"),
                "NAME", user.get("nickName"), "ENAME", person == null ? "" : person.get("name"),
                "EPHONE", person == null ? "" : person.get("phone"), "WEIXIN", user.get("wxNumber"), "UNIONID", user.get("wxOpenId")};
        for (int i = 1; i < fields.length; i += 2) {
            fields[i] = Objects.toString(Store.text(fields[i]), "");
        }
        return map(fields);
    }

    /**
     * A user as ApiManager's logins answer it in information: the row without its password, with
     * vip (the vipLevel).
     */
    public static Map<String, Object> userInformation(Map<String, Object> user) {
        Map<String, Object> row = copy(user, "password");
        row.put("vip", Objects.toString(Store.text(user.get("vipLevel")), "0"));
        return row;
    }

    /**
     * The parameters the app hands WeChat Pay for a trade (a stand-in prepay: no pay service can
     * confirm it here).
     */
    public static Map<String, Object> wxPay(String tradeNo, Object amount) {
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        StringBuilder sign = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest((tradeNo + "&" + amount + "&" + stamp).getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return map("appId", "YOUR_WECHAT_APP_ID", "partnerId", "stand-in", "prepayId", "prepay-" + tradeNo,
                "nonceStr", tradeNo, "timeStamp", stamp, "packageValue", "Sign=WXPay", "sign", sign.toString());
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
     * The page the call asks for: pageNum (or pageIndex; from 1) of pageSize (10) rows.
     */
    public static <T> List<T> slice(Req req, List<T> rows) {
        return slice(rows, req.integer("pageNum", req.integer("pageIndex", 1)), req.integer("pageSize", 10));
    }

    /**
     * Page pageNum (from 1) of pageSize rows.
     */
    public static <T> List<T> slice(List<T> rows, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())));
    }
}
