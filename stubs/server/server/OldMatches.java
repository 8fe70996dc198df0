// Stand-in for the app's backend server: the old version's competitions, online route maps and web pages (model.php, index.php).
package server;

import static server.LandavioServer.map;
import static server.LandavioServer.number;
import static server.LandavioServer.same;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Competitions ("matches" in the data file) run between their start and end; state 0 before, 1 during, 2 after. A user
 * enters one (model.php apply); their result is the best time of a record of at least the competition's distance ("value",
 * metres) saved while it runs. Online maps ("maps") are routes to run indoors; a record names its map with "mid".
 */
final class OldMatches {
    private final OldApi api;
    private final Store store;

    OldMatches(OldApi api) {
        this.api = api;
        this.store = api.store();
        api.on("model.php", "matchs", c -> matches(c, false));
        api.on("model.php", "mine", c -> matches(c, true));
        api.on("model.php", "apply", c -> {
            Map<String, Object> m = api.server().find("matches", "mid", c.str("mid"));
            if (m == null || store.get("users", c.str("uid")) == null) return map("err", 2, "msg", "no such competition");
            if (applied(m, c.str("uid"))) return map("err", 1, "msg", "already entered");
            store.insert("entries", map("mid", c.str("mid"), "uid", c.str("uid"), "datetime", OldApi.now()));
            return map("err", 0, "msg", "success");
        });
        api.on("model.php", "rank", this::matchRank);
        api.on("friend.php", "recommend", c -> {
            for (Map<String, Object> m : api.server().content("matches")) {
                if (state(m) < 2) return map("mid", m.get("mid"), "title", m.get("name"), "image", OldApi.base(m.get("image")), "starttime", m.get("starttime"),
                        "endtime", m.get("endtime"), "type", m.get("type"), "value", m.get("value"), "state", state(m));
            }
            return map("code", 1, "msg", "no competition");
        });
        api.on("model.php", "match", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : api.server().content("maps")) if (c.str("type") == null || c.str("type").isEmpty() || same(m.get("type"), c.str("type"))) list.add(mapInfo(m, false));
            return map("result", map("match", OldApi.slice(list, (int) number(c.str("start", "0")), (int) number(c.str("length", "0")))));
        });
        api.on("model.php", "info", c -> {
            Map<String, Object> m = api.server().find("maps", "mid", c.str("mid"));
            List<Object> info = new ArrayList<>();
            if (m != null) info.add(mapInfo(m, true));
            return map("result", map("info", info));
        });
        api.on("model.php", "point", c -> {
            Map<String, Object> m = api.server().find("maps", "mid", c.str("mid"));
            if (m == null) return map("message", "no such map");
            return map("message", "成功", "result", map("points", List.of(map("data", m.get("points")))));
        });
        api.on("model.php", "ranking", this::mapRank);
        api.on("model.php", "score", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : OldApi.newestFirst(store.rows("oldRecords", r -> same(r.get("mid"), c.str("mid")) && same(r.get("uid"), c.str("uid"))), "datetime")) {
                out.add(map("runtime", Math.round(number(r.get("runtime"))), "distance", Math.round(number(r.get("distance"))), "datetime", r.get("datetime")));
            }
            return map("message", "success", "result", OldApi.slice(out, (int) number(c.str("start", "0")), (int) number(c.str("length", "0"))));
        });
        api.on("model.php", "add", c -> {
            if (api.server().find("maps", "mid", c.str("mid")) == null) return map("msg", "no such map");
            if (store.first("savedMaps", r -> same(r.get("uid"), c.str("uid")) && same(r.get("mid"), c.str("mid"))) == null) {
                store.insert("savedMaps", map("uid", c.str("uid"), "mid", c.str("mid")));
            }
            return map("msg", "add success");
        });
        api.on("model.php", "delete", c -> store.delete("savedMaps", r -> same(r.get("uid"), c.str("uid")) && same(r.get("mid"), c.str("mid")))
                ? map("msg", "delete success") : map("msg", "not saved"));
        api.on("model.php", "sync", c -> {
            List<String> mids = new ArrayList<>();
            for (Map<String, Object> r : store.rows("savedMaps", r -> same(r.get("uid"), c.str("uid")))) mids.add(LandavioServer.text(r.get("mid")));
            mids.add("0"); // the list ends in 0, which alone stands for none: the app reads every element before the last as a map
            return map("count", String.valueOf(mids.size() - 1), "maps", String.join(",", mids));
        });
        api.on("index.php", "Article/index", c -> {
            StringBuilder html = new StringBuilder("<html><body>");
            for (Map<String, Object> a : api.server().content("articles")) {
                html.append("<p><a href=\"").append(api.server().baseUrl()).append("index.php?m=&c=Article&a=show&id=").append(LandavioServer.text(a.get("id")))
                        .append("\">").append(a.get("title")).append("</a></p>");
            }
            return LandavioServer.Reply.html(html.append("</body></html>").toString());
        });
        api.on("index.php", "Article/show", c -> article(api.server().find("articles", "id", c.str("id"))));
        api.on("index.php", "Article/share", c -> {
            Map<String, Object> a = api.server().find("articles", "id", c.str("id"));
            return a == null ? map("code", 1) : map("id", LandavioServer.text(a.get("id")), "title", a.get("title"), "content", a.get("content"),
                    "url", api.server().baseUrl() + "media/" + OldApi.base(a.get("image")));
        });
        api.on("index.php", "Account/recommend", c -> LandavioServer.Reply.html("<html><body><h1>Landavio</h1><p>Invited by user "
                + c.str("uid", "") + "</p></body></html>"));
        api.on("index.php", "match/level", c -> {
            StringBuilder html = new StringBuilder("<html><body>");
            for (Map<String, Object> l : api.server().content("sportLevels")) html.append("<p>").append(l.get("title")).append(": ").append(l.get("content")).append("</p>");
            return LandavioServer.Reply.html(html.append("</body></html>").toString());
        });
        api.on("index.php", "Match/matchlist", c -> {
            Map<String, Object> m = api.server().find("matches", "mid", c.str("mid"));
            return LandavioServer.Reply.html(m == null ? "<html><body>no such competition</body></html>" : "<html><body><h1>" + m.get("name") + "</h1><p>"
                    + m.get("starttime") + " - " + m.get("endtime") + "</p><p>" + m.get("content") + "</p></body></html>");
        });
    }

    private static LandavioServer.Reply article(Map<String, Object> a) {
        return LandavioServer.Reply.html(a == null ? "<html><body>no such article</body></html>" : "<html><body><h1>" + a.get("title") + "</h1><p>" + a.get("content")
                + "</p></body></html>");
    }

    static int state(Map<String, Object> m) {
        long now = System.currentTimeMillis();
        return now < OldRecords.time(m.get("starttime")) ? 0 : now <= OldRecords.time(m.get("endtime")) ? 1 : 2;
    }

    private boolean applied(Map<String, Object> m, String uid) {
        return store.first("entries", r -> same(r.get("mid"), m.get("mid")) && same(r.get("uid"), uid)) != null;
    }

    private Object matches(LandavioServer.Call c, boolean mine) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : api.server().content("matches")) {
            boolean in = applied(m, c.str("uid"));
            if (mine && !in) continue;
            out.add(map("mid", m.get("mid"), "name", m.get("name"), "starttime", m.get("starttime"), "endtime", m.get("endtime"), "state", state(m),
                    "type", m.get("type"), "image", OldApi.base(m.get("image")), "value", m.get("value"), "bool", in ? 1 : 0,
                    "member", store.rows("entries", r -> same(r.get("mid"), m.get("mid"))).size()));
        }
        return OldApi.slice(out, (int) number(c.str("start", "0")), (int) number(c.str("length", "0")));
    }

    /** model.php rank: the entrants by their best time (res, seconds) over the competition's distance while it ran. */
    private Object matchRank(LandavioServer.Call c) {
        Map<String, Object> m = api.server().find("matches", "mid", c.str("mid"));
        if (m == null) return map("err", 2);
        long from = OldRecords.time(m.get("starttime")), to = OldRecords.time(m.get("endtime"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : store.rows("entries", r -> same(r.get("mid"), m.get("mid")))) {
            Map<String, Object> u = store.get("users", e.get("uid"));
            if (u == null) continue;
            double best = 0;
            for (Map<String, Object> r : store.rows("oldRecords", r -> same(r.get("uid"), e.get("uid")) && number(r.get("distance")) >= number(m.get("value"))
                    && OldRecords.time(r.get("datetime")) >= from && OldRecords.time(r.get("datetime")) <= to)) {
                if (best == 0 || number(r.get("runtime")) < best) best = number(r.get("runtime"));
            }
            rows.add(map("uid", (long) number(u.get("id")), "nickname", u.get("nickname"), "gender", (long) number(u.get("gender")), "image", OldApi.photo(u),
                    "res", Math.round(best), "state", best > 0 ? 1 : 0));
        }
        rows.sort((a, b) -> number(a.get("res")) == 0 ? 1 : number(b.get("res")) == 0 ? -1 : Double.compare(number(a.get("res")), number(b.get("res"))));
        List<Object> me = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", number(rows.get(i).get("res")) > 0 ? String.valueOf(i + 1) : "--");
            if (same(rows.get(i).get("uid"), c.str("uid"))) me.add(rows.get(i));
        }
        return map("myself", me, "ranking", OldApi.slice(rows, (int) number(c.str("start", "0")), (int) number(c.str("length", "0"))));
    }

    private Map<String, Object> mapInfo(Map<String, Object> m, boolean withData) {
        Map<String, Object> out = map("mid", m.get("mid"), "name_cn", m.get("name_cn"), "name_en", m.get("name_en"), "image", OldApi.base(m.get("image")),
                "mtype", m.get("mtype"), "value", m.get("value"), "type", m.get("type"), "hot", m.get("hot"),
                "member", store.rows("savedMaps", r -> same(r.get("mid"), m.get("mid"))).size());
        if (withData) out.put("data", m.get("data"));
        return out;
    }

    /** The records that covered a map's route (its "value", metres), fastest first. */
    private List<Map<String, Object>> runs(String mid) {
        Map<String, Object> m = api.server().find("maps", "mid", mid);
        List<Map<String, Object>> runs = store.rows("oldRecords", r -> same(r.get("mid"), mid) && number(r.get("runtime")) > 0
                && number(r.get("distance")) >= number(m.get("value")));
        runs.sort((a, b) -> Double.compare(number(a.get("runtime")), number(b.get("runtime"))));
        return runs;
    }

    /** model.php ranking: each user's best time on a map. */
    private Object mapRank(LandavioServer.Call c) {
        if (api.server().find("maps", "mid", c.str("mid")) == null) return map("code", 2, "message", "no such map");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> r : runs(c.str("mid"))) {
            if (seen.contains(LandavioServer.text(r.get("uid")))) continue;
            seen.add(LandavioServer.text(r.get("uid")));
            Map<String, Object> u = store.get("users", r.get("uid")), d = api.server().find("devices", "device", r.get("model"));
            if (u == null) continue;
            rows.add(map("uid", LandavioServer.text(u.get("id")), "rank", String.valueOf(rows.size() + 1), "runtime", Math.round(number(r.get("runtime"))),
                    "image", OldApi.photo(u), "gender", LandavioServer.text(u.get("gender")), "city", LandavioServer.text(u.get("city")),
                    "nickname", u.get("nickname"), "name", d == null ? "" : d.get("name"), "device", LandavioServer.text(r.get("model"))));
        }
        List<Object> me = new ArrayList<>();
        for (Map<String, Object> row : rows) if (same(row.get("uid"), c.str("uid"))) me.add(row);
        if (me.isEmpty()) me.add(map("uid", c.str("uid"), "rank", "0", "runtime", 0)); // not ranked: the app shows rank "0" without rank or time
        return map("code", 0, "result", map("myself", me, "ranking", OldApi.slice(rows, (int) number(c.str("start", "0")), 20)));
    }
}
