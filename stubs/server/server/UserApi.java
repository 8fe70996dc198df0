// Stand-in for the app's backend server: accounts (user/*) and uploads (ajax/*) of the Kotlin and Java versions.
package server;

import static server.LandavioServer.fail;
import static server.LandavioServer.map;
import static server.LandavioServer.ok;
import static server.LandavioServer.same;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Codes: 1 success, 40001 account already exists, 40005 unknown account, 40010 wrong password, 40022 malformed account,
 * 40023 wrong verification code. A code it issues is written to the log (no mail or SMS goes out).
 */
final class UserApi {
    /** The profile fields user/saveUserInfo takes; the rest of what a request carries is not the user's. */
    static final String[] PROFILE = {"nickname", "gender", "birthday", "city", "province", "height", "weight", "gzOrYz",
            "highestHeartRate", "restingHeartRate", "isRankShow", "image", "signature", "country"};

    /** The seconds of exercise in all from which each sport level counts (level 0 below the first). */
    static final long[] LEVELS = {1800, 3600, 7200, 14400, 28800, 48000, 90000, 150000, 288000, 480000, 900000, 1500000};

    private final LandavioServer server;
    private final Store store;
    private final Random random = new Random();
    /** The user that user/verify last let in with action forgetPwd: user/resetPassword sets that user's password. */
    private volatile Object resetting;

    UserApi(LandavioServer server) {
        this.server = server;
        this.store = server.store;
        server.route("user/register", this::sendCode);
        server.route("user/checkPhoneOrEmail", this::checkAccount);
        server.route("user/bindEmailOrPhone", this::bindCode);
        server.route("user/verify", this::verify);
        server.route("user/regByAccount", this::register);
        server.route("user/setPassword", this::setPassword);
        server.route("user/resetPassword", this::resetPassword);
        server.route("user/login", this::login);
        server.route("user/thirdPartyLogin", this::thirdPartyLogin);
        server.route("user/getUserInfo", c -> withUser(c, u -> u));
        server.route("user/saveUserInfo", c -> withUser(c, u -> {
            // A field sent empty (the health page sends unset values so) is left as it was.
            for (String f : PROFILE) if (c.str(f) != null && !c.str(f).isEmpty()) u.put(f, c.str(f));
            return u;
        }));
        server.route("user/setUserPreference", c -> withUser(c, u -> {
            List<Object> prefs = new ArrayList<>();
            if (u.get("userPreference") instanceof List) prefs.addAll((List<?>) u.get("userPreference"));
            prefs.removeIf(p -> same(((Map<?, ?>) p).get("type"), c.str("type")));
            prefs.add(map("uid", u.get("id"), "type", c.str("type"), "data", c.str("data")));
            u.put("userPreference", prefs);
            return u;
        }));
        server.route("user/scanLogin", c -> withUser(c, u -> {
            store.insert("scans", map("uid", u.get("id"), "params", new LinkedHashMap<>(c.params)));
            return u;
        }));
        server.route("ajax/upload", c -> ok(map("url", server.keep(c))));
        server.route("ajax/saveuserimage", c -> withUser(c, u -> {
            u.put("image", server.keep(c));
            u.put("photo", OldApi.base(u.get("image")));
            return map("url", u.get("image"));
        }));
    }

    interface Change {
        Object apply(Map<String, Object> user);
    }

    /** Runs a change on the user that "uid" names and answers with what it returns (a user row answers as the profile). */
    private Object withUser(LandavioServer.Call c, Change change) {
        Map<String, Object> user = store.get("users", c.str("uid"));
        if (user == null) return fail(40005, "account does not exist");
        Object out;
        synchronized (store) {
            out = change.apply(user);
            store.save();
        }
        return ok(out == user ? info(store, user) : out);
    }

    static boolean validAccount(String type, String account) {
        if (account == null) return false;
        return "email".equals(type) || account.contains("@") ? account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : account.matches("\\+?\\d{5,15}");
    }

    /** The user that has this account as user name, phone or e-mail. */
    static Map<String, Object> byAccount(Store store, String account) {
        if (account == null) return null;
        return store.first("users", u -> same(u.get("username"), account) || same(u.get("phone"), account) || same(u.get("email"), account));
    }

