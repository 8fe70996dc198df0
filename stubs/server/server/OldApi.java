// Stand-in for the app's backend server: the old version's PHP-style endpoints (api/*.php, interface/*.php, index.php).
package server;

import static server.LandavioServer.map;
import static server.LandavioServer.same;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The old version speaks its own shapes: no envelope, "code" 0 for success where it has one, an error as {"code": n, "msg": …}
 * or {"err": n}. Accounts are the users of the newer versions (one backend); its records, plans, weighings, friends and
 * circles are tables of their own. Account ids it sends encrypted (AESUtil) are read with the key of the setting
 * landavio.aes.key, the one the app reads too. Its verification codes have six digits.
 */
final class OldApi {
    private final LandavioServer server;
    private final Store store;
    private final Map<String, LandavioServer.Api> methods = new HashMap<>();
    private final Random random = new Random();
    private final Social social;

    OldApi(LandavioServer server) {
        this.server = server;
        this.store = server.store;
        on("user.php", "login", this::login);
        on("user.php", "savedetail", this::saveDetail);
        on("user.php", "saveimage", this::saveImage);
        on("user.php", "loadimage", c -> image(c.str("image", c.str("photo", photo(store.get("users", c.str("uid")))))));
        on("userbind.php", "phone", this::register);
        on("userbind.php", "register", this::register);
        on("userbind.php", "code", this::forgetCode);
        on("userbind.php", "forget", this::forget);
        on("userbind.php", "sphone", this::bindCode);
        on("userbind.php", "semail", this::bindCode);
        on("userbind.php", "verify", this::verify);
        on("userbind.php", "login", this::thirdLogin);
        on("userbind.php", "bind", this::bindThird);
        on("userbind.php", "revoke", this::revoke);
        on("userbind.php", "info", this::bindInfo);
        on("log.php", "logger", c -> {
            store.insert("logs", map("uid", c.str("uid"), "datetime", c.str("datetime"), "content", c.str("content")));
            return map("code", 0);
        });
        on("version.php", "name", c -> server.withHost(server.data.get("appVersion")));
        on("version.php", "download", c -> server.file(c.str("download")));
        on("device.php", "getdetail", this::device);
        on("device.php", "loadimage", c -> {
            Map<String, Object> d = c.str("model") == null ? null : server.find("devices", "device", c.str("model"));
            return image(d != null ? base(d.get("image")) : c.str("image"));
        });
        on("plan.php", "image", c -> image(c.str("image")));
        on("group.php", "loadimage", c -> image(c.str("image")));
        on("group.php", "loadevent", c -> image(c.str("image")));
        on("model.php", "image", c -> image(c.str("image")));
        on("model.php", "popimage", c -> image(c.str("image")));
        on("detect.php", "saveDetect", this::saveWeight);
        on("detect.php", "load", c -> map("records", store.rows("weights", r -> same(r.get("uid"), c.str("uid"))
                && (c.str("range") == null || same(r.get("id"), c.str("range"))))));
        on("detect.php", "syncDetect", c -> {
            StringBuilder ids = new StringBuilder();
            for (Map<String, Object> r : store.rows("weights", r -> same(r.get("uid"), c.str("uid")))) ids.append(ids.length() == 0 ? "" : ",").append(LandavioServer.text(r.get("id")));
            return map("ids", ids.toString());
        });
        on("detect.php", "delete", c -> map("code", store.delete("weights", r -> same(r.get("id"), c.str("id")) && same(r.get("uid"), c.str("uid"))) ? 0 : 1));
        new OldRecords(this);
        new OldPlans(this);
        new OldMatches(this);
        social = new Social(this);
    }

    void on(String file, String method, LandavioServer.Api api) {
        methods.put(file + "?" + method, api);
    }

    LandavioServer server() {
        return server;
    }

    Store store() {
        return store;
    }

