// Stand-in for the app's backend server: workout records, their charts and the ranks made from them (record/*).
package server;

import static server.LandavioServer.fail;
import static server.LandavioServer.map;
import static server.LandavioServer.number;
import static server.LandavioServer.ok;
import static server.LandavioServer.same;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * A record is kept as the app sends it: every version sends its "distance" in metres, and the saved record comes back so
 * (the Java version reads it as a whole number). The readers of the other answers (result pages, record lists, charts,
 * totals, ranks, pacers) read kilometres: they get km().
 */
final class RecordApi {
    /** What every request carries besides its own fields; not kept in a record. */
    static final Set<String> COMMON = Set.of("lang", "overseas", "timeDiff", "dateTimeFormat", "platformType", "platformTypeVersion", "appkey");

    private final LandavioServer server;
    private final Store store;

    RecordApi(LandavioServer server) {
        this.server = server;
        this.store = server.store;
        server.route("record/saveRecord", this::save);
        server.route("record/getRecordDataNew1", this::history);
        server.route("record/getRecordDataNewPage2", this::pageOfRecords);
        server.route("record/getRecordDetail3", this::detail);
        server.route("record/getRecordDetail2", this::detail);
        server.route("record/delRecord", c -> store.delete("records", r -> same(r.get("id"), c.str("rid")) && same(r.get("uid"), c.str("uid")))
                ? ok(null) : fail(40040, "no such record"));
        server.route("record/getSportsType", c -> {
            Set<Object> types = new LinkedHashSet<>();
            for (Map<String, Object> r : mine(c.str("uid"), x -> true)) types.add((long) number(r.get("sportstype")));
            return ok(new ArrayList<>(types));
        });
        server.route("record/getUserRank", this::rank);
        server.route("record/getRandomUserRank", this::randomRank);
        server.route("record/getRopeSkipping", this::ropeLevels);
        server.route("dobyget/getRecordDetail/rid/", c -> {
            Map<String, Object> r = store.get("records", c.tail);
            return LandavioServer.Reply.html(r == null ? "<html><body>no such record</body></html>"
                    : "<html><body><h1>" + r.get("m_name") + "</h1><p>" + two(km(r)) + " km / " + times(r) + " / "
                    + r.get("calories") + "</p></body></html>");
        });
        server.route("h5/sportResult/id/", c -> resultPage(store.get("records", c.tail.split("/")[0])));
    }

    /** h5/sportResult/id/<id>/lang/<lang>: the landavio.xm result page, a record's values as it was sent (its "data" a JSON text). */
    private static LandavioServer.Reply resultPage(Map<String, Object> r) {
        if (r == null) return LandavioServer.Reply.html("<html><body>no such record</body></html>");
        Map<?, ?> data = r.get("data") instanceof String && ((String) r.get("data")).trim().startsWith("{")
                ? LandavioServer.GSON.fromJson((String) r.get("data"), Map.class) : new LinkedHashMap<>();
        return LandavioServer.Reply.html("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body><h1>Workout result</h1>"
                + "<p>Distance: " + two(km(r)) + " km</p><p>Time: " + times(r) + "</p><p>Calories: " + two(number(r.get("calories")))
                + " kcal</p><p>Steps: " + LandavioServer.text(r.get("stepcount")) + "</p><p>Average speed: " + two(number(data.get("averageSpeed")))
                + " km/h</p><p>Average heart rate: " + LandavioServer.text(data.get("heartRare")) + " bpm</p></body></html>");
    }

    /** A value as kept: numbers the app sent as text become numbers, JSON arrays it sends as text (speedArr, lineArr,
     *  long_lat_params, a custom program's data …) become arrays. */
    static Object value(String key, String v) {
        if (v.matches("-?(0|[1-9]\\d{0,15})(\\.\\d+)?")) return v.contains(".") ? (Object) Double.valueOf(v) : (Object) Long.valueOf(v);
        if (key.matches(".*(Arr|_params|road_crossing|distancePosition|section_json)|data") && v.trim().startsWith("[")) {
            try {
                return LandavioServer.GSON.fromJson(v, Object.class);
            } catch (RuntimeException notJson) {
                return v;
            }
        }
        return v;
    }

