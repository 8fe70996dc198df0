// Stand-in for the app's backend server: training plans (plan/*), map routes and custom programs (maproute/*), the home page.
package server;

import static server.LandavioServer.fail;
import static server.LandavioServer.map;
import static server.LandavioServer.number;
import static server.LandavioServer.ok;
import static server.LandavioServer.same;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plan made with plan/doMakePlan is a row of "plans" (its id is the "pid" the app then uses); its tasks are the sessions of
 * the chosen plan level in the data file, one on each chosen weekday ("1,3" = Monday, Wednesday) from the day it was made.
 * A task is done (state 1) when the user saved a record that day for the plan (gid) or for none (gid 0), else to do (state 2);
 * a day without a task is a rest day (state 3).
 */
final class PlanRouteApi {
    private final LandavioServer server;
    private final Store store;

    PlanRouteApi(LandavioServer server) {
        this.server = server;
        this.store = server.store;
        server.route("plan/selectPlan", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : server.content("plans")) out.add(map("id", p.get("id"), "title", p.get("title"), "type", p.get("id"), "image", p.get("image")));
            return ok(server.withHost(out));
        });
        server.route("plan/selectPlanLevel", c -> {
            Map<String, Object> plan = server.find("plans", "id", c.str("pid"));
            if (plan == null) return fail(40043, "no such plan");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : levels(plan)) out.add(map("id", l.get("id"), "title", l.get("title"), "type", l.get("id")));
            return ok(out);
        });
        server.route("plan/doMakePlan", this::makePlan);
        server.route("plan/getMyPlan", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : store.rows("plans", r -> same(r.get("uid"), c.str("uid")))) {
                List<Map<String, Object>> tasks = tasks(p);
                Map<String, Object> summary = summary(p, tasks);
                summary.put("xdata", tasks.stream().filter(t -> same(t.get("state"), 1)).count());
                summary.put("zdata", tasks.size());
                out.add(summary);
            }
            return out.isEmpty() ? fail(30002, "no plan") : ok(server.withHost(out));
        });
        server.route("plan/getPlanList", c -> {
            Map<String, Object> p = mine(c, c.str("pid", c.str("id")));
            if (p == null) return fail(40043, "no such plan");
            List<Map<String, Object>> tasks = tasks(p);
            Map<String, Object> out = summary(p, tasks);
            out.putAll(p);
            out.put("pid", p.get("id"));
            Map<String, Object> current = current(tasks);
            out.put("alldays", tasks.size());
            out.put("currentDay", current == null ? tasks.size() : tasks.indexOf(current) + 1);
            out.put("currentMid", current == null ? null : current.get("taskId"));
            out.put("currentState", current == null ? 1 : same(current.get("isTodayPlan"), 1) ? current.get("state") : 3);
            out.put("week_day", LandavioServer.text(p.get("weekDay")).replaceAll("[^1-7]", "").length());
            out.put("start_time", day(new Date((long) number(p.get("start_time")) * 1000)));
            out.put("end_time", tasks.isEmpty() ? out.get("start_time") : Long.parseLong(((String) tasks.get(tasks.size() - 1).get("date")).replace("-", "")));
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map<String, Object> t : tasks) days.add(minutes(t));
            out.put("task", days);
            return ok(server.withHost(out));
        });
        server.route("plan/getPlanDetail", c -> {
            String mid = c.str("mid", "");
            Map<String, Object> p = mine(c, (long) number(mid) / 1000);
            if (p == null) return fail(40043, "no such plan");
            for (Map<String, Object> t : tasks(p)) {
                if (!mid.equals(t.get("taskId"))) continue;
                Map<String, Object> out = minutes(t);
                out.put("image", template(p).get("image"));
                out.put("level", p.get("lid"));
                out.put("data", t.get("data"));
                return ok(server.withHost(out));
            }
            return fail(40043, "no such task");
        });
        server.route("plan/todayPlan", c -> {
            for (Map<String, Object> p : store.rows("plans", r -> same(r.get("uid"), c.str("uid")))) {
                for (Map<String, Object> t : tasks(p)) if (same(t.get("isTodayPlan"), 1)) return ok(server.withHost(today(p, t)));
            }
            return fail(30002, "no plan today");
        });
        server.route("plan/revokePlan", c -> store.delete("plans", r -> same(r.get("id"), c.str("id", c.str("pid"))) && same(r.get("uid"), c.str("uid")))
                ? ok(null) : fail(40043, "no such plan"));

        server.route("maproute/getHotRouteList", c -> ok(server.withHost(listed(LandavioServer.page(server.content("hotRoutes"), c, true)))));
        server.route("maproute/getHotRouteDetail", c -> routeDetail(counted(server.find("hotRoutes", "id", c.str("mid")))));
        // A user's route is numbered after the hot routes: a map-mode run (model_type 6) names the route it ran by its id alone.
        for (Map<String, Object> hot : server.content("hotRoutes")) store.lastIds.merge("routes", (long) number(hot.get("id")), Math::max);
        server.route("maproute/createMapModel", c -> {
            Map<String, Object> row = fields(c);
            row.putIfAbsent("create_time", RecordApi.format("yyyy-MM-dd HH:mm:ss", new Date()));
            return routeDetail(store.insert("routes", row));
        });
        server.route("maproute/getMapModelList", c -> ok(server.withHost(listed(LandavioServer.page(store.rows("routes", r -> same(r.get("uid"), c.str("uid"))), c, true)))));
        server.route("maproute/getMapModelDetail", c -> routeDetail(counted(mineIn("routes", c, c.str("mid")))));
        server.route("maproute/delMapModel", c -> store.delete("routes", r -> same(r.get("id"), c.str("mid", c.str("id"))) && same(r.get("uid"), c.str("uid")))
                ? ok(null) : fail(40044, "no such route"));
        server.route("maproute/getModelIndex", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : server.content("modelIndex")) {
                if (c.str("dtype") != null && m.containsKey("dtype") && !same(m.get("dtype"), c.str("dtype"))) continue;
                Map<String, Object> item = new LinkedHashMap<>(m);
                item.put("is_done", store.first("records", r -> same(r.get("uid"), c.str("uid")) && same(r.get("model_id"), m.get("id"))) == null ? 0 : 1);
                out.add(item);
            }
            return ok(server.withHost(out));
        });
        server.route("maproute/getModelList", c -> ok(server.withHost(LandavioServer.page(server.content("models"), c, false))));
        server.route("maproute/getModelDetail", c -> {
            Map<String, Object> m = server.find("models", "id", c.str("mid", c.str("id")));
            return m == null ? fail(40044, "no such model") : ok(server.withHost(m));
        });
        server.route("maproute/addUserDefinedModel", c -> ok(program(store.insert("programs", fields(c)))));
        server.route("maproute/editUserDefinedModel", c -> {
            Map<String, Object> p = mineIn("programs", c, c.str("mid"));
            if (p == null) return fail(40044, "no such program");
            synchronized (store) {
                Map<String, Object> changes = fields(c);
                changes.remove("mid");
                p.putAll(changes);
                store.save();
            }
            return ok(program(p));
        });
        server.route("maproute/getDefinedModelList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : store.rows("programs", r -> same(r.get("uid"), c.str("uid")))) out.add(program(p));
            return ok(out);
        });
        server.route("maproute/getDefinedModelDetail", c -> {
            Map<String, Object> p = mineIn("programs", c, c.str("mid", c.str("id")));
            return p == null ? fail(40044, "no such program") : ok(program(p));
        });
        server.route("maproute/delUserDefinedModel", c -> store.delete("programs", r -> same(r.get("id"), c.str("mid", c.str("id"))) && same(r.get("uid"), c.str("uid")))
                ? ok(null) : fail(40044, "no such program"));
        server.route("index/getListBySport1", this::home);
    }

    /** What a request sends for a row of its own: its fields without the common ones, numbers and JSON arrays as such. */
    private static Map<String, Object> fields(LandavioServer.Call c) {
        Map<String, Object> row = new LinkedHashMap<>();
        c.params.forEach((k, v) -> {
            if (!RecordApi.COMMON.contains(k)) row.put(k, RecordApi.value(k, v));
        });
        row.put("uid", (long) number(c.str("uid")));
        return row;
    }

    private Map<String, Object> mineIn(String table, LandavioServer.Call c, Object id) {
        Map<String, Object> row = store.get(table, id);
        return row != null && same(row.get("uid"), c.str("uid")) ? row : null;
    }

    private Map<String, Object> mine(LandavioServer.Call c, Object id) {
        return mineIn("plans", c, id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> levels(Map<String, Object> plan) {
        return plan.get("levels") == null ? new ArrayList<>() : (List<Map<String, Object>>) plan.get("levels");
    }

    private Map<String, Object> template(Map<String, Object> p) {
        Map<String, Object> plan = server.find("plans", "id", p.get("planId"));
        return plan == null ? map() : plan;
    }

    private Object makePlan(LandavioServer.Call c) {
        Map<String, Object> plan = server.find("plans", "id", c.str("pid"));
        if (plan == null) return fail(40043, "no such plan");
        boolean level = false;
        for (Map<String, Object> l : levels(plan)) level |= same(l.get("id"), c.str("lid"));
        if (!level || !c.str("weekDay", "").matches(".*[1-7].*")) return fail(40045, "choose a level and training days");
        Map<String, Object> row = fields(c);
        row.remove("pid");
        row.put("planId", plan.get("id"));
        row.put("title", plan.get("title"));
        row.put("start_time", System.currentTimeMillis() / 1000);
        Map<String, Object> saved = store.insert("plans", row);
        Map<String, Object> out = new LinkedHashMap<>(saved);
        out.put("pid", saved.get("id"));
        return ok(out);
    }

    /** The plan's tasks: the level's sessions in turn, one per chosen weekday, for the level's number of weeks. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> tasks(Map<String, Object> p) {
        Map<String, Object> level = null;
        for (Map<String, Object> l : levels(template(p))) if (same(l.get("id"), p.get("lid"))) level = l;
        List<Map<String, Object>> out = new ArrayList<>();
        if (level == null) return out;
        List<Map<String, Object>> sessions = (List<Map<String, Object>>) level.get("sessions");
        String days = LandavioServer.text(p.get("weekDay"));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis((long) number(p.get("start_time")) * 1000);
        String today = RecordApi.format("yyyy-MM-dd", new Date());
        for (int n = 0; n < 7 * (long) number(level.get("weeks")) && !sessions.isEmpty(); n++, day.add(Calendar.DATE, 1)) {
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (!days.contains(String.valueOf(weekday))) continue;
            Map<String, Object> task = new LinkedHashMap<>(sessions.get(out.size() % sessions.size()));
            String date = RecordApi.format("yyyy-MM-dd", day.getTime());
            // A number (plan 2's third day is 2003): the today's-plan readers take it as an int id.
            task.put("taskId", String.valueOf((long) number(p.get("id")) * 1000 + out.size() + 1));
            task.put("date", date);
            task.put("isTodayPlan", date.equals(today) ? 1 : 0);
            task.put("state", store.first("records", r -> same(r.get("uid"), p.get("uid")) && date.equals(RecordApi.format("yyyy-MM-dd", RecordApi.when(r)))
                    && (same(r.get("gid"), p.get("id")) || number(r.get("gid")) == 0)) == null ? 2 : 1);
            out.add(task);
        }
        return out;
    }

    private static Map<String, Object> current(List<Map<String, Object>> tasks) {
        String today = RecordApi.format("yyyy-MM-dd", new Date());
        for (Map<String, Object> t : tasks) if (((String) t.get("date")).compareTo(today) >= 0 && same(t.get("state"), 2) || same(t.get("isTodayPlan"), 1)) return t;
        return null;
    }

    /** A day's task as the plan pages and the Kotlin home card read it: its time in minutes (the data file gives seconds, as the plan lists and plan/todayPlan's reader take it). */
    private static Map<String, Object> minutes(Map<String, Object> task) {
        Map<String, Object> out = new LinkedHashMap<>(task);
        out.put("time", Math.round(number(task.get("time")) / 60));
        return out;
    }

    /** A plan's day as the plan screens show it: a number, 20240301 for 1 March 2024. */
    private static long day(Date date) {
        return Long.parseLong(RecordApi.format("yyyyMMdd", date));
    }

    private Map<String, Object> summary(Map<String, Object> p, List<Map<String, Object>> tasks) {
        Map<String, Object> plan = template(p);
        double distance = 0, time = 0, calories = 0;
        for (Map<String, Object> t : tasks) {
            distance += number(t.get("distance"));
            time += number(t.get("time"));
            calories += number(t.get("calories"));
        }
        return map("pid", p.get("id"), "title", plan.get("title"), "image", plan.get("image"), "level", p.get("lid"),
                "distance", RecordApi.two(distance), "time", (long) time, "calories", calories,
                "state", tasks.stream().allMatch(t -> same(t.get("state"), 1)) ? 1 : 0);
    }

    private Map<String, Object> today(Map<String, Object> p, Map<String, Object> task) {
        Map<String, Object> out = new LinkedHashMap<>(task);
        out.remove("data");
        out.put("id", task.get("taskId"));
        out.put("pid", p.get("id"));
        out.put("image", template(p).get("image"));
        return out;
    }

    /**
     * Routes as the route lists read them: a route is kept with its distance in metres (as the app sends a new one and its
     * route pages read it), the lists' rows show it in kilometres; each with its runs counted.
     */
    private List<Map<String, Object>> listed(List<Map<String, Object>> routes) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> route : routes) {
            Map<String, Object> item = counted(route);
            item.put("distance", Double.valueOf(RecordApi.two(number(route.get("distance")) / 1000)));
            out.add(item);
        }
        return out;
    }

    /** A route with the map-mode runs saved on it (model_type 6, its id as model_id) added to its complete_num, as programs count theirs. */
    private Map<String, Object> counted(Map<String, Object> route) {
        if (route == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(route);
        out.put("complete_num", (long) number(route.get("complete_num"))
                + store.rows("records", r -> same(r.get("model_type"), 6) && same(r.get("model_id"), route.get("id"))).size());
        return out;
    }

    /** A route with its best times: the user records that ran it (mid), fastest first. */
    private Object routeDetail(Map<String, Object> route) {
        if (route == null) return fail(40044, "no such route");
        Map<String, Object> out = new LinkedHashMap<>(route);
        List<Map<String, Object>> runs = store.rows("records", r -> same(r.get("mid"), route.get("id")) && number(r.get("runtime")) > 0);
        runs.sort(Comparator.comparingDouble(r -> number(r.get("runtime"))));
        List<Object> rank = new ArrayList<>();
        for (Map<String, Object> r : runs) {
            Map<String, Object> u = store.get("users", r.get("uid"));
            if (u != null && rank.size() < 10) rank.add(map("runtime", RecordApi.times(r), "nickname", u.get("nickname"), "image", u.get("image"), "index", rank.size() + 1));
        }
        out.put("rank", rank);
        return ok(server.withHost(out));
    }

    /**
     * A custom program with its length and average speed worked out from its steps (v km/h for t minutes at slope p), and its
     * calories as the treadmill counts them: 70 kcal a kilometre, a tenth more for each step of slope.
     */
    private static Map<String, Object> program(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        List<Object> steps = new ArrayList<>();
        double distance = 0, time = 0, calories = 0;
        if (p.get("data") instanceof List) {
            for (Object o : (List<?>) p.get("data")) {
                Map<String, Object> step = new LinkedHashMap<>((Map<String, Object>) o);
                double d = number(step.get("v")) * number(step.get("t")) / 60;
                step.put("distance", Double.valueOf(RecordApi.two(d)));
                step.putIfAbsent("calories", Math.round(d * 70 * (1 + number(step.get("p")) / 10)));
                distance += d;
                calories += number(step.get("calories"));
                time += number(step.get("t"));
                steps.add(step);
            }
        }
        out.put("data", steps);
        out.put("mid", p.get("id"));
        out.put("distance", RecordApi.two(distance));
        out.put("time", (long) time);
        out.put("calories", Math.round(calories));
        out.put("speed", String.format(java.util.Locale.US, "%.1f", time > 0 ? distance * 60 / time : 0)); // on average, km/h
        return out;
    }

    /** index/getListBySport1: 1 today's plan task, 2 scenery, 3 hot routes, 4 courses of the sport type; empty sections left out. */
    private Object home(LandavioServer.Call c) {
        List<Object> sections = new ArrayList<>();
        List<Object> today = new ArrayList<>();
        for (Map<String, Object> p : store.rows("plans", r -> same(r.get("uid"), c.str("uid")))) {
            for (Map<String, Object> t : tasks(p)) if (same(t.get("isTodayPlan"), 1)) today.add(today(p, minutes(t)));
        }
        List<Object> scenery = new ArrayList<>(server.content("scenery"));
        List<Object> routes = new ArrayList<>(listed(server.content("hotRoutes")));
        List<Object> courses = new ArrayList<>();
        for (Map<String, Object> w : server.content("workouts")) if (c.str("dtype") == null || same(w.get("device_type"), c.str("dtype"))) courses.add(w);
        Object[] lists = {today, scenery, routes, courses};
        for (int type = 1; type <= 4; type++) {
            List<?> list = (List<?>) lists[type - 1];
            if (!list.isEmpty()) sections.add(map("type", type, "list", list.subList(0, Math.min(list.size(), 10))));
        }
        return ok(server.withHost(sections));
    }
}
