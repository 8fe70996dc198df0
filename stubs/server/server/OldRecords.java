// Stand-in for the app's backend server: the old version's records, ranks, activity feed and home pages.
package server;

import static server.LandavioServer.map;
import static server.LandavioServer.number;
import static server.LandavioServer.same;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A record is a row of "oldRecords" (its id is the "rid"); distances are in metres, times in seconds. Saving one works out
 * score1…score4, the time of its first 5 km, 10 km, half and full marathon at its average pace (0 when it is shorter).
 */
final class OldRecords {
    static final double[] RACES = {5000, 10000, 21097.5, 42195};
    static final String[] RACE_NAMES = {"five", "ten", "half", "full"};

    private final OldApi api;
    private final Store store;

    OldRecords(OldApi api) {
        this.api = api;
        this.store = api.store();
        api.on("record.php", "save", this::save);
        api.on("record.php", "load", c -> {
            if (c.str("rid") != null) {
                Map<String, Object> r = store.get("oldRecords", c.str("rid"));
                return r == null ? map("err", "record not found") : shape(r);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : OldApi.slice(mine(c), (int) number(c.str("start", "0")), (int) number(c.str("length", "0")))) out.add(shape(r));
            return out;
        });
        api.on("record.php", "loadrecord", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : mine(c)) out.add(shape(r));
            return out;
        });
        api.on("record.php", "sync", c -> {
            StringBuilder rids = new StringBuilder();
            List<Map<String, Object>> list = mine(c);
            for (Map<String, Object> r : list) rids.append(LandavioServer.text(r.get("id"))).append(',');
            return map("count", String.valueOf(list.size()), "rids", rids.toString());
        });
        api.on("record.php", "delete", c -> store.delete("oldRecords", r -> same(r.get("id"), c.str("rid")) && same(r.get("uid"), c.str("uid")))
                ? map("rid", c.str("rid")) : map("err", "record not found"));
        api.on("record.php", "ranking", this::ranking);
        api.on("ranking.php", "ranking", this::ranking);
        api.on("ranking.php", "region", this::raceRanking);
        api.on("record_action.php", "live", c -> feed(c, null));
        api.on("record_action.php", "praise", c -> praise(c, true));
        api.on("record_action.php", "cancel", c -> praise(c, false));
        api.on("record_action.php", "show", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : store.rows("praises", p -> same(p.get("rid"), c.str("rid")))) {
                Map<String, Object> u = store.get("users", p.get("uid"));
                if (u != null) out.add(map("uid", u.get("id"), "nickname", u.get("nickname"), "image", OldApi.photo(u)));
            }
            return map("code", 0, "result", OldApi.slice(out, (int) number(c.str("start", "0")), (int) number(c.str("length", "0"))));
        });
        api.on("homepage.php", "person", this::homePage);
        api.on("share.php", "", c -> {
            Map<String, Object> r = store.get("oldRecords", c.str("rid"));
            return LandavioServer.Reply.html(r == null ? "<html><body>no such record</body></html>" : "<html><body><h1>" + r.get("datetime")
                    + "</h1><p>" + r.get("distance") + " m in " + r.get("runtime") + " s</p></body></html>");
        });
    }

    private List<Map<String, Object>> mine(LandavioServer.Call c) {
        return OldApi.newestFirst(store.rows("oldRecords", r -> same(r.get("uid"), c.str("uid"))), "datetime");
    }

    /** A record as the old version reads it: what was sent, with its rid and every field as text; a column the upload
     *  left out (a synced record has no mid, gid, mapid ...) is "0", as the app's records table needs each. */
    static Map<String, Object> shape(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>();
        r.forEach((k, v) -> out.put(k, LandavioServer.text(v)));
        out.put("rid", LandavioServer.text(r.get("id")));
        for (String column : new String[] {"mid", "model", "steps", "mapid", "refid", "gid", "state", "device", "freetime", "count"})
            out.putIfAbsent(column, "0");
        return out;
    }

    private Object save(LandavioServer.Call c) {
        if (store.get("users", c.str("uid")) == null) return map("err", "21", "msg", "please log in");
        Map<String, Object> row = new LinkedHashMap<>();
        c.params.forEach((k, v) -> {
            if (!k.equals("method") && !k.equals("appkey")) row.put(k, v);
        });
        row.putIfAbsent("datetime", OldApi.now());
        row.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        double distance = number(row.get("distance")), runtime = number(row.get("runtime"));
        for (int i = 0; i < RACES.length; i++) row.put("score" + (i + 1), distance >= RACES[i] ? String.valueOf(Math.round(runtime * RACES[i] / distance)) : "0");
        Map<String, Object> saved = store.insert("oldRecords", row);
        Map<String, Object> out = map("rid", LandavioServer.text(saved.get("id")), "err", "0");
        for (int i = 1; i <= 4; i++) out.put("score" + i, saved.get("score" + i));
        return out;
    }

    /** Since when a rank counts: "type" 3 today, 2 this week, 1 this month, else all time. */
    static long since(String type) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        if (type.equals("2")) from.add(Calendar.DATE, -(from.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        else if (type.equals("1")) from.set(Calendar.DAY_OF_MONTH, 1);
        else if (!type.equals("3")) return 0;
        return from.getTimeInMillis();
    }

    static long time(Object datetime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(datetime)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** record.php / ranking.php ranking: distance per user for a period ("type"), a sport ("sport") and a city. */
    private Object ranking(LandavioServer.Call c) {
        long from = since(c.str("type", "0"));
        String sport = c.str("sport", ""), city = c.str("city", "");
        Map<Object, double[]> byUser = new LinkedHashMap<>();
        for (Map<String, Object> r : store.rows("oldRecords", r -> time(r.get("datetime")) >= from && (sport.isEmpty() || same(r.get("type"), sport)))) {
            double[] sum = byUser.computeIfAbsent(LandavioServer.text(r.get("uid")), k -> new double[2]);
            sum[0] += number(r.get("distance"));
            sum[1] += number(r.get("runtime"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        byUser.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0])).forEach(e -> {
            Map<String, Object> u = store.get("users", e.getKey());
            if (u == null || !city.isEmpty() && !city.equals("0") && !same(u.get("city"), city)) return;
            rows.add(map("uid", LandavioServer.text(u.get("id")), "username", u.get("username"), "nickname", u.get("nickname"),
                    "photo", OldApi.photo(u), "image", OldApi.photo(u), "gender", LandavioServer.text(u.get("gender")), "city", LandavioServer.text(u.get("city")),
                    "distance", LandavioServer.text(Math.round(e.getValue()[0])), "runtime", LandavioServer.text(Math.round(e.getValue()[1])),
                    "rank", String.valueOf(rows.size() + 1)));
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ranking", OldApi.slice(rows, (int) number(c.str("start", "1")) - 1, (int) number(c.str("length", "20"))));
        if ("1".equals(c.str("myself"))) {
            Map<String, Object> me = map("uid", c.str("uid"), "distance", "0", "runtime", "0", "rank", "0");
            for (Map<String, Object> r : rows) if (same(r.get("uid"), c.str("uid"))) me = r;
            out.put("myself", me);
        }
        return out;
    }

    /** ranking.php region: best times over 5 km ("type" 0), 10 km (1), a half (2) or a full marathon (3). */
    private Object raceRanking(LandavioServer.Call c) {
        int race = Math.max(0, Math.min(3, (int) number(c.str("type", "0"))));
        String score = "score" + (race + 1), city = c.str("city", "");
        Map<Object, Double> best = new LinkedHashMap<>();
        for (Map<String, Object> r : store.rows("oldRecords", r -> number(r.get(score)) > 0)) {
            best.merge(LandavioServer.text(r.get("uid")), number(r.get(score)), Math::min);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        best.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(e -> {
            Map<String, Object> u = store.get("users", e.getKey());
            if (u == null || !city.isEmpty() && !city.equals("0") && !same(u.get("city"), city)) return;
            rows.add(map("uid", LandavioServer.text(u.get("id")), "username", u.get("username"), "nickname", u.get("nickname"),
                    "image", OldApi.photo(u), "city", LandavioServer.text(u.get("city")), "runtime", LandavioServer.text(Math.round(e.getValue())),
                    "rank", String.valueOf(rows.size() + 1)));
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ranking", OldApi.slice(rows, (int) number(c.str("start", "1")) - 1, (int) number(c.str("length", "20"))));
        List<Object> me = new ArrayList<>();
        for (Map<String, Object> r : rows) if (same(r.get("uid"), c.str("uid"))) me.add(r);
        if (me.isEmpty()) me.add(map("uid", c.str("uid"), "rank", "--", "runtime", "--"));
        out.put("myself", me);
        return out;
    }

    /** One feed entry: a record with its user, its praises and whether the asking user praised it (state 1). */
    private Map<String, Object> entry(Map<String, Object> r, String viewer) {
        Map<String, Object> u = store.get("users", r.get("uid"));
        Map<String, Object> d = api.server().find("devices", "device", r.get("model"));
        return map("rid", (long) number(r.get("id")), "uid", (long) number(r.get("uid")), "nickname", u == null ? "" : u.get("nickname"),
                "image", OldApi.photo(u), "logo", d == null ? "" : OldApi.base(d.get("image")), "type", (long) number(r.get("type")),
                "datetime", r.get("datetime"), "distance", Math.round(number(r.get("distance"))), "runtime", Math.round(number(r.get("runtime"))),
                "praise", store.rows("praises", p -> same(p.get("rid"), r.get("id"))).size(),
                "state", store.first("praises", p -> same(p.get("rid"), r.get("id")) && same(p.get("uid"), viewer)) == null ? 0 : 1,
                "settings", u == null || u.get("settings") == null ? "0" : LandavioServer.text(u.get("settings")), "model", LandavioServer.text(r.get("model")),
                "factory", d == null ? "" : LandavioServer.text(d.get("factory")), "name", d == null ? "" : d.get("name"),
                "country", u == null ? "" : LandavioServer.text(u.get("country")), "province", u == null ? "" : LandavioServer.text(u.get("province")),
                "city", u == null ? "" : LandavioServer.text(u.get("city")));
    }

    /** record_action.php live: everyone's records, newest first ("start" one-based, as the app sends it, and "length"); of one
     *  user with "of"; those run on one route with "mid". */
    private List<Object> feed(LandavioServer.Call c, String of) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> rows = OldApi.newestFirst(store.rows("oldRecords", r -> (of == null || same(r.get("uid"), of))
                && (c.str("mid") == null || same(r.get("mid"), c.str("mid")))), "datetime");
        for (Map<String, Object> r : OldApi.slice(rows, (int) number(c.str("start", "1")) - 1, (int) number(c.str("length", "20")))) out.add(entry(r, c.str("uid", c.str("pid"))));
        return out;
    }

    private Object praise(LandavioServer.Call c, boolean add) {
        if (store.get("oldRecords", c.str("rid")) == null || store.get("users", c.str("uid")) == null) return map("err", 1, "msg", "not found");
        boolean has = store.first("praises", p -> same(p.get("rid"), c.str("rid")) && same(p.get("uid"), c.str("uid"))) != null;
        if (add && !has) store.insert("praises", map("rid", c.str("rid"), "uid", c.str("uid")));
        if (!add) store.delete("praises", p -> same(p.get("rid"), c.str("rid")) && same(p.get("uid"), c.str("uid")));
        return map("err", 0, "msg", "success");
    }

    /** homepage.php person: user "fid" as user "pid" sees them: totals, best race times, friendship and their feed. */
    private Object homePage(LandavioServer.Call c) {
        Map<String, Object> u = store.get("users", c.str("fid"));
        if (u == null) return map("code", 1100);
        List<Map<String, Object>> records = store.rows("oldRecords", r -> same(r.get("uid"), u.get("id")));
        double distance = 0, runtime = 0;
        for (Map<String, Object> r : records) {
            distance += number(r.get("distance"));
            runtime += number(r.get("runtime"));
        }
        Map<String, Object> out = map("uid", LandavioServer.text(u.get("id")), "nickname", u.get("nickname"), "image", OldApi.photo(u),
                "signature", u.get("signature") == null ? "" : u.get("signature"), "gender", LandavioServer.text(u.get("gender")),
                "distance", LandavioServer.text(Math.round(distance)), "runtime", LandavioServer.text(Math.round(runtime)));
        String viewer = c.str("pid");
        Map<String, Object> link = store.first("friends", f -> same(f.get("uid"), viewer) && same(f.get("member"), u.get("id")));
        out.put("friend", same(viewer, u.get("id")) ? "2" : link != null && same(link.get("state"), 1) ? "1" : "0");
        out.put("state", link != null && same(link.get("state"), 0) ? 1 : 0);
        for (int i = 0; i < RACES.length; i++) {
            String score = "score" + (i + 1);
            Map<String, Object> best = null;
            for (Map<String, Object> r : records) if (number(r.get(score)) > 0 && (best == null || number(r.get(score)) < number(best.get(score)))) best = r;
            out.put(RACE_NAMES[i], best == null ? map("rid", "--", RACE_NAMES[i], "--", "datetime", "--")
                    : map("rid", LandavioServer.text(best.get("id")), RACE_NAMES[i], LandavioServer.text(best.get(score)), "datetime", best.get("datetime")));
        }
        c.params.put("uid", viewer);
        out.put("live", feed(c, LandavioServer.text(u.get("id"))));
        return out;
    }
}