    static Map<String, Object> newUser(Store store, String account, String type) {
        Map<String, Object> u = map("username", account, "nickname", account.replaceAll("@.*", ""), "gender", 0, "image", "",
                "isRankShow", 1, "gzOrYz", 1, "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (account.contains("@") || "email".equals(type)) u.put("email", account);
        else u.put("phone", account);
        return store.insert("users", u);
    }

    private void issue(String account) {
        String code = String.format("%04d", random.nextInt(10000));
        store.code(account, code);
        LandavioServer.log("verification code for " + account + ": " + code);
    }

    /** user/register: sends a code to the account; a new account is made here, a known one logs in with the code. */
    private Object sendCode(LandavioServer.Call c) {
        String account = c.account();
        if (!validAccount(c.str("type"), account)) return fail(40022, "malformed account");
        Map<String, Object> user = byAccount(store, account);
        String action = user == null ? "register" : "login";
        if (user == null) user = newUser(store, account, c.str("type"));
        issue(account);
        return ok(map("uid", user.get("id"), "action", action));
    }

    /** user/checkPhoneOrEmail: a code for a known account, to set a new password with. */
    private Object checkAccount(LandavioServer.Call c) {
        String account = c.account();
        if (!validAccount(c.str("type"), account)) return fail(40022, "malformed account");
        Map<String, Object> user = byAccount(store, account);
        if (user == null) return fail(40005, "account does not exist");
        issue(account);
        return ok(map("uid", user.get("id"), "action", "forgetPwd", "timestamp", 120));
    }

    /** user/bindEmailOrPhone: a code to the phone or e-mail the signed-in user wants to bind. */
    private Object bindCode(LandavioServer.Call c) {
        String account = c.account();
        if (!validAccount(c.str("type"), account)) return fail(40022, "malformed account");
        Map<String, Object> owner = byAccount(store, account);
        if (owner != null && !same(owner.get("id"), c.str("uid"))) return fail(40001, "account already exists");
        issue(account);
        return ok(map("uid", c.str("uid"), "action", c.str("action", "binding")));
    }

    /** user/verify: checks a code; with "account" it binds that account to the signed-in user. */
    private Object verify(LandavioServer.Call c) {
        String binding = c.str("account");
        Map<String, Object> user = store.get("users", c.str("uid"));
        String account = binding != null ? binding : user == null ? null : String.valueOf(user.get("username"));
        if (user == null) return fail(40005, "account does not exist");
        String code = account == null ? null : store.code(account);
        if (code == null || !code.equals(c.str("code"))) return fail(40023, "wrong verification code");
        synchronized (store) {
            store.codes.remove(account);
            if (binding != null) {
                Map<String, Object> owner = byAccount(store, binding);
                if (owner != null && owner != user) return fail(40001, "account already exists");
                user.put(binding.contains("@") || "email".equals(c.str("type")) ? "email" : "phone", binding);
            }
            user.put("verified", true);
            if ("forgetPwd".equals(c.str("action"))) resetting = user.get("id");
            store.save();
        }
        return ok(info(store, user));
    }

    /** user/regByAccount: a new account that will get its password from user/setPassword without a code. */
    private Object register(LandavioServer.Call c) {
        String account = c.account();
        if (!validAccount(c.str("type"), account)) return fail(40022, "malformed account");
        Map<String, Object> user = byAccount(store, account);
        if (user != null && user.get("password") != null) return fail(40001, "account already exists");
        if (user == null) {
            synchronized (store) {
                newUser(store, account, c.str("type")).put("verified", true);
                store.save();
            }
        }
        return ok(map());
    }

    /** user/setPassword: the first password of an account that regByAccount made or whose code user/verify checked. */
    private Object setPassword(LandavioServer.Call c) {
        String account = c.account();
        if (!validAccount(c.str("type"), account)) return fail(40022, "malformed account");
        Map<String, Object> user = byAccount(store, account);
        if (user != null && user.get("password") != null) return fail(40001, "account already exists");
        if (user == null || !Boolean.TRUE.equals(user.get("verified"))) return fail(40023, "wrong verification code");
        synchronized (store) {
            user.put("password", c.str("password"));
            store.save();
        }
        return ok(info(store, user));
    }

    /** user/resetPassword: the new password of the user that user/verify let in with action forgetPwd (the app names no account). */
    private Object resetPassword(LandavioServer.Call c) {
        Map<String, Object> user = resetting == null ? null : store.get("users", resetting);
        if (user == null) return fail(40023, "wrong verification code");
        resetting = null;
        synchronized (store) {
            user.put("password", c.str("password"));
            store.save();
        }
        return ok(info(store, user));
    }

    private Object login(LandavioServer.Call c) {
        Map<String, Object> user = byAccount(store, c.account());
        if (user == null) return fail(40005, "account does not exist");
        if (user.get("password") == null || !user.get("password").equals(c.str("password"))) return fail(40010, "wrong password");
        return ok(info(store, user));
    }

    private Object thirdPartyLogin(LandavioServer.Call c) {
        String key = c.str("plat") + ":" + c.str("platform");
        Map<String, Object> user = store.first("users", u -> key.equals(u.get("third")));
        if (user == null) user = store.insert("users", map("third", key, "nickname", c.str("name", ""), "image", c.str("image", ""),
                "gender", 0, "isRankShow", 1, "gzOrYz", 1, "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return ok(info(store, user));
    }

    /**
     * A user as the app reads it (FSUserInformation / UserDataBean): the profile, the totals of the user's records and the
     * sport level they reach (the data file's "sportLevels", by seconds of exercise in all, as the old Me tab ranks them).
     */
    static Map<String, Object> info(Store store, Map<String, Object> user) {
        Map<String, Object> out;
        synchronized (store) { // a change that adds a field to the user meanwhile would break the copy
            out = new LinkedHashMap<>(user);
        }
        for (String hidden : new String[] {"password", "third", "verified", "pending", "pendingPassword"}) out.remove(hidden);
        out.putAll(RecordApi.totals(store, user.get("id")));
        int level = 0;
        for (long from : LEVELS) if ((long) out.get("runtime") >= from) level++;
        out.put("level", level);
        double h = LandavioServer.number(user.get("height")) / 100, w = LandavioServer.number(user.get("weight"));
        if (h > 0 && w > 0) out.put("bmi", String.format(java.util.Locale.US, "%.1f", w / (h * h)));
        return out;
    }
}
