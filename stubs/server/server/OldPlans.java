// Stand-in for the app's backend server: the old version's training plans (plan.php), made from the data file's plans.
package server;

import static server.LandavioServer.map;
import static server.LandavioServer.number;
import static server.LandavioServer.same;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plan the user starts (plan.php training with state 1) is a row of "oldPlans"; one plan at a time. Its tasks are the level's
 * sessions in turn, three a week (every other day from the start date) for the level's weeks; plan.php finish marks a day's
 * task done.
 */
final class OldPlans {
    private final OldApi api;
    private final Store store;

    OldPlans(OldApi api) {
        this.api = api;
        this.store = api.store();
        api.on("plan.php", "select", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : api.server().content("plans")) out.add(map("id", LandavioServer.text(p.get("id")), "name", p.get("title"),
                    "image", OldApi.base(p.get("image")), "type", LandavioServer.text(p.get("id"))));
            return out;
        });
        api.on("plan.php", "selevel", c -> {
            Map<String, Object> plan = api.server().find("plans", "id", c.str("pid"));
            if (plan == null) return OldApi.none();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : levels(plan)) out.add(map("id", LandavioServer.text(l.get("id")), "pid", c.str("pid"), "name", l.get("title"),
                    "summary", l.get("weeks") + " weeks, 3 sessions a week"));
            return out;
        });
        api.on("plan.php", "training", this::training);
        api.on("plan.php", "detail", c -> {
            Map<String, Object> mine = active(c.str("uid"));
            // no pid (Discovery, the run screen): the plan the user is on
            return mine == null || c.str("pid") != null && !same(mine.get("pid"), c.str("pid")) ? map("code", 1000, "msg", "not training") : show(mine);
        });
        api.on("plan.php", "myplan", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : store.rows("oldPlans", r -> same(r.get("uid"), c.str("uid")))) {
                List<Map<String, Object>> tasks = tasks(p);
                long done = tasks.stream().filter(t -> same(t.get("state"), "1")).count();
                list.add(map("id", LandavioServer.text(p.get("pid")), "name", title(p), "level", levelName(p),
                        "state", done == tasks.size() ? "1" : "0", "count", String.valueOf(tasks.size()), "training", String.valueOf(tasks.size()),
                        "finish", String.valueOf(done), "endtime", tasks.isEmpty() ? "" : tasks.get(tasks.size() - 1).get("t"), "jump", "0", "reset", "0"));
            }
            return list.isEmpty() ? map("code", 1, "msg", "no plan") : map("planlist", list);
        });
        api.on("plan.php", "finish", c -> {
            Map<String, Object> mine = active(c.str("uid"));
            String day = c.str("datetime", "").length() >= 10 ? c.str("datetime").substring(0, 10) : c.str("datetime", "");
            if (mine == null || tasks(mine).stream().noneMatch(t -> day.equals(t.get("t")))) return map("code", 1000, "msg", "no task that day");
            synchronized (store) {
                @SuppressWarnings("unchecked")
                List<Object> done = mine.get("done") instanceof List ? (List<Object>) mine.get("done") : new ArrayList<>();
                if (!done.contains(day)) done.add(day);
                mine.put("done", done);
                store.save();
            }
            return map("code", 0, "msg", "success");
        });
        api.on("plan.php", "revokePlan", c -> map("code", store.delete("oldPlans", r -> same(r.get("uid"), c.str("uid"))) ? 0 : 1));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> levels(Map<String, Object> plan) {
        return plan.get("levels") == null ? new ArrayList<>() : (List<Map<String, Object>>) plan.get("levels");
    }

    private Map<String, Object> active(String uid) {
        return store.first("oldPlans", r -> same(r.get("uid"), uid));
    }

    private String title(Map<String, Object> p) {
        Map<String, Object> plan = api.server().find("plans", "id", p.get("pid"));
        return plan == null ? "" : String.valueOf(plan.get("title"));
    }

    /** The name the plan screens show for a plan ("level"): the plan's and its level's, e.g. "Lose weight - Beginner". */
    private String levelName(Map<String, Object> p) {
        Map<String, Object> plan = api.server().find("plans", "id", p.get("pid"));
        if (plan != null) for (Map<String, Object> l : levels(plan)) if (same(l.get("id"), p.get("lid"))) return plan.get("title") + " - " + l.get("title");
        return title(p);
    }

    /** plan.php training: a plan and level shown from a start date ("state" 0; "id" 0: not one the user is on), or started there (1). */
    private Object training(LandavioServer.Call c) {
        Map<String, Object> plan = api.server().find("plans", "id", c.str("pid"));
        boolean level = false;
        if (plan != null) for (Map<String, Object> l : levels(plan)) level |= same(l.get("id"), c.str("lid"));
        if (!level) return map("code", 1002, "msg", "no such plan");
        Map<String, Object> row = map("uid", c.str("uid"), "pid", c.str("pid"), "lid", c.str("lid"), "start", c.str("datetime", OldApi.now()).substring(0, 10));
        if (!"1".equals(c.str("state"))) {
            Map<String, Object> preview = show(row);
            preview.put("id", "0");
            return preview;
        }
        Map<String, Object> mine = active(c.str("uid"));
        if (mine != null && !same(mine.get("pid"), c.str("pid"))) return map("code", 1001, "msg", "another plan is running");
        if (mine == null) mine = store.insert("oldPlans", row);
        return show(mine);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> tasks(Map<String, Object> p) {
        Map<String, Object> plan = api.server().find("plans", "id", p.get("pid"));
        Map<String, Object> level = null;
        if (plan != null) for (Map<String, Object> l : levels(plan)) if (same(l.get("id"), p.get("lid"))) level = l;
        List<Map<String, Object>> out = new ArrayList<>();
        if (level == null) return out;
        List<Map<String, Object>> sessions = (List<Map<String, Object>>) level.get("sessions");
        List<?> done = p.get("done") instanceof List ? (List<?>) p.get("done") : new ArrayList<>();
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(p.get("start"))));
        } catch (ParseException e) {
            day.setTime(new Date());
        }
        for (int n = 0; n < 3 * number(level.get("weeks")) && !sessions.isEmpty(); n++, day.add(Calendar.DATE, 2)) {
            Map<String, Object> s = sessions.get(n % sessions.size());
            List<Map<String, Object>> parts = (List<Map<String, Object>>) s.get("data");
            Map<String, Object> main = parts == null || parts.isEmpty() ? map() : parts.get(parts.size() / 2);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            out.add(map("id", String.valueOf(n + 1), "name", s.get("title"), "v", LandavioServer.text(main.get("v")), "p", LandavioServer.text(main.get("p")),
                    "time", String.valueOf(Math.round(number(s.get("time")) / 60)), "t", date, "signature", "", "state", done.contains(date) ? "1" : "0"));
        }
        return out;
    }

    private Map<String, Object> show(Map<String, Object> p) {
        Map<String, Object> plan = api.server().find("plans", "id", p.get("pid"));
        List<Map<String, Object>> tasks = tasks(p);
        double distance = 0;
        for (Map<String, Object> t : tasks) distance += number(t.get("v")) * number(t.get("time")) / 60;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", LandavioServer.text(p.get("pid")));
        out.put("pid", LandavioServer.text(p.get("pid")));
        out.put("name", plan.get("title"));
        out.put("image", OldApi.base(plan.get("image")));
        out.put("type", LandavioServer.text(plan.get("id")));
        out.put("level", levelName(p));
        out.put("training", String.valueOf(tasks.size()));
        out.put("count", String.valueOf(tasks.size()));
        out.put("distance", String.format(java.util.Locale.US, "%.2f", distance));
        out.put("endtime", tasks.isEmpty() ? "" : tasks.get(tasks.size() - 1).get("t"));
        out.put("state", tasks.stream().allMatch(t -> same(t.get("state"), "1")) ? "1" : "0");
        out.put("task", tasks);
        return out;
    }
}
