package njkserver;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import static njkserver.Reply.map;

/**
 * Stand-in for Qiniu's upload service, which can't be had here, and for the upload-token calls of
 * the app's servers. A token is made here and kept (table uploadTokens: token, key, deadline) in
 * Qiniu's form "accessKey:sign:policy", the policy {scope, deadline} in URL-safe base64 as Qiniu's
 * SDK reads it. The form upload at the root path (multipart fields token, key, file) takes only a
 * token issued here, not past its deadline, and for the key it names; the bytes are kept in
 * Store.files and served back at files/key. Answers as Qiniu does: {key, hash} with Qiniu's etag.
 */
public class UploadRoutes implements Routes {
    private static final String BUCKET = "njk";
    private static final int BLOCK = 4 << 20;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("new_NJK/qiniu/getToken", req -> map("data", map("token", token(store, null))));
        server.route("new_app/qiniu/getToken", req -> map("data", map("token", token(store, null))));
        server.route("bbs/interface/hfgetuptoken_forum.php", req -> req.str("key", "").isEmpty()
                ? map("ret", "0", "message", "缺少文件名") : map("ret", "400", "data", token(store, req.str("key")), "message", "成功"));
        server.route("", req -> {
            Map<String, Object> grant = store.find("uploadTokens", "token", req.str("token"));
            byte[] file = req.files.get("file");
            String key = file == null ? null : req.str("key", etag(file));
            if (grant == null || Store.num(grant.get("deadline")) < System.currentTimeMillis() / 1000
                    || grant.get("key") != null && !grant.get("key").equals(key)) {
                throw new StubServer.HttpError(HttpURLConnection.HTTP_UNAUTHORIZED, "invalid upload token");
            }
            if (file == null) {
                throw new StubServer.HttpError(HttpURLConnection.HTTP_BAD_REQUEST, "file is empty");
            }
            store.files.put(key, file);
            return map("key", key, "hash", etag(file));
        });
        server.route("files/", req -> {
            byte[] file = store.files.get(req.path.substring("files/".length()));
            if (file == null) {
                throw new StubServer.HttpError(HttpURLConnection.HTTP_NOT_FOUND, "no file: " + req.path);
            }
            return file;
        });
    }

    /**
     * A new upload token for one hour, for the given key or (null) any key.
     */
    private String token(Store store, String key) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        String policy = StubServer.GSON.toJson(map("scope", key == null ? BUCKET : BUCKET + ":" + key, "deadline", deadline));
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String token = "stand-in:" + base64.encodeToString(sign) + ":" + base64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        store.table("uploadTokens").add(map("token", token, "key", key, "deadline", deadline));
        return token;
    }

    /**
     * Qiniu's hash of a file: the SHA-1 of its one 4 MB block after 0x16, or after 0x96 the SHA-1 of
     * its blocks' SHA-1s, in URL-safe base64.
     */
    private static String etag(byte[] data) throws Exception {
        ByteArrayOutputStream sums = new ByteArrayOutputStream();
        for (int at = 0; at == 0 || at < data.length; at += BLOCK) {
            sums.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + BLOCK))));
        }
        boolean one = data.length <= BLOCK;
        ByteArrayOutputStream hash = new ByteArrayOutputStream();
        hash.write(one ? 0x16 : 0x96);
        hash.write(one ? sums.toByteArray() : MessageDigest.getInstance("SHA-1").digest(sums.toByteArray()));
        return Base64.getUrlEncoder().encodeToString(hash.toByteArray());
    }
}