    Object handle(LandavioServer.Call c) throws Exception {
        String file = c.path.substring(c.path.lastIndexOf('/') + 1);
        String key = file + "?" + (c.str("method") != null ? c.str("method") : c.str("operate") != null ? c.str("operate")
                : c.str("download") != null ? "download" : c.str("name") != null ? "name" : file.equals("index.php") ? c.str("c", "") + "/" + c.str("a", "") : "");
        LandavioServer.Api api = methods.get(key);
        if (api == null && file.equals("group.php")) api = social.group(c);
        if (api == null) return new LandavioServer.Reply(404, "text/plain", ("no such endpoint: " + key).getBytes(StandardCharsets.UTF_8));
        return api.handle(c);
    }

    // ---- helpers shared by the old version's handlers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The file name at the end of a content URL ("{server}media/plan.png" gives "plan.png"). */
    static String base(Object url) {
        String s = url == null ? "" : String.valueOf(url);
        return s.substring(s.lastIndexOf('/') + 1);
    }

    /** An image by file name: an upload, else a media file. */
    Object image(String name) throws Exception {
        return server.file(name == null || name.isEmpty() ? "avatar.png" : name);
    }

    /** The user's picture as the old version names it: a file name, "0.png" for none. */
    static String photo(Map<String, Object> u) {
        if (u == null) return "0.png";
        if (u.get("photo") != null) return String.valueOf(u.get("photo"));
        String image = String.valueOf(u.get("image"));
        return image.contains("/uploads/") ? base(image) : "0.png";
    }

