package njkserver;

import java.util.Map;
import java.util.UUID;

import static njkserver.Reply.map;

/**
 * Stand-in for WeChat's login API, which can't be had here: the code WeChat hands the app after
 * the user agrees (table wxCodes: code, openid; each good once) is traded for an access token, and
 * the token for the WeChat user (table wxUsers: openid, nickname, headimgurl ...). Answers and
 * errors ({errcode, errmsg}) are shaped as WeChat's.
 */
public class StartRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("sns/oauth2/access_token", req -> {
            Map<String, Object> grant = store.find("wxCodes", "code", req.str("code"));
            if (grant == null) {
                return map("errcode", 40029, "errmsg", "invalid code");
            }
            store.table("wxCodes").remove(grant);
            String token = UUID.randomUUID().toString();
            store.table("wxTokens").add(map("access_token", token, "openid", grant.get("openid")));
            return map("access_token", token, "expires_in", 7200, "openid", grant.get("openid"), "scope", "snsapi_userinfo");
        });
        server.route("sns/userinfo", req -> {
            Map<String, Object> token = store.find("wxTokens", "access_token", req.str("access_token"));
            if (token == null || !token.get("openid").equals(req.str("openid"))) {
                return map("errcode", 40001, "errmsg", "invalid access_token");
            }
            return store.find("wxUsers", "openid", token.get("openid"));
        });
    }
}
