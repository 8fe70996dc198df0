// Stand-in for the app's backend server: what the app only reads (articles, courses, programs, music, devices), from the data file.
package server;

import static server.LandavioServer.fail;
import static server.LandavioServer.map;
import static server.LandavioServer.number;
import static server.LandavioServer.ok;
import static server.LandavioServer.same;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContentApi {
    private final LandavioServer server;
    private final Store store;

    ContentApi(LandavioServer server) {
        this.server = server;
        this.store = server.store;
        server.route("article/getArticleBanner", c -> ok(server.withHost(where("banners", "position", c.str("position")))));
        server.route("article/getArticleIndex", c -> {
            List<Object> columns = new ArrayList<>();
            for (Map<String, Object> col : where("articleColumns", "type", c.str("type"))) {
                List<Map<String, Object>> articles = articles(text(col.get("recommend")), c.str("type"));
                Map<String, Object> column = new LinkedHashMap<>(col);
                column.put("data", articles.subList(0, Math.min(4, articles.size())));
                columns.add(column);
            }
            return ok(server.withHost(columns));
        });
        server.route("article/getArticleList", c -> ok(server.withHost(LandavioServer.page(articles(c.str("recommend", "0"), c.str("type", "0")), c, false))));
        server.route("dobyget/getarticledetail/", c -> page(server.find("articles", "id", c.tail.replaceAll("\\D.*", ""))));
        server.route("dobyget/getcoursedetail/cid/", c -> page(server.find("courses", "id", c.tail)));

        // type: the device type of the courses (0 treadmill, 1 elliptical, 2 bike, 3 rower); "1000" is the app's "all".
        server.route("course/getCourseList", c -> ok(server.withHost(marked(where("courses", "type", "1000".equals(c.str("type")) ? null : c.str("type")), c.str("uid")))));
        server.route("course/getMyCourse", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : store.rows("myCourses", r -> same(r.get("uid"), c.str("uid")))) {
                Map<String, Object> course = server.find("courses", "id", row.get("cid"));
                if (course != null) mine.add(course);
            }
            return ok(server.withHost(marked(mine, c.str("uid"))));
        });
        server.route("course/addCourse", c -> {
            String cid = c.str("cid", c.str("id"));
            if (server.find("courses", "id", cid) == null) return fail(40041, "no such course");
            if (store.first("myCourses", r -> same(r.get("uid"), c.str("uid")) && same(r.get("cid"), cid)) == null)
                store.insert("myCourses", map("uid", c.str("uid"), "cid", cid));
            return ok(null);
        });
        server.route("course/removeCourse", c -> {
            String cid = c.str("cid", c.str("id"));
            store.delete("myCourses", r -> same(r.get("uid"), c.str("uid")) && same(r.get("cid"), cid));
            return ok(null);
        });
        server.route("course/getCourseDetail", c -> item("courses", c.str("cid", c.str("id"))));
        server.route("course/getNaturalScenery1", c -> ok(server.withHost(server.content("scenery"))));
        server.route("course/getNaturalSceneryDetail", c -> {
            Map<String, Object> s = server.find("scenery", "id", c.str("id"));
            if (s == null) return fail(40041, "no such course");
            Map<String, Object> detail = new LinkedHashMap<>(s);
            detail.put("type", s.get("deviceTypes"));
            return ok(server.withHost(detail));
        });

        server.route("program/getProgramList", c -> ok(server.withHost(LandavioServer.page(counted(where("programs", "device_type", c.str("dtype")), "program"), c, true))));
        server.route("program/getProgramDetail", c -> item("programs", c.str("id")));
        // dtype (and level) "1000" is the app's "no filter".
        server.route("program/getCourseList", c -> ok(server.withHost(LandavioServer.page(counted(byLevel(where("workouts", "device_type", "1000".equals(c.str("dtype")) ? null : c.str("dtype")), c.str("level")), "course"), c, true))));
        server.route("program/getCourseDetail", c -> item("workouts", c.str("id")));
        server.route("program/getGuideAudio", c -> {
            List<Map<String, Object>> list = where("guideAudio", "type", c.str("type"));
            list.removeIf(a -> !same(a.get("section_id"), c.str("section_id")));
            return ok(server.withHost(list));
        });
        server.route("program/completeInc", c -> {
            store.insert("completions", map("kind", "1".equals(c.str("type", "1")) ? "program" : "course", "itemId", c.str("id"), "uid", c.str("uid")));
            return ok(map());
        });

        server.route("index/getBgMusicList", c -> ok(server.withHost(server.content("music"))));
        server.route("index/getVoiceBroadcastList", c -> ok(server.withHost(server.content("voices"))));
        server.route("dobyget/getDeviceType", c -> ok(server.content("deviceTypes")));
        server.route("dobyget/getDisease", c -> ok(server.data.get("diseases")));
        server.route("device/getDeviceInfo", this::device);
    }

    static String text(Object v) {
        return LandavioServer.text(v);
    }

    /** The items of a content list whose field matches the value; all of them when no value is given. */
    List<Map<String, Object>> where(String list, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : server.content(list)) {
            if (value == null || value.isEmpty() || !row.containsKey(field) || same(row.get(field), value)) out.add(row);
        }
        return out;
    }

    private List<Map<String, Object>> articles(String recommend, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : server.content("articles")) {
            if (("0".equals(recommend) || same(a.get("recommend"), recommend)) && ("0".equals(type) || same(a.get("type"), type))) out.add(a);
        }
        return out;
    }

    private static List<Map<String, Object>> byLevel(List<Map<String, Object>> list, String level) {
        if (level != null && level.matches("[1-9]")) list.removeIf(w -> !same(w.get("level"), level));
        return list;
    }

    /** Courses with status 1 where the user has added them to "my courses". */
    private List<Map<String, Object>> marked(List<Map<String, Object>> courses, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            Map<String, Object> m = new LinkedHashMap<>(course);
            m.put("status", store.first("myCourses", r -> same(r.get("uid"), uid) && same(r.get("cid"), course.get("id"))) == null ? 0 : 1);
            out.add(m);
        }
        return out;
    }

    /** Programs with the completions program/completeInc counted added to their complete_num. */
    private List<Map<String, Object>> counted(List<Map<String, Object>> items, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> m = new LinkedHashMap<>(item);
            int done = store.rows("completions", r -> kind.equals(r.get("kind")) && same(r.get("itemId"), item.get("id"))).size();
            m.put("complete_num", (long) number(item.get("complete_num")) + done);
            out.add(m);
        }
        return out;
    }

    private Object item(String list, String id) {
        Map<String, Object> found = server.find(list, "id", id);
        return found == null ? fail(40041, "not found") : ok(server.withHost(found));
    }

    private Object page(Map<String, Object> item) {
        if (item == null) return LandavioServer.Reply.html("<html><body>not found</body></html>");
        return LandavioServer.Reply.html("<html><body><h1>" + item.get("title") + "</h1><p>" + item.get("content") + "</p></body></html>");
    }

    /** device/getDeviceInfo: the device model by factory and model, else by "device", else the first of its type. */
    private Object device(LandavioServer.Call c) {
        Map<String, Object> found = null;
        for (Map<String, Object> d : server.content("devices")) {
            if (found == null && same(d.get("factory"), c.str("factory")) && same(d.get("model"), c.str("model"))) found = d;
        }
        if (found == null && c.str("device") != null) found = server.find("devices", "device", c.str("device"));
        if (found == null && c.str("type") != null) found = server.find("devices", "type", c.str("type"));
        return found == null ? fail(40042, "unknown device") : ok(server.withHost(found));
    }
}