    private Object save(LandavioServer.Call c) {
        if (store.get("users", c.str("uid")) == null) return fail(40005, "account does not exist");
        Map<String, Object> row = new LinkedHashMap<>();
        c.params.forEach((k, v) -> {
            if (!COMMON.contains(k)) row.put(k, value(k, v));
        });
        long now = System.currentTimeMillis() / 1000;
        long t = (long) number(row.get("create_time"));
        row.put("create_time", t > 0 && t <= now + 86400 ? t : now);
        row.put("uid", (long) number(c.str("uid")));
        Map<String, Object> saved = store.insert("records", row);
        Map<String, Object> user = store.get("users", c.str("uid"));
        return ok(map("recordId", String.valueOf(saved.get("id")), "record", detailOf(saved),
                "user", UserApi.info(store, user)));
    }

    private List<Map<String, Object>> mine(Object uid, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> list = store.rows("records", r -> same(r.get("uid"), uid) && filter.test(r));
        list.sort(Comparator.comparingDouble(r -> -number(r.get("create_time"))));
        return list;
    }

    static Date when(Map<String, Object> r) {
        return new Date((long) number(r.get("create_time")) * 1000);
    }

    static String format(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    static String times(Map<String, Object> r) {
        long s = (long) number(r.get("runtime"));
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    static String two(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A record's distance in kilometres (it is kept in metres). */
    static double km(Map<String, Object> r) {
        return number(r.get("distance")) / 1000;
    }

    /** A record as the detail screens read it: what was sent, with its date, time and display fields. */
    static Map<String, Object> detailOf(Map<String, Object> r) {
        Map<String, Object> d = new LinkedHashMap<>(r);
        Date t = when(r);
        d.put("date", format("yyyy-MM-dd", t));
        d.put("time", format("HH:mm", t));
        d.put("dateTimeFormat", format("yyyy-MM-dd HH:mm:ss", t));
        d.put("times", times(r));
        d.put("type", r.get("sportstype"));
        d.put("sportsType", r.get("sportstype"));
        d.put("speed", two(speed(r)));
        return d;
    }

    static double speed(Map<String, Object> r) {
        double runtime = number(r.get("runtime"));
        return runtime > 0 ? km(r) * 3600 / runtime : 0;
    }

    /**
     * record/getRecordDetail3: a record as its detail screen reads it. The landavio.xm version sends its averages and lists
     * inside "data" (a JSON text) and names its machine by "device" (its model), as the data file's devices have it: the
     * detail gives them as fields of their own, as the other versions send them, and the machine's name, brand and picture.
     */
    private Object detail(LandavioServer.Call c) {
        Map<String, Object> r = store.get("records", c.str("rid"));
        if (r == null) return fail(40040, "no such record");
        Map<String, Object> d = detailOf(r);
        d.put("distance", km(r));
        if (r.get("data") instanceof String && ((String) r.get("data")).trim().startsWith("{")) {
            Map<?, ?> data = LandavioServer.GSON.fromJson((String) r.get("data"), Map.class);
            data.forEach((k, v) -> d.putIfAbsent((String) k, v));
        }
        Map<String, Object> device = server.find("devices", "device", r.get("device"));
        if (device != null) {
            d.putIfAbsent("devicename", device.get("name"));
            d.putIfAbsent("brand", device.get("brand"));
            d.putIfAbsent("deviceimg", server.withHost(device.get("image")));
        }
        return ok(d);
    }

    /** "type": a sport type, 1000 (or nothing) for all; "time_type" 1 week, 2 month, 3 year, else all, ending at "curdate". */
    private List<Map<String, Object>> query(LandavioServer.Call c) throws ParseException {
        String type = c.str("type", "1000");
        Date[] range = range(c.str("time_type", "4"), c.str("curdate", "0"));
        return mine(c.str("uid"), r -> (type.equals("1000") || same(r.get("sportstype"), type))
                && (range == null || !when(r).before(range[0]) && when(r).before(range[1])));
    }

    static Date[] range(String timeType, String curdate) throws ParseException {
        if (!timeType.matches("[123]")) return null;
        Calendar end = Calendar.getInstance();
        if (curdate.matches("\\d{8}")) end.setTime(new SimpleDateFormat("yyyyMMdd").parse(curdate));
        else if (curdate.matches("\\d{4}-\\d{2}-\\d{2}")) end.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(curdate));
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        Calendar start = (Calendar) end.clone();
        if (timeType.equals("1")) {
            end.add(Calendar.DATE, 1);
            start.add(Calendar.DATE, -6);
        } else if (timeType.equals("2")) {
            start.set(Calendar.DAY_OF_MONTH, 1);
            end.setTime(start.getTime());
            end.add(Calendar.MONTH, 1);
        } else {
            start.set(Calendar.DAY_OF_YEAR, 1);
            end.setTime(start.getTime());
            end.add(Calendar.YEAR, 1);
        }
        return new Date[] {start.getTime(), end.getTime()};
    }

    static Map<String, Object> listItem(Map<String, Object> r) {
        Map<String, Object> d = detailOf(r);
        Map<String, Object> item = map("id", r.get("id"), "type", d.get("type"), "sportstype", r.get("sportstype"),
                "distance", two(km(r)), "runtime", times(r), "calories", two(number(r.get("calories"))),
                "speed", d.get("speed"), "stepcount", (long) number(r.get("stepcount")), "dateTimeFormat", d.get("dateTimeFormat"),
                "model_id", r.get("model_id"), "model_type", r.get("model_type"), "model_image", r.get("model_image"), "device", r.get("device"));
        item.put("image", r.get("model_image"));
        return item;
    }

    /**
     * The week chart's bar names, Sunday first, in the request's language (in English the app's own day names, its k_week_*
     * strings): the app looks its bars up by them.
     */
    static final String[] WEEK_CN = {"日", "一", "二", "三", "四", "五", "六"};
    static final String[] WEEK_EN = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /** record/getRecordDataNew1: the chart, the records by month and the totals of a period. */
    private Object history(LandavioServer.Call c) throws ParseException {
        List<Map<String, Object>> list = query(c);
        String timeType = c.str("time_type", "4");
        String[] week = "en".equals(c.str("lang")) ? WEEK_EN : WEEK_CN;
        Map<String, Double> bars = new LinkedHashMap<>();
        Map<Long, List<Object>> byMonth = new LinkedHashMap<>();
        for (Map<String, Object> r : list) {
            Date t = when(r);
            String x = timeType.equals("1") ? week[dayOfWeek(t) - 1] : timeType.equals("2") ? format("dd", t)
                    : timeType.equals("3") ? format("MM", t) : format("yyyy", t);
            bars.merge(x, km(r), Double::sum);
            byMonth.computeIfAbsent(Long.valueOf(format("M", t)), k -> new ArrayList<>()).add(listItem(r));
        }
        List<Object> line = new ArrayList<>();
        List<String> xs = new ArrayList<>(bars.keySet());
        if (timeType.equals("4")) Collections.sort(xs);
        for (String x : xs) line.add(map("x", x, "y", two(bars.get(x))));
        List<Object> data1 = new ArrayList<>();
        byMonth.forEach((m, items) -> data1.add(map("m", m, "list", items)));
        Date[] range = range(timeType, c.str("curdate", "0"));
        Map<String, Object> user = store.get("users", c.str("uid"));
        return ok(map("sdate", user == null ? null : user.get("createtime"),
                "datetimeRange", range == null ? "" : format("yyyy.MM.dd", range[0]) + "-" + format("yyyy.MM.dd", new Date(range[1].getTime() - 1)),
                "line", line, "data1", data1, "statistics", sums(list)));
    }

    static int dayOfWeek(Date t) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(t);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    static Map<String, Object> sums(List<Map<String, Object>> list) {
        double runtime = 0, distance = 0, calories = 0;
        for (Map<String, Object> r : list) {
            runtime += number(r.get("runtime"));
            distance += km(r);
            calories += number(r.get("calories"));
        }
        return map("allruntime", String.valueOf((long) runtime), "alldistance", two(distance), "allcalories", two(calories),
                "allcount", String.valueOf(list.size()));
    }

    /** record/getRecordDataNewPage2: ten records from offset "start", newest first, grouped by month (each with its "time", yyyy-MM). */
    private Object pageOfRecords(LandavioServer.Call c) throws ParseException {
        Map<String, List<Object>> byMonth = new LinkedHashMap<>();
        for (Map<String, Object> r : LandavioServer.page(query(c), c, false)) {
            Map<String, Object> item = listItem(r);
            item.put("time", format("yyyy-MM", when(r)));
            byMonth.computeIfAbsent((String) item.get("time"), k -> new ArrayList<>()).add(item);
        }
        List<Object> out = new ArrayList<>();
        byMonth.forEach((m, items) -> out.add(map("m", m, "list", items)));
        return ok(out);
    }

    /** The totals of a user's records that the profile shows; days: the days since the last one's day (0 today). */
    static Map<String, Object> totals(Store store, Object uid) {
        List<Map<String, Object>> list = store.rows("records", r -> same(r.get("uid"), uid));
        Set<String> days = new LinkedHashSet<>();
        double runtime = 0, distance = 0, calories = 0, today = 0, week = 0;
        String now = format("yyyy-MM-dd", new Date());
        long weekAgo = System.currentTimeMillis() / 1000 - 7 * 86400;
        Set<Object> devices = new LinkedHashSet<>();
        for (Map<String, Object> r : list) {
            runtime += number(r.get("runtime"));
            distance += km(r);
            calories += number(r.get("calories"));
            String day = format("yyyy-MM-dd", when(r));
            days.add(day);
            if (day.equals(now)) today += number(r.get("calories"));
            if (number(r.get("create_time")) >= weekAgo) week += number(r.get("calories"));
            devices.add((long) number(r.get("sportstype")));
        }
        List<Object> userDevice = new ArrayList<>();
        for (Object d : devices) userDevice.add(map("uid", uid, "dtype", d));
        return map("runtime", (long) runtime, "distance", Double.valueOf(two(distance)), "calories", (long) calories,
                "count", list.size(), "times", list.size(), "days", days.isEmpty() ? 0 : LocalDate.parse(now).toEpochDay() - LocalDate.parse(Collections.max(days)).toEpochDay(), "todayCalories", two(today), "sevenCalories", two(week),
                "userDevice", userDevice);
    }

    /** record/getUserRank: users by distance for a sport type over today (rankType 1), this week (2) or this month (3). */
    private Object rank(LandavioServer.Call c) {
        String type = c.str("type", "1000");
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        if (c.str("rankType", "1").equals("2")) from.add(Calendar.DATE, -(from.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        if (c.str("rankType", "1").equals("3")) from.set(Calendar.DAY_OF_MONTH, 1);
        long since = from.getTimeInMillis() / 1000;
        Map<Object, Double> byUser = new LinkedHashMap<>();
        for (Map<String, Object> r : store.rows("records", r -> number(r.get("create_time")) >= since
                && (type.equals("1000") || same(r.get("sportstype"), type)))) {
            byUser.merge(r.get("uid"), km(r), Double::sum);
        }
        List<Map.Entry<Object, Double>> sorted = new ArrayList<>(byUser.entrySet());
        sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> ranked = new ArrayList<>();
        Map<String, Object> my = null;
        for (Map.Entry<Object, Double> e : sorted) {
            Map<String, Object> u = store.get("users", e.getKey());
            if (u == null) continue;
            Map<String, Object> row = map("index", ranked.size() + 1, "number", ranked.size() + 1, "id", u.get("id"),
                    "image", u.get("image"), "nickname", u.get("nickname"), "value", Double.valueOf(two(e.getValue())));
            if (same(u.get("id"), c.str("uid"))) my = row;
            if (!same(u.get("isRankShow"), 0) || same(u.get("id"), c.str("uid"))) ranked.add(row);
        }
        Map<String, Object> me = store.get("users", c.str("uid"));
        if (my == null && me != null) my = map("number", 0, "id", me.get("id"), "image", me.get("image"), "nickname", me.get("nickname"), "value", 0.0);
        return ok(map("userRank", LandavioServer.page(ranked, c, false), "my", my));
    }

    /** record/getRandomUserRank: other users' records of a sport type, as pacers: one each, in random order. */
    private Object randomRank(LandavioServer.Call c) {
        List<Map<String, Object>> list = store.rows("records", r -> !same(r.get("uid"), c.str("uid"))
                && (c.str("type") == null || same(r.get("sportstype"), c.str("type"))));
        Collections.shuffle(list);
        Map<Object, Map<String, Object>> one = new LinkedHashMap<>();
        for (Map<String, Object> r : list) {
            Map<String, Object> u = store.get("users", r.get("uid"));
            if (u != null && one.size() < 10) one.putIfAbsent(r.get("uid"), map("uid", u.get("id"), "image", u.get("image"),
                    "nickname", u.get("nickname"), "distance", km(r), "runtime", (long) number(r.get("runtime")),
                    "speed", Double.valueOf(two(speed(r))), "type", r.get("sportstype")));
        }
        return ok(new ArrayList<>(one.values()));
    }

    /** record/getRopeSkipping: the rope levels of the data file; a level is done (status 1) once a rope record reaches its count. */
    private Object ropeLevels(LandavioServer.Call c) {
        double best = 0;
        for (Map<String, Object> r : mine(c.str("uid"), r -> same(r.get("sportstype"), 6))) best = Math.max(best, number(r.get("stepcount")));
        List<Object> levels = new ArrayList<>();
        int level = 0;
        for (Map<String, Object> l : server.content("ropeLevels")) {
            boolean done = best >= number(l.get("count"));
            if (done) level++;
            Map<String, Object> item = new LinkedHashMap<>(l);
            item.put("status", done ? 1 : 0);
            levels.add(item);
        }
        return ok(map("level", level, "data", levels));
    }
}