    /** A user as the old version reads one (login, profile): "uid", "photo" and the profile fields. */
    static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("uid", LandavioServer.text(u.get("id")));
        for (String f : new String[] {"username", "nickname", "email", "birthday", "gender", "height", "weight", "summary", "signature",
                "interest", "disease", "country", "province", "city", "settings"}) {
            if (u.get(f) != null) p.put(f, LandavioServer.text(u.get(f)));
        }
        if (u.get("phone") != null) p.put("mobile", u.get("phone"));
        p.put("photo", photo(u));
        p.put("image", photo(u));
        return p;
    }

    Map<String, Object> user(LandavioServer.Call c) {
        return store.get("users", c.str("uid"));
    }

    /** An account id the app sent encrypted: AES of "account_name_seconds", where name is the account or its part before "@". */
    static String account(String sealed) {
        if (sealed == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(System.getProperty("landavio.aes.key", "landavioaeskey16").getBytes(StandardCharsets.UTF_8), "AES"));
            String text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sealed)), StandardCharsets.UTF_8);
            text = text.substring(0, text.lastIndexOf('_'));
            for (int i = text.indexOf('_'); i > 0; i = text.indexOf('_', i + 1)) {
                String a = text.substring(0, i), name = text.substring(i + 1);
                if (name.equals(a) || name.equals(a.split("@")[0])) return a;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private String issue(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        store.code(account, code);
        LandavioServer.log("verification code for " + account + ": " + code);
        return code;
    }

    private static Map<String, Object> error(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    // ---- accounts ----

    private Object login(LandavioServer.Call c) {
        Map<String, Object> u = UserApi.byAccount(store, c.str("username"));
        if (u == null || !Boolean.TRUE.equals(u.get("verified"))) return map("err", "2");
        if (u.get("password") == null || !u.get("password").equals(c.str("password"))) return map("err", "3");
        return person(u);
    }

    /** userbind.php phone/register: a new account (encrypted "mobile" or "email") and a code to confirm it; its password counts once it is. */
    private Object register(LandavioServer.Call c) {
        boolean phone = c.str("mobile") != null;
        String account = account(phone ? c.str("mobile") : c.str("email"));
        if (account == null || !UserApi.validAccount(phone ? "phone" : "email", account)) return error(1105, "malformed account");
        Map<String, Object> u = UserApi.byAccount(store, account);
        if (u != null && (u.get("password") != null || Boolean.TRUE.equals(u.get("verified")))) return error(1101, "account already exists");
        synchronized (store) {
            if (u == null) u = UserApi.newUser(store, account, phone ? "phone" : "email");
            u.put("pendingPassword", c.str("password"));
            if (c.str("nickname") != null) u.put("nickname", c.str("nickname"));
            u.put("pending", account);
            store.save();
        }
        issue(account);
        return map("uid", LandavioServer.text(u.get("id")), "timestamp", 60);
    }

    /** userbind.php sphone/semail: a code to the phone or e-mail the user wants to bind. */
    private Object bindCode(LandavioServer.Call c) {
        Map<String, Object> u = user(c);
        boolean phone = c.str("mobile") != null;
        String account = account(phone ? c.str("mobile") : c.str("email"));
        if (u == null) return error(1100, "please log in");
        if (account == null || !UserApi.validAccount(phone ? "phone" : "email", account)) return error(1105, "malformed account");
        Map<String, Object> owner = UserApi.byAccount(store, account);
        if (owner != null && owner != u) return error(1102, "bound to another account");
        synchronized (store) {
            u.put("pending", account);
            store.save();
        }
        issue(account);
        return map("timestamp", 60);
    }

    /** userbind.php verify: the code sent to the account that is waiting for it (a new account or one being bound). */
    private Object verify(LandavioServer.Call c) {
        Map<String, Object> u = user(c);
        if (u == null || u.get("pending") == null) return error(1100, "nothing to verify");
        String account = String.valueOf(u.get("pending"));
        if (!c.str("code", "").equals(store.code(account))) return error(1104, "wrong verification code");
        synchronized (store) {
            store.codes.remove(account);
            u.remove("pending");
            if (u.get("pendingPassword") != null) u.put("password", u.remove("pendingPassword"));
            u.put(account.contains("@") ? "email" : "phone", account);
            u.put("verified", true);
            store.save();
        }
        return map("code", "0", "msg", "success");
    }

    /** userbind.php code: a code to set a new password with, for a known account (encrypted "username"). */
    private Object forgetCode(LandavioServer.Call c) {
        String account = account(c.str("username"));
        Map<String, Object> u = account == null ? null : UserApi.byAccount(store, account);
        if (u == null) return error(1100, "account does not exist");
        issue(account);
        return map("uid", LandavioServer.text(u.get("id")), "timestamp", 60);
    }

    private Object forget(LandavioServer.Call c) {
        String account = c.str("username");
        Map<String, Object> u = UserApi.byAccount(store, account);
        if (u == null) return error(1100, "account does not exist");
        if (!c.str("code", "").equals(store.code(account))) return error(1104, "wrong verification code");
        synchronized (store) {
            store.codes.remove(account);
            u.put("password", c.str("password"));
            store.save();
        }
        return map("code", 0, "msg", "success");
    }

    /** Third-party ids come as "QQ:…", "WX:…" or "WB:…"; each is kept under "qq", "wx" or "wb". */
    private static String platform(String id) {
        return id == null || !id.contains(":") ? null : id.substring(0, id.indexOf(':')).toLowerCase();
    }

    private Object thirdLogin(LandavioServer.Call c) {
        String plat = platform(c.str("platform"));
        Map<String, Object> u = plat == null ? null : store.first("users", r -> same(r.get(plat), c.str("platform")));
        return u == null ? map("code", 1100, "msg", "not registered") : person(u);
    }

    private Object bindThird(LandavioServer.Call c) {
        Map<String, Object> u = user(c);
        String plat = platform(c.str("platform"));
        if (u == null || plat == null) return map("code", 1100, "msg", "please log in");
        Map<String, Object> owner = store.first("users", r -> same(r.get(plat), c.str("platform")));
        if (owner != null && owner != u) return map("code", 1102, "msg", "bound to another account");
        synchronized (store) {
            u.put(plat, c.str("platform"));
            store.save();
        }
        return map("code", 0, "msg", "success");
    }

    /** userbind.php revoke: unbinds phone, email, qq, wx or wb; the last way to sign in stays. */
    private Object revoke(LandavioServer.Call c) {
        Map<String, Object> u = user(c);
        String plat = c.str("plat", "");
        if (u == null) return map("code", 1100, "msg", "please log in");
        int ways = 0;
        for (String f : new String[] {"phone", "email", "qq", "wx", "wb"}) if (u.get(f) != null) ways++;
        if (u.get(plat) == null) return map("code", 1101, "msg", "not bound");
        if (ways < 2 || (plat.equals("phone") || plat.equals("email")) && (u.get("phone") == null || u.get("email") == null)) return map("code", 1103, "msg", "keep a phone or an e-mail");
        synchronized (store) {
            u.remove(plat);
            if (same(u.get("username"), c.str("plat"))) u.put("username", u.get(plat.equals("phone") ? "email" : "phone"));
            store.save();
        }
        return map("code", 0, "msg", "success");
    }

    private Object bindInfo(LandavioServer.Call c) {
        Map<String, Object> u = user(c);
        if (u == null) return map("code", 1100);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : new String[] {"phone", "email", "qq", "wx", "wb"}) {
            out.put(f, u.get(f) == null ? 0 : 1);
            if (u.get(f) != null && (f.equals("phone") || f.equals("email"))) out.put(f + "_value", u.get(f));
        }
        return out;
    }

    /** user.php savedetail: profile fields, or "json" with settings; with neither it just answers with the user. */
    private Object saveDetail(LandavioServer.Call c) {
        Map<String, Object> u = user(c);
        if (u == null) return map("err", 2);
        String nickname = c.str("nickname");
        if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > 20)) return map("err", 12);
        if (nickname != null && store.first("users", r -> r != u && nickname.equals(r.get("nickname"))) != null) return map("err", 13);
        synchronized (store) {
            for (String f : new String[] {"nickname", "gender", "height", "weight", "birthday", "signature", "city", "province", "country",
                    "summary", "interest", "disease"}) {
                if (c.str(f) != null) u.put(f, c.str(f));
            }
            if (c.str("json") != null) {
                Map<String, Object> json = LandavioServer.GSON.fromJson(c.str("json"), new com.google.gson.reflect.TypeToken<Map<String, Object>>() {}.getType());
                json.forEach((k, v) -> u.put(k, LandavioServer.text(v)));
            }
            store.save();
        }
        return person(u);
    }

    /** user.php saveimage (multipart "file"): the user's new picture; answers with its name. */
    private Object saveImage(LandavioServer.Call c) {
        Map<String, Object> u = user(c);
        if (u == null || c.files.isEmpty()) return map("err", 2);
        String url = server.keep(c);
        synchronized (store) {
            u.put("photo", base(url));
            u.put("image", url);
            store.save();
        }
        return map("photo", base(url));
    }

    private Object device(LandavioServer.Call c) {
        Map<String, Object> d = server.find("devices", "device", c.str("model"));
        if (d == null) return map("err", "device not found");
        return map("model", d.get("device"), "name", d.get("name"), "manufacturer", d.get("brand"), "image", base(d.get("image")),
                "url", server.baseUrl() + "media/" + base(d.get("image")), "remark", d.get("name"), "params", LandavioServer.GSON.toJson(d.get("params")));
    }

    private Object saveWeight(LandavioServer.Call c) {
        if (user(c) == null) return map("err", 2);
        return store.insert("weights", map("uid", c.str("uid"), "datetime", c.str("datetime", now()), "weight", c.str("weight"),
                "device", c.str("device", "")));
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String field) {
        rows.sort((a, b) -> String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field))));
        return rows;
    }

    static <T> List<T> slice(List<T> list, int start, int length) {
        int from = Math.max(0, Math.min(start, list.size()));
        return new ArrayList<>(list.subList(from, length <= 0 ? list.size() : Math.min(list.size(), from + length)));
    }

    static List<Object> none() {
        return new ArrayList<>(Collections.singletonList(map("code", 1, "msg", "no data")));
    }
}
