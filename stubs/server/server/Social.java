// Stand-in for the app's backend server: the old version's friends, messages and circles (friend.php, group.php).
package server;

import static server.LandavioServer.map;
import static server.LandavioServer.number;
import static server.LandavioServer.same;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends are rows of "friends" (uid asked member; state 0 asked, 1 friends), messages rows of "messages" (to uid, from
 * sender; flag "friend" or "group"; state 0 a request, 1 accepted, 2 refused). A circle is a row of "groups" (its id is the
 * "gid"), its members rows of "groupMembers", its daily check-ins rows of "groupSigns". Circle codes: 0 done, 1101 nothing
 * there, 1102 not allowed (not the owner, or the name is taken), 1103 not a member, 1105 already a member, 1106 no such
 * circle, 1107 text too short or long.
 */
final class Social {
    private final OldApi api;
    private final Store store;
    private final Map<String, LandavioServer.Api> group = new LinkedHashMap<>();

    Social(OldApi api) {
        this.api = api;
        this.store = api.store();
        api.on("friend.php", "search", c -> users(c, "1".equals(c.str("recommend")) ? "recommend" : "friends", null));
        api.on("friend.php", "find", c -> users(c, "all", c.str("search", c.str("query", ""))));
        api.on("friend.php", "verify", this::askFriend);
        api.on("friend.php", "addFriend", this::answerFriend);
        api.on("friend.php", "revokeFriend", c -> {
            boolean had = store.delete("friends", f -> same(f.get("uid"), c.str("uid")) && same(f.get("member"), c.str("member"))
                    || same(f.get("uid"), c.str("member")) && same(f.get("member"), c.str("uid")));
            return map("code", had ? 0 : 101);
        });
        api.on("friend.php", "msglist", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : OldApi.newestFirst(store.rows("messages", m -> same(m.get("uid"), c.str("uid"))), "createtime")) {
                Map<String, Object> from = store.get("users", m.get("from"));
                out.add(map("id", LandavioServer.text(m.get("id")), "uid", LandavioServer.text(m.get("from")), "nickname", from == null ? "" : from.get("nickname"),
                        "image", OldApi.photo(from), "content", m.get("content"), "state", LandavioServer.text(m.get("state")), "flag", m.get("flag"),
                        "createtime", m.get("createtime")));
            }
            return out.isEmpty() ? OldApi.none() : out;
        });
        api.on("friend.php", "authen", this::askToJoin);
        api.on("friend.php", "addGroup", this::answerJoin);
        group.put("create", this::create);
        group.put("exist", c -> map("code", c.str("name", "").trim().isEmpty() ? 1107 : byName(c.str("name")) == null ? 0 : 1102));
        group.put("saveimage", c -> {
            Map<String, Object> g = store.get("groups", c.str("gid"));
            if (g == null || c.files.isEmpty()) return map("code", 1106);
            String url = api.server().keep(c);
            synchronized (store) {
                g.put("logo", OldApi.base(url));
                store.save();
            }
            return map("code", 0, "logo", OldApi.base(url));
        });
        group.put("alert", this::settings);
        group.put("detail", this::detail);
        group.put("discover", c -> circles(c, null));
        group.put("search", c -> circles(c, c.str("query", "")));
        group.put("m", c -> {
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> g : store.rows("groups", g -> member(g.get("id"), c.str("uid")) != null)) mine.add(summary(g));
            return mine.isEmpty() ? map("code", 1101, "message", "no circle") : map("code", 0, "result", mine);
        });
        group.put("recommend", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : store.rows("groups", g -> member(g.get("id"), c.str("uid")) == null)) out.add(summary(g));
            return out.isEmpty() ? OldApi.none() : out;
        });
        group.put("join", c -> {
            Map<String, Object> g = store.get("groups", c.str("gid"));
            if (g == null || store.get("users", c.str("uid")) == null) return map("code", 1106, "message", "no such circle");
            if (member(g.get("id"), c.str("uid")) != null) return map("code", 1105, "message", "already a member");
            store.insert("groupMembers", map("gid", g.get("id"), "uid", c.str("uid"), "state", 1));
            return map("code", 0, "message", "join success");
        });
        group.put("quit", this::quit);
        group.put("kick", c -> ownerAction(c, c.str("uid"), (g, m) -> store.delete("groupMembers", r -> r == m)));
        group.put("transfer", c -> ownerAction(c, c.str("uid"), (g, m) -> g.put("owner", m.get("uid"))));
        group.put("logout", c -> {
            Map<String, Object> g = store.get("groups", c.str("gid"));
            if (g == null) return map("code", 1106, "message", "no such circle");
            if (!same(g.get("owner"), c.str("owner"))) return map("code", 1102, "message", "not the owner");
            store.delete("groupMembers", r -> same(r.get("gid"), g.get("id")));
            store.delete("groups", r -> r == g);
            return map("code", 0, "message", "success");
        });
        group.put("list", c -> members(c, null));
        group.put("find", c -> members(c, c.str("query", "")));
        group.put("update", c -> {
            Map<String, Object> m = member(c.str("gid"), c.str("member", c.str("uid")));
            String name = c.str("name", "");
            if (store.get("groups", c.str("gid")) == null) return map("code", "1101", "message", "no such circle");
            if (m == null) return map("code", "1103", "message", "not a member");
            if (name.trim().length() < 2 || name.length() > 20) return map("code", "1104", "message", "name too short or long");
            synchronized (store) {
                m.put("nickname", name);
                store.save();
            }
            return map("code", "0", "message", "success");
        });
        group.put("ranking", this::ranking);
        group.put("listsign", c -> {
            String today = OldApi.now().substring(0, 10);
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> s : store.rows("groupSigns", s -> same(s.get("gid"), c.str("gid")) && String.valueOf(s.get("datetime")).startsWith(today))) {
                Map<String, Object> u = store.get("users", s.get("uid"));
                records.add(map("nickname", u == null ? "" : u.get("nickname"), "image", OldApi.photo(u), "runtime", LandavioServer.text(s.get("runtime")),
                        "distance", LandavioServer.text(s.get("distance")), "datetime", s.get("datetime")));
            }
            return map("code", 0, "result", map("sign", String.valueOf(records.size()), "record", records));
        });
        group.put("sign", this::checkIn);
    }

    LandavioServer.Api group(LandavioServer.Call c) {
        return group.get(c.str("method", ""));
    }

    private Map<String, Object> member(Object gid, Object uid) {
        return store.first("groupMembers", r -> same(r.get("gid"), gid) && same(r.get("uid"), uid) && same(r.get("state"), 1));
    }

    private Map<String, Object> byName(String name) {
        return store.first("groups", g -> name.equals(g.get("name")));
    }

    private int count(Object gid) {
        return store.rows("groupMembers", r -> same(r.get("gid"), gid) && same(r.get("state"), 1)).size();
    }

    /** The members' distance in metres, from their records since they joined. */
    private String distance(Object gid) {
        double sum = 0;
        for (Map<String, Object> m : store.rows("groupMembers", r -> same(r.get("gid"), gid) && same(r.get("state"), 1))) {
            for (Map<String, Object> r : store.rows("oldRecords", r -> same(r.get("uid"), m.get("uid")))) sum += number(r.get("distance"));
        }
        return LandavioServer.text(Math.round(sum));
    }

    private Map<String, Object> summary(Map<String, Object> g) {
        return map("gid", LandavioServer.text(g.get("id")), "uid", LandavioServer.text(g.get("owner")), "name", g.get("name"), "image", g.get("logo"),
                "city", g.get("city"), "country", g.get("country"), "province", g.get("province"), "type", g.get("type"),
                "member", String.valueOf(count(g.get("id"))), "signature", g.get("signature"), "summary", g.get("signature"), "distance", distance(g.get("id")));
    }

    // ---- friends and messages ----

    /** friend.php search / find: the user's friends, others to befriend, or users whose name holds the text. */
    private Object users(LandavioServer.Call c, String which, String text) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : store.table("users")) {
            boolean friend = store.first("friends", f -> same(f.get("state"), 1) && (same(f.get("uid"), c.str("uid")) && same(f.get("member"), u.get("id"))
                    || same(f.get("member"), c.str("uid")) && same(f.get("uid"), u.get("id")))) != null;
            boolean self = same(u.get("id"), c.str("uid"));
            if (which.equals("friends") ? !friend : which.equals("recommend") ? friend || self
                    : self || !(String.valueOf(u.get("nickname")).contains(text) || String.valueOf(u.get("username")).equals(text))) continue;
            double distance = 0;
            List<Map<String, Object>> records = store.rows("oldRecords", r -> same(r.get("uid"), u.get("id")));
            for (Map<String, Object> r : records) distance += number(r.get("distance"));
            out.add(map("uid", LandavioServer.text(u.get("id")), "username", u.get("username"), "nickname", u.get("nickname"), "image", OldApi.photo(u),
                    "distance", LandavioServer.text(Math.round(distance)), "times", String.valueOf(records.size()),
                    "datetime", records.isEmpty() ? "" : OldApi.newestFirst(records, "datetime").get(0).get("datetime")));
        }
        if (c.str("length") != null) out = OldApi.slice(out, (int) number(c.str("start", "0")), (int) number(c.str("length")));
        return out.isEmpty() ? OldApi.none() : out;
    }

    private Object askFriend(LandavioServer.Call c) {
        if (store.get("users", c.str("member")) == null || store.get("users", c.str("uid")) == null || same(c.str("uid"), c.str("member"))) return map("code", 0);
        if (store.first("friends", f -> same(f.get("uid"), c.str("uid")) && same(f.get("member"), c.str("member"))) == null) {
            store.insert("friends", map("uid", c.str("uid"), "member", c.str("member"), "state", 0));
        }
        store.insert("messages", map("uid", c.str("member"), "from", c.str("uid"), "flag", "friend", "state", 0, "content", c.str("content", ""), "createtime", OldApi.now()));
        return map("code", 1, "msg", "request sent");
    }

    /** friend.php addFriend: the user (uid) takes (state 1) or turns down (0) the request of "member". */
    private Object answerFriend(LandavioServer.Call c) {
        Map<String, Object> ask = store.first("friends", f -> same(f.get("uid"), c.str("member")) && same(f.get("member"), c.str("uid")) && same(f.get("state"), 0));
        if (ask == null) return map("code", "101", "msg", "no such request");
        boolean yes = "1".equals(c.str("state"));
        synchronized (store) {
            if (yes) ask.put("state", 1);
            else store.table("friends").remove(ask);
            for (Map<String, Object> m : store.rows("messages", m -> same(m.get("uid"), c.str("uid")) && same(m.get("from"), c.str("member")) && "friend".equals(m.get("flag")))) {
                m.put("state", yes ? 1 : 2);
            }
            store.save();
        }
        store.insert("messages", map("uid", c.str("member"), "from", c.str("uid"), "flag", "friend", "state", yes ? 1 : 2, "content", "", "createtime", OldApi.now()));
        return map("code", yes ? "0" : "1", "msg", "success");
    }

    // ---- circles ----

    private Object create(LandavioServer.Call c) {
        String name = c.str("name", "").trim();
        if (name.isEmpty()) return map("code", "1101", "message", "no name");
        if (byName(name) != null) return map("code", "1102", "message", "name taken");
        if (store.get("users", c.str("owner")) == null) return map("code", "1103", "message", "please log in");
        Map<String, Object> g = store.insert("groups", map("name", name, "owner", c.str("owner"), "country", c.str("country", ""), "province", c.str("province", ""),
                "city", c.str("city", ""), "type", c.str("type", "0"), "signature", c.str("signature", ""), "sport", c.str("sport", "1"),
                "settings", c.str("settings", "0"), "logo", "", "createtime", OldApi.now()));
        store.insert("groupMembers", map("gid", g.get("id"), "uid", c.str("owner"), "state", 1));
        return map("code", "0", "result", map("group", LandavioServer.text(g.get("id"))));
    }

    private Object settings(LandavioServer.Call c) {
        Map<String, Object> g = store.get("groups", c.str("gid"));
        if (g == null) return map("code", "1103", "message", "no such circle");
        if (!same(g.get("owner"), c.str("uid"))) return map("code", "1102", "message", "not the owner");
        if (c.str("name") != null && byName(c.str("name")) != null && byName(c.str("name")) != g) return map("code", "1102", "message", "name taken");
        synchronized (store) {
            for (String f : new String[] {"name", "signature", "country", "province", "city", "settings", "sport", "type"}) if (c.str(f) != null) g.put(f, c.str(f));
            store.save();
        }
        return map("code", "0", "message", "success");
    }

    private Object detail(LandavioServer.Call c) {
        Map<String, Object> g = store.get("groups", c.str("gid"));
        if (g == null) return map("code", 1101, "message", "no such circle");
        Map<String, Object> owner = store.get("users", g.get("owner"));
        Map<String, Object> pending = store.first("groupMembers", r -> same(r.get("gid"), g.get("id")) && same(r.get("uid"), c.str("uid")));
        Map<String, Object> d = summary(g);
        d.put("settings", g.get("settings"));
        d.put("sport", g.get("sport"));
        d.put("logo", g.get("logo"));
        d.put("createtime", g.get("createtime"));
        d.put("nickname", owner == null ? "" : owner.get("nickname"));
        d.put("username", owner == null ? "" : owner.get("username"));
        d.put("state", pending == null ? 0 : same(pending.get("state"), 1) ? 1 : 2);
        List<Object> faces = new ArrayList<>();
        for (Map<String, Object> m : store.rows("groupMembers", r -> same(r.get("gid"), g.get("id")) && same(r.get("state"), 1))) {
            faces.add(map("image", OldApi.photo(store.get("users", m.get("uid")))));
        }
        List<Object> detail = new ArrayList<>();
        detail.add(d);
        return map("code", 0, "result", map("detail", detail, "members", faces));
    }

    /** group.php discover / search: the user's circles and the others (whose names hold the text). */
    private Object circles(LandavioServer.Call c, String text) {
        List<Object> myself = new ArrayList<>(), groups = new ArrayList<>();
        for (Map<String, Object> g : store.table("groups")) {
            if (text != null && !String.valueOf(g.get("name")).contains(text)) continue;
            (member(g.get("id"), c.str("uid")) != null ? myself : groups).add(summary(g));
        }
        if (myself.isEmpty() && groups.isEmpty()) return map("code", 1101, "message", "no circle");
        return map("code", 0, "result", map("myself", myself, "groups", groups));
    }

    private Object members(LandavioServer.Call c, String text) {
        if (store.get("groups", c.str("gid")) == null) return map("code", 1102, "message", "no such circle");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : store.rows("groupMembers", r -> same(r.get("gid"), c.str("gid")) && same(r.get("state"), 1))) {
            Map<String, Object> u = store.get("users", m.get("uid"));
            if (u == null) continue;
            String name = m.get("nickname") != null ? String.valueOf(m.get("nickname")) : String.valueOf(u.get("nickname"));
            if (text != null && !name.contains(text)) continue;
            out.add(map("uid", LandavioServer.text(u.get("id")), "nickname", name, "gender", LandavioServer.text(u.get("gender")), "image", OldApi.photo(u),
                    "city", LandavioServer.text(u.get("city"))));
        }
        if (text != null && out.isEmpty()) return map("code", 1103, "message", "no member");
        return map("code", 0, "result", map("members", out));
    }

    private Object quit(LandavioServer.Call c) {
        Map<String, Object> g = store.get("groups", c.str("gid"));
        if (g == null) return map("code", 1106, "message", "no such circle");
        Map<String, Object> m = member(g.get("id"), c.str("uid"));
        if (m == null) return map("code", 1103, "message", "not a member");
        synchronized (store) {
            store.table("groupMembers").remove(m);
            store.save();
        }
        if (same(g.get("owner"), c.str("uid"))) {
            Map<String, Object> next = store.first("groupMembers", r -> same(r.get("gid"), g.get("id")) && same(r.get("state"), 1));
            if (next == null) {
                store.delete("groups", r -> r == g);
                return map("code", 0, "message", "quit success");
            }
            synchronized (store) {
                g.put("owner", next.get("uid"));
                store.save();
            }
            return map("code", 0, "message", "transfer success");
        }
        return map("code", 0, "message", "quit success");
    }

    interface OwnerChange {
        void apply(Map<String, Object> group, Map<String, Object> member);
    }

    /** An owner's change to member "id" of circle "gid" (kick, transfer). */
    private Object ownerAction(LandavioServer.Call c, String owner, OwnerChange change) {
        Map<String, Object> g = store.get("groups", c.str("gid"));
        if (g == null) return map("code", 1106, "message", "no such circle");
        if (!same(g.get("owner"), owner)) return map("code", 1102, "message", "not the owner");
        Map<String, Object> m = member(g.get("id"), c.str("id"));
        if (m == null || same(c.str("id"), owner)) return map("code", 1103, "message", "not a member");
        synchronized (store) {
            change.apply(g, m);
            store.save();
        }
        return map("code", 0, "message", "success");
    }

    /** friend.php authen: asks the owner of a circle that checks who joins; the request goes to their messages. */
    private Object askToJoin(LandavioServer.Call c) {
        Map<String, Object> g = store.get("groups", c.str("gid"));
        String text = c.str("content", "").trim();
        if (g == null || store.get("users", c.str("uid")) == null) return map("code", 1106, "message", "no such circle");
        if (member(g.get("id"), c.str("uid")) != null) return map("code", 1102, "message", "already a member");
        if (text.length() < 2 || text.length() > 20) return map("code", 1107, "message", "2 to 20 characters");
        if (store.first("groupMembers", r -> same(r.get("gid"), g.get("id")) && same(r.get("uid"), c.str("uid"))) == null) {
            store.insert("groupMembers", map("gid", g.get("id"), "uid", c.str("uid"), "state", 0));
        }
        store.insert("messages", map("uid", g.get("owner"), "from", c.str("uid"), "flag", "group", "gid", g.get("id"), "state", 0, "content", text,
                "createtime", OldApi.now()));
        return map("code", 0, "message", "request sent");
    }

    /** friend.php addGroup: the owner (uid) lets in (state 1) or turns away (2) the user "sid" who asked to join. */
    private Object answerJoin(LandavioServer.Call c) {
        Map<String, Object> ask = null;
        for (Map<String, Object> r : store.rows("groupMembers", r -> same(r.get("uid"), c.str("sid")) && same(r.get("state"), 0))) {
            Map<String, Object> g = store.get("groups", r.get("gid"));
            if (g != null && same(g.get("owner"), c.str("uid"))) ask = r;
        }
        if (ask == null) return map("code", "2", "message", "no such request");
        boolean yes = "1".equals(c.str("state"));
        Map<String, Object> request = ask;
        synchronized (store) {
            if (yes) request.put("state", 1);
            else store.table("groupMembers").remove(request);
            for (Map<String, Object> m : store.rows("messages", m -> same(m.get("uid"), c.str("uid")) && same(m.get("from"), c.str("sid"))
                    && "group".equals(m.get("flag")) && same(m.get("gid"), request.get("gid")))) {
                m.put("state", yes ? 1 : 2);
            }
            store.save();
        }
        return map("code", yes ? "0" : "1", "message", "success");
    }

    /** group.php ranking: the members by distance over a period ("type" as in ranking.php). */
    private Object ranking(LandavioServer.Call c) {
        long from = OldRecords.since(c.str("type", "0"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : store.rows("groupMembers", r -> same(r.get("gid"), c.str("gid")) && same(r.get("state"), 1))) {
            Map<String, Object> u = store.get("users", m.get("uid"));
            if (u == null) continue;
            double sum = 0;
            for (Map<String, Object> r : store.rows("oldRecords", r -> same(r.get("uid"), m.get("uid")) && OldRecords.time(r.get("datetime")) >= from)) sum += number(r.get("distance"));
            rows.add(map("uid", LandavioServer.text(u.get("id")), "nickname", m.get("nickname") != null ? m.get("nickname") : u.get("nickname"),
                    "photo", OldApi.photo(u), "distance", LandavioServer.text(Math.round(sum))));
        }
        if (rows.isEmpty()) return map("code", 1103, "message", "no data");
        rows.sort((a, b) -> Double.compare(number(b.get("distance")), number(a.get("distance"))));
        Map<String, Object> me = null;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", String.valueOf(i + 1));
            if (same(rows.get(i).get("uid"), c.str("uid"))) me = rows.get(i);
        }
        return map("code", 0, "myself", me, "ranking", OldApi.slice(rows, (int) number(c.str("start", "0")), (int) number(c.str("length", "0"))));
    }

    /** group.php sign: checks a member in for today with record "range", once a day. */
    private Object checkIn(LandavioServer.Call c) {
        Map<String, Object> r = store.get("oldRecords", c.str("range"));
        Map<String, Object> g = store.get("groups", c.str("gid"));
        if (r == null || g == null || member(g.get("id"), r.get("uid")) == null) return map("code", 1102, "message", "not a member");
        String today = OldApi.now().substring(0, 10);
        if (store.first("groupSigns", s -> same(s.get("gid"), g.get("id")) && same(s.get("uid"), r.get("uid")) && String.valueOf(s.get("datetime")).startsWith(today)) != null) {
            return map("code", 1101, "message", "already checked in today");
        }
        store.insert("groupSigns", map("gid", g.get("id"), "uid", r.get("uid"), "rid", r.get("id"), "distance", r.get("distance"), "runtime", r.get("runtime"),
                "datetime", OldApi.now()));
        return map("code", 0, "message", "success");
    }
}
