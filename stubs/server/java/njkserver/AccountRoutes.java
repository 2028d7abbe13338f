/*
 * Serves the start and account routes from the shared in-memory Store, answering through Reply.
 * Logins end in token(), which asks the Store for a new token for the user's userId. Captcha codes
 * and SMS codes are random digits from one SecureRandom, kept in store.captchas and
 * store.smsCodes, and each is removed by its first use. checkCaptcha leads into sendSms with the
 * login event.
 */
package njkserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static njkserver.Reply.fail;
import static njkserver.Reply.map;
import static njkserver.Reply.ok;

/**
 * Start and account: launch page, share links, user info, cart count, device report, and the
 * logins (password, SMS, WeChat), captcha, SMS codes, register and passwords. Tables: users
 * (userId, phone, password, wxOpenId ...), tokens, devices; objects: launchPage, shareInfo.
 */
public class AccountRoutes implements Routes {
    /**
     * Digits 0-9 as 3x5 dots, row by row, for the captcha image.
     */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.route("getNewLaunchPage", req -> {
            Map<String, Object> page = new LinkedHashMap<>(store.object("launchPage"));
            page.put("launchImgUrl", server.baseUrl() + page.get("launchImgUrl"));
            return ok(page);
        });
        server.route("getShareInfo", req -> {
            Map<String, Object> urls = new LinkedHashMap<>();
            store.object("shareInfo").forEach((name, path) -> urls.put(name, server.baseUrl() + path));
            return ok(urls);
        });
        server.route("getUserInfo", req -> ok(Reply.copy(req.requireUser(), "password")));
        server.route("getCartCount", req -> Reply.count(store.where("carts", "userId", req.requireUser().get("userId")).size()));
        server.route("reportDevice", req -> {
            store.insert("devices", "deviceId", map("userId", req.requireUser().get("userId"),
                    "appVersionName", req.str("appVersionName"), "phoneModel", req.str("phoneModel")));
            return ok();
        });
        server.route("getCaptchaImage", req -> {
            String code = digits(4);
            String uuid = UUID.randomUUID().toString();
            store.captchas.put(uuid, code);
            return ok(map("img", captchaImage(code), "uuid", uuid, "captchaEnabled", true));
        });
        server.route("checkCaptcha", req -> {
            // a captcha is good for one try; passing it sends the login code to username
            String code = store.captchas.remove(req.str("uuid", ""));
            if (code == null || !code.equalsIgnoreCase(req.str("captcha", ""))) {
                return fail("图形验证码错误");
            }
            return sendSms(store, req.str("username", ""), "login");
        });
        server.route("sendSms", req -> sendSms(store, req.str("mobile", ""), req.str("event", "")));
        server.route("login", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("username"));
            if (user == null || !String.valueOf(user.get("password")).equals(req.str("password"))) {
                return fail("账号或密码错误");
            }
            return token(store, user);
        });
        server.route("mobileLogin", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("username"));
            if (!useCode(store, req.str("username"), req.str("code"))) {
                return fail("验证码错误");
            }
            return user == null ? fail("该手机号未注册") : token(store, user);
        });
        server.route("register", req -> {
            String phone = req.str("username", "");
            if (store.find("users", "phone", phone) != null) {
                return fail("该手机号已注册");
            }
            if (!useCode(store, phone, req.str("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> user = store.insert("users", "userId", map("userName", phone, "phone", phone,
                    "password", req.str("password"), "nickName", req.str("nickName", phone), "sex", req.integer("sex", 0),
                    "province", req.str("province"), "provinceId", req.str("provinceId"), "city", req.str("city"),
                    "cityId", req.str("cityId"), "avatar", req.str("avatar", ""), "wxOpenId", req.str("wxOpenId"),
                    "vipLevel", 0, "userIdentity", 0, "integralUsable", 0, "integralTotal", 0, "integralFreeze", 0,
                    "integralYear", 0, "balanceUsableAll", 0, "balanceFreezeAll", 0, "balanceTotalAll", 0));
            return token(store, user);
        });
        server.route("resetPassword", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("username"));
            if (!useCode(store, req.str("username"), req.str("code"))) {
                return fail("验证码错误");
            }
            if (user == null) {
                return fail("该手机号未注册");
            }
            user.put("password", req.str("password"));
            return ok();
        });
        server.route("updatePassword", req -> {
            Map<String, Object> user = req.requireUser();
            if (!String.valueOf(user.get("password")).equals(req.str("oldPassword"))) {
                return fail("原密码错误");
            }
            user.put("password", req.str("newPassword"));
            return ok();
        });
        server.route("wxLogin", req -> {
            String openId = req.str("wxOpenId", "");
            Map<String, Object> user = openId.isEmpty() ? null : store.find("users", "wxOpenId", openId);
            // status 2: this WeChat account is linked to no user yet
            return user == null ? Reply.status(2, "该微信未关联账号", map("wxOpenId", openId)) : token(store, user);
        });
        server.route("wxBindMobile", req -> {
            Map<String, Object> user = store.find("users", "phone", req.str("username"));
            if (!useCode(store, req.str("username"), req.str("code"))) {
                return fail("验证码错误");
            }
            if (user == null) {
                return fail("该手机号未注册");
            }
            user.put("wxOpenId", req.str("wxOpenId"));
            return token(store, user);
        });
    }

    /**
     * Makes and keeps a code for phone; event "register" wants a new phone, the others a known one.
     */
    private Map<String, Object> sendSms(Store store, String phone, String event) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            return fail("手机号格式错误");
        }
        boolean known = store.find("users", "phone", phone) != null;
        if (event.equals("register") && known) {
            return fail("该手机号已注册");
        }
        if (!event.equals("register") && !known) {
            return fail("该手机号未注册");
        }
        // The six digits are only stored under the phone, replacing any earlier code for it; this
        // code sends no message.
        store.smsCodes.put(phone, digits(6));
        return ok();
    }

    /**
     * Whether code is the one last sent to phone; a code is used up by its first match.
     */
    static boolean useCode(Store store, String phone, String code) {
        return code != null && phone != null && store.smsCodes.remove(phone, code);
    }

    private Map<String, Object> token(Store store, Map<String, Object> user) {
        return ok(map("token", store.newToken(user.get("userId"))));
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /**
     * The code drawn as a PNG, base64.
     */
    private String captchaImage(String code) throws Exception {
        int scale = 6;
        BufferedImage image = new BufferedImage(code.length() * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                String dots = x < scale ? null : DIGITS[code.charAt((x / scale - 1) / 4) - '0'];
                int col = (x / scale - 1) % 4, row = y / scale - 1;
                boolean on = dots != null && col < 3 && row >= 0 && row < 5 && dots.charAt(row * 3 + col) == '1';
                image.setRGB(x, y, on ? 0x2E7D32 : 0xF1F8E9);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
